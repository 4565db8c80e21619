/*
 * Stand-in for the UI toolkit interface oracle.bali.ewt.painter.PaintContext (no package registry
 * serves it): what a painter is told about the component it paints for.
 */
package oracle.bali.ewt.painter;

import java.awt.Component;

/**
 * The context of one paint: the component painted for and the data it hands to its painters.
 */
public interface PaintContext
{
  /**
   * The component being painted.
   */
  Component getComponent();

  /**
   * The paint data stored under the given key (such as "Appearance"), or null.
   */
  Object getPaintData(Object key);
}
