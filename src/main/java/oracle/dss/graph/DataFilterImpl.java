package oracle.dss.graph;

import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;

/**
 * The data filter of the graph. The combination graph types (scatter, bubble, the stock types,
 * funnel) read a fixed number of measures per group, one category of types each; the data may
 * hold more measures per group (m_totalMeasures). The measures array of the graph's category
 * names which of them the graph reads, in order; while such an array is set the filter is on and
 * maps the graph's group edge onto the data through it. With the filter off, rows and columns
 * are read as they are.
 */
public abstract class DataFilterImpl implements DataFilter
{
  /** The number of measures a category reads per group, by category. */
  private static final int[] s_groupSizes = {2, 3, 3, 4, 5, 4, 3, 3, 2, 2, 3, 4, 2};

  protected DataFilterImpl()
  {
  }

  /**
   * The category of the graph type: 0 scatter, 1 scatter with labels, 2 bubble, 3 bubble with
   * labels, 4 OHLCV, 5 OHLC, 6 HLV, 7 OCV, 8 OC, 9 HL, 10 HLC, 11 HLCV, 12 funnel; -1 for the types
   * that read one value per group.
   */
  public static int getGraphCategory(int graphType)
  {
    switch (graphType)
    {
      case 61: case 62: case 65: case 66: case 99:
        return 0;
      case 63: case 64:
        return 1;
      case 89: case 91:
        return 2;
      case 90: case 92:
        return 3;
      case 71: case 83:
        return 4;
      case 70: case 79: case 80: case 81:
        return 5;
      case 82:
        return 6;
      case 84:
        return 7;
      case 72:
        return 8;
      case 73: case 74: case 75:
        return 9;
      case 76: case 77: case 78:
        return 10;
      case 88:
        return 11;
      case 100:
        return 12;
      default:
        return -1;
    }
  }

  /** @return the number of measures the category reads per group (1 for no category) */
  public int getGroupSize(int graphCategory)
  {
    // Out-of-range categories, including -1, read one value per group.
    if (graphCategory < 0 || graphCategory >= s_groupSizes.length)
      return 1;
    return s_groupSizes[graphCategory];
  }

  /** Takes the category of a new graph type, and its measures array. */
  public void setGraphType(int graphType)
  {
    m_graphCategory = getGraphCategory(graphType);
    // A category whose array was never set leaves the filter off.
    m_currentArray = (m_graphCategory < 0) ? null : m_measuresArrays[m_graphCategory];
    m_filterOn = (m_currentArray != null);
    // Marks the counts stale so the next getRows or getColumns reads them again.
    setDirty();
  }

  public void setSeriesAreRows(boolean seriesAreRows)
  {
    m_seriesAreRows = seriesAreRows;
    setDirty();
  }

  public void setDataModelType(int dataModelType)
  {
    m_dataModelType = dataModelType;
    setDirty();
  }

  /** The data or the filter changed: the counts are read again and the graph recalculated. */
  public void setDirty()
  {
    m_isDirtyFlag = true;
    needRec();
  }

  /** Excel and desktop data (data model types other than 0) come in pairs of values. */
  public boolean isExcelOrDeskTop()
  {
    return m_dataModelType != 0;
  }

  public int getDataAccessRow(int row)
  {
    // With series as rows, the group edge is the column edge, so rows are never filtered.
    return m_seriesAreRows ? row : _filter(row);
  }

  public int getDataAccessColumn(int column)
  {
    return m_seriesAreRows ? _filter(column) : column;
  }

  /** @return the number of graph rows */
  public int getRows()
  {
    _update();
    return m_rows;
  }

  /** @return the number of graph columns */
  public int getColumns()
  {
    _update();
    return m_columns;
  }

  /** @return the value of the graph row and column */
  public abstract Object getValue(int row, int col);

  protected abstract void needRec();

  protected abstract DataAccess getDataAccess();

  protected abstract ErrorHandler getErrorHandler();

  // Maps an index on the group edge: group i, measure k of the category reads measure
  // m_currentArray[k] of group i in the data.
  private int _filter(int index)
  {
    // Negative indexes, and data with no counted measures, pass through unchanged.
    if (!m_filterOn || index < 0 || m_totalMeasures <= 0)
      return index;
    int size = m_currentArray.length;
    // With array {0, 2, 3} and 5 measures per group, graph index 4 is group 1, measure 1, which
    // maps to 1*5 + 2 = 7.
    return (index / size) * m_totalMeasures + m_currentArray[index % size];
  }

  // Reads the extents of the data and the graph counts that the filter makes of them.
  private void _update()
  {
    // Counts are cached until setDirty is called.
    if (!m_isDirtyFlag)
      return;
    // Reset first, so a null DataAccess yields 0 rows and 0 columns.
    m_rows = 0;
    m_columns = 0;
    DataAccess da = getDataAccess();
    if (da != null)
    {
      try
      {
        m_rows = da.getEdgeExtent(DataAccess.ROW_EDGE);
        m_columns = da.getEdgeExtent(DataAccess.COLUMN_EDGE);
      }
      catch (EdgeOutOfRangeException e)
      {
        // The failure is logged and not thrown; any edge not yet read keeps a count of 0.
        getErrorHandler().log("edge out of range", getClass().getName(), "_update()");
      }
    }
    if (m_filterOn && m_totalMeasures > 0)
    {
      int groupEdge = m_seriesAreRows ? m_columns : m_rows;
      // Only whole groups count. With 22 data columns, 5 measures and an array of length 3, there
      // are 4 groups, giving 12 graph columns; the 2 leftover columns are dropped.
      groupEdge = (groupEdge / m_totalMeasures) * m_currentArray.length;
      if (m_seriesAreRows)
        m_columns = groupEdge;
      else
        m_rows = groupEdge;
    }
    // a single group is labelled by its formatted label, never as a date of a time axis
    m_oneGrpLabel = (m_seriesAreRows ? m_columns : m_rows) == 1;
    m_isDirtyFlag = false;
  }

  /** Default of m_totalMeasures: 0, no measures counted. */
  protected final int d_totalMeasures = 0;
  /** The number of measures each group holds in the data. */
  protected int m_totalMeasures = d_totalMeasures;
  /** The measures arrays of the categories, by category. */
  protected int[][] m_measuresArrays = new int[s_groupSizes.length][];
  /** The measures array of the current category, null when the filter is off. */
  protected int[] m_currentArray = null;
  protected boolean m_filterOn = false;
  protected int m_graphCategory = -1;
  protected boolean m_seriesAreRows = true;
  protected int m_dataModelType = 0;
  protected boolean m_oneGrpLabel = false;
  protected boolean m_isDirtyFlag = true;

  private int m_rows;
  private int m_columns;
}
