package oracle.dss.graph.pfj;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.TextAttribute;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.text.DateFormatSymbols;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import oracle.dss.dataView.ImageViewExportXMLWriter;
import oracle.dss.dataView.XMLWriterCallback;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetObj;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.FillGradientObj;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.ToolTips;
import oracle.dss.presutil.GradientObj;
import oracle.dss.util.ErrorHandler;

/**
 * Writes the display list of a graph as the graph's export XML, which a
 * client renderer draws: one element a drawn object, with its identity
 * ("id": object, series, group and misc id), its fill and border, its
 * tooltip, link and drill script as attributes, and gradients and
 * reference objects as children.
 */
public class GraphExportXMLWriter extends ImageViewExportXMLWriter
{
    private Perspective m_perspective;
    private Map<IdentObj, Map<String, String>> m_shapeAttributes;

    public GraphExportXMLWriter(Perspective perspective, Writer writer, ErrorHandler eh)
    {
        this(perspective, writer, eh, null);
    }

    public GraphExportXMLWriter(Perspective perspective, OutputStream os, ErrorHandler eh)
    {
        this(perspective, os, eh, null);
    }

    /**
     * @param shapeAttributes  the shape attributes ("alt", "href", "target",
     *                         "title") of objects, by identity, or null
     */
    public GraphExportXMLWriter(Perspective perspective, Writer writer, ErrorHandler eh,
                                Map<IdentObj, Map<String, String>> shapeAttributes)
    {
        super(writer, eh);
        init(perspective, shapeAttributes);
    }

    public GraphExportXMLWriter(Perspective perspective, OutputStream os, ErrorHandler eh,
                                Map<IdentObj, Map<String, String>> shapeAttributes)
    {
        super(os, eh);
        init(perspective, shapeAttributes);
    }

    private void init(Perspective perspective, Map<IdentObj, Map<String, String>> shapeAttributes)
    {
        m_perspective = perspective;
        m_shapeAttributes = shapeAttributes;
        // The perspective and its graph must not be null. The graph's XML writer callback, when
        // one is set, is handed to the base writer here.
        XMLWriterCallback callback = perspective.getCommonGraph().getXMLWriterCallback();
        if (callback != null)
            initXMLWriterCallback(callback);
    }

    /**
     * Sets the object whose elements are written next (the Detectiv does
     * before each object; a merged marker for each of its points): its
     * shape attributes become the ones written.
     */
    public void init(DetObj obj)
    {
        // An object without shape attributes gets all four set to null, so the previous object's
        // values are not written for it.
        Map<String, String> attrs = (m_shapeAttributes != null) ? m_shapeAttributes.get(obj.getIdent()) : null;
        if (attrs == null)
            setShapeAttributes(null, null, null, null);
        else
            setShapeAttributes(attrs.get("alt"), attrs.get("href"), attrs.get("target"), attrs.get("title"));
    }

    /** Opens the element of the whole graph. */
    public void startGraphElement(int width, int height) throws IOException, Exception
    {
        startElement("graph");
        writeAttribute("w", width);
        writeAttribute("h", height);
        writeAttribute("gt", m_perspective.getGraphType());
        // active data or animation both mark the graph with "ads"
        if (isActiveDataService() || isPPRAnimation())
            writeAttribute("ads", "on");
    }

    /** Closes the element of the whole graph. */
    public void endGraphElement() throws IOException, Exception
    {
        endElement();
    }

    /**
     * Whether the object's tooltip comes from the marker tooltip template
     * (then the client fills the template in).
     */
    public boolean useTooltipTemplate(IdentObj id)
    {
        // Both must hold: a template set on the global look, and an object and graph type that use
        // it.
        return m_perspective.getFromLook2(IdentObj.GLOBAL, Attr.MarkerTooltipTemplate) != null
            && ToolTips.useMarkerTooltipTemplate(id.getObjectID(), m_perspective.getGraphType());
    }

    /** The script that drills on the object, when drilling is on and it is a data object. */
    public String getDrillJS(DetObj obj)
    {
        // Non-data objects have a negative series id and get no drill script.
        if (!m_perspective.getDrillCallback().isDrillingEnabled() || obj.getSeriesID() < 0)
            return null;
        // Series 2 and group 5 give "bi_drill(2,5);".
        return "bi_drill(" + obj.getSeriesID() + "," + obj.getGroupID() + ");";
    }

    /** The tooltip of a drillable object: the labels of its series and group. */
    public String getDrillTooltip(DetObj obj)
    {
        return m_perspective.getDrillTooltip(obj);
    }

    public String getTimeAxisEventSubmitJS()
    {
        return "bi_timeAxis_submit();";
    }

