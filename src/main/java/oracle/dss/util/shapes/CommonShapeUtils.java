/*
 * Turns SVG-style shape elements, given as SAX element names and attributes, into Java2D shapes,
 * and builds small repeating pixel tiles for fill patterns. processShape picks a builder by
 * element name, and each builder reads its numbers through parseValue. processPath walks the path
 * commands while tracking a current point, a subpath start and the last control points. Fill
 * patterns are integer codes 0 to 11: getPatternTexture paints one into an 8x8 or 16x16 image, and
 * the convert methods map codes to and from names. Every method is static and keeps nothing
 * between calls.
 */
package oracle.dss.util.shapes;

import java.awt.Color;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.MemoryImageSource;

import oracle.javatools.annotations.Concealed;

import org.xml.sax.Attributes;

/**
 * Has no instance state; every member is static, so it is used without creating an instance.
 */
public class CommonShapeUtils
{
  /**
   * Fill pattern codes. Codes 0 to 5 are the small 8x8 tiles and 6 to 11 their 16x16 counterparts
   * in the same order. getPatternTexture relies on this order, since it treats any code at or
   * above FP_LG_DIAG_UP_LT as large, so small codes must stay below 6.
   */
  @Concealed
  public static final int FP_SM_DIAG_UP_LT      = 0;
  @Concealed
  public static final int FP_SM_CHECK           = 1;
  @Concealed
  public static final int FP_SM_DIAG_UP_RT      = 2;
  @Concealed
  public static final int FP_SM_TRIANGLE_CHECK  = 3;
  @Concealed
  public static final int FP_SM_CROSSHATCH      = 4;
  @Concealed
  public static final int FP_SM_DIAMOND_CHECK  = 5;
  @Concealed
  public static final int FP_LG_DIAG_UP_LT      = 6;
  @Concealed
  public static final int FP_LG_CHECK           = 7;
  @Concealed
  public static final int FP_LG_DIAG_UP_RT      = 8;
  @Concealed
  public static final int FP_LG_TRIANGLE_CHECK  = 9;
  @Concealed
  public static final int FP_LG_CROSSHATCH      = 10;
  @Concealed
  public static final int FP_LG_DIAMOND_CHECK  = 11;
  /**
   * Highest pattern code; the three convert methods recognise exactly the codes 0 through FP_MAX.
   */
  @Concealed
  public static final int FP_MAX                = FP_LG_DIAMOND_CHECK;

  /**
   * Pattern names accepted by convertPatternNameToInt, which maps each one to the FP_ code at the
   * same position in the small or large series; matching is exact and case-sensitive.
   */
  public static final String PATTERN_SMALL_DIAGONAL_LEFT = "smallDiagonalLeft";
  public static final String PATTERN_SMALL_CHECKER = "smallChecker";
  public static final String PATTERN_SMALL_DIAGONAL_RIGHT = "smallDiagonalRight";
  public static final String PATTERN_SMALL_TRIANGLE = "smallTriangle";
  public static final String PATTERN_SMALL_CROSSHATCH = "smallCrosshatch";
  public static final String PATTERN_SMALL_DIAMOND = "smallDiamond";
  public static final String PATTERN_LARGE_DIAGONAL_LEFT = "largeDiagonalLeft";
  public static final String PATTERN_LARGE_CHECKER = "largeChecker";
  public static final String PATTERN_LARGE_DIAGONAL_RIGHT = "largeDiagonalRight";
  public static final String PATTERN_LARGE_TRIANGLE = "largeTriangle";
  public static final String PATTERN_LARGE_CROSSHATCH = "largeCrosshatch";
  public static final String PATTERN_LARGE_DIAMOND = "largeDiamond";

  /**
   * Dispatches on the element name, matched case-sensitively, to the builder for that element;
   * circle and ellipse share one builder. Any other name yields null, so callers must treat null
   * as not a shape. A null qName throws NullPointerException.
   */
  public static Shape processShape(String qName, Attributes atts) {
    Shape s = null;
    if (qName.equals("path")) {
      s = processPath(atts);
    }
    else if (qName.equals("rect")) {
      s = processRect(atts);
    }
    else if (qName.equals("circle") || qName.equals("ellipse")) {
      s = processCircleOrEllipse(atts);
    }
    else if (qName.equals("line")) {
      s = processLine(atts);
    }
    else if (qName.equals("polyline")) {
      s = processPolyline(atts);
    }
    else if (qName.equals("polygon")) {
      s = processPolygon(atts);
    }
    else if(qName.equals("text")){
      s= processText(atts);
    }
    return s;
  }

