package oracle.dss.gauge;

import oracle.dss.dataView.ComponentHandle;

/**
 * Lets the application replace the tooltip text that the gauge writes for a component.
 */
public interface CustomToolTipCallback
{
  /**
   * @param defaultText the tooltip the gauge would write
   * @param handle the component the tooltip belongs to
   * @return the tooltip text to write instead
   */
  public String getToolTipText(String defaultText, ComponentHandle handle);
}
