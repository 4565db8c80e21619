package oracle.dss.util.shapes;

import java.awt.Color;
import java.awt.Font;

/**
 * A drawable line of text in a box: the renderer draws the text (toString) from the box's left
 * edge, centred vertically, in the label's font and font color.
 */
public class Label extends DrawableObject
{
  /** Property key under which setAltText stores the full text of a truncated label. */
  public static final String ALT_TEXT = "altText";

  public Label(String text, int x, int y, int width, int height)
  {
    super(new java.awt.Rectangle(x, y, width, height));
    // The text may be null, and toString then returns null.
    m_text = text;
  }

  public Font getFont()
  {
    return m_font;
  }

  public void setFont(Font font)
  {
    // The font and font color stay null until set.
    m_font = font;
  }

  public Color getFontColor()
  {
    return m_fontColor;
  }

  public void setFontColor(Color color)
  {
    m_fontColor = color;
  }

  public void setAltText(String text)
  {
    // The full text lives in the property map under ALT_TEXT. The drawn text stays unchanged.
    setProperty(ALT_TEXT, text);
  }

  @Override
  public String toString()
  {
    return m_text;
  }

  private String m_text;
  private Font m_font;
  private Color m_fontColor;
}
