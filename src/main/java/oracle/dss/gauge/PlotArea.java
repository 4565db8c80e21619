package oracle.dss.gauge;

/**
 * The plot area of each gauge: the scale the indicator moves on.
 */
public class PlotArea extends BaseFrame
{
  public PlotArea(CommonGauge gauge)
  {
    // 11 is this component's type code.
    super(gauge, 11);
    m_visibleKey = "PlotAreaVisible";
    m_fillColorKey = "PlotAreaFillColor";
    m_borderColorKey = "PlotAreaBorderColor";
    m_defaultFillColor = GaugeDefaultValues.getPlotAreaFillColor(1);
    // getThresholdAttribute gives threshold borders this same default.
    m_defaultBorderColor = GaugeDefaultValues.getPlotAreaBorderColor(1);
  }
}
