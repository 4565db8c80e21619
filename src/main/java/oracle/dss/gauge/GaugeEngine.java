package oracle.dss.gauge;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.dss.dataView.ImageViewExportXMLWriter;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.ErrorHandler;

/**
 * The engine of one gauge of the gauge set: the data of its cell (metrics, minimum, maximum,
 * thresholds, labels) and its attribute map (the gauge's settings with the data added). It makes
 * the GaugeType for the gauge type, lays it out and hands out its DrawableObjects.
 */
public class GaugeEngine
{
  /**
   * @param cg the gauge set
   * @param map the gauge's attributes and data ("Metric", "DS_ROW", "DS_COLUMN", "ThresholdValues" ...)
   * @param metrics the gauge's metrics (null entries for cells without a number)
   * @param min the minimum of the scale
   * @param max the maximum of the scale
   * @param topLabel the top label's text (or null)
   * @param bottomLabel the bottom label's text (or null)
   */
  public GaugeEngine(CommonGauge cg, Map map, List<Double> metrics, double min, double max, String topLabel,
                     String bottomLabel)
  {
    _commonGauge = cg;
    _baseMap = map;
    _map = new HashMap(map);
    _metrics = metrics;
    _min = min;
    _max = max;
    _topLabel = topLabel;
    _bottomLabel = bottomLabel;
    _type = createGaugeType(cg.getGaugeType());
  }

  /** @return the GaugeType drawing the given gauge type (1 status meter, 2 vertical status meter) */
  protected GaugeType createGaugeType(int gaugeType)
  {
    if (gaugeType == 2)
      return new VerticalStatusMeterGauge(this);
    return new StatusMeterGauge(this);
  }


  /**
   * Lays the gauge out in bounds, starting again from the gauge's attributes (the type's layout
   * changes the map as it removes labels that do not fit).
   * @return the size the gauge needs
   */
  public Dimension layout(Graphics2D g, Rectangle bounds)
  {
    _graphics = g;
    _map = new HashMap(_baseMap);
    _type._layout.setScalingUsed(false);
    return _type.autoLayout(g, bounds, _map);
  }

  /** @return whether the last layout kept every part (removed no label, needed no scaling) */
  public boolean isComplete()
  {
    return !_type._layout.isScalingUsed() && _map.equals(_baseMap);
  }

  /** @return the gauge's DrawableObjects for the last layout */
  public List<DrawableObject> getDrawableObjects()
  {
    return _type.getDrawableObjects(_map);
  }

  public Object getAttribute(String name)
  {
    return _map.get(name);
  }

  /** @return the indicator attribute for the indicator at index (attributes may hold one value per indicator) */
  public Object getIndicatorAttr(String name, int index)
  {
    Object value = _map.get(name);
    if (value instanceof ArrayList)
    {
      ArrayList list = (ArrayList)value;
      return index >= 0 && index < list.size() ? list.get(index) : null;
    }
    return value;
  }

  public Locale getLocale()
  {
    return _commonGauge.getLocale();
  }

  public boolean isBIDILocale()
  {
    String lang = getLocale().getLanguage();
    return "ar".equals(lang) || "iw".equals(lang) || "he".equals(lang) || "fa".equals(lang) || "ur".equals(lang);
  }

  public ErrorHandler getErrorHandler()
  {
    return _commonGauge.getErrorHandler();
  }

  /** @return the graphics the gauge is measured and drawn with */
  public Graphics2D getGraphics()
  {
    if (_graphics == null)
      _graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
    return _graphics;
  }

  /** @return the message of the bundle for the key, formatted with the gauge's locale; the key when missing */
  public String getIntlString(String key, ResourceBundle bundle)
  {
    try
    {
      return bundle.getString(key);
    }
    catch (MissingResourceException e)
    {
      getErrorHandler().log("missing resource " + key, getClass().getName(), "getIntlString");
      return key;
    }
  }

  public String getIntlStringFromUtilBundle(String key)
  {
    return getIntlString(key, ResourceBundle.getBundle("oracle.dss.util.resource.UtilBundle", getLocale()));
  }

  public double getMin()
  {
    return _min;
  }

  public double getMax()
  {
    return _max;
  }

  /** @return the first metric (null when it has no number) */
  public Double getMetric()
  {
    return getMetric(0);
  }

  public Double getMetric(int index)
  {
    return index >= 0 && index < _metrics.size() ? _metrics.get(index) : null;
  }

  public int getMetricSize()
  {
    return _metrics.size();
  }

