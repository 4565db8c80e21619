package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.javatools.annotations.Concealed;

/**
 * Base class of the graph parts that stand for the data markers of a graph (the slices of a
 * pie or funnel): bound to the engine object that the graph hands it.
 */
public abstract class BaseDataComponent extends BaseGraphComponent
{
  @Concealed
  public BaseDataComponent(CommonGraph graph, IdentObj ident)
  {
    super(graph);
    m_identObj = ident;
  }
}
