package oracle.dss.dataView;

/**
 * A Swing part of a view (title, plot panel, paging control) that the controller maps to a ComponentHandle.
 */
public interface ViewComponent
{
    /** The component ID of the ComponentHandle this part stands for. */
    int getID();

    /**
     * A name for the part, while getID is what maps it to its handle.
     */
    String getComponentName();
}
