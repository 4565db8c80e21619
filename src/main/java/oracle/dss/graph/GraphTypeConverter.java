package oracle.dss.graph;

/**
 * Converts graph types for the graph; the Graph keeps the converter that its caller sets.
 */
public class GraphTypeConverter
{
}
