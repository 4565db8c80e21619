package oracle.dss.dataView;

import oracle.dss.util.DataAccess;

/**
 * The metadata of one member of an edge layer (the member of a series or group at a layer).
 */
public class Attributes
{
    /**
     * The parameter order (layer, slice, edge) differs from getMemberMetadata's (edge, layer,
     * slice).
     */
    public Attributes(DataAccess dataAccess, int layer, int slice, int edge)
    {
        m_dataAccess = dataAccess;
        m_layer = layer;
        m_slice = slice;
        m_edge = edge;
    }

    /** The member's metadata of a type, e.g. "label", "shortName", "value". */
    public Object getMetadata(String type)
    {
        // Nothing is cached; each call asks the data access again.
        return m_dataAccess.getMemberMetadata(m_edge, m_layer, m_slice, type);
    }

    private DataAccess m_dataAccess;
    private int m_layer;
    private int m_slice;
    private int m_edge;
}
