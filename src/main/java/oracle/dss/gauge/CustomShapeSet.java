package oracle.dss.gauge;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A custom-shape definition of a gauge: the shapes of each part it defines, by the part's name
 * ("plotArea", "indicator", "tickMark", "plotAreaBounds" ...). The gauge types scale and move
 * them into the gauge's layout. A gauge uses the definition stored in its "CustomShapes"
 * attribute.
 */
public class CustomShapeSet
{
  /** @param parts the shapes of each part, by the part's name */
  public CustomShapeSet(Map<String, List<CustomShape>> parts)
  {
    // The map and each of its lists are copied, so later changes to the caller's lists do not
    // reach the set. A null map or a null list throws here.
    for (Map.Entry<String, List<CustomShape>> e : parts.entrySet())
      _parts.put(e.getKey(), new ArrayList<CustomShape>(e.getValue()));
  }

  public boolean defines(String part)
  {
    List<CustomShape> shapes = _parts.get(part);
    // A part mapped to an empty list counts as not defined.
    return shapes != null && !shapes.isEmpty();
  }

  /** @return the shapes of the part (empty when it is not defined) */
  public List<CustomShape> getShapes(String part)
  {
    List<CustomShape> shapes = _parts.get(part);
    // For a defined part this returns the stored list itself, so changes to it change the set. An
    // undefined part gets a new empty list each time.
    return shapes != null ? shapes : new ArrayList<CustomShape>();
  }

  /** @return the bounds of all the part's shapes, or null when the part is not defined */
  public Rectangle2D getBounds(String part)
  {
    Rectangle2D bounds = null;
    for (CustomShape cs : getShapes(part))
    {
      Rectangle2D b = cs.getShape().getBounds2D();
      // The first rectangle is cloned so the union grows a rectangle of its own, not the one the
      // shape returned.
      if (bounds == null)
        bounds = (Rectangle2D)b.clone();
      else
        bounds.add(b);
    }
    return bounds;
  }

  private Map<String, List<CustomShape>> _parts = new HashMap<String, List<CustomShape>>();
}
