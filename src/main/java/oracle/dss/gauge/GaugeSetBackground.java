/*
 * Binds component code 23 to the GaugeSetBackground attribute keys, using the background fill
 * default and the gauge frame's border default.
 */
package oracle.dss.gauge;

/**
 * The background behind the whole gauge set.
 */
public class GaugeSetBackground extends BaseFrame
{
  public GaugeSetBackground(CommonGauge gauge)
  {
    super(gauge, 23);
    m_visibleKey = "GaugeSetBackgroundVisible";
    m_fillColorKey = "GaugeSetBackgroundFillColor";
    m_borderColorKey = "GaugeSetBackgroundBorderColor";
    m_defaultFillColor = GaugeDefaultValues.getBackgroundFillColor();
    m_defaultBorderColor = GaugeDefaultValues.getGaugeFrameBorderColor();
    // Flagged as a gauge-set component, as the legend title is.
    m_isGaugeSetComponent = true;
  }
}
