package oracle.dss.graph.pfj.draw;

import java.awt.Graphics;
import java.awt.Point;
import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import oracle.dss.graph.pfj.GraphExportXMLWriter;
import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.VC;

/**
 * The display list of the graph engine: the Det objects the chart and the
 * layout made, in drawing order (each adds itself when made). It paints
 * them, finds the one under a point, marks the selected ones, and has them
 * write themselves to SVG and to the export XML.
 */
public class Detectiv
{
    private Perspective m_perspective;
    private Vector<DetObj> m_detObjs = new Vector<DetObj>();

    public Detectiv(Perspective perspective)
    {
        m_perspective = perspective;
    }

    public Perspective getPerspective()
    {
        return m_perspective;
    }

    /** Adds an object on top of the others. */
    public void add(DetObj obj)
    {
        m_detObjs.add(obj);
    }

    /** Empties the list, before the picture is made again. */
    public void clear()
    {
        m_detObjs.clear();
    }

    /** The objects in drawing order (the list itself). */
    public Vector<DetObj> getVectorList()
    {
        return m_detObjs;
    }

    /** Paints every object, first to last. */
    public void paint(Graphics g, VC vc)
    {
        // Walks a copy of the list, so objects added or removed while painting neither break the
        // loop nor take part in this pass.
        for (DetObj obj : m_detObjs.toArray(new DetObj[0]))
            obj.paintIt(g, vc);
    }

    /**
     * The topmost detectable object under the virtual point, or null.
     */
    public DetObj getObjAt(int x, int y, VC vc)
    {
        // Walks from last to first: later objects are drawn over earlier ones, so the first hit is
        // the one the user sees.
        for (int i = m_detObjs.size() - 1; i >= 0; i--)
        {
            DetObj obj = m_detObjs.get(i);
            if (obj.isPointInObj(x, y, vc))
                return obj;
        }
        return null;
    }

    /**
     * The topmost detectable object under a point in device pixels, or null.
     */
    public DetObj getObjAt(Point destPoint, VC vc)
    {
        // Device pixels are turned into virtual units before the test, because isPointInObj takes
        // virtual coordinates.
        return getObjAt(vc.destToVirtX(destPoint.x), vc.destToVirtY(destPoint.y), vc);
    }

    /** Marks every hiliteable piece of the object with the given identity. */
    public void hilite(Graphics g, VC vc, IdentObj id)
    {
        // id must not be null, since it is the one being compared; identities compare by value, so
        // every piece sharing that identity is marked.
        for (DetObj obj : m_detObjs.toArray(new DetObj[0]))
            if (obj.isHiliteable() && id.equals(obj.getIdent()))
                obj.hilite(g, vc);
    }

    /** Has every object write itself to the SVG writer of the context, first to last. */
    public void renderToSVG(Map context) throws IOException, Exception
    {
        // The context must hold a GraphSVGWriter under "svgWriter"; otherwise the cast or the
        // first init call fails.
        GraphSVGWriter writer = (GraphSVGWriter)context.get("svgWriter");
        for (DetObj obj : m_detObjs.toArray(new DetObj[0]))
        {
            // The writer is given each object before that object writes itself.
            writer.init(obj);
            obj.renderItToSVG(context);
        }
    }

    /** Has every object write itself to the export XML writer of the context, first to last. */
    public void renderToXML(Map context) throws IOException, Exception
    {
        // The context must hold a GraphExportXMLWriter under "xmlWriter"; otherwise the cast or
        // the first init call fails.
        GraphExportXMLWriter writer = (GraphExportXMLWriter)context.get("xmlWriter");
        for (DetObj obj : m_detObjs.toArray(new DetObj[0]))
        {
            writer.init(obj);
            obj.renderItToXML(context);
        }
    }
}
