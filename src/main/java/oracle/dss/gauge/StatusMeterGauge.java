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
 * This class is responsible for the creation and layout of the status meter gauge.
 */
@Concealed
public class StatusMeterGauge extends GaugeType
{
  // constructor
  /**
   * Constructs a new instance of this object.
   * @param engine The gauge engine.
   */
  public StatusMeterGauge(GaugeEngine engine)
  {
    super(engine);
  }

  /**
   *  Returns the type of the gauge.
   * @return The type of the gauge.
   */
  public int getGaugeType()
  {
    return 1;
  }

  /**
   * This method calculates the layout components that should be created and gets
   * optimum bounds for each component and, based on the position of each component,
   * calculates the bounds of the rest of the objects.
   *
   * @param g graphics
   * @param rect bounds
   * @param map The The attribute map.
   * @return Recommended dimension of the data area for drawing.
   */
  protected Dimension autoLayout( Graphics2D g, Rectangle rect, Map map)
  {
    // Layout is retried after each relaxation step, each time with the map already changed by the
    // previous step, so the order of steps decides which labels are sacrificed first.
    Dimension dim = super.autoLayout(g, rect, map);
    /*if they are using a custom shape and they are defining the bounds
     * then they are responsible for the bounds not our layout manager
     */
    if( _csParser != null && ( _csParser.defines("plotAreaBounds") || _csParser.defines("gaugeFrame") ) )
      return dim;
    // enable scaling if the space is limited
    if( isSpaceLimited( dim, rect ) )
    {
      _layout.setScalingUsed(true);
      dim = super.autoLayout(g, rect, map);
    }

    // If the dimension is still greater and the top label is positioned 'Outside Plot Area',
    // the top label is repositioned to 'Inside Plot Area'.
    int labelsRemoved = 0;
    // Each following block runs only if the previous layout still did not fit, so later steps
    // imply all earlier ones were taken.
    if( isSpaceLimited( dim, rect ) )
    {
      int topLblPos = getTopLabelPosition(map);
      if (topLblPos == 3) // top label is positioned 'Outside Plot Area'.
      {
        //top label is forced to inside plot area
        //if custom shape is defining the its position then we will not move it
        if( _csParser == null || ( !_csParser.defines("topLabelBounds") &&
                                    !_csParser.defines("upperLabelFrame") ) )
        {
          map.put("TopLabelPosition", 0);
          dim = super.autoLayout(g, rect, map);
        }
      }
      // Counted even when the custom shape pins the top label and it is not moved, so the trace
      // message reflects attempted steps.
      labelsRemoved++;
    }

    // If the dimension is still greater, the tick labels are removed.
    if( isSpaceLimited( dim, rect ) )
    {
      // Turning off both tick labels and tick marks also removes their reserved space in
      // getSpaceBelowPlotArea.
      map.put("TickLabelContent", 0);
      map.put("TickMarkContent", 0);

      dim = super.autoLayout(g, rect, map);
      labelsRemoved++;
    }

    // If the dimension is still greater and the bottom label is positioned above
    // plot area, the bottom label is repositioned to below the plot area.
    if( isSpaceLimited( dim, rect ) )
    {
      int bottomLblPos = getBottomLabelPosition(map);
      if (bottomLblPos == 1) // bottom label is positioned 'Above Plot Area'.
      {
        if( _csParser == null || ( !_csParser.defines("bottomLabelBounds") &&
                                    !_csParser.defines("lowerLabelFrame") ) )
        {
          map.put("BottomLabelPosition", 0);
          dim = super.autoLayout(g, rect, map);
        }
      }

      labelsRemoved++;
    }

    // If the dimension is still greater and the metric label is positioned above
    // plot area, the metric label is repositioned to below the plot area.
    if( isSpaceLimited( dim, rect ) )
    {
      int metLblPos = getMetricLabelPosition(map);
      if (metLblPos == 1) // metric label is positioned 'Above Plot Area'.
      {
        // This checks the lower label frame, the same one the bottom label check uses, so a custom
        // lower frame pins both labels.
        if( _csParser == null || ( !_csParser.defines("metricLabelBounds") &&
                                    !_csParser.defines("lowerLabelFrame") ) )
        {
          map.put("MetricLabelPosition", 0);
          dim = super.autoLayout(g, rect, map);
        }
      }

    }



    // The metric label step does not increment the count, so at most three removals are ever
    // reported.
    if (labelsRemoved == 3)
    {
    _engine.getErrorHandler().trace(_engine.getIntlString("af_dvt_gauge.LABEL_REMOVE_TOP_TICK_BOTTOM", _gaugeBundle),
      this.getClass().getName(), "autoLayout");
    }
    else if (labelsRemoved == 2)
    {
    _engine.getErrorHandler().trace(_engine.getIntlString("af_dvt_gauge.LABEL_REMOVE_TOP_TICK", _gaugeBundle),
      this.getClass().getName(), "autoLayout");
    }
    else if (labelsRemoved == 1)
    {
    _engine.getErrorHandler().trace(_engine.getIntlString("af_dvt_gauge.LABEL_REMOVE_TOP", _gaugeBundle),
      this.getClass().getName(), "autoLayout");
    }
    return dim;
  }

  /**
   * Space is limited when the current inner bounds are shorter than 12 px or the required height
   * exceeds the available height; _innerBounds comes from the most recent layout pass.
   */
  boolean isSpaceLimited( Dimension reqSize, Rectangle availBounds )
  {
    //if inner height is less than 12 or required height of the gauge is greater than
    //the available area .. its space limited
    if( _innerBounds.height < 12 || reqSize.height > availBounds.height)
      return true;
    return false;
  }

