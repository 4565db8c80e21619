package oracle.dss.util;

import java.util.EventListener;

/**
 * Listens to a data director: told when data becomes available and when it changes (a new page,
 * new values, a new outline).
 */
public interface DataDirectorListener extends EventListener
{
  /**
   * Also called at once when the listener is registered.
   */
  public void viewDataAvailable(DataAvailableEvent e);

  public void viewDataChanged(DataChangedEvent e);
}
