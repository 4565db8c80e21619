/*
 * Holds one element of a rendered gauge (a shape, a text label, a tick label, an image or a
 * transform change) as a record that can replay itself onto a GaugeRenderer. Each element carries
 * a component type, an optional index and map, and selection and visibility flags. render
 * dispatches on the concrete subclass: it applies the element's own transform, calls the matching
 * renderer primitive, then puts back the renderer's earlier transform when it changed it. Shape
 * fills come either from a flat colour or from a GradientObj built out of the SFX map, and drop
 * shadows are drawn first as extra offset Shape objects. Each subclass's contains gives a hit
 * test, and static factories build labels and tick labels with their truncated text or trimmed
 * bounds already set.
 */
package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.ImageObserver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.dss.dataView.ImageViewExportXMLWriter;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.presutil.GradientObj;
import oracle.dss.presutil.PresUtils;
import oracle.javatools.annotations.Concealed;

/**
 * Base of the drawable elements; the nested subclasses supply the geometry that render and
 * contains read.
 */
@Concealed
public abstract class DrawableObject
{
  /**
   * Delegates to the map constructor, then replaces its default index of -1 with the given one.
   */
  public DrawableObject(int compType, int index, Map map, AffineTransform transform)
  {
    this(compType, map, transform);
    m_index = index;
  }

  /**
   * Same as the index-and-map form but without a map, so m_map stays null.
   */
  public DrawableObject(int compType, int index, AffineTransform transform)
  {
    this(compType, transform);
    m_index = index;
  }

  /**
   * An index of -1 means the element has no component index; every new element starts unselected
   * and visible.
   */
  public DrawableObject(int compType, AffineTransform transform)
  {
    m_compType = compType;
    m_transform = transform;
    m_selected = false;
    m_visible = true;
    m_index = -1;
  }

  /**
   * Like the constructor above but also keeps the map, which render later hands to the SVG and XML
   * writers.
   */
  public DrawableObject(int compType, Map map, AffineTransform transform)
  {
    m_compType = compType;
    m_transform = transform;
    m_selected = false;
    m_map = map;
    m_visible = true;
    m_index = -1;
  }

  public int getComponentType()
  {
    return m_compType;
  }

  public int getComponentIndex()
  {
    return m_index;
  }

  public AffineTransform getAffineTransform()
  {
    return m_transform;
  }

  public boolean isSelected()
  {
    return m_selected;
  }

  public void setSelected(boolean selected)
  {
    m_selected = selected;
  }

  protected boolean isVisible()
  {
    return m_visible;
  }

  protected void setVisible(boolean visible)
  {
    m_visible = visible;
  }

