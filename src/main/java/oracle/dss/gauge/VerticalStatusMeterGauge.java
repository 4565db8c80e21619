package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.javatools.annotations.Concealed;

/**
 *  A vertical meter gauge.
 */
@Concealed
public class VerticalStatusMeterGauge extends GaugeType
{
  /**
   * Constructor.
   */
  public VerticalStatusMeterGauge(GaugeEngine engine)
  {
    super(engine);
  }

  /**
   * Get the gauge type.
   */
  public int getGaugeType()
  {
    return 4;
  }

  /**
   * Automatic layout for VSM.
   */
  protected Dimension autoLayout(Graphics2D g, Rectangle rect, Map map)
  {
    Dimension dim = super.autoLayout(g, rect, map);

    // See if gauge frame is defined in a custom shape file.
    // If so, we don't wanna remove labels/ tick marks to automatically layout the gauge.
    // The custom shape defines the user's rendering of the gauge dimensions.
    if(_csParser != null && (_csParser.defines("plotAreaBounds") || _csParser.defines("gaugeFrame")))
      return dim;

    // Scaling is turned on only once, and the layout is redone so that the label removal below
    // works from the scaled size.
    if(isHeightLimited(dim, rect) || isWidthLimited(dim, rect))
    {
      // enable scaling
      _layout.setScalingUsed(true);
      // recalculate the dimension
      dim = super.autoLayout(g, rect, map);
    }

    // Remove labels one at a time while the height is too small, starting with the top label.
    {
      int countRemovedLabel = 0;

      // Labels are removed in a fixed order, top label first, then bottom label, then metric
      // label, testing the height again after each layout. The counter goes up even when the label
      // was not actually removed, so it only chooses the trace message.
      if(isHeightLimited(dim, rect))
      {
        int topLblPos = getTopLabelPosition(map);
        if(topLblPos == 3)
        {
          // See if upper label position is specified in a custom shape file.
          // If so, we don't wanna remove label to automatically layout the gauge.
          // The custom shape defines the user's rendering of the gauge dimensions.
          if(_csParser == null || (!_csParser.defines("topLabelBounds") && !_csParser.defines("upperLabelFrame")))
          {
            // remove Top label
            map.put("TopLabelPosition", new Integer(0));
            // lay out again.
            dim = super.autoLayout(g, rect, map);
          }
        }
        countRemovedLabel++;
      }

      // still not tall enough, remove lower labels
      if(isHeightLimited(dim, rect))
      {
        int botLblPos = getBottomLabelPosition(map);
        if(botLblPos == 1)
        {
          // See if lower label position is specified in a custom shape file.
          // If so, we don't wanna remove label to automatically layout the gauge.
          // The custom shape defines the user's rendering of the gauge dimensions.
          if(_csParser == null || (!_csParser.defines("bottomLabelBounds") && !_csParser.defines("lowerLabelFrame")))
          {
            // remove bottom label
            map.put("BottomLabelPosition", new Integer(0));
            // lay out again.
            dim = super.autoLayout(g, rect, map);
          }
        }
        countRemovedLabel++;
      }

      // still not tall enough, remove lower metric labels
      if(isHeightLimited(dim, rect))
      {
        int metLblPos = getMetricLabelPosition(map);

        if(metLblPos == 1)
        {
          // See if lower metric position is specified in a custom shape file.
          // If so, we don't wanna remove label to automatically layout the gauge.
          // The custom shape defines the user's rendering of the gauge dimensions.
          if(_csParser == null || (!_csParser.defines("metricLabelBounds") && !_csParser.defines("lowerLabelFrame")))
          {
            // remove metric label
            map.put("MetricLabelPosition", new Integer(0));
            // lay out again.
            dim = super.autoLayout(g, rect, map);
          }
        }
      }

      // When the width is too small, tick labels and tick marks are removed together, because
      // getSpaceLeftOfPlotArea reserves room for both on each side.
      if(isWidthLimited(dim, rect))
      {
        // still not wide enough, remove tick labels and tick marks
        map.put("TickLabelContent", new Integer(0));
        map.put("TickMarkContent", new Integer(0));

        // lay out again.
        dim = super.autoLayout(g, rect, map);
      }

      if(countRemovedLabel == 2)
        _engine.getErrorHandler().trace(_engine.getIntlString("af_dvt_gauge.LABEL_REMOVE_TOP_TICK_BOTTOM",_gaugeBundle), getClass().getName(), "autoLayout");
      else if(countRemovedLabel == 1)
        _engine.getErrorHandler().trace(_engine.getIntlString("af_dvt_gauge.LABEL_REMOVE_TOP",_gaugeBundle), getClass().getName(), "autoLayout");
    }

    return dim;
  }

  /**
   * Check to see the gauge is too wide or not.  If it is, we need to start removing
   * tick labels and tick marks.
   */
  boolean isWidthLimited(Dimension reqSize, Rectangle availBounds)
  {
    // A meter under 12 pixels wide counts as too narrow even when the requested size fits.
    if(_innerBounds.width < 12 ||
       reqSize.width > availBounds.width)
      return true;

    return false;
  }

  boolean isHeightLimited(Dimension reqSize, Rectangle availBounds)
  {
    // A meter under 40 pixels high counts as too short even when the requested size fits.
    if(reqSize.height > availBounds.height ||
       _innerBounds.height < 40)
      return true;

    return false;
  }

