package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Told of the mouse moves and drags over a view's parts; the event's AWT event is the
 * MouseEvent.
 */
public interface ViewMouseMotionListener extends EventListener
{
    /**
     * Called for each move or drag of the mouse over the view's parts.
     */
    void viewMouseMotionEvent(ViewEvent e);
}
