/*
 * Frame and background graph components store their border, fill and visibility settings in m_pfj,
 * keyed by m_identObj. Some setters also copy a value to related objects, chosen by
 * getComponentName() and by whether the graph groups its 3D panels. getXML builds one ObjectNode
 * from border, fill, transparency, an optional rectangle node and the SFX container, and returns
 * null when nothing was added. setXML reads the same property names back; when m_jsfHashMap is
 * non-null, values are put into that map instead of being passed to the setters. The SFX instance
 * is created lazily and shared by serialization and reset.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Fill;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * Base class for simple frame/background components of a graph. Supports SFX.
 **/
public abstract class BaseGraphFrame extends BaseGraphComponent implements Border, Fill
{
	/**
	 * Constructor
	 * @param inst Our Graph instance
	 **/
	@Concealed
    public BaseGraphFrame(CommonGraph inst)
	{
		super(inst);
	}
	
    /**
     *  {@inheritDoc}
     **/
    public Color getBorderColor() {
        return m_pfj.getBorderColor(m_identObj);
    }
    
    /**
     *  {@inheritDoc}
     **/
    public void setBorderColor(Color newColor) 
	{
		// A null color is only logged, and the method returns before any object is changed.
		if (newColor == null)
		{
			m_commonGraph.getErrorHandler().log("invalid Color value", getClass().toString(), "setBorderColor( Color newColor)");
			return;
		}
        m_pfj.setBorderColor(m_identObj, newColor);
        // With grouped 3D panels, a ThreeDFloor border color is copied to both cube walls, so the
        // floor and walls keep one border; a FunnelFrame copies it to the funnel's left surface.
        if (getComponentName().equals("ThreeDFloor") && 
            m_commonGraph.isGroup3DPanels())
        {
            m_pfj.setBorderColor(m_pfj.getCubeLeftWall(), newColor);
            m_pfj.setBorderColor(m_pfj.getCubeRightWall(), newColor);
        }
        if (getComponentName().equals("FunnelFrame"))
        {
         
            m_pfj.setBorderColor(m_pfj.getFunnelLeftSurface(), newColor);  
         }   
    }
    
    /**
     *  {@inheritDoc}
     **/
    public boolean isBorderTransparent() {
        return m_pfj.getTransparentBorderColor(m_identObj);
    }
    
    /**
     *  {@inheritDoc}
     **/
    public void setBorderTransparent(boolean yesNo) {
        m_pfj.setTransparentBorderColor(m_identObj, yesNo);
        // Transparency spreads to the same objects, under the same conditions, as in
        // setBorderColor.
        if (getComponentName().equals("ThreeDFloor") && 
            m_commonGraph.isGroup3DPanels())
        {
            m_pfj.setTransparentBorderColor(m_pfj.getCubeLeftWall(), yesNo);
            m_pfj.setTransparentBorderColor(m_pfj.getCubeRightWall(), yesNo);
        }
        if (getComponentName().equals("FunnelFrame"))
        {
            m_pfj.setTransparentBorderColor(m_pfj.getFunnelLeftSurface(), yesNo);
        }
    }
    
    /**
     *  {@inheritDoc}
     **/
    public Color getFillColor() {
         	return m_pfj.getFillColor(m_identObj);
    }
    
    /**
     *  {@inheritDoc}
     **/
    public void setFillColor(Color newColor) {
		if (newColor == null)
		{
			m_commonGraph.getErrorHandler().log("invalid Color value", getClass().toString(), "setFillColor( Color newColor)");
			return;
		}
		
        // In grouped 3D mode, every frame sends the color to the plot area's group fill and to
        // both cube walls. Otherwise a left or right wall sets only its own fill, and any other
        // component passes the color to the plot area's group fill without writing its own.
        if (m_commonGraph.isGroup3DPanels())
        {
          //it is 3D we set group color
            m_commonGraph.getPlotArea().setGroupFillColor(newColor);
          
           //right-left the same with 1 color for now in 3D we want to keep 3D walls group color
            m_pfj.setFillColor(m_pfj.getCubeLeftWall(), newColor);
            m_pfj.setFillColor(m_pfj.getCubeRightWall(), newColor);
         }
         else if (getComponentName().equals("ThreeDLeftWall") ||
                 getComponentName().equals("ThreeDRightWall"))
         {
              //in individual 3D mode 
              m_pfj.setFillColor(m_identObj, newColor);     
         }
         else{  //it is 2D 
             m_commonGraph.getPlotArea().setGroupFillColor(newColor);
        }
        
    }
    
    /**
     *  {@inheritDoc}
     **/
    public boolean isFillTransparent() {
         return m_pfj.getTransparentFillColor(m_identObj);
    }
    
