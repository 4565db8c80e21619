package oracle.dss.graph.pfj;

import java.util.HashMap;
import java.util.Map;

/**
 * The kind of a graph type: what the chart and layout code ask of the
 * graph type number (pie, ring, pie-bar, dual Y, polar, ...). Its name is
 * what the pie chart tests with toString(), e.g. "PIE_RING".
 */
public final class JGraphType
{
  // names of the pie types, by graph type
  private static final Map<Integer, String> s_names = new HashMap<Integer, String>();
  static
  {
    s_names.put(55, "PIE");
    s_names.put(56, "PIE_RING");
    s_names.put(57, "PIE_MULT");
    s_names.put(58, "PIE_RINGMULT");
    s_names.put(59, "PIE_MULTPROP");
    s_names.put(60, "PIE_RINGMULTPROP");
    s_names.put(93, "PIE_BAR");
    s_names.put(94, "PIE_BAR_RING");
  }
  // types with a second Y axis
  private static final int[] DUAL_Y = {19, 20, 21, 22, 26, 27, 28, 29, 33, 34, 38, 39, 43, 44, 45, 46,
                                       50, 51, 52, 53, 62, 64, 66, 69, 74, 75, 77, 78, 80, 81, 91, 92, 98};
  // types plotted against two value axes (no ordinal axis)
  private static final int[] XY = {61, 62, 63, 64, 65, 66, 70, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83,
                                   84, 88, 89, 90, 91, 92, 99, 101, 102};
  private static final int[] BUBBLE = {76, 77, 78, 89, 91};
  private static final int[] POLAR = {65, 66};
  private static final int[] RADAR = {67, 68, 95, 97};
  private static final Map<Integer, JGraphType> s_types = new HashMap<Integer, JGraphType>();

  private final int m_type;
  private final AxisDescriptor m_axes;

  private JGraphType(int type)
  {
    m_type = type;
    // m_type must be set before this line, because isPieType and in read it. Only types that are
    // neither pie, nor XY, nor type 100 get the O1 axis. The Y2 axis follows DUAL_Y.
    m_axes = new AxisDescriptor(!isPieType() && !in(XY) && type != 100, in(DUAL_Y));
  }

  /** The graph type object of a graph type number. */
  public static synchronized JGraphType get(int type)
  {
    JGraphType gt = s_types.get(type);
    if (gt == null)
    {
      gt = new JGraphType(type);
      s_types.put(type, gt);
    }
    return gt;
  }

  /**
   * Types 55 to 60 are pie types, and so are the pie-bar types 93 and 94.
   */
  public boolean isPieType()          { return (m_type >= 55 && m_type <= 60) || isPieBarType(); }
  public boolean isPieBarType()       { return m_type == 93 || m_type == 94; }
  public boolean isDualY()            { return in(DUAL_Y); }
  public boolean isBubble()           { return in(BUBBLE); }
  public boolean isPolar()            { return in(POLAR); }
  public boolean isRadarType()        { return in(RADAR); }
  public boolean isLineSelectPoint()  { return m_type == 99; }
  /** Horizontal bar, area and line types (the second of each vertical/horizontal pair). */
  public boolean isOrientHorz()       { return (m_type >= 24 && m_type <= 30) || (m_type >= 36 && m_type <= 40) || (m_type >= 48 && m_type <= 54); }
  public AxisDescriptor getAxisDescriptor() { return m_axes; }

  private boolean in(int[] types)
  {
    // A linear scan, run on every query; the arrays are short.
    for (int t : types)
      if (t == m_type)
        return true;
    return false;
  }

  /** The name of the type, e.g. "PIE_RINGMULT"; "TYPE_n" for types without one. */
  @Override
  public String toString()
  {
    String name = s_names.get(m_type);
    // A type without a name, such as 19, gives "TYPE_19".
    return name != null ? name : "TYPE_" + m_type;
  }

  /** The axes a graph type has. */
  public static final class AxisDescriptor
  {
    private final boolean m_bO1;
    private final boolean m_bY2;

    AxisDescriptor(boolean o1, boolean y2)
    {
      m_bO1 = o1;
      m_bY2 = y2;
    }

    public boolean hasO1() { return m_bO1; }
    public boolean hasY2() { return m_bY2; }
  }
}
