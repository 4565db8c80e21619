package oracle.dss.graph;

import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * A Slice is a slice of a pie or funnel graph.
 */
public class Slice extends BaseDataComponent
{
  @Concealed
  public Slice(CommonGraph gc, IdentObj ident)
  {
    super(gc, ident);

  }

  // Get/set methods

  /**
   ************************************************************************
   * Return a value indicating where on a pie slice a data value is displayed.
   *
   * @return labelPosition Label position of the pie slice. One of the following symbolic
   * constants is returned to indicate the label position: <B>LP_NO_LABELS</B>,
   * <B>LP_OUTSIDE_WITH_FEELER</B>, <B>LP_OUTSIDE_WITHOUT_FEELER</B>,
   * <B>LP_INSIDE</B>, <B>LP_OUTSIDE_FEELER_IF_NEEDED</B>.
   * @see #setLabelPosition
   ************************************************************************
   */
  public int getLabelPosition()
  {
    // graph type 100 is the funnel graph
    if (m_commonGraph.getGraphType() == 100)
      return m_pfj.getFunnelTextDisplay();
    else
      return m_pfj.getPieFeelerTextDisplay();
  }

  /**
   ************************************************************************
   * Specify label position of pie slices.
   *
   * @param position Label position of the pie slice. One of the following symbolic
   * constants can be used to indicate the label position: <B>LP_NO_LABELS</B>,
   * <B>LP_OUTSIDE_WITH_FEELER</B>, <B>LP_OUTSIDE_WITHOUT_FEELER</B>,
   * <B>LP_INSIDE</B>, <B>LP_OUTSIDE_FEELER_IF_NEEDED</B>.
   * @see #getLabelPosition
   ************************************************************************
   */
  public void setLabelPosition(int position)
  {
    // Only positions 0 through 4 are accepted, and a funnel graph has no position 4. Anything else
    // is logged and ignored.
    if (position < 0 || position > 4 || (position == 4 && m_commonGraph.getGraphType() == 100))
    {
      m_commonGraph.getErrorHandler().log("invalid label position", "oracle.dss.graph.Slice", "setLabelPosition(int position)");
      return;
    }

    // Position 0 hides the slice label and leaves the stored feeler display unchanged.
    if (position == 0) // For 0, set labelVisible to false, display text not displayed
    {
      m_commonGraph.getSliceLabel().setVisible(false);
    }
    else
    {
      // Make sure the slice label is set to be visible
      if (!m_commonGraph.getSliceLabel().isVisible())
        m_commonGraph.getSliceLabel().setVisible(true);

      // The value is written to the funnel setting for funnel graphs, as getLabelPosition reads it.
      // graph type 100 is the funnel graph
      if (m_commonGraph.getGraphType() == 100)
        m_pfj.setFunnelTextDisplay(position);
      else
        m_pfj.setPieFeelerTextDisplay(position);
    }
  }

  @Concealed
  public static String convertLabelPositionToString(int value)
  {
    // 0 and any unknown value fall back to LP_OUTSIDE_WITH_FEELER, so LP_NO_LABELS is never
    // produced here.
    String lPosition = "LP_OUTSIDE_WITH_FEELER";     // Default Position


    switch (value)
    {
      case 1:
        lPosition = "LP_OUTSIDE_WITH_FEELER";
        break;
      case 2:
        lPosition = "LP_OUTSIDE_WITHOUT_FEELER";
        break;
      case 3:
        lPosition = "LP_INSIDE";
        break;
      case 4:
        lPosition = "LP_OUTSIDE_FEELER_IF_NEEDED";
        break;
    }

    return lPosition;
  }

  @Concealed
  public static int convertLabelPositionToInt(String string)
  {
    if (string.equals("LP_NO_LABELS"))
      return 0;
    if (string.equals("LP_OUTSIDE_WITH_FEELER"))
      return 1;
    if (string.equals("LP_OUTSIDE_WITHOUT_FEELER"))
      return 2;
    if (string.equals("LP_INSIDE"))
      return 3;
    if (string.equals("LP_OUTSIDE_FEELER_IF_NEEDED"))
      return 4;

    // An unrecognized string gives -1, which setLabelPosition rejects and logs.
    return (-1);
  }

  /**
   * @exclude
   */
  @Concealed
  protected String getComponentName()
  {
    return "Slice";
  }

  // set ObjectId to keep m_identObj in sync
  /**
   * @exclude
   */
  @Concealed
  protected void setObjectId(IdentObj id)
  {
    // Replacing the identifier retargets all later m_pfj calls on this slice.
    m_identObj = id;
  }

  /**
   * @exclude
   */
  @Concealed
  public boolean getStyleXML(boolean allProperties, ObjectNode node)
  {
    boolean nodeExists = super.getStyleXML(allProperties, node);
    // Funnel graphs keep the label position under their own attribute, as getLabelPosition reads it.
    Object val = m_pfj.getObjProp(m_commonGraph.getGraphType() == 100 ? Attr.FunnelTextDisplay
                                                                      : Attr.PieFeelerTextDisplay);

    if (val != null)
    {
      node.addProperty("labelPosition", convertLabelPositionToString(((Integer)val).intValue()));
      nodeExists = true;
    }

    return nodeExists;
  }

  @Concealed
  protected void resetStyle()
  {
    // Resetting the style hides the slice labels through position 0.
    setLabelPosition(0);
  }

  /**
   * @exclude
   */
  @Concealed
  public void setStyleXML(ObjectNode objectNode)
  {
    super.setStyleXML(objectNode);

    PropertyNode pNode = objectNode.getProperty("labelPosition");

    if (pNode != null)
    {
      int pos = convertLabelPositionToInt(pNode.getValueAsString());

      // In map mode, the converted position is stored unvalidated, including -1 for an unknown
      // name.
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("labelPosition", Integer.valueOf(pos));
      }
      else
        setLabelPosition(pos);
    }

  }
}