    /**
     *  {@inheritDoc}
     **/
    public void setFillTransparent(boolean yesNo) {
         // The same three-way split as setFillColor, applied to the transparency flag.
         if (m_commonGraph.isGroup3DPanels())
        {//it is 3D we set group color
            m_commonGraph.getPlotArea().setGroupFillTransparent(yesNo);
            //right-left with the same transparency
            m_pfj.setTransparentFillColor(m_pfj.getCubeLeftWall(), yesNo);
            m_pfj.setTransparentFillColor(m_pfj.getCubeRightWall(),yesNo);
        }
        else if (getComponentName().equals("ThreeDLeftWall") ||
                getComponentName().equals("ThreeDRightWall"))
        {//in individual 3D mode we set transparent flag only on left-right  
          m_pfj.setTransparentFillColor(m_identObj,yesNo);
        }
        else{ //it is 2D in individual and group mode
            m_commonGraph.getPlotArea().setGroupFillTransparent(yesNo);
         }
    }
  /**
   * Get the visibility status of the component	
   * @return true if the component is visible, false otherwise
   **/
  public boolean isVisible()
  {
	  return m_pfj.getDisplay( m_identObj );
  }
	
  /**
   * Set the visibility status of the component	
   * @param yesNo true to make the component visible
   **/
  public void setVisible(boolean yesNo)
  {
	  m_pfj.setDisplay( m_identObj, yesNo );
  }
		/**
		 * Stays null until getSFX is first called; resetStyle tests this field so that a reset
		 * does not create an SFX.
		 */
		@Concealed
		protected SFX m_sfx;
	/**
	 * Get the shadow &amp; lighting portion of this component
	 * @return the SFX instance associated with this component
	 **/
	public SFX getSFX()
	{
		// The first call creates the SFX for this component's ident object, and later calls return
		// that same instance.
		if (m_sfx == null)
		{
			m_sfx = new SFX(m_commonGraph, m_identObj);
		}
		return m_sfx;
	}

    /**
     *  {@inheritDoc}
     **/
    @Concealed
    public ObjectNode getXML(boolean allProperties) {
        // Passes true as allOverriddenProperties; getStyleXML passes false, and the flag only
        // reaches SFX.getXML.
        return getXML(allProperties, true);
    }
    
    /** 
     *  {@inheritDoc}
     **/
    @Concealed
    public ObjectNode getStyleXML(boolean allProperties)
    {
        return getXML(allProperties, false);
    }   
    
    /**
     * To be overriden by subclasses
     * Not supported on this level
     */
    @Concealed
    protected ObjectNode getRectXML(boolean allProperties)
    {
        // Returning null means getXML adds no rectangle node unless a subclass overrides this.
        return null;
    }
    
    /**
     * Get the XML
     * @param allProperties
     * @param allOverriddenProperties
     * @return the node, or null if no properties were added
     */
    @Concealed
    protected ObjectNode getXML(boolean allProperties, boolean allOverriddenProperties)
    {
        // Records whether anything was written; if every lookup below is null and there is no
        // rectangle or SFX node, the caller gets null.
        boolean nodeExists = false;

        ObjectNode node = new ObjectNode(getComponentName());

        Object val = getBorderColor();
        if (getBorderColor() != null)
        {
            // The packed int from getRGB, with its alpha byte, is passed to toHexString; setXML
            // rebuilds it with new Color(int, true), so alpha is read back as well.
            node.addProperty("borderColor", toHexString(((Color)val).getRGB()));
            nodeExists = true;
        }
        
        // The flag is written only when the Obj getter returns non-null.
        val = m_pfj.getTransparentBorderColorObj(m_identObj);
        if (val != null)
        {
            node.addProperty("borderTransparent", ((Boolean)val).booleanValue());
            nodeExists = true;
        }

        val = getFillColor();
        if (val != null)
        {
            Color color = (Color)val;
            node.addProperty("fillColor", toHexString(color.getRGB()));
            nodeExists = true;
        }
        
        val = m_pfj.getTransparentFillColorObj(m_identObj);
        if (val != null)
        {
            node.addProperty("fillTransparent", ((Boolean)val).booleanValue());
            nodeExists = true;
        }

        /*
         * Rectangle styles are only written for the plot area and the pie frame.
         */
        if (getComponentName().equals("PlotArea") || getComponentName().equals("PieFrame"))
        {
        	ObjectNode rectStyleXML = getRectXML(allProperties);
        	if (rectStyleXML != null)
        	{
        		if (node == null)
        			node = new ObjectNode(getComponentName());
        		node.addProperty(rectStyleXML);
        	    nodeExists = true;
        	}
        }
        
        // Serializing always calls getSFX, so an SFX instance exists after the first getXML call.
        ContainerNode sfxNode = getSFX().getXML(allProperties, allOverriddenProperties);
        if (sfxNode != null)
        {
            node.addContainer(sfxNode);
            nodeExists = true;
        }

        return nodeExists ? node : null;
    }
    
