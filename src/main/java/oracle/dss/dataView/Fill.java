package oracle.dss.dataView;

/**
 * Marks a component whose area is filled (colour, gradient or texture).
 */
public interface Fill
{
}
