package oracle.dss.graph;

/**
 * What a TickLabelCallback is told about a tick label: its ordinal position along the axis and
 * its value.
 */
public class DataTickLabelInfo
{
  public DataTickLabelInfo(Object ordinalPosition, double value)
  {
    // Both values are stored as given; neither is checked.
    m_ordinalPosition = ordinalPosition;
    m_value = value;
  }

  public Object getOrdinalPosition()
  {
    return m_ordinalPosition;
  }

  public double getValue()
  {
    return m_value;
  }

  private Object m_ordinalPosition;
  private double m_value;
}
