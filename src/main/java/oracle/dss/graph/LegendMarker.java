package oracle.dss.graph;

/**
 * The markers of the legend. Its fill is kept by the engine.
 */
public class LegendMarker extends BaseGraphComponent
{
  public LegendMarker(CommonGraph graph)
  {
    super(graph);
    // The fill settings act on the engine's legend-marker object.
    m_identObj = m_pfj.getLegendMarker();
  }
}
