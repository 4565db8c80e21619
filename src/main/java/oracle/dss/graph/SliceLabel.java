/*
 * Exposes the label settings of one graph element, identified by the IdentObj from
 * m_pfj.getPieSliceLabel(). The text type, rotation and visibility accessors pass this identifier
 * to m_pfj. Each label owns a ViewFormat. Whenever one is created or replaced, this object is
 * registered as its callback and the graph as its view, so formatChanged can flag m_pfj for
 * recalculation. The XML methods convert text type, rotation and visibility between integer codes
 * and names such as LD_VALUE or TR_HORIZ. When m_jsfHashMap is set, some of these values are
 * recorded in that map instead of being applied.
 */
package oracle.dss.graph;

import java.util.HashMap;

import oracle.dss.dataView.DataviewFontAttribute;
import oracle.dss.dataView.FontAttribute;
import oracle.dss.dataView.managers.Formattable;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewFormatCallback;
import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

public class SliceLabel
  extends BaseText
  implements Visible, FontAttribute, Formattable, ViewFormatCallback, DataviewFontAttribute
{
  @Concealed
  protected ViewFormat   m_viewFormat;

  /**
   * Method signature written to the error log when setViewFormat rejects a null argument.
   */
  private static final String m_method_setViewFormat = "setViewFormat(ViewFormat viewFormat)";


  @Concealed
  public SliceLabel(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getPieSliceLabel();

    m_viewFormat = new ViewFormat();
    // The callback routes every format change to formatChanged, which marks m_pfj for
    // recalculation.
    m_viewFormat.setViewFormatCallback(this);
    m_viewFormat.setView(m_commonGraph);
  }

  @Concealed
  public void resetToDefault()
  {
    // Discards the current format settings by building a fresh ViewFormat wired the same way as in
    // the constructor; unlike setViewFormat, it does not call needRecalc.
    m_viewFormat = new ViewFormat();
    m_viewFormat.setViewFormatCallback(this);
    m_viewFormat.setView(m_commonGraph);
  }

  @Override
  public boolean selectObject(int series, int group)
  {
    // A negative series or group selects nothing and returns false without touching the current
    // selection.
    if (series >= 0 && group >= 0)
    {
      IdentObj identObj = new IdentObj(m_identObj);
      // funnel graphs (type 100) select by group only
      if(m_commonGraph.getGraphType() != 100)
      {
        identObj.setSeriesID(series);
      }
      identObj.setGroupID(group);
      m_pfj.setSelection(identObj);

      // Returns true only if m_pfj kept the requested selection, checked by comparing its
      // selection ID with the one just set.
      if (identObj.equals(m_pfj.getSelectionID()))
        return true;
    }

    return false;
  }

  public int getTextType()
  {
    return m_pfj.getPieLabelDisplay();
  }

  public void setTextType(int textType)
  {
    // Accepts codes 0 to 4, the range convertTextTypeToInt yields for LD_VALUE through
    // LD_TEXT_VALUE; any other value, including the -1 that method returns for an unknown name, is
    // logged and ignored.
    if (textType >= 0 && textType <= 4)
      m_pfj.setPieLabelDisplay(textType);
    else
      m_commonGraph.getErrorHandler().log("invalid text type", "oracle.dss.graph.SliceLabel", "setTextType(int i)");
  }

  public int getTextRotation()
  {
    return m_pfj.getTextRotation(m_identObj);
  }
  public void setTextRotation(int rotate)
  {
    // Funnel labels take any angle; other labels take only 0, 90 or 270, so 45 is logged and the
    // old rotation stays.
    if(m_pfj.isFunnel())
    {
      m_pfj.setTextRotation(m_identObj, rotate);
    }
    else
    {
      if (rotate != 0 &&
          rotate != 90 &&
          rotate != 270
         )
      {
        m_commonGraph.getErrorHandler().log("invalid value for TextRotation", getClass().getName(), "setTextRotation(int rotate)");
      }
      else
      {
        m_pfj.setTextRotation(m_identObj, rotate);
      }
    }
  }

  /**
   * Gets the {@link ViewFormat} object of this component.
   *
   * @return see description
   * @see ViewFormat
   */
  @Override
  public ViewFormat getViewFormat()
  {
    return m_viewFormat;
  }

  /**
   * Sets the {@link ViewFormat} object of this component. A copy of the given object is stored.
   *
   * @param viewFormat see description
   * @see ViewFormat
   */
  @Override
  public void setViewFormat(ViewFormat viewFormat)
  {
    if (viewFormat == null)
    {
      m_commonGraph.getErrorHandler().log("invalid ViewFormat", getClass().getName(), m_method_setViewFormat);
      return;
    }

    // The clone gets this label as callback and this graph as view, and needRecalc then flags
    // m_pfj to recalculate with the new format.
    m_viewFormat = (ViewFormat)viewFormat.clone();
    m_viewFormat.setViewFormatCallback(this);
    m_viewFormat.setView(m_commonGraph);
    m_pfj.needRecalc();
  }

  @Concealed
  public void formatChanged(int attributeId, String attributeName, Object oldValue, Object newValue)
  {
    m_pfj.needRecalc();
  }

  @Override
  public boolean isVisible()
  {
    return m_pfj.getDisplay(m_identObj);
  }

  @Override
  public void setVisible(boolean yesNo)
  {
    m_pfj.setDisplay(m_identObj, yesNo);
  }

  @Concealed
  @Override
  protected String getComponentName()
  {
    return "SliceLabel";
  }

  @Concealed
  protected void setObjectId(IdentObj id)
  {
    m_identObj = id;
  }

  @Concealed
  @Override
  public boolean getNonstyleXML(boolean allProperties, ObjectNode node)
  {
    // Starts from what the base class wrote and adds the ViewFormat node only when getXML returns
    // one; the result tells the caller whether anything was written.
    boolean nodeExists = super.getNonstyleXML(allProperties, node);
    ObjectNode viewFormatXMl = getViewFormat().getXML(allProperties);
    if (viewFormatXMl != null)
    {
      node.addProperty(viewFormatXMl);
      nodeExists = true;
    }
    return nodeExists;
  }

  @Concealed
  @Override
  public boolean getStyleXML(boolean allProperties, ObjectNode node)
  {
    boolean nodeExists = super.getStyleXML(allProperties, node);

    Object val = null;
    // Graph type 100 keeps its text type under FunnelLabelDisplay instead of PieLabelDisplay. A
    // stored code outside 0 to 4 writes no textType but still sets nodeExists.
    if (m_commonGraph.getGraphType() == 100)
    {
      val = m_pfj.getObjProp(Attr.FunnelLabelDisplay);
    }
    else
    {
      val = m_pfj.getObjProp(Attr.PieLabelDisplay);
    }
    if (val != null)
    {
      int tmp = ((Integer)val).intValue();
      if (tmp == 0)
      {
        node.addProperty("textType","LD_VALUE");
      }
      else if (tmp == 1)
      {
        node.addProperty("textType","LD_PERCENT");
      }
      else if (tmp == 2)
      {
        node.addProperty("textType","LD_TEXT");
      }
      else if (tmp == 3)
      {
        node.addProperty("textType","LD_TEXT_PERCENT");
      }
      else if (tmp == 4)
      {
        node.addProperty("textType","LD_TEXT_VALUE");
      }
      nodeExists = true;
    }

    val = m_pfj.getDisplayObj(m_identObj);
    if (val != null)
    {
      node.addProperty("visible", ((Boolean)val).booleanValue());
      nodeExists = true;
    }

    // Angles 0, 90 and 270 become named constants. Any other angle is written as a plain number
    // for funnels (45 becomes textRotation 45) and is dropped otherwise, though nodeExists is
    // still set.
    val = m_pfj.getTextRotationObj(m_identObj);
    if (val != null)
    {
      int tmp = ((Integer)val).intValue();
      if (tmp == 0)
      {
        node.addProperty("textRotation", "TR_HORIZ");
      }
      else if (tmp == 90)
      {
        node.addProperty("textRotation", "TR_HORIZ_ROTATE_90");
      }
      else if (tmp == 270)
      {
        node.addProperty("textRotation", "TR_HORIZ_ROTATE_270");
      }
      else
      {
        if(m_pfj.isFunnel())
        {
          node.addProperty("textRotation", tmp);
        }
      }
      nodeExists = true;
    }

    return nodeExists;
  }

  @Concealed
  @Override
  public void setNonstyleXML(ObjectNode node, String version, int reset)
  {
    super.setNonstyleXML(node);
    // The base class receives only the node; version and reset go to the ViewFormat. When
    // m_jsfHashMap is set, a new map stored there under the key ViewFormat is also passed to the
    // ViewFormat's setXML.
    ObjectNode viewFormat = node.getPropertyValueAsObjectNode("ViewFormat", true);
    if(viewFormat != null)
    {
      if(m_jsfHashMap != null)
      {
        HashMap map = new HashMap();
        m_jsfHashMap.put("ViewFormat",map);
        getViewFormat().setXML(viewFormat, version, reset, map);
      }
      else
      {
        getViewFormat().setXML(viewFormat, version, reset);
      }
    }
  }

  @Concealed
  @Override
  public void setStyleXML(ObjectNode node)
  {
    super.setStyleXML(node);
    PropertyNode pNode = node.getProperty("textType");
    if (pNode != null)
    {
      if(m_jsfHashMap != null)
      {
        // With m_jsfHashMap set, the code is only recorded, not checked or applied, so an unknown
        // name is stored as -1.
        m_jsfHashMap.put("textType", SliceLabel.convertTextTypeToInt(pNode.getValueAsString()));
      }
      else
      {
        setTextType(SliceLabel.convertTextTypeToInt(pNode.getValueAsString()));
      }
    }

    pNode = node.getProperty("textRotation");
    if (pNode != null)
    {
      String tmp = pNode.getValueAsString();
      // Rotation is applied directly even when m_jsfHashMap is set. Named values go through
      // setTextRotation's checks, while a plain number is parsed only for funnels and is silently
      // ignored otherwise.
      if (tmp.equals("TR_HORIZ"))
      {
        setTextRotation(0);
      }
      else if (tmp.equals("TR_HORIZ_ROTATE_90"))
      {
        setTextRotation(90);
      }
      else if (tmp.equals("TR_HORIZ_ROTATE_270"))
      {
        setTextRotation(270);
      }
      else if(m_pfj.isFunnel())
      {
        try
        {
        int angle = Integer.parseInt(tmp);
        setTextRotation(angle);
        }catch(NumberFormatException ne)
        {
          m_commonGraph.getErrorHandler().log("invalid value for TextRotation", getClass().getName(), "setTextRotation(int rotate)");
        }
      }
    }

    // The visible and rendered properties feed the same setting; when both are present, rendered
    // is read last and wins, both in the map and on the label.
    pNode = node.getProperty("visible");
    if (pNode != null)
    {
      if(m_jsfHashMap != null)
      {
        m_jsfHashMap.put("rendered",pNode.getValueAsBoolean());
      }
      else
      {
        setVisible(pNode.getValueAsBoolean());
      }
    }

    pNode = node.getProperty("rendered");
    if (pNode != null)
    {
      if(m_jsfHashMap != null)
      {
        m_jsfHashMap.put("rendered",pNode.getValueAsBoolean());
      }
      else
      {
        setVisible(pNode.getValueAsBoolean());
      }
    }
  }

  @Concealed
  public static int convertTextTypeToInt(String string)
  {
    // Expects a non-null name. Matching is exact and case-sensitive, and any other name gives -1,
    // which setTextType rejects.
    if(string.equals("LD_VALUE"))return 0;
    if(string.equals("LD_PERCENT"))return 1;
    if(string.equals("LD_TEXT"))return 2;
    if(string.equals("LD_TEXT_PERCENT"))return 3;
    if(string.equals("LD_TEXT_VALUE"))return 4;
    return -1;
  }

  @Concealed
  @Override
  protected void resetStyle()
  {
    // Restores hidden, horizontal and code 2 (LD_TEXT) before the base reset runs; rotation 0
    // passes the check for every graph type.
    setVisible(false);
    setTextRotation(0);
    setTextType(2);
    super.resetStyle();
  }
}