  /**
   * Parses a numeric attribute value and treats a missing (null) attribute as 0. Every "px" is
   * removed first, so "12.5px" gives 12.5. Any other unit, such as "2em", or other non-numeric
   * text makes Float.valueOf throw NumberFormatException. Surrounding whitespace is accepted,
   * because Float.valueOf trims it.
   */
  public static float parseValue(String s) {
    if (s == null) {
      return 0;
    }
    else {

      // Check for "px" in string and strip
      s = s.replaceAll("px", "");

      float val = Float.valueOf(s);

      return val;
    }
  }
  /**
   * Text is reduced to its anchor point, a rectangle of zero width and height at x, y, so callers
   * get the position but no extent for the glyphs.
   */
  public static Shape processText(Attributes atts) {


    float x = parseValue(atts.getValue("x"));
    float y = parseValue(atts.getValue("y"));

    return new Rectangle2D.Double(x,y,0,0);
  }
  /**
   * Builds a rectangle from x, y, width and height, each of which defaults to 0 when absent.
   */
  public static Shape processRect(Attributes atts) {
    Shape rect = null;

    float x = parseValue(atts.getValue("x"));
    float y = parseValue(atts.getValue("y"));
    float w = parseValue(atts.getValue("width"));
    float h = parseValue(atts.getValue("height"));

    // Check if rx and ry are defined. Handle rounded rectangle.
    if (atts.getValue("rx") != null && atts.getValue("ry") != null) {
      float rx = parseValue(atts.getValue("rx"));
      float ry = parseValue(atts.getValue("ry"));
      // RoundRectangle2D takes the full arc width and height, not the corner radii, so each radius
      // is doubled: rx=4, ry=2 gives an 8 by 4 corner arc.
      rect = new RoundRectangle2D.Double(x, y, w, h, 2*rx, 2*ry);
    }
    else {
      // Also reached when only one of rx and ry is given; that single radius is ignored and the
      // corners stay square.
      rect = new Rectangle2D.Double(x, y, w, h);
    }

    return rect;

  }

  /**
   * Converts a centre and radius into the top-left corner and size that Ellipse2D expects. r takes
   * precedence over rx/ry when both are present. When neither r nor both rx and ry are given, the
   * result is null, and processShape passes that null on.
   */
  public static Ellipse2D processCircleOrEllipse(Attributes atts) {
    Ellipse2D oval = null;

    float cx = parseValue(atts.getValue("cx"));
    float cy = parseValue(atts.getValue("cy"));

    // Check if r is defined. Handle circle.
    if (atts.getValue("r") != null) {
      float r = parseValue(atts.getValue("r"));
      // Example: cx=10, cy=20, r=3 gives a frame at (7,17) of size 6 by 6.
      oval = new Ellipse2D.Double(cx-r, cy-r, 2*r, 2*r);
    }
    // Check if rx and ry are defined. Handle ellipse.
    else if (atts.getValue("rx") != null && atts.getValue("ry") != null) {
      float rx = parseValue(atts.getValue("rx"));
      float ry = parseValue(atts.getValue("ry"));
      oval = new Ellipse2D.Double(cx-rx, cy-ry, 2*rx, 2*ry);
    }

    return oval;
  }

  /**
   * Missing endpoint coordinates default to 0, so an element without attributes yields a
   * zero-length line at the origin.
   */
  public static Line2D processLine(Attributes atts) {

    float x1 = parseValue(atts.getValue("x1"));
    float y1 = parseValue(atts.getValue("y1"));
    float x2 = parseValue(atts.getValue("x2"));
    float y2 = parseValue(atts.getValue("y2"));

    Line2D line = new Line2D.Double(x1, y1, x2, y2);

    return line;
  }

  /**
   * Builds an open path through the listed points: the first point is a moveTo, each later one a
   * lineTo, and no closePath is added. Without a points attribute an empty path is returned.
   */
  public static GeneralPath processPolyline(Attributes atts) {

    GeneralPath path = new GeneralPath();

    if (atts.getValue("points") != null) {

      // Parse points in the attribute format "x1,y1 x2,y2 x3,y3".
      String points[] = atts.getValue("points").trim().split("\\s+");

      // Treat first point separately.
      String coords[] = points[0].split(",");
      // Trimming before the split keeps it from producing a leading empty entry, so points[0]
      // holds the first pair. Each entry must be x,y joined by a comma with no space; "x y" or "x,
      // y" leaves coords with one element, and coords[1] throws ArrayIndexOutOfBoundsException.
      float x = parseValue(coords[0]);
      float y = parseValue(coords[1]);
      path.moveTo(x, y);

      for (int i=1; i<points.length; i++) {
        // Skip empty entries.
        if (points[i].length() > 0) {
          coords = points[i].split(",");
          x = parseValue(coords[0]);
          y = parseValue(coords[1]);
          path.lineTo(x, y);
        }
      }

    }

    return path;
  }

