/*
 * Converts a dataview's settings to and from XML property nodes, reading and writing them through
 * the wrapped DataviewAttributes. The constructor snapshots default values into the d_ fields.
 * getObjectNode compares the dataview's current values against that snapshot and writes only the
 * differences, or everything when allProperties is true. setXML applies properties found in a node
 * back onto the dataview, and resetDataviewXML restores the snapshot. Label types are kept for the
 * column, row and page edges at indices 0, 1 and 2, and four private converters translate them
 * between the dataview's names and XML constant strings.
 */
package oracle.dss.dataView;

import java.util.HashMap;
import java.util.Hashtable;

import oracle.dss.presutil.CommonViewXML;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

@Concealed
public class DataviewXML extends CommonViewXML
{
  @Concealed
  public final static String a_drillingEnabled = "drillingEnabled";
  @Concealed
  public final static String a_pagingControlVisible = "pagingControlVisible";
  @Concealed
  public final static String a_pagingControlPosition = "pagingControlPosition";
  @Concealed
  public final static String a_htmlPagingControlWidth = "htmlPagingControlWidth";
  @Concealed
  public final static String a_htmlPagingControlAutosubmit = "htmlPagingControlAutosubmit";
  @Concealed
  public final static String left = "LEFT";   // viewTitleHorizontalAlignment or cellHorizontalAlignment
  @Concealed
  public final static String center = "CENTER";  // viewTitleHorizontalAlignment or cellHorizontalAlignment
  @Concealed
  public final static String right = "RIGHT";  // viewTitleHorizontalAlignment or cellHorizontalAlignment
  @Concealed
  public final static String leading = "LEADING";  // cellHorizontalAlignment only

  /**
   * XML property names for the label types; each is read and written together with index 0
   * (column), 1 (row) or 2 (page), matching its prefix.
   */
  private final static String a_columnLayerMetadataLabelType = "columnLayerMetadataLabelType";
  private final static String a_rowLayerMetadataLabelType = "rowLayerMetadataLabelType";
  private final static String a_pageLayerMetadataLabelType = "pageLayerMetadataLabelType";
  private final static String a_columnMemberMetadataLabelType = "columnMemberMetadataLabelType";
  private final static String a_rowMemberMetadataLabelType = "rowMemberMetadataLabelType";
  private final static String a_pageMemberMetadataLabelType = "pageMemberMetadataLabelType";

  /**
   * XML values for layer label types; the layer converters below translate them to and from the
   * dataview's own names, with LAYER_METADATA_LONGLABEL as the fallback when writing.
   */
  private final static String layer_metadata_longlabel = "LAYER_METADATA_LONGLABEL";
  private final static String layer_metadata_mediumlabel = "LAYER_METADATA_MEDIUMLABEL";
  private final static String layer_metadata_shortlabel = "LAYER_METADATA_SHORTLABEL";
  private final static String layer_metadata_name = "LAYER_METADATA_NAME";
  /**
   * XML values for member label types, using the same scheme, with METADATA_LONGLABEL as the
   * fallback when writing.
   */
  private final static String metadata_longlabel = "METADATA_LONGLABEL";
  private final static String metadata_mediumlabel = "METADATA_MEDIUMLABEL";
  private final static String metadata_shortlabel = "METADATA_SHORTLABEL";
  private final static String metadata_value = "METADATA_VALUE";

  /**
   * Default snapshot filled by initDefaults; getObjectNode treats a current value equal to it as
   * unchanged, and resetDataviewXML writes it back to the dataview.
   */
  protected String d_name;
  protected String d_localName;
  protected String d_description;

  protected boolean d_drillingEnabled;

  protected boolean d_pagingControlVisible;
  protected int d_pagingControlPosition;
  protected int d_htmlPagingControlWidth;
  protected boolean d_htmlPagingControlAutosubmit;

  /**
   * Three entries each, indexed 0 for column, 1 for row and 2 for page, as read in getObjectNode
   * and written back in resetDataviewXML.
   */
  protected String[] d_layerMetadataLabelTypes;
  protected String[] d_memberMetadataLabelTypes;

  @Concealed
  protected Hashtable m_context;

