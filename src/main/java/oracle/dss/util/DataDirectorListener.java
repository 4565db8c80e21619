package oracle.dss.util;

import java.util.EventListener;

/**
 * Listens to a data director: told when data becomes available, when it changes (a new page,
 * new values, a new outline) and when data that was being waited for has arrived.
 */
public interface DataDirectorListener extends EventListener
{
  public void viewDataAvailable(DataAvailableEvent e);

  public void viewDataChanged(DataChangedEvent e);

  public void viewWaitDataAvailable(WaitDataAvailableEvent e);
}