  /**
   * Get the DrawableObjects that represents the plot area.
   * Gets the collection of DrawbleObjects for the plotarea
   *<br>
   * @param map the attribute map.
   * @param type the object type.
   * @return the collection of DrawbleObjects to represent the plot area.
   * The collection might contain Shape objects. It can be empty depending on the attributes.
   */
  protected Collection getPlotAreaObject(Map map, int type)
  {
    ArrayList objects = new ArrayList(15);
    // Right-to-left locales mirror the meter so it grows from the right edge; every x calculation
    // below branches on this flag.
    m_horizontalFlip = false;
    if ( _engine.isBIDILocale() )
    {
      m_horizontalFlip = true;
    }
    Color fillColor = (Color) map.get("PlotAreaFillColor");
    if (fillColor == null)
      fillColor = GaugeDefaultValues.getPlotAreaFillColor(getGaugeType());

    Color borderColor = (Color) map.get("PlotAreaBorderColor");
    if (borderColor == null)
      borderColor = GaugeDefaultValues.getPlotAreaBorderColor(getGaugeType());

    HashMap sfxMap = (HashMap) map.get("PlotAreaSFX");

    double x = _innerBounds.x;
    double y = _innerBounds.y;
    double width = _innerBounds.width;
    double height = _innerBounds.height;

    // create a rounded rectangle
    double arcRadius = _innerBounds.height / 3;
    Area plotArea = new Area(new Rectangle2D.Double(x, y, width, height));

    if ( _innerBounds.height >= 10 )
    {
      // The mask is twice as tall as the meter, so after intersecting only the top corners are
      // rounded and the bottom edge stays square.
      Area mask = new Area(new RoundRectangle2D.Double(x, y, width, height * 2.0, arcRadius,arcRadius));
      plotArea.intersect(mask);
    }
    // _plotArea is kept only for meters at least 10 px tall; otherwise it stays from earlier calls
    // or null, and getOverlayEffectObjects then draws no overlay.
    if( (int)height >= 10 )
      _plotArea = (Area)plotArea.clone();
    if( _csParser != null && _csParser.defines("plotArea") )
    {
      //custom shape is defining the bounds also
      Rectangle2D bounds = _csParser.getBounds("plotArea");
      AffineTransform scale, move;
      // Scale and move transforms are shared by the plot area, indicator, threshold and tick mark
      // shapes. Whichever of these runs first fixes them for the rest, so the order of calls
      // matters.
      if( _scaleTransform != null && _moveTransform != null )
      {
        scale = _scaleTransform;
        move = _moveTransform;
      }
      else
      {
        scale = getScalingTransform(bounds, _innerBounds, m_horizontalFlip);
        move = getTranslateTransform( bounds, _innerBounds, scale );
        //cache the transform to be used by indicator and tickmark path also
        _moveTransform = move;
        _scaleTransform = scale;
      }


      Color userBorderColor = (Color)map.get("PlotAreaBorderColor");
      Color userFillColor = (Color)map.get("PlotAreaFillColor");
      // The threshold fill color, when requested, overrides both the explicit fill color and the
      // shape's own color.
      if(  map.get("PlotAreaUseThresholdFillColor") != null &&
          ( (Boolean)map.get("PlotAreaUseThresholdFillColor") ).booleanValue() )
        userFillColor = _getIndicatorColor( map, true );
      HashMap userSFXMap = (HashMap)map.get("PlotAreaSFX");

      List<CustomShape> shapesList = _csParser.getShapes("plotArea");

      for( int i = 0; i < shapesList.size(); i++ )
      {
        CustomShape cs = shapesList.get(i);
        Shape s = cs.getShape();

        s = scale.createTransformedShape(s);
        s = move.createTransformedShape(s);

        // An attribute set by the user wins over the color or effect stored in the custom shape.
        Color csBorderColor = userBorderColor != null ? userBorderColor : cs.getBorderColor();
        Color csFillColor = userFillColor != null ? userFillColor : cs.getFillColor();
        HashMap csSFXMap = userSFXMap != null ? userSFXMap : cs.getSFXMap();

        objects.add( new DrawableObject.Shape( 11, s, csBorderColor, csFillColor, csSFXMap, null ) );
      }
      if (map.get("ThresholdValues") != null) // add threshold mask and display segments
      {
         // In custom shapes, thresholds are clipped to the plot area shape's raw bounds, not to
         // the transformed shapes.
         objects.add(_getThresholdObjects(map, new Area(bounds)));
      }

    }

    else if (map.get("ThresholdValues") != null) // add threshold mask and display segments
    {
      // With thresholds, the plot area is drawn unfilled so the threshold segments added next
      // supply its fill.
      objects.add(
        new DrawableObject.Shape(11, plotArea, borderColor, null, sfxMap, null));
      objects.add(_getThresholdObjects(map, plotArea));
    }
    else // no threshold
    {
      objects.add(
        new DrawableObject.Shape(11, plotArea, borderColor, fillColor, sfxMap, null));
    }

    return objects;
  }

