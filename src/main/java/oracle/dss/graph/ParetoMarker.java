package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * <b>Graph Builder</b><br>
 * This class specifies the details of how Pareto line markers are rendered, and provides
 * methods to modify and query these characteristics.
 */

public class ParetoMarker extends BaseGraphComponent
       implements oracle.dss.dataView.UIFillColor 
{

/** Common constructor */
@Concealed
public ParetoMarker(CommonGraph graph)
{
    super(graph);
}

/**
 * Sets the Pareto marker fill color.
 * @param c a valid fill color.
 */
public void setFillColor(java.awt.Color c)
{

   if (c == null) {
     m_commonGraph.getErrorHandler().log("invalid Color value",
                                getClass().toString(),
                                "setFillColor(Color color)");
   } else {
     m_pfj.setFillColor(m_pfj.getParetoLineMarker(), c); 
   }
}
/**
 * Returns the Pareto marker fill color.
 * @return Returns the Pareto marker fill color.
 */
public java.awt.Color getFillColor()
{
    
    return m_pfj.getFillColor(m_pfj.getParetoLineMarker());
}

/**
 * Sets the marker shape.
 * @param s the value representing the marker shape to use.
 */
public void setMarkerShape(int s)
{
   // Marker shapes 0 to 6 are accepted; anything else is logged and ignored.
   if ((s<0) || (s>6)) {
     m_commonGraph.getErrorHandler().log("invalid marker shape",
                                getClass().getName(),
                                "setMarkerShape (int shape)");
   } else {
     m_pfj.setMarkerShape(m_pfj.getParetoLineMarker(), s); 
   }
}
/**
 * Returns the current marker shape.
 * @return Returns the current marker shape value.
 */
public int getMarkerShape()
{
    return m_pfj.getMarkerShape(m_pfj.getParetoLineMarker());
}

@Concealed
protected String getComponentName()
{
    return "ParetoMarker";
}

  @Override
  @Concealed
  public void setStyleXML(ObjectNode objNode)
  {

    PropertyNode pProp = objNode.getProperty("fillColor");
    if (pProp != null) {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("fillColor", new java.awt.Color(hexStringToInt(pProp.getValueAsString()), true));
      else
        setFillColor(new java.awt.Color(hexStringToInt(pProp.getValueAsString()), true));
    }

    pProp = objNode.getProperty("markerShape");
    if (pProp != null) {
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
    boolean styleOverridden = false;
    // The fill color is saved whenever one is returned, not only when it was explicitly set.
    Object value = getFillColor();
    if (value != null) {
      Integer val = Integer.valueOf(((java.awt.Color)value).getRGB());
      objNode.addProperty("fillColor", toHexString(val.intValue()));
      styleOverridden = true;
    }

    value = m_pfj.getMarkerShapeObj(m_pfj.getParetoLineMarker());
    if (value != null) {
      final int val = ((Integer)value).intValue();
      objNode.addProperty("markerShape", m_commonGraph.getSeries().convertMarkerShapeToString(val));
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
  // Only the shape is reset; the fill color keeps its current value.
  setMarkerShape(0);
}

};
