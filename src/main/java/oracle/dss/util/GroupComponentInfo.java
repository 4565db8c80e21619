package oracle.dss.util;

/**
 * Locates a group of a graph: its slice on the column edge, and the layer of the label that
 * names it (e.g. the year or the month level of a time axis).
 */
public class GroupComponentInfo extends ComponentInfo
{
  public GroupComponentInfo(int group)
  {
    // Layer stays 0, the first layer of the column edge.
    m_group = group;
  }

  public GroupComponentInfo(int group, int layer)
  {
    m_group = group;
    m_layer = layer;
  }

  /** @return the layer of the column edge whose label the component is, 0 unless given */
  public int getLayer()
  {
    return m_layer;
  }

  /** The QDR of the group's slice on the column edge. */
  public QDR getQDR(DataAccess dataAccess, int flags)
  {
    // The layer does not enter the QDR, so labels of one group at every layer share it.
    return getSliceQDR(dataAccess, DataAccess.COLUMN_EDGE, m_group, flags);
  }

  public boolean equals(Object o)
  {
    return o instanceof GroupComponentInfo && ((GroupComponentInfo)o).m_group == m_group && ((GroupComponentInfo)o).m_layer == m_layer;
  }

  public int hashCode()
  {
    // Only the group is hashed. Labels of one group at different layers share a bucket but stay
    // unequal.
    return m_group;
  }

  public String toString()
  {
    return "group=" + m_group + ",layer=" + m_layer;
  }

  private int m_group;
  private int m_layer;
}
