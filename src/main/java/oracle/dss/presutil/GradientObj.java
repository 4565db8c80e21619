package oracle.dss.presutil;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import oracle.dss.graph.pfj.AssertionException;
import oracle.javatools.annotations.Concealed;

/**
 * Class for holding information about gradients.
 */
@Concealed
public class GradientObj implements Cloneable
{
  /**
   * Enum indicating type of gradient.  Linear or radial.
   */
  public enum GradientType { LINEAR, RADIAL }

  /** Default gradient angle */
  public final static double DEFAULT_ANGLE = 270.0;

  /** Direction of gradient left */
  public final static int LEFT = 2;

  /** Direction of gradient up */
  public final static int UP = 4;

  /** Direction of gradient up left */
  public final static int UP_LEFT = 6;

  /** Direction of gradient up right */
  public final static int UP_RIGHT = 8;

  /**
   * Object constructor
   */
  public GradientObj()
  {
    m_type = GradientType.LINEAR;
  }

  /**
   * Create a new gradient definition object
   * with the specified direction constant.
   *
   * @param directionConstant the gradient direction constant.
   * @see #setDirectionConstant(int)
   * @see #getDirectionConstant
   */
  public GradientObj(int directionConstant)
  {
    // The no-argument field defaults still apply here. An unknown constant changes only
    // m_directionConstant, so m_type stays LINEAR and the angle stays at DEFAULT_ANGLE.
    m_type = GradientType.LINEAR;
    this.setDirectionConstant(directionConstant);
  }

  /**
   * Create a new linear gradient (GradientType.LINEAR) definition object
   * with the specified angle.
   * @param angle the gradient angle, in degrees to set
   */
  public GradientObj(double angle)
  {
    m_type  = GradientType.LINEAR;
    m_angle = angle;
  }


  /**
   * Creates a new radial gradient definition (GradientType.RADIAL).
   *
   * @param center the center point of the gradient.
   * @param radius the radius the radial gradient.
   */
  public GradientObj(Point2D center, double radius)
  {
    m_type   = GradientType.RADIAL;
    m_center = center;
    m_radius = radius;
    m_focus  = center;
  }

  /**
   * Set the focus point of the radial gradient.
   * @param p focus point
   */
  public void setFocus(Point2D p)
  {
    m_focus = p;
  }

  /**
   * Get the list of gradient stop objects (pins)
   * @return the list of gradient stops
   */
  public List<GradientStopObj> getStopList()
  {
    return m_stopList;
  }

  /**
   * Set the direction for the gradient. Linear directions also set the
   * gradient angle; radial directions switch the type to radial.
   *
   * @param dir the gradient direction
   */
  public void setDirectionConstant(int dir)
  {
    m_directionConstant = dir;
    // Linear constants map to angles measured counter-clockwise from "left to right". For example,
    // 3 gives 270 (top to bottom) and 8 gives 45. Radial constants keep the current angle; their
    // geometry comes from getRadialGradientDef.
    switch (dir)
    {
      case 1:
        m_type = GradientType.LINEAR;
        m_angle = 0;
        break;

      case 2:
        m_type = GradientType.LINEAR;
        m_angle = 180;
        break;

      case 3:
        m_type = GradientType.LINEAR;
        m_angle = 270;
        break;

      case 4:
        m_type = GradientType.LINEAR;
        m_angle = 90;
        break;

      case 5:
        m_type = GradientType.LINEAR;
        m_angle = 225;
        break;

      case 6:
        m_type = GradientType.LINEAR;
        m_angle = 135;
        break;

      case 7:
        m_type = GradientType.LINEAR;
        m_angle = 315;
        break;

      case 8:
        m_type = GradientType.LINEAR;
        m_angle = 45;
        break;

      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 21:
        m_type = GradientType.RADIAL;
        break;

      // The angle is left untouched. getLinearGradientDef uses the start and end points only when
      // both are set, and otherwise falls back to the angle.
      case 20:      // custom start and end points
        m_type = GradientType.LINEAR;
        break;
    }
  }

  /**
   * Get the gradient direction constant.
   *
   * @return the direction of the gradient
   */
  public int getDirectionConstant()
  {
    return m_directionConstant;
  }

