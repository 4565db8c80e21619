package oracle.dss.graph.pfj.draw;

import java.io.Serializable;

/**
 * The identity of an object of the graph engine: its object (class) id, its
 * series, group and stack, and a misc id that tells apart several parts of
 * one object (slices of a pie, pieces of a crust ...). A value of -3 means
 * "not applicable". Identities key the engine's look maps, so they compare
 * and hash by value.
 */
public class IdentObj implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The value of an id that does not apply. */
    public static final int NA = -3;

    /** The identity of the graph as a whole, where global attributes are kept. */
    public static final IdentObj GLOBAL = new IdentObj(NA);

    /**
     * Every id starts out not applicable.
     */
    private int m_objectID = NA;
    private int m_seriesID = NA;
    private int m_groupID = NA;
    private int m_stackID = NA;
    private int m_miscID = NA;
    private boolean m_useSeriesLooping = false;

    public IdentObj(int objectID)
    {
        init(objectID);
    }

    /**
     * An object identity whose look lookups may loop series (see
     * useSeriesLooping).
     */
    public IdentObj(int objectID, boolean bUseSeriesLooping)
    {
        init(objectID);
        // Set after init, because init resets the flag to false.
        m_useSeriesLooping = bUseSeriesLooping;
    }

    public IdentObj(int objectID, int seriesID)
    {
        init(objectID, seriesID);
    }

    public IdentObj(int objectID, int seriesID, int groupID)
    {
        init(objectID, seriesID, groupID);
    }

    public IdentObj(int objectID, int seriesID, int groupID, int stackID, int miscID)
    {
        init(objectID, seriesID, groupID);
        // Set after init, because init resets stack and misc ids to NA.
        m_stackID = stackID;
        m_miscID = miscID;
    }

    /**
     * Copies another identity.
     */
    public IdentObj(IdentObj id)
    {
        this(id.m_objectID, id.m_seriesID, id.m_groupID, id.m_stackID, id.m_miscID);
        // Copied after this(...), whose init has cleared the flag.
        m_useSeriesLooping = id.m_useSeriesLooping;
    }

    /** Sets the object id; every other id becomes not applicable. */
    public void init(int objectID)
    {
        init(objectID, NA, NA);
    }

    public void init(int objectID, int seriesID)
    {
        init(objectID, seriesID, NA);
    }

    public void init(int objectID, int seriesID, int groupID)
    {
        m_objectID = objectID;
        m_seriesID = seriesID;
        m_groupID = groupID;
        // Every init also clears the stack and misc ids and the looping flag, so a reused identity
        // keeps nothing of its old value.
        m_stackID = NA;
        m_miscID = NA;
        m_useSeriesLooping = false;
    }

    public int getObjectID()
    {
        return m_objectID;
    }

    public int getSeriesID()
    {
        return m_seriesID;
    }

    public void setSeriesID(int seriesID)
    {
        m_seriesID = seriesID;
    }

    public int getGroupID()
    {
        return m_groupID;
    }

    public void setGroupID(int groupID)
    {
        m_groupID = groupID;
    }

    public int getStackID()
    {
        return m_stackID;
    }

    public int getMiscID()
    {
        return m_miscID;
    }

    public void setMiscID(int miscID)
    {
        m_miscID = miscID;
    }

    /**
     * Whether a look lookup for this identity may fall back to the looped
     * series (series modulo the series looping count).
     */
    public boolean useSeriesLooping()
    {
        return m_useSeriesLooping;
    }

    public void setUseSeriesLooping(boolean useSeriesLooping)
    {
        m_useSeriesLooping = useSeriesLooping;
    }

    public boolean isOBJECT_NA()
    {
        return m_objectID == NA;
    }

    public boolean isSERIES_NA()
    {
        return m_seriesID == NA;
    }

    public boolean isGROUP_NA()
    {
        return m_groupID == NA;
    }

    /**
     * Whether the object belongs to a series (a riser, slice, marker ...).
     */
    public boolean isSeriesRelated()
    {
        // Any negative series id counts as no series, NA (-3) included.
        return m_seriesID >= 0;
    }

    public boolean equals(IdentObj id)
    {
        // The looping flag is not compared, so identities that differ only in it are equal;
        // hashCode leaves it out as well, keeping the two consistent.
        return id != null
            && m_objectID == id.m_objectID
            && m_seriesID == id.m_seriesID
            && m_groupID == id.m_groupID
            && m_stackID == id.m_stackID
            && m_miscID == id.m_miscID;
    }

    public boolean equals(Object obj)
    {
        // This overload is the one hash maps call; equals(IdentObj) alone would not be used by
        // them.
        return obj instanceof IdentObj && equals((IdentObj)obj);
    }

    public int hashCode()
    {
        // Example: objectID 5, series 0, group 1, stack and misc NA: 5, 155, 4806, 148983,
        // 4618470. Overflow just wraps, which is fine for a hash.
        int h = m_objectID;
        h = 31 * h + m_seriesID;
        h = 31 * h + m_groupID;
        h = 31 * h + m_stackID;
        return 31 * h + m_miscID;
    }
}
