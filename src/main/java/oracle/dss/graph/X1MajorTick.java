package oracle.dss.graph;

/**
 * The major tick marks (and grid lines) of the X1 axis.
 */
public class X1MajorTick extends AxisMajorTick
{
  public X1MajorTick(CommonGraph graph)
  {
    // The major grid object carries both the tick marks and the grid lines.
    super(graph, graph.getPFJ().getX1MajorGrid());
  }
}
