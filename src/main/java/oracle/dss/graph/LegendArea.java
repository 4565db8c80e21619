package oracle.dss.graph;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.HashMap;

import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.LegendLayout;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * Legend area settings This object represents a legend area for a graph
 */
public class LegendArea extends BaseGraphComponent implements Rect
{

  @Concealed
  protected SFX m_sfx;        // Secondary filled object
  private LegendLayout m_legendLayout;

  private static final String THREE_D_SURFACE_POSITION  = "threeDSurfacePosition";
  @Concealed
  public static final String a_alongGraphEdge           = "alongGraphEdge";
  @Concealed
  public static final String a_automaticPlacement       = "automaticPlacement";
  @Concealed
  public static final String a_itemSpacing              = "itemSpacing";
  private static final String NAME_THREEDSURFACERECT    = "ThreeDSurfaceRect";

  @Concealed
  protected static final int rect_Height=2063;
  @Concealed
  protected static final int rect_Width=34816-9744;
  @Concealed
  protected static final int rect_X=-14180;
  @Concealed
  protected static final int rect_Y=-11537;

  /**
   * constructor for the object
   * @param graph common graph
   */
  @Concealed
  public LegendArea( CommonGraph graph )
  {
    super(graph);
    m_identObj = m_pfj.getLegendArea();
    m_legendLayout = m_pfj.getLegendLayout();
  }

  /**
   * Get the secondary fill object(SFX)(transparency, gradient and texture properties) for the legend area.
   * @return SFX object for the legend area. Return value will not be null
   */
  public SFX getSFX()
  {
    // Created lazily on first request and then reused, so this never returns null.
    if (m_sfx == null)
    {
      m_sfx = new SFX(m_commonGraph,m_identObj);
    }
    return m_sfx;
  }

  /**
   * Selects this particular LegendArea object. The effect of this call is the same as if the user clicked
   * on this particular LegendArea object. The exact selection point is indicated by (series, group),
   * which can be interpreted differently for different objects.
   *
   * @param series the series number
   * @param group the group number
   * @return if this object was selected, true. Otherwise false.
   */
  @Override
  public boolean selectObject( int series, int group )
  {
    m_pfj.setSelection(m_identObj);
    // Returns true only if the selection actually took, as reported back by the selection id.
    if ( m_identObj.equals( m_pfj.getSelectionID() ) )
      return true;
    return false;
  }

  public Color getBorderColor()
  {
    return m_pfj.getBorderColor( m_identObj );
  }

  public void setBorderColor( Color newColor )
  {
    if( newColor == null )
    {
      // A null color is logged and leaves the stored border color unchanged.
      m_commonGraph.getErrorHandler().log("invalid Color value", this.getClass().toString(), "setBorderColor( Color newColor)");
    }
    else
      m_pfj.setBorderColor( m_identObj , newColor );
  }
  
  /**
   * Determines if the border color of this legend is transparent.
   *
   * @return true if the border is transparent, false otherwise.
   */
  public boolean isBorderTransparent() {
    return m_pfj.getTransparentBorderColor( m_identObj );
  }


  /**
   * Specifies whether the border color of this legend should be transparent.
   *
   * @param yesNo Specifies if the border color should be transparent.
   */
  public void setBorderTransparent( boolean yesNo ) {
    m_pfj.setTransparentBorderColor( m_identObj, yesNo );
  }


  public Color getFillColor()
  {
    return m_pfj.getFillColor( m_identObj );
  }

  public void setFillColor( Color newColor )
  {
    // A null color makes the fill transparent and leaves the stored color unchanged.
    if( newColor == null )
    {
      setFillTransparent( true );
    }
    else
      m_pfj.setFillColor( m_identObj , newColor );
  }

  /**
   * Determines if the fill color of this legend is transparent.
   *
   * @return true if the fill color is transparent, false otherwise.
   */
  public boolean isFillTransparent() {
    return m_pfj.getTransparentFillColor( m_identObj );
  }


  /**
   * Specifies whether the fill color of this legend should be transparent.
   *
   * @param yesNo Specifies if the fill color should be transparent.
   */
  public void setFillTransparent( boolean yesNo ) {
    m_pfj.setTransparentFillColor( m_identObj, yesNo );
  }



  public boolean isMarkersPerRowAutomatic()
  {
    return m_pfj.getLegendAutomatic();
  }

  public void setMarkersPerRowAutomatic( boolean yesNo )
  {
    m_pfj.setLegendAutomatic( yesNo );
  }

  public int getLegendMarkersPerRow()
  {
    return m_pfj.getLegendMarkersPerRow();
  }

