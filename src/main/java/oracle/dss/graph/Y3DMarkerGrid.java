package oracle.dss.graph;

/**
 * The Y grid lines drawn on the markers (risers) of 3-D graphs. Its colour, width, style and visibility are kept by the engine.
 */
public class Y3DMarkerGrid extends BaseBorderLine
{
  public Y3DMarkerGrid(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getCubeRiserGridY();
  }

  @Override
  public boolean isVisible()
  {
    // Visibility is the display flag on the cube riser's Y grid object.
    return m_pfj.getDisplay(m_identObj);
  }

  @Override
  public void setVisible(boolean yesNo)
  {
    m_pfj.setDisplay(m_identObj, yesNo);
  }
}
