package oracle.dss.graph;

import java.awt.Rectangle;

/**
 * A graph part placed in a rectangle of the graph's virtual coordinates (the legend area).
 */
public interface Rect
{
    /**
     * The part's rectangle, given in the graph's virtual coordinates.
     */
    Rectangle getRect();

    void setRect(Rectangle rect);
}
