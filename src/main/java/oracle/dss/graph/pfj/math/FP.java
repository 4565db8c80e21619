package oracle.dss.graph.pfj.math;

/**
 * Floating point helpers of the graph engine: comparison within a small
 * tolerance and rounding to the nearest integer.
 */
public class FP
{
    /** Two values closer than this are taken as equal. */
    public static final double EPSILON = 1.0e-9;

    /**
     * Tells whether two values are equal within EPSILON.
     */
    public static boolean equal(double a, double b)
    {
        // The test is strict: values exactly EPSILON apart count as unequal.
        return Math.abs(a - b) < EPSILON;
    }

    /**
     * Rounds a value to the nearest int, halves away from zero.
     */
    public static int round(double a)
    {
        // 2.5 gives 3 and -2.5 gives -3; values past the int range saturate at Integer.MAX_VALUE
        // or MIN_VALUE through the cast.
        return (int)(a < 0 ? -Math.floor(-a + 0.5) : Math.floor(a + 0.5));
    }
}
