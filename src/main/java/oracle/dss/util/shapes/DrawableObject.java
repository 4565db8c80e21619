package oracle.dss.util.shapes;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * DrawableObject is the base class for drawing objects.  It is used as
 * a generic wrapper for any object that can be drawn.
 * 
 */
public abstract class DrawableObject
{
  /**
   *  DrawableObject object constructor
   * 
   *@param drawObjBuilder - Shape object that is used by renderer
   *@param map - HashMap -  Map containing properties of the DrawableObject
   * 
   */

  public DrawableObject(Shape drawObjBuilder)
  {
    m_shape = drawObjBuilder;
    m_transform = null;
    m_fill = null;
    m_stroke = null;
    m_filter = null;
    m_clipPath = null;

    m_properties = new HashMap();
  }
  
  /**
   * Stores the caller's map itself, so setProperty writes into that same map, and a null map makes
   * setProperty and getProperty throw. The clip path stays null here as well.
   */
  public DrawableObject(Shape drawObjBuilder, HashMap map)
  {
    m_shape = drawObjBuilder;
    m_transform = null;
    m_fill = null;
    m_stroke = null;
    m_filter = null;    

    m_properties = map;
  }

  /**
   *  Test if the specified coordinates are inside the Shape.
   * 
   * @param x - x coordinate
   * @param y - y coordinate
   * 
   * return boolean
   * 
   */
  public boolean contains(double x,double y)
  {
    return m_shape.contains(x, y);
  }

  /**
   * Bounds of the shape as stored, before m_transform is applied. Throws if the shape is null.
   */
  public Rectangle2D getBounds()
  {
    return m_shape.getBounds2D();
  }

  /** Gets the center x and y values for this object. */
  public Point2D getCenter()
  {
    // For bounds x=10, y=20, width 40, height 30 the center is (30, 35).
    Rectangle2D bb = getBounds();
    double xVal = bb.getX() + bb.getWidth() / 2;
    double yVal = bb.getY() + bb.getHeight() / 2;
    return new Point2D.Double(xVal, yVal);
  }

  /**
   *  Return Shape used in drawing this object.
   * 
   * @return Shape
   * 
   */
  public Shape getShape()
  {
    return m_shape;
  }
  
  public void setTransform(AffineTransform at)
  {
    m_transform = at;
  }
  
  public AffineTransform getTransform()
  {
    return m_transform;
  }

  public Map getProperties()
  {
    return m_properties;
  }

  public void setProperty(Object key, Object value)
  {
    m_properties.put(key, value);
  }

  public Object getProperty(Object key)
  {
    return m_properties.get(key);
  }

  public boolean hasFill()
  {
    if(m_fill == null)
      return false;
    else
      return true;
  }

  public boolean hasStroke()
  {
    if(m_stroke == null)
      return false;
    else
      return true;
  }

  public boolean hasFilter()
  {
    if(m_filter == null)
      return false;
    else
      return true;
  }

    
  public Fill getFill()
  {
    return m_fill;
  }

  public Stroke getStroke()
  {
    return m_stroke;
  }

  public Filter getFilter()
  {
    return m_filter;
  }

  public String getID()
  {
    return m_id;
  }
  
  public Shape getClipPath()
  {
    return m_clipPath;
  }  


  public void setFill(Fill f)
  {
    m_fill = f;
  }

  public void setStroke(Stroke s)
  {
    m_stroke = s;
  }

  public void setFilter(Filter f)
  {
    m_filter = f;
  }

  public void setShape(Shape s)
  {
    m_shape = s;
  }

  public void setID(String s)
  {
    m_id = s;
  }

  public void setClipPath(Shape s)
  {
    m_clipPath = s;
  }


  /**
   * The shape must be the very same instance, while transforms are compared by value, and two null
   * transforms count as equal. Fill, stroke, filter, properties, id and clip path are not
   * compared.
   */
  public boolean equals(Object obj)
  {
    if(!(obj instanceof DrawableObject))
      return false;
    
    DrawableObject dObj = (DrawableObject)obj;
      
    if(dObj.getShape() != m_shape)
      return false;
    
    if(dObj.getTransform() != null)
    {
      if(m_transform != null)
        return dObj.getTransform().equals(m_transform);
      else
        return false;
    }
    else if(m_transform == null)
      return true;
    
    return false;
  }


  /**
   * Kept in untransformed coordinates; the renderer applies m_transform when drawing.
   */
  protected Shape m_shape;
  protected AffineTransform m_transform;

  protected Fill m_fill;
  protected Stroke m_stroke;
  protected Filter m_filter;

  protected Map m_properties;
  protected String m_id;
  protected Shape m_clipPath; // applied on the drawable object

}
