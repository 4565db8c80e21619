package oracle.dss.util;

/**
 * Locates a member on an edge: the edge, the layer (depth) and the slice (index).
 * A style manager reuses one instance, moving it with {@link #setEdgeDepthIndex}.
 */
public class EdgeComponentInfo extends ComponentInfo
{
  public EdgeComponentInfo(int edge, int depth, int index)
  {
    setEdgeDepthIndex(edge, depth, index);
  }

  public void setEdgeDepthIndex(int edge, int depth, int index)
  {
    // Changes the hash; do not move an instance while it is a key in a hash collection.
    m_edge = edge;
    m_depth = depth;
    m_index = index;
  }

  /** The QDR of the slice the member sits on. */
  public QDR getQDR(DataAccess dataAccess, int flags)
  {
    // Depth is not used, so every layer of a slice answers the same QDR.
    return getSliceQDR(dataAccess, m_edge, m_index, flags);
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof EdgeComponentInfo))
      return false;
    EdgeComponentInfo e = (EdgeComponentInfo)o;
    return e.m_edge == m_edge && e.m_depth == m_depth && e.m_index == m_index;
  }

  public int hashCode()
  {
    // Depth counts here and in equals. For example, edge 1, depth 2, index 3 gives (31 + 2) * 31 +
    // 3 = 1026.
    return (m_edge * 31 + m_depth) * 31 + m_index;
  }

  public String toString()
  {
    return "edge=" + m_edge + ",depth=" + m_depth + ",index=" + m_index;
  }

  private int m_edge, m_depth, m_index;
}
