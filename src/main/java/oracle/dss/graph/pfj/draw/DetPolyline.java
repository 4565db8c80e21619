/*
 * Keeps a polyline as a list of virtual points and turns it into a device-space Path2D whenever it
 * paints, highlights or exports. Painting strokes that path in the black box's border colour, with
 * a BasicStroke built from the polyline's own width and style, clipped to an optional rectangle.
 * Hit testing measures the distance from the device point to each segment. The SVG export passes
 * the object itself and the XML export passes the path, each to the writer found in the context
 * map.
 */
package oracle.dss.graph.pfj.draw;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import oracle.dss.graph.pfj.GraphExportXMLWriter;
import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.VC;

/**
 * A line through points in virtual coordinates (a pie feeler ...), drawn
 * in the border colour of its black box with its own width and line style
 * (0 solid, 1 dashed, 2 dotted, 3 dash-dot).
 */
public class DetPolyline extends DetObj
{
    /** How far (pixels) from the line a point still hits it. */
    private static final int HIT_SLOP = 3;

    /**
     * Holds the same Point objects as the vector given to the constructor; only the container is
     * new, so setBounds also moves the caller's points.
     */
    private Vector<Point> m_points;
    private Rectangle m_clipRect;
    private int m_lineWidth;
    /**
     * Any value other than 1, 2 or 3 draws a solid line.
     */
    private int m_lineStyle;

    /**
     * @param points     the points (java.awt.Point), virtual coordinates
     * @param clipRect   the virtual rectangle the line is clipped to, or null
     */
    public DetPolyline(Detectiv detectiv, IdentObj id, Vector points, BlackBoxIF blackBox, Rectangle clipRect,
                       boolean bMoveable, boolean bDetectable, int lineWidth, int lineStyle)
    {
        super(detectiv, id, blackBox, bMoveable, bDetectable);
        m_points = new Vector<Point>(points);
        m_clipRect = clipRect;
        m_lineWidth = lineWidth;
        m_lineStyle = lineStyle;
    }

    private Path2D getDestPath(VC vc)
    {
        Path2D path = new Path2D.Double();
        for (int i = 0; i < m_points.size(); i++)
        {
            Point p = m_points.get(i);
            // The first point starts the path and each later one adds a segment; an empty list
            // gives an empty path.
            if (i == 0)
                path.moveTo(vc.virtToDestX(p.x), vc.virtToDestY(p.y));
            else
                path.lineTo(vc.virtToDestX(p.x), vc.virtToDestY(p.y));
        }
        return path;
    }

    private BasicStroke getStroke()
    {
        // Widths below 1 are drawn 1 pixel wide.
        float width = Math.max(1, m_lineWidth);
        float[] dash;
        switch (m_lineStyle)
        {
            case 1:
                // Dash lengths scale with the width: width 2 gives 12 drawn and 6 skipped.
                dash = new float[] {6 * width, 3 * width};
                break;
            case 2:
                dash = new float[] {width, 2 * width};
                break;
            case 3:
                // Dash-dot at width 1 gives a dash of 6, a gap of 3, a dot of 1 and a gap of 3.
                dash = new float[] {6 * width, 3 * width, width, 3 * width};
                break;
            default:
                return new BasicStroke(width);
        }
        // Butt caps keep each dash exactly as long as the dash array says.
        return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f);
    }

    public Rectangle getBounds()
    {
        Rectangle bounds = null;
        for (Point p : m_points)
        {
            if (bounds == null)
                bounds = new Rectangle(p);
            else
                bounds.add(p);
        }
        return bounds;
    }

    /**
     * Moves the line so that its bounds start at the given rectangle's corner.
     */
    public void setBounds(Rectangle rBounds)
    {
        Rectangle bounds = getBounds();
        if (bounds == null)
            return;
        for (Point p : m_points)
            p.translate(rBounds.x - bounds.x, rBounds.y - bounds.y);
    }

    public Polygon getShape(VC vc)
    {
        Polygon poly = new Polygon();
        for (Point p : m_points)
            poly.addPoint(p.x, p.y);
        return poly;
    }

    public void paintIt(Graphics g, VC vc)
    {
        Color color = m_blackBox.getBorderColor();
        // Fewer than two points leave nothing to stroke.
        if (color == null || m_blackBox.isTransparentBorder() || m_points.size() < 2)
            return;
        // Drawing on a copy of the Graphics keeps the clip and stroke from leaking to the caller;
        // dispose in finally releases the copy even when drawing fails.
        Graphics2D g2 = (Graphics2D)g.create();
        try
        {
            if (m_clipRect != null)
                g2.clip(vc.virtToDest(m_clipRect));
            g2.setColor(color);
            g2.setStroke(getStroke());
            g2.draw(getDestPath(vc));
        }
        finally
        {
            g2.dispose();
        }
    }

    public void hilite(Graphics g, VC vc)
    {
        Graphics2D g2 = (Graphics2D)g;
        // Draws in XOR mode with the caller's current stroke, so drawing the same path again
        // erases the mark.
        g2.setXORMode(Color.yellow);
        g2.draw(getDestPath(vc));
        g2.setPaintMode();
    }

    public boolean isPointInObj(int x, int y, VC vc)
    {
        if (!m_bDetectable)
            return false;
        // Compares in device pixels so the tolerance stays the same size at every zoom.
        int destX = vc.virtToDestX(x);
        int destY = vc.virtToDestY(y);
        // For example, a width of 4 gives a 5-pixel tolerance on each side of the line.
        double slop = HIT_SLOP + m_lineWidth / 2.0;
        // Starts at 1 so each pass tests the segment that ends at point i; with fewer than two
        // points the loop does not run and the result is false.
        for (int i = 1; i < m_points.size(); i++)
        {
            Point a = m_points.get(i - 1);
            Point b = m_points.get(i);
            if (Line2D.ptSegDist(vc.virtToDestX(a.x), vc.virtToDestY(a.y), vc.virtToDestX(b.x), vc.virtToDestY(b.y),
                                 destX, destY) <= slop)
                return true;
        }
        return false;
    }

    public void renderItToSVG(Map context) throws IOException, Exception
    {
        GraphSVGWriter writer = (GraphSVGWriter)context.get("svgWriter");
        writer.paintObject(this, (VC)context.get("svgVC"));
    }

    public void renderItToXML(Map context) throws IOException, Exception
    {
        GraphExportXMLWriter writer = (GraphExportXMLWriter)context.get("xmlWriter");
        VC vc = (VC)context.get("xmlVC");
        Shape path = getDestPath(vc);
        // The element is closed only when the writer reports that it was started.
        if (writer.startLineElement(m_id, m_blackBox, path, m_lineWidth, m_lineStyle))
            writer.endElement();
    }
}
