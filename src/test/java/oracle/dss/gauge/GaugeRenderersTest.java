package oracle.dss.gauge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A status meter exported for other renderers: the SVG, the Flash export XML and the imagemap XML
 * each hold the indicator up to the data value (60 of 0..100) with the value's tooltip.
 */
public class GaugeRenderersTest
{
  private static Gauge gauge()
  {
    Gauge gauge = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{60}}));
    gauge.setImageSize(new Dimension(400, 120));
    gauge.getThreshold().setValue(0, 50);
    return gauge;
  }

  private static Document parse(ByteArrayOutputStream out) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    return f.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
  }

  // the largest x of the numbers in a path or a list of vertices
  private static double maxX(String[] xs)
  {
    double max = -1;
    for (String x : xs)
      max = Math.max(max, Double.parseDouble(x));
    return max;
  }

  @Test
  public void svgFlashAndImagemapShowTheIndicatorAtTheValue() throws Exception
  {
    // SVG: the indicator's group, its path ending at 60% of the plot area (x 2 to 398)
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    gauge().exportToSVGWithException(out, 1, "UTF-8");
    Document svg = parse(out);
    String indicator = null;
    NodeList groups = svg.getElementsByTagName("g");
    for (int i = 0; i < groups.getLength(); i++)
    {
      Element g = (Element)groups.item(i);
      if ("indicator".equals(g.getAttribute("class")))
        indicator = ((Element)g.getElementsByTagName("path").item(0)).getAttribute("d");
      // the gloss over the plot area is a gradient (not batik's default black fill)
      if ("overlay".equals(g.getAttribute("class")))
        assertTrue(((Element)g.getElementsByTagName("g").item(0)).getAttribute("fill").startsWith("url(#"));
    }
    assertEquals(2 + 0.6 * 396, maxX(indicator.replaceAll("[MLCZ]", "").trim().split("\\s+[\\d.]+\\s*|\\s+(?=[\\d.]+$)")), 1);

    // export XML: the gauge's value and tooltip, and the indicator's path
    out = new ByteArrayOutputStream();
    gauge().exportToFlash(out, false, false);
    String xml = out.toString("UTF-8");
    assertTrue(xml, xml.contains("t=\"Value: 60") && xml.contains("O=\"Indicator\""));

    // imagemap: the indicator's area with its tooltip lines
    out = new ByteArrayOutputStream();
    gauge().writeImagemapXML(out, 14);
    Document map = parse(out);
    Element ind = (Element)map.getElementsByTagName("indicator").item(0);
    System.out.println(out);
    NodeList lines = ind.getElementsByTagName("Line");
    assertEquals("Value: 60", lines.item(0).getTextContent());
    NodeList vertices = ind.getElementsByTagName("Vertex");
    String[] xs = new String[vertices.getLength()];
    for (int i = 0; i < xs.length; i++)
      xs[i] = ((Element)vertices.item(i)).getAttribute("x");
    assertEquals(240, maxX(xs), 1);
  }
}