  /**
   * Get plot area objects for drawing.
   */
  protected Collection getPlotAreaObject(Map map, int type)
  {
    ArrayList objects = new ArrayList(15);

    // In BIDI locales the labels move to the right, so the plot area rounding, the overlay and the
    // tick positions all mirror.
    if(_engine.isBIDILocale())
      _labelsRight = true;
    
    // Find out the plot area attributes
    Color borderColor = (Color)map.get("PlotAreaBorderColor");
    
    if(borderColor == null)
      borderColor = GaugeDefaultValues.getPlotAreaBorderColor(getGaugeType());
    Color fillColor = (Color)map.get("PlotAreaFillColor");
    if(fillColor == null)
      fillColor = GaugeDefaultValues.getPlotAreaFillColor(getGaugeType());
    HashMap sfxMap = (HashMap)map.get("PlotAreaSFX");

    // this is non-custom shape rendering of the plot area
    double x = _innerBounds.x;
    double y = _innerBounds.y;
    double width = _innerBounds.width;
    double height = _innerBounds.height;
    // arc radius is a third of the inner width
    double arcRadius = _innerBounds.width / 3;

    // rectangle rounded on the side away from the labels
    Area plotArea = new Area(new Rectangle2D.Double(x, y, width, height));
    // The mask is twice as wide and shifted, so only the corners on the side away from the labels
    // end up rounded.
    if(_innerBounds.height >= 10) // no rounding if height is too small
    {
      Area mask;
      if (_labelsRight)
      {
        mask = new Area(new RoundRectangle2D.Double(x, y, width * 2, height,
                                                    arcRadius, arcRadius));
      }
      else
      {
        mask = new Area(new RoundRectangle2D.Double(x - width, y, width * 2, height,
                                                    arcRadius, arcRadius));
      }

      plotArea.intersect(mask);
    }

    // A copy is kept for the glossy overlay, because plotArea may later be passed on to the
    // threshold objects.
    _plotArea = (Area)plotArea.clone();

    // Render custom shapes or default shape?
    if(_csParser != null && _csParser.defines("plotArea"))
    {
      // Rendering plotArea with custom shapes
      Rectangle2D bounds = _csParser.getBounds("plotArea");
      AffineTransform scale, move;
      // The scale and move transforms are worked out once from whichever element gets there first
      // and are then shared by every custom shape part, so all parts line up on one mapping.
      if(_scaleTransform != null && _moveTransform != null)
      {
        scale = _scaleTransform;
        move = _moveTransform;
      }
      else
      {
        scale = getScalingTransform(bounds, _innerBounds);
        move = getTranslateTransform(bounds, _innerBounds, scale);
        _moveTransform = move;
        _scaleTransform = scale;
      }

      // check if user colors are set.
      borderColor = (Color) map.get("PlotAreaBorderColor");
      fillColor = (Color) map.get("PlotAreaFillColor");

      // if threshold colors are used, take the fill color from the thresholds
      if(map.get("PlotAreaUseThresholdFillColor") != null &&
         ((Boolean)map.get("PlotAreaUseThresholdFillColor")).booleanValue())
      {
        fillColor = _getIndicatorColor(map, true);
      }

      sfxMap = (HashMap) map.get("PlotAreaSFX");
      List shapesList = _csParser.getShapes("plotArea");

      DrawableObject.Shape dobject1;

      for(int i = 0; i < shapesList.size(); ++i)
      {
        CustomShape cs = (CustomShape)shapesList.get(i);
        Shape s = cs.getShape();

        // Apply to the custom shape first the transform from supplied layout bounds to gauge inner bounds;
        // then move transform calculated from scaled shape to inner bounds.
         s = scale.createTransformedShape(s);
         s = move.createTransformedShape(s);

        // check if user colors are set.
        Color csBorderColor = (borderColor != null) ? borderColor : cs.getBorderColor();
        Color csFillColor = (fillColor != null) ? fillColor : cs.getFillColor();
        HashMap csSFXMap = (sfxMap != null) ? sfxMap : cs.getSFXMap();

        dobject1 = new DrawableObject.Shape(11, s, csBorderColor, csFillColor, csSFXMap, null);
        objects.add(dobject1);
      }

      Object obj = map.get("ThresholdValues");

      if(obj != null)
      {
        // add rendering of threshold shape objects
        objects.add(_getThresholdObjects(map, new Area(bounds)));
      }
    }
    else
    {
      // Rendering plotArea with default presentation

      if(map.get("ThresholdValues") != null)
      {
        // add a shape object for default rendering without a fill color;
        // the fill of the plot area is done by the threshold objects.
        objects.add(new DrawableObject.Shape(11, plotArea, borderColor, null, sfxMap, null));
        // add threshold rendering objects as well
        objects.add(_getThresholdObjects(map, plotArea));
      }
      else
      {
        objects.add(new DrawableObject.Shape(11, plotArea, borderColor, fillColor, sfxMap, null));
      }
    }

    return objects;
  }

  /**
   * Create the indicator object
   * @param map gauge attribute map
   * @return a collection of indicator objects
   */
  protected Collection getIndicatorObject(Map map, int metricIndex)
  {
    ArrayList objects = new ArrayList(15);

    // If the metric minimum is below the gauge minimum, no indicator is drawn at all.
    if(_engine.getMetricMin() < _engine.getMin())
    {
      // No indicator if metricMin < min.
      return objects;
    }

    if(_engine.isNullMetric())
    {
      // add no data label if one exists
      DrawableObject noDataObj = getNoDataLabelObject(map);
      if(noDataObj != null)
        objects.add(noDataObj);
      return objects;
    }

    // No need for indicator if there is no data point.
    Double metric = (Double)_engine.getMetric(metricIndex);
    if(metric == null)
      return objects;

    double[] tValues = (double[])map.get("ThresholdValues");
    ArrayList tList =(ArrayList)map.get("THRESHOLD_ATTRIBUTES");

    // Find out the indicator attributes
    Color fillColor = (Color)_engine.getIndicatorAttr("IndicatorBarFillColor", metricIndex);
    if(fillColor == null)
      fillColor = GaugeDefaultValues.getIndicatorBarFillColor();

    Color borderColor = (Color)_engine.getIndicatorAttr("IndicatorBarBorderColor", metricIndex);
    if(borderColor == null)
      borderColor = GaugeDefaultValues.getIndicatorBarBorderColor();
    HashMap sfxMap = (HashMap)_engine.getIndicatorAttr("IndicatorBarSFX", metricIndex);
    Boolean autoColor = (Boolean) _engine.getIndicatorAttr("IndicatorUseThresholdFillColor", metricIndex);
    GaugeDefaultValues.isIndicatorUseThresholdFillColor();
    if(autoColor == null)
    {
      autoColor = GaugeDefaultValues.isIndicatorUseThresholdFillColor();
    }
    if(autoColor.booleanValue() && tValues != null)
    {
      int index = tValues.length;
      // This finds the first threshold not below the metric; a metric above every threshold gets
      // tValues.length, which picks the color of the final band.
      for(int i=0; i < tValues.length; i++)
      {
        if(metric.doubleValue() <= tValues[i])
        {
          index = i;
          break;
        }
        else if (i == tValues.length - 1) // metric greater than last threshold
        {
          index = tValues.length;
        }
      }

      if (tList == null || index >= tList.size())
      {
        Color[] defClrs = GaugeDefaultValues.getThresholdColors();
        // A threshold index past the default color list leaves the indicator's own fill color in
        // place.
        if (index < defClrs.length)
        {
          fillColor = defClrs[index].darker();
        }
      }
      else
      {
        HashMap tMap = (HashMap)tList.get(index);
        fillColor = ((Color)getThresholdAttribute(tMap, index, "ThresholdFillColor")).darker();
        sfxMap = (HashMap) getThresholdAttribute(tMap, index, "ThresholdSFX");
      }
    }

    double barLength;
    
    // Find out the length of the bar.
    barLength = ((metric.doubleValue()-_engine.getMin()) / (_engine.getMax()-_engine.getMin())); // Length in percentage.

    // in any case, if metric is larger than length, should be at the max position.
    barLength = Math.min(barLength, 1);
    
    int barWidth = GaugeLayout.getStatusmeterIndicatorSize(_innerBounds.width);

    double x = _innerBounds.x + ((_innerBounds.width - barWidth)/2);
    double y = _innerBounds.y + (_innerBounds.height * (1.0 - barLength));
    double width = barWidth;
    double height = (_innerBounds.height * barLength);
    double arcRadius = barWidth / 2;
    double xArc1 = x + arcRadius;
    double xArc2 = x + width - arcRadius;
    double xEnd  = x + width;
    double yEnd  = y + height;
    double fudgeFactor = 0.1;
    // The top curve may not reach the bottom edge; for a bar shorter than arcRadius the curve ends
    // 0.1 above yEnd so the path never folds back on itself.
    double yArc1 = Math.min(y + arcRadius, yEnd - fudgeFactor);
        
    Path2D indicator = new Path2D.Double();
    indicator.moveTo(xArc1, y);
    indicator.curveTo(x, y, x, y, x, yArc1);
    indicator.lineTo(x, yEnd);
    indicator.lineTo(xEnd, yEnd);
    indicator.lineTo(xEnd, yArc1);
    indicator.curveTo(xEnd, y, xEnd, y, xArc2, y);
    indicator.closePath();

    // Render custom shapes or default shape?
    if(_csParser != null && _csParser.defines("indicator"))
    {
      // Rendering indicator with custom shapes
      Rectangle2D bounds = _csParser.getBounds("indicator");
      AffineTransform scale, move;
      if(_scaleTransform != null && _moveTransform != null)
      {
        scale = _scaleTransform;
        move = _moveTransform;
      }
      else
      {
        // These bounds apply only if no transform has been cached yet. They sit half the inner
        // width plus one bar width right of inner x.
        Rectangle iBounds = new Rectangle(_innerBounds.x + (_innerBounds.width / 2 + barWidth),
                                          _innerBounds.y, barWidth, _innerBounds.height);
        scale = getScalingTransform(bounds, iBounds);
        move = getTranslateTransform(bounds, iBounds, scale);
        _moveTransform = move;
        _scaleTransform = scale;
      }

      Shape s = scale.createTransformedShape(bounds);
      s = move.createTransformedShape(s);
      Rectangle scaledBounds = s.getBounds();

      int maxY = _innerBounds.y + _innerBounds.height;
      // The mask grows up from the bottom of the inner bounds, so each custom indicator shape is
      // cut to the metric's height.
      int indLength = (int)(_innerBounds.height * barLength);
      Area mask = new Area(new Rectangle2D.Double(scaledBounds.x, maxY - indLength,
                                                 scaledBounds.width, indLength));

      // check if user colors are set.
      borderColor = (Color) _engine.getIndicatorAttr("IndicatorBarBorderColor", metricIndex);
      fillColor = (Color) _engine.getIndicatorAttr("IndicatorBarFillColor", metricIndex);

      // if threshold colors are used, take the fill color from the thresholds
      Boolean isUserFillColor = (Boolean)_engine.getIndicatorAttr("IndicatorUseThresholdFillColor", metricIndex);
      
      if(isUserFillColor != null && isUserFillColor.booleanValue())
        fillColor = _getIndicatorColor(map, true, metricIndex);

      sfxMap = (HashMap)map.get("IndicatorSFX");
      List shapesList = _csParser.getShapes("indicator");
      Area ind;
      DrawableObject.Shape dobject;

      for(int i = 0; i < shapesList.size(); ++i)
      {
        CustomShape cs = (CustomShape)shapesList.get(i);
        s = cs.getShape();

        // Apply to the custom shape first the transform from supplied layout bounds to gauge inner bounds;
        // then move transform calculated from scaled shape to inner bounds.
         s = scale.createTransformedShape(s);
         s = move.createTransformedShape(s);

        ind = new Area(s);
        ind.intersect(mask);

        // check if user colors are set.
        Color csBorderColor = (borderColor != null) ? borderColor : cs.getBorderColor();
        Color csFillColor = (fillColor != null) ? fillColor : cs.getFillColor();
        HashMap csSFXMap = (sfxMap != null) ? sfxMap : cs.getSFXMap();

        dobject = new DrawableObject.Shape(14, metricIndex, map, ind, csBorderColor, csFillColor, csSFXMap, null);
        objects.add(dobject);
      }
    }
    else // Render default shape.
    {
      // Render Indicator.
      DrawableObject.Shape dobject = new DrawableObject.Shape(14,
                                                              metricIndex, map, indicator, borderColor, fillColor, sfxMap, null);
      objects.add(dobject);
    }

    return objects;
  }

