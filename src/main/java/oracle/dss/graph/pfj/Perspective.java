package oracle.dss.graph.pfj;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TimeZone;

import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.DataCallback;
import oracle.dss.graph.GraphConstants;
import oracle.dss.graph.GraphNumberFormatCallback;
import oracle.dss.graph.ToolTipTextCallback;
import oracle.dss.graph.pfj.draw.DetObj;
import oracle.dss.graph.pfj.draw.Detectiv;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.SelList;
import oracle.dss.graph.pfj.event.TDGEventManager;
import oracle.dss.presutil.FontMetricsResolver;
import oracle.dss.util.ErrorHandler;

/**
 * The engine between the look maps of PerspectiveBase and the bean PFJ: the typed accessors
 * PerspectiveBase lacks (each reads and writes the look maps, so the components and the chart
 * code see the same value), the graph type and its tests, the objects the engine creates
 * (reference objects, annotations, alerts), and the engine state the chart and layout code
 * read: the VC, the display list (Detectiv), the data access, fonts, locale and resources,
 * the callbacks and the export flags.
 */
public class Perspective extends PerspectiveBase
{
  /** Object ids of the objects the engine creates; the misc id numbers each one. */
  public static final int ANNOTATION_ID = 356, REFERENCE_OBJECT_ID = 357, ANNOTATION_BOX_ID = 358,
      ALERT_ID = 390, REFERENCE_LEGEND_TEXT_ID = 503, TIME_SELECTOR_ID = 513;
  /** Misc id of the Pareto line and marker (the line riser and marker of the Pareto series). */
  public static final int PARETO_MISC_ID = 500;
  /** Height of the title separator line, device pixels. */
  private static final int TITLE_SEPARATOR_HEIGHT = 2;
  /** Marker shapes that loopMarkerShapes cycles through (rect, oval, diamond, triangles, plus). */
  private static final int[] LOOP_MARKER_SHAPES = {1, 2, 3, 7, 6, 5};
  /** Alpha of the white pins of the pie glow (object 337), by pin. */
  private static final int[] GLOW_PIN_ALPHA = {0, 255, 128, 0};
  /** Objects that are texts: their fill color is the text color. */
  private static final Set<Integer> TEXT_OBJECTS = new HashSet<Integer>();
  /**
   * Filled once when the class loads; nothing here changes the set afterwards.
   */
  static
  {
    for (int id : new int[] {3, 4, 5, 6, 7, 8, 9, 10, 14, 42, 43, 67, 69, 71, 232, 233, 235, 260, 270, 274, 280, 284,
                             288, 295, 296, 297, 346, 355, 356, 369, 370, 371, 441, 446, 451, 503, 504, 509, 622})
      TEXT_OBJECTS.add(Integer.valueOf(id));
  }

  /** Set while the graph is exported; the chart code reads them. */
  public boolean m_bExportingToSVG = false;
  public boolean m_bExportingToXML = false;
  public boolean m_bAnimationSupported = false;
  /** Fonts made for the text of this graph, shared by its text styles. */
  public Object m_fontCache = new HashMap();
  /** Style keys filtered out of the graph's styles. */
  public Set<String> m_filteredKeys = new HashSet<String>();
  /** X and Y of the fixed and of the selected line of a line-select-point graph. */
  public double m_lineFixedValueX, m_lineFixedValueY, m_lineSelectValueX, m_lineSelectValueY;

  protected CommonGraph m_commonGraph;
  /**
   * Made with the perspective, so getVC never returns null.
   */
  protected VC m_VC = new VC();
  protected Detectiv m_Detectiv;
  protected Access m_access;
  protected int m_nGraphType = Attr.DEFAULT_GRAPH_TYPE;
  protected Graphics m_graphics;
  private Graphics m_scratchGraphics;
  protected LegendObj m_legend;
  protected LegendLayout m_legendLayout;
  protected RangeSlider m_horzPosRS, m_vertPosRS, m_y1RangeSlider, m_y2RangeSlider;

  private Locale m_locale;
  private TimeZone m_timeZone;
  private FontMetricsResolver m_fontMetricsResolver = new FontMetricsResolver();
  private DataCallback m_dataGridCallback;
  private ToolTipTextCallback m_toolTipCallBack;
  private NumberFormatCallBack m_numberFormatCallBack;
  private CustomMarkerTextCallback m_customMarkerTextCallback;
  private DrillCallback m_drillCallback;
  private Object m_legendAreaWordWrapBehavior;
  private int m_nRenderMode = 0;
  private String m_dataLinkTemplate;
  private Map<Integer, String> m_overrideMap = new HashMap<Integer, String>();
  private Map<IdentObj, Image> m_textureImages = new HashMap<IdentObj, Image>();
  private List<IdentObj> m_referenceObjects = new ArrayList<IdentObj>();
  /**
   * Graph object id to display code; an absent id reads as 1.
   */
  private Map<Integer, Integer> m_referenceObjectDisplay = new HashMap<Integer, Integer>();
  /**
   * Counters that number the created objects; they only grow until resetLook sets them back.
   */
  private int m_nReferenceObjects = 0;
  private int m_nAnnotations = 0;
  private int m_nAlerts = 0;
  /**
   * One entry per series, 1 once the series was marked; empty until the first mark and grown on
   * demand.
   */
  private int[] m_highWaterMark = new int[0];
  /**
   * Object ids whose text is marked truncated.
   */
  private Set<Integer> m_truncated = new HashSet<Integer>();
  private int m_nAdditionalBottomAxisMargin = 0;
  private int m_nLeftOffset = 0, m_nRightOffset = 0;
  // time axis state, computed by formatDates
  private int m_nDateFrequency = 2;
  /**
   * Null when no slot is missing or the labels are not all dates.
   */
  private int[] m_missingGroups;
  private Date m_timeAxisStart, m_timeAxisEnd;

  public Perspective(CommonGraph commonGraph)
  {
    m_commonGraph = commonGraph;
    m_selList = new SelList();
    m_EventManager = new TDGEventManager();
    m_Detectiv = new Detectiv(this);
    m_access = new Access(this);
  }

  // ---------------------------------------------------------------- engine state

  public CommonGraph getCommonGraph()
  {
    return m_commonGraph;
  }

  /** The mapping of the virtual space to the device pixels of the current drawing. */
  public VC getVC()
  {
    return m_VC;
  }

  /** The display list of the current picture. */
  public Detectiv getDetectiv()
  {
    return m_Detectiv;
  }

  public Access getAccess()
  {
    return m_access;
  }

  /** The chart of the current graph type, null before the first calc. */
  public JChart_Base getGraphObject()
  {
    return m_chart;
  }

  public int getGraphType()
  {
    return m_nGraphType;
  }

  /** Sets the graph type; the chart is made anew for it at the next calc. */
  public void setGraphType(int type)
  {
    // Only a real change drops the chart; the calc state is reset either way, so setting the same
    // type still forces a new calc.
    if (type != m_nGraphType)
    {
      m_nGraphType = type;
      m_chart = null;
    }
    m_nChartState = CALC_TO_BEGIN;
  }

  public JGraphType getJGraphType()
  {
    return JGraphType.get(m_nGraphType);
  }

  /** The legend of the last calc, null before it. */
  public LegendObj getLegendObj()
  {
    return m_legend;
  }

  /** Where the legend goes; made on first use and kept. */
  public LegendLayout getLegendLayout()
  {
    if (m_legendLayout == null)
      m_legendLayout = new LegendLayout(this);
    return m_legendLayout;
  }

  /** The graphics of the current calc or paint, else of the panel, else of an offscreen image. */
  public Graphics getGraphicsContext()
  {
    // The graphics of the current calc or paint come first, then the panel's if it gives one, last
    // a 1 by 1 offscreen image made once and kept, so fonts can be measured with no panel on
    // screen.
    if (m_graphics != null)
      return m_graphics;
    Graphics g = m_thickPFJ != null ? m_thickPFJ.getGraphics() : null;
    if (g != null)
      return g;
    if (m_scratchGraphics == null)
      m_scratchGraphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics();
    return m_scratchGraphics;
  }

  public FontMetrics getFontMetrics(IdentObj id)
  {
    // A new Font per call; the look's font style is turned into a Java font style by
    // BILabelLayout.
    return getGraphicsContext().getFontMetrics(new Font(getFontName(id), BILabelLayout.getJavaFontStyle(getFontStyle(id)), getFontSize(id)));
  }

  public FontMetricsResolver getFontMetricsResolver()
  {
    return m_fontMetricsResolver;
  }

  public void setFontMetricsResolver(FontMetricsResolver resolver)
  {
    // null restores a fresh default resolver, so the getter never returns null.
    m_fontMetricsResolver = resolver == null ? new FontMetricsResolver() : resolver;
  }

  public Object getFontCache()
  {
    return m_fontCache;
  }

