package oracle.dss.util;

/**
 * Base of the exceptions a data source raises while it answers a view.
 * It is unchecked: views read data inside catch blocks of their own choosing.
 */
public class DataException extends RuntimeException
{
  public DataException(String message)
  {
    super(message);
  }

  /**
   * Builds the message of an out-of-range exception, e.g. "edge 5 out of range (limit 2)".
   */
  protected static String rangeMessage(String what, int index, int limit)
  {
    // Plain concatenation. The limit prints as passed, count or last index, and a null what prints
    // as "null".
    return what + " " + index + " out of range (limit " + limit + ")";
  }
}
