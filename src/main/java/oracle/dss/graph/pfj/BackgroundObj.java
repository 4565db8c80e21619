package oracle.dss.graph.pfj;

import java.awt.Rectangle;

import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The chart background: the rectangle behind everything else (the whole
 * virtual space by default), filled and bordered as the look says.
 */
public class BackgroundObj
{
  private Perspective m_Perspective;

  public BackgroundObj(Perspective pfj)
  {
    m_Perspective = pfj;
  }

  /** Adds the background to the display list; call it first, so it is drawn below the rest. */
  public void calc()
  {
    IdentObj id = m_Perspective.getChartBackground();
    // A hidden background adds nothing to the display list, so nothing is drawn for it.
    if (!m_Perspective.getDisplay(id))
      return;
    Rectangle r = m_Perspective.getRect(id);
    // The rectangle is not kept here, because constructing it is what adds it to the Detectiv's
    // list.
    new DetRect(m_Perspective.getDetectiv(), id, r.x, r.y, r.width, r.height,
                new BlackBoxObj(m_Perspective, id), false, false);
  }
}
