/*
 * Stand-in for the UI toolkit component oracle.bali.ewt.pivot.PivotHeader (no package registry
 * serves it): a row or column header whose members can be dragged to pivot.
 */
package oracle.bali.ewt.pivot;

import oracle.bali.ewt.header.Header;

/**
 * A header that takes part in pivot gestures; it lies along orientation 0 or 1.
 */
public class PivotHeader extends Header
{
  private final int m_orientation;

  public PivotHeader(int orientation)
  {
    m_orientation = orientation;
  }

  public int getOrientation()
  {
    return m_orientation;
  }
}
