/*
 * Holds the look of one engine object, read once from the Perspective at construction, and paints
 * shapes with that look through Graphics2D. Each paint overload builds or passes a java.awt Shape
 * to paintShape, which fills, then strokes, then puts back the caller's paint and stroke. runRules
 * gives the black box of one data point by reading a fresh one for that series and group and
 * laying a graph style rule's fill colour over it. It needs the perspective, so after
 * releaseReferences it returns this black box unchanged.
 */
package oracle.dss.graph.pfj.draw;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.GraphStyleManager;
import oracle.dss.graph.managers.GraphStyle;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.presutil.GradientObj;

/**
 * The look of one engine object, read from the Perspective's look maps
 * when it is made: fill (solid or gradient), border colour and width, and
 * whether fill and border are transparent. It paints the geometry of the
 * Det objects drawn for that object.
 */
public class BlackBoxObj implements BlackBoxIF
{
    /**
     * Dash pattern for dotted borders: 2 pixels drawn, then 2 skipped, whatever the line width.
     */
    private static final float[] DOTS = {2f, 2f};

    /**
     * Used only by runRules and newInstance; releaseReferences sets it to null, after which
     * runRules no longer looks up per-point looks.
     */
    protected Perspective m_perspective;
    protected IdentObj m_id;
    protected FillObj m_fill;
    protected Color m_borderColor;
    /**
     * When set, it replaces m_borderColor as the border paint; it is never read from the
     * perspective, only set through setBorderGradientObj or taken over by the copy constructor.
     */
    protected FillGradientObj m_borderGradient;
    protected boolean m_bTransparentFill;
    protected boolean m_bTransparentBorder;
    /**
     * May be zero or negative as read; paintShape strokes at least 1 pixel wide.
     */
    protected int m_lineWidth;

    /**
     * Reads the look of the object from the perspective.
     */
    public BlackBoxObj(Perspective perspective, IdentObj id)
    {
        m_perspective = perspective;
        // Kept as its own IdentObj so runRules can build per-point identities from it.
        m_id = new IdentObj(id);
        Color fillColor = perspective.getFillColor(id);
        // Gradient pins are read only for gradient fills; a solid fill keeps just the colour, and
        // getFillType tells the two apart by the FillObj subclass.
        if (perspective.getFillType(id) == FILL_GRADIENT)
        {
            GradientObj gradient = new GradientObj(perspective.getGradientDirection(id));
            for (int i = 0; i < perspective.getGradientNumPins(id); i++)
                gradient.insertPin(perspective.getGradientPinPosition(id, i),
                                   perspective.getGradientPinLeftColor(id, i),
                                   perspective.getGradientPinRightColor(id, i));
            m_fill = new FillGradientObj(fillColor, gradient);
        }
        else
            m_fill = new FillObj(fillColor);
        m_borderColor = perspective.getBorderColor(id);
        m_bTransparentFill = perspective.getTransparentFillColor(id);
        m_bTransparentBorder = perspective.getTransparentBorderColor(id);
        m_lineWidth = perspective.getLineWidth(id);
    }

    /**
     * Copies a black box; the copy's fill can be changed (e.g. its gradient
     * bounding box) without changing the original's.
     */
    public BlackBoxObj(BlackBoxObj bb)
    {
        m_perspective = bb.m_perspective;
        m_id = bb.m_id;
        // Only the fill is copied; the identity, perspective and border gradient object are shared
        // with bb, so a change to that gradient object shows in both.
        m_fill = bb.m_fill.copy();
        m_borderColor = bb.m_borderColor;
        m_borderGradient = bb.m_borderGradient;
        m_bTransparentFill = bb.m_bTransparentFill;
        m_bTransparentBorder = bb.m_bTransparentBorder;
        m_lineWidth = bb.m_lineWidth;
    }

    public Color getFillColor()
    {
        return m_fill.getColor();
    }

    public void setFillColor(Color color)
    {
        m_fill.setColor(color);
    }

    public int getFillType()
    {
        return (m_fill instanceof FillGradientObj) ? FILL_GRADIENT : FILL_SOLID;
    }

    public FillObj getFillObj()
    {
        return m_fill;
    }

    public Color getBorderColor()
    {
        return m_borderColor;
    }

    /**
     * Strokes the border with this gradient instead of the border colour.
     */
    public void setBorderGradientObj(FillGradientObj borderGradient)
    {
        m_borderGradient = borderGradient;
    }

    public FillGradientObj getBorderGradientObj()
    {
        return m_borderGradient;
    }

    public boolean isTransparentFill()
    {
        return m_bTransparentFill;
    }

    public void setTransparentFillColor(boolean bTransparent)
    {
        m_bTransparentFill = bTransparent;
    }

    public boolean isTransparentBorder()
    {
        return m_bTransparentBorder;
    }

    public void setTransparentBorderColor(boolean bTransparent)
    {
        m_bTransparentBorder = bTransparent;
    }

    public int getLineWidth()
    {
        return m_lineWidth;
    }

