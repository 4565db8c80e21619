package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The layout and drawing shared by the gauge types (StatusMeterGauge, VerticalStatusMeterGauge).
 * autoLayout places the top, bottom and metric labels around the gauge frame and asks the type
 * for the plot area's bounds (_innerBounds); getDrawableObjects then collects, in drawing order,
 * the DrawableObjects the type makes of the attribute map: frame, plot area with thresholds,
 * indicators, overlay, tick marks and labels, top/bottom/metric labels, the legend and the link
 * area.
 */
public abstract class GaugeType
{
  public GaugeType(GaugeEngine engine)
  {
    _engine = engine;
    // Texts come from the bundle for the engine's locale.
    _gaugeBundle = ResourceBundle.getBundle("oracle.dss.gauge.resource.GaugeBundle", engine.getLocale());
    Object cs = engine.getAttribute("CustomShapes");
    // Any other value leaves _csParser null.
    if (cs instanceof CustomShapeSet)
      _csParser = (CustomShapeSet)cs;
  }

  /** @return the gauge type code (1 status meter, ...) */
  public abstract int getGaugeType();

  protected abstract Collection getPlotAreaObject(Map map, int type);

  protected abstract Collection getIndicatorObject(Map map, int metricIndex);

  protected abstract Collection _getThresholdObjects(Map map, Area plotAreaMask);

  protected abstract Collection getOverlayEffectObjects(Map map);

  protected abstract Collection getTickLabelObjects(Map map);

  protected abstract Collection getTickMarkObjects(Map map);

  protected abstract DrawableObject getNoDataLabelObject(Map map);

  /** @return the plot area's bounds within the gauge frame's bounds; sets _gaugeFrameBounds */
  protected abstract Rectangle _getPlotAreaBounds(Rectangle gaugeFrameBounds, Map map, Graphics2D g);

  protected abstract Rectangle getInnerBounds(Map map, Rectangle rect, int reqAboveSpace, int reqBelowSpace,
                                              int reqLeftSpace, int reqRightSpace);

  /** @return how many major steps fit the plot area */
  protected abstract int getMaxNumberOfSteps();

  protected abstract Collection getGaugeFrameObject(Map map);

  protected abstract Collection getGaugeLinkObject(Map map, Rectangle outerBounds);

  /**
   * Lays the gauge out in rect: the legend takes its space first, the labels outside the plot
   * area take theirs above and below the gauge frame, the type places the plot area in the rest.
   * @return the size the gauge needs (larger than rect when it does not fit)
   */
  protected Dimension autoLayout(Graphics2D g, Rectangle rect, Map map)
  {
    // Resets what a previous layout left, since autoLayout can run again; a null _gaugeFrameBounds
    // tells whether the type set its own.
    _scaleTransform = null;
    _moveTransform = null;
    _gaugeFrameBounds = null;
    _labels.clear();
    int gap = _layout.getGapHeight(LABEL_GAP);
    // The legend is laid out first, so the labels and the plot area share only what it leaves.
    rect = _layoutLegend(g, map, rect);

    List<Object[]> above = new ArrayList<Object[]>();
    List<Object[]> below = new ArrayList<Object[]>();
    List<Object[]> inside = new ArrayList<Object[]>();
    _addLabel(g, map, _engine.getTopLabel(), "TopLabel", getTopLabelPosition(map), above, below, inside);
    _addLabel(g, map, _engine.getBottomLabel(), "BottomLabel", getBottomLabelPosition(map), above, below, inside);
    // The metric label appears only when there is a metric.
    if (!_engine.isNullMetric() && _engine.getMetricSize() > 0)
      _addLabel(g, map, _engine.formatValue(_engine.getMetric(), "MetricLabelViewFormat"), "MetricLabelPosition",
                getMetricLabelPosition(map), above, below, inside);

    // Each label takes its height plus one gap; for example, labels 12 and 14 high with a gap of 3
    // need 32.
    int reqAbove = _height(above, gap);
    int reqBelow = _height(below, gap);
    // The frame is what is left between the labels, clamped to 0 when rect is too small.
    Rectangle frame = new Rectangle(rect.x, rect.y + reqAbove, rect.width, Math.max(0, rect.height - reqAbove - reqBelow));
    _innerBounds = _getPlotAreaBounds(frame, map, g);
    // _getPlotAreaBounds may set its own frame bounds; otherwise the frame above is used.
    if (_gaugeFrameBounds == null)
      _gaugeFrameBounds = frame;

    // Starting reqAbove over the frame, the labels above end just at its top; the width starts at
    // the frame width, so it is never narrower.
    int width = _stackLabels(g, map, above, _gaugeFrameBounds.y - reqAbove, gap, _gaugeFrameBounds.width);
    width = _stackLabels(g, map, below, _gaugeFrameBounds.y + _gaugeFrameBounds.height, gap, width);
    for (Object[] l : inside)
    {
      Dimension d = (Dimension)l[1];
      int pos = ((Integer)l[3]).intValue();
      // Position 5 is left, 6 is right, and any other value centres the label; it is always
      // centred vertically in the plot area.
      int x = pos == 5 ? _innerBounds.x + _layout.getGapWidth(LABEL_GAP) :
              pos == 6 ? _innerBounds.x + _innerBounds.width - d.width - _layout.getGapWidth(LABEL_GAP) :
              _innerBounds.x + (_innerBounds.width - d.width) / 2;
      _placeLabel(g, map, l, new Rectangle(x, _innerBounds.y + (_innerBounds.height - d.height) / 2, d.width, d.height));
    }
    // Only one dimension of _legendSize is non-zero: its height for a legend on top or bottom, its
    // width for one on the left or right.
    return new Dimension(width + _legendSize.width, _gaugeFrameBounds.height + reqAbove + reqBelow + _legendSize.height);
  }

