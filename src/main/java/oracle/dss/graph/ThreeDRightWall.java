package oracle.dss.graph;

/**
 * The right wall of the cube of a 3-D graph. Its border, fill, effects and visibility are kept by the engine.
 */
public class ThreeDRightWall extends BaseGraphFrame
{
  public ThreeDRightWall(CommonGraph graph)
  {
    super(graph);
    // The engine's cube right wall holds this wall's border, fill and visibility.
    m_identObj = m_pfj.getCubeRightWall();
  }
}
