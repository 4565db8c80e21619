package oracle.dss.graph;

import java.awt.Color;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.dss.dataView.BaseComponentXML;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.javatools.annotations.Concealed;

/**
 * Base class of the parts a Graph hands out (series, axes, frames, lines, texts ...). Each
 * part names its object in the engine by an IdentObj and reads and writes its properties
 * through the graph's PFJ; its settings travel as XML under its component name.
 */
public abstract class BaseGraphComponent extends BaseComponentXML
{
  /** Marker shape names (as Series.setShape takes them) to the engine's marker shape ids. */
  @Concealed
  protected static final Map<String, Integer> CONV_MAP;
  static
  {
    Map<String, Integer> map = new HashMap<String, Integer>();
    String[] names = {"MS_NONE", "MS_SQUARE", "MS_CIRCLE", "MS_DIAMOND", "MS_PLUS",
                      "MS_TRIANGLE_DOWN", "MS_TRIANGLE_UP", "MS_HUMAN"};
    // A shape's engine id is its position in the names array: MS_NONE 0, MS_CIRCLE 2, MS_HUMAN 7.
    // Reordering the names changes the ids.
    for (int i = 0; i < names.length; i++)
      map.put(names[i], Integer.valueOf(i));
    // The map is unmodifiable because it is shared by every component.
    CONV_MAP = Collections.unmodifiableMap(map);
  }

  /**
   * A line style's number is its index here: LS_SOLID 0, LS_DASH 1, LS_DOT 2, LS_DASH_DOT 3.
   */
  private static final String[] LINE_STYLES = {"LS_SOLID", "LS_DASH", "LS_DOT", "LS_DASH_DOT"};

  @Concealed protected CommonGraph m_commonGraph;
  @Concealed protected PFJ m_pfj;
  /** The engine object of this part; set by the subclass that knows it. */
  @Concealed protected IdentObj m_identObj;

  @Concealed
  public BaseGraphComponent(CommonGraph graph)
  {
    m_commonGraph = graph;
    // The engine is taken once, here. m_identObj stays null until the subclass sets it.
    m_pfj = graph.getPFJ();
  }

  /** @return the name of the component's node in the settings XML: its class name */
  @Override
  @Concealed
  protected String getComponentName()
  {
    return getClass().getSimpleName();
  }

  /**
   * Selects the part's engine object.
   * @return true when the engine took the selection
   */
  public boolean selectObject(int series, int group)
  {
    m_pfj.setSelection(m_identObj);
    // With no engine object the result is always false, whatever the engine selected.
    return m_identObj != null && m_identObj.equals(m_pfj.getSelectionID());
  }

  public Color getFillColor()
  {
    return m_pfj.getFillColor(m_identObj);
  }

  public void setFillColor(Color newColor)
  {
    // A null colour is logged and never passed to the engine.
    if (newColor == null)
    {
      m_commonGraph.getErrorHandler().log("invalid Color value", getClass().getName(), "setFillColor(Color newColor)");
      return;
    }
    m_pfj.setFillColor(m_identObj, newColor);
  }

  public boolean isFillTransparent()
  {
    return m_pfj.getTransparentFillColor(m_identObj);
  }

  public void setFillTransparent(boolean transparent)
  {
    m_pfj.setTransparentFillColor(m_identObj, transparent);
  }

  /**
   * Writes the properties that are not style into the node; the base has none.
   * @return true if properties were added
   */
  @Concealed
  public boolean getNonstyleXML(boolean allProperties, ObjectNode node)
  {
    return false;
  }

  /** Reads settings written by another version of the graph; version and reset are for subclasses. */
  @Concealed
  public void setNonstyleXML(ObjectNode node, String version, int reset)
  {
    setNonstyleXML(node);
  }

  /**
   * The component's settings as a node of its name: here its style and non-style properties;
   * components with a format of their own (frames, legend area, series ...) override it.
   * @return the node, or null when there is nothing to write
   */
  @Concealed
  protected ObjectNode getXML(boolean allProperties, boolean allOverriddenProperties)
  {
    ObjectNode node = new ObjectNode(getComponentName());
    boolean nodeExists = getStyleXML(allProperties, node);
    // |= runs both writers even when the style wrote nothing. The node is returned if either of
    // them added a property.
    nodeExists |= getNonstyleXML(allProperties, node);
    return nodeExists ? node : null;
  }

  /** @return the component's settings (see getXML(boolean, boolean)); a ContainerNode for series and thresholds */
  @Override
  @Concealed
  public ObjectNode getXML(boolean allProperties)
  {
    return getXML(allProperties, true);
  }

  /** Reads the settings that getXML wrote. */
  @Override
  @Concealed
  public void setXML(ObjectNode node)
  {
    // Dispatch follows the node's runtime type. The container overload reads a container as a
    // plain node unless a subclass overrides it.
    if (node instanceof ContainerNode)
      setXML((ContainerNode)node, true);
    else
      setXML(node, true);
  }

  /** Reads the style and non-style properties; components with their own format override it. */
  @Concealed
  protected void setXML(ObjectNode node, boolean allProperties)
  {
    setStyleXML(node);
    // The version is the one the settings being read were written with. Reset 0 leaves the current
    // settings in place.
    setNonstyleXML(node, m_commonGraph.m_passedInXMLVersion, 0);
  }

