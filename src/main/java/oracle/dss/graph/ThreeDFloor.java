package oracle.dss.graph;

/**
 * The floor of the cube of a 3-D graph. Its border, fill, effects and visibility are kept by the engine.
 */
public class ThreeDFloor extends BaseGraphFrame
{
  public ThreeDFloor(CommonGraph graph)
  {
    super(graph);
    // This is the same cube floor object whose fill PlotArea's group setters also change.
    m_identObj = m_pfj.getCubeFloor();
  }
}
