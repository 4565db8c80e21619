package oracle.dss.util;

/**
 * Raised for a column index outside the column edge.
 */
public class ColumnOutOfRangeException extends DataException
{
  /**
   * @param column the index asked for
   * @param limit the limit it broke, as the data source reports it (count or last index)
   */
  public ColumnOutOfRangeException(int column, int limit)
  {
    // DataAccessAdapter passes the last valid index (extent - 1), so an empty edge reports -1.
    super(rangeMessage("column", column, limit));
  }
}
