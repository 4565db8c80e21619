package oracle.dss.graph;

/**
 * The lines that divide the plot area of a scatter or bubble graph into quadrants. Its colour, width, style and visibility are kept by the engine.
 */
public class QuadrantLine extends BaseBorderLine
{
  public QuadrantLine(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getQuadrantLine();
  }

  @Override
  public boolean isVisible()
  {
    // Visibility is the engine's display flag on the quadrant line object itself.
    return m_pfj.getDisplay(m_identObj);
  }

  @Override
  public void setVisible(boolean yesNo)
  {
    // Setting this flag on the quadrant line object shows or hides the lines.
    m_pfj.setDisplay(m_identObj, yesNo);
  }
}
