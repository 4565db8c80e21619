/*
 * Draws a gauge's DrawableObjects directly onto a Graphics2D, with antialiasing on for shapes and
 * text. Every fill-and-border method goes through _drawAndFill, which fills first and outlines
 * second; these methods do not read the sfxMap argument. Text and images are drawn directly. The
 * transform methods pass straight to the Graphics2D, so a caller that applies a transform restores
 * it through getTransform and setTransform. All state lives in the wrapped Graphics2D: the colour
 * set by drawLine or drawRect and the font set by drawString stay set afterwards.
 */
package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.ImageObserver;
import java.util.Map;

import oracle.dss.presutil.GradientObj;

/**
 * Draws a gauge's DrawableObjects on a Graphics2D (the panel, a PNG image).
 */
public class Graphics2DRenderer implements GaugeRenderer
{
  public Graphics2DRenderer(Graphics2D g)
  {
    _g = g;
    // Both hints stay set on the caller's Graphics2D for every later draw through it, not only
    // this renderer's.
    _g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    _g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
  }

  public void drawAndFillShape(Shape shape, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap)
  {
    _drawAndFill(shape, shape, borderColor, fillColor, gradient);
  }

  public void drawAndFillArc(Arc2D arc, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap)
  {
    _drawAndFill(arc, arc, borderColor, fillColor, gradient);
  }

  public void drawAndFillArea(Area area, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap)
  {
    _drawAndFill(area, area, borderColor, fillColor, gradient);
  }

  /**
   * Like drawAndFillArea, but the gradient spans the outer rectangle (the whole part the area is
   * a piece of) when one is given.
   */
  public void drawAndFillArea(Area area, Rectangle outer, Color borderColor, Color fillColor, GradientObj gradient,
                              Map sfxMap)
  {
    // A null outer falls back to the area itself, which makes this behave like the plain
    // drawAndFillArea.
    _drawAndFill(area, outer != null ? outer : area, borderColor, fillColor, gradient);
  }

  public void drawAndFillPolygon(Polygon polygon, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap)
  {
    _drawAndFill(polygon, polygon, borderColor, fillColor, gradient);
  }

  public void drawAndFillRect(Rectangle rect, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap)
  {
    _drawAndFill(rect, rect, borderColor, fillColor, gradient);
  }

  public void drawAndFillRoundedRect(RoundRectangle2D roundRect, Color borderColor, Color fillColor,
                                     GradientObj gradient, Map sfxMap)
  {
    _drawAndFill(roundRect, roundRect, borderColor, fillColor, gradient);
  }

  public void drawLine(int x1, int y1, int x2, int y2, Color c)
  {
    // A null colour draws nothing, rather than reusing whatever colour was set last.
    if (c == null)
      return;
    _g.setColor(c);
    _g.drawLine(x1, y1, x2, y2);
  }

  public void drawRect(Rectangle rect, Color c)
  {
    if (c == null)
      return;
    _g.setColor(c);
    _g.draw(rect);
  }

  public void drawString(DrawableObject.Label label, int x, int y, Font f, Color c, double angle)
  {
    // A truncated text takes priority, so a label shortened to fit is drawn shortened; a missing
    // text, font or colour draws nothing.
    String text = label.getTruncatedText() != null ? label.getTruncatedText() : label.getText();
    if (text == null || f == null || c == null)
      return;
    // Saving the transform keeps the rotation from carrying over to the next object drawn.
    AffineTransform save = _g.getTransform();
    // The angle is in degrees and is negated, so a positive angle turns the text counterclockwise
    // on screen about its anchor (x, y).
    if (angle != 0.0)
      _g.rotate(Math.toRadians(-angle), x, y);
    _g.setFont(f);
    _g.setColor(c);
    FontMetrics fm = _g.getFontMetrics(f);
    // Subtracting the descent raises the baseline so the descenders end at y; with descent 4 and y
    // 100, the baseline is 96.
    _g.drawString(text, x, y - fm.getDescent());
    _g.setTransform(save);
  }

  public void drawImage(String imgURL, Image image, int x, int y, int width, int height, ImageObserver imgObs)
  {
    if (image != null)
      _g.drawImage(image, x, y, width, height, imgObs);
  }

  public void applyTransform(AffineTransform transform)
  {
    _g.transform(transform);
  }

  public AffineTransform getTransform()
  {
    return _g.getTransform();
  }

  public void setTransform(AffineTransform transform)
  {
    _g.setTransform(transform);
  }

  /** Fills the shape (with the gradient laid over paintBounds, else the colour), then outlines it. */
  private void _drawAndFill(Shape shape, Shape paintBounds, Color borderColor, Color fillColor, GradientObj gradient)
  {
    // The paint is saved because a gradient replaces it; restoring it at the end keeps the
    // gradient off later fills.
    Paint save = _g.getPaint();
    if (gradient != null)
    {
      // A gradient wins over fillColor, and it is spread over paintBounds rather than the shape,
      // so pieces of one part share a continuous gradient.
      _g.setPaint(gradient.getPaint(paintBounds));
      _g.fill(shape);
    }
    else if (fillColor != null)
    {
      _g.setColor(fillColor);
      _g.fill(shape);
    }
    // The outline comes after the fill so that the fill never covers the border; with no gradient
    // and both colours null, nothing is drawn.
    if (borderColor != null)
    {
      _g.setColor(borderColor);
      _g.draw(shape);
    }
    _g.setPaint(save);
  }

  private Graphics2D _g;
}
