package oracle.dss.graph;

/**
 * The major tick marks (and grid lines) of the ordinal (group) axis.
 */
public class O1MajorTick extends BaseMajorTick
{
  public O1MajorTick(CommonGraph graph)
  {
    super(graph);
    m_identObj = m_pfj.getO1MajorGrid();
  }

  /**
   * Sets how the ticks are drawn: 0 grid, 1 extended, 2 in, 3 out, 4 span, 5 automatic,
   * 6 none; other values are logged and ignored.
   */
  @Override
  public void setTickStyle(int style)
  {
    if (style < 0 || style > 6)
    {
      m_commonGraph.getErrorHandler().log("invalid tick style", getClass().getName(), "setTickStyle(int style)");
      return;
    }
    m_pfj.setGridStyle(m_identObj, style);
  }

  @Override
  public int getTickStyle()
  {
    return m_pfj.getGridStyle(m_identObj);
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
