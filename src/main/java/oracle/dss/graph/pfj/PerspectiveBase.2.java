package oracle.dss.graph.pfj;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.javatools.annotations.Concealed;
import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * Typed facade over per-object look properties: most setters store under the global ident via
 * putToLookAndRepaint, and element-specific ones pass a fresh IdentObj built from a numeric id, so
 * the same id must be used by a getter and its setter.
 */
public class PerspectiveBase
{

    /**
     * Assigned once in the static block at the end of the class, so every instance shares the same
     * global ident.
     */
    @CodeSharingSafe("StaticField")
    protected static final IdentObj s_identObjGlobal;

    /**
     * Starts at 0 and no method shown here changes it; subclasses can only read it through
     * getMarkerSizeUniqueness.
     */
    private int m_markerSizeUniqueness = 0;


    public void setCubeIsometricProjection(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubeIsometricProjection, Boolean.valueOf(newValue));
    }

    public boolean getSquareMarkers()
    {
        // Auto-unboxing on return throws NullPointerException if no value is stored for this
        // attribute; the same holds for every getter here that casts and returns without a null
        // check.
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.SquareMarkers);
        return m_Obj;
    }

    public void setSquareMarkers(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.SquareMarkers, Boolean.valueOf(newValue));
    }

    public boolean getCubeSquareRisers()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.CubeSquareRisers);
        return m_Obj;
    }

    public void setCubeSquareRisers(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubeSquareRisers, Boolean.valueOf(newValue));
    }

    public int getColorMode()
    {
        // Unlike most getters this one reads through getObjProp rather than getFromLookSimple,
        // while its setter still writes to the global look, so the read and write paths differ.
        Integer m_Obj = (Integer)getObjProp(Attr.ColorMode);
        return m_Obj;
    }

    public void setColorMode(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.ColorMode, Integer.valueOf(newValue));
    }

    public boolean getAutoshading()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.Autoshading);
        return m_Obj;
    }

    public void setAutoshading(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.Autoshading, Boolean.valueOf(newValue));
    }

    public double getCubeWallThickX()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.CubeWallThickX);
        return m_Obj;
    }

    public void setCubeWallThickX(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubeWallThickX,  Double.valueOf(newValue));
    }

    public double getCubeWallThickY()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.CubeWallThickY);
        return m_Obj;
    }

    public void setCubeWallThickY(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubeWallThickY,  Double.valueOf(newValue));
    }

    public double getCubeWallThickZ()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.CubeWallThickZ);
        return m_Obj;
    }

    public void setCubeWallThickZ(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubeWallThickZ,  Double.valueOf(newValue));
    }

    public double getCubeZoomFactor()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.CubeZoomFactor);
        return m_Obj;
    }

    public void setCubeZoomFactor(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubeZoomFactor,  Double.valueOf(newValue));
    }

    public boolean getDataItemsAlongSeries()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.DataItemsAlongSeries);
        return m_Obj;
    }

    public void setDataItemsAlongSeries(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.DataItemsAlongSeries, Boolean.valueOf(newValue));
    }

    public int getDataTextFormat()
    {
        // Data text format, angle and radius defaults are the values held on the global ident;
        // per-element overrides live under other idents.
        return getTextFormatPreset(s_identObjGlobal);
    }

    public void setDataTextFormat(int newValue)
    {
        setTextFormatPreset(s_identObjGlobal, newValue);
    }

    public int getDataTextAngleDefault()
    {
        return getDataTextAngle(s_identObjGlobal);
    }

    public void setDataTextAngleDefault(int newValue)
    {
        setDataTextAngle(s_identObjGlobal, newValue);
    }

    public boolean getDataTextDisplay()
    {
        // Ident 260 is shared by getDataTextDisplay and setDataTextDisplay; changing one number
        // without the other splits the read and write locations.
        return getDisplay(new IdentObj(260));
    }

    public void setDataTextDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(260), newValue);
    }

    public int getDataTextRadiusDefault()
    {
        return getDataTextRadius(s_identObjGlobal);
    }

    public void setDataTextRadiusDefault(int newValue)
    {
        setDataTextRadius(s_identObjGlobal, newValue);
    }

    public int getDepthAngle()
    {
        // Read via getObjProp while setDepthAngle writes to the global look, matching the pattern
        // used for color mode.
        Integer m_Obj = (Integer)getObjProp(Attr.DepthAngle);
        return m_Obj;
    }

    public void setDepthAngle(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.DepthAngle, Integer.valueOf(newValue));
    }

    public int getDepthRadius()
    {
        Integer m_Obj = (Integer)getObjProp(Attr.DepthRadius);
        return m_Obj;
    }

    public void setDepthRadius(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.DepthRadius, Integer.valueOf(newValue));
    }

    public boolean getDisplay3DFloor()
    {
        // The 3D floor and walls use idents 603 to 605; grid line idents sit nearby at 607 to 609
        // for risers and 614 to 619 for walls and floor.
        return getDisplay(new IdentObj(603));
    }

    public void setDisplay3DFloor(boolean newValue)
    {
        setDisplay(new IdentObj(603), newValue);
    }

    public boolean getDisplay3DLeftWall()
    {
        return getDisplay(new IdentObj(604));
    }

    public void setDisplay3DLeftWall(boolean newValue)
    {
        setDisplay(new IdentObj(604), newValue);
    }

    public boolean getDisplay3DRightWall()
    {
        return getDisplay(new IdentObj(605));
    }

    public void setDisplay3DRightWall(boolean newValue)
    {
        setDisplay(new IdentObj(605), newValue);
    }

    public int getDualAxisSplitPosition()
    {
        Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.DualAxisSplitPosition);
        return m_Obj;
    }

    public void setDualAxisSplitPosition(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.DualAxisSplitPosition, Integer.valueOf(newValue));
    }

    public boolean getFootnoteAutofit()
    {
        // Ident 3 is shared by footnote autofit, display and string, so all three describe the
        // same element.
        return getAutofit(new IdentObj(3));
    }

    public void setFootnoteAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(3), newValue);
    }

    public boolean getFootnoteDisplay()
    {
        return getDisplay(new IdentObj(3));
    }

    public void setFootnoteDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(3), newValue);
    }

    public String getFootnoteString()
    {
        return getTextString(new IdentObj(3));
    }

    public void setFootnoteString(String newValue)
    {
        setTextString(new IdentObj(3), newValue);
    }

    public boolean getFrameDisplay()
    {
        return getDisplay(new IdentObj(2));
    }

    public void setFrameDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(2), newValue);
    }

    public boolean getGrid3DFloorDisplayX()
    {
        return getDisplay(new IdentObj(614));
    }

    public void setGrid3DFloorDisplayX(boolean newValue)
    {
        setDisplay(new IdentObj(614), newValue);
    }

    public boolean getGrid3DFloorDisplayZ()
    {
        return getDisplay(new IdentObj(615));
    }

    public void setGrid3DFloorDisplayZ(boolean newValue)
    {
        setDisplay(new IdentObj(615), newValue);
    }

    public boolean getGrid3DLeftWallDisplayY()
    {
        return getDisplay(new IdentObj(616));
    }

    public void setGrid3DLeftWallDisplayY(boolean newValue)
    {
        setDisplay(new IdentObj(616), newValue);
    }

    public boolean getGrid3DLeftWallDisplayZ()
    {
        return getDisplay(new IdentObj(617));
    }

    public void setGrid3DLeftWallDisplayZ(boolean newValue)
    {
        setDisplay(new IdentObj(617), newValue);
    }

    public boolean getGrid3DRightWallDisplayX()
    {
        return getDisplay(new IdentObj(618));
    }

    public void setGrid3DRightWallDisplayX(boolean newValue)
    {
        setDisplay(new IdentObj(618), newValue);
    }

    public boolean getGrid3DRightWallDisplayY()
    {
        return getDisplay(new IdentObj(619));
    }

    public void setGrid3DRightWallDisplayY(boolean newValue)
    {
        setDisplay(new IdentObj(619), newValue);
    }

    public boolean getGrid3DRiserDisplayX()
    {
        return getDisplay(new IdentObj(607));
    }

    public void setGrid3DRiserDisplayX(boolean newValue)
    {
        setDisplay(new IdentObj(607), newValue);
    }

    public boolean getGrid3DRiserDisplayY()
    {
        return getDisplay(new IdentObj(608));
    }

    public void setGrid3DRiserDisplayY(boolean newValue)
    {
        setDisplay(new IdentObj(608), newValue);
    }

    public boolean getGrid3DRiserDisplayZ()
    {
        return getDisplay(new IdentObj(609));
    }

    public void setGrid3DRiserDisplayZ(boolean newValue)
    {
        setDisplay(new IdentObj(609), newValue);
    }

    public boolean getLegendAutomatic()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.LegendAutomatic);
        return m_Obj;
    }

    public void setLegendAutomatic(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.LegendAutomatic, Boolean.valueOf(newValue));
    }

    public boolean getLegendDisplay()
    {
        return getDisplay(new IdentObj(12));
    }

    public void setLegendDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(12), newValue);
    }

    public int getLegendMarkerPosition()
    {
        Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.LegendMarkerPosition);
        return m_Obj;
    }

    public void setLegendMarkerPosition(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.LegendMarkerPosition, Integer.valueOf(newValue));
    }

    public boolean getLegendTextAutofit()
    {
        return getAutofit(new IdentObj(14));
    }

    public void setLegendTextAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(14), newValue);
    }

    public boolean getMarkerDisplay()
    {
        // Unboxes the result of getMarkerDisplayObj; callers that must tolerate an unset value
        // should call getMarkerDisplayObj directly and test for null.
        Boolean m_Obj = (Boolean)getMarkerDisplayObj();
        return m_Obj;
    }

    /**
     * Returns the raw stored object, which may be null when the attribute was never set, instead
     * of unboxing it.
     */
    public Object getMarkerDisplayObj()
    {
        return getFromLookSimple(s_identObjGlobal, Attr.MarkerDisplay);
    }

    public void setMarkerDisplay(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.MarkerDisplay, Boolean.valueOf(newValue));
    }

    public int getMarkerSizeDefault()
    {
        Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.MarkerSize);
        return m_Obj;
    }

    /**
     * Writes the size first and then records that the default was changed, so
     * isMarkerSizeDefaultChanged reports true after any call, even when the value stays the same.
     */
    public void setMarkerSizeDefault(int newValue)
    {
        setMarkerSize(s_identObjGlobal, newValue);
        setMarkerSizeDefaultChanged(true);
    }

    @Concealed
    public boolean isMarkerSizeDefaultChanged()
    {
        // Reads straight from the hash map, which may hold no entry, so a missing flag is treated
        // as false rather than unboxed.
        Boolean m_Obj = (Boolean)getFromHashMap(Attr.MarkerSizeDefaultChanged, s_identObjGlobal, true);
        if(m_Obj == null)
            return false;
        else
            return m_Obj;
    }

    @Concealed
    public void setMarkerSizeDefaultChanged(boolean newValue)
    {
        // Also triggers a repaint, so setMarkerSizeDefault repaints for both the size and the
        // flag.
        putToLookAndRepaint(s_identObjGlobal, Attr.MarkerSizeDefaultChanged,  Boolean.valueOf(newValue));
    }

    protected int getMarkerSizeUniqueness()
    {
        return m_markerSizeUniqueness;
    }

    public int getO1AxisSide()
    {
        return getAxisSide(new IdentObj(2001));
    }

    public void setO1AxisSide(int newValue)
    {
        setAxisSide(new IdentObj(2001), newValue);
    }

    public boolean getO1ExcludeMaxLabel()
    {
        // O1 label settings all target the ident returned by getO1Label, so they stay in step if
        // that ident changes.
        return getExcludeMaxLabel(getO1Label());
    }

    public void setO1ExcludeMaxLabel(boolean newValue)
    {
        setExcludeMaxLabel(getO1Label(), newValue);
    }

    public boolean getO1ExcludeMinLabel()
    {
        return getExcludeMinLabel(getO1Label());
    }

    public void setO1ExcludeMinLabel(boolean newValue)
    {
        setExcludeMinLabel(getO1Label(), newValue);
    }

    public boolean getO1LabelAutofit()
    {
        return getAutofit(getO1Label());
    }

    public void setO1LabelAutofit(boolean newValue)
    {
        setAutofit(getO1Label(), newValue);
    }

    public boolean getO1LabelDisplay()
    {
        return getDisplay(getO1Label());
    }

    public void setO1LabelDisplay(boolean newValue)
    {
        setDisplay(getO1Label(), newValue);
    }

    public boolean getO1LabelStagger()
    {
        return getLabelStagger(getO1Label());
    }

    public void setO1LabelStagger(boolean newValue)
    {
        setLabelStagger(getO1Label(), newValue);
    }

    public boolean getO1LabelWrap()
    {
        return getTextWrap(getO1Label());
    }

    public void setO1LabelWrap(boolean newValue)
    {
        setTextWrap(getO1Label(), newValue);
    }

    public boolean getO1MajorGridDisplay()
    {
        // Major grid uses ident 271 and minor grid uses 272, for both display and style.
        return getDisplay(new IdentObj(271));
    }

    public void setO1MajorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(271), newValue);
    }

    public int getO1MajorGridStyle()
    {
        return getGridStyle(new IdentObj(271));
    }

    public void setO1MajorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(271), newValue);
    }

    public boolean getO1MinorGridDisplay()
    {
        return getDisplay(new IdentObj(272));
    }

    public void setO1MinorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(272), newValue);
    }

    public int getO1MinorGridStyle()
    {
        return getGridStyle(new IdentObj(272));
    }

    public void setO1MinorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(272), newValue);
    }

    public boolean getO1TitleAutofit()
    {
        // O1 title uses ident 8 and O2 title uses ident 9 for autofit, display and string.
        return getAutofit(new IdentObj(8));
    }

    public void setO1TitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(8), newValue);
    }

    public boolean getO1TitleDisplay()
    {
        return getDisplay(new IdentObj(8));
    }

    public void setO1TitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(8), newValue);
    }

    public String getO1TitleString()
    {
        return getTextString(new IdentObj(8));
    }

    public void setO1TitleString(String newValue)
    {
        setTextString(new IdentObj(8), newValue);
    }

    public boolean getO2ExcludeMaxLabel()
    {
        // O2 label settings resolve their ident through getO2Label, the same way the O1 settings
        // use getO1Label.
        return getExcludeMaxLabel(getO2Label());
    }

    public void setO2ExcludeMaxLabel(boolean newValue)
    {
        setExcludeMaxLabel(getO2Label(), newValue);
    }

    public boolean getO2ExcludeMinLabel()
    {
        return getExcludeMinLabel(getO2Label());
    }

    public void setO2ExcludeMinLabel(boolean newValue)
    {
        setExcludeMinLabel(getO2Label(), newValue);
    }

    public boolean getO2LabelAutofit()
    {
        return getAutofit(getO2Label());
    }

    public void setO2LabelAutofit(boolean newValue)
    {
        setAutofit(getO2Label(), newValue);
    }

    public boolean getO2LabelDisplay()
    {
        return getDisplay(getO2Label());
    }

    public void setO2LabelDisplay(boolean newValue)
    {
        setDisplay(getO2Label(), newValue);
    }

    public boolean getStockCloseTicksDisplay()
    {
        // Stock close ticks, open ticks and close split use idents 307, 308 and 306 in that order.
        return getDisplay(new IdentObj(307));
    }

    public void setStockCloseTicksDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(307), newValue);
    }

    public boolean getStockOpenTicksDisplay()
    {
        return getDisplay(new IdentObj(308));
    }

    public void setStockOpenTicksDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(308), newValue);
    }

    public boolean getStockCloseSplitDisplay()
    {
        return getDisplay(new IdentObj(306));
    }

    public void setStockCloseSplitDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(306), newValue);
    }

    public boolean getO2LabelWrap()
    {
        return getTextWrap(getO2Label());
    }

    public void setO2LabelWrap(boolean newValue)
    {
        setTextWrap(getO2Label(), newValue);
    }

    public boolean getO2TitleAutofit()
    {
        return getAutofit(new IdentObj(9));
    }

    public void setO2TitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(9), newValue);
    }

    public boolean getO2TitleDisplay()
    {
        return getDisplay(new IdentObj(9));
    }

    public void setO2TitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(9), newValue);
    }

    public String getO2TitleString()
    {
        return getTextString(new IdentObj(9));
    }

    public void setO2TitleString(String newValue)
    {
        setTextString(new IdentObj(9), newValue);
    }

    public double getCubePanX()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.CubePanX);
        return m_Obj;
    }

    public void setCubePanX(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubePanX, Double.valueOf(newValue));
    }

    public double getCubePanY()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.CubePanY);
        return m_Obj;
    }

    public void setCubePanY(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubePanY, Double.valueOf(newValue));
    }

    public int getPieDepth()
    {
        // Read via getObjProp, like ThresholdCount, color mode and depth, while the write still
        // goes to the global look.
        Integer m_Obj = (Integer)getObjProp(Attr.PieDepth);
        return m_Obj;
    }

    public void setPieDepth(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.PieDepth, Integer.valueOf(newValue));
    }

    public int getPieFeelerTextDisplay()
    {
        Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.PieFeelerTextDisplay);
        return m_Obj;
    }

    public void setPieFeelerTextDisplay(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.PieFeelerTextDisplay, Integer.valueOf(newValue));
    }

    public int getPieFeelerTextFormat()
    {
        // Pie feeler text format is kept on ident 295, not on the global ident used by the data
        // text format.
        return getTextFormatPreset(new IdentObj(295));
    }

    public void setPieFeelerTextFormat(int newValue)
    {
        setTextFormatPreset(new IdentObj(295), newValue);
    }

    public int getPieLabelDisplay()
    {
        Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.PieLabelDisplay);
        return m_Obj;
    }

    public void setPieLabelDisplay(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.PieLabelDisplay, Integer.valueOf(newValue));
    }

    public int getFunnelLabelDisplay()
    {
        Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.FunnelLabelDisplay);
        return m_Obj;
    }

    public void setFunnelLabelDisplay(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.FunnelLabelDisplay, Integer.valueOf(newValue));
    }

    public double getFunnelViewAngle()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.FunnelViewAngle);
        return m_Obj;
    }

    public void setFunnelViewAngle(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.FunnelViewAngle,  Double.valueOf(newValue));
    }

    public double getFunnelRotateAngle()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.FunnelRotateAngle);
        return m_Obj;
    }

    public void setFunnelRotateAngle(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.FunnelRotateAngle,  Double.valueOf(newValue));
    }

    public void setFlashAnimation(boolean yesNo)
    {
        // Stored as a Boolean under FlashAnimation; isFlashAnimationOn reads the same key and
        // unboxes it.
        putToLookAndRepaint(s_identObjGlobal, Attr.FlashAnimation,  Boolean.valueOf(yesNo));
    }

    public boolean isFlashAnimationOn()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.FlashAnimation);
        return m_Obj;
    }

    public double getFunnelHeightRatio()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.FunnelHeightRatio);
        return m_Obj;
    }

    public void setFunnelHeightRatio(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.FunnelHeightRatio,  Double.valueOf(newValue));
    }

    /**
     * These two flags can be read here but have no setter in this class.
     */
    public boolean isStandardShapeAndWidth()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.StandardShapeAndWidth);
        return m_Obj;
    }

    public boolean isLastStageOnly()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.LastStageOnly);
        return m_Obj;
    }

    public int getThresholdCount()
    {
        // Only getter here that checks for null: when no value is stored it falls back to the
        // attribute's own default.
        Integer m_Obj = (Integer)getObjProp(Attr.ThresholdCount);
        if(m_Obj != null)
        {
            return m_Obj;
        } else
        {
            // Cast assumes the default of ThresholdCount is an Integer; another type would throw
            // ClassCastException.
            return (Integer)Attr.ThresholdCount.getDefault();
        }
    }

    static 
    {
        // Runs when the class is loaded, so s_identObjGlobal is set before any instance method can
        // use it.
        s_identObjGlobal = IdentObj.GLOBAL;
    }
}
