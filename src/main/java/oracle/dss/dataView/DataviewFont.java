package oracle.dss.dataView;

/**
 * Marks the font object of a view component.
 */
public interface DataviewFont
{
}
