package oracle.dss.graph.pfj;

/**
 * Walks the visible series in view, first to last or (backwards) last to first; hidden series
 * (SeriesVisibility 1) are skipped.
 */
public class SeriesEnumerator
{
  private Perspective m_pfj;
  private int m_nStart;
  private int m_nStop;
  private boolean m_bForward;
  private int m_nNext;

  public SeriesEnumerator(Perspective pfj, Access access, boolean forward)
  {
    m_pfj = pfj;
    DataRange range = access.getViewableDataRangeSG(pfj);
    m_nStart = range.getRowStart();
    m_nStop = range.getRowStop();
    m_bForward = forward;
    reset();
  }

  public void reset()
  {
    m_nNext = skipHidden(m_bForward ? m_nStart : m_nStop);
  }

  private int skipHidden(int s)
  {
    // The range is checked before visibility, so visibility is never looked up for a series
    // outside the range.
    while (s >= m_nStart && s <= m_nStop && m_pfj.getSeriesVisibility(s) == 1)
      s += m_bForward ? 1 : -1;
    return s;
  }

  public boolean hasMoreElements()
  {
    // The walk ends once it steps past either end; an empty range (start above stop) has no
    // elements.
    return m_nNext >= m_nStart && m_nNext <= m_nStop;
  }

  public int nextSeries()
  {
    int s = m_nNext;
    // Call this only while hasMoreElements is true; past the end it returns an index outside the
    // range.
    m_nNext = skipHidden(s + (m_bForward ? 1 : -1));
    return s;
  }

  /** The first visible series in walking order, -1 when there is none. */
  public int getFirstSeries()
  {
    // This leaves the walk's position unchanged.
    int s = skipHidden(m_bForward ? m_nStart : m_nStop);
    return s >= m_nStart && s <= m_nStop ? s : -1;
  }
}
