package oracle.dss.graph.pfj;

import java.awt.Color;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.javatools.annotations.Concealed;
import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * Attribute accessors for a graph view. Each setter stores its value through putToLookAndRepaint,
 * so every change also triggers a repaint; each getter reads the stored value back.
 */
public class PerspectiveBase {

  /**
   * -1 marks the series looping value as not yet cached. getSeriesLooping fills it in and
   * setSeriesLooping resets it.
   */
  private int m_cachedSeriesLooping = -1;

  public Object getAutoSkipObj(IdentObj id) {
    return getFromLook(id, Attr.AutoSkip);
  }

  public int getAutoSkip(int objectID) {
    return getAutoSkip(new IdentObj(objectID));
  }

  public void setAutoSkip(int newValue) {
    putToLookAndRepaint(Attr.AutoSkip, Integer.valueOf(newValue));
  }

  public void setAutoSkip(IdentObj id, int newValue) {
    putToLookAndRepaint(id, Attr.AutoSkip, Integer.valueOf(newValue));
  }

  public void setAutoSkip(int objectID, int newValue) {
    setAutoSkip(new IdentObj(objectID), newValue);
  }

  /**
   * Auto-unboxing the Integer throws a NullPointerException if the look holds no value for this
   * attribute. The same holds for every primitive getter here that returns the cast object
   * directly.
   */
  public int getSkipBegin() {
    Integer m_Obj = (Integer) getFromLook(Attr.SkipBegin);
    return m_Obj;
  }

  public int getSkipBegin(IdentObj id) {
    Integer m_Obj = (Integer) getSkipBeginObj(id);
    return m_Obj;
  }

  public Object getSkipBeginObj(IdentObj id) {
    return getFromLook(id, Attr.SkipBegin);
  }

  public int getSkipBegin(int objectID) {
    return getSkipBegin(new IdentObj(objectID));
  }

  public void setSkipBegin(int  newValue) {
    putToLookAndRepaint(Attr.SkipBegin, Integer.valueOf(newValue));
  }

  public void setSkipBegin(IdentObj id, int  newValue) {
    putToLookAndRepaint(id, Attr.SkipBegin, Integer.valueOf(newValue));
  }

  public void setSkipBegin(int objectID, int newValue) {
    setSkipBegin(new IdentObj(objectID), newValue);
  }

  public int getSkipCount() {
    Integer m_Obj = (Integer) getFromLook(Attr.SkipCount);
    return m_Obj;
  }

  public int getSkipCount(IdentObj id) {
    Integer m_Obj = (Integer) getSkipCountObj(id);
    return m_Obj;
  }

  public Object getSkipCountObj(IdentObj id) {
    return getFromLook(id, Attr.SkipCount);
  }

  public int getSkipCount(int objectID) {
    return getSkipCount(new IdentObj(objectID));
  }

  public void setSkipCount(int  newValue) {
    putToLookAndRepaint(Attr.SkipCount, Integer.valueOf(newValue));
  }

  public void setSkipCount(IdentObj id, int  newValue) {
    putToLookAndRepaint(id, Attr.SkipCount, Integer.valueOf(newValue));
  }

  public void setSkipCount(int objectID, int newValue) {
    setSkipCount(new IdentObj(objectID), newValue);
  }

