package oracle.dss.graph;

import oracle.dss.dataView.DataviewDefaultValues;

/**
 * Default values of the graph's settings.
 */
public class GraphDefaultValues
{
  /**
   * The graph places its paging control where every view does by default.
   */
  public static int getPagingControlPosition()
  {
    // A change to the dataview default changes the graph's default with it.
    return DataviewDefaultValues.getPagingControlPosition();
  }
}
