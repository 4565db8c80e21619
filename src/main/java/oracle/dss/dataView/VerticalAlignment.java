package oracle.dss.dataView;

/**
 * Marks a component that can be aligned vertically.
 */
public interface VerticalAlignment
{
}