    public String getTimeSelectorSubmitJS()
    {
        return "bi_timeSelector_submit();";
    }

    /** The short month names of the graph's locale, which the client labels a time axis with. */
    public static String getTimeAxisResources(Perspective perspective)
    {
        // Locales may return an empty thirteenth month name. Empty names are dropped so the list
        // has no blank entries.
        String[] months = DateFormatSymbols.getInstance(perspective.getLocale()).getShortMonths();
        StringBuilder sb = new StringBuilder();
        for (String month : months)
        {
            if (month.length() == 0)
                continue;
            if (sb.length() > 0)
                sb.append(',');
            sb.append(month);
        }
        return sb.toString();
    }

    /** The offset of the graph's time zone from UTC now, in minutes. */
    public static String getTimeZoneOffset(Perspective perspective)
    {
        TimeZone tz = perspective.getTimeZone();
        if (tz == null)
            tz = TimeZone.getDefault();
        // The offset is taken at the current instant, so daylight saving is included. Milliseconds
        // become minutes: 3,600,000 gives 60.
        return String.valueOf(tz.getOffset(System.currentTimeMillis()) / 60000);
    }

    /**
     * Writes the zoom and scroll mode on data objects of a graph that has
     * range sliders.
     */
    public void writeDataZoomAndScrollEventJsAttributes(DetObj obj) throws IOException, Exception
    {
        // Only data objects carry the zoom and scroll mode.
        if (obj.getSeriesID() < 0)
            return;
        // Any one of the three range sliders is enough.
        if (m_perspective.getHorzRangeSlider() != null || m_perspective.getY1RangeSlider() != null
            || m_perspective.getY2RangeSlider() != null)
            writeAttribute("zs", m_perspective.getZoomAndScroll());
    }

    /** Writes the ids of the reference objects shown with the object. */
    public void writeReferenceObjectsElement(IdentObj id) throws IOException, Exception
    {
        // Reference objects are matched by the graph id of the object's type, not by its series or
        // group.
        int graphID = m_perspective.getReferenceObjectGraphID(id.getObjectID());
        List refObjs = m_perspective.getReferenceObjectList();
        StringBuilder sb = new StringBuilder();
        if (refObjs != null)
            for (Object refObj : refObjs)
                if (m_perspective.getReferenceAssociation((IdentObj)refObj) == graphID)
                    sb.append(sb.length() > 0 ? "," : "").append(((IdentObj)refObj).getMiscID());
        // When nothing matches, no element is written.
        if (sb.length() == 0)
            return;
        startElement("ro");
        writeAttribute("ids", sb.toString());
        endElement();
    }

    /**
     * Writes the visual effects of the map (shadow, bevel, glow, as the
     * export XML of a gauge does); "sh" empty when there are none.
     */
    public void writeVisualEffectsAttributes(Map map) throws IOException, Exception
    {
        if (map == null || map.isEmpty())
        {
            // An empty "sh" stands for no effects, and bevel and glow are then not written.
            writeCachedAttribute("sh", "", null);
            return;
        }
        // Either key starts a shadow, and absent values are passed as null. Each value present
        // must be of its cast type (Color, Double, Integer), or a ClassCastException follows.
        if (map.containsKey("shadowColor") || map.containsKey("shadowDistance"))
            writeShadowAttribute((Color)map.get("shadowColor"), (Double)map.get("shadowDistance"),
                                 (Double)map.get("shadowStrength"), (Double)map.get("shadowAngle"),
                                 (Double)map.get("shadowBlurX"), (Double)map.get("shadowBlurY"),
                                 (Integer)map.get("shadowQuality"), (Integer)map.get("shadowInner"),
                                 (Integer)map.get("shadowKnockout"), (Integer)map.get("shadowHide"));
        else
            writeCachedAttribute("sh", "", null);
        // Bevel and glow write nothing when their keys are absent; only the shadow has an empty
        // form.
        if (map.containsKey("bevelHighlightColor") || map.containsKey("bevelDistance"))
            writeBevelAttribute((Color)map.get("bevelHighlightColor"), (Color)map.get("bevelShadowColor"),
                                (Double)map.get("bevelDistance"), (Double)map.get("bevelStrength"),
                                (Double)map.get("bevelAngle"), (Double)map.get("bevelBlurX"),
                                (Double)map.get("bevelBlurY"), (Integer)map.get("bevelQuality"),
                                (String)map.get("bevelType"));
        if (map.containsKey("glowColor"))
            writeGlowAttribute((Color)map.get("glowColor"), (Double)map.get("glowBlurX"), (Double)map.get("glowBlurY"),
                               (Double)map.get("glowStrength"), (Integer)map.get("glowQuality"),
                               (Integer)map.get("glowInner"), (Integer)map.get("glowKnockout"));
    }

