package oracle.dss.graph.pfj;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import oracle.dss.graph.pfj.draw.IdentObj;

public class PerspectiveBase
{
  /**
   * Transient, so it is not serialized and must be set again after deserialization.
   * getTextRotationObj checks its runtime type.
   */
  protected transient JChart_Base m_chart; // the chart to which we belong
  /**
   * Series labels indexed by series ID; the list grows on demand in setSeriesLabel and may hold
   * null gaps.
   */
  protected List m_seriesLabels = new ArrayList(100);
  /**
   * Records how specific marker sizes have been set: 0 means none was set, 1 means per series and
   * 2 means per series and group.
   */
  private int m_markerSizeUniqueness = 0;
  /**
   * Sets a per-series marker size through the IdentObj overload. The uniqueness level only goes up
   * here, so a per-point level of 2 set earlier is not lowered back to 1.
   */
  public void setMarkerSize(int seriesID, int newValue)
  {
    IdentObj id = new IdentObj(-3, seriesID);
    setMarkerSize(id, newValue);
    // Make a note that we already set a custom uniqueness for this setting.
    if (m_markerSizeUniqueness < 1) m_markerSizeUniqueness = 1;
  }
  /**
   * Per series and group marker size; this always raises the uniqueness level to 2.
   */
  public void setMarkerSize(int seriesID, int groupID, int newValue)
  {
    IdentObj id = new IdentObj(-3, seriesID, groupID);
    setMarkerSize(id, newValue);
    m_markerSizeUniqueness = 2; // custom

  }
  /** Whether a pie slice is deleted. IdentObj determines what part of the
   * chart we're talking about.
   */
  public boolean getPieSliceDelete()
  {
    // The trailing 3 is passed on to getFromLook together with the attribute; the plain setter
    // passes the same 3.
    return ((Boolean)getFromLook(Attr.PieSliceDelete, 3)).booleanValue();
  }
  public boolean getPieSliceDelete(IdentObj s) { return ((Boolean)getFromLook(s,  Attr.PieSliceDelete)).booleanValue(); }
  /**
   * A group ID of -3 in the IdentObj addresses the series as a whole rather than one group.
   */
  public boolean getPieSliceDelete(int seriesID) { return getPieSliceDelete( new IdentObj(-3, seriesID, -3) ); }
  public boolean getPieSliceDelete(int seriesID, int groupID) { return getPieSliceDelete( new IdentObj(-3, seriesID, groupID) ); }
  public void setPieSliceDelete(boolean b) { putToLookAndRepaint(Attr.PieSliceDelete, Boolean.valueOf(b), 3); }
  public void setPieSliceDelete(IdentObj s, boolean b) { putToLookAndRepaint(s, Attr.PieSliceDelete, Boolean.valueOf(b)); }
  public void setPieSliceDelete(int seriesID, boolean b) { setPieSliceDelete( new IdentObj(-3, seriesID, -3), b); }
  public void setPieSliceDelete(int seriesID, int groupID, boolean b) { setPieSliceDelete( new IdentObj(-3, seriesID, groupID), b); }

  /** The relative amount that a pie slice is detached from the pie.
   */
  public int getPieSliceDetach()
  {
    return ((Integer)getFromLook(Attr.PieSliceDetach, 3)).intValue();
  }
  public int getPieSliceDetach(IdentObj s) { return ((Integer)getPieSliceDetachObj( s )).intValue(); }
  public Object getPieSliceDetachObj(IdentObj s) { return getFromLook(s, Attr.PieSliceDetach); }
  public int getPieSliceDetach(int seriesID) { return getPieSliceDetach( new IdentObj(-3, seriesID, -3) ); }
  public int getPieSliceDetach(int seriesID, int groupID) { return getPieSliceDetach( new IdentObj(-3, seriesID, groupID) ); }
  public void setPieSliceDetach(int b) { putToLookAndRepaint(Attr.PieSliceDetach, Integer.valueOf(b), 3); }
  public void setPieSliceDetach(IdentObj s, int b) { putToLookAndRepaint(s, Attr.PieSliceDetach, Integer.valueOf(b)); }
  public void setPieSliceDetach(int seriesID, int b) { setPieSliceDetach( new IdentObj(-3, seriesID, -3), b); }
  public void setPieSliceDetach(int seriesID, int groupID, int b) { setPieSliceDetach( new IdentObj(-3, seriesID, groupID), b); }

