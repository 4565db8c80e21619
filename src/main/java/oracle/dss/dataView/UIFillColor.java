package oracle.dss.dataView;

/**
 * Marks a component whose fill colour a user interface can edit.
 */
public interface UIFillColor
{
}