    /** Writes the gradient of the object's fill, as a "g" child spanning bounds. */
    public void writeFillChildren(IdentObj id, BlackBoxIF blackBox, Rectangle bounds) throws IOException, Exception
    {
        // Only a gradient fill gets a child. A transparent fill gets none, even when a gradient is
        // set.
        if (!blackBox.isTransparentFill() && blackBox.getFillObj() instanceof FillGradientObj)
            writeGradientElement("g", (FillGradientObj)blackBox.getFillObj(), bounds);
    }

    /** Writes the gradient of the object's border, as a "bg" child spanning bounds. */
    public void writeBorderChildren(IdentObj id, BlackBoxIF blackBox, Rectangle bounds) throws IOException, Exception
    {
        // Only a BlackBoxObj has a border gradient; other black boxes get no "bg" child.
        if (blackBox instanceof BlackBoxObj && ((BlackBoxObj)blackBox).getBorderGradientObj() != null)
            writeGradientElement("bg", ((BlackBoxObj)blackBox).getBorderGradientObj(), bounds);
    }

    private void writeGradientElement(String name, FillGradientObj fill, Rectangle bounds) throws IOException, Exception
    {
        GradientObj gradient = fill.getGradientObj();
        startElement(name);
        // A linear gradient carries its angle; any other type is written as direction "gdR".
        if (gradient.getType() == GradientObj.GradientType.LINEAR)
            writeAttribute("ang", gradient.getAngle());
        else
            writeCachedAttribute("dir", "gdR", null);
        // The fill's own bounding box wins over the element's bounds. With neither, "b" is left
        // out.
        java.awt.geom.Rectangle2D b = (fill.getBoundingBox() != null) ? fill.getBoundingBox() : bounds;
        if (b != null)
            writeAttribute("b", b.getX() + "," + b.getY() + "," + b.getWidth() + "," + b.getHeight());
        writeGradientStopAttributes(gradient);
        endElement();
    }

    /** Writes the identity, fill and border of an element just opened. */
    private boolean writeShapeAttributes(IdentObj id, BlackBoxIF blackBox, boolean bFill, boolean bDotted)
        throws IOException, Exception
    {
        // The "id" is the object, series, group and misc id joined by commas, for example
        // "5,1,3,0".
        writeAttribute("id", id.getObjectID() + "," + id.getSeriesID() + "," + id.getGroupID() + "," + id.getMiscID());
        // An empty "fc" means no fill: for unfilled shapes, transparent fills and fills without a
        // colour.
        if (!bFill || blackBox.isTransparentFill() || blackBox.getFillColor() == null)
            writeCachedAttribute("fc", "", null);
        else if (blackBox.getFillType() == BlackBoxIF.FILL_GRADIENT)
            writeCachedAttribute("ft", "ftG", null);
        else
        {
            writeCachedAttribute("ft", "ftC", null);
            writeCachedAttribute("fc", blackBox.getFillColor(), null);
        }
        if (!blackBox.isTransparentBorder() && blackBox.getBorderColor() != null)
        {
            writeAttribute("bc", blackBox.getBorderColor());
            // A width of 1 is the default and is left out.
            if (blackBox.getLineWidth() != 1)
                writeAttribute("bw", blackBox.getLineWidth());
            // Dotted style 2 is written only along with a border.
            if (bDotted)
                writeAttribute("ls", 2);
        }
        // Always true, so the result of the start methods depends only on whether the element
        // opened.
        return true;
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Rectangle r) throws IOException, Exception
    {
        return startRectElement(r.x, r.y, r.width, r.height) && writeShapeAttributes(id, blackBox, true, false);
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Rectangle r, boolean bOval, boolean bDotted)
        throws IOException, Exception
    {
        return startElement(id, blackBox, r, bOval, bDotted, true);
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Rectangle r, boolean bOval, boolean bDotted,
                                boolean bFill) throws IOException, Exception
    {
        boolean bStarted = bOval ? startPathElement(new Ellipse2D.Double(r.x, r.y, r.width, r.height))
                                 : startRectElement(r.x, r.y, r.width, r.height);
        return bStarted && writeShapeAttributes(id, blackBox, bFill, bDotted);
    }

