package oracle.dss.gauge;

/**
 * The plot area of each gauge: the scale the indicator moves on.
 */
public class PlotArea extends BaseFrame
{
  public PlotArea(CommonGauge gauge)
  {
    super(gauge, 11);
    m_visibleKey = "PlotAreaVisible";
    m_fillColorKey = "PlotAreaFillColor";
    m_borderColorKey = "PlotAreaBorderColor";
    m_defaultFillColor = GaugeDefaultValues.getPlotAreaFillColor(1);
    m_defaultBorderColor = GaugeDefaultValues.getPlotAreaBorderColor(1);
  }

  /** @return whether the plot area takes the colour of the threshold section the metric lies in */
  public boolean isUseThresholdFillColor()
  {
    Object use = m_commonGauge.getAttribute("PlotAreaUseThresholdFillColor");
    return use instanceof Boolean ? ((Boolean)use).booleanValue() : GaugeDefaultValues.isPlotAreaUseThresholdFillColor();
  }

  public void setUseThresholdFillColor(boolean use)
  {
    m_commonGauge.setAttribute("PlotAreaUseThresholdFillColor", Boolean.valueOf(use));
  }
}