  /**
   * Lays out the legend when the legend area is visible and the gauge has thresholds: in the
   * legend area, at its position (0 top, 1 bottom, 2 right, 3 left) of rect, the legend title
   * over a swatch in each threshold section's fill colour with the section's text, its numbers
   * formatted as the legend text's number type says (1: the tick labels' view format).
   * @return the rest of rect, where the gauge goes
   */
  private Rectangle _layoutLegend(Graphics2D g, Map map, Rectangle rect)
  {
    _legend.clear();
    _legendSize = new Dimension();
    double[] tValues = (double[])map.get("ThresholdValues");
    if (tValues == null || !(Boolean)_attr(map, "LegendAreaVisible", GaugeDefaultValues.isLegendAreaVisible()))
      return rect;
    int pos = _position(map, "LegendAreaPosition", GaugeDefaultValues.getLegendAreaPosition());
    // Positions 0 and 1 lay the entries out in a row; 2 and 3 lay them out in a column.
    boolean row = pos < 2;
    int gap = _layout.getGapWidth(LABEL_GAP);
    Font font = (Font)_attr(map, "LegendTextFont", GaugeDefaultValues.getLegendTextFont());
    String vfKey = (Integer)_attr(map, "LegendTextNumberType", GaugeDefaultValues.getLegendTextNumberType()) == 1 ?
                   "TickLabelViewFormat" : null;
    // n threshold values make n + 1 sections.
    String[] texts = new String[tValues.length + 1];
    int[] widths = new int[texts.length];
    int size = 0, entries = 0;
    for (int i = 0; i < texts.length; i++)
    {
      texts[i] = _engine.getThresholdSectionText(i, vfKey);
      Dimension d = DrawableObject.getLabelDimensions(g, font, texts[i]);
      widths[i] = d.width;
      // All entries use one font, so the last height serves as both the swatch size and the row
      // height.
      size = d.height;
      // In a row, widths add up with a gap between entries. For example, texts 30 and 40 wide with
      // size 10 and gap 3 give 43 + 3 + 53 = 99. In a column, the widest entry counts.
      entries = row ? entries + (i > 0 ? gap : 0) + size + gap + d.width : Math.max(entries, size + gap + d.width);
    }
    String title = (String)map.get("LegendTitleText");
    Font titleFont = (Font)_attr(map, "LegendTitleFont", GaugeDefaultValues.getLegendTitleFont());
    Dimension td = title != null ? DrawableObject.getLabelDimensions(g, titleFont, title) : new Dimension();
    // Adds a gap of padding on each side.
    int lw = Math.max(entries, td.width) + 2 * gap;
    // In a column, each entry adds size plus gap, less the last gap; for example, 3 entries of 10
    // with gap 3 give 36.
    int lh = (title != null ? td.height + gap : 0) + (row ? size : texts.length * (size + gap) - gap) + 2 * gap;
    // x is at the left for 3, at the right for 2, and centred otherwise; y is at the top for 0, at
    // the bottom for 1, and centred otherwise.
    Rectangle area = new Rectangle(pos == 3 ? rect.x : pos == 2 ? rect.x + rect.width - lw : rect.x + (rect.width - lw) / 2,
                                   pos == 0 ? rect.y : pos == 1 ? rect.y + rect.height - lh : rect.y + (rect.height - lh) / 2,
                                   lw, lh);
    _legend.add(new DrawableObject.Shape(27, map, area,
                                         (Color)_attr(map, "LegendAreaBorderColor", GaugeDefaultValues.getLegendAreaBorderColor()),
                                         (Color)_attr(map, "LegendAreaFillColor", GaugeDefaultValues.getLegendAreaFillColor()),
                                         (HashMap)map.get("LegendAreaSFX"), null));
    int x = area.x + gap, y = area.y + gap;
    if (title != null)
    {
      _addLegendLabel(g, title, titleFont, (Color)_attr(map, "LegendTitleFontColor", GaugeDefaultValues.getLegendTitleFontColor()),
                      new Rectangle(area.x + (lw - td.width) / 2, y, td.width, td.height), "LegendTitleFont");
      y += td.height + gap;
    }
    ArrayList tList = (ArrayList)map.get("THRESHOLD_ATTRIBUTES");
    Color color = (Color)_attr(map, "LegendTextFontColor", GaugeDefaultValues.getLegendTextFontColor());
    for (int i = 0; i < texts.length; i++)
    {
      // Sections without an attribute map of their own fall back to the defaults.
      HashMap tMap = tList != null && i < tList.size() ? (HashMap)tList.get(i) : null;
      _legend.add(new DrawableObject.Shape(28, i, map, new Rectangle(x, y, size, size),
                                           (Color)getThresholdAttribute(tMap, i, "ThresholdBorderColor"),
                                           (Color)getThresholdAttribute(tMap, i, "ThresholdFillColor"), null, null));
      _addLegendLabel(g, texts[i], font, color, new Rectangle(x + size + gap, y, widths[i], size), "LegendTextFont");
      if (row)
        x += size + gap + widths[i] + gap;
      else
        y += size + gap;
    }
    Rectangle rest = new Rectangle(rect);
    if (row)
    {
      // The legend and one gap come off rect's height.
      _legendSize = new Dimension(0, lh + gap);
      rest.height = Math.max(0, rect.height - lh - gap);
      // Only a legend on top moves the gauge down; one at the bottom just shortens rect.
      rest.y += pos == 0 ? lh + gap : 0;
    }
    else
    {
      _legendSize = new Dimension(lw + gap, 0);
      rest.width = Math.max(0, rect.width - lw - gap);
      // Likewise, only a legend on the left moves the gauge right.
      rest.x += pos == 3 ? lw + gap : 0;
    }
    return rest;
  }