  public void setLegendMarkersPerRow( int count )
  {
    // Accepts counts from 0 through 9999 inclusive; other values are logged and ignored.
    if ( count >= 0 && count <= 9999 )
      m_pfj.setLegendMarkersPerRow( count );
    else
      m_commonGraph.getErrorHandler().log("invalid number of legend markers",  this.getClass().getName(), "setLegendMarkersPerRow(int count)");
  }

  public int getLegendTextPosition()
  {
    return m_pfj.getLegendMarkerPosition( );
  }

  public void setLegendTextPosition( int mode )
  {
    // Valid modes are 0 to 4, matching the LTP_ values written by getStyleXML; other values are
    // logged and ignored.
    if(mode <= 4 && mode >= 0)
    {
      m_pfj.setLegendMarkerPosition( mode );
      return;
    }
    m_commonGraph.getErrorHandler().log("Invalid parameter", this.getClass().getName(), "setLegendTextPosition");
  }

  public int getLegendOrientation()
  {
      return m_pfj.getLegendOrient();
  }

  public void setLegendOrientation( int orient )
  {
    // Valid orientations are 0 to 2 (vertical, horizontal, automatic); other values are logged and
    // ignored.
    if(orient <= 2 && orient >= 0)
    {
      m_pfj.setLegendOrient(orient);
      return;
    }
    m_commonGraph.getErrorHandler().log("Invalid parameter", this.getClass().getName(), "setLegendOrientation");
  }

  public int getPosition()
  {
    return m_pfj.getIntegerProp(Attr.LegendPosition);
  }

  public void setPosition( int position )
  {
    switch( position ) {
        case 0 :
        case 1 :
        case 2 :
        case 3 :
           // Only positions 0 to 3 are accepted; anything else is logged and leaves the state
           // untouched.
           m_pfj.setIntegerProp( position, Attr.LegendPosition );
            // Set the rect to default
           m_legendLayout.setAutomaticPosition( position, true );
           // Choosing a position discards any explicit rectangle so the layout recomputes it for
           // the new position.
           setRectDefault( true );
           // Turn off automatic placement
           m_pfj.setIntegerProp(0, Attr.AutomaticPlacement);
           break;
      default :
        m_commonGraph.getErrorHandler().log("invalid position", this.getClass().getName(), "setPosition(int position)");
        break;
    }
  }
  /**
   * Returns the desired position and/or order of preference of the legend area relative to the graph area.
   * The LegendAreaPositionHint enumeration defines the valid constants for the return value.
   *
   * @return The hint about the position of the legend area relative to the graph area.
   */
  public GraphConstants.LegendAreaPositionHint getPositionHint()
  {
    return m_pfj.getLegendAreaPositionHint() ;
  }
  
  /**
   * Sets the desired position and/or order of preference of the legend area relative to the graph area.
   * The LegendAreaPositionHint enumeration defines the valid constants for the return value.
   *
   * @param positionHint The hint about the position of the legend area relative to the graph area.
   */
  public void setPositionHint( GraphConstants.LegendAreaPositionHint positionHint )
  {
    m_pfj.setLegendAreaPositionHint(positionHint);
  }
  
  /**
   * Returns the desired spacing between legend items.
   * The LegendItemSpacing enumeration defines the valid constants for the return value.
   *
   * @return The spacing between legend items.
   */
  public GraphConstants.LegendItemSpacing getItemSpacing() {
      return m_pfj.getLegendItemSpacing();
  }
  
  /**
   * Sets the desired spacing between legend items.
   * The LegendItemSpacing enumeration defines the valid constants for the return value.
   *
   * @param itemSpacing The spacing between legend items.
   */
  public void setItemSpacing( GraphConstants.LegendItemSpacing itemSpacing ) {
      m_pfj.setLegendItemSpacing(itemSpacing);
  }
  
  /**
   * Returns the maximum width of legend's explicitly set width ratio.
   * Width is values are percentage (e.g "40%").
   *
   * @return The maximum width of legend's explicitly set width.
   */
  public String getMaxWidth()
  {
    return m_pfj.getLegendAreaMaxWidth();
  }

  /**
   * Sets the maximum width of legend's explicitly set width ratio.
   * Width is values are percentage (e.g "40%").
   * Values as int are not supported.
   *
   * @param maxWidth The maximum width of legend's explicitly set width ratio.
   */
  public void setMaxWidth(String maxWidth)
  {
    m_pfj.setLegendAreaMaxWidth(maxWidth);
  }

  @Concealed
  public int getAutomaticPosition()
  {
    return m_legendLayout.getAutomaticPosition();
  }

  @Concealed
  protected void setRectDefault( boolean bDefault )
  {
    m_legendLayout.setRectDefault(bDefault);
  }

