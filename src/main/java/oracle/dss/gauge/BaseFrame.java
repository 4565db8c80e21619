package oracle.dss.gauge;

import java.awt.Color;

/**
 * Base of the gauge's framed areas (backgrounds, frames, plot area, legend area): whether they
 * show, their fill and border colours and their effects (SFX), stored under m_visibleKey,
 * m_fillColorKey and m_borderColorKey in the gauge's attributes (the gauge set's when the part
 * belongs to the whole set).
 */
public class BaseFrame extends BaseGaugeComponent
{
  /**
   * Subclasses set the keys and defaults after this call. A key left unset reads as no value, so
   * the defaults apply. The SFX id starts as the component type.
   */
  public BaseFrame(CommonGauge gauge, int componentType)
  {
    super(gauge, componentType);
    m_sfxID = componentType;
  }

  public boolean isVisible()
  {
    Object visible = _get(m_visibleKey);
    // An unset value, or one that is not a Boolean, gives m_defaultVisible.
    return visible instanceof Boolean ? ((Boolean)visible).booleanValue() : m_defaultVisible;
  }

  public void setVisible(boolean visible)
  {
    _set(m_visibleKey, Boolean.valueOf(visible));
  }

  public Color getFillColor()
  {
    Object color = _get(m_fillColorKey);
    return color instanceof Color ? (Color)color : m_defaultFillColor;
  }

  public void setFillColor(Color color)
  {
    // Storing null clears the colour, and getFillColor then falls back to m_defaultFillColor.
    _set(m_fillColorKey, color);
  }

  public Color getBorderColor()
  {
    Object color = _get(m_borderColorKey);
    return color instanceof Color ? (Color)color : m_defaultBorderColor;
  }

  public void setBorderColor(Color color)
  {
    _set(m_borderColorKey, color);
  }

  /** @return the effects (gradient fill ...) of the area */
  public SFX getSFX()
  {
    // The SFX is made on first use and kept, so changing m_sfxID afterwards has no effect on it.
    if (m_sfx == null)
      m_sfx = new SFX(m_commonGauge, m_sfxID);
    return m_sfx;
  }

  protected String m_visibleKey;
  protected String m_fillColorKey;
  protected String m_borderColorKey;
  protected int m_sfxID;
  protected boolean m_defaultVisible = true;
  protected Color m_defaultFillColor;
  protected Color m_defaultBorderColor;
  private SFX m_sfx;
}
