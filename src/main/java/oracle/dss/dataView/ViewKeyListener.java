package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Told of the key events of a view's parts; the event's AWT event is the KeyEvent.
 */
public interface ViewKeyListener extends EventListener
{
    /**
     * Cast getAWTEvent() to KeyEvent to read the key.
     */
    void viewKeyEvent(ViewEvent e);
}
