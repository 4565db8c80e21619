package oracle.dss.util;

/**
 * Raised for a slice index outside the slices of an edge.
 */
public class SliceOutOfRangeException extends DataException
{
  /**
   * @param slice the index asked for
   * @param limit the limit it broke, as the data source reports it (count or last index)
   */
  public SliceOutOfRangeException(int slice, int limit)
  {
    // Only formats the message; slice and limit are not compared or kept.
    super(rangeMessage("slice", slice, limit));
  }
}
