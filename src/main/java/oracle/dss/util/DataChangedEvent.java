package oracle.dss.util;

import java.util.EventObject;

/**
 * Tells a data director's listeners that the data changed, and which parts: the values, the
 * column edge, the row edge, the page edge (e.g. another page was made current).
 */
public class DataChangedEvent extends EventObject
{
  public DataChangedEvent(Object source, DataAccess dataAccess, boolean dataChanged,
                          boolean columnEdgeChanged, boolean rowEdgeChanged, boolean pageEdgeChanged)
  {
    // EventObject rejects a null source with IllegalArgumentException.
    super(source);
    m_dataAccess = dataAccess;
    m_dataChanged = dataChanged;
    m_columnEdgeChanged = columnEdgeChanged;
    m_rowEdgeChanged = rowEdgeChanged;
    m_pageEdgeChanged = pageEdgeChanged;
  }

  public DataAccess getDataAccess()
  {
    return m_dataAccess;
  }

  public boolean isDataChanged()
  {
    return m_dataChanged;
  }

  /**
   * @param edge {@link DataAccess#COLUMN_EDGE}, {@link DataAccess#ROW_EDGE} or
   *             {@link DataAccess#PAGE_EDGE}
   * @return whether the members or the current slice of that edge changed
   */
  public boolean isEdgeChanged(int edge)
  {
    // Only the three edges defined by DataAccess are valid arguments.
    switch (edge)
    {
      case DataAccess.COLUMN_EDGE:
        return m_columnEdgeChanged;
      case DataAccess.ROW_EDGE:
        return m_rowEdgeChanged;
      case DataAccess.PAGE_EDGE:
        return m_pageEdgeChanged;
      default:
        // Any other edge throws, with PAGE_EDGE (2) given as the last valid edge.
        throw new EdgeOutOfRangeException(edge, DataAccess.PAGE_EDGE);
    }
  }

  /**
   * Not serialized, so after deserialization only the change flags remain.
   */
  private transient DataAccess m_dataAccess;
  private boolean m_dataChanged, m_columnEdgeChanged, m_rowEdgeChanged, m_pageEdgeChanged;
}
