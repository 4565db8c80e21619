/*
 * Stand-in for the UI toolkit class oracle.bali.ewt.painter.AbstractBorderPainter (no package
 * registry serves it): the base of painters that draw a border around a cell.
 */
package oracle.bali.ewt.painter;

import java.awt.Graphics;

/**
 * A painter that paints a border; subclasses paint it.
 */
public abstract class AbstractBorderPainter
{
  /**
   * Paints the border into the given bounds; this is how a host paints through the painter.
   */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    paintBorder(context, g, x, y, width, height);
  }

  protected abstract void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height);
}
