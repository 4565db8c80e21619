package oracle.dss.graph;

/**
 * The ordinal (group) axis: its line, scale, tick steps, labels and number format.
 */
public class O1Axis extends BaseScaledAxis
{
  public O1Axis(CommonGraph graph)
  {
    // Arguments to super cannot use m_pfj, so each engine object comes from graph.getPFJ().
    super(graph,
          graph.getPFJ().getO1Axis(), graph.getPFJ().getO1AxisLine(),
          graph.getPFJ().getO1MajorGrid(), graph.getPFJ().getO1MinorGrid(), graph.getPFJ().getO1Label(), 0);
  }
}
