package oracle.dss.util;

/**
 * Raised for a row index outside the row edge.
 */
public class RowOutOfRangeException extends DataException
{
  /**
   * @param row the index asked for
   * @param limit the limit it broke, as the data source reports it (count or last index)
   */
  public RowOutOfRangeException(int row, int limit)
  {
    // Only formats the message; row and limit are not compared.
    super(rangeMessage("row", row, limit));
  }
}
