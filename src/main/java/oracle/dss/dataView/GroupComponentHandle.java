package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.GroupComponentInfo;

/**
 * A handle for a whole group of a graph (such as its label on the ordinal axis).
 */
public class GroupComponentHandle extends ComponentHandle
{
    private static final long serialVersionUID = 1L;
    private GroupComponentInfo m_info;
    private int m_group;

    public GroupComponentHandle(int id, String name, Object comp, int group)
    {
        super(id, name, comp);
        m_group = group;
        // The component info is built from the group number alone; getLayer reads from it.
        m_info = new GroupComponentInfo(group);
    }

    public int getGroup()
    {
        return m_group;
    }

    /**
     * The layer of the column edge whose label the handle names.
     */
    public int getLayer()
    {
        return m_info.getLayer();
    }

    @Override
    public ComponentInfo getComponentInfo()
    {
        return m_info;
    }

    @Override
    public boolean equals(Object o)
    {
        // Equal only to another GroupComponentHandle that the base class calls equal and that has
        // the same group.
        return o instanceof GroupComponentHandle && super.equals(o) && ((GroupComponentHandle)o).m_group == m_group;
    }

    @Override
    public int hashCode()
    {
        // Equal handles have equal base hashes and groups, so this agrees with equals. E.g. a base
        // hash of 5 and group 2 give 5 * 31 + 2 = 157.
        return super.hashCode() * 31 + m_group;
    }

    @Override
    public String toString()
    {
        return getClass().getName() + " [Name=" + getName() + ",group=" + m_group + "]";
    }
}
