package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import oracle.dss.presutil.GradientObj;
import oracle.dss.presutil.GradientStopObj;
import oracle.dss.util.ErrorHandler;

/**
 * The base of the writers of a view's export XML (the picture as elements that another
 * renderer draws). It writes nested elements with escaped attribute values to a Writer: a
 * start tag stays open for attributes until a child, text or the end of the element follows.
 * Shapes become elements "r" (rectangle), "l" (line), "p" (polygon), "c"/"o" (circle, oval),
 * "pa" (path) and "t" (text). Fonts are written once as "fnt" elements and referred to by
 * index; "cached" attributes are written only when their value differs from the last one
 * written, the reader keeping the last value.
 */
public class ImageViewExportXMLWriter
{
    /** The handler told of write errors. */
    protected ErrorHandler m_eh;

    private final Writer m_writer;
    private final String m_charEnc;
    private final List<String> m_open = new ArrayList<String>();
    private boolean m_tagOpen = false;
    private boolean m_started = false;
    private final HashMap<String, String> m_cache = new HashMap<String, String>();
    private final HashMap<String, Integer> m_fonts = new HashMap<String, Integer>();
    private XMLWriterCallback m_callback;
    private String m_alt, m_href, m_target, m_title;
    private boolean m_activeDataService, m_pprAnimation;

    private static Graphics s_graphics;

    public ImageViewExportXMLWriter(OutputStream os, ErrorHandler eh, String charEnc)
    {
        this(new OutputStreamWriter(os, Charset.forName(charEnc)), eh, charEnc);
    }

    public ImageViewExportXMLWriter(OutputStream os, ErrorHandler eh)
    {
        this(os, eh, "UTF-8");
    }

    public ImageViewExportXMLWriter(Writer writer, ErrorHandler eh, String charEnc)
    {
        m_writer = writer;
        m_eh = eh;
        m_charEnc = charEnc;
    }

    public ImageViewExportXMLWriter(Writer writer, ErrorHandler eh)
    {
        this(writer, eh, "UTF-8");
    }

    // ---- elements, attributes, text

    private void _closeTag() throws IOException
    {
        if (m_tagOpen)
        {
            m_writer.write('>');
            m_tagOpen = false;
        }
    }

    /**
     * Starts an element; the first one is preceded by the XML declaration.
     */
    public void startElement(String name) throws IOException
    {
        if (!m_started)
        {
            m_writer.write("<?xml version=\"1.0\" encoding=\"" + m_charEnc + "\"?>\n");
            m_started = true;
        }
        _closeTag();
        m_writer.write('<');
        m_writer.write(name);
        m_open.add(name);
        m_tagOpen = true;
    }

    /**
     * Ends the innermost open element; the writer is flushed when the outermost one ends.
     */
    public void endElement() throws IOException
    {
        if (m_open.isEmpty())
            return;
        String name = m_open.remove(m_open.size() - 1);
        if (m_tagOpen)
            m_writer.write("/>");
        else
            m_writer.write("</" + name + ">");
        m_tagOpen = false;
        if (m_open.isEmpty())
            m_writer.flush();
    }

    /**
     * Writes an attribute of the element just started; null values are not written.
     */
    public void writeAttribute(String name, String value) throws IOException
    {
        if (value == null)
            return;
        if (!m_tagOpen)
            throw new IOException("attribute " + name + " outside a start tag");
        m_writer.write(' ');
        m_writer.write(name);
        m_writer.write("=\"");
        m_writer.write(escape(value, true));
        m_writer.write('"');
    }

    public void writeAttribute(String name, int value) throws IOException
    {
        writeAttribute(name, Integer.toString(value));
    }

    public void writeAttribute(String name, double value) throws IOException
    {
        writeAttribute(name, Double.toString(value));
    }

    /**
     * Colours are written as "#RRGGBB", with the alpha in front when not opaque.
     */
    public void writeAttribute(String name, Color value) throws IOException
    {
        if (value != null)
            writeAttribute(name, value.getAlpha() == 255 ? _hex(value.getRGB() & 0xFFFFFF, 6) : colorToHexWithAlpha(value));
    }

    public void writeAttribute(String name, Object value) throws IOException
    {
        if (value instanceof Color)
            writeAttribute(name, (Color)value);
        else if (value != null)
            writeAttribute(name, value.toString());
    }

