package oracle.dss.graph.pfj;

/**
 * Walks the groups in view, first to last or (backwards) last to first.
 */
public class GroupsEnumerator
{
  /**
   * The groups walked run from m_nStart to m_nStop, both inclusive, and are fixed when the
   * enumerator is made.
   */
  private int m_nStart;
  private int m_nStop;
  private boolean m_bForward;
  private int m_nNext;

  /**
   * @param pfj the engine
   * @param access the data; a non-Access object walks no groups
   * @param forward true for first to last
   */
  public GroupsEnumerator(Perspective pfj, Object access, boolean forward)
  {
    DataRange range = access instanceof Access ? ((Access)access).getViewableDataRangeSG(pfj) : new DataRange();
    m_nStart = range.getColStart();
    m_nStop = range.getColStop();
    m_bForward = forward;
    reset();
  }

  public void reset()
  {
    m_nNext = m_bForward ? m_nStart : m_nStop;
  }

  public boolean hasMoreElements()
  {
    // The walk ends once m_nNext has passed the far end, so a range with its stop before its start
    // yields no group.
    return m_bForward ? m_nNext <= m_nStop : m_nNext >= m_nStart;
  }

  public int nextGroup()
  {
    int g = m_nNext;
    m_nNext += m_bForward ? 1 : -1;
    return g;
  }

  /** The group index of the n-th group in walking order. */
  public int getAbsoluteGroup(int n)
  {
    // n counts from 0: with start 2, stop 5 and a backward walk, n = 1 gives 4.
    return m_bForward ? m_nStart + n : m_nStop - n;
  }
}
