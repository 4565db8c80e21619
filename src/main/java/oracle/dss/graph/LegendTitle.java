package oracle.dss.graph;

import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * This class controls the title for a legend displayed on a {@link
 * Graph Graph} object. The LegendTitle object has several properties
 * that affect the presentation of the legend title.
 */
public  class LegendTitle extends BaseText
{
  /**
   *  Creates the legend title for the given graph.
   *  @param graph  The common graph object.
   */
  @Concealed
  public LegendTitle(CommonGraph graph)
  {
    super(graph);
    m_identObj = new IdentObj(74);
  }

  /**
   * Checks to see if the LegendTitle is visible in the specified
   * {@link Graph Graph} object.
   * @return <i>true</i> if the LegendTitle is visible; otherwise, <i>false</i>.
   */
  public boolean isVisible()
  {
  // the title is hidden whenever the legend area is hidden
  IdentObj ident = new IdentObj(12);
    // The title can show only while the legend area is displayed, so a hidden legend makes this
    // false whatever the title's own display flag holds.
    if (!m_pfj.getDisplay(ident))
    {
      return false;
    }

    return m_pfj.getDisplay(m_identObj);
  }

  /**
   * Specifies whether the LegendTitle should be visible in the
   * {@link Graph Graph} object. The title stays hidden while the
   * legend area is hidden.
   * @param yesNo <i>true</i>to show this object; otherwise, <i>false</i>
   */
  public void setVisible(boolean yesNo)
  {
  // While the legend area is hidden, any request is stored as hidden, so showing the legend later
  // does not bring the title back until setVisible(true) is called again.
  IdentObj ident = new IdentObj(12);
    if (!m_pfj.getDisplay(ident))
    {
      m_pfj.setDisplay(m_identObj, false);
    }else
    {
      m_pfj.setDisplay(m_identObj, yesNo);
    }
  }

  /**
   * Sets the text displayed in the legend title.
   * If the text is non-null and contains legal tokens,
   * they are replaced by other text. The default value for the text is
   * an empty string ("").
   * @param text The text displayed in the legend title.
   */
  public void setText(String text)
  {
    // A null text is logged and ignored; the stored text and the drawn string keep their previous
    // values.
    if (text == null)
    {
      m_commonGraph.getErrorHandler().log(
        "invalid text",getClass().toString(),
        "setText");//NLS-HARDCODESTRING

      return;
    }

    String[] list = null;
    TokenSubstitution sub =  m_commonGraph.getTokenSubstitution();

    if (sub != null)
    {
      // The list items are overwritten in place with their token values before truncation, so this
      // array holds tokens rather than item names from here on.
      list = sub.getListItems();

      /* Form list of the token values */
      for (int index = 0; index < list.length; index++)
      {
        list[index] = sub.getToken(list[index]);
      }
      text = truncateText(text, list);
      // The drawn string has its tokens replaced, while m_text keeps the unparsed form so
      // getUnParseText and the XML output can write the tokens back out.
      m_pfj.setTextString(m_identObj, sub.getParsedString(text));
      m_text = text;
    }
    else
    {
      text = truncateText(text, null);
      m_pfj.setTextString(m_identObj, text);
      m_text = text;
    }
  }

  /**
   * Returns the parsed text from the LegendTitle.
   * @return The parsed legend title text is returned as a string.
   */
  public String getText()
  {
    TokenSubstitution sub =  m_commonGraph.getTokenSubstitution();
    if (sub == null)
    {
      return m_text;
    }

    // Parsing happens on every read, so the result follows the current token substitution rather
    // than the one in force when the text was set.
    return sub.getParsedString(m_text);
  }

  /**
   * Returns the unparsed text from the LegendTitle.
   * @return The unparsed legend title text is returned as a string.
   */
  public String getUnParseText()
  {
    return m_text;
  }

  /**
   * Get the horizontal alignment of the legend title.
   *
   *@return The horizontal alignement value.
   *@see #setHorizontalAlignment(int)
   */
  public int getHorizontalAlignment()
  {
    return m_pfj.getTextJustHoriz(m_identObj);
  }

  /**
   * Set the horizontal alignment of the legend title.
   * Only the values 0, 2, 4 and 10 are accepted; any other value
   * is logged as an error.
   * @param align The horizontal alignement value.
   * @see #getHorizontalAlignment()
   */
  public void setHorizontalAlignment(int align)
  {
    // Any other value is only logged; the current alignment stays unchanged.
    if ((align == 2) || (align == 0) || (align == 4) || (align == 10))
    {
      m_pfj.setTextJustHoriz(m_identObj, align);
    }else
    {
      m_commonGraph.getErrorHandler().log(
        "invalid horizontal aligment",getClass().getName(),
        "setHorizontalAlignment(a)");//NLS-HARDCODESTRING
    }
  }

  /**
   * Sets style properties from ChartStyle.
   * @param node the XML node for ChartStyle
   */
  @Override
  public void setStyleXML(ObjectNode node)
  {
    super.setStyleXML(node);
    PropertyNode pNode;


    pNode = node.getProperty("horizontalAlignment");
    if (pNode != null)
    {
      // When a JSF map is present, values are collected into it instead of being applied to the
      // graph.
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("horizontalAlignment", convertHorizontalAlignmentToInt(pNode.getValueAsString()));
      }
      else
      {
        setHorizontalAlignment(convertHorizontalAlignmentToInt(pNode.getValueAsString()));
      }
    }
  }
  /**
   * {@inheritDoc}
   */
  @Override
  @Concealed
  protected String getComponentName()
  {
    return "LegendTitle";//NLS-HARDCODESTRING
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

    val = m_pfj.getTextJustHorizObj(m_identObj);
    if (val != null)
    {
      nodeExists = true;
      node.addProperty("horizontalAlignment", convertHorizontalAlignmentToString(((Integer)val).intValue()));
    }

    return nodeExists;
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

    Object val;

    val = m_pfj.getTextString(m_identObj);
    if (val != null)
    {
      nodeExists = true;
      // The unparsed text is written, not the drawn string, so tokens survive a save and reload.
      node.addProperty("text", getUnParseText());
    }

    val = m_pfj.getDisplayObj(m_identObj);
    if (val != null)
    {
      nodeExists = true;
      node.addProperty("visible", ((Boolean)val).booleanValue());
    }

    return nodeExists;
  }

  /**
   * Sets non-style properties from ChartStyle.
   * @param node the XML node for ChartStyle
   */
  @Concealed
  @Override
  public void setNonstyleXML(ObjectNode node)
  {
    super.setNonstyleXML(node);
    PropertyNode pNode;

    pNode = node.getProperty("text");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("text", pNode.getValueAsString());
      }
      else
      {
        setText(pNode.getValueAsString());
      }
    }
    pNode = node.getProperty("visible");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        // Both "visible" and "rendered" land under the "rendered" key; when both are present,
        // "rendered" is read last and wins.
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
  }

  /**
   * Starts empty so getText and getUnParseText never return null before the first setText.
   */
  @Concealed
  protected String m_text  = "";
}
