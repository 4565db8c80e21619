package oracle.dss.graph;

/**
 * The total shown in the middle of a ring pie. Its text, font and visibility are kept by the engine.
 */
public class RingTotalLabel extends BaseText
{
  public RingTotalLabel(CommonGraph graph)
  {
    super(graph);
    // The engine's pie ring label is the object this label reads and writes.
    m_identObj = m_pfj.getPieRingLabel();
  }
}
