package oracle.dss.graph;

import oracle.dss.dataView.HorizontalAlignment;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * Tick labels are text objects that support horizontal alignment, rotation, staggering and
 * visibility, and they serialize these to and from XML property nodes.
 */
public abstract class BaseTickLabel extends BaseText implements HorizontalAlignment
{
    /**
     * Constructs a BaseTickLabel object.
     * @param graph the graph that creates this object.
     * @exclude
     */
    @Concealed
    public BaseTickLabel(CommonGraph graph)
    {
           super(graph);
    }

    /**
     * Makes the TickLabel object selected.
     * @param  seriesIndex index for the series you want to make
     * selected.
     * @param  groupIndex index for the group you want to make
     * selected.
     * @return  A boolean value of <code>true</code> if the selection
     * is successful; otherwise <code>false</code>.
     * @exclude
     */
    @Override
    public boolean selectObject(int seriesIndex, int groupIndex)
    {
        // Selection is requested and then read back to check that it took effect.
        m_pfj.setSelection(m_identObj);
        if(m_identObj.equals(m_pfj.getSelectionID()))
        {
            return true;
        }
        return false;
    }
    
    //HorizontalAlignment interface
    
    /**
     * Gets the horizontal alignment.
     * @return the horizontal alignment setting.
     */
    @Override
    public int getHorizontalAlignment()
    {
        return m_pfj.getTextJustHoriz(m_identObj);
    }
    
    /**
     * Sets the horizontal alignment. Values other than 0, 2, 4 and 10
     * are logged as invalid and ignored.
     * @param alignment the horizontal alignment setting.
     */
    @Override
    public void setHorizontalAlignment(int alignment)
    {
        // Only 0, 2, 4 and 10 are stored. Any other value is logged and the current alignment is
        // kept.
        if((alignment == 2) || (alignment == 0) ||
           (alignment == 4) || (alignment == 10))
        {
            m_pfj.setTextJustHoriz(m_identObj, alignment);
        }
        else
        {
            m_commonGraph.getErrorHandler()
                    .log("invalid horizontal aligment", getClass().getName(), "setHorizontalAlignment(a)");
        }
    }
    
   //********************************************************************
   //  Rotation specific methods
   //********************************************************************

    /**********************************************************************
    *
    * Name:         getTextRotation
    * Purpose:      Returns orientation of a TickLabel
    *
    ***********************************************************************
    */

    public int getTextRotation()
    {
        return m_pfj.getTextRotation(m_identObj);
    }
    
    /**********************************************************************
    *
    * Name:         setTextRotation
    * Purpose:      Sets orientation of a TickLabel
    * Parameters:   orient -The TickLabel orientation
    *
    ***********************************************************************
    */
    
    public void setTextRotation(int orient)
    {
        // For funnel graphs the rotation is stored before the check. An out-of-range value such as
        // 45 therefore still takes effect there, and the error is logged afterwards.
        if (m_pfj.isFunnel())
            m_pfj.setTextRotation(m_identObj, orient);

        // Outside a funnel graph, only 0, 90 and 270 are stored.
        if((orient != 0) &&
            (orient != 90) && (orient != 270))
        {
            m_commonGraph.getErrorHandler()
                    .log("invalid value for TextRotation", getClass().getName(), "setTextRotation(int orient)");
        }
        else
        {
            m_pfj.setTextRotation(m_identObj, orient);
        }
    }
    
    /**********************************************************************
    *
    * Name:         isTickLabelStaggered
    * Purpose:      Returns whether labels staggered
    *
    ***********************************************************************
    */
    public abstract boolean isTickLabelStaggered();
    
    /*********************************************************************
    *
    * Name:         setTickLabelStaggered
    * Purpose:      Sets whether labels staggered
    * @param     staggered     Boolean value indicating if the labels are staggered
    *
    ***********************************************************************
    */
    public abstract void setTickLabelStaggered(boolean staggered);

   /**
    * Indicates if the text is changed to fit the space.
    * This implementation always returns <code>false</code>.
    * @return  <code>true</code> if the text is changed to fit the space; <code>false</code> otherwise.
    */
   public boolean isTextFittingAutomatic()
   {
       // Fitting is fixed off in this class; setTextFittingAutomatic does nothing.
       return false;
   }
   /**
    * Sets whether the text will be changed to fit the space.
    * This implementation does nothing.
    * @param  yesNo <code>true</code> to change the text to fit the space.
    */
   public void setTextFittingAutomatic(boolean yesNo)
   {
   }

 
    /**
     * Indicates whether the TickLabel object is visible in the graph.
     * @return <code>true</code> if the TickLabel object is visible in the graph; 
     * <code>false</code> if it is not visible.
     */  
    public boolean isVisible()
    {
        return m_pfj.getDisplay(m_identObj);
    }

    /**
     * Sets the visibility of the TickLabel object.
     * @param yesNo specifies whether the TickLabel object is visible in the graph. 
     * <code>true</code> specifies that the TickLabel is visible.
     */
    public void setVisible(boolean yesNo)
    {
       	m_pfj.setDisplay(m_identObj,yesNo);
    }

