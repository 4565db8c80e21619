package oracle.dss.util.xml;

/**
 * Raised when the XML of saved settings cannot be read from its stream.
 */
public class BIIOException extends Exception
{
  public BIIOException(String message, Throwable cause)
  {
    // The cause keeps the stream's own failure for getCause.
    super(message, cause);
  }
}
