package oracle.dss.graph.pfj;

/**
 * What the engine asks about drilling: whether it is on, and the label of the drill-up
 * button of an object. The graph sets one on the engine.
 */
public interface DrillCallback
{
  /**
   * The writers check this first; when it is false, no object gets a drill script.
   */
  boolean isDrillingEnabled();

  String getDrillUpLabel(int objectID);
}
