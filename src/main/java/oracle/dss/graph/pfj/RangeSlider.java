package oracle.dss.graph.pfj;

import java.awt.Rectangle;

/**
 * A range slider beside a zoomable axis: a strip in virtual coordinates that shows the whole
 * plot in small and the part of it that is in view. The layout sets its strip through the live
 * rectangle that getRect returns.
 */
public class RangeSlider
{
  private Perspective m_pfj;
  private int m_nViewStart;
  private int m_nViewEnd;
  private Rectangle m_rect = new Rectangle();

  /**
   * @param id object id of the slider (2000, the engine's own object)
   * @param pfj the engine
   * @param viewStart start of the viewed range, in slider units
   * @param viewEnd end of the viewed range, in slider units
   */
  public RangeSlider(int id, Perspective pfj, int viewStart, int viewEnd)
  {
    m_pfj = pfj;
    m_nViewStart = viewStart;
    m_nViewEnd = viewEnd;
  }

  /** The slider's strip in virtual coordinates; the layout changes it in place. */
  public Rectangle getRect()
  {
    // This is the live rectangle, not a copy, so that the layout can write the strip straight into
    // the slider.
    return m_rect;
  }

  /** Shown while it has a range to show. */
  public boolean isVisible()
  {
    // The slider shows only when the end is strictly greater than the start; an empty or inverted
    // range hides it.
    return m_nViewEnd > m_nViewStart;
  }

  /** The strip is kept free even while the slider is hidden. */
  public boolean isReserved()
  {
    // The strip is reserved as soon as the layout gives it a non-empty rectangle, whether or not
    // the slider is visible.
    return !m_rect.isEmpty();
  }

  /** Maps the whole virtual space into the slider's device box. */
  public RangeSliderVC getVC()
  {
    // A new mapping is built on each call from the engine's current mapping, so it follows
    // resizes.
    return new RangeSliderVC(VC.VIRTUAL_SPACE, m_pfj.getVC().virtToDest(m_rect));
  }
}
