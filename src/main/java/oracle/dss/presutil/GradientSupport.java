package oracle.dss.presutil;

import java.awt.Color;

/**
 * A component whose fill can be a gradient: the fill type, the gradient direction (a
 * GradientObj direction constant), and the stops (color and position of each, indexed from 0).
 */
public interface GradientSupport
{
  public int getFillType();

  public void setFillType(int type);

  public int getGradientDirection();

  public void setGradientDirection(int dir);

  public Color getGradientStopColor(int index);

  public void setGradientStopColor(Color newColor, int index);

  public double getGradientStopPosition(int index);

  public void setGradientStopPosition(double newPos, int index);

  public int getGradientNumStops();

  /**
   * Stop indexes run from 0 to getGradientNumStops() - 1.
   */
  public void setGradientNumStops(int numStops);

  public boolean isGradientReversed();

  public void setGradientReversed(boolean reverse);
}
