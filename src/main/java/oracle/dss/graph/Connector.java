package oracle.dss.graph;

/**
 * The lines that connect the pie of a pie-bar graph to its bar. Its colour, width, style and visibility are kept by the engine.
 */
public class Connector extends BaseBorderLine
{
  public Connector(CommonGraph graph)
  {
    super(graph);
    // Runs after super(graph), so the base constructor must already have set m_pfj.
    m_identObj = m_pfj.getPieBarConnectLines();
  }

  @Override
  public boolean isVisible()
  {
    return m_pfj.getDisplay(m_identObj);
  }

  @Override
  public void setVisible(boolean yesNo)
  {
    m_pfj.setDisplay(m_identObj, yesNo);
  }
}
