/*
 * Sets up the frame drawn around each gauge, giving the inherited BaseFrame fields its GaugeFrame
 * attribute keys and grey default colours.
 */
package oracle.dss.gauge;

/**
 * The frame around each gauge.
 */
public class GaugeFrame extends BaseFrame
{
  public GaugeFrame(CommonGauge gauge)
  {
    // Component type 24 is the one GaugeEngine names "gaugeFrame".
    super(gauge, 24);
    m_visibleKey = "GaugeFrameVisible";
    m_fillColorKey = "GaugeFrameFillColor";
    m_borderColorKey = "GaugeFrameBorderColor";
    m_defaultFillColor = GaugeDefaultValues.getGaugeFrameFillColor();
    m_defaultBorderColor = GaugeDefaultValues.getGaugeFrameBorderColor();
  }
}