  /**
   * Set the type of gradient to create.
   *
   * @param type the type of gradient
   */
  public void setType(GradientType type)
  {
    m_type = type;
  }

  /**
   * Get the type of gradient being created.
   *
   * @return the gradient type the type of gradient
   */
  public GradientType getType()
  {
    return m_type;
  }

  /**
   * Set the angle of the gradient.
   *
   * @param angle the angle, in degrees, of the gradient
   */
  public void setAngle(double angle)
  {
    m_angle = angle;
  }

  /**
   * Get the angle of the gradient.
   *
   * @return the angle of the gradient, in degrees
   */
  public double getAngle()
  {
    return m_angle;
  }

  /**
   * Specify the start point of the custom gradient.
   *
   * @param startPoint the gradient start point
   */
  public void setStartPoint(Point2D startPoint)
  {
    m_startPoint = startPoint;
  }

  /**
   * Get the start point of the custom gradient.
   *
   * @return the gradient start point
   */
  public Point2D getStartPoint()
  {
    return m_startPoint;
  }

  /**
   * Specify the end point of the custom gradient.
   *
   * @param endPoint the gradient end point
   */
  public void setEndPoint(Point2D endPoint)
  {
    m_endPoint = endPoint;
  }

  /**
   * Get the end point of the custom gradient.
   *
   * @return the gradient end point
   */
  public Point2D getEndPoint()
  {
    return m_endPoint;
  }

  /**
   * Set the center of the radial gradient which can be null. If null,
   * the gradient will be based on the direction constant.
   *
   * @param center the center
   */
  public void setCenter(Point2D center)
  {
    m_center = center;
  }

  /**
   * Get the center of the radial gradient.
   *
   * @return the center
   */
  public Point2D getCenter()
  {
    return m_center;
  }

  /**
   * Set the radius of the radial gradient. If not specified, the radius
   * will be generated based on the shape's width and height.
   *
   * @param radius the radius
   */
  public void setRadius(double radius)
  {
    m_radius = radius;
  }

  /**
   * Get the radius of the radial gradient.
   *
   * @return the radius
   */
  public double getRadius()
  {
    return m_radius;
  }

  /**
   * Set the cycle method for the gradient.
   */
  public void setCycleMethod(MultipleGradientPaint.CycleMethod cycleMethod)
  {
    this.cycleMethod = cycleMethod;
  }

  /**
   * Set the transform to be applied to the gradient.
   *
   * @param at transform
   */
  public void setTransform(AffineTransform at)
  {
    this.transform = at;
  }

  /**
   * Get the transform applied to the gradient, or null
   * if no transform is applied.
   */
  public AffineTransform getTransform()
  {
    return this.transform;
  }

  /**
   * Add a color pin to the gradient
   *
   * @param fValue the percentage position of the color (0..1)
   * @param color the color to insert at that position
   * @see #insertPin(double, Color, Color)
   */
  public void insertPin(double fValue, Color color)
  {
    insertPin(fValue, color, color);
  }

  /**
   * Add a color pin to the gradient.  A pin specifies the color
   * position.  Gradients are made up by interpolating between the
   * various pins.
   * A gradient could go from red to yellow to blue.  A pin at the
   * same position as an existing pin replaces it.
   * The left color will be applied to the left side of the
   * pin point and the right color to the right side.
   *
   * @param fValue the percentage position of the color (0..1)
   * @param leftColor the color to the left of that position
   * @param rightColor the color to the right of that position
   */
  public void insertPin(double fValue, Color leftColor, Color rightColor)
  {
    if (fValue < 0.0 || fValue > 1.0)
      throw new AssertionException(0.0, 1.0, fValue);

    GradientStopObj pin = new GradientStopObj(fValue, leftColor, rightColor);
    // Computed before the empty check; findClosestPin returns 0 on an empty list, which is only
    // used when the list is non-empty.
    int nClosestPin = findClosestPin(fValue);

    if (m_stopList.isEmpty())
    {
      m_stopList.add(pin);
    }
    else
    {
      GradientStopObj closestPin = m_stopList.get(nClosestPin);

      // Positions within 0.001 of each other count as the same pin. This keeps stop positions
      // distinct, which the gradient paints require. For example, inserting at 0.5004 replaces a
      // pin at 0.5.
      if (Math.abs(closestPin.getPosition() - fValue) < 0.001)
      {
        m_stopList.set(nClosestPin, pin);
      }
      else if (closestPin.getPosition() > fValue) {
        m_stopList.add(nClosestPin, pin);
      }
      else {
        m_stopList.add(nClosestPin + 1, pin);
      }
    }
  }

