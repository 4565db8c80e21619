package oracle.dss.graph;

import java.awt.Image;
import java.util.HashMap;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * A graph component that delegates every property to the graph engine through the handle in
 * m_identObj; it keeps only whether the texture came from a URL.
 */
public class Alert extends BaseGraphComponent {
	@Concealed
	public Alert(CommonGraph graph, Object xValue, Object yValue) {
		super(graph);
		m_identObj = m_pfj.createAlert(xValue, yValue);
	}

	/**
	 * The arguments are ignored; returns true only if the engine reports this alert as the current
	 * selection after the request.
	 */
	public boolean selectObject(int dummySeries, int dummyGroup) {
		m_pfj.setSelection(m_identObj);
		if (m_identObj.equals(m_pfj.getSelectionID())) {
			return true;
		} else
			return false;
	}

	/**
	 * Specifies the alert's X value.
	 */
	public void setXValue(Object aXValue) {
		m_pfj.setAlertXValue(m_identObj, aXValue);
	}

	/**
	 * Returns the alert's X value.
	 */
	public Object getXValue() {
		return m_pfj.getAlertXValue(m_identObj);
	}

	/**
	 * Specifies the alert's Y value.
	 */
	public void setYValue(Object aYValue) {
		// A String is parsed as a double, so "2.5" stores 2.5; any other non-Double value fails
		// the cast with a ClassCastException.
		if (aYValue instanceof String)
			m_pfj.setAlertYValue(m_identObj, Double.valueOf((String) aYValue));
		else
			m_pfj.setAlertYValue(m_identObj, (Double) aYValue);
	}

	/**
	 * Returns the alert's Y value.
	 */
	public Object getYValue() {
		return m_pfj.getAlertYValue(m_identObj);
	}

	/**
	 * Returns true if this alert is visible, false otherwise.
	 */
	public boolean isVisible() {
		return m_pfj.getDisplay(m_identObj);
	}

	/**
	 * Specifies whether this alert is visible or not.
	 */
	public void setVisible(boolean yesNo) {
		m_pfj.setDisplay(m_identObj, yesNo);
	}

	/**
	 * Returns the alert's text.
	 */
	public String getText() {
		return m_pfj.getTextString(m_identObj);
	}

	/**
	 * Specifies the alert's text string.
	 */
	public void setText(String text) {
		m_pfj.setTextString(m_identObj, text);
	}

	/**
	 * Sets the image used as the alert texture.
	 *
	 * @param image the image to use
	 */
	@Concealed
	public void setImageSource(Image image) {
		m_pfj.setTextureURL(m_identObj, "alert", image);
		m_url = false;
	}

	/**	
	 * Returns the URL for the alert texture, or returns an empty string if no
	 * texture assigned to the alert or if texture is specified as an image.
	 */
	public String getImageSource() {
		// When the texture was set from an Image, the engine value is hidden and the empty string
		// is returned.
		String url = "";
		if (m_url)
			url = m_pfj.getTexture(m_identObj);
		return url;
	}

	/**	
	 * Sets the URL for the alert texture.
	 */
	public void setImageSource(String url) {
		// A null URL is logged and ignored, so the previous texture and the m_url flag stay as
		// they were.
		if (url == null)
			m_commonGraph.getErrorHandler().log("invalid URL", getClass().getName(), "setTextureURL");
		else {
			m_pfj.setTextureURL(m_identObj, url);
			m_url = true;
		}
	}

	/**	
	 * Sets the URL source for the alert texture.
	 */
	public void setImageSource(String url, Image image) {
		m_pfj.setTextureURL(m_identObj, url, image);
		m_url = true;
	}


	public void setYValueAssignment(int axis) {
		m_pfj.setAlertYAssignment(m_identObj, axis);
	}

	public int getYValueAssignment() {
		return m_pfj.getAlertYAssignment(m_identObj);
	}

	public int getID() {
		return m_identObj.getMiscID();
	}

