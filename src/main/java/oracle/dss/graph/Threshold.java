package oracle.dss.graph;

import java.awt.Color;
import java.util.Enumeration;
import java.util.HashMap;

import oracle.dss.dataView.ThresholdOutOfRangeException;
import oracle.dss.dataView.UIThresholdColor;
import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * Colour and value range for each threshold index. Every accessor checks the index against the
 * current threshold count; the setters grow that count first.
 */
public class Threshold
  extends BaseGraphComponent implements UIThresholdColor
{
  @Concealed
  public Threshold(CommonGraph graph)
  {
    super(graph);
  }


  /**
   * Convenience method to set a number of unique colors and their respective value ranges. If a missing color value,
   * TRANSPARENCY is set using setTransparent(true).
   *
   * @param colors an array of color values.
   * @param value an array of value ranges parallel to the color array above.
   * @exception ThresholdOutOfRangeException - Thrown if the threshold specified is outside the range (0-threshold count).
   */
  public void setColorValueRange(Color colors[], double value[][]) throws ThresholdOutOfRangeException
  {
    // Each row of value must be {min, max}, but only the first row's length is checked. Arrays of
    // unequal length are logged and nothing changes.
    if (colors.length != value.length || (value.length > 0 && value[0].length != 2))
    {
      m_commonGraph.getErrorHandler().log(" color and value arrays invalid ", getClass().getName(), "setColorValueRange(Color[] colors, double[][] values)");
      return;
    }

    // Setting the count up front keeps every index in the loop within range. A null colour at
    // index i makes that threshold transparent.
    m_pfj.setThresholdCount(colors.length);
    for (int i = 0; i < colors.length; i++)
    {
      setColor(colors[i], i);
      setMinValue(i, value[i][0]);
      setMaxValue(i, value[i][1]);
    }
  }

  /**
   * Get the color for the specified threshold. A transparent threshold returns null.
   *
   * @param threshold A threshold from 0 to getThresholdCount() - 1.
   *
   * @exception ThresholdOutOfRangeException - Thrown if the threshold specified is outside the range (0-threshold count).
   */
  @Override
  public Color getColor(int threshold) throws ThresholdOutOfRangeException
  {
    // A transparent threshold reports null even when a fill colour is still stored.
    if (!isTransparent(threshold))
        return m_pfj.getFillColor(_getID(threshold));
    else
        return null;
  }

  /**
   * Set the color for the specified threshold. A null color value results in a transparent threshold.
   *
   * @param threshold A threshold from 0 to getThresholdCount() - 1.
   * @exception ThresholdOutOfRangeException - Thrown if the threshold specified is outside the range (0-threshold count).
   */
  @Override
  public void setColor(Color newColor, int threshold) throws ThresholdOutOfRangeException
  {
    if (newColor == null)
    {
      // A null colour leaves the stored fill colour in place and only turns transparency on.
      setTransparent(true,threshold);
      return;
    }

    // Setters grow the count so that index becomes valid, for example index 4 with a count of 2
    // makes the count 5. A negative index is still rejected by _getID.
    updateThresholdCount(threshold);
    m_pfj.setFillColor(_getID(threshold), newColor);
  }

  /**
   * Get the minimum value range.
   *
   * @param threshold A threshold from 0 to getThresholdCount() - 1.
   *
   * @return the minimum value range.
   * @exception ThresholdOutOfRangeException - Thrown if the threshold specified is outside the range (0-threshold count).
   */
  public double getMinValue(int threshold) throws ThresholdOutOfRangeException
  {
    return m_pfj.getThresholdMinValue(_getID(threshold));
  }

  /**
   * Set the minimum value range for a given threshold.
   *
   * @param threshold A threshold from 0 to getThresholdCount() - 1.
   * @param minVal the minimum value range
   * @exception ThresholdOutOfRangeException - Thrown if the threshold specified is outside the range (0-threshold count).
   */
  public void setMinValue(int threshold, double minVal) throws ThresholdOutOfRangeException
  {
    updateThresholdCount(threshold);
    m_pfj.setThresholdMinValue(_getID(threshold), minVal);
  }

  /**
   * Get the maximum value range for a given threshold.
   *
   * @param threshold A threshold from 0 to getThresholdCount() - 1.
   * @return the maximum value range
   * @exception ThresholdOutOfRangeException - Thrown if the threshold specified is outside the range (0-threshold count).
   */
  public double getMaxValue(int threshold) throws ThresholdOutOfRangeException
  {
    return m_pfj.getThresholdMaxValue(_getID(threshold));
  }

  /**
   * Set the max value range for a given threshold.
   *
   * @param threshold A threshold from 0 to getThresholdCount() - 1.
   * @param maxVal max value range
   * @exception ThresholdOutOfRangeException - Thrown if the threshold specified is outside the range (0-threshold count).
   */
  public void setMaxValue(int threshold, double maxVal) throws ThresholdOutOfRangeException
  {
    updateThresholdCount(threshold);
    m_pfj.setThresholdMaxValue(_getID(threshold), maxVal);
  }

  /**
   * Check transparency for the specified threshold.
   *
   * @param threshold A threshold from 0 to getThresholdCount() - 1.
   * @return true if the specified threshold is transparent
   * @exception ThresholdOutOfRangeException - Thrown if the threshold specified is outside the range (0-threshold count).
   */
  public boolean isTransparent(int threshold) throws ThresholdOutOfRangeException
  {
    return m_pfj.getTransparentFillColor(_getID(threshold));
  }

  /**
   * Turn on/off transparency for the specified threshold.
   *
   * @param threshold A threshold from 0 to getThresholdCount() - 1.
   * @param yesNo transparent if true
   * @exception ThresholdOutOfRangeException - Thrown if the threshold specified is outside the range (0-threshold count).
   */
  public void setTransparent(boolean yesNo, int threshold) throws ThresholdOutOfRangeException
  {
    updateThresholdCount(threshold);
    m_pfj.setTransparentFillColor(_getID(threshold), yesNo);
  }

  /**
   * Get the threshold associated with the specified group.
   *
   * @param group group value
   * @return the threshold value between 0 and (the value of)getThresholdCount() - 1, or -1 if the group is invalid.
   */
  @Override
  public int getThresholdId(int group)
  {
    int thresholdId = -1;
    if (group < 0)
    {
      m_commonGraph.getErrorHandler().log(" group index invalid ", getClass().getName(), "getThresholdId(int group)");
    }
    else
    {
      thresholdId = m_pfj.getThresholdId(group);
    }

    return thresholdId;
  }

  /**
   * Set the default threshold color.
   *
   * @param color default color
   */
  public void setDefaultColor(Color color)
  {
    m_pfj.setObjProp(color, Attr.ThresholdDefaultColor);
  }

  @Override
  public boolean isXMLBeingSet()
  {
    return m_commonGraph.m_settingXML;
  }

  @Concealed
  @Override
  protected String getComponentName()
  {
    return "ThresholdItems";
  }

  @Concealed
  protected ContainerNode getXML(boolean allProperties, boolean allOverriddenProperties)
  {
    boolean nodeExists = false;
    ContainerNode node = new ContainerNode(getComponentName());

    nodeExists = getThresholdItemsXML(allProperties,allOverriddenProperties, node);
    // One Threshold node per index, tagged with "id" and added only when it has at least one
    // overridden property. The container is returned only if something was written, otherwise
    // null.
    for(int i = 0; i < m_pfj.getThresholdCount(); i++)
    {
      ObjectNode thresholdNode = new ObjectNode("Threshold");
      thresholdNode.addProperty("id", i);
      if(getThresholdXML(allProperties, allOverriddenProperties, thresholdNode,i))
      {
        node.addContainedObject(thresholdNode);
        nodeExists = true;
      }
    }

    return nodeExists ? node : null;
  }

  @Concealed
  protected boolean getThresholdItemsXML(boolean allProperties, boolean allOverriddenProperties, ContainerNode node)
  {
    boolean styleOverridden = false;
    Object val = m_pfj.getObjProp(Attr.ThresholdDefaultBorderColor);
    if(val != null)
    {
      node.addProperty("defaultBorderColor", toHexString(((Color)val).getRGB()));
      styleOverridden = true;
    }
    val = m_pfj.getObjProp(Attr.ThresholdDefaultColor);
    if(val != null)
    {
      node.addProperty("defaultColor", toHexString(((Color)val).getRGB()));
      styleOverridden = true;
    }
    return styleOverridden;
  }

  @Concealed
  protected boolean getThresholdXML(boolean allProperties, boolean allOverriddenProperties, ObjectNode thresholdNode, int i)
  {
    boolean styleOverridden = false;
    try
    {
    Object val = m_pfj.getFillColor(_getID(i));
    if(val != null)
    {
      thresholdNode.addProperty("color", toHexString(((Color)val).getRGB()));
      styleOverridden = true;
    }

    val = m_pfj.getTransparentFillColorObj(_getID(i));
    if(val != null)
    {
      thresholdNode.addProperty("transparent", ((Boolean)val).booleanValue());
      styleOverridden = true;
    }

    // The false argument asks only for explicitly set values, so a null result means the value is
    // skipped.
    val = m_pfj.getThresholdMinValue(_getID(i), false);
    if(val != null)
    {
      thresholdNode.addProperty("thresholdMinValue", ((Double)val).doubleValue());
      styleOverridden = true;
    }

    val = m_pfj.getThresholdMaxValue(_getID(i), false);
    if(val != null)
    {
      thresholdNode.addProperty("thresholdMaxValue", ((Double)val).doubleValue());
      styleOverridden = true;
    }
    }
    catch (ThresholdOutOfRangeException tore)
    {
      String name = "getThresholdXML(boolean allProperties, boolean allOverriddenProperties, ObjectNode thresholdNode, int i)";
      m_commonGraph.getErrorHandler().log(" threshold is out of range ", getClass().getName(), name);
    }
    return styleOverridden;
  }

  @Concealed
  protected void setXML(ContainerNode node, boolean allProperties, HashMap map)
  {
    // The map is active only for this call. The finally block clears it even when parsing throws,
    // so later setters apply directly again.
    m_jsfHashMap = map;
    try
    {
      setXML(node,allProperties);
    }
    finally
    {
      m_jsfHashMap = null;
    }
  }

  @Concealed
  protected void setXML(ContainerNode node, boolean allProperties)
  {
    setThresholdItemsXML(node);
    Enumeration e  = node.getContainedObject();
    while(e.hasMoreElements())
    {
      ObjectNode thresholdNode = (ObjectNode)e.nextElement();
      PropertyNode pNode = thresholdNode.getProperty("id");
      if(pNode != null)
      {
        // Each child is matched to a threshold by its "id". A child without an id is skipped, and
        // child order does not matter.
        int threshold = pNode.getValueAsInteger();

        HashMap map = new HashMap();
        if(m_jsfHashMap != null)
        {
          // Each threshold's values go into its own sub-map under the threshold index.
          m_jsfHashMap.put(threshold,map);
        }

        setThresholdXML(thresholdNode, threshold, allProperties, map);
      }
    }
  }

  @Concealed
  protected void setThresholdItemsXML(ContainerNode node)
  {
    PropertyNode pNode = node.getProperty("defaultColor");
    if(pNode != null)
    {
      setDefaultColor(new Color(hexStringToInt(pNode.getValueAsString()), true));
    }
  }

  @Concealed
  protected void setThresholdXML(ObjectNode thresholdNode, int threshold, boolean allProperties, HashMap map)
  {
    try
    {
    PropertyNode pNode = thresholdNode.getProperty("color");
    if(pNode != null)
    {
      // In map mode, colour and min/max are collected. The transparent flag is applied directly in
      // both modes.
      if(m_jsfHashMap != null)
      {
        map.put("color",new Color(hexStringToInt(pNode.getValueAsString()), true));
      }
      else
      {
        setColor(new Color(hexStringToInt(pNode.getValueAsString()), true), threshold);
      }
    }
    pNode = thresholdNode.getProperty("transparent");
    if(pNode != null)
    {
      setTransparent(pNode.getValueAsBoolean(), threshold);
    }
    pNode = thresholdNode.getProperty("thresholdMinValue");
    if(pNode != null)
    {
      if(m_jsfHashMap != null)
      {
        map.put("thresholdMinValue", pNode.getValueAsDouble());
      }
      else
      {
        setMinValue(threshold, pNode.getValueAsDouble());
      }
    }
    pNode = thresholdNode.getProperty("thresholdMaxValue");
    if(pNode != null)
    {
      if(m_jsfHashMap != null)
      {
        map.put("thresholdMaxValue", pNode.getValueAsDouble());
      }
      else
      {
        setMaxValue(threshold, pNode.getValueAsDouble());
      }
    }}
    catch (ThresholdOutOfRangeException tore)
    {
      String name = "setThresholdXML(ObjectNode thresholdNode, int threshold, boolean allProperties, HashMap map)";
      m_commonGraph.getErrorHandler().log(" threshold is out of range ", getClass().getName(), name);
    }
  }

  @Concealed
  protected void resetStyle()
  {
    try
    {
      // Resetting only clears transparency. Colours and ranges stay as they are.
      for(int i = 0; i < m_pfj.getThresholdCount(); i++)
      {
        setTransparent(false,i);
      }
    }
    catch (ThresholdOutOfRangeException tore)
    {
      m_commonGraph.getErrorHandler().log(" threshold is out of range ", getClass().getName(), "resetStyle()");
    }
  }

  /**
   * Valid indexes are 0 through getThresholdCount() - 1, for example 0 to 2 when the count is 3.
   * Any other index throws.
   */
  private IdentObj _getID(int threshold) throws ThresholdOutOfRangeException
  {
    int bound = m_pfj.getThresholdCount();
    if (threshold < 0 || threshold >= bound)
        throw new ThresholdOutOfRangeException(threshold,bound);
    return m_pfj.getThreshold(threshold);
  }

  private void updateThresholdCount(int index)
  {
    // grow the threshold count only when it is unset or too small for the given index
  	Integer thresholdCount = (Integer)m_pfj.getFromLook2(IdentObj.GLOBAL,Attr.ThresholdCount);
  	
    // Reads the stored count directly, so an unset count is seen as null. The count only grows and
    // is never lowered here.
    if ((thresholdCount == null) || (index >= thresholdCount.intValue()))
        m_pfj.setThresholdCount(index + 1);
  }

}
