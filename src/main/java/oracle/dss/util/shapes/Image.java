package oracle.dss.util.shapes;

import java.awt.geom.Rectangle2D;

/** A drawable image, drawn at its own size with its top-left corner at (x, y). */
public class Image extends DrawableObject
{
  public Image(int x, int y, java.awt.Image image)
  {
    // getWidth and getHeight answer -1 while the size is unknown; max clamps that to an empty box.
    super(new Rectangle2D.Double(x, y, Math.max(0, image.getWidth(null)), Math.max(0, image.getHeight(null))));
    m_image = image;
  }

  public java.awt.Image getImage()
  {
    return m_image;
  }

  private java.awt.Image m_image;
}
