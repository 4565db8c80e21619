package oracle.dss.graph;

/**
 * A graph part drawn as a line (the axes).
 */
public interface Line
{
}
