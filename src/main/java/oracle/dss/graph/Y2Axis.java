package oracle.dss.graph;

/**
 * The Y2 axis: its line, scale, tick steps, labels and number format.
 */
public class Y2Axis extends BaseScaledAxis
{
  public Y2Axis(CommonGraph graph)
  {
    // All five engine objects belong to Y2, and the base constructor takes them in this order.
    super(graph,
          graph.getPFJ().getY2Axis(), graph.getPFJ().getY2AxisLine(),
          graph.getPFJ().getY2MajorGrid(), graph.getPFJ().getY2MinorGrid(), graph.getPFJ().getY2Label(), 51);
  }
}
