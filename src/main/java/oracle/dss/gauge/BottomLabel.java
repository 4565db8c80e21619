package oracle.dss.gauge;

/**
 * The label below each gauge (by default the label of the gauge's data column). Positions: 0
 * none, 1 below the gauge, 4 inside the plot area.
 */
public class BottomLabel extends BaseLabel
{
  public BottomLabel(CommonGauge gauge)
  {
    // 17 is the type that CommonGauge maps to this part, and getToolTipText gives tooltips for it.
    super(gauge, 17);
    m_fontKey = "BottomLabelFont";
    m_fontColorKey = "BottomLabelColor";
    m_defaultFont = GaugeDefaultValues.getBottomLabelFont();
    m_defaultFontColor = GaugeDefaultValues.getBottomLabelFontColor();
    m_positionKey = "BottomLabelPosition";
    m_defaultPosition = GaugeDefaultValues.getBottomLabelPosition();
  }
}
