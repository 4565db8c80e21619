/*
 * Stand-in for the UI toolkit listener oracle.bali.ewt.pivot.PagingPivotListener (no package
 * registry serves it): told of pivot and swap gestures on a paging component.
 */
package oracle.bali.ewt.pivot;

import java.util.EventListener;

/**
 * Receives the pivot and swap gestures of a paging component.
 */
public interface PagingPivotListener extends EventListener
{
  void pivot(PagingPivotEvent e);

  void swap(PagingPivotEvent e);
}
