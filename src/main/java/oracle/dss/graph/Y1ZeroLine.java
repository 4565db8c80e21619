package oracle.dss.graph;

/**
 * The line drawn at the zero value of the Y1 axis. Its colour, width, style and visibility are kept by the engine.
 */
public class Y1ZeroLine extends BaseBorderLine
{
  public Y1ZeroLine(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getY1ZeroLine();
  }

  @Override
  public boolean isVisible()
  {
    // Visibility is the engine's display flag on the Y1 zero line object.
    return m_pfj.getDisplay(m_identObj);
  }

  @Override
  public void setVisible(boolean yesNo)
  {
    m_pfj.setDisplay(m_identObj, yesNo);
  }
}