  /**
   * Gets the Drawable Object for the indicatior.
   * @param map The attribute map.
   * @return DrawableObject for the indicator.
   */
  protected Collection getIndicatorObject(Map map, int metricIndex)
  {
    ArrayList objects = new ArrayList(15);

    // if the smallest metric is below the gauge min, return an empty collection
    if (_engine.getMetricMin() < _engine.getMin())
      return objects;

    // A null metric shows the "no data" label instead of a bar; the label may be omitted when it
    // does not fit.
    if (_engine.isNullMetric()) // metric is null
    {
      DrawableObject noDataObj = getNoDataLabelObject(map);
      if (noDataObj != null)
      {
        objects.add(noDataObj);
      }
      return objects;
    }

    Double metric = (Double) _engine.getMetric(metricIndex);
    if (metric != null)
    {
      // indicator bar colors
      Color fillColor;
      Color borderColor;

      // if indicator is using threshold fill color, a different color is used for filling.
      double[] tValues = ( double[] )map.get( "ThresholdValues" );
      ArrayList tList = ( ArrayList )map.get( "THRESHOLD_ATTRIBUTES" );

      fillColor =
          (Color)  _engine.getIndicatorAttr( "IndicatorBarFillColor", metricIndex );

      if (fillColor == null )
        fillColor = GaugeDefaultValues.getIndicatorBarFillColor();

      borderColor =
          (Color)  _engine.getIndicatorAttr( "IndicatorBarBorderColor", metricIndex );

      if ( borderColor == null )
        borderColor = GaugeDefaultValues.getIndicatorBarBorderColor();

      HashMap sfxMap =
          (HashMap)  _engine.getIndicatorAttr( "IndicatorBarSFX", metricIndex );

      // see if indicator bar should use threshold fill color
      Boolean autoColor =
          (Boolean)  _engine.getIndicatorAttr( "IndicatorUseThresholdFillColor", metricIndex );
        
      // Unused; the default is fetched again below when the attribute is absent.
      boolean def = GaugeDefaultValues.isIndicatorUseThresholdFillColor();

      // if attribute is not specified, use the default
      if (autoColor == null)
        autoColor = GaugeDefaultValues.isIndicatorUseThresholdFillColor();

      if ( autoColor && tValues != null ) // use threshold color
      {
        int index = tValues.length;
        // Finds the first threshold at or above the metric; a metric above all thresholds maps to
        // the extra last segment (index == length). With an empty threshold array index is 0.
        for (int i = 0; i < tValues.length; i++)
        {
          if (metric <= tValues[i])
          {
            index = i;
            break;
          }
          else if (i == tValues.length-1)
            index = tValues.length;

        }
        if ( tList != null && index < tList.size() )
        {
          HashMap tMap = (HashMap)tList.get(index);
          Color encodingColor = (Color)this.getThresholdAttribute(
            tMap, index, "ThresholdFillColor");
          // The bar uses a darker shade of its segment's color so it stands out from the
          // threshold-colored background.
          fillColor = encodingColor.darker();
          sfxMap = (HashMap)this.getThresholdAttribute(
            tMap, index, "ThresholdSFX");

        }
        else
        {
          Color[] defClrs = GaugeDefaultValues.getThresholdColors();
          if (index < defClrs.length)
            fillColor = defClrs[index].darker();
        }
      }

      // calculate the width of the indicator bar based on the metric value
      // percentage = (metric value - gauge min) / (gauge max - gauge min)
      double barLength = (metric -  _engine.getMin())/
        (_engine.getMax() -  _engine.getMin());
      barLength = Math.min(barLength, 1);//if metric value is more then the max allowed value

      // height of indicator is based on the height of meter height.
      int barHeight = GaugeLayout.getStatusmeterIndicatorSize(_innerBounds.height);
      double width =  _innerBounds.width * barLength;
      double height = barHeight;
      // create the rounded rectangle representing an indicator
      double arcRadius;
      // Bars shorter than 10 px are drawn with square corners; taller ones get fully rounded ends
      // with radius half the bar height.
      if((int)height >= 10 )
        arcRadius = barHeight/2;
      else
        arcRadius = 0;//if height is less than 10 then draw the rectangle
      double y = _innerBounds.y  + (_innerBounds.height/2 - barHeight/2);

      //this stuff is only for rounded rect
      double yArc1 = y+arcRadius;
      double yArc2 = y+height-arcRadius;
      double yEnd = y+height;
      double fudgeFactor = 0.1;
      double x;
      double xArc;
      double xEnd;
      if( !m_horizontalFlip )
      {
        x = _innerBounds.x;
        // The fudge factor keeps the arc start at least 0.1 px inside the bar so a zero-length bar
        // still gives a well-formed path.
        xArc = Math.max(x + width - arcRadius, x + fudgeFactor);
        xEnd = x + width;
      }
      else{

        x = _innerBounds.x + _innerBounds.width;
        xEnd = x - _innerBounds.width * barLength;
        // Mirrored case: the bar grows leftward from the right edge, so the arc starts just right
        // of xEnd.
        xArc = Math.min(xEnd + arcRadius, x -  fudgeFactor);
      }
      // create rounded rect for the indicator
      Path2D indicator =  new Path2D.Double();
      indicator.moveTo( x,y ); // top left
      indicator.lineTo( x,yEnd ); // bottom left
      indicator.lineTo(xArc, yEnd ); // bottom right-left corner
      indicator.curveTo( xEnd,yEnd,xEnd,yEnd,xEnd,yArc2 ); // bottom right-right corner
      indicator.lineTo( xEnd,yArc1 ); // top right
      indicator.curveTo( xEnd,y,xEnd,y,xArc,y ); // top right-left corner
      indicator.closePath();

      if( _csParser != null && _csParser.defines("indicator") )
      {
        //custom shape is defining the bounds also
        Rectangle2D bounds = _csParser.getBounds("indicator");
        AffineTransform scale, move;
        if( _scaleTransform != null && _moveTransform != null )
        {
          scale = _scaleTransform;
          move = _moveTransform;
        }
        else
        {
          // Cached transforms from the plot area take precedence; these indicator-sized bounds are
          // used only when nothing set them earlier.
          Rectangle iBounds=
            new Rectangle(_innerBounds.x, _innerBounds.y + (_innerBounds.height/2 - barHeight/2), _innerBounds.width, barHeight);
          scale = getScalingTransform(bounds, iBounds, m_horizontalFlip);
          move = getTranslateTransform( bounds, iBounds, scale );
          //cache the transform to be used by indicator and tickmark path also
          _moveTransform = move;
          _scaleTransform = scale;

        }
        Shape s = scale.createTransformedShape(bounds);
        s = move.createTransformedShape(s);
        Rectangle scaledBounds = s.getBounds();
        /* we need to create a mask, since the data point value determines the indicator area.
         * And we want to intersect this mask to the custom shape area*/
        Area mask;
        // The mask ends at the metric position in unmirrored coordinates; in the mirrored case the
        // same width is taken from the right edge of the scaled shape.
        int maxX = (int) (_innerBounds.x + _innerBounds.width * barLength);
        double indWidth = Math.max(maxX - scaledBounds.x,0);//if metric value is less than min-range the width may be -ve
        if( !m_horizontalFlip )
          mask = new Area(new Rectangle2D.Double(scaledBounds.x, scaledBounds.y, indWidth, scaledBounds.height));
        else
          mask = new Area(new Rectangle2D.Double(scaledBounds.x + scaledBounds.width - indWidth, scaledBounds.y, indWidth, scaledBounds.height));



        Color userBorderColor = (Color)_engine.getIndicatorAttr("IndicatorBarBorderColor", metricIndex);
        Color userFillColor = (Color)_engine.getIndicatorAttr("IndicatorBarFillColor", metricIndex);
        Boolean isUserFillColor  = (Boolean)_engine.getIndicatorAttr("IndicatorUseThresholdFillColor", metricIndex);
        if( isUserFillColor != null && isUserFillColor.booleanValue() )
           userFillColor = _getIndicatorColor( map, true, metricIndex );
        // The effects key here is IndicatorSFX, unlike IndicatorBarSFX used for the default bar.
        HashMap userSFXMap = (HashMap)_engine.getIndicatorAttr("IndicatorSFX", metricIndex);

        List<CustomShape> shapesList = _csParser.getShapes("indicator");

        for( int i = 0; i < shapesList.size(); i++ )
        {
          CustomShape cs = shapesList.get(i);
          s = cs.getShape();

          s = scale.createTransformedShape(s);
          s = move.createTransformedShape(s);
          Area ind = new Area(s);
          ind.intersect(mask);

          Color csBorderColor = userBorderColor != null ? userBorderColor : cs.getBorderColor();
          Color csFillColor = userFillColor != null ? userFillColor : cs.getFillColor();
          HashMap csSFXMap = userSFXMap != null ? userSFXMap : cs.getSFXMap();
          objects.add( new DrawableObject.Shape(14, metricIndex, map, ind, csBorderColor, csFillColor, csSFXMap, null) );
        }
      }
      else
        objects.add(new DrawableObject.Shape(14, metricIndex, map, indicator, borderColor, fillColor, sfxMap, null));
      
    }
    return objects;
  }

