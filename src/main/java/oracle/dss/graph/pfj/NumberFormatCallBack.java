package oracle.dss.graph.pfj;

/**
 * Formats the numbers the engine draws. Before each toString call the engine sets the state:
 * which kind of label is formatted (0 axis label, 1 data/slice label, 2 total label, ...), for
 * which series and group, on which axis and as which kind of value. Subclasses read the state
 * and format accordingly.
 */
public abstract class NumberFormatCallBack
{
  /** Axis codes of setState. */
  public static final int AXIS_NONE = -1, AXIS_X1 = 0, AXIS_Y1 = 1, AXIS_Y2 = 2, AXIS_Z1 = 3;
  /** Value type names, indexed by the value type code of setState; other codes are "VALUE". */
  private static final String[] VALUE_TYPES = {"VALUE", "PERCENTAGE_VALUE", "PIE_BAR_VALUE",
      "PIE_PERCENTAGE_VALUE", "XVALUE", "YVALUE", "VOLUME"};

  private int m_nLabelType;
  /**
   * -3 until the first setState, for series, group and value type alike; the axis starts as
   * AXIS_NONE, so no axis test is true yet.
   */
  private int m_nSeries = -3;
  private int m_nGroup = -3;
  private int m_nAxis = AXIS_NONE;
  private int m_nValueType = -3;
  private double m_fAxisMin;
  private double m_fAxisMax;
  private double m_fAxisStep;
  private int m_nOrdinalPosition;

  public NumberFormatCallBack()
  {
  }

  public abstract String toString(double value);

  /** Sets what the next toString call formats. */
  public void setState(int labelType, int series, int group, int axis, int valueType)
  {
    // All five values are replaced together, so nothing of the previous label carries over; the
    // axis range and ordinal position are not touched here.
    m_nLabelType = labelType;
    m_nSeries = series;
    m_nGroup = group;
    m_nAxis = axis;
    m_nValueType = valueType;
  }

  public int getLabelType()
  {
    return m_nLabelType;
  }

  public int getSeries()
  {
    return m_nSeries;
  }

  public int getGroup()
  {
    return m_nGroup;
  }

  public String getValueType()
  {
    // Codes outside the table, like the -3 held before the first setState, read as "VALUE"; e.g.
    // code 4 gives "XVALUE".
    return m_nValueType >= 0 && m_nValueType < VALUE_TYPES.length ? VALUE_TYPES[m_nValueType] : VALUE_TYPES[0];
  }

  public boolean isX1AxisLabel()
  {
    return m_nAxis == AXIS_X1;
  }

  public boolean isY1AxisLabel()
  {
    return m_nAxis == AXIS_Y1;
  }

  public boolean isY2AxisLabel()
  {
    return m_nAxis == AXIS_Y2;
  }

  public boolean isZ1AxisLabel()
  {
    return m_nAxis == AXIS_Z1;
  }

  public double getAxisMin()
  {
    return m_fAxisMin;
  }

  public double getAxisMax()
  {
    return m_fAxisMax;
  }

  public double getAxisStep()
  {
    return m_fAxisStep;
  }

  /** Position of the label along its axis, counted from the axis minimum. */
  public int getAxisLabelOrdinalPosition()
  {
    return m_nOrdinalPosition;
  }
}
