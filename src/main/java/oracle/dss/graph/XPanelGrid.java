package oracle.dss.graph;

/**
 * The grid lines along X on the panels of 3-D graphs. Its colour, width, style and visibility are kept by the engine.
 */
public class XPanelGrid extends BaseBorderLine
{
  public XPanelGrid(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getCubeFloorGridX();
  }

  @Override
  public boolean isVisible()
  {
    // Visibility is the display flag on the floor's X grid object.
    return m_pfj.getDisplay(m_identObj);
  }

  @Override
  public void setVisible(boolean yesNo)
  {
    m_pfj.setDisplay(m_identObj, yesNo);
  }
}
