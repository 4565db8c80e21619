/*
 * Sets up the background drawn behind each gauge, giving the inherited BaseFrame fields its
 * Background attribute keys and a white fill default.
 */
package oracle.dss.gauge;

/**
 * The background of each gauge of the set.
 */
public class GaugeBackground extends BaseFrame
{
  public GaugeBackground(CommonGauge gauge)
  {
    // Component type 10 is the one GaugeEngine names "background".
    super(gauge, 10);
    m_visibleKey = "BackgroundVisible";
    m_fillColorKey = "BackgroundFillColor";
    m_borderColorKey = "BackgroundBorderColor";
    m_defaultFillColor = GaugeDefaultValues.getBackgroundFillColor();
    m_defaultBorderColor = GaugeDefaultValues.getGaugeFrameBorderColor();
  }
}
