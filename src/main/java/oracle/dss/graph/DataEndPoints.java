package oracle.dss.graph;

/**
 * The largest and smallest data values that an axis shows.
 */
public class DataEndPoints
{
  /**
   * Both values are kept as given; nothing checks that max is at least min.
   */
  public DataEndPoints(double max, double min)
  {
    m_max = max;
    m_min = min;
  }

  public double getMax()
  {
    return m_max;
  }

  public double getMin()
  {
    return m_min;
  }

  private double m_max;
  private double m_min;
}
