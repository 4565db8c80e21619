package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * Maps the engine's virtual coordinates to device pixels. The engine lays everything out in a
 * fixed virtual space (-16000..16000 on both axes, y growing upward); the destination is the
 * component's rectangle in pixels (y growing downward). A virtual rectangle's y is its bottom
 * edge, a device rectangle's y its top edge.
 */
public class VC
{
  /** The engine's whole virtual space. */
  public static final Rectangle VIRTUAL_SPACE = new Rectangle(-16000, -16000, 32000, 32000);

  protected Rectangle m_virt = new Rectangle(VIRTUAL_SPACE);
  /**
   * This device rectangle stays in use until setDestCoords is called.
   */
  protected Rectangle m_dest = new Rectangle(0, 0, 400, 300);

  public VC()
  {
  }

  public VC(Rectangle virt, Rectangle dest)
  {
    m_virt = new Rectangle(virt);
    m_dest = new Rectangle(dest);
  }

  /** Sets the device rectangle the virtual space is mapped onto. */
  public void setDestCoords(Rectangle dest)
  {
    // The rectangle is copied, so later changes to the caller's rectangle do not move the mapping.
    m_dest = new Rectangle(dest);
  }

  public Rectangle getDestCoords()
  {
    // Both getters return copies, so callers cannot change the mapping through them.
    return new Rectangle(m_dest);
  }

  public Rectangle getVirtCoords()
  {
    return new Rectangle(m_virt);
  }

  public Dimension getVirtDimension()
  {
    return new Dimension(m_virt.width, m_virt.height);
  }

  private double scaleX()
  {
    // A zero-size virtual space gives scale 0. Everything then maps to the device origin, and
    // reverse mapping returns the virtual origin instead of dividing by zero.
    return m_virt.width == 0 ? 0 : (double)m_dest.width / m_virt.width;
  }

  private double scaleY()
  {
    return m_virt.height == 0 ? 0 : (double)m_dest.height / m_virt.height;
  }

  // ---- virtual to device

  public double virtToDestX(double x)
  {
    return m_dest.x + (x - m_virt.x) * scaleX();
  }

  public int virtToDestX(int x)
  {
    return (int)Math.round(virtToDestX((double)x));
  }

  /** The y axis flips: the virtual top (y + height) is the device top. */
  public double virtToDestY(double y)
  {
    // With the whole virtual space on a 400x300 box at 0,0: virtual y 16000 maps to 0, y -16000 to
    // 300, y 0 to 150, and x 0 to 200.
    return m_dest.y + (m_virt.y + m_virt.height - y) * scaleY();
  }

  public int virtToDestY(int y)
  {
    return (int)Math.round(virtToDestY((double)y));
  }

  public double virtToDestWidth(double w)
  {
    return w * scaleX();
  }

  public int virtToDestWidth(int w)
  {
    // The size is rounded on its own, so it may differ by one from the width virtToDest(Rectangle)
    // gets from rounded corners.
    return (int)Math.round(w * scaleX());
  }

  public double virtToDestHeight(double h)
  {
    return h * scaleY();
  }

  public int virtToDestHeight(int h)
  {
    return (int)Math.round(h * scaleY());
  }

  public Rectangle virtToDest(Rectangle r)
  {
    // The corners are mapped and the size taken as their difference, so rectangles sharing an edge
    // still meet after rounding.
    int x1 = virtToDestX(r.x), x2 = virtToDestX(r.x + r.width);
    // The virtual top becomes the device top edge; the virtual bottom gives the larger device y.
    int top = virtToDestY(r.y + r.height), bottom = virtToDestY(r.y);
    return new Rectangle(x1, top, x2 - x1, bottom - top);
  }

  public Dimension virtToDest(Dimension d)
  {
    return new Dimension(virtToDestWidth(d.width), virtToDestHeight(d.height));
  }

  public Point2D virtToDest(Point2D p)
  {
    return new Point2D.Double(virtToDestX(p.getX()), virtToDestY(p.getY()));
  }

  public Point virtToDest(Point p)
  {
    return new Point(virtToDestX(p.x), virtToDestY(p.y));
  }

  // ---- device to virtual

  public double destToVirtX(double x)
  {
    double s = scaleX();
    return s == 0 ? m_virt.x : m_virt.x + (x - m_dest.x) / s;
  }

  public int destToVirtX(int x)
  {
    return (int)Math.round(destToVirtX((double)x));
  }

  public double destToVirtY(double y)
  {
    double s = scaleY();
    return s == 0 ? m_virt.y : m_virt.y + m_virt.height - (y - m_dest.y) / s;
  }

  public int destToVirtY(int y)
  {
    return (int)Math.round(destToVirtY((double)y));
  }

  public double destToVirtWidth(double w)
  {
    double s = scaleX();
    return s == 0 ? 0 : w / s;
  }

  public int destToVirtWidth(int w)
  {
    return (int)Math.round(destToVirtWidth((double)w));
  }

  public double destToVirtHeight(double h)
  {
    double s = scaleY();
    return s == 0 ? 0 : h / s;
  }

  public int destToVirtHeight(int h)
  {
    return (int)Math.round(destToVirtHeight((double)h));
  }

  public Rectangle destToVirt(Rectangle r)
  {
    int x1 = destToVirtX(r.x), x2 = destToVirtX(r.x + r.width);
    // The device bottom becomes the virtual y, because a virtual rectangle's y is its bottom edge.
    int bottom = destToVirtY(r.y + r.height), top = destToVirtY(r.y);
    return new Rectangle(x1, bottom, x2 - x1, top - bottom);
  }

  public Point2D destToVirt(Point2D p)
  {
    return new Point2D.Double(destToVirtX(p.getX()), destToVirtY(p.getY()));
  }

  public Point destToVirt(Point p)
  {
    return new Point(destToVirtX(p.x), destToVirtY(p.y));
  }

  public Polygon destToVirt(Polygon p)
  {
    Polygon v = new Polygon();
    for (int i = 0; i < p.npoints; i++)
      v.addPoint(destToVirtX(p.xpoints[i]), destToVirtY(p.ypoints[i]));
    return v;
  }
}
