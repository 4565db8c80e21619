package oracle.dss.util;

/**
 * The value a data access answers for a cell whose data is still being fetched. It carries the
 * message a view shows in the meantime; a {@link WaitDataAvailableEvent} follows when the data
 * has arrived.
 */
public class WaitData
{
  /**
   * Holds only the message, not which cell waits. The later event tells when to read again.
   */
  public WaitData(String cellMessage)
  {
    m_cellMessage = cellMessage;
  }

  /** @return the message to show while the cell's data is fetched */
  public String getCellMessage()
  {
    return m_cellMessage;
  }

  private String m_cellMessage;
}
