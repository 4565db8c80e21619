package oracle.dss.graph;

/**
 * The text of the graph's title; its string, font, alignment and visibility are kept by the engine.
 */
public class GraphTitle extends BaseTitle
{
  public GraphTitle(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getTitle();
  }

  /** Hands the (token-substituted) text to the engine, which draws it. */
  @Override
  protected void setTitleString(String text)
  {
    // Sets the string of the title object that the constructor took from the engine.
    m_pfj.setTextString(m_identObj, text);
  }
}
