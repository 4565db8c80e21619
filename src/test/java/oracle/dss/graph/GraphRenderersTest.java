package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.dss.dataView.LocalXMLDataSource;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The graph exported for other renderers: the SVG document of the picture, the export XML a
 * client draws from, and the image map of the drawn objects with their tooltips.
 */
public class GraphRenderersTest
{
  /** The sample pie (values 42, 55, 36, 22, 25) with a title, exported three ways. */
  @Test
  public void pieExportsToSVGExportXMLAndImagemap() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    graph.setImageSize(new Dimension(400, 300));
    ((BaseTitle) graph.getTitle()).setText("Sales");
    ((BaseTitle) graph.getTitle()).setVisible(true);
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    // SVG: a slice in each series colour with its tooltip, the title; every filled shape has
    // a paint of its own (the screen-only glow behind the pie is left out, which SVG would fill
    // black)
    graph.exportToSVGWithException(out, 2, null);
    // The root's width and height are expected to equal the 400 by 300 image size set above.
    Element svg = parse(out).getDocumentElement();
    assertEquals("400", svg.getAttribute("width"));
    assertEquals("300", svg.getAttribute("height"));
    // Five series, one for each sample value. Each slice is matched by the rgb(r,g,b) form of its
    // series colour, in decimal.
    for (int s = 0; s < 5; s++)
    {
      Color c = graph.getSeries().getColor(s);
      String rgb = "rgb(" + c.getRed() + "," + c.getGreen() + "," + c.getBlue() + ")";
      assertTrue("slice of series " + s, count(svg, "path", rgb) >= 1);
    }
    assertTrue(text(svg, "text").contains("Sales"));
    // The tooltip shows the second value, 55, with two decimals.
    assertTrue(text(svg, "title").contains("Value: 55.00"));
    // A shape without its own fill takes its nearest ancestor's (see fill). A shape with no fill
    // anywhere gives null, which passes this check.
    for (String shape : new String[] {"rect", "path"})
    {
      NodeList l = svg.getElementsByTagName(shape);
      for (int i = 0; i < l.getLength(); i++)
        assertNotEquals("filled with the default black", "black", fill((Element) l.item(i)));
    }

    // export XML: the client-drawn slices carry their values, colours and tooltips
    out.reset();
    graph.exportToFlash(out, true, false);
    Element xml = parse(out).getDocumentElement();
    assertEquals("graph", xml.getTagName());
    assertEquals("55", xml.getAttribute("gt"));
    NodeList slices = xml.getElementsByTagName("sl");
    assertEquals(5, slices.getLength());
    // Index 1 is the second value, 55. Its tooltip counts series from 1, so it reads "Series 2".
    Element second = (Element) slices.item(1);
    assertEquals(55, Double.parseDouble(second.getAttribute("v")), 0);
    assertEquals("#CC3300", second.getAttribute("fc"));
    assertEquals("Series: Series 2\nGroup: Group A\nValue: 55.00", second.getAttribute("t"));
    assertTrue(text(xml, "t").contains("Sales"));

