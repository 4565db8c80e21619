package oracle.dss.graph.pfj;

import java.awt.Rectangle;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * Where the legend goes: its position (0 top, 1 bottom, 2 right, 3 left)
 * and rectangle, for standard graphs and for 3-D surface graphs, which keep
 * their own pair. The pair of the current kind of graph is the look's
 * LegendPosition and legend area rectangle; the other kind's pair is kept in
 * LegendAlternatePosition and LegendAlternateRect (LegendArea swaps them
 * when the graph type crosses over).
 */
public class LegendLayout
{
  public static final int TOP = 0;
  public static final int BOTTOM = 1;
  public static final int RIGHT = 2;
  public static final int LEFT = 3;

  // the default legend rectangle on the right and at the bottom (the attribute defaults)
  private static final Rectangle DEFAULT_SIDE = (Rectangle)Attr.LegendAreaRect.getDefault();
  /**
   * Both default rectangles are read once, when the class loads.
   */
  private static final Rectangle DEFAULT_EDGE = (Rectangle)Attr.LegendAlternateRect.getDefault();

  private Perspective m_pfj;
  private boolean m_bThreeDSurface = false;
  private boolean m_bStandardRectDefault = true;
  private boolean m_bThreeDSurfaceRectDefault = true;
  // the position the layout places the legend at now
  private int m_nAutomaticPosition = -1;

  public LegendLayout(Perspective pfj)
  {
    m_pfj = pfj;
  }

  /** The position the legend is laid out at. */
  public int getAutomaticPosition()
  {
    // -1 means the position has not been read yet, so the first call takes it from LegendPosition.
    if (m_nAutomaticPosition < 0)
      m_nAutomaticPosition = m_pfj.getIntegerProp(Attr.LegendPosition);
    return m_nAutomaticPosition;
  }

  /**
   * Sets the position the legend is laid out at; with bReset the legend
   * rectangle goes back to the default one of that position.
   */
  public void setAutomaticPosition(int position, boolean bReset)
  {
    m_nAutomaticPosition = position;
    if (bReset)
    {
      // The rectangle follows the AlongGraphEdge setting, and it is marked as the default only for
      // the current kind of graph.
      m_pfj.setRect(m_pfj.getLegendArea(), getDefaultPFJRect(position, m_pfj.getBooleanProp(Attr.AlongGraphEdge)));
      setRectDefault(true);
    }
  }

  /**
   * The position that suits the graph's shape: right of a graph wider than
   * high, below a taller one.
   */
  public int calcAutomaticPosition()
  {
    Rectangle dest = m_pfj.getVC().getDestCoords();
    // abs makes a flipped destination compare by size. A square graph gets RIGHT.
    return Math.abs(dest.width) >= Math.abs(dest.height) ? RIGHT : BOTTOM;
  }

  /** Stores the position of the current kind of graph and lays the legend out there. */
  public void setLegendPositionProp(int position)
  {
    m_pfj.setIntegerProp(position, Attr.LegendPosition);
    m_nAutomaticPosition = position;
  }

  /**
   * Sets the position from the legend rectangle, e.g. after it was dragged:
   * a wide rectangle is at the top or bottom, a tall one at the right or left,
   * by the side of the virtual space its center is in.
   */
  public void setPositionForRect()
  {
    // Virtual space is centred on 0, so a centre at or above y 0 is in the upper half. A square
    // rectangle counts as wide.
    Rectangle r = m_pfj.getRect(m_pfj.getLegendArea());
    int position;
    if (r.width >= r.height)
      position = r.y + r.height / 2 >= 0 ? TOP : BOTTOM;
    else
      position = r.x + r.width / 2 >= 0 ? RIGHT : LEFT;
    setLegendPositionProp(position);
  }

  /**
   * The default legend rectangle (virtual coordinates, y the lower edge) at a
   * position; along the graph edge it spans the whole side.
   */
  public Rectangle getDefaultPFJRect(int position, boolean alongEdge)
  {
    // Every default takes its width from the side default and its height from the edge default.
    // Along the edge the legend spans the full 32000 from -16000 to 16000.
    int w = DEFAULT_SIDE.width, h = DEFAULT_EDGE.height;
    switch (position)
    {
      case TOP:
        // The top rectangle away from the edge mirrors the bottom default across 0. With y -15000
        // and height 2000 it gets y 13000, so its top edge is at 15000.
        return alongEdge ? new Rectangle(-16000, 16000 - h, 32000, h)
                         : new Rectangle(DEFAULT_EDGE.x, -DEFAULT_EDGE.y - h, DEFAULT_EDGE.width, h);
      case RIGHT:
        return alongEdge ? new Rectangle(16000 - w, -16000, w, 32000) : new Rectangle(DEFAULT_SIDE);
      case LEFT:
        return alongEdge ? new Rectangle(-16000, -16000, w, 32000)
                         : new Rectangle(-DEFAULT_SIDE.x - w, DEFAULT_SIDE.y, w, DEFAULT_SIDE.height);
      // This branch serves BOTTOM and also any position outside 0 to 3.
      default:
        return alongEdge ? new Rectangle(-16000, -16000, 32000, h) : new Rectangle(DEFAULT_EDGE);
    }
  }

  /** Whether the graph is a 3-D surface graph, which uses the other position and rectangle. */
  public void setThreeDSurfaceGraph(boolean bThreeD)
  {
    m_bThreeDSurface = bThreeD;
    // The automatic position is read again because the current kind's position lives in
    // LegendPosition, which may now hold the other pair.
    m_nAutomaticPosition = m_pfj.getIntegerProp(Attr.LegendPosition);
  }

  public Object getStandardPosition()
  {
    // On a 3-D surface graph the standard pair is the alternate one. The position is returned
    // boxed as an Integer.
    return m_pfj.getIntegerProp(m_bThreeDSurface ? Attr.LegendAlternatePosition : Attr.LegendPosition);
  }

