package oracle.dss.graph;

import java.awt.Color;
import java.util.Date;
import java.util.HashMap;

import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * A ReferenceObject is a line or area that is displayed in a graph for
 * user-defined reference information.  A reference line is a horizontal
 * or vertical line.  A reference area is a horizontal or vertical shaded
 * strip.
 */
public class ReferenceObject extends BaseGraphComponent {
  //
  // Attributes used internally
  //
  private static final String x1axis = "X1AXIS";
  /**
   * Association names written to XML by convertAssociationToString, one per association code
   * handled there.
   */
  private static final String y1axis = "Y1AXIS";
  private static final String y2axis = "Y2AXIS";
  private static final String series = "SERIES";
  @Concealed
  protected SFX m_sfx;
  @Concealed
  protected Object m_value;
  @Concealed
  protected int m_display;
  @Concealed
  protected String m_elementName;
  @Concealed
  protected boolean[] m_legend;

  // AwtConstants
  @Concealed
  public static final boolean d_referenceLineVisible = false;
  @Concealed
  public static final int d_referenceLineWidth = 1;
  @Concealed
  public static final int d_referenceLineStyle = 0; // Solid
  @Concealed
  public static final double d_referenceLineValue = 0.0;
  @Concealed
  public static final boolean d_referenceLineDisplayedInLegend = false;


  /**
   ************************************************************************
   * Constructor
   *
   * @param graph Graph object.
   * @exclude
   ************************************************************************
   */
  @Concealed
  public ReferenceObject(CommonGraph graph) {
    // The base constructor runs first, so m_pfj and m_commonGraph are ready before the identifier
    // is created.
    super(graph);

    // Create the identifier of the reference object
    m_identObj = m_pfj.createReferenceObject();

    // get ID for m_identObj and see if there is a default style set for it
    // if so, apply these defaults to the reference object
    int index = getID();

    // disable XML recording
    boolean isNoXML = m_pfj.isNoXMLMode();
    // The per-index defaults below are applied with XML recording off, so that they are not saved
    // as user changes when the graph is persisted. The previous mode is restored at the end.
    m_pfj.setNoXMLMode(true);

    // The color is copied only when it differs from the current one, so an equal default leaves
    // the object untouched.
    Color fillColor = m_pfj.getFillColor(m_pfj.getReferenceObjectDefault(index), false);

    if (fillColor != null && !fillColor.equals(getColor())) {
      setColor(fillColor);
    }

    // A null SFX means no default style exists for this index, and the fill effects stay as they
    // are.
    SFX sfx = m_commonGraph.getReferenceObjectDefaultSFX(index);

    if (sfx != null) {
      // Each fill-effect field is copied only when it differs, so defaults equal to the current
      // state trigger no setter.
      if (sfx.getFillType() != getSFX().getFillType()) {
        getSFX().setFillType(sfx.getFillType());
      }
      if (sfx.getGradientDirection() != getSFX().getGradientDirection()) {
        getSFX().setGradientDirection(sfx.getGradientDirection());
      }
      if (sfx.getGradientNumStops() != getSFX().getGradientNumStops()) {
        getSFX().setGradientNumStops(sfx.getGradientNumStops());
      }
      if (sfx.getTextureDisplayMode() != getSFX().getTextureDisplayMode()) {
        getSFX().setTextureDisplayMode(sfx.getTextureDisplayMode());
      }
      // Texture URLs are compared by reference, not with equals. Two equal strings held in
      // different objects are therefore copied anyway.
      if (sfx.getTextureURL() != getSFX().getTextureURL()) {
        getSFX().setTextureURL(sfx.getTextureURL());
      }
      if (sfx.isGradientReversed() != getSFX().isGradientReversed()) {
        getSFX().setGradientReversed(sfx.isGradientReversed());
      }
      // Stops are copied by index up to the default's stop count. The target's stop count was
      // already set above, so the indices line up.
      for (int i = 0; i < sfx.getGradientNumStops(); i++) {
        // Stop colors are compared by reference, as with the texture URL.
        if (sfx.getGradientStopColor(i) != getSFX().getGradientStopColor(i)) {
          getSFX().setGradientStopColor(sfx.getGradientStopColor(i), i);
        }
        if (sfx.getGradientStopPosition(i) != getSFX().getGradientStopPosition(i)) {
          getSFX().setGradientStopPosition(sfx.getGradientStopPosition(i), i);
        }
      }
    }

    // reset XML recording
    m_pfj.setNoXMLMode(isNoXML);
  }


