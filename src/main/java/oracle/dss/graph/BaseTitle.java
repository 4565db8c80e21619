package oracle.dss.graph;

import java.util.ResourceBundle;

import oracle.dss.dataView.Titles;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * This class is the abstract base class for graph titles.
 */
public abstract class BaseTitle extends BaseText implements Visible, Titles 
{
    /**
     * Constructs a BaseTitle object.
     * @param graph the graph that creates this object.
     * @exclude
     */
    @Concealed
    public BaseTitle(CommonGraph graph)
    {
        super(graph);
        // The bundle is loaded for the graph's locale at construction, so m_commonGraph must
        // already be usable after super().
        updateResourceBundle();
    }
    
    /**
     * Makes the Titles object selected.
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
        m_pfj.setSelection(m_identObj);
        // Selection is requested and then read back to check that it took effect.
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
        // Only 0, 2, 4 and 10 are stored; any other value is logged and ignored.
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
    
    /**********************************************************************
    *
    * Name:         public String getText() 
    * Purpose:      Returns the text string with token substitution processing applied to the
    *     text string.
    *
    ***********************************************************************
    *
    */
    /**
     * Returns the text string with token substitution processing applied to the text string.
     * @return The text string after token substitution.
     */
    @Override
    public String getText() 
    {
        // Without token substitution the raw text is returned unchanged.
        TokenSubstitution m_tokenSubst = m_commonGraph.getTokenSubstitution();
        
        if (m_tokenSubst == null)
            return m_text;
        else
            return m_tokenSubst.getParsedString(m_text);
    }
    
    /**********************************************************************
    *
    * Name:         public String getUnParseText() 
    * Purpose:      Returns the text string without any token substitution
    *     processing applied to the text string.
    *
    ***********************************************************************
    *
    */
    @Override
    public String getUnParseText() 
    {
        return  m_text;
    }
  
    /**********************************************************************
    *
    * Name:         public void setText(String text) 
    * Purpose:      Sets the text string to be displayed with the text.
    *
    ***********************************************************************
    *
    */

    /**
     * Sets the text string to be displayed with the text.
     */
    @Override
    public void setText(String text) 
    {
        // Null text is logged and the stored text is kept.
        if (text == null)
        {
          m_commonGraph.getErrorHandler().log("invalid text", getClass().toString(), "setText");
        }
        else
        {
          TokenSubstitution m_tokenSubst = m_commonGraph.getTokenSubstitution();
          String m_tokens[] = null;
          if (m_tokenSubst != null)
          {
            m_tokens = m_tokenSubst.getListItems();
            // Each list item is replaced in place by its token string before truncation, so
            // truncateText sees the tokens, not the item names.
            for (int i = 0; i <  m_tokens.length; i++)
            {
              m_tokens[i] = m_tokenSubst.getToken(m_tokens[i]);
            }    
            text = truncateText(text, m_tokens);  
            // The title displays the parsed string, while m_text keeps the truncated unparsed
            // form. getText parses it again on every call.
            setTitleString(m_tokenSubst.getParsedString(text)); 
            m_text = text;
          }
          else
          {
            text = truncateText(text, null);
            setTitleString(text);
            m_text = text;
          }
        }
    }

    /**********************************************************************
    *
    * Name:         public void setUnParseText(String text) 
    * Purpose:      Sets the unparsed text.
    *
    ***********************************************************************
    *
    */
    /**
     * Sets the unparsed text without applying it to the title.
     * @exclude
     */
    @Concealed
    public void setUnParseText(String text)
    {
        // Only the stored text changes here, and null is not checked; setTitleString is not
        // called.
        m_text = text;
    } 

    /**********************************************************************
    *
    * Name:         protected abstract void setTitleString
    * Purpose:      Abstract method to be implemented by Subclasses for applying
    *     the String text to the title.
    *
    ***********************************************************************
    */
    /**
     * Abstract method to be implemented by Subclasses for applying
     * the String text to the title.
     * @exclude
     */
    @Concealed
    protected abstract void setTitleString(String text); 

    /**********************************************************************
    *
    * Name:         public resetToDefault 
    * Purpose:      resets titles to empty strings
    *
    ***********************************************************************
    */
    /**
     * Resets the titles to empty strings.
     * @exclude
     */
    @Concealed
    public void resetToDefault()
    {
        // Only the stored text is cleared. The displayed title string is not updated.
        m_text = "";
    }

    /**********************************************************************
    *
    * Name:         public void resetStyle()
    * Purpose:      Returns properties that affect style to their default values.
    * 
    ***********************************************************************
    */
    @Override
    @Concealed
    public void resetStyle()
    {
        // Rotation and alignment are reset here before the superclass resets its own style.
        setTextRotation(0);
        setHorizontalAlignment(2);
        super.resetStyle();
    }

    /**********************************************************************
    *
    * Name:         public getTextRotation 
    * Purpose:      Returns the text orientation.
    *
    ***********************************************************************
    */
    /**
     * Returns the text orientation.
     * @return The orientation of the text.
     */
    public int getTextRotation()
    {
        return m_pfj.getTextRotation(m_identObj);
    }
    