  /**
   * Draws this element through renderer and returns false only when a Shape has no java.awt.Shape
   * or an Image has no URL; otherwise it returns true, including when a hidden element is skipped.
   * The export XML writer is initialised with type, index, map and visibility and still receives
   * hidden elements, because the visibility check sits in the else branch; an SVG writer is handed
   * the component type and map before drawing.
   */
  public boolean render(GaugeRenderer renderer)
  {
    if (renderer instanceof GaugeExportXMLWriter)
    {
      ((GaugeExportXMLWriter) renderer).init(m_compType, m_index, m_map, m_visible);
    }
    else if (!m_visible)
    {
      return true;
    }
    else if (renderer instanceof GaugeSVGWriter)
    {
      ((GaugeSVGWriter) renderer).setCompType(m_compType);
      ((GaugeSVGWriter) renderer).setMap(m_map);
    }

    // save current transform
    AffineTransform saveAT = renderer.getTransform();
    AffineTransform at = null;
    // Selected shapes and labels use this per-type selection colour from GaugeDefaultValues in
    // place of their own border colour.
    Color selColor = GaugeDefaultValues.getSelectedObjectColor(getComponentType());

    if (this instanceof Shape)
    {
      Shape shapeObj = (Shape)this;
      Rectangle outer = shapeObj.getOuterRect();
      at = shapeObj.getAffineTransform();
      if (at != null)
      {
        renderer.applyTransform(at);
      }

      java.awt.Shape shape = shapeObj.getShape();
      if (shape == null)
      {
        return false;
      }
      Color borderColor = (shapeObj.isSelected() ? selColor : shapeObj.getBorderColor());

      HashMap sfxMap = shapeObj.getSFX();
      // A non-null gradient wins over the flat fill: fillColor is passed as null so the renderer
      // paints only the gradient.
      GradientObj gradient = convertSFXMapToGradientObj(sfxMap, shape);
      Color fillColor;
      if (gradient != null)
      {
        fillColor = null;
      }
      else
      {
        fillColor = shapeObj.getFillColor();
      }

      // Shadows are skipped for the XML export writer, which receives only the main shape.
      if (sfxMap != null && sfxMap.get("shadowColor") != null && !(renderer instanceof GaugeExportXMLWriter))
      {
        Color sClr = (Color)sfxMap.get("shadowColor");
        // When no distance is given, the shadow is offset by 4 pixels.
        Double shadowOffset = (Double)sfxMap.get("shadowDistance");
        if (shadowOffset == null)
        {
          shadowOffset = Double.valueOf(4);
        }
        Integer sInner = (Integer)sfxMap.get("shadowInner");
        // Only outer shadows are drawn, meaning shadowInner is missing or 0. The alpha is divided
        // by distance times 1.5, so alpha 255 with distance 4 gives 255 / 6 = 42 per pass. Copies
        // offset by (1,1) through (4,4) are then painted, and their overlaps stack up opacity.
        if (sInner == null || sInner.intValue() == 0)
        {
          sClr = new Color(sClr.getRed(), sClr.getGreen(), sClr.getBlue(),
                             (int)(sClr.getAlpha() / (shadowOffset.doubleValue() * 1.5)));
          for ( int i = 1; i <= shadowOffset; ++i)
          {
            AffineTransform translate = AffineTransform.getTranslateInstance(i, i);
            // Each pass is a new Shape filled with the shadow colour, with no border, no SFX map
            // and no transform. It is rendered recursively through this method under the transform
            // already applied, and its null SFX map stops any further shadow.
            Shape shadow = new Shape(m_compType, m_map, translate.createTransformedShape(shape), null, sClr, null, null);
            shadow.render(renderer);
          }
        }
      }

      if (shape instanceof Rectangle2D)
      {
        // getBounds rounds the rectangle out to the smallest enclosing integer Rectangle before it
        // is drawn.
        Rectangle rect = ((Rectangle2D)shape).getBounds();
        renderer.drawAndFillRect(rect, borderColor, fillColor, gradient, sfxMap);
      }
      else if (shape instanceof RoundRectangle2D)
      {
        RoundRectangle2D roundRect = (RoundRectangle2D)shape;
        renderer.drawAndFillRoundedRect(roundRect, borderColor, fillColor, gradient, sfxMap);
      }
      else if (shape instanceof Arc2D)
      {
        renderer.drawAndFillArc((Arc2D)shape, borderColor, fillColor, gradient, sfxMap);
      }
      else if (shape instanceof Line2D)
      {
        // Lines are drawn with endpoints truncated to int and the shape's own border colour; no
        // fill, gradient or SFX map is passed.
        Line2D l2d = (Line2D)shapeObj.getShape();
        renderer.drawLine((int)l2d.getX1(), (int)l2d.getY1(), (int)l2d.getX2(), (int)l2d.getY2(),
            shapeObj.getBorderColor());
      }
      else if (shape instanceof Polygon)
      {
        renderer.drawAndFillPolygon((Polygon)shape, borderColor, fillColor, gradient, sfxMap);
      }
      else if (shape instanceof Area)
      {
        // A Graphics2DRenderer also receives the outer rectangle given at construction, which is
        // null when a constructor without one was used.
        if (renderer instanceof Graphics2DRenderer)
        {
          ((Graphics2DRenderer)renderer).drawAndFillArea((Area)shape, outer, borderColor, fillColor, gradient, sfxMap);
        }
        else
        {
          renderer.drawAndFillArea((Area)shape, borderColor, fillColor, gradient, sfxMap);
        }
      }
      else
      {
        // Any other java.awt.Shape goes to the generic shape call with the same colours, gradient
        // and SFX map.
        renderer.drawAndFillShape(shape, borderColor, fillColor, gradient, sfxMap);
      }

      // restore transform
      if (at != null)
      {
        renderer.setTransform(saveAT);
      }
    }
    else if (this instanceof Label)
    {
      // The label is drawn at the bottom-left corner of its bounds, x and y + height, in its font
      // colour and at its angle.
      Label label = (Label)this;
      Rectangle bounds = label.getBounds();
      Color clr = label.getFontColor();
      double angle = label.getAngle();
      if (angle == 0.0)
      {
		  // Unrotated labels are raised by one pixel. Bounds of (10, 20, 50, 12) become (10, 19,
		  // 50, 12), so the string is drawn at y 31, and a selection rectangle moves up with it.
		  bounds = new Rectangle(bounds.x, bounds.y - 1, bounds.width, bounds.height);
	  }
	  else if (angle == 270.0)
	  {
		  bounds = new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height);
	  }
	  at = label.getAffineTransform();
      if (at != null)
      {
        renderer.applyTransform(at);
      }
      renderer.drawString(label, bounds.x, bounds.y + bounds.height, label.getFont(), clr, angle);
      // The selection outline is drawn after the text, around the same adjusted bounds.
      if (label.isSelected())
      {
        renderer.drawRect(bounds, selColor);
      }

      // restore transform
      if (at != null)
      {
        renderer.setTransform(saveAT);
      }
    }
    else if (this instanceof Image)
    {
      // An image with no URL is not drawn and render reports false. Otherwise its stored bounds
      // are truncated to int for drawImage; the scale ratio is used only by the hit test.
      Image imgObj = (Image)this;
      String imgURL = imgObj.getURL();
      if (imgURL == null)
      {
        return false;
      }
      at = imgObj.getAffineTransform();
      if (at != null)
      {
        renderer.applyTransform(at);
      }
      Rectangle2D rect = imgObj.getBounds();
      renderer.drawImage(imgURL, imgObj.getImage(), (int)rect.getX(), (int)rect.getY(),
                             (int)rect.getWidth(), (int)rect.getHeight(), imgObj.getImageObserver());

      // restore transform
      if (at != null)
      {
        renderer.setTransform(saveAT);
      }
    }
    else if (this instanceof Transform)
    {
      // A Transform element changes the renderer's state for every element rendered after it, so
      // unlike the other branches nothing is restored. By default its matrix is concatenated onto
      // the current one, while a reset element replaces the current transform outright.
      Transform transformObj = (Transform)this;
      AffineTransform transform = transformObj.getTransform();
      if (!transformObj.isResetTransform())
      {
        renderer.applyTransform(transform);
      }
      else
      {
       renderer.setTransform(transform);
      }
    }

