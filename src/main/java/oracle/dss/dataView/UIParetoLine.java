package oracle.dss.dataView;

/**
 * The Pareto line of a graph, as a user interface sees it.
 */
public interface UIParetoLine
{
}