  /**
   * Create a list of thresholds using rectangle shapes.
   * @param map gauge attribute map
   * @param plotAreaMask a mask outside of which rectangle shapes are excluded for representing thresholds
   * @return a collection of threshold objects
   */
  protected Collection _getThresholdObjects(Map map, Area plotAreaMask)
  {
    ArrayList objects = new ArrayList(15);
    Area segment;

    double min = _engine.getMin();
    double max = _engine.getMax();
    double currY = _innerBounds.y + _innerBounds.height;
    double currTholdLength = 0;
    double totalTholdLength = 0;
    // The blended branches below are never taken, since this flag stays false.
    boolean bBlended = false; /* blended color is not supported for the VSM */
    boolean autoColor = GaugeDefaultValues.isPlotAreaUseThresholdFillColor();

    if (map.get("PlotAreaUseThresholdFillColor") != null)
      autoColor = ((Boolean)map.get("PlotAreaUseThresholdFillColor")).booleanValue();

    Area csThreshold = null;

    // check for custom rendering of threshold
    if(_csParser != null && _csParser.defines("thresholdFillArea"))
    {
      // Rendering thresholdFillArea with custom shapes
      Rectangle2D bounds = _csParser.getBounds("thresholdFillArea");
      AffineTransform scale, move;
      if(_scaleTransform != null && _moveTransform != null)
      {
        scale = _scaleTransform;
        move = _moveTransform;
      }
      else
      {
        scale = getScalingTransform(bounds, _innerBounds);
        move = getTranslateTransform(bounds, _innerBounds, scale);
        _moveTransform = move;
        _scaleTransform = scale;
      }

      csThreshold = new Area();
      List shapesList = (List)_csParser.getShapes("thresholdFillArea");

      for(int j = 0; j < shapesList.size(); ++j)
      {
        CustomShape cs = (CustomShape)shapesList.get(j);
        Shape s = cs.getShape();

         // Apply to the custom shape first the transform from supplied layout bounds to gauge inner bounds;
         // then move transform calculated from scaled shape to inner bounds.
         s = scale.createTransformedShape(s);
         s = move.createTransformedShape(s);

        csThreshold.add(new Area(s));
      }
    }
   
    double[] tValues = (double[])map.get("ThresholdValues");
    ArrayList tList = (ArrayList)map.get("THRESHOLD_ATTRIBUTES");
    Color prevColor = null;
    HashMap sfxMap = null;
    int index = -1;
    for(int i = 0; i < tValues.length; i++)
    {
      Color tColor, tBorderColor;

      if(tList == null || i >= tList.size())
      {
        Color[] defFillColors = GaugeDefaultValues.getThresholdColors();
        tColor =  (i < defFillColors.length) ? defFillColors[i] : Color.white;
        tBorderColor = GaugeDefaultValues.getPlotAreaBorderColor(getGaugeType());
      }
      else
      {
        HashMap tMap = (HashMap) tList.get(i);
        tColor = (Color)getThresholdAttribute(tMap, i, "ThresholdFillColor");
        tBorderColor = (Color)getThresholdAttribute(tMap, i, "ThresholdBorderColor");
        sfxMap = (HashMap) getThresholdAttribute(tMap, i, "ThresholdSFX");
      }

      if (bBlended)
      {
        Color nextColor = null;

        if (tList == null || (i+1) >= tList.size())
        {
          Color[] defFillColors = GaugeDefaultValues.getThresholdColors();
          nextColor = ((i+1) < defFillColors.length) ? defFillColors[i+1] : tColor;
        }
        else
        {
          HashMap tMap = (HashMap) tList.get(i+1);
          nextColor = (Color)getThresholdAttribute(tMap, i+1, "ThresholdFillColor");
        }

        Color endColor = _blendColors(tColor, nextColor);
        if (prevColor == null)
           prevColor = tColor;

        sfxMap = GaugeDefaultValues.getBlendedThresholdSFX(endColor, tColor, prevColor, 3);
        prevColor = endColor;
      }

      Double metric;
      // With threshold fill on and a metric present, only the one threshold band holding the
      // metric is drawn over the whole plot area and the method returns at once. A metric above
      // every threshold drops through the loop to the final band below.
      if(autoColor && (metric = (Double)_engine.getMetric()) != null)
      {
        if (metric.doubleValue() <= tValues[i])
        {
          if (csThreshold != null)
          {
            // color indicator with threshold
            DrawableObject.Shape dobject = new DrawableObject.Shape(15, 
                                              i, map, csThreshold, tBorderColor, tColor, sfxMap, null);
            objects.add(dobject);
            return objects;
          }

          // color the plot area with threshold
          index = i;
          tBorderColor = GaugeDefaultValues.getPlotAreaBorderColor(getGaugeType());
          DrawableObject.Shape dobject = new DrawableObject.Shape(15, 
                                            i, map, plotAreaMask, tBorderColor, tColor, sfxMap, null);
          objects.add(dobject);
          return objects;
        }
        else if (i == tValues.length - 1) // metric greater than last threshold
        {
          index = tValues.length;
        }
    
        continue;
      }

      // Each segment's length is the distance from the previous threshold; for example thresholds
      // 40 and 70 on 0 to 100 with height 200 give 80 then 60 pixels. totalTholdLength holds the
      // sum so far.
      currTholdLength = ((tValues[i]-min) / (max-min)) * _innerBounds.height - totalTholdLength;

      if (csThreshold != null)
      {
        Rectangle2D csThresholdBounds = csThreshold.getBounds();
        // The mask is offset by the floored length while its height is the exact length, so a
        // fractional segment overlaps the one below by under a pixel rather than leaving a gap.
        Rectangle2D mask = new Rectangle2D.Double(csThresholdBounds.getX(), currY - Math.floor(currTholdLength), csThresholdBounds.getWidth(), currTholdLength);
        segment = new Area(mask);
        segment.intersect(csThreshold);
      }
      else
      {
        Rectangle2D tholdRect = new Rectangle2D.Double();
        tholdRect.setRect(_innerBounds.x, currY - currTholdLength, _innerBounds.width, currTholdLength);
        segment = new Area(tholdRect);
        segment.intersect(plotAreaMask);
      }
      currY -= currTholdLength;
       
      DrawableObject.Shape dobject = new DrawableObject.Shape(15, i, map, segment, tBorderColor, tColor, sfxMap, null);
      objects.add(dobject);

      totalTholdLength += currTholdLength;

    }

    // add final remaining threshold shape
    Color tColor, tBorderColor;
    // The final band uses index tValues.length, one past the last threshold, so the attribute list
    // needs tValues.length + 1 entries before the default colors stop being used.
    if (tList == null || tValues.length >= tList.size())
    {
      Color[] defFillColors = GaugeDefaultValues.getThresholdColors();
      tColor =  (tValues.length < defFillColors.length) ? defFillColors[tValues.length] : Color.white;
      tBorderColor = GaugeDefaultValues.getPlotAreaBorderColor(getGaugeType());
    }
    else
    {
      HashMap tMap = (HashMap) tList.get(tValues.length);
      tColor = (Color)getThresholdAttribute(tMap, tValues.length, "ThresholdFillColor");
      tBorderColor = (Color)getThresholdAttribute(tMap, tValues.length, "ThresholdBorderColor");
      sfxMap = (HashMap) getThresholdAttribute(tMap, tValues.length, "ThresholdSFX");
    }

    if (bBlended)
    {
      if (prevColor == null)
        prevColor = tColor; // just skip blending this threshold

      sfxMap = GaugeDefaultValues.getBlendedThresholdSFX(tColor, tColor, prevColor, 3);
    }

    if (csThreshold != null)
    {
      Rectangle2D csThresholdBounds = csThreshold.getBounds();
      // The last band covers everything from the top of the bounds down to currY, where the
      // highest threshold segment ended.
      Rectangle2D mask = new Rectangle2D.Double(csThresholdBounds.getX(), csThresholdBounds.getY(), csThresholdBounds.getWidth(), currY - csThresholdBounds.getY());
      segment = new Area(mask);
      segment.intersect(csThreshold);
    }
    else
    {
      Rectangle2D tholdRect = new Rectangle2D.Double();
      tholdRect.setRect(_innerBounds.x, _innerBounds.y, _innerBounds.width, currY - _innerBounds.y);
      segment = new Area(tholdRect);
      segment.intersect(plotAreaMask);
    }
       
    DrawableObject.Shape dobject1 = new DrawableObject.Shape(15, 
                                    tValues.length, map, segment, tBorderColor, tColor, sfxMap, null);
    objects.add(dobject1);
    
    return objects;
  }

