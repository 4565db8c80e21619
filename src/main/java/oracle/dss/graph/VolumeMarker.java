package oracle.dss.graph;

/**
 * The volume bars of stock graphs. Its fill is kept by the engine.
 */
public class VolumeMarker extends BaseGraphComponent
{
  public VolumeMarker(CommonGraph graph)
  {
    super(graph);
    // The engine's stock volume riser holds the fill of the volume bars.
    m_identObj = m_pfj.getStockVolumeRiser();
  }
}