  /**
   * The series and group arguments are ignored. Selection is confirmed by reading back the
   * selection ID after the set, and false is returned when the graph did not accept this object.
   */
  public boolean selectObject(int series, int group) {
    m_pfj.setSelection(m_identObj);

    if (m_identObj.equals(m_pfj.getSelectionID()))
      return true;
    return false;

  }


  /**
   ************************************************************************
   * Retrieve the type of reference object: line or area.
   *
   * @return value Indicates the type of reference object.  The following
   * symbolic constants are used to indicate the type:  <B>RO_LINE</B>,
   * <B>RO_AREA</B>.
   *
   * @see #setType
   ************************************************************************
   */
  public int getType() {
    return m_pfj.getReferenceObjectType(m_identObj);
  }


  /**
   ************************************************************************
   * Indicate what type of reference object: line or area.
   *
   * @param type One of the following symbolic constants that indicate the
   * reference object type: <B>RO_LINE</B>, <B>RO_AREA</B>.
   *
   * @see #getType
   ************************************************************************
   */
  public void setType(int type) {
    m_pfj.setReferenceObjectType(m_identObj, type);
  }


  /**
   ************************************************************************
   * Return the reference object's graphical location in the stacking
   * order as compared to other graphical objects.  For example, you may
   * choose to draw the reference object in the background so it does
   * not obscure data elements.
   *
   * @return value Indicates the graphical location of a reference object.  The
   * following symbolic constants are used to indicate the location:
   * <B>RO_FRONT</B>, <B>RO_BACK</B>.
   *
   * @see #setLocation
   ************************************************************************
   */
  public int getLocation() {
    return m_pfj.getReferenceObjectLocation(m_identObj);
  }


  /**
   ************************************************************************
   * Specify where the reference object fits in the stacking order as
   * compared to other graphical objects.  For example, you may choose
   * to draw the reference object in the background so it does not
   * obscure data elements.
   *
   * @param location One of the following symbolic constants that indicate
   * the graphical location of the reference object:  <B>RO_FRONT</B>,
   * <B>RO_BACK</B>.
   *
   * @see #getLocation
   ************************************************************************
   */
  public void setLocation(int location) {
    m_pfj.setReferenceObjectLocation(m_identObj, location);
  }


  /**
   ************************************************************************
   * Return the graphical component that is being used when scaling a
   * reference object.
   *
   * @return value Graphical component that is being used when scaling a reference
   * object.  Values can be, for example: <B>RO_ASSOCIATE_YA_1</B> or <B>RO_AS_SERIES</B>.
   *
   * @see #setAssociation
   ************************************************************************
   */
  public int getAssociation() {
    return m_pfj.getReferenceAssociation(m_identObj);
  }

  /**
   ************************************************************************
   * Indicate which graphical component to use when scaling a reference
   * object.
   *
   * @param component Graphical component to use when scaling a reference object.
   * Possible values are, for example: <B>RO_ASSOCIATE_YA_1</B> or <B>RO_AS_SERIES</B>.
   *
   * @see #getAssociation
   ************************************************************************
   */
  public void setAssociation(int component) {
    m_pfj.setReferenceAssociation(m_identObj, component);
  }


  /**
   ************************************************************************
   * Retrieve the points' position in the series where the reference object is
   * located.
   *
   * @return value Series at which the reference object is located. -1 indicates
   * the last point in the series.  A number other than -1 indicates the
   * points' position in the series (as opposed to the displayed position).
   *
   * @see #setSeries
   ************************************************************************
   */
  public int getSeries() {
    return m_pfj.getReferenceSeries(m_identObj);
  }


  /**
   ************************************************************************
   * Indicate the point's position in the series (as opposed to the displayed
   * position) at which the reference object is be located.
   *
   * @param series Series at which the reference object is located. -1 indicates
   * the last point in the series.  A number other than -1 indicates the
   * point's actual location in the series.
   *
   * @see #getSeries
   ************************************************************************
   */
  public void setSeries(int series) {
    m_pfj.setReferenceSeries(m_identObj, series);
  }


