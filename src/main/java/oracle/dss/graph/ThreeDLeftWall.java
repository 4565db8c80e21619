package oracle.dss.graph;

/**
 * The left wall of the cube of a 3-D graph. Its border, fill, effects and visibility are kept by the engine.
 */
public class ThreeDLeftWall extends BaseGraphFrame
{
  public ThreeDLeftWall(CommonGraph graph)
  {
    super(graph);
    // The engine's cube left wall holds this wall's border, fill and visibility.
    m_identObj = m_pfj.getCubeLeftWall();
  }
}
