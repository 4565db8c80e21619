/*
 * Reads and writes one gauge element's fill color, border color, numeric value and SFX, all held
 * as attributes of the shared CommonGauge. Each accessor turns the stored component type (19, 20
 * or 21) into a distinct attribute key and passes that key to getAttribute or setAttribute. Any
 * other type is logged through the gauge's error handler, and the method returns null, 0 or
 * nothing. Getters supply defaults from GaugeDefaultValues when nothing is stored, and getSFX
 * builds its SFX once and keeps it for later calls.
 */
package oracle.dss.gauge;

import java.awt.Color;

import oracle.javatools.annotations.Concealed;

@Concealed
public class BaseElement extends BaseGaugeComponent
{
  /**
   * componentType is handed to BaseGaugeComponent and read back through getComponentType on every
   * call. Only 19, 20 and 21 lead to an attribute key.
   */
  protected BaseElement(CommonGauge cgauge, int componentType)
  {
     super(cgauge, componentType);
  }

  /**
   * Return the fill color for the current element.
   * @return the fill color for the current element.
   */
  public Color getFillColor()
  {
    int component = getComponentType();
    String propName;
    Object obj;

    // component types: 19 = element A, 20 = element B, 21 = intersection of A and B
    if (component == 19)
      propName = "ElementAFillColor";
    else if (component == 20)
      propName = "ElementBFillColor";
    else if (component == 21)
      propName = "IntersectionABFillColor";
    else
    {
      // An unknown type gets no default color, so the caller receives null and must handle it.
      m_commonGauge.getErrorHandler().log( "invalid component type",
                                            this.getClass().getName(), "BaseElement.getFillColor");
      return null;
    }

    // A null attribute means no fill color has been set for this key. Each type then has its own
    // default, so type 20 with nothing stored returns GaugeDefaultValues.getElementBFillColor().
    obj = m_commonGauge.getAttribute(propName);
    if (obj==null)
    {
      if (component == 19)
        obj = GaugeDefaultValues.getElementAFillColor();
      else if (component == 20)
        obj = GaugeDefaultValues.getElementBFillColor();
      else if (component == 21)
       obj = GaugeDefaultValues.getIntersectionABFillColor();
    }

    // Whatever is stored under the key must be a Color for this cast to succeed.
    return (Color) obj;
  }

  /**
   * Set the fill color for the current element.
   * @param setting
   */
  public void setFillColor(Color setting)
  {
    String propName;
    int component = getComponentType();

    if (component == 19)
      propName = "ElementAFillColor";
    else if (component == 20)
      propName = "ElementBFillColor";
    else if (component == 21)
      propName = "IntersectionABFillColor";
    else
    {
      m_commonGauge.getErrorHandler().log( "invalid component type",
                                            this.getClass().getName(), "BaseElement.setFillColor");
      return;
    }

    // Writes to the same key that getFillColor reads for this component type.
    m_commonGauge.setAttribute(propName, setting);
  }

  /**
   * Return the border color for the current element.
   * @return the border color for the current element.
   */
  public Color getBorderColor()
  {
    int component = getComponentType();
    String propName;
    Object obj;

    if (component == 19)
      propName = "ElementABorderColor";
    else if (component == 20)
      propName = "ElementBBorderColor";
    else if (component == 21)
      propName = "IntersectionABBorderColor";
    else
    {
      m_commonGauge.getErrorHandler().log( "invalid component type",
                                            this.getClass().getName(), "BaseElement.getBorderColor");
      return null;
    }

    obj = m_commonGauge.getAttribute(propName);
    if (obj==null)
    {
      // Unlike fill colors, all three types share a single default border color.
      obj = GaugeDefaultValues.getElementBorderColor();
    }

    return (Color) obj;
  }

  /**
   * Set the border color for the current element.
   * @param setting
   */
  public void setBorderColor(Color setting)
  {
    String propName;
    int component = getComponentType();

    if (component == 19)
      propName = "ElementABorderColor";
    else if (component == 20)
      propName = "ElementBBorderColor";
    else if (component == 21)
      propName = "IntersectionABBorderColor";
    else
    {
      m_commonGauge.getErrorHandler().log( "invalid component type",
                                            this.getClass().getName(), "BaseElement.setBorderColor");
      return;
    }

    m_commonGauge.setAttribute(propName, setting);
  }

   /**
   * Return the element value for the component.
   * @return the element value for the current component.
   */
  public double getValue()
  {
    int component = getComponentType();
    String propName;
    Object obj;

    if (component == 19)
      propName = "ElementAValue";
    else if (component == 20)
      propName = "ElementBValue";
    else if (component == 21)
      propName = "IntersectionABValue";
    else
    {
      m_commonGauge.getErrorHandler().log( "invalid component type",
                                            this.getClass().getName(), "BaseElement.getValue");
      return 0;
    }

    obj = m_commonGauge.getAttribute(propName);
    if (obj==null)
    {
      // An unset value reads as 0, the same result an invalid type gives. A caller therefore
      // cannot tell an unset value from a stored 0.
      return 0;
    }

    // The attribute must hold a Double.
    return ((Double)obj).doubleValue();
  }

  /**
   * Set the element value for the component.
   * @param setting
   */
  public void setValue(double setting)
  {
    String propName;
    int component = getComponentType();

    if (component == 19)
      propName = "ElementAValue";
    else if (component == 20)
      propName = "ElementBValue";
    else if (component == 21)
      propName = "IntersectionABValue";
    else
    {
      m_commonGauge.getErrorHandler().log( "invalid component type",
                                            this.getClass().getName(), "BaseElement.setValue");
      return;
    }

    // getValue reads this key back and casts it to Double.
    m_commonGauge.setAttribute(propName, setting);
  }

  public SFX getSFX()
  {
    String propName;
    // The type check runs only while no SFX is cached. Once one is built, every later call returns
    // that same instance.
    if(m_sfx == null)
    {
        int component = getComponentType();
        if (component == 19)
            propName = "ElementASFX";
        else if (component == 20)
            propName = "ElementBSFX";
        else if (component == 21)
            propName = "IntersectionABSFX";
        else
        {
            // On an invalid type m_sfx stays null, so the next call checks and logs again.
            m_commonGauge.getErrorHandler().log("invalid component type",
                    this.getClass().getName(), "BaseElement.getSFX");
            return null;
        }
        // The SFX is built from the gauge and the component type.
        m_sfx = new SFX(m_commonGauge, component);
    }

    return m_sfx;
  }

  /**
   * Cache filled by getSFX. It stays null until the first call with a valid type.
   */
  @Concealed
  protected SFX m_sfx = null;
}
