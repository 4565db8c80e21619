package oracle.dss.pagingControl;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeComponentInfo;

/**
 * A handle for one page item of a paging control: the layer of the page edge it shows.
 */
public class PageItemComponentHandle extends ComponentHandle
{
    private static final long serialVersionUID = 1L;
    private final int m_pageItem;

    public PageItemComponentHandle(int id, String name, Object comp, int pageItem)
    {
        super(id, name, comp);
        m_pageItem = pageItem;
    }

    /**
     * The index of the page item (the layer of the page edge); -1 for none.
     */
    public int getPageItem()
    {
        return m_pageItem;
    }

    @Override
    public ComponentInfo getComponentInfo()
    {
        // The layer is passed as it stands, so a handle made with -1 yields page-edge info for
        // layer -1.
        return new EdgeComponentInfo(DataAccess.PAGE_EDGE, m_pageItem, 0);
    }

    @Override
    public boolean equals(Object o)
    {
        // Equal only to another page item handle with the same page item, so two items of one
        // control never compare equal.
        return o instanceof PageItemComponentHandle && super.equals(o)
            && ((PageItemComponentHandle)o).m_pageItem == m_pageItem;
    }

    @Override
    public int hashCode()
    {
        // Mixes exactly the fields equals compares, so equal handles always hash alike.
        return super.hashCode() * 31 + m_pageItem;
    }

    @Override
    public String toString()
    {
        return getClass().getName() + " [Name=" + getName() + ",pageItem=" + m_pageItem + "]";
    }
}
