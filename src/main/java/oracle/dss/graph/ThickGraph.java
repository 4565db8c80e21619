package oracle.dss.graph;

/**
 * Marks the graph that runs as a Java component (the thick client), as opposed to an image
 * generated on a server.
 */
public interface ThickGraph
{
}