  public IdentObj getRangeSliderTheme(int state)
  {
    // Builds an identifier for object 527 with the given state in the fourth position and -3 in
    // the other positions. Nothing is read from the look.
    return new IdentObj(527, -3, 
                        -3, state, -3);
  }
  public Rectangle getRect() { return (Rectangle)getFromLook(Attr.Rect); }
  public Rectangle getRect(IdentObj s) {
    Attr attrID = Attr.Rect;
    // The object ID picks which attribute holds the rectangle: 1 to the chart background, 2 to the
    // frame, 3 to the footnote, 4 to the subtitle, 5 to the title, 7 to the Y2 title, 12 to the
    // legend area, 42 to the curve-fit equation text, 302 to the pie frame and 620 to the funnel
    // frame. Any other ID falls back to the generic Rect attribute, and setRect must keep the same
    // table so that a rectangle stored by one can be read back by the other.
    switch (s.getObjectID()) {
      case 1:   attrID = Attr.ChartBackgroundRect; break;
      case 2:   attrID = Attr.FrameRect;         break;
      case 3:   attrID = Attr.FootnoteRect;      break;
      case 4:   attrID = Attr.SubtitleRect;      break;
      case 5:   attrID = Attr.TitleRect;       break;
      case 7:   attrID = Attr.Y2TitleRect;       break;
      case 12:  attrID = Attr.LegendAreaRect;    break;
      case 42:  attrID = Attr.CurveFitEquationTextRect; break;
      case 302: attrID = Attr.PieFrameRect;      break;
      case 620: attrID = Attr.FunnelFrameRect;   break;
    }
    return (Rectangle)getFromLook(s, attrID);
  }
  public Rectangle getRect(int objectID) { return getRect( new IdentObj(objectID) ); }
  public void setRect(Rectangle b) { putToLookAndRepaint(Attr.Rect, b); }
  public void setRect(IdentObj s, Rectangle b) {
    Attr attrID = Attr.Rect;
    // This table must match the one in getRect(IdentObj), or a rectangle written under one
    // attribute will be read back from another.
    switch (s.getObjectID()) {
      case 1:   attrID = Attr.ChartBackgroundRect; break;
      case 2:   attrID = Attr.FrameRect;         break;
      case 3:   attrID = Attr.FootnoteRect;      break;
      case 4:   attrID = Attr.SubtitleRect;      break;
      case 5:   attrID = Attr.TitleRect;       break;
      case 7:   attrID = Attr.Y2TitleRect;       break;
      case 12:  attrID = Attr.LegendAreaRect;    break;
      case 42:  attrID = Attr.CurveFitEquationTextRect; break;
      case 302: attrID = Attr.PieFrameRect;      break;
      case 620: attrID = Attr.FunnelFrameRect;   break;

    }
    putToLookAndRepaint(s, attrID, b);
  }
  public void setRect(int objectID, Rectangle b) { setRect( new IdentObj(objectID), b); }
  public double getScaleMax() { return ((Double)getFromLook(Attr.ScaleMax)).doubleValue(); }
  public double getScaleMax(IdentObj s) {
    Attr attrID = Attr.ScaleMax;
    // Only 2003, 2004 and 2005 have their own maximum attributes; every other object ID shares the
    // generic ScaleMax. The setter must map the same IDs.
    switch (s.getObjectID()) {
      case 2003: attrID = Attr.X1ScaleMax; break;
      case 2004: attrID = Attr.Y1ScaleMax; break;
      case 2005: attrID = Attr.Y2ScaleMax; break;
    }
    return ((Double)getFromLook(s, attrID)).doubleValue();
  }
  public double getScaleMax(int objectID) { return getScaleMax( new IdentObj(objectID) ); }
  public void setScaleMax(double b) { putToLookAndRepaint(Attr.ScaleMax, Double.valueOf(b)); }
  public void setScaleMax(IdentObj s, double b) {
    Attr attrID = Attr.ScaleMax;
    switch (s.getObjectID()) {
      case 2003: attrID = Attr.X1ScaleMax; break;
      case 2004: attrID = Attr.Y1ScaleMax; break;
      case 2005: attrID = Attr.Y2ScaleMax; break;
    }
    putToLookAndRepaint(s, attrID, Double.valueOf(b));
  }
  public void setScaleMax(int objectID, double b) { setScaleMax( new IdentObj(objectID), b); }
  /** Information about the auto scaling of the maximum number for this
   * scale.
   */
  public boolean getScaleMaxAuto() { return ((Boolean)getFromLook(Attr.ScaleMaxAuto)).booleanValue(); }
  public boolean getScaleMaxAuto(IdentObj s)
  {
    // A null from the look falls back to a stored default instead of failing to unbox. That
    // default is read from ScaleMinAuto, not ScaleMaxAuto.
    Boolean bObj = (Boolean)getScaleMaxAutoObj(s);
    if (bObj != null) return bObj.booleanValue();
    return ((Boolean)Attr.ScaleMinAuto.getDefault()).booleanValue();
  }
  public Object getScaleMaxAutoObj(IdentObj s) { return getFromLook(s, Attr.ScaleMaxAuto); }
  public boolean getScaleMaxAuto(int objectID) { return getScaleMaxAuto( new IdentObj(objectID) ); }
  public void setScaleMaxAuto(boolean b) { putToLookAndRepaint(Attr.ScaleMaxAuto, Boolean.valueOf(b)); }
  public void setScaleMaxAuto(IdentObj s, boolean b) { putToLookAndRepaint(s, Attr.ScaleMaxAuto, Boolean.valueOf(b)); }
  public void setScaleMaxAuto(int objectID, boolean b) { setScaleMaxAuto( new IdentObj(objectID), b); }

