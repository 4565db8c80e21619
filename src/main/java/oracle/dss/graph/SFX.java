package oracle.dss.graph;

import java.awt.Color;
import java.util.Enumeration;

import oracle.dss.dataView.BaseComponentXML;
import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.presutil.GradientSupport;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * The fill effects of a graph part (its fill type, gradient and texture). They are kept by the
 * engine on the part's engine object, where the chart reads them while it draws; the gradient
 * stops are the engine's gradient pins. An SFX made for two objects (a series and its fit
 * line) sets both and reads the first.
 */
public class SFX extends BaseComponentXML implements GradientSupport
{
  /**
   * The index is the engine's fill type code and the value is its XML name. Slot 0 is null, so
   * code 0 is never written or read back.
   */
  private static final String[] FILL_TYPES = {null, "FT_COLOR", "FT_GRADIENT", "FT_TEXTURE", "FT_PATTERN"};
  /**
   * The index is the engine's direction code. Null slots have no XML name: setGradientDirection
   * still accepts those codes, but getXML leaves them out.
   */
  private static final String[] DIRECTIONS = {null, "GD_RIGHT", null, "GD_DOWN", null, "GD_DIAGONAL_45", null,
      "GD_DIAGONAL_135", null, "GD_RADIAL", "GD_RADIAL_TOP_LEFT", "GD_RADIAL_TOP_RIGHT", "GD_RADIAL_BOTTOM_LEFT",
      "GD_RADIAL_BOTTOM_RIGHT", "GD_RADIAL_OFF_CENTER"};

  @Concealed protected CommonGraph m_commonGraph;
  @Concealed protected PFJ m_pfj;
  @Concealed protected IdentObj m_identObj;
  /**
   * This second object is null when absent. Every setter also writes it, but getters read only
   * m_identObj.
   */
  @Concealed protected IdentObj m_identObj2;

  @Concealed
  public SFX(CommonGraph graph, IdentObj identObj)
  {
    this(graph, identObj, null);
  }

  /** @param identObj2 a second engine object that takes the same effects, or null */
  @Concealed
  public SFX(CommonGraph graph, IdentObj identObj, IdentObj identObj2)
  {
    m_commonGraph = graph;
    m_pfj = graph.getPFJ();
    m_identObj = identObj;
    m_identObj2 = identObj2;
  }

  @Override
  @Concealed
  protected String getComponentName()
  {
    return "SFX";
  }

  /** @return 1 color, 2 gradient, 3 texture, 4 pattern */
  @Override
  public int getFillType()
  {
    return m_pfj.getFillType(m_identObj);
  }

  @Override
  public void setFillType(int type)
  {
    // Valid codes run from 1 to 4 (FILL_TYPES.length - 1). Any other code is logged and leaves
    // both objects unchanged.
    if (type < 1 || type >= FILL_TYPES.length)
    {
      m_commonGraph.getErrorHandler().log("invalid fill type", getClass().getName(), "setFillType(int type)");
      return;
    }
    m_pfj.setFillType(m_identObj, type);
    if (m_identObj2 != null)
      m_pfj.setFillType(m_identObj2, type);
  }

  @Override
  public int getGradientDirection()
  {
    return m_pfj.getGradientDirection(m_identObj);
  }

  @Override
  public void setGradientDirection(int dir)
  {
    // Accepts 1 to 14, including the codes whose DIRECTIONS slot is null.
    if (dir < 1 || dir >= DIRECTIONS.length)
    {
      m_commonGraph.getErrorHandler().log("invalid gradient direction", getClass().getName(), "setGradientDirection(int dir)");
      return;
    }
    m_pfj.setGradientDirection(m_identObj, dir);
    if (m_identObj2 != null)
      m_pfj.setGradientDirection(m_identObj2, dir);
  }

  @Override
  public int getGradientNumStops()
  {
    return m_pfj.getGradientNumPins(m_identObj);
  }

  @Override
  public void setGradientNumStops(int numStops)
  {
    // At least one stop is required; no upper bound is checked here.
    if (numStops < 1)
    {
      m_commonGraph.getErrorHandler().log("invalid number of stops", getClass().getName(), "setGradientNumStops(int numStops)");
      return;
    }
    m_pfj.setGradientNumPins(m_identObj, numStops);
    if (m_identObj2 != null)
      m_pfj.setGradientNumPins(m_identObj2, numStops);
  }

  @Override
  public Color getGradientStopColor(int index)
  {
    return m_pfj.getGradientPinLeftColor(m_identObj, index);
  }