    return true;
  }

  /**
   * Hit test for one point. Each subclass chooses the geometry it tests, and useTruncated matters
   * only to Label.
   */
  public abstract boolean contains(double x, double y, boolean useTruncated);

  /**
   * Builds a gradient only when the SFX map's fill type is 2. For a null map, a missing type or
   * any other type it returns null, and render falls back to the flat fill colour. With type 2,
   * the direction, stop count, stop positions and stop colours keys must all be present, since
   * they are unboxed or iterated without null checks.
   */
  private static GradientObj convertSFXMapToGradientObj(Map sfxMap, java.awt.Shape shape)
  {
    if (sfxMap == null)
    {
      return null;
    }

    Integer fillTypeObj = (Integer)sfxMap.get("SFX_FILL_TYPE");
    if (fillTypeObj != null && fillTypeObj.intValue() == 2)
    {
      GradientObj gradient = new GradientObj();
      int direction = ((Integer)sfxMap.get("SFX_GRADIENT_DIRECTION")).intValue();
      gradient.setDirectionConstant(direction);
      int stopCount = ((Integer)sfxMap.get("SFX_NUM_STOPS")).intValue();
      ArrayList stops = (ArrayList)sfxMap.get("SFX_STOP_POSITIONS");
      ArrayList colors = (ArrayList)sfxMap.get("SFX_STOP_COLORS");
      // Pins are added pairwise, and the loop ends at the smallest of the stop count, the
      // positions list and the colours list. With a count of 3, four positions and two colours,
      // only two pins are inserted.
      for (int stop = 0; stop < stopCount && stop < stops.size() && stop < colors.size(); ++stop)
      {
        // Each position is narrowed through float before it is used as the pin offset.
        double offset = ((Double)stops.get(stop)).floatValue();
        Color color = (Color)colors.get(stop);
        gradient.insertPin(offset, color);
      }
      Boolean bReverse = (Boolean)sfxMap.get("SFX_GRADIENT_REVERSED");
      if (bReverse != null && bReverse.booleanValue())
      {
        gradient.reverseDirection();
      }

      // With direction 21 the SFX center is read as percentages of the shape's bounds, so (50, 25)
      // on bounds (0, 0, 200, 80) gives (100, 20). With any other direction, a given center is
      // taken as absolute coordinates.
      Point2D radialCenter = (Point2D)sfxMap.get("SFX_GRADIENT_CENTER");
      Rectangle bounds = shape.getBounds2D().getBounds();
      if (radialCenter != null && bounds != null)
      {
        int cx, cy;
        if (direction == 21)
        {
          cx = (int)(bounds.getX() + bounds.getWidth() * radialCenter.getX() / 100);
          cy = (int)(bounds.getY() + bounds.getHeight() * radialCenter.getY() / 100);
        }
        else
        {
          cx = (int)radialCenter.getX();
          cy = (int)radialCenter.getY();
        }
        gradient.setCenter(new Point(cx, cy));
      }
      else if (direction == 9 && bounds != null)
      {
        int cx = bounds.x + bounds.width / 2;
        int cy = bounds.y + bounds.height / 2;
        gradient.setCenter(new Point(cx, cy));
        gradient.setRadius(Math.max(bounds.width, bounds.height) / 2);
      }
      else if (direction == 20)
      {
        Point2D start = (Point2D)sfxMap.get("SFX_START_POINT");
        Point2D end = (Point2D)sfxMap.get("SFX_END_POINT");
        int x1 = (int)(bounds.getX() + bounds.getWidth() * start.getX() / 100);
        int y1 = (int)(bounds.getY() + bounds.getHeight() * start.getY() / 100);
        int x2 = (int)(bounds.getX() + bounds.getWidth() * end.getX() / 100);
        int y2 = (int)(bounds.getY() + bounds.getHeight() * end.getY() / 100);
        gradient.setStartPoint(new Point(x1, y1));
        gradient.setEndPoint(new Point(x2, y2));
      }
      return gradient;
    }
    return null;
  }

  /**
   * The component type and index are passed to the export XML writer's init along with the map and
   * visibility; the type also picks the selection colour.
   */
  private int m_compType;
  private int m_index;
  private Map m_map;
  private boolean m_selected;
  /**
   * Protected so the subclass hit tests can map their geometry through it; null means no
   * transform.
   */
  protected AffineTransform m_transform;
  private boolean m_visible;

  /**
   * Wraps a java.awt.Shape with border and fill colours, an optional SFX map of effect keys that
   * render reads, and an optional outer rectangle that render passes only to a Graphics2DRenderer
   * for areas.
   */
  public static class Shape extends DrawableObject
  {
    public Shape(int compType, int index, Map map, java.awt.Shape shape, Rectangle rect, Color borderColor, Color fillColor,
                 HashMap sfxMap, AffineTransform transform)
    {
      super(compType, index, map, transform);
      m_outer = rect;
      m_shape = shape;
      m_borderColor = borderColor;
      m_fillColor = fillColor;
      m_sfxMap = sfxMap;
    }
    /**
     * The shorter constructors pass -1 when no index is given and null when no map or rect is
     * given, chaining down to the full constructor.
     */
    public Shape(int compType, Map map, java.awt.Shape shape, Color borderColor, Color fillColor, HashMap sfxMap,
                 AffineTransform transform)
    {
      this(compType, -1, map, shape, borderColor, fillColor, sfxMap, transform);
    }

    public Shape(int compType, java.awt.Shape shape, Color borderColor, Color fillColor, HashMap sfxMap,
                 AffineTransform transform)
    {
      this(compType, -1, shape, borderColor, fillColor, sfxMap, transform);
    }
    public Shape(int compType, java.awt.Shape shape, Rectangle rect, Color borderColor, Color fillColor,
        HashMap sfxMap, AffineTransform transform)
    {
      this(compType, -1, shape, rect, borderColor, fillColor, sfxMap, transform);
    }
    public Shape(int compType, int index, Map map, java.awt.Shape shape, Color borderColor, Color fillColor,
                 HashMap sfxMap, AffineTransform transform)
    {
      this(compType, index, map, shape, null, borderColor, fillColor, sfxMap, transform);
    }
    public Shape(int compType, int index, java.awt.Shape shape, Color borderColor, Color fillColor, HashMap sfxMap,
                 AffineTransform transform)
    {
      this(compType, index, null, shape, borderColor, fillColor, sfxMap, transform);
    }
    public Shape(int compType, int index, java.awt.Shape shape, Rectangle rect, Color borderColor, Color fillColor,
        HashMap sfxMap, AffineTransform transform)
    {
      this(compType, index, null, shape, rect, borderColor, fillColor, sfxMap, transform);
    }
    /**
     * Tests the point against the shape after mapping it through m_transform when one is set;
     * useTruncated is ignored.
     */
    public boolean contains(double x, double y, boolean useTruncated)
    {
      if (m_transform != null)
      {
        return m_transform.createTransformedShape(m_shape).contains (x, y);
      }
      else
      {
        return m_shape.contains (x, y);
      }

    }

    public java.awt.Shape getShape()
    {
      return m_shape;
    }
    public Color getBorderColor()
    {
      return m_borderColor;
    }
    public Color getFillColor()
    {
      return m_fillColor;
    }
    public HashMap getSFX()
    {
      return m_sfxMap;
    }
    public Rectangle getOuterRect()
    {
      return m_outer;
    }

    private java.awt.Shape m_shape;
    private Color m_borderColor;
    private Color m_fillColor;
    private HashMap m_sfxMap;
    private Rectangle m_outer;
  }
  /**
   * Carries the text, font, colour, bounds and label type of one label, plus the Graphics2D it was
   * created with. This constructor leaves the angle at 0.
   */
  public static class Label extends DrawableObject
  {
    public Label(int compType, Graphics2D g, String text, Font font, Color fontColor, Rectangle bounds, String labelType,
                 AffineTransform transform)
    {
      super(compType, transform);
      m_graphics = g;
      m_text = text;
      m_font = font;
      m_fontColor = fontColor;
      m_bounds = bounds;
      m_labelType = labelType;
      m_angle = 0.0;
    }
    public Label(int compType, Graphics2D g, String text, Font font, Color fontColor, Rectangle bounds, String labelType,
                 AffineTransform transform, double angle)
    {
      super(compType, transform);
      m_graphics = g;
      m_text = text;
      m_font = font;
      m_fontColor = fontColor;
      m_bounds = bounds;
      m_labelType = labelType;
      m_angle = angle;
    }

    public boolean contains(double x, double y, boolean useTruncated)
    {
      // Truncated bounds replace the full bounds only when they are requested and have been set,
      // as getTickLabelObject does. The chosen rectangle is then mapped through m_transform when
      // one exists.
      java.awt.Shape testShape = (useTruncated && m_truncatedBounds != null ? m_truncatedBounds : m_bounds);
      if (m_transform != null)
      {
        return m_transform.createTransformedShape(testShape).contains (x, y);
      }
      else
      {
        return testShape.contains (x, y);
      }

    }

    public Graphics2D getGraphics()
    {
      return m_graphics;
    }
    public String getText()
    {
      return m_text;
    }
    public java.awt.Font getFont()
    {
      return m_font;
    }
    public Color getFontColor()
    {
      return m_fontColor;
    }
    public double getAngle()
    {
      return m_angle;
    }

    public Rectangle getBounds()
    {
      return m_bounds;
    }
    public String getLabelType()
    {
      return m_labelType;
    }

    @Concealed
    public String getTruncatedText()
    {
      return m_truncatedText;
    }
    @Concealed
    public void setTruncatedText(String text)
    {
      m_truncatedText = text;
    }
    @Concealed
    public Rectangle getTruncatedBounds()
    {
      return m_truncatedBounds;
    }
    @Concealed
    public void setTruncatedBounds(Rectangle bounds)
    {
      m_truncatedBounds = bounds;
    }

    private Graphics2D m_graphics;
    private String m_text;
    private java.awt.Font m_font;
    private Color m_fontColor;
    private double m_angle;
    private Rectangle m_bounds;
    private String m_labelType;

    /**
     * Both start null and are filled in only by the setters. getLabelObject sets the text when a
     * label is too wide, and getTickLabelObject sets the bounds.
     */
    private String m_truncatedText = null;
    private Rectangle m_truncatedBounds = null;
  }
  /**
   * A Label that also stores its tick type. It is built through the first Label constructor, so
   * its angle is always 0.
   */
  public static class TickLabel extends Label
  {
    public TickLabel(int compType, Graphics2D g, String text, Font font, Color fontColor, Rectangle bounds,
                     String labelType, AffineTransform transform, int tickType)
    {
      super(compType, g, text, font, fontColor, bounds, labelType, transform);
      m_tickType = tickType;
    }

    public int getTickType()
    {
      return m_tickType;
    }

    private int m_tickType;
  }
  /**
   * Holds an image together with its source URL, drawing bounds, scale ratio and image observer,
   * all of which render and contains read.
   */
  public static class Image extends DrawableObject
  {
    public Image(int compType, String url, java.awt.Image img, Rectangle2D rect, double scaleRatio,
                     ImageObserver imgObs, AffineTransform transform)
    {
      super(compType, transform);
      m_url = url;
      m_image = img;
      m_bounds = rect;
      m_scaleRatio = scaleRatio;
      m_imgObs = imgObs;
    }

    public boolean contains(double x, double y, boolean useTruncated)
    {
      // When a scale ratio other than 1 is set, the hit test runs against m_bounds with its size
      // scaled by that ratio.
      if (m_scaleRatio != 1.0)
      {
        // Only the width and height are scaled, and they are truncated to int, while x and y stay
        // as stored. Bounds (5, 5, 100, 40) at ratio 0.5 are tested as (5, 5, 50, 20).
        Rectangle2D scaledBounds = new Rectangle2D.Double(m_bounds.getX(), m_bounds.getY(), (int)(m_bounds.getWidth() * m_scaleRatio), (int)(m_bounds.getHeight() * m_scaleRatio));

        return scaledBounds.contains (x, y);
      }
      else
      {
        return m_bounds.contains (x, y);
      }
    }

    public String getURL()
    {
      return m_url;
    }
    public java.awt.Image getImage()
    {
      return m_image;
    }
    public java.awt.geom.Rectangle2D getBounds()
    {
      return m_bounds;
    }
    public double getScaleRatio()
    {
      return m_scaleRatio;
    }
    public ImageObserver getImageObserver()
    {
      return m_imgObs;
    }

    private java.awt.Image m_image;
    private String m_url;
    private Rectangle2D m_bounds;
    private double m_scaleRatio;
    private ImageObserver m_imgObs;
  }

  /**
   * A non-visual element that changes the renderer's transform for the elements after it. It is
   * built with component type 22 and no base transform, and its hit test never matches.
   */
  public static class Transform extends DrawableObject
  {
    public Transform(AffineTransform transform, boolean reset)
    {
      super(22, null);
      m_transform = transform;
      m_reset = reset;
    }

    public boolean contains(double x, double y, boolean useTruncated)
    {
      return false;
    }

    public AffineTransform getTransform()
    {
      return m_transform;
    }
    public boolean isResetTransform()
    {
      return m_reset;
    }
    
    private AffineTransform m_transform;
    private boolean m_reset;

  }
  /**
   * Returns null when the font or the colour is null. Otherwise it maps labelType to a component
   * type, with 22 for unlisted types, and builds an untransformed Label that keeps the full text.
   * labelType and bounds must be non-null, and the width is measured with metrics obtained from
   * ImageViewExportXMLWriter.
   */
  public static DrawableObject getLabelObject(Graphics2D g, String label, Font font, Color fontColor, Rectangle bounds,
      String labelType)
  {
    if (font != null && fontColor != null)
    {
      FontMetrics fm = ImageViewExportXMLWriter.getFontMetrics(g, font);
      int width = fm.stringWidth(label);
      int compType;
      if (labelType.equals("TopLabel") ||
          labelType.equals("ElementATopLabel") ||
          labelType.equals("ElementBTopLabel") ||
          labelType.equals("IntersectionABTopLabel"))
      {
        compType = 16;
      }
      else if (labelType.equals("BottomLabel") ||
               labelType.equals("ElementABottomLabel") ||
               labelType.equals("ElementBBottomLabel") ||
               labelType.equals("IntersectionABBottomLabel"))
      {
        compType = 17;
      }
      else if (labelType.equals("MetricLabelPosition"))
      {
        compType = 18;
      }
      else if (labelType.equals("LegendTextFont"))
      {
        compType = 28;
      }
      else if (labelType.equals("LegendTitleFont"))
      {
        compType = 29;
      }
      else if (labelType.equals("GaugeSetTitleText"))
      {
        compType = 36;
      }
      else
      {
        compType = 22;
      }

      // Use full string for Labels
      String fullLabel = label;
      
      Label drawableLabel = new Label(compType, g, fullLabel, font, fontColor, bounds, labelType, null);

      // update label if it doesn't fit the bounds
      if (width > bounds.width)
      {
        label = PresUtils.truncateText(label, fm, 2, bounds.width);
        drawableLabel.setTruncatedText(label);
      }
      
      return drawableLabel;
    }
    return null;
  }

  public static TickLabel getTickLabelObject(Graphics2D g, String text, Font font, Color fontColor, Rectangle bounds, int tickType)
  {
    // Mutates the caller's rectangle: x moves left by one before trimming, and that shifted
    // rectangle also becomes the label's full bounds.
    bounds.x--;
    // The trimmed rectangle becomes the truncated bounds, which Label.contains uses when asked for
    // the truncated area.
    Rectangle lblRect = GaugeEngine.trimRectToText(g,
                               font,
                               bounds.x,
                               bounds.y,
                               bounds.width,
                               bounds.height);
    // Tick labels use component type 12, label type TickLabelContent and no transform.
    TickLabel tickLbl = new TickLabel(12, g, text, font, fontColor, bounds, "TickLabelContent", null, tickType);
    tickLbl.setTruncatedBounds(lblRect);

    return tickLbl;
  }

  /**
   * Returns null if any argument is null. Otherwise the width is the string's pixel width and the
   * height comes from TextStyleObj, both taken from the same font metrics.
   */
  public static Dimension getLabelDimensions(Graphics2D g, Font f, String label)
  {
    if (g == null || f == null || label == null)
    {
      return null;
    }

    FontMetrics fm = ImageViewExportXMLWriter.getFontMetrics(g, f);

    int width = fm.stringWidth(label);
    int height = TextStyleObj.getFontHeight(fm, null);
    return new Dimension(width, height);
  }
}
