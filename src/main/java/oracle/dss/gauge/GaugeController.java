package oracle.dss.gauge;

import oracle.dss.dataView.ComponentHandle;

/**
 * The controller of a Gauge: it keeps the object the user selected.
 */
public interface GaugeController
{
  public ComponentHandle getSelectedObject();

  public void setSelectedObject(ComponentHandle handle);

  /** Detaches the controller from the gauge it listened to. */
  public void cleanUp();
}
