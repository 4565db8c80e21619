package oracle.dss.util.shapes;

import java.awt.Shape;

/** A drawable outline of any geometry. */
public class Path extends DrawableObject
{
  public Path(Shape shape)
  {
    // The shape is kept as given, with no copy made here.
    super(shape);
  }
}