  /**
   * Unlike processPolyline, builds a java.awt.Polygon, a closed shape with int vertices. The cast
   * truncates each coordinate toward zero: 2.7 becomes 2 and -2.7 becomes -2. Without a points
   * attribute an empty polygon is returned.
   */
  public static Polygon processPolygon(Attributes atts) {

    Polygon polygon = new Polygon();

    if (atts.getValue("points") != null) {

      // Parse points in the attribute format "x1,y1 x2,y2 x3,y3".
      String points[] = atts.getValue("points").split("\\s+");

      for (int i=0; i<points.length; i++ ) {

        // The split may generate an empty string at the beginning.
        if (points[i].length() > 0) {
          // Uses the same pair format as processPolyline: a comma between x and y, and whitespace
          // between pairs.
          String coords[] = points[i].split(",");
          int x = (int) parseValue(coords[0]);
          int y = (int) parseValue(coords[1]);
          polygon.addPoint(x, y);
        }
      }
    }
    return polygon;
  }


  /**
   * Parses an SVG path "d" string into a GeneralPath. The command letters are collected in order,
   * and splitting on letters yields their argument strings, so command i reads coords[i+1].
   * Lowercase commands add the current point to their coordinates. A missing d attribute throws
   * NullPointerException.
   */
  public static GeneralPath processPath(Attributes atts) {

    GeneralPath path = new GeneralPath();

    // Parse d.
    String pathData = atts.getValue("d");
    String commands = pathData.replaceAll("[^a-zA-Z]","");
    // Example: "M10,20L30,40Z" gives commands "MLZ" and coords ["", "10,20", "30,40"].
    // String.split drops trailing empty strings, so the final Z has no entry.
    String coords[] = pathData.split("[a-zA-Z]");

    float currX = 0;
    float currY = 0;
    float startX = 0;
    float startY = 0;

    Point2D prevCubicControlPoint = null;
    Point2D prevQuadControlPoint = null;

    for (int i=0; i<commands.length(); i++) {

      char command = commands.charAt(i);

      boolean isRelative = false;

      // Check if command is relative.
      if (Character.isLowerCase(command)) {
        isRelative = true;
      }

      // Stays null when a command has no argument string. Only Z, and letters with no branch
      // below, can run with null, since every other branch reads points.length.
      String points[] = null;

      // The split will generate an empty string first. Ignore this.
      if (i+1 < coords.length) {
        // Split the values on commas and whitespace.
        points = coords[i+1].trim().split("[,\\s]+");

        // Handle points depending on the command.
      }

      if (command == 'M' || command == 'm') {

        // Arguments are consumed in pairs. Each pair is issued as a moveTo and becomes the subpath
        // start that Z returns to. An odd count makes points[j+1] throw
        // ArrayIndexOutOfBoundsException.
        for (int j=0; j<points.length; j+=2) {
          float x = parseValue(points[j]);
          float y = parseValue(points[j+1]);

          if (isRelative) {
            x += currX;
            y += currY;
          }
          currX = x;
          currY = y;
          startX = x;
          startY = y;
          path.moveTo(x, y);
        }
      }
      else if (command == 'L' || command == 'l') {

        // Relative offsets accumulate pair by pair, so "l5,0 5,0" starting from (0,0) ends at
        // (10,0).
        for (int j=0; j<points.length; j+=2) {
          float x = parseValue(points[j]);
          float y = parseValue(points[j+1]);

          if (isRelative) {
            x += currX;
            y += currY;
          }
          currX = x;
          currY = y;
          path.lineTo(x, y);
        }
      }
      else if (command == 'H' || command == 'h') {

        // Takes one x per segment and keeps currY; the V branch below is the mirror case for y.
        for (int j=0; j<points.length; j+=1) {
          float x = parseValue(points[j]);
          float y = currY;

          if (isRelative) {
            x += currX;
          }
          currX = x;
          path.lineTo(x, y);
        }
      }
      else if (command == 'V' || command == 'v') {

        for (int j=0; j<points.length; j+=1) {
          float x = currX;
          float y = parseValue(points[j]);

          if (isRelative) {
            y += currY;
          }
          currY = y;
          path.lineTo(x, y);
        }
      }
      else if (command == 'C' || command == 'c') {

        // Six values per segment: two control points, then the end point. In the relative form
        // every value is offset from the current point at the start of the segment.
        for (int j=0; j<points.length; j+=6) {
          float x1 = parseValue(points[j]);
          float y1 = parseValue(points[j+1]);
          float x2 = parseValue(points[j+2]);
          float y2 = parseValue(points[j+3]);
          float x = parseValue(points[j+4]);
          float y = parseValue(points[j+5]);

          if (isRelative) {
            x1 += currX;
            y1 += currY;
            x2 += currX;
            y2 += currY;
            x += currX;
            y += currY;
          }
          currX = x;
          currY = y;
          // Keeps the second control point in absolute coordinates so that a following S can
          // reflect it.
          prevCubicControlPoint = new Point2D.Double(x2, y2);
          path.curveTo(x1, y1, x2, y2, x, y);
        }
      }
      else if (command == 'S' || command == 's') {

        for (int j=0; j<points.length; j+=4) {
          float x2 = parseValue(points[j]);
          float y2 = parseValue(points[j+1]);
          float x = parseValue(points[j+2]);
          float y = parseValue(points[j+3]);

          // S gets its first control point by reflecting the previous second control point through
          // the current point: current (10,10) and previous (8,6) give (12,14). When there is no
          // previous point, the current point itself is used. The reflected point is already
          // absolute, so it is not offset for s.
          float x1 = currX;
          float y1 = currY;

          if (prevCubicControlPoint != null) {
            x1 = (float) (currX + (currX - prevCubicControlPoint.getX()));
            y1 = (float) (currY + (currY - prevCubicControlPoint.getY()));
          }

          if (isRelative) {
            x2 += currX;
            y2 += currY;
            x += currX;
            y += currY;
          }

          currX = x;
          currY = y;
          prevCubicControlPoint = new Point2D.Double(x2, y2);
          path.curveTo(x1, y1, x2, y2, x, y);
        }
      }
      else if (command == 'Q' || command == 'q') {

        // Four values per segment: a control point, then the end point. The control point is saved
        // for a following T.
        for (int j=0; j<points.length; j+=4) {

          float x1 = parseValue(points[j]);
          float y1 = parseValue(points[j+1]);
          float x = parseValue(points[j+2]);
          float y = parseValue(points[j+3]);

          if (isRelative) {
            x1 += currX;
            y1 += currY;
            x += currX;
            y += currY;
          }
          currX = x;
          currY = y;
          prevQuadControlPoint = new Point2D.Double(x1, y1);
          path.quadTo(x1, y1, x, y);
        }
      }
      else if (command == 'T' || command == 't') {

        for (int j=0; j<points.length; j+=2) {
          float x = parseValue(points[j]);
          float y = parseValue(points[j+1]);

          // T derives its control point as S does, by reflecting the previous quadratic control
          // point through the current point, or using the current point when there is none.
          // Storing the derived point lets a chain of T segments keep reflecting.
          float x1 = currX;
          float y1 = currY;

          if (prevQuadControlPoint != null) {
            x1 = (float) (currX + (currX - prevQuadControlPoint.getX()));
            y1 = (float) (currY + (currY - prevQuadControlPoint.getY()));
          }

          if (isRelative) {
            x += currX;
            y += currY;
          }
          currX = x;
          currY = y;
          prevQuadControlPoint = new Point2D.Double(x1, y1);
          path.quadTo(x1, y1, x, y);
        }
      }
      else if (command == 'A' || command == 'a') {

        // Seven values per arc: rx, ry, rotation in degrees (converted to radians here), large-arc
        // flag, sweep flag, and the end point. The arc is turned into centre form and drawn as an
        // Arc2D.
        for (int j=0; j<points.length; j+=7) {

          float rx = parseValue(points[j]);
          float ry = parseValue(points[j+1]);
          double x_axis_rot = Math.toRadians(parseValue(points[j+2]));
          float large_arc_flag = parseValue(points[j+3]);
          float sweep_flag = parseValue(points[j+4]);
          float x = parseValue(points[j+5]);
          float y = parseValue(points[j+6]);

          // Radii are lengths and never relative; only the end point is.
          if (isRelative) {
            x += currX;
            y += currY;
          }

          // No need to draw an arc if the endpoints are identical.
          if (x != currX || y != currY) {

            // Check if the arc is degenerate (endpoints identical or
            // the radius is zero). If degenerate, treat as a simple
            // line and connect the end points.
            if ((rx == 0.0f) || (ry == 0.0f)) {
              currX = x;
              currY = y;
              path.lineTo(x, y);
            }
            else {

              // Ensure the radii are positive.
              if (rx < 0.0f) {
                rx = rx * -1.0f;
              }
              if (ry < 0.0f) {
                ry = ry * -1.0f;
              }

              // Normalize the x-axis-rotation.
              if (x_axis_rot > 360.0) {
                x_axis_rot = x_axis_rot % 360;
              }

              // Check correct format for large arc and sweep flags.
              if (large_arc_flag != 0.0f) {
                // Any nonzero flag counts as 1, so the comparisons below only ever see 0 or 1.
                large_arc_flag = 1.0f;
              }
              if (sweep_flag != 0.0f) {
                sweep_flag = 1.0f;
              }

              // Variables based on W3C implementation notes.
              double tempA;
              double tempB;
              double tempC;
              double x1Prime;
              double y1Prime;
              double cxPrime;
              double cyPrime;
              double cx;
              double cy;
              double angleStart; // Theta1
              double angleExtent; // Delta Theta
              double ux;
              double uy;
              double vx;
              double vy;
              double lengthU;
              double lengthV;

              // Step 1.
              tempA = (currX - x)/2.0f;
              tempB = (currY - y)/2.0f;
              // (x1Prime, y1Prime) is half the vector from the end point to the start point,
              // rotated by minus the x-axis rotation so the ellipse axes line up with x and y.
              // Example with no rotation: from (0,0) to (10,0) gives (-5,0).
              x1Prime = Math.cos(x_axis_rot) * tempA + Math.sin(x_axis_rot) * tempB;
              y1Prime = (-1.0) * Math.sin(x_axis_rot) * tempA + Math.cos(x_axis_rot) * tempB;

              // Step 2.

              tempA = (rx*y1Prime)/ry;
              tempB = (-1.0)*(ry*x1Prime)/rx;

              // tempC scales that direction to reach the centre. Math.max clamps a negative
              // radicand to 0, which happens when the radii are too small to span both points; the
              // centre then falls on the chord midpoint instead of Math.sqrt returning NaN.
              // Example: rx=ry=5 with (-5,0) gives 0, a half circle centred at (5,0).
              tempC = Math.sqrt(Math.max( (Math.pow(rx,2.0) * Math.pow(ry,2.0)
                    - Math.pow(rx,2.0)*Math.pow(y1Prime,2.0)
                    - Math.pow(ry,2.0)*Math.pow(x1Prime,2.0))
                    / (Math.pow(rx,2.0)*Math.pow(y1Prime,2.0)
                    + Math.pow(ry,2.0)*Math.pow(x1Prime,2.0)), 0));

              // When the flags differ the centre lies on one side of the chord, and when they
              // match on the other, which picks among the candidate arcs.
              if (large_arc_flag != sweep_flag) {
                cxPrime = tempC * tempA;
                cyPrime = tempC * tempB;
              }
              else {
                cxPrime = (-1.0) * tempC * tempA;
                cyPrime = (-1.0) * tempC * tempB;
              }

              // Step 3.
              tempA = (currX+x)/2.0f;
              tempB = (currY+y)/2.0f;
              // Rotates the centre back and moves it from the chord midpoint into user space.
              cx = Math.cos(x_axis_rot) * cxPrime - Math.sin(x_axis_rot) * cyPrime + tempA;
              cy = Math.sin(x_axis_rot) * cxPrime + Math.cos(x_axis_rot) * cyPrime + tempB;

              // Step 4 (have to calculate Theta manually).
              // Theta (or angleStart).
              ux = 1.0;
              uy = 0.0;
              vx = (x1Prime - cxPrime)/rx;
              vy = (y1Prime - cyPrime)/ry;

              lengthU = Math.sqrt(Math.pow(ux,2.0)+ Math.pow(uy,2.0));
              lengthV = Math.sqrt(Math.pow(vx,2.0)+ Math.pow(vy,2.0));

              angleStart = Math.toDegrees(Math.acos((ux*vx + uy*vy)/(lengthU*lengthV)));
              if (ux*vy - uy*vx > 0.0) {
                angleStart = (-1.0)*angleStart;
              }

              // Delta Theta (or angleExtent).
              ux = (x1Prime - cxPrime)/rx;
              uy = (y1Prime - cyPrime)/ry;
              vx = ((-1.0)*x1Prime - cxPrime)/rx;
              vy = ((-1.0)*y1Prime - cyPrime)/ry;

              lengthU = Math.sqrt(Math.pow(ux,2.0)+ Math.pow(uy,2.0));
              lengthV = Math.sqrt(Math.pow(vx,2.0)+ Math.pow(vy,2.0));

              angleExtent = Math.toDegrees(Math.acos((ux*vx + uy*vy)/(lengthU*lengthV))) % 360.0;
              if (ux*vy - uy*vx < 0.0) {
                angleExtent = (-1.0)*angleExtent;
              }

              // The sweep flag fixes the direction. Afterwards the extent is at most 0 when the
              // flag is 1 and at least 0 when it is 0; a negative Arc2D extent runs clockwise on
              // screen. In the example, sweep 1 turns 180 into -180, from the left end over the
              // top to (10,0).
              if ((sweep_flag == 0.0f && angleExtent < 0.0) || (sweep_flag == 1.0f && angleExtent > 0.0)) {
                angleExtent = (-1.0)*angleExtent;
              }

              // Draw arc.
              Rectangle2D bounds = new Rectangle2D.Double(cx-rx, cy-ry, 2*rx, 2*ry);
              // Arc2D takes the frame of the full ellipse plus a start and an extent in degrees.
              // OPEN adds no chord or radius lines.
              Arc2D arc = new Arc2D.Double(bounds, angleStart, angleExtent, Arc2D.OPEN);

              // Make sure arc is in quadrant 1.
              if (arc.getX() >= 0.0 && arc.getY() >= 0.0) {
                // An arc is added only when its frame's top-left corner has no negative
                // coordinate; otherwise no segment is added, yet the current point still moves to
                // the end point. Connect=true joins the current point to the start of the arc with
                // a line instead of starting a new subpath.
                path.append(arc, true);
              }

              currX = x;
              currY = y;
            }
          }
        }
      }
      else if (command == 'Z' || command == 'z') {
        // Closes the subpath and makes its start the current point, so a following relative
        // command is measured from there.
        path.closePath();
        currX = startX;
        currY = startY;
      }

      // Only use previous control points for specific commands.
      if ((command != 'C' && command != 'c') && (command != 'S' && command != 's')) {
        // Clearing runs after each command, so S and T see a control point only when the command
        // just before them is from the same family. After an L, for example, S uses the current
        // point.
        prevCubicControlPoint = null;
      }
      if ((command != 'Q' && command != 'q') && (command != 'T' && command != 't')) {
        prevQuadControlPoint = null;
      }

    }

    return path;

  }

