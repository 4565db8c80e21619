package oracle.dss.graph.pfj;

/**
 * Unchecked exception thrown when a value breaks a rule the engine relies on: a value outside
 * its allowed range, or a state that must not occur (the message says which).
 */
public class AssertionException extends RuntimeException
{
  /**
   * Message-only form, for a state that must not occur.
   */
  public AssertionException(String message)
  {
    super(message);
  }

  /** A value outside [min, max]. */
  public AssertionException(double min, double max, double value)
  {
    // The range is inclusive at both ends.
    super("value " + value + " is outside the range [" + min + ", " + max + "]");
  }

  /** An index outside [min, max]. */
  public AssertionException(int min, int max, int value)
  {
    super("index " + value + " is outside the range [" + min + ", " + max + "]");
  }

  /** A value of the named attribute outside [min, max]. */
  public AssertionException(String name, double min, double max, double value)
  {
    // The attribute name leads the message, so it tells which setting held the value.
    super(name + ": value " + value + " is outside the range [" + min + ", " + max + "]");
  }
}
