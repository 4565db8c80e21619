package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * <b>Graph Builder</b><br>
 * The PieFeeler is a settings class which contains methods used to change the appearance of the
 * line drawn from a pie slice.
 */

public class PieFeeler extends BaseGraphComponent
{
  /** Common constructor */
  @Concealed
  public PieFeeler(CommonGraph graph)
  {
      super(graph);
      // The feeler line identity is fetched once, and every accessor below works on it.
      m_identObj =  m_pfj.getPieFeelerLine();
  }

  /**
   * Phantom support: selects this object, should it be hidden.
   * @param nSeriesID the Series ID to be associated with this object.
   * @param nGroupID  the Group ID to be associated with this object.
   * @return true upon success, else false.
   */
  public boolean selectObject( int nSeriesID, int nGroupID)
  {
    // Both ids must be zero or greater for anything to be selected.
    if ((nSeriesID >= 0) && (nGroupID >= 0)) {
      // A separate identity is fetched, so the ids chosen here do not change the shared
      // m_identObj used by the getters and setters.
      IdentObj i1 = m_pfj.getPieFeelerLine();
      i1.setSeriesID(nSeriesID);
      i1.setGroupID(nGroupID);
      m_pfj.setSelection(i1);
      return i1.equals(m_pfj.getSelectionID());
    }
    return false;
  }

/**
 * Get the color of the PieFeeler Line.
 * @return Returns the color of the PieFeeler line.
 */
public java.awt.Color getLineColor()
{
    // The feeler line color is stored as the border color of the identity.
    return m_pfj.getBorderColor(m_identObj);
}
/**
 * Sets the color for pie feeler lines.
 * @param newColor a valid line color.
 */

public void setLineColor(java.awt.Color newColor)
{
   if (newColor == null) {
     m_commonGraph.getErrorHandler().log("invalid Color value",
                                getClass().toString(),
                                "setLineColor( Color newColor )");
   } else {
     m_pfj.setBorderColor(m_identObj, newColor); 
   }
}

/**
 * Get the width of the PieFeeler Line.
 * @return Returns the width in pixels of the PieFeeler Line.
 */
public int getLineWidth()
{
  return m_pfj.getLineWidth(m_identObj);
}
/**
 * Sets the line width to use for pie feeler lines.
 * @param width the width in pixels of the line.
 */
public void setLineWidth(int width)
{
    // Zero width is allowed; only negative widths are logged and rejected.
    if (width < 0) {
      m_commonGraph.getErrorHandler().log("invalid line width",
                                          getClass().getName(),
                                          "setLineWidth (int width)");
    } else {
      m_pfj.setLineWidth(m_identObj, width); 
    }
}

/**
 * Get the style of the PieFeeler Line.
 * @return Returns the value representing the style of the PieFeeler Line.
 * @see oracle.dss.graph.LineStyle
 */
 
public int getLineStyle()
{
    return m_pfj.getLineStyle(m_identObj);
}
/**
 * Sets the line style for the Pie Feeler line.
 * @param s the value representing the style for the Pie Feeler line: e.g. SOLID, DOT.
 * @see oracle.dss.graph.LineStyle
 */
public void setLineStyle(int s)
{

   // Line styles 0 to 3 are accepted; anything else is logged and ignored.
   if ((s<0) || (s>3)) {
     m_commonGraph.getErrorHandler().log("invalid line style",
                                         getClass().getName(),
                                         "setLineStyle (int style)");
   } else {
     m_pfj.setLineStyle(m_identObj, s); 
   }
}


  @Override
  @Concealed
  public boolean getStyleXML(boolean allProperties, ObjectNode objNode)
  {
    boolean   styleOverridden = super.getStyleXML(allProperties, objNode);
    Object value = m_pfj.getLineWidthObj(m_identObj);
    if (value != null) {
      final int val = ((Integer)value).intValue();
      objNode.addProperty("lineWidth", val);
      styleOverridden = true;
    }

    // The line color is saved whenever getLineColor returns non-null, unlike width and style,
    // which are saved only when set.
    value = getLineColor();
    if (value != null) {
      Integer val = Integer.valueOf(((java.awt.Color)value).getRGB());
      objNode.addProperty("lineColor", toHexString(val.intValue()));
      styleOverridden = true;
    }
    value = m_pfj.getLineStyleObj(m_identObj);
    if (value != null) {
      final int val = ((Integer)value).intValue();
      objNode.addProperty("lineStyle", convertLineStyleToString(val));
      styleOverridden = true;
    }
    return styleOverridden;
  }

  @Override
  @Concealed
  public void setStyleXML(ObjectNode objNode)
  {
    super.setStyleXML(objNode);
    PropertyNode pProp = objNode.getProperty("lineWidth");
    if (pProp != null) {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("lineWidth", pProp.getValueAsInteger());
      else
        setLineWidth(pProp.getValueAsInteger());
    }
    pProp = objNode.getProperty("lineStyle");
    if (pProp != null) {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("lineStyle", Integer.valueOf(convertLineStyleToInt(pProp.getValueAsString())));
      else
        setLineStyle(convertLineStyleToInt(pProp.getValueAsString()));
    }
    pProp = objNode.getProperty("lineColor");
    if (pProp != null) {
      // The color is parsed from hex with its alpha kept, matching the toHexString of getRGB used
      // in getStyleXML.
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("lineColor", new java.awt.Color(hexStringToInt(pProp.getValueAsString()), true));
      else
        setLineColor(new java.awt.Color(hexStringToInt(pProp.getValueAsString()), true));
    }
  }

@Concealed
protected String getComponentName()
{
    return "PieFeeler";
}


}
