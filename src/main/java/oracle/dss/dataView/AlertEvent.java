package oracle.dss.dataView;

import java.util.EventObject;

/**
 * An alert raised by a view; its ID names the condition.
 */
public class AlertEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    /**
     * id names the alert condition; source is the view that raised it.
     */
    public AlertEvent(Object source, int id)
    {
        super(source);
        m_id = id;
    }

    public int getID()
    {
        return m_id;
    }

    private int m_id;
}