  /**
   * Gets the glossiness overlay unless visual effects are turned off.
   */
  protected Collection getOverlayEffectObjects(Map map)
  {
    ArrayList objects = new ArrayList();

    int visualEffects = GaugeDefaultValues.getVisualEffects();
    if(map.get("VisualEffects") != null)
      visualEffects = ((Integer)map.get("VisualEffects")).intValue();
    if(visualEffects == 0)
      return objects;
    if(_plotArea != null && (_csParser == null || !_csParser.defines("plotArea")))
    {
      Rectangle2D bounds = _plotArea.getBounds2D();
      Rectangle2D overlayBounds = new Rectangle2D.Double();
      double overlayWidth = WIDTH_OVERLAY_REFLECTION * bounds.getWidth();
      if (_labelsRight)
      {
        overlayBounds.setRect(bounds.getX(), bounds.getY(), overlayWidth, bounds.getHeight());
      }
      else
      {
        overlayBounds.setRect(bounds.getX() + (bounds.getWidth() - overlayWidth), 
                              bounds.getY(), 
                              overlayWidth,
                              bounds.getHeight());
      }
      Area overlay = new Area(overlayBounds);
      overlay.intersect(_plotArea);
      HashMap sfxMap = GaugeDefaultValues.getVerticalStatusMeterOverlay(_labelsRight);
      DrawableObject.Shape dObject = new DrawableObject.Shape(34, overlay, null, null, sfxMap, null);
      objects.add(dObject);
    }
    return objects;
  }

