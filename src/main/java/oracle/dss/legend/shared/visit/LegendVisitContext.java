package oracle.dss.legend.shared.visit;

/**
 * State handed along with a LegendVisitor through the items of a legend.
 */
public class LegendVisitContext
{
}
