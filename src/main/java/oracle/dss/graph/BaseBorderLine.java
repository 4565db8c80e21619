package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * Base class to provide serialiazable attributes like line width, line style, etc for
 * classes that draw lines.
 **/
public abstract class BaseBorderLine extends BaseGraphComponent
{
	/** Constructor
	@param inst the Graph instance
	**/
	@Concealed
	public BaseBorderLine(CommonGraph inst)
	{
		super(inst);
	}
	
    /**
	 * Get the Color of the line
	 * @return the Color component of the line
	 **/
	public Color getLineColor()
	{
		// The color is read through the shared border-color attribute, so a line and a border on
		// the same ident object share one value.
		return m_pfj.getBorderColor(m_identObj);
	}
	
	/**
	 * Set the Color of the line
	 * @param newColor the new Color of the line
	 **/
	public void setLineColor(Color newColor)
	{
		// A null color is logged and ignored, leaving the current color unchanged.
		if (newColor == null)
		{
			m_commonGraph.getErrorHandler().log("invalid Color value", getClass().toString(), "setLineColor( Color newColor )");
			return;
		}
		m_pfj.setBorderColor(m_identObj, newColor);
	}
	
	/**
	 *  Get the number of pixels in width of the line
	 *  @return	the number of pixels in width of the line
	 **/
	public int getLineWidth()
	{
		return m_pfj.getLineWidth(m_identObj);
	}
	
	/**
	 *  Set the number of pixels in width of the line
	 *  @param width	the number of pixels in width of the line
	 **/
	public void setLineWidth(int width)
	{
		// A negative width is logged and dropped; zero is accepted and passed through.
		if (width < 0)
		{
			m_commonGraph.getErrorHandler().log("invalid line width", getClass().getName(), "setLineWidth (int width)");
		}
		else
		{
			m_pfj.setLineWidth(m_identObj, width);
		}
	}
	
	/**
	 * 	Get the style of the line
	 * @return the style of the line, an index to any one of the following properties
	 * 	<ul>
	 *  <li>oracle.dss.graph.BaseGridLine.LINE_SOLID
	 *  <li>oracle.dss.graph.BaseGridLine.LINE_FINE_DOT
	 *  <li>oracle.dss.graph.BaseGridLine.LINE_FINE_DASH
	 *  <li>oracle.dss.graph.BaseGridLine.LINE_DOT_DASH
	 * 	</ul>	
	 **/
	public int getLineStyle()
	{
		return m_pfj.getLineStyle(m_identObj);	
	}
	
	/**
	 * 	Set the style of the line
	 * 	@param style the style of the line, an index to any one of the following properties
	 * 	<ul>
	 *  <li>oracle.dss.graph.BaseGridLine.LINE_SOLID
	 *  <li>oracle.dss.graph.BaseGridLine.LINE_FINE_DOT
	 *  <li>oracle.dss.graph.BaseGridLine.LINE_FINE_DASH
	 *  <li>oracle.dss.graph.BaseGridLine.LINE_DOT_DASH
	 * 	</ul>
	 **/
	public void setLineStyle(int style)
	{
		// Only styles 0 through 3 are accepted, matching the four listed line constants; anything
		// else is logged and ignored.
		if ((style < 0) || (style > 3))
		{
			m_commonGraph.getErrorHandler().log("invalid line style", getClass().getName(), "setLineStyle (int style)");
		}
		else
		{
			m_pfj.setLineStyle(m_identObj, style);
		}
	}
	
	/**
	 * Reset the associated object to default values
	 **/
	@Concealed
    protected void resetStyle()
	{
		// Each default goes through the public setters, so the same range checks apply, and the
		// line ends up hidden.
		setLineColor(Color.black);
		setLineWidth(2);
		setLineStyle(0);
		setVisible( false );
	}
	
	/**
	 * Test whether or not the associated object is visible
	 * @return true it the associated object is visible, false otherwise
	 * @see setVisible( boolean yesNo )
	 **/
	public abstract boolean isVisible();
	