  /**
   * getTickLabelObjects - Create a list of tick label objects using DrawableObjects and return them into a ArrayList
   *
   * @param map a Map type which contains required attributes for the column
   *
   * @return an ArrayList which contains DrawableObject.TickLabel objects
   *           
   */
  protected Collection getTickLabelObjects(Map map)
  {
    ArrayList objects = new ArrayList(15);
    
    int tickContent = -1;

    if(_tickMarkPositions != null) // check for custom ticks
    {
      // check for metric, threshold and other attributes
      Font font = (Font) map.get("TickLabelFont");
      
      if(font == null)
        font = GaugeDefaultValues.getTickLabelFont();

      Color color = (Color) map.get("TickLabelColor");
      
      if(color == null)
        color = GaugeDefaultValues.getTickLabelFontColor();

      Integer tickLabelPos = (Integer) map.get("TickLabelPosition");

      if(tickLabelPos == null) // check if not specified
      {
        tickLabelPos =  GaugeDefaultValues.getTickLabelPosition();
      }

      Graphics2D g = _engine.getGraphics();
      double min = _engine.getMin();
      double max = _engine.getMax();
      double range = max - min;

      for(int i=0; i < _tickMarkPositions.size(); ++i)
      {
        Point2D pt = (Point2D) _tickMarkPositions.get(i);

        // get the value from the tick mark y position
        double val = range * (_innerBounds.y + _innerBounds.height - pt.getY())/_innerBounds.height + min;

        // check not to exceed min-max
        val = Math.min(Math.max(val, min), max);

        //Format the label
        String value = _engine.formatValue(val, "TickLabelViewFormat");
        Dimension dim = DrawableObject.getLabelDimensions(g, font, value);
        int x = (int) pt.getX() + _layout.getGapWidth(HORIZONTAL_TICKLBL_GAP) + _tickMarkLength;
        int y = (int) pt.getY() - (dim.height/2);

        Rectangle tickRect = new Rectangle(x, y, dim.width, dim.height);

        DrawableObject.TickLabel tlObject = DrawableObject.getTickLabelObject(g, value, font, color, tickRect, 4);

        objects.add(tlObject);
      }
    }
    else
    {
      if (((Integer) map.get("TickLabelContent")) == null)
      {
        // min and max, plus increments or thresholds
        if(map.get("ThresholdValues") == null)
          tickContent = 7;
        else
          tickContent = 11;
      }
      else
        tickContent = ((Integer) map.get("TickLabelContent")).intValue();

      objects.addAll(getTickLabelObjects(map, tickContent));
    }

    return objects;
  }
  
  /**
   * getTickLabelObjects - Create a list of tick label objects using DrawableObjects and return them into a ArrayList
   * This method takes tickContent into consideration, the caller of this method most be sure that
   * this label is not OFF
   *
   * @param map a Map type which contains required attributes for the column
   *        tickContent an int recording the tick label option (min, max, threshold, incr)
   * @return an ArrayList which contains DrawableObject.TickLabel objects
   *           
   */
  private Collection<DrawableObject> getTickLabelObjects(Map map, int type)
  {
    ArrayList<DrawableObject> objects = new ArrayList<>(15);
    Font font;
    Color fontColor;
    
    font = (Font) map.get("TickLabelFont");
    if(font == null)
    {
      font = GaugeDefaultValues.getTickLabelFont();
    }
    
    fontColor = (Color) map.get("TickLabelColor");
    if(fontColor == null)
    {
      fontColor = GaugeDefaultValues.getTickLabelFontColor();
    }
    
    Graphics2D g = _engine.getGraphics();

    double tickMarkLength = 0; // if tick marks are off, then tick labels will abut directly on to the plot area.
    if(map.get("TickMarkContent") == null || 
       ((Integer) map.get("TickMarkContent")).intValue() != 0 )
    {
      tickMarkLength = _tickMarkLength;
    }
 
    double x;

    if(_labelsRight)
    {
      x = _tickMarkXPos + _layout.getGapWidth(HORIZONTAL_TICKLBL_GAP) + tickMarkLength;
    }
    else
    {
      // only the part of the tick mark beyond the default length is added
      int tickMarkLengthFix = TICKMARK_LENGTH;
      // On the left, labels are right-aligned at x, and only the part of the tick mark longer than
      // TICKMARK_LENGTH is subtracted. The default length is already inside _tickMarkXPos.
      x = _tickMarkXPos - _layout.getGapWidth(HORIZONTAL_TICKLBL_GAP) - Math.max(_tickMarkLength - tickMarkLengthFix, 0);
    }

    double min, max;

    min = _engine.getMin();
    max = _engine.getMax();
    Rectangle tickRect = null;

    // metric labels
    if((type & 0x10) != 0)
    {
      if(_engine.isNullMetric())
      {
        // we don't have any metrics, return
        return objects;
      }

      for(int i=0; i<_engine.getMetricSize(); i++)
      {
        Double metric = _engine.getMetric(i);
        if(metric != null)
        {
          String value = _engine.formatValue(metric.doubleValue(), "MetricLabelViewFormat");
          Dimension dim = DrawableObject.getLabelDimensions(g, font, value);

          // The label is centered on the metric's y position and then raised one more pixel.
          double y = _innerBounds.y + _innerBounds.height - ((metric.doubleValue() - min) / (max - min)) * _innerBounds.height - dim.height/2 - 1;

          if(_labelsRight)
          {
            tickRect = new Rectangle((int) x, (int) y, dim.width, dim.height);
          }
          else
          {
            tickRect = new Rectangle(((int) x) - dim.width, (int) y, dim.width, dim.height);
          }

          DrawableObject.TickLabel tlObject = DrawableObject.getTickLabelObject(g, value, font, fontColor, tickRect, type);
          objects.add(tlObject);
        }
      }
    }

    // threshold labels
    if((type & 8) != 0)
    {
      double[] array = (double[]) map.get("ThresholdValues");
      if(array == null)
      {
        // we don't have any thresholds, return
        return objects;
      }

      for(int i=0; i<array.length; i++)
      {
        // check to see if threshold greater than max value or less than min value
        if(array[i] > max || array[i] < min)
          continue;

        String value = _engine.formatValue(array[i], "TickLabelViewFormat");
        Dimension dim = DrawableObject.getLabelDimensions(g, font, value);

        double y;
        if(max - min != 0)
          y = _innerBounds.y + _innerBounds.height - ((array[i] - min) / (max - min)) * _innerBounds.height - dim.height/2 - 1;
        else
          y = _innerBounds.y + _innerBounds.height - dim.height/2 - 1; // if we have a threshold value with min == max, use the lowest slot
        
        if(_labelsRight)
        {
          tickRect = new Rectangle((int) x, (int) y, dim.width, dim.height);
        }
        else
        {
          tickRect = new Rectangle(((int) x) - dim.width, (int) y, dim.width, dim.height);
        }

        DrawableObject.TickLabel tlObject = DrawableObject.getTickLabelObject(g, value, font, fontColor, tickRect, type);
        objects.add(tlObject);
      }
    }

    // min and max labels
    if((type & 3) != 0)
    {
      String value = _engine.formatValue(min, "TickLabelViewFormat");
      Dimension dim = DrawableObject.getLabelDimensions(g, font, value);
      // The min label's bottom edge sits on the plot area's bottom; the max label's top sits 2
      // pixels above the plot area's top.
      double y = _innerBounds.y + _innerBounds.height - dim.height;
      if(_labelsRight)
      {
        tickRect = new Rectangle((int) x, (int) y, dim.width, dim.height);
      }
      else
      {
        tickRect = new Rectangle(((int) x) - dim.width, (int) y, dim.width, dim.height);
      }
      DrawableObject.TickLabel tlObject = DrawableObject.getTickLabelObject(g, value, font, fontColor, tickRect, type);
      objects.add(tlObject);

      value = _engine.formatValue(max, "TickLabelViewFormat");
      dim = DrawableObject.getLabelDimensions(g, font, value);
      y = _innerBounds.y - 2;
      if(_labelsRight)
      {
        tickRect = new Rectangle((int) x, (int) y, dim.width, dim.height);
      }
      else
      {
        tickRect = new Rectangle(((int) x) - dim.width, (int) y, dim.width, dim.height);
      }
      tlObject = DrawableObject.getTickLabelObject(g, value, font, fontColor, tickRect, type);
      objects.add(tlObject);
    }

    // increment labels
    if((type & 4) != 0)
    {
      for(int i=0; i<_engine.getNumberOfSteps()-1; i++)
      {
        double incrVal = _engine.getIncrement() * (i+1);
        String value = _engine.formatValue(incrVal + min, "TickLabelViewFormat");
        Dimension dim = DrawableObject.getLabelDimensions(g, font, value);
        // incrVal is an offset from min, so this does not subtract min again, unlike the threshold
        // positions.
        double y = _innerBounds.y + _innerBounds.height - (incrVal / (max - min)) * _innerBounds.height - dim.height/2 - 1;
        if(_labelsRight)
        {
          tickRect = new Rectangle((int) x, (int) y, dim.width, dim.height);
        }
        else
        {
          tickRect = new Rectangle(((int) x) - dim.width, (int) y, dim.width, dim.height);
        }
        DrawableObject.TickLabel tlObject = DrawableObject.getTickLabelObject(g, value, font, fontColor, tickRect, type);
        objects.add(tlObject);
      }
    }
    
    return objects;
  }