  /** @return the smallest metric; the minimum of the scale when there is none */
  public double getMetricMin()
  {
    double min = Double.NaN;
    for (Double m : _metrics)
    {
      if (m != null && (Double.isNaN(min) || m.doubleValue() < min))
        min = m.doubleValue();
    }
    return Double.isNaN(min) ? _min : min;
  }

  /** @return true when no metric has a number */
  public boolean isNullMetric()
  {
    for (Double m : _metrics)
    {
      if (m != null)
        return false;
    }
    return true;
  }

  public String getTopLabel()
  {
    return _topLabel;
  }

  public String getBottomLabel()
  {
    return _bottomLabel;
  }

  /** @return an id of the gauge in the set (its data cell) */
  public String getId()
  {
    return "gauge_" + _map.get("DS_ROW") + "_" + _map.get("DS_COLUMN");
  }

  /**
   * @return the number of major steps of the scale: the range over MajorTickStep when that is
   * set, else MajorTickCount as far as the plot area has room
   */
  public int getNumberOfSteps()
  {
    double range = _max - _min;
    Object step = _map.get("MajorTickStep");
    if (step instanceof Number && ((Number)step).doubleValue() > 0 && range > 0)
      return Math.max(1, (int)Math.ceil(range / ((Number)step).doubleValue()));
    Object count = _map.get("MajorTickCount");
    int steps = count instanceof Integer ? ((Integer)count).intValue() : GaugeDefaultValues.getMajorTickCount();
    return Math.max(1, Math.min(steps, Math.max(1, _type.getMaxNumberOfSteps())));
  }

  /** @return the value between two major ticks */
  public double getIncrement()
  {
    Object step = _map.get("MajorTickStep");
    if (step instanceof Number && ((Number)step).doubleValue() > 0)
      return ((Number)step).doubleValue();
    return Math.max(1, (int)Math.round((_max - _min) / getNumberOfSteps()));
  }

  /** @return the number of minor ticks between two major ticks */
  public int getMinorNumberOfSteps()
  {
    Object step = _map.get("MinorTickStep");
    if (step instanceof Number && ((Number)step).doubleValue() > 0)
      return Math.max(0, (int)(getIncrement() / ((Number)step).doubleValue()) - 1);
    Object count = _map.get("MinorTickCount");
    return count instanceof Integer ? Math.max(0, ((Integer)count).intValue()) : GaugeDefaultValues.getMinorTickCount();
  }

  /** @return the value between two minor ticks */
  public double getMinorIncrement()
  {
    Object step = _map.get("MinorTickStep");
    if (step instanceof Number && ((Number)step).doubleValue() > 0)
      return ((Number)step).doubleValue();
    return getIncrement() / (getMinorNumberOfSteps() + 1);
  }

  /** Gives the view formats of the gauge the gauge's locale before values are formatted. */
  public void prepareViewFormats()
  {
    for (String key : new String[] {"MetricLabelViewFormat", "TickLabelViewFormat"})
    {
      Object vf = _map.get(key);
      if (vf instanceof ViewFormat && ((ViewFormat)vf).getLocale() == null)
        ((ViewFormat)vf).setLocale(getLocale());
    }
  }

  /** @return the value formatted by the view format stored under viewFormatKey, or as a plain number */
  public String formatValue(double value, String viewFormatKey)
  {
    Object vf = _map.get(viewFormatKey);
    if (vf instanceof ViewFormat)
      return ((ViewFormat)vf).DoubleToString(value);
    NumberFormat nf = NumberFormat.getNumberInstance(getLocale());
    nf.setMaximumFractionDigits(2);
    return nf.format(value);
  }

  public String formatValue(Double value, String viewFormatKey)
  {
    return value == null ? null : formatValue(value.doubleValue(), viewFormatKey);
  }

  /**
   * @param flags what the tooltip tells: 1 the value, 0x10 the threshold section
   * @param compType the component (14 indicator, 15 threshold section ...)
   * @param index the indicator or threshold section (-1: the first indicator)
   * @return the tooltip's lines
   */
  public String[] _getFlashToolTipText(int flags, int compType, int index)
  {
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.dss.gauge.resource.GaugeBundle", getLocale());
    List<String> lines = new ArrayList<String>();
    Double metric = getMetric(Math.max(index, 0));
    if ((flags & 1) != 0 && compType != 15 && metric != null)
      lines.add(MessageFormat.format(getIntlString("af_dvt_gauge.LABEL_VALUE", bundle),
                                     formatValue(metric, "MetricLabelViewFormat")));
    double[] tValues = (double[])_map.get("ThresholdValues");
    if ((flags & 0x10) != 0 && tValues != null && tValues.length > 0)
    {
      int section = index;
      if (compType != 15)
      {
        section = -1;
        if (metric != null)
        {
          section = tValues.length;
          for (int i = 0; i < tValues.length; i++)
          {
            if (metric.doubleValue() <= tValues[i])
            {
              section = i;
              break;
            }
          }
        }
      }
      String text = getThresholdSectionText(section, "TickLabelViewFormat");
      if (text != null)
        lines.add(text);
    }
    return lines.toArray(new String[lines.size()]);
  }

