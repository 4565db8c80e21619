package oracle.dss.graph;

import oracle.dss.dataView.WordWrapEnabled;
import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * Base class for LegendText component of the Graph.  LegendText is the text label on an item in the legend.
 **/
public class BaseLegendText extends BaseText implements WordWrapEnabled
{
    /**
     * XML attribute names for the autofit size limits, shared by the read and write paths.
     */
    private static final String a_maxAutoFontSize = "maxAutoFontSize";
    private static final String a_minAutoFontSize = "minAutoFontSize";
    private static final String m_method_setMaxAutoFontSize = "void setMaxAutoFontSize(int size)";    
    private static final String m_method_setMinAutoFontSize = "void setMinAutoFontSize(int size)";    
    @Concealed
    public static final String a_minLength = "minLength";
   	
	/**
	 * Constructor
	 * @param inst Our Graph instance
	 **/
	@Concealed
    public BaseLegendText(CommonGraph inst)
	{
		super(inst);
		// This component always works on the legend text object, whatever the superclass
		// constructor set.
		m_identObj = m_pfj.getLegendText();
	}	
    
    /**
     * Test if the text should be fitted automatically or not
     *
     * @return true if the text should be fitted automatically, false otherwise
     * @see setTextFittingAutomatic(boolean b)
     **/
    public boolean isTextFittingAutomatic()
    {
    	// Autofit is a graph-wide legend setting, not one stored per ident object.
    	return m_pfj.getLegendTextAutofit();
    }
    
    /**
     * Set whether or not the text should be fitted automatically
     *
     * @param yesNo true to indicate the text should be fitted automatically
     * @see isTextFittingAutomatic()
    **/
    public void setTextFittingAutomatic( boolean yesNo )
    {
    	m_pfj.setLegendTextAutofit(yesNo);
    }
    
    /**
     * Get the horizontal alignment of the text
     *
     * @return the horizontal alignment setting, an index corresponding to any of the following constants:
     * <ul>
     *   <li>{@link Graph#JUST_LEFT}
     *   <li>{@link Graph#JUST_CENTERED}
     *   <li>{@link Graph#JUST_RIGHT}
     * </ul>
     * @see setHorizontalAlignment(int alignment)
     **/
    public int getHorizontalAlignment()
    {
    	return m_pfj.getTextJustHoriz(m_identObj);
    }

    /**
     * Set the horizontal alignment of the text
     *
     * @param alignment the horizontal alignment setting, an index corresponding to any of the following constants:
     * <ul>
     *   <li>{@link Graph#JUST_LEFT}
     *   <li>{@link Graph#JUST_CENTERED}
     *   <li>{@link Graph#JUST_RIGHT}
     * </ul>
     * @see getHorizontalAlignment()
    **/
    public void setHorizontalAlignment(int alignment)
    {
    	// we have HVJustify
        if ((alignment == 2)        || (alignment == 0) 
    	 ||(alignment == 4)  || (alignment == 10))
    		m_pfj.setTextJustHoriz(m_identObj, alignment);
    	else
            m_commonGraph.getErrorHandler().log("invalid horizontal aligment", "oracle.dss.graph.LegendText", "setHorizontalAlignment(a)");
	  
    }
	       
    /**
     * Get the maximum font size automatic size limit
     *
     * @return max font size automatic size limit
     * @see setMaxAutoFontSize(int size)
     **/
    public int getMaxAutoFontSize()
    {
    	return m_pfj.getTextAutofitMax();
    }
	
    /**
     * Set the maximum font size automatic size limit
     *
     * @param size maximum font size automatic size limit
     * @see getMaxAutoFontSize()
     **/
    public void setMaxAutoFontSize(int size)
    {
    	// Sizes below 1 are logged and ignored. The limit is graph-wide, and max is not checked
    	// against min.
    	if (size < 1)
    	{
            m_commonGraph.getErrorHandler().log("invalid size", getClass().getName(), m_method_setMaxAutoFontSize);        
            return;
    	}
    	m_pfj.setTextAutofitMax(size);
    }

    /**
     * Get the minimum font size automatic size limit
     *
     * @return the minimum font size automatic size limit
     * @see setMinAutoFontSize(int size)
     **/
    public int getMinAutoFontSize()
    {
    	return m_pfj.getTextAutofitMin();
    }
	
    /**
     * Set the minimum font size automatic size limit
     *
     * @param size minimum font size automatic size limit
     * @see getMinAutoFontSize()
     **/
    public void setMinAutoFontSize(int size)
    {
    	if (size < 1)
    	{
            m_commonGraph.getErrorHandler().log("invalid size", getClass().getName(), m_method_setMinAutoFontSize);        
            return;
    	}
    	m_pfj.setTextAutofitMin(size);
    }

    /**
     * Test if word wrapping is enabled in the text object
     * @return true if word wrapping is enabled
     * @see setWordWrapEnabled( boolean yesNo )
     **/
    public boolean isWordWrapEnabled( )
    {
    	return m_pfj.getTextWrap(m_identObj);
    }