	// internal methods
	@Concealed
	protected String getComponentName() {
		return "Alert";
	}

	@Concealed
	protected ObjectNode getXML(boolean allProperties, boolean allOverriddenProperties) {
		// Each property is written when the engine holds a value or allProperties is set; the node
		// is returned only if at least one was written, otherwise null.
		ObjectNode node = new ObjectNode(getComponentName());
		boolean nodeExists = false;
		Object val = m_pfj.getAlertXValue(m_identObj);
		if (val != null || allProperties) {
			nodeExists = true;
			if (val instanceof Number) {
				node.addProperty("xValue", ((Number) val).doubleValue());
			} else {
				node.addProperty("xValue", (val != null) ? val.toString() : null);
			}
		}
		val = m_pfj.getAlertYValue(m_identObj);
		if (val != null || allProperties) {
			node.addProperty("yValue", (Double) val);
			nodeExists = true;
		}
		val = m_pfj.getAlertYAssignment(m_identObj);
		if (val != null || allProperties) {
			String yValue = "Y1AXIS";
			// 51 identifies the Y2 axis
			if (((Integer) val).intValue() == 51)
				yValue = "Y2AXIS";
			node.addProperty("yValueAssignment", yValue);
			nodeExists = true;
		}
		val = m_pfj.getTextString(m_identObj);
		if (val != null || allProperties) {
			node.addProperty("text", (String) val);
			nodeExists = true;
		}
		val = m_pfj.getTexture(m_identObj);
		if (val != null || allProperties) {
			node.addProperty("imageSource", (String) val);
			nodeExists = true;
		}
		val = m_pfj.getDisplayObj(m_identObj);
		if (val != null || allProperties) {
			node.addProperty("visible", ((Boolean) val).booleanValue());
			nodeExists = true;
		}
		return (nodeExists) ? node : null;
	}

	@Concealed
	public void setXML(ObjectNode nd, HashMap map) {
		// The map is cleared in finally so a later plain setXML call applies values to the engine
		// instead of collecting them.
		m_jsfHashMap = map;
		try {
			setXML(nd);
		} finally {
			m_jsfHashMap = null;
		}
	}

	@Concealed
	public void setXML(ObjectNode nd) {
		// In collecting mode, values are stored in a per-alert map keyed by the alert ID instead
		// of being applied.
		HashMap map = new HashMap();
		if (m_jsfHashMap != null) {
			m_jsfHashMap.put(getID(), map);
		}
		PropertyNode pNode = nd.getProperty("xValue");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("xValue", pNode.getValueAsDouble());
			else {
				// getXML writes an X value that is no number (a dimension label) as its text
				try {
					setXValue(Double.valueOf(pNode.getValueAsString()));
				} catch (NumberFormatException e) {
					setXValue(pNode.getValueAsString());
				}
			}
		}
		pNode = nd.getProperty("yValue");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("yValue", pNode.getValueAsDouble());
			else
				setYValue(pNode.getValueAsDouble());
		}
		pNode = nd.getProperty("yValueAssignment");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("yValueAssignment", convertAssociationToInt(pNode.getValueAsString()));
			else
				setYValueAssignment(convertAssociationToInt(pNode.getValueAsString()));
		}
		pNode = nd.getProperty("text");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("text", pNode.getValueAsString());
			else
				setText(pNode.getValueAsString());
		}
		pNode = nd.getProperty("imageSource");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("imageSource", pNode.getValueAsString());
			else
				setImageSource(pNode.getValueAsString());
		}
		pNode = nd.getProperty("visible");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("rendered", pNode.getValueAsBoolean());
			else
				setVisible(pNode.getValueAsBoolean());
		}
		pNode = nd.getProperty("rendered");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("rendered", pNode.getValueAsBoolean());
			else
				setVisible(pNode.getValueAsBoolean());
		}
	}

	private boolean m_url = false;
}
