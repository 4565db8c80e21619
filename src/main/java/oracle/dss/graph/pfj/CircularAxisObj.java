package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Point;

/**
 * The circular axis of polar and radar charts: where a position along the
 * axis lies on the circle around the frame's center.
 */
public class CircularAxisObj
{
  private CircularAxisObj()
  {
  }

  /**
   * The angle, in degrees clockwise from 3 o'clock, of a relative position
   * (0 to 1) along the circular axis, which starts at 12 o'clock and runs
   * clockwise, or counter-clockwise when the groups are reversed.
   */
  public static double getAngleFromRelAngle(double relAngle, Perspective pfj)
  {
    // In these clockwise angles, 270 is 12 o'clock. relAngle 0.25 gives 0 (3 o'clock), or 180 (9
    // o'clock) when the groups are reversed.
    double angle = pfj.getReverseGroups() ? 270.0 - relAngle * 360.0 : 270.0 + relAngle * 360.0;
    angle %= 360.0;
    // Java's % keeps the dividend's sign, so a reversed relAngle of 1 gives -90, which becomes
    // 270.
    return angle < 0 ? angle + 360.0 : angle;
  }

  /**
   * Sets pt to the virtual point at the angle (degrees clockwise from
   * 3 o'clock) and relative radius (1 is the largest circle in the frame)
   * around center; the circle is round on the device.
   */
  public static void polarToCartesian(Point pt, double angle, double radius, Dimension frameDim,
                                      Point center, VC vc)
  {
    // The radius is sized on the device from the frame's smaller side, so the circle stays round
    // when x and y scale differently.
    double rDest = radius * Math.min(vc.virtToDestWidth(frameDim.width), vc.virtToDestHeight(frameDim.height)) / 2.0;
    double rad = Math.toRadians(angle);
    // virtual y grows upward, so clockwise on the screen goes down
    pt.x = center.x + vc.destToVirtWidth((int)Math.round(rDest * Math.cos(rad)));
    pt.y = center.y - vc.destToVirtHeight((int)Math.round(rDest * Math.sin(rad)));
  }
}