  // Creates an image pattern.
  public static Image getPatternTexture(Color patternColor, Color backgroundColor, int pattern) {

    // getRGB returns packed ARGB, which matches the default color model that MemoryImageSource
    // uses, so alpha in either color carries into the image. A null color throws
    // NullPointerException.
    int rgb = patternColor.getRGB();
    int background = backgroundColor.getRGB();

    int pixels[];
    int width = 8;
    int height = 8;
    Image image = null;

    // Codes at or above FP_LG_DIAG_UP_LT get a 16x16 tile. All other codes, including negative or
    // unknown ones, get 8x8.
    if (pattern >= FP_LG_DIAG_UP_LT) {
      width = 16;
      height = 16;
    }

    // Pixels are stored row by row: pixel (w, h) sits at w + h*width, matching the scan width
    // passed to MemoryImageSource.
    pixels = new int[width * height];

    int halfWidth = width/2;
    int halfHeight = height/2;

    switch (pattern) {
    // One-pixel main diagonal from the top-left. Only the small code lands here, because its large
    // counterpart has its own case.
    case FP_SM_DIAG_UP_LT:
      for (int h=0; h<height; h++) {
        for (int w=0; w<width; w++) {
          int index = w + (h * width);
          if (w == h) {
            pixels[index] = rgb;
          }
          else {
            pixels[index] = background;
          }
        }
      }
      break;
    // Fills the top-left and bottom-right quadrants, so tiling gives a checkerboard of half-tile
    // squares.
    case FP_SM_CHECK:
    case FP_LG_CHECK:
      for (int h=0; h<height; h++) {
        for (int w=0; w<width; w++) {
          int index = w + (h * width);
          if ((w < halfWidth && h < halfHeight) || (w >= halfWidth && h >= halfHeight)) {
            pixels[index] = rgb;
          }
          else {
            pixels[index] = background;
          }
        }
      }
      break;
    // One-pixel anti-diagonal w = height-1-h, running from (7,0) to (0,7) in the 8x8 tile.
    case FP_SM_DIAG_UP_RT:
      for (int h=0; h<height; h++) {
        for (int w=0; w<width; w++) {
          int index = w + (h * width);
          if (w == (height-1)-h) {
            pixels[index] = rgb;
          }
          else {
            pixels[index] = background;
          }
        }
      }
      break;
    // Fills the lower-right triangle on and below the anti-diagonal: row 0 lights only its last
    // column, and the last row lights every column.
    case FP_SM_TRIANGLE_CHECK:
    case FP_LG_TRIANGLE_CHECK:
      for (int h=0; h<height; h++) {
        for (int w=0; w<width; w++) {
          int index = w + (h * width);
          if (w >= (height-1)-h) {
            pixels[index] = rgb;
          }
          else {
            pixels[index] = background;
          }
        }
      }
      break;
    // Both one-pixel diagonals, forming an X.
    case FP_SM_CROSSHATCH:
      for (int h=0; h<height; h++) {
        for (int w=0; w<width; w++) {
          int index = w + (h * width);
          if (w == h || w == (height-1)-h) {
            pixels[index] = rgb;
          }
          else {
            pixels[index] = background;
          }
        }
      }
      break;
    // Four half-plane tests bound a diamond. For 8x8 (halfHeight 4), row 0 lights only column 3,
    // row 3 columns 0 to 6, row 4 columns 1 to 7, and row 7 only column 4.
    case FP_SM_DIAMOND_CHECK:
    case FP_LG_DIAMOND_CHECK:
      for (int h=0; h<height; h++) {
        for (int w=0; w<width; w++) {
          int index = w + (h * width);
          if (w >= (halfHeight-1)-h && w <= (height+halfHeight-1)-h
              && w >= (-(halfHeight-1)+h) && w <= ((halfHeight-1)+h)) {
            pixels[index] = rgb;
          }
          else {
            pixels[index] = background;
          }
        }
      }
      break;
    // Two bands three pixels wide, along w = h-8 and w = h+8. Because they are 16 apart, they line
    // up across tiles. Row 0 lights columns 7 to 9, row 15 columns 6 to 8.
    case FP_LG_DIAG_UP_LT:
      for (int h=0; h<height; h++) {
        for (int w=0; w<width; w++) {
          int index = w + (h * width);
          if ((w >= h - halfHeight - 1 && w <= h - halfHeight + 1 ) ||
              (w >= h + halfHeight - 1 && w <= h + halfHeight + 1)) {
            pixels[index] = rgb;
          }
          else {
            pixels[index] = background;
          }
        }
      }
      break;
    // Mirror of the previous case, with bands along w = 24-h and w = 8-h: row 0 lights columns 7
    // to 9, row 15 columns 8 to 10.
    case FP_LG_DIAG_UP_RT:
      for (int h=0; h<height; h++) {
        for (int w=0; w<width; w++) {
          int index = w + (h * width);
          if ((w >= (-h + height + halfHeight - 1 ) && w <= ((-h) + height + halfHeight + 1) ) ||
              (w >= ((-h) + halfHeight - 1) && w <= ((-h) + halfHeight +1))) {
            pixels[index] = rgb;
          }
          else {
            pixels[index] = background;
          }
        }
      }
      break;
    // Reached by FP_LG_CROSSHATCH and by every code with no case, including -1 from
    // convertPatternNameToInt. Draws both diagonals three pixels wide; codes below 6 that reach
    // here still use the 8x8 tile.
    default:
      for (int h=0; h<height; h++) {
        for (int w=0; w<width; w++) {
          int index = w + (h * width);
          if ((w >= h-1 && w <= h+1) ||
              (w >= (height-1)-h-1 && w <= (height-1)-h+1)) {
            pixels[index] = rgb;
          }
          else {
            pixels[index] = background;
          }
        }
      }
    }

    // Builds the image from the pixel array with offset 0 and a scan width of one row.
    image = Toolkit.getDefaultToolkit().createImage(
        new MemoryImageSource(width, height, pixels, 0, width));

    return image;

  }