  protected Collection getTickMarkObjects(Map map)
  {
    ArrayList<DrawableObject> tickMarkElements = new ArrayList<>(15);

    // default: min and max, plus increments or thresholds
    int tickMarksContent = (((Integer)map.get("TickMarkContent")) == null ?
                           (map.get("ThresholdValues") == null ?
                           7 :
                           11)
                           : ((Integer)map.get("TickMarkContent")).intValue());

    if(_labelsRight)
      _tickMarkXPos = _innerBounds.x + _innerBounds.width;
    else
    {
      // tick marks sit left of the plot area unless they are off
      int tickMarkLength = ((tickMarksContent != 0)? TICKMARK_LENGTH : 0);
      _tickMarkXPos = _innerBounds.x - tickMarkLength;
    }

    // Custom tick marks come either from "tickMarkPath", which only gives the x position,
    // or from "tickMark" shapes, which are drawn as they are.
    
    if(_csParser != null && _csParser.defines("tickMarkPath"))
    {
      Rectangle2D bounds = _csParser.getBounds("tickMarkPath");
      if(_scaleTransform != null && _moveTransform != null)
      {
        Shape s = (Shape)bounds;
        s = _scaleTransform.createTransformedShape(s);
        s = _moveTransform.createTransformedShape(s);
        // Only the x position comes from tickMarkPath; the marks are still placed by value at the
        // default positions.
        _tickMarkXPos = (s.getBounds()).getCenterX();
      }
      createTickMarkObjects(tickMarkElements, map, tickMarksContent, _tickMarkXPos);
    }
    else if(_csParser != null && _csParser.defines("tickMark"))// Custom shapes rendering
    {
      // Rendering tickMark with custom shapes
      Rectangle2D bounds = _csParser.getBounds("tickMark");
      AffineTransform scale, move;
      if(_scaleTransform != null && _moveTransform != null)
      {
        scale = _scaleTransform;
        move = _moveTransform;
      }
      else
      {
        scale = getScalingTransform(bounds, _innerBounds);
        move = getTranslateTransform(bounds, _innerBounds, scale);
        _moveTransform = move;
        _scaleTransform = scale;
      }
      Color userColor = (Color)map.get("MajorTickColor");
      List shapesList = _csParser.getShapes("tickMark");
      DrawableObject.Shape dobject;
      _tickMarkPositions = new ArrayList<>();
      // This is reset so it ends up as the longest custom tick, measured as half of each shape's
      // width.
      _tickMarkLength = 0; // init this value

      for(int i = 0; i < shapesList.size(); ++i)
      {
        CustomShape cs = (CustomShape)shapesList.get(i);
        Shape s = cs.getShape();

        // Apply to the custom shape first the transform from supplied layout bounds to gauge inner bounds;
        // then move transform calculated from scaled shape to inner bounds.
         s = scale.createTransformedShape(s);
         s = move.createTransformedShape(s);
        // save the tick mark position for tick label rendering.
        // Note: The location pt represents the center of the tick shape rect following shape scaling
        Rectangle2D sBounds = s.getBounds2D();
        double cx = sBounds.getCenterX();
        double cy = sBounds.getCenterY();

        // half the width of the tick mark shape is taken as its length
        double w = sBounds.getWidth();
        Point2D center = new Point2D.Double(cx, cy);
        int tmLength = (int)(w / 2.0);

        // keep the longest tick mark length
        if(tmLength > _tickMarkLength)
          _tickMarkLength = tmLength;
        
        _tickMarkPositions.add(center);

        // check if user colors are set.
        Color csColor = (userColor != null) ? userColor : cs.getFillColor();
        dobject = new DrawableObject.Shape(13, s, cs.getBorderColor(), csColor, cs.getSFXMap(), null);
        tickMarkElements.add(dobject);
      }
    }
    else // No tick mark definition in the custom shape file.
    {
      createTickMarkObjects(tickMarkElements, map, tickMarksContent, _tickMarkXPos);
    }

    return tickMarkElements;
  }
  