  /**
   * Creates and returns a collection of thresholds.
   *
   * @param map The attribute map of the gauge.
   * @param plotAreaMask The area the threshold segments are clipped to.
   * @return A collection of DrawableObject's for threshold.
   */
  protected Collection _getThresholdObjects(Map map, Area plotAreaMask)
  {
    ArrayList objects = new ArrayList(15);
    double min = _engine.getMin();
    double max = _engine.getMax();
    double currX = 0;
    double currTholdWidth = 0;
    double totalTholdWidth = 0;
    boolean bBlended = false;
    // When the plot area uses the threshold fill color, only the segment that contains the metric
    // is drawn, covering the whole plot area.
    boolean autoColor = GaugeDefaultValues.isPlotAreaUseThresholdFillColor();
    if( map.get("PlotAreaUseThresholdFillColor") != null )
      autoColor = (Boolean)map.get("PlotAreaUseThresholdFillColor");
    Area csThreshold = null;
    if( _csParser != null && _csParser.defines("thresholdFillArea") )
    {
      Rectangle2D bounds = _csParser.getBounds("thresholdFillArea");
      AffineTransform scale, move;
      if( _scaleTransform != null && _moveTransform != null )
      {
        scale = _scaleTransform;
        move = _moveTransform;
      }
      else
      {
        scale = getScalingTransform(bounds, _innerBounds, m_horizontalFlip);
        move = getTranslateTransform( bounds, _innerBounds, scale);
        //cache the transform to be used by indicator and tickmark path also
        _moveTransform = move;
        _scaleTransform = scale;
      }

      csThreshold = new Area();

      List<CustomShape> shapesList = _csParser.getShapes("thresholdFillArea");

      for( int j = 0; j < shapesList.size(); j++ )
      {
        CustomShape cs = shapesList.get(j);
        Shape s = cs.getShape();
        s = scale.createTransformedShape(s);
        s = move.createTransformedShape(s);

        csThreshold.add( new Area( s ));
      }
    }



    double[] tValues = (double[])map.get("ThresholdValues");
    ArrayList tList = ( ArrayList )map.get( "THRESHOLD_ATTRIBUTES" );

    Color prevColor = null;
    HashMap sfxMap = null;
    int index = -1;

    // tValues is assumed non-null and ascending; callers only reach this method when
    // ThresholdValues is set.
    for (int i = 0; i < tValues.length; i++)
    {
      Color tColor;
      Color tBorderColor;
      if ( tList != null && i < tList.size() )
      {
        /* get threshold segment attributes */
        HashMap tMap = (HashMap)tList.get(i);
        tColor = (Color)
          this.getThresholdAttribute(tMap, i, "ThresholdFillColor");

        tBorderColor = (Color)
          this.getThresholdAttribute(tMap, i, "ThresholdBorderColor");

        sfxMap = (HashMap)this.getThresholdAttribute(
          tMap, i, "ThresholdSFX");


      }
      else // use defaults as attributes are not in threshold count
      {
        Color[] defFillColors = GaugeDefaultValues.getThresholdColors();
        // Thresholds beyond the default palette fall back to white.
        tColor = ( i < defFillColors.length ) ? defFillColors[i] : Color.white;
        tBorderColor = GaugeDefaultValues.getPlotAreaBorderColor(getGaugeType());
      }

      // bBlended is always false here, so the blended effects branches never run.
      if( bBlended )
      {
        Color nextColor;
        if ( tList != null && i + 1 < tList.size() )
        {
          HashMap tMap = (HashMap)tList.get(i + 1);
          nextColor = (Color)
            this.getThresholdAttribute(tMap, i + 1, "ThresholdFillColor");
        }
        else
        {
          Color[] defFillColors = GaugeDefaultValues.getThresholdColors();
          nextColor = ( i + 1 < defFillColors.length ) ? defFillColors[i+1] : tColor;
        }
        Color endColor = _blendColors(tColor, nextColor);
        if( prevColor == null )
          prevColor = tColor;

        sfxMap =
          GaugeDefaultValues.getBlendedThresholdSFX(prevColor, tColor, endColor,
            1);
        prevColor = endColor;

      }

      Double metric;

      // determine if we are using threshold colors for the background of the indicator bar
      if( autoColor && ( metric = (Double)_engine.getMetric() ) != null )
      {
        if( metric.doubleValue() <= tValues[i] )
        {
          if( csThreshold != null )
          {
            objects.add( new DrawableObject.Shape( 15, i, map, csThreshold,
                                                   tBorderColor, tColor, sfxMap, null ) );
            return objects;
          }
          index = i;
          // The matched segment always uses the plot area default border color, ignoring its own
          // threshold border.
          tBorderColor = GaugeDefaultValues.getPlotAreaBorderColor(getGaugeType());
          objects.add( new DrawableObject.Shape( 15, i, map, plotAreaMask,
                                                 tBorderColor, tColor, sfxMap, null ) );
          return objects;
        }
        else
        {
          if( i == tValues.length - 1 )
            index = tValues.length;
        }



      }
      else
      {
        // Segment width is the cumulative position of this threshold minus the width already used;
        // e.g. min 0, max 100, width 200, thresholds 30 and 70 give widths 60 then 80.
        currTholdWidth = ((tValues[i]-min)/(max-min))* _innerBounds.width  - totalTholdWidth;

        if( csThreshold != null )
        {
          Rectangle2D csThresholdBounds = csThreshold.getBounds();
          Rectangle2D mask;
          if( !m_horizontalFlip )
            mask = new Rectangle2D.Double( _innerBounds.x + currX, csThresholdBounds.getY(), Math.floor( currTholdWidth ), csThresholdBounds.getHeight() );
          else
            mask = new Rectangle2D.Double( _innerBounds.x + _innerBounds.width - currX - Math.floor( currTholdWidth ),
                                           csThresholdBounds.getY(), Math.floor( currTholdWidth ), csThresholdBounds.getHeight() );
          Area segment = new Area( mask );
          segment.intersect(csThreshold);
          objects.add( new DrawableObject.Shape( 15, i, map, segment,
                                                 tBorderColor, tColor, sfxMap, null ) );
        }
        else
        {
          Rectangle2D tholdRect = new Rectangle2D.Double();

          if( ! m_horizontalFlip )
            tholdRect.setRect( _innerBounds.x + currX,
                                _innerBounds.y,
                                currTholdWidth,
                                _innerBounds.height );
          else
            tholdRect.setRect( _innerBounds.x + _innerBounds.width - currX - currTholdWidth,
                                _innerBounds.y,
                                currTholdWidth,
                                _innerBounds.height );

          // only draw the part of the threshold indicator bar that is inside the plot area
          Area tholdArea = new Area(tholdRect);
          // Clipping to the plot area keeps the rounded top corners on the outer segments.
          tholdArea.intersect(plotAreaMask);

          objects.add(new DrawableObject.Shape(15, i, map, tholdArea,
                                               tBorderColor, tColor, sfxMap, null));
        }
        currX += currTholdWidth;
        totalTholdWidth += currTholdWidth;
      }
    }

    // last threshold segment
    Color tColor;
    Color tBorderColor;
    // The segment after the last threshold uses attribute entry tValues.length, so the attribute
    // list needs one more entry than there are thresholds.
    if ( tList != null && tValues.length < tList.size() )
    {
      /* get threshold segment attributes */
      HashMap tMap = (HashMap)tList.get(tValues.length);
      tColor = (Color)
        this.getThresholdAttribute(tMap, tValues.length, "ThresholdFillColor");

      tBorderColor = (Color)
        this.getThresholdAttribute(tMap, tValues.length, "ThresholdBorderColor");

      sfxMap = (HashMap)this.getThresholdAttribute(
        tMap, tValues.length, "ThresholdSFX");
    }
    else
    {
      Color[] defFillColors = GaugeDefaultValues.getThresholdColors();
      tColor = ( tValues.length < defFillColors.length ) ? defFillColors[tValues.length] : Color.white;
      tBorderColor = GaugeDefaultValues.getPlotAreaBorderColor(getGaugeType());
    }
    if( bBlended )
    {
      if( prevColor == null )
        prevColor = tColor;
      sfxMap =
        GaugeDefaultValues.getBlendedThresholdSFX(prevColor, tColor, tColor,
          1);
    }
    if( csThreshold != null )
    {
      Rectangle2D csThresholdBounds = csThreshold.getBounds();
      // The last segment spans from the end of the final threshold to the right edge, e.g. 200 -
      // 140 = 60 px in the example above.
      double width = _innerBounds.width - currX ;
      Rectangle2D mask;
      if( ! m_horizontalFlip )
        mask = new Rectangle2D.Double( _innerBounds.x + currX, csThresholdBounds.getY(), width, csThresholdBounds.getHeight() );
      else
        mask = new Rectangle2D.Double( _innerBounds.x, csThresholdBounds.getY(), width, csThresholdBounds.getHeight() );

      Area segment = new Area( mask );
      segment.intersect(csThreshold);
      objects.add( new DrawableObject.Shape( 15, tValues.length, map, segment,
                                             tBorderColor, tColor, sfxMap, null ) );
    }
    else
    {
      Rectangle2D tholdRect = new Rectangle2D.Double();

      if( ! m_horizontalFlip )
        tholdRect.setRect( _innerBounds.x + currX,
                            _innerBounds.y,
                            _innerBounds.width - totalTholdWidth,
                            _innerBounds.height );
      else
        tholdRect.setRect( _innerBounds.x + _innerBounds.width - currX - _innerBounds.width + totalTholdWidth,
                            _innerBounds.y,
                            _innerBounds.width - totalTholdWidth,
                            _innerBounds.height );
      Area tholdArea = new Area(tholdRect);
      tholdArea.intersect(plotAreaMask);

      objects.add(new DrawableObject.Shape(15, tValues.length, map, tholdArea,
                                           tBorderColor, tColor, sfxMap, null));

    }
    return objects;
  }


