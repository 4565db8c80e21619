/*
 * Stand-in for the UI toolkit class oracle.bali.ewt.util.WindowUtils (no package registry serves
 * it): window look-ups for components.
 */
package oracle.bali.ewt.util;

import java.awt.Component;

/**
 * Window helpers.
 */
public final class WindowUtils
{
  private WindowUtils()
  {
  }

  /**
   * The window that holds the component (the top of its parent chain), or, for a component in no
   * window, its outermost container.
   */
  public static Component getWindow(Component component)
  {
    Component top = component;
    while (top.getParent() != null)
      top = top.getParent();
    return top;
  }
}
