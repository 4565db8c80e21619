package oracle.dss.util.shapes;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/** Class corresponding to edge properties of graphical objects.*/
public class Stroke
{  
  /**
   * Creates a default <code>Stroke</code> instance.
   */
  public Stroke()
  {
    m_color = null;
    m_style = null;
    m_properties = new HashMap();

    initDefaults();
  }

  /**
   * Creates a <code>Stroke</code> instance from properties.
   * @param properties Properties in the form of a <code>Map</code>.
   */
  public Stroke(HashMap properties) 
  {
    // The map is kept as given. Color and style stay null, and the numeric fields get the
    // defaults.
    m_properties = properties;
    
    initDefaults();
  }
  
  /**
   * Only a BasicStroke is copied. Any other stroke leaves width, cap, join and miter limit at 0,
   * with dash, color, style and properties null.
   */
  public Stroke(java.awt.Stroke strk)
  {
    if(strk instanceof BasicStroke)
    {
      BasicStroke bs = (BasicStroke)strk;
      
      m_cap = bs.getEndCap();
      m_miterLimit = bs.getMiterLimit();
      m_join = bs.getLineJoin();
      m_dash = bs.getDashArray();
      m_dashPhase = bs.getDashPhase();
      m_width = bs.getLineWidth();
    }      
  }

  private void initDefaults()
  {
    // Square cap, miter join, width 1, miter limit 10 and no dash. The renderer uses these when no
    // style is set.
    m_width = DEFAULT_WIDTH;
    m_cap = DEFAULT_CAP;
    m_miterLimit = DEFAULT_MITERLIMIT;
    m_join = DEFAULT_JOIN;
    m_dash = null;
    m_dashPhase = DEFAULT_DASHPHASE;
  }

  /**
   * Returns the stroke color.
   * 
   * @return Color
   */
  public Color getColor()
  {
    return m_color;
  }

  /**
   * Sets the stroke color.
   * 
   * @param color Stroke color.
   */
  public void setColor(Color color)
  {
    m_color = color;
  }

  /**
   * Returns the stroke width.
   * 
   * @return float
   */
  public float getWidth()
  {
    return m_width;
  }

  /**
   * Sets the stroke width.
   * 
   * @param width Stroke width
   * @see #getWidth()
   */
  public void setWidth(float width)
  {
    // Given in untransformed units; the renderer multiplies it by the drawable transform's x
    // scale.
    m_width = width;
  }

  /** Returns the stroke style.*/
  public String getStyle()
  {
    return m_style;
  }

  /** Sets the stroke style */
  public void setStyle(String style)
  {
    m_style = style;
  }

  /** Returns the properties object.*/
  public Map getProperties()
  {
    return m_properties;
  }
  
  public int getCap()
  {
    return m_cap;
  }
  
  public int getJoin()
  {
    return m_join;
  }
  
  public float getMiterLimit()
  {
    return m_miterLimit;
  }

  public float[] getDash()
  {
    return m_dash;
  }

  public float getDashPhase()
  {
    return m_dashPhase;
  }

  // ------------------------------- data members -------------------------------------

  private Color m_color;
  
  private float m_width;
  private String m_style;
  private Map m_properties;
  
  private int m_cap;      // 0 = butt, 1 = round, 2 = square
  private int m_join;     // 0 = miter, 1 = round, 2 = bevel
  private float m_miterLimit;
  private float[] m_dash;
  private float m_dashPhase;
  // ---------------- public constants ---------------
  public static final float DEFAULT_WIDTH = 1f;
  /**
   * Defaults are the BasicStroke constants, so the int codes can be passed straight to
   * BasicStroke.
   */
  public static final int DEFAULT_CAP = BasicStroke.CAP_SQUARE;
  public static final float DEFAULT_MITERLIMIT = 10f;
  public static final int DEFAULT_JOIN = BasicStroke.JOIN_MITER;
  public static final float DEFAULT_DASHPHASE = 0f;

}
