package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The scale of an axis as the engine keeps it on the axis object: its bounds, whether they
 * follow the data, and its zoom. The O1, X1, Y1 and Y2 axes bind it to their engine objects.
 */
abstract class BaseScaledAxis extends BaseDataAxis
{
  /**
   * @param id the axis id getDataEndPoints takes (41 X1, 46 Y1, 51 Y2; 0 for the O1 axis)
   */
  BaseScaledAxis(CommonGraph graph, IdentObj axis, IdentObj line, IdentObj majorGrid, IdentObj minorGrid,
                 IdentObj label, int id)
  {
    super(graph);
    m_identObj = axis;
    m_identObj2 = line;
    m_majorGridIdentObj = majorGrid;
    m_minorGridIdentObj = minorGrid;
    m_labelIdentObj = label;
    // The id is kept apart from the engine objects. getDataEndPoints picks the axis' data range by
    // it.
    m_id = id;
  }

  public boolean isAxisAutoScaledFromZero()
  {
    return m_pfj.getScaleMustIncludeZero(m_identObj);
  }

  public void setAxisAutoScaledFromZero(boolean axisAutoScaledFromZero)
  {
    m_pfj.setScaleMustIncludeZero(m_identObj, axisAutoScaledFromZero);
  }

  public boolean isAxisMaxAutoScaled()
  {
    return m_pfj.getScaleMaxAuto(m_identObj);
  }

  public void setAxisMaxAutoScaled(boolean axisMaxAutoScaled)
  {
    m_pfj.setScaleMaxAuto(m_identObj, axisMaxAutoScaled);
  }

  public boolean isAxisMinAutoScaled()
  {
    return m_pfj.getScaleMinAuto(m_identObj);
  }

  public void setAxisMinAutoScaled(boolean axisMinAutoScaled)
  {
    m_pfj.setScaleMinAuto(m_identObj, axisMinAutoScaled);
  }

  /** @return the largest data value of the axis (at least 0 when it is scaled from zero) */
  public double getAxisMaxAutoValue()
  {
    DataEndPoints ends = getDataEndPoints();
    double max = (ends == null) ? 0 : ends.getMax();
    // Without end points the maximum is 0. Scaled from zero, a data maximum of -5 becomes 0, so
    // the range still reaches zero.
    return (isAxisAutoScaledFromZero() && max < 0) ? 0 : max;
  }

  /** @return the smallest data value of the axis (at most 0 when it is scaled from zero) */
  public double getAxisMinAutoValue()
  {
    DataEndPoints ends = getDataEndPoints();
    double min = (ends == null) ? 0 : ends.getMin();
    // Scaled from zero, a data minimum of 3 becomes 0. Without end points the minimum is 0.
    return (isAxisAutoScaledFromZero() && min > 0) ? 0 : min;
  }

  public double getAxisMaxValue()
  {
    return m_pfj.getScaleMax(m_identObj);
  }

  public void setAxisMaxValue(double axisMaxValue)
  {
    m_pfj.setScaleMax(m_identObj, axisMaxValue);
  }

  public double getAxisMinValue()
  {
    return m_pfj.getScaleMin(m_identObj);
  }

  public void setAxisMinValue(double axisMinValue)
  {
    m_pfj.setScaleMin(m_identObj, axisMinValue);
  }

  /** @return the upper bound shown while zoomed; the axis' own upper bound when not zoomed */
  public double getAxisZoomMaxValue()
  {
    Double zoom = m_pfj.getScaleZoomMax(m_identObj);
    if (zoom != null)
      return zoom.doubleValue();
    // No zoom is set: the bound is the automatic one when that end is auto-scaled, else the fixed
    // one.
    return isAxisMaxAutoScaled() ? getAxisMaxAutoValue() : getAxisMaxValue();
  }

  public void setAxisZoomMaxValue(double axisZoomMaxValue)
  {
    m_pfj.setScaleZoomMax(m_identObj, Double.valueOf(axisZoomMaxValue));
  }

  /** @return the lower bound shown while zoomed; the axis' own lower bound when not zoomed */
  public double getAxisZoomMinValue()
  {
    Double zoom = m_pfj.getScaleZoomMin(m_identObj);
    if (zoom != null)
      return zoom.doubleValue();
    return isAxisMinAutoScaled() ? getAxisMinAutoValue() : getAxisMinValue();
  }

  public void setAxisZoomMinValue(double axisZoomMinValue)
  {
    m_pfj.setScaleZoomMin(m_identObj, Double.valueOf(axisZoomMinValue));
  }

  /**
   * @return the step of about five major ticks over the automatic range, rounded to 1, 2 or 5
   *         times a power of ten (1 for an empty range)
   */
  public double getAutoMajorTickStep()
  {
    double range = getAxisMaxAutoValue() - getAxisMinAutoValue();
    // Written as !(range > 0) so that NaN, zero and a negative range all give 1.
    if (!(range > 0))
      return 1;
    // Worked example, with range 0 to 230: raw is 46, power 10, f 4.6, nice 5, step 50.
    double raw = range / 5;
    double power = Math.pow(10, Math.floor(Math.log10(raw)));
    double f = raw / power;
    // f lies in [1, 10), so 10 is taken only when f is above 5. A raw of 70 gives f 7 and a step
    // of 100.
    double nice = (f <= 1) ? 1 : (f <= 2) ? 2 : (f <= 5) ? 5 : 10;
    // The step is never below the engine's minimum automatic step for the major grid.
    return Math.max(nice * power, m_pfj.getMinAutoGridStep(m_majorGridIdentObj));
  }
}
