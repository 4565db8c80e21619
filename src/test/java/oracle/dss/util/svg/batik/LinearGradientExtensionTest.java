/*
 * Converts a java.awt linear gradient into an SVG paint descriptor through
 * LinearGradientExtension, then reads the stop elements of its definition. Colours are written as
 * uppercase hex without alpha. Alpha goes into a separate stop-opacity attribute only when the
 * stop is not opaque.
 */
package oracle.dss.util.svg.batik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.LinearGradientPaint;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.batik.svggen.SVGGeneratorContext;
import org.apache.batik.svggen.SVGPaintDescriptor;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A linear gradient written as an SVG gradient keeps its stops' colours and transparency.
 */
public class LinearGradientExtensionTest
{
  @Test
  public void translucentStopsKeepTheirOpacity() throws Exception
  {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    SVGGeneratorContext ctx = SVGGeneratorContext.createDefault(doc);
    // The first stop is white with alpha 51; the second is opaque red.
    LinearGradientPaint paint = new LinearGradientPaint(0, 0, 10, 0, new float[] {0f, 1f},
        new Color[] {new Color(255, 255, 255, 51), Color.red});

    SVGPaintDescriptor d = new LinearGradientExtension().handlePaint(paint, ctx);
    // Stops appear in the definition in the paint's order, so item 0 is the white stop.
    Element first = (Element)d.getDef().getElementsByTagName("stop").item(0);
    Element second = (Element)d.getDef().getElementsByTagName("stop").item(1);
    assertEquals("#FFFFFF", first.getAttribute("stop-color"));
    // 51 / 255 = 0.2; the comparison uses a tolerance because the value is read back from text.
    assertEquals(0.2f, Float.parseFloat(first.getAttribute("stop-opacity")), 0.001f);
    assertEquals("#FF0000", second.getAttribute("stop-color"));
    assertFalse("an opaque stop needs no opacity", second.hasAttribute("stop-opacity"));
  }
}
