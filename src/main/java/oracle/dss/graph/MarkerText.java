package oracle.dss.graph;

import java.util.HashMap;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewFormatCallback;
import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * This class controls the properties of DataText  objects and supports the <CODE>
 * {@link oracle.dss.dataView.managers.ViewFormatCallback ViewFormatCallback}
 *</CODE>  interface.
 * @see oracle.dss.dataView.managers.ViewFormatCallback
  <P>
 *   It keeps a separate {@link oracle.dss.dataView.managers.ViewFormat ViewFormat}
 * for the X1, Y1, Y2, Z and stock volume values of the data text.
 * @see oracle.dss.dataView.managers.ViewFormat
 */
public class MarkerText extends BaseText implements ViewFormatCallback
{
  @Concealed
  protected static final String ViewFormat_Name = "ViewFormat";
  /**
   * The XML name for the ViewFormat associated with the X1 measure.
   */
  @Concealed
  public static final String X1ViewFormat_Name = "X1ViewFormat";
  /**
   * The XML name for the ViewFormat associated with the Y1 measure.
   */
  @Concealed
  public static final String Y1ViewFormat_Name = "Y1ViewFormat";
  /**
   * The XML name for the ViewFormat associated with the Y2 measure.
   */
  @Concealed
  public static final String Y2ViewFormat_Name = "Y2ViewFormat";
  /**
   * The XML name for the ViewFormat associated with the Z measure.
   */
  @Concealed
  public static final String ZViewFormat_Name = "ZViewFormat";
  /**
   * The XML name for the ViewFormat associated with the stock volume measure.
   */
  @Concealed
  public static final String StockVolumeViewFormat_Name = "StockVolumeViewFormat";

  @Concealed
  protected ViewFormat m_viewFormatX1;
  @Concealed
  protected ViewFormat m_viewFormatY1;
  @Concealed
  protected ViewFormat m_viewFormatY2;
  @Concealed
  protected ViewFormat m_viewFormatZ;
  @Concealed
  protected ViewFormat m_viewFormatStockVolume;

  private final static String m_method_setViewFormat = "setViewFormat(ViewFormat viewFormat)";
  /**
   *  Creates the marker text for the given graph.
   *  @param graph the common graph
   */
  @Concealed
  public MarkerText(CommonGraph graph)
  {
    super(graph);
    // The ident is the data text object shared with m_pfj rather than a new IdentObj, so display
    // changes here act on all data text.
    m_identObj = m_pfj.getDataText();
    init();
  }