	/**
	 * Set the visibility of the associated object
	 * @param yesNo true it the associated object is visible, false otherwise
	 **/
	public abstract void setVisible(boolean yesNo);
	
	/**
	 *  Get the style portion of the serialized version of this object
	 *  must override and make this a separate call
	 *  
     *  @param allProperties  get the style properties for the entire series if true, otherwise only those overriden at subtype level (PointSeries, etc).
     *  @param obj	The ObjectNode in which to store the properties.
	 *  @return true if properties were added to obj.
	 **/
	@Concealed
    public boolean getStyleXML(boolean allProperties, ObjectNode obj)
	{
		// Properties from the superclass come first; the result is true if either level added
		// anything.
		boolean styleOverridden = super.getStyleXML(allProperties, obj);
		
		Object val = m_pfj.getDisplayObj(m_identObj);
		// Subclasses can suppress the visible property by overriding isVisibleInXML.
		if (isVisibleInXML() && val != null)
		{
			obj.addProperty("visible", ((Boolean)val).booleanValue());
            styleOverridden = true;
		}
	
        val = m_pfj.getLineWidthObj(m_identObj);
		if (val != null)
		{
            obj.addProperty("lineWidth", ((Integer)val).intValue());
            styleOverridden = true;
		}
        
        // Unlike the other properties, the color is read through the getter, so it is written
        // whenever a color is returned, not only when it was explicitly set.
        val = getLineColor();
        if (val != null)
        {
            // The color is written as a hex string of its packed ARGB value, so alpha is kept.
            obj.addProperty("lineColor", toHexString(((Color)val).getRGB()));
            styleOverridden = true;
        }
        
        val = m_pfj.getLineStyleObj(m_identObj);
        if (val != null)
        {
            obj.addProperty("lineStyle", convertLineStyleToString(((Integer)val).intValue()));
            styleOverridden = true;
        }
        return styleOverridden;
    }
	
	/**
	 *  Set a serialized version of this object, including the style properties
	 *  @param obj The node to set
	 **/
	@Concealed
    public void setStyleXML( ObjectNode obj )
	{
		super.setStyleXML(obj);
		PropertyNode pNode;
        
		// Both "visible" and "rendered" map to the same setting; when both are present, "rendered"
		// is applied last and wins.
		pNode = obj.getProperty("visible");
		if (pNode != null)
		{
            // With a JSF map present, values are stored there under JSF names instead of being
            // applied to the graph.
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("rendered", pNode.getValueAsBoolean());
            else
                setVisible( pNode.getValueAsBoolean() );
        }

        pNode = obj.getProperty("rendered");
                
		if (pNode != null)
		{
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("rendered", pNode.getValueAsBoolean());
            else
                setVisible( pNode.getValueAsBoolean() );
        }
       
        pNode = obj.getProperty("lineWidth");
		if (pNode != null)	
		{
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("lineWidth", pNode.getValueAsInteger());
            else
                setLineWidth(pNode.getValueAsInteger());
            
        }
           
        
        // The style arrives as a name and is converted to the index before it is stored or set.
        pNode = obj.getProperty("lineStyle");
		if (pNode != null)
		{
			if (m_jsfHashMap != null)
                m_jsfHashMap.put("lineStyle", convertLineStyleToInt(pNode.getValueAsString()));
            else
		        setLineStyle(convertLineStyleToInt(pNode.getValueAsString()));
        }      
        
        pNode = obj.getProperty("lineColor");
		if (pNode != null)
		{
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("lineColor", new Color(hexStringToInt(pNode.getValueAsString()), true));
            else
		        setLineColor(new Color(hexStringToInt(pNode.getValueAsString()), true));
        }       
    }
    
    /**
     * Override this method to return false in classes when getXML should not return
     * the visible property.
     */
    boolean isVisibleInXML(){return true;}
}
