package oracle.dss.pagingControl;

import oracle.dss.dataView.ComponentHandle;

/**
 * The controller of a paging control: it keeps the selected part and tells the listeners of
 * drops.
 */
public interface PagingControlController
{
    void setSelectedObject(ComponentHandle c);

    ComponentHandle getSelectedObject();

    void addPagingControlListener(PagingControlListener l);

    void removePagingControlListener(PagingControlListener l);

    void cleanUp();
}