  /**
   * Specifies whether to place the legend along the edge of the graph.
   * Changing this property resets the legend rectangles to their defaults.
   *
   * @param alongEdge Specifies whether to place a legend along the edge of the graph.
   */
  public void setAlongGraphEdge( boolean alongEdge ) {
    m_pfj.setBooleanProp(alongEdge, Attr.AlongGraphEdge);
    
    // When AlongGraphEdge is set,
    // both standard rect and ThreeDSurfaceRect are set to default
    m_legendLayout.setAutomaticPosition( getAutomaticPosition(), true );
    setRectDefault( true );
    // The alternate rectangle is rebuilt from the alternate position and the along-edge flag just
    // stored above, so the flag must be set first.
    m_pfj.setObjProp( m_legendLayout.getDefaultPFJRect(m_pfj.getIntegerProp(Attr.LegendAlternatePosition),
                                                       m_pfj.getBooleanProp(Attr.AlongGraphEdge)),
                      Attr.LegendAlternateRect );
    m_legendLayout.setStandardRectDefault(true);
    m_legendLayout.setThreeDSurfaceRectDefault(true);


    // Titles are adjusted only when the legend leaves the graph edge.
    if (!alongEdge) {
      // Adjust the titles when the legend is taken off the graph edge
      m_legendLayout.adjustTitlesForLegendAlongEdge(getAutomaticPosition(), alongEdge);
    }
  }

  /**
   * Determines if the legend should be placed along the edge of the graph.
   * For more information, see setAlongGraphEdge.
   *
   * @return true if the legend should be placed along the edge of the graph,
   *         false otherwise.
   */
  public boolean isAlongGraphEdge() {
    return m_pfj.getBooleanProp(Attr.AlongGraphEdge);
  }

  /**
   * Specifies whether the automatic legend placement is in effect.
   *
   * @param placement The type of placement.
   * <br>
   *          <ul>
   * <li> AP_NEVER
   * <li> AP_ALWAYS
   * </ul>
   */
  public void setAutomaticPlacement( int placement )
  {
    // Validate the range of the parameter
    if ( placement >= 0 && placement <= 1 )
    {
      // Only 0 and 1 are valid; the position is reapplied so the layout matches the new mode, then
      // a recalculation is requested.
      m_pfj.setIntegerProp( placement, Attr.AutomaticPlacement);
      m_legendLayout.setLegendPositionProp( getPosition() );
      m_pfj.needRecalc();
    }
    else
    {
      m_commonGraph.getErrorHandler().log("invalid value for AutomaticPlacement", this.getClass().getName(), "public void setAutomaticPlacement(int placement)");
    }
  }

  /**
   * Returns the type of placement. See the setAutomaticPlacement(int placement) method.
   */
  public int getAutomaticPlacement()
  {
    return m_pfj.getIntegerProp( Attr.AutomaticPlacement );
  }

  /**
   * Get the bounding rectangle of the legend area. The y coordinate of the
   * returned rectangle is moved by the height of the rectangle.
   *
   * @return the rectangle of this component, or null if there is none
   */
  @Override
  public Rectangle getRect()
  {
    Rectangle pfjRect = m_pfj.getRect( m_identObj );
    if (pfjRect != null) {
      Rectangle rect = new Rectangle(pfjRect);
      // The stored rectangle is kept with y shifted down by its height; adding it back gives the
      // caller's y. Example: stored y=100, height=20 returns y=120.
      rect.y += rect.height;
      return rect;
    }
    else
      return null;
  }

  /**
   * Set the bounding rectangle of the legend area.
   */
  @Override
  public void setRect( Rectangle loc )
  {
    // Copies the argument so the caller's rectangle is not modified by the y shift; a null
    // argument fails here before any state changes.
    Rectangle rect = new Rectangle(loc);
    // Inverse of getRect: the caller's y is reduced by the height before storing, so
    // getRect(setRect(r)) returns r's y. Example: y=120, height=20 stores y=100.
    rect.y -= rect.height;
    m_pfj.setRect(m_identObj, rect );
    // Order matters: the rectangle is stored first so the layout can derive the position from it,
    // then the default flag is cleared so the explicit rectangle is kept.
    m_legendLayout.setPositionForRect();
    // Turn off automatic frame sizing
    m_commonGraph.setFrameSizeAutomatic( false );
    setRectDefault( false );
  }


  /**
   * Specifies whether the LegendArea is visible or not.
   *
   * @return Indicates whether the legend area is visible or not.
   */
  public boolean isVisible() {
    return m_pfj.getDisplay( m_identObj );
  }

  /**
   * Sets the visible property for the legend area.
   *
   * @param yesNo Specifies if the legend area should be visible or not.
   */
  public void setVisible( boolean yesNo ) {
    m_pfj.setDisplay( m_identObj, yesNo );
  }


