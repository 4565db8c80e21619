package oracle.dss.util;

/**
 * The set of layer metadata type names (e.g. "layerName", "layerLabel") that a data access can
 * answer in <code>getLayerMetadata</code>.
 */
public class LayerMetadataMap extends DataMap
{
  public LayerMetadataMap(String[] types)
  {
    // A null array gives an empty map, as in DataMap.
    super(types);
  }
}
