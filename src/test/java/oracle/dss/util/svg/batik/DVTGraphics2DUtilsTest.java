/*
 * Checks how handleFill turns a paint into a fill for a drawable. Batik linear and radial
 * gradients become gradient fills whose stops, geometry and cycle method carry over. A plain
 * colour becomes a colour fill, and a null paint becomes a fill with a fully transparent colour.
 * Each gradient is checked through the java.awt paint that its GradientObj builds for given
 * bounds.
 */
package oracle.dss.util.svg.batik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.MultipleGradientPaint.CycleMethod;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import oracle.dss.presutil.GradientObj;
import oracle.dss.util.shapes.Fill;
import oracle.dss.util.shapes.FillColor;
import oracle.dss.util.shapes.FillGradient;
import oracle.dss.util.shapes.Path;

import org.apache.batik.ext.awt.LinearGradientPaint;
import org.apache.batik.ext.awt.MultipleGradientPaint;
import org.apache.batik.ext.awt.RadialGradientPaint;

import org.junit.Test;

public class DVTGraphics2DUtilsTest
{
  /**
   * Shared by both gradient tests: three stops at 0, 0.25 and 1, each with one colour.
   */
  private static final Color[] COLORS = {Color.RED, Color.WHITE, Color.BLUE};
  private static final float[] FRACTIONS = {0f, 0.25f, 1f};

  @Test
  public void linearBatikPaintBecomesGradientWithItsStops()
  {
    Rectangle2D box = new Rectangle2D.Double(0, 0, 100, 20);
    // The gradient runs from x 10 to x 90 inside a 100-wide box and reflects beyond its ends.
    LinearGradientPaint batik = new LinearGradientPaint(new Point2D.Double(10, 0), new Point2D.Double(90, 0),
        FRACTIONS, COLORS, MultipleGradientPaint.REFLECT, MultipleGradientPaint.SRGB);
    Path drawable = new Path(box);
    // A 5-pixel x translation on the drawable, which the built paint must carry.
    drawable.setTransform(AffineTransform.getTranslateInstance(5, 0));

    Fill fill = DVTGraphics2DUtils.handleFill(batik, drawable);
    GradientObj grad = ((FillGradient)fill).getGradientObj();
    // Each Batik stop becomes one GradientObj stop at the same position, so the middle stop is
    // white at 0.25.
    assertEquals(3, grad.getStopList().size());
    assertEquals(0.25, grad.getStopList().get(1).getPosition(), 1e-6);
    assertEquals(Color.WHITE, grad.getStopList().get(1).getColor());

    // The bounds passed here are the drawable's own box, so the start and end points come back as
    // 10 and 90.
    Paint paint = grad.getPaint(box);
    java.awt.LinearGradientPaint awt = (java.awt.LinearGradientPaint)paint;
    assertEquals(new Point2D.Float(10, 0), awt.getStartPoint());
    assertEquals(new Point2D.Float(90, 0), awt.getEndPoint());
    assertArrayEquals(FRACTIONS, awt.getFractions(), 1e-6f);
    assertArrayEquals(COLORS, awt.getColors());
    assertEquals(CycleMethod.REFLECT, awt.getCycleMethod());
    // the drawable's transform is applied to the gradient
    assertEquals(5.0, awt.getTransform().getTranslateX(), 1e-9);
  }

  @Test
  public void radialBatikPaintKeepsCenterRadiusAndFocus()
  {
    // Centre (50,40), radius 30, and focus (45,40), five pixels left of the centre.
    RadialGradientPaint batik = new RadialGradientPaint(new Point2D.Double(50, 40), 30f,
        new Point2D.Double(45, 40), FRACTIONS, COLORS);
    Fill fill = DVTGraphics2DUtils.handleFill(batik, new Path(new Rectangle2D.Double(0, 0, 100, 80)));
    Paint paint = ((FillGradient)fill).getGradientObj().getPaint(new Rectangle2D.Double(0, 0, 100, 80));

    java.awt.RadialGradientPaint awt = (java.awt.RadialGradientPaint)paint;
    assertEquals(50.0, awt.getCenterPoint().getX(), 1e-6);
    assertEquals(30f, awt.getRadius(), 1e-6f);
    assertEquals(45.0, awt.getFocusPoint().getX(), 1e-6);
    assertArrayEquals(COLORS, awt.getColors());
  }

  @Test
  public void colorAndMissingPaint()
  {
    Path drawable = new Path(new Rectangle2D.Double(0, 0, 1, 1));
    assertEquals(Color.GREEN, ((FillColor)DVTGraphics2DUtils.handleFill(Color.GREEN, drawable)).getColor());
    // A null paint gives a fill whose colour has alpha 0.
    assertTrue(((FillColor)DVTGraphics2DUtils.handleFill(null, drawable)).getColor().getAlpha() == 0);
  }
}
