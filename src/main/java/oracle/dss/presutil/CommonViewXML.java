package oracle.dss.presutil;

/**
 * Base of the XML readers and writers of a view's own settings (DataviewXML).
 */
public abstract class CommonViewXML
{
}
