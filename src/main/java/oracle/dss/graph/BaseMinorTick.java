package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * This class is the abstract base class for minor tick lines.
 */
public abstract class BaseMinorTick extends BaseBorderLine {

	@Concealed
	public BaseMinorTick(CommonGraph graph)
	{
	    super(graph);
	}

	/**
	* Makes the MinorTickLine object selected.
	* @param  seriesIndex index for the series you want to make
	* selected.
	* @param  groupIndex index for the group you want to make
	* selected.
	* @return  A boolean value of <code>true</code> if the selection
	* is successful; otherwise <code>false</code>.
	*/
	@Override
	public boolean selectObject(int seriesIndex, int groupIndex)
	{
	    // Selection is requested and then read back, so a request that did not take effect returns
	    // false.
	    m_pfj.setSelection(m_identObj);
        if(m_identObj.equals(m_pfj.getSelectionID()))
        {
            return true;
        }
        return false;
	}

	/**
	* Gets the tick line style.
	* @return  The tick line style.
	*/
	public int getTickStyle()
	{
		return m_pfj.getGridStyle(m_identObj);
	}

	/**
	* Sets the tick line style.
	* @param   style The tick line style.
	*/
	public void setTickStyle(int style)
	{
	   // Only 0 through 6 are accepted. Anything else is logged and the stored style is left as it
	   // was, so 7 and -1 are both rejected.
	   if(style >= 0 && style <= 6)
	   {
          	m_pfj.setGridStyle(m_identObj, style);
	   }
	   else
	   {
	       m_commonGraph.getErrorHandler()
	               .log("invalid style", "oracle.dss.graph.BaseMinorTick", "setTickStyle(int style)");
	   }
	}

        /**
         * Indicates whether the MinorTickLine object is visible. A MinorTickLine object can
         * never be visible, so this method always returns <code>false</code>.
         * @return <code>false</code> A MinorTickLine object is never visible.
         * @deprecated A MinorTickLine object is never visible.
         */
        @Override
        @Deprecated
        public boolean isVisible() {
            // Minor ticks always report invisible, whatever the graph holds.
            return false;
        }

        /**
         * Sets whether the MinorTickLine object is visible. A MinorTickLine object can
         * never be visible, so this method has no effect.
         * @param yesNo <code>true</code> if the MinorTickLine object is visible
         * ;<code>false</code> means it is not.
         * @deprecated A MinorTickLine object is never visible.
         */
        @Override
        @Deprecated
        public void setVisible(boolean yesNo) {
	}

        /**
         * Indicates whether the MinorTickLine object is visible in the graph XML.
         * 
         * @return <code>false</code> indicating that the MinorTickLine object is not visible in the graph XML.
         * @exclude
         */
        @Override
        boolean isVisibleInXML()
        {
            return false;
        }
        
	//XML
        @Override
        @Concealed
	public boolean getStyleXML(boolean allProperties, ObjectNode jsfHashMap)
	{
	    boolean nodeExists = super.getStyleXML(allProperties, jsfHashMap);
	    
	    // A null value means no style is stored, and no tickStyle property is written.
	    Object val = m_pfj.getGridStyleObj(m_identObj);
            if(val != null)
	    {
	        // Unlike the major tick, 4 is written as GS_SPAN here, and only unknown values fall
	        // through to GS_NONE.
	        int styleValue = ((Integer) val).intValue();
	        // any unknown value is written as GS_NONE
	        if(styleValue == 0)
	            jsfHashMap.addProperty("tickStyle", "GS_GRID");
	        else if(styleValue == 1)
	            jsfHashMap.addProperty("tickStyle", "GS_EXTENDED");
	        else if(styleValue == 2)
	            jsfHashMap.addProperty("tickStyle", "GS_IN");
	        else if(styleValue == 3)
	            jsfHashMap.addProperty("tickStyle", "GS_OUT");
	        else if(styleValue == 4)
	            jsfHashMap.addProperty("tickStyle", "GS_SPAN");
	        else if(styleValue == 5)
	            jsfHashMap.addProperty("tickStyle", "GS_AUTOMATIC");
	        else
	            jsfHashMap.addProperty("tickStyle", "GS_NONE");
	        // Set only after a tickStyle property has been added.
	        nodeExists = true;
	    }
	     
	    return nodeExists;
	}

	//XML
    @Override
    @Concealed
	public void setStyleXML(ObjectNode jsfHashMap)
	{
	    // Superclass style properties are applied before the tick style.
	    super.setStyleXML(jsfHashMap);
	    
        PropertyNode pNode = jsfHashMap.getProperty("tickStyle");
        if(pNode != null)
        {
	       String tmp = pNode.getValueAsString();
	       // Every branch below overwrites this initial value.
	       int tickStyle = 0;
	       // unknown names map to none (6)
	       if(tmp.equals("GS_GRID"))
	           tickStyle = 0;
	       else if(tmp.equals("GS_EXTENDED"))
	           tickStyle = 1;
	       else if(tmp.equals("GS_IN"))
	           tickStyle = 2;
	       else if(tmp.equals("GS_OUT"))
	           tickStyle = 3;
	       else if(tmp.equals("GS_SPAN"))
	           tickStyle = 4;
	       else if(tmp.equals("GS_AUTOMATIC"))
	           tickStyle = 5;
	       else
	           tickStyle = 6;
	       // When a JSF property map exists, the style goes into it unchecked, bypassing the 0 to
	       // 6 check in setTickStyle. For example, "GS_SPAN" stores 4 and "GS_FOO" stores 6.
	       if(m_jsfHashMap != null)
	           m_jsfHashMap.put("tickStyle", tickStyle);
	       else
	           setTickStyle(tickStyle);
        }
    }
}
