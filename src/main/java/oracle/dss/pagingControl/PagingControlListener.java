package oracle.dss.pagingControl;

import java.util.EventListener;

/**
 * Told when a dragged paging control is dropped on a component.
 */
public interface PagingControlListener extends EventListener
{
    /**
     * Called on a drop only; getDestination gives the component dropped on.
     */
    void dropEvent(PagingControlEvent e);
}
