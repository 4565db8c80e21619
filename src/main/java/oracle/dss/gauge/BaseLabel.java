/*
 * Stores a gauge label's position as an int code attribute of the shared CommonGauge. The
 * attribute key and the fallback default come from two protected fields, so a subclass can use the
 * same get and set logic for another label. Two static helpers convert between the int codes 0 to
 * 6 and string names. Unknown input in either direction maps to code 2, "with bottom label".
 */
package oracle.dss.gauge;

import oracle.javatools.annotations.Concealed;

public class BaseLabel extends BaseText
{
  public BaseLabel(CommonGauge cgauge, int componentType)
  {
     super(cgauge, componentType);
  }

  /**
   * Get the position of the label.
   * @return the position of the label.
   */
  public int getPosition()
  {
    // An unset attribute falls back to m_defaultPosition. A stored value must be an Integer.
    Object tmp = m_commonGauge.getAttribute(m_positionKey);
    if (tmp==null)
      return m_defaultPosition;

    return ((Integer)tmp).intValue();
  }

  /**
   * Set the position of the label.
   * @param setting
   */
  public void setPosition(int setting)
  {
    // valid positions range from 0 (none) to 6 (inside gauge, right)
    if(!(setting>=0
          && setting<=6))
    {
      // An out-of-range code such as 7 or -1 is logged, and the stored position stays as it was.
      m_commonGauge.getErrorHandler().log("invalid position",
                                           this.getClass().getName(), "setPosition");
      return;
    }
    m_commonGauge.setAttribute(m_positionKey, setting);
  }

  @Concealed
  public static int convertLabelPositionToInt(String position)
  {
    // 0 none, 1 below, 2 with bottom label, 3 above, 4 inside, 5 inside left, 6 inside right
    int iPosition = 2;

    // Each branch accepts the LP_ constant with exact case, or the a_ spelling in any case.
    // "BELOWGAUGE" and "LP_BELOW_GAUGE" therefore both give 1. A null position throws
    // NullPointerException at this first call.
    if(position.equals(lp_belowgauge) || position.equalsIgnoreCase(a_belowGauge))
    {
      iPosition = 1;
    }
    else if(position.equals(lp_abovegauge) || position.equalsIgnoreCase(a_aboveGauge))
    {
      iPosition = 3;
    }
    else if(position.equals(lp_insidegauge) || position.equalsIgnoreCase(a_insideGauge))
    {
      iPosition = 4;
    }
    else if(position.equals(lp_insidegauge_left) || position.equalsIgnoreCase(a_insideGaugeLeft))
    {
      iPosition = 5;
    }
    else if(position.equals(lp_insidegauge_right) || position.equalsIgnoreCase(a_insideGaugeRight))
    {
      iPosition = 6;
    }
    else if(position.equals(lp_none) || position.equalsIgnoreCase(a_none))
    {
      iPosition = 0;
    }
    // Anything unmatched keeps the initial 2. That includes "withBottomLabel" and
    // "LP_WITH_BOTTOMLABEL", since no branch tests them.
    return iPosition;
  }

  @Concealed
  public static String convertLabelPositionToString(int position)
  {
    // Starting from the code-2 string means both 2 and an unknown int such as 9 give
    // LP_WITH_BOTTOMLABEL. Only the LP_ forms are ever returned.
    String iPosition = lp_withbottomlabel;

    if(position == 1)
    {
      iPosition = lp_belowgauge;
    }
    else if(position == 3)
    {
      iPosition =  lp_abovegauge;
    }
    else if(position == 4)
    {
      iPosition = lp_insidegauge;
    }
    else if(position == 0)
    {
      iPosition = lp_none;
    }
    else if(position == 5)
    {
      iPosition = lp_insidegauge_left;
    }
    else if(position == 6)
    {
      iPosition = lp_insidegauge_right;
    }
    return iPosition;
  }

  /**
   * Protected and non-final so a subclass can point getPosition and setPosition at another
   * attribute key and default.
   */
  protected int m_defaultPosition = GaugeDefaultValues.getMetricLabelPosition();
  protected String m_positionKey = "MetricLabelPosition";
  @Concealed
  protected final static String lp_none = "LP_NONE";
  @Concealed
  protected final static String lp_belowgauge = "LP_BELOW_GAUGE";
  @Concealed
  protected final static String lp_abovegauge = "LP_ABOVE_GAUGE";
  @Concealed
  protected final static String lp_insidegauge = "LP_INSIDE_GAUGE";
  @Concealed
  protected final static String lp_insidegauge_left = "LP_INSIDE_GAUGE_LEFT";
  @Concealed
  protected final static String lp_insidegauge_right = "LP_INSIDE_GAUGE_RIGHT";
  @Concealed
  protected final static String lp_withbottomlabel = "LP_WITH_BOTTOMLABEL";
  @Concealed
  protected final static String a_none = "none";
  @Concealed
  protected final static String a_belowGauge = "belowGauge";
  @Concealed
  protected final static String a_aboveGauge = "aboveGauge";
  @Concealed
  protected final static String a_insideGauge = "insideGauge";
  @Concealed
  protected final static String a_insideGaugeLeft = "insideGaugeLeft";
  @Concealed
  protected final static String a_insideGaugeRight = "insideGaugeRight";
  @Concealed
  protected final static String a_withBottomLabel = "withBottomLabel";
}
