package oracle.dss.util;

/**
 * Locates a row of the data, e.g. in a range of rows.
 */
public class RowComponentInfo extends ComponentInfo
{
  public RowComponentInfo(int row)
  {
    m_row = row;
  }

  /** The QDR of the row's slice on the row edge. */
  public QDR getQDR(DataAccess dataAccess, int flags)
  {
    // Gives the same QDR as a SeriesComponentInfo of the same index, though the two never compare
    // equal.
    return getSliceQDR(dataAccess, DataAccess.ROW_EDGE, m_row, flags);
  }

  public boolean equals(Object o)
  {
    return o instanceof RowComponentInfo && ((RowComponentInfo)o).m_row == m_row;
  }

  public int hashCode()
  {
    // The row index itself is the hash.
    return m_row;
  }

  public String toString()
  {
    return "row=" + m_row;
  }

  private int m_row;
}
