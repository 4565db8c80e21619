/*
 * Binds component code 26 to the LowLblFrame attribute keys and borrows the gauge frame's default
 * fill and border colours.
 */
package oracle.dss.gauge;

/**
 * The frame behind the labels below the gauge.
 */
public class LowerLabelFrame extends BaseFrame
{
  public LowerLabelFrame(CommonGauge gauge)
  {
    super(gauge, 26);
    m_visibleKey = "LowLblFrameVisible";
    m_fillColorKey = "LowLblFrameFillColor";
    m_borderColorKey = "LowLblFrameBorderColor";
    m_defaultFillColor = GaugeDefaultValues.getGaugeFrameFillColor();
    m_defaultBorderColor = GaugeDefaultValues.getGaugeFrameBorderColor();
  }
}
