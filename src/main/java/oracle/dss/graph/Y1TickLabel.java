package oracle.dss.graph;

/**
 * The tick labels of the Y1 axis.
 */
public class Y1TickLabel extends BaseTickLabel
{
  public Y1TickLabel(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getY1Label();
  }

  /** @return whether the labels are drawn on alternating rows */
  @Override
  public boolean isTickLabelStaggered()
  {
    // Stagger is kept on the Y1 label object, so each axis staggers independently.
    return m_pfj.getLabelStagger(m_identObj);
  }

  @Override
  public void setTickLabelStaggered(boolean staggered)
  {
    m_pfj.setLabelStagger(m_identObj, staggered);
  }
}
