package oracle.dss.util.persistence;

/**
 * Raised when saved settings cannot be restored into a persistable object.
 */
public class BIPersistenceException extends Exception
{
  public BIPersistenceException(String message, Throwable cause)
  {
    // The cause keeps the underlying failure for getCause and the stack trace.
    super(message, cause);
  }
}
