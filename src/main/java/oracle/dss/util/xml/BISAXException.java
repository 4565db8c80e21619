package oracle.dss.util.xml;

/**
 * Raised when the XML parser fails, or cannot be set up, for another reason than malformed XML.
 */
public class BISAXException extends Exception
{
  public BISAXException(String message, Throwable cause)
  {
    // The cause keeps the parser's own failure for getCause.
    super(message, cause);
  }
}
