package oracle.dss.graph.pfj.draw;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.Map;

import oracle.dss.graph.pfj.VC;

/**
 * An entry of the display list: one drawn piece of an engine object, with
 * the identity of the object and the black box it is painted with. It adds
 * itself to its Detectiv when made, so the Detectiv keeps the pieces in
 * drawing order. Coordinates are virtual unless a subclass says otherwise.
 */
public abstract class DetObj
{
    protected Detectiv m_Detectiv;
    protected IdentObj m_id;
    protected BlackBoxIF m_blackBox;
    protected boolean m_bMoveable;
    protected boolean m_bDetectable;
    protected boolean m_bHiliteable;
    /** Visual effects (shadow ...) the export XML writes for the object, or null. */
    protected Map<String, Object> m_visualEffectsMap;

    protected DetObj(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox)
    {
        // By default an object cannot be moved but can be detected and hilited.
        this(detectiv, id, blackBox, false, true, true);
    }

    protected DetObj(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox, boolean bMoveable, boolean bDetectable)
    {
        this(detectiv, id, blackBox, bMoveable, bDetectable, true);
    }

    protected DetObj(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox, boolean bMoveable, boolean bDetectable,
                     boolean bHiliteable)
    {
        m_Detectiv = detectiv;
        m_id = id;
        m_blackBox = blackBox;
        m_bMoveable = bMoveable;
        m_bDetectable = bDetectable;
        m_bHiliteable = bHiliteable;
        // The subclass constructor has not yet set its own fields when the object is added here.
        // With a null detectiv, the object is on no display list.
        if (detectiv != null)
            detectiv.add(this);
    }

    public abstract Rectangle getBounds();

    public abstract void setBounds(Rectangle rBounds);

    /** The outline of the object in virtual coordinates, or null. */
    public abstract Polygon getShape(VC vc);

    /** Paints the object. */
    public abstract void paintIt(Graphics g, VC vc);

    /** Marks the object as selected (in XOR mode, so a second call takes the mark away). */
    public abstract void hilite(Graphics g, VC vc);

    /** Whether the virtual point lies on the object (and the object can be detected). */
    public abstract boolean isPointInObj(int x, int y, VC vc);

    public boolean isPointInObj(Point pt, VC vc)
    {
        return isPointInObj(pt.x, pt.y, vc);
    }

    /** Writes the object to the SVG writer in context.get("svgWriter"). */
    public abstract void renderItToSVG(Map context) throws IOException, Exception;

    /** Writes the object to the export XML writer in context.get("xmlWriter"). */
    public abstract void renderItToXML(Map context) throws IOException, Exception;

    public IdentObj getIdent()
    {
        return m_id;
    }

    public BlackBoxIF getBlackBox()
    {
        return m_blackBox;
    }

    public int getObjectID()
    {
        return m_id.getObjectID();
    }

    public int getSeriesID()
    {
        return m_id.getSeriesID();
    }

    public int getGroupID()
    {
        return m_id.getGroupID();
    }

    public int getStackID()
    {
        return m_id.getStackID();
    }

    public int getMiscID()
    {
        return m_id.getMiscID();
    }

    public boolean isMoveable()
    {
        return m_bMoveable;
    }

    public boolean isHiliteable()
    {
        return m_bHiliteable;
    }

    public void setVisualEffectsMap(Object visualEffectsMap)
    {
        // Unchecked cast: the argument must be a Map or null. Anything else throws
        // ClassCastException here.
        m_visualEffectsMap = (Map<String, Object>)visualEffectsMap;
    }

    /**
     * The outline of the object in device pixels: its shape, or its bounds
     * when it has no shape; null when it has neither.
     */
    public Polygon getDestShape(VC vc)
    {
        // getShape is in virtual coordinates; each point is mapped to device pixels below.
        Polygon poly = getShape(vc);
        if (poly == null)
        {
            Rectangle bounds = getBounds();
            // The bounds are mapped to device pixels as a rectangle first, then turned into their
            // four corners.
            return (bounds != null) ? rectToPoly(vc.virtToDest(bounds)) : null;
        }
        Polygon dest = new Polygon();
        for (int i = 0; i < poly.npoints; i++)
            dest.addPoint(vc.virtToDestX(poly.xpoints[i]), vc.virtToDestY(poly.ypoints[i]));
        return dest;
    }

    /**
     * The four corners of a rectangle, clockwise from the top left.
     */
    protected Polygon rectToPoly(Rectangle r)
    {
        // Corners use x + width and y + height, so a 10x5 rectangle at (0,0) gives (0,0), (10,0),
        // (10,5), (0,5).
        Polygon poly = new Polygon();
        poly.addPoint(r.x, r.y);
        poly.addPoint(r.x + r.width, r.y);
        poly.addPoint(r.x + r.width, r.y + r.height);
        poly.addPoint(r.x, r.y + r.height);
        return poly;
    }
}
