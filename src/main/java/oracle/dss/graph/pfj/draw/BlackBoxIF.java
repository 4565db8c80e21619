package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;

/**
 * What a Det object was drawn with: the look (fill, border) of its engine
 * object, which paints the object's geometry.
 */
public interface BlackBoxIF
{
    /** Fill type of a solid colour. */
    public static final int FILL_SOLID = 1;
    /** Fill type of a gradient. */
    public static final int FILL_GRADIENT = 2;

    /**
     * The colour the fill was made with; it is also the colour of a solid fill.
     */
    public Color getFillColor();

    public void setFillColor(Color color);

    public int getFillType();

    public FillObj getFillObj();

    public Color getBorderColor();

    /**
     * When true, no fill is painted, whatever the fill colour is.
     */
    public boolean isTransparentFill();

    /**
     * When true, no border is stroked, whatever the border colour is.
     */
    public boolean isTransparentBorder();

    /** The width of the border, in pixels. */
    public int getLineWidth();

    /**
     * The black box of one data point: the look the engine keeps for that
     * series and group when it differs from this one (set by a rule or for
     * that point alone), otherwise this black box.
     */
    public BlackBoxIF runRules(int series, int group);

    /**
     * Drops the references to the engine; what was read stays usable.
     */
    public void releaseReferences();

    /**
     * Fills the rectangle and strokes its border with a solid line.
     */
    public void paint(Graphics g, Rectangle r);

    /**
     * Paints the rectangle, or the oval in it, with a dotted border when asked.
     */
    public void paint(Graphics g, Rectangle r, boolean bOval, boolean bDotted);

    /**
     * As paint(g, r, bOval, bDotted); bFill false paints the border only.
     */
    public void paint(Graphics g, Rectangle r, boolean bOval, boolean bDotted, boolean bFill);

    /**
     * Paints one side of the rectangle as a line (DetRect.LINE_AT_TOP ...).
     */
    public void paint(Graphics g, Rectangle r, int side);

    /**
     * Fills the polygon and strokes its border; the arc and area overloads below do the same for
     * their shapes.
     */
    public void paint(Graphics g, Polygon poly);

    public void paint(Graphics g, Arc2D arc);

    public void paint(Graphics g, Area area);
}
