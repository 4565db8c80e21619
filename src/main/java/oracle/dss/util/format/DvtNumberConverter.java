package oracle.dss.util.format;

/**
 * A number converter installed on a view format by the page that hosts a view: when a format
 * carries one, that converter, not the view, turns numbers into text.
 */
public class DvtNumberConverter
{
}
