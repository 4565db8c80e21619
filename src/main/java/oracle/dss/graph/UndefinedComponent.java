package oracle.dss.graph;

/**
 * The component of the engine objects that belong to no other component. Its fill is kept by the engine.
 */
public class UndefinedComponent extends BaseGraphComponent
{
  public UndefinedComponent(CommonGraph graph)
  {
    super(graph);
    // Objects with no component of their own fall back to the global object.
    m_identObj = m_pfj.getGlobal();
  }
}
