package oracle.dss.graph;

/**
 * The text of the title of the Y2 axis; its string, font, alignment and visibility are kept by the engine.
 */
public class Y2Title extends BaseTitle
{
  public Y2Title(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getY2Title();
  }

  /** Hands the (token-substituted) text to the engine, which draws it. */
  @Override
  protected void setTitleString(String text)
  {
    // Only the string is handed on; font and alignment stay on the engine object.
    m_pfj.setTextString(m_identObj, text);
  }
}