  /** A stop's colour is both colours of the engine's pin, so the gradient has no step there. */
  @Override
  public void setGradientStopColor(Color newColor, int index)
  {
    // A null colour or a negative index is logged, and nothing changes.
    if (newColor == null || index < 0)
    {
      m_commonGraph.getErrorHandler().log("invalid gradient stop", getClass().getName(), "setGradientStopColor(Color newColor, int index)");
      return;
    }
    for (IdentObj id : idents())
    {
      m_pfj.setGradientPinLeftColor(id, newColor, index);
      m_pfj.setGradientPinRightColor(id, newColor, index);
    }
  }

  @Override
  public double getGradientStopPosition(int index)
  {
    return m_pfj.getGradientPinPosition(m_identObj, index);
  }

  @Override
  public void setGradientStopPosition(double newPos, int index)
  {
    // Positions run from 0 to 1 inclusive; for example, 0.5 puts the stop halfway along the
    // gradient.
    if (newPos < 0 || newPos > 1 || index < 0)
    {
      m_commonGraph.getErrorHandler().log("invalid gradient stop", getClass().getName(), "setGradientStopPosition(double newPos, int index)");
      return;
    }
    for (IdentObj id : idents())
      m_pfj.setGradientPinPosition(id, newPos, index);
  }

  @Override
  public boolean isGradientReversed()
  {
    return ((Boolean)look(m_identObj, Attr.GradientReversed)).booleanValue();
  }

  @Override
  public void setGradientReversed(boolean reverse)
  {
    // This is kept in the look rather than through a PFJ setter, so it goes through put to get its
    // recalculation.
    put(Attr.GradientReversed, Boolean.valueOf(reverse));
  }

  /** @return 0 to stretch the texture image over the object, 1 to tile it */
  public int getTextureDisplayMode()
  {
    return ((Integer)look(m_identObj, Attr.TextureDisplayMode)).intValue();
  }

  public void setTextureDisplayMode(int mode)
  {
    if (mode < 0 || mode > 1)
    {
      m_commonGraph.getErrorHandler().log("invalid texture display mode", getClass().getName(), "setTextureDisplayMode(int mode)");
      return;
    }
    // Only 0 (stretch) and 1 (tile) reach the engine.
    put(Attr.TextureDisplayMode, Integer.valueOf(mode));
  }

  public String getTextureURL()
  {
    return m_pfj.getTexture(m_identObj);
  }

  public void setTextureURL(String url)
  {
    for (IdentObj id : idents())
      m_pfj.setTextureURL(id, url);
  }

  /** Returns the effects to the engine's defaults: a plain colour fill. */
  @Concealed
  protected void resetStyle()
  {
    // Code 1 is FT_COLOR, and setFillType writes it to both objects.
    setFillType(1);
  }

  // The stored value of the object, or the attribute's default.
  private Object look(IdentObj id, Attr attr)
  {
    Object val = m_pfj.getFromLook2(id, attr);
    // An unset attribute reads as the attribute's default, and getXML writes that same value.
    return (val != null) ? val : attr.getDefault();
  }

  private void put(Attr attr, Object value)
  {
    // Each object is written without a recalculation, then one recalculation is requested after
    // all of them.
    for (IdentObj id : idents())
      m_pfj.putToLookNoCalc(id, attr, value);
    m_pfj.needRecalc();
  }

  private IdentObj[] idents()
  {
    // A new array is built on each call, with m_identObj always first.
    return (m_identObj2 == null) ? new IdentObj[] {m_identObj} : new IdentObj[] {m_identObj, m_identObj2};
  }

  // The pin ident the engine keeps a gradient stop under (the stop in the stack id).
  private IdentObj pin(int index)
  {
    // Keeps the object, series, group and misc ids and puts the stop index in the stack slot. For
    // example, stop 2 gives a copy whose stack id is 2.
    return new IdentObj(m_identObj.getObjectID(), m_identObj.getSeriesID(), m_identObj.getGroupID(), index,
                        m_identObj.getMiscID());
  }

