package oracle.dss.graph.pfj;

import oracle.dss.graph.DataCallback;

/**
 * The engine's access to the graph's data grid: the data callback's rows are the series, its
 * columns the groups (the callback does the swapping when series are columns). A cell that is
 * missing or not a number reads as not OK.
 */
public class Access
{
  private Perspective m_pfj;

  public Access(Perspective pfj)
  {
    m_pfj = pfj;
  }

  private DataCallback grid()
  {
    return m_pfj.getDataGridCallback();
  }

  public int getNumSeries()
  {
    // A negative row count reads as no series, and no callback reads as 0.
    return grid() == null ? 0 : Math.max(0, grid().getRows());
  }

  public int getNumGroups()
  {
    return grid() == null ? 0 : Math.max(0, grid().getColumns());
  }

  /** The value of a series in a group; not OK (and 0) when the cell holds no number. */
  public DatumObj getDataValue(int series, int group)
  {
    Object value = null;
    // Indices outside the grid, or no grid at all, read as a missing cell and never reach the
    // callback.
    if (grid() != null && series >= 0 && group >= 0 && series < getNumSeries() && group < getNumGroups())
      value = grid().getValue(series, group);
    if (value instanceof Number)
      return new DatumObj(((Number)value).doubleValue(), true);
    return new DatumObj(0, false);
  }

  /**
   * The part of the grid in view (rows are series, columns groups): all of it, or, when the
   * engine scrolls, ViewableSeries/ViewableGroups cells from the scroll offsets on.
   */
  public DataRange getViewableDataRangeSG(Perspective pfj)
  {
    int nSeries = getNumSeries(), nGroups = getNumGroups();
    // The offset is clamped to the last index, and to 0 for an empty grid.
    int s0 = Math.min(pfj.getScrollOffsetSeries(), Math.max(0, nSeries - 1));
    int g0 = Math.min(pfj.getScrollOffsetGroup(), Math.max(0, nGroups - 1));
    int sCount = pfj.getViewableSeries() > 0 ? pfj.getViewableSeries() : nSeries;
    int gCount = pfj.getViewableGroups() > 0 ? pfj.getViewableGroups() : nGroups;
    // The ends are inclusive and cut at the grid's edge. With 10 series, offset 8 and 5 viewable,
    // the range is 8 to 9. An empty grid ends at -1.
    return new DataRange(s0, g0, Math.min(nSeries, s0 + sCount) - 1, Math.min(nGroups, g0 + gCount) - 1);
  }
}
