package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/*******************************************************************************
 * A ToolTips component represents the basic properties of any
 * graph element that displays tool tip events.
 * Currently this includes the following classes: 
 <code>ToolTips</code> 
 *
*******************************************************************************/
public class ToolTips extends BaseText
{


    /** 
     * We need a second IdentObj to represent the frame of
     * the tool tip. BaseText only represents the contents
     * of the tool tip.
     * @see BaseText
     */
    protected IdentObj m_identObj2;
    
    //-------------------------------------------------------------------------------
    //-                       constructor
    //-------------------------------------------------------------------------------
    
    /** Constructor 
     */
    public ToolTips(CommonGraph commonGraph)
    {
        // The identity objects are assigned after super(), so any identity set there is replaced.
        // m_identObj is the tip text; m_identObj2 is the frame.
        super(commonGraph);
        this.m_identObj = commonGraph.getPFJ().getToolTip();
        this.m_identObj2 = commonGraph.getPFJ().getToolTipFrame();
        this.m_commonGraph = commonGraph;
        // The font is bound to the text identity, not to the frame.
        this.m_font = new GraphFont(commonGraph,this.m_identObj);
    }
    
    //-------------------------------------------------------------------------------
    //-                       public methods
    //-------------------------------------------------------------------------------
 
    /**
     * Gets the horizontal alignment.  This should be one of the constants:
     * <ul><li> HJ_LEFT </li>
     *     <li> HJ_CENTER </li>
     *     <li> HJ_RIGHT </li>
     * </ul>
     *@see #setHorizontalAlignment
     */
    public int getHorizontalAlignment(){
        return m_pfj.getTextJustHoriz(m_identObj);
    }
    
    /**
     * Sets the horizontal alignment.  This should be one of the constants:
     * <ul><li> HJ_LEFT </li>
     *     <li> HJ_CENTER </li>
     *     <li> HJ_RIGHT </li>
     * </ul>
     * Any other value is logged and ignored.
     *@see #getHorizontalAlignment
     */
    public void setHorizontalAlignment(int a){
      // Only 0, 2 and 4 are accepted. Any other value is logged and the current alignment is kept.
      if( a != 2 &&
          a != 0 &&
          a != 4)
      {
        m_commonGraph.getErrorHandler().log( "invalid horizontal aligment",
                                                getClass().getName(),
                                                "setHorizontalAlignment(a)");
      }
      else
        m_pfj.setTextJustHoriz(m_identObj,a);
    }

    /**
     * Returns XML representation of object.  If allProperties is true,
     * all properties are set (i.e. defaults and overrides); otherwise, 
     * only the properties overridden by the developer are saved.
     * @param allProperties all properties included in XML or not
     */
    @Override
    @Concealed
    public ObjectNode getXML(boolean allProperties) {
      // This always passes allOverriddenProperties as true. The two-argument form does not read
      // either flag.
      return getXML(allProperties,true);
    }

    @Concealed
    protected ObjectNode getXML(boolean allProperties, boolean allOverriddenProperties) {
        
        boolean nodeExists = false;
        
        ObjectNode node =
                new ObjectNode(getComponentName());
        
        Object val;
        
        // border color
        val = getBorderColor();
        if(val != null) {
            int hex = ((Color)val).getRGB();
            node.addProperty("borderColor", toHexString(hex));
            nodeExists = true;
        }
        
        // fill color
        val = getFillColor();
        if(val != null) {
            int hex = ((Color)val).getRGB();
            node.addProperty("fillColor", toHexString(hex));
            nodeExists = true;
        }
        
        // Null means neither frame color was available to write.
        return nodeExists ? node : null;
    }
    
    
    /**
     * Initializes object with node values.
     * Overriden properties have the same value as the node property in <code>BaseGraph</code>
     *@param node XML node to parse and use for the initial state
     */
    @Override
    @Concealed
    public void setXML(ObjectNode node) {
        // The one-argument form always passes allProperties as true. The two-argument form reads
        // only the frame colors and ignores that flag.
        setXML(node, true);
    }
    
    /**
     * Generic method, which is invoked by <code>setXML(ObjectNode)</code>
     * and is used as well internally by JSF.
     */
    @Concealed
    protected void setXML(ObjectNode node, boolean allProperties) {
        PropertyNode pNode;
        
        if( (pNode = node.getProperty("borderColor")) != null ){
            if(m_jsfHashMap != null) {
                // When the map is set, the parsed color is stored for later instead of being
                // applied to the frame.
                m_jsfHashMap.put("borderColor", new Color(hexStringToInt(pNode.getValueAsString()), true));
            } else
                setBorderColor(new Color(hexStringToInt(pNode.getValueAsString()), true));
        }
        
        if( (pNode = node.getProperty("fillColor")) != null ){
            if(m_jsfHashMap != null) {
                m_jsfHashMap.put("fillColor", new Color(hexStringToInt(pNode.getValueAsString()), true));
            } else
                setFillColor(new Color(hexStringToInt(pNode.getValueAsString()), true));
        }
   
    }
    
