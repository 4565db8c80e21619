package oracle.dss.graph.pfj;

import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.KeyMap;
import oracle.dss.util.DataAccess;

/**
 * A place in the graph's data: base of the contexts that identify a datum. A slice of an edge
 * is identified by its KeyMap: the layer name of each layer of the edge mapped to the slice's
 * member value in that layer.
 */
public class GraphContext
{
  protected CommonGraph m_CommonGraph;

  public GraphContext(CommonGraph graph)
  {
    m_CommonGraph = graph;
  }

  /** The KeyMap of a slice of an edge, null when there is no data. */
  public KeyMap getKeyMap(int edge, int slice)
  {
    DataAccess da = m_CommonGraph == null ? null : m_CommonGraph.getDataAccess();
    if (da == null)
      return null;
    try
    {
      KeyMap keyMap = new KeyMap();
      for (int layer = 0; layer < da.getLayerCount(edge); layer++)
      {
        Object name = da.getLayerMetadata(edge, layer, "layerName");
        Object value = da.getMemberMetadata(edge, layer, slice, "value");
        // String.valueOf turns a missing layer name into the key "null", and a null member value
        // stays null.
        keyMap.put(String.valueOf(name), value == null ? null : value.toString());
      }
      return keyMap;
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /** The slice of the edge whose KeyMap equals the given one, -1 when none does. */
  public int getSliceIndexFromAttributes(KeyMap keyMap, int edge)
  {
    DataAccess da = m_CommonGraph == null ? null : m_CommonGraph.getDataAccess();
    if (da == null || keyMap == null)
      return -1;
    try
    {
      int extent = da.getEdgeExtent(edge);
      // This builds one KeyMap per slice, so the cost grows with edge extent times layer count;
      // the first match wins.
      for (int slice = 0; slice < extent; slice++)
      {
        if (keyMap.equals(getKeyMap(edge, slice)))
          return slice;
      }
    }
    catch (Exception e)
    {
      return -1;
    }
    return -1;
  }
}
