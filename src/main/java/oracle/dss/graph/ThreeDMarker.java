package oracle.dss.graph;

/**
 * The markers (risers) of 3-D graphs. Its fill is kept by the engine.
 */
public class ThreeDMarker extends BaseGraphComponent
{
  public ThreeDMarker(CommonGraph graph)
  {
    super(graph);
    // The engine's cube riser face holds the fill of the 3-D markers.
    m_identObj = m_pfj.getCubeRiserFace();
  }
}
