package oracle.dss.graph;

/**
 * The line between the Y1 and Y2 parts of a split dual-Y graph. Its colour, width, style and visibility are kept by the engine.
 */
public class SplitDivider extends BaseBorderLine
{
  public SplitDivider(CommonGraph graph)
  {
    super(graph);
    // Visibility and line style live on the engine's frame separator object.
    m_identObj = m_pfj.getFrameSeparator();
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
