package oracle.dss.graph;

/**
 * The markers of stock graphs. Its fill is kept by the engine.
 */
public class StockMarker extends BaseGraphComponent
{
  public StockMarker(CommonGraph graph)
  {
    super(graph);
    // The engine's stock riser object holds the fill of the stock markers.
    m_identObj = m_pfj.getStockRiser();
  }
}