  private void _addLegendLabel(Graphics2D g, String text, Font font, Color color, Rectangle bounds, String labelType)
  {
    DrawableObject obj = DrawableObject.getLabelObject(g, text, font, color, bounds, labelType);
    if (obj != null)
      _legend.add(obj);
  }

  private static Object _attr(Map map, String key, Object def)
  {
    Object value = map.get(key);
    return value != null ? value : def;
  }

  /**
   * @return the gauge's DrawableObjects in drawing order (call after autoLayout)
   */
  public List<DrawableObject> getDrawableObjects(Map map)
  {
    List<DrawableObject> objects = new ArrayList<DrawableObject>();
    // Later objects are drawn over earlier ones, so this order is the stacking order.
    _flatten(getGaugeFrameObject(map), objects);
    _flatten(getPlotAreaObject(map, getGaugeType()), objects);
    // A null metric still draws one indicator; a metric of size 0 draws none.
    int count = _engine.isNullMetric() ? 1 : _engine.getMetricSize();
    for (int i = 0; i < count; i++)
      _flatten(getIndicatorObject(map, i), objects);
    _flatten(getOverlayEffectObjects(map), objects);
    _flatten(getTickMarkObjects(map), objects);
    _flatten(getTickLabelObjects(map), objects);
    _flatten(_labels, objects);
    _flatten(_legend, objects);
    // Uses the bounds set by autoLayout, so autoLayout must run first.
    if (map.get("Link") != null)
      _flatten(getGaugeLinkObject(map, _gaugeFrameBounds), objects);
    return objects;
  }

  /** @return the position of the top label: 0 none, 3 above the gauge, 4 inside the plot area */
  protected int getTopLabelPosition(Map map)
  {
    return _position(map, "TopLabelPosition", GaugeDefaultValues.getTopLabelPosition());
  }

