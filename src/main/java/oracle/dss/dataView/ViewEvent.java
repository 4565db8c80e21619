package oracle.dss.dataView;

import java.awt.AWTEvent;
import java.util.EventObject;

/**
 * An event of a view, reported to its ViewListeners, ViewKeyListeners and
 * ViewMouseMotionListeners: the view part it concerns as a ComponentHandle, and the AWT event
 * behind it (null for a selection made in code). A listener may consume a "selecting" event to
 * veto the selection.
 */
public class ViewEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    public ViewEvent(Object source, ComponentHandle handle, AWTEvent awtEvent)
    {
        super(source);
        m_handle = handle;
        m_awtEvent = awtEvent;
    }

    public ComponentHandle getComponentHandle()
    {
        return m_handle;
    }

    public AWTEvent getAWTEvent()
    {
        return m_awtEvent;
    }

    public void consume()
    {
        // The flag cannot be cleared, so a consumed selecting event stays vetoed.
        m_consumed = true;
    }

    public boolean isConsumed()
    {
        return m_consumed;
    }

    private ComponentHandle m_handle;
    /**
     * Transient, so after serialization getAWTEvent returns null.
     */
    private transient AWTEvent m_awtEvent;
    private boolean m_consumed = false;
}
