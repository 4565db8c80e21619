package oracle.dss.util;

import java.util.EventObject;

/**
 * Tells a data director's listeners that data can be read from a data access.
 * Its type says whether the data is ready ({@link #DATA_AVAILABLE}) or whether the source has
 * started to fetch it ({@link #FETCH_STARTED}); views hold their repaints until the data is ready.
 */
public class DataAvailableEvent extends EventObject
{
  /** The data is ready to be read. */
  public static final int DATA_AVAILABLE = 0;
  /** The source has started a fetch; the data is not ready yet. */
  public static final int FETCH_STARTED = 1;

  /**
   * An event telling that the data is ready.
   * @param source the data director
   * @param dataAccess the data access to read from
   */
  public DataAvailableEvent(Object source, DataAccess dataAccess)
  {
    // A two-argument event always means the data is ready.
    this(source, dataAccess, DATA_AVAILABLE);
  }

  public DataAvailableEvent(Object source, DataAccess dataAccess, int type)
  {
    // EventObject rejects a null source with IllegalArgumentException.
    super(source);
    m_dataAccess = dataAccess;
    m_type = type;
  }

  public DataAccess getDataAccess()
  {
    return m_dataAccess;
  }

  /** @return {@link #DATA_AVAILABLE} or {@link #FETCH_STARTED} */
  public int getType()
  {
    return m_type;
  }

  /**
   * Not serialized, so a deserialized event returns null from getDataAccess, while its type
   * survives.
   */
  private transient DataAccess m_dataAccess;
  private int m_type;
}
