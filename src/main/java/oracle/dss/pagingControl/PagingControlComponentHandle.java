package oracle.dss.pagingControl;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.util.ComponentInfo;

/**
 * A handle for a paging control as a whole (not one of its page items).
 */
public class PagingControlComponentHandle extends ComponentHandle
{
    private static final long serialVersionUID = 1L;

    public PagingControlComponentHandle(int id, String name, Object comp)
    {
        super(id, name, comp);
    }

    /**
     * None: the paging control is no place in the data.
     */
    @Override
    public ComponentInfo getComponentInfo()
    {
        // Callers get no ComponentInfo for the whole control, unlike a PageItemComponentHandle.
        return null;
    }
}
