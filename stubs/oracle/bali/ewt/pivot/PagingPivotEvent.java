/*
 * Stand-in for the UI toolkit event oracle.bali.ewt.pivot.PagingPivotEvent (no package registry
 * serves it): a pivot gesture that a paging component reports.
 */
package oracle.bali.ewt.pivot;

/**
 * A pivot or swap gesture on a paging component.
 */
public class PagingPivotEvent extends PivotEvent
{
  public PagingPivotEvent(Object source, Object id, Object destination, int sourceIndex, int destinationIndex)
  {
    super(source, id, destination, sourceIndex, destinationIndex);
  }
}