  /** @return the position of the bottom label: 0 none, 1 below the gauge, 4 inside the plot area */
  protected int getBottomLabelPosition(Map map)
  {
    return _position(map, "BottomLabelPosition", GaugeDefaultValues.getBottomLabelPosition());
  }

  /** @return the position of the metric label (see BaseLabel.setPosition) */
  protected int getMetricLabelPosition(Map map)
  {
    return _position(map, "MetricLabelPosition", GaugeDefaultValues.getMetricLabelPosition());
  }

  /** @return the scaling that makes bounds as large as the target (mirrored when flip) */
  protected AffineTransform getScalingTransform(Rectangle2D bounds, Rectangle target, boolean flip)
  {
    // A zero extent scales by 1 instead of by an infinite factor; for example, bounds 50 wide and
    // a target 100 wide give 2.
    double sx = bounds.getWidth() != 0 ? target.width / bounds.getWidth() : 1;
    double sy = bounds.getHeight() != 0 ? target.height / bounds.getHeight() : 1;
    // Flipping mirrors about the y-axis, so the shape ends up at negative x until
    // getTranslateTransform moves it.
    return AffineTransform.getScaleInstance(flip ? -sx : sx, sy);
  }

  protected AffineTransform getScalingTransform(Rectangle2D bounds, Rectangle target)
  {
    return getScalingTransform(bounds, target, false);
  }

  /** @return the move that puts bounds, scaled by scale, on the target's place */
  protected AffineTransform getTranslateTransform(Rectangle2D bounds, Rectangle target, AffineTransform scale)
  {
    // Measures the bounds after scaling so mirrored shapes also land on target. For example, x
    // 0..10 scaled by -2 spans -20..0 and is moved by target.x + 20.
    Rectangle2D r = scale.createTransformedShape(bounds).getBounds2D();
    return AffineTransform.getTranslateInstance(target.x - r.getX(), target.y - r.getY());
  }

  /**
   * @param fill true for the fill colour, false for the border colour
   * @return the colour of the threshold section the (first) metric lies in
   */
  protected Color _getIndicatorColor(Map map, boolean fill)
  {
    return _getIndicatorColor(map, fill, 0);
  }

  /**
   * @param fill true for the fill colour, false for the border colour
   * @return the colour of the threshold section the metric lies in; the indicator bar's default
   * colour when there are no thresholds or no metric
   */
  protected Color _getIndicatorColor(Map map, boolean fill, int metricIndex)
  {
    double[] tValues = (double[])map.get("ThresholdValues");
    Double metric = _engine.getMetric(metricIndex);
    if (tValues == null || metric == null)
      return fill ? GaugeDefaultValues.getIndicatorBarFillColor() : GaugeDefaultValues.getIndicatorBarBorderColor();
    // A metric above every threshold falls in the last section.
    int index = tValues.length;
    for (int i = 0; i < tValues.length; i++)
    {
      // A metric equal to a threshold belongs to the lower section; with thresholds {30, 70}, the
      // metric 30 gives 0, 50 gives 1 and 90 gives 2.
      if (metric.doubleValue() <= tValues[i])
      {
        index = i;
        break;
      }
    }
    ArrayList tList = (ArrayList)map.get("THRESHOLD_ATTRIBUTES");
    HashMap tMap = (tList != null && index < tList.size()) ? (HashMap)tList.get(index) : null;
    return (Color)getThresholdAttribute(tMap, index, fill ? "ThresholdFillColor" : "ThresholdBorderColor");
  }

  /** @return the colour halfway between the two */
  protected Color _blendColors(Color c1, Color c2)
  {
    // Integer halves round down; for example, reds 255 and 0 give 127.
    return new Color((c1.getRed() + c2.getRed()) / 2, (c1.getGreen() + c2.getGreen()) / 2,
                     (c1.getBlue() + c2.getBlue()) / 2, (c1.getAlpha() + c2.getAlpha()) / 2);
  }

  /**
   * @param tMap the attributes of the threshold section (may be null)
   * @param index the section's index
   * @param key ThresholdFillColor, ThresholdBorderColor or ThresholdSFX
   * @return the section's attribute, or its default
   */
  public static Object getThresholdAttribute(HashMap tMap, int index, String key)
  {
    Object value = tMap != null ? tMap.get(key) : null;
    if (value != null)
      return value;
    if ("ThresholdFillColor".equals(key))
    {
      Color[] colors = GaugeDefaultValues.getThresholdColors();
      // Sections beyond the default colours are white.
      return index >= 0 && index < colors.length ? colors[index] : Color.white;
    }
    if ("ThresholdBorderColor".equals(key))
      return GaugeDefaultValues.getPlotAreaBorderColor(1);
    // ThresholdSFX and any other key have no default.
    return null;
  }