  /**
   * Replaces all view formats with new default ones.
   */
  @Concealed
  public void resetToDefault()
  {
    // Replaces all five formats with new instances; references held by callers to the old formats
    // no longer affect this object.
    init();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @Concealed
  public boolean selectObject(int seriesID, int groupID)
  {
    // A negative series or group cannot name a single data text, so nothing is selected.
    if ((seriesID < 0) || (groupID < 0))
    {
      return false;
    }
    IdentObj ident = new IdentObj(m_identObj);
    ident.setSeriesID(seriesID);
    ident.setGroupID(groupID);

    m_pfj.setSelection(ident);
    // Success is judged by reading the selection back, because setSelection may not accept the
    // requested ident.
    if (ident.equals(m_pfj.getSelectionID()))
    {
      return true;
    }

    return false;
  }

  /**
   *Returns the angle of the data text if the data text placement is
   * {@link #MTP_CUSTOM MTP_CUSTOM}.
   * @return The default angle for  the {\@link  #MTP_CUSTOM MTP_CUSTOM} markerTextPlace parameter.
   */
  public int getMarkerTextAngleDefault()
  {
    return m_pfj.getDataTextAngleDefault();
  }

  /**
   * Sets the angle for the  {\@link  #MTP_CUSTOM MTP_CUSTOM} markerTextPlace parameter.
   *The value for angle must be between zero and 360.
   * @param angle The default angle.
   */
  public void setMarkerTextAngleDefault(int angle)
  {
    // Both bounds are inclusive, so 0 and 360 are accepted; out-of-range values are logged and the
    // angle is left unchanged.
    if (angle < 0 || angle > 360)
    {
      m_commonGraph.getErrorHandler().log(
        "invalid value for MarkerTextAngleDefault",getClass().getName(),
          "setMarkerTextAngleDefault(int angle)");//NLS-HARDCODESTRING
      return;
    }

    m_pfj.setDataTextAngleDefault(angle);
  }

  /**
   *  Returns the data text placement on the {@link Graph Graph} object.
   * @return The data text placement,
   * which can have the following values : {\@link  #MTP_CUSTOM MTP_CUSTOM} ,
   *{\@link  #MTP_OUTSIDE_MAX MTP_OUTSIDE_MAX} , {\@link  #MTP_INSIDE_MAX MTP_INSIDE_MAX} , {\@link  #MTP_ON_MAXEDGE MTP_ON_MAXEDGE} , {\@link
   * #MTP_CENTER MTP_CENTER} , {\@link  #MTP_INSIDE_MIN MTP_INSIDE_MIN} , {\@link  #MTP_UNDER_MARKER MTP_UNDER_MARKER} ,{\@link  #MTP_LEFT MTP_LEFT} ,
   *  or {\@link oracle.dss.graph.MarkerText#MTP_RIGHT MTP_RIGHT} .
   */
  public int getMarkerTextPlace()
  {
    return m_pfj.getDataTextPosition();
  }

  /**
   * Sets the data text placement.
   *
   * @param place The data text placement, which can have the following
  * values: {\@link  #MTP_CUSTOM MTP_CUSTOM} , {\@link  #MTP_OUTSIDE_MAX MTP_OUTSIDE_MAX} , {\@link  #MTP_INSIDE_MAX MTP_INSIDE_MAX} , {\@link
   * #MTP_ON_MAXEDGE MTP_ON_MAXEDGE} , {\@link  #MTP_CENTER MTP_CENTER} , {\@link  #MTP_INSIDE_MIN MTP_INSIDE_MIN} , {\@link  #MTP_UNDER_MARKER MTP_UNDER_MARKER} ,
  * {\@link  #MTP_LEFT MTP_LEFT} , or {\@link oracle.dss.graph.MarkerText#MTP_RIGHT MTP_RIGHT} .
   */
  public void setMarkerTextPlace(int place)
  {
    // Accepts 0 through 8, the same codes handled by convertMarkerTextPlaceToString.
    if (place >= 0 && place <= 8)
    {
      m_pfj.setDataTextPosition(place);
    }else
    {
      m_commonGraph.getErrorHandler().log(
        "invalid placement","oracle.dss.graph.MarkerText",
        "setMarkerTextPlace(int place)");//NLS-HARDCODESTRING

    }
  }

  /**
   * Returns the distance that the data text should be from the data point
   * representing the data text when the text placement is {@link #MTP_CUSTOM MTP_CUSTOM} .
   * @return The default value for the distance is zero (0).
   */
  public int getMarkerTextRadiusDefault()
  {
     return m_pfj.getDataTextRadiusDefault();
  }


  /**
   * Sets the distance that the data text should be from the data point
   * representing the data text when the data text placement is {\@link  #MTP_CUSTOM MTP_CUSTOM} .
   * The value must be between zero and 100.
   * @param dist The default distance.
   */
  public void setMarkerTextRadiusDefault(int dist)
  {
    // Both bounds are inclusive, so 0 and 100 are accepted.
    if (dist < 0 || dist > 100)
    {
      m_commonGraph.getErrorHandler().log(
        "invalid value for MarkerTextRadiusDefault",getClass().getName(),
          "setMarkerTextRadiusDefault(int dist)");//NLS-HARDCODESTRING
      return;
    }
    m_pfj.setDataTextRadiusDefault(dist);
  }
  /**
   * Returns the ViewFormat for the data item corresponding to the specified value.
   * @param value The data item to be formatted.
   * @return The corresponding ViewFormat object.
   */
  public ViewFormat getViewFormat(int value)
  {
    switch(value)
    {
      case 0:
        return m_viewFormatX1;
      case 1:
        return m_viewFormatY1;
      case 2:
        return m_viewFormatY2;
      case 3:
        return m_viewFormatZ;
      case 4:
        return m_viewFormatStockVolume;
    }
    // Any index outside 0 to 4 yields null, which the get...ViewFormatXML helpers do not guard
    // against when allProperties is true.
    return null;
  }

  /**
   * Sets the ViewFormat for the data item corresponding to the specified value.
   * The data item can be <br> X1, Y1, Y2, Z or Stock Volume.
   * @param viewFormat The ViewFormat object to modify data item formatting.
   * @param value The data item to be formatted.
   *  The possible values are 0 (X1), 1 (Y1), 2 (Y2), 3 (Z) and 4 (stock volume).
   */
  public void setViewFormat(ViewFormat viewFormat, int value)
  {
    // A null format is logged and the current formats are kept.
    if(viewFormat == null){
      m_commonGraph.getErrorHandler().log(
        "invalid ViewFormat",getClass().getName(),
        m_method_setViewFormat);
      return;
    }

    switch(value)
    {
      case 0:
        // A clone is stored and given this object as its callback and the graph as its view, so
        // later edits to the caller's instance do not reach the graph, while edits to the stored
        // copy trigger a recalculation.
        m_viewFormatX1 = (ViewFormat)viewFormat.clone();
        m_viewFormatX1.setViewFormatCallback(this);
        m_viewFormatX1.setView(m_commonGraph);
        break;
      case 1:
        m_viewFormatY1 = (ViewFormat)viewFormat.clone();
        m_viewFormatY1.setViewFormatCallback(this);
        m_viewFormatY1.setView(m_commonGraph);
        break;
      case 2:
        m_viewFormatY2 = (ViewFormat)viewFormat.clone();
        m_viewFormatY2.setViewFormatCallback(this);
        m_viewFormatY2.setView(m_commonGraph);
        break;
      case 3:
        m_viewFormatZ = (ViewFormat)viewFormat.clone();
        m_viewFormatZ.setViewFormatCallback(this);
        m_viewFormatZ.setView(m_commonGraph);
        break;
      case 4:
        m_viewFormatStockVolume = (ViewFormat)viewFormat.clone();
        m_viewFormatStockVolume.setViewFormatCallback(this);
        m_viewFormatStockVolume.setView(m_commonGraph);
        break;
      default:
        // An unknown index changes no format, but the recalculation below still runs.
        m_commonGraph.getErrorHandler().log(
        "invalid value","oracle.dss.graph.MarkerText",
        "setViewFormat(ViewFormat viewFormat, int value)");//NLS-HARDCODESTRING
        break;

    }
    //recalculate datamarkers.
    m_pfj.needRecalc();
  }

  @Concealed
  public void formatChanged(int format, String attr, Object oldValue, Object newValue)
  {
    //any format change requires the data text to be recalculated.
    m_pfj.needRecalc();
  }
  /**
   * {@inheritDoc}
   */
  public boolean isVisible()
  {
    return m_pfj.getDisplay(m_identObj);
  }

  /**
   * {@inheritDoc}
   */
  public void setVisible(boolean yesNo)
  {
      m_pfj.setDisplay(m_identObj, yesNo);
  }

  /**
   * This method supports XML processing for the Graph object.
   */
  @Concealed
  protected String convertMarkerTextPlaceToString(int placement)
  {
    // An unknown code yields an empty name, which the reverse conversion maps to 0.
    String name = "";//NLS-HARDCODESTRING
    switch (placement)
    {
      case 0:
        name = "MTP_CUSTOM";//NLS-HARDCODESTRING
        break;
      case 1:
        name = "MTP_OUTSIDE_MAX";//NLS-HARDCODESTRING
        break;

      case 2:
        name = "MTP_ON_MAXEDGE";//NLS-HARDCODESTRING
        break;

      case 3:
        name = "MTP_INSIDE_MAX";//NLS-HARDCODESTRING
        break;

      case 4:
        name = "MTP_CENTER";//NLS-HARDCODESTRING
        break;

      case 5:
        name = "MTP_INSIDE_MIN";//NLS-HARDCODESTRING
        break;

      case 6:
        name = "MTP_UNDER_MARKER";//NLS-HARDCODESTRING
        break;

      case 7:
        name = "MTP_LEFT";//NLS-HARDCODESTRING
        break;
      case 8:
        name = "MTP_RIGHT";//NLS-HARDCODESTRING
        break;
    }
    return name;
  }

  /**
   * This method supports XML processing for the Graph object.
   */
  @Concealed
  public static int convertMarkerTextPlaceToInt(String placement)
  {
    // Strings that match no name, including an empty one, become 0; a null argument throws.
    int value = 0;

    if (placement.equals("MTP_CUSTOM"))//NLS-HARDCODESTRING
      value = 0;
    else if (placement.equals("MTP_OUTSIDE_MAX"))//NLS-HARDCODESTRING
      value = 1;
    else if (placement.equals("MTP_ON_MAXEDGE"))//NLS-HARDCODESTRING
      value = 2;
    else if (placement.equals("MTP_INSIDE_MAX"))//NLS-HARDCODESTRING
      value = 3;
    else if (placement.equals("MTP_CENTER"))//NLS-HARDCODESTRING
      value = 4;
    else if (placement.equals("MTP_INSIDE_MIN"))//NLS-HARDCODESTRING
      value = 5;
    else if (placement.equals("MTP_UNDER_MARKER"))//NLS-HARDCODESTRING
      value = 6;
    else if (placement.equals("MTP_LEFT"))//NLS-HARDCODESTRING
      value = 7;
    else if (placement.equals("MTP_RIGHT"))//NLS-HARDCODESTRING
      value = 8;

    return value;
  }

  @Concealed
  protected ObjectNode getX1ViewFormatXML(boolean allProperties)
  {
    ObjectNode group = new ObjectNode(X1ViewFormat_Name);
    boolean nodeExists = false;

    if (allProperties || getViewFormat(0) != null)
    {
      // getXML is called twice, once to test and once to add the result.
      if (getViewFormat(0).getXML(allProperties) != null)
      {
        group.addProperty(getViewFormat(0).getXML(allProperties));
        nodeExists = true;
      }
    }

    // The group is returned only when it holds a format, so empty groups are left out of the XML.
    return (nodeExists) ? group : null;
  }


  @Concealed
  protected ObjectNode getY1ViewFormatXML(boolean allProperties)
  {
    ObjectNode group = new ObjectNode(Y1ViewFormat_Name);
    boolean nodeExists = false;

    if (allProperties || getViewFormat(1) != null)
    {
      if (getViewFormat(1).getXML(allProperties) != null)
      {
        group.addProperty(getViewFormat(1).getXML(allProperties));
        nodeExists = true;
      }
    }

    return (nodeExists) ? group : null;
  }


  @Concealed
  protected ObjectNode getZViewFormatXML(boolean allProperties)
  {
    ObjectNode group = new ObjectNode(ZViewFormat_Name);
    boolean nodeExists = false;

    if (allProperties || getViewFormat(3) != null)
    {
      if (getViewFormat(3).getXML(allProperties) != null)
      {
        group.addProperty(getViewFormat(3).getXML(allProperties));
        nodeExists = true;
      }
    }

    return (nodeExists) ? group : null;
  }

  @Concealed
  protected ObjectNode getY2ViewFormatXML(boolean allProperties)
  {
    ObjectNode group = new ObjectNode(Y2ViewFormat_Name);
    boolean nodeExists = false;

    if (allProperties || getViewFormat(2) != null)
    {
      if (getViewFormat(2).getXML(allProperties) != null)
      {
        group.addProperty(getViewFormat(2).getXML(allProperties));
        nodeExists = true;
      }
    }

    return (nodeExists) ? group : null;
  }


  @Concealed
  protected ObjectNode getStockVolumeViewFormatXML(boolean allProperties)
  {
    ObjectNode group = new ObjectNode(StockVolumeViewFormat_Name);
    boolean nodeExists = false;

    if (allProperties || getViewFormat(4) != null)
    {
      if (getViewFormat(4).getXML(allProperties) != null)
      {
        group.addProperty(getViewFormat(4).getXML(allProperties));
        nodeExists = true;
      }
    }

    return (nodeExists) ? group : null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @Concealed
  protected String getComponentName()
  {
    return "MarkerText";//NLS-HARDCODESTRING
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @Concealed
  public boolean getNonstyleXML(boolean allProperties, ObjectNode node)
  {
    boolean nodeExists = super.getNonstyleXML(allProperties, node);

    /* add all the properties specific to this component */
    ObjectNode X1XML = getX1ViewFormatXML(allProperties);

    if (X1XML != null)
    {
      node.addProperty(X1XML);
      nodeExists = true;
    }

    ObjectNode Y1XML = getY1ViewFormatXML(allProperties);

    if (Y1XML != null)
    {
      node.addProperty(Y1XML);
      nodeExists = true;
    }

    ObjectNode Y2XML = getY2ViewFormatXML(allProperties);

    if (Y2XML != null)
    {
      node.addProperty(Y2XML);
      nodeExists = true;
    }

    ObjectNode ZXML = getZViewFormatXML(allProperties);

    if (ZXML != null)
    {
      node.addProperty(ZXML);
      nodeExists = true;
    }

    ObjectNode StockVolumeXML = getStockVolumeViewFormatXML(allProperties);

    if (StockVolumeXML != null)
    {
      node.addProperty(StockVolumeXML);
      nodeExists = true;
    }

    return nodeExists;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  @Concealed
  public boolean getStyleXML(boolean allProperties, ObjectNode node)
  {
    boolean nodeExists = super.getStyleXML(allProperties, node);
    /* add all the properties specific to this component */
    Object val;

    val = m_pfj.getDisplayObj(m_identObj);
    if (val != null)
    {
      nodeExists = true;
      node.addProperty("visible", ((Boolean)val).booleanValue());
    }

    // These three values are read through Attr keys on m_pfj rather than through m_identObj.
    val = m_pfj.getObjProp(Attr.DataTextPosition);
    if (val != null)
    {
      nodeExists = true;
      node.addProperty("markerTextPlace", convertMarkerTextPlaceToString(((Integer)val).intValue()));
    }

    val = m_pfj.getObjProp(Attr.DataTextAngle);
    if (val != null)
    {
      nodeExists = true;
      node.addProperty("markerTextAngleDefault", ((Integer)val).intValue());
    }

    val = m_pfj.getObjProp(Attr.DataTextRadius);
    if (val != null)
    {
      nodeExists = true;
      node.addProperty("markerTextRadiusDefault", ((Integer)val).intValue());
    }

    return nodeExists;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @Concealed
  public void setNonstyleXML(ObjectNode node, String version, int xmlDepth)
  {
    // The version and depth are not passed to the superclass; only the node is.
    super.setNonstyleXML(node);

    ObjectNode x1XML = node.getPropertyValueAsObjectNode(X1ViewFormat_Name, true);
    // A group without an inner ViewFormat node is skipped, and the existing format is kept.
    if (x1XML != null && x1XML.getPropertyValueAsObjectNode(ViewFormat_Name, true) != null)
    {
      if (m_jsfHashMap != null)
      {
        // Each format gets its own nested map, stored under the group name so the JSF values stay
        // separate per measure.
        HashMap<String, Object> jsfHashMap = new HashMap<String, Object>();
        m_jsfHashMap.put(X1ViewFormat_Name, jsfHashMap);
        getViewFormat(0).setXML(x1XML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, xmlDepth, jsfHashMap);
      }
      else
      {
        getViewFormat(0).setXML(x1XML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, xmlDepth);
      }
    }

    ObjectNode y1XML = node.getPropertyValueAsObjectNode(Y1ViewFormat_Name, true);
    if (y1XML != null && y1XML.getPropertyValueAsObjectNode(ViewFormat_Name, true) != null)
    {
      if (m_jsfHashMap != null)
      {
        HashMap<String, Object> jsfHashMap = new HashMap<String, Object>();
        m_jsfHashMap.put(Y1ViewFormat_Name, jsfHashMap);
        getViewFormat(1).setXML(y1XML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, xmlDepth, jsfHashMap);
      }
      else
      {
        getViewFormat(1).setXML(y1XML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, xmlDepth);
      }
    }

    ObjectNode y2XML = node.getPropertyValueAsObjectNode(Y2ViewFormat_Name, true);
    if (y2XML != null && y2XML.getPropertyValueAsObjectNode(ViewFormat_Name, true) != null)
    {
      if (m_jsfHashMap != null)
      {
        HashMap<String, Object> jsfHashMap = new HashMap<String, Object>();
        m_jsfHashMap.put(Y2ViewFormat_Name, jsfHashMap);
        getViewFormat(2).setXML(y2XML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, xmlDepth, jsfHashMap);
      }
      else
      {
        getViewFormat(2).setXML(y2XML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, xmlDepth);
      }
    }

    ObjectNode zXML = node.getPropertyValueAsObjectNode(ZViewFormat_Name, true);
    if (zXML != null && zXML.getPropertyValueAsObjectNode(ViewFormat_Name, true) != null)
    {
      if (m_jsfHashMap != null)
      {
        HashMap<String, Object> jsfHashMap = new HashMap<String, Object>();
        m_jsfHashMap.put(ZViewFormat_Name, jsfHashMap);
        getViewFormat(3).setXML(zXML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, xmlDepth, jsfHashMap);
      }
      else
      {
        getViewFormat(3).setXML(zXML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, xmlDepth);
      }
    }


    ObjectNode stockVolumeXML = node.getPropertyValueAsObjectNode(StockVolumeViewFormat_Name, true);
    if (stockVolumeXML != null && stockVolumeXML.getPropertyValueAsObjectNode(ViewFormat_Name, true) != null)
    {
      if (m_jsfHashMap != null)
      {
        HashMap<String, Object> jsfHashMap = new HashMap<String, Object>();
        m_jsfHashMap.put(StockVolumeViewFormat_Name, jsfHashMap);
        getViewFormat(4).setXML(stockVolumeXML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, xmlDepth, jsfHashMap);
      }
      else
      {
        getViewFormat(4).setXML(stockVolumeXML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, xmlDepth);
      }
    }
  }

    /**
   * {@inheritDoc}
   */
  @Override
  @Concealed
  public void setStyleXML(ObjectNode node)
  {
    super.setStyleXML(node);
    PropertyNode pNode;

    pNode = node.getProperty("visible");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        // "visible" and "rendered" share one key; "rendered" is read after "visible" and wins when
        // both are present.
        m_jsfHashMap.put("rendered", pNode.getValueAsBoolean());
      }
      else
      {
        setVisible(pNode.getValueAsBoolean());
      }
    }
    pNode = node.getProperty("rendered");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("rendered", pNode.getValueAsBoolean());
      }
      else
      {
        setVisible(pNode.getValueAsBoolean());
      }
    }
    pNode = node.getProperty("markerTextPlace");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("markerTextPlace", convertMarkerTextPlaceToInt(pNode.getValueAsString()));
      }
      else
      {
        setMarkerTextPlace(convertMarkerTextPlaceToInt(pNode.getValueAsString()));
      }
    }
    pNode = node.getProperty("markerTextAngleDefault");
      // The angle and radius have no JSF branch and are always applied directly, even when a JSF
      // map is present.
      if (pNode != null)
        setMarkerTextAngleDefault(pNode.getValueAsInteger());