    /**
     * Returns XML representation of object style
     * @param allProperties all properties included in XML or not
     */
    @Override
    @Concealed
    public boolean getStyleXML(boolean allProperties, ObjectNode node) {
        boolean nodeExists = false;
        // The base class writes its own style properties first, and its result seeds nodeExists so
        // that those properties are not lost.
        nodeExists = super.getStyleXML(allProperties, node);
        
        // check horizontalAlignment
        Object val = m_pfj.getTextJustHorizObj( m_identObj);
        if(val != null){
            // An unset alignment (null) is skipped, so only a stored value is written.
            node.addProperty( "horizontalAlignment", convertHorizontalAlignmentToString(((Integer)val).intValue()));
            nodeExists = true;
        }
        
        return nodeExists;
    }
    
    // Reset style overrides
    @Override
    @Concealed
    protected void resetStyle() {
        super.resetStyle();
        
        // This reads the frame's current colors and writes them back through the setters, which
        // log and skip a null color.
        setBorderColor(m_pfj.getBorderColor(m_identObj2));
        setFillColor(m_pfj.getFillColor(m_identObj2));

        // The font color is taken from the fill color of the text identity, not from the frame.
        getGraphFont().setGraphFontColor(m_pfj.getFillColor(m_identObj));

        getGraphFont().setGraphFontSize(m_pfj.getFontSize(m_identObj));
        getGraphFont().setGraphFontTypeface(m_pfj.getFontName(m_identObj));
        getGraphFont().setGraphFontStyle(m_pfj.getFontStyle(m_identObj));
        getGraphFont().setGraphProportionalFontSize(m_pfj.getFontSizeVC(m_identObj));

        // This goes through the validating setter, so a stored alignment other than 0, 2 or 4 is
        // logged and not written back.
        setHorizontalAlignment((int)m_pfj.getTextJustHoriz(m_identObj));
    }
    
    /**
     * Initializes object style overrides with node values.
     * @param node XML node to parse and use for style settings
     */
    @Override
    @Concealed
    public void setStyleXML(ObjectNode node) {
        super.setStyleXML(node);
    
        PropertyNode pNode;
        
        if( (pNode=node.getProperty("horizontalAlignment")) != null ){
            if(m_jsfHashMap != null) {
                // The int result is autoboxed into an Integer in the map.
                m_jsfHashMap.put("horizontalAlignment", convertHorizontalAlignmentToInt(pNode.getValueAsString()));
            } else
                setHorizontalAlignment( convertHorizontalAlignmentToInt(pNode.getValueAsString()));
        }
    }

    /**
     * Gets the border color of the tool tip frame
     * @return Color The border color
     */
    public Color getBorderColor() {
        // Frame colors come from m_identObj2, while font and alignment use m_identObj.
        return m_pfj.getBorderColor(m_identObj2);
    }

    /**
     * Sets the border color of the tool tip frame
     * @param newColor The new border color
     */
    public void setBorderColor(Color newColor) {
        
            // A null color is logged and ignored, so the previous frame border color stays in
            // effect.
            if (newColor == null) {
                m_commonGraph.getErrorHandler().log(
                    "invalid Color value",
                    getClass().toString(),
                    "setBorderColor( Color newColor)");
            return;
            }

            m_pfj.setBorderColor(m_identObj2, newColor);
        }

    /**
     * Gets the fill color of the tool tip frame
     * @return Color The fill color
     */
    public Color getFillColor() {
        return m_pfj.getFillColor(m_identObj2);
    }

    /**
     * Sets the fill color of the tool tip frame
     * @param newColor The new fill color
     */
    public void setFillColor(Color newColor) {
        // A null color is logged and ignored, so the previous frame fill color stays in effect.
        if (newColor == null) {
            m_commonGraph.getErrorHandler().log(
                "invalid Color value", 
                getClass().toString(), 
                "setFillColor( Color newColor)");
            return;
        }

        m_pfj.setFillColor(m_identObj2, newColor);
    }


    //--------------------------------------------------------------------------------
    //-                       protected methods
    //--------------------------------------------------------------------------------
    
    /**
     * Returns the name of the component.
     * Used in intializing the xml tree
     */
    @Override
    @Concealed
    protected String getComponentName() {
        // This name becomes the XML node name used by getXML.
        return "ToolTips";
    }
   
}
