package oracle.dss.util;

/**
 * Raised when a data director cannot carry out a request (change of slice, outline, drill).
 */
public class DataDirectorException extends DataException
{
  /**
   * Unchecked, like every DataException, so callers need not declare it.
   */
  public DataDirectorException(String message)
  {
    super(message);
  }
}
