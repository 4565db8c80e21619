package oracle.dss.graph.pfj.draw;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.Map;

import oracle.dss.graph.pfj.GraphExportXMLWriter;

/**
 * What the client of the export XML needs to draw a pie itself (see
 * DetSlice): the pie's bounds in pixels, its depth and the angle (degrees
 * from 3 o'clock) its first slice starts at. It is data for the client,
 * not a drawn object.
 */
public class DetMetadata extends DetExportOnly
{
    private Rectangle2D m_pieBounds;
    private double m_depth;
    private double m_rotation;

    /**
     * Made under the global identity with no black box; it is never moveable, detectable or
     * hiliteable.
     */
    private DetMetadata(Detectiv detectiv, Rectangle2D pieBounds, double depth, double rotation)
    {
        super(detectiv, IdentObj.GLOBAL, null, false, false, false);
        m_pieBounds = pieBounds;
        m_depth = depth;
        m_rotation = rotation;
    }

    /**
     * Adds the metadata of a pie to the display list.
     */
    public static void newPieMetadata(Detectiv detectiv, Rectangle2D pieBounds, double depth, double rotation)
    {
        // The constructor adds the object to the detectiv's display list, so the new object need
        // not be kept.
        new DetMetadata(detectiv, pieBounds, depth, rotation);
    }

    public Rectangle getBounds()
    {
        // Rounded out to the smallest integer rectangle that encloses the double bounds.
        return m_pieBounds.getBounds();
    }

    public void setBounds(Rectangle rBounds)
    {
        m_pieBounds = rBounds;
    }

    public void renderItToXML(Map context) throws IOException, Exception
    {
        GraphExportXMLWriter writer = (GraphExportXMLWriter)context.get("xmlWriter");
        writer.startElement("pie");
        // Bounds are written as x,y,width,height, for example "10.0,20.0,200.0,150.0".
        writer.writeAttribute("b", m_pieBounds.getX() + "," + m_pieBounds.getY() + ","
                                   + m_pieBounds.getWidth() + "," + m_pieBounds.getHeight());
        writer.writeAttribute("dp", String.valueOf(m_depth));
        writer.writeAttribute("rot", String.valueOf(m_rotation));
        writer.endElement();
    }
}
