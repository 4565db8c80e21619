package oracle.dss.graph;

import oracle.dss.dataView.ComponentHandle;

/**
 * A caller's replacement of the graph's tooltips: it receives the tooltip the graph built and the
 * component the mouse is on, and returns the text to show.
 */
public interface CustomToolTipCallback
{
  /**
   * @param toolTipText the tooltip that the graph built
   * @param handle the component the tooltip is for
   * @return the text to show
   */
  public String getToolTipText(String toolTipText, ComponentHandle handle);
}
