package oracle.dss.graph;

/**
 * The text of the graph's footnote; its string, font, alignment and visibility are kept by the engine.
 */
public class GraphFootnote extends BaseTitle
{
  public GraphFootnote(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getFootnote();
  }

  /** Hands the (token-substituted) text to the engine, which draws it. */
  @Override
  protected void setTitleString(String text)
  {
    // Sets the string of the footnote object that the constructor took from the engine.
    m_pfj.setTextString(m_identObj, text);
  }
}