    /**********************************************************************
    *
    * Name:         setTextRotation 
    * Purpose:      Sets the text orientation.
    *
    ***********************************************************************
    */
    /**
     * Sets the orientation of the text. 
     */
    public void setTextRotation(int rotate)
    {
        // Any angle from 0 to 270 inclusive is accepted, which is wider than the tick label check.
        // For example, 45 is stored, while 300 is logged and ignored.
        if((rotate < 0) || (rotate > 270))
        {
            m_commonGraph.getErrorHandler()
                    .log("invalid value for TextRotation", getClass().getName(), "setTextRotation(int rotate)");
        }
        else
        {
            m_pfj.setTextRotation(m_identObj, rotate);
            // Any rotation change is followed by an update to the axis title vertical alignment
            // for this object's ID.
            m_commonGraph.autoSetAxisTitleVerticalAlignment(m_identObj.getObjectID());
        }
    }
    
    /**
     * Indicates whether the titles are visible in the graph.
     */  
    @Override
    public boolean isVisible()
    {
        return m_pfj.getDisplay(m_identObj);
    }

    /**
     * Sets the visibility of titles.
     * @param yesNo specifies whether the titles are visible in the graph. 
     * <code>true</code> specifies the titles are visible.
     */
    @Override
    public void setVisible(boolean yesNo)
    {
       	m_pfj.setDisplay(m_identObj,yesNo);
    }
    
    /** @exclude */
    @Concealed
    public void updateResourceBundle()
    {       
        // This is called again when the locale changes, so rBundle follows the graph's current
        // locale.
        rBundle = CommonGraph.getGraphResourceBundle(m_commonGraph.getLocale());
    }

    @Concealed
    protected String convertTextRotationToString(int textRotation)
    {
        // Angles other than 0, 90 and 270 are written as the number, as the tick labels write
        // them. For example, 45 is written as "45".
        String textRotationStr = "";
        switch(textRotation)
        {
            case 0:
                textRotationStr = "TR_HORIZ";
                break;
            case 90:
                textRotationStr = "TR_HORIZ_ROTATE_90";
                break;
            case 270:
                textRotationStr = "TR_HORIZ_ROTATE_270";
                break;
            default:
                textRotationStr = String.valueOf(textRotation);
                break;
        }
        return textRotationStr;
    }

    @Concealed
    protected int convertTextRotationToInt(String textRotation)
    {
        // Other text is read as an angle, such as "45"; unknown names and "" map to 0. A null
        // argument throws NullPointerException.
        int textRotationInt = 0;
        if(textRotation.equals("TR_HORIZ"))
            textRotationInt = 0;
        else if(textRotation.equals("TR_HORIZ_ROTATE_90"))
            textRotationInt = 90;
        else if(textRotation.equals("TR_HORIZ_ROTATE_270"))
            textRotationInt = 270;
        else
            textRotationInt = convertTextRotationtToInt(textRotation);
        return textRotationInt;
    }

    //XML 
    @Override
    @Concealed
    public boolean getNonstyleXML(boolean allProperties, ObjectNode jsfHashMap)
    {
        boolean nodeExists = super.getNonstyleXML(allProperties, jsfHashMap);
        
        // The text is written when all properties are requested, or when it differs from the
        // default held in text (initially "").
        if(allProperties || !text.equals(getUnParseText()))
        {
            jsfHashMap.addProperty("text", getUnParseText());
            nodeExists = true;
        }
        
        Object val = m_pfj.getDisplayObj(m_identObj);
        if(val != null)
        {
            jsfHashMap.addProperty("visible", ((Boolean) val).booleanValue());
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

        Object val = m_pfj.getTextJustHorizObj(m_identObj);
        if(val != null)
        {
            jsfHashMap.addProperty("horizontalAlignment", convertHorizontalAlignmentToString(((Integer) val).intValue()));
            nodeExists = true;
        }
        
        val = m_pfj.getTextRotationObj(m_identObj);
        if(val != null)
        {
            // Rotations without a name are written as the angle.
            jsfHashMap.addProperty("textRotation", convertTextRotationToString(((Integer) val).intValue()));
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
        
        PropertyNode pNode = jsfHashMap.getProperty("text");
        if(pNode != null)
        {
            // With a JSF map present, the text is stored there without the null check or
            // truncation done by setText.
            if(m_jsfHashMap != null)
                m_jsfHashMap.put("text", pNode.getValueAsString());
            else
                setText( pNode.getValueAsString());
        }
        
        pNode = jsfHashMap.getProperty("visible");
        if(pNode != null)
        {
            // "visible" and "rendered" both map to "rendered"; if both are present, "rendered"
            // wins.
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

        PropertyNode pNode = jsfHashMap.getProperty("horizontalAlignment");
        if(pNode != null)
        {
            // Alignment is stored unchecked into the JSF map, otherwise it goes through the
            // validating setter.
            if(m_jsfHashMap != null)
                m_jsfHashMap.put("horizontalAlignment", convertHorizontalAlignmentToInt(pNode.getValueAsString()));
            else
                setHorizontalAlignment(convertHorizontalAlignmentToInt(pNode.getValueAsString()));
        }
        
        pNode = jsfHashMap.getProperty("textRotation");
        if(pNode != null)
        {
           // Rotation is always applied through the setter, even when a JSF map exists.
           setTextRotation(convertTextRotationToInt(pNode.getValueAsString()));
        }
    }
    
    /**
     * @exclude
     */
    @Concealed
    protected boolean visible = false;
    
    /**
     * @exclude
     */
    @Concealed
    protected String text = "";
    
    /**
     * @exclude
     */
    @Concealed
    protected String m_text = "";
    
    /**
     * @exclude
     */
    @Concealed
    protected ResourceBundle rBundle = null;
}
