/*
 * Wraps one graph annotation, created in the m_pfj layer for a series and group, together with its
 * box object. Text, position and font calls go to m_identObj, while border and fill colors go to
 * m_idBox. The constructor copies the graph-wide annotation defaults (font, box colors, SFX) onto
 * the new annotation. getXML writes the set properties into an ObjectNode, and setXML reads them
 * back. setXML either applies each value through the setters or, when called with a map, collects
 * the values into a per-annotation HashMap keyed by getID().
 */
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

import oracle.dss.dataView.VerticalAlignment;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

public class Annotation extends BaseGraphComponent implements VerticalAlignment {
	@Concealed
	public Annotation(CommonGraph graph, int series, int group) {
		super(graph);
		// Series and group are kept only so getXML can write them out; the annotation itself is
		// bound to them by createAnnotation below.
		m_series = series;
		m_group = group;
		// create annotation
		m_identObj = m_pfj.createAnnotation(series, group);
		// annotation box
		m_idBox = m_pfj.getAnnotationBox(m_identObj);

		// The no-XML mode flag is read before the defaults are copied and written back at the end
		// of the constructor, so copying the defaults leaves that mode as it was found.
		boolean isNoXML = m_pfj.isNoXMLMode();
		GraphFont annotationDefault = m_commonGraph.getAnnotationDefaultFont();
		if (annotationDefault != null) {
			// m_font is created here only when a default font exists; otherwise getGraphFont
			// creates it on first use.
			m_font = new GraphFont(m_commonGraph, m_identObj);
			// Each font attribute is copied only when the default differs from the new font's
			// current value, so matching values trigger no setter call.
			if (annotationDefault.getGraphFontTypeface() != null
					&& !annotationDefault.getGraphFontTypeface().equals(m_font.getGraphFontTypeface()))
				m_font.setGraphFontTypeface(annotationDefault.getGraphFontTypeface());

			if (annotationDefault.getGraphFontColor() != null
					&& !annotationDefault.getGraphFontColor().equals(m_font.getGraphFontColor()))
				m_font.setGraphFontColor(annotationDefault.getGraphFontColor());

			if (annotationDefault.getGraphFontStyle() != m_font.getGraphFontStyle())
				m_font.setGraphFontStyle(annotationDefault.getGraphFontStyle());

			if (annotationDefault.getGraphFontSize() != m_font.getGraphFontSize())
				m_font.setGraphFontSize(annotationDefault.getGraphFontSize());
		}

		// The box defaults are read from getAnnotationBoxDefault, and setFillColor and
		// setBorderColor write to m_idBox, which must already be set from the line above.
		Color fillColor = m_pfj.getFillColor(m_pfj.getAnnotationBoxDefault(), false);
		if (fillColor != null && !fillColor.equals(this.getFillColor()))
			this.setFillColor(fillColor);

		Color borderColor = m_pfj.getBorderColor(m_pfj.getAnnotationBoxDefault(), false);
		if (borderColor != null && !borderColor.equals(this.getBorderColor()))
			this.setBorderColor(borderColor);

		// getSFX here creates m_sfx on first use, bound to m_identObj.
		SFX sfx = m_commonGraph.getAnnotationDefaultSFX();
		if (sfx != null) {
			if (sfx.getFillType() != this.getSFX().getFillType())
				this.getSFX().setFillType(sfx.getFillType());

			if (sfx.getGradientDirection() != this.getSFX().getGradientDirection())
				this.getSFX().setGradientDirection(sfx.getGradientDirection());

			if (sfx.getGradientNumStops() != this.getSFX().getGradientNumStops())
				this.getSFX().setGradientNumStops(sfx.getGradientNumStops());

                        if (sfx.getTextureDisplayMode() != this.getSFX().getTextureDisplayMode())
                                this.getSFX().setTextureDisplayMode(sfx.getTextureDisplayMode());

			if (sfx.getTextureURL() != this.getSFX().getTextureURL())
				this.getSFX().setTextureURL(sfx.getTextureURL());

			if (sfx.isGradientReversed() != this.getSFX().isGradientReversed())
				this.getSFX().setGradientReversed(sfx.isGradientReversed());

			// Loops over the default's stop count, which was copied to this SFX just above, so
			// each index i exists on both sides.
			for (int i = 0; i < sfx.getGradientNumStops(); i++) {
				if (sfx.getGradientStopColor(i) != this.getSFX().getGradientStopColor(i))
					this.getSFX().setGradientStopColor(sfx.getGradientStopColor(i), i);

				if (sfx.getGradientStopPosition(i) != this.getSFX().getGradientStopPosition(i))
					this.getSFX().setGradientStopPosition(sfx.getGradientStopPosition(i), i);
			}

		}

		m_pfj.setNoXMLMode(isNoXML);
	}

