package oracle.dss.graph.pfj;

/**
 * A marker shape the engine draws at data points, named by its short code ("c" circle, "s"
 * square, "d" diamond, "t"/"td" triangles, "p" plus, "h" human).
 */
public class MarkerTemplate
{
  private final String m_code;

  public MarkerTemplate(String code)
  {
    m_code = code;
  }

  public String toString()
  {
    // The text form is the short code alone, e.g. "td" for the downward triangle.
    return m_code;
  }
}