  /**
   * Reverse the direction of the gradient by rotating its
   * angle 180 degrees.
   */
  public void reverseDirection()
  {
    // For example, 270 becomes 90 and 300 becomes 120. A negative angle stays negative because
    // Java's % keeps the sign of the dividend.
    m_angle = (m_angle + 180) % 360;
  }

  /**
   * Build a Paint object to fill the specified shape.
   * @param shape the shape to fill
   * @return a Paint object for filling the shape, or null
   */
  public Paint getPaint(Shape shape)
  {
    if (m_stopList.isEmpty())
    {
      return null;
    }

    float[] positions = new float[m_stopList.size()];
    Color[] colors = new Color[m_stopList.size()];
    for (int i = 0; i < m_stopList.size(); i++) {
      GradientStopObj stop = m_stopList.get(i);
      positions[i] = (float) stop.getPosition();
      // Only the right-hand color of each pin reaches the Paint; left colors are used only by
      // getColorAt.
      colors[i] = stop.getColor();
    }

    // A single stop cannot form a gradient, so the plain Color is returned; Color is itself a
    // Paint.
    if (colors.length == 1) {
      return colors[0];
    }

    if (m_type == GradientType.LINEAR) {
      LinearGradientDef linear = getLinearGradientDef(shape);
      // The Java gradient paints reject identical start and end points, so a zero-length gradient
      // yields no Paint.
      if (linear.x1 == linear.x2 && linear.y1 == linear.y2) {
        return null;
      }
      if (transform != null) {
        Point2D start = new Point2D.Float((float)linear.x1, (float)linear.y1);
        Point2D end = new Point2D.Float((float)linear.x2, (float)linear.y2);
        // This constructor overload is the only one that takes a transform, so the float points
        // and the SRGB color space are passed explicitly.
        return new LinearGradientPaint(start, end, positions, colors, cycleMethod, MultipleGradientPaint.ColorSpaceType.SRGB, transform);
      }
      return new LinearGradientPaint((float) linear.x1, (float) linear.y1,
                                    (float) linear.x2, (float) linear.y2,
                                     positions, colors, cycleMethod);
    }
    else {
      RadialGradientDef radial = getRadialGradientDef(shape);
      if (transform == null) {
        return new RadialGradientPaint((float)radial.cx, (float)radial.cy,
                                       (float)radial.radius,
                                       (float)radial.fx, (float)radial.fy,
                                       positions, colors, cycleMethod);

      }
      else {
        Point2D center = new Point2D.Double(radial.cx, radial.cy);
        Point2D focus = new Point2D.Double(radial.fx, radial.fy);
        return new RadialGradientPaint(center, (float)radial.radius, focus,
                                       positions, colors, cycleMethod,
                                       MultipleGradientPaint.ColorSpaceType.SRGB, transform);
      }
    }
  }