  @Concealed
  private void setRectXML( ObjectNode node, boolean bThreeDSurfaceRect )
  {
    // Reads the current rectangle and overwrites only the fields present in the node; missing
    // fields keep their current values.
    Rectangle rect = null;

    if (bThreeDSurfaceRect) {
      rect = m_legendLayout.getThreeDSurfaceRect();
    } else {
      rect = m_legendLayout.getStandardRect();
    }
    // parse XML for height
    PropertyNode pNode = node.getProperty("height");
    if (pNode != null) {
      rect.height = pNode.getValueAsInteger();
    }

    // parse XML for width
    pNode = node.getProperty("width");
    if (pNode != null) {
      rect.width = pNode.getValueAsInteger();
    }

    // parse XML for x
    pNode = node.getProperty("x");
    if (pNode != null) {
      rect.x = pNode.getValueAsInteger();
    }

    // parse XML for y
    pNode = node.getProperty("y");
    if (pNode != null) {
      rect.y = pNode.getValueAsInteger();
    }

    if (bThreeDSurfaceRect) {
      m_legendLayout.setThreeDSurfaceRect( rect );
    } else {
      m_legendLayout.setStandardRect( rect );
    }
  }

  @Concealed
  private ObjectNode getRectXML(boolean allProperties, boolean bThreeDSurfaceRect )
  {
    boolean nodeExists = false;
    Rectangle rect = null;
    boolean bRectDefault = true;

    // generate the node
    ObjectNode node = new ObjectNode("Rect");

    if (bThreeDSurfaceRect) {
      rect = m_legendLayout.getThreeDSurfaceRect();
      bRectDefault = m_legendLayout.isThreeDSurfaceRectDefault();
    } else {
      rect = m_legendLayout.getStandardRect();
      bRectDefault = m_legendLayout.isStandardRectDefault();
    }
    if (rect != null) {
      // A rectangle still at its default is written only when all properties are requested, so
      // untouched legends export no Rect node.
      if (allProperties || !bRectDefault) {
        // export height
        node.addProperty( "height", rect.height );

        // export width
        node.addProperty( "width", rect.width );

        // export x
        node.addProperty( "x", rect.x );

        // export y
        node.addProperty( "y", rect.y );
        nodeExists = true;
      }
    }

    if (nodeExists) {
      return node;
    } else {
      return null;
    }
  }


  @Concealed
  private ObjectNode getThreeDSurfaceRectXML(boolean allProperties)
  {
    // generate the node as container
    ObjectNode node = new ObjectNode( NAME_THREEDSURFACERECT );
    boolean nodeExists = false;
    // generate the child "Rect"
    ObjectNode rectNode = getRectXML( allProperties, true );

    // Add rect node only if it is not null
    if ( allProperties || rectNode!=null )
    {
      node.addProperty( rectNode );
      nodeExists = true;
    }

    if (nodeExists) {
      return node;
    } else {
      return null;
    }
  }

  @Concealed
  protected String convertLegendAreaPositionToString(int value)
  {
    // Unknown values fall back to LAP_BOTTOM so the export always yields a valid name.
    String lAPosition = "LAP_BOTTOM";

    switch (value) {
    case 0:
      lAPosition = "LAP_TOP";
      break;
    case 1:
      lAPosition = "LAP_BOTTOM";
      break;
    case 2:
      lAPosition = "LAP_RIGHT";
      break;
    case 3:
      lAPosition = "LAP_LEFT";
      break;
    default:
      break;
    }
    return lAPosition;
  }

  @Concealed
  public static int convertLegendAreaPositionToInt(String string)
  {
    if (string.equals("LAP_TOP"))
      return 0;

    if (string.equals("LAP_BOTTOM"))
      return 1;

    if (string.equals("LAP_RIGHT"))
      return 2;

    if (string.equals("LAP_LEFT"))
      return 3;

    // Unknown names give -1, which the position setters are left to handle.
    return -1;
  }

  @Concealed
  private String _convertAutomaticPlacementToString(int placement)
  {
    switch (placement) {
    case 1:
      return "AP_ALWAYS";
    case 0:
      return "AP_NEVER";
    default:
      // Any value other than 0 is written as AP_ALWAYS.
      return "AP_ALWAYS";
    }
  }
  
  @Concealed
  public static int convertAutomaticPlacementToInt(String placement)
  {
    if (placement.equals("AP_NEVER")){
      return 0;
    }
    if (placement.equals("AP_ALWAYS")){
      return 1;
    }
    // Unknown names give -1, which setAutomaticPlacement rejects and logs.
    return -1;
  }

  @Concealed
  protected void resetToDefault() {
    m_legendLayout.resetToDefault();
  }