  /** Reads settings written as a container; series and thresholds override it. */
  @Concealed
  protected void setXML(ContainerNode node, boolean allProperties)
  {
    // The cast picks the ObjectNode overload. Without it this method would call itself.
    setXML((ObjectNode)node, allProperties);
  }

  // --------------------------------------------------------------- XML name conversions

  @Concealed
  public static String toHexString(int value)
  {
    // Upper case, with no padding and no prefix: 255 gives "FF", -1 gives "FFFFFFFF".
    return Integer.toHexString(value).toUpperCase();
  }

  /** Reads a colour written by toHexString (an optional "#" or "0x" is skipped). */
  @Concealed
  public static int hexStringToInt(String s)
  {
    s = s.trim();
    if (s.startsWith("#"))
      s = s.substring(1);
    else if (s.startsWith("0x") || s.startsWith("0X"))
      s = s.substring(2);
    // The text is parsed as a long and then cut to int, so eight digits with the top bit set fit
    // back: "FFFFFFFF" gives -1, where Integer.parseInt would throw. Text that is not hex throws
    // NumberFormatException.
    return (int)Long.parseLong(s, 16);
  }

  @Concealed
  protected String convertLineStyleToString(int style)
  {
    // An unknown number is written as LS_SOLID, so it reads back as 0.
    return (style >= 0 && style < LINE_STYLES.length) ? LINE_STYLES[style] : LINE_STYLES[0];
  }

  /** @return the line style of the name; solid for an unknown name */
  @Concealed
  protected int convertLineStyleToInt(String name)
  {
    for (int i = 0; i < LINE_STYLES.length; i++)
    {
      if (LINE_STYLES[i].equals(name))
        return i;
    }
    // An unknown name, null included, reads as solid.
    return 0;
  }

  /** Horizontal alignments: 0 center, 2 left, 4 right, 10 start (right in a right-to-left locale). */
  @Concealed
  protected String convertHorizontalAlignmentToString(int alignment)
  {
    // Every value other than 2, 4 and 10 is written as HJ_CENTER, which reads back as 0.
    switch (alignment)
    {
      case 2:
        return "HJ_LEFT";
      case 4:
        return "HJ_RIGHT";
      case 10:
        return "HJ_START";
      default:
        return "HJ_CENTER";
    }
  }

  @Concealed
  protected int convertHorizontalAlignmentToInt(String name)
  {
    if ("HJ_LEFT".equals(name))
      return 2;
    if ("HJ_RIGHT".equals(name))
      return 4;
    if ("HJ_START".equals(name))
      return 10;
    // An unknown name or null gives 0, the centre.
    return 0;
  }

  /** Vertical alignments: 0 center, 1 top, 3 bottom. */
  @Concealed
  protected String convertVerticalAlignmentToString(int alignment)
  {
    // Every value other than 1 and 3 is written as VJ_CENTER, which reads back as 0.
    switch (alignment)
    {
      case 1:
        return "VJ_TOP";
      case 3:
        return "VJ_BOTTOM";
      default:
        return "VJ_CENTER";
    }
  }

  @Concealed
  protected int convertVerticalAlignmentToInt(String name)
  {
    if ("VJ_TOP".equals(name))
      return 1;
    if ("VJ_BOTTOM".equals(name))
      return 3;
    return 0;
  }

  /** @return the axis or series a reference object or alert belongs to (Y1 for an unknown name) */
  @Concealed
  protected int convertAssociationToInt(String name)
  {
    // These match the axis ids of BaseScaledAxis (41 X1, 46 Y1, 51 Y2), with 31 for "SERIES". Any
    // other name, null included, gives the Y1 axis.
    if ("SERIES".equals(name))
      return 31;
    if ("X1AXIS".equals(name))
      return 41;
    if ("Y2AXIS".equals(name))
      return 51;
    return 46;
  }

  /** @return 0 for a reference line, 1 for a reference area */
  @Concealed
  protected int convertTypeToInt(String name)
  {
    // Any name other than "RO_LINE", null included, gives an area.
    return "RO_LINE".equals(name) ? 0 : 1;
  }

  /** @return 0 for a reference object in front of the data, 1 behind it */
  @Concealed
  protected int convertLocationToInt(String name)
  {
    // Any name other than "RO_FRONT", null included, means behind the data.
    return "RO_FRONT".equals(name) ? 0 : 1;
  }

  /**
   * Reads a text rotation as the tick labels write it: a rotation name, or the angle itself.
   * @return the angle; 0 for an unknown name
   */
  @Concealed
  public static int convertTextRotationtToInt(String rotation)
  {
    if ("TR_HORIZ_ROTATE_90".equals(rotation))
      return 90;
    if ("TR_HORIZ_ROTATE_270".equals(rotation))
      return 270;
    try
    {
      // Surrounding spaces are allowed: " 45 " gives 45.
      return Integer.parseInt(rotation.trim());
    }
    catch (NumberFormatException e)
    {
      // A text that is neither a known name nor an integer gives 0 rather than an exception.
      return 0;
    }
  }
}
