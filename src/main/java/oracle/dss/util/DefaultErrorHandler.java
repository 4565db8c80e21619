package oracle.dss.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The error handler that views report to when none is set: it writes to the
 * <code>java.util.logging</code> logger named after this package. Errors are logged as
 * SEVERE, log messages as WARNING and traces as FINE.
 */
public class DefaultErrorHandler implements ErrorHandler
{
  public void error(Exception e, String className, String methodName)
  {
    // The exception goes along so the logger records its stack trace; its message may be null.
    m_logger.logp(Level.SEVERE, className, methodName, e.getMessage(), e);
  }

  public void log(String message, String className, String methodName)
  {
    m_logger.logp(Level.WARNING, className, methodName, message);
  }

  public void trace(String message, String className, String methodName)
  {
    m_logger.logp(Level.FINE, className, methodName, message);
  }

  /**
   * One logger for the whole package. Handlers and levels set on it apply to every view's reports.
   */
  private final Logger m_logger = Logger.getLogger("oracle.dss.util");
}
