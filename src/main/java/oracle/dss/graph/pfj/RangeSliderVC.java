package oracle.dss.graph.pfj;

import java.awt.Rectangle;

/**
 * The coordinate mapping of a range slider: the graph's whole virtual space drawn into the
 * slider's own device box (a zoomed-out overview of the plot).
 */
public class RangeSliderVC extends VC
{
  public RangeSliderVC(Rectangle virt, Rectangle dest)
  {
    // VC copies both rectangles, so callers may go on changing theirs.
    super(virt, dest);
  }
}