  // Convert fill pattern to string.
  @Concealed
  public static String convertFillPatternToString(int pattern)
  {

    // Returns the constant's own name for codes 0 to 11 and null for any other code.
    switch(pattern) {
    case FP_SM_DIAG_UP_LT:
      return "FP_SM_DIAG_UP_LT";
    case FP_SM_CHECK:
      return "FP_SM_CHECK";
    case FP_SM_DIAG_UP_RT:
      return "FP_SM_DIAG_UP_RT";
    case FP_SM_TRIANGLE_CHECK:
      return "FP_SM_TRIANGLE_CHECK";
    case FP_SM_CROSSHATCH:
      return "FP_SM_CROSSHATCH";
    case FP_SM_DIAMOND_CHECK:
      return "FP_SM_DIAMOND_CHECK";
    case FP_LG_DIAG_UP_LT:
      return "FP_LG_DIAG_UP_LT";
    case FP_LG_CHECK:
      return "FP_LG_CHECK";
    case FP_LG_DIAG_UP_RT:
      return "FP_LG_DIAG_UP_RT";
    case FP_LG_TRIANGLE_CHECK:
      return "FP_LG_TRIANGLE_CHECK";
    case FP_LG_CROSSHATCH:
      return "FP_LG_CROSSHATCH";
    case FP_LG_DIAMOND_CHECK:
      return "FP_LG_DIAMOND_CHECK";
    }

    return null;

  }

