package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * The Swing surface the engine paints on (Graph's panel implements it). The engine repaints it
 * after a change and maps its virtual space to its size.
 */
public interface ThickPFJ
{
  /**
   * This is the size in pixels that the engine's virtual space is mapped onto.
   */
  Dimension getSize();

  void setSize(int width, int height);

  void setSize(Dimension d);

  void repaint();

  /** A graphics context of the surface, for measuring text; null while it is not displayable. */
  Graphics getGraphics();
}
