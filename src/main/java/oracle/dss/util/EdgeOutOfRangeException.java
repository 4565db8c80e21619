package oracle.dss.util;

/**
 * Raised for an edge index outside the edges of the data source.
 */
public class EdgeOutOfRangeException extends DataException
{
  /**
   * @param edge the index asked for
   * @param limit the limit it broke, as the data source reports it (count or last index)
   */
  public EdgeOutOfRangeException(int edge, int limit)
  {
    // Only builds the message; nothing checks that edge breaks limit.
    super(rangeMessage("edge", edge, limit));
  }
}
