package oracle.dss.pagingControl;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataException;
import oracle.dss.util.DataSource;

/**
 * The data behind a paging control: it reads the layers of the page edge (one page item each)
 * and their members from the data source's DataAccess, and makes another member the current
 * one through the DataDirector, so that the data source serves that page. It also carries out
 * the pivot gestures made on the control (see {@link #getControllerActions}).
 */
public class PagingControlModel
{
    private DataDirector m_dataDirector;

    public PagingControlModel()
    {
    }

    /**
     * The data source paged; its DataDirector is created here. Null for none.
     */
    public void setDataSource(DataSource dataSource)
    {
        // Each call makes a fresh DataDirector and drops the previous one.
        m_dataDirector = dataSource == null ? null : dataSource.createDataDirector();
    }

    /**
     * The current DataAccess, or null without data.
     */
    public DataAccess getDataAccess()
    {
        return m_dataDirector == null ? null : m_dataDirector.getDataAccess();
    }

    /**
     * The number of page items: the layers of the page edge (0 without a page edge).
     */
    public int getPageItemCount()
    {
        DataAccess da = getDataAccess();
        // An edge count of PAGE_EDGE or less means there is no page edge. An extent of 0 means the
        // page edge holds nothing. Both give no items.
        if (da == null || da.getEdgeCount() <= DataAccess.PAGE_EDGE || da.getEdgeExtent(DataAccess.PAGE_EDGE) == 0)
            return 0;
        return da.getLayerCount(DataAccess.PAGE_EDGE);
    }

    /**
     * The label of a page item: the name of its layer.
     */
    public String getPageItemLabel(int item)
    {
        // Call only with data: without it getDataAccess returns null. The same holds for the
        // member methods below.
        Object label = getDataAccess().getLayerMetadata(DataAccess.PAGE_EDGE, item, "layerLabel");
        return label == null ? "" : label.toString();
    }

    /**
     * The number of members a page item offers.
     */
    public int getMemberCount(int item)
    {
        DataAccess da = getDataAccess();
        // The member count is taken at the page edge's current position, so it can change after
        // another layer's member is changed.
        return da.getMemberSiblingCount(DataAccess.PAGE_EDGE, da.getEdgeCurrentHPos(DataAccess.PAGE_EDGE), item);
    }

    public String getMemberLabel(int item, int member)
    {
        DataAccess da = getDataAccess();
        Object label = da.getMemberMetadata(DataAccess.PAGE_EDGE, da.getEdgeCurrentHPos(DataAccess.PAGE_EDGE),
                                            item, member, "label");
        return label == null ? "" : label.toString();
    }

    /**
     * The index of the member of the page item shown now.
     */
    public int getCurrentMember(int item)
    {
        int[] hPos = getDataAccess().getEdgeCurrentHPos(DataAccess.PAGE_EDGE);
        // With no position, or a layer past its end, member 0 is reported.
        return hPos != null && item < hPos.length ? hPos[item] : 0;
    }

    /**
     * Makes another member of a page item the current one: the data source then serves that
     * page. Returns whether the data source took it.
     */
    public boolean setCurrentMember(int item, int member) throws DataException
    {
        if (m_dataDirector == null)
            return false;
        int[] hPos = getDataAccess().getEdgeCurrentHPos(DataAccess.PAGE_EDGE);
        if (hPos == null || item >= hPos.length)
            return false;
        // The change is made on a copy, leaving the array got from the DataAccess as it was.
        hPos = hPos.clone();
        hPos[item] = member;
        // For example, position {2, 0} with item 1 and member 3 asks for {2, 3}, naming layer 1 as
        // the one changed.
        return m_dataDirector.changeEdgeCurrentHPos(DataAccess.PAGE_EDGE, hPos, item);
    }

    /**
     * What carries out the pivot gestures of the control: this model, through the DataDirector.
     */
    public PagingControlModel getControllerActions()
    {
        return this;
    }

    /**
     * Whether the data source can move a layer from one edge and place to another.
     */
    public boolean canPivot(PagingControl pc, int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
        throws DataException
    {
        return m_dataDirector != null && m_dataDirector.pivotOK(fromEdge, toEdge, fromLayer, toLayer, flags);
    }

    /**
     * Moves the layer; the control's page items are then rebuilt from the new page edge.
     */
    public void pivotGestureHappened(PagingControl pc, int fromEdge, int toEdge, int fromLayer, int toLayer,
                                     int flags) throws DataException
    {
        // Items are rebuilt only when the DataDirector carried out the pivot and a control was
        // given.
        if (m_dataDirector != null && m_dataDirector.pivot(fromEdge, toEdge, fromLayer, toLayer, flags) && pc != null)
            pc.updatePageItems();
    }
}