  /**
   * Fills the snapshot. Every value comes from a static DataviewDefaultValues getter except
   * drilling, which is read from the passed instance, so the snapshot holds defaults rather than
   * the dataview's current state.
   */
  protected void initDefaults(DataviewDefaultValues defaults)
  {
    d_name                      = DataviewDefaultValues.getName();
    d_localName                 = DataviewDefaultValues.getLocalName();
    d_description               = DataviewDefaultValues.getDescription();
    d_drillingEnabled           = defaults.isDrillingEnabled();
    d_pagingControlVisible      = DataviewDefaultValues.isPagingControlVisible();
    d_pagingControlPosition     = DataviewDefaultValues.getPagingControlPosition();
    d_htmlPagingControlWidth    = DataviewDefaultValues.getHTMLPagingControlWidth();
    d_htmlPagingControlAutosubmit = DataviewDefaultValues.isHTMLPagingControlAutosubmit();

    d_layerMetadataLabelTypes = new String[3];
    d_memberMetadataLabelTypes = new String[3];
    // The bound 3 matches the column, row and page indices used by every label-type read and write
    // in this class.
    for (int i=0; i<3; i++)
    {
      d_layerMetadataLabelTypes[i] = DataviewDefaultValues.getLayerMetadataLabelType(i);
      d_memberMetadataLabelTypes[i] = DataviewDefaultValues.getMemberMetadataLabelType(i);
    }
  }

  private DataviewAttributes _dataview;

  @Concealed
  public DataviewXML(DataviewAttributes dataview)
  {
    _dataview = dataview;
    // Takes the snapshot at construction so that later diffs and resets compare against defaults;
    // initDefaults does not read _dataview.
    initDefaults(new DataviewDefaultValues());
  }

  @Concealed
  public void setContext(Hashtable context)
  {
    m_context = context;
  }

  /**
   * Runs setXML(ObjectNode) with the map installed, so the drilling and paging-visibility values
   * are collected into the map instead of being applied to the dataview. The finally block clears
   * the map even if parsing throws, so a later plain setXML call writes to the dataview again.
   */
  @Concealed
  public void setXML(ObjectNode node, HashMap map)
  {
    m_jsfHashMap = map;

    try {
      setXML(node);
    }
    finally {
      m_jsfHashMap = null;
    }
  }


  /**
   * Applies each property present in the node, starting with the style properties; a property that
   * is absent leaves the matching dataview setting unchanged.
   */
  @Concealed
  public void setXML(ObjectNode node)
  {
    PropertyNode pNode;

    setStyleXML(node);

    pNode = node.getProperty(a_drillingEnabled);
    if (null != pNode)
    {
      boolean val = pNode.getValueAsBoolean();

      // While setXML(node, map) is running, the value is stored in the map under its property
      // name; otherwise it goes straight to the dataview. Only this property and paging visibility
      // take that route.
      if (null != m_jsfHashMap)
        m_jsfHashMap.put(a_drillingEnabled, Boolean.valueOf(val));
      else
        _dataview.setDrillingEnabled(val);
    }

    pNode = node.getProperty(a_pagingControlVisible);
    if (null != pNode)
    {
      boolean val = pNode.getValueAsBoolean();

      if (null != m_jsfHashMap)
        m_jsfHashMap.put(a_pagingControlVisible, Boolean.valueOf(val));
      else
        _dataview.setPagingControlVisible(val);
    }

    pNode = node.getProperty(a_pagingControlPosition);
    if (null != pNode)
    {
      String tmp = pNode.getValueAsString();

      // Only the two known strings are accepted, giving positions 0 and 1; any other string leaves
      // the position as it was.
      if (tmp.equals("PAGING_CONTROL_ABOVE_TITLES"))
      {
        _dataview.setPagingControlPosition(0);
      }
      else if (tmp.equals("PAGING_CONTROL_BELOW_TITLES"))
      {
        _dataview.setPagingControlPosition(1);
      }
    }

    pNode = node.getProperty(a_htmlPagingControlAutosubmit);
    if (null != pNode)
    {
      _dataview.setHTMLPagingControlAutosubmit(pNode.getValueAsBoolean());
    }

    pNode = node.getProperty(a_htmlPagingControlWidth);
    if (null != pNode)
    {
      _dataview.setHTMLPagingControlWidth(pNode.getValueAsInteger());
    }

    // An unrecognised label-type string is not skipped but decodes to the long label type, e.g.
    // "FOO" sets the column layer type to "layerLabel".
    pNode = node.getProperty(a_columnLayerMetadataLabelType);
    if (null != pNode)
    {
      _dataview.setLayerMetadataLabelType(0,
                 _convertStringToLayerMetadataLabelType(pNode.getValueAsString()));
    }
    pNode = node.getProperty(a_rowLayerMetadataLabelType);
    if (null != pNode)
    {
      _dataview.setLayerMetadataLabelType(1, 
                 _convertStringToLayerMetadataLabelType(pNode.getValueAsString()));
    }
    pNode = node.getProperty(a_pageLayerMetadataLabelType);
    if (null != pNode)
    {
      _dataview.setLayerMetadataLabelType(2, 
                 _convertStringToLayerMetadataLabelType(pNode.getValueAsString()));
    }
    pNode = node.getProperty(a_columnMemberMetadataLabelType);
    if (null != pNode)
    {
      _dataview.setMemberMetadataLabelType(0,
                 _convertStringToMemberMetadataLabelType(pNode.getValueAsString()));
    }
    pNode = node.getProperty(a_rowMemberMetadataLabelType);
    if (null != pNode)
    {
      _dataview.setMemberMetadataLabelType(1,
                 _convertStringToMemberMetadataLabelType(pNode.getValueAsString()));
    }
    pNode = node.getProperty(a_pageMemberMetadataLabelType);
    if (null != pNode)
    {
      _dataview.setMemberMetadataLabelType(2,
                 _convertStringToMemberMetadataLabelType(pNode.getValueAsString()));
    }

  }

