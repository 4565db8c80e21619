package oracle.dss.graph;

/**
 * The major tick marks (and grid lines) of the Y1 axis.
 */
public class Y1MajorTick extends AxisMajorTick
{
  public Y1MajorTick(CommonGraph graph)
  {
    // The major grid object carries both the tick marks and the grid lines.
    super(graph, graph.getPFJ().getY1MajorGrid());
  }
}
