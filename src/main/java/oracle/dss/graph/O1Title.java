package oracle.dss.graph;

/**
 * The text of the title of the ordinal (group) axis; its string, font, alignment and visibility are kept by the engine.
 */
public class O1Title extends BaseTitle
{
  public O1Title(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getO1Title();
  }

  /** Hands the (token-substituted) text to the engine, which draws it. */
  @Override
  protected void setTitleString(String text)
  {
    // Sets the string of the O1 title object that the constructor took from the engine.
    m_pfj.setTextString(m_identObj, text);
  }
}
