package oracle.dss.graph.managers;

import java.awt.Color;
import java.io.Serializable;
import java.util.BitSet;

import oracle.dss.dataView.DataviewUtils;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.Series;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * This class is used with the style manager/rules infrastructure.  See {@link GraphRuleStyles}.
 * @publishedLevel 4
 */
public class GraphStyle implements MergeableXML, Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;
	protected CommonGraph m_graph;

	/**
	 * Clearing bits 0 to 3 keeps the shared NoBitsSet free of property bits, which
	 * isAnythingOverridden relies on. A new style starts with no property used.
	 */
	public GraphStyle()
	{
		for (int i = 0; i < NumberOfPropertyBits; i++)
			NoBitsSet.clear(i);
		m_propertyUsedFlags = new BitSet(NumberOfPropertyBits);
	}

	/**
	 * @param graph the CommonGraph that owns this style.
	 */
    public GraphStyle(CommonGraph graph)
    {
		this();
		m_graph = graph;
    }

    /**
     *Set the color to be displayed in the fill of a marker.
     *A null color is rejected once a fill color has been set.
     *@param color the color of the marker fill.
     */
    public void setFillColor(Color color)
    {
    	// Null is accepted only while no fill color is set, and it then still marks the fill color
    	// used. Once a color is set, null is logged and ignored, and the used flag stays as it
    	// was.
    	if (color == null && m_fillColor != null)
    	{
			if (_getErrorHandler() != null)
				_getErrorHandler().log("invalid fill color", this.getClass().toString(), "setFillColor");
    		return;
    	}
	    m_fillColor =  color;
		setFillColorUsed(true);
    }

    /**
     * Sets the effect.
     * @param effect an integer which sets the effect.
     */
    public void setEffect(int effect)
    {
    	m_effect = effect;
    	setEffectUsed(true);
    }

    /**
     * Returns the effect.
     * @return an integer which gets the effect.
     */
    public int getEffect()
    {
    	return m_effect;
    }

    /**
     * Returns the color being displayed in the fill of the marker.
     * @return the colour currently assigned to the fill of the marker.
     */
    public Color getFillColor()
    {
    	return m_fillColor;
    }

    /**
     *Determine if the marker for this component is visible or not.
     *@param visible true if the marker for the component is visible, false if it is invisible.
     */
    public void setMarkerVisible(boolean visible)
    {
    	m_markerVisible = visible;
    	setMarkerVisibleUsed(true);
    }

    /**
     * Determine if the marker for this component is visible or not.
     * @return true if the marker for this component is visible, false if it is invisible.
     */
    public boolean isMarkerVisible()
    {
    	return m_markerVisible;
    }

    /**
     * Sets the shape of the marker for this Style. Values for the marker are specified in class {@link Series}.
     * <br> The following predefined marker shapes can be specified:
     * <ul>
     * <li>MS_NONE - no marker will be displayed.</li>
     * <li>MS_CIRCLE - the marker will display as a circle.</li>
     * <li>MS_CROSS - the marker will display as a cross.</li>
     * <li>MS_DIAMOND - the marker will display as a diamond.</li>
     * <li>MS_PLUS - the marker will display as a plus sign.</li>
     * <li>MS_SQUARE - the marker will display as a square.</li>
     * <li>MS_TRIANGLE - the marker will display as a triangle.</li>
	 * <li>MS_IMAGE - the marker will be an image.</li>
     * </ul>
     * @param shape - The shape of the marker as specified in {@link Series}.
     * @see Series#MS_NONE
     * @see Series#MS_CIRCLE
     * @see Series#MS_CROSS
     * @see Series#MS_DIAMOND
     * @see Series#MS_PLUS
     * @see Series#MS_SQUARE
     * @see Series#MS_TRIANGLE
 	 * @see Series#MS_IMAGE
     */
    public void setMarkerShape(int shape)
    {
    	m_markerShape = shape;
    	setMarkerShapeUsed(true);
    }

    /**
     * Returns the shape of the marker as specified in {@link Series}.
     * The following predefined marker shapes can be specified:
     * <ul>
     * <li>MS_NONE - no marker will be displayed.</li>
     * <li>MS_CIRCLE - the marker will display as a circle.</li>
     * <li>MS_CROSS - the marker will display as a cross.</li>
     * <li>MS_DIAMOND - the marker will display as a diamond.</li>
     * <li>MS_PLUS - the marker will display as a plus sign.</li>
     * <li>MS_SQUARE - the marker will display as a square.</li>
     * <li>MS_TRIANGLE - the marker will display as a triangle.</li>
	 * <li>MS_IMAGE - the marker will be an image.</li>
     * </ul>
     * @return the shape being used by the marker.
     * @see Series#MS_NONE
     * @see Series#MS_CIRCLE
     * @see Series#MS_DIAMOND
     * @see Series#MS_PLUS
     * @see Series#MS_SQUARE
     * @see Series#MS_TRIANGLE
     * @see Series#MS_IMAGE
     */
    public int getMarkerShape()
    {
    	return m_markerShape;
    }

	/**
	 * @return true if at least one property is overridden, false otherwise.
	 */
	public boolean isAnythingOverridden()
	{
		// BitSet equality compares only set bits, so this is true exactly when any property bit is
		// set.
		return !m_propertyUsedFlags.equals(NoBitsSet);
	}

	/**
	 * Merge the given ruleStyle to this ruleStyle
	 */
	public void merge(Mergeable style)
	{
		GraphStyle gs = null;
		if (style instanceof GraphStyle)
		{
			gs = (GraphStyle) style;
		}
		else
		{
			// Only the style's own handler is consulted here, not the graph's.
			if (getErrorHandler() != null)
				getErrorHandler().log("incompatible type Mergeable", this.getClass().getName(), "merge");
			return;
		}

		// Only properties the other style marks as used are copied, each through its setter, so
		// they become used here too. A used null fill color does not replace an existing color on
		// this style.
		if (gs.isFillColorUsed())
			setFillColor(gs.getFillColor());

		if (gs.isMarkerVisibleUsed())
			setMarkerVisible(gs.isMarkerVisible());

		if (gs.isMarkerShapeUsed())
			setMarkerShape(gs.getMarkerShape());
	 	if (gs.isEffectUsed())
	 		setEffect(gs.getEffect());

	}

    @Override
    public Object clone()
    {
	    // The fresh clone has no fill color, so copying a null fill color is accepted.
	    GraphStyle clone = new GraphStyle();
		clone.setCommonGraph(m_graph);
		clone.setFillColor(m_fillColor);
		clone.setMarkerVisible(m_markerVisible);
		clone.setMarkerShape(m_markerShape);
		// Each setter above marked its property used; these calls restore the source's flags for
		// fill color, marker visibility and marker shape.
		clone.setFillColorUsed(isFillColorUsed());
		clone.setMarkerVisibleUsed(isMarkerVisibleUsed());
	    clone.setMarkerShapeUsed(isMarkerShapeUsed());
	    clone.setEffect(m_effect);
	    clone.setEffectUsed(isEffectUsed());
	    return clone;
    }

	// A null fill color is written as an empty string.
	public ObjectNode getXML(boolean allProperties, boolean emptyElement)
	{
		ObjectNode node = new ObjectNode(GRAPH_STYLE_NAME);
		boolean nodeExists = false;

		if (allProperties || isFillColorUsed())
		{
			if(getFillColor() == null)
				node.addProperty(a_fillColor, "");
			else
				node.addProperty(a_fillColor, DataviewUtils.toHexString(getFillColor().getRGB()));
		    nodeExists = true;
		}

		if (allProperties || isMarkerVisibleUsed())
		{
		    node.addProperty(a_markerVisible,isMarkerVisible());
		    nodeExists = true;
		}

		if (allProperties || isMarkerShapeUsed())
		{
	    	node.addProperty(a_markerShape,Series.convertMarkerShapeToString(getMarkerShape()));
			nodeExists = true;
		}

		if (allProperties || isEffectUsed())
	    {
	    	// Only effect 0 is written as SE_NONE; any other value is written as SE_GRADIENT.
	    	if(getEffect() == 0)
		        node.addProperty(a_effect, se_none);
		    else
		        node.addProperty(a_effect, se_gradient);
		   	nodeExists = true;
		}

		// Without allProperties, only used flags that are true are written.
		if (allProperties || isFillColorUsed())
		{
			node.addProperty(a_fillColorUsed, isFillColorUsed());
			nodeExists = true;
		}
		if (allProperties || isMarkerVisibleUsed())
		{
			node.addProperty(a_markerVisibleUsed, isMarkerVisibleUsed());
			nodeExists = true;
		}
		if (allProperties || isMarkerShapeUsed())
		{
			node.addProperty(a_markerShapeUsed, isMarkerShapeUsed());
			nodeExists = true;
		}
		if (allProperties || isEffectUsed())
		{
			node.addProperty(a_effectUsed, isEffectUsed());
			nodeExists = true;
		}

		// When nothing was written, null is returned instead of an empty node.
		return (nodeExists) ? node : null;
	}

	public boolean setXML(ObjectNode node, String version, int reset)
	{
		PropertyNode  pNode;

		pNode = node.getProperty(a_fillColor);
		if (pNode != null)
		{
			String val = pNode.getValueAsString();
			// An empty string, as getXML writes for a null color, restores a null fill color; any
			// other value is parsed as hex.
			if (val.equals(""))
				setFillColor(null);
			else
				setFillColor(new Color(DataviewUtils.hexStringToInt(val)));
		}

		pNode = node.getProperty(a_markerVisible);
		if (pNode != null)
		{
		    setMarkerVisible(pNode.getValueAsBoolean());
		}

		pNode = node.getProperty(a_markerShape);
	    if(pNode != null)
	    	setMarkerShape(Series.convertMarkerShapeToInt(pNode.getValueAsString()));

		pNode = node.getProperty(a_effect);
	    if(pNode != null)
	    	setEffect(CommonGraph.convertSeriesEffectToInt(pNode.getValueAsString()));

	    // The used flags are read after the values because each setter above marks its property
	    // used. An explicit false flag here clears that mark again.
	    pNode = node.getProperty(a_fillColorUsed);
	    if(pNode != null)
	    	setFillColorUsed(pNode.getValueAsBoolean());

	    pNode = node.getProperty(a_markerVisibleUsed);
	    if(pNode != null)
	    	setMarkerVisibleUsed(pNode.getValueAsBoolean());

	    pNode = node.getProperty(a_markerShapeUsed);
	    if(pNode != null)
	    	setMarkerShapeUsed(pNode.getValueAsBoolean());

	    pNode = node.getProperty(a_effectUsed);
	    if(pNode != null)
	    	setEffectUsed(pNode.getValueAsBoolean());

		// The node is always reported as applied.
		return true;
	}

	// This will set whether this style specifies the marker shape property or not.
	public void setMarkerShapeUsed(boolean used)
	{
		if (used)
			m_propertyUsedFlags.set(MarkerShapePropertyBit);
		else
			m_propertyUsedFlags.clear(MarkerShapePropertyBit);
	}

	// This will tell whether this style specifies the marker shape or not.
	public boolean isMarkerShapeUsed()
	{
		return m_propertyUsedFlags.get(MarkerShapePropertyBit);
	}

	// This will set whether this style specifies the marker visible property or not.
	public void setMarkerVisibleUsed(boolean used)
	{
		if (used)
			m_propertyUsedFlags.set(MarkerVisiblePropertyBit);
		else
			m_propertyUsedFlags.clear(MarkerVisiblePropertyBit);
	}

	// This will tell whether this style specifies the marker visible or not.
	public boolean isMarkerVisibleUsed()
	{
		return m_propertyUsedFlags.get(MarkerVisiblePropertyBit);
	}

	// This will set whether this style specifies the fill color property or not.
	public void setFillColorUsed(boolean used)
	{
		if (used)
			m_propertyUsedFlags.set(FillColorPropertyBit);
		else
			m_propertyUsedFlags.clear(FillColorPropertyBit);
	}

	// This will tell whether the fill color property is specified by this style or not.
	public boolean isFillColorUsed()
	{
		return m_propertyUsedFlags.get(FillColorPropertyBit);
	}

	// This will set whether this style specifies the effect property or not.
	public void setEffectUsed(boolean used)
	{
		if (used)
			m_propertyUsedFlags.set(EffectPropertyBit);
		else
			m_propertyUsedFlags.clear(EffectPropertyBit);
	}

	// This will tell whether the effect property is specified by this style or not.
	public boolean isEffectUsed()
	{
		return m_propertyUsedFlags.get(EffectPropertyBit);
	}

	public BitSet getPropertyUsedFlags()
	{
		// This is the live set, so changes to it change this style.
		return m_propertyUsedFlags;
	}

	public void setPropertyUsedFlags(BitSet bs)
	{
		// The set is copied, so later changes by the caller do not reach this style. A null set
		// throws.
		m_propertyUsedFlags = (BitSet) bs.clone();
	}

	public CommonGraph getCommonGraph()
	{
		return m_graph;
	}

	/**
	 * Set the owning CommonGraph. The default is null, meaning no owning CommonGraph.
	 * Setting a non-null graph clears this style's own error handler.
	 * @param graph the owning CommonGraph.
	 */
	public void setCommonGraph(CommonGraph graph)
	{
		m_graph = graph;
		// Clearing the own handler lets _getErrorHandler fall through to the graph's handler.
		if (m_graph != null)
			setErrorHandler(null);
	}

	private ErrorHandler _getErrorHandler()
	{
		// The own handler is used first, then the graph's. The result is null when neither exists,
		// so callers must check.
		if ( m_eh != null)
			return m_eh;
		if (m_graph != null && m_graph.getErrorHandler() != null)
			return m_graph.getErrorHandler();
		return null;

	}

	/**
	 * @param eh the error handler to set on this style.
	 */
	public void setErrorHandler(ErrorHandler eh)
	{
		m_eh = eh;
	}

	/**
	 * @return the error handler set on this style.
	 */
	public ErrorHandler getErrorHandler()
	{
		return m_eh;
	}

	protected ErrorHandler m_eh = null;
	protected Color m_fillColor = null;
    private int m_effect = -1;
    protected boolean m_markerVisible;
    protected int m_markerShape = -3;

    // Records which properties are explicitly set by this style.
    protected BitSet m_propertyUsedFlags;
    /**
     * Shared by every instance as the empty reference for isAnythingOverridden; nothing in this
     * class sets a bit in it.
     */
    @CodeSharingSafe("StaticField")
    private static BitSet NoBitsSet = new BitSet();
    /**
     * Each bit index must stay below NumberOfPropertyBits, which the constructor uses to size and
     * clear the sets. A new property needs its own bit and a larger count.
     */
    private final static int FillColorPropertyBit = 0;
    private final static int MarkerVisiblePropertyBit = 1;
    private final static int MarkerShapePropertyBit = 2;
    private final static int EffectPropertyBit = 3;

    protected final static int NumberOfPropertyBits = 4;
    /**
     * These names are the XML property keys read and written by getXML and setXML. Changing one
     * stops saved styles from being read back.
     */
    protected static final String a_fillColor = "fillColor";
    protected static final String a_markerVisible = "markerVisible";
    protected static final String a_markerShape = "markerShape";
    protected static final String a_effect = "effect";

    protected static final String a_fillColorUsed = "fillColorUsed";
    protected static final String a_markerVisibleUsed = "markerVisibleUsed";
    protected static final String a_markerShapeUsed = "markerShapeUsed";
    protected static final String a_effectUsed = "effectUsed";

    protected static final String GRAPH_STYLE_NAME = "GraphStyle";

    protected static final String se_none = "SE_NONE";
    protected static final String se_gradient = "SE_GRADIENT";
}
