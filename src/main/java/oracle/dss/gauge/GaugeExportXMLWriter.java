/*
 * Turns a gauge into an XML stream instead of pixels. As a GaugeRenderer it converts each draw,
 * fill, text and image call into an element whose attributes carry geometry, colors, effects,
 * tooltips and links. The gauge is bound at construction. After that, init(GaugeEngine) writes an
 * "md" metadata element for one engine, and init(compType, index, map, visible) selects the
 * current component. That component's type, row, column and handle shape every element written
 * until the next such call. startGaugeSetElement opens the enclosing gaugeSet element and
 * endGaugeSetElement closes it. Exceptions inside the drawing methods are logged to the error
 * handler and not rethrown, so output continues after a failed element.
 */
package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.ImageViewExportXMLWriter;
import oracle.dss.presutil.GradientObj;
import oracle.dss.util.ErrorHandler;
import oracle.javatools.annotations.Concealed;

@Concealed
public class GaugeExportXMLWriter extends ImageViewExportXMLWriter implements GaugeRenderer
{
  /**
   * Set by init(GaugeEngine) and null until then. While it is null, no metadata is written, engine
   * tooltips are not looked up, and drawString measures text on the fallback graphics.
   */
  private GaugeEngine m_gaugeEngine = null;
  /**
   * Attribute map of the current component. It is read for DS_ROW, DS_COLUMN, Link and Metric, and
   * a null map leaves row and column at -1.
   */
  private Map m_map = null;
  /**
   * Component type set by init(int, int, Map, boolean). While it stays at -1,
   * writeCompTypeAttributes writes nothing.
   */
  protected int m_compType = -1;
  protected int m_index = -1;
  protected String m_compName = null;
  protected boolean m_visible = true;
  /**
   * Reset to -1 on every component init and left there when neither the engine helpers nor the map
   * supply a value.
   */
  protected int m_column = -1;
  protected int m_row = -1;
  /**
   * Taken from the gauge once, at construction. It may be null, and each use checks for that.
   */
  private GaugeXMLWriterCallback m_xmlCallback;
  // Fallback graphics used to measure text width when no engine is set.
  private Graphics m_graphics = null;

  /**
   * Each constructor hands the output target, and the character encoding where given, to the base
   * writer, then binds the gauge.
   */
  public GaugeExportXMLWriter(CommonGauge cg, OutputStream os, ErrorHandler eh, String charEnc)
  {
    super(os, eh, charEnc);
    init(cg);
  }

  public GaugeExportXMLWriter(CommonGauge cg, OutputStream os, ErrorHandler eh)
  {
    super(os, eh);
    init(cg);
  }

  public GaugeExportXMLWriter(CommonGauge cg, Writer writer, ErrorHandler eh, String charEnc)
  {
    super(writer, eh, charEnc);
    init(cg);
  }

  public GaugeExportXMLWriter(CommonGauge cg, Writer writer, ErrorHandler eh)
  {
    super(writer, eh);
    init(cg);
  }

  /**
   * Binds the gauge before any element is written. The callback is read here only once, so this
   * writer keeps the callback the gauge had at construction.
   */
  private void init(CommonGauge cg)
  {
    m_gauge = cg;
    m_xmlCallback = m_gauge.getXMLWriterCallback();
    initXMLWriterCallback(m_xmlCallback);
  }

  /**
   * Call this before drawing the components of an engine. It stores the engine, writes its
   * metadata element at once, and passes the engine's DS_ROW and DS_COLUMN to the callback, which
   * requires both attributes to be Integers.
   */
  protected void init(GaugeEngine engine) {
    m_gaugeEngine = engine;
    writeMetadataElement();
    if (m_xmlCallback != null)
    {
      Integer row = (Integer)m_gaugeEngine.getAttribute("DS_ROW");
      m_xmlCallback.setRowIndex(row.intValue()); 
      Integer column = (Integer)m_gaugeEngine.getAttribute("DS_COLUMN");
      m_xmlCallback.setColumnIndex(column.intValue());
    }
  }

  /**
   * Writes a "ttf" element only when the tooltip font, its color or its alignment differs from the
   * defaults; when all three match, nothing is written. The font is referenced through the index
   * that getFontID returns for its attribute string.
   */
  protected void writeToolTipFormatting() throws IOException, Exception{
      Font font = m_gauge.getToolTips().getFont();
      Color fontColor = m_gauge.getToolTips().getFontColor();

      m_gauge.getToolTips().getFont().getStyle();
      Map map = m_gauge.getToolTips().getFont().getAttributes();
      Integer underlineStyle = (Integer) map.get(TextAttribute.UNDERLINE);
      boolean bUnderlined = false;
      if (underlineStyle != null && underlineStyle == TextAttribute.UNDERLINE_ON)
          bUnderlined = true;
      
     Font defaultFont = GaugeDefaultValues.getToolTipFont();
     Color defaultFontColor = GaugeDefaultValues.getToolTipFontColor();
     
     // justification
     GaugeConstants.HorizontalAlignment halign = GaugeConstants.HorizontalAlignment.getType(m_gauge.getToolTips().getHorizontalAlignment());
     
     // default to right alignment for BIDI locales when no alignment was set
     if (((
         m_gauge.getGaugeSetAttribute("toolTipHorizontalAlignment") == null)) 
             && isBIDILocale())
         halign = GaugeConstants.HorizontalAlignment.RIGHT;

     // Either a non-default font or a non-default font color is enough to require the font index.
     boolean fontNodeExist = 
             ((!font.equals(defaultFont)) || 
                     (!fontColor.equals(defaultFontColor)))
                     ? true:false;
      // Compared against the enum default, so the BIDI override to RIGHT counts as an alignment
      // change unless RIGHT is itself the default.
      boolean alignmentExist  = (halign != GaugeConstants.HorizontalAlignment.getDefault());
      boolean toolTipNodeExist = alignmentExist || fontNodeExist;
      if (toolTipNodeExist){
         // Stays 0 when there is no font node, and is then never written.
         int fid = 0;
         if (fontNodeExist){
             String fontString = getFontAttributes(font, fontColor, bUnderlined, m_eh);
             fid = getFontID(fontString);
         }
         startElement("ttf");
         if (fontNodeExist){
             writeFontIndexAttribute(fid);
         }
          if (alignmentExist){
             writeCachedAttribute("j",halign.getFieldName(), null);
          }
         endElement();          
         
      }
      
  }
  
