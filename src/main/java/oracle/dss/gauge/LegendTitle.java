package oracle.dss.gauge;

/**
 * The title of the gauge set's legend.
 */
public class LegendTitle extends BaseText
{
  public LegendTitle(CommonGauge gauge)
  {
    // 29 is this component's type code; one title serves the whole gauge set.
    super(gauge, 29);
    m_fontKey = "LegendTitleFont";
    m_fontColorKey = "LegendTitleFontColor";
    m_defaultFont = GaugeDefaultValues.getLegendTitleFont();
    m_defaultFontColor = GaugeDefaultValues.getLegendTitleFontColor();
    m_isGaugeSetComponent = true;
  }

  /** @return the text of the title (null: the legend shows no title) */
  public String getText()
  {
    return (String)_get("LegendTitleText");
  }

  public void setText(String text)
  {
    _set("LegendTitleText", text);
  }
}