  public void setStandardPosition(int position)
  {
    // The current kind's position goes through setLegendPositionProp so that the automatic
    // position follows it.
    if (m_bThreeDSurface)
      m_pfj.setIntegerProp(position, Attr.LegendAlternatePosition);
    else
      setLegendPositionProp(position);
  }

  public Object getThreeDSurfacePosition()
  {
    return m_pfj.getIntegerProp(m_bThreeDSurface ? Attr.LegendPosition : Attr.LegendAlternatePosition);
  }

  public void setThreeDSurfacePosition(int position)
  {
    if (m_bThreeDSurface)
      setLegendPositionProp(position);
    else
      m_pfj.setIntegerProp(position, Attr.LegendAlternatePosition);
  }

  public Rectangle getStandardRect()
  {
    return getRect(!m_bThreeDSurface);
  }

  public void setStandardRect(Rectangle r)
  {
    setRect(!m_bThreeDSurface, r);
  }

  public Rectangle getThreeDSurfaceRect()
  {
    return getRect(m_bThreeDSurface);
  }

  public void setThreeDSurfaceRect(Rectangle r)
  {
    setRect(m_bThreeDSurface, r);
  }

  // the rectangle of the current kind of graph, or the alternate one; null when none is kept
  // (an unset one read in get-properties mode 0)
  private Rectangle getRect(boolean bCurrent)
  {
    Rectangle r = bCurrent ? m_pfj.getRect(m_pfj.getLegendArea()) : (Rectangle)m_pfj.getObjProp(Attr.LegendAlternateRect);
    // A copy is returned, so callers cannot change the stored rectangle.
    return (r == null) ? null : new Rectangle(r);
  }

  private void setRect(boolean bCurrent, Rectangle r)
  {
    if (bCurrent)
      m_pfj.setRect(m_pfj.getLegendArea(), r);
    else
      m_pfj.setObjProp(r, Attr.LegendAlternateRect);
  }

  /** Whether the legend rectangle of the current kind of graph is the default one. */
  public void setRectDefault(boolean bDefault)
  {
    if (m_bThreeDSurface)
      m_bThreeDSurfaceRectDefault = bDefault;
    else
      m_bStandardRectDefault = bDefault;
  }

  public boolean isStandardRectDefault()            { return m_bStandardRectDefault; }
  public void setStandardRectDefault(boolean b)     { m_bStandardRectDefault = b; }
  public boolean isThreeDSurfaceRectDefault()       { return m_bThreeDSurfaceRectDefault; }
  public void setThreeDSurfaceRectDefault(boolean b) { m_bThreeDSurfaceRectDefault = b; }

  /** Puts both positions and rectangles back to their defaults. */
  public void resetToDefault()
  {
    int position = (Integer)Attr.LegendPosition.getDefault();
    int alternate = (Integer)Attr.LegendAlternatePosition.getDefault();
    boolean alongEdge = m_pfj.getBooleanProp(Attr.AlongGraphEdge);
    // Each slot gets the default of the kind it holds: on a 3-D surface graph, LegendPosition gets
    // the alternate default.
    m_pfj.setIntegerProp(m_bThreeDSurface ? alternate : position, Attr.LegendPosition);
    m_pfj.setIntegerProp(m_bThreeDSurface ? position : alternate, Attr.LegendAlternatePosition);
    m_nAutomaticPosition = m_pfj.getIntegerProp(Attr.LegendPosition);
    // The current rectangle follows the automatic position, and the alternate rectangle follows
    // the alternate position.
    m_pfj.setRect(m_pfj.getLegendArea(), getDefaultPFJRect(m_nAutomaticPosition, alongEdge));
    m_pfj.setObjProp(getDefaultPFJRect(m_pfj.getIntegerProp(Attr.LegendAlternatePosition), alongEdge),
                     Attr.LegendAlternateRect);
    m_bStandardRectDefault = true;
    m_bThreeDSurfaceRectDefault = true;
  }

  /**
   * Moves the titles next to a legend along the graph edge at the position:
   * the title and subtitle below a top legend, the footnote above a bottom
   * one, all of them beside a side legend. When the legend leaves the edge,
   * the titles get their default rectangles back.
   */
  public void adjustTitlesForLegendAlongEdge(int position, boolean alongEdge)
  {
    IdentObj[] titles = {m_pfj.getTitle(), m_pfj.getSubtitle(), m_pfj.getFootnote()};
    Attr[] attrs = {Attr.TitleRect, Attr.SubtitleRect, Attr.FootnoteRect};
    Rectangle legend = getDefaultPFJRect(position, true);
    for (int i = 0; i < titles.length; i++)
    {
      // Each title starts again from its default, so repeated calls do not add up the shifts.
      Rectangle r = new Rectangle((Rectangle)attrs[i].getDefault());
      if (alongEdge)
      {
        // A top legend moves the title and subtitle (i < 2) down by its height. A bottom legend
        // moves the footnote up by its height.
        if (position == TOP && i < 2)
          r.y -= legend.height;
        else if (position == BOTTOM && i == 2)
          r.y += legend.height;
        else if (position == LEFT || position == RIGHT)
        {
          // overlap is how far the side legend reaches into the title. For a left legend ending at
          // -13000 and a title starting at -15000 it is 2000: the title then starts at -13000 and
          // is 2000 narrower.
          int overlap = position == LEFT ? legend.x + legend.width - r.x : r.x + r.width - legend.x;
          if (overlap > 0)
          {
            r.width -= overlap;
            if (position == LEFT)
              r.x += overlap;
          }
        }
      }
      m_pfj.setRect(titles[i], r);
    }
  }
}