  public double getScaleMin() { return ((Double)getFromLook(Attr.ScaleMin)).doubleValue(); }
  public double getScaleMin(IdentObj s)
  {
    Attr attrID = Attr.ScaleMin;
    // Only object ID 2005 has its own minimum attribute; unlike the maximum, 2003 and 2004 stay on
    // the generic ScaleMin. The setter must map the same IDs.
    switch (s.getObjectID()) {
      case 2005: attrID = Attr.Y2ScaleMin; break;
    }
    // A missing stored value does not fail the unboxing; it falls back to the default of whichever
    // attribute was chosen above.
    Double dObj = (Double)getFromLook(s, attrID);
    if (dObj != null) return dObj.doubleValue();
    return ((Double)attrID.getDefault()).doubleValue();
  }
  public double getScaleMin(int objectID) { return getScaleMin( new IdentObj(objectID) ); }
  public void setScaleMin(double b) { putToLookAndRepaint(Attr.ScaleMin, Double.valueOf(b)); }
  public void setScaleMin(IdentObj s, double b) 
  {
    Attr attrID = Attr.ScaleMin;
    switch (s.getObjectID()) {
      case 2005: attrID = Attr.Y2ScaleMin; break;
    }
    putToLookAndRepaint(s, attrID, Double.valueOf(b));
  }

  public void setScaleMin(int objectID, double b) { setScaleMin( new IdentObj(objectID), b); }

  public Double getScaleZoomMin(IdentObj s)
  {
    Attr attrID = Attr.ScaleZoomMin;
    // The extra false argument goes to getFromLook, and the result is returned boxed, so null can
    // come back to the caller.
    return (Double)getFromLook(s, attrID, false);
  }

  public void setScaleZoomMin(IdentObj s, Double b) 
  {
    Attr attrID = Attr.ScaleZoomMin;
    putToLookAndRepaint(s, attrID, b);
  }

  public Double getScaleZoomMax(IdentObj s)
  {
    Attr attrID = Attr.ScaleZoomMax;
    return (Double)getFromLook(s, attrID, false);
  }