  public Locale getLocale()
  {
    // null means the JVM default, read anew at each call.
    return m_locale != null ? m_locale : Locale.getDefault();
  }

  public void setLocale(Locale locale)
  {
    m_locale = locale;
    // Dates and numbers are formatted in this locale, so the next paint calculates anew.
    m_nChartState = CALC_TO_BEGIN;
  }

  public TimeZone getTimeZone()
  {
    return m_timeZone != null ? m_timeZone : TimeZone.getDefault();
  }

  public void setTimeZone(TimeZone timeZone)
  {
    m_timeZone = timeZone;
    m_nChartState = CALC_TO_BEGIN;
  }

  /** Right-to-left languages. */
  public boolean isBIDILocale()
  {
    String lang = getLocale().getLanguage();
    // Both Hebrew codes are tested, as Locale may report either one.
    return lang.equals("ar") || lang.equals("iw") || lang.equals("he") || lang.equals("fa") || lang.equals("ur");
  }

  /** The axes are mirrored when bidirectional display is on in a right-to-left locale. */
  public boolean isAxisFlipped()
  {
    return getBiDirectional() && isBIDILocale();
  }

  /** The graph's message bundle in the graph's locale, null if it cannot be found. */
  public ResourceBundle getResourceBundle()
  {
    try
    {
      // Looked up at each call in the current locale; getBundle tries the parent locales before it
      // fails.
      return ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle", getLocale());
    }
    catch (MissingResourceException e)
    {
      return null;
    }
  }

  /** A message of the bundle (the graph's bundle when none is given); the key when it is missing. */
  public String getIntlString(String key, Object bundle)
  {
    // A bundle argument that is not a ResourceBundle, null included, falls back to the graph's own
    // bundle.
    ResourceBundle rb = bundle instanceof ResourceBundle ? (ResourceBundle)bundle : getResourceBundle();
    try
    {
      return rb == null ? key : rb.getString(key);
    }
    catch (MissingResourceException e)
    {
      return key;
    }
  }

  public ErrorHandler getErrorHandler()
  {
    return m_commonGraph.getErrorHandler();
  }

  // ---------------------------------------------------------------- callbacks

  /** The data grid the engine draws: rows are series, columns groups. */
  public DataCallback getDataGridCallback()
  {
    return m_dataGridCallback;
  }

  public void setDataGridCallback(DataCallback callback)
  {
    m_dataGridCallback = callback;
    m_nChartState = CALC_TO_BEGIN;
  }

  /** The tooltip texts of the graph; made for the graph on first use unless one was set. */
  public ToolTipTextCallback getToolTipCallBack()
  {
    // Made only when a graph is attached; it reuses the number format callback when that is a
    // GraphNumberFormatCallback, so tooltip numbers are formatted by that same callback.
    if (m_toolTipCallBack == null && m_commonGraph != null)
      m_toolTipCallBack = new ToolTipTextCallback(m_commonGraph,
          m_numberFormatCallBack instanceof GraphNumberFormatCallback ? (GraphNumberFormatCallback)m_numberFormatCallBack
                                                                       : new GraphNumberFormatCallback(m_commonGraph));
    return m_toolTipCallBack;
  }

  public void setToolTipCallBack(ToolTipTextCallback callback)
  {
    m_toolTipCallBack = callback;
  }

  public NumberFormatCallBack getNumberFormatCallBack()
  {
    return m_numberFormatCallBack;
  }

  public void setNumberFormatCallBack(NumberFormatCallBack callback)
  {
    m_numberFormatCallBack = callback;
    m_nChartState = CALC_TO_BEGIN;
  }

  /** Whether the numbers are formatted by a callback instead of the format presets. */
  public boolean isNumberFormatCallBack()
  {
    return m_numberFormatCallBack != null;
  }

  public CustomMarkerTextCallback getCustomMarkerTextCallback()
  {
    return m_customMarkerTextCallback;
  }

  /** The data text of an object as the custom marker text callback makes it, if one is set. */
  public String getCustomDataText(String text, IdentObj id)
  {
    return m_customMarkerTextCallback == null ? text : m_customMarkerTextCallback.getMarkerText(text, id);
  }

  /** The drill callback; without one set, drilling is off and the drill label is the drill text's. */
  public DrillCallback getDrillCallback()
  {
    // Made once and kept; after setDrillCallback(null) the next call makes a new one.
    if (m_drillCallback == null)
      m_drillCallback = new DrillCallback()
        {
          public boolean isDrillingEnabled()
          {
            return false;
          }

          public String getDrillUpLabel(int objectID)
          {
            return getTextString(getDrillText());
          }
        };
    return m_drillCallback;
  }

  public void setDrillCallback(DrillCallback callback)
  {
    m_drillCallback = callback;
  }

  // ---------------------------------------------------------------- graph type tests

  private boolean isType(int... types)
  {
    for (int t : types)
      if (t == m_nGraphType)
        return true;
    return false;
  }

  public boolean isChartPieType()
  {
    return getJGraphType().isPieType();
  }

  public boolean isChartBubble()
  {
    return getJGraphType().isBubble();
  }

  public boolean isChartOrientHorz()
  {
    return getJGraphType().isOrientHorz();
  }

  /** Bar, line and area graphs (2D). */
  public boolean isChartBLAType()
  {
    // Unlike isIrregularTimeAxisGraphTypeNoLog, the horizontal types of 15 to 54 count here too.
    return (m_nGraphType >= 15 && m_nGraphType <= 54) || isType(69, 96, 98);
  }

  public boolean isChartScatter()
  {
    return isType(61, 62, 73, 74, 75);
  }

  public boolean isChartStockType()
  {
    return isType(63, 64, 70, 71, 72, 79, 80, 81, 82, 83, 84, 88, 90, 92);
  }

  public boolean isChartFunnelType()
  {
    return m_nGraphType == 100;
  }

  public boolean isFunnel()
  {
    return isChartFunnelType();
  }

  public boolean isBoxPlotType()
  {
    return isType(101, 102);
  }

  /** Data columns that make one group (the values of one stock marker, one scatter point, ...). */
  public int getNumColumnsInGroup()
  {
    // Types not listed take one column per group; e.g. type 71 uses 5 columns, so 10 data columns
    // make 2 groups.
    if (isType(61, 62, 65, 66, 72, 73, 74, 75, 99))
      return 2;
    if (isType(63, 64, 76, 77, 78, 82, 84, 89, 91))
      return 3;
    if (isType(70, 79, 80, 81, 88, 90, 92))
      return 4;
    if (isType(71, 83, 101))
      return 5;
    if (isType(102))
      return 7;
    return 1;
  }

  public boolean isX1AxisPresent()
  {
    // A graph whose axes include O1 has no X1 axis here; pies and funnels have none either.
    return !getJGraphType().getAxisDescriptor().hasO1() && !isChartPieType() && !isChartFunnelType();
  }

  public boolean isY2AxisPresent()
  {
    return getJGraphType().getAxisDescriptor().hasY2();
  }

  // ---------------------------------------------------------------- time axis

  public int getTimeAxisType()
  {
    return ((Integer)globalValue(Attr.TimeAxisType)).intValue();
  }