  /**
   * Gets the Drawable Object for the overlay, which depends on the visual effect attribute.
   * @param map The attribute map.
   * @return DrawableObject for the overlay.
   */
  protected Collection getOverlayEffectObjects(Map map)
  {
    ArrayList objects = new ArrayList();
      // determine if visual effects are being used
      int visualEffects = GaugeDefaultValues.getVisualEffects();
      if( map.get("VisualEffects") != null )
        visualEffects = ((Integer)map.get("VisualEffects")).intValue();
      if( visualEffects == 0 )
        return objects;
      // The overlay covers the top half of the built-in rounded plot area; it is skipped for
      // custom plot area shapes and when no plot area was stored.
      if( _plotArea != null && ( _csParser == null || !_csParser.defines("plotArea") ) )
      {
        // create overlay area
        Rectangle2D bounds = _plotArea.getBounds2D();
        Rectangle2D overlayBounds = new Rectangle2D.Double();
        overlayBounds.setRect(bounds.getX(), bounds.getY(), bounds.getWidth(), HEIGHT_OVERLAY_REFLECTION * bounds.getHeight());
        Area overlay = new Area(overlayBounds);

        overlay.intersect(_plotArea);


        // get overlay sfx
        HashMap sfxMap = GaugeDefaultValues.getStatusMeterOverlay();



        objects.add(
          new DrawableObject.Shape(
            34, overlay, null, null, sfxMap, null));
      }
    return objects;
  }

  /**
   *  Returns a collection of DrawableObject that represent the tick labels.
   *
   * @param map The attribute map.
   * @return A collection of DrawableObject's for tick marks.
   */
  protected Collection getTickLabelObjects(Map map)
  {
    List<DrawableObject> objects = (List<DrawableObject>)new ArrayList<DrawableObject>(15);
    int tickContent = -1;
    // Custom tick mark shapes recorded their centers; labels then follow those positions and
    // ignore the tick label content setting.
    if( _tickMarkPositions != null )
    {
      Font font =  (Font) map.get("TickLabelFont");
      if (font == null)
        font = GaugeDefaultValues.getTickLabelFont();

      Color color = (Color)  map.get("TickLabelColor");
      if (color == null)
        color = GaugeDefaultValues.getTickLabelFontColor();

      Integer tickLabelPos =  (Integer)  map.get("TickLabelPosition");
      if (tickLabelPos == null)
        tickLabelPos = GaugeDefaultValues.getTickLabelPosition();

      Graphics2D g =  _engine.getGraphics();

      double min = _engine.getMin();
      double max = _engine.getMax();
      double range = max - min;
      for(int i = 0; i < _tickMarkPositions.size(); i++ )
      {
        Point2D pt = _tickMarkPositions.get(i);
        
        // Maps a tick x back to a value, e.g. x 50 px into a 200 px wide meter with range 0..100
        // gives 25, clamped to the range.
        double val = range * ( pt.getX() - _innerBounds.x )/ _innerBounds.width + min;
        val = Math.min( Math.max( val, min ), max );
                
        String value = _engine.formatValue(val, "TickLabelViewFormat");
        Dimension dim = DrawableObject.getLabelDimensions(g, font, value);
        int x;
        if ( !m_horizontalFlip )
        {
          // center the label on the tick mark
          x =  ( (int)pt.getX() ) - dim.width/2;
        }
        else 
        {
          // Tick positions were already mirrored, so they are mirrored back around the meter's
          // center to place the label.
          x = _innerBounds.x * 2 + _innerBounds.width - ( (int)pt.getX() ) - dim.width/2;
        }
        
        int y = (int)pt.getY() + _layout.getGapHeight(2) + _tickMarkLength;
        Rectangle tickRect = new Rectangle(x, y, dim.width, dim.height);
        objects.add(
          DrawableObject.getTickLabelObject(
            g, value, font, color,
            tickRect, 4));
      }
      return objects;
    }

    // get the value that we need to display
    if( ( Integer )map.get("TickLabelContent") == null )
    {
      if( map.get("ThresholdValues") == null )
        tickContent = 7;
      else
        tickContent = 11;
    }

    else
      tickContent = ((Integer) map.get("TickLabelContent")).intValue();

    objects.addAll(getTickLabelObjects(map, tickContent));
    return objects;
  }

  /**
   * Returns a list of drawable objects for the given options and given type.
   *
   * @param map The attribute map.
   * @param type The type specifies the source of the label in the form
   * of bit fields.
   * The bit fields to be considered are min and max (3), increments (4),
   * thresholds (8) and metric (0x10).
   * @return A collection of DrawableObject's that represent tick marks.
   */
  private Collection<DrawableObject> getTickLabelObjects(Map map, int type)
  {

    ArrayList<DrawableObject> objects = new ArrayList<DrawableObject>(15);// the list to be returned
    Font font =  (Font) map.get("TickLabelFont");
    if (font == null)
        font = GaugeDefaultValues.getTickLabelFont();

    Color fontColor = (Color)  map.get("TickLabelColor");
    if (fontColor == null)
      fontColor = GaugeDefaultValues.getTickLabelFontColor();

    Graphics2D g =  _engine.getGraphics();
    // labels are placed below the tick marks when tick marks are displayed
    double y = _tickMarkYPos + _layout.getGapHeight(2);
    // Labels go below the tick marks only when tick marks are on; with TickMarkContent 0 they sit
    // directly under the meter.
    if (map.get("TickMarkContent") == null || 
        ((Integer)map.get("TickMarkContent")).intValue() != 0 ) // tick marks are displayed.
    {
      y += _tickMarkLength;
    }
    double min = _engine.getMin(); // min value of the gauge
    double max = _engine.getMax(); // max value of the gauge

    Rectangle tickRect = null;
    if ((type & 0x10) != 0) // metric value tick
    {

      if ( _engine.isNullMetric() )
      {
        return objects;
      }
      for (int i = 0; i < _engine.getMetricSize(); i++)
      {
        Double metric = ( Double ) _engine.getMetric(i);
        if (metric != null )
        {
          String value = _engine.formatValue(metric, "MetricLabelViewFormat");
          Dimension dim = DrawableObject.getLabelDimensions(g, font, value);
          double x;
          if ( !m_horizontalFlip )
          {
            // Labels are centered on the metric position; max equal to min gives a division by
            // zero here, unlike the threshold branch.
            x = ((metric.doubleValue() - min)/(max-min))*_innerBounds.width + _innerBounds.x - dim.width/2;
          }
          else 
          {
            x = - ( ((metric.doubleValue() - min)/(max-min))*_innerBounds.width ) + _innerBounds.x + _innerBounds.width - dim.width/2;          
          }
          tickRect = new Rectangle((int)x, (int)y, dim.width, dim.height);
          objects.add(
            DrawableObject.getTickLabelObject(
              g, value, font, fontColor,
              tickRect, type));
        }
      }
    }

    if ((type & 8) != 0) // tick labels for the thresholds
    {
      double[] array = (double[]) map.get("ThresholdValues");
      if (array == null)
      {
        return objects;
      }
      for (int i = 0; i < array.length; i++)
      {
        // Thresholds outside the gauge range get no label.
        if (array[i] > max || array[i] < min)
        continue;
        String value = _engine.formatValue(array[i], "TickLabelViewFormat");
        Dimension dim = DrawableObject.getLabelDimensions(g, font, value);
        double x;
        if ( !m_horizontalFlip )
        {
          if ( max-min != 0 )
            x = ((array[i]-min)/(max-min))*_innerBounds.width + _innerBounds.x -dim.width/2;
          else
            x = _innerBounds.x -dim.width/2;
        }
        else 
        {
          if ( max-min != 0 )
            x = - ( ((array[i] - min)/(max-min))*_innerBounds.width ) + _innerBounds.x + _innerBounds.width - dim.width/2;
          else //( max-min == 0)
            x = _innerBounds.x + _innerBounds.width - dim.width/2;
        }
        
        tickRect = new Rectangle((int)x, (int)y, dim.width, dim.height);
        objects.add(
          DrawableObject.getTickLabelObject(
            g, value, font, fontColor,
            tickRect, type));
      }
    }
    if (( type & 3) != 0) // inner and outer min and max labels (display-{1,2})
    {
      String value = _engine.formatValue(min, "TickLabelViewFormat");
      Dimension dim = DrawableObject.getLabelDimensions(g, font, value);
      double x;
      if ( !m_horizontalFlip )
      {
        x = _innerBounds.x;
      }
      else 
      {
        x = _innerBounds.x + _innerBounds.width - dim.width;
      }
      tickRect = new Rectangle((int)x, (int)y, dim.width, dim.height);
      objects.add(
        DrawableObject.getTickLabelObject(
          g, value, font, fontColor,
          tickRect, type));
      value = _engine.formatValue(max, "TickLabelViewFormat");
      dim = DrawableObject.getLabelDimensions(g, font, value);
      if ( !m_horizontalFlip )
      {
        x = _innerBounds.x + _innerBounds.width - dim.width;
      }
      else 
      {
        x = _innerBounds.x;
      }
      tickRect = new Rectangle((int)x, (int)y, dim.width, dim.height);
      objects.add(
        DrawableObject.getTickLabelObject(
          g, value, font, fontColor,
          tickRect, type));
    }
    if ((type & 4) != 0) // tick labels for the internal increments.
    {


      // Internal increments skip the last step, whose position coincides with the max label.
      for (int i = 0; i < _engine.getNumberOfSteps() - 1; i++)
      {
        double incrVal = _engine.getIncrement()*(i + 1);
        String value = _engine.formatValue(incrVal + min, "TickLabelViewFormat");
        Dimension dim = DrawableObject.getLabelDimensions(g, font, value);
        double x;
        if ( !m_horizontalFlip )
        {
          x = (incrVal/(max-min))*_innerBounds.width + _innerBounds.x -dim.width/2;
        }
        else 
        {
          x = -(incrVal/(max-min))*_innerBounds.width + _innerBounds.width + _innerBounds.x - dim.width/2;
          
        }
        tickRect = new Rectangle((int)x, (int)y, dim.width, dim.height);
        objects.add(
          DrawableObject.getTickLabelObject(
            g, value, font, fontColor,
            tickRect, type));
      }
    }
    return objects;
  }

