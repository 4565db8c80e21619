package oracle.dss.graph.pfj;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.javatools.annotations.Concealed;
import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * Chart property facade: each getter/setter maps a property onto an Attr and an IdentObj, reads
 * through getFromLook/getFromLookSimple and writes through putToLookAndRepaint, so every setter
 * also triggers a repaint.
 */
public class PerspectiveBase {
   protected transient JChart_Base m_chart;
   @CodeSharingSafe("StaticField")
   protected static final IdentObj s_identObjGlobal;

   /**
    * Picks the rotation attribute by object ID: 6 and 7 get their own Y1/Y2 attributes, 622 gets
    * the slice label angle, and every other ID falls back to TextRotation.
    */
   public void setTextRotation(IdentObj id, int newValue) {
      Attr attr = Attr.TextRotation;
      switch(id.getObjectID()) {
      case 6:
         attr = Attr.Y1TextRotation;
         break;
      case 7:
         attr = Attr.Y2TextRotation;
         break;
      // ID 270 only switches to the stage label angle when the chart is a JChart_2D_Funnel; on any
      // other chart it keeps TextRotation.
      case 270:
         if (this.m_chart instanceof JChart_2D_Funnel) {
            attr = Attr.StageLabelTextRotationAngle;
         }
         break;
      // Last case, so no break is needed.
      case 622:
         attr = Attr.SliceLabelTextRotationAngle;
      }

      this.putToLookAndRepaint(id, attr, newValue);
   }

   public void setTextRotation(int objectID, int newValue) {
      this.setTextRotation(new IdentObj(objectID), newValue);
   }

   public String getTextString() {
      String value = (String)this.getFromLook(Attr.TextString);
      return value;
   }

   public String getTextString(IdentObj id) {
      Attr attr = Attr.TextString;
      String value = (String)this.getFromLook(id, attr);
      return value;
   }

   public String getTextString(int objectID) {
      return this.getTextString(new IdentObj(objectID));
   }

   public void setTextString(String newValue) {
      this.putToLookAndRepaint(Attr.TextString, newValue);
   }

   public void setTextString(IdentObj id, String newValue) {
      Attr attr = Attr.TextString;
      this.putToLookAndRepaint(id, attr, newValue);
   }

   public void setTextString(int objectID, String newValue) {
      this.setTextString(new IdentObj(objectID), newValue);
   }

   /**
    * Unboxes the looked-up value, so a null result throws NullPointerException here.
    */
   public boolean getTextWrap() {
      Boolean value = (Boolean)this.getFromLook(Attr.TextWrap);
      return value;
   }

   public boolean getTextWrap(IdentObj id) {
      Boolean value = (Boolean)this.getTextWrapObj(id);
      return value;
   }

   /**
    * The ID list here must stay identical to the one in setTextWrap(IdentObj, boolean), or a wrap
    * set on a title would be read back from the wrong attribute.
    */
   public Object getTextWrapObj(IdentObj id) {
      Attr attr = Attr.TextWrap;
      switch(id.getObjectID()) {
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 232:
      case 233:
      case 260:
      case 356:
         // Listed IDs store wrap under TitleTextWrap; all other IDs use TextWrap.
         attr = Attr.TitleTextWrap;
      }

      return this.getFromLook(id, attr);
   }

   public boolean getTextWrap(int objectID) {
      return this.getTextWrap(new IdentObj(objectID));
   }

   public void setTextWrap(boolean newValue) {
      this.putToLookAndRepaint(Attr.TextWrap, newValue);
   }

   /**
    * Mirrors the ID list in getTextWrapObj; change both together.
    */
   public void setTextWrap(IdentObj id, boolean newValue) {
      Attr attr = Attr.TextWrap;
      switch(id.getObjectID()) {
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 232:
      case 233:
      case 260:
      case 356:
         attr = Attr.TitleTextWrap;
      }

      this.putToLookAndRepaint(id, attr, newValue);
   }

