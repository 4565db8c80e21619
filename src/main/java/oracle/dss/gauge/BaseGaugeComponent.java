package oracle.dss.gauge;

/**
 * Base of the parts a Gauge hands out (indicator, tick marks, labels, frames ...): each reads
 * and writes its settings as attributes of the CommonGauge, and is known by its component type.
 */
public class BaseGaugeComponent
{
  public BaseGaugeComponent(CommonGauge gauge, int componentType)
  {
    m_commonGauge = gauge;
    m_componentType = componentType;
  }

  /** @return the component type (11 plot area, 14 indicator, 15 threshold, 18 metric label ...) */
  public int getComponentType()
  {
    return m_componentType;
  }

  /**
   * Selects this part of the gauge of the given data cell (-1, -1: of the first gauge).
   */
  public void selectObject(int row, int column)
  {
    // Only the type, row and column are kept as the selection, not this object.
    m_commonGauge.selectComponent(this, row, column);
  }

  /** @return the name of the component, not localized */
  protected String getComponentName()
  {
    // This uses the same name table as the imagemap handles, so names match those in
    // getImagemapEnumeration.
    return GaugeEngine.getCompNameForImagemapEnumeration(m_componentType);
  }

  /** A setting of the part: of the gauge set when the part belongs to it, else of the gauge. */
  protected Object _get(String key)
  {
    // Reads and writes go to one map only, so a gauge set part never sees a gauge attribute of the
    // same key.
    return m_isGaugeSetComponent ? m_commonGauge.getGaugeSetAttribute(key) : m_commonGauge.getAttribute(key);
  }

  protected void _set(String key, Object value)
  {
    // Either setter fires a change and drops the laid-out engines, so any setting is followed by a
    // new layout and repaint.
    if (m_isGaugeSetComponent)
      m_commonGauge.setGaugeSetAttribute(key, value);
    else
      m_commonGauge.setAttribute(key, value);
  }

  protected CommonGauge m_commonGauge;
  protected int m_componentType;
  /** True for the parts of the gauge set (legend, tooltips, background) rather than of a gauge. */
  protected boolean m_isGaugeSetComponent = false;
}
