package oracle.dss.graph;

import java.awt.Color;

/**
 * The plot area: the frame the chart is drawn in. Its border, fill, effects and visibility are kept by the engine.
 */
public class PlotArea extends BaseGraphFrame
{
  public PlotArea(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getFrame();
  }

  /**
   * Sets the fill of the plot area group: the plot area and, for 3-D graphs, the cube's floor.
   */
  public void setGroupFillColor(Color newColor)
  {
    // The plot area and the cube floor always take the same colour.
    m_pfj.setFillColor(m_identObj, newColor);
    // The floor is set even when the graph is 2-D.
    m_pfj.setFillColor(m_pfj.getCubeFloor(), newColor);
  }

  /** Makes the fill of the plot area group (plot area and cube floor) transparent or not. */
  public void setGroupFillTransparent(boolean transparent)
  {
    // Both objects always change together, so the 3-D floor keeps matching the plot area.
    m_pfj.setTransparentFillColor(m_identObj, transparent);
    m_pfj.setTransparentFillColor(m_pfj.getCubeFloor(), transparent);
  }
}
