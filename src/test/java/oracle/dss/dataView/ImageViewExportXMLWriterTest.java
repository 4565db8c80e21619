/*
 * Drives ImageViewExportXMLWriter into a StringWriter and reparses the output with the JDK's DOM
 * parser, so any output that is not well-formed XML fails the test. One test checks nesting,
 * attribute and text escaping and colour formatting. The other checks that a cached attribute is
 * skipped when its value is unchanged and that a font used three times is declared once.
 */
package oracle.dss.dataView;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.dss.util.DefaultErrorHandler;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImageViewExportXMLWriterTest
{
    /**
     * The parser throws on malformed input, which turns bad writer output into a failing test.
     */
    private static Document parse(String xml) throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void writesNestedElementsWithEscapedAttributesAsWellFormedXML() throws Exception
    {
        StringWriter out = new StringWriter();
        ImageViewExportXMLWriter w = new ImageViewExportXMLWriter(out, new DefaultErrorHandler());
        w.startElement("gauge");
        // The newline must come back as a newline: an XML parser normalizes a literal newline in
        // an attribute value to a space, so the writer has to emit it as a character reference.
        w.writeAttribute("t", "a<b & \"c\"\nd");
        w.startRectElement(1, 2, 30, 40);
        w.writeAttribute("fc", Color.red);
        w.endElement();
        w.startTextElement(5, 6, 7);
        w.writeText("x < y & z");
        w.endElement();
        w.endElement();

        Element root = parse(out.toString()).getDocumentElement();
        assertEquals("gauge", root.getTagName());
        assertEquals("a<b & \"c\"\nd", root.getAttribute("t"));
        Element rect = (Element)root.getElementsByTagName("r").item(0);
        assertEquals("30", rect.getAttribute("w"));
        // Colours are written as hex RGB with a leading '#', so red becomes #FF0000.
        assertEquals("#FF0000", rect.getAttribute("fc"));
        assertEquals("x < y & z", root.getElementsByTagName("t").item(0).getTextContent());
    }

    @Test
    public void cachedAttributeIsWrittenOnlyWhenItChangesAndFontsOnce() throws Exception
    {
        StringWriter out = new StringWriter();
        ImageViewExportXMLWriter w = new ImageViewExportXMLWriter(out, new DefaultErrorHandler());
        w.startElement("set");
        String font = w.getFontAttributes(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), Color.black, false, null);
        for (int i = 0; i < 3; i++)
        {
            // The same font string yields the same id on every pass, and the single fnt element
            // asserted below shows the font is declared only once.
            int fid = w.getFontID(font);
            w.startLineElement(0, i, 10, i);
            w.writeFontIndexAttribute(fid);
            w.writeCachedAttribute("c", i < 2 ? Color.blue : Color.green, "l");
            w.endElement();
        }
        w.endElement();

        Element root = parse(out.toString()).getDocumentElement();
        assertEquals(1, root.getElementsByTagName("fnt").getLength());
        Element second = (Element)root.getElementsByTagName("l").item(1);
        Element third = (Element)root.getElementsByTagName("l").item(2);
        // The second line repeats blue, so its c attribute is omitted and DOM's getAttribute
        // answers the empty string; the third line switches to green, so the attribute is written
        // again.
        assertEquals("", second.getAttribute("c"));
        assertEquals("#00FF00", third.getAttribute("c"));
        // The one font was given id 0.
        assertEquals("0", third.getAttribute("f"));
    }
}
