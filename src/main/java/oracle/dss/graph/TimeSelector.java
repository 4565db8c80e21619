package oracle.dss.graph;

import java.awt.Color;
import java.util.Date;
import java.util.HashMap;

import oracle.dss.dataView.Fill;
import oracle.dss.graph.pfj.Attr;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/****************************************************************************
 * <p>A TimeSelector component can be placed anywhere in a Graph on or off the
 * plot area, but typically it is situated below the graph axis. It may
 * be used in either Explicit or Off mode. The Off mode allows the selection
 * of a selector component only. The Explicit mode specifies a fixed 
 * time period over which to filter time-based series. It possesses the
 * following properties which are fully accessible:
 * <ul>
 * <li>mode (integer) - defines whether the component is visible or not
 * <li>time start - specifies the start of the time period
 * <li>time end - specifies the end of the time period
 * <li>SFX component - specifies special effects
 * </ul>
 *
 ****************************************************************************/
public class TimeSelector extends BaseGraphComponent
                          implements Fill
{
  // ---------------------------------------------------------------------------
  // -                       protected variables
  // ---------------------------------------------------------------------------

  @Concealed
  protected SFX m_sfx;

  // ---------------------------------------------------------------------------
  // -                        constructors/destructors
  // ---------------------------------------------------------------------------

  /************************************************************************
   * constructor
   ***********************************************************************/
  @Concealed
  public TimeSelector( CommonGraph commonGraph)
  {
    // The constructor binds this component to the time selector object, so every property call
    // below reads and writes that one object.
    super( commonGraph);
    m_identObj = m_pfj.getTimeSelector();
  }

  // ---------------------------------------------------------------------------
  // -                       public methods
  // ---------------------------------------------------------------------------

  /*************************************************************************
   * returns SFX object that may be used to alter the look
   * of the time selector
   *************************************************************************/
  public SFX getSFX() {
      // The SFX is created on first use and reused after that, so all callers share one instance.
      if (m_sfx == null) {
          m_sfx = new SFX(m_commonGraph, m_identObj);
      }
      return m_sfx;
  }

  /**
   * programmatically selects (highlights) the TimeSelector
   * @param series unused
   * @param group unused
   * @return true for success, false for failure
   */
  @Override
  public boolean selectObject( int series, int group) {
    // This checks whether the selection actually moved to this component, rather than assuming the
    // request succeeded.
    m_pfj.setSelection( m_identObj);
    if( m_identObj.equals( m_pfj.getSelectionID()))
      return true;
    else
      return false;
  }

  /////////////////////////////////////////////////////////////////////////////
  // public TimeSelector members
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Sets the time selector mode.
   * One of:
   * <dl>
   * <dd> TSM_OFF (0) - The component doesn't scroll the graph through time
   * <dd> TSM_EXPLICIT (1) - The start and end are set by the developer
   * </dl>
   * @param mode Either explicit or off as defined above
   * @see #getMode
   */
  public void setMode( int mode)
  {
    // Only 0 (off) and 1 (explicit) are accepted. Any other value is logged and the stored mode is
    // left unchanged.
    if( mode < 0 || mode > 1)
    {
      m_commonGraph.getErrorHandler().log( "invalid mode",
                                              getClass().getName(),
                                              "setMode(int mode)");
      return;
    }
    // Out-of-range values never get this far, so the stored mode is always 0 or 1 when set through
    // this method.
    m_pfj.setIntegerProp( mode, Attr.TimeSelectorMode);
  }

  /**
   * Gets the time selector mode.
   * @return One of:
   * <dl>
   * <dd> TSM_OFF (0) - The time to be displayed is set by the graph explicit properties
   * <dd> TSM_EXPLICIT (1) - The time to be displayed is set by the developer
   * </dl>
   * @see #setMode
   *
   */
  public int getMode(){
    return m_pfj.getIntegerProp( Attr.TimeSelectorMode);
  }

  /**
   * Set the explicit start time of the time selector
   * @param date The explicit start time to be set
   * @see #getExplicitStart
   */
  public void setExplicitStart( Date date){
    m_pfj.setObjProp( date, Attr.ExplicitTimeSelectorStart);
  }

  /**
   * Get the explicit start time of the time selector
   * @return The explicit start time of the time selector
   */
  public Date getExplicitStart(){
    // This returns null when no explicit start has been set.
    Object date = m_pfj.getObjProp( Attr.ExplicitTimeSelectorStart);
    if( date != null)
      return( (Date) date);
    return null;
  }

  /**
   * Set the explicit end time of the time selector
   * @param date The explicit end time of the time selector
   * @see #getExplicitEnd
   */
  public void setExplicitEnd( Date date){
    m_pfj.setObjProp( date, Attr.ExplicitTimeSelectorEnd);
  }

  /**
   * Get the explicit end time of the time selector
   * @return The explicit end time of the time selector
   */
  public Date getExplicitEnd(){
    // This returns null when no explicit end has been set.
    Object date = m_pfj.getObjProp( Attr.ExplicitTimeSelectorEnd);
    if( date != null)
      return( (Date) date);
    return null;
  }

  /////////////////////////////////////////////////////////////////////////////
  // Fill interface members
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Gets the fill color
   * @return Color The fill color
   * @see oracle.dss.dataView.Fill
   */
  @Override
  public Color getFillColor(){
    return m_pfj.getFillColor( m_identObj);
  }

  /**
   * Sets the fill color
   * @param newColor The new fill color
   * @see oracle.dss.dataView.Fill
   */
  @Override
  public void setFillColor( Color newColor){
    // A null color is logged and ignored, so the previous fill color stays in effect.
    if( newColor == null){
      m_commonGraph.getErrorHandler().log( "invalid Color value",
                                           getClass().toString(),
                                           "setFillColor( Color newColor)");
      return;
    }
    m_pfj.setFillColor( m_identObj, newColor);
  }

  /**
   * Gets the border color
   * @return Color The border color
   */
  public Color getBorderColor(){
    return m_pfj.getBorderColor( m_identObj);
  }

  /**
   * Sets the border color
   * @param newColor The new border color
   */
  public void setBorderColor( Color newColor){
    // A null color is logged and ignored, so the previous border color stays in effect.
    if( newColor == null){
      m_commonGraph.getErrorHandler().log( "invalid Color value",
                                           getClass().toString(),
                                          "setBorderColor( Color newColor)");
      return;
    }
    m_pfj.setBorderColor( m_identObj, newColor);
  }

  /**
   * Gets whether the fill is transparent
   * @return boolean True for transparent and false for not transparent
   * @see oracle.dss.dataView.Fill
   */
  @Override
  public boolean isFillTransparent(){
    return m_pfj.getTransparentFillColor( m_identObj);
  }

  /**
   * Sets the fill to be transparent
   * @param yesNo True for transparent and false for not transparent
   * @see oracle.dss.dataView.Fill
   */
  @Override
  public void setFillTransparent( boolean yesNo){
    m_pfj.setTransparentFillColor( m_identObj, yesNo);
  }

  /**
   * Gets whether the border is transparent
   * @return boolean True for transparent and false for not transparent
   */
  public boolean isBorderTransparent(){
    return m_pfj.getTransparentBorderColor( m_identObj);
  }

  /**
   * Sets the border to be transparent
   * @param yesNo True for transparent and false for not transparent
   */
  public void setBorderTransparent( boolean yesNo){
    m_pfj.setTransparentBorderColor( m_identObj, yesNo);
  }

  // ---------------------------------------------------------------------------
  // -                       protected methods
  // ---------------------------------------------------------------------------

  @Override
  @Concealed
  protected String getComponentName(){
    return "TimeSelector";
  }

  @Concealed
  protected ObjectNode getXML( boolean allProperties, boolean allOverriddenProperties){
    boolean nodeExists = false;

    // Style and non-style properties go into one node. The style pass returns null when it wrote
    // nothing, so a fresh node is made here for the non-style pass.
    ObjectNode node = getStyleXML(allProperties, allOverriddenProperties);
    if(node == null) {
      node = new ObjectNode ( getComponentName() );
    } else {
      nodeExists = true;
    }
    // Get the nonstyle XML portion
    nodeExists |= getNonstyleXML( allProperties, node);
    // Null means neither pass wrote a property, so callers can leave this component out of the
    // XML.
    return nodeExists ? node : null;
  }

  @Override
  @Concealed
  public boolean getNonstyleXML( boolean allProperties, ObjectNode node){
    // allProperties includes all or default properties
    boolean nodeExists = super.getNonstyleXML( allProperties, node);

    Object val;

    // The mode is read as an object so that an unset mode (null) is skipped. A stored value other
    // than 0 or 1 is also skipped and does not set nodeExists.
    val = m_pfj.getObjProp( Attr.TimeSelectorMode);
    if( val != null){
      int tmp = ((Integer)val).intValue();
      if( tmp == 0){
        node.addProperty("mode", "TSM_OFF");
        nodeExists = true;
      }
      else if( tmp == 1){
        node.addProperty("mode", "TSM_EXPLICIT");
        nodeExists = true;
      }
    }
    val = m_pfj.getObjProp( Attr.ExplicitTimeSelectorStart);
    if( val != null){
      // The date is saved as epoch milliseconds. setNonStyleXML rebuilds it with new Date(long),
      // so the value round-trips exactly.
      node.addProperty("explicitStart", ((Date)val).getTime());
      nodeExists = true;
    }
    val = m_pfj.getObjProp( Attr.ExplicitTimeSelectorEnd);
    if( val != null){
      node.addProperty("explicitEnd", ((Date)val).getTime());
      nodeExists = true;
    }
    return nodeExists;
  }

  @Concealed
  protected ObjectNode getStyleXML( boolean allProperties, boolean allOverriddenProperties){
    ObjectNode node = new ObjectNode( getComponentName());
    boolean nodeExists = false;

    /////////////////////////////////////////
    // properties
    /////////////////////////////////////////
    Object val;

    // Colors are written as hex of getRGB(), which includes alpha. The reader builds Color(int,
    // true) so that alpha is kept.
    val = getFillColor();
    if( val != null){
      node.addProperty( "fillColor", toHexString(((Color)val).getRGB()));
      nodeExists = true;
    }

    val = m_pfj.getTransparentFillColorObj( m_identObj);
    if( val != null){
      node.addProperty( "fillTransparent", ((Boolean)val).booleanValue());
      nodeExists = true;
    }

    val = getBorderColor();
    if( val != null){
      node.addProperty( "borderColor", toHexString(((Color)val).getRGB()));
      nodeExists = true;
    }

    val = m_pfj.getTransparentBorderColorObj( m_identObj);
    if( val != null){
      node.addProperty( "borderTransparent", ((Boolean)val).booleanValue());
      nodeExists = true;
    }

    /////////////////////////////////////////
    // container
    /////////////////////////////////////////
    ContainerNode sfxNode = getSFX().getXML( allProperties, allOverriddenProperties);
    if( sfxNode != null){
      node.addContainer( sfxNode);
      nodeExists = true;
    }

    // Null means no style property and no SFX content was written.
    return nodeExists ? node : null;
  }

  @Concealed
  protected void setXML( ObjectNode node, boolean allProperties, HashMap map){
    // While the map is set, the setters below store values in the map instead of applying them to
    // the graph. The finally block clears it even if parsing throws, so later calls apply values
    // directly again.
    m_jsfHashMap = map;
    try {
      setXML( node, allProperties);
    }finally{
      m_jsfHashMap = null;
    }
  }

  @Concealed
  protected void setXML( ObjectNode node, boolean allProperties){
    // Non-style properties are applied before style properties.
    setNonStyleXML( node);
    setStyleXML( node, allProperties);
  }

  @Concealed
  protected void setNonStyleXML( ObjectNode node){
    PropertyNode pNode;

    pNode = node.getProperty( "mode");
    if( pNode != null){
      String tmp = pNode.getValueAsString();
      int tsm = 0;
      // Any mode string other than "TSM_EXPLICIT" is read as 0 (off), including unknown text.
      if( tmp.equals( "TSM_EXPLICIT"))
        tsm = 1;
      if( m_jsfHashMap != null){
        m_jsfHashMap.put( "mode", Integer.valueOf( tsm));
      }else{
        setMode( tsm);
      }
    }

    pNode = node.getProperty( "explicitStart");
    if( pNode != null){
      long val = pNode.getValueAsLong();
      if( m_jsfHashMap != null){
        m_jsfHashMap.put( "explicitStart", new Date(val));
      }else{
        setExplicitStart(new Date(val));
      }
    }

    pNode = node.getProperty( "explicitEnd");
    if( pNode != null){
      long val = pNode.getValueAsLong();
      if( m_jsfHashMap != null){
        m_jsfHashMap.put( "explicitEnd", new Date(val));
      }else{
        setExplicitEnd(new Date(val));
      }
    }
  }

  @Concealed
  protected void setStyleXML( ObjectNode node, boolean allProperties){
    /////////////////////////////////////////
    // properties
    /////////////////////////////////////////
    PropertyNode pNode;

    // fillColor
    pNode = node.getProperty( "fillColor");
    if( pNode != null){
      // The hex string carries alpha, and hasalpha=true keeps it. For example, "80FF0000" becomes
      // half-transparent red.
      Color c = new Color( BaseGraphComponent.hexStringToInt( pNode.getValueAsString()), true);
      if( m_jsfHashMap != null){
        m_jsfHashMap.put( "fillColor", c);
      }else{
        setFillColor(c);
      }
    }

    // borderColor
    pNode = node.getProperty( "borderColor");
    if( pNode != null){
      Color c = new Color( BaseGraphComponent.hexStringToInt( pNode.getValueAsString()), true);
      if( m_jsfHashMap != null){
        m_jsfHashMap.put( "borderColor", c);
      }else{
        setBorderColor(c);
      }
    }

    /////////////////////////////////////////
    // container
    /////////////////////////////////////////
    // SFX
    ContainerNode sfx = node.getContainer( "SFX");
    // The SFX container is always applied directly to the SFX object, even when values are being
    // collected into the map.
    if( sfx != null){
      getSFX().setXML( sfx, allProperties);
    }

    // fillTransparent
    pNode = node.getProperty( "fillTransparent");
    if( pNode != null){
      if( m_jsfHashMap != null){
        m_jsfHashMap.put( "fillTransparent", ((pNode.getValueAsBoolean()) ? Boolean.TRUE : Boolean.FALSE));
      }else{
        setFillTransparent(pNode.getValueAsBoolean());
      }
    }

    // borderTransparent
    pNode = node.getProperty( "borderTransparent");
    if( pNode != null){
      if( m_jsfHashMap != null){
        m_jsfHashMap.put( "borderTransparent", ((pNode.getValueAsBoolean()) ? Boolean.TRUE : Boolean.FALSE));
      }else{
        setBorderTransparent(pNode.getValueAsBoolean());
      }
    }

  }

  @Concealed
  protected void resetToDefault(){
  }

  @Concealed
  protected void resetStyle(){
    // Colors go back to the attribute defaults, and both transparency flags are cleared.
    setFillColor( (Color)Attr.TimeSelectorFillColor.getDefault());
    setBorderColor( (Color)Attr.TimeSelectorBorderColor.getDefault());
    setFillTransparent( false);
    setBorderTransparent( false);

    // This only resets an SFX that already exists, so a reset does not create one just to reset
    // it.
    if( m_sfx != null)
      getSFX().resetStyle();
  }

}
