package oracle.dss.util.shapes;

/** A filter effect that a DrawableObject may carry. */
public class Filter
{
}
