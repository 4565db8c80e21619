package oracle.dss.graph.pfj;

import oracle.dss.util.containers.Marker;

/** A marker shape defined by the caller: the engine draws and exports the given marker. */
public class CustomMarkerTemplate
{
  private Marker m_marker;

  public CustomMarkerTemplate(Marker marker)
  {
    // Stored as given, with no null check; getMarker returns this same object.
    m_marker = marker;
  }

  public Marker getMarker()
  {
    return m_marker;
  }
}