  public void setScaleZoomMax(IdentObj s, Double b) 
  {
    Attr attrID = Attr.ScaleZoomMax;
    putToLookAndRepaint(s, attrID, b);
  }

  /** Information about the auto scaling of the minimum number for this
   * scale.
   */
  public boolean getScaleMinAuto() { return ((Boolean)getFromLook(Attr.ScaleMinAuto)).booleanValue(); }
  public boolean getScaleMinAuto(IdentObj s)
  {
    // A null from the look falls back to the ScaleMinAuto default instead of failing to unbox.
    Boolean bObj = (Boolean)getScaleMinAutoObj(s);
    if (bObj != null) return bObj.booleanValue();
    return ((Boolean)Attr.ScaleMinAuto.getDefault()).booleanValue();
  }
  public Object getScaleMinAutoObj(IdentObj s) { return getFromLook(s, Attr.ScaleMinAuto); }
  public boolean getScaleMinAuto(int objectID) { return getScaleMinAuto( new IdentObj(objectID) ); }
  public void setScaleMinAuto(boolean b) { putToLookAndRepaint(Attr.ScaleMinAuto, Boolean.valueOf(b)); }
  public void setScaleMinAuto(IdentObj s, boolean b) { putToLookAndRepaint(s, Attr.ScaleMinAuto, Boolean.valueOf(b)); }
  public void setScaleMinAuto(int objectID, boolean b) { setScaleMinAuto( new IdentObj(objectID), b); }

