package oracle.dss.graph;

/**
 * The data markers drawn at the values of line and scatter series. Its fill is kept by the engine.
 */
public class DataMarker extends BaseGraphComponent
{
  public DataMarker(CommonGraph graph)
  {
    super(graph);
    // The settings of this component act on the engine's line-marker object.
    m_identObj = m_pfj.getLineMarker();
  }
}
