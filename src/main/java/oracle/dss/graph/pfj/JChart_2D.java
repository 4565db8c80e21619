package oracle.dss.graph.pfj;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.event.TDGEvent;

/**
 * The 2-D chart base: its plot frame, the series and group enumerators over
 * the data in view, the data values, and the series look of the risers it
 * adds to the display list.
 */
public class JChart_2D extends JChart_Base
{
  // inappropriate data event ids and their bits (see GraphControllerAdapter)
  private static final int EVENT_ALL_VALUES = 3992;
  private static final int EVENT_ALL_NULL = 3993;
  private static final int EVENT_PARTIAL_DATA = 3994;
  private static final int BIT_ZERO = 1;
  private static final int BIT_NEGATIVE = 2;
  // a data set with fewer points in view gets detached slices, borders and zero labels
  private static final int SMALL_DATA_SET = 900;

  protected FrameObj m_Frame;
  protected boolean m_bSmallDataSet;
  protected boolean m_bShowingZeroLabels;
  protected boolean m_bWantRiserBorder;
  protected boolean m_autoGradient;
  protected boolean m_smallMarker;
  // what kinds of values the last calc met, for the inappropriate data event
  protected boolean m_positiveVal;
  protected boolean m_zeroVal;
  protected boolean m_negativeVal;

  public JChart_2D()
  {
  }

  @Override
  public void init(Perspective pfj, Access access)
  {
    super.init(pfj, access);
    createFrame();
  }

  /** Creates the plot frame of the chart. */
  public void createFrame()
  {
    m_Frame = new FrameObj(m_Perspective, m_Perspective.getFrame());
  }

  /** The plot frame. */
  public FrameObj getFrameObj()
  {
    return m_Frame;
  }

  @Override
  public void calc()
  {
    // The flags are cleared first so that they record only the values met during this calc.
    m_positiveVal = false;
    m_zeroVal = false;
    m_negativeVal = false;
    super.calc();
    // m_Frame is made in init, so calc must not run before init.
    m_Frame.calc();
  }

  @Override
  protected void copyParams()
  {
    super.copyParams();
    // The product is taken in long so that it cannot overflow an int. For example, 29 × 31 = 899
    // is a small data set, while 30 × 30 = 900 is not.
    m_bSmallDataSet = (long)m_nSeries * m_nGroups < SMALL_DATA_SET;
    m_bShowingZeroLabels = m_bSmallDataSet;
    // border mode 0 draws the risers without a border
    m_bWantRiserBorder = m_Perspective.getRiserBorderMode() != 0;
    // series effect 2 is the automatic gradient
    m_autoGradient = m_Perspective.getIntegerProp(Attr.SeriesEffect) == 2;
  }

  /** The enumerator over the series in view, first to last. */
  public SeriesEnumerator getResetSeriesEnumerator()
  {
    return getResetSeriesEnumerator(true);
  }

  /** The enumerator over the series in view; forward false walks them last to first. */
  public SeriesEnumerator getResetSeriesEnumerator(boolean forward)
  {
    return new SeriesEnumerator(m_Perspective, m_Access, forward);
  }

  /** The enumerator over the groups in view, first to last. */
  public GroupsEnumerator getResetGroupsEnumerator()
  {
    return getResetGroupsEnumerator(true);
  }

  /** The enumerator over the groups in view; forward false walks them last to first. */
  public GroupsEnumerator getResetGroupsEnumerator(boolean forward)
  {
    return new GroupsEnumerator(m_Perspective, m_Access, forward);
  }

  /** The value of a series in a group; m_bOK is false (and the value 0) for a missing cell. */
  public DatumObj getDataValue(int s, int g)
  {
    return m_Access.getDataValue(s, g);
  }

  /** The identity whose look colours the risers of a series (series colours loop). */
  public IdentObj assignSeriesIdent(int s, int g)
  {
    // Series looping lets series beyond the number of series colours reuse them.
    IdentObj id = new IdentObj(-3, s, g);
    id.setUseSeriesLooping(true);
    return id;
  }

  /** The fill and border of the risers of a series, from the look of assignSeriesIdent. */
  public BlackBoxIF assignSeriesColor(int s, int g)
  {
    return new BlackBoxObj(m_Perspective, assignSeriesIdent(s, g));
  }

  /**
   * Tells the listeners of the engine when the last calc met data the chart
   * cannot show: no positive value at all, or zero or negative values beside
   * positive ones.
   */
  public void fireInapropriateDataEvent()
  {
    // Zero sets bit 1 and negative sets bit 2, so a calc that met both passes 3.
    int bits = (m_zeroVal ? BIT_ZERO : 0) | (m_negativeVal ? BIT_NEGATIVE : 0);
    int id;
    // With no positive value, the event is EVENT_ALL_VALUES if zero or negative values were met,
    // and EVENT_ALL_NULL if none were. Positive values alongside zero or negative ones give
    // EVENT_PARTIAL_DATA. Positive values alone fire nothing.
    if (!m_positiveVal)
      id = bits != 0 ? EVENT_ALL_VALUES : EVENT_ALL_NULL;
    else if (bits != 0)
      id = EVENT_PARTIAL_DATA;
    else
      return;
    // Without an event manager nothing is fired, even for inappropriate data.
    if (m_Perspective.m_EventManager != null)
      m_Perspective.m_EventManager.fireEvent(new TDGEvent(m_Perspective, id, null, bits));
  }

  /**
   * The visual effects of a bar of the given device width for the export:
   * a base shadow, nearer and sharper for narrow bars.
   */
  public static Map<String, Object> getBarEffectsMap(int destWidth)
  {
    // The distance is a quarter of the width, held between 1 and 4. Width 10 gives 2.5 with a blur
    // of 3.5; width 2 gives 1.0, and width 40 gives 4.0.
    double distance = Math.max(1.0, Math.min(4.0, destWidth / 4.0));
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("shadowColor", new Color(78, 87, 101, 102));
    map.put("shadowDistance", distance);
    map.put("shadowStrength", 1.0);
    map.put("shadowAngle", 45.0);
    map.put("shadowBlurX", distance + 1.0);
    map.put("shadowBlurY", distance + 1.0);
    map.put("shadowQuality", 3);
    map.put("shadowInner", 0);
    map.put("shadowKnockout", 0);
    map.put("shadowHide", 0);
    return map;
  }
}