  @Concealed
  protected void graphTypeChanged(int oldType, int newType) {

    boolean bOldThreeD = _isThreeDSurfaceGraph(oldType);
    boolean bNewThreeD = _isThreeDSurfaceGraph(newType);
    // Swapping happens only when the graph moves into or out of the three-D surface types; changes
    // within one family keep the current position and rectangle.
    if (bOldThreeD && !bNewThreeD ||
        !bOldThreeD && bNewThreeD) {
      // Swap the position with the alternate position
      int tmpPos = m_pfj.getIntegerProp( Attr.LegendAlternatePosition );
      m_pfj.setIntegerProp( getPosition(), Attr.LegendAlternatePosition );
      m_legendLayout.setLegendPositionProp( tmpPos );

      // Swap the alternate rect with the standard Rect object
      Rectangle tempRect = new Rectangle(m_pfj.getRect( m_identObj ));
      m_pfj.setRect( m_identObj, (Rectangle) m_pfj.getObjProp(Attr.LegendAlternateRect) );
      m_pfj.setObjProp( tempRect, Attr.LegendAlternateRect );
    }
    // Runs on every type change, even when no swap was needed, so the layout always reflects the
    // new type.
    m_legendLayout.setThreeDSurfaceGraph(bNewThreeD);
  }

  private boolean _isDualY(int graphType)
  {
    switch( graphType ) {
      case 19 :
      case 20 :
      case 21 :
      case 22 :
      case 26 :
      case 27 :
      case 28 :
      case 29 :
      case 33 :
      case 34 :
      case 38 :
      case 39 :
      case 43 :
      case 44 :
      case 45 :
      case 46 :
      case 50 :
      case 51 :
      case 52 :
      case 53 :
      case 62 :
      case 64 :
      case 71 :
      case 74 :
      case 75 :
      case 77 :
      case 78 :
      case 80 :
      case 81 :
      case 82 :
      case 83 :
      case 84 :
      case 88 :
      case 91 :
      case 92 :
      case 98 :
      	return true;
    }
    return false;
  }

  private boolean _isPie(int graphType)
  {
    switch( graphType ) {
    case 55:
    case 56:
    case 57:
    case 58:
    case 59:
    case 60:
    case 93:
    case 94:
    	return true;
    }
    return false;
  }

  private boolean _isThreeDSurfaceGraph( int type ) {
    return (type == 12 || type == 13 || type == 14);
  }


  @Concealed
  protected void resetStyle()
  {
    // Fill and border are set to colors before their transparency flags, so the flags end up false
    // afterwards.
    setBorderColor(Color.black);
    setBorderTransparent( false );
    setFillColor(Color.white);
    setFillTransparent( false );
    setMarkersPerRowAutomatic(true);
    setLegendMarkersPerRow(1);
    setLegendTextPosition( 4 );
    setLegendOrientation( 1 );
    // setPosition runs before setAutomaticPlacement because it forces placement to 0; the later
    // call restores 1.
    setPosition(1);
    setPositionHint( GraphConstants.LegendAreaPositionHint.ALIGN_TO_EDGE );
    setAutomaticPlacement(1);
    setAlongGraphEdge(false);    
    setMaxWidth(null);
    // Resets an existing SFX only, so resetting does not create one that was never requested.
    if(m_sfx != null)
    {
      getSFX().resetStyle();
    }
  }

  @Override
  @Concealed
  protected String getComponentName() {
    return "LegendArea";
  }

  @Concealed
  protected ObjectNode getXML(boolean allProperties, boolean allOverriddenProperties ) {

    boolean nodeExists = false;

    // export style properties
    ObjectNode node = getStyleXML(allProperties, allOverriddenProperties);

    // create LegendArea node
    if (node == null) {
      node = new ObjectNode( getComponentName());
    } else {
      nodeExists = true;
    }

    // export non-style properties
    nodeExists |= getNonstyleXML( allProperties, node );
    
    if (nodeExists) {
      return node;
    } else {
      return null;
    }
  }

  @Override
  @Concealed
  public boolean getNonstyleXML( boolean allProperties, ObjectNode node ) {
    // export non-style properties
    boolean nodeExists = super.getNonstyleXML(allProperties, node);

    // visible property
    Object val = m_pfj.getDisplayObj( m_identObj );
    if (val != null) {
      node.addProperty( "visible", ((Boolean) val).booleanValue() );
      nodeExists = true;
    }
    return nodeExists;
  }


