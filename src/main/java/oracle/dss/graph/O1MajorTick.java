package oracle.dss.graph;

/**
 * The major tick marks (and grid lines) of the ordinal (group) axis.
 */
public class O1MajorTick extends AxisMajorTick
{
  public O1MajorTick(CommonGraph graph)
  {
    // The major ticks use the same major-grid object that O1Axis passes to its base.
    super(graph, graph.getPFJ().getO1MajorGrid());
  }
}