  /**
   * Gets the collection of Tick mark objects.
   * @param map map The attribute map.
   * @return The collection of tick mark objects.
   */
  protected Collection getTickMarkObjects(Map map)
  {
    ArrayList<DrawableObject> objects = new ArrayList<DrawableObject>(15);
    // Major Tick Mark
    int tickMarks = -1;
    if( ( Integer )map.get("TickMarkContent") == null )
    {
      if (map.get("ThresholdValues") == null)
        tickMarks = 7;
      else
        tickMarks = 11;
    }
    else
      tickMarks = ((Integer) map.get("TickMarkContent")).intValue();

    // Default tick row sits on the bottom edge of the meter.
    _tickMarkYPos = _innerBounds.y+ _innerBounds.height ;
    if( _csParser != null )
    {
      if( _csParser.defines("tickMarkPath") )
      {
        
        Rectangle2D bounds = _csParser.getBounds("tickMarkPath");
        if( _scaleTransform != null && _moveTransform != null )
        {
          //if bounds is defined in the path, calculate the center with the transforms
          Shape s = (Shape)bounds;
          s = _scaleTransform.createTransformedShape(s);
          s = _moveTransform.createTransformedShape(s);
          _tickMarkYPos = s.getBounds().getCenterY();
        }
        createTickMarkObjects( objects, map, tickMarks, _tickMarkYPos );
      }
      else if( _csParser.defines("tickMark") )
      {
        Rectangle2D bounds = _csParser.getBounds("tickMark");
        AffineTransform scale, move;
        if( _scaleTransform != null && _moveTransform != null )
        {
          scale = _scaleTransform;
          move = _moveTransform;
        }
        else
        {
          scale = getScalingTransform(bounds, _innerBounds, m_horizontalFlip);
          move = getTranslateTransform( bounds, _innerBounds, scale );
          //cache the transform to be used by indicator and tickmark path also
          _moveTransform = move;
          _scaleTransform = scale;
        }
        Color userColor = (Color)map.get("MajorTickColor");
        
        List<CustomShape> shapesList = _csParser.getShapes("tickMark");
        _tickMarkPositions = new ArrayList<Point2D>();
        _tickMarkLength = 0;
        for( int i = 0; i < shapesList.size(); i++ )
        {
          CustomShape cs = shapesList.get(i);
          Shape s = cs.getShape();
          s = scale.createTransformedShape(s);
          s = move.createTransformedShape(s);
          
          Rectangle2D sBounds = s.getBounds2D();
          double cx = sBounds.getCenterX();
          double cy = sBounds.getCenterY();
          double h = sBounds.getHeight();
          
          // Mirrored centers are stored reflected around the meter center; getTickLabelObjects
          // reflects them back.
          if ( m_horizontalFlip )
            cx = _innerBounds.width + _innerBounds.x*2 - cx;
            
          Point2D center = new Point2D.Double(cx, cy);
         
          // Label offset uses the longest half-height among custom tick shapes.
          int tmLength = (int)(h/2.0);
          if( tmLength > _tickMarkLength )
            _tickMarkLength = tmLength;
          
          _tickMarkPositions.add( center );
                    
          Color csColor = userColor != null ? userColor : cs.getFillColor();
          
          
          objects.add(new DrawableObject.Shape(13, s, 
                                               cs.getBorderColor(), csColor, cs.getSFXMap(), null));
        }
          
      }
      else
      {
        createTickMarkObjects( objects, map, tickMarks, _tickMarkYPos );
      }
      return objects;
    }
    createTickMarkObjects( objects, map, tickMarks, _tickMarkYPos );
    return objects;
  }

