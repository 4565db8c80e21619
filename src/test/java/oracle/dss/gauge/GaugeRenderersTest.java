package oracle.dss.gauge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;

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
    // The SVG's DOCTYPE would otherwise make the parser fetch its external DTD.
    f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    return f.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
  }

  // the largest x of a path's points (its numbers are x, y pairs in SVG and in the export XML)
  private static double maxX(String path)
  {
    // Leading letters are cut first so split gives no empty first element, and the even indexes
    // are then the x values. For example, "M2 33 L240 33" gives 2, 33, 240, 33 and a maximum of
    // 240.
    String[] n = path.replaceAll("^[^\\d.-]+", "").split("[^\\d.-]+");
    double max = -1;
    for (int i = 0; i < n.length; i += 2)
      max = Math.max(max, Double.parseDouble(n[i]));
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
    // A value of 60 on 0 to 100 ends the indicator at 2 + 0.6 * 396 = 239.6 in a plot area 396
    // wide that starts at x 2.
    assertEquals(2 + 0.6 * 396, maxX(indicator), 0.5);

    // export XML: the gauge's value and tooltip, and the indicator's path
    out = new ByteArrayOutputStream();
    gauge().exportToFlash(out, false, false);
    String xml = out.toString("UTF-8");
    // The last "<pa" before the indicator's O attribute opens the element holding it, and its tag
    // is read up to the first '>'.
    String pa = xml.substring(xml.lastIndexOf("<pa", xml.indexOf("O=\"Indicator\"")));
    assertTrue(xml, pa.substring(0, pa.indexOf(">")).contains("t=\"Value: 60"));
    // The path is the d attribute's value, read up to the next quote followed by a space.
    assertEquals(2 + 0.6 * 396, maxX(pa.substring(pa.indexOf("d=\"") + 3, pa.indexOf("\" "))), 0.5);

    // imagemap: the indicator's area with its tooltip lines
    out = new ByteArrayOutputStream();
    gauge().writeImagemapXML(out, 14);
    Document map = parse(out);
    Element ind = (Element)map.getElementsByTagName("indicator").item(0);
    NodeList lines = ind.getElementsByTagName("Line");
    assertEquals("Value: 60", lines.item(0).getTextContent());
    // The second line names the section the value lies in, since 60 is above the threshold at 50.
    assertEquals("Above 50", lines.item(1).getTextContent());
    String outline = "";
    NodeList vertices = ind.getElementsByTagName("Vertex");
    for (int i = 0; i < vertices.getLength(); i++)
      outline += " " + ((Element)vertices.item(i)).getAttribute("x") + " " + ((Element)vertices.item(i)).getAttribute("y");
    // 239.6 appears as whole pixels in the imagemap, and 240 is within the 0.5 allowed.
    assertEquals(240, maxX(outline), 0.5);
  }

  @Test
  public void customToolTipCallbackRewritesTheExportedTooltips() throws Exception
  {
    Gauge gauge = gauge();
    gauge.getCommonGauge().setCustomToolTipCallback(new CustomToolTipCallback()
    {
      public String getToolTipText(String defaultText, ComponentHandle handle)
      {
        return handle.getName() + (handle instanceof DataComponentHandle ? " of row " + ((DataComponentHandle)handle).getRow() : "")
            + ": " + defaultText;
      }
    });
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    gauge.exportToFlash(out, false, false);
    String xml = out.toString("UTF-8");
    // each part's tooltip goes through the callback with the part's handle (the indicator's with its data cell)
    assertTrue(xml, xml.contains("t=\"indicator of row 0: Value: 60&#10;Above 50\""));
    // A threshold's handle is not a DataComponentHandle, so no row is added to its tooltip.
    assertTrue(xml, xml.contains("t=\"threshold: Below 50\""));
  }

  @Test
  public void exportsFollowTheViewsLocale() throws Exception
  {
    Locale before = Locale.getDefault();
    Gauge gauge;
    try
    {
      // The default locale is vi only while the gauge is made. The exports below show the gauge
      // keeps the locale it was made with rather than reading the default at each export.
      Locale.setDefault(new Locale("vi"));
      gauge = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{60.5}}));
    }
    finally
    {
      Locale.setDefault(before);
    }
    gauge.getThreshold().setValue(0, 50);
    // made under vi: Vietnamese tooltips and numbers, then English ones after setLocale, and back
    assertTrue(flash(gauge).contains("Tr\u00ean 50") && flash(gauge).contains(">60,5</t>"));
    gauge.setLocale(Locale.US);
    assertTrue(flash(gauge).contains("Above 50") && flash(gauge).contains(">60.5</t>"));
    gauge.setLocale(new Locale("vi"));
    assertTrue(flash(gauge).contains("Tr\u00ean 50") && flash(gauge).contains(">60,5</t>"));
  }

  private static String flash(Gauge gauge) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    gauge.exportToFlash(out, false, false);
    return out.toString("UTF-8");
  }
}