  /**
   ************************************************************************
   * Return the color used to display the reference object.
   *
   * @return value Color used to display the reference object.
   *
   * @see #setColor
   ************************************************************************
   */
  public Color getColor() {
    return m_pfj.getFillColor(m_identObj);
  }


  /**
   ************************************************************************
   * Specify what color the reference object is displayed with in the
   * graph.
   *
   * @param newColor Color used to display the reference object.
   *
   * @see #getColor
   ************************************************************************
   */
  public void setColor(Color newColor) {
    m_pfj.setFillColor(m_identObj, newColor);
  }


  /**
   ************************************************************************
   * Retrieve the thickness of the displayed reference object. The default
   * is 1.
   *
   * @return value Thickness of the reference object.
   *
   * @see #setLineWidth
   ************************************************************************
   */
  public int getLineWidth() {
    return m_pfj.getLineWidth(m_identObj);
  }


  /**
   ************************************************************************
   * Specify the thickness of the drawn reference object.  The default is 1.
   *
   * @param width Thickness of the reference object.
   *
   * @see #getLineWidth
   ************************************************************************
   */
  public void setLineWidth(int width) {
    m_pfj.setLineWidth(m_identObj, width);
  }


  /**
   ************************************************************************
   * Return the style used to draw the reference object. The default is
   * RO_LS_SOLID.
   *
   * @return style Style used to draw the reference object.  One of the following
   * symbolic constants is returned to indicate the style of a reference
   * object: <B>RO_LS_SOLID</B>, <B>RO_LS_DASH</B>, <B>RO_LS_DOT</B>,
   * <B>RO_LS_DASH_DOT</B>.
   *
   * @see #setLineStyle
   ************************************************************************
   */
  public int getLineStyle() {
    return m_pfj.getLineStyle(m_identObj);
  }


  /**
   ************************************************************************
   * Specify the style used to draw the reference object. The default is
   * RO_LS_SOLID.  Invalid styles are logged and ignored.
   *
   * @param style Style used to draw the reference object.  One of the following
   * symbolic constants can be used to indicate the styles:
   * <B>RO_LS_SOLID</B>, <B>RO_LS_DASH</B>, <B>RO_LS_DOT</B>,
   * <B>RO_LS_DASH_DOT</B>.
   *
   * @see #getLineStyle
   ************************************************************************
   */
  public void setLineStyle(int style) {
    // Only styles 0 through 3 are accepted. Anything else is logged and leaves the current style
    // unchanged.
    if (style < 0 || style > 3) {
      m_commonGraph.getErrorHandler()
              .log("invalid line style", getClass().getName(), "setLineStyle (int style)");
      return;
    }

    m_pfj.setLineStyle(m_identObj, style);
  }


  /**
   ************************************************************************
   * Retrieve text that is displayed next to the reference object.
   *
   * @return value Text displayed next to the reference object.
   *
   * @see #setText
   ************************************************************************
   */
  public String getText() {
    return m_pfj.getReferenceObjectTextString(m_identObj);
  }


  /**
   ************************************************************************
   * Specify text that is to be displayed next to the reference object.
   *
   * @param str String to be displayed next to the reference object.
   *
   * @see #getText
   ************************************************************************
   */
  public void setText(String str) {
    m_pfj.setReferenceObjectTextString(m_identObj, str);
  }


  /**
   ************************************************************************
   * Retrieve short description that is displayed in <code>ToolTips</code>
   * for the reference object.  In order for tooltips to be displayed,
   * you may need to turn on the setToolTipVisible(boolean visible)
   * <code>ToolTip</code> routine for the graph bean.
   *
   * @return value Short description that is displayed in <code>ToolTip</code> for the
   * reference object.
   *
   * @see #setShortDesc
   ************************************************************************
   */
  public String getShortDesc() {
    String shortDesc = m_pfj.getShortDesc(m_identObj);

    // A short description set explicitly wins. Otherwise the text comes from the tooltip callback.
    if (shortDesc != null)
      return shortDesc;
    else
      return (m_pfj.getToolTipCallBack().getReferenceObjectShortDesc(m_identObj));

  }


