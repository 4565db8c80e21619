package oracle.dss.util;

/**
 * Raised for a layer index outside the layers of an edge.
 */
public class LayerOutOfRangeException extends DataException
{
  /**
   * @param layer the index asked for
   * @param limit the limit it broke, as the data source reports it (count or last index)
   */
  public LayerOutOfRangeException(int layer, int limit)
  {
    // Only formats the message; layer and limit are not kept as fields.
    super(rangeMessage("layer", layer, limit));
  }
}
