package oracle.dss.graph;

/**
 * The frame of a funnel graph. Its border, fill, effects and visibility are kept by the engine.
 */
public class FunnelFrame extends BaseGraphFrame
{
  public FunnelFrame(CommonGraph graph)
  {
    super(graph);
    // The frame settings act on the engine's funnel-frame object.
    m_identObj = m_pfj.getFunnelFrame();
  }
}
