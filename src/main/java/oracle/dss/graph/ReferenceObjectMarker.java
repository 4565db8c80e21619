package oracle.dss.graph;

/**
 * The look that new reference objects take. Its fill is kept by the engine.
 */
public class ReferenceObjectMarker extends BaseGraphComponent
{
  public ReferenceObjectMarker(CommonGraph graph)
  {
    super(graph);
    // The default look at index 0 stands for the look new reference objects take.
    m_identObj = m_pfj.getReferenceObjectDefault(0);
  }
}
