package oracle.dss.graph;

import oracle.dss.dataView.ComponentHandle;

/**
 * The controller of a Graph: it turns mouse and key input into selections and actions, and keeps
 * the selected component.
 */
public interface GraphController
{
  /** @return the selected component, or null when nothing is selected */
  public ComponentHandle getSelectedObject();

  /** Selects the component; null clears the selection. */
  public void setSelectedObject(ComponentHandle handle);

  /** Removes the controller from everything it listens to. */
  public void cleanUp();
}
