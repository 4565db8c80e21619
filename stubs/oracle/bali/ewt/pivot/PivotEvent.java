/*
 * Stand-in for the UI toolkit event oracle.bali.ewt.pivot.PivotEvent (no package registry serves
 * it): a drag of one header member onto another place.
 */
package oracle.bali.ewt.pivot;

import java.util.EventObject;

/**
 * A pivot gesture: the source and destination components and the indexes dragged from and to.
 */
public class PivotEvent extends EventObject
{
  private final Object m_id;
  private final Object m_destination;
  private final int m_sourceIndex;
  private final int m_destinationIndex;

  public PivotEvent(Object source, Object id, Object destination, int sourceIndex, int destinationIndex)
  {
    super(source);
    m_id = id;
    m_destination = destination;
    m_sourceIndex = sourceIndex;
    m_destinationIndex = destinationIndex;
  }

  public Object getID()
  {
    return m_id;
  }

  public Object getDestination()
  {
    return m_destination;
  }

  public int getSourceIndex()
  {
    return m_sourceIndex;
  }

  public int getDestinationIndex()
  {
    return m_destinationIndex;
  }

  /**
   * The header the gesture started on, when it started on one.
   */
  public PivotHeader getSourcePivotHeader()
  {
    return getSource() instanceof PivotHeader ? (PivotHeader)getSource() : null;
  }
}