  // Measures a label that is shown and files it by where it goes.
  private void _addLabel(Graphics2D g, Map map, String text, String type, int pos, List<Object[]> above,
                         List<Object[]> below, List<Object[]> inside)
  {
    // Empty text or position 0 hides the label.
    if (text == null || text.length() == 0 || pos == 0)
      return;
    // The metric label's keys start with "MetricLabel", although its type, also used as the label
    // type, is "MetricLabelPosition".
    String prefix = "MetricLabelPosition".equals(type) ? "MetricLabel" : type;
    Font font = (Font)map.get(prefix + "Font");
    if (font == null)
      font = "TopLabel".equals(type) ? GaugeDefaultValues.getTopLabelFont() :
             "BottomLabel".equals(type) ? GaugeDefaultValues.getBottomLabelFont() : GaugeDefaultValues.getMetricLabelFont();
    Color color = (Color)map.get(prefix + "Color");
    if (color == null)
      color = "TopLabel".equals(type) ? GaugeDefaultValues.getTopLabelFontColor() :
              "BottomLabel".equals(type) ? GaugeDefaultValues.getBottomLabelFontColor() :
              GaugeDefaultValues.getMetricLabelFontColor();
    // The entries are read by index elsewhere: 0 text, 1 size, 2 type, 3 position, 4 font, 5
    // colour.
    Object[] label = new Object[] {text, DrawableObject.getLabelDimensions(g, font, text), type, Integer.valueOf(pos), font, color};
    // 3 is above, 4 and higher are inside, and every other position goes below.
    if (pos == 3)
      above.add(label);
    else if (pos >= 4)
      inside.add(label);
    else
      below.add(label);
  }

  // Places the labels one under the other from y, centred; returns the widest of width and theirs.
  private int _stackLabels(Graphics2D g, Map map, List<Object[]> labels, int y, int gap, int width)
  {
    for (Object[] l : labels)
    {
      Dimension d = (Dimension)l[1];
      y += gap;
      // Centred on the gauge frame, so _gaugeFrameBounds must already be set.
      _placeLabel(g, map, l, new Rectangle(_centerX(d.width), y, d.width, d.height));
      y += d.height;
      width = Math.max(width, d.width);
    }
    return width;
  }

  private void _placeLabel(Graphics2D g, Map map, Object[] l, Rectangle bounds)
  {
    DrawableObject obj = DrawableObject.getLabelObject(g, (String)l[0], (Font)l[4], (Color)l[5], bounds, (String)l[2]);
    // A label for which getLabelObject gives null is dropped.
    if (obj != null)
      _labels.add(obj);
  }

  private int _centerX(int width)
  {
    return _gaugeFrameBounds.x + (_gaugeFrameBounds.width - width) / 2;
  }

  private static int _height(List<Object[]> labels, int gap)
  {
    int h = 0;
    for (Object[] l : labels)
      h += ((Dimension)l[1]).height + gap;
    return h;
  }

  private static int _position(Map map, String key, int def)
  {
    Object pos = map.get(key);
    // Values that are not Integers fall back to the default.
    return pos instanceof Integer ? ((Integer)pos).intValue() : def;
  }

  // Adds the objects, descending into the collections a type nests (thresholds in the plot area).
  private static void _flatten(Collection c, List<DrawableObject> out)
  {
    if (c == null)
      return;
    for (Object o : c)
    {
      // Nested collections are flattened to any depth; other objects are skipped.
      if (o instanceof Collection)
        _flatten((Collection)o, out);
      else if (o instanceof DrawableObject)
        out.add((DrawableObject)o);
    }
  }

  protected GaugeEngine _engine;
  protected CustomShapeSet _csParser;
  protected GaugeLayout _layout = new GaugeLayout();
  protected ResourceBundle _gaugeBundle;
  protected Rectangle _gaugeFrameBounds;
  protected Rectangle _innerBounds = new Rectangle();
  protected AffineTransform _moveTransform;
  protected AffineTransform _scaleTransform;

  private List<DrawableObject> _labels = new ArrayList<DrawableObject>();
  private List<DrawableObject> _legend = new ArrayList<DrawableObject>();
  private Dimension _legendSize = new Dimension();

  private static final int LABEL_GAP = 3;
}
