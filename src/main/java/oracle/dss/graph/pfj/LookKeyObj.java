package oracle.dss.graph.pfj;

import java.io.Serializable;

import oracle.dss.dataView.DataviewUtils;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * This class is the Attribute lookup key object used to access
 * values in the various look pools in the Perspective
 */
public class LookKeyObj implements Serializable
{
    private static final long serialVersionUID = 1L;
    /* hidden */    Attr m_attr;
    /* hidden */    private int m_attrID;
    /* hidden */    private int m_objectID;
    /* hidden */    private int m_seriesID;
    /* hidden */    private int m_groupID;
    /* hidden */    private int m_stackID;
    /* hidden */    private int m_miscID;
    /* hidden */    private int m_hashCode;

    /* hidden */    protected LookKeyObj()
    {
        m_attr = null;
        m_attrID = -1;
        m_objectID = -1;
        m_seriesID = -1;
        m_groupID = -1;
        m_stackID = -1;
        m_miscID = -1;
        m_hashCode = -1;
    }

    /** hidden */ private LookKeyObj(Attr attr,IdentObj id)
    {
        init(attr, id);
    }

    /* hidden */    protected static LookKeyObj newSetInstance(Attr attr,
                                                               IdentObj id)
    {
        return new LookKeyObj(attr, id);
    }

    /* hidden */    protected static LookKeyObj getSetInstance(
                                                               Attr attr,
                                                               IdentObj id,
                                                               LookKeyObj key
                                                               )
    {
        LookKeyObj aKey = _getInstance(attr, id, key);
        return aKey;
    }

    /* hidden */    protected static LookKeyObj getGetInstance(
                                                               Attr attr,
                                                               IdentObj id,
                                                               PerspectiveBase pfj,
                                                               LookKeyObj key
                                                               )
    {
        int seriesID =
            pfj.getEffectiveSeriesIndex(id.getSeriesID());

        // The series id is reduced modulo the looping count, so looped series share looks: with a
        // looping count of 4, series 5 uses the key for series 1.
        if( id.useSeriesLooping() )
            seriesID = seriesID % pfj.getSeriesLooping();

        LookKeyObj aKey = _getInstance(attr, id, key);
        // This overrides the raw series id that init copied, so get-keys carry the effective,
        // looped series while set-keys keep the raw one.
        aKey.m_seriesID = seriesID;
        return aKey;
    }

    /**
     * Attr Look Object Factory method
     * note: the whole point is to return an instance that is uniquely one
     * per lookup **value** while keeping garbage to a minimum!
     * @param key a key to reuse, or null to create a new one
     */
    private static LookKeyObj _getInstance(Attr attr,
                                           IdentObj id,
                                           LookKeyObj key)
    {
        // When a key is passed in it is reinitialised and returned, so the caller must not still
        // be holding it as a map key.
        LookKeyObj ret = key;

        if( ret == null) {
            ret = new LookKeyObj(attr, id);
        }
        else
        {
            ret.init(attr, id);
        }

        return ret;
    }

    /**
     * Fills this key from the attribute and the object identity.
     */
    public void init(Attr attr,IdentObj id)
    {
        m_attr = attr;
        m_attrID = attr.getAttrID();

        m_objectID = id.getObjectID();
        m_seriesID = id.getSeriesID();
        m_groupID = id.getGroupID();
        m_stackID = id.getStackID();
        m_miscID = id.getMiscID();

        // Resetting to -1 forces the hash to be recomputed after a reuse.
        m_hashCode = -1;
    }

    /**
     * Keys are equal when the attribute and all identity values match.
     */
    public boolean equals(Object x)
    {
        if (!(x instanceof LookKeyObj)) {
            return false;
        }

        LookKeyObj xKey = (LookKeyObj)x;

        // Stack and misc ids are compared here but are not hashed, which is allowed since equal
        // keys still hash alike.
        if (  m_stackID != xKey.m_stackID
            || m_miscID != xKey.m_miscID
            || !m_attr.equals( xKey.m_attr)
            || m_objectID != xKey.m_objectID
            || m_seriesID != xKey.m_seriesID
            || m_groupID != xKey.m_groupID
            )
            return false;

        return true;
    }

    /**
     * Computed lazily from the attribute, object, series and group ids.
     */
    public int hashCode()
    {
        // The value -1 means "not computed". A real hash that happens to equal -1 is simply
        // recomputed on each call.
        if ( m_hashCode == -1 )
        {
            m_hashCode = 17;

            m_hashCode =
                31*m_hashCode + m_attrID;

            m_hashCode =
                31*m_hashCode + m_objectID;

            m_hashCode =
                31*m_hashCode + m_seriesID;

            m_hashCode =
                31*m_hashCode + m_groupID;
        }

        return m_hashCode;
    }

    public String toString()
    {
        // The builder is shared, so its contents are only valid until the next use; toString
        // returns a copy.
        StringBuilder sb = DataviewUtils.getSharedStringBuilder();

        sb.append("*** ").append(m_attr.toString()).append("+1.0+");

        sb.append(m_objectID).append("+");
        sb.append(m_seriesID).append("+").append(m_groupID).append("+");
        sb.append(m_stackID).append("+").append(m_miscID).append("+");

        return sb.toString();
    }

    /* hidden */ public Attr getAttr() { return m_attr; }
}