  /**
   * The effects stored for the object, as an "SFX" container (stops as GradientStopStyle
   * nodes); null when none is stored and not all properties are asked for. It reads the stored
   * values directly (the attribute default when unset), whatever the engine's get mode.
   */
  @Concealed
  public ContainerNode getXML(boolean allProperties, boolean allOverriddenProperties)
  {
    ContainerNode node = new ContainerNode(getComponentName());
    boolean nodeExists = false;
    // Values come from look, so an unset value still yields its default when allProperties asks
    // for it.
    String name = nameOf(FILL_TYPES, ((Integer)look(m_identObj, Attr.FillType)).intValue());
    if (name != null && (allProperties || stored(m_identObj, Attr.FillType)))
    {
      node.addProperty("fillType", name);
      nodeExists = true;
    }
    name = nameOf(DIRECTIONS, ((Integer)look(m_identObj, Attr.GradientDirection)).intValue());
    if (name != null && (allProperties || stored(m_identObj, Attr.GradientDirection)))
    {
      node.addProperty("gradientDirection", name);
      nodeExists = true;
    }
    // The stop count, stored or default, bounds the stop loop below, so stops at higher indexes
    // are not written.
    int numStops = ((Integer)look(m_identObj, Attr.GradientNumPins)).intValue();
    if (allProperties || stored(m_identObj, Attr.GradientNumPins))
    {
      node.addProperty("gradientNumStops", numStops);
      nodeExists = true;
    }
    if (allProperties || stored(m_identObj, Attr.GradientReversed))
    {
      node.addProperty("gradientReversed", isGradientReversed());
      nodeExists = true;
    }
    if (allProperties || stored(m_identObj, Attr.TextureURL))
    {
      node.addProperty("textureURL", (String)look(m_identObj, Attr.TextureURL));
      nodeExists = true;
    }
    if (allProperties || stored(m_identObj, Attr.TextureDisplayMode))
    {
      node.addProperty("textureDisplayMode", getTextureDisplayMode());
      nodeExists = true;
    }
    // A stop is written when its colour or position is stored on its pin ident. The colour written
    // is the pin's left colour, which setGradientStopColor keeps equal to the right.
    for (int i = 0; i < numStops; i++)
    {
      boolean color = allProperties || stored(pin(i), Attr.GradientPinLeftColor);
      boolean position = allProperties || stored(pin(i), Attr.GradientPinPosition);
      if (!color && !position)
        continue;
      ContainerNode stop = new ContainerNode("GradientStopStyle");
      stop.addProperty("stopIndex", i);
      if (position)
        stop.addProperty("gradientStopPosition", ((Number)look(pin(i), Attr.GradientPinPosition)).doubleValue());
      if (color)
        stop.addProperty("gradientStopColor",
                         BaseGraphComponent.toHexString(((Color)look(pin(i), Attr.GradientPinLeftColor)).getRGB()));
      node.addContainedObject(stop);
      nodeExists = true;
    }
    return nodeExists ? node : null;
  }

  private boolean stored(IdentObj id, Attr attr)
  {
    return m_pfj.getFromLook2(id, attr) != null;
  }

  /** Applies effects written by getXML. */
  @Concealed
  public void setXML(ContainerNode node, boolean allProperties)
  {
    // Each property is applied only when present. An unknown name maps to -1, which the setter
    // logs and ignores.
    PropertyNode pNode = node.getProperty("fillType");
    if (pNode != null)
      setFillType(indexOf(FILL_TYPES, pNode.getValueAsString()));
    pNode = node.getProperty("gradientDirection");
    if (pNode != null)
      setGradientDirection(indexOf(DIRECTIONS, pNode.getValueAsString()));
    pNode = node.getProperty("gradientNumStops");
    if (pNode != null)
      setGradientNumStops(pNode.getValueAsInteger());
    pNode = node.getProperty("gradientReversed");
    if (pNode != null)
      setGradientReversed(pNode.getValueAsBoolean());
    pNode = node.getProperty("textureURL");
    if (pNode != null)
      setTextureURL(pNode.getValueAsString());
    pNode = node.getProperty("textureDisplayMode");
    if (pNode != null)
      setTextureDisplayMode(pNode.getValueAsInteger());
    // Stops without a stopIndex are skipped, and every value goes through the public setters'
    // checks.
    for (Enumeration e = node.getContainerNodes("GradientStopStyle"); e.hasMoreElements(); )
    {
      ObjectNode stop = (ObjectNode)e.nextElement();
      PropertyNode index = stop.getProperty("stopIndex");
      if (index == null)
        continue;
      pNode = stop.getProperty("gradientStopPosition");
      if (pNode != null)
        setGradientStopPosition(pNode.getValueAsDouble(), index.getValueAsInteger());
      pNode = stop.getProperty("gradientStopColor");
      if (pNode != null)
        setGradientStopColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString()), true),
                             index.getValueAsInteger());
    }
  }

  // The name of a value in the table; null when it has none.
  private static String nameOf(String[] names, int value)
  {
    // An out-of-range code or a null slot gives null, and the caller then writes nothing.
    return (value >= 0 && value < names.length) ? names[value] : null;
  }

  // The index of a name in the table; -1 (refused by the setter) when unknown.
  private static int indexOf(String[] names, String name)
  {
    for (int i = 0; i < names.length; i++)
    {
      // Null slots never match, so no name maps to a code that has none.
      if (names[i] != null && names[i].equals(name))
        return i;
    }
    return -1;
  }
}
