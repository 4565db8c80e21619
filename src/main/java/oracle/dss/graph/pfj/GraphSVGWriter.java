package oracle.dss.graph.pfj;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.DetObj;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * Writes the display list of a graph as SVG. The Det objects paint their
 * shapes and texts through batik's SVGGraphics2D, whose output the writer
 * takes as elements into its own tree; around them they open anchors and
 * groups and set the attributes (events, tooltips, links) of the element
 * last opened. write() streams the document.
 * <p>
 * Shape attributes are attributes a caller gives single objects (by
 * identity): "alt", "title", "href" and "target" decide tooltips and links,
 * "clickEvent" names a page function called on a click, and the others
 * (such as "onclick", "onmouseover") are written on the object's element.
 */
public class GraphSVGWriter
{
    private static final String SVG_NS = "http://www.w3.org/2000/svg";
    private static final String XLINK_NS = "http://www.w3.org/1999/xlink";

    private SVGGraphics2D m_g2;
    private Document m_doc;
    private Perspective m_perspective;
    private String m_beanName;
    private Map<IdentObj, Map<String, String>> m_shapeAttributes;
    private Element m_root;
    private Deque<Element> m_open = new ArrayDeque<Element>();
    private IdentObj m_current;

    /**
     * @param g2               the SVGGraphics2D the objects paint through
     * @param perspective      the engine of the graph
     * @param beanName         the name of the graph in the page, used in scripts and ids
     * @param shapeAttributes  the shape attributes of objects, or null
     */
    public GraphSVGWriter(SVGGraphics2D g2, Perspective perspective, String beanName,
                          Map<IdentObj, Map<String, String>> shapeAttributes)
    {
        m_g2 = g2;
        // Elements are made in the SVGGraphics2D's own document, so its painted groups can be
        // appended to this tree.
        m_doc = g2.getDOMFactory();
        m_perspective = perspective;
        // A null name falls back to "graph", which the scripts and ids then use.
        m_beanName = (beanName != null) ? beanName : "graph";
        m_shapeAttributes = shapeAttributes;
        // Everything written goes under this group, which write() attaches to the svg root.
        m_root = m_doc.createElementNS(SVG_NS, "g");
        // The root stays at the bottom of the stack, so there is always an element to write into.
        m_open.push(m_root);
    }

    /**
     * Sets the object whose elements are written next (the Detectiv does
     * before each object).
     */
    public void init(DetObj obj)
    {
        m_current = obj.getIdent();
    }

    private String getShapeAttribute(String name)
    {
        // With no shape attributes, or no current object yet, every attribute reads as absent.
        if (m_shapeAttributes == null || m_current == null)
            return null;
        Map<String, String> attrs = m_shapeAttributes.get(m_current);
        return (attrs != null) ? attrs.get(name) : null;
    }

    public String getSimpleBeanName()
    {
        return m_beanName;
    }

    /** The bean name with only the characters an XML id may hold. */
    public String getFilteredBeanName()
    {
        // Each other character becomes "_": "my-graph.1" gives "my_graph_1".
        return m_beanName.replaceAll("[^A-Za-z0-9_]", "_");
    }

    public String getShapeAttributesAlt()
    {
        return getShapeAttribute("alt");
    }

    public String getShapeAttributesTitle()
    {
        return getShapeAttribute("title");
    }

    public String getShapeAttributesHRef()
    {
        return getShapeAttribute("href");
    }

    public String getShapeAttributesTarget()
    {
        return getShapeAttribute("target");
    }

    public boolean isOnClickPresent()
    {
        return getShapeAttribute("onclick") != null;
    }

    public boolean isOnMouseOverOutPresent()
    {
        return getShapeAttribute("onmouseover") != null || getShapeAttribute("onmouseout") != null;
    }

    /**
     * The call of the object's click-event function, with the graph's name
     * and the object's ids; null when the object has none.
     */
    public String getClickEventJS()
    {
        String function = getShapeAttribute("clickEvent");
        if (function == null)
            return null;
        // Function "f", bean "g" and ids 5, 1 and 3 give "f(evt,'g',5,1,3);".
        return function + "(evt,'" + m_beanName + "'," + m_current.getObjectID() + "," + m_current.getSeriesID()
               + "," + m_current.getGroupID() + ");";
    }

