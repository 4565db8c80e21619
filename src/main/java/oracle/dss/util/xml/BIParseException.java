package oracle.dss.util.xml;

/**
 * Raised when the XML of saved settings is malformed; it tells where the parser stopped.
 */
public class BIParseException extends Exception
{
  public BIParseException(String message, int line, int column, Throwable cause)
  {
    super(message + " (line " + line + ", column " + column + ")", cause);
    m_line = line;
    m_column = column;
  }

  public int getLineNumber()
  {
    return m_line;
  }

  public int getColumnNumber()
  {
    return m_column;
  }

  private int m_line, m_column;
}