  /**
   * Get the geometry needed to create a radial gradient for the specified shape.
   * @param shape the shape to paint
   * @return the geometry needed to get a radial gradient, or null
   */
  public RadialGradientDef getRadialGradientDef(Shape shape)
  {
    if (m_type != GradientType.RADIAL)
      return (null);

    Rectangle bounds = shape.getBounds();
    Point2D center = m_center;
    Point2D focus = m_focus;
    double radius = m_radius;
    // With no explicit center, the direction constant chooses it. In cases 10 to 13 the center is
    // a corner and the radius is 1.5 times the larger side, so the far corner is still covered. An
    // unknown constant leaves the center at (0,0).
    if( m_center == null )
    {
      double centerX = 0;
      double centerY = 0;
      switch(m_directionConstant)
      {
        case 9:
        case 21:
          centerX = bounds.getCenterX();
          centerY = bounds.getCenterY();
          radius = Math.max(bounds.width, bounds.height) * 0.75;
          break;

        case 10:
          centerX = bounds.getX();
          centerY = bounds.getY();
          radius = Math.max(bounds.width, bounds.height) * 1.5;
          break;

        case 11:
          centerX = bounds.getMaxX();
          centerY = bounds.getY();
          radius = Math.max(bounds.width, bounds.height) * 1.5;
          break;

        case 12:
          centerX = bounds.getX();
          centerY = bounds.getMaxY();
          radius = Math.max(bounds.width, bounds.height) * 1.5;
          break;

        case 13:
          centerX = bounds.getMaxX();
          centerY = bounds.getMaxY();
          radius = Math.max(bounds.width, bounds.height)*1.5;
          break;

        case 14:
          centerX = bounds.getX() + bounds.getWidth() / 4;
          centerY = bounds.getY() + bounds.getHeight() / 4;
          radius = Math.max(bounds.width, bounds.height) * 0.75;
          break;
      }
      center = new Point2D.Double(centerX, centerY);
    }
    // The explicit center set by setCenter does not move the focus. A null focus follows whichever
    // center was chosen.
    if (focus == null)
    {
      focus = center;
    }
    // The field default of -1 means "not set". For example, 200x100 bounds give 0.75 * 200 = 150.
    if( radius < 0 )
    {
      radius = Math.max(bounds.width, bounds.height) * 0.75;
    }
    return new RadialGradientDef(center, focus, radius);
  }

  /**
   * Get the geometry needed to create a linear gradient for the specified shape.
   * @param shape the shape
   * @return the geometry needed to create a linear gradient, or null
   */
  public LinearGradientDef getLinearGradientDef(Shape shape)
  {
    if (m_type != GradientType.LINEAR)
    {
      return null;
    }
    // Custom points are used only when both are present; otherwise the angle below still applies.
    if (m_directionConstant == 20 &&
        m_startPoint != null && m_endPoint != null)
    {
      return new LinearGradientDef(m_startPoint, m_endPoint);
    }

    Rectangle bounds = shape.getBounds2D().getBounds();
    double tmpXmin = bounds.getMinX();
    double tmpXmax = bounds.getMaxX();
    double midX = (tmpXmin + tmpXmax) / 2d;
    double tmpYmin = bounds.getMinY();
    double tmpYmax = bounds.getMaxY();
    double midY = (tmpYmin + tmpYmax) / 2d;
    // The angle selects the pair of opposite edges the gradient runs between, and tan gives the
    // offset from the midpoint. For example, angle 0 gives y1 = y2 = midY, running from the left
    // edge to the right. Angle 270 gives x1 = x2 = midX, running from the top (min Y) to the
    // bottom.
    double angle = m_angle % 360;
    double x1, y1, x2, y2;
    if (angle <= 45 || angle >= 315)
    {
      x1 =tmpXmin;
      // The offset scales with width in every branch. For example, angle 30 on a 100-wide box
      // gives an offset of about 0.577 * 50 = 28.9 above and below midY.
      y1 = midY + Math.tan(Math.toRadians(angle))*bounds.width/2;
      x2 = tmpXmax;
      y2 = midY - Math.tan(Math.toRadians(angle))*bounds.width/2;
    }
    else if(angle <= 135)
    {
      x1 = midX + Math.tan(Math.toRadians(angle-90))*bounds.width/2;
      y1 = tmpYmax;
      x2 = midX - Math.tan(Math.toRadians(angle-90))*bounds.width/2;
      y2 = tmpYmin;
    }
    else if (angle <= 225)
    {
      x1 = tmpXmax;
      y1 = midY - Math.tan(Math.toRadians(angle-180))*bounds.width/2;
      x2 = tmpXmin;
      y2 = midY + Math.tan(Math.toRadians(angle-180))*bounds.width/2;
    }
    else
    {
      x1 = midX - Math.tan(Math.toRadians(angle-270))*bounds.width/2;
      y1 = tmpYmin;
      x2 = midX + Math.tan(Math.toRadians(angle-270))*bounds.width/2;
      y2 = tmpYmax;
    }
    return new LinearGradientDef(x1, y1, x2, y2);
  }