    /**
     * Writes the object's shape attributes that are element attributes.
     */
    public void writeShapeAttributes()
    {
        if (m_shapeAttributes == null || m_current == null || m_shapeAttributes.get(m_current) == null)
            return;
        for (Map.Entry<String, String> attr : m_shapeAttributes.get(m_current).entrySet())
        {
            String name = attr.getKey();
            // These five drive tooltips, links and the click call, and are not written as
            // attributes.
            if (!name.equals("alt") && !name.equals("title") && !name.equals("href") && !name.equals("target")
                && !name.equals("clickEvent"))
                writeAttribute(name, attr.getValue());
        }
    }

    /** The data link of the object, or null. */
    public String getLink(DetObj obj)
    {
        return m_perspective.getLink(obj);
    }

    /**
     * The script that drills on the object, when drilling is on and the
     * object is a data object.
     */
    public String getDrillJS(DetObj obj)
    {
        // With drilling off, or for a non-data object (negative series id), there is no script.
        if (!m_perspective.getDrillCallback().isDrillingEnabled() || obj.getSeriesID() < 0)
            return null;
        return "bi_drill(evt,'" + m_beanName + "'," + obj.getSeriesID() + "," + obj.getGroupID() + ");";
    }

    /** The tooltip of a drillable object: the labels of its series and group. */
    public String getDrillTooltip(DetObj obj)
    {
        return m_perspective.getDrillTooltip(obj);
    }

    /** The id of the element of a reference object. */
    public String getReferenceObjectId(int index)
    {
        // The filtered bean name prefixes the id so graphs in one page do not share ids: index 3
        // of graph "g" gives "g_refObj3".
        return getFilteredBeanName() + "_refObj" + index;
    }

    /**
     * The element ids of the reference objects associated with the object, or null.
     */
    public List getReferenceObjects(IdentObj id)
    {
        int graphID = m_perspective.getReferenceObjectGraphID(id.getObjectID());
        List<String> ids = new ArrayList<String>();
        List refObjs = m_perspective.getReferenceObjectList();
        if (refObjs != null)
            for (Object refObj : refObjs)
                if (m_perspective.getReferenceAssociation((IdentObj)refObj) == graphID)
                    ids.add(getReferenceObjectId(((IdentObj)refObj).getMiscID()));
        // Returns null, not an empty list, when nothing matches.
        return ids.isEmpty() ? null : ids;
    }

    public String getTimeAxisEventClickJS()
    {
        return "bi_timeAxis_click(evt,'" + m_beanName + "');";
    }

    public String getTimeSelectorGroupId()
    {
        return getFilteredBeanName() + "_timeSelector";
    }

    public String getTimeSelectorRectId()
    {
        return getFilteredBeanName() + "_timeSelectorRect";
    }

    public String getTimeSelectorOnMouseOverJS()
    {
        return "bi_timeSelector_mOver(evt,'" + m_beanName + "');";
    }

    public String getTimeSelectorOnMouseOutJS()
    {
        return "bi_timeSelector_mOut(evt,'" + m_beanName + "');";
    }

    public String getTimeSelectorOnMouseDownJS()
    {
        return "bi_timeSelector_mDown(evt,'" + m_beanName + "');";
    }

    public String getTimeSelectorOnMouseMoveJS()
    {
        return "bi_timeSelector_mMove(evt,'" + m_beanName + "');";
    }

    /** Opens an element inside the one last opened. */
    public void startElement(String name)
    {
        Element element = m_doc.createElementNS(SVG_NS, name);
        // The new element is appended to the current one and then becomes current, so later
        // attributes and children go inside it.
        m_open.peek().appendChild(element);
        m_open.push(element);
    }

    /** Closes the element last opened. */
    public void endElement()
    {
        // The root is never popped, so extra endElement calls are ignored.
        if (m_open.size() > 1)
            m_open.pop();
    }

    /** Sets an attribute of the element last opened ("xlink:" names in the XLink namespace). */
    public void writeAttribute(String name, String value)
    {
        // A null value writes nothing, so optional scripts and links can be passed straight in.
        if (value == null)
            return;
        // xlink: names such as xlink:href need the XLink namespace to be read as links.
        if (name.startsWith("xlink:"))
            m_open.peek().setAttributeNS(XLINK_NS, name, value);
        else
            m_open.peek().setAttribute(name, value);
    }

