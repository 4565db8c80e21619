package oracle.dss.graph;

/**
 * The text of the title of the X1 axis; its string, font, alignment and visibility are kept by the engine.
 */
public class X1Title extends BaseTitle
{
  public X1Title(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getX1Title();
  }

  /** Hands the (token-substituted) text to the engine, which draws it. */
  @Override
  protected void setTitleString(String text)
  {
    // Only the string is handed on; font and alignment stay on the engine object.
    m_pfj.setTextString(m_identObj, text);
  }
}
