package oracle.dss.util;

/**
 * Raised for a series index outside the series of a view.
 */
public class SeriesOutOfRangeException extends DataException
{
  /**
   * @param series the index asked for
   * @param limit the limit it broke, as the data source reports it (count or last index)
   */
  public SeriesOutOfRangeException(int series, int limit)
  {
    // Only formats the message; series and limit are not compared.
    super(rangeMessage("series", series, limit));
  }
}
