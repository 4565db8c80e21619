package oracle.dss.graph;

import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;

/**
 * Keeps the rule bundles that give the graph's components their styles.
 */
public interface GraphStyleManager
{
  /** @return the rule bundles, or null when none are set */
  public Vector getBundles();

  /** Stores the rule bundles and tells the view that its styles changed. */
  public void setBundles(DataviewCommon view, Vector bundles);
}
