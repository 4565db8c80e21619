package oracle.dss.graph;

/**
 * A graph part drawn with a border (the frames of the plot area, pie and 3-D walls).
 */
public interface Border
{
}
