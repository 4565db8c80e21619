package oracle.dss.graph;

import java.awt.Polygon;

import oracle.dss.dataView.ComponentHandle;

/**
 * One area of an image map: the component drawn there, its outline in pixels and its tooltip
 * lines.
 */
public class ImagemapComponent
{
  public ImagemapComponent(ComponentHandle handle, Polygon placement, String[] tooltips)
  {
    m_handle = handle;
    m_placement = placement;
    // The polygon and the array are stored, not copied, so later changes by the caller show
    // through the getters.
    m_tooltips = tooltips;
  }

  public ComponentHandle getComponentHandle()
  {
    return m_handle;
  }

  /** @return the outline of the area, in pixels of the image */
  public Polygon getPlacement()
  {
    return m_placement;
  }

  /** @return the lines of the tooltip */
  public String[] getTooltips()
  {
    return m_tooltips;
  }

  private ComponentHandle m_handle;
  private Polygon m_placement;
  private String[] m_tooltips;
}