	/**
	 * The series and group arguments are ignored; the result is true only when the selection now
	 * holds this annotation's object.
	 */
	public boolean selectObject(int dummyseries, int dummygroup) {
		m_pfj.setSelection(m_identObj);
		if (m_identObj.equals(m_pfj.getSelectionID())) {
			return true;
		} else
			return false;
	}

	public void setPosition(GraphConstants.AnnotationPosition pos) {
		m_pfj.setAnnotationPosition(m_identObj, pos);
	}

	public GraphConstants.AnnotationPosition getPosition() {
		return m_pfj.getAnnotationPosition(m_identObj);
	}

	public GraphConstants.AnnotationLocation getLocation() {
		return m_pfj.getAnnotationLocation(m_identObj);
	}

	public void setLocation(GraphConstants.AnnotationLocation loc) {
		m_pfj.setAnnotationLocation(m_identObj, loc);
	}

	public void setXValue(double aXValue) {
		m_pfj.setAnnotationXValue(m_identObj, aXValue);
	}

	public double getXValue() {
		return m_pfj.getAnnotationXValue(m_identObj);
	}

	public void setYValue(double aYValue) {
		m_pfj.setAnnotationYValue(m_identObj, aYValue);
	}

	public double getYValue() {
		return m_pfj.getAnnotationYValue(m_identObj);
	}

	public Color getBorderColor() {
		return m_pfj.getBorderColor(m_idBox);
	}

	/**
	 * Sets the annotation's border color
	 * 
	 * @param newColor
	 *            the Color object to assign to the annotation border
	 */
	public void setBorderColor(Color newColor) {
		if (newColor == null) {
			m_commonGraph.getErrorHandler().log("invalid Color value", getClass().toString(),
					"setBorderColor( Color newColor)");
		} else
			m_pfj.setBorderColor(m_idBox, newColor);
	}

	public Color getFillColor() {
		return m_pfj.getFillColor(m_idBox);
	}

	/**
	 * Sets the annotation's fill color
	 * 
	 * @param newColor
	 *            the Color object to assign to the annotation fill
	 */
	public void setFillColor(Color newColor) {
		if (newColor == null) {
			m_commonGraph.getErrorHandler().log("invalid Color value", getClass().toString(),
					"setBackground( Color newColor)");
		} else
			m_pfj.setFillColor(m_idBox, newColor);
	}

	public boolean isVisible() {
		return m_pfj.getDisplay(m_identObj);
	}

	/**
	 * Text object and box are shown or hidden together, while isVisible reads only the text
	 * object.
	 */
	public void setVisible(boolean yesNo) {
		m_pfj.setDisplay(m_identObj, yesNo);
		m_pfj.setDisplay(m_idBox, yesNo);
	}

	/**
	 * Creates the font wrapper on first call; on later calls it re-binds the existing wrapper to
	 * m_identObj. setFont and getFont call this first so m_font is never null when they use it.
	 */
	public GraphFont getGraphFont() {
		if (m_font == null)
			m_font = new GraphFont(m_commonGraph, m_identObj);
		else
			m_font.setObjectId(m_identObj);

		return m_font;
	}

	public void setFont(Font f) {
		getGraphFont();
		m_font.setFont(f);
	}

	public Font getFont() {
		getGraphFont();
		return m_font.getFont();
	}

	public String getText() {
		return m_pfj.getTextString(m_identObj);
	}

	public void setText(String text) {
		m_pfj.setTextString(m_identObj, text);
	}

	/**
	 * Gets the annotation's text horizontal alignment
	 */
	public int getHorizontalAlignment() {
		return m_pfj.getTextJustHoriz(m_identObj);
	}

	/**
	 * Sets the annotations's text horizontal alignment.
	 */
	public void setHorizontalAlignment(int alignment) {
		// accepted alignment codes: 2, 0, 4, 10
		if (alignment != 2 && alignment != 0 && alignment != 4 && alignment != 10) {
			m_commonGraph.getErrorHandler().log("invalid horizontal aligment", getClass().getName(),
					"setHorizontalAlignment(a)");
		} else
			m_pfj.setTextJustHoriz(m_identObj, alignment);
	}

