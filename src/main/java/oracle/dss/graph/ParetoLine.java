package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * <b>Graph Builder</b><br>
 * This class specifies the details of how Pareto line is rendered, and provides methods
 * to modify and query these characteristics.
 */

public class ParetoLine extends BaseGraphComponent implements oracle.dss.dataView.UIParetoLine
{

/** Common constructor */
@Concealed
public ParetoLine(CommonGraph graph)
{
    super(graph);
}

/**
 * Sets the Pareto line color.
 * @param c New Pareto line color.
 */
 
public void setColor(java.awt.Color c)
{
   // A null color is logged and ignored, so the current color is kept.
   if (c == null) {
     m_commonGraph.getErrorHandler().log("invalid Color value",
                                getClass().toString(),
                                "setColor(Color color)");
   } else {
     // The line color is stored as the fill color of the Pareto line riser.
     m_pfj.setFillColor(m_pfj.getParetoLineRiser(), c); 
   }
}
/**
 * Returns the Pareto line color.
 * @return Returns the Pareto line color.
 */
public java.awt.Color getColor()
{
    return m_pfj.getFillColor(m_pfj.getParetoLineRiser());
}

/**
 * Sets the line width for the Pareto line in pixels.
 * @param w pixel width of the single line.
 */
public void setWidth(int w)
{
   // Zero width is accepted; only negative widths are rejected.
   if (w < 0) {
     m_commonGraph.getErrorHandler().log("invalid width",
                                         getClass().getName(),
                                         "setWidth (int width)");
   } else {
     m_pfj.setLineWidth( m_pfj.getParetoLineRiser(), w ); 
   }
}
/**
 * Returns the current line width for the Pareto line.
 * @return Returns the current width in pixels of the single line.
 */
public int getWidth()
{
    
    return m_pfj.getLineWidth(m_pfj.getParetoLineRiser());
}

/**
 * Sets the line style for the Pareto line.
 * @param s value representing the style for the Pareto line: e.g. SOLID, DOT.
 * @see oracle.dss.graph.LineStyle
 */
public void setLineStyle(int s)
{
   // Line styles 0 to 3 are accepted; anything else is logged and ignored.
   if ((s<0) || (s>3)) {
     m_commonGraph.getErrorHandler().log("invalid line style",
                                         getClass().getName(),
                                         "setStyle (int style)");
   } else {
     m_pfj.setLineStyle(m_pfj.getParetoLineRiser(), s);
   }
}
/**
 * Returns the current line style for the Pareto line.
 * @return Returns the current line style for the Pareto line: e.g. SOLID, DOT.
 * @see oracle.dss.graph.LineStyle
 */
 
public int getLineStyle()
{
    return m_pfj.getLineStyle(m_pfj.getParetoLineRiser());
}

/**
 * Sets the marker shape to use for points on the Pareto line.
 * @param s the value of the marker shape.
 */
public void setMarkerShape(int s)
{
    // Delegates to the graph's ParetoMarker, so the marker's own range check applies.
    m_commonGraph.getParetoMarker().setMarkerShape(s);
}
/**
 * Returns the marker shape to use for points on the Pareto line.
 * @return Returns the marker shape value.
 */
public int getMarkerShape()
{
    return m_commonGraph.getParetoMarker().getMarkerShape();
}

@Concealed
protected String getComponentName()
{
    return "ParetoLine";
}

  @Override
  @Concealed
  public void setStyleXML(ObjectNode objNode)
  {

    // Colors are parsed with their alpha channel kept, which matches getRGB on output.
    PropertyNode pProp = objNode.getProperty("color");
    if (pProp != null) {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("color", new java.awt.Color(hexStringToInt(pProp.getValueAsString()), true));
      else
        setColor(new java.awt.Color(hexStringToInt(pProp.getValueAsString()), true));
    }

    pProp = objNode.getProperty("width");
    if (pProp != null) {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("width", pProp.getValueAsInteger());
      else
        setWidth(pProp.getValueAsInteger());
    }

    pProp = objNode.getProperty("lineStyle");
    if (pProp != null) {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("lineStyle", Integer.valueOf(convertLineStyleToInt(pProp.getValueAsString())));
      else
        setLineStyle(convertLineStyleToInt(pProp.getValueAsString()));
    }

    pProp = objNode.getProperty("markerShape");
    if (pProp != null) {
      // The marker shape is written to the map or to ParetoMarker, but getStyleXML here never
      // writes it back out; ParetoMarker saves it instead.
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("markerShape", Integer.valueOf(m_commonGraph.getSeries().convertMarkerShapeToInt(pProp.getValueAsString())));
      else
        setMarkerShape(m_commonGraph.getSeries().convertMarkerShapeToInt(pProp.getValueAsString()));
    }

  }

  /**
   * This method gets the style for this component.  <P>This is the programmatic
   *  equivalent of the getStyleXML() method.  The XML that this method
   * generates reflects all the style modifications that have been made to the object that
   * deviate from the default.  To generate the XML for all styles, set allProperties to true.
   * @param allProperties true to indicate that all properties should be saved.
   * @param objNode empty(root) object node in which style values will be placed.
   */
  @Concealed
  public boolean getStyleXML(boolean allProperties, ObjectNode objNode)
  {
    // There is no base-class call here, so only this component's properties are reported.
    boolean styleOverridden = false;
    // The color is saved whenever getColor returns non-null, even when it was never changed from
    // the default.
    Object value = getColor();
    if (value != null) {
      Integer val = Integer.valueOf(((java.awt.Color)value).getRGB());
      objNode.addProperty("color", toHexString(val.intValue()));
      styleOverridden = true;
    }

    value = m_pfj.getLineWidthObj(m_pfj.getParetoLineRiser());
    if (value != null) {
      final int val = ((Integer)value).intValue();
      objNode.addProperty("width", val);
      styleOverridden = true;
    }

    value = m_pfj.getLineStyleObj(m_pfj.getParetoLineRiser());
    if (value != null) {
      final int val = ((Integer)value).intValue();
      objNode.addProperty("lineStyle", convertLineStyleToString(val));
      styleOverridden = true;
    }
    return styleOverridden;
  }


/**
 * Default resetStyle() implementation
 */
@Concealed
protected void resetStyle()
{
  // The default is a black solid line one pixel wide. The marker shape is reset only by
  // ParetoMarker.
  setColor(java.awt.Color.black); 
  setWidth(1); 
  setLineStyle(0);
}

};
