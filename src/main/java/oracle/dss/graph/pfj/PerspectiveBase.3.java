package oracle.dss.graph.pfj;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.javatools.mt.annotation.CodeSharingSafe;

public class PerspectiveBase
{
  /**
   * One shared immutable identifier addresses global look attributes, so every instance reuses it
   * instead of allocating a new one per call.
   */
  @CodeSharingSafe("StaticField")
  protected static final IdentObj s_identObjGlobal = IdentObj.GLOBAL ;
  public void setThresholdCount(int newValue)
  {
    // Global setters store into the look and repaint in the same call, so a caller needs no
    // separate redraw.
    putToLookAndRepaint(s_identObjGlobal, Attr.ThresholdCount, Integer.valueOf(newValue));
  }
  // Funnel getters and setters
  public IdentObj getFunnelLines()
  {
    // Lines and left surface share object 626 with the skeleton and differ only by misc ID, so the
    // misc ID must be set to tell them apart.
    IdentObj identObj = new IdentObj(626);
    identObj.setMiscID(624);
    return identObj;
  }
  public IdentObj getFunnelLeftSurface()
  {
    IdentObj identObj = new IdentObj(626);
    identObj.setMiscID(623);
    return identObj;
  }
  public IdentObj getFunnelFrame()
  {
    return new IdentObj(620);
  }
  /**
   * Plain 626 with no misc ID, unlike the lines and left surface.
   */
  public IdentObj getFunnelSkeleton()
  {
    return new IdentObj(626);
  }
  public int getFunnelTextDisplay()
  {
    // Each unboxing getter here assumes the look holds a value of this type; a missing value
    // throws NullPointerException and a value of another type throws ClassCastException.
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.FunnelTextDisplay);
    return m_Obj.intValue();
  }
  public void setFunnelTextDisplay(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.FunnelTextDisplay, Integer.valueOf(newValue));
  }
  public IdentObj getFunnelSlice()
  {
    return new IdentObj(621);
  }
  public int getFunnelTextFormat()
  {
    // Object 622 is the funnel slice label, so the format preset and pattern apply to the same
    // labels as getFunnelSliceLabel.
    return getTextFormatPreset(new IdentObj(622));
  }
  public void setFunnelTextFormat(int newValue)
  {
    setTextFormatPreset(new IdentObj(622), newValue);
  }
  /**
   * Label for group g; the no-argument form below addresses the funnel slice label object as a
   * whole.
   */
  public IdentObj getFunnelSliceLabel(int g)
  {
    return new IdentObj(622, g);
  }
  public IdentObj getFunnelSliceLabel()
  {
    return new IdentObj(622);
  }
  public String getFunnelTextFormatPattern()
  {
    return getTextFormatPattern(new IdentObj(622));
  }
  public void setFunnelTextFormatPattern(String newValue)
  {
    setTextFormatPattern(new IdentObj(622), newValue);
  }
  // Threshold getters and setters
  public IdentObj getThreshold(int nThreshold)
  {
    // The threshold index is used both as the series-like index and as the misc ID, so each
    // threshold gets its own identifier.
    IdentObj id = new IdentObj(517, nThreshold);
    id.setMiscID(nThreshold);
    return id;
  }
  // Pie getters and setters
  public int getPieRingSize()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.PieRingSize);
    return m_Obj.intValue();
  }
  public void setPieRingSize(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.PieRingSize, Integer.valueOf(newValue));
  }
  public boolean getPieRingTotalDisplay()
  {
    // Getters and setters for the same property must use the same object ID, or a value written is
    // not the value read back.
    return getDisplay(new IdentObj(297));
  }
  public void setPieRingTotalDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(297), newValue);
  }
  public int getPieRotate()
  {
    // Reads through getObjProp, while setPieRotate writes to the global look, so a value just set
    // here is read back through a different path.
    Integer m_Obj = (Integer)getObjProp(Attr.PieRotate);
    return m_Obj.intValue();
  }
  public void setPieRotate(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.PieRotate, Integer.valueOf(newValue));
  }
  public int getPiesPerRow()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.PiesPerRow);
    return m_Obj.intValue();
  }
  public void setPiesPerRow(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.PiesPerRow, Integer.valueOf(newValue));
  }
  public int getPieTilt()
  {
    // Reads through getObjProp, like getPieRotate, not through getFromLookSimple as most global
    // getters here do.
    Integer m_Obj = (Integer)getObjProp(Attr.PieTilt);
    return m_Obj.intValue();
  }
  public void setPieTilt(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.PieTilt, Integer.valueOf(newValue));
  }
  public boolean getReshapeEnable()
  {
    Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ReshapeEnable);
    return m_Obj.booleanValue();
  }
  public void setReshapeEnable(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ReshapeEnable, Boolean.valueOf(newValue));
  }
  public boolean getResizeBarMode()
  {
    Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ResizeBarMode);
    return m_Obj.booleanValue();
  }
  public void setResizeBarMode(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ResizeBarMode, Boolean.valueOf(newValue));
  }
  // grid count
  public int getGridCount()
  {
    Integer m_Obj = (Integer)getFromLook(Attr.GridCount);
    return m_Obj.intValue();
  }
  public int getGridCount(IdentObj id)
  {
    Integer m_Obj = (Integer)getFromLook(id, Attr.GridCount);
    return m_Obj.intValue();
  }
  /**
   * Wraps the object ID in a fresh identifier with no index or misc ID.
   */
  public int getGridCount(int objectID)
  {
    return getGridCount(new IdentObj(objectID));
  }
  /**
   * Writes GridCount with no identifier, matching getGridCount().
   */
  public void setGridCount(int newValue)
  {
    putToLookAndRepaint(Attr.GridCount, Integer.valueOf(newValue));
  }
  public void setGridCount(IdentObj id, int newValue)
  {
    putToLookAndRepaint(id, Attr.GridCount, Integer.valueOf(newValue));
  }
  /**
   * Wraps the object ID in a fresh identifier with no index or misc ID.
   */
  public void setGridCount(int objectID, int newValue)
  {
    setGridCount(new IdentObj(objectID), newValue);
  }
  public double getStock52WeekHighValue()
  {
    Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.Stock52WeekHighValue);
    return m_Obj.doubleValue();
  }
  public void setStock52WeekHighValue(double newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.Stock52WeekHighValue, Double.valueOf(newValue));
  }
  public boolean getReverseGroups()
  {
    Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ReverseGroups);
    return m_Obj.booleanValue();
  }
  public void setReverseGroups(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ReverseGroups, Boolean.valueOf(newValue));
  }
  public boolean getReverseSeries()
  {
    Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ReverseSeries);
    return m_Obj.booleanValue();
  }
  public void setReverseSeries(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ReverseSeries, Boolean.valueOf(newValue));
  }
  public int getRiser3DThicknessY()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.Riser3DThicknessY);
    return m_Obj.intValue();
  }
  public void setRiser3DThicknessY(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.Riser3DThicknessY, Integer.valueOf(newValue));
  }
  public int getRiserBarGroupSpacing()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.RiserBarGroupSpacing);
    return m_Obj.intValue();
  }
  public void setRiserBarGroupSpacing(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.RiserBarGroupSpacing, Integer.valueOf(newValue));
  }
  public int getRiserWidth()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.RiserWidth);
    return m_Obj.intValue();
  }
  public void setRiserWidth(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.RiserWidth, Integer.valueOf(newValue));
  }
  public boolean getScaleFromZero()
  {
    Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ScaleFromZero);
    return m_Obj.booleanValue();
  }
  public void setScaleFromZero(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ScaleFromZero, Boolean.valueOf(newValue));
  }
  public int getSelectionEnable()
  {
    // Reads through getObjProp, while the setter writes to the global look.
    Integer m_Obj = (Integer)getObjProp(Attr.SelectionEnable);
    return m_Obj.intValue();
  }
  public void setSelectionEnable(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.SelectionEnable, Integer.valueOf(newValue));
  }
  public boolean getSelectionEnableMove()
  {
    // Reads through getObjProp, while the setter writes to the global look.
    Boolean m_Obj = (Boolean)getObjProp(Attr.SelectionEnableMove);
    return m_Obj.booleanValue();
  }
  public void setSelectionEnableMove(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.SelectionEnableMove, Boolean.valueOf(newValue));
  }
  public int getShadowXOffsetDefault()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.ShadowXOffsetDefault);
    return m_Obj.intValue();
  }
  public void setShadowXOffsetDefault(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ShadowXOffsetDefault, Integer.valueOf(newValue));
  }
  public int getShadowYOffsetDefault()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.ShadowYOffsetDefault);
    return m_Obj.intValue();
  }
  public void setShadowYOffsetDefault(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ShadowYOffsetDefault, Integer.valueOf(newValue));
  }
  public boolean getStock52WeekHighDisplay()
  {
    return getDisplay(new IdentObj(304));
  }
  public void setStock52WeekHighDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(304), newValue);
  }
  public boolean getStock52WeekLowDisplay()
  {
    return getDisplay(new IdentObj(305));
  }
  public void setStock52WeekLowDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(305), newValue);
  }
  public boolean getStockMovingAverageDisplay()
  {
    return getDisplay(new IdentObj(309));
  }
  public void setStockMovingAverageDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(309), newValue);
  }
  public int getStockTickLength()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.StockTickLength);
    return m_Obj.intValue();
  }
  public void setStockTickLength(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.StockTickLength, Integer.valueOf(newValue));
  }
  // Subtitle getters and setters methods
  public boolean getSubtitleAutofit()
  {
    // Subtitle uses object 4 and title uses object 5 in all their accessors.
    return getAutofit(new IdentObj(4));
  }
  public void setSubtitleAutofit(boolean newValue)
  {
    setAutofit(new IdentObj(4), newValue);
  }
  public boolean getSubtitleDisplay()
  {
    return getDisplay(new IdentObj(4));
  }
  public void setSubtitleDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(4), newValue);
  }
  public String getSubtitleString()
  {
    return getTextString(new IdentObj(4));
  }
  public void setSubtitleString(String newValue)
  {
    setTextString(new IdentObj(4), newValue);
  }
  public boolean getTitleAutofit()
  {
    return getAutofit(new IdentObj(5));
  }
  public void setTitleAutofit(boolean newValue)
  {
    setAutofit(new IdentObj(5), newValue);
  }
  public boolean getTitleDisplay()
  {
    return getDisplay(new IdentObj(5));
  }
  public void setTitleDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(5), newValue);
  }
  public String getTitleString()
  {
    return getTextString(new IdentObj(5));
  }
  public void setTitleString(String newValue)
  {
    setTextString(new IdentObj(5), newValue);
  }
  public boolean getToolTipDisplay()
  {
    Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ToolTipDisplay);
    return m_Obj.booleanValue();
  }
  public void setToolTipDisplay(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ToolTipDisplay, Boolean.valueOf(newValue));
  }
  public boolean getToolTipMode()
  {
    // The lookup result is cached after the first read, so later look changes made without
    // setToolTipMode are not seen until setToolTipMode clears the cache.
    if (m_cachedToolTipMode == null)
      m_cachedToolTipMode = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ToolTipMode);

    return m_cachedToolTipMode.booleanValue();
  }
  private Boolean m_cachedToolTipMode;

  public void setToolTipMode(boolean newValue)
  {
    // The cache is cleared before the write so the next getToolTipMode reads the new value back
    // from the look.
    m_cachedToolTipMode = null;
    putToLookAndRepaint(s_identObjGlobal, Attr.ToolTipMode, Boolean.valueOf(newValue));
  }

  public int getUseSeriesShapes()
  {
    // Reads through getObjProp, while the setter writes to the global look.
    Integer m_Obj = (Integer)getObjProp(Attr.UseSeriesShapes);
    return m_Obj.intValue();
  }
  public void setUseSeriesShapes(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.UseSeriesShapes, Integer.valueOf(newValue));
  }
  public int getViewing3DAnglePreset()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.Viewing3DAnglePreset);
    return m_Obj.intValue();
  }
  public void setViewing3DAnglePreset(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.Viewing3DAnglePreset, Integer.valueOf(newValue));
  }
  // X1Axis getters and setters methods
  public boolean getX1AxisDescending()
  {
    // X1 scale properties use axis object 2003, while X1 label properties use 280 and grid
    // properties use 281 and 282.
    return getAxisDescending(new IdentObj(2003));
  }
  public void setX1AxisDescending(boolean newValue)
  {
    setAxisDescending(new IdentObj(2003), newValue);
  }
  public int getX1AxisSide()
  {
    return getAxisSide(new IdentObj(2003));
  }
  public void setX1AxisSide(int newValue)
  {
    setAxisSide(new IdentObj(2003), newValue);
  }
  public boolean getX1OffScaleDisplay()
  {
    return getDisplayOffScale(new IdentObj(2003));
  }
  public void setX1OffScaleDisplay(boolean newValue)
  {
    setDisplayOffScale(new IdentObj(2003), newValue);
  }
  public boolean getX1ExcludeMaxLabel()
  {
    // Label exclusion, autofit, display, format and stagger for X1 all address label object 280.
    return getExcludeMaxLabel(new IdentObj(280));
  }
  public void setX1ExcludeMaxLabel(boolean newValue)
  {
    setExcludeMaxLabel(new IdentObj(280), newValue);
  }
  public boolean getX1ExcludeMinLabel()
  {
    return getExcludeMinLabel(new IdentObj(280));
  }
  public void setX1ExcludeMinLabel(boolean newValue)
  {
    setExcludeMinLabel(new IdentObj(280), newValue);
  }
  public boolean getX1LabelAutofit()
  {
    return getAutofit(new IdentObj(280));
  }
  public void setX1LabelAutofit(boolean newValue)
  {
    setAutofit(new IdentObj(280), newValue);
  }
  /**
   * Y2 title display uses object 7 even though it sits among the X1 accessors.
   */
  public boolean getY2TitleDisplay()
  {
    return getDisplay(new IdentObj(7));
  }
  public void setY2TitleDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(7), newValue);
  }
  public boolean getX1LabelDisplay()
  {
    return getDisplay(new IdentObj(280));
  }
  public void setX1LabelDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(280), newValue);
  }
  public int getX1LabelFormat()
  {
    return getTextFormatPreset(new IdentObj(280));
  }
  public void setX1LabelFormat(int newValue)
  {
    setTextFormatPreset(new IdentObj(280), newValue);
  }
  public boolean getX1LabelStagger()
  {
    return getLabelStagger(new IdentObj(280));
  }
  public void setX1LabelStagger(boolean newValue)
  {
    setLabelStagger(new IdentObj(280), newValue);
  }
  public boolean getX1LogScale()
  {
    return getLogScale(new IdentObj(2003));
  }
  public void setX1LogScale(boolean newValue)
  {
    setLogScale(new IdentObj(2003), newValue);
  }
  /**
   * Major grid is 281 and minor grid is 282, and each has its own display, step, auto and style
   * settings.
   */
  public boolean getX1MajorGridDisplay()
  {
    return getDisplay(new IdentObj(281));
  }
  public void setX1MajorGridDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(281), newValue);
  }
  public double getX1MajorGridStep()
  {
    return getGridStep(new IdentObj(281));
  }
  public void setX1MajorGridStep(double newValue)
  {
    setGridStep(new IdentObj(281), newValue);
  }
  public boolean getX1MajorGridStepAuto()
  {
    return getGridStepAuto(new IdentObj(281));
  }
  public void setX1MajorGridStepAuto(boolean newValue)
  {
    setGridStepAuto(new IdentObj(281), newValue);
  }
  public int getX1MajorGridStyle()
  {
    return getGridStyle(new IdentObj(281));
  }
  public void setX1MajorGridStyle(int newValue)
  {
    setGridStyle(new IdentObj(281), newValue);
  }
  public boolean getX1MinorGridDisplay()
  {
    return getDisplay(new IdentObj(282));
  }
  public void setX1MinorGridDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(282), newValue);
  }
  public double getX1MinorGridStep()
  {
    return getGridStep(new IdentObj(282));
  }
  public void setX1MinorGridStep(double newValue)
  {
    setGridStep(new IdentObj(282), newValue);
  }
  public boolean getX1MinorGridStepAuto()
  {
    return getGridStepAuto(new IdentObj(282));
  }
  public void setX1MinorGridStepAuto(boolean newValue)
  {
    setGridStepAuto(new IdentObj(282), newValue);
  }
  public int getX1MinorGridStyle()
  {
    return getGridStyle(new IdentObj(282));
  }
  public void setX1MinorGridStyle(int newValue)
  {
    setGridStyle(new IdentObj(282), newValue);
  }
  public boolean getX1MustIncludeZero()
  {
    // A log scale never includes zero, so this returns false whenever X1 uses a log scale,
    // whatever flag is stored.
    if (getX1LogScale() == true)
      return false;
    else
      return getScaleMustIncludeZero(new IdentObj(2003));
  }
  /**
   * The stored flag is kept even while X1 uses a log scale, and it takes effect again once the log
   * scale is turned off.
   */
  public void setX1MustIncludeZero(boolean newValue)
  {
    setScaleMustIncludeZero(new IdentObj(2003), newValue);
  }
  public double getX1ScaleMax()
  {
    return getScaleMax(new IdentObj(2003));
  }
  public void setX1ScaleMax(double newValue)
  {
    setScaleMax(new IdentObj(2003), newValue);
  }
  public boolean getX1ScaleMaxAuto()
  {
    return getScaleMaxAuto(new IdentObj(2003));
  }
  public void setX1ScaleMaxAuto(boolean newValue)
  {
    setScaleMaxAuto(new IdentObj(2003), newValue);
  }
  public double getX1ScaleMin()
  {
    return getScaleMin(new IdentObj(2003));
  }
  public void setX1ScaleMin(double newValue)
  {
    setScaleMin(new IdentObj(2003), newValue);
  }
  public boolean getX1ScaleMinAuto()
  {
    return getScaleMinAuto(new IdentObj(2003));
  }
  public void setX1ScaleMinAuto(boolean newValue)
  {
    setScaleMinAuto(new IdentObj(2003), newValue);
  }
  /**
   * Zoom limits come back boxed, so callers must handle a null result before unboxing it.
   */
  public Double getX1ScaleZoomMax()
  {
    return getScaleZoomMax(new IdentObj(2003));
  }
  public void setX1ScaleZoomMax(double newValue)
  {
    setScaleZoomMax(new IdentObj(2003), newValue);
  }
  public Double getX1ScaleZoomMin()
  {
    return getScaleZoomMin(new IdentObj(2003));
  }
  public void setX1ScaleZoomMin(double newValue)
  {
    setScaleZoomMin(new IdentObj(2003), newValue);
  }
  public boolean getX1TitleAutofit()
  {
    return getAutofit(new IdentObj(10));
  }
  public void setX1TitleAutofit(boolean newValue)
  {
    setAutofit(new IdentObj(10), newValue);
  }
  public boolean getX1TitleDisplay()
  {
    return getDisplay(new IdentObj(10));
  }
  public void setX1TitleDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(10), newValue);
  }
  public String getX1TitleString()
  {
    return getTextString(new IdentObj(10));
  }
  public void setX1TitleString(String newValue)
  {
    setTextString(new IdentObj(10), newValue);
  }
  public boolean getX1ZeroLineDisplay()
  {
    return getDisplay(new IdentObj(291));
  }
  public void setX1ZeroLineDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(291), newValue);
  }
  // Y1Axis getters and setters methods
  public boolean getY1AxisDescending()
  {
    // Y1 scale properties use axis object 2004, and Y1 label properties use 284.
    return getAxisDescending(new IdentObj(2004));
  }
  public void setY1AxisDescending(boolean newValue)
  {
    setAxisDescending(new IdentObj(2004), newValue);
  }
  public int getY1AxisSide()
  {
    return getAxisSide(new IdentObj(2004));
  }
  public void setY1AxisSide(int newValue)
  {
    setAxisSide(new IdentObj(2004), newValue);
  }
  public boolean getY1OffScaleDisplay()
  {
    return getDisplayOffScale(new IdentObj(2004));
  }
  public void setY1OffScaleDisplay(boolean newValue)
  {
    setDisplayOffScale(new IdentObj(2004), newValue);
  }
  public boolean getY1ExcludeMaxLabel()
  {
    return getExcludeMaxLabel(new IdentObj(284));
  }
  public void setY1ExcludeMaxLabel(boolean newValue)
  {
    setExcludeMaxLabel(new IdentObj(284), newValue);
  }
  /**
   * Each call fetches the O1 label identifier anew through getO1Label.
   */
  public int getO1LabelAutoSkip()
  {
    return getAutoSkip(getO1Label());
  }
  public void setO1LabelAutoSkip(int newValue)
  {
    setAutoSkip(getO1Label(), newValue);
  }
  public int getO1LabelSkipCount()
  {
    return getSkipCount(getO1Label());
  }
  public void setO1LabelSkipCount(int newValue)
  {
    setSkipCount(getO1Label(), newValue);
  }
  public int getO1LabelSkipBegin()
  {
    return getSkipBegin(getO1Label());
  }
  public void setO1LabelSkipBegin(int newValue)
  {
    setSkipBegin(getO1Label(), newValue);
  }

   /**
    * Reads AutoSkip with no identifier through getFromLook; the overload below reads it for a
    * given object through getAutoSkipObj.
    */
   public int getAutoSkip()
 {
   Integer m_Obj = (Integer)getFromLook(Attr.AutoSkip);
   return m_Obj.intValue();
 }
  public int getAutoSkip(IdentObj id)
 {
   Integer m_Obj = (Integer)getAutoSkipObj(id);
   return m_Obj.intValue();
 }
}