  @Concealed
  protected ObjectNode getStyleXML( boolean allProperties, boolean allOverriddenProperties ) {

    // create LegendArea node
    ObjectNode node = new ObjectNode( getComponentName());
    boolean nodeExists = false;


    // alongGraphEdge
    Object val = m_pfj.getObjProp( Attr.AlongGraphEdge );
    if (val != null) {
      node.addProperty( a_alongGraphEdge, ((Boolean) val).booleanValue() );
      nodeExists = true;
    }

    // automaticPlacement
    val = m_pfj.getObjProp( Attr.AutomaticPlacement );
    if (val != null) {
      node.addProperty( a_automaticPlacement, _convertAutomaticPlacementToString(((Integer) val).intValue()) );
      nodeExists = true;
    }

    // itemSpacing
    val = m_pfj.getObjProp( Attr.LegendItemSpacing_2);
    if (val != null) {
      node.addProperty( a_itemSpacing, ((GraphConstants.LegendItemSpacing) val).toString() );
      nodeExists = true;
    }

    // position
    val = m_legendLayout.getStandardPosition();
    if (val != null) {
      node.addProperty( "position", convertLegendAreaPositionToString(((Integer) val).intValue()) );
      nodeExists = true;
    }

    // positionHint
    val = m_pfj.getLegendAreaPositionHint();
    if (val != null) {
      node.addProperty( "positionHint", ((GraphConstants.LegendAreaPositionHint) val).toString() );
      nodeExists = true;
    }

    // maxWidth
    val = m_pfj.getLegendAreaMaxWidth();
    if (val != null) {
      node.addProperty( "maxWidth", val.toString() );
      nodeExists = true;
    }

    // threeDSurfacePosition
    val = m_legendLayout.getThreeDSurfacePosition();
    if (val != null) {
      node.addProperty( THREE_D_SURFACE_POSITION, convertLegendAreaPositionToString(((Integer) val).intValue()) );
      nodeExists = true;
    }

    // export border color attribute
    val = getBorderColor();
    if (val != null) {
      node.addProperty( "borderColor", toHexString(((Color) val).getRGB()) );
      nodeExists = true;
    }

    // export fill color attribute
    val = getFillColor();
    if (val != null) {
      node.addProperty( "fillColor", toHexString(((Color) val).getRGB()) );
      nodeExists = true;
    }

    // export transparentBorderColor attribute
    val = m_pfj.getTransparentBorderColorObj( m_identObj );
    if (val != null) {
      node.addProperty( "borderTransparent", ((Boolean) val).booleanValue() );
      nodeExists = true;
    }

    // export transparentFillColor attribute
    val = m_pfj.getTransparentFillColorObj( m_identObj );
    if (val != null) {
      node.addProperty( "fillTransparent", ((Boolean) val).booleanValue() );
      nodeExists = true;
    }

    // export legendAutomatic attribute
    val = m_pfj.getObjProp( Attr.LegendAutomatic );
    if (val != null) {
      node.addProperty( "markersPerRowAutomatic", ((Boolean) val).booleanValue() );
      nodeExists = true;
    }

    // export legendMarkersPerRow attribute
    val = m_pfj.getObjProp( Attr.LegendMarkersPerRow );
    if (val != null) {
      node.addProperty( "legendMarkersPerRow", ((Integer) val).intValue() );
      nodeExists = true;
    }

    // export legendMarkerPosition attribute
    val = m_pfj.getObjProp( Attr.LegendMarkerPosition );
    if (val != null) {
      int tmp = ((Integer) val).intValue();
      // Values outside 0 to 4 write no property but still mark the node as present.
      if (tmp == 0) {
        node.addProperty( "legendTextPosition", "LTP_ON_RIGHT" );
      } else if (tmp == 1) {
        node.addProperty( "legendTextPosition", "LTP_ON_LEFT" );
      } else if (tmp == 2) {
        node.addProperty( "legendTextPosition", "LTP_BELOW" );
      } else if (tmp == 3) {
        node.addProperty( "legendTextPosition", "LTP_ABOVE" );
      } else if (tmp == 4) {
        node.addProperty( "legendTextPosition", "LTP_ON_MWRKER" );
      }
      nodeExists = true;
    }

    // export legendOrient attribute
    val = m_pfj.getObjProp( Attr.LegendOrient );
    if (val != null) {
      int tmp = ((Integer) val).intValue();
      if (tmp == 2) {
        node.addProperty( "legendOrientation", "LO_AUTOMATIC" );
      } else if (tmp == 1) {
        node.addProperty( "legendOrientation", "LO_HORIZONTAL" );
      } else if (tmp == 0) {
        node.addProperty( "legendOrientation", "LO_VERTICAL" );
      }

      nodeExists = true;
    }

    // export rect
    ObjectNode rectXML = getRectXML(allProperties, false );
    if (rectXML != null) {
      node.addProperty(rectXML);
      nodeExists=true;
    }

    // export ThreeDSurfaceRect
    ObjectNode threeDSurfaceRectXML = getThreeDSurfaceRectXML(allProperties);
    if (threeDSurfaceRectXML != null) {
      node.addProperty(threeDSurfaceRectXML);
      nodeExists=true;
    }

    // export SFX
    ContainerNode sfxNode = getSFX().getXML(allProperties, allOverriddenProperties );
    if ( sfxNode != null )
    {
      node.addContainer(sfxNode);
      nodeExists=true;
    }

    if (nodeExists) {
      return node;
    } else {
      return null;
    }
  }

