/*
 * Stand-in for the UI toolkit class oracle.bali.ewt.util.ImmInsets (no package registry serves
 * it): insets that cannot be changed once made.
 */
package oracle.bali.ewt.util;

/**
 * Immutable insets: the room on the top, left, bottom and right.
 */
public final class ImmInsets
{
  public final int top;
  public final int left;
  public final int bottom;
  public final int right;

  public ImmInsets(int top, int left, int bottom, int right)
  {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }
}
