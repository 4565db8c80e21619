package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Told of the selection, mouse and focus events of a view's parts, with the part as a
 * ComponentHandle.
 */
public interface ViewListener extends EventListener
{
    /** A part is about to be selected; consume the event to veto it. */
    void componentSelecting(ViewEvent e);

    /**
     * Follows componentSelecting when that event was not consumed.
     */
    void componentSelected(ViewEvent e);

    void viewMouseEvent(ViewEvent e);

    void viewFocusEvent(ViewEvent e);
}