    /** Opens a line along one side of the rectangle (DetRect.LINE_AT_TOP ...). */
    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Rectangle r, int side) throws IOException, Exception
    {
        // The ends start at opposite corners, and the side collapses one coordinate: LINE_AT_TOP
        // puts both ends at r.y.
        int x1 = r.x, y1 = r.y, x2 = r.x + r.width, y2 = r.y + r.height;
        if (side == DetRect.LINE_AT_TOP)
            y2 = y1;
        else if (side == DetRect.LINE_AT_BOTTOM)
            y1 = y2;
        else if (side == DetRect.LINE_AT_LEFT)
            x2 = x1;
        else if (side == DetRect.LINE_AT_RIGHT)
            x1 = x2;
        else
            return startElement(id, blackBox, r);
        // A side line is never filled.
        return startLineElement(x1, y1, x2, y2) && writeShapeAttributes(id, blackBox, false, false);
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Polygon poly) throws IOException, Exception
    {
        return startPolygonElement(poly) && writeShapeAttributes(id, blackBox, true, false);
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Arc2D arc) throws IOException, Exception
    {
        return startPathElement(arc) && writeShapeAttributes(id, blackBox, true, false);
    }

    public boolean startElement(IdentObj id, BlackBoxIF blackBox, Area area) throws IOException, Exception
    {
        return startPathElement(area) && writeShapeAttributes(id, blackBox, true, false);
    }

    public boolean startRectElement(Rectangle r) throws IOException, Exception
    {
        return startRectElement(r.x, r.y, r.width, r.height);
    }

    /** Opens a line through the points of the path, in the object's border colour. */
    public boolean startLineElement(IdentObj id, BlackBoxIF blackBox, Shape path, int lineWidth, int lineStyle)
        throws IOException, Exception
    {
        if (!startPathElement(path))
            return false;
        // Same id format as writeShapeAttributes; the line is unfilled and takes the border
        // colour.
        writeAttribute("id", id.getObjectID() + "," + id.getSeriesID() + "," + id.getGroupID() + "," + id.getMiscID());
        writeCachedAttribute("fc", "", null);
        if (blackBox.getBorderColor() != null)
            writeAttribute("bc", blackBox.getBorderColor());
        writeAttribute("bw", lineWidth);
        // Style 0 is solid and is not written.
        if (lineStyle != 0)
            writeAttribute("ls", lineStyle);
        return true;
    }

    /**
     * Opens the element of merged markers: their shape, and for each point
     * its position and size ("x,y,size" separated by ";").
     */
    public boolean startMarkerElement(IdentObj id, BlackBoxIF blackBox, String shape, List coords, List sizes)
        throws IOException, Exception
    {
        startElement("mk");
        if (shape != null)
            writeAttribute("mt", shape);
        StringBuilder sb = new StringBuilder();
        // sizes needs at least as many entries as coords. Two points give, for example,
        // "10,20,6;30,40,6".
        for (int i = 0; i < coords.size(); i++)
        {
            Point p = (Point)coords.get(i);
            if (i > 0)
                sb.append(';');
            sb.append(p.x).append(',').append(p.y).append(',').append(sizes.get(i));
        }
        writeAttribute("pts", sb.toString());
        return writeShapeAttributes(id, blackBox, true, false);
    }

    /**
     * Opens a text element in the rectangle, with the font of the text and
     * the object's fill colour as the text colour.
     */
    public boolean startTextElement(IdentObj id, BlackBoxIF blackBox, String text, Rectangle r, Font font)
        throws IOException, Exception
    {
        // Empty text opens no element, and the false result tells the caller so.
        if (text == null || text.length() == 0)
            return false;
        // Font's style flags have no underline, so it is read from the font's attributes.
        boolean bUnderline = TextAttribute.UNDERLINE_ON.equals(font.getAttributes().get(TextAttribute.UNDERLINE));
        int fid = getFontID(getFontAttributes(font, blackBox.getFillColor(), bUnderline, m_eh));
        if (!startTextElement(r.x, r.y, r.width))
            return false;
        writeAttribute("id", id.getObjectID() + "," + id.getSeriesID() + "," + id.getGroupID() + "," + id.getMiscID());
        writeFontIndexAttribute(fid);
        // The start takes only x, y and width, so the full box is repeated in "b".
        writeAttribute("b", r.x + "," + r.y + "," + r.width + "," + r.height);
        return true;
    }

    /**
     * Opens the element of a slice the client draws: its identity and look,
     * how far it is pulled out (pixels) and its label.
     */
    public boolean startSliceElement(IdentObj id, BlackBoxIF blackBox, int explode, String label)
        throws IOException, Exception
    {
        // Unlike the other starts, this always opens an element and returns true.
        startElement("sl");
        writeShapeAttributes(id, blackBox, true, false);
        // A slice that is not pulled out (0 or less) writes no "ex".
        if (explode > 0)
            writeAttribute("ex", explode);
        if (label != null)
            writeAttribute("lbl", label);
        return true;
    }
}
