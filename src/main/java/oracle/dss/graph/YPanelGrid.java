package oracle.dss.graph;

/**
 * The grid lines along Y on the panels of 3-D graphs. Its colour, width, style and visibility are kept by the engine.
 */
public class YPanelGrid extends BaseBorderLine
{
  public YPanelGrid(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getCubeLeftWallGridY();
  }

  @Override
  public boolean isVisible()
  {
    // Visibility is the display flag on the left wall's Y grid object.
    return m_pfj.getDisplay(m_identObj);
  }

  @Override
  public void setVisible(boolean yesNo)
  {
    m_pfj.setDisplay(m_identObj, yesNo);
  }
}
