package oracle.dss.graph;

/**
 * The value from which the bars and areas of the Y2 axis rise (0 unless set); the engine keeps
 * it on the axis.
 */
public class Y2BaseLine extends BaseLine
{
  public Y2BaseLine(CommonGraph graph)
  {
    super(graph);
    // The value is kept on the Y2 axis object, not on a line object.
    m_identObj = m_pfj.getY2Axis();
    m_name = "Y2BaseLine";
  }
}
