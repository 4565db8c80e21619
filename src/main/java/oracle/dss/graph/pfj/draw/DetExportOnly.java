package oracle.dss.graph.pfj.draw;

import java.awt.Graphics;
import java.awt.Polygon;
import java.util.Map;

import oracle.dss.graph.pfj.VC;

/**
 * An entry of the display list that exists only for the client of the export XML (pie
 * metadata, client-drawn slices): it has no outline, paints nothing, is never hit and is not
 * written to SVG.
 */
abstract class DetExportOnly extends DetObj
{
    protected DetExportOnly(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox, boolean bMoveable,
                            boolean bDetectable, boolean bHiliteable)
    {
        super(detectiv, id, blackBox, bMoveable, bDetectable, bHiliteable);
    }

    /**
     * No outline: getDestShape then falls back to getBounds, so each subclass's getBounds decides
     * what it reports.
     */
    public Polygon getShape(VC vc)
    {
        return null;
    }

    public void paintIt(Graphics g, VC vc)
    {
        // drawn by the client of the export XML
    }

    public void hilite(Graphics g, VC vc)
    {
        // drawn by the client of the export XML
    }

    /**
     * Never hit, whatever bDetectable was given.
     */
    public boolean isPointInObj(int x, int y, VC vc)
    {
        return false;
    }

    public void renderItToSVG(Map context)
    {
        // only made for the export XML
    }
}
