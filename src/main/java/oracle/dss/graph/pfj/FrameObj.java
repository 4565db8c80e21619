package oracle.dss.graph.pfj;

import java.awt.Rectangle;

import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The plot frame of a 2-D chart: the rectangle the chart draws in, kept in
 * the look under the frame's identity, and its background.
 */
public class FrameObj
{
  protected Perspective m_Perspective;
  protected IdentObj m_id;

  public FrameObj(Perspective pfj, IdentObj id)
  {
    m_Perspective = pfj;
    m_id = id;
  }

  /** The frame rectangle in virtual coordinates, as the layout left it. */
  public Rectangle calcAdjustedFrameRect()
  {
    // Returns a copy, so callers may move or resize it without changing the rectangle stored in
    // the look.
    return new Rectangle(m_Perspective.getRect(m_id));
  }

  /** Adds the frame's background to the display list when the frame is displayed. */
  public void calc()
  {
    // A hidden frame adds no background to the display list.
    if (!m_Perspective.getDisplay(m_id))
      return;
    Rectangle r = calcAdjustedFrameRect();
    // Constructing the DetRect is what adds it to the Detectiv's list.
    new DetRect(m_Perspective.getDetectiv(), m_id, r.x, r.y, r.width, r.height,
                new BlackBoxObj(m_Perspective, m_id));
  }
}
