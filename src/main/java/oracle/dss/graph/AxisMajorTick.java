package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The major tick marks (and grid lines) of one axis, bound to the axis' major grid object in
 * the engine; O1MajorTick, X1MajorTick, Y1MajorTick and Y2MajorTick name the axis.
 */
abstract class AxisMajorTick extends BaseMajorTick
{
  AxisMajorTick(CommonGraph graph, IdentObj majorGrid)
  {
    super(graph);
    // The major grid object serves every property here, visibility included.
    m_identObj = majorGrid;
  }

  /**
   * Sets how the ticks are drawn: 0 grid, 1 extended, 2 in, 3 out, 4 span, 5 automatic,
   * 6 none; other values are logged and ignored.
   */
  @Override
  public void setTickStyle(int style)
  {
    // Only 0 to 6 reach the engine. Any other value is logged and dropped, with no exception
    // thrown.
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