    public BlackBoxIF runRules(int series, int group)
    {
        if (m_perspective == null)
            return this;
        // Works on a copy so this black box's identity keeps its own series and group.
        IdentObj id = new IdentObj(m_id);
        id.setSeriesID(series);
        id.setGroupID(group);
        // newInstance rereads every look value from the perspective for this point, and subclasses
        // override it to return their own kind.
        BlackBoxObj bb = newInstance(id);
        // the fill colour a style rule of the graph (GraphStyleManager) gives this data item
        CommonGraph graph = m_perspective.getCommonGraph();
        GraphStyleManager styles = graph != null ? graph.getGraphStyleManager() : null;
        GraphStyle style = styles != null ? styles.getGraphComponentStyle(graph, series, group) : null;
        // The style colour is applied only when the rule marks fill colour as used and gives a
        // non-null colour.
        if (style != null && style.isFillColorUsed() && style.getFillColor() != null)
            bb.setFillColor(style.getFillColor());
        // Returning this when nothing compared differs lets callers keep the shared black box;
        // only fill type, fill colour, border colour, both transparency flags and line width are
        // compared.
        return sameLook(bb) ? this : bb;
    }

    /**
     * A black box of this kind for another identity.
     */
    protected BlackBoxObj newInstance(IdentObj id)
    {
        return new BlackBoxObj(m_perspective, id);
    }

    private boolean sameLook(BlackBoxObj bb)
    {
        return getFillType() == bb.getFillType()
            && java.util.Objects.equals(getFillColor(), bb.getFillColor())
            && java.util.Objects.equals(m_borderColor, bb.m_borderColor)
            && m_bTransparentFill == bb.m_bTransparentFill
            && m_bTransparentBorder == bb.m_bTransparentBorder
            && m_lineWidth == bb.m_lineWidth;
    }

    public void releaseReferences()
    {
        m_perspective = null;
    }

    public void paint(Graphics g, Rectangle r)
    {
        paintShape(g, r, false, true);
    }

    public void paint(Graphics g, Rectangle r, boolean bOval, boolean bDotted)
    {
        paint(g, r, bOval, bDotted, true);
    }

    public void paint(Graphics g, Rectangle r, boolean bOval, boolean bDotted, boolean bFill)
    {
        // An oval is the ellipse inscribed in r; for example, r at 10,20 sized 40x30 gives an
        // ellipse centred at 30,35.
        paintShape(g, bOval ? new Ellipse2D.Double(r.x, r.y, r.width, r.height) : r, bDotted, bFill);
    }

    public void paint(Graphics g, Rectangle r, int side)
    {
        Line2D line;
        switch (side)
        {
            case DetRect.LINE_AT_TOP:
                line = new Line2D.Double(r.x, r.y, r.x + r.width, r.y);
                break;
            case DetRect.LINE_AT_BOTTOM:
                line = new Line2D.Double(r.x, r.y + r.height, r.x + r.width, r.y + r.height);
                break;
            case DetRect.LINE_AT_LEFT:
                line = new Line2D.Double(r.x, r.y, r.x, r.y + r.height);
                break;
            case DetRect.LINE_AT_RIGHT:
                line = new Line2D.Double(r.x + r.width, r.y, r.x + r.width, r.y + r.height);
                break;
            // Any other side value paints the whole rectangle, filled and bordered.
            default:
                paint(g, r);
                return;
        }
        // Passing bFill false makes this a stroke only, in the border paint; with a transparent or
        // null border nothing is drawn.
        paintShape(g, line, false, false);
    }

    public void paint(Graphics g, Polygon poly)
    {
        paintShape(g, poly, false, true);
    }

    public void paint(Graphics g, Arc2D arc)
    {
        paintShape(g, arc, false, true);
    }

    public void paint(Graphics g, Area area)
    {
        paintShape(g, area, false, true);
    }

    /**
     * Fills the shape (unless the fill is transparent or not wanted), then
     * strokes its border (unless the border is transparent).
     */
    protected void paintShape(Graphics g, Shape shape, boolean bDotted, boolean bFill)
    {
        Graphics2D g2 = (Graphics2D)g;
        // The caller's paint and stroke are saved here and restored at the end, so later drawing
        // on the same Graphics is unaffected; the cast requires a Graphics2D.
        Paint oldPaint = g2.getPaint();
        Stroke oldStroke = g2.getStroke();
        // A null fill colour skips the fill just as transparency does.
        if (bFill && !m_bTransparentFill && m_fill.getColor() != null)
        {
            g2.setPaint(m_fill.getPaint(shape));
            g2.fill(shape);
        }
        if (!m_bTransparentBorder && (m_borderColor != null || m_borderGradient != null))
        {
            // Clamps the border width, so a line width of 0 still strokes 1 pixel.
            float width = Math.max(1, m_lineWidth);
            g2.setStroke(bDotted ? new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, DOTS, 0f)
                                 : new BasicStroke(width));
            // A border gradient takes precedence over the border colour and is turned into a paint
            // for this shape.
            g2.setPaint(m_borderGradient != null ? m_borderGradient.getPaint(shape) : m_borderColor);
            g2.draw(shape);
        }
        g2.setPaint(oldPaint);
        g2.setStroke(oldStroke);
    }
}
