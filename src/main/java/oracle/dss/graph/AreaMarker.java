package oracle.dss.graph;

/**
 * The areas of area graphs. Its fill is kept by the engine.
 */
public class AreaMarker extends BaseGraphComponent
{
  public AreaMarker(CommonGraph graph)
  {
    super(graph);
    // The fill that the base component reads and writes is the fill of the engine's area riser
    // object.
    m_identObj = m_pfj.getAreaRiser();
  }
}
