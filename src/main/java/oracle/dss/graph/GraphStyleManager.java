package oracle.dss.graph;

import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.managers.GraphStyle;

/**
 * Keeps the rule bundles that give the graph's components and its data labels their styles.
 */
public interface GraphStyleManager
{
  /** @return the rule bundles, or null when none are set */
  public Vector getBundles();

  /** Stores the rule bundles and tells the view that its styles changed. */
  public void setBundles(DataviewCommon view, Vector bundles);

  /** @return the style the rules give a member label of the view, starting from initStyle */
  public ViewStyle getMetadataStyle(Graph view, Object metaData, ViewStyle initStyle, int edge,
                                    int depth, int index);

  /** @return the style the rules give the data item of the series and group, or null */
  public GraphStyle getGraphComponentStyle(CommonGraph graph, int series, int group);
}