  /**
   ************************************************************************
   * Specify short description that is displayed in ToolTips for the reference
   * object.  In order for tooltips to be displayed, you may need to
   * turn on the setToolTipVisible(boolean visible) ToolTip routine
   * for the graph bean.
   *
   * @param shortDesc Short description that is displayed in ToolTips for the
   * reference object.
   *
   * @see #getShortDesc
   ************************************************************************
   */
  public void setShortDesc(String shortDesc) {
    m_pfj.setShortDesc(m_identObj, shortDesc);
  }


  /**
   ************************************************************************
   * Retrieve a boolean value indicating whether the reference line is
   * displayed in the legend.
   *
   * @return value Boolean value indicating whether a reference line is diplayed
   * in the legend.
   *
   * @see #setDisplayedInLegend
   ************************************************************************
   */
  public boolean isDisplayedInLegend() {
    // Legend visibility is stored on the reference object's legend-text element, not on the object
    // itself.
    return m_pfj.getDisplay(m_pfj.getReferenceLegendText(m_identObj));
  }


  /**
   ************************************************************************
   * Specify whether the reference line is displayed in the legend.
   *
   * @param visible Indicates whether the reference line is displayed in the
   * legend.
   *
   * @see #isDisplayedInLegend
   ************************************************************************
   */
  public void setDisplayedInLegend(boolean visible) {
    m_pfj.setDisplay(m_pfj.getReferenceLegendText(m_identObj), visible);
  }


  /**
   ************************************************************************
   * Return the value location where the reference line is displayed.
   *
   * @return value Value location where the reference line is displayed.
   *
   * @see #setLineValue
   ************************************************************************
   */
  public Object getLineValue() {
    return m_pfj.getReferenceLineValue(m_identObj);
  }


  /**
   ************************************************************************
   * Specify the value location where the reference line is to be
   * displayed.
   *
   * @param value Value location where the reference line is to be displayed.
   *
   * @see #getLineValue
   ************************************************************************
   */
  public void setLineValue(Object value) {
    // Null and values that are neither Number nor Date are ignored silently. A Date is stored as
    // epoch milliseconds in a double, for example 1000L becomes 1000.0.
    if (value != null) {
      if (value instanceof Number)
        m_pfj.setReferenceLineValue(m_identObj, ((Number) value).doubleValue());
      else if (value instanceof Date)
        m_pfj.setReferenceLineValue(m_identObj, Long.valueOf(((Date) value).getTime()).doubleValue());
    }
  }


  /**
   ************************************************************************
   * Return the low value of a reference object when the object is an
   * area.
   *
   * @return value Low value of a reference object when the object is an area.
   *
   * @see #setLowValue
   ************************************************************************
   */
  public Object getLowValue() {
    return m_pfj.getReferenceAreaLowValue(m_identObj);
  }


  /**
   ************************************************************************
   * Specify the low value of a reference object when the object is an
   * area.
   *
   * @param value Low value of a reference object when the object is an area.
   *
   * @see #getLowValue
   ************************************************************************
   */
  public void setLowValue(Object value) {
    // Same conversion as setLineValue: Number values pass through, Date values become epoch
    // milliseconds, and anything else is ignored.
    if (value != null) {
      if (value instanceof Number)
        m_pfj.setReferenceAreaLowValue(m_identObj, ((Number) value).doubleValue());
      else if (value instanceof Date)
        m_pfj.setReferenceAreaLowValue(m_identObj, Long.valueOf(((Date) value).getTime()).doubleValue());

    }
  }


  /**
   ************************************************************************
   * Return the high value of a reference object when the object is an
   * area.
   *
   * @return highValue High value of a reference object when the object is an area.
   *
   * @see #setHighValue
   ************************************************************************
   */
  public Object getHighValue() {
    return (m_pfj.getReferenceAreaHighValue(m_identObj));
  }