    /**
     * Set whether or not word wrapping is enabled
     * @param yesNo whether or not word wrapping is enabled
     * @see isWordWrapEnabled()
     **/
    public void setWordWrapEnabled( boolean yesNo )
   {
    	m_pfj.setTextWrap(m_identObj, yesNo);
    }
    
    /**
     * Set the minimum text length
     * @param min minimum text length
     **/
    public void setMinLength(int min){
    	// No range check is done here, unlike the font size setters.
    	m_pfj.setMinLength(m_identObj, min);
    	
    }
    
    /**
     * Get the minimum text length
     * @return minimum text length
     * 
     **/
    public int getMinLength(){
    	return m_pfj.getMinLength(m_identObj);
    	
    }
    /** 
     *  {@inheritDoc}
     **/
    @Concealed
    public void setXML(ObjectNode node) 
    {
        // Style is applied before non-style properties.
        setStyleXML(node);
        setNonstyleXML(node);
    }

    /**
	 * {@inheritDoc}
	 **/
	@Concealed
	public boolean getNonstyleXML(boolean allProperties, ObjectNode obj) {
		boolean nodeExists = super.getNonstyleXML(allProperties, obj);

		// 14 identifies the legend text object
		Object val = m_pfj.getAutofitObj(new IdentObj(14));
		if (val != null) {
			obj.addProperty("textFittingAutomatic", ((Boolean) val)
					.booleanValue());
			nodeExists = true;
		}
		val = m_pfj.getMinLengthObj(new IdentObj(14));
		if (val != null) {
			obj.addProperty("minLength", ((Integer) val).intValue());
			nodeExists = true;
		}

		return nodeExists;
	}

    /** 
     *  {@inheritDoc}
     **/
    @Concealed
    public boolean getStyleXML(boolean allProperties, ObjectNode obj)
    {
    	boolean styleOverridden = super.getStyleXML(allProperties, obj);

    	Object val = m_pfj.getTextJustHorizObj(m_identObj);
    	if (val != null)
        {
            obj.addProperty("horizontalAlignment", convertHorizontalAlignmentToString(((Integer)val).intValue()));
            styleOverridden = true;
        }

    	// The autofit limits are read as global properties, not per object, matching their
    	// setters.
    	val = m_pfj.getObjProp(Attr.TextAutofitMax);
    	if (val != null)
        {
            obj.addProperty(a_maxAutoFontSize, ((Integer)val).intValue());
            styleOverridden = true;
        }
        
    	val = m_pfj.getObjProp(Attr.TextAutofitMin);
    	if (val != null)
        {
            obj.addProperty(a_minAutoFontSize, ((Integer)val).intValue());
            styleOverridden = true;
        }
        
    	val = m_pfj.getTextWrapObj(m_identObj);
    	if(val != null)
        {
            obj.addProperty("wordWrapEnabled", ((Boolean)val).booleanValue());
            styleOverridden = true;
        }

        return styleOverridden;
    }
    
    /** 
     *  {@inheritDoc}
     **/
    @Concealed
    public void setNonstyleXML(ObjectNode obj)
    {
    	super.setNonstyleXML(obj);
		PropertyNode pNode;
 
		pNode = obj.getProperty("textFittingAutomatic");
		if (pNode != null)
			setTextFittingAutomatic( pNode.getValueAsBoolean() );

		pNode = obj.getProperty("minLength");
		if (pNode != null)
			setMinLength( pNode.getValueAsInteger() );
    }

    /** 
     *  {@inheritDoc}
     **/
    @Concealed
    public void setStyleXML(ObjectNode obj)
    {
		super.setStyleXML(obj);
		PropertyNode pNode;

		pNode = obj.getProperty( "horizontalAlignment" );
		if (pNode != null)
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("horizontalAlignment", convertHorizontalAlignmentToInt(pNode.getValueAsString()));
            else
                setHorizontalAlignment(convertHorizontalAlignmentToInt(pNode.getValueAsString()));


		pNode = obj.getProperty( a_maxAutoFontSize );
		// These values bypass the JSF map and always go through the setters, so values below 1 are
		// logged and dropped.
		if (pNode != null)
			setMaxAutoFontSize( pNode.getValueAsInteger() );


		pNode = obj.getProperty( a_minAutoFontSize );
		if (pNode != null)
			setMinAutoFontSize( pNode.getValueAsInteger() );

		
		pNode = obj.getProperty( "wordWrapEnabled" );
		if (pNode != null)
			setWordWrapEnabled( pNode.getValueAsBoolean() );
    }
    
    /**
     * Reset the label to default values
     **/
    @Concealed
    protected void resetStyle()
    {
       	// The default horizontal code 2 is one of the codes accepted by setHorizontalAlignment.
       	// The subclass defaults are set before the superclass reset runs.
       	m_pfj.setTextJustHoriz(m_identObj, 2);
    	m_pfj.setTextAutofitMax(100);
    	m_pfj.setTextAutofitMin(10);
 
    	m_pfj.setMinLength(m_identObj, 10);
    	m_pfj.setTextWrap(m_identObj, false);
    
        super.resetStyle();
    }
}