	/**
	 * Gets the annotation's text vertical alignment
	 */
	public int getVerticalAlignment() {
		return m_pfj.getTextJustVert(m_identObj);
	}

	/**
	 * Sets the annotation's text vertical alignment.
	 */
	public void setVerticalAlignment(int alignment) {
		// accepted alignment codes: 1, 0, 3
		if (alignment != 1 && alignment != 0 && alignment != 3) {
			m_commonGraph.getErrorHandler().log("invalid vertical aligment", getClass().toString(),
					"setVerticalAlignment(alignment)");
		} else
			m_pfj.setTextJustVert(m_identObj, alignment);
	}

	/**
	 * Returns the annotation's fill and effects (SFX) object.
	 * 
	 * @return SFX object
	 */
	public SFX getSFX() {
		// Lazily created and then reused, so settings made through one returned SFX are seen by
		// later callers and by getXML.
		if (m_sfx == null)
			m_sfx = new SFX(m_commonGraph, m_identObj);
		return m_sfx;
	}

	public int getID() {
		return m_identObj.getMiscID();
	}

	// internal methods

	@Concealed
	protected String getComponentName() {
		return "Annotation";
	}

	@Concealed
	protected ObjectNode getXML(boolean allProperties, boolean allOverriddenProperties) {
		// nodeExists records whether any property was written; when nothing was, null is returned
		// instead of an empty node.
		ObjectNode node = new ObjectNode(getComponentName());
		boolean nodeExists = false;
		Object val = m_pfj.getTextString(m_identObj);
		// Series and group are written only together with the text. With allProperties false and
		// no text, neither is written, so setXML gets no series or group.
		if (val != null || allProperties) {
			node.addProperty("series", m_series);
			node.addProperty("group", m_group);
			node.addProperty("text", (String) val);
			nodeExists = true;
		}
		// An annotation on a data item has no X and Y values: they are written only when set.
		val = m_pfj.getAnnotationXValue(m_identObj);
		if (val != null) {
			node.addProperty("xValue", ((Double) val).doubleValue());
			nodeExists = true;
		}
		val = m_pfj.getAnnotationYValue(m_identObj);
		if (val != null) {
			node.addProperty("yValue", ((Double) val).doubleValue());
			nodeExists = true;
		}
		val = m_pfj.getDisplayObj(m_identObj);
		if (val != null || allProperties) {
			node.addProperty("visible", ((Boolean) val).booleanValue());
			nodeExists = true;
		}
		val = m_pfj.getAnnotationPosition(m_identObj);
		if (val != null) {
			node.addProperty("position", ((GraphConstants.AnnotationPosition) val).toString());
			nodeExists = true;
		}
		val = m_pfj.getAnnotationLocation(m_identObj);
		if (val != null) {
			node.addProperty("location", ((GraphConstants.AnnotationLocation) val).toString());
			nodeExists = true;
		}
		val = m_pfj.getTextJustHorizObj(m_identObj);
		// The stored integer code is turned into its string name, and setXML turns it back with
		// convertHorizontalAlignmentToInt.
		if (val != null) {
			node.addProperty("horizontalAlignment", convertHorizontalAlignmentToString(((Integer) val).intValue()));
			nodeExists = true;
		}
		val = m_pfj.getTextJustVertObj(m_identObj);
		if (val != null) {
			int tmp = ((Integer) val).intValue();
			String alignment = convertVerticalAlignmentToString(tmp);
			node.addProperty("verticalAlignment", alignment);
			nodeExists = true;
		}
		val = m_pfj.getBorderColor(m_idBox);
		if (val != null) {
			// getRGB includes alpha, and setXML rebuilds with new Color(int, true), so
			// transparency survives the round trip.
			node.addProperty("borderColor", toHexString(((Color) val).getRGB()));
			nodeExists = true;
		}
		val = m_pfj.getFillColor(m_idBox);
		if (val != null) {
			node.addProperty("fillColor", toHexString(((Color) val).getRGB()));
			nodeExists = true;
		}
		// SFX and font are nested as a container and an object property; each returns null when it
		// has nothing to write, and then adds nothing.
		ContainerNode sfxNode = getSFX().getXML(allProperties, allOverriddenProperties);
		if (sfxNode != null) {
			node.addContainer(sfxNode);
			nodeExists = true;
		}
		ObjectNode graphFont = getGraphFont().getXML(allProperties);
		if (graphFont != null) {
			node.addProperty(graphFont);
			nodeExists = true;
		}
		return (nodeExists) ? node : null;
	}

