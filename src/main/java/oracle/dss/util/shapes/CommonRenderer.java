package oracle.dss.util.shapes;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * A renderer of DrawableObjects: draws a drawable (a Container through its children) and
 * installs the paint of a Fill, the line of a Stroke and a Filter before the shape is drawn.
 */
public interface CommonRenderer
{
  public void drawShape(DrawableObject drawable);

  /**
   * The shape is passed so a gradient or texture paint can be built for it.
   */
  public void renderFill(Fill fill, Shape s);

  public void renderStroke(Stroke stroke, AffineTransform at);

  public void renderFilter(Filter filter);
}
