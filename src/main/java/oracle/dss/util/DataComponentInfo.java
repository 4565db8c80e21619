/*
 * Holds a cell's row and column, passes them to the data access to get that cell's QDR, and
 * compares and hashes infos by those two indexes.
 */
package oracle.dss.util;

/**
 * Locates a data cell by its row and column.
 */
public class DataComponentInfo extends ComponentInfo
{
  public DataComponentInfo(int row, int column)
  {
    m_row = row;
    m_column = column;
  }

  public int getRow()
  {
    return m_row;
  }

  public int getColumn()
  {
    return m_column;
  }

  /**
   * Answers null rather than throwing when there is no data access or the lookup raises a
   * DataException.
   */
  public QDR getQDR(DataAccess dataAccess, int flags)
  {
    if (dataAccess == null)
      return null;
    try
    {
      return dataAccess.getValueQDR(m_row, m_column, flags);
    }
    catch (DataException e)
    {
      return null;
    }
  }

  public boolean equals(Object o)
  {
    return o instanceof DataComponentInfo && ((DataComponentInfo)o).m_row == m_row
           && ((DataComponentInfo)o).m_column == m_column;
  }

  public int hashCode()
  {
    // For example, row 2 and column 3 give 2*31+3 = 65.
    return m_row * 31 + m_column;
  }

  public String toString()
  {
    return "row=" + m_row + ",column=" + m_column;
  }

  private int m_row, m_column;
}