    // image map: one Slice per value with its tooltip lines and its outline
    out.reset();
    graph.writeImagemapXML(out, 0);
    NodeList map = parse(out).getElementsByTagName("Slice");
    assertEquals(5, map.getLength());
    Element slice = (Element) map.item(1);
    // The Series element counts from 0, so the second slice is "1", while its tooltip says "Series
    // 2".
    assertEquals("1", text(slice, "Series"));
    // Strip each line break and the blanks around it, so the tooltip lines compare joined however
    // the map indents them.
    assertEquals("Series: Series 2Group: Group AValue: 55.00", text(slice, "Tooltip").replaceAll("\\s*\n\\s*", ""));
    // An outline needs at least three vertices to enclose an area.
    assertTrue(slice.getElementsByTagName("Vertex").getLength() >= 3);
  }

  /**
   * A series given a gradient through its SFX is drawn with it, and the SVG writes it as a
   * linearGradient (batik with the gradient extension) that the slice is filled with.
   */
  @Test
  public void seriesGradientGoesToSVG() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    SFX sfx = graph.getSeries().getSFX(0);
    sfx.setFillType(2);
    sfx.setGradientNumStops(2);
    sfx.setGradientStopColor(Color.red, 0);
    sfx.setGradientStopPosition(0, 0);
    sfx.setGradientStopColor(Color.blue, 1);
    sfx.setGradientStopPosition(1, 1);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToSVGWithException(out, 0, null);

    Element svg = parse(out).getDocumentElement();
    NodeList gradients = svg.getElementsByTagName("linearGradient");
    // Take the first gradient, the slice's. The legend marker may add another.
    assertTrue(gradients.getLength() >= 1); // the slice's, then the legend marker's
    Element gradient = (Element) gradients.item(0);
    NodeList stops = gradient.getElementsByTagName("stop");
    assertEquals("#FF0000", ((Element) stops.item(0)).getAttribute("stop-color"));
    // Use the last stop, not index 1, so stops added between the two ends don't break the check.
    assertEquals("#0000FF", ((Element) stops.item(stops.getLength() - 1)).getAttribute("stop-color"));
    // The slice refers to the gradient by its id, as url(#id).
    assertTrue(count(svg, "path", "url(#" + gradient.getAttribute("id") + ")") >= 1);
  }

  /** exportToFlash marks the graph in its export XML for active data or animation when asked. */
  @Test
  public void flashFlagsReachTheExportXML() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToFlash(out, false, false);
    // getAttribute gives "" when the attribute is absent. So without the flag, "ads" is absent or
    // empty.
    assertEquals("", parse(out).getDocumentElement().getAttribute("ads"));
    out.reset();
    graph.exportToFlash(out, false, true);
    assertEquals("on", parse(out).getDocumentElement().getAttribute("ads"));
  }

  /** The image map stays well-formed when a tooltip holds & or <. */
  @Test
  public void imagemapEscapesItsTooltips() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    graph.setDataSource(new LocalXMLDataSource(new String[] {"Q1"}, new String[] {"R&D", "<Ops>"},
                                               new Double[][] {{1.0, 2.0}}));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.writeImagemapXML(out, 0);
    String tooltips = text(parse(out).getDocumentElement(), "Tooltip");
    // The parser decodes entities, so the raw & and < come back. An unescaped tooltip would make
    // parse throw instead.
    assertTrue(tooltips.contains("Series: R&D") && tooltips.contains("Series: <Ops>"));
  }

  private static Document parse(ByteArrayOutputStream out) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Turn off loading of an external DTD, so parsing needs no DTD file or network.
    f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    return f.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
  }

  // The elements of the tag whose fill (own or inherited) is fill.
  private static int count(Element root, String tag, String fill)
  {
    int n = 0;
    NodeList l = root.getElementsByTagName(tag);
    for (int i = 0; i < l.getLength(); i++)
      if (fill.equals(fill((Element) l.item(i))))
        n++;
    return n;
  }

  // The fill an SVG element paints with: its own or its nearest ancestor's.
  private static String fill(Element e)
  {
    // Walk up through element parents. The loop stops at the Document, which is not an Element.
    for (Node n = e; n instanceof Element; n = n.getParentNode())
      if (((Element) n).hasAttribute("fill"))
        return ((Element) n).getAttribute("fill");
    return null;
  }

  private static String text(Element root, String tag)
  {
    StringBuilder sb = new StringBuilder();
    NodeList l = root.getElementsByTagName(tag);
    for (int i = 0; i < l.getLength(); i++)
      sb.append(l.item(i).getTextContent()).append('\n');
    // Joins the text of every match, one per line, with the final line break trimmed. Gives ""
    // when nothing matches.
    return sb.toString().trim();
  }
}