    /** Adds a title (the tooltip of SVG viewers) to the element last opened. */
    public void writeTitleElement(String title)
    {
        Element element = m_doc.createElementNS(SVG_NS, "title");
        element.appendChild(m_doc.createTextNode(title));
        m_open.peek().appendChild(element);
    }

    /** Writes the tooltip lines (when there is text) as the title of the element last opened. */
    public void writeTooltip(String[] tooltips)
    {
        StringBuilder sb = new StringBuilder();
        // Null and empty lines are skipped and the rest are joined with newlines. When no line is
        // left, no title is added.
        for (String line : tooltips)
        {
            if (line == null || line.length() == 0)
                continue;
            if (sb.length() > 0)
                sb.append('\n');
            sb.append(line);
        }
        if (sb.length() > 0)
            writeTitleElement(sb.toString());
    }

    /** Writes the tooltip and the mouse over and out scripts (when not null). */
    public void writeTooltip(String[] tooltips, String onMouseOverJS, String onMouseOutJS)
    {
        // Null scripts are skipped by writeAttribute.
        writeAttribute("onmouseover", onMouseOverJS);
        writeAttribute("onmouseout", onMouseOutJS);
        writeTooltip(tooltips);
    }

    /**
     * Takes what was painted through the SVGGraphics2D since last time as a
     * group, opened inside the element last opened.
     */
    private boolean startPainted()
    {
        // The true flag keeps the definitions the painted shapes refer to, and the next call
        // starts from fresh shapes, so each group holds only the latest painting.
        Element group = m_g2.getTopLevelGroup(true);
        m_open.peek().appendChild(group);
        // The painted group becomes current, so the caller's attributes land on it, and the caller
        // closes it with endElement.
        m_open.push(group);
        return true;
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Rectangle r)
    {
        // Paint first, then take the group; the other order would take the previous object's
        // shapes.
        blackBox.paint(m_g2, r);
        return startPainted();
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Rectangle r, boolean bOval, boolean bDotted)
    {
        blackBox.paint(m_g2, r, bOval, bDotted);
        return startPainted();
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Rectangle r, boolean bOval, boolean bDotted,
                                boolean bFill)
    {
        blackBox.paint(m_g2, r, bOval, bDotted, bFill);
        return startPainted();
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Rectangle r, int side)
    {
        blackBox.paint(m_g2, r, side);
        return startPainted();
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Polygon poly)
    {
        blackBox.paint(m_g2, poly);
        return startPainted();
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Arc2D arc)
    {
        blackBox.paint(m_g2, arc);
        return startPainted();
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Area area)
    {
        blackBox.paint(m_g2, area);
        return startPainted();
    }

    /** Opens a rect element (a clip path's, for one). */
    public boolean startRectElement(Rectangle r)
    {
        // Unlike the painted starts, this builds the rect itself and leaves it open.
        startElement("rect");
        writeAttribute("x", String.valueOf(r.x));
        writeAttribute("y", String.valueOf(r.y));
        writeAttribute("width", String.valueOf(r.width));
        writeAttribute("height", String.valueOf(r.height));
        return true;
    }

    /**
     * Adds what the object paints through the SVGGraphics2D, as a group
     * inside the element last opened.
     */
    public void paintObject(DetObj obj, VC vc)
    {
        obj.paintIt(m_g2, vc);
        // The group is appended but not made current, so it needs no endElement.
        m_open.peek().appendChild(m_g2.getTopLevelGroup(true));
    }

    /**
     * Streams the document: an svg element of the given size holding what was written.
     */
    public void write(Writer out, int width, int height) throws java.io.IOException
    {
        Element svg = m_g2.getRoot();
        svg.setAttribute("width", String.valueOf(width));
        svg.setAttribute("height", String.valueOf(height));
        // Width, height and viewBox use the same numbers, so one user unit is one pixel: 400 by
        // 300 gives "0 0 400 300".
        svg.setAttribute("viewBox", "0 0 " + width + " " + height);
        // The written tree joins the svg root only here, after all objects have been written.
        svg.appendChild(m_root);
        m_g2.stream(svg, out);
    }
}
