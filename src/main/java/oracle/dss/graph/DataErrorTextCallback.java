package oracle.dss.graph;

/**
 * A caller's callback for the text the graph shows when its data cannot be drawn.
 */
public interface DataErrorTextCallback
{
}