  /**
   * @param section the threshold section (section 0 lies below the first threshold)
   * @param viewFormatKey the key of the view format the values are formatted by (none: a plain number)
   * @return the section's text: below, between or above its thresholds; null for no section
   */
  public String getThresholdSectionText(int section, String viewFormatKey)
  {
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.dss.gauge.resource.GaugeBundle", getLocale());
    double[] tValues = (double[])_map.get("ThresholdValues");
    if (section == 0)
      return MessageFormat.format(getIntlString("af_dvt_gauge.LABEL_BELOW_THRESHOLD", bundle),
                                  formatValue(tValues[0], viewFormatKey));
    else if (section == tValues.length)
      return MessageFormat.format(getIntlString("af_dvt_gauge.LABEL_ABOVE_THRESHOLD", bundle),
                                  formatValue(tValues[section - 1], viewFormatKey));
    else if (section > 0 && section < tValues.length)
      return MessageFormat.format(getIntlString("af_dvt_gauge.LABEL_BETWEEN_THRESHOLD", bundle),
                                  formatValue(tValues[section - 1], viewFormatKey),
                                  formatValue(tValues[section], viewFormatKey));
    return null;
  }

  /** @return the name of a component type, as imagemaps, SVG and the export XML name it */
  public static String getCompNameForImagemapEnumeration(int compType)
  {
    switch (compType)
    {
      case 10: return "background";
      case 11: return "plotArea";
      case 12: return "tickLabel";
      case 13: return "tickMark";
      case 14: return "indicator";
      case 15: return "threshold";
      case 16: return "topLabel";
      case 17: return "bottomLabel";
      case 18: return "metricLabel";
      case 19: return "elementA";
      case 20: return "elementB";
      case 21: return "intersectionAB";
      case 22: return "gauge";
      case 23: return "gaugeSetBackground";
      case 24: return "gaugeFrame";
      case 25: return "upperLabelFrame";
      case 26: return "lowerLabelFrame";
      case 27: return "legendArea";
      case 28: return "legendText";
      case 29: return "legendTitle";
      case 30: return "indicatorBase";
      case 31: return "indicatorBar";
      case 34: return "overlay";
      case 35: return "toolTips";
      case 36: return "gaugeSetTitle";
      default: return "component";
    }
  }

  /** @return the data row of the indicator at index */
  public static int getIndicatorRow(Map map, int index)
  {
    return _int(map.get("DS_ROW"));
  }

  /** @return the data column of the indicator at index (its metric's column) */
  public static int getIndicatorColumn(Map map, int index)
  {
    Object cols = map.get("DS_METRIC_COLUMNS");
    if (cols instanceof int[] && index >= 0 && index < ((int[])cols).length)
      return ((int[])cols)[index];
    return _int(map.get("DS_COLUMN"));
  }

  /** @return the data row of the threshold at index */
  public static int getThresholdRow(Map map, int index)
  {
    return _int(map.get("DS_ROW"));
  }

  /** @return the data column the threshold at index is read from; -1 for a fixed threshold */
  public static int getThresholdColumn(Map map, int index)
  {
    Object cols = map.get("DS_THRESHOLD_COLUMNS");
    if (cols instanceof int[] && index >= 0 && index < ((int[])cols).length)
      return ((int[])cols)[index];
    return -1;
  }

  /** @return the rectangle trimmed to the height of the text in the font, at the bottom of the given one */
  public static Rectangle trimRectToText(Graphics2D g, Font font, int x, int y, int width, int height)
  {
    FontMetrics fm = ImageViewExportXMLWriter.getFontMetrics(g, font);
    int textHeight = Math.min(height, fm.getAscent() + fm.getDescent());
    return new Rectangle(x, y + height - textHeight, width, textHeight);
  }

  private static int _int(Object o)
  {
    return o instanceof Integer ? ((Integer)o).intValue() : -1;
  }

  private CommonGauge _commonGauge;
  private Map _baseMap;
  private Map _map;
  private List<Double> _metrics;
  private double _min;
  private double _max;
  private String _topLabel;
  private String _bottomLabel;
  private GaugeType _type;
  private Graphics2D _graphics;
}