  // Convert fill pattern to string used in XML.
  @Concealed
  public static String convertFillPatternToXMLAttr(int pattern)
  {

    // Codes begin with s for small patterns and l for large ones. Returns null for codes outside 0
    // to 11.
    switch(pattern) {

    case FP_SM_DIAG_UP_LT:
      return "sDUL";
    case FP_SM_CHECK:
      return "sCh";
    case FP_SM_DIAG_UP_RT:
      return "sDUR";
    case FP_SM_TRIANGLE_CHECK:
      return "sTCh";
    case FP_SM_CROSSHATCH:
      return "sC";
    case FP_SM_DIAMOND_CHECK:
      return "sDCh";
    case FP_LG_DIAG_UP_LT:
      return "lDUL";
    case FP_LG_CHECK:
      return "lCh";
    case FP_LG_DIAG_UP_RT:
      return "lDUR";
    case FP_LG_TRIANGLE_CHECK:
      return "lTCh";
    case FP_LG_CROSSHATCH:
      return "lC";
    case FP_LG_DIAMOND_CHECK:
      return "lDCh";
    }

    return null;

  }

  /**
   * Maps a PATTERN_ name to its FP_ code by exact, case-sensitive comparison. An unknown name
   * gives -1, and a null name throws NullPointerException. The XML attribute codes and the FP_
   * constant names are not accepted here.
   */
  @Concealed
  public static int convertPatternNameToInt(String pattern)
  {
    if (pattern.equals(PATTERN_SMALL_DIAGONAL_LEFT)) {
      return FP_SM_DIAG_UP_LT;
    }
    else if (pattern.equals(PATTERN_SMALL_CHECKER)) {
      return FP_SM_CHECK;
    }
    else if (pattern.equals(PATTERN_SMALL_DIAGONAL_RIGHT)) {
      return FP_SM_DIAG_UP_RT;
    }
    else if (pattern.equals(PATTERN_SMALL_TRIANGLE)) {
      return FP_SM_TRIANGLE_CHECK;
    }
    else if (pattern.equals(PATTERN_SMALL_CROSSHATCH)) {
      return FP_SM_CROSSHATCH;
    }
    else if (pattern.equals(PATTERN_SMALL_DIAMOND)) {
      return FP_SM_DIAMOND_CHECK;
    }
    else if (pattern.equals(PATTERN_LARGE_DIAGONAL_LEFT)) {
      return FP_LG_DIAG_UP_LT;
    }
    else if (pattern.equals(PATTERN_LARGE_CHECKER)) {
      return FP_LG_CHECK;
    }
    else if (pattern.equals(PATTERN_LARGE_DIAGONAL_RIGHT)) {
      return FP_LG_DIAG_UP_RT;
    }
    else if (pattern.equals(PATTERN_LARGE_TRIANGLE)) {
      return FP_LG_TRIANGLE_CHECK;
    }
    else if (pattern.equals(PATTERN_LARGE_CROSSHATCH)) {
      return FP_LG_CROSSHATCH;
    }
    else if (pattern.equals(PATTERN_LARGE_DIAMOND)) {
      return FP_LG_DIAMOND_CHECK;
    }

    return -1;
  }

}
