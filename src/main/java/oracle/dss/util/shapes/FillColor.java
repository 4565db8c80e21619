package oracle.dss.util.shapes;

import java.awt.Color;

/** Solid color fill; a null color paints nothing. */
public class FillColor extends Fill
{
  public FillColor(Color color)
  {
    // Null is allowed; MDOXMLRenderer then writes no fill attribute.
    m_color = color;
  }

  public Color getColor()
  {
    return m_color;
  }

  private Color m_color;
}
