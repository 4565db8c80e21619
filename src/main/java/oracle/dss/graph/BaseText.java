package oracle.dss.graph;

import java.awt.Font;
import java.util.HashMap;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.xml.ObjectNode;
import oracle.javatools.annotations.Concealed;

/**
 * Base class of the texts of a graph (titles, tick labels, legend text, slice labels, marker
 * text, tool tips ...). A text names its engine object by an IdentObj and keeps its string,
 * alignment and visibility there; its font and colour go through a GraphFont on the same
 * object; texts that show numbers keep a ViewFormat.
 */
public abstract class BaseText extends BaseGraphComponent
{
  /** The longest text a title keeps; setText cuts longer texts (never inside a token). */
  @Concealed
  public static final int MAX_TEXT_LENGTH = 1024;

  /** The font of the text; made on first use, for the engine object the subclass set. */
  @Concealed protected GraphFont m_font;
  /** The number format of texts that show values. */
  @Concealed protected ViewFormat m_viewFormat;

  @Concealed
  public BaseText(CommonGraph graph)
  {
    super(graph);
  }

  /** @return the font object of this text: its typeface, size, style and colour */
  public GraphFont getGraphFont()
  {
    // The font is made on first use. Later calls rebind it to the current m_identObj, so a
    // subclass that changes its engine object still gets the right font.
    if (m_font == null)
      m_font = new GraphFont(m_commonGraph, m_identObj);
    else
      m_font.setObjectId(m_identObj);
    return m_font;
  }

  /** @return the font the text is drawn with */
  public Font getFont()
  {
    return getGraphFont().getFont();
  }

  public void setFont(Font font)
  {
    getGraphFont().setFont(font);
  }

  /** @return the text as the engine draws it */
  public String getText()
  {
    return m_pfj.getTextString(m_identObj);
  }

  /** @return the text before any token substitution; here the text as stored */
  public String getUnParseText()
  {
    // The base class holds no tokens, so the stored text is the unparsed one. Texts with tokens
    // override this.
    return getText();
  }

  public void setText(String text)
  {
    // Null is logged and dropped. An empty string is passed to the engine.
    if (text == null)
    {
      m_commonGraph.getErrorHandler().log("invalid text", getClass().getName(), "setText");
      return;
    }
    m_pfj.setTextString(m_identObj, text);
  }

  public boolean isVisible()
  {
    return m_pfj.getDisplay(m_identObj);
  }

  public void setVisible(boolean visible)
  {
    m_pfj.setDisplay(m_identObj, visible);
  }

  public int getHorizontalAlignment()
  {
    return m_pfj.getTextJustHoriz(m_identObj);
  }

  /** Sets the horizontal alignment: 0 center, 2 left, 4 right, 10 start; others are logged. */
  public void setHorizontalAlignment(int alignment)
  {
    // These are the four values convertHorizontalAlignmentToString writes. Any other value would
    // not survive a save and reload.
    if (alignment != 0 && alignment != 2 && alignment != 4 && alignment != 10)
    {
      m_commonGraph.getErrorHandler().log("invalid horizontal aligment", getClass().getName(), "setHorizontalAlignment(a)");
      return;
    }
    m_pfj.setTextJustHoriz(m_identObj, alignment);
  }

  public ViewFormat getViewFormat()
  {
    return m_viewFormat;
  }

  public void setViewFormat(ViewFormat viewFormat)
  {
    m_viewFormat = viewFormat;
    // The format is kept here, not in the engine. needRecalc makes the next calculation format the
    // values again.
    m_pfj.needRecalc();
  }

  /** Returns the font to its default look. */
  @Concealed
  protected void resetStyle()
  {
    getGraphFont().resetStyle();
  }

  /**
   * Cuts a text to MAX_TEXT_LENGTH characters; a token of the list that the cut would split
   * is left out whole.
   * @param tokens the substitution tokens the text may hold, or null
   */
  @Concealed
  protected String truncateText(String text, String[] tokens)
  {
    // Null, and any text of at most MAX_TEXT_LENGTH characters, is returned unchanged.
    if (text == null || text.length() <= MAX_TEXT_LENGTH)
      return text;
    int end = MAX_TEXT_LENGTH;
    if (tokens != null)
    {
      for (String token : tokens)
      {
        // An empty token would match at every position, so empty and null tokens are skipped.
        if (token == null || token.length() == 0)
          continue;
        // end only shrinks, and the loop stops at occurrences that start at or after the current
        // end. A token at 1020 of length 8 ends at 1028 > 1024, so the cut moves to 1020 and the
        // token is dropped whole.
        for (int i = text.indexOf(token); i >= 0 && i < end; i = text.indexOf(token, i + 1))
        {
          if (i + token.length() > end)
            end = i;
        }
      }
    }
    // With no token split, the cut stays at MAX_TEXT_LENGTH.
    return text.substring(0, end);
  }

  /** Writes the font of the text as its GraphFont node. */
  @Override
  @Concealed
  public boolean getStyleXML(boolean allProperties, ObjectNode node)
  {
    GraphFont font = getGraphFont();
    ObjectNode fontNode = new ObjectNode(font.getComponentName());
    // The font node is added only when the font wrote something. Otherwise the text adds nothing
    // and returns false.
    if (font.getStyleXML(allProperties, fontNode))
    {
      node.addProperty(fontNode);
      return true;
    }
    return false;
  }

  /** Reads the font of the text from its GraphFont node. */
  @Override
  @Concealed
  public void setStyleXML(ObjectNode node)
  {
    GraphFont font = getGraphFont();
    ObjectNode fontNode = node.getPropertyValueAsObjectNode(font.getComponentName(), false);
    // No font node leaves the font as it is.
    if (fontNode == null)
      return;
    // When m_jsfHashMap is set, the font settings are read into a map of their own. That map is
    // kept in m_jsfHashMap under the font's component name.
    if (m_jsfHashMap != null)
    {
      HashMap fontMap = new HashMap();
      font.setStyleXML(fontNode, fontMap);
      m_jsfHashMap.put(font.getComponentName(), fontMap);
    }
    else
      font.setStyleXML(fontNode);
  }
}
