package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.javatools.annotations.Concealed;

/**
 * Base class of the graph parts that stand for the data markers of a graph (the slices of a
 * pie or funnel): bound to the engine object that the graph hands it, one item of it a series
 * and group.
 */
public abstract class BaseDataComponent extends BaseGraphComponent
{
  @Concealed
  public BaseDataComponent(CommonGraph graph, IdentObj ident)
  {
    super(graph);
    m_identObj = ident;
  }

  /**
   * Selects the item of the given series and group.
   * @return true when the engine took the selection
   */
  @Override
  public boolean selectObject(int series, int group)
  {
    // The selection names one item: the object id of the component's engine object, with the
    // series and group.
    IdentObj item = new IdentObj(m_identObj.getObjectID(), series, group);
    m_pfj.setSelection(item);
    // The result is true only when the engine's selection afterwards equals that item.
    return item.equals(m_pfj.getSelectionID());
  }
}