    /** 
     *  {@inheritDoc}
     **/
    @Concealed
    public void setXML(ObjectNode node)
    {
        // Passes true as allProperties; setStyleXML passes false, and only SFX.setXML uses the
        // flag.
        setXML(node, true);
    }

    /** 
     *  {@inheritDoc}
     **/
    @Concealed
    public void setStyleXML(ObjectNode node)
    {
        setXML(node, false);
    }
    @Concealed
    protected void setNonStyleXML(ObjectNode node)
    {
    	PropertyNode pNode;
    	
    	 // Both "visible" and "rendered" control the same visibility; when both are present,
    	 // "rendered" is read second and wins.
    	 pNode = node.getProperty("visible");
    	 
 		if (pNode != null)
          {
            // In the map case, both keys are stored under "rendered".
            if (m_jsfHashMap != null)
              m_jsfHashMap.put("rendered", pNode.getValueAsBoolean());
            else
              setVisible(pNode.getValueAsBoolean());
          }

          pNode = node.getProperty("rendered");
 		if (pNode != null)
          {
            if (m_jsfHashMap != null)
              m_jsfHashMap.put("rendered", pNode.getValueAsBoolean());
            else
              setVisible(pNode.getValueAsBoolean());
          }
    }


	/**
	 * {@inheritDoc}
	 **/
	@Concealed
	public boolean getNonstyleXML(boolean allProperties, ObjectNode obj) {
		// Visibility is written as a non-style property after the superclass's properties; the
		// result is true if either part added something.
		boolean nodeExists = super.getNonstyleXML(allProperties, obj);

		Object val = m_pfj.getDisplayObj(m_identObj);
		if (val != null) 
		{
			obj.addProperty("visible", ((Boolean) val).booleanValue());
			nodeExists = true;
		}
		return nodeExists;
	}

     /** 
      *  {@inheritDoc}
      **/
    @Concealed
    protected void setXML( ObjectNode node, boolean allProperties )
    {
        PropertyNode pNode;

        pNode = node.getProperty("borderColor");
        // Remembers whether the XML had a border color, for the PieFrame default in the else
        // branch below.
        boolean borderColorSet = false;
        if (pNode != null)
        {
        	borderColorSet = true;
            // With a non-null m_jsfHashMap, each value is stored under its property name and no
            // setter runs, so m_pfj stays unchanged.
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("borderColor", new Color(hexStringToInt(pNode.getValueAsString()), true));
            else
                setBorderColor(new Color(hexStringToInt(pNode.getValueAsString()), true));
        }
        
        pNode = node.getProperty("borderTransparent");
        if (pNode != null)
        {
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("borderTransparent", pNode.getValueAsBoolean());
            else
                setBorderTransparent(pNode.getValueAsBoolean());
        }
        else if (borderColorSet && getComponentName().equals("PieFrame"))
        {
            // XML from an older version that sets a border color without a
            // transparency gets an opaque border.
            if (Utility.compareXMLVersions(m_commonGraph.m_passedInXMLVersion, m_commonGraph.getVersion()) < 0)
            {
	            // This default applies only when the passed-in XML version compares lower than the
	            // graph's version; the opaque flag goes into the map or to the setter, like other
	            // properties.
	            if (m_jsfHashMap != null)
	                m_jsfHashMap.put("borderTransparent", Boolean.FALSE);
	            else
	                setBorderTransparent(false);            	
	        }
        }

        pNode = node.getProperty("fillColor");
        if (pNode != null)
        {
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("fillColor", new Color(hexStringToInt(pNode.getValueAsString()), true));
            else
                setFillColor(new Color(hexStringToInt(pNode.getValueAsString()), true));
        }
        
        // SFX
        ContainerNode sfx = node.getContainer("SFX");
        // SFX settings are applied after the fill color and before fill transparency; getSFX
        // creates the instance if needed.
        if (sfx != null)
            getSFX().setXML(sfx, allProperties);

        // setFillColor never changes transparency, so this flag is applied separately and only
        // when the XML holds it.
        pNode = node.getProperty("fillTransparent");
        if (pNode != null)
        {
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("fillTransparent", pNode.getValueAsBoolean());
            else
                setFillTransparent(pNode.getValueAsBoolean());
        }
    }

	/**
	 * Reset the associated object to default values
	 **/
	@Concealed
    protected void resetStyle()
	{
		// Writes m_pfj directly rather than through the setters, so no values reach the cube
		// walls, the funnel surface or the plot area's group fill; the defaults are a black border
		// and a white fill, both opaque.
		m_pfj.setBorderColor(m_identObj, Color.black);
		m_pfj.setTransparentBorderColor(m_identObj, false);
		m_pfj.setFillColor(m_identObj, Color.white);
		m_pfj.setTransparentFillColor(m_identObj, false);

		// The SFX is reset only if it already exists, so a reset never creates one.
		if (m_sfx != null)
		{
			getSFX().resetStyle();
		}
	}
}
