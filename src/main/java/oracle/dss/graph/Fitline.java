package oracle.dss.graph;

/**
 * The fit lines (trend curves) drawn through the data of a series. Its colour, width, style and visibility are kept by the engine.
 */
public class Fitline extends BaseBorderLine
{
  public Fitline(CommonGraph graph)
  {
    super(graph);
    // Look and visibility act on the engine's curve-fit line object, not the data line's.
    m_identObj = m_pfj.getCurveFitLineRiser();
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
