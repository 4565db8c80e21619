/*
 * Draws drawables through Graphics2DRenderer into ARGB images and checks the result pixel by
 * pixel. The tests cover solid, gradient and texture fills, a label's text, containers with their
 * own shape, strokes with style none, and a label transform added to the graphics transform. A
 * last test checks that SVG path data with an arc is read into the expected geometry. A new image
 * is fully transparent, so any pixel left at 0 was not painted.
 */
package oracle.dss.util.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import oracle.dss.presutil.GradientObj;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

public class Graphics2DRendererTest
{
  /**
   * Reads one pixel with its alpha kept, so colour comparisons include transparency.
   */
  private static Color pixel(BufferedImage img, int x, int y)
  {
    return new Color(img.getRGB(x, y), true);
  }

  @Test
  public void drawsFilledRectangleGradientPathAndLabel()
  {
    BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    // A white background keeps uncovered pixels white, which the corner check at the end relies
    // on.
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 200, 100);
    Graphics2DRenderer renderer = new Graphics2DRenderer(g, null);

    Rectangle rect = new Rectangle(10, 10, 40, 40);
    rect.setFill(new FillColor(Color.RED));

    GeneralPath p = new GeneralPath();
    p.moveTo(60, 10);
    p.lineTo(160, 10);
    p.lineTo(160, 50);
    p.lineTo(60, 50);
    p.closePath();
    Path path = new Path(p);
    // Stops at 0 and 1 put blue at the path's left edge and green at its right edge.
    GradientObj grad = new GradientObj(1); // left to right
    grad.insertPin(0.0, Color.BLUE);
    grad.insertPin(1.0, Color.GREEN);
    path.setFill(new FillGradient(grad));

    Label label = new Label("MMMM", 10, 60, 180, 30);
    label.setFont(new Font("Dialog", Font.BOLD, 24));
    label.setFontColor(Color.BLACK);

    Container all = new Container();
    all.add(rect);
    all.add(path);
    all.add(label);
    // One drawShape call on the container draws all three children.
    renderer.drawShape(all);

    assertEquals(Color.RED, pixel(img, 30, 30));
    // Pixels are sampled 2 pixels inside each end of the path, which spans x 60 to 160, and at its
    // middle, where blue and green mix.
    Color left = pixel(img, 62, 30), right = pixel(img, 158, 30), mid = pixel(img, 110, 30);
    assertTrue(left.getBlue() > 240 && left.getGreen() < 15);
    assertTrue(right.getGreen() > 240 && right.getBlue() < 15);
    assertTrue(mid.getBlue() > 100 && mid.getGreen() > 100);

    // Counts pixels with red below 64 in the label's area, where black text sits on white.
    int dark = 0;
    for (int x = 10; x < 190; x++)
      for (int y = 60; y < 90; y++)
        if (pixel(img, x, y).getRed() < 64)
          dark++;
    assertTrue("label text drawn", dark > 50);
    assertEquals(Color.WHITE, pixel(img, 195, 95));
  }

  @Test
  public void textureFillTilesThePattern()
  {
    BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    Rectangle rect = new Rectangle(0, 0, 40, 40);
    // A black and white pattern tiled over the whole rectangle.
    rect.setFill(new FillTexture(Color.BLACK, Color.WHITE, CommonShapeUtils.FP_SM_CHECK));
    new Graphics2DRenderer(g, null).drawShape(rect);

    // an 8x8 checker: the top-left and bottom-right 4x4 quarters of each tile are black
    assertEquals(Color.BLACK, pixel(img, 1, 1));
    // In the tile starting at (8,8), (13,13) is local (5,5) in the bottom-right quarter, and
    // (9,13) is local (1,5) in the bottom-left quarter.
    assertEquals(Color.WHITE, pixel(img, 5, 1));
    assertEquals(Color.BLACK, pixel(img, 13, 13));
    assertEquals(Color.WHITE, pixel(img, 9, 13));
  }

  @Test
  public void fillWithoutColorPaintsNothing()
  {
    BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
    Graphics2DRenderer renderer = new Graphics2DRenderer(img.createGraphics(), null);
    Rectangle red = new Rectangle(0, 0, 20, 20);
    red.setFill(new FillColor(Color.RED));
    Rectangle none = new Rectangle(0, 0, 10, 10);
    none.setFill(new FillColor(null));
    renderer.drawShape(red);
    // A fill whose colour is null draws nothing, so the red underneath shows through.
    renderer.drawShape(none);

    assertEquals(Color.RED, pixel(img, 5, 5));
  }

  @Test
  public void strokeOfStyleNoneDrawsNoOutline()
  {
    BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
    Rectangle rect = new Rectangle(5, 5, 10, 10);
    Stroke stroke = new Stroke();
    stroke.setColor(Color.RED);
    // Style "none" suppresses the red outline, so every pixel stays 0, fully transparent.
    stroke.setStyle("none");
    rect.setStroke(stroke);
    new Graphics2DRenderer(img.createGraphics(), null).drawShape(rect);

    for (int x = 0; x < 20; x++)
      for (int y = 0; y < 20; y++)
        assertEquals(0, img.getRGB(x, y));
  }

  @Test
  public void containerWithItsOwnShapeDrawsItThenItsChildren()
  {
    BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
    Container box = new Container();
    // The container's own shape and fill are painted first, and then the inner rectangle on top.
    box.setShape(new Rectangle2D.Double(0, 0, 20, 20));
    box.setFill(new FillColor(Color.RED));
    Rectangle inner = new Rectangle(5, 5, 5, 5);
    inner.setFill(new FillColor(Color.BLUE));
    box.add(inner);
    new Graphics2DRenderer(img.createGraphics(), null).drawShape(box);

    assertEquals(Color.RED, pixel(img, 1, 1));
    assertEquals(Color.BLUE, pixel(img, 7, 7));
  }

  @Test
  public void labelTransformAddsToTheGraphicsTransform()
  {
    BufferedImage img = new BufferedImage(200, 40, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    // The graphics are translated by 100 and the label by 20, so together they place the text at
    // 120.
    g.translate(100, 0);
    Label label = new Label("MMMM", 0, 0, 60, 40);
    label.setFont(new Font("Dialog", Font.BOLD, 24));
    label.setFontColor(Color.BLACK);
    label.setTransform(AffineTransform.getTranslateInstance(20, 0));
    new Graphics2DRenderer(g, null).drawShape(label);

    // the text starts at 100 + 20 + 0, nothing is drawn left of it
    int left = 0, right = 0;
    for (int x = 0; x < 200; x++)
      for (int y = 0; y < 40; y++)
        if (pixel(img, x, y).getAlpha() > 0)
        {
          // Any pixel left of x 118, two pixels short of 120, counts against the label.
          if (x < 118)
            left++;
          else
            right++;
        }
    assertEquals(0, left);
    assertTrue(right > 50);
  }

  @Test
  public void svgArcStartsAtTheCurrentPoint()
  {
    // a quarter circle clockwise from the top of the circle round (50,50) to its right
    AttributesImpl atts = new AttributesImpl();
    atts.addAttribute("", "d", "d", "CDATA", "M 50,10 A 40,40 0 0,1 90,50");
    // Reads the d attribute; the arc runs from (50,10), on the circle of radius 40 round (50,50),
    // to (90,50).
    GeneralPath p = CommonShapeUtils.processPath(atts);

    // A quarter arc on that circle fills exactly the box from (50,10) to (90,50); any bulge beyond
    // those points would widen the bounds.
    assertEquals(new Rectangle2D.Double(50, 10, 40, 40), p.getBounds2D());
  }
}
