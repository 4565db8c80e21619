package oracle.dss.dataView;

/**
 * Marks a component that controls the look of a view's background.
 */
public interface Background
{
}
