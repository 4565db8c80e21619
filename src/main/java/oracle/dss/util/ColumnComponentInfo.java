package oracle.dss.util;

/**
 * Locates a column of the data, e.g. in a range of columns.
 */
public class ColumnComponentInfo extends ComponentInfo
{
  public ColumnComponentInfo(int column)
  {
    m_column = column;
  }

  /** The QDR of the column's slice on the column edge. */
  public QDR getQDR(DataAccess dataAccess, int flags)
  {
    // A missing data access, or a column outside the edge, yields null rather than an exception.
    return getSliceQDR(dataAccess, DataAccess.COLUMN_EDGE, m_column, flags);
  }

  public boolean equals(Object o)
  {
    return o instanceof ColumnComponentInfo && ((ColumnComponentInfo)o).m_column == m_column;
  }

  /**
   * The column index itself serves as the hash, which is consistent with equals comparing only the
   * column.
   */
  public int hashCode()
  {
    return m_column;
  }

  public String toString()
  {
    return "column=" + m_column;
  }

  private int m_column;
}
