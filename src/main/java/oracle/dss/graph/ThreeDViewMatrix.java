package oracle.dss.graph;

/**
 * The view of a 3-D graph: the engine keeps it with the graph's global settings. Its fill is kept by the engine.
 */
public class ThreeDViewMatrix extends BaseGraphComponent
{
  public ThreeDViewMatrix(CommonGraph graph)
  {
    super(graph);
    // The view is kept on the graph's global object, which UndefinedComponent also uses.
    m_identObj = m_pfj.getGlobal();
  }
}