  protected void createTickMarkObjects( List< DrawableObject > objects, Map map, int tickMarkType, double yPos )
  {
    // Major Tick Mark
    Color tmColor = (Color)  map.get("MajorTickColor");
    if (tmColor == null)
    {
      tmColor = GaugeDefaultValues.getMajorTickMarkColor();

    }
    int tmLength = TICKMARK_LENGTH;

    // Minor Tick Mark
    int minorTickLength =  GaugeDefaultValues.getMinorTickMarkLength();
    Color minorTickColor = (Color)  map.get("MinorTickColor");
    if (minorTickColor == null)
    {
      minorTickColor = GaugeDefaultValues.getMinorTickMarkColor();

    }

    double y = yPos;

    double min = _engine.getMin();
    double max =  _engine.getMax();

    // create the tick marks needed
    // create tickmarks for min and max
    if ((tickMarkType & 3) != 0 )
    {
      double x = _innerBounds.x;

      createTickMark(objects, map, new Point2D.Double(x, y), tmColor, tmLength);
      x = _innerBounds.x + _innerBounds.width;

      createTickMark(objects, map, new Point2D.Double(x, y), tmColor, tmLength);

    }
    if ((tickMarkType & 4) != 0) // tick marks for the internal increments.
    {
     
      for (int i = 0; i < _engine.getNumberOfSteps() - 1; i++)
      {
        double incrVal = _engine.getIncrement()*(i + 1);
        double x;
        if ( !m_horizontalFlip )
        {
          if ( max-min != 0 )
            x = (incrVal/(max-min))*_innerBounds.width + _innerBounds.x;
          else
            x = _innerBounds.x;
        }
        else 
        {
          if ( max-min != 0 )
            x = -(incrVal/(max-min))*_innerBounds.width + _innerBounds.x + _innerBounds.width;
          else //max-min == 0
            x = _innerBounds.x + _innerBounds.width;
        }

        // Increment ticks are shifted 1 px left, unlike the min/max, threshold and metric ticks.
        createTickMark(objects, map, new Point2D.Double(x - 1, y), tmColor, tmLength);
      }

      for (int i = 0; i < _engine.getNumberOfSteps(); i++)
      {
        for (int j = 1; j <= _engine.getMinorNumberOfSteps(); j++)
        {

          double incrVal = _engine.getIncrement()*i + j*_engine.getMinorIncrement();
          // Minor ticks past the maximum are skipped, so the last step may get fewer of them.
          if (incrVal > max - min)
            continue;
          double x;
          if ( !m_horizontalFlip )
          {
            if ( max-min != 0 )
              x = (incrVal/(max-min))*_innerBounds.width + _innerBounds.x;
            else
              x = _innerBounds.x;
          }
          else 
          {
            if ( max-min != 0 )
              x = -(incrVal/(max-min))*_innerBounds.width + _innerBounds.x + _innerBounds.width;
            else //max-min == 0
              x = _innerBounds.x + _innerBounds.width;
          }

          createMinorTickMark(objects, map, new Point2D.Double(x-1, y), minorTickColor, minorTickLength);

        }
      }

    }
    // tickmarks for the threshold positions
    if ((tickMarkType & 8) != 0)
    {
      double[] array = (double[]) map.get("ThresholdValues");
      if (array != null)
      {
        for (int i = 0; i < array.length; i++)
        {
          if (array[i] > max || array[i] < min)
             continue;
          double x;
          if ( !m_horizontalFlip )
          {
            if ( max-min != 0  )
              x = ((array[i]-min)/(max-min))*_innerBounds.width + _innerBounds.x;
            else
              x = _innerBounds.x;
          }
          else 
          {
            if ( max-min != 0  )
              x = -((array[i]-min)/(max-min))*_innerBounds.width +  _innerBounds.x + _innerBounds.width;
            else
              x = _innerBounds.x + _innerBounds.width ;
          }
          
          createTickMark(objects, map, new Point2D.Double(x , y ),  tmColor, tmLength);
        }
      }
    }

    if ((tickMarkType & 0x10) != 0) // tick mark for the metric value .. default shape is rectangle
    {
      for (int i = 0; i < _engine.getMetricSize(); i++)
      {
        Double metric = ( Double ) _engine.getMetric(i);

        if (metric != null)
        {
          double x;
          if ( !m_horizontalFlip )
          {
            if ( max - min != 0  )
              x = ((metric.doubleValue() - min)/(max-min))*_innerBounds.width + _innerBounds.x ;
            else
              x = _innerBounds.x;
          }
          else 
          {
            if ( max - min != 0  )
            {
              x = - ((metric.doubleValue() - min)/(max-min))*_innerBounds.width + _innerBounds.x + _innerBounds.width;
            }
            else
            {
             x = _innerBounds.x + _innerBounds.width;
            } 
          }
          
          createTickMark(objects, map, new Point2D.Double(x , y ),  tmColor, tmLength);


        }
      }
    }
  }
  
  private  void createTickMark(List<DrawableObject> objects, Map map, Point2D pt, Color color, int tmLength )
  {
    createTickMark( objects, map, pt, color, tmLength, "tickMark" );
  }
  private  void createMinorTickMark(List<DrawableObject> objects, Map map, Point2D pt, Color color, int tmLength )
  {
    createTickMark( objects, map, pt, color, tmLength, "minorTickMark" );
  }
  private  void createTickMark(List<DrawableObject> objects, Map map, Point2D pt, Color tmColor, int tmLength, String customShapesType )
  {
    // Custom tick shapes are used only when transforms already exist; otherwise a plain vertical
    // line of tmLength is drawn.
    if( _csParser != null && _csParser.defines(customShapesType) && 
        _scaleTransform != null && _moveTransform != null ) 
    {
      Rectangle2D bounds = _csParser.getBounds(customShapesType);
      bounds = _scaleTransform.createTransformedShape(bounds).getBounds2D();
      bounds = _moveTransform.createTransformedShape(bounds).getBounds2D();
      AffineTransform move = new AffineTransform();
    
      if( ! m_horizontalFlip )
        move.translate(pt.getX() - _innerBounds.getX(), pt.getY() - _tickMarkYPos);
      else
        move.translate(-pt.getX() + _innerBounds.getX(), pt.getY() - _tickMarkYPos);
        
      double maxY = bounds.getY() + bounds.getHeight();
      // Each custom tick overwrites the label offset with the shape's extent below the tick row.
      _tickMarkLength = (int)( maxY - _tickMarkYPos );
      Color userColor;
      // Compares references; works for the literal passed by createMinorTickMark but not for an
      // equal string built elsewhere.
      if(customShapesType == "minorTickMark")
        userColor = (Color)map.get("MinorTickColor");
      else
        userColor = (Color)map.get("MajorTickColor");
      List<CustomShape> shapesList = _csParser.getShapes(customShapesType);      
      for( int i = 0; i < shapesList.size(); i++ )         
      {           
        CustomShape cs = shapesList.get(i);      
        Shape s = cs.getShape();           
        s = _scaleTransform.createTransformedShape(s);           
        s = _moveTransform.createTransformedShape(s); 
        s = move.createTransformedShape(s);
        
        Color csColor = userColor != null ? userColor : cs.getFillColor();
        objects.add(new DrawableObject.Shape(13, s, 
                                             cs.getBorderColor(), csColor, cs.getSFXMap(), null));
      }
    } 
    else
    {
      double x = pt.getX();
      double y = pt.getY();
      objects.add(
        new DrawableObject.Shape(13, new Line2D.Double(x, y, x, y + tmLength),
        tmColor, null, null, null));
    }  
  }

