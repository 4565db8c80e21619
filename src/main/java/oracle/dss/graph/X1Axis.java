package oracle.dss.graph;

/**
 * The X1 axis: its line, scale, tick steps, labels and number format.
 */
public class X1Axis extends BaseScaledAxis
{
  public X1Axis(CommonGraph graph)
  {
    // All five engine objects belong to X1, and the base constructor takes them in this order.
    super(graph,
          graph.getPFJ().getX1Axis(), graph.getPFJ().getX1AxisLine(),
          graph.getPFJ().getX1MajorGrid(), graph.getPFJ().getX1MinorGrid(), graph.getPFJ().getX1Label(), 41);
  }
}
