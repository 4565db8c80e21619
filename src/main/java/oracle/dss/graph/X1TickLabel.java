package oracle.dss.graph;

/**
 * The tick labels of the X1 axis.
 */
public class X1TickLabel extends BaseTickLabel
{
  public X1TickLabel(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getX1Label();
  }

  /** @return whether the labels are drawn on alternating rows */
  @Override
  public boolean isTickLabelStaggered()
  {
    // Stagger is kept on the X1 label object, so each axis staggers independently.
    return m_pfj.getLabelStagger(m_identObj);
  }

  @Override
  public void setTickLabelStaggered(boolean staggered)
  {
    m_pfj.setLabelStagger(m_identObj, staggered);
  }
}