  /**
   * Writes each property whose current value differs from the snapshot, or every property when
   * allProperties is true. Returns the node if anything was written and null otherwise, so the
   * caller can tell that nothing differs from the defaults.
   */
  @Concealed
  public ObjectNode getObjectNode(ObjectNode node, boolean allProperties)
  {
    // The changed flag starts from the style result, so a node in which only the name changed is
    // still returned.
    boolean nodeExists = getStyleXML(allProperties, node);

    if (allProperties || _dataview.isDrillingEnabled() != d_drillingEnabled)
    {
      node.addProperty(a_drillingEnabled,
                            _dataview.isDrillingEnabled());
      nodeExists = true;
    }

    if (allProperties || d_pagingControlVisible != _dataview.isPagingControlVisible())
    {
      node.addProperty(a_pagingControlVisible,
                                    _dataview.isPagingControlVisible());
      nodeExists = true;
    }

    if (allProperties || _dataview.getPagingControlPosition() != d_pagingControlPosition)
    {
      int tmp = _dataview.getPagingControlPosition();
      // Position 0 is written as PAGING_CONTROL_ABOVE_TITLES and 1 as PAGING_CONTROL_BELOW_TITLES,
      // the inverse of the mapping in setXML.
      if (tmp == 0)
        node.addProperty(a_pagingControlPosition, "PAGING_CONTROL_ABOVE_TITLES");
      else if (tmp == 1)
        node.addProperty(a_pagingControlPosition, "PAGING_CONTROL_BELOW_TITLES");
      nodeExists = true;
    }

    if (allProperties || d_htmlPagingControlAutosubmit != _dataview.isHTMLPagingControlAutosubmit())
    {
      node.addProperty(a_htmlPagingControlAutosubmit,
                              _dataview.isHTMLPagingControlAutosubmit());
      nodeExists = true;
    }

    if (allProperties || d_htmlPagingControlWidth != _dataview.getHTMLPagingControlWidth())
    {
      node.addProperty(a_htmlPagingControlWidth,
                              _dataview.getHTMLPagingControlWidth());
      nodeExists = true;
    }

    String type = _dataview.getLayerMetadataLabelType(0);
    // Calls equals on the dataview's value, so that value must not be null. For example, a column
    // layer type of "dimShortName" that differs from the default is written as
    // LAYER_METADATA_SHORTLABEL.
    if (allProperties || !type.equals(d_layerMetadataLabelTypes[0]))
    {
      node.addProperty(a_columnLayerMetadataLabelType, _convertLayerMetadataLabelTypeToString(type));
      nodeExists = true;
    }
    type = _dataview.getLayerMetadataLabelType(1);
    if (allProperties || !type.equals(d_layerMetadataLabelTypes[1]))
    {
      node.addProperty(a_rowLayerMetadataLabelType, _convertLayerMetadataLabelTypeToString(type));
      nodeExists = true;
    }
    type = _dataview.getLayerMetadataLabelType(2);
    if (allProperties || !type.equals(d_layerMetadataLabelTypes[2]))
    {
      node.addProperty(a_pageLayerMetadataLabelType, _convertLayerMetadataLabelTypeToString(type));
      nodeExists = true;
    }
    type = _dataview.getMemberMetadataLabelType(0);
    if (allProperties || !type.equals(d_memberMetadataLabelTypes[0]))
    {
      node.addProperty(a_columnMemberMetadataLabelType, _convertMemberMetadataLabelTypeToString(type));
      nodeExists = true;
    }
    type = _dataview.getMemberMetadataLabelType(1);
    if (allProperties || !type.equals(d_memberMetadataLabelTypes[1]))
    {
      node.addProperty(a_rowMemberMetadataLabelType, _convertMemberMetadataLabelTypeToString(type));
      nodeExists = true;
    }
    type = _dataview.getMemberMetadataLabelType(2);
    if (allProperties || !type.equals(d_memberMetadataLabelTypes[2]))
    {
      node.addProperty(a_pageMemberMetadataLabelType, _convertMemberMetadataLabelTypeToString(type));
      nodeExists = true;
    }

    if (nodeExists)
      return node;
    else
      return null;
  }