  @Concealed
  protected void setXML( ObjectNode node, boolean allProperties, HashMap map )
  {
    // set value to ViewBean
    m_jsfHashMap = map;
    // The map is cleared in finally so a failure while parsing cannot leave later calls writing
    // into a stale map.
    try {
      setXML( node, allProperties );
    } finally {
      m_jsfHashMap = null;
    }
  }

  @Concealed
  protected void setXML( ObjectNode node, boolean allProperties ) {
    // set non-style properties
    setNonStyleXML(node);

    // set style properties
    setStyleXML( node, allProperties );
  }

  @Concealed
  protected void setNonStyleXML( ObjectNode node )     {

    // parse XML for visible
    PropertyNode pNode = node.getProperty("visible");
    if (pNode!=null) {
      // When a map is present, values are collected there for the caller instead of being applied
      // to the graph.
      if (m_jsfHashMap!=null)
        m_jsfHashMap.put( "rendered", pNode.getValueAsBoolean());
      else
        setVisible(pNode.getValueAsBoolean());
    }

    // parse rendered for display
    pNode = node.getProperty("rendered");
    // "rendered" is read after "visible", so it wins when both are present.
    if (pNode!=null) {
      if (m_jsfHashMap!=null)
        m_jsfHashMap.put("rendered", pNode.getValueAsBoolean());
      else
        setVisible(pNode.getValueAsBoolean());
    }
  }

