package oracle.dss.graph;

/**
 * A riser (the data item of one series and group) whose look differs from its series.
 * @deprecated
 */
@Deprecated
public class ExceptionalRiser
{
  public ExceptionalRiser(int series, int group)
  {
    // Series and group are stored as given, with no range check.
    m_series = series;
    m_group = group;
  }

  public int getSeries()
  {
    return m_series;
  }

  public int getGroup()
  {
    return m_group;
  }

  private int m_series;
  private int m_group;
}