    /**
     * Writes the attribute only when its value differs from the last one written under the
     * same name and key.
     */
    public void writeCachedAttribute(String name, String value, Object key) throws IOException
    {
        String k = key == null ? name : name + '\u0000' + key;
        String v = value == null ? "" : value;
        if (v.equals(m_cache.get(k)))
            return;
        m_cache.put(k, v);
        writeAttribute(name, v);
    }

    public void writeCachedAttribute(String name, Color value, Object key) throws IOException
    {
        writeCachedAttribute(name, value == null ? "" : value.getAlpha() == 255 ? _hex(value.getRGB() & 0xFFFFFF, 6)
                                                                                 : colorToHexWithAlpha(value), key);
    }

    public void writeCachedAttribute(String name, Object value, Object key) throws IOException
    {
        if (value instanceof Color)
            writeCachedAttribute(name, (Color)value, key);
        else
            writeCachedAttribute(name, value == null ? null : value.toString(), key);
    }

    /**
     * Writes text content of the current element.
     */
    public void writeText(String text) throws IOException
    {
        if (text == null)
            return;
        _closeTag();
        m_writer.write(escape(text, false));
    }

    /**
     * Escapes the XML special characters; in attributes also quotes and line breaks.
     */
    public static String escape(String s, boolean attribute)
    {
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append(attribute ? "&quot;" : "\""); break;
                case '\'': sb.append(attribute ? "&apos;" : "'"); break;
                case '\n': sb.append(attribute ? "&#10;" : "\n"); break;
                case '\r': sb.append(attribute ? "&#13;" : "\r"); break;
                case '\t': sb.append(attribute ? "&#9;" : "\t"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String _hex(long value, int digits)
    {
        StringBuilder sb = new StringBuilder(Long.toHexString(value).toUpperCase());
        while (sb.length() < digits)
            sb.insert(0, '0');
        return "#" + sb;
    }

    /**
     * The colour as "#AARRGGBB".
     */
    public String colorToHexWithAlpha(Color c)
    {
        return _hex(c.getRGB() & 0xFFFFFFFFL, 8);
    }

    // ---- shapes

    public boolean startRectElement(int x, int y, int width, int height) throws IOException
    {
        if (width < 0 || height < 0)
            return false;
        startElement("r");
        writeAttribute("x", x);
        writeAttribute("y", y);
        writeAttribute("w", width);
        writeAttribute("h", height);
        return true;
    }

    /**
     * A rectangle with rounded corners of the given arc sizes.
     */
    public boolean startRectElement(Rectangle rect, int arcWidth, int arcHeight) throws IOException
    {
        if (!startRectElement(rect.x, rect.y, rect.width, rect.height))
            return false;
        if (arcWidth > 0 || arcHeight > 0)
        {
            writeAttribute("rx", arcWidth);
            writeAttribute("ry", arcHeight);
        }
        return true;
    }

    public boolean startLineElement(int x1, int y1, int x2, int y2) throws IOException
    {
        startElement("l");
        writeAttribute("x1", x1);
        writeAttribute("y1", y1);
        writeAttribute("x2", x2);
        writeAttribute("y2", y2);
        return true;
    }

    /**
     * The points as "x,y x,y ..."; an empty polygon writes nothing.
     */
    public boolean startPolygonElement(Polygon poly) throws IOException
    {
        if (poly == null || poly.npoints == 0)
            return false;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < poly.npoints; i++)
        {
            if (i > 0)
                sb.append(' ');
            sb.append(poly.xpoints[i]).append(',').append(poly.ypoints[i]);
        }
        startElement("p");
        writeAttribute("pts", sb.toString());
        return true;
    }

    /**
     * A whole circle or oval; an open arc or a pie is written as a path.
     */
    public boolean startCircleOrOvalElement(Arc2D arc) throws IOException
    {
        if (Math.abs(arc.getAngleExtent()) < 360.0)
            return startPathElement(arc);
        double rx = arc.getWidth() / 2, ry = arc.getHeight() / 2;
        startElement(rx == ry ? "c" : "o");
        writeAttribute("cx", arc.getX() + rx);
        writeAttribute("cy", arc.getY() + ry);
        if (rx == ry)
            writeAttribute("r", rx);
        else
        {
            writeAttribute("rx", rx);
            writeAttribute("ry", ry);
        }
        return true;
    }

    /**
     * The outline in SVG path syntax (M, L, Q, C, Z); an empty shape writes nothing.
     */
    public boolean startPathElement(Shape shape) throws IOException
    {
        StringBuilder sb = new StringBuilder();
        double[] c = new double[6];
        for (PathIterator it = shape.getPathIterator(null); !it.isDone(); it.next())
        {
            int type = it.currentSegment(c);
            int n = 0;
            switch (type)
            {
                case PathIterator.SEG_MOVETO: sb.append('M'); n = 1; break;
                case PathIterator.SEG_LINETO: sb.append('L'); n = 1; break;
                case PathIterator.SEG_QUADTO: sb.append('Q'); n = 2; break;
                case PathIterator.SEG_CUBICTO: sb.append('C'); n = 3; break;
                default: sb.append('Z');
            }
            for (int i = 0; i < n; i++)
                sb.append(i == 0 ? "" : " ").append(_num(c[2 * i])).append(',').append(_num(c[2 * i + 1]));
        }
        if (sb.length() == 0)
            return false;
        startElement("pa");
        writeAttribute("d", sb.toString());
        return true;
    }

    private static String _num(double d)
    {
        return d == Math.rint(d) ? Long.toString((long)d) : Double.toString(Math.rint(d * 100) / 100);
    }

    /**
     * A text element at the baseline point, of the measured width; its text follows.
     */
    public boolean startTextElement(int x, int y, int width) throws IOException
    {
        startElement("t");
        writeAttribute("x", x);
        writeAttribute("y", y);
        writeAttribute("w", width);
        return true;
    }

    // ---- fonts

    /**
     * The font as "name,size,style,color,underline", the key of its font index.
     */
    public String getFontAttributes(Font font, Color color, boolean underline, ErrorHandler eh)
    {
        if (font == null)
        {
            if (eh != null)
                eh.log("font null", getClass().getName(), "getFontAttributes");
            return "";
        }
        return font.getName() + "," + font.getSize() + "," + font.getStyle() + ","
            + (color == null ? "" : colorToHexWithAlpha(color)) + "," + (underline ? "u" : "");
    }

    /**
     * The index of a font; a font not seen before is written as a "fnt" element first.
     */
    public int getFontID(String fontAttributes) throws IOException
    {
        Integer id = m_fonts.get(fontAttributes);
        if (id == null)
        {
            id = Integer.valueOf(m_fonts.size());
            m_fonts.put(fontAttributes, id);
            startElement("fnt");
            writeAttribute("i", id.intValue());
            writeAttribute("v", fontAttributes);
            endElement();
        }
        return id.intValue();
    }

    public void writeFontIndexAttribute(int fontID) throws IOException
    {
        writeAttribute("f", fontID);
    }

    /**
     * Font metrics for measuring text; without a Graphics those of an offscreen image.
     */
    public static FontMetrics getFontMetrics(Graphics g, Font font)
    {
        if (g == null)
        {
            synchronized (ImageViewExportXMLWriter.class)
            {
                if (s_graphics == null)
                    s_graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics();
                return s_graphics.getFontMetrics(font);
            }
        }
        return g.getFontMetrics(font);
    }

    // ---- tooltips, shape attributes, custom property

    /**
     * The tooltip lines that are not null or empty (a view's tooltip text may hold empty lines
     * between its parts), joined by line breaks.
     */
    public String _buildTooltipString(String[] lines)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; lines != null && i < lines.length; i++)
        {
            if (lines[i] == null || lines[i].length() == 0)
                continue;
            if (sb.length() > 0)
                sb.append('\n');
            sb.append(lines[i]);
        }
        return sb.toString();
    }

    public void writeTooltipAttribute(String[] lines) throws IOException, Exception
    {
        String tt = _buildTooltipString(lines);
        if (tt.length() > 0)
            writeAttribute("t", tt);
    }

    /**
     * Sets the shape attributes (alternative text, link, link target, title) written with the
     * following elements; null for none.
     */
    public void setShapeAttributes(String alt, String href, String target, String title)
    {
        m_alt = alt;
        m_href = href;
        m_target = target;
        m_title = title;
    }

    /**
     * Whether the elements have an alternative text, which then stands in for the tooltip.
     */
    public boolean hasAlt()
    {
        return m_alt != null && m_alt.length() > 0;
    }

    /**
     * Writes the shape attributes, when there are any, as an "sa" child element.
     */
    public void writeShapeAttributesElement() throws IOException
    {
        if (m_alt == null && m_href == null && m_target == null && m_title == null)
            return;
        startElement("sa");
        writeAttribute("alt", m_alt);
        writeAttribute("href", m_href);
        writeAttribute("target", m_target);
        writeAttribute("title", m_title);
        endElement();
    }

    public void initXMLWriterCallback(XMLWriterCallback callback)
    {
        m_callback = callback;
    }

    /**
     * Writes the application's custom property for the element, when it gives one.
     */
    public void writeCustomPropertyAttribute() throws IOException
    {
        String cp = m_callback == null ? null : m_callback.getCustomProperty();
        if (cp != null)
            writeAttribute("cp", cp);
    }

    // ---- effects

    private static String _join(Object... values)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
                sb.append(',');
            Object v = values[i];
            if (v instanceof Color)
                sb.append(_hex(((Color)v).getRGB() & 0xFFFFFFFFL, 8));
            else if (v != null)
                sb.append(v);
        }
        return sb.toString();
    }

    /**
     * The drop shadow as a cached "sh" attribute; missing values leave their slot empty.
     */
    public void writeShadowAttribute(Color color, Double distance, Double strength, Double angle, Double blurX,
                                     Double blurY, Integer quality, Integer inner, Integer knockout, Integer hide)
        throws IOException
    {
        writeCachedAttribute("sh", _join(color, distance, strength, angle, blurX, blurY, quality, inner, knockout, hide), null);
    }

    public void writeBevelAttribute(Color highlight, Color shadow, Double distance, Double strength, Double angle,
                                    Double blurX, Double blurY, Integer quality, String type) throws IOException
    {
        writeAttribute("bv", _join(highlight, shadow, distance, strength, angle, blurX, blurY, quality, type));
    }

    public void writeGlowAttribute(Color color, Double blurX, Double blurY, Double strength, Integer quality,
                                   Integer inner, Integer knockout) throws IOException
    {
        writeAttribute("gw", _join(color, blurX, blurY, strength, quality, inner, knockout));
    }

    /**
     * The stops of a gradient: "gs" with "position:#AARRGGBB" pairs, and the colour right of a
     * stop after a second colon where it differs.
     */
    public void writeGradientStopAttributes(GradientObj gradient) throws IOException
    {
        StringBuilder sb = new StringBuilder();
        for (GradientStopObj stop : gradient.getStopList())
        {
            if (sb.length() > 0)
                sb.append(' ');
            sb.append(stop.getPosition()).append(':').append(colorToHexWithAlpha(stop.getLeftColor()));
            if (stop.getRightColor() != null && !stop.getRightColor().equals(stop.getLeftColor()))
                sb.append(':').append(colorToHexWithAlpha(stop.getRightColor()));
        }
        writeAttribute("gs", sb.toString());
    }

    // ---- settings of the export

    /**
     * The locale of the view exported.
     */
    protected Locale getLocale()
    {
        return Locale.getDefault();
    }

    /**
     * Whether the locale writes right to left (Arabic, Hebrew, Farsi, Urdu).
     */
    public boolean isBIDILocale()
    {
        Locale l = getLocale();
        String lang = l == null ? "" : l.getLanguage();
        return lang.equals("ar") || lang.equals("he") || lang.equals("iw") || lang.equals("fa") || lang.equals("ur");
    }

    public boolean isActiveDataService()
    {
        return m_activeDataService;
    }

    /**
     * Whether the exported view takes data pushed from the server.
     */
    public void setActiveDataService(boolean ads)
    {
        m_activeDataService = ads;
    }

    public boolean isPPRAnimation()
    {
        return m_pprAnimation;
    }

    /**
     * Whether the exported view animates when it is partly refreshed.
     */
    public void setPPRAnimation(boolean animation)
    {
        m_pprAnimation = animation;
    }
}
