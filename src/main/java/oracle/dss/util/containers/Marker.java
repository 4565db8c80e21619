package oracle.dss.util.containers;

import oracle.dss.util.shapes.Container;

/**
 * A custom marker shape: a group of drawables known by an ID, which the markers of a graph's
 * data points and legend refer to.
 */
public class Marker extends Container
{
  public Marker(String id)
  {
    // The ID is written as the markerDef id that marker elements refer to.
    setID(id);
  }
}
