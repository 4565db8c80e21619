package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.ImageObserver;
import java.util.Map;

import oracle.dss.presutil.GradientObj;

/**
 * What a gauge's DrawableObjects draw on: the screen or an image (Graphics2DRenderer), SVG
 * (GaugeSVGWriter) or the export XML (GaugeExportXMLWriter). A null border or fill colour
 * leaves the border or the fill out; a gradient replaces the fill colour.
 */
public interface GaugeRenderer
{
  /**
   * Graphics2DRenderer ignores sfxMap.
   */
  public void drawAndFillShape(Shape shape, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap);

  public void drawAndFillArc(Arc2D arc, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap);

  public void drawAndFillArea(Area area, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap);

  public void drawAndFillPolygon(Polygon polygon, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap);

  public void drawAndFillRect(Rectangle rect, Color borderColor, Color fillColor, GradientObj gradient, Map sfxMap);

  public void drawAndFillRoundedRect(RoundRectangle2D roundRect, Color borderColor, Color fillColor,
                                     GradientObj gradient, Map sfxMap);

  /**
   * Graphics2DRenderer draws nothing when the colour is null, here and in drawRect.
   */
  public void drawLine(int x1, int y1, int x2, int y2, Color c);

  public void drawRect(Rectangle rect, Color c);

  /** Draws the label's text (its truncated text when it has one) with its baseline area ending at y. */
  public void drawString(DrawableObject.Label label, int x, int y, Font f, Color c, double angle);

  /**
   * Graphics2DRenderer does not use imgURL and draws nothing for a null image.
   */
  public void drawImage(String imgURL, Image image, int x, int y, int width, int height, ImageObserver imgObs);

  /**
   * Composes with the current transform, whereas setTransform replaces it, so callers save
   * getTransform first and restore it with setTransform afterwards.
   */
  public void applyTransform(AffineTransform transform);

  public AffineTransform getTransform();

  public void setTransform(AffineTransform transform);
}