    //XML
    @Override
    @Concealed
    public void setXML(ObjectNode jsfHashMap)
    {
        // Style properties are applied before non-style properties.
        setStyleXML(jsfHashMap);
        setNonstyleXML(jsfHashMap);
    }
    
    //XML
    @Override
    @Concealed
    public boolean getNonstyleXML(boolean allProperties, ObjectNode jsfHashMap)
    {
        boolean nodeExists = super.getNonstyleXML(allProperties, jsfHashMap);
        
        // Each property is written only when its stored value is non-null. Either property being
        // written makes nodeExists true.
        Object val = m_pfj.getAutofitObj(m_identObj);
        if(val != null)
        {
            // The stored value must be a Boolean; any other type throws ClassCastException.
            jsfHashMap.addProperty("textFittingAutomatic", ((Boolean) val).booleanValue());
            nodeExists = true;
        }
        
        val = m_pfj.getDisplayObj(m_identObj);
        if(val != null)
        {
            jsfHashMap.addProperty("visible",  ((Boolean) val).booleanValue());
            nodeExists = true;
        }
                
        return nodeExists;
    }

    //XML
    @Override
    @Concealed
    public boolean getStyleXML(boolean allProperties, ObjectNode jsfHashMap)
    {
        boolean nodeExists = super.getStyleXML(allProperties, jsfHashMap);
        
        Object val = m_pfj.getTextRotationObj(m_identObj);
        if(val != null)
        {
            int styleValue = ((Integer) val).intValue();
            // The three accepted rotations are written as names, while any other angle is written
            // as the raw number. For example, 45 is written as 45.
            if(styleValue == 0)
                jsfHashMap.addProperty("textRotation", "TR_HORIZ");
            else if(styleValue == 90)
                jsfHashMap.addProperty("textRotation", "TR_HORIZ_ROTATE_90");
            else if(styleValue == 270)
                jsfHashMap.addProperty("textRotation", "TR_HORIZ_ROTATE_270");
            else
                jsfHashMap.addProperty("textRotation",  styleValue);        
            nodeExists = true;
        }
        
        val = m_pfj.getTextJustHorizObj(m_identObj);
        if(val != null)
        {
            jsfHashMap.addProperty("horizontalAlignment", convertHorizontalAlignmentToString(((Integer) val).intValue()));
            nodeExists = true;
        }
        
        val = m_pfj.getLabelStaggerObj(m_identObj);
        if(val != null)
        {
            jsfHashMap.addProperty("tickLabelStaggered", ((Boolean) val).booleanValue());
            nodeExists = true;
        }
                
         
        return nodeExists;
    }
    
    //XML
    @Override
    @Concealed
    public void setNonstyleXML(ObjectNode jsfHashMap)
    {
        super.setNonstyleXML(jsfHashMap);
        
        PropertyNode pNode = jsfHashMap.getProperty("textFittingAutomatic");
        if(pNode != null)
        {
            // This is applied directly even when a JSF map exists, and setTextFittingAutomatic has
            // no effect.
            setTextFittingAutomatic( pNode.getValueAsBoolean());
        }
  
        pNode = jsfHashMap.getProperty("visible");
        if(pNode != null)
        {
            // "visible" and "rendered" are treated the same way, and both are stored under
            // "rendered". If both are present, "rendered" is read last and wins.
            if(m_jsfHashMap != null)
                m_jsfHashMap.put("rendered", pNode.getValueAsBoolean());
            else
                setVisible( pNode.getValueAsBoolean());
        }
       
        pNode = jsfHashMap.getProperty("rendered");
        if(pNode != null)
        {
            if(m_jsfHashMap != null)
                m_jsfHashMap.put("rendered", pNode.getValueAsBoolean());
            else
                setVisible( pNode.getValueAsBoolean());
        }   
    }

    //XML
    @Override
    @Concealed
    public void setStyleXML(ObjectNode jsfHashMap)
    {
        super.setStyleXML(jsfHashMap);
      
        PropertyNode pNode = jsfHashMap.getProperty("textRotation");
        if(pNode != null)
        {
           String tmp = pNode.getValueAsString();
           int textRotation = 0;
           // The rotation string is converted by the shared converter in BaseGraphComponent, not
           // by a converter in this class.
           textRotation = BaseGraphComponent.convertTextRotationtToInt(tmp);
           if(m_jsfHashMap != null)
               m_jsfHashMap.put("textRotation", textRotation);
           else
               setTextRotation(textRotation);
        }
        
        pNode = jsfHashMap.getProperty("horizontalAlignment");
        if(pNode != null)
        {
            // Alignment and staggering are applied directly even when a JSF map is present.
            setHorizontalAlignment(convertHorizontalAlignmentToInt(pNode.getValueAsString()));
        }
   
        pNode = jsfHashMap.getProperty("tickLabelStaggered");
        if(pNode != null)
        {
            setTickLabelStaggered(pNode.getValueAsBoolean());
        }
        
    }    

    @Override
    @Concealed
    public void resetStyle()
    {
        // Style fields are reset here before the superclass resets its own style. Alignment 2 is
        // one of the accepted values.
        setTextRotation(0);
        setHorizontalAlignment(2);
        setTickLabelStaggered(false);
        super.resetStyle();
    }
}
