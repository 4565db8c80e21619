package oracle.dss.pagingControl;

import java.util.EventObject;

/**
 * A drop of a dragged paging control: the source is the control, the destination the
 * component it was dropped on.
 */
public class PagingControlEvent extends EventObject
{
    private static final long serialVersionUID = 1L;
    /**
     * Transient like EventObject's source, so both are null after deserialization.
     */
    private final transient Object m_destination;

    public PagingControlEvent(Object source, Object destination)
    {
        super(source);
        m_destination = destination;
    }

    public Object getDestination()
    {
        return m_destination;
    }
}
