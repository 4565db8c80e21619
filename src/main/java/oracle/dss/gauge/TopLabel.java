package oracle.dss.gauge;

/**
 * The label above each gauge (by default the label of the gauge's data row). Positions: 0 none,
 * 3 above the gauge, 4 inside the plot area.
 */
public class TopLabel extends BaseLabel
{
  public TopLabel(CommonGauge gauge)
  {
    super(gauge, 16);
    // The attribute keys and defaults of this label's font, colour and position.
    m_fontKey = "TopLabelFont";
    m_fontColorKey = "TopLabelColor";
    m_defaultFont = GaugeDefaultValues.getTopLabelFont();
    m_defaultFontColor = GaugeDefaultValues.getTopLabelFontColor();
    m_positionKey = "TopLabelPosition";
    m_defaultPosition = GaugeDefaultValues.getTopLabelPosition();
  }
}