  /**
   * Write the metadata element for the gauge engine.
   */
  protected void writeMetadataElement()
  {
    // Nothing is written until init(GaugeEngine) has set the engine.
    if (m_gaugeEngine == null)
      return;
    
    try
    {
    startElement("md");
    if (m_gaugeEngine.getId() != null)
      writeAttribute("id", m_gaugeEngine.getId());
    
    Integer extent = (Integer) m_gaugeEngine.getAttribute("AngleExtent");
    if (extent == null)
      extent = GaugeDefaultValues.getAngleExtent();
    // Centers the sweep on 90 degrees using integer halving. An extent of 180 gives a start of 0
    // and writes "0.0,180.0". An extent of 225 halves to 112, so the start is -22 and the value is
    // "-22.0,225.0".
    double angleStart = 90 - (extent.intValue() / 2);
    double angleExtent = extent.intValue();
    writeAttribute("ang", angleStart + "," + angleExtent);
    // Prepare the viewformats for formatting of the data value.
    m_gaugeEngine.prepareViewFormats();
    String metricLabel = m_gaugeEngine.formatValue(m_gaugeEngine.getMetric(),"MetricLabelViewFormat");
    String topLabel = m_gaugeEngine.getTopLabel();
    String btmLabel = m_gaugeEngine.getBottomLabel();
    // "d" packs six fields in a fixed order: min, max, metric, metric label, top label and bottom
    // label, joined by "~:". A null label leaves its field empty rather than dropping it, so
    // fields can still be split by position. For example, with only a metric label the value ends
    // "label~:~:".
    StringBuilder s = DataviewUtils.getSharedStringBuilder();
    s.append(m_gaugeEngine.getMin()).append("~:").append(m_gaugeEngine.getMax()).append("~:").append(m_gaugeEngine.getMetric()).append("~:");
    if (metricLabel != null)
      s.append(metricLabel);
    s.append("~:");
    if (topLabel != null)
      s.append(topLabel);
    s.append("~:");
    if (btmLabel != null)
      s.append(btmLabel);
    writeAttribute("d", s.toString());

    // The gauge-level tooltip uses the same lookup as _getTooltips, with type 14 and index -1. It
    // is written only when the joined string is non-empty.
    String[] tooltipsArray = m_gaugeEngine._getFlashToolTipText(17,
                                                        14, -1);
    if (tooltipsArray != null && tooltipsArray.length > 0)
    {
      String tt = _buildTooltipString(tooltipsArray);
      if (tt != null && tt.length() > 0)
        writeAttribute("t", tt);
    }
    
    // Threshold coloring is on when the default enables it or when any single indicator does. An
    // indicator with no setting of its own falls back to the default.
    boolean autoColor = GaugeDefaultValues.isIndicatorUseThresholdFillColor();
    boolean[] autoColors = new boolean[m_gauge.getIndicator().size()];
    for (Integer index = 0; index.intValue() < m_gauge.getIndicator().size(); index++)
    {
      Boolean autoColorIndividual = (Boolean) m_gaugeEngine.getIndicatorAttr("IndicatorUseThresholdFillColor", index
          .intValue());
      if (autoColorIndividual == null)
        autoColorIndividual = GaugeDefaultValues.isIndicatorUseThresholdFillColor();
      autoColor |= autoColorIndividual.booleanValue();
      autoColors[index.intValue()] = autoColorIndividual.booleanValue();
    }      
    
    // Threshold data is written only for gauges with at most one metric. The values go out
    // comma-separated in array order.
    if (autoColor && m_gaugeEngine.getMetricSize() <= 1)
    {
      writeAttribute(ATTR_INDICATOR_USE_THRESHOLD_FILLCOLOR, "t");
      double[] tValues = (double []) m_gaugeEngine.getAttribute("ThresholdValues");
      if (tValues != null) {
        // write the values
        s.setLength(0);
        for (double val : tValues) {
          if (s.length() > 0)
            s.append(",");
          s.append(val);
        }
        writeAttribute(ATTR_THRESHOLD_VALUES, s.toString());
        
        // write the colors
        s.setLength(0);
        ArrayList tList = (ArrayList) m_gaugeEngine.getAttribute("THRESHOLD_ATTRIBUTES"); 
        HashMap tMap = null;
        Color tColor;
        // Writes one more color than there are threshold values, one per band. Values {30, 70}
        // give three colors, for indices 0, 1 and 2. Each color comes from the
        // THRESHOLD_ATTRIBUTES entry at that index when the list has one, otherwise from the
        // default colors, otherwise white.
        for (int i = 0; i <= tValues.length; i++) {
          if (tList != null && i < tList.size()) {
            tMap = (HashMap) tList.get(i);
            tColor = (Color) GaugeType.getThresholdAttribute(tMap, i, "ThresholdFillColor"); 
          }
          else  {
            // fall back to the default threshold colors
            Color[] defFillColors = GaugeDefaultValues.getThresholdColors();
            tColor = (i < defFillColors.length? defFillColors[i]: Color.white); 
          }
          if (s.length() > 0)
            s.append(",");
          s.append(colorToHexWithAlpha(tColor));            
        }
        writeAttribute(ATTR_THRESHOLD_COLORS, s.toString());
      }
    }
    
      endElement();
    }
    catch (Exception e)
    {
      // Failures are only traced, not rethrown, and the trace names init(GaugeEngine), which
      // reaches this method.
      m_gaugeEngine.getErrorHandler().trace("Problem writing GaugeEngine xml information", "GaugeExportXMLWriter",
                                            "init(GaugeEngine engine)");
    }
    
    
  }

