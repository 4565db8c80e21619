package oracle.dss.graph;

import oracle.dss.dataView.DataviewModel;
import oracle.dss.util.DataException;

/**
 * The model of a Graph: its data (through DataviewModel), the managers that format numbers and
 * style components, and the drill and pivot actions that the controller asks for.
 */
public abstract class GraphModel implements DataviewModel
{
  /**
   * The object that carries out the drill and pivot gestures of the controller: the model
   * itself.
   */
  public GraphModel getControllerActions()
  {
    // Returning this makes the abstract drill and pivot methods below the ones the controller
    // calls.
    return this;
  }

  /** @return whether the member at the edge, layer and slice can be drilled with the flags */
  public abstract boolean canDrill(Graph graph, int edge, int layer, int slice, int flags)
    throws DataException;

  /** Drills the member at the edge, layer and slice. */
  public abstract void drillGestureHappened(Graph graph, int edge, int layer, int slice,
                                            int flags) throws DataException;

  /** @return whether a layer can be moved from one edge and position to another */
  public abstract boolean canPivot(Graph graph, int fromEdge, int toEdge, int fromLayer,
                                   int toLayer, int flags) throws DataException;

  /** Moves a layer from one edge and position to another. */
  public abstract void pivotGestureHappened(Graph graph, int fromEdge, int toEdge,
                                            int fromLayer, int toLayer, int flags)
    throws DataException;

  public GraphFormatManager getGraphFormatManager()
  {
    return m_formatManager;
  }

  public void setGraphFormatManager(GraphFormatManager manager)
  {
    // Both managers stay null until set; GraphModelAdapter sets them in its constructor.
    m_formatManager = manager;
  }

  public GraphStyleManager getGraphStyleManager()
  {
    return m_styleManager;
  }

  public void setGraphStyleManager(GraphStyleManager manager)
  {
    m_styleManager = manager;
  }

  public boolean isDrillingEnabled()
  {
    return m_drillingEnabled;
  }

  public void setDrillingEnabled(boolean enabled)
  {
    m_drillingEnabled = enabled;
  }

  private GraphFormatManager m_formatManager;
  private GraphStyleManager m_styleManager;
  /**
   * Drilling starts off; only setDrillingEnabled(true) turns it on.
   */
  private boolean m_drillingEnabled = false;
}