  public boolean getExactColorByHeight() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.ExactColorByHeight);
    return m_Obj;
  }

  public void setExactColorByHeight(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ExactColorByHeight, Boolean.valueOf(newValue));
  }

  public int getViewableSeries() {
    Integer m_Obj = (Integer) getObjProp(Attr.ViewableSeries);
    return m_Obj;
  }

  public void setViewableSeries(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ViewableSeries, Integer.valueOf(newValue));
  }

  public int getViewableGroups() {
    Integer m_Obj = (Integer) getObjProp(Attr.ViewableGroups);
    return m_Obj;
  }

  public void setViewableGroups(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ViewableGroups, Integer.valueOf(newValue));
  }

  public int getViewableSeriesStock() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.ViewableSeriesStock);
    return m_Obj;
  }

  public void setViewableSeriesStock(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ViewableSeriesStock, Integer.valueOf(newValue));
  }

  public int getViewableGroupsStock() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.ViewableGroupsStock);
    return m_Obj;
  }

  public void setViewableGroupsStock(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ViewableGroupsStock, Integer.valueOf(newValue));
  }

  public int getScrollOffsetSeries() {
    Integer m_Obj = (Integer) getObjProp(Attr.ScrollOffsetSeries);
    return m_Obj;
  }

  public void setScrollOffsetSeries(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ScrollOffsetSeries, Integer.valueOf(newValue));
  }

  public int getScrollOffsetGroup() {
    Integer m_Obj = (Integer) getObjProp(Attr.ScrollOffsetGroup);
    return m_Obj;
  }

  public void setScrollOffsetGroup(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ScrollOffsetGroup, Integer.valueOf(newValue));
  }

  public int getSeriesLooping() {
    // Any value of zero or below is treated as not cached, so a stored looping value of zero or a
    // negative one is re-read on every call instead of being kept.
    if (m_cachedSeriesLooping <= 0) { // value not cached yet
      Integer m_Obj = (Integer) getObjProp(Attr.SeriesLooping);
      if (m_Obj != null) {
        m_cachedSeriesLooping = ((Integer) m_Obj).intValue();
      } else {
        // When no value is stored, the attribute default is cached instead, so later calls skip
        // the lookup until setSeriesLooping resets the cache to -1.
        m_cachedSeriesLooping = ((Integer) Attr.SeriesLooping.getDefault()).intValue(); // use the default value
      }
    }
    return m_cachedSeriesLooping;
  }

  public void setSeriesLooping(int newValue) {
    // Grows m_seriesGradientEffect before storing the new looping value, so it has at least
    // newValue slots. It never shrinks, so lowering the looping count keeps the existing entries.
    if (newValue > m_seriesGradientEffect.length) {
      // If m_seriesGradientEffect is still null here, reading its length throws a
      // NullPointerException, so the array must be assigned before the first call.
      int oldEffect[] = m_seriesGradientEffect;
      m_seriesGradientEffect = new int[newValue];
      System.arraycopy(oldEffect, 0, m_seriesGradientEffect, 0, oldEffect.length);
      // Initialize the rest of the array
      for (int i = oldEffect.length;i < m_seriesGradientEffect.length;i++)
        m_seriesGradientEffect[i] = 0;
    }
    putToLookAndRepaint(s_identObjGlobal, Attr.SeriesLooping, Integer.valueOf(newValue));
    // Invalidating after the store forces the next getSeriesLooping call to read the new value
    // rather than the old cached one.
    m_cachedSeriesLooping = -1; // invalidate the cached value
  }

  public double getZoomPercentage() {
    Double m_Obj = (Double) getFromLookSimple(s_identObjGlobal, Attr.ZoomPercentage);
    return m_Obj;
  }

  public void setZoomPercentage(double newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ZoomPercentage, Double.valueOf(newValue));
  }

  public int getRiserBorderMode() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.RiserBorderMode);
    return m_Obj;
  }

  public void setRiserBorderMode(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.RiserBorderMode, Integer.valueOf(newValue));
  }

  public boolean getOtherSeries() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.OtherSeries);
    return m_Obj;
  }

  public void setOtherSeries(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.OtherSeries, Boolean.valueOf(newValue));
  }

  public double getOtherPercentage() {
    Double m_Obj = (Double) getFromLookSimple(s_identObjGlobal, Attr.OtherPercentage);
    return m_Obj;
  }

  public void setOtherPercentage(double newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.OtherPercentage, Double.valueOf(newValue));
  }

  public int getCubeRiserInterpolation() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.CubeRiserInterpolation);
    return m_Obj;
  }

  public void setCubeRiserInterpolation(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.CubeRiserInterpolation, Integer.valueOf(newValue));
  }

  public boolean getOverdrawSkip() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.OverdrawSkip);
    return m_Obj;
  }

  public void setOverdrawSkip(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.OverdrawSkip, Boolean.valueOf(newValue));
  }

  public boolean getInterpretAsHLOC() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.InterpretAsHLOC);
    return m_Obj;
  }

  public void setInterpretAsHLOC(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.InterpretAsHLOC, Boolean.valueOf(newValue));
  }

  /**
   * Unlike most getters here, this one falls back to the attribute default when nothing is stored,
   * so it does not fail on a missing value.
   */
  public boolean getUseSeriesBorderDefaults() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.UseSeriesBorderDefaults);
    if (m_Obj != null) {
      return m_Obj.booleanValue();
    }
    m_Obj = (Boolean) Attr.UseSeriesBorderDefaults.getDefault();
    return m_Obj.booleanValue();
  }

  public void setUseSeriesBorderDefaults(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.UseSeriesBorderDefaults, Boolean.valueOf(newValue));
  }

  public Color getSeriesDefaultBorderColor() {
    Color m_Obj = (Color) getFromLookSimple(s_identObjGlobal, Attr.SeriesDefaultBorderColor);
    return m_Obj;
  }

  public void setSeriesDefaultBorderColor(Color newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.SeriesDefaultBorderColor, newValue);
  }

  /**
   * Unboxes without a null check, so a missing stored value throws a NullPointerException.
   */
  public boolean getSeriesDefaultTransparentBorderColor() {
    Boolean m_Obj = (Boolean) getSeriesDefaultTransparentBorderColorObj();
    return m_Obj.booleanValue();
  }

  public Object getSeriesDefaultTransparentBorderColorObj() {
    return getFromLookSimple(s_identObjGlobal, Attr.SeriesDefaultTransparentBorderColor);
  }

  public void setSeriesDefaultTransparentBorderColor(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.SeriesDefaultTransparentBorderColor, Boolean.valueOf(newValue));
  }

  public boolean getStackedDataValueSum() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.StackedDataValueSum);
    return m_Obj;
  }

  public void setStackedDataValueSum(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.StackedDataValueSum, Boolean.valueOf(newValue));
  }

  public int getValidGroupsMin() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.ValidGroupsMin);
    return m_Obj;
  }

  public void setValidGroupsMin(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ValidGroupsMin, Integer.valueOf(newValue));
  }

  public int getValidSeriesMin() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.ValidSeriesMin);
    return m_Obj;
  }

  public void setValidSeriesMin(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ValidSeriesMin, Integer.valueOf(newValue));
  }

  /**
   * Shared global id. The global-scope getters and setters pass it so they all address the same
   * entry in the look.
   */
  @CodeSharingSafe("StaticField")
  protected static final IdentObj s_identObjGlobal = IdentObj.GLOBAL;

  public int getCurveFitType() {
    // The trailing 1 is passed through to getFromLook. setCurveFitType(int) passes the same 1, so
    // the two no-id forms read and write the same way.
    Integer m_Obj = (Integer) getFromLook(Attr.CurveFitType, 1);
    return m_Obj;
  }

  public int getCurveFitType(IdentObj id) {
    Integer m_Obj = (Integer) getCurveFitTypeObj(id);
    return m_Obj;
  }

  public Object getCurveFitTypeObj(IdentObj id) {
    return getFromLook(id, Attr.CurveFitType);
  }

  public int getCurveFitType(int  seriesID) {
    // Builds an id from the series number, with -3 in the first and third positions. The matching
    // setter uses the same form, so a value set by series number is read back by series number.
    IdentObj id = new IdentObj(-3, seriesID, -3);
    return getCurveFitType(id);
  }

  public void setCurveFitType(int newValue) {
    // The trailing 1 matches the one passed by getCurveFitType(), so the value written here is the
    // value that getter reads.
    putToLookAndRepaint(Attr.CurveFitType, Integer.valueOf(newValue), 1);
  }

  public void setCurveFitType(IdentObj id, int newValue) {
    putToLookAndRepaint(id, Attr.CurveFitType, Integer.valueOf(newValue));
  }

  public void setCurveFitType(int seriesID, int newValue) {
    IdentObj id = new IdentObj(-3, seriesID, -3);
    setCurveFitType(id, newValue);
  }

  public int getCurveFitPolynomialOrder() {
    // Uses the same trailing 1 as setCurveFitPolynomialOrder(int), so the no-id getter and setter
    // stay paired.
    Integer m_Obj = (Integer) getFromLook(Attr.CurveFitPolynomialOrder, 1);
    return m_Obj.intValue();
  }

  public int getCurveFitPolynomialOrder(IdentObj id) {
    Integer m_Obj = (Integer) getFromLook(id, Attr.CurveFitPolynomialOrder);
    return m_Obj.intValue();
  }

  public int getCurveFitPolynomialOrder(int  seriesID) {
    // Same id form as the curve fit type accessors, so polynomial order is also stored per series.
    IdentObj id = new IdentObj(-3, seriesID, -3);
    return getCurveFitPolynomialOrder(id);
  }

  public void setCurveFitPolynomialOrder(int newValue) {
    putToLookAndRepaint(Attr.CurveFitPolynomialOrder, Integer.valueOf(newValue), 1);
  }

  public void setCurveFitPolynomialOrder(IdentObj id, int newValue) {
    putToLookAndRepaint(id, Attr.CurveFitPolynomialOrder, Integer.valueOf(newValue));
  }

  public void setCurveFitPolynomialOrder(int seriesID, int newValue) {
    IdentObj id = new IdentObj(-3, seriesID, -3);
    setCurveFitPolynomialOrder(id, newValue);
  }

  public int getCurveFitNumSegments() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.CurveFitNumSegments);
    return m_Obj;
  }

  public void setCurveFitNumSegments(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.CurveFitNumSegments, Integer.valueOf(newValue));
  }

  public boolean getCurveFitEquationDisplay() {
    // Equation display is kept as the display flag of object 42, not as a separate attribute.
    return getDisplay(new IdentObj(42));
  }

  public void setCurveFitEquationDisplay(boolean newValue) {
    setDisplay(new IdentObj(42), newValue);
  }

  public boolean getCurveFitHighOrderFirst() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.CurveFitHighOrderFirst);
    return m_Obj;
  }

  public void setCurveFitHighOrderFirst(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.CurveFitHighOrderFirst, Boolean.valueOf(newValue));
  }

  public int getDeadZonePercent() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.DeadZonePercent);
    return m_Obj;
  }

  public void setDeadZonePercent(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.DeadZonePercent, Integer.valueOf(newValue));
  }

  public boolean getDisplaySystemConsoleMessages() {
    // This flag shares its storage with the display setting of the global id, so changing one
    // changes the other.
    return getDisplay(s_identObjGlobal);
  }

  public void setDisplaySystemConsoleMessages(boolean newValue) {
    setDisplay(s_identObjGlobal, newValue);
  }

  public int getFillMissingData() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.FillMissingData);
    return m_Obj;
  }

  public void setFillMissingData(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.FillMissingData, Integer.valueOf(newValue));
  }

  public int getNumMissingDataSegments() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.NumMissingDataSegments);
    return m_Obj;
  }

  public void setNumMissingDataSegments(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.NumMissingDataSegments, Integer.valueOf(newValue));
  }

  public boolean getFontSizeAbsolute() {
    Boolean m_Obj = (Boolean) getFromLook(Attr.FontSizeAbsolute);
    return m_Obj;
  }

  public boolean getFontSizeAbsolute(IdentObj id) {
    Boolean m_Obj = (Boolean) getFontSizeAbsoluteObj(id);
    return m_Obj;
  }

  public Object getFontSizeAbsoluteObj(IdentObj id) {
    return getFromLook(id, Attr.FontSizeAbsolute);
  }

  public boolean getFontSizeAbsolute(int objectID) {
    return getFontSizeAbsolute(new IdentObj(objectID));
  }

  public void setFontSizeAbsolute(boolean newValue) {
    putToLookAndRepaint(Attr.FontSizeAbsolute, Boolean.valueOf(newValue));
  }

  public void setFontSizeAbsolute(IdentObj id, boolean newValue) {
    putToLookAndRepaint(id, Attr.FontSizeAbsolute, Boolean.valueOf(newValue));
  }

  public void setFontSizeAbsolute(int objectID, boolean newValue) {
    setFontSizeAbsolute(new IdentObj(objectID), newValue);
  }

  public int getLegendSeriesStart() {
    Integer m_Obj = (Integer) getObjProp(Attr.LegendSeriesStart);
    return m_Obj;
  }

  public void setLegendSeriesStart(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.LegendSeriesStart, Integer.valueOf(newValue));
  }

  public int getLegendSeriesCount() {
    Integer m_Obj = (Integer) getObjProp(Attr.LegendSeriesCount);
    return m_Obj;
  }

  public void setLegendSeriesCount(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.LegendSeriesCount, Integer.valueOf(newValue));
  }

  public int getLegendMarkerSize() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.LegendMarkerSize);
    return m_Obj;
  }

  public void setLegendMarkerSize(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.LegendMarkerSize, Integer.valueOf(newValue));
  }

  /**
   * Fixed limit. The matching setter accepts a value but ignores it.
   */
  public int getLegendMarkerSizeMax() {
    return 1000;
  }

  @Concealed
  public void setLegendMarkerSizeMax(int newValue) {
  }

  public int getO1LabelAutoAngle() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.O1LabelAutoAngle);
    return m_Obj;
  }

  public void setO1LabelAutoAngle(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.O1LabelAutoAngle, Integer.valueOf(newValue));
  }

  public int getLegendScroll() {
    Integer m_Obj = (Integer) getObjProp(Attr.LegendScroll);
    return m_Obj;
  }

  public void setLegendScroll(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.LegendScroll, Integer.valueOf(newValue));
  }

  /**
   * The O2 label skip accessors pass getO2Label() straight to the per-object skip accessors. They
   * store nothing of their own.
   */
  public int getO2LabelAutoSkip() {
    return getAutoSkip(getO2Label());
  }

  public void setO2LabelAutoSkip(int newValue) {
    setAutoSkip(getO2Label(), newValue);
  }

  public int getO2LabelSkipCount() {
    return getSkipCount(getO2Label());
  }

  public void setO2LabelSkipCount(int newValue) {
    setSkipCount(getO2Label(), newValue);
  }

  public int getO2LabelSkipBegin() {
    return getSkipBegin(getO2Label());
  }

  public void setO2LabelSkipBegin(int newValue) {
    setSkipBegin(getO2Label(), newValue);
  }

  /**
   * The Y1 label accessors all work on object 284. The grid accessors use 285, and log scale uses
   * 2004.
   */
  public boolean getY1ExcludeMinLabel() {
    return getExcludeMinLabel(new IdentObj(284));
  }

  public void setY1ExcludeMinLabel(boolean newValue) {
    setExcludeMinLabel(new IdentObj(284), newValue);
  }

  public boolean getY1LabelAutofit() {
    return getAutofit(new IdentObj(284));
  }

  public void setY1LabelAutofit(boolean newValue) {
    setAutofit(new IdentObj(284), newValue);
  }

  public boolean getY1LabelDisplay() {
    return getDisplay(new IdentObj(284));
  }

  public void setY1LabelDisplay(boolean newValue) {
    setDisplay(new IdentObj(284), newValue);
  }

  public int getY1LabelFormat() {
    return getTextFormatPreset(new IdentObj(284));
  }

  public void setY1LabelFormat(int newValue) {
    setTextFormatPreset(new IdentObj(284), newValue);
  }

  public boolean getY1LabelStagger() {
    return getLabelStagger(new IdentObj(284));
  }

  public void setY1LabelStagger(boolean newValue) {
    setLabelStagger(new IdentObj(284), newValue);
  }

  public boolean getY1LogScale() {
    return getLogScale(new IdentObj(2004));
  }

  public void setY1LogScale(boolean newValue) {
    setLogScale(new IdentObj(2004), newValue);
  }

  public boolean getY1MajorGridDisplay() {
    return getDisplay(new IdentObj(285));
  }

  public void setY1MajorGridDisplay(boolean newValue) {
    setDisplay(new IdentObj(285), newValue);
  }

  public double getY1MajorGridStep() {
    return getGridStep(new IdentObj(285));
  }

  public void setY1MajorGridStep(double newValue) {
    setGridStep(new IdentObj(285), newValue);
  }

  /**
   * Per-series gradient effects. setSeriesLooping grows this array and leaves any new slots at 0.
   */
  protected int[] m_seriesGradientEffect = null;
}
