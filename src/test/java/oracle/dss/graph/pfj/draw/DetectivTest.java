/*
 * Tests the display list on its own: a Detectiv whose DetShape and DetRect objects register with
 * it on construction is painted, hit-tested and written to export XML, next to TextStyleObj word
 * wrap and the TDGEventManager listener list.
 */
package oracle.dss.graph.pfj.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.dss.graph.Graph;
import oracle.dss.graph.PFJ;
import oracle.dss.graph.pfj.GraphExportXMLWriter;
import oracle.dss.graph.pfj.VC;
import oracle.dss.graph.pfj.event.TDGEvent;
import oracle.dss.graph.pfj.event.TDGEventManager;
import oracle.dss.graph.pfj.event.TDGListener;

import org.junit.Test;

public class DetectivTest
{
  /**
   * Two overlapping shapes in the display list: painted in order (the later one on top), with
   * the colours the engine keeps for their identities, and hit tests find the topmost one.
   */
  @Test
  public void paintsInOrderAndFindsTopmostObjectUnderPoint()
  {
    PFJ pfj = new Graph().getPFJ();
    // Fill colours are keyed by identity, so each shape below is built with the same IdentObj
    // values to pick up red and blue.
    pfj.setFillColor(new IdentObj(259, 0), Color.red);
    pfj.setFillColor(new IdentObj(259, 1), Color.blue);

    Detectiv detectiv = new Detectiv(pfj);
    DetShape square = new DetShape(detectiv, new IdentObj(259, 0),
        new BlackBoxObj(pfj, new IdentObj(259, 0)), new Rectangle2D.Double(10, 10, 100, 100));
    DetShape circle = new DetShape(detectiv, new IdentObj(259, 1),
        new BlackBoxObj(pfj, new IdentObj(259, 1)), new Ellipse2D.Double(60, 60, 100, 100));

    // Virtual and device rectangles are the same 200 by 200, so the pixels checked below line up
    // with the shape coordinates.
    VC vc = new VC(new Rectangle(0, 0, 200, 200), new Rectangle(0, 0, 200, 200));
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    detectiv.paint(g, vc);
    g.dispose();

    // Pixel 100,100 lies in both shapes and shows blue, the circle built second; 190,20 lies in
    // neither and keeps the black a new TYPE_INT_RGB image starts with.
    assertEquals(Color.red.getRGB(), image.getRGB(30, 30));
    assertEquals(Color.blue.getRGB(), image.getRGB(100, 100));
    assertEquals(Color.blue.getRGB(), image.getRGB(140, 110));
    assertEquals(Color.black.getRGB(), image.getRGB(190, 20));

    // the mouse points (device pixels)
    assertSame(square, detectiv.getObjAt(new Point(30, 30), vc));
    // Where both cover a point the later shape wins; hits test the shape, not its box, so 65,65,
    // about 64 from the circle's centre 110,110 and past its radius 50, falls through to the
    // square.
    assertSame(circle, detectiv.getObjAt(new Point(100, 100), vc));
    // inside both bounding boxes, outside the circle itself
    assertSame(square, detectiv.getObjAt(new Point(65, 65), vc));
    assertNull(detectiv.getObjAt(new Point(190, 20), vc));
  }

  /** A rect given in device pixels and clipped writes itself to the export XML at those pixels. */
  @Test
  public void clippedDeviceRectExportsToXML() throws Exception
  {
    PFJ pfj = new Graph().getPFJ();
    Detectiv detectiv = new Detectiv(pfj);
    IdentObj id = new IdentObj(259, 0);
    // The rect is given in device pixels with a clip covering the whole virtual space, so nothing
    // is cut and its x and y reach the XML as 10 and 20.
    new DetRect(detectiv, id, new Rectangle(10, 20, 30, 40), new BlackBoxObj(pfj, id), false,
        new Rectangle(-16000, -16000, 32000, 32000));
    StringWriter out = new StringWriter();
    Map<String, Object> context = new HashMap<String, Object>();
    context.put("xmlWriter", new GraphExportXMLWriter(pfj, out, null));
    context.put("xmlVC", new VC(new Rectangle(0, 0, 200, 200), new Rectangle(0, 0, 200, 200)));
    detectiv.renderToXML(context);
    assertTrue(out.toString().contains("x=\"10\" y=\"20\""));
  }

  /** Wrapped lines past the limit are dropped, the last kept one ends in "...". */
  @Test
  public void wordWrapCutsToLineLimit()
  {
    TextStyleObj style = new TextStyleObj(null, null, 0, false, 0, 0, 0, 0, 0, false, false, false);
    java.awt.FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics()
                                  .getFontMetrics(new java.awt.Font(java.awt.Font.SANS_SERIF, 0, 12));
    // Two pixels over the width of "alpha beta" let each line hold exactly that pair, so the six
    // words wrap to 3 lines.
    int width = fm.stringWidth("alpha beta") + 2;

    List<String> lines = new ArrayList<String>();
    assertEquals(3, style.extractLinesWordWrap("alpha beta alpha beta alpha beta", lines, width, fm, null));
    assertEquals("alpha beta", lines.get(0));
    assertFalse(style.isTextTruncated());

    style.setTextTruncate(true, 2, 0);
    lines.clear();
    // With a two-line limit the return still counts the 3 wrapped lines, while the list keeps 2
    // and marks the cut with "...".
    assertEquals(3, style.extractLinesWordWrap("alpha beta alpha beta alpha beta", lines, width, fm, null));
    assertEquals(2, lines.size());
    assertTrue(lines.get(1).endsWith("..."));
    assertTrue(style.isTextTruncated());
  }

  /** Engine events reach the listeners added, and no longer once removed. */
  @Test
  public void eventsReachListenersUntilRemoved()
  {
    final List<TDGEvent> received = new ArrayList<TDGEvent>();
    TDGListener listener = new TDGListener()
    {
      public void perspectiveEvent(TDGEvent event)
      {
        received.add(event);
      }
    };
    TDGEventManager manager = new TDGEventManager();
    manager.addPerspectiveListener(listener);
    manager.fireEvent(new TDGEvent(this, 3976, Integer.valueOf(7)));
    // The event fired after removal must not arrive, leaving one entry with the first event's id
    // and data.
    manager.removePerspectiveListener(listener);
    manager.fireEvent(new TDGEvent(this, 3968, null));

    assertEquals(1, received.size());
    assertEquals(3976, received.get(0).getID());
    assertEquals(Integer.valueOf(7), received.get(0).getDataObject());
  }
}
