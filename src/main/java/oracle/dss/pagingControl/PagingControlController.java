package oracle.dss.pagingControl;

import oracle.dss.dataView.ComponentHandle;

/**
 * The controller of a paging control: it keeps the selected part.
 */
public interface PagingControlController
{
    /**
     * The handle names the part to select, such as one page item or the whole control.
     */
    void setSelectedObject(ComponentHandle c);
}