  /**
   ************************************************************************
   * Specify the high value of a reference object when the object is an
   * area.
   *
   * @param value The high value for the reference object when the object is an
   * area.
   *
   * @see #getHighValue
   ************************************************************************
   */
  public void setHighValue(Object value) {
    // Same conversion as setLineValue: Number values pass through, Date values become epoch
    // milliseconds, and anything else is ignored.
    if (value != null) {
      if (value instanceof Number)
        m_pfj.setReferenceAreaHighValue(m_identObj, ((Number) value).doubleValue());
      else if (value instanceof Date)
        m_pfj.setReferenceAreaHighValue(m_identObj, Long.valueOf(((Date) value).getTime()).doubleValue());

    }
  }


  /**
   ************************************************************************
   * Retrieve the special fill effects of the reference object, creating
   * them on first use.
   *
   * @return value The special fill effects applied to the reference object.
   ************************************************************************
   */
  public SFX getSFX() {
    // The SFX wrapper is created lazily and cached, so every caller shares one instance tied to
    // m_identObj.
    if (m_sfx == null) {
      m_sfx = new SFX(m_commonGraph, m_identObj);
    }
    return m_sfx;
  }

  public int getID() {
    return m_identObj.getMiscID();
  }


//
  // The following methods and logic provide for XML persistence
  //


  ////////// XML Persistence ////////////
  @Concealed
  protected String getComponentName() {
    return "ReferenceObject";
  }

  /**
   * @exclude
   */
  @Concealed
  protected ObjectNode getXML(boolean allProperties, boolean allOverriddenProperties) {
    // nodeExists records whether any property was written. A node with no properties is returned
    // as null.
    boolean nodeExists = false;
    ObjectNode node = new ObjectNode(getComponentName());

    /* -- Association -- */
    Object val = m_pfj.getReferenceAssociation(m_identObj);

    if (val != null) {
      node.addProperty("association", convertAssociationToString(((Integer) val).intValue()));
      nodeExists = true;
    }

    /* -- Series -- */
    val = m_pfj.getReferenceSeries(m_identObj);

    if (val != null) {
      node.addProperty("series", ((Integer) val).intValue());
      nodeExists = true;
    }

    /* -- Type -- */
    val = m_pfj.getReferenceObjectType(m_identObj);

    if (val != null) {
      node.addProperty("type", convertTypeToString(((Integer) val).intValue()));
      nodeExists = true;
    }

    /* -- location -- */
    val = m_pfj.getReferenceObjectLocation(m_identObj);

    if (val != null) {
      node.addProperty("location", convertLocationToString(((Integer) val).intValue()));
      nodeExists = true;
    }

    /* -- Text -- */
    val = m_pfj.getReferenceObjectTextString(m_identObj);

    if (val != null) {
      node.addProperty("text", (String) val);
      nodeExists = true;
    }

    /* -- ShortDesc -- */
    val = m_pfj.getShortDesc(m_identObj);

    if (val != null) {
      node.addProperty("shortDesc", (String) val);
      nodeExists = true;
    }

    /* -- value -- */
    val = m_pfj.getReferenceLineValue(m_identObj);

    // The property is written only when a value is stored.
    if (val != null) {
      node.addProperty("lineValue", ((Double) val).doubleValue());
      nodeExists = true;
    }

    /* -- low -- */
    val = m_pfj.getReferenceAreaLowValue(m_identObj);

    if (val != null) {
      node.addProperty("low", ((Double) val).doubleValue());
      nodeExists = true;
    }

    /* -- high -- */
    val = m_pfj.getReferenceAreaHighValue(m_identObj);

    if (val != null) {
      node.addProperty("high", ((Double) val).doubleValue());
      nodeExists = true;
    }

    /* -- Color -- */
    val = m_pfj.getFillColor(m_identObj);
    if (val != null) {
      // The color is written as a hex string of getRGB, which includes alpha. The readers parse it
      // with hasalpha set to true, so alpha survives the round trip.
      node.addProperty("color", toHexString(((Color) val).getRGB()));
      nodeExists = true;
    }

    /* -- LineWidth -- */
    val = m_pfj.getLineWidthObj(m_identObj);
    if (val != null) {
      node.addProperty("lineWidth", ((Integer) val).intValue());
      nodeExists = true;
    }

    /* -- LineStyle -- */
    val = m_pfj.getLineStyleObj(m_identObj);
    if (val != null) {
      node.addProperty("lineStyle", convertLineStyleToString(((Integer) val).intValue()));
      nodeExists = true;
    }

    /* -- DisplayInLegend -- */
    val = m_pfj.getDisplayObj(m_pfj.getReferenceLegendText(m_identObj));
    if (val != null) {
      node.addProperty("displayedInLegend", ((Boolean) val).booleanValue());
      nodeExists = true;
    }


    /* -- SFX -- */
    ContainerNode sfx = getSFX().getXML(allProperties, allOverriddenProperties);

    if (sfx != null) {
      node.addContainer(sfx);
      nodeExists = true;
    }

    if (nodeExists)
      return node;
    else
      return null;
  }