  public void setTimeAxisType(int type)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.TimeAxisType, Integer.valueOf(type));
  }

  /** Graph types that can have an irregular time axis: 2D bar, line and area graphs. */
  public boolean isIrregularTimeAxisGraphTypeNoLog(int type)
  {
    // Only the vertical types of 15 to 54; horizontal ones have no irregular time axis.
    return type >= 15 && type <= 54 && !JGraphType.get(type).isOrientHorz();
  }

  public boolean isMixedFreqTimeAxisGraphTypeNoLog(int type)
  {
    return isIrregularTimeAxisGraphTypeNoLog(type);
  }

  private boolean hasTimeAxisType()
  {
    return isIrregularTimeAxisGraphTypeNoLog(m_nGraphType);
  }

  /** A regular time axis (time axis type 4, or 0 when the group labels are dates). */
  public boolean isTimeAxis()
  {
    int tat = getTimeAxisType();
    // Type 0 makes a time axis only when every group label is a Date.
    return hasTimeAxisType() && (tat == 4 || (tat == 0 && groupDates() != null));
  }

  public boolean isIrregularTimeAxis()
  {
    return hasTimeAxisType() && getTimeAxisType() == 2;
  }

  public boolean isMixedFreqTimeAxis()
  {
    return hasTimeAxisType() && getTimeAxisType() == 3;
  }

  /** The continuous variants of the irregular and mixed frequency time axes (types 5 and 6). */
  public boolean isContinuousTimeAxis()
  {
    int tat = getTimeAxisType();
    return hasTimeAxisType() && (tat == 5 || tat == 6);
  }

  /** The group labels as dates, null unless every group label is a date. */
  private List<Date> groupDates()
  {
    List<Date> dates = new ArrayList<Date>();
    // One non-Date label is enough to give null; no labels at all also give null.
    for (Object o : m_groupLabels)
    {
      if (!(o instanceof Date))
        return null;
      dates.add((Date)o);
    }
    return dates.isEmpty() ? null : dates;
  }

  /**
   * Works out the time axis from the group dates: the date frequency (0 year, 1 month, 2 day,
   * 4 hour, 5 minute, 6 second, 7 quarter) from the smallest step between two groups, the
   * first and last date, the missing groups (the slots of a regular axis that no group fills,
   * counted over the whole axis), and the date labels of the O1 axis when its label callback
   * is a DateGroupLabels.
   */
  public void formatDates()
  {
    List<Date> dates = groupDates();
    // Cleared first so the missing groups of an earlier calc never survive, also when the labels
    // are no longer all dates.
    m_missingGroups = null;
    if (dates == null)
    {
      m_timeAxisStart = m_timeAxisEnd = null;
      return;
    }
    // The range ends are the first and last labels in their given order; the order is not checked.
    m_timeAxisStart = dates.get(0);
    m_timeAxisEnd = dates.get(dates.size() - 1);
    // With a single date the loop does not run and minStep stays Long.MAX_VALUE, which selects
    // frequency 0 (year).
    long minStep = Long.MAX_VALUE;
    for (int i = 1; i < dates.size(); i++)
      minStep = Math.min(minStep, Math.abs(dates.get(i).getTime() - dates.get(i - 1).getTime()));
    long day = 24L * 3600 * 1000;
    // Steps are bucketed low so the shortest span of a unit still counts as that unit: a 28-day
    // step (February) is monthly, a 90-day step (January to March) quarterly. Frequency 3 is never
    // chosen here.
    if (minStep >= 365 * day)
      m_nDateFrequency = 0;
    else if (minStep >= 89 * day)
      m_nDateFrequency = 7;
    else if (minStep >= 28 * day)
      m_nDateFrequency = 1;
    else if (minStep >= day)
      m_nDateFrequency = 2;
    else if (minStep >= 3600 * 1000L)
      m_nDateFrequency = 4;
    else if (minStep >= 60 * 1000L)
      m_nDateFrequency = 5;
    else
      m_nDateFrequency = 6;
    // Each step of n periods leaves n - 1 empty slots. E.g. monthly dates January, February, May:
    // steps of 1 and 3 periods fill slots 0, 1 and 4, so slots 2 and 3 are missing.
    List<Integer> missing = new ArrayList<Integer>();
    int slot = 0;
    for (int i = 1; i < dates.size(); i++)
    {
      // At least 1, so duplicate or out-of-order dates still advance the slot by one and add no
      // missing slots.
      int periods = Math.max(1, periodsBetween(dates.get(i - 1), dates.get(i)));
      for (int k = 1; k < periods; k++)
        missing.add(Integer.valueOf(slot + k));
      slot += periods;
    }
    // Left null, not an empty array, when no slot is missing.
    if (!missing.isEmpty())
    {
      m_missingGroups = new int[missing.size()];
      for (int i = 0; i < m_missingGroups.length; i++)
        m_missingGroups[i] = missing.get(i).intValue();
    }
    // Only a DateGroupLabels callback receives the levels; any other O1 label callback keeps its
    // own labels.
    if (m_O1LabelCallback instanceof DateGroupLabels)
      ((DateGroupLabels)m_O1LabelCallback).setLevels(dateLabels(dates));
  }

  /** Level 0: each date at the frequency; level 1: its year, month or day where level 0 lacks it. */
  private List[] dateLabels(List<Date> dates)
  {
    // element and format of level 0, and of level 1 (element -1: no level 1)
    int e0, e1 = -1;
    String f0, f1 = null;
    // Hour, minute and second frequencies share the default case; only the second frequency shows
    // seconds. The year frequency has no second level.
    switch (m_nDateFrequency)
    {
      case 0: e0 = 0; f0 = "YYYY"; break;
      case 7: e0 = 4; f0 = "Q"; e1 = 0; f1 = "YYYY"; break;
      case 1: e0 = 1; f0 = "Mon"; e1 = 0; f1 = "YYYY"; break;
      case 2: e0 = 2; f0 = "DD"; e1 = 1; f1 = "Mon YYYY"; break;
      default: e0 = 3; f0 = m_nDateFrequency == 6 ? "HH24:MI:SS" : "HH24:MI"; e1 = 2; f1 = "Mon DD"; break;
    }
    List<String> level0 = new ArrayList<String>(), level1 = new ArrayList<String>();
    for (Date d : dates)
    {
      level0.add(formatDate(d, e0, f0));
      if (e1 >= 0)
        level1.add(formatDate(d, e1, f1));
    }
    // One level when there is no second element, else two lists of equal length, one entry per
    // date.
    return e1 >= 0 ? new List[] {level0, level1} : new List[] {level0};
  }

  /** Whole periods of the date frequency from one date to the next. */
  private int periodsBetween(Date d1, Date d2)
  {
    // Both calendars use the graph's time zone and locale, so month and year boundaries fall where
    // the labels show them.
    Calendar c1 = Calendar.getInstance(getTimeZone(), getLocale());
    Calendar c2 = Calendar.getInstance(getTimeZone(), getLocale());
    c1.setTime(d1);
    c2.setTime(d2);
    // Calendar months apart, ignoring the day: January 31 to February 1 counts as one month.
    int months = (c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR)) * 12 + c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
    long millis = d2.getTime() - d1.getTime();
    switch (m_nDateFrequency)
    {
      // Years and quarters truncate the month count: 11 months give 0 years, 5 months give 1
      // quarter.
      case 0: return months / 12;
      case 7: return months / 3;
      case 1: return months;
      // Rounded, not truncated, so a step of 23 or 25 hours across a daylight saving change still
      // counts as one day.
      case 2: return (int)Math.round(millis / (24.0 * 3600 * 1000));
      case 4: return (int)Math.round(millis / (3600.0 * 1000));
      case 5: return (int)Math.round(millis / (60.0 * 1000));
      default: return (int)Math.round(millis / 1000.0);
    }
  }

  public int getDateFrequency()
  {
    return m_nDateFrequency;
  }

  /** Slots of the time axis that no group fills (see formatDates), null when there are none. */
  public int[] getMissingGroups()
  {
    return m_missingGroups;
  }

  public String getStartDateOfTimeAxis()
  {
    // Milliseconds since the epoch as text; empty when formatDates found no dates.
    return m_timeAxisStart == null ? "" : String.valueOf(m_timeAxisStart.getTime());
  }

  public String getEndDateOfTimeAxis()
  {
    return m_timeAxisEnd == null ? "" : String.valueOf(m_timeAxisEnd.getTime());
  }

  /** Device x of the start of the time axis (the left edge of the plot frame). */
  public String getStartPixelTimeAxis()
  {
    // The frame is kept in virtual coordinates; the VC turns it into device pixels of the current
    // drawing.
    Rectangle r = m_VC.virtToDest(getFrameRect(false));
    return String.valueOf(r.x);
  }

  public String getEndPixelTimeAxis()
  {
    Rectangle r = m_VC.virtToDest(getFrameRect(false));
    return String.valueOf(r.x + r.width);
  }

  /** The order of day, month and year in the locale's short date, e.g. "MDY". */
  public String getDMYOrder(Locale locale)
  {
    // A null locale means the default one. A format that is not a SimpleDateFormat has no pattern
    // to read, so month/day/year is assumed.
    DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale == null ? Locale.getDefault() : locale);
    String pattern = df instanceof SimpleDateFormat ? ((SimpleDateFormat)df).toPattern() : "M/d/y";
    StringBuilder order = new StringBuilder();
    for (char c : pattern.toCharArray())
    {
      // Only d, M and y count, each at its first place; e.g. "dd.MM.yy" gives "DMY" and "M/d/yy"
      // gives "MDY".
      char u = c == 'd' ? 'D' : (c == 'M' ? 'M' : (c == 'y' ? 'Y' : 0));
      if (u != 0 && order.indexOf(String.valueOf(u)) < 0)
        order.append(u);
    }
    return order.toString();
  }

  public boolean isDayMonth(String dmyOrder)
  {
    // A letter missing from the order has index -1, so it counts as coming first.
    return dmyOrder.indexOf('D') < dmyOrder.indexOf('M');
  }

  public boolean isYearLast(String dmyOrder)
  {
    return dmyOrder.endsWith("Y");
  }

  /** Adds the AM/PM marker to a time format: before the time in Chinese, Japanese and Korean. */
  public String combineCJKAMPMTime(String timeFormat, String ampm)
  {
    String lang = getLocale().getLanguage();
    if (lang.equals("zh") || lang.equals("ja") || lang.equals("ko"))
      return ampm + " " + timeFormat;
    return timeFormat + " " + ampm;
  }

  public String getPercentSign()
  {
    return String.valueOf(DecimalFormatSymbols.getInstance(getLocale()).getPercent());
  }

  public String formatDate(Date date, int element, Object format)
  {
    return formatDate(date, element, String.valueOf(format));
  }

  /**
   * Formats one element of a date (0 year, 1 month, 2 day, 3 time, 4 quarter) with the time
   * axis format tokens: YYYY YY, Month Mon MM, DD DDTC (day with the CJK day sign) Day Dy,
   * HH HH24 MI SS AM, Q.
   */
  public String formatDate(Date date, int element, String format)
  {
    Calendar cal = Calendar.getInstance(getTimeZone(), getLocale());
    cal.setTime(date);
    if (element == 4)
      return format.replace("Q", "Q" + (cal.get(Calendar.MONTH) / 3 + 1));
    // Order matters because the first matching token wins: HH24 precedes HH, YYYY precedes YY,
    // Month precedes Mon, and DDTC precedes DD. HH maps to the 12-hour field, HH24 to the 24-hour
    // one.
    String[][] tokens = {{"HH24", "HH"}, {"HH", "hh"}, {"MI", "mm"}, {"SS", "ss"}, {"AM", "a"},
        {"YYYY", "yyyy"}, {"YY", "yy"}, {"Month", "MMMM"}, {"Mon", "MMM"}, {"MM", "MM"},
        {"DDTC", "d'" + cjkDaySign() + "'"}, {"DD", "dd"}, {"Day", "EEEE"}, {"Dy", "EEE"}};
    StringBuilder pattern = new StringBuilder();
    int i = 0;
    outer:
    while (i < format.length())
    {
      for (String[] t : tokens)
      {
        if (format.startsWith(t[0], i))
        {
          pattern.append(t[1]);
          i += t[0].length();
          continue outer;
        }
      }
      // Letters outside the tokens are quoted so SimpleDateFormat prints them as they are instead
      // of reading them as pattern letters; other characters pass through unquoted.
      char c = format.charAt(i++);
      pattern.append(Character.isLetter(c) ? "'" + c + "'" : String.valueOf(c));
    }
    SimpleDateFormat sdf = new SimpleDateFormat(pattern.toString(), getLocale());
    // Set on the formatter as well; otherwise SimpleDateFormat would use the default time zone
    // while the Calendar above used the graph's.
    sdf.setTimeZone(getTimeZone());
    return sdf.format(date);
  }

  private String cjkDaySign()
  {
    // Korean has its own day sign; every other locale gets the same other sign.
    return getLocale().getLanguage().equals("ko") ? "\uc77c" : "\u65e5";
  }

  // ---------------------------------------------------------------- layout hooks

  /**
   * A margin in device pixels for the current device size: as given at the default image size
   * (400 by 300) or larger, proportionally less on smaller images.
   */
  public int updateMargin(int margin, boolean vertical)
  {
    Rectangle d = m_VC.getDestCoords();
    // Scales down only: a margin of 10 on a 200-pixel-wide image gives 5; on an 800-pixel-wide one
    // it stays 10.
    double scale = vertical ? d.height / 300.0 : d.width / 400.0;
    return (int)Math.round(margin * Math.min(1.0, scale));
  }

  public void setAdditionalBottomAxisMargin(int margin)
  {
    m_nAdditionalBottomAxisMargin = margin;
  }

  /** Extra virtual space below the bottom axis that the layout asked for. */
  public int getAdditionalBottomAxisMargin()
  {
    return m_nAdditionalBottomAxisMargin;
  }

  /** Virtual space the O1 labels need beyond the left and right ends of the axis. */
  public void setLeftRightOffsets(int left, int right)
  {
    m_nLeftOffset = left;
    m_nRightOffset = right;
  }

  public int getLeftOffset()
  {
    return m_nLeftOffset;
  }

  public int getRightOffset()
  {
    return m_nRightOffset;
  }

  /** The first series in view: the series scroll offset while the series scroll. */
  public int getEffectiveSeriesOffset()
  {
    // With no viewable series count set (0) the series do not scroll, so the first series in view
    // is 0.
    return getViewableSeries() > 0 ? getScrollOffsetSeries() : 0;
  }

  /** The labels skipped between two shown labels on a level of nested O1 labels. */
  public int getNestedSkipCount(int level)
  {
    // The level goes in the misc id place of the label ident.
    return getSkipCount(new IdentObj(270, -3, -3, -3, level));
  }

  /** Virtual height of the separator below the title (custom layout bit 2). */
  public int getTitleSeparatorYAdjustment()
  {
    // Two device pixels scaled by updateMargin, then turned into virtual units; e.g. on a
    // 150-pixel-high image the separator is 1 pixel high.
    return (getCustomLayout() & 2) != 0 ? m_VC.destToVirtHeight(updateMargin(TITLE_SEPARATOR_HEIGHT, true)) : 0;
  }

  /** Vertical shift of a title: the subtitle moves below the title separator. */
  public int getTitleAdjustment(IdentObj titleID)
  {
    // Only object id 4 is shifted; every other title, and null, gets 0.
    return titleID != null && titleID.getObjectID() == 4 ? -getTitleSeparatorYAdjustment() : 0;
  }

  public Rectangle getLegendRect()
  {
    return getRect(getLegendArea());
  }

  /**
   * The plot frame in virtual coordinates (the pie frame for pies). Both forms give the frame
   * as laid out; the charts drawn here have no depth to adjust it by.
   */
  public Rectangle getFrameRect(boolean adjusted)
  {
    return getRect(isChartPieType() ? getPieFrame() : getFrame());
  }

  /** Whether the legend has a section besides the series: shown reference object labels. */
  public boolean isLegendMultiSection()
  {
    // One reference object whose legend text is displayed is enough.
    for (IdentObj ro : m_referenceObjects)
      if (getDisplay(getReferenceLegendText(ro)))
        return true;
    return false;
  }

  public Object getLegendAreaWordWrapBehavior()
  {
    return m_legendAreaWordWrapBehavior;
  }

  /** 0 for the usual rendering, 2 for compact rendering with small margins. */
  public int getRenderMode()
  {
    return m_nRenderMode;
  }

  public RangeSlider getHorzPosRS()
  {
    return m_horzPosRS;
  }

  public void setHorzPosRS(RangeSlider rs)
  {
    m_horzPosRS = rs;
  }

  public RangeSlider getVertPosRS()
  {
    return m_vertPosRS;
  }

  public void setVertPosRS(RangeSlider rs)
  {
    m_vertPosRS = rs;
  }

  /** The slider of the horizontal (ordinal or X) axis. */
  public RangeSlider getHorzRangeSlider()
  {
    return m_horzPosRS;
  }

  public RangeSlider getY1RangeSlider()
  {
    return m_y1RangeSlider;
  }

  public RangeSlider getY2RangeSlider()
  {
    return m_y2RangeSlider;
  }

  // ---------------------------------------------------------------- truncation

  public void setTitleTruncated(boolean truncated, int objectID)
  {
    // The flag is kept per object id, so every object sharing an id shares one flag.
    if (truncated)
      m_truncated.add(Integer.valueOf(objectID));
    else
      m_truncated.remove(Integer.valueOf(objectID));
  }

  public boolean isTitleTruncated(int objectID)
  {
    return m_truncated.contains(Integer.valueOf(objectID));
  }

  public void setAxisTitleTruncated(boolean truncated, int axis, IdentObj title)
  {
    // The axis is not used: the flag is keyed by the title's object id alone.
    setTitleTruncated(truncated, title.getObjectID());
  }

  public boolean isAxisTitleTruncated(int objectID)
  {
    return isTitleTruncated(objectID);
  }

  /** Slice labels are truncated (the pie gives the slice label ident, or null when they are not). */
  public void setSliceLabelsTruncated(boolean truncated, Object id)
  {
    // Without an ident the flag goes to object 295, the id isSliceLabelsTruncated reads.
    setTitleTruncated(truncated, id instanceof IdentObj ? ((IdentObj)id).getObjectID() : 295);
  }

  public boolean isSliceLabelsTruncated()
  {
    return isTitleTruncated(295);
  }

  public boolean isLegendLabelsTruncated()
  {
    return isTitleTruncated(getLegendText().getObjectID());
  }

  public boolean isO1LabelsTruncated()
  {
    return isTitleTruncated(getO1Label().getObjectID());
  }

  // ---------------------------------------------------------------- selection

  /** The selected object, null when nothing is selected. */
  public IdentObj getSelectionID()
  {
    return m_selList.isEmpty() ? null : m_selList.get(0);
  }

  /** Selects one object (null selects nothing); the look setters without ident write to it. */
  public void setSelection(IdentObj id)
  {
    // Replaces the whole selection, so at most one object is selected through here.
    m_selList.removeAllElements();
    if (id != null)
      m_selList.add(id);
    // Repaints only when there is a panel and repaints are on.
    if (m_thickPFJ != null && m_repaints)
      m_thickPFJ.repaint();
  }

  public void setNoSelection()
  {
    setSelection(null);
  }

  // ---------------------------------------------------------------- created objects

  /** A new reference object; its id is the count of those made before, so it stays unique. */
  public IdentObj createReferenceObject()
  {
    // Post-increment: ids run 0, 1, 2 ...; destroying one does not lower the counter, so until
    // resetLook a new object never takes a removed one's id.
    IdentObj id = new IdentObj(REFERENCE_OBJECT_ID, -3, -3, -3, m_nReferenceObjects++);
    m_referenceObjects.add(id);
    m_nChartState = CALC_TO_BEGIN;
    return id;
  }

  /** Forgets a reference object: it is no longer drawn nor listed. */
  public void destroyReferenceObject(IdentObj referenceObject)
  {
    // Removal goes by IdentObj equality; the look values stored for the object are not removed
    // here.
    m_referenceObjects.remove(referenceObject);
    m_nChartState = CALC_TO_BEGIN;
  }

  /**
   * Forgets every setting made on the engine (all look maps) and the objects it made
   * (reference objects, annotations, alerts) and the selection, so the defaults apply again.
   */
  public void resetLook()
  {
    // Defaults first, then the engine's own lists and counters, so created ids start again at 0
    // and alerts at 1.
    restoreDefaults();
    m_referenceObjects.clear();
    m_referenceObjectDisplay.clear();
    m_nReferenceObjects = 0;
    m_nAnnotations = 0;
    m_nAlerts = 0;
    m_highWaterMark = new int[0];
    m_textureImages.clear();
    m_selList.removeAllElements();
    m_nChartState = CALC_TO_BEGIN;
    if (m_thickPFJ != null && m_repaints)
      m_thickPFJ.repaint();
  }

  /** The reference objects made so far, in order. */
  public ArrayList getReferenceObjectList()
  {
    // A copy: changing it does not change the engine's list.
    return new ArrayList<IdentObj>(m_referenceObjects);
  }

  /** The text of a reference object in the legend. */
  public IdentObj getReferenceLegendText(IdentObj referenceObject)
  {
    // The legend text takes the reference object's misc id, so each reference object has a text of
    // its own.
    return new IdentObj(REFERENCE_LEGEND_TEXT_ID, -3, -3, -3, referenceObject.getMiscID());
  }

  /** Where the default style of the index-th reference object is kept. */
  public IdentObj getReferenceObjectDefault(int index)
  {
    // Stack id 1 keeps these defaults apart from the reference objects themselves (stack -3),
    // which share the object and misc ids.
    return new IdentObj(REFERENCE_OBJECT_ID, -3, -3, 1, index);
  }

  /**
   * The graph object (axis or data object id) that reference objects are associated with,
   * when one of them is associated with the given object id; -1 otherwise.
   */
  public int getReferenceObjectGraphID(int objectID)
  {
    // The result is objectID itself when any reference object is associated with it, else -1.
    for (IdentObj ro : m_referenceObjects)
      if (getReferenceAssociation(ro) == objectID)
        return objectID;
    return -1;
  }

  /** How the reference objects of a graph object show: 0 never, 1 always, 2 on mouse over. */
  public int getReferenceObjectDisplay(int graphID)
  {
    Integer display = m_referenceObjectDisplay.get(Integer.valueOf(graphID));
    // A graph object with no setting shows its reference objects always (1).
    return display == null ? 1 : display.intValue();
  }

  public void setReferenceObjectDisplay(int graphID, int display)
  {
    m_referenceObjectDisplay.put(Integer.valueOf(graphID), Integer.valueOf(display));
    m_nChartState = CALC_TO_BEGIN;
  }

  public IdentObj createAnnotation(int series, int group)
  {
    m_nChartState = CALC_TO_BEGIN;
    // Numbered from 0; each annotation gets its own misc id, even on the same series and group.
    return new IdentObj(ANNOTATION_ID, series, group, -3, m_nAnnotations++);
  }

  /** The box drawn around an annotation. */
  public IdentObj getAnnotationBox(IdentObj annotation)
  {
    // The box keeps the annotation's series, group and misc id, so each annotation's box has its
    // own look.
    return new IdentObj(ANNOTATION_BOX_ID, annotation.getSeriesID(), annotation.getGroupID(), -3, annotation.getMiscID());
  }

  /** The look all annotation boxes share. */
  public IdentObj getAnnotationBoxDefault()
  {
    return new IdentObj(ANNOTATION_BOX_ID);
  }

  /** A new alert at the given X and Y; alerts are numbered from 1. */
  public IdentObj createAlert(Object xValue, Object yValue)
  {
    // Pre-increment: the first alert has misc id 1.
    IdentObj id = new IdentObj(ALERT_ID, -3, -3, -3, ++m_nAlerts);
    setAlertXValue(id, xValue);
    if (yValue != null)
      setAlertYValue(id, yValue instanceof Number ? Double.valueOf(((Number)yValue).doubleValue())
                                                  : Double.valueOf(String.valueOf(yValue)));
    return id;
  }

  public IdentObj getTimeSelector()
  {
    return new IdentObj(TIME_SELECTOR_ID);
  }

  public IdentObj getParetoLineRiser()
  {
    return new IdentObj(258, -3, -3, -3, PARETO_MISC_ID);
  }

  public IdentObj getParetoLineMarker()
  {
    return new IdentObj(259, -3, -3, -3, PARETO_MISC_ID);
  }

  /**
   * The threshold whose range holds the group's value (the sum of its series), -1 when none
   * does.
   */
  public int getThresholdId(int group)
  {
    // Values that are not OK are left out; a group with none sums to 0.
    double sum = 0;
    for (int s = 0; s < m_access.getNumSeries(); s++)
    {
      DatumObj d = m_access.getDataValue(s, group);
      if (d.m_bOK)
        sum += d.m_fValue;
    }
    // Thresholds are tried in index order with inclusive bounds, so the lower index wins where
    // ranges touch: with ranges 0 to 10 and 10 to 20, a sum of 10 gives threshold 0.
    for (int i = 0; i < getThresholdCount(); i++)
    {
      IdentObj id = getThreshold(i);
      if (sum >= getThresholdMinValue(id) && sum <= getThresholdMaxValue(id))
        return i;
    }
    return -1;
  }

  public String getThresholdText(int threshold)
  {
    return getTextString(getThreshold(threshold));
  }

  // ---------------------------------------------------------------- series

  /** Marks a series as changed by the caller: its entry in the high water mark becomes 1. */
  public void setHighWaterMark(int series)
  {
    // Negative series are ignored.
    if (series < 0)
      return;
    // Grows to exactly series + 1 entries; the new ones are 0. E.g. marking series 5 on an empty
    // mark gives {0, 0, 0, 0, 0, 1}.
    if (series >= m_highWaterMark.length)
    {
      int[] grown = new int[series + 1];
      System.arraycopy(m_highWaterMark, 0, grown, 0, m_highWaterMark.length);
      m_highWaterMark = grown;
    }
    m_highWaterMark[series] = 1;
  }

  public int[] getHighWaterMark()
  {
    return m_highWaterMark;
  }

  public void setSeriesGradientEffect(int series, int effect)
  {
    // Grows to exactly series + 1 entries; the series in between get effect 0.
    if (series >= m_seriesGradientEffect.length)
    {
      int[] grown = new int[series + 1];
      System.arraycopy(m_seriesGradientEffect, 0, grown, 0, m_seriesGradientEffect.length);
      m_seriesGradientEffect = grown;
    }
    m_seriesGradientEffect[series] = effect;
    m_nChartState = CALC_TO_BEGIN;
  }

  /** The gradient effect of a series (0 none), looping like the series styles. */
  public int getSeriesGradientEffect(int series)
  {
    // Series past the end loop over the array: with 3 effects, series 4 takes entry 1.
    return m_seriesGradientEffect.length == 0 ? 0 : m_seriesGradientEffect[series % m_seriesGradientEffect.length];
  }

  /** Gives the series from first to last the preset marker shapes in turn. */
  public void loopMarkerShapes(int first, int last)
  {
    // The shape goes by series index, not by place in the range, so a series gets the same shape
    // whatever range is looped; e.g. series 7 takes entry 1, shape 2.
    for (int s = first; s <= last; s++)
      setMarkerShape(getSeries(s), LOOP_MARKER_SHAPES[s % LOOP_MARKER_SHAPES.length]);
  }

  public void removeMarkerShapes(int first, int last)
  {
    removeSeriesAttr(first, last, Attr.MarkerShape);
  }

  public void removeLineWidths(int first, int last)
  {
    removeSeriesAttr(first, last, Attr.LineWidth);
  }

  public void removeSeriesColors(int first, int last)
  {
    removeSeriesAttr(first, last, Attr.FillColor);
  }

  private void removeSeriesAttr(int first, int last, Attr attr)
  {
    for (int s = first; s <= last; s++)
      removeFromLook2(getSeries(s), attr);
    // The calc state is reset once, after the whole range.
    m_nChartState = CALC_TO_BEGIN;
  }

  /** Marker shapes whose drawing is replaced by a custom path (shape id to path). */
  public Map<Integer, String> getOverrideMap()
  {
    return m_overrideMap;
  }

  /** With hide-and-show behavior 2 a hidden series keeps its place in the scale. */
  public boolean isNoRescaleHiddenSeries(int series)
  {
    return getSeriesVisibility(series) == 1;
  }

  public boolean getDisplayInLegend(int series)
  {
    return ((Boolean)lookValue(getSeries(series), Attr.DisplayInLegend)).booleanValue();
  }

  public void setDisplayInLegend(boolean display, int series)
  {
    putToLookAndRepaint(getSeries(series), Attr.DisplayInLegend, Boolean.valueOf(display));
  }

  public int getSeriesVisibility(int series)
  {
    return ((Integer)lookValue(getSeries(series), Attr.SeriesVisibility)).intValue();
  }

  public Object getSeriesVisibilityObj(int series)
  {
    return lookObj(getSeries(series), Attr.SeriesVisibility);
  }

  public void setSeriesVisibility(int series, int visibility)
  {
    putToLookAndRepaint(getSeries(series), Attr.SeriesVisibility, Integer.valueOf(visibility));
  }

  private IdentObj defaultMarkerID(GraphConstants.Markers marker)
  {
    // The marker's ordinal goes in the misc id place with every other id -3, so reordering
    // GraphConstants.Markers changes which stored color a marker reads.
    return new IdentObj(-3, -3, -3, -3, marker.ordinal());
  }

  /** The color of the first, last, high or low marker. */
  public Color getDefaultMarkerColor(GraphConstants.Markers marker)
  {
    return (Color)lookValue(defaultMarkerID(marker), Attr.DefaultMarkerColor);
  }

  public Object getDefaultMarkerColor(GraphConstants.Markers marker, boolean useDefault)
  {
    return getFromLook(defaultMarkerID(marker), Attr.DefaultMarkerColor, useDefault);
  }

  public void setDefaultMarkerColor(GraphConstants.Markers marker, Color color)
  {
    putToLookAndRepaint(defaultMarkerID(marker), Attr.DefaultMarkerColor, color);
  }

  /** Which special markers (first, last, high, low ...) the lines show. */
  public EnumSet<GraphConstants.Markers> getDefaultMarkers()
  {
    return (EnumSet<GraphConstants.Markers>)getFromLookSimple(s_identObjGlobal, Attr.Markers_2);
  }

  public void setDefaultMarkers(EnumSet<GraphConstants.Markers> markers)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.Markers_2, markers);
  }

  // ---------------------------------------------------------------- colors

  /**
   * The fill color stored for the object; else the text color for a text (its fill is the color
   * of its characters); else, for an object of a series, the series' preset color; else the
   * default of its kind (background, annotation box, threshold) or the fill default. Texts and thresholds
   * (whose ident carries a label's or threshold's index in the series place) take only what is
   * stored for themselves or their kind, not a series' color; nor does an annotation's box.
   */
  public Object getFillColorObj(IdentObj id, boolean useDefault)
  {
    Object obj;
    // Texts and object 517 look only at their own ident and then their bare object id, not at the
    // series and group levels getFromLook searches.
    if (TEXT_OBJECTS.contains(Integer.valueOf(id.getObjectID())) || id.getObjectID() == 517)
    {
      obj = getFromLook2(id, Attr.FillColor);
      if (obj == null)
        obj = getFromLook2(new IdentObj(id.getObjectID()), Attr.FillColor);
    }
    else
      obj = getFromLook(id, Attr.FillColor, false);
    // Without default this returns the stored value or null.
    if (obj != null || !useDefault)
      return obj;
    if (id.getObjectID() == 514)
      return getFromLookSimple(s_identObjGlobal, Attr.ToolTipFontColor);
    if (TEXT_OBJECTS.contains(Integer.valueOf(id.getObjectID())))
      return getFromLookSimple(s_identObjGlobal, Attr.TextFillColor);
    // The effective series index loops over the preset series colors, so any series index finds
    // one.
    if (!id.isSERIES_NA() && id.getSeriesID() >= 0 && id.getObjectID() != 517 && id.getObjectID() != ANNOTATION_BOX_ID)
    {
      int s = getEffectiveSeriesIndex(id.getSeriesID());
      return getFromLookSimple(s_identObjGlobal, Attr.SeriesFillColor[s % Attr.SeriesFillColor.length]);
    }
    switch (id.getObjectID())
    {
      case 1:
        return getFromLookSimple(s_identObjGlobal, Attr.BackgroundFillColor);
      case ANNOTATION_BOX_ID:
        return getFromLookSimple(s_identObjGlobal, Attr.AnnotationFillColor);
      case 517:
        return getFromLookSimple(s_identObjGlobal, Attr.ThresholdDefaultColor);
      default:
        // Any other object takes the ordinary search with defaults.
        return getFromLook(id, Attr.FillColor);
    }
  }

  public Color getFillColor(IdentObj id)
  {
    return (Color)getFillColorObj(id, true);
  }

  /** The fill color; without default, null when none is stored for the object. */
  public Color getFillColor(IdentObj id, boolean useDefault)
  {
    return (Color)getFillColorObj(id, useDefault);
  }

  public void setFillColor(IdentObj id, Color color)
  {
    putToLookAndRepaint(id, Attr.FillColor, color);
  }

  public Color getBorderColor(IdentObj id)
  {
    return getBorderColor(id, true);
  }

  /** The border color; without default, null when none is stored for the object. */
  public Color getBorderColor(IdentObj id, boolean useDefault)
  {
    Object obj = getFromLook(id, Attr.BorderColor, false);
    // The annotation box default comes from the graph-wide annotation border color, not from the
    // box's own defaults.
    if (obj == null && useDefault)
      obj = id.getObjectID() == ANNOTATION_BOX_ID ? getFromLookSimple(s_identObjGlobal, Attr.AnnotationBorderColor)
                                                  : getFromLook(id, Attr.BorderColor);
    return (Color)obj;
  }

  public void setBorderColor(IdentObj id, Color color)
  {
    putToLookAndRepaint(id, Attr.BorderColor, color);
  }

  /** Gradient pins are kept per pin: the pin index goes in the stack id of the object's ident. */
  private IdentObj pinID(IdentObj id, int pin)
  {
    // The pin replaces the stack id; the object, series, group and misc ids stay.
    return new IdentObj(id.getObjectID(), id.getSeriesID(), id.getGroupID(), pin, id.getMiscID());
  }

  /**
   * A pin's value, searched as getFromLook searches (the object, its series and group, its
   * series, its group, its object id) but keeping the pin, so a series' gradient (set on the
   * series) reaches the risers and slices of that series; else the default.
   */
  private Object pinLookValue(IdentObj id, int pin, Attr attr)
  {
    int s = id.getSeriesID(), g = id.getGroupID();
    List<IdentObj> ids = new ArrayList<IdentObj>();
    ids.add(id);
    // From the most specific level to the object id alone; the first stored value wins.
    if (!id.isSERIES_NA() && !id.isGROUP_NA())
      ids.add(new IdentObj(-3, s, g));
    if (!id.isSERIES_NA())
      ids.add(new IdentObj(-3, s, -3));
    if (!id.isGROUP_NA())
      ids.add(new IdentObj(-3, -3, g));
    if (!id.isOBJECT_NA())
      ids.add(new IdentObj(id.getObjectID(), -3, -3));
    for (IdentObj level : ids)
    {
      IdentObj key = pinID(level, pin);
      // Series looping applies only at the object's own level and only when the object asks for
      // it; the broader levels match exactly.
      key.setUseSeriesLooping(level == id && id.useSeriesLooping());
      Object value = getFromHashMap(attr, key, false);
      if (value != null)
        return value;
    }
    // objectDefault reads the pin from the stack id, which is how the pie glow (337) gets a
    // different alpha per pin.
    return objectDefault(pinID(id, pin), attr);
  }

  public double getGradientPinPosition(IdentObj id, int pin)
  {
    return ((Number)pinLookValue(id, pin, Attr.GradientPinPosition)).doubleValue();
  }

  public void setGradientPinPosition(IdentObj id, double position, int pin)
  {
    putToLookAndRepaint(pinID(id, pin), Attr.GradientPinPosition, Double.valueOf(position));
  }

  public Color getGradientPinLeftColor(IdentObj id, int pin)
  {
    return (Color)pinLookValue(id, pin, Attr.GradientPinLeftColor);
  }

  public void setGradientPinLeftColor(IdentObj id, Color color, int pin)
  {
    putToLookAndRepaint(pinID(id, pin), Attr.GradientPinLeftColor, color);
  }

  public Color getGradientPinRightColor(IdentObj id, int pin)
  {
    return (Color)pinLookValue(id, pin, Attr.GradientPinRightColor);
  }

  public void setGradientPinRightColor(IdentObj id, Color color, int pin)
  {
    putToLookAndRepaint(pinID(id, pin), Attr.GradientPinRightColor, color);
  }

  /** An image texture for the object: its name is the texture URL, the image is kept with it. */
  public void setTextureURL(IdentObj id, String name, Image image)
  {
    m_textureImages.put(new IdentObj(id), image);
    // The image is stored before the URL, whose setter repaints, so that repaint finds the image.
    setTextureURL(id, name);
  }

  /** The image given for the object's texture, null when the texture is a URL. */
  public Image getTextureImage(IdentObj id)
  {
    // Exact ident only: no series or group levels are searched.
    return m_textureImages.get(id);
  }

  // ---------------------------------------------------------------- reference object texts

  public String getReferenceObjectTextString(IdentObj id)
  {
    return getTextString(id);
  }

  public void setReferenceObjectTextString(IdentObj id, String text)
  {
    setTextString(id, text);
  }

  // ---------------------------------------------------------------- links and tooltips

  public boolean isDataLinkEnabled()
  {
    return m_dataLinkTemplate != null;
  }

  /** The drill tooltip of a drawn object: the labels of its series and group. */
  public String getDrillTooltip(DetObj obj)
  {
    StringBuilder sb = new StringBuilder();
    // Negative ids add nothing; with both labels present they are joined by ", ".
    if (obj.getSeriesID() >= 0)
      sb.append(getSeriesLabel(obj.getSeriesID()));
    if (obj.getGroupID() >= 0)
      sb.append(sb.length() > 0 ? ", " : "").append(getGroupLabel(obj.getGroupID()));
    return sb.toString();
  }

  /** The data link of a drawn object, null when links are off. */
  public String getLink(DetObj obj)
  {
    if (m_dataLinkTemplate == null)
      return null;
    // The numeric ids go in, not the labels.
    return m_dataLinkTemplate.replace("{series}", String.valueOf(obj.getSeriesID()))
                             .replace("{group}", String.valueOf(obj.getGroupID()));
  }

  /**
   * The lines of the tooltip of a drawn object ("[R]" separates them in the tooltip text), with
   * the value tags of a data object filled in: [YV] its value and [PIEPCTV] its share of the
   * group, formatted as the tooltip callback formats them.
   */
  public String[] getUserTooltipStrings(DetObj obj)
  {
    ToolTipTextCallback cb = getToolTipCallBack();
    IdentObj id = obj.getIdent();
    if (cb == null || id == null)
      return new String[0];
    cb.getDataAccess();
    String text = cb.getDynamicToolTip(new TDGMouseState(id), true);
    if (text == null)
      return new String[0];
    int s = id.getSeriesID(), g = id.getGroupID();
    // The tags are filled only for an object with a series and group whose datum is OK; otherwise
    // they stay in the text as they are.
    DatumObj datum = s >= 0 && g >= 0 ? m_access.getDataValue(s, g) : null;
    if (datum != null && datum.m_bOK)
    {
      boolean pie = isChartPieType();
      if (text.contains("[YV]"))
        text = text.replace("[YV]", cb.getFormattedValue(datum.m_fValue, 76, false, pie));
      if (text.contains("[PIEPCTV]"))
      {
        double total = 0;
        for (int series = 0; series < m_access.getNumSeries(); series++)
        {
          DatumObj d = m_access.getDataValue(series, g);
          // Only positive values make the total; e.g. values 3, -2 and 1 give a total of 4 and a
          // share of 0.75 for the 3. With no positive value the share is 0.
          if (d.m_bOK && d.m_fValue > 0)
            total += d.m_fValue;
        }
        text = text.replace("[PIEPCTV]", cb.getFormattedValue(total == 0 ? 0 : datum.m_fValue / total, 76, true, pie));
      }
    }
    // split takes a regular expression, hence the escaped brackets; text without [R] gives one
    // line, and trailing empty lines are dropped.
    return text.split("\\[R\\]");
  }

  public boolean isExportingToXML()
  {
    return m_bExportingToXML;
  }

  // ---------------------------------------------------------------- look accessors of one object

  /**
   * The value stored for the object (searched as getFromLook does), else the object's default.
   * The typed getters read it, so they give a value in every get mode.
   */
  private Object lookValue(IdentObj id, Attr attr)
  {
    // With false, getFromLook gives null when nothing is stored, so the object's own default can
    // take its place.
    Object value = getFromLook(id, attr, false);
    return value != null ? value : objectDefault(id, attr);
  }

  /**
   * For the getters whose null means "not set" (the XML writing runs in get mode 0): the stored
   * value, and only in get mode 3 the object's default.
   */
  private Object lookObj(IdentObj id, Attr attr)
  {
    Object value = getFromLook(id, attr, false);
    // Outside get mode 3 an unset value stays null, so a caller can tell it was never set.
    return value != null || getGetPropertiesMode() != 3 ? value : objectDefault(id, attr);
  }

  /**
   * The default of an attribute for an object: the attribute's, except for objects the engine
   * draws in its own way: the chart background (1) has no border (its component has none), the
   * pie frame (302) has a transparent fill and border, and the white glow behind a flat pie
   * (337) is a borderless radial gradient of white fading out; so is the glossy overlay on a flat
   * pie in the export XML (339), whose pins the chart sets.
   */
  private Object objectDefault(IdentObj id, Attr attr)
  {
    int obj = id.getObjectID();
    if ((obj == 1 || obj == 302 || obj == 337 || obj == 339) && attr == Attr.TransparentBorderColor)
      return Boolean.TRUE;
    if (obj == 302 && attr == Attr.TransparentFillColor)
      return Boolean.TRUE;
    if ((obj == 337 || obj == 339) && (attr == Attr.FillType || attr == Attr.GradientDirection))
      return Integer.valueOf(attr == Attr.FillType ? 2 : 9);
    if (obj == 337)
    {
      if (attr == Attr.GradientNumPins)
        return Integer.valueOf(GLOW_PIN_ALPHA.length);
      // Pins outside 0 to 3, and the stack -3 of the glow itself, fall through to the attribute
      // default. E.g. pin 1 is opaque white, pin 2 half transparent, pins 0 and 3 fully
      // transparent.
      if ((attr == Attr.GradientPinLeftColor || attr == Attr.GradientPinRightColor)
          && id.getStackID() >= 0 && id.getStackID() < GLOW_PIN_ALPHA.length)
        return new Color(255, 255, 255, GLOW_PIN_ALPHA[id.getStackID()]);
    }
    return attr.getDefault();
  }

  public boolean getTransparentBorderColor(IdentObj id)
  {
    // The typed getters cast the value; one stored with a type other than the attribute's fails
    // with a ClassCastException.
    return ((Boolean)lookValue(id, Attr.TransparentBorderColor)).booleanValue();
  }

  public Object getTransparentBorderColorObj(IdentObj id)
  {
    return lookObj(id, Attr.TransparentBorderColor);
  }

  public void setTransparentBorderColor(IdentObj id, boolean value)
  {
    putToLookAndRepaint(id, Attr.TransparentBorderColor, Boolean.valueOf(value));
  }

  public boolean getTransparentFillColor(IdentObj id)
  {
    return ((Boolean)lookValue(id, Attr.TransparentFillColor)).booleanValue();
  }

  public Object getTransparentFillColorObj(IdentObj id)
  {
    return lookObj(id, Attr.TransparentFillColor);
  }

  public void setTransparentFillColor(IdentObj id, boolean value)
  {
    putToLookAndRepaint(id, Attr.TransparentFillColor, Boolean.valueOf(value));
  }

  public int getLineStyle(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.LineStyle)).intValue();
  }

  public Object getLineStyleObj(IdentObj id)
  {
    return lookObj(id, Attr.LineStyle);
  }

  public void setLineStyle(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.LineStyle, Integer.valueOf(value));
  }

  public int getLineWidth(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.LineWidth)).intValue();
  }

  public Object getLineWidthObj(IdentObj id)
  {
    return lookObj(id, Attr.LineWidth);
  }

  public void setLineWidth(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.LineWidth, Integer.valueOf(value));
  }

  public int getLineType(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.LineType)).intValue();
  }

  public void setLineType(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.LineType, Integer.valueOf(value));
  }

  public int getMarkerShape(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.MarkerShape)).intValue();
  }

  public Object getMarkerShapeObj(IdentObj id)
  {
    return lookObj(id, Attr.MarkerShape);
  }

  public void setMarkerShape(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.MarkerShape, Integer.valueOf(value));
  }

  public int getEffect(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.SeriesEffect)).intValue();
  }

  public void setEffect(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.SeriesEffect, Integer.valueOf(value));
  }

  public int getFillType(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.FillType)).intValue();
  }

  public void setFillType(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.FillType, Integer.valueOf(value));
  }

  public int getGradientDirection(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.GradientDirection)).intValue();
  }

  public void setGradientDirection(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.GradientDirection, Integer.valueOf(value));
  }

  public int getGradientNumPins(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.GradientNumPins)).intValue();
  }

  public void setGradientNumPins(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.GradientNumPins, Integer.valueOf(value));
  }

  public int getAlertYAssignment(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.AlertYAssignment)).intValue();
  }

  public void setAlertYAssignment(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.AlertYAssignment, Integer.valueOf(value));
  }

  public GraphConstants.AnnotationLocation getAnnotationLocation(IdentObj id)
  {
    // Null outside get mode 3 when no location is stored.
    return (GraphConstants.AnnotationLocation)lookObj(id, Attr.AnnotationLocation_2);
  }

  public void setAnnotationLocation(IdentObj id, GraphConstants.AnnotationLocation value)
  {
    putToLookAndRepaint(id, Attr.AnnotationLocation_2, value);
  }

  public GraphConstants.AnnotationPosition getAnnotationPosition(IdentObj id)
  {
    return (GraphConstants.AnnotationPosition)lookObj(id, Attr.AnnotationPosition_2);
  }

  public void setAnnotationPosition(IdentObj id, GraphConstants.AnnotationPosition value)
  {
    putToLookAndRepaint(id, Attr.AnnotationPosition_2, value);
  }

  public int getReferenceAssociation(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.ReferenceAssociation)).intValue();
  }

  public void setReferenceAssociation(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.ReferenceAssociation, Integer.valueOf(value));
  }

  public int getReferenceObjectLocation(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.ReferenceLocation)).intValue();
  }

  public void setReferenceObjectLocation(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.ReferenceLocation, Integer.valueOf(value));
  }

  public int getReferenceObjectType(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.ReferenceType)).intValue();
  }

  public void setReferenceObjectType(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.ReferenceType, Integer.valueOf(value));
  }

  public int getReferenceSeries(IdentObj id)
  {
    return ((Integer)lookValue(id, Attr.ReferenceSeries)).intValue();
  }

  public void setReferenceSeries(IdentObj id, int value)
  {
    putToLookAndRepaint(id, Attr.ReferenceSeries, Integer.valueOf(value));
  }

  public String getShortDesc(IdentObj id)
  {
    return (String)lookObj(id, Attr.ShortDesc);
  }

  public void setShortDesc(IdentObj id, String value)
  {
    putToLookAndRepaint(id, Attr.ShortDesc, value);
  }

  public String getTexture(IdentObj id)
  {
    return (String)lookObj(id, Attr.TextureURL);
  }

  public void setTextureURL(IdentObj id, String value)
  {
    putToLookAndRepaint(id, Attr.TextureURL, value);
  }

  public double getNonZeroBaselineValue(IdentObj id)
  {
    // The setter stores a Double; another Number type stored under this attribute would fail the
    // cast.
    return ((Double)lookValue(id, Attr.NonZeroBaselineValue)).doubleValue();
  }

  public Object getNonZeroBaselineValueObj(IdentObj id)
  {
    return lookObj(id, Attr.NonZeroBaselineValue);
  }

  public void setNonZeroBaselineValue(IdentObj id, double value)
  {
    putToLookAndRepaint(id, Attr.NonZeroBaselineValue, Double.valueOf(value));
  }

  public Object getAlertXValue(IdentObj id)
  {
    return lookObj(id, Attr.AlertXValue);
  }

  public void setAlertXValue(IdentObj id, Object value)
  {
    putToLookAndRepaint(id, Attr.AlertXValue, value);
  }

  public Object getAlertYValue(IdentObj id)
  {
    return lookObj(id, Attr.AlertYValue);
  }

  public void setAlertYValue(IdentObj id, Double value)
  {
    putToLookAndRepaint(id, Attr.AlertYValue, value);
  }

  public Double getAnnotationXValue(IdentObj id)
  {
    return (Double)lookObj(id, Attr.AnnotationXValue);
  }

  public void setAnnotationXValue(IdentObj id, double value)
  {
    putToLookAndRepaint(id, Attr.AnnotationXValue, Double.valueOf(value));
  }

  public Double getAnnotationYValue(IdentObj id)
  {
    return (Double)lookObj(id, Attr.AnnotationYValue);
  }

  public void setAnnotationYValue(IdentObj id, double value)
  {
    putToLookAndRepaint(id, Attr.AnnotationYValue, Double.valueOf(value));
  }

  public Object getReferenceLineValue(IdentObj id)
  {
    return lookObj(id, Attr.ReferenceLineValue);
  }

  public void setReferenceLineValue(IdentObj id, double value)
  {
    putToLookAndRepaint(id, Attr.ReferenceLineValue, Double.valueOf(value));
  }

  public Object getReferenceAreaLowValue(IdentObj id)
  {
    return lookObj(id, Attr.ReferenceLowValue);
  }

  public void setReferenceAreaLowValue(IdentObj id, double value)
  {
    putToLookAndRepaint(id, Attr.ReferenceLowValue, Double.valueOf(value));
  }

  public Object getReferenceAreaHighValue(IdentObj id)
  {
    return lookObj(id, Attr.ReferenceHighValue);
  }

  public void setReferenceAreaHighValue(IdentObj id, double value)
  {
    putToLookAndRepaint(id, Attr.ReferenceHighValue, Double.valueOf(value));
  }

  public Object getShapePath(IdentObj id)
  {
    return lookObj(id, Attr.Shape);
  }

  public void setShapePath(IdentObj id, String value)
  {
    putToLookAndRepaint(id, Attr.Shape, value);
  }

  public double getThresholdMinValue(IdentObj id)
  {
    return ((Double)lookValue(id, Attr.ThresholdMinValue)).doubleValue();
  }

  public Object getThresholdMinValue(IdentObj id, boolean useDefault)
  {
    // With useDefault false, null when nothing is stored.
    return getFromLook(id, Attr.ThresholdMinValue, useDefault);
  }

  public void setThresholdMinValue(IdentObj id, double value)
  {
    putToLookAndRepaint(id, Attr.ThresholdMinValue, Double.valueOf(value));
  }

  public double getThresholdMaxValue(IdentObj id)
  {
    return ((Double)lookValue(id, Attr.ThresholdMaxValue)).doubleValue();
  }

  public Object getThresholdMaxValue(IdentObj id, boolean useDefault)
  {
    return getFromLook(id, Attr.ThresholdMaxValue, useDefault);
  }

  public void setThresholdMaxValue(IdentObj id, double value)
  {
    putToLookAndRepaint(id, Attr.ThresholdMaxValue, Double.valueOf(value));
  }

  // ---------------------------------------------------------------- global look accessors

  /** A graph-wide value: the one stored, else the attribute's default, in every get mode. */
  private Object globalValue(Attr attr)
  {
    // The callers cast the result, so the attribute default fills in when nothing is stored.
    Object value = getFromLookSimple(s_identObjGlobal, attr, false);
    return value != null ? value : attr.getDefault();
  }

  public Dimension getImageSize()
  {
    return (Dimension)globalValue(Attr.ImageSize);
  }

  public void setImageSize(Dimension value)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ImageSize, value);
  }

  public int getZoomAndScroll()
  {
    return ((Integer)globalValue(Attr.ZoomAndScroll)).intValue();
  }

  public int getLegendScrolling()
  {
    return ((Integer)globalValue(Attr.LegendScrolling)).intValue();
  }

  public int getVisualEffects()
  {
    return ((Integer)globalValue(Attr.VisualEffects)).intValue();
  }

  public int getCustomLayout()
  {
    return ((Integer)globalValue(Attr.CustomLayout)).intValue();
  }

  public String getLegendAreaMaxWidth()
  {
    return (String)getFromLookSimple(s_identObjGlobal, Attr.LegendAreaMaxWidth);
  }

  public void setLegendAreaMaxWidth(String value)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.LegendAreaMaxWidth, value);
  }

  public GraphConstants.LegendAreaPositionHint getLegendAreaPositionHint()
  {
    return (GraphConstants.LegendAreaPositionHint)getFromLookSimple(s_identObjGlobal, Attr.LegendAreaPositionHint_2);
  }

  public void setLegendAreaPositionHint(GraphConstants.LegendAreaPositionHint value)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.LegendAreaPositionHint_2, value);
  }

  public GraphConstants.LegendItemSpacing getLegendItemSpacing()
  {
    return (GraphConstants.LegendItemSpacing)getFromLookSimple(s_identObjGlobal, Attr.LegendItemSpacing_2);
  }

  public void setLegendItemSpacing(GraphConstants.LegendItemSpacing value)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.LegendItemSpacing_2, value);
  }
}
