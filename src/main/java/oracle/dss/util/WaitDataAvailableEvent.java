package oracle.dss.util;

import java.util.EventObject;

/**
 * Tells a data director's listeners that cells which answered {@link WaitData} can now be read.
 */
public class WaitDataAvailableEvent extends EventObject
{
  public WaitDataAvailableEvent(Object source)
  {
    // EventObject throws IllegalArgumentException for a null source.
    super(source);
  }
}
