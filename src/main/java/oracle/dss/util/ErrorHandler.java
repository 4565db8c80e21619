package oracle.dss.util;

/**
 * Receives the errors, warnings and traces of a view. Each report names the class and the
 * method it comes from. A view without a handler of its own reports to a
 * {@link DefaultErrorHandler}.
 */
public interface ErrorHandler
{
  /** Reports an exception caught by a view. */
  public void error(Exception e, String className, String methodName);

  /** Reports a recoverable problem, e.g. a bad argument that was ignored. */
  public void log(String message, String className, String methodName);

  /** Reports a detail of the layout work, e.g. labels dropped for lack of room. */
  public void trace(String message, String className, String methodName);
}
