package oracle.dss.graph;

/**
 * The lines of the series of line graphs. Its colour, width, style and visibility are kept by the engine.
 */
public class DataLine extends BaseBorderLine
{
  public DataLine(CommonGraph graph)
  {
    super(graph);
    // Visibility and the other line settings read and write the engine's line-riser object.
    m_identObj = m_pfj.getLineRiser();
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