  /** Standard presentation of the tick marks have one tick line. */
  protected void createTickMarkObjects(List<DrawableObject> tickMarkElements, Map map, int tickMarksContent, double xPos)
  {
    Color tmColor =  (Color) map.get("MajorTickColor");

    if (tmColor == null)
       tmColor = GaugeDefaultValues.getMajorTickMarkColor();
    
    int tmLength = TICKMARK_LENGTH;
    int minorTickLength = GaugeDefaultValues.getMinorTickMarkLength();
    
    Color minorTickColor = (Color) map.get("MinorTickColor");

    if(minorTickColor == null)
      minorTickColor = GaugeDefaultValues.getMinorTickMarkColor();
    
    double x = xPos;
    double y;

    double min = _engine.getMin();
    double max = _engine.getMax();
    
    if((tickMarksContent & 3) != 0)
    {
      // Tick mark at the min value
      y = _innerBounds.y + _innerBounds.height;
      createTickMark(tickMarkElements, map, new Point2D.Double(x, y), tmColor, tmLength);
      
      // Tick mark at the max value
      y = _innerBounds.y;
      createTickMark(tickMarkElements, map, new Point2D.Double(x, y), tmColor, tmLength);
    }

    if((tickMarksContent & 4) != 0)
    {
      // Tick marks at incremental positions
      for(int i=0; i<_engine.getNumberOfSteps()-1; i++)
      {
        double incrVal = _engine.getIncrement() * (i+1);
        if(max - min != 0)
          y = _innerBounds.y + _innerBounds.height - (incrVal / (max - min)) * _innerBounds.height;
        else
          y = _innerBounds.y + _innerBounds.height;
        createTickMark(tickMarkElements, map, new Point2D.Double(x, y), tmColor, tmLength);
      }

      // minor tick marks
      double minorTickX = x + (tmLength - minorTickLength);
      for(int i=0; i<_engine.getNumberOfSteps(); i++)
      {
        for(int j = 1; j <= _engine.getMinorNumberOfSteps(); j++)
        {
          // Minor ticks fill each step, including the last one; any offset past max is skipped.
          double incrVal = _engine.getIncrement() * i + (j * _engine.getMinorIncrement());
          if(incrVal > max - min) // skip values above max
            continue;
          if(max - min != 0)
            y = _innerBounds.y + _innerBounds.height - (incrVal / (max - min)) * _innerBounds.height;
          else
            y = _innerBounds.y + _innerBounds.height;
          createMinorTickMark(tickMarkElements, map, new Point2D.Double(minorTickX, y), minorTickColor, minorTickLength);
        }
      }
    }

    if((tickMarksContent & 8) != 0)
    {
      // Tick marks at threshold positions
      double[] array = (double[]) map.get("ThresholdValues");
      if(array != null)
      {
        for(int i=0; i<array.length; i++)
        {
          // check to see if threshold greater than max value or less than min value
          if(array[i] > max || array[i] < min)
            continue;
          if(max - min != 0)
            y = _innerBounds.y + _innerBounds.height - ((array[i] - min) / (max - min)) * _innerBounds.height;
          else
            y = _innerBounds.y + _innerBounds.height; // if we have a threshold value with min == max, use the lowest slot
          // Threshold ticks are moved down one pixel.
          createTickMark(tickMarkElements, map, new Point2D.Double(x, y + 1), tmColor, tmLength);
        }
      }
    }

    if((tickMarksContent & 0x10) != 0)
    {
      // Tick marks at metric positions
      for(int i=0; i<_engine.getMetricSize(); i++)
      {
        Double metric = (Double)_engine.getMetric(i);
        if(metric != null)
        {
          if(max - min != 0)
            y = _innerBounds.y + _innerBounds.height - ((metric.doubleValue() - min) / (max - min)) * _innerBounds.height;
          else
            y = _innerBounds.y + _innerBounds.height;
          createTickMark(tickMarkElements, map, new Point2D.Double(x, y), tmColor, tmLength);
        }
      }
    }
  }

  /**
   * Creates a tick mark using default tick mark shape.
   */
  private void createTickMark(List<DrawableObject> objects, Map map, 
                              Point2D pt, Color color, int tmLength)
  {
    createTickMark(objects, map, pt, color, tmLength, "tickMark");
  }
  
  /**
   * Creates a minor tick mark using default minor tick mark shape.
   */
  private void createMinorTickMark(List<DrawableObject> objects, Map map, 
                                   Point2D pt, Color color, int tmLength)
  {
    createTickMark(objects, map, pt, color, tmLength, "minorTickMark");
  }
  
  /**
   * Creates a tick mark using either supplied shape (from custom shape file) or default tick mark shape.
   */
  private void createTickMark(List<DrawableObject> objects, Map map, 
                              Point2D pt, Color tmColor, int tmLength, String customShapesType)
  {
    // Render custom shapes or default shape?
    if(_csParser != null && _csParser.defines(customShapesType) && _scaleTransform != null && _moveTransform != null)
    {
      // Rendering tick mark with custom shapes.
      Rectangle2D bounds = _csParser.getBounds(customShapesType);
      bounds =  _scaleTransform.createTransformedShape(bounds).getBounds2D(); // rectangle after scaling
      bounds =  _moveTransform.createTransformedShape(bounds).getBounds2D(); // rectangle after translation

      // Find the transform to get the position of the shape to the supplied position pt.
      AffineTransform move = new AffineTransform();
      // The translation is measured from the min-value tick position at the bottom of the inner
      // bounds, where the custom shape sits after the gauge transforms.
      move.translate(pt.getX() - _tickMarkXPos, pt.getY() - (_innerBounds.y + _innerBounds.height));
      // Update the length of the tick mark to the outer most
      double maxX = bounds.getX() + bounds.getWidth();
      // Each call overwrites the shared tick length that tick label placement uses.
      _tickMarkLength = (int)(maxX - _tickMarkXPos);
      
      
      Color userColor;
      // This compares references, which works because the callers pass string literals.
      if(customShapesType == "minorTickMark")
        userColor = (Color)map.get("MinorTickColor");
      else
        userColor = (Color)map.get("MajorTickColor");

      List shapesList = _csParser.getShapes(customShapesType);
      
      for(int i = 0; i < shapesList.size(); ++i)
      {
        CustomShape cs = (CustomShape)shapesList.get(i);
        Shape s = cs.getShape();

         // Apply to the custom shape first the transform from supplied layout bounds to gauge inner bounds;
         // then move transform calculated from scaled shape to inner bounds.
         s = _scaleTransform.createTransformedShape(s);
         s = _moveTransform.createTransformedShape(s);
         // Move the custom shape from its location after gauge layout to its final location
         // given a position (pt)
         s = move.createTransformedShape(s);

        // check if user colors are set.
        Color csColor = (userColor != null) ? userColor : cs.getFillColor();

        DrawableObject.Shape dobject = new DrawableObject.Shape(13,
                                                                s, cs.getBorderColor(), csColor, cs.getSFXMap(), null);
          
        objects.add(dobject);
      }
    }
    else // Render default shape.
    {
      // Default shape rendering    
      double x = pt.getX();
      double y = pt.getY();
      Line2D line = new Line2D.Double(x, y, x + tmLength, y);
      objects.add(new DrawableObject.Shape(13, line, tmColor, null, null, null));
    }
  }

  protected DrawableObject getNoDataLabelObject(Map map)
  {
    String noDataLabel = _engine.getIntlStringFromUtilBundle("af_dvt_util.NO_DATA");
    Font font = (Font) map.get("TickLabelFont");
    if(font == null)
      font = GaugeDefaultValues.getNoDataLabelFont();
    Dimension dim = DrawableObject.getLabelDimensions(_engine.getGraphics(), font, noDataLabel);
    // The no-data label is left out when it would not fit inside the plot area minus a gap on each
    // side.
    int plotAreaWidth = _innerBounds.width - 2 * _layout.getGapWidth(5);
    if(dim.width > plotAreaWidth)
      return null;
    Rectangle bounds = new Rectangle();
    bounds.x = _innerBounds.x + _innerBounds.width * 1/2 - dim.width/2;
    bounds.y = _innerBounds.y + _innerBounds.height - _layout.getGapHeight(3) - dim.height;
    bounds.width = dim.width;
    bounds.height = dim.height;
    return DrawableObject.getLabelObject(_engine.getGraphics(), noDataLabel, font,
                                         GaugeDefaultValues.getNoDataLabelFontColor(),
                                         bounds, "NoDataLabel");
  }