   public void setTextWrap(int objectID, boolean newValue) {
      this.setTextWrap(new IdentObj(objectID), newValue);
   }

   public Object getMinLengthObj(IdentObj id) {
      Attr attr = Attr.MinLength;
      return this.getFromLook(id, attr);
   }

   public int getMinLength(IdentObj id) {
      Integer value = (Integer)this.getMinLengthObj(id);
      return value;
   }

   public void setMinLength(IdentObj id, int length) {
      Attr attr = Attr.MinLength;
      this.putToLookAndRepaint(id, attr, length);
   }

   /**
    * The extra argument 1 is passed through to getFromLook; setSeriesType() passes the same 1 to
    * putToLookAndRepaint, so the two stay paired.
    */
   public int getSeriesType() {
      Integer value = (Integer)this.getFromLook(Attr.SeriesType, 1);
      return value;
   }

   public int getSeriesType(IdentObj id) {
      Integer value = (Integer)this.getSeriesTypeObj(id);
      return value;
   }

   public Object getSeriesTypeObj(IdentObj id) {
      return this.getFromLook(id, Attr.SeriesType);
   }

   /**
    * Builds the key with getIdentObj(-3, seriesID), while setSeriesType(int, int) builds new
    * IdentObj(-3, seriesID, -3) directly, so the read and write paths construct the key
    * differently.
    */
   public int getSeriesType(int seriesID) {
      IdentObj id = this.getIdentObj(-3, seriesID);
      return this.getSeriesType(id);
   }

   public void setSeriesType(int newValue) {
      this.putToLookAndRepaint(Attr.SeriesType, newValue, 1);
   }

   public void setSeriesType(IdentObj id, int newValue) {
      this.putToLookAndRepaint(id, Attr.SeriesType, newValue);
   }

   public void setSeriesType(int seriesID, int newValue) {
      // -3 fills the object and group slots, so the series type applies to the whole series rather
      // than to one group.
      IdentObj id = new IdentObj(-3, seriesID, -3);
      this.setSeriesType(id, newValue);
   }

   /**
    * Global-only properties like this one read through getFromLookSimple with s_identObjGlobal;
    * the cast result is unboxed, so a null stored value throws.
    */
   public int getDataLineThickness() {
      Integer value = (Integer)this.getFromLookSimple(s_identObjGlobal, Attr.DataLineThickness);
      return value;
   }