  /**
   * Selects the component whose shapes are drawn next. Every per-component field is overwritten,
   * so row, column, visibility and handle never carry over from the previous component.
   */
  protected void init(int compType, int index, Map map, boolean visible)
  {
    m_compType = compType;
    m_index = index;
    m_compName = GaugeEngine.getCompNameForImagemapEnumeration(compType);
    m_map = map;
    m_visible = visible;
    m_column = -1;
    m_row = -1;
    if (m_map != null)
    {
      // For types 14 and 15, engine helpers resolve row and column from the map and index. Other
      // types read DS_ROW and DS_COLUMN directly and ignore values that are not Integers.
      if (compType == 14)
      {
        m_row = GaugeEngine.getIndicatorRow(m_map, m_index);
        m_column = GaugeEngine.getIndicatorColumn(m_map, index);
      }
      else if (compType == 15)
      {
        m_row = GaugeEngine.getThresholdRow(m_map, m_index);
        m_column = GaugeEngine.getThresholdColumn(m_map, index);
      }
      else
      {
      Object rowObj = m_map.get("DS_ROW");
      if (rowObj != null && rowObj instanceof Integer)
        m_row = ((Integer) rowObj).intValue();

      Object colObj = m_map.get("DS_COLUMN");
      if (colObj != null && colObj instanceof Integer) 
        m_column = ((Integer) colObj).intValue();
    }
    }
    // Only these six types are reported to the callback. For any other type the callback keeps the
    // last type it was given.
    if (m_xmlCallback != null && (
            m_compType == 28 ||
            m_compType == 15 ||
            m_compType == 14 ||
            m_compType == 17 ||
            m_compType == 12 ||
            m_compType == 11  
            ))
        {
        m_xmlCallback.setCompType(m_compType);  
        }
      
    // component type 30 uses the handle of component type 11
    if (m_compType == 30)
      m_handle = m_gauge.getGaugeComponentHandle(11, m_index, m_row, m_column);
    else
      m_handle = m_gauge.getGaugeComponentHandle(m_compType, m_index, m_row, m_column);
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.dss.gauge.GaugeRenderer#startGaugeSetElement(Dimension, int)
   */
  public boolean startGaugeSetElement(Dimension size, int gaugeType) throws IOException, Exception
  {
    // Opens the root element with its pixel size and type name, and leaves it open for the gauge
    // content. Always returns true.
    startElement(ELEM_GAUGE_SET);
    writeAttribute("w", size.width);
    writeAttribute("h", size.height);
    writeAttribute(ATTR_GAUGE_TYPE, CommonGauge.convertGaugeTypeToString(gaugeType));
    // "ads" is written when either active data or PPR animation is enabled.
    if (isActiveDataService() || isPPRAnimation())
      writeAttribute("ads", "on");
    writeAnimationAttributes();
    
    // only written when bidi text is turned on
    if (m_gauge.getAttribute("flashBidiText") != null)
    {
      // Only the exact String "true" turns bidi text on; a Boolean value or "TRUE" does not match
      // equals here.
      if (m_gauge.getAttribute("flashBidiText").equals("true"))
        writeAttribute(ATTR_FLASH_BIDI_TEXT, "t");
    }
    return true;
  }
  
  

  protected void endGaugeSetElement() throws IOException, Exception
  {
    // Closes whichever element is open. That is the gaugeSet element only when every content
    // element has already been closed.
    endElement();
  }
  // //////////////////////////////////////////////////////////
  // //SHAPE RENDERER METHODS //////////////////////////
  // //////////////////////////////////////////////////////////

  /*
   * drawShape/fillShape/drawAndFillShape These methods permits the rendering /filling of a shape of
   * any arbitrary form. A GradientObj and Visual EffectsMap is permitted as well.
   */
  public void drawShape(Shape shape, Color c)
  {
    // Outline variants pass only the border color, and fill variants pass only the fill, gradient
    // and effects. Every shape kind goes through _writeShape, which picks the element from the
    // shape's runtime class.
    _writeShape(shape, c, null, null, null);
  }

  public void fillShape(Shape shape, Color c, GradientObj gradient, Map sfxMap)
  {
    _writeShape(shape, null, c, gradient, sfxMap);
  }

  public void drawAndFillShape(Shape shape, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap)
  {
    _writeShape(shape, borderColor, fillColor, gradient, sfxMap);
  }

  public void drawArc(Arc2D arc, Color c)
  {
    _writeShape(arc, c, null, null, null);
  }

  public void fillArc(Arc2D arc, Color c, GradientObj gradient, Map sfxMap)
  {
    _writeShape(arc, null, c, gradient, sfxMap);
  }

  public void drawAndFillArc(Arc2D arc, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap)
  {
    _writeShape(arc, borderColor, fillColor, gradient, sfxMap);
  }

  public void drawArea(Area area, Color c)
  {
    _writeShape(area, c, null, null, null);
  }

  public void fillArea(Area area, Color c, GradientObj gradient, Map sfxMap)
  {
    _writeShape(area, null, c, gradient, sfxMap);
  }

  public void drawAndFillArea(Area area, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap)
  {
    _writeShape(area, borderColor, fillColor, gradient, sfxMap);
  }

  public void drawPolygon(Polygon poly, Color c)
  {
    _writeShape(poly, c, null, null, null);
  }

  public void fillPolygon(Polygon poly, Color c, GradientObj gradient, Map sfxMap)
  {
    _writeShape(poly, null, c, gradient, sfxMap);
  }

  public void drawAndFillPolygon(Polygon polygon, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap)
  {
    _writeShape(polygon, borderColor, fillColor, gradient, sfxMap);
  }

  public void drawRect(Rectangle rect, Color c)
  {
    _writeShape(rect, c, null, null, null);
  }

  public void fillRect(Rectangle rect, Color c, GradientObj gradient, Map sfxMap)
  {
    _writeShape(rect, null, c, gradient, sfxMap);
  }

  public void drawAndFillRect(Rectangle rect, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap)
  {
    _writeShape(rect, borderColor, fillColor, gradient, sfxMap);
  }

  public void drawAndFillRoundedRect(RoundRectangle2D roundRect, Color borderColor, Color fillColor,
                                     GradientObj gradient, Map sfxMap)
  {
    // Nothing is written when border, fill and effects are all null, even if a gradient is given.
    if (borderColor == null && fillColor == null && sfxMap == null)
      return;
    try
    {
      // Arc sizes are truncated to int, so 7.9 becomes 7. getBounds gives the enclosing integer
      // rectangle.
      boolean ret = startRectElement(roundRect.getBounds(), (int) roundRect.getArcWidth(), (int) roundRect.getArcHeight());
      if (ret)
      {
        writeCompTypeAttributes();
        if (borderColor != null)
          writeAttribute("bc", borderColor);
        writeFillAttributes(sfxMap, roundRect, fillColor, gradient);
        if (!hasAlt())
        {
          String[] tooltipsArray = _getTooltips();
          if (tooltipsArray != null && tooltipsArray.length > 0)
            writeTooltipAttribute(tooltipsArray); 
        }
        // All attributes are written before writeShapeAttributesElement and writeFillChildren add
        // child elements, because the start tag must be complete before any children.
        writeCustomPropertyAttribute();       
        writeShapeAttributesElement();
        writeFillChildren(roundRect, gradient);
        endElement();
      }
    }
    catch (Exception ioe)
    {
      m_eh.log(ioe.getMessage(), this.getClass().getName(), "drawAndFillRoundedRect(Rectangle rect, Color borderColor, Color fillColor, int arcWidth, int arcHeight, Hashmap sfxMap)");
    }
  }

  public void drawLine(int x1, int y1, int x2, int y2, int thickness, Color c)
  {
    try
    {
      boolean ret = startLineElement(x1, y1, x2, y2);
      if (ret)
      {
        writeCompTypeAttributes();
        // "bw" is omitted at the default thickness of 1, so a missing width means 1.
        if (thickness != 1)
          writeAttribute("bw", thickness);
        if (c != null)
          writeCachedAttribute("c",c, "l");
        if (!hasAlt())
        {
          String[] tooltipsArray = _getTooltips();
          if (tooltipsArray != null && tooltipsArray.length > 0)
            writeTooltipAttribute(tooltipsArray); 
        }
        writeCustomPropertyAttribute();       
        writeShapeAttributesElement();
        writeCachedAttribute("sh","",null);
        endElement();
      }
    }
    catch (Exception e)
    {
      m_eh.log(e.getMessage(), this.getClass().getName(), "drawLine(int x1, int y1, int x2, int y2, int thickness, Color c)");
    }
  }

  /**
   * Uses the default thickness of 1, which writes no "bw" attribute.
   */
  public void drawLine(int x1, int y1, int x2, int y2, Color c)
  {
    drawLine(x1, y1, x2, y2, 1, c);
  }

  public void drawString(DrawableObject.Label labelObj, int x, int y, Font f, Color c, double angle)
  {
    // The truncated text is preferred because that is what is displayed. When there is none, the
    // full text is used.
    String label = labelObj.getTruncatedText();
    if (label == null)
      label = labelObj.getText();
    if (label == null || label.length() == 0)
      return;
    // The blank check uses the trimmed text, but the untrimmed label is what gets measured and
    // written, so surrounding spaces are kept.
    String s = label.trim();
    if (s != null && s.length() > 0)
    {
      try
      {
        Map map = f.getAttributes();
        Integer underlineStyle = (Integer) map.get(TextAttribute.UNDERLINE);
        boolean bUnderlined = false;
        if (underlineStyle != null && underlineStyle == TextAttribute.UNDERLINE_ON)
          bUnderlined = true;

        String fontString = getFontAttributes(f, c, bUnderlined, m_eh);
        int fid = getFontID(fontString);
        // Graphics come from the engine when one is set. Otherwise a 1x1 image's graphics are
        // created once and cached in m_graphics for later labels.
        Graphics graphics = null;
        if (m_gaugeEngine != null)
          graphics = m_gaugeEngine.getGraphics();
        else if (m_graphics != null)
          graphics = m_graphics;
        else
        {
          Image image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
          graphics = image.getGraphics();
          m_graphics = graphics;
        }

        // The width is measured for this font from the same label that writeText emits.
        if (startTextElement(x, y, graphics.getFontMetrics(f).stringWidth(label)))
        {
          writeFontIndexAttribute(fid);
          writeCompTypeAttributes();
          // when the label is truncated, use the full text as tooltip
          if (!hasAlt())
          {
            String[] tooltipsArray = _getTooltips();
            String fullText = labelObj.getText();
            // When the component has no tooltip of its own and the shown label differs from the
            // full text (a truncated label), the full text becomes the tooltip.
            if (tooltipsArray == null && !label.equals(fullText))
              tooltipsArray = new String[]{labelObj.getText()};
  
            if (tooltipsArray != null && tooltipsArray.length > 0)
              writeTooltipAttribute(tooltipsArray); 
          }
          writeCustomPropertyAttribute();       
          writeShapeAttributesElement();
          writeText(label);
          endElement();
        }
      }
      catch (Exception e)
      {
        m_eh.log(e.getMessage(), this.getClass().getName(), "drawString(String label, int x, int y, Font f, Color c)");
      }
    }
  }

  /**
   * m_gauge is set by init(CommonGauge). m_handle identifies the current component, is recomputed
   * on each component init, and is passed to the custom tooltip callback.
   */
  protected CommonGauge m_gauge;
  protected ComponentHandle m_handle = null;

  public void drawImage(String imgURL, Image image, int x, int y, int width, int height, ImageObserver imgObs)
  {
    try
    {
      // Only the URL and bounds are written; no image data is embedded.
      if (startImageElement(x, y, width, height, imgURL))
      {      
        writeCompTypeAttributes();
        if (!hasAlt())
        {
          String[] tooltipsArray = _getTooltips();
          if (tooltipsArray != null && tooltipsArray.length > 0)
            writeTooltipAttribute(tooltipsArray); 
        }
        writeCustomPropertyAttribute();       
        writeShapeAttributesElement();
        endElement();
      }
    }
    catch (Exception e)
    {
      m_eh.log(e.getMessage(), this.getClass().getName(), "drawImage(String imgURL, int x, int y, int width, int height, ImageObserver imgObs)");
    }
  }

  /**
   * Transforms are ignored by this renderer, and getTransform reports none by returning null.
   */
  public void applyTransform(AffineTransform transform)
  {
  }

  public AffineTransform getTransform()
  {
    return null;
  }

  public void setTransform(AffineTransform transform)
  {
  }

  protected boolean startImageElement(int x, int y, int width, int height, String url) throws IOException, Exception
  {
    // A null URL writes nothing and returns false, so the caller skips the attributes and
    // endElement.
    if (url != null)
    {
      startElement("img");
      writeAttribute("url", url);
      writeAttribute("x", x);
      writeAttribute("y", y);
      writeAttribute("w", width);
      writeAttribute("h", height);
      return true;
    }
    else
    {
      if (m_eh != null)
        m_eh.log("url null", this.getClass().getName(), "protected boolean startImageElement(int x, int y, int width, int height, String url)");
    }
    return false;
  }
  
  protected Locale getLocale()
  {
    return m_gauge.getLocale();
  }

  /**
   * Type 30 borrows the lookup of type 11. Only types 11, 14, 15, 16 and 17 are looked up, and
   * only when an engine is set; any other type gets null.
   */
  private String[] _getTooltips()
  {
    String[] tooltipsArray = null;
    
    int compType = m_compType;
    // component type 30 shares the tooltips of component type 11
    if (compType == 30)
      compType = 11;  
    
    // only these components have tooltips, and only when the gauge engine is set
    if ((compType == 11
        || compType == 14
        || compType == 15
        || compType == 16
        || compType == 17
        )
        && m_gaugeEngine != null)
      tooltipsArray = m_gaugeEngine._getFlashToolTipText(17,
                                                         compType, m_index);
      
    // Uses m_compType rather than the remapped value, so type 30 never takes this branch. Linked
    // components of type 11 use the metric as their tooltip, and that metric must be a Double.
    if (m_compType == 11 && m_map != null && m_map.get("Link") != null)
    {
      // No tooltip by default for the pivot. If we have a link, make value the tooltip.
      tooltipsArray = new String[] { ((Double)( m_map.get("Metric"))).toString() } ;
    }
    return tooltipsArray;    
  }
  
  /**
   * Writes the shape element and, for a linked component of type 11, a second hidden element with
   * a blue border. Returns false when an exception was logged.
   */
  private boolean _writeShape(Shape shape, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap)
  {
    boolean ret = true;
    try
    {
      boolean bLink = false;
      String link = null;
      String id = null;
      
      if (m_compType == 11 && m_map != null && m_map.get("Link") != null)
      {
        bLink = true;
        link = (String)m_map.get("Link");
        Object rowObj = m_map.get("DS_ROW");
        int row = rowObj != null ? ((Integer) rowObj).intValue() : -1;
        
        Object colObj = m_map.get("DS_COLUMN");
        int column = colObj != null ? ((Integer) colObj).intValue() : -1;

        // The link id is "row,column", with -1 for a missing value; DS_ROW 2 with no DS_COLUMN
        // gives "2,-1".
        id = row + "," + column;
      }
      boolean bElementStarted = startElement(shape);
      if (bElementStarted)
      {
        writeCompTypeAttributes();
        writeFillAttributes(sfxMap, shape, fillColor, gradient);
        // The border is skipped when it is null or fully transparent (alpha 0).
        if (borderColor != null && borderColor.getAlpha() != 0)
          writeAttribute("bc", borderColor);
        if (bLink)
        {
          writeAttribute("link", link);
        }
        if (!hasAlt())
        {
          String[] tooltipsArray = _getTooltips();
          if (tooltipsArray != null && tooltipsArray.length > 0)
            writeTooltipAttribute(tooltipsArray); 
        }
        writeCustomPropertyAttribute();       
        writeShapeAttributesElement();
        writeFillChildren(shape, gradient);
        endElement();
      }
   
      //  make a border on link
      if (bLink)
        _writeLinkBorder(shape, Color.blue, id);
    }
    catch (Exception e)
    {
      m_eh.log(e.getMessage(), this.getClass().getName(), "private boolean _writeShape");
      ret = false;
    }
    return ret;
  }
  
  /**
   * A custom callback receives the joined tooltip string and the current handle, and its result is
   * written as "t" unchanged. Without a callback, the base class writes the array.
   */
  public void writeTooltipAttribute(String[] tooltipsArray) throws IOException, Exception{
    CustomToolTipCallback customToolTipCallback = m_gauge.getCustomToolTipCallback();

    if (customToolTipCallback != null)
    {
      String tooltip = customToolTipCallback.getToolTipText(_buildTooltipString(tooltipsArray), m_handle);
      writeAttribute("t", tooltip);      
    }
    else
      super.writeTooltipAttribute(tooltipsArray);
  }
  
  /**
   * Only java.awt.Rectangle and its subclasses take the rectangle element. Area, RoundRectangle2D
   * and Rectangle2D.Double fall through to a path, and Arc2D becomes a circle or oval.
   */
  protected boolean startElement(Shape shape) throws IOException, Exception
  {
    boolean bElementStarted = false;
    if (shape instanceof Rectangle)
    {
      Rectangle rect = (Rectangle) shape;
      bElementStarted = startRectElement(rect.x, rect.y, rect.width, rect.height);
    }
    else if (shape instanceof Polygon)
    {
      bElementStarted = startPolygonElement((Polygon) shape);
    }
    else if (shape instanceof Arc2D)
    {
      bElementStarted = startCircleOrOvalElement((Arc2D) shape);
    }
    else
    // GeneralPath
    {
      bElementStarted = startPathElement(shape);
    }
    return bElementStarted;
  }

  /**
   * Hidden components are marked "v"="h" but are still written. With neither effects nor gradient,
   * an empty "sh" is written, followed by a flat fill.
   */
  protected void writeFillAttributes(Map sfxMap, Shape shape, Color fillColor, GradientObj gradient)
      throws IOException, Exception
  {
    if (!m_visible)
      writeAttribute("v",  "h");
    if (sfxMap == null && gradient == null)
      writeCachedAttribute("sh","",null);
    else
    {
      writeVisualEffectsAttributes(sfxMap);
      if (gradient != null)
      {
        int direction = gradient.getDirectionConstant();
        String sDirection = convertGradientDirectionToXMLString(direction);
        if (sDirection != null && sDirection.length() > 0)
        {
          writeCachedAttribute("ft","ftG",null);
          // Returning here skips "ftC" and "fc", so a gradient fill carries no flat color.
          return;
        }
      }
    }
    // Reached with no effects and no gradient, or when the gradient's direction has no XML string;
    // in that case the gradient falls back to a flat fill.
    writeCachedAttribute("ft","ftC",null);
    if (fillColor == null)
      writeCachedAttribute("fc","",null);
    else
      writeCachedAttribute("fc",fillColor,null);
  }

  /**
   * Uses the same direction test as writeFillAttributes, so the "g" child is written exactly when
   * "ftG" was.
   */
  protected void writeFillChildren(Shape shape, GradientObj gradient) throws IOException, Exception
  {
    if (gradient != null)
    {
      String sDirection = convertGradientDirectionToXMLString(gradient.getDirectionConstant());
      if (sDirection != null && sDirection.length() > 0)
        writeGradientElement(gradient, shape);
    }
  }

  protected void writeGradientElement(GradientObj gradient, Shape shape) throws IOException, Exception
  {
    startElement("g");

    if (gradient.getType() == GradientObj.GradientType.LINEAR) // check the gradient type
    {
      // Direction 20 is the one that convertGradientDirectionToXMLString maps to "gdC". It is
      // written with explicit points instead of an angle.
      if (gradient.getDirectionConstant() != 20)
      {
        writeCachedAttribute("dir","",null);
        writeAttribute("ang", gradient.getAngle());
      }
      else
      {
        // custom direction: write the start and end points
        writeCachedAttribute("dir","gdC",null);
        Point2D start = gradient.getStartPoint();
        Point2D end = gradient.getEndPoint();
        // Points are truncated to int. A start of (10.7, 3.2) and an end of (50.9, 40.0) give
        // "10,3,50,40".
        int x1 = (int) start.getX();
        int y1 = (int) start.getY();
        int x2 = (int) end.getX();
        int y2 = (int) end.getY();
  
        StringBuilder sb = new StringBuilder();
        sb.append(x1).append(",").append(y1).append(",").append(x2).append(",").append(y2);
        writeAttribute("pts", sb.toString());
      }
    }
    else
      writeCachedAttribute("dir","gdR",null);
      

    // Bounds are written as unrounded doubles. Radial gradients also get the center and radius
    // computed for this shape.
    if (shape != null)
    {
      Rectangle2D bounds = shape.getBounds2D();
      writeAttribute("b", bounds.getX() + "," + bounds.getY() + "," + bounds.getWidth() + ","
          + bounds.getHeight());
      if (gradient.getType() == GradientObj.GradientType.RADIAL)
      {
        GradientObj.RadialGradientDef radial = gradient.getRadialGradientDef(shape);
        writeAttribute("cx", radial.cx);
        writeAttribute("cy", radial.cy);
        writeAttribute("r", radial.radius);
      }
    }

    writeGradientStopAttributes(gradient);
    endElement();
  }

  /**
   * Writes nothing until a component has been selected. Types without a string name get no "O"
   * attribute but still get "go".
   */
  protected void writeCompTypeAttributes() throws IOException, Exception
  {
    if (m_compType >= 0)
    {      
      String s = convertCompTypeToString(m_compType);
      if (s != null && s.length() > 0)
        writeCachedAttribute("O",s,null);

      if (m_compType == 14){
        // Type 14 reads the engine, so init(GaugeEngine) must come before components of that type
        // are drawn.
        Point2D center = (Point2D) m_gaugeEngine.getAttribute("MetadataPointOfRotation");
        if (center != null) {
          StringBuilder sb = new StringBuilder();
          sb.append(center.getX()).append(",").append(center.getY());
          writeAttribute(ATTR_POINT_OF_ROTATION, sb.toString());
        }
      }
      // "go" is "t" only for types 34, 13 and 12, and "f" for every other type.
      if (m_compType == 34 || m_compType == 13
          || m_compType == 12) 
      {
        writeCachedAttribute("go","t",null);
      }
      else 
      {
        writeCachedAttribute("go","f",null);
      }
       
    }
  }

  public void writeVisualEffectsAttributes(Map map) throws IOException, Exception
  {
    if (map == null)
    {
      writeCachedAttribute("sh","",null);
      return;
    }

    // Without SFX_VISUAL_EFFECTS the flag word defaults to 1, which sets none of the tested bits.
    // Effects are then written only for keys present in the map. A value of 0 disables all
    // effects.
    int vfx = 1;
    if (map.get("SFX_VISUAL_EFFECTS") != null)
      vfx = ((Integer) map.get("SFX_VISUAL_EFFECTS")).intValue();
    if (vfx == 0)
    {
      writeCachedAttribute("sh","",null);
      return;
    }

    // Bits 2, 4 and 8 force shadow, bevel and glow. For example, a value of 6 forces shadow and
    // bevel but not glow.
    boolean bShadow = (vfx & 2) > 0;
    boolean bBevel = (vfx & 4) > 0;
    boolean bGlow = (vfx & 8) > 0;

    Color sColor = (Color) map.get("shadowColor");
    Double sDistance = (Double) map.get("shadowDistance");
    Double sStrength = (Double) map.get("shadowStrength");
    Double sAngle = (Double) map.get("shadowAngle");
    Double sBlurX = (Double) map.get("shadowBlurX");
    Double sBlurY = (Double) map.get("shadowBlurY");
    Integer sQuality = (Integer) map.get("shadowQuality");
    Integer sInner = (Integer) map.get("shadowInner");
    Integer sKnockout = (Integer) map.get("shadowKnockout");
    Integer sHide = (Integer) map.get("shadowHide");
    // Shadow is written when any shadow key is present or its bit is set; otherwise an empty "sh"
    // placeholder is written. Bevel and glow have no placeholder.
    if (sColor != null || sDistance != null || sStrength != null || sAngle != null || sBlurX != null || sBlurY != null
        || sQuality != null || sInner != null || sKnockout != null || sHide != null || bShadow)
      writeShadowAttribute(sColor, sDistance, sStrength, sAngle, sBlurX, sBlurY, sQuality, sInner, sKnockout, sHide);
    else
      writeCachedAttribute("sh","",null);

    Color bHighlightColor = (Color) map.get("bevelHighlightColor");
    Color bShadowColor = (Color) map.get("bevelShadowColor");
    Double bDistance = (Double) map.get("bevelDistance");
    Double bStrength = (Double) map.get("bevelStrength");
    Double bAngle = (Double) map.get("bevelAngle");
    Double bBlurX = (Double) map.get("bevelBlurX");
    Double bBlurY = (Double) map.get("bevelBlurY");
    Integer bQuality = (Integer) map.get("bevelQuality");
    String bType = (String) map.get("bevelType");
    if (bHighlightColor != null || bShadowColor != null || bDistance != null || bStrength != null || bAngle != null
        || bBlurX != null || bBlurY != null || bQuality != null || bType != null || bBevel)
      writeBevelAttribute(bHighlightColor, bShadowColor, bDistance, bStrength, bAngle, bBlurX, bBlurY, bQuality, bType);

    Color gColor = (Color) map.get("glowColor");
    Double gBlurX = (Double) map.get("glowBlurX");
    Double gBlurY = (Double) map.get("glowBlurY");
    Double gStrength = (Double) map.get("glowStrength");
    Integer gQuality = (Integer) map.get("glowQuality");
    Integer gInner = (Integer) map.get("glowInner");
    Integer gKnockout = (Integer) map.get("glowKnockout");
    if (gColor != null || gBlurX != null || gBlurY != null || gStrength != null || gQuality != null || gInner != null
        || gKnockout != null || bGlow)
      writeGlowAttribute(gColor, gBlurX, gBlurY, gStrength, gQuality, gInner, gKnockout);
  }

  /**
   * Returns null for types not listed, such as 22, 33 and 35.
   */
  protected static String convertCompTypeToString(int compType)
  {
    String compTypeString = null;
    switch (compType)
    {
    case 10:
      compTypeString = "GB";
      break;
    case 11:
      compTypeString = "PA";
      break;
    case 12:
      compTypeString = "TickLabel";
      break;
    case 13:
      compTypeString = "TickMark";
      break;
    case 14:
      compTypeString = "Indicator";
      break;
    case 15:
      compTypeString = "Threshold";
      break;
    case 16:
      compTypeString = "TopLabel";
      break;
    case 17:
      compTypeString = "BottomLabel";
      break;
    case 18:
      compTypeString = "ML";
      break;
    case 19:
      compTypeString = "ElementA";
      break;
    case 20:
      compTypeString = "ElementB";
      break;
    case 21:
      compTypeString = "IntersectionAB";
      break;
    case 23:
      compTypeString = "GSB";
      break;
    case 24:
      compTypeString = "GaugeFrame";
      break;
    case 25:
      compTypeString = "UpperLabelFrame";
      break;
    case 26:
      compTypeString = "LowerLabelFrame";
      break;
    case 27:
      compTypeString = "LA";
      break;
    case 28:
      compTypeString = "LT";
      break;
    case 29:
      compTypeString = "LegendTitle";
      break;
    case 30:
      compTypeString = "IndicatorBase";
      break;
    case 31:
      compTypeString = "IndicatorBar";
      break;
    case 32:
      compTypeString = "TitleSeparator";
      break;
    case 34:
      compTypeString = "Overlay";
      break;
    case 36:
      compTypeString = "GaugeSetTitle";
      break;
    default:
      break;
    }
    return compTypeString;
  }
  
  /**
   * Returns null for unlisted directions, such as 2. Callers treat null or empty as no gradient
   * and fall back to a flat fill. Directions 9, 14 and 21 all map to "gdR".
   */
  @Concealed
  public static String convertGradientDirectionToXMLString(int direction)
  {
    String retval = null;
    switch (direction)
    {
    case 1:
      retval = "gdRi";
      break;
    case 3:
      retval = "gdD";
      break;
    case 5:
      retval = "gdD45";
      break;
    case 7:
      retval = "gdD135";
      break;
    case 9:
      retval = "gdR";
      break;
    case 10:
      retval = "GD_RADIAL_TOP_LEFT";
      break;
    case 11:
      retval = "GD_RADIAL_TOP_RIGHT";
      break;
    case 12:
      retval = "GD_RADIAL_BOTTOM_LEFT";
      break;
    case 13:
      retval = "GD_RADIAL_BOTTOM_RIGHT";
      break;      
    case 14:
      retval =  "gdR";    
      break;
    case 20:
      retval = "gdC";
      break;
    case 21:
      retval = "gdR";
      break;
    default:
      break;
    }
    return retval;

  }
  /**
   * Starts a second element for the same shape, hidden, tagged with the link id, with no fill and
   * a border width of 2.
   */
  private void _writeLinkBorder(Shape shape, Color borderColor, String id)
  {
    try
    {
      boolean bElementStarted = startElement(shape);
      if (bElementStarted)
      {
        writeAttribute("bc", borderColor); // highlight border color if value is a link
        writeAttribute("v", "h");
        writeAttribute("id", id);
        writeCachedAttribute("ft","ftC",null);
        writeCachedAttribute("fc","",null); // Set no fill color
        writeAttribute("bw", "2");
        endElement();
      }
    }
    catch (Exception e)
    {
      m_eh.log(e.getMessage(), this.getClass().getName(), "_writeLinkBorder(Shape shape, Color borderColor, Color fillColor)");
    }
  }
  
  /**
   * Each animation setting is written only when it differs from its default value, so absent
   * attributes mean the defaults.
   */
  public void writeAnimationAttributes() throws IOException, Exception {
    if (m_gauge == null)
      return;
      
    int animationOnDataChange = m_gauge.getAnimationOnDataChange();
    if (animationOnDataChange != GaugeDefaultValues.getAnimationOnDataChange()) {
      writeAttribute("aDC", CommonGauge.convertAnimationOnDataChangeToString(animationOnDataChange));
    }
    int animationIndicators = m_gauge.getAnimationIndicators();
    if (animationIndicators != GaugeDefaultValues.getAnimationIndicators()) {
      writeAttribute("aI", CommonGauge.convertAnimationIndicatorsToString(animationIndicators));
    }
    int animationDuration = m_gauge.getAnimationDuration();
    if (animationDuration != GaugeDefaultValues.getAnimationDuration()) {
      writeAttribute("aDu", animationDuration);
    }
    int animationOnDisplay = m_gauge.getAnimationOnDisplay();
    if (animationOnDisplay != GaugeDefaultValues.getAnimationOnDisplay()) {
      writeAttribute("aDi", CommonGauge.convertAnimationOnDisplayToString(animationOnDisplay));
    }
    Color animationUpColor = m_gauge.getAnimationUpColor();
    if (!animationUpColor.equals(GaugeDefaultValues.getAnimationUpColor())) {
      writeAttribute("aU", animationUpColor);
    }
    Color animationDownColor = m_gauge.getAnimationDownColor();
    if (!animationDownColor.equals(GaugeDefaultValues.getAnimationDownColor())) {
      writeAttribute("aD", animationDownColor);
    }
  }
  
  /**
   * Element and attribute names used in the XML output.
   */
  public static final String ELEM_GAUGE_SET = "gaugeSet";
  public static final String ATTR_GAUGE_TYPE = "gaugeType";
  public static final String ATTR_POINT_OF_ROTATION = "por";
  public static final String ATTR_THRESHOLD_VALUES = "tv";
  public static final String ATTR_THRESHOLD_COLORS = "tc";
  public static final String ATTR_INDICATOR_USE_THRESHOLD_FILLCOLOR = "ac";
  public static final String ATTR_CURRENT_DATA = "cd";
  public static final String ATTR_FLASH_BIDI_TEXT = "fbt"; // boolean
}