  protected int getGaugeRadius(int availWidth, int availHeight)
  {
    return availHeight;
  }

  private int getSpaceLeftOfPlotArea(Map map, Graphics2D g)
  {
    int reqLeftSpace = 0;

    // tick label
    if(map.get("TickLabelContent") == null ||
       ((Integer) map.get("TickLabelContent")).intValue() != 0)
    {
      Font tickLblFont =  (Font) map.get("TickLabelFont");
      if (tickLblFont == null)
        tickLblFont = GaugeDefaultValues.getTickLabelFont();

      String maxLabel = _engine.formatValue(_engine.getMax(), "TickLabelViewFormat");
      Dimension tickLblDim = DrawableObject.getLabelDimensions(g, tickLblFont, maxLabel);
      
      reqLeftSpace += tickLblDim.width + _layout.getGapWidth(HORIZONTAL_TICKLBL_GAP);
    }

    // tick marks
    if(map.get("TickMarkContent") == null ||
       ((Integer) map.get("TickMarkContent")).intValue() != 0)
    {
      reqLeftSpace += TICKMARK_LENGTH;
    }

    return reqLeftSpace;
  }
  
  /**
   * Computes the plot area bounds from the given rectangle and, unless the gauge
   * frame comes from a custom shape file, sets the gauge frame bounds around them.
   */
  protected Rectangle _getPlotAreaBounds(Rectangle gaugeFrameBounds, Map map, Graphics2D g)
  {
    int reqAboveSpace = 0;
    int reqBelowSpace = 0;
    int reqLeftSpace = getSpaceLeftOfPlotArea(map, g);
    // Space on the right is made equal to the left so the meter stays centered.
    int reqRightSpace = reqLeftSpace;

    Rectangle bounds = getInnerBounds(map, gaugeFrameBounds, reqAboveSpace, reqBelowSpace, reqLeftSpace, reqRightSpace);

    if (_csParser == null || !_csParser.defines("gaugeFrame"))
    {
      // inset the plot area bounds to get the gauge frame bounds
      int maxY = gaugeFrameBounds.y + gaugeFrameBounds.height;
      int y = bounds.y - reqAboveSpace;
      // The frame reaches at least to the bottom of the given bounds.
      int height = Math.max(maxY - y, bounds.height + reqAboveSpace + reqBelowSpace);

      _gaugeFrameBounds = new Rectangle(bounds.x - reqLeftSpace,
                                        y,
                                        bounds.width + reqLeftSpace + reqRightSpace,
                                        height);
    }
    return bounds;
  }

  /**
   * Compute the inner bounds: a narrow meter centered horizontally in the given rectangle.
   *
   * @param map       gauge attribute map
   * @param rect      available rectangle
   * @param reqAboveSpace space needed above the meter
   * @param reqBelowSpace space needed below the meter
   * @param reqLeftSpace space needed left of the meter
   * @param reqRightSpace space needed right of the meter
   * @return the inner bounds
   */
  protected Rectangle getInnerBounds(Map map, Rectangle rect, int reqAboveSpace, 
                                     int reqBelowSpace, int reqLeftSpace, int reqRightSpace)
  {
    int availHeight = rect.height - reqAboveSpace - reqBelowSpace;
    int availWidth = rect.width - reqLeftSpace - reqRightSpace;

    Rectangle bounds = new Rectangle();
    // The meter is between 3 and 25 pixels wide; for example an available width of 2 still gives
    // 3.
    int meterWidth = Math.max(Math.min(25, availWidth), 3); // ensure we allocate at least a few pixels for bar
    if (_csParser != null && (_csParser.defines("plotArea") || _csParser.defines("plotAreaBounds") || _csParser.defines("gaugeFrame")))
    {
      Rectangle2D csBounds = _csParser.getBounds("plotArea");
      if (csBounds == null)
      {
        csBounds = _csParser.getBounds("plotAreaBounds");
      }
      if (csBounds == null)
      {
        csBounds = _csParser.getBounds("gaugeFrame");
      }
      // The meter width follows the custom shape's aspect ratio at the available height; for
      // example bounds 20 wide by 100 high at availHeight 200 give a width of 40. This ignores the
      // 3 to 25 pixel clamp above.
      double ratio = csBounds.getWidth()/csBounds.getHeight();
      meterWidth = (int)(ratio * availHeight);
    }
    bounds.x = rect.x + rect.width/2 - meterWidth/2;
    bounds.width = meterWidth;

    bounds.y = rect.y + reqAboveSpace;
    bounds.height = availHeight;


    // The height is kept at 10 pixels or more, and the box is centered vertically when it is
    // enlarged.
    if(bounds.height < 10) // min height is 10 px
    {
      bounds.height = 10;
      // if the height changes, center the indicator box
      bounds.y = rect.y + (rect.height - bounds.height)/2;
    }

    return bounds;
  }
  
  /**
   * get the max number of steps this gauge type can have
   *
   * @return max number of steps
   */
  protected int getMaxNumberOfSteps()
  {
    // maximum steps are a percentage of the height of the inner bounds
    return (int) Math.round(INCR_FACTOR * _innerBounds.height);
  }

  /**
   * Create the gauge frame object
   * @param map gauge attribute map
   * @return an empty collection
   */
  protected Collection getGaugeFrameObject(Map map)
  {
    ArrayList objects = new ArrayList();

    return objects;
  }

  /**
   * Create the gauge link object
   * @param map gauge attribute map
   * @return a collection with the gauge link object
   */
  protected Collection getGaugeLinkObject(Map map, Rectangle outerBounds)
  {
    ArrayList objects = new ArrayList();

    // Find out the frame border color
    Color clr = GaugeDefaultValues.getGaugeFrameBorderColor();
    if (map.get("GaugeFrameBorderColor") != null)
    {
      clr = (Color) map.get("GaugeFrameBorderColor");
    }

    // The rectangle is moved one pixel up and left and is almost fully transparent, alpha 0.01, so
    // it is still hit while showing nothing.
    Rectangle tempBounds = new Rectangle(_innerBounds.x - 1,
                                         _innerBounds.y - 1, 
                                         _innerBounds.width,
                                         _innerBounds.height);
    Color color = new Color(1f,1f,1f,0.01f);

    // nearly transparent rectangle over the inner bounds
    objects.add(new DrawableObject.Shape(11, map, tempBounds, null, color, null, null));

    return objects;
  }

  private boolean _labelsRight = false; // set for BIDI locales.
  private double _tickMarkXPos; // x position of the tick marks
  private ArrayList<Point2D> _tickMarkPositions; // tick mark positions
  private int _tickMarkLength = TICKMARK_LENGTH; // longest tick mark length
  private Area _plotArea;

  private final static int HORIZONTAL_TICKLBL_GAP = 3;
  private final static int TICKMARK_LENGTH = 6;
  private final static double INCR_FACTOR = 0.02;
  private final static double WIDTH_OVERLAY_REFLECTION = 0.5;
}