  /**
   * @exclude
   */
  @Concealed
  protected void setReferenceLineXML(ObjectNode referenceNode) {
    // Set Properties NOT for the Container

    PropertyNode pNode = referenceNode.getProperty("lineWidth");

    if (pNode != null) {
      setLineWidth(pNode.getValueAsInteger());
    }

    pNode = referenceNode.getProperty("lineStyle");

    if (pNode != null) {
      setLineStyle(convertLineStyleToInt(pNode.getValueAsString()));
    }

    pNode = referenceNode.getProperty("text");

    if (pNode != null) {
      setText(pNode.getValueAsString());
    }

    // This reads the "value" key, while getXML writes "lineValue". Only the line-specific
    // properties are handled here.
    pNode = referenceNode.getProperty("value");

    if (pNode != null) {
      setLineValue(Double.valueOf(pNode.getValueAsDouble()));
    }

    pNode = referenceNode.getProperty("displayedInLegend");

    if (pNode != null) {
      setDisplayedInLegend(pNode.getValueAsBoolean());
    }

    pNode = referenceNode.getProperty("lineColor");
    if (pNode != null) {
      Color c = null;
      // An empty color string is read as null and passed on to setColor as null.
      if (pNode.getValueAsString().equals(""))
        c = null;
      else
        c = new Color(hexStringToInt(pNode.getValueAsString()), true);

      setColor(c);
    }
  }

  /**   * @exclude   */
  @Concealed
  public void setXML(ObjectNode referenceNode, HashMap map) {
    // When a map is given, properties are collected into it instead of being applied. The field is
    // cleared after loading, so later calls without a map apply properties directly.
    m_jsfHashMap = map;

    try {
      setXML(referenceNode);
    } catch (Exception e) {
      m_jsfHashMap = null;
    }
    m_jsfHashMap = null;
  }