   public void setDataLineThickness(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DataLineThickness, newValue);
   }

   public boolean getLegendReverse() {
      Boolean value = (Boolean)this.getFromLookSimple(s_identObjGlobal, Attr.LegendReverse);
      return value;
   }

   public void setLegendReverse(boolean newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.LegendReverse, newValue);
   }

   public String getY2TitleString() {
      return this.getTextString(new IdentObj(7));
   }

   public void setY2TitleString(String newValue) {
      this.setTextString(new IdentObj(7), newValue);
   }

   public boolean getDisplayBarAsPictograph() {
      Boolean value = (Boolean)this.getFromLookSimple(s_identObjGlobal, Attr.DisplayBarAsPictograph);
      return value;
   }

   public void setDisplayBarAsPictograph(boolean newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DisplayBarAsPictograph, newValue);
   }

   public String getDataTextTemplateHiLo() {
      String value = (String)this.getFromLookSimple(s_identObjGlobal, Attr.DataTextTemplateHiLo);
      return value;
   }

   public void setDataTextTemplateHiLo(String newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DataTextTemplateHiLo, newValue);
   }

   public String getTextFormatPattern() {
      String value = (String)this.getFromLook(Attr.TextFormatPattern);
      return value;
   }

   public String getTextFormatPattern(IdentObj id) {
      String value = (String)this.getFromLook(id, Attr.TextFormatPattern);
      return value;
   }

   public String getTextFormatPattern(int objectID) {
      return this.getTextFormatPattern(new IdentObj(objectID));
   }

   public void setTextFormatPattern(String newValue) {
      this.putToLookAndRepaint(Attr.TextFormatPattern, newValue);
   }

   public void setTextFormatPattern(IdentObj id, String newValue) {
      this.putToLookAndRepaint(id, Attr.TextFormatPattern, newValue);
   }

   public void setTextFormatPattern(int objectID, String newValue) {
      this.setTextFormatPattern(new IdentObj(objectID), newValue);
   }

   public String getDataTextFormatPattern() {
      return this.getTextFormatPattern(s_identObjGlobal);
   }

   public void setDataTextFormatPattern(String newValue) {
      this.setTextFormatPattern(s_identObjGlobal, newValue);
   }

   public int getTextureDisplayMode() {
      Integer value = (Integer)this.getFromLookSimple(s_identObjGlobal, Attr.TextureDisplayMode);
      return value;
   }

   public void setTextureDisplayMode(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.TextureDisplayMode, newValue);
   }

   public double getCubeLightSourceX() {
      Double value = (Double)this.getFromLookSimple(s_identObjGlobal, Attr.CubeLightSourceX);
      return value;
   }

   public void setCubeLightSourceX(double newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.CubeLightSourceX, newValue);
   }

   public double getCubeLightSourceY() {
      Double value = (Double)this.getFromLookSimple(s_identObjGlobal, Attr.CubeLightSourceY);
      return value;
   }

   public void setCubeLightSourceY(double newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.CubeLightSourceY, newValue);
   }

   public String getPieFeelerTextFormatPattern() {
      return this.getTextFormatPattern(new IdentObj(295));
   }

   public void setPieFeelerTextFormatPattern(String newValue) {
      this.setTextFormatPattern(new IdentObj(295), newValue);
   }

   public String getPieRingTotalFormatPattern() {
      return this.getTextFormatPattern(new IdentObj(297));
   }

   public void setPieRingTotalFormatPattern(String newValue) {
      this.setTextFormatPattern(new IdentObj(297), newValue);
   }

   public String getX1LabelFormatPattern() {
      return this.getTextFormatPattern(new IdentObj(280));
   }

   public void setX1LabelFormatPattern(String newValue) {
      this.setTextFormatPattern(new IdentObj(280), newValue);
   }

   /**
    * Unlike most global getters, falls back to the attribute's default when nothing is stored, so
    * this never unboxes a null from the look.
    */
   public int getQuadrantLineCountX() {
      Integer value = (Integer)this.getFromLookSimple(s_identObjGlobal, Attr.QuadrantLineCountX);
      return value != null ? value : (Integer)Attr.QuadrantLineCountX.getDefault();
   }

   public void setQuadrantLineCountX(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.QuadrantLineCountX, newValue);
   }

   /**
    * Rotation of whichever label getO1Label() returns, so the target object can differ per chart.
    */
   public int getO1LabelRotate() {
      return this.getTextRotation(this.getO1Label());
   }

   public void setO1LabelRotate(int newValue) {
      this.setTextRotation(this.getO1Label(), newValue);
   }

   public int getO2LabelRotate() {
      return this.getTextRotation(this.getO2Label());
   }

   public void setO2LabelRotate(int newValue) {
      this.setTextRotation(this.getO2Label(), newValue);
   }

   public int getY1LabelRotate() {
      return this.getTextRotation(new IdentObj(284));
   }

   public void setY1LabelRotate(int newValue) {
      this.setTextRotation(new IdentObj(284), newValue);
   }

   public int getY2LabelRotate() {
      return this.getTextRotation(new IdentObj(288));
   }

   public void setY2LabelRotate(int newValue) {
      this.setTextRotation(new IdentObj(288), newValue);
   }

   public int getX1LabelRotate() {
      return this.getTextRotation(new IdentObj(280));
   }

   public void setX1LabelRotate(int newValue) {
      this.setTextRotation(new IdentObj(280), newValue);
   }

   public String getToolTipCustomString() {
      // The 3 is passed to getFromLook and matches the 3 that setToolTipCustomString(String)
      // passes on write.
      String value = (String)this.getFromLook(Attr.ToolTipCustomString, 3);
      return value;
   }

   public String getToolTipCustomString(IdentObj id) {
      String value = (String)this.getFromLook(id, Attr.ToolTipCustomString);
      return value;
   }

   /**
    * Series-wide key: the -3 in the group slot covers every group of the series.
    */
   public String getToolTipCustomString(int seriesID) {
      IdentObj id = new IdentObj(-3, seriesID, -3);
      return this.getToolTipCustomString(id);
   }

   /**
    * Series and group key; targets one data item.
    */
   public String getToolTipCustomString(int seriesID, int groupID) {
      IdentObj id = new IdentObj(-3, seriesID, groupID);
      return this.getToolTipCustomString(id);
   }

   public void setToolTipCustomString(String newValue) {
      this.putToLookAndRepaint(Attr.ToolTipCustomString, newValue, 3);
   }

   public void setToolTipCustomString(IdentObj id, String newValue) {
      this.putToLookAndRepaint(id, Attr.ToolTipCustomString, newValue);
   }

   public void setToolTipCustomString(int seriesID, String newValue) {
      IdentObj id = new IdentObj(-3, seriesID, -3);
      this.setToolTipCustomString(id, newValue);
   }

   public void setToolTipCustomString(int seriesID, int groupID, String newValue) {
      IdentObj id = new IdentObj(-3, seriesID, groupID);
      this.setToolTipCustomString(id, newValue);
   }

   public double getCubeLightSourceZ() {
      Double value = (Double)this.getFromLookSimple(s_identObjGlobal, Attr.CubeLightSourceZ);
      return value;
   }

   public void setCubeLightSourceZ(double newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.CubeLightSourceZ, newValue);
   }

   public String getY1LabelFormatPattern() {
      return this.getTextFormatPattern(new IdentObj(284));
   }

   public void setY1LabelFormatPattern(String newValue) {
      this.setTextFormatPattern(new IdentObj(284), newValue);
   }

   public String getY2LabelFormatPattern() {
      return this.getTextFormatPattern(new IdentObj(288));
   }

   public void setY2LabelFormatPattern(String newValue) {
      this.setTextFormatPattern(new IdentObj(288), newValue);
   }

   public int getTextAutofitMin() {
      Integer value = (Integer)this.getFromLookSimple(s_identObjGlobal, Attr.TextAutofitMin);
      return value;
   }

   public void setTextAutofitMin(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.TextAutofitMin, newValue);
   }

   public int getTextAutofitMax() {
      Integer value = (Integer)this.getFromLookSimple(s_identObjGlobal, Attr.TextAutofitMax);
      return value;
   }

   public void setTextAutofitMax(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.TextAutofitMax, newValue);
   }

   public int getQuadrantLineCountY() {
      Integer value = (Integer)this.getFromLookSimple(s_identObjGlobal, Attr.QuadrantLineCountY);
      return value != null ? value : (Integer)Attr.QuadrantLineCountY.getDefault();
   }

   public void setQuadrantLineCountY(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.QuadrantLineCountY, newValue);
   }

   /**
    * Reads through getObjProp, i.e. the global ident, which is the same key setZoomDirection
    * writes to.
    */
   public int getZoomDirection() {
      Integer value = (Integer)this.getObjProp(Attr.ZoomDirection);
      return value;
   }

   public void setZoomDirection(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.ZoomDirection, newValue);
   }

   /**
    * Generic typed accessors: all of them read and write the global ident only.
    */
   public void setIntegerProp(int newValue, Attr attr) {
      this.putToLookAndRepaint(s_identObjGlobal, attr, newValue);
   }

   /**
    * Falls back to attr.getDefault() when no value is stored; that default must be an Integer or
    * the cast throws ClassCastException.
    */
   public int getIntegerProp(Attr attr) {
      Integer value = (Integer)this.getObjProp(attr);
      return value != null ? value : (Integer)attr.getDefault();
   }

   public void setLongProp(long newValue, Attr attr) {
      this.putToLookAndRepaint(s_identObjGlobal, attr, newValue);
   }

   /**
    * Same null fallback; the Attr default must be a Long.
    */
   public long getLongProp(Attr attr) {
      Long value = (Long)this.getObjProp(attr);
      return value != null ? value : (Long)attr.getDefault();
   }

   public void setDoubleProp(double newValue, Attr attr) {
      this.putToLookAndRepaint(s_identObjGlobal, attr, newValue);
   }

   /**
    * Same null fallback; the Attr default must be a Double.
    */
   public double getDoubleProp(Attr attr) {
      Double value = (Double)this.getObjProp(attr);
      return value != null ? value : (Double)attr.getDefault();
   }

   public void setBooleanProp(boolean newValue, Attr attr) {
      this.putToLookAndRepaint(s_identObjGlobal, attr, newValue);
   }

   /**
    * Same null fallback; the Attr default must be a Boolean.
    */
   public boolean getBooleanProp(Attr attr) {
      Boolean value = (Boolean)this.getObjProp(attr);
      return value != null ? value : (Boolean)attr.getDefault();
   }

   public void setObjProp(Object obj, Attr attr) {
      this.putToLookAndRepaint(s_identObjGlobal, attr, obj);
   }

   public Object getObjProp(Attr attr) {
      return this.getFromLookSimple(s_identObjGlobal, attr);
   }

   /**
    * Per-object variant; the argument order is (value, attr, ident), unlike putToLookAndRepaint's
    * (ident, attr, value).
    */
   public void setObjProp(Object obj, Attr attr, IdentObj ident) {
      this.putToLookAndRepaint(ident, attr, obj);
   }

   public Object getObjProp(Attr attr, IdentObj ident) {
      return this.getFromLook(ident, attr);
   }

   public boolean getIgnoreSeries() {
      Boolean value = (Boolean)this.getFromLook(Attr.IgnoreSeries, 1);
      return value;
   }

   /**
    * Reads with getFromLookSimple using the key from getIdentObj, while setIgnoreSeries(int,
    * boolean) writes with new IdentObj(-3, seriesID); the two keys are built differently.
    */
   public boolean getIgnoreSeries(int seriesID) {
      IdentObj id = this.getIdentObj(-3, seriesID);
      Boolean value = (Boolean)this.getFromLookSimple(id, Attr.IgnoreSeries);
      return value;
   }

   public void setIgnoreSeries(boolean newValue) {
      this.putToLookAndRepaint(Attr.IgnoreSeries, newValue, 1);
   }

   public void setIgnoreSeries(int seriesID, boolean newValue) {
      IdentObj id = new IdentObj(-3, seriesID);
      this.putToLookAndRepaint(id, Attr.IgnoreSeries, newValue);
   }

   /**
    * Scroller presence is reported only when the range slider is off and the chart is a
    * bar/line/area or scatter chart; otherwise 0 is returned whatever is stored.
    */
   public int getDataScrollerPresenceGroups() {
      if (!this.isUseRangeSlider() && (this.m_chart instanceof JChart_2D_BLA || this.m_chart instanceof JChart_2D_Scat)) {
         Integer value = (Integer)this.getObjProp(Attr.DataScrollerPresenceGroups);
         return value;
      } else {
         return 0;
      }
   }

   /**
    * Normalizes the value first, so storing 4 also switches the zoom button on and stores 2
    * instead.
    */
   public void setDataScrollerPresenceGroups(int newValue) {
      newValue = this.setButtonPresenceFromScrollPresence(newValue);
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DataScrollerPresenceGroups, newValue);
   }

   public int getDataScrollerPresenceX1() {
      if (!this.isUseRangeSlider() && (this.m_chart instanceof JChart_2D_BLA || this.m_chart instanceof JChart_2D_Scat)) {
         Integer value = (Integer)this.getObjProp(Attr.DataScrollerPresenceX1);
         return value;
      } else {
         return 0;
      }
   }

   public void setDataScrollerPresenceX1(int newValue) {
      newValue = this.setButtonPresenceFromScrollPresence(newValue);
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DataScrollerPresenceX1, newValue);
   }

   public int getDataScrollerPresenceY1() {
      if (!this.isUseRangeSlider() && (this.m_chart instanceof JChart_2D_BLA || this.m_chart instanceof JChart_2D_Scat)) {
         Integer value = (Integer)this.getObjProp(Attr.DataScrollerPresenceY1);
         return value;
      } else {
         return 0;
      }
   }

   public void setDataScrollerPresenceY1(int newValue) {
      newValue = this.setButtonPresenceFromScrollPresence(newValue);
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DataScrollerPresenceY1, newValue);
   }

   public int getDataScrollerPresenceY2() {
      if (!this.isUseRangeSlider() && (this.m_chart instanceof JChart_2D_BLA || this.m_chart instanceof JChart_2D_Scat)) {
         Integer value = (Integer)this.getObjProp(Attr.DataScrollerPresenceY2);
         return value;
      } else {
         return 0;
      }
   }

   public void setDataScrollerPresenceY2(int newValue) {
      newValue = this.setButtonPresenceFromScrollPresence(newValue);
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DataScrollerPresenceY2, newValue);
   }

   // A scroller presence of 4 turns the zoom button on and is stored as 2.
   @Concealed
   private int setButtonPresenceFromScrollPresence(int newValue) {
      // Only the value 4 is rewritten; all other values, including out-of-range ones, pass through
      // unchanged.
      if (newValue == 4) {
         // Runs before the caller stores the scroller value, so two repaints are requested, one
         // per attribute.
         this.setZoomButtonPresence(1);
         newValue = 2;
      }

      return newValue;
   }

   public int getZoomButtonPresence() {
      Integer value = (Integer)this.getObjProp(Attr.ZoomButtonPresence);
      return value;
   }

   public void setZoomButtonPresence(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.ZoomButtonPresence, newValue);
   }

   public int getPieBarSeries() {
      Integer value = (Integer)this.getObjProp(Attr.PieBarSeries);
      return value;
   }

   public void setPieBarSeries(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.PieBarSeries, newValue);
   }

   /**
    * Margin of whichever label getO1Label() returns for this chart.
    */
   public int getO1LabelMargin() {
      return this.getLabelMargin(this.getO1Label());
   }

   public void setO1LabelMargin(int newValue) {
      this.setLabelMargin(this.getO1Label(), newValue);
   }

   /**
    * Unboxes without a default, so an unset margin throws NullPointerException.
    */
   public int getLabelMargin() {
      Integer value = (Integer)this.getFromLook(Attr.LabelMargin);
      return value;
   }

   public int getLabelMargin(IdentObj id) {
      Integer value = (Integer)this.getFromLook(id, Attr.LabelMargin);
      return value;
   }

   public int getLabelMargin(int objectID) {
      return this.getLabelMargin(new IdentObj(objectID));
   }

   public void setLabelMargin(int newValue) {
      this.putToLookAndRepaint(Attr.LabelMargin, newValue);
   }

   public void setLabelMargin(IdentObj id, int newValue) {
      this.putToLookAndRepaint(id, Attr.LabelMargin, newValue);
   }

   public void setLabelMargin(int objectID, int newValue) {
      this.setLabelMargin(new IdentObj(objectID), newValue);
   }

   static {
      // Every global-only property shares this one key; swapping in another IdentObj would move
      // all of them to a different store entry.
      s_identObjGlobal = IdentObj.GLOBAL;
   }
}
