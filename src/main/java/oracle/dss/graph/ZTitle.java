package oracle.dss.graph;

/**
 * The text of the title of the Z (series) axis of 3-D graphs; its string, font, alignment and visibility are kept by the engine.
 */
public class ZTitle extends BaseTitle
{
  public ZTitle(CommonGraph graph)
  {
    super(graph);
    // setTitleString reaches the engine through this identity, so it must be set before any text
    // is passed.
    m_identObj = m_pfj.getO2Title();
  }

  /** Hands the (token-substituted) text to the engine, which draws it. */
  @Override
  protected void setTitleString(String text)
  {
    m_pfj.setTextString(m_identObj, text);
  }
}