  /** Whether the scale must include zero.
   */
  public boolean getScaleMustIncludeZero() { return ((Boolean)getFromLook(Attr.ScaleMustIncludeZero)).booleanValue(); }
  public boolean getScaleMustIncludeZero(IdentObj s) 
  {
    // Unlike the Obj variant, this neither applies the log-scale override nor handles null; a null
    // from the look throws on unboxing.
    return ((Boolean)getFromLook(s, Attr.ScaleMustIncludeZero)).booleanValue();
  }
  public Object getScaleMustIncludeZeroObj(IdentObj s) 
  {
    // A null stays null, so callers can tell that no value is set. When getLogScale() is true, any
    // stored true is reported as false.
    Boolean bObj = (Boolean)getFromLook(s, Attr.ScaleMustIncludeZero);
    if (bObj == null) return null;
    if (getLogScale()) return Boolean.FALSE; // a log scale cannot include zero
    return bObj;
  }
  public boolean getScaleMustIncludeZero(int objectID) { return getScaleMustIncludeZero( new IdentObj(objectID) ); }
  public void setScaleMustIncludeZero(boolean b) { putToLookAndRepaint(Attr.ScaleMustIncludeZero, Boolean.valueOf(b)); }
  public void setScaleMustIncludeZero(IdentObj s, boolean b) { putToLookAndRepaint(s, Attr.ScaleMustIncludeZero, Boolean.valueOf(b)); }
  public void setScaleMustIncludeZero(int objectID, boolean b) { setScaleMustIncludeZero( new IdentObj(objectID), b); }
  public String getSeriesLabel(int seriesID)
  {
    String ret = null;
    // IDs past the end of the list give null instead of an IndexOutOfBoundsException. A negative
    // ID still fails in get.
    if (m_seriesLabels.size() > seriesID)
      ret = (String)m_seriesLabels.get(seriesID);

    return ret;
  }
  public void setSeriesLabel(int seriesID, Object newValue)
  {
    // grow the list so that seriesID is a valid index
    while (seriesID >= m_seriesLabels.size()) m_seriesLabels.add(null);
    m_seriesLabels.set(seriesID, newValue);
  }
  public boolean getShadowDisplay() { return ((Boolean)getFromLook(Attr.ShadowDisplay)).booleanValue(); }
  public boolean getShadowDisplay(IdentObj s) { return ((Boolean)getFromLook(s, Attr.ShadowDisplay)).booleanValue(); }
  public boolean getShadowDisplay(int objectID) { return getShadowDisplay( new IdentObj(objectID) ); }
  public void setShadowDisplay(boolean b) { putToLookAndRepaint(Attr.ShadowDisplay, Boolean.valueOf(b)); }
  public void setShadowDisplay(IdentObj s, boolean b) { putToLookAndRepaint(s, Attr.ShadowDisplay, Boolean.valueOf(b)); }
  public void setShadowDisplay(int objectID, boolean b) { setShadowDisplay( new IdentObj(objectID), b); }
  public int getShadowXOffset() { return ((Integer)getFromLook(Attr.ShadowXOffset)).intValue(); }
  public int getShadowXOffset(IdentObj s) { return ((Integer)getFromLook(s, Attr.ShadowXOffset)).intValue(); }
  public int getShadowXOffset(int objectID) { return getShadowXOffset( new IdentObj(objectID) ); }
  public void setShadowXOffset(int i) { putToLookAndRepaint(Attr.ShadowXOffset, Integer.valueOf(i)); }
  public void setShadowXOffset(IdentObj s, int i) { putToLookAndRepaint(s, Attr.ShadowXOffset, Integer.valueOf(i)); }
  public void setShadowXOffset(int objectID, int i) { setShadowXOffset( new IdentObj(objectID), i); }
  public int getShadowYOffset() { return ((Integer)getFromLook(Attr.ShadowYOffset)).intValue(); }
  public int getShadowYOffset(IdentObj s) { return ((Integer)getFromLook(s, Attr.ShadowYOffset)).intValue(); }
  public int getShadowYOffset(int objectID) { return getShadowYOffset( new IdentObj(objectID) ); }
  public void setShadowYOffset(int i) { putToLookAndRepaint(Attr.ShadowYOffset, Integer.valueOf(i)); }
  public void setShadowYOffset(IdentObj s, int i) { putToLookAndRepaint(s, Attr.ShadowYOffset, Integer.valueOf(i)); }
  public void setShadowYOffset(int objectID, int i) { setShadowYOffset( new IdentObj(objectID), i); }
  public int getTextFormatPreset()
  {
    return ((Integer)getFromLook(Attr.TextFormatPreset)).intValue();
  }
  public int getTextFormatPreset(IdentObj s)
  {
    Attr attr = Attr.TextFormatPreset;
    // Object IDs 295 and 622 keep their preset under SliceLabelTextFormatPreset; all other IDs
    // share TextFormatPreset. The setter below uses the same IDs.
    if ( s.getObjectID() == 295 ||
         s.getObjectID() == 622 )
      attr = Attr.SliceLabelTextFormatPreset;
    return ((Integer)getFromLook(s, attr)).intValue();
  }
  public int getTextFormatPreset(int objectID) { return getTextFormatPreset( new IdentObj(objectID) ); }
  public void setTextFormatPreset(int i) { putToLookAndRepaint(Attr.TextFormatPreset, Integer.valueOf(i)); }
  public void setTextFormatPreset(IdentObj s, int i) 
  {
    Attr attr = Attr.TextFormatPreset;
    if ( s.getObjectID() == 295 ||
         s.getObjectID() == 622 )
      attr = Attr.SliceLabelTextFormatPreset;
    putToLookAndRepaint(s, attr, Integer.valueOf(i));
  }
  public void setTextFormatPreset(int objectID, int i) { setTextFormatPreset( new IdentObj(objectID), i); }

  public int getTextJustHoriz() { return ((Integer)getFromLook(Attr.TextJustHoriz)).intValue(); }
  public int getTextJustHoriz(IdentObj s) { return ((Integer)getTextJustHorizObj(s)).intValue(); }
  public Object getTextJustHorizObj( IdentObj s, boolean useDefault) 
  {
    Attr attr = Attr.TextJustHoriz;
    // The object ID picks the attribute: 3, 4, 5, 14, 235, 356 and 514 read LeftTextJustHoriz,
    // while 274, 284 and 288 read RightTextJustHoriz. ID 260 maps to RightTextJustHoriz only in
    // the setter, so here it reads the generic TextJustHoriz.
    switch( s.getObjectID() )
    {
      case 3:
      case 4:
      case 5:
      case 14:
      case 235:
      case 356:
      case 514:
        attr = Attr.LeftTextJustHoriz;
        break;
      case 274:
      case 284:
      case 288:
        attr = Attr.RightTextJustHoriz;
        break;
    }
    // With useDefault true the value is read through getFromLook; with false it goes through
    // getFromLook2 for the same attribute.
    if ( useDefault ) return getFromLook(s, attr);
    return getFromLook2(s, attr);
  }
  public Object getTextJustHorizObj( IdentObj s ) { return getTextJustHorizObj(s, true); }

