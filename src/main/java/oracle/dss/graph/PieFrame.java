package oracle.dss.graph;

/**
 * The frame around the pies of a pie graph. Its border, fill, effects and visibility are kept by the engine.
 */
public class PieFrame extends BaseGraphFrame
{
  public PieFrame(CommonGraph graph)
  {
    super(graph);
    // The engine's pie frame is the object this part reads and writes.
    m_identObj = m_pfj.getPieFrame();
  }
}
