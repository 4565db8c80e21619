package oracle.dss.graph;

/**
 * The major tick marks (and grid lines) of the Y2 axis.
 */
public class Y2MajorTick extends AxisMajorTick
{
  public Y2MajorTick(CommonGraph graph)
  {
    // The major grid object carries both the tick marks and the grid lines.
    super(graph, graph.getPFJ().getY2MajorGrid());
  }
}
