package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * Base class capable of laying out Graph objects that act like horizontal <tt>lines</tt>. 
 * The <tt>line</tt> can be thought of as a straight horizontal object that cuts the
 * plot area in two parts. The <tt>line</tt> objects have values, which act
 * like the y-coordinate that cuts the area.
**/
public abstract class BaseLine extends BaseGraphComponent
{
	@Concealed 
	protected String m_name;
	
	/**
	 * Create a Line instance.
	 **/
	@Concealed
    public BaseLine(CommonGraph inst)
	{
		super(inst);
	}
	
	/**
	 * Set a serialized version of this object
	 * @param obj The node to set
	 **/
	@Concealed
    public void setXML( ObjectNode obj ) 
	{
		PropertyNode pNode;

		pNode = obj.getProperty("value");
		if (pNode != null)
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("value", pNode.getValueAsDouble());
            else
                setValue(pNode.getValueAsDouble());
    }

	/**
	 * Get a serialized version of this object
	 * @return obj the serialized object, or null if no properties were set
	 **/
	@Concealed
    public ObjectNode getXML(boolean allProperties) 
	{
		// The element is named from m_name; subclasses are expected to set it before serializing.
		ObjectNode obj = new ObjectNode(m_name);
		boolean nodeExists = false;
		
		// Only an explicitly stored non-zero baseline value is written, so a zero value produces
		// no node.
		Object val = m_pfj.getNonZeroBaselineValueObj(m_identObj);
		if (val != null) 
		{
			obj.addProperty("value", (Double.valueOf(val.toString())).doubleValue());
			nodeExists = true;
		}
		
		return nodeExists ? obj : null;
    }
	
	/**
	 * Get the point value
	 * @return the point value
	 **/
	public double getValue()
	{
		double val = 0;
		// When the non-zero flag is off, 0 is reported regardless of any stored value.
		if (m_pfj.getNonZeroBaseline(m_identObj))
		{
			val = m_pfj.getNonZeroBaselineValue(m_identObj);
		}
		return val;
	}

	/**
	 * Set the point value
	 * @param value the new point value
	 **/
	public void setValue(double value)
	{
		// Zero is stored by clearing the flag instead of storing a value, so getValue returns 0
		// and getXML writes nothing.
		if (value == 0)
		{
			m_pfj.setNonZeroBaseline(m_identObj, false);
		}
		else
		{
			m_pfj.setNonZeroBaseline(m_identObj, true);
			m_pfj.setNonZeroBaselineValue(m_identObj, value);
		}
	}
}