  /**
   * Pushes the whole snapshot back onto the dataview, style values first, undoing every change
   * made since construction.
   */
  @Concealed
  public void resetDataviewXML()
  {
    resetStyleDataviewXML();

    _dataview.setDrillingEnabled(d_drillingEnabled);

    _dataview.setPagingControlVisible(d_pagingControlVisible);
    _dataview.setPagingControlPosition(d_pagingControlPosition);

    _dataview.setHTMLPagingControlAutosubmit(d_htmlPagingControlAutosubmit);
    _dataview.setHTMLPagingControlWidth(d_htmlPagingControlWidth);

    for (int i=0; i<3; i++)
    {
      _dataview.setLayerMetadataLabelType(i, d_layerMetadataLabelTypes[i]);
      _dataview.setMemberMetadataLabelType(i, d_memberMetadataLabelTypes[i]);
    }
  }

  /**
   * Copies name, localName and description from the node when they are present; unlike drilling,
   * these are always applied to the dataview, even while a map is installed.
   */
  @Concealed
  public void setStyleXML(ObjectNode node)
  {
    PropertyNode pNode;

    pNode = node.getProperty("name");
    if (null != pNode)
      _dataview.setName(pNode.getValueAsString());

    pNode = node.getProperty("localName");
    if (null != pNode)
      _dataview.setLocalName(pNode.getValueAsString());

    pNode = node.getProperty("description");
    if (null != pNode)
      _dataview.setDescription(pNode.getValueAsString());
  }

  /**
   * Returns true when at least one of name, localName or description was written, which
   * getObjectNode uses as its starting changed flag.
   */
  @Concealed
  public boolean getStyleXML(boolean allProperties, ObjectNode node)
  {
    boolean styleOverridden = false;
    if (allProperties || !d_name.equals(_dataview.getName()))
    {
      node.addProperty("name", _dataview.getName());
      styleOverridden = true;
    }

    if (allProperties || !d_localName.equals(_dataview.getLocalName()))
    {
      node.addProperty("localName", _dataview.getLocalName());
      styleOverridden = true;
    }

    if (allProperties || !d_description.equals(_dataview.getDescription()))
    {
      node.addProperty("description", _dataview.getDescription());
      styleOverridden = true;
    }

    return styleOverridden;
  }

  @Concealed
  public void resetStyleDataviewXML()
  {
    _dataview.setName(d_name);
    _dataview.setLocalName(d_localName);
    _dataview.setDescription(d_description);
  }

  /**
   * Maps dimShortName, dimMediumName and layerName to their XML strings; any other value,
   * including layerLabel, becomes LAYER_METADATA_LONGLABEL.
   */
  private String _convertLayerMetadataLabelTypeToString(String type)
  {
    if (type.equals("dimShortName"))
    {
      return layer_metadata_shortlabel;
    }
    else if (type.equals("dimMediumName"))
    {
      return layer_metadata_mediumlabel;
    }
    else if (type.equals("layerName"))
    {
      return layer_metadata_name;
    }

    return layer_metadata_longlabel;
  }

  /**
   * The inverse of the method above. LAYER_METADATA_LONGLABEL and any unknown string both decode
   * to layerLabel, so writing layerLabel and reading it back gives layerLabel again.
   */
  private String _convertStringToLayerMetadataLabelType(String xmlString)
  {
    if (xmlString.equals(layer_metadata_shortlabel))
    {
      return "dimShortName";
    }
    else if (xmlString.equals(layer_metadata_mediumlabel))
    {
      return "dimMediumName";
    }
    else if (xmlString.equals(layer_metadata_name))
    {
      return "layerName";
    }

    return "layerLabel";
  }

  /**
   * Uses the same scheme for member labels: shortName, mediumName and value map to their
   * constants, and anything else, such as label, becomes METADATA_LONGLABEL.
   */
  private String _convertMemberMetadataLabelTypeToString(String type)
  {
    if (type.equals("shortName"))
    {
      return metadata_shortlabel;
    }
    else if (type.equals("mediumName"))
    {
      return metadata_mediumlabel;
    }
    else if (type.equals("value"))
    {
      return metadata_value;
    }

    return metadata_longlabel;
  }

  /**
   * METADATA_LONGLABEL and any unknown string both decode to label, e.g. "METADATA_VALUE" gives
   * "value" but "VALUE" gives "label".
   */
  private String _convertStringToMemberMetadataLabelType(String xmlString)
  {
    if (xmlString.equals(metadata_shortlabel))
    {
      return "shortName";
    }
    else if (xmlString.equals(metadata_mediumlabel))
    {
      return "mediumName";
    }
    else if (xmlString.equals(metadata_value))
    {
      return "value";
    }

    return "label";
  }

  /**
   * Non-null only while setXML(node, map) is running; setXML(node) checks it to decide whether the
   * drilling and paging-visibility values go to the map or to the dataview.
   */
  private HashMap m_jsfHashMap = null;
}
