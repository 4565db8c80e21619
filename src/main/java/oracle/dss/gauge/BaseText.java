package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Font;

/**
 * Base of the gauge's text parts (labels, legend text, tooltips): their font and font colour,
 * stored under m_fontKey and m_fontColorKey in the gauge's attributes (the gauge set's when the
 * part belongs to the whole set).
 */
public class BaseText extends BaseGaugeComponent
{
  public BaseText(CommonGauge gauge, int componentType)
  {
    super(gauge, componentType);
  }

  public Font getFont()
  {
    Object font = _get(m_fontKey);
    // An unset value, or one that is not a Font, gives m_defaultFont.
    return font instanceof Font ? (Font)font : m_defaultFont;
  }

  public void setFont(Font font)
  {
    // Null is logged and ignored, so the stored font stays. Unlike the frame colours, a font
    // cannot be cleared back to its default here.
    if (font == null)
    {
      m_commonGauge.getErrorHandler().log("invalid font", getClass().getName(), "setFont");
      return;
    }
    _set(m_fontKey, font);
  }

  public Color getFontColor()
  {
    Object color = _get(m_fontColorKey);
    return color instanceof Color ? (Color)color : m_defaultFontColor;
  }

  protected String m_fontKey;
  protected String m_fontColorKey;
  protected Font m_defaultFont;
  protected Color m_defaultFontColor;
}
