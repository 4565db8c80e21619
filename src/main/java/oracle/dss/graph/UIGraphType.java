package oracle.dss.graph;

/**
 * Marks a view that offers the graph types of the graph to a user interface.
 */
public interface UIGraphType
{
}