  /**   * @exclude   */
  @Concealed
  public void setXML(ObjectNode referenceNode) {
    HashMap map = new HashMap();

    // The per-object map is stored under the object's misc ID, so several reference objects can
    // share one outer map.
    if (m_jsfHashMap != null)
      m_jsfHashMap.put(Integer.valueOf(m_identObj.getMiscID()), map);

    // Set Properties NOT for the Container

    /* -- Association -- */
    PropertyNode pNode = referenceNode.getProperty("association");

    if (pNode != null) {
      if (m_jsfHashMap != null) {
        // getXML writes enum-like properties as names, so both modes convert the name.
        map.put("association", Integer.valueOf(convertAssociationToInt(pNode.getValueAsString())));
      } else {
        setAssociation(convertAssociationToInt(pNode.getValueAsString()));
      }
    }

    /* -- series -- */
    pNode = referenceNode.getProperty("series");

    if (pNode != null) {
      if (m_jsfHashMap != null) {
        map.put("series", Integer.valueOf(pNode.getValueAsInteger()));
      } else {
        setSeries(pNode.getValueAsInteger());
      }
    }

    /* -- Type -- */
    pNode = referenceNode.getProperty("type");

    if (pNode != null) {
      if (m_jsfHashMap != null) {
        map.put("type", Integer.valueOf(convertTypeToInt(pNode.getValueAsString())));
      } else {
        setType(convertTypeToInt(pNode.getValueAsString()));
      }
    }

    /* -- location -- */
    pNode = referenceNode.getProperty("location");

    if (pNode != null) {
      if (m_jsfHashMap != null) {
        map.put("location", Integer.valueOf(convertLocationToInt(pNode.getValueAsString())));
      } else {
        setLocation(convertLocationToInt(pNode.getValueAsString()));
      }
    }

    /* -- Text -- */
    pNode = referenceNode.getProperty("text");

    if (pNode != null) {
      if (m_jsfHashMap != null) {
        map.put("text", pNode.getValueAsString());
      } else {
        setText(pNode.getValueAsString());
      }
    }

    /* -- shortDesc -- */
    pNode = referenceNode.getProperty("shortDesc");

    if (pNode != null) {
      if (m_jsfHashMap != null) {
        map.put("shortDesc", pNode.getValueAsString());
      } else {
        setShortDesc(pNode.getValueAsString());
      }
    }

    /* -- lineValue -- */
    pNode = referenceNode.getProperty("lineValue");

    if (pNode != null) {
      if (m_jsfHashMap != null) {
        map.put("lineValue", Double.valueOf(pNode.getValueAsDouble()));
      } else {
        setLineValue(Double.valueOf(pNode.getValueAsDouble()));
      }
    }

    /* -- low -- */
    pNode = referenceNode.getProperty("low");

    if (pNode != null) {
      if (m_jsfHashMap != null) {
        map.put("low", Double.valueOf(pNode.getValueAsDouble()));
      } else {
        setLowValue(Double.valueOf(pNode.getValueAsDouble()));
      }
    }

    /* -- high -- */
    pNode = referenceNode.getProperty("high");

    if (pNode != null) {
      if (m_jsfHashMap != null) {
        map.put("high", Double.valueOf(pNode.getValueAsDouble()));
      } else {
        setHighValue(Double.valueOf(pNode.getValueAsDouble()));
      }
    }

    /* -- Color -- */
    pNode = referenceNode.getProperty("color");

    if (pNode != null) {
      Color c = null;
      if (pNode.getValueAsString().equals(""))
        c = null;
      else
        c = new Color(hexStringToInt(pNode.getValueAsString()), true);

      if (m_jsfHashMap != null) {
        map.put("color", c);
      } else {
        setColor(c);
      }
    }

    /* -- LineWidth -- */
    pNode = referenceNode.getProperty("lineWidth");
    if (pNode != null) {
      if (m_jsfHashMap != null) {
        map.put("lineWidth", Integer.valueOf(pNode.getValueAsInteger()));
      } else {
        setLineWidth(pNode.getValueAsInteger());
      }
    }

    /* -- LineStyle -- */
    pNode = referenceNode.getProperty("lineStyle");
    // lineStyle, displayedInLegend and SFX are always applied directly, even in map mode.
    if (pNode != null) {
      setLineStyle(convertLineStyleToInt(pNode.getValueAsString()));
    }

    /* -- DisplayedInLegend -- */
    pNode = referenceNode.getProperty("displayedInLegend");
    if (pNode != null) {
      setDisplayedInLegend(pNode.getValueAsBoolean());
    }

    ContainerNode sfx = referenceNode.getContainer("SFX");

    if (sfx != null) {
      getSFX().setXML(sfx, true);
    }
  }

  /**
   * Return the enum string constant for the type
   *
   * @param type The type
   * @return The type string name.
   * @exclude
   */
  @Concealed
  private String convertTypeToString(int type) {
    // Only 0 maps to RO_LINE. Any other value, including out-of-range ones, is written as RO_AREA.
    if (type == 0)
      return "RO_LINE";
    else
      return "RO_AREA";
  }


  /**
   * Return the enum string constant for the location
   *
   * @param location The location
   * @return The location string name.
   * @exclude
   */
  @Concealed
  private String convertLocationToString(int location) {
    // Only 0 maps to RO_FRONT. Any other value is written as RO_BACK.
    if (location == 0)
      return "RO_FRONT";
    else
      return "RO_BACK";
  }

  @Concealed
  private String convertAssociationToString(int association) {
    // Unknown association codes fall back to the Y1 axis name.
    switch (association) {
      case 31:
        return series;
      case 41:
        return x1axis;
      case 46:
        return y1axis;
      case 51:
        return y2axis;
      default:
        return y1axis;
    }
  }
}