    pNode = node.getProperty("markerTextRadiusDefault");
    if (pNode != null)
      setMarkerTextRadiusDefault(pNode.getValueAsInteger());
  }

  private void init()
  {
    m_viewFormatX1 = new ViewFormat();
    m_viewFormatY1 = new ViewFormat();
    m_viewFormatY2 = new ViewFormat();
    m_viewFormatZ  = new ViewFormat();
    m_viewFormatStockVolume  = new ViewFormat();

    // Every format must report back to this object so that any format change sets the data text
    // for recalculation.
    m_viewFormatX1.setViewFormatCallback(this);
    m_viewFormatY1.setViewFormatCallback(this);
    m_viewFormatY2.setViewFormatCallback(this);
    m_viewFormatZ.setViewFormatCallback(this);
    m_viewFormatStockVolume.setViewFormatCallback(this);

    m_viewFormatX1.setView(m_commonGraph);
    m_viewFormatY1.setView(m_commonGraph);
    m_viewFormatY2.setView(m_commonGraph);
    m_viewFormatZ.setView(m_commonGraph);
    m_viewFormatStockVolume.setView(m_commonGraph);
  }
  @Override
  @Concealed
  protected void resetStyle()
  {
    setVisible(true);
    // Placement 4 is the code that convertMarkerTextPlaceToString names MTP_CENTER.
    setMarkerTextPlace(4);
    setMarkerTextAngleDefault(0);
    setMarkerTextRadiusDefault(0);

    // The settings here are applied before the superclass reset runs.
    super.resetStyle();
  }
}
