package oracle.dss.dataView;

import java.util.HashMap;

import oracle.dss.util.xml.ObjectNode;

/**
 * The base of view parts that save their settings as an XML node named after the part. The
 * style settings are written by {@link #getStyleXML}; reading goes through
 * {@link #setNonstyleXML} and {@link #setStyleXML}. While a map is given to
 * {@link #setXML(ObjectNode, HashMap)}, subclasses put the values they read into
 * {@link #m_jsfHashMap} instead of applying them.
 */
public abstract class BaseComponentXML
{
    /** Collects the values read from XML; null when they are applied. */
    protected HashMap m_jsfHashMap;

    public BaseComponentXML()
    {
    }

    /**
     * The name of the XML node of this part.
     */
    protected abstract String getComponentName();

    /**
     * Adds the style settings to the node; returns whether any was added. A part without style
     * settings adds none.
     */
    public boolean getStyleXML(boolean allProperties, ObjectNode node)
    {
        return false;
    }

    /**
     * Reads the settings that are not style settings; a part without them reads none.
     */
    public void setNonstyleXML(ObjectNode node)
    {
    }

    /**
     * Reads the style settings; a part without them reads none.
     */
    public void setStyleXML(ObjectNode node)
    {
    }

    /**
     * The settings as a node named by {@link #getComponentName}, or null when there are none
     * to write.
     */
    public ObjectNode getXML(boolean allProperties)
    {
        ObjectNode node = new ObjectNode(getComponentName());
        // A node that got no style settings is dropped, so nothing is written rather than an empty
        // element.
        return getStyleXML(allProperties, node) ? node : null;
    }

    public void setXML(ObjectNode node)
    {
        // A null node leaves every setting as it was.
        if (node == null)
            return;
        // Non-style settings are always read before style settings.
        setNonstyleXML(node);
        setStyleXML(node);
    }

    /**
     * Reads the node with the values collected into <code>map</code> instead of applied.
     */
    public void setXML(ObjectNode node, HashMap map)
    {
        // The map is cleared in finally, so a read that throws does not leave later setXML calls
        // collecting instead of applying. A nested call clears the outer call's map as well.
        m_jsfHashMap = map;
        try
        {
            setXML(node);
        }
        finally
        {
            m_jsfHashMap = null;
        }
    }
}
