/*
 * Builds a drawable rectangle whose shape keeps either int or float coordinates, depending on the
 * constructor used.
 */
package oracle.dss.util.shapes;

import java.awt.geom.Rectangle2D;

/** A drawable rectangle. */
public class Rectangle extends DrawableObject
{
  public Rectangle(int x, int y, int width, int height)
  {
    super(new java.awt.Rectangle(x, y, width, height));
  }

  public Rectangle(float x, float y, float width, float height)
  {
    // Float arguments keep fractional positions rather than rounding them to whole numbers.
    super(new Rectangle2D.Float(x, y, width, height));
  }
}