  protected DrawableObject getNoDataLabelObject(Map map)
  {
    String noDataLabel = _engine.getIntlStringFromUtilBundle("af_dvt_util.NO_DATA");
    Font font = (Font)  map.get("TickLabelFont");
    if (font == null)
      font = GaugeDefaultValues.getNoDataLabelFont();

    Dimension dim = DrawableObject.getLabelDimensions( _engine.getGraphics(), font, noDataLabel );

    // Width available for the label, minus a gap on each side; a label that does not fit is
    // dropped rather than truncated.
    int plotAreaWidth = _innerBounds.width - _layout.getGapWidth(5) * 2;
    if (dim.width > plotAreaWidth) // no data label cannot be larger than the plot area
    {
      return null;
    }
    else
    {
      Rectangle bounds = new Rectangle();
      bounds.x = _innerBounds.x + _innerBounds.width/2 - dim.width/2;
      // Bottom-aligned inside the meter with 2 px of padding.
      bounds.y = _innerBounds.y + _innerBounds.height - 2 - dim.height;
      bounds.width = dim.width;
      bounds.height = dim.height;

      return
        DrawableObject.getLabelObject(
          _engine.getGraphics(), noDataLabel, font, GaugeDefaultValues.getNoDataLabelFontColor(), bounds,
          "NoDataLabel");
    }
  }
  private int getSpaceBelowPlotArea(Map map, Graphics2D g2d)
  {
    int reqBelowSpace = 0;
    if (map.get("TickLabelContent") == null || 
        ((Integer)map.get("TickLabelContent")).intValue() != 0)
    {
      Font tickLblFont = (Font) map.get("TickLabelFont");
      if (tickLblFont == null)
        tickLblFont = GaugeDefaultValues.getTickLabelFont();
      // Reserves one label line, measured with "W", plus the gap when tick labels are shown.
      Dimension tickLblDim = DrawableObject.getLabelDimensions( g2d, tickLblFont, "W");
        reqBelowSpace += (tickLblDim.height + _layout.getGapHeight(2));
    }

    if (map.get("TickMarkContent") == null ||
        ((Integer)map.get("TickMarkContent")).intValue() != 0)
    {
      reqBelowSpace += TICKMARK_LENGTH; // height of the tick mark length
    }
    return reqBelowSpace;
  }
   protected Rectangle _getPlotAreaBounds( Rectangle gaugeFrameBounds, Map map, Graphics2D g )
  {
    int reqAboveSpace = 0;
    int reqBelowSpace = getSpaceBelowPlotArea( map, g );
    int reqLeftSpace = 0;
    int reqRightSpace = 0;

    // we need to find the exact area where the gauge needs to be drawn.
    Rectangle bounds = getInnerBounds( map, gaugeFrameBounds, reqAboveSpace, reqBelowSpace, reqLeftSpace, reqRightSpace );
    if( _csParser == null ||  !_csParser.defines("gaugeFrame") )
    {
      int maxY = gaugeFrameBounds.y + gaugeFrameBounds.height;
      // adjust y and height
      int y = bounds.y - reqAboveSpace;
      // The frame reaches at least the bottom of the given bounds, and is never shorter than the
      // meter plus its reserved space.
      int height = Math.max( maxY - y, bounds.height + reqAboveSpace + reqBelowSpace );
      _gaugeFrameBounds =
        new Rectangle( bounds.x - reqLeftSpace, y, bounds.width + reqLeftSpace + reqRightSpace, height  );                   
    }
    return bounds;    
  }
  protected int getGaugeRadius(int availWidth, int availHeight)
  {
      return availWidth;
  }
  /**
   * Gets the inner bounds around which the gauge is drawn.
   * @param map The attribute map of the gauge.
   * @param rect The tentative bounds.
   * @param reqAboveSpace Space required above the bounds.
   * @param reqBelowSpace Space required below the bounds.
   * @param reqLeftSpace Space required left of the bounds.
   * @param reqRightSpace Space requires right of the bounds.
   * @return The inner bounds of the gauge.
   */
  protected Rectangle getInnerBounds(Map map, Rectangle rect, int reqAboveSpace, int reqBelowSpace,
                                     int reqLeftSpace, int reqRightSpace)
  {
    // calculate the height for the gauge frame
    int availHeight = rect.height - reqAboveSpace - reqBelowSpace;
    int availWidth = rect.width - reqLeftSpace - reqRightSpace;
    // Without a custom shape the meter is between 3 and 25 px tall; e.g. 40 px available gives 25,
    // 2 px available still gives 3.
    int meterHeight = Math.max( Math.min( 25, availHeight ), 
                                3);
    if( _csParser != null && ( _csParser.defines("plotArea") || _csParser.defines("plotAreaBounds") || _csParser.defines("gaugeFrame") ) )
    {
      Rectangle2D csBounds = _csParser.getBounds("plotArea");
      if( csBounds == null )
      {
        csBounds = _csParser.getBounds("plotAreaBounds");
      }  
      if( csBounds == null )
      {
        csBounds = _csParser.getBounds("gaugeFrame");
      }      
      // Custom-shape bounds fix the aspect ratio, so meter height follows available width; e.g.
      // shape bounds 200x20 and 300 px of width give a meter 30 px tall, ignoring the 25 px cap.
      // Zero-width bounds would make the ratio infinite or NaN.
      double ratio = csBounds.getHeight() / csBounds.getWidth();
      meterHeight = (int) ( ratio * availWidth );
    }
    // set the frame bounds.
    Rectangle bounds =  new Rectangle();

    bounds.x = rect.x + reqLeftSpace;
    // Vertically centers the meter in the height left after the reserved above/below space.
    bounds.y = rect.y + reqAboveSpace + availHeight/2 - meterHeight/2;
    bounds.width = availWidth;
    bounds.height = meterHeight;
    
    // Width is never below 10 px; when clamped, the meter is centered horizontally in the
    // tentative rectangle rather than starting at its left edge.
    if ( bounds.width < 10 )
    {
      bounds.width = 10;
      bounds.x = rect.x + ( rect.width - bounds.width ) / 2;    
    }
    return bounds;
  }


  /**
   * Returns the maximum number of steps that fit the width of the plot area.
   *
   * @return The maximum number of steps.
   */
  protected int getMaxNumberOfSteps()
  {

    // About one step per 50 px; e.g. a 300 px meter allows 6 steps.
    return (int)Math.round(INCR_FACTOR*_innerBounds.width);

  }

  /**
   * Gets the drawable objects of the gauge frame. The status meter draws no gauge frame,
   * so the collection is empty.
   * @param map The attribute map containing effect attributes.
   * @return An empty collection.
   */
  protected Collection getGaugeFrameObject(Map map)
  {
    ArrayList objects = new ArrayList();
    return objects;
  }

  protected Collection getGaugeLinkObject( Map map, Rectangle outerBounds )
  {
    ArrayList objects = new ArrayList();
    Color clr = GaugeDefaultValues.getGaugeFrameBorderColor();
    if( map.get( "GaugeFrameBorderColor" ) != null  )
    {
      clr = (Color)map.get( "GaugeFrameBorderColor" );
    }
    Rectangle tempBounds = new Rectangle( _innerBounds.x - 1, _innerBounds.y - 1, _innerBounds.width, _innerBounds.height );
    // Almost fully transparent fill, so the link area covers the meter without visibly changing
    // it.
    Color color = new Color(1,1,1,0.01f);
    objects.add( new DrawableObject.Shape(11, map, tempBounds, null, color, null, null ));
    return objects;
  }


  private boolean m_horizontalFlip = false;
  
  // constant for overlay area height
  private static final double HEIGHT_OVERLAY_REFLECTION = 0.5;

  // space between meter and labels
  private static final int VERTICAL_STATUSMETER_GAP = 2;

  // space between meter and labels
  private static final int VERTICAL_TICKLBL_GAP = 2;

  // default tickmark length
  private static final int TICKMARK_LENGTH = 6;
  
  // factor to decide the number of labels that can be accomodated.
  private static final double INCR_FACTOR = 0.02;
  
  private double _tickMarkYPos;
  private ArrayList<Point2D> _tickMarkPositions;
  private int _tickMarkLength = TICKMARK_LENGTH;
  private Area _plotArea;
}
