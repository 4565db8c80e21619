package oracle.dss.graph;

import oracle.dss.graph.managers.GraphRuleFormatter;
import oracle.dss.graph.managers.GraphRuleStyles;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataException;
import oracle.dss.util.DataSource;

/**
 * The default model of a Graph. It binds the graph to a DataSource: it takes the source's
 * DataDirector, listens to it, keeps the DataAccess of the latest data, and tells the graph of
 * data that arrives or changes once it is the graph's model. Drill and pivot gestures are carried
 * out by the DataDirector.
 */
public class GraphModelAdapter extends GraphModel implements DataDirectorListener
{
  public GraphModelAdapter(Graph graph)
  {
    m_graph = graph;
    // The managers are set here, before the second constructor takes a data source that may report
    // data at once.
    setGraphFormatManager(new GraphRuleFormatter(graph.getCommonGraph().getThickDataview() != null));
    setGraphStyleManager(new GraphRuleStyles());
  }

  public GraphModelAdapter(Graph graph, DataSource dataSource)
  {
    this(graph);
    setDataSource(dataSource);
  }

  public DataSource getDataSource()
  {
    return m_dataSource;
  }

  /**
   * Takes the DataDirector of the source (none for a null source).
   */
  public void setDataSource(DataSource dataSource)
  {
    m_dataSource = dataSource;
    // A null source clears the director, which also stops listening to the old one.
    setDataDirector(dataSource == null ? null : dataSource.createDataDirector());
  }

  public DataDirector getDataDirector()
  {
    return m_dataDirector;
  }

  /**
   * Stops listening to the old director and listens to the new one. A director tells its
   * listeners of the data it has as soon as they are added, which reaches the graph through
   * viewDataAvailable.
   */
  public void setDataDirector(DataDirector dataDirector)
  {
    // Removed first so the old director no longer calls this adapter's listener methods.
    if (m_dataDirector != null)
      m_dataDirector.removeDataDirectorListener(this);
    m_dataDirector = dataDirector;
    // Cleared before the listener is added: if the director reports data while being added,
    // viewDataAvailable sets the access, and the null check below keeps it.
    m_dataAccess = null;
    if (dataDirector != null)
    {
      dataDirector.addDataDirectorListener(this);
      if (m_dataAccess == null)
        m_dataAccess = dataDirector.getDataAccess();
    }
  }

  public DataAccess getDataAccess()
  {
    return m_dataAccess;
  }

  public void viewDataAvailable(DataAvailableEvent e)
  {
    // An event without a DataAccess keeps the previous one.
    if (e.getDataAccess() != null)
      m_dataAccess = e.getDataAccess();
    // The graph is told only while this is its model; a replaced adapter still tracks the data but
    // stays silent.
    if (m_graph.getModel() == this)
      m_graph.modelDataAvailable(e);
  }

  public void viewDataChanged(DataChangedEvent e)
  {
    if (e.getDataAccess() != null)
      m_dataAccess = e.getDataAccess();
    if (m_graph.getModel() == this)
      m_graph.modelDataChanged(e);
  }

  public boolean canDrill(Graph graph, int edge, int layer, int slice, int flags)
    throws DataException
  {
    // Without a director nothing can be drilled or pivoted, and the gestures below do nothing.
    return m_dataDirector != null && m_dataDirector.drillOK(edge, layer, slice, flags);
  }

  public void drillGestureHappened(Graph graph, int edge, int layer, int slice, int flags)
    throws DataException
  {
    // The drill state is saved only when the director's drill returns true.
    if (m_dataDirector != null && m_dataDirector.drill(edge, layer, slice, flags))
      graph.getCommonGraph().saveDrillState();
  }

  public boolean canPivot(Graph graph, int fromEdge, int toEdge, int fromLayer, int toLayer,
                          int flags) throws DataException
  {
    return m_dataDirector != null
      && m_dataDirector.pivotOK(fromEdge, toEdge, fromLayer, toLayer, flags);
  }

  public void pivotGestureHappened(Graph graph, int fromEdge, int toEdge, int fromLayer,
                                   int toLayer, int flags) throws DataException
  {
    if (m_dataDirector != null)
      m_dataDirector.pivot(fromEdge, toEdge, fromLayer, toLayer, flags);
  }

  private Graph m_graph;
  private DataSource m_dataSource;
  private DataDirector m_dataDirector;
  private DataAccess m_dataAccess;
}
