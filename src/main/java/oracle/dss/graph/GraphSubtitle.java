package oracle.dss.graph;

/**
 * The text of the graph's subtitle; its string, font, alignment and visibility are kept by the engine.
 */
public class GraphSubtitle extends BaseTitle
{
  public GraphSubtitle(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getSubtitle();
  }

  /** Hands the (token-substituted) text to the engine, which draws it. */
  @Override
  protected void setTitleString(String text)
  {
    // Sets the string of the subtitle object that the constructor took from the engine.
    m_pfj.setTextString(m_identObj, text);
  }
}
