package oracle.dss.graph;

/**
 * The bar markers of 2-D graphs. Its fill is kept by the engine.
 */
public class TwoDMarker extends BaseGraphComponent
{
  public TwoDMarker(CommonGraph graph)
  {
    super(graph);
    // The engine's bar riser object holds the fill of the 2-D bar markers.
    m_identObj = m_pfj.getBarRiser();
  }
}
