package oracle.dss.graph;

/**
 * The Y1 axis: its line, scale, tick steps, labels and number format.
 */
public class Y1Axis extends BaseScaledAxis
{
  public Y1Axis(CommonGraph graph)
  {
    // All five engine objects belong to Y1, and the base constructor takes them in this order.
    super(graph,
          graph.getPFJ().getY1Axis(), graph.getPFJ().getY1AxisLine(),
          graph.getPFJ().getY1MajorGrid(), graph.getPFJ().getY1MinorGrid(), graph.getPFJ().getY1Label(), 46);
  }
}