  @Concealed
  protected void setStyleXML( ObjectNode node, boolean allProperties )     {

    // parse XML for position
    PropertyNode pNode = node.getProperty("position");
    if (pNode!=null) {
      if (m_jsfHashMap!=null)
        m_jsfHashMap.put("position", LegendArea.convertLegendAreaPositionToInt( pNode.getValueAsString() ));
      else
        m_legendLayout.setStandardPosition(LegendArea.convertLegendAreaPositionToInt( pNode.getValueAsString() ));
    }

    // parse XML for positionHint
    pNode = node.getProperty("positionHint");
    if (pNode!=null) {
      if (m_jsfHashMap!=null)
        m_jsfHashMap.put("positionHint", GraphConstants.LegendAreaPositionHint.convertStringToEnum( pNode.getValueAsString() ));
      else
        setPositionHint(GraphConstants.LegendAreaPositionHint.convertStringToEnum( pNode.getValueAsString() ));
    }

    // parse XML for maxWidth
    pNode = node.getProperty("maxWidth");
    if (pNode!=null) {
      if (m_jsfHashMap!=null)
        m_jsfHashMap.put("maxWidth", pNode.getValueAsString());
      else
        setMaxWidth(pNode.getValueAsString());
    }


    // parse XML for threeDSurfacePosition
    pNode = node.getProperty(THREE_D_SURFACE_POSITION);
    if (pNode!=null) {
      m_legendLayout.setThreeDSurfacePosition(LegendArea.convertLegendAreaPositionToInt( pNode.getValueAsString() ));
    }
    
    // parse AlongGraphEdge as the Rect attribute is affected.
    pNode = node.getProperty(a_alongGraphEdge);
    // The current along-edge value is the fallback when the node does not carry one, so rectangles
    // are read only when the legend is not along the edge.
    boolean alongGraphEdge = isAlongGraphEdge();
    if (pNode!=null) {
      alongGraphEdge = pNode.getValueAsBoolean();
      if (m_jsfHashMap!=null)
        m_jsfHashMap.put(a_alongGraphEdge, alongGraphEdge);
      else
        setAlongGraphEdge(alongGraphEdge);
    }
    
    // if AlongGraphEdge is false:
    if (!alongGraphEdge) {
      // parse XML for rect
      ObjectNode rectXML = node.getPropertyValueAsObjectNode("Rect", true);
      if (rectXML!=null) {
        setRectXML( rectXML, false );
      }
    
      // parse XML for threeDSurfaceRect
      ObjectNode threeDSurfaceRectXML = node.getPropertyValueAsObjectNode(NAME_THREEDSURFACERECT, true);
      if (threeDSurfaceRectXML!=null) {
        ObjectNode rectNode = threeDSurfaceRectXML.getPropertyValueAsObjectNode("Rect", true);      
        if (rectNode!=null) {
          setRectXML( rectNode, true );
        }
      }
    }


    // parse XML for automaticPlacement
    pNode = node.getProperty(a_automaticPlacement);
    if (pNode!=null) {
      if (m_jsfHashMap!=null)
        m_jsfHashMap.put(a_automaticPlacement, LegendArea.convertAutomaticPlacementToInt( pNode.getValueAsString() ));
      else
        setAutomaticPlacement(LegendArea.convertAutomaticPlacementToInt( pNode.getValueAsString() ));
    }

    // parse XML for itemSpacing
    pNode = node.getProperty(a_itemSpacing);
    if (pNode!=null) {
      if (m_jsfHashMap!=null)
        m_jsfHashMap.put(a_itemSpacing, GraphConstants.LegendItemSpacing.convertStringToEnum( pNode.getValueAsString() ));
      else
        setItemSpacing(GraphConstants.LegendItemSpacing.convertStringToEnum( pNode.getValueAsString() ));
    }

    // parse XML for borderColor
    pNode = node.getProperty("borderColor");
    if (pNode != null) {
      if (m_jsfHashMap != null) {
        m_jsfHashMap.put("borderColor", new Color(hexStringToInt(pNode.getValueAsString()), true));
      } else {
        setBorderColor(new Color(hexStringToInt(pNode.getValueAsString()), true));
      }
    }

    // parse XML for fillColor
    pNode = node.getProperty("fillColor");
    // Tracks whether a fill color was present for the older-XML transparency rule below.
    boolean fillColorSet = false;

    if (pNode != null) {
      fillColorSet = true;
      if (m_jsfHashMap != null) {
        m_jsfHashMap.put("fillColor", new Color(hexStringToInt(pNode.getValueAsString()), true));
      } else {
        setFillColor(new Color(hexStringToInt(pNode.getValueAsString()), true));
      }
    }

    // parse sfx
    ContainerNode sfx = node.getContainer("SFX");
    if ( sfx != null )
    {
      getSFX().setXML( sfx, allProperties );
    }

    // parse XML for borderTransparent
    pNode = node.getProperty("borderTransparent");
    if (pNode != null) {
      if (m_jsfHashMap != null) {
        m_jsfHashMap.put("borderTransparent", pNode.getValueAsBoolean());
      } else {
        setBorderTransparent(pNode.getValueAsBoolean());
      }
    }

    // parse XML for fillTransparent
    pNode = node.getProperty("fillTransparent");
    if (pNode != null) {
      if (m_jsfHashMap != null) {
        m_jsfHashMap.put("fillTransparent", pNode.getValueAsBoolean());
      } else {
        setFillTransparent(pNode.getValueAsBoolean());
      }
    } else if (fillColorSet && Utility.compareXMLVersions(m_commonGraph.m_passedInXMLVersion, m_commonGraph.getVersion()) < 0)
    {
      // In older XML, the presence of a fill color means the
      // fill color is not transparent.
      if (m_jsfHashMap != null) {
        m_jsfHashMap.put("fillTransparent", Boolean.FALSE);
      } else {
        setFillTransparent(false);
      }
    }

    // parse XML for markersPerRowAutomatic
    pNode = node.getProperty( "markersPerRowAutomatic");
    if (pNode!=null) {
      // These settings are applied directly even when a map is present.
      setMarkersPerRowAutomatic(pNode.getValueAsBoolean());
    }

    // parse XML for legendMarkersPerRow
    pNode = node.getProperty( "legendMarkersPerRow");
    if (pNode!=null) {
      setLegendMarkersPerRow(pNode.getValueAsInteger());
    }

    // parse XML for legendTextPosition
    pNode = node.getProperty( "legendTextPosition");
    if (pNode!=null) {
      String tmp = pNode.getValueAsString();
      // Unrecognized text position names are ignored and leave the current setting.
      if (tmp.equals("LTP_ON_RIGHT")) {
        setLegendTextPosition( 0 );
      } else if (tmp.equals("LTP_ON_LEFT")) {
        setLegendTextPosition( 1 );
      } else if (tmp.equals("LTP_ABOVE")) {
        setLegendTextPosition( 3 );
      } else if (tmp.equals("LTP_BELOW")) {
        setLegendTextPosition( 2 );
      } else if (tmp.equals("LTP_ON_MWRKER")) {
        setLegendTextPosition( 4 );
      }
    }

    // parse XML for legendOrientation
    pNode = node.getProperty( "legendOrientation");
    if (pNode!=null) {
      String tmp = pNode.getValueAsString();
      // Unrecognized orientation names are ignored and leave the current setting.
      if (tmp.equals("LO_AUTOMATIC")) {
        setLegendOrientation( 2 );
      } else if (tmp.equals("LO_HORIZONTAL")) {
        setLegendOrientation( 1 );
      } else if (tmp.equals("LO_VERTICAL")) {
        setLegendOrientation( 0 );
      }
    }
  }
}
