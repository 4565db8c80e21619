package oracle.dss.graph.pfj;

/**
 * The engine's internal consistency checks: a failed check throws AssertionException.
 */
public class PfjAssert
{
  /**
   * Every failure carries the same fixed message, so only the stack trace tells which check
   * failed.
   */
  public static void pfjAssert(boolean condition)
  {
    if (!condition)
      throw new AssertionException("pfj assertion failed");
  }

  /** Fails with the message when the object is null. */
  public static void pfjAssert(Object obj, String message)
  {
    if (obj == null)
      throw new AssertionException(message);
  }
}
