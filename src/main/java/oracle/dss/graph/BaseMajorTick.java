package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * This class is the abstract base class for major tick lines.
 */
public abstract class BaseMajorTick extends BaseBorderLine
{
    /**
     * Constructs a BaseMajorTick object.
     * @param graph the graph that creates this object.
     * @exclude
     */
    @Concealed
    public BaseMajorTick(CommonGraph graph)
    {
           super(graph);
    }

    /**
     * Sets the style for the tick lines.
     * @param style specifies the style for the tick lines.
     */
    public abstract void setTickStyle(int style);

    /**
     * Gets the style for the tick lines.
     * @return the style for the tick lines.
     */
    public abstract int getTickStyle();

    /**
     * Indicates whether the tick is visible in the graph.
     * @return true if the tick is visible in the graph;
     * false otherwise.
     */
    @Override
    public abstract boolean isVisible();

    /**
     * Sets the visibility of the tick.
     * @param yesNo specifies whether the tick is visible.
     */
    @Override
    public abstract void setVisible(boolean yesNo);

    /**
     * Indicates whether the MajorTickLine object is visible in the graph XML.
     * 
     * @return <code>false</code> indicating that the MajorTickLine object is not visible in the graph XML.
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
        
        // A null value means no tick style has been set, so nothing is written and nodeExists
        // keeps whatever the superclass returned.
        Object val = m_pfj.getGridStyleObj(m_identObj);
        if(val != null)
        {
            // The stored value must be an Integer; any other type throws ClassCastException here.
            int styleValue = ((Integer) val).intValue();
            // 4 and any unknown value are written as GS_SPAN
            if(styleValue == 0)
                jsfHashMap.addProperty("tickStyle", "GS_GRID");
            else if(styleValue == 1)
                jsfHashMap.addProperty("tickStyle", "GS_EXTENDED");
            else if(styleValue == 2)
                jsfHashMap.addProperty("tickStyle", "GS_IN");
            else if(styleValue == 3)
                jsfHashMap.addProperty("tickStyle", "GS_OUT");
            else if(styleValue == 5)
                jsfHashMap.addProperty("tickStyle", "GS_AUTOMATIC");
            else if(styleValue == 6)
                jsfHashMap.addProperty("tickStyle", "GS_NONE");
            else
                jsfHashMap.addProperty("tickStyle", "GS_SPAN");
            // Set only after a tickStyle property has actually been added, so callers know this
            // node holds content.
            nodeExists = true;
        }
                
        return nodeExists;
    }

    //XML
    @Override
    @Concealed
    public void setStyleXML(ObjectNode jsfHashMap)
    {
        super.setStyleXML(jsfHashMap);
        
        // With no tickStyle property, the current style is left unchanged.
        PropertyNode pNode = jsfHashMap.getProperty("tickStyle");
        if(pNode != null)
        {
            String tmp = pNode.getValueAsString();
            // Every branch below overwrites this initial value, so the 0 itself is never used.
            int tickStyle = 0;
            // unknown names map to span (4)
            if(tmp.equals("GS_GRID"))
                tickStyle = 0;
            else if(tmp.equals("GS_EXTENDED"))
                tickStyle = 1;
            else if(tmp.equals("GS_IN"))
                tickStyle = 2;
            else if(tmp.equals("GS_OUT"))
                tickStyle = 3;
            else if(tmp.equals("GS_AUTOMATIC"))
                tickStyle = 5;
            else if(tmp.equals("GS_NONE"))
                tickStyle = 6;
            else
                tickStyle = 4;
            // While a JSF property map is present, the parsed style is stored there instead of
            // being applied to the graph. For example, "GS_OUT" stores 3 and "GS_FOO" stores 4.
            if(m_jsfHashMap != null)
                m_jsfHashMap.put("tickStyle", tickStyle);
            else
                setTickStyle(tickStyle);
        }
    }
}
