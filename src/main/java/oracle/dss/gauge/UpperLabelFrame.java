/*
 * Sets up the frame behind the upper labels: BaseFrame reads its visibility and colours under
 * these UpLblFrame attribute keys.
 */
package oracle.dss.gauge;

/**
 * The frame behind the labels above the gauge.
 */
public class UpperLabelFrame extends BaseFrame
{
  public UpperLabelFrame(CommonGauge gauge)
  {
    super(gauge, 25);
    m_visibleKey = "UpLblFrameVisible";
    m_fillColorKey = "UpLblFrameFillColor";
    m_borderColorKey = "UpLblFrameBorderColor";
    // Both colour defaults reuse the gauge frame's colours.
    m_defaultFillColor = GaugeDefaultValues.getGaugeFrameFillColor();
    m_defaultBorderColor = GaugeDefaultValues.getGaugeFrameBorderColor();
  }
}
