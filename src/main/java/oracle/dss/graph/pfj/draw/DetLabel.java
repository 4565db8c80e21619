package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.Map;

import oracle.dss.graph.pfj.GraphExportXMLWriter;
import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.VC;
import oracle.dss.presutil.FontMetricsResolver;

/**
 * A text of the graph (title, slice label, message ...) in a virtual
 * rectangle, drawn with its TextStyleObj in the fill colour of its black
 * box (the engine keeps a text's colour as its fill colour). A label that
 * was cut keeps its full text, which the exports give as its tooltip.
 */
public class DetLabel extends DetObj
{
    private String m_text;
    private String m_fullText;
    private Rectangle m_rect;
    private TextStyleObj m_textStyle;

    public DetLabel(Detectiv detectiv, IdentObj id, String text, Rectangle r, TextStyleObj textStyle,
                    BlackBoxIF blackBox)
    {
        this(detectiv, id, text, null, r, textStyle, blackBox, false);
    }

    public DetLabel(Detectiv detectiv, IdentObj id, String text, Rectangle r, TextStyleObj textStyle,
                    BlackBoxIF blackBox, boolean bMoveable)
    {
        this(detectiv, id, text, null, r, textStyle, blackBox, bMoveable);
    }

    /**
     * @param fullText  the whole text when text is a cut form of it, or null
     */
    public DetLabel(Detectiv detectiv, IdentObj id, String text, String fullText, Rectangle r,
                    TextStyleObj textStyle, BlackBoxIF blackBox, boolean bMoveable)
    {
        super(detectiv, id, blackBox, bMoveable, true);
        m_text = text;
        m_fullText = fullText;
        // Copied, so a later change to the caller's rectangle does not move the label.
        m_rect = new Rectangle(r);
        m_textStyle = textStyle;
    }

    public Rectangle getBounds()
    {
        // Returns a copy; the label only moves through setBounds.
        return new Rectangle(m_rect);
    }

    public void setBounds(Rectangle rBounds)
    {
        m_rect.setBounds(rBounds);
    }

    public Polygon getShape(VC vc)
    {
        return rectToPoly(m_rect);
    }

    private FontMetricsResolver getResolver()
    {
        // With no detectiv or no perspective, the text is drawn with a null resolver.
        return (m_Detectiv != null && m_Detectiv.getPerspective() != null)
            ? m_Detectiv.getPerspective().getFontMetricsResolver() : null;
    }

    public void paintIt(Graphics g, VC vc)
    {
        // A transparent fill passes a null colour to drawText.
        Color color = m_blackBox.isTransparentFill() ? null : m_blackBox.getFillColor();
        m_textStyle.drawText(g, m_text, vc.virtToDest(m_rect), color, vc, getResolver());
    }

    public void hilite(Graphics g, VC vc)
    {
        Rectangle r = vc.virtToDest(m_rect);
        // XOR with yellow, so drawing the same rectangle again removes the mark.
        g.setXORMode(Color.yellow);
        g.drawRect(r.x, r.y, r.width, r.height);
        g.setPaintMode();
    }

    public boolean isPointInObj(int x, int y, VC vc)
    {
        // The test uses the virtual rectangle, so x and y must be virtual coordinates.
        return m_bDetectable && m_rect.contains(x, y);
    }

    public void renderItToSVG(Map context) throws IOException, Exception
    {
        GraphSVGWriter writer = (GraphSVGWriter)context.get("svgWriter");
        writer.startElement("g");
        // A cut label gets its full text as an SVG title element inside its group.
        if (m_fullText != null)
            writer.writeTitleElement(m_fullText);
        writer.paintObject(this, (VC)context.get("svgVC"));
        writer.endElement();
    }

    public void renderItToXML(Map context) throws IOException, Exception
    {
        renderXML(context);
    }

    /**
     * Writes the label as a text element of the export XML (also inside
     * the element of the marker or shape it labels).
     */
    public void renderXML(Map context) throws IOException, Exception
    {
        GraphExportXMLWriter writer = (GraphExportXMLWriter)context.get("xmlWriter");
        VC vc = (VC)context.get("xmlVC");
        // When startTextElement returns false, no element was opened, so nothing more is written
        // and endElement is not called.
        if (writer.startTextElement(m_id, m_blackBox, m_text, vc.virtToDest(m_rect), m_textStyle.getFont(vc)))
        {
            // The full text is written as the tooltip only when the writer has no alt text.
            if (m_fullText != null && !writer.hasAlt())
                writer.writeTooltipAttribute(new String[] {m_fullText});
            writer.writeText(m_text);
            writer.endElement();
        }
    }
}
