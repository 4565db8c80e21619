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
    m_commonGauge.selectComponent(this, row, column);
  }

  /** @return the name of the component, not localized */
  protected String getComponentName()
  {
    return GaugeEngine.getCompNameForImagemapEnumeration(m_componentType);
  }

  protected CommonGauge m_commonGauge;
  protected int m_componentType;
}
