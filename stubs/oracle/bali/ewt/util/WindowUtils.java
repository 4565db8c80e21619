/*
 * Stand-in for the UI toolkit class oracle.bali.ewt.util.WindowUtils (no package registry serves
 * it): window look-ups for components.
 */
package oracle.bali.ewt.util;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Window helpers.
 */
public final class WindowUtils
{
  private WindowUtils()
  {
  }

  /**
   * The window that holds the component (the component itself when it is a window), or null when
   * it is in none.
   */
  public static Window getWindow(Component component)
  {
    if (component instanceof Window)
      return (Window)component;
    return component == null ? null : SwingUtilities.getWindowAncestor(component);
  }
}
