/*
 * Holds one immutable gradient stop: a position from 0 to 1 with a color on each side of it, which
 * GradientObj uses to build paints and interpolate colors. Both constructors reject positions
 * outside that range, and equality and hashing compare the position and both colors.
 */
package oracle.dss.presutil;

import java.awt.Color;

import oracle.dss.graph.pfj.AssertionException;
import oracle.javatools.annotations.Concealed;

@Concealed
public class GradientStopObj implements Cloneable
{
  /**
   * Both sides get the same color, so there is no sharp color change at this stop; a position of
   * 1.0 is accepted, and 1.0001 throws AssertionException.
   */
  GradientStopObj(double position, Color color)
  {
    m_leftColor  = color;
    m_rightColor = color;

    if(position >= 0.0 && position <= 1.0)
      m_position = position;
    else
      throw new AssertionException(0.0, 1.0, position);
  }

  GradientStopObj(double position, Color leftColor, Color rightColor)
  {
    m_leftColor  = leftColor;
    m_rightColor = rightColor;

    if(position >= 0.0 && position <= 1.0)
      m_position = position;
    else
      throw new AssertionException(0.0, 1.0, position);
  }

  @Override
  public boolean equals(Object obj)
  {
    if(!(obj instanceof GradientStopObj))
    {
      return(false);
    }

    GradientStopObj pin = (GradientStopObj)obj;

    if (m_position != pin.m_position)
      return(false);
    if (!m_leftColor.equals(pin.m_leftColor))
      return(false);
    if (!m_rightColor.equals(pin.m_rightColor))
      return(false);
    return(true);
  }

  @Override
  protected Object clone()
  {
    return(new GradientStopObj(m_position, m_leftColor, m_rightColor));
  }

  @Override
  public int hashCode()
  {
    int hashCode = 17;

  // The position is scaled to hundredths and truncated, so 0.257 contributes 25, and stops that
  // are equal always get the same hash.
  hashCode = 31*hashCode + (int)(m_position*100.0);
  hashCode = 31*hashCode + m_leftColor.getAlpha();
  hashCode = 31*hashCode + m_leftColor.getRGB();
  hashCode = 31*hashCode + m_rightColor.getAlpha();
  hashCode = 31*hashCode + m_rightColor.getRGB();

  return(hashCode);
  }

  public double getPosition()
  {
    return(m_position);
  }

  public Color getLeftColor()
  {
    return(m_leftColor);
  }

  public Color getRightColor()
  {
    return(m_rightColor);
  }

  /**
   * Returns the right-side color, which GradientObj.getPaint uses as the color for this stop.
   */
  public Color getColor()
  {
    return(m_rightColor);
  }

  private final double  m_position;
  private final Color   m_leftColor;
  private final Color   m_rightColor;
}
