package oracle.dss.graph;

import java.awt.Color;
import java.util.HashMap;

import oracle.dss.dataView.Background;
import oracle.dss.dataView.Fill;
import oracle.dss.graph.pfj.Attr;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

//************************************************************************
// GraphBackground Class
//************************************************************************

/**
 * This class provides control over the look of the view's background.
 */
public class GraphBackground
    extends BaseGraphComponent
    implements Fill,
               Background
{
  @Concealed
  protected SFX m_sfx;

  /**
   * Constructs an GraphBackground object.
   * @param graph reference to the <code>CommonGraph</code> object.
   */
  @Concealed
  public GraphBackground(CommonGraph graph)
  {
    super(graph);
    // The identity object is taken from the chart background, so every property read or written
    // through this class addresses that single drawable.
    m_identObj = m_pfj.getChartBackground();
  }

  /**
   * Gets the special effects object for the background, creating it on first use.
   *
   * @return SFX The SFX object.
   */
  public SFX getSFX()
  {
    // The SFX object is created lazily, so resetStyle only resets it if a caller has already asked
    // for it.
    if (m_sfx == null)
      m_sfx = new SFX(m_commonGraph, m_identObj);
    return m_sfx;
  }

  /**
   * Selects the background and returns a boolean value indicating whether it
   * became the current selection.
   * @param series The index of the series.
   * @param group The index of the group
   * @return <code>true</code> if the object is selected, <code>false</code> otherwise.
   */
    public boolean selectObject(int series, int group)
    {
        // Setting the selection may not take effect, so the result is read back instead of always
        // returning true; series and group are not used.
        m_pfj.setSelection(m_identObj);
        if (m_identObj.equals(m_pfj.getSelectionID()))
        {
            return true ;
        }
        return false ;
    }

  /**
   * Gets the fill color of the background.
   * @return The color of the fill.
   * @see #getBackground
   */
  public Color getFillColor()
  {
    return m_pfj.getFillColor(m_identObj);
  }

  /**
   * Sets the fill color of the background. A <code>null</code> color is logged
   * and ignored.
   * @param newColor The new color for the fill.
   * @see #setBackground
   */
  public void setFillColor(Color newColor)
  {
    // A null color is logged and ignored, leaving the current fill unchanged.
    if (newColor == null)
    {
      m_commonGraph.getErrorHandler().log("invalid Color value", this.getClass().toString(), "setFillColor( Color newColor)");
      return;
    }
    m_pfj.setFillColor(m_identObj, newColor);
  }

  /**
   * Returns a boolean indicating whether the fill color is transparent or not.
   * @return <code>true</code> if the fill is transparent, <code>false</code> otherwise.
   */
  public boolean isFillTransparent()
  {
    return m_pfj.getTransparentFillColor(m_identObj);
  }

  /**
   * Sets the transparency setting for the background fill, and the graph's
   * background transparency along with it.
   * @param yesNo Sets whether the fill is transparent.
   */
  public void setFillTransparent(boolean yesNo)
  {
    // The graph-wide transparency flag is updated before the background's own flag, so the two
    // always change together.
    m_commonGraph.setBackgroundTransparent( yesNo );
    m_pfj.setTransparentFillColor(m_identObj, yesNo);
  }

  /**
   * Sets the background color of this Background object, which is the same as
   * its fill color.
   * @param background The background color for the draw object.
   * @see #setFillColor
   */
  public void setBackground(Color background)
  {
    setFillColor(background);
  }

  /**
   * Gets the background color of this Background object, which is the same as
   * its fill color.
   * @return The background color of the draw object.
   * @see #getFillColor
   */
  public Color getBackground()
  {
    return getFillColor();
  }

  @Concealed
  protected String getComponentName()
  {
    return "Background";
  }

  @Concealed
  protected ObjectNode getXML( boolean allProperties, boolean allOverriddenProperties)
  {
      // Create the root node for this component, named after the component
    ObjectNode compRoot = new ObjectNode(getComponentName());

    // The component node is only returned when at least one property or SFX child was written;
    // otherwise the caller gets null and no empty element is emitted.
    boolean nodeExists = false;
    Object val;

    val = getFillColor();
    if (val != null)
    {
      compRoot.addProperty("fillColor", toHexString(((Color)val).getRGB()));
      nodeExists = true;
    }
    // The object form is used so an unset transparency (null) is omitted rather than written as
    // false.
    val = m_pfj.getTransparentFillColorObj(m_identObj);
    if (val != null)
    {
      compRoot.addProperty("fillTransparent", ((Boolean)val).booleanValue());
      nodeExists = true;
    }
    ContainerNode node = this.getSFX().getXML(allProperties, allOverriddenProperties);
    if (node != null)
    {
      compRoot.addContainer(node);
      nodeExists = true;
    }
    return nodeExists ? compRoot : null;
  }

  @Concealed
  protected void setXML(ObjectNode node, boolean allProperties, HashMap map) 
  {
    // The map is set only for the duration of this call and is cleared in finally, so a later
    // plain setXML applies values directly even if parsing throws.
    m_jsfHashMap = map;
    try 
    {
      setXML(node, allProperties);
    }
    finally 
    {
      m_jsfHashMap = null; 
    }
  }  

  @Concealed
  protected void setXML(ObjectNode node, boolean allProperties) 
  {
    PropertyNode pNode = (PropertyNode)node.getProperty("fillColor");
    Color c;

    if (pNode != null)
    {
      // The alpha flag is true, so the hex value is read as ARGB and keeps its alpha.
      c = new Color(hexStringToInt(pNode.getValueAsString()), true);
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("fillColor", c);
      else
        setFillColor(c);
    }

    ContainerNode sfx = node.getContainer("SFX");
    if (sfx != null)
      getSFX().setXML(sfx, allProperties);

    pNode = (PropertyNode)node.getProperty("fillTransparent");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("fillTransparent", pNode.getValueAsBoolean() );
      else
        setFillTransparent(pNode.getValueAsBoolean());
    }

    // The legacy backGround property is read only when all properties are requested; it writes to
    // the same fillColor key, so it overrides fillColor when both are present.
    if (allProperties)
    {
      pNode = (PropertyNode)node.getProperty("backGround");
      if (pNode != null)
      {
        c = new Color(hexStringToInt(pNode.getValueAsString()), true);
        if (m_jsfHashMap != null)
          m_jsfHashMap.put("fillColor", c);
        else
          setBackground(c);
      }
    }
  }

  @Concealed
  protected void resetStyle()
  {
    // Reset restores the fill of a new graph, the attribute default.
    m_pfj.setFillColor( m_identObj, (Color)Attr.BackgroundFillColor.getDefault() );
    m_pfj.setTransparentFillColor( m_identObj, false );
    if (m_sfx != null) getSFX().resetStyle();
  }
}