  /**
   * Find the closest gradient stop for the specified position.
   * @param fValue the position
   * @return the index of the closest stop
   */
  private int findClosestPin(double fValue)
  {
    if(fValue < 0.0 || fValue > 1.0)
      throw new AssertionException(0.0, 1.0, fValue);

    // Ties keep the earliest index, and an empty list yields 0. A pin exactly 1.0 away is never
    // preferred over index 0.
    double fDist = 1.0;
    int nClosest = 0;

    for(int nPin = 0; nPin < m_stopList.size(); nPin++)
    {
      GradientStopObj pin = m_stopList.get(nPin);

      if(Math.abs(pin.getPosition() - fValue) < fDist)
      {
        fDist = Math.abs(pin.getPosition() - fValue);
        nClosest = nPin;
      }
    }
    return nClosest;
  }

  /**
   * Get the color at a given relative position in the gradient
   * @param fValue relative position, between 0 and 1
   * @return color associated with a position, or null if no pair of stops surrounds the position
   */
  public Color getColorAt(double fValue)
  {
    if (fValue < 0.0 || fValue > 1.0)
      throw new AssertionException(0.0, 1.0, fValue);

    // Round-trip the position through a percentage before comparing it with the stops.
    fValue = 100*fValue/100.0;
    int nSize = m_stopList.size();

    // Only positions between two adjacent sorted stops are covered. Positions before the first
    // stop or after the last one return null, as does a list with fewer than two stops.
    for(int i = 0; i < nSize-1; i++)
    {
      GradientStopObj pLeft = m_stopList.get(i);
      GradientStopObj pRight = m_stopList.get(i+1);

      if(fValue >= pLeft.getPosition() && fValue <= pRight.getPosition())
      {
        // Interpolation runs from the left stop's right color to the right stop's left color. For
        // example, 0.25 between stops at 0 and 0.5 gives a ratio of 0.5. The two stops cannot
        // share a position here, since insertPin keeps positions 0.001 apart.
        double fRatio = (fValue - pLeft.getPosition()) / (pRight.getPosition() - pLeft.getPosition());

        int nRed = (int)(pLeft.getRightColor().getRed() + fRatio * (pRight.getLeftColor().getRed() - pLeft.getRightColor().getRed()));
        int nGreen = (int)(pLeft.getRightColor().getGreen() + fRatio * (pRight.getLeftColor().getGreen() - pLeft.getRightColor().getGreen()));
        int nBlue = (int)(pLeft.getRightColor().getBlue() + fRatio * (pRight.getLeftColor().getBlue() - pLeft.getRightColor().getBlue()));
        int nAlpha = (int)(pLeft.getRightColor().getAlpha() + fRatio * (pRight.getLeftColor().getAlpha() - pLeft.getRightColor().getAlpha()));
        return new Color(nRed, nGreen, nBlue, nAlpha);
      }
    }

    return null;
  }

  /**
   * Make the current GradientObj appear as a copy of the
   * other GradientObj.
   * Simple copying by reference wouldn't work because the
   * two gradients can be modified after the copy which
   * would cause the copy to change also.
   *
   * @param grad the Gradient object to copy
   */
  public void copy(GradientObj grad)
  {
    // The stops are cloned so later insertPin calls on either object do not affect the other. The
    // Point2D fields and the transform below are shared by reference.
    m_stopList = new ArrayList<GradientStopObj>();
    for(GradientStopObj g : grad.m_stopList)
    {
      m_stopList.add((GradientStopObj)g.clone());
    }
    m_directionConstant = grad.m_directionConstant;
    m_angle = grad.m_angle;
    m_center = grad.m_center;
    m_focus = grad.m_focus;
    m_radius = grad.m_radius;
    m_type = grad.m_type;
    m_startPoint = grad.m_startPoint;
    m_endPoint = grad.m_endPoint;
    cycleMethod = grad.cycleMethod;
    transform = grad.transform;
  }

