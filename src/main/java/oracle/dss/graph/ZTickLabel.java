package oracle.dss.graph;

/**
 * The tick labels of the Z (series) axis of 3-D graphs.
 */
public class ZTickLabel extends BaseTickLabel
{
  public ZTickLabel(CommonGraph graph)
  {
    super(graph);
    // The stagger getter and setter reach the engine through this identity, so it is set in the
    // constructor.
    m_identObj = m_pfj.getO2Label();
  }

  /** @return whether the labels are drawn on alternating rows */
  @Override
  public boolean isTickLabelStaggered()
  {
    return m_pfj.getLabelStagger(m_identObj);
  }

  @Override
  public void setTickLabelStaggered(boolean staggered)
  {
    m_pfj.setLabelStagger(m_identObj, staggered);
  }
}
