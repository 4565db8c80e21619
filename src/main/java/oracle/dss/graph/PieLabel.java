package oracle.dss.graph;

/**
 * The labels of the pies of a multiple-pie graph. Its text, font and visibility are kept by the engine.
 */
public class PieLabel extends BaseText
{
  public PieLabel(CommonGraph graph)
  {
    super(graph);
    // The engine's pie label object holds the text of every pie's label.
    m_identObj = m_pfj.getPieLabel();
  }
}