  /**
   * Return true if this object is the same as the object passed in
   * @param obj object to compare to
   * @return true if the custom gradient objects match
   */
  @Override
  public boolean equals(Object obj)
  {
    if(!(obj instanceof GradientObj))
    {
      return(false);
    }

    GradientObj grad = (GradientObj)obj;

    if (m_angle !=  grad.m_angle)
    {
      return(false);
    }
    if (m_directionConstant !=  grad.m_directionConstant)
    {
      return(false);
    }
    if (m_radius !=  grad.m_radius)
    {
      return(false);
    }
    if (m_type !=  grad.m_type)
    {
      return(false);
    }
    if (!Objects.equals(m_center, grad.m_center))
    {
      return(false);
    }
    if (!Objects.equals(m_focus, grad.m_focus))
    {
      return(false);
    }
    if (!Objects.equals(m_startPoint, grad.m_startPoint))
    {
      return(false);
    }
    if (!Objects.equals(m_endPoint, grad.m_endPoint))
    {
      return(false);
    }
    // Stop lists are compared in order, so the same pins inserted in a different order still end
    // up equal because the list is kept sorted.
    if ((m_stopList == null && grad.m_stopList != null ||
         !m_stopList.equals(grad.m_stopList)))
    {
      return(false);
    }
    return(true);
  }

  /**
   * Clone this object
   */
  @Override
  protected Object clone()
  {
    GradientObj obj = new GradientObj();
    obj.copy(this);
    return obj;
  }

  /**
   * Return a hash code for this gradient.
   * @return hash code
   */
  @Override
  public int hashCode()
  {

    int hashCode = 17;

    // The doubles are truncated to int. Equal objects therefore still produce equal hashes, while
    // near values may collide.
    hashCode = 31*hashCode + (int)m_angle;
    hashCode = 31*hashCode + m_directionConstant;
    hashCode = 31*hashCode + (int)m_radius;

    for(GradientStopObj g : m_stopList)
    {
      hashCode = 31*hashCode + g.hashCode();
    }

    return(hashCode);
  }

  /**
   * Private list of gradient stop objects ("pins")
   */
  private List<GradientStopObj>  m_stopList = new ArrayList<GradientStopObj>();

  /**
   * Gradient direction constant
   */
  private int       m_directionConstant;

  /**
   * Gradient angle
   */
  private double    m_angle      = DEFAULT_ANGLE;

  /**
   * Start point, for custom gradients
   */
  private Point2D   m_startPoint;

  /**
   * End point, for custom gradients
   */
  private Point2D   m_endPoint;

  /**
   * Center point, for radial gradients
   */
  private Point2D   m_center;

  /**
   * Gradient radius, for radial gradients
   */
  private double    m_radius     = -1;
  /**
   * Gradient type, linear or radial
   */
  private GradientType m_type;

  /**
   * Focus point, for radial gradients.
   */
  private Point2D m_focus;

  private MultipleGradientPaint.CycleMethod cycleMethod = MultipleGradientPaint.CycleMethod.NO_CYCLE;

  private AffineTransform transform;

  /**
   * Radial gradient definition
   */
  public static class RadialGradientDef
  {
    /**
     * Flattens the points into final doubles so later changes to the source Point2D objects cannot
     * alter the definition.
     */
    private RadialGradientDef(Point2D center, Point2D focus, double radius)
    {
      this.cx = center.getX();
      this.cy = center.getY();
      this.radius = radius;
      this.fx = focus.getX();
      this.fy = focus.getY();
    }

    public final double cx;
    public final double cy;
    public final double fx;
    public final double fy;
    public final double radius;
  }

  /**
   * Linear gradient definition
   */
  public static class LinearGradientDef
  {
    private LinearGradientDef(double x1, double y1, double x2, double y2)
    {
      this.x1 = x1;
      this.y1 = y1;
      this.x2 = x2;
      this.y2 = y2;
    }

    private LinearGradientDef(Point2D start, Point2D end)
    {
      this.x1 = start.getX();
      this.y1 = start.getY();
      this.x2 = end.getX();
      this.y2 = end.getY();
    }

    /**
     * Start point x
     */
    public final double x1;
    /**
     * Start point y
     */
    public final double y1;
    /**
     * End point x
     */
    public final double x2;
    /**
     * End point y
     */
    public final double y2;
  }
}
