package oracle.dss.graph.pfj.event;

import java.util.EventObject;

/**
 * An event of the graph engine: its id (mouse, key, selection, data
 * warnings ...), the object it carries (a mouse or key state, a cursor
 * value ...) and, for data warnings, a bit set of what was found
 * (1 zero, 2 negative, 4 null values).
 */
public class TDGEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    private int m_id;
    private Object m_dataObject;
    private int m_bitSet;

    public TDGEvent(Object source, int id, Object dataObject)
    {
        // No data warning bits.
        this(source, id, dataObject, 0);
    }

    public TDGEvent(Object source, int id, Object dataObject, int bitSet)
    {
        super(source);
        m_id = id;
        m_dataObject = dataObject;
        // The warning bits combine: for example, 5 means zero and null values were found.
        m_bitSet = bitSet;
    }

    public int getID()
    {
        return m_id;
    }

    public Object getDataObject()
    {
        return m_dataObject;
    }

    public int getBitSet()
    {
        return m_bitSet;
    }
}