  public int getTextJustHoriz(int objectID) { return getTextJustHoriz( new IdentObj(objectID) ); }
  public void setTextJustHoriz(int i) { putToLookAndRepaint(Attr.TextJustHoriz, Integer.valueOf(i)); }
  public void setTextJustHoriz(IdentObj s, int i) {
    Attr attr = Attr.TextJustHoriz;
    // Besides the IDs mapped in the getter, 260 is also stored under RightTextJustHoriz here.
    switch( s.getObjectID() )
    {
      case 3:
      case 4:
      case 5:
      case 14:
      case 235:
      case 356:
      case 514:
        attr = Attr.LeftTextJustHoriz;
        break;
      case 260:
      case 274:
      case 284:
      case 288:
        attr = Attr.RightTextJustHoriz;
        break;
    }
    putToLookAndRepaint(s, attr, Integer.valueOf(i));
  }
  public void setTextJustHoriz(int objectID, int i) { setTextJustHoriz( new IdentObj(objectID), i); }
  public int getTextJustVert() { return ((Integer)getFromLook(Attr.TextJustVert)).intValue(); }
  public int getTextJustVert(IdentObj s) { return ((Integer)getTextJustVertObj(s)).intValue(); }
  public Object getTextJustVertObj(IdentObj s) {
    Attr attr = Attr.TextJustVert;
    // Only object ID 270 reads TopTextJustVert; every other ID reads the generic TextJustVert. The
    // setter uses the same mapping.
    switch( s.getObjectID() )
    {
      case 270:
        attr = Attr.TopTextJustVert;
        break;
    }
    return getFromLook(s, attr);
  }
  public int getTextJustVert(int objectID) { return getTextJustVert( new IdentObj(objectID) ); }
  public void setTextJustVert(int i) { putToLookAndRepaint(Attr.TextJustVert, Integer.valueOf(i)); }
  public void setTextJustVert(IdentObj s, int i) {
    Attr attr = Attr.TextJustVert;
    switch( s.getObjectID() )
    {
      case 270:
        attr = Attr.TopTextJustVert;
        break;
    }
    putToLookAndRepaint(s, attr, Integer.valueOf(i));
  }
  public void setTextJustVert(int objectID, int i) { setTextJustVert( new IdentObj(objectID), i); }

  /** Rotation angle to apply to text.
   */
  public int getTextRotation() { return ((Integer)getFromLook(Attr.TextRotation)).intValue(); }
  public int getTextRotation(IdentObj s) { return ((Integer)getTextRotationObj(s)).intValue(); }
  public Object getTextRotationObj(IdentObj s) {
    Attr attr = Attr.TextRotation;
    // The object ID picks the attribute: 6 and 7 use the Y1 and Y2 rotations, and 622 uses the
    // slice-label angle. ID 270 switches to the stage-label angle only when the owning chart is a
    // JChart_2D_Funnel; on other charts it stays on the generic TextRotation.
    switch( s.getObjectID() )
    {
      case 6: attr = Attr.Y1TextRotation; break;
      case 7: attr = Attr.Y2TextRotation; break;
      case 270:
        if ( m_chart instanceof JChart_2D_Funnel ) attr = Attr.StageLabelTextRotationAngle;
        break;
      case 622:
         attr = Attr.SliceLabelTextRotationAngle;
         break;
    }
    return getFromLook(s, attr);
  }
  public int getTextRotation(int objectID) { return getTextRotation( new IdentObj(objectID) ); }
  public void setTextRotation(int i)
  {
    putToLookAndRepaint(Attr.TextRotation, Integer.valueOf(i));
  }
}
