/*
 * Checks how GradientObj handles pins. Pins inserted out of order end up sorted by position, a pin
 * very close to an existing one replaces it, and a position outside 0 to 1 is refused. A second
 * test checks that copy carries the cycle method and transform into the paint it builds.
 */
package oracle.dss.presutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint.CycleMethod;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import oracle.dss.graph.pfj.AssertionException;

import org.junit.Test;

public class GradientObjTest
{
  @Test
  public void pinsStaySortedAndNearPinsReplace()
  {
    GradientObj grad = new GradientObj(1);
    grad.insertPin(1.0, Color.BLUE);
    grad.insertPin(0.0, Color.RED);
    grad.insertPin(0.5, Color.GREEN);
    // This pin is only 0.0004 from the pin at 0.5, so it replaces that green stop instead of
    // adding one, and three stops remain.
    grad.insertPin(0.5004, Color.WHITE);

    assertEquals(3, grad.getStopList().size());
    assertEquals(Color.WHITE, grad.getStopList().get(1).getColor());
    assertEquals(new Color(255, 255, 255), grad.getColorAt(0.5004));
    // 0.75 lies about halfway between the white stop and blue at 1.0, so red and green fall from
    // 255 to 127 while blue stays 255.
    assertEquals(new Color(127, 127, 255), grad.getColorAt(0.75));
    try
    {
      // 1.5 is outside 0 to 1, so the call throws and the stop list is left unchanged.
      grad.insertPin(1.5, Color.BLACK);
      fail();
    }
    catch (AssertionException e)
    {
      assertEquals(3, grad.getStopList().size());
    }
  }

  @Test
  public void copyKeepsCycleMethodAndTransform()
  {
    GradientObj grad = new GradientObj(1);
    grad.insertPin(0.0, Color.RED);
    grad.insertPin(1.0, Color.BLUE);
    grad.setCycleMethod(CycleMethod.REPEAT);
    grad.setTransform(AffineTransform.getTranslateInstance(3, 0));
    GradientObj copy = new GradientObj();
    copy.copy(grad);

    // getPaint takes the bounds to be filled; the copy's paint must keep REPEAT and the 3-pixel x
    // translation.
    LinearGradientPaint paint = (LinearGradientPaint)copy.getPaint(new Rectangle2D.Double(0, 0, 10, 10));
    assertEquals(CycleMethod.REPEAT, paint.getCycleMethod());
    assertEquals(3.0, paint.getTransform().getTranslateX(), 1e-9);
  }
}
