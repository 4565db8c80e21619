package oracle.dss.util;

/**
 * Locates a series of a graph: its slice on the row edge.
 */
public class SeriesComponentInfo extends ComponentInfo
{
  public SeriesComponentInfo(int series)
  {
    m_series = series;
  }

  /** The QDR of the series's slice on the row edge. */
  public QDR getQDR(DataAccess dataAccess, int flags)
  {
    // Series are row-edge slices, so series n and row n give the same QDR.
    return getSliceQDR(dataAccess, DataAccess.ROW_EDGE, m_series, flags);
  }

  public boolean equals(Object o)
  {
    // Equal only to another series; a row of the same index is not.
    return o instanceof SeriesComponentInfo && ((SeriesComponentInfo)o).m_series == m_series;
  }

  public int hashCode()
  {
    return m_series;
  }

  public String toString()
  {
    return "series=" + m_series;
  }

  private int m_series;
}
