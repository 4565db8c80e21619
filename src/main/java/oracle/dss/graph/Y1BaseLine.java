package oracle.dss.graph;

/**
 * The value from which the bars and areas of the Y1 axis rise (0 unless set); the engine keeps
 * it on the axis.
 */
public class Y1BaseLine extends BaseLine
{
  public Y1BaseLine(CommonGraph graph)
  {
    super(graph);
    // The value is kept on the Y1 axis object, not on a line object.
    m_identObj = m_pfj.getY1Axis();
    m_name = "Y1BaseLine";
  }
}