	@Concealed
	public void setXML(ObjectNode nd, HashMap map) {
		m_jsfHashMap = map;
		try {
			setXML(nd);
		} finally {
			m_jsfHashMap = null;
		}
	}

	@Concealed
	public void setXML(ObjectNode nd) {
		// In map mode this annotation's values go into a fresh map stored in the outer map under
		// getID(); in direct mode that map is filled by nothing.
		HashMap map = new HashMap();
		if (m_jsfHashMap != null) {
			m_jsfHashMap.put(getID(), map);
		}
		// Series and group are only recorded in map mode; in direct mode they are skipped because
		// the annotation was bound to them at construction.
		PropertyNode pNode = nd.getProperty("series");
		if (pNode != null) {
			if (m_jsfHashMap != null) {
				map.put("series", pNode.getValueAsInteger());
			}
		}
		pNode = nd.getProperty("group");
		if (pNode != null) {
			if (m_jsfHashMap != null) {
				map.put("group", pNode.getValueAsInteger());
			}
		}
		pNode = nd.getProperty("text");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("text", pNode.getValueAsString());
			else
				setText(pNode.getValueAsString());
		}
		pNode = nd.getProperty("xValue");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("xValue", pNode.getValueAsDouble());
			else
				setXValue(pNode.getValueAsDouble());
		}
		pNode = nd.getProperty("yValue");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("yValue", pNode.getValueAsDouble());
			else
				setYValue(pNode.getValueAsDouble());
		}
		// Both "visible" and "rendered" map to the "rendered" key or to setVisible; when both are
		// present, "rendered" is read second and its value wins.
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
		pNode = nd.getProperty("position");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("position", GraphConstants.AnnotationPosition.convertStringToEnum(pNode.getValueAsString()));
			else
				setPosition(GraphConstants.AnnotationPosition.convertStringToEnum(pNode.getValueAsString()));
		}
		pNode = nd.getProperty("location");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("location", GraphConstants.AnnotationLocation.convertStringToEnum(pNode.getValueAsString()));
			else
				setLocation(GraphConstants.AnnotationLocation.convertStringToEnum(pNode.getValueAsString()));
		}
		pNode = nd.getProperty("horizontalAlignment");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("horizontalAlignment", convertHorizontalAlignmentToInt(pNode.getValueAsString()));
			else
				setHorizontalAlignment(convertHorizontalAlignmentToInt(pNode.getValueAsString()));
		}
		pNode = nd.getProperty("verticalAlignment");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("verticalAlignment", convertVerticalAlignmentToInt(pNode.getValueAsString()));
			else
				setVerticalAlignment(convertVerticalAlignmentToInt(pNode.getValueAsString()));
		}
		pNode = nd.getProperty("borderColor");
		// The hex text is parsed with hexStringToInt and alpha is kept, matching the format getXML
		// writes with toHexString.
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("borderColor", new Color(hexStringToInt(pNode.getValueAsString()), true));
			else
				setBorderColor(new Color(hexStringToInt(pNode.getValueAsString()), true));
		}
		pNode = nd.getProperty("fillColor");
		if (pNode != null) {
			if (m_jsfHashMap != null)
				map.put("fillColor", new Color(hexStringToInt(pNode.getValueAsString()), true));
			else
				setFillColor(new Color(hexStringToInt(pNode.getValueAsString()), true));
		}
		// SFX is applied directly even in map mode; its values are not collected into the map.
		ContainerNode sfx = nd.getContainer("SFX");
		if (sfx != null) {
			getSFX().setXML(sfx, false);
		}

		ObjectNode graphFont = nd.getPropertyValueAsObjectNode("GraphFont", true);
		if (graphFont != null) {
			// In map mode the font values go into their own map, nested under "GraphFont" in this
			// annotation's map.
			if (m_jsfHashMap != null) {
				HashMap graphFontMap = new HashMap();
				map.put("GraphFont", graphFontMap);
				getGraphFont().setXML(graphFont, graphFontMap);
			} else
				getGraphFont().setXML(graphFont);
		}
	}

	@Concealed
	protected SFX m_sfx;
	/**
	 * Box object from getAnnotationBox, set in the constructor; border color, fill color and
	 * visibility act on it.
	 */
	protected IdentObj m_idBox = null;
	protected int m_series = 0;
	protected int m_group = 0;
	@Concealed
	protected GraphFont m_font;
}
