package oracle.dss.graph;

import java.util.ArrayList;

/**
 * One style given by the data of an analytic layer: the style value assigned to a key of the
 * layer, and the series that use it.
 */
public class DataStyleContext
{
  /**
   * @param layerName the layer the key comes from
   * @param styleKey the key the style belongs to
   * @param style the style value (a Color or a DataStyleType.Shape)
   * @param type the kind of style
   * @param series the series that use the style
   * @param styleId the id of the style among all styles
   */
  public DataStyleContext(String layerName, Object styleKey, Object style, DataStyleType type,
                          ArrayList<Integer> series, int styleId)
  {
    m_style = style;
    // The list is stored, not copied, so series added through getSeries change this context.
    m_series = series;
  }

  /** @return the style value */
  public Object getStyle()
  {
    return m_style;
  }

  /** @return the series that use the style; callers add to it */
  public ArrayList<Integer> getSeries()
  {
    return m_series;
  }

  private Object m_style;
  private ArrayList<Integer> m_series;
}
