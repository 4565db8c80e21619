package oracle.dss.graph.pfj;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * Typed accessors over the Looks store: each property pair wraps a generic get/set keyed by an
 * IdentObj and an Attr, so a property's storage is fixed by the IdentObj number it passes. Pairs
 * that pass the same number read and write the same object.
 */
public class PerspectiveBase {

    /**
     * Cached {@link IdentObj} for {@link IdentObj#GLOBAL}.
     */
    @CodeSharingSafe("StaticField")
    protected static final IdentObj s_identObjGlobal = IdentObj.GLOBAL;

/* Within PerspectiveBase, the code is organized by getters and setters for
 * each property type
 */

    public boolean getY1MajorGridStepAuto() {
        return getGridStepAuto(new IdentObj(285));
    }

    public void setY1MajorGridStepAuto(boolean newValue) {
        setGridStepAuto(new IdentObj(285), newValue);
    }

    public int getY1MajorGridStyle() {
        return getGridStyle(new IdentObj(285));
    }

    public void setY1MajorGridStyle(int newValue) {
        setGridStyle(new IdentObj(285), newValue);
    }

    public boolean getY1MinorGridDisplay() {
        return getDisplay(new IdentObj(286));
    }

    public void setY1MinorGridDisplay(boolean newValue) {
        setDisplay(new IdentObj(286), newValue);
    }

    public double getY1MinorGridStep() {
        return getGridStep(new IdentObj(286));
    }

    public void setY1MinorGridStep(double newValue) {
        setGridStep(new IdentObj(286), newValue);
    }

    public boolean getY1MinorGridStepAuto() {
        return getGridStepAuto(new IdentObj(286));
    }

    public void setY1MinorGridStepAuto(boolean newValue) {
        setGridStepAuto(new IdentObj(286), newValue);
    }

    public int getY1MinorGridStyle() {
        return getGridStyle(new IdentObj(286));
    }

    public void setY1MinorGridStyle(int newValue) {
        setGridStyle(new IdentObj(286), newValue);
    }

    public boolean getY1MustIncludeZero() {
        // A log scale cannot include zero, so this returns false whatever is stored; the stored
        // value stays and is reported again once the log scale is turned off. The setter still
        // writes through without this check.
        if (this.getY1LogScale()) {
            return false;
        } else {
            return getScaleMustIncludeZero(new IdentObj(
                                                   2004));
        }
    }

    public void setY1MustIncludeZero(boolean newValue) {
        setScaleMustIncludeZero(new IdentObj(
                                        2004),
                                newValue);
    }

    public double getY1ScaleMax() {
        return getScaleMax(new IdentObj(2004));
    }

    public void setY1ScaleMax(double newValue) {
        setScaleMax(new IdentObj(2004),
                    newValue);
    }

    public boolean getY1ScaleMaxAuto() {
        return getScaleMaxAuto(new IdentObj(2004));
    }

    public void setY1ScaleMaxAuto(boolean newValue) {
        setScaleMaxAuto(new IdentObj(2004),
                        newValue);
    }

    public double getY1ScaleMin() {
        return getScaleMin(new IdentObj(2004));
    }

    public void setY1ScaleMin(double newValue) {
        setScaleMin(new IdentObj(2004),
                    newValue);
    }

    public boolean getY1ScaleMinAuto() {
        return getScaleMinAuto(new IdentObj(2004));
    }

    public void setY1ScaleMinAuto(boolean newValue) {
        setScaleMinAuto(new IdentObj(2004),
                        newValue);
    }

    public Double getY1ScaleZoomMax() {
        return getScaleZoomMax(new IdentObj(2004));
    }

    public void setY1ScaleZoomMax(double newValue) {
        setScaleZoomMax(new IdentObj(2004),
                        newValue);
    }

    public Double getY1ScaleZoomMin() {
        return getScaleZoomMin(new IdentObj(2004));
    }

    public void setY1ScaleZoomMin(double newValue) {
        setScaleZoomMin(new IdentObj(2004),
                        newValue);
    }

    public boolean getY1TitleAutofit() {
        return getAutofit(new IdentObj(6));
    }

    public void setY1TitleAutofit(boolean newValue) {
        setAutofit(new IdentObj(6), newValue);
    }

    public boolean getY1TitleDisplay() {
        return getDisplay(new IdentObj(6));
    }

    public void setY1TitleDisplay(boolean newValue) {
        setDisplay(new IdentObj(6), newValue);
    }

    public String getY1TitleString() {
        return getTextString(new IdentObj(6));
    }

    public void setY1TitleString(String ttl) {
        setTextString(new IdentObj(6), ttl);
    }

    public boolean getY1ZeroLineDisplay() {
        return getDisplay(new IdentObj(292));
    }

    public void setY1ZeroLineDisplay(boolean newValue) {
        setDisplay(new IdentObj(292), newValue);
    }

    public boolean getY2AxisDescending() {
        return getAxisDescending(new IdentObj(2005));
    }

    public void setY2AxisDescending(boolean newValue) {
        setAxisDescending(new IdentObj(2005),
                          newValue);
    }

    public int getY2AxisSide() {
        return getAxisSide(new IdentObj(2005));
    }

    public void setY2AxisSide(int newValue) {
        setAxisSide(new IdentObj(2005),
                    newValue);
    }

    public boolean getY2OffScaleDisplay() {
        return getDisplayOffScale(new IdentObj(2005));
    }

    public void setY2OffScaleDisplay(boolean newValue) {
        setDisplayOffScale(new IdentObj(2005),
                           newValue);
    }

    public boolean getY2ExcludeMaxLabel() {
        return getExcludeMaxLabel(new IdentObj(288));
    }

    public void setY2ExcludeMaxLabel(boolean newValue) {
        setExcludeMaxLabel(new IdentObj(288), newValue);
    }

    public boolean getY2ExcludeMinLabel() {
        return getExcludeMinLabel(new IdentObj(288));
    }

    public void setY2ExcludeMinLabel(boolean newValue) {
        setExcludeMinLabel(new IdentObj(288), newValue);
    }

    public boolean getY2LabelAutofit() {
        return getAutofit(new IdentObj(288));
    }

    public void setY2LabelAutofit(boolean newValue) {
        setAutofit(new IdentObj(288), newValue);
    }

    public boolean getY2LabelDisplay() {
        return getDisplay(new IdentObj(288));
    }

    public void setY2LabelDisplay(boolean newValue) {
        setDisplay(new IdentObj(288), newValue);
    }

    public int getY2LabelFormat() {
        return getTextFormatPreset(new IdentObj(288));
    }

    public void setY2LabelFormat(int newValue) {
        setTextFormatPreset(new IdentObj(288), newValue);
    }

    public boolean getY2LabelStagger() {
        return getLabelStagger(new IdentObj(288));
    }

    public void setY2LabelStagger(boolean newValue) {
        setLabelStagger(new IdentObj(288), newValue);
    }

    public boolean getY2LogScale() {
        return getLogScale(new IdentObj(2005));
    }

    public void setY2LogScale(boolean newValue) {
        setLogScale(new IdentObj(2005), newValue);
    }

    public boolean getY2MajorGridDisplay() {
        return getDisplay(new IdentObj(289));
    }

    public void setY2MajorGridDisplay(boolean newValue) {
        setDisplay(new IdentObj(289), newValue);
    }

    public double getY2MajorGridStep() {
        return getGridStep(new IdentObj(289));
    }

    public void setY2MajorGridStep(double newValue) {
        setGridStep(new IdentObj(289), newValue);
    }

    public boolean getY2MajorGridStepAuto() {
        return getGridStepAuto(new IdentObj(289));
    }

    public void setY2MajorGridStepAuto(boolean newValue) {
        setGridStepAuto(new IdentObj(289), newValue);
    }

    public int getY2MajorGridStyle() {
        return getGridStyle(new IdentObj(289));
    }

    public void setY2MajorGridStyle(int newValue) {
        setGridStyle(new IdentObj(289), newValue);
    }

    public boolean getY2MinorGridDisplay() {
        return getDisplay(new IdentObj(290));
    }

    public void setY2MinorGridDisplay(boolean newValue) {
        setDisplay(new IdentObj(290), newValue);
    }

    public double getY2MinorGridStep() {
        return getGridStep(new IdentObj(290));
    }

    public void setY2MinorGridStep(double newValue) {
        setGridStep(new IdentObj(290), newValue);
    }

    public boolean getY2MinorGridStepAuto() {
        return getGridStepAuto(new IdentObj(290));
    }

    public void setY2MinorGridStepAuto(boolean newValue) {
        setGridStepAuto(new IdentObj(290), newValue);
    }

    public int getY2MinorGridStyle() {
        return getGridStyle(new IdentObj(290));
    }

    public void setY2MinorGridStyle(int newValue) {
        setGridStyle(new IdentObj(290), newValue);
    }

    public boolean getY2MustIncludeZero() {
        // Same rule as the Y1 getter: with a log scale this always reports false, and the stored
        // flag is kept unchanged.
        if (this.getY2LogScale()) {
            return false;
        } else {
            return getScaleMustIncludeZero(new IdentObj(
                                                   2005));
        }
    }

    public void setY2MustIncludeZero(boolean newValue) {
        setScaleMustIncludeZero(new IdentObj(
                                        2005),
                                newValue);
    }

    public double getY2ScaleMax() {
        return getScaleMax(new IdentObj(2005));
    }

    public void setY2ScaleMax(double newValue) {
        setScaleMax(new IdentObj(2005),
                    newValue);
    }

    public boolean getY2ScaleMaxAuto() {
        return getScaleMaxAuto(new IdentObj(2005));
    }

    public void setY2ScaleMaxAuto(boolean newValue) {
        setScaleMaxAuto(new IdentObj(2005),
                        newValue);
    }

    public double getY2ScaleMin() {
        return getScaleMin(new IdentObj(2005));
    }

    public void setY2ScaleMin(double newValue) {
        setScaleMin(new IdentObj(2005),
                    newValue);
    }

    public boolean getY2ScaleMinAuto() {
        return getScaleMinAuto(new IdentObj(2005));
    }

    public void setY2ScaleMinAuto(boolean newValue) {
        setScaleMinAuto(new IdentObj(2005),
                        newValue);
    }

    public Double getY2ScaleZoomMax() {
        return getScaleZoomMax(new IdentObj(2005));
    }

    public void setY2ScaleZoomMax(double newValue) {
        setScaleZoomMax(new IdentObj(2005),
                        newValue);
    }

    public Double getY2ScaleZoomMin() {
        return getScaleZoomMin(new IdentObj(2005));
    }

    public void setY2ScaleZoomMin(double newValue) {
        setScaleZoomMin(new IdentObj(2005),
                        newValue);
    }

    public boolean getY2TitleAutofit() {
        return getAutofit(new IdentObj(7));
    }

    public void setY2TitleAutofit(boolean newValue) {
        setAutofit(new IdentObj(7), newValue);
    }

    public int getAxisAssignment() {
        // The trailing 1 must match the 1 passed by setAxisAssignment(int), or the getter and
        // setter address different entries.
        Integer m_Obj = (Integer) getFromLook(Attr.AxisAssignment,
                                              1);
        return m_Obj.intValue();
    }

    /**
     * Gets the axis assignment for the given object identifier.
     * @param id The object identifier
     * @return The axis assignment obtained from the Looks database
     */
    public int getAxisAssignment(IdentObj id) {
        // Unboxes without a null check, so this throws NullPointerException if the look has no
        // value for the chosen attribute.
        Integer m_Obj = (Integer)getAxisAssignmentObj(id);
        return m_Obj.intValue();
    }

    /**
     * Gets the axis assignment object for the given object identifier.
     * @param id The object identifier
     * @return A Object - Integer
     */
    public Object getAxisAssignmentObj(IdentObj id) {
        Object m_Obj;
        int series = getEffectiveSeriesIndex(id.getSeriesID());
        Attr a = Attr.AxisAssignment;
        // Series 1's axis assignment lives under its own attribute, AxisAssignmentY2, so it can
        // default differently from other series. The check uses the effective series index, while
        // the setter uses the raw series ID; the two agree only when they map to the same value.
        if (id.getObjectID() == -3 && series == 1) {
            a = Attr.AxisAssignmentY2;
        }
        m_Obj = getFromLook(id, a);
        return m_Obj;
    }

    /**
     * Gets the axis assignment for a Series ID.
     * @param seriesID Series ID.
     * @return Series axis assignment.
     */
    public int getAxisAssignment(int seriesID) {
        // A series-level identifier: object ID -3 with group -3 marks "whole series".
        // getAxisAssignmentObj keys on this -3 object ID.
        IdentObj id = new IdentObj(-3, seriesID, -3);
        return getAxisAssignment(id);
    }

    public void setAxisAssignment(int newValue) {
        putToLookAndRepaint(Attr.AxisAssignment, Integer.valueOf(newValue), 1);
    }

    /**
     * Sets the axis assignment.
     *
     * @param id Object identifier
     * @param newValue New axis assignment value
     */
    public void setAxisAssignment(IdentObj id, int newValue) {
        Attr a = Attr.AxisAssignment;
        // This must choose the same attribute as getAxisAssignmentObj, or a value written here
        // will not be read back. This tests the raw series ID rather than the effective index.
        if (id.getObjectID() == -3 && id.getSeriesID() == 1) {
            a = Attr.AxisAssignmentY2;
        }
        putToLookAndRepaint(id, a, Integer.valueOf(newValue));
    }

    /**
     * Sets the axis assignment for a Series ID.
     * @param seriesID Series ID.
     * @param newValue Series axis assignment.
     */
    public void setAxisAssignment(int seriesID, int newValue) {
        // Builds the same whole-series identifier as getAxisAssignment(int), so set and get
        // address one entry.
        IdentObj id = new IdentObj(-3, seriesID, -3);
        setAxisAssignment(id, newValue);
    }

    public boolean getAutofit() {
        Boolean m_Obj = (Boolean) getFromLook(Attr.Autofit);
        return m_Obj.booleanValue();
    }

    public boolean getAutofit(IdentObj id) {
        Boolean m_Obj = (Boolean) getAutofitObj(id);

        // A null here means no look value was found; fall back to the attribute's static default
        // instead of unboxing null.
        if (m_Obj != null) {
            return m_Obj.booleanValue();
        }
		Attr a = Attr.Autofit;
		// Object 297 keeps its autofit flag under a separate attribute, PieRingLabelAutofit. This
		// mapping is repeated in getAutofitObj and setAutofit and must stay the same in all three
		// places.
		if (id.getObjectID() == 297) {
			a = Attr.PieRingLabelAutofit;
		}
        return ((Boolean) a.getDefault()).booleanValue();
    }

    public Object getAutofitObj(IdentObj id) {
		// Must choose the same attribute as the fallback in getAutofit(IdentObj) and as
		// setAutofit(IdentObj, boolean).
		Attr a = Attr.Autofit;
		if (id.getObjectID() == 297) {
			a = Attr.PieRingLabelAutofit;
		}
        return getFromLook(id, a);
    }

    public boolean getAutofit(int objectID) {
        return getAutofit(new IdentObj(objectID));
    }

    public void setAutofit(boolean newValue) {
        putToLookAndRepaint(Attr.Autofit, Boolean.valueOf(newValue));
    }

    public void setAutofit(IdentObj id, boolean newValue) {
		Attr a = Attr.Autofit;
		// Writes to the same attribute the getters read for object 297; otherwise the written
		// value would never be read back.
		if (id.getObjectID() == 297) {
		    a = Attr.PieRingLabelAutofit;
		}
        putToLookAndRepaint(id, a, Boolean.valueOf(newValue));
    }

    public void setAutofit(int objectID, boolean newValue) {
        setAutofit(new IdentObj(objectID), newValue);
    }

    public int getO1MinorGridCount() {
        return getGridCount(new IdentObj(272));
    }

    public void setO1MinorGridCount(int gridCount) {
        setGridCount(new IdentObj(272), gridCount);
    }

    public int getDataTextPosition() {
        // Reads the global identifier with the simple lookup. The setter writes to the same global
        // identifier, and unboxing fails on null.
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.DataTextPosition);
        int val = m_Obj.intValue();
        return val;
    }

    public void setDataTextPosition(int newValue) {
        putToLookAndRepaint(s_identObjGlobal,
                            Attr.DataTextPosition,
                            Integer.valueOf(newValue));
    }

    public int getPieRingTotalFormat() {
        return getTextFormatPreset(new IdentObj(297));
    }

    public void setPieRingTotalFormat(int newValue) {
        setTextFormatPreset(new IdentObj(297), newValue);
    }

    public boolean getX1AxisLineDisplay() {
        return getDisplay(new IdentObj(279));
    }

    public void setX1AxisLineDisplay(boolean newValue) {
        setDisplay(new IdentObj(279), newValue);
    }

    public boolean getY1AxisLineDisplay() {
        return getDisplay(new IdentObj(283));
    }

    public void setY1AxisLineDisplay(boolean newValue) {
        setDisplay(new IdentObj(283), newValue);
    }

    public boolean getY2AxisLineDisplay() {
        return getDisplay(new IdentObj(287));
    }

    public void setY2AxisLineDisplay(boolean newValue) {
        setDisplay(new IdentObj(287), newValue);
    }

    public boolean getO1AxisLineDisplay() {
        return getDisplay(new IdentObj(269));
    }

    public void setO1AxisLineDisplay(boolean newValue) {
        setDisplay(new IdentObj(269), newValue);
    }

    public boolean getDualAxisLineDisplay() {
        return getDisplay(new IdentObj(17));
    }

    public void setDualAxisLineDisplay(boolean newValue) {
        setDisplay(new IdentObj(17), newValue);
    }

    public double getStock52WeekLowValue() {
        // Global value: the getter unboxes directly, so it throws NullPointerException if no value
        // has been stored.
        Double m_Obj = (Double) getFromLookSimple(s_identObjGlobal, Attr.Stock52WeekLowValue);
        return m_Obj.doubleValue();
    }

    public void setStock52WeekLowValue(double newValue) {
        putToLookAndRepaint(s_identObjGlobal,
                            Attr.Stock52WeekLowValue,
                            Double.valueOf(newValue));
    }

    public double getNumPieArcSegmentsPerPixel() {
        // Global setting shared by the whole graph, not per object. The result is unboxed without
        // a null check.
        Double m_Obj = (Double) getFromLookSimple(s_identObjGlobal,
                                                  Attr.NumPieArcSegmentsPerPixel);
        return m_Obj.doubleValue();
    }

    public void setNumPieArcSegmentsPerPixel(double newValue) {
        putToLookAndRepaint(s_identObjGlobal, Attr.NumPieArcSegmentsPerPixel, Double.valueOf(newValue));
    }

    public boolean getAxisDescending() {
        Boolean m_Obj = (Boolean) getFromLook(Attr.AxisDescending);
        return m_Obj.booleanValue();
    }


    /**
     * Gets the axis descending property.
     * @param id Object identifier
     * @return A boolean
     */
    public boolean getAxisDescending(IdentObj id) {
        Boolean m_Obj = (Boolean) getAxisDescendingObj(id);
        return m_Obj.booleanValue();
    }

    public Object getAxisDescendingObj(IdentObj id) {
        Object m_Obj;
        m_Obj = getFromLook(id, Attr.AxisDescending);
        return m_Obj;
    }

    public boolean getAxisDescending(int objectID) {
        return getAxisDescending(new IdentObj(objectID));
    }

    public void setAxisDescending(boolean newValue) {
        putToLookAndRepaint(Attr.AxisDescending, Boolean.valueOf(newValue));
    }

    /**
     * Sets the axis descending
     * @param id Object identifier
     * @param newValue New axis descending value
     */
    public void setAxisDescending(IdentObj id, boolean newValue) {
        putToLookAndRepaint(id, Attr.AxisDescending, Boolean.valueOf(newValue));
    }

    public void setAxisDescending(int objectID, boolean newValue) {
        setAxisDescending(new IdentObj(objectID), newValue);
    }

    public int getAxisSide() {
        Integer m_Obj = (Integer) getFromLook(Attr.AxisSide);
        return m_Obj.intValue();
    }

    /**
     * Gets the axis side.
     * @param id Object identifier
     * @return An int
     */
    public int getAxisSide(IdentObj id) {
        Integer m_Obj = (Integer) getAxisSideObj(id);
        return m_Obj.intValue();
    }

    /**
     * Gets the axis side as an object.
     * @param id Object identifier
     * @return A Object - Integer
     */
    public Object getAxisSideObj(IdentObj id) {
        Object m_Obj;
        Attr a = Attr.AxisSide;
        // Objects 2005 and 2013 keep their side under Y2AxisSide; all others use AxisSide.
        // setAxisSide(IdentObj, int) repeats this test and must stay in step with it.
        if ((id.getObjectID() == 2005) ||
            (id.getObjectID() == 2013)) {
            a = Attr.Y2AxisSide;
        }
        m_Obj = getFromLook(id, a);
        return m_Obj;
    }

    public int getAxisSide(int objectID) {
        return getAxisSide(new IdentObj(objectID));
    }


    public void setAxisSide(int newValue) {
        putToLookAndRepaint(Attr.AxisSide, Integer.valueOf(newValue));
    }


    public void setAxisSide(IdentObj id, int newValue) {
        Attr a = Attr.AxisSide;
        // Mirrors getAxisSideObj so that a side written here is read back from the same attribute.
        if ((id.getObjectID() == 2005) ||
            (id.getObjectID() == 2013)) {
            a = Attr.Y2AxisSide;
        }
        putToLookAndRepaint(id, a,
                            Integer.valueOf(newValue));
    }

    public void setAxisSide(int objectID, int newValue) {
        setAxisSide(new IdentObj(objectID), newValue);
    }

    public int getDataTextAngle() {
        // The trailing 3 is passed through unchanged to getFromLook. The matching setter passes
        // the same 3, so reads and writes address one entry.
        Integer m_Obj = (Integer) getFromLook(Attr.DataTextAngle, 3);
        return m_Obj.intValue();
    }

    public int getDataTextAngle(IdentObj id) {
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextAngle);
        return m_Obj.intValue();
    }

    // Falls back to the default angle when the series has no own value.
    public int getDataTextAngle(int seriesID) {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        // Passing false means a missing value comes back as null instead of being resolved
        // further. That null is what allows the explicit fallback below.
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextAngle, false);

        if (m_Obj != null) {
            return m_Obj.intValue();
        }
        return getDataTextAngleDefault();
    }

    // Falls back to the series value when the data point has no own value.
    public int getDataTextAngle(int seriesID, int groupID) {
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        // Lookup chain for a data point: its own value, then the series value, then the default.
        // For example, with series 2 set to 45 and point (2,5) unset, the call returns 45.
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextAngle, false);

        if (m_Obj != null) {
            return m_Obj.intValue();
        }
        return getDataTextAngle(seriesID);
    }

    public void setDataTextAngle(int newValue) {
        // Writes with the same trailing 3 as getDataTextAngle(), so the value lands where that
        // getter reads it.
        putToLookAndRepaint(Attr.DataTextAngle, Integer.valueOf(newValue), 3);
    }

    public void setDataTextAngle(IdentObj id, int newValue) {
        putToLookAndRepaint(id, Attr.DataTextAngle, Integer.valueOf(newValue));
    }

    public void setDataTextAngle(int seriesID, int newValue) {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        setDataTextAngle(id, newValue);
    }

    public void setDataTextAngle(int seriesID, int groupID, int newValue) {
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        setDataTextAngle(id, newValue);
    }

    public int getDataTextRadius() {
        // Uses the same trailing 3 as setDataTextRadius(int), so both address one entry.
        Integer m_Obj = (Integer) getFromLook(Attr.DataTextRadius, 3);
        return m_Obj.intValue();
    }

    public int getDataTextRadius(IdentObj id) {
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextRadius);
        return m_Obj.intValue();
    }

    // Falls back to the default radius when the series has no own value.
    public int getDataTextRadius(int seriesID) {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        // Passing false means a missing value comes back as null instead of being resolved
        // further. That null is what allows the explicit fallback below.
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextRadius, false);

        if (m_Obj != null) {
            return m_Obj.intValue();
        }
        return getDataTextRadiusDefault();
    }

    // Falls back to the series value when the data point has no own value.
    public int getDataTextRadius(int seriesID, int groupID) {
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        // Lookup chain for a data point: its own value, then the series value, then the default
        // radius.
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextRadius, false);

        if (m_Obj != null) {
            return m_Obj.intValue();
        }
        return getDataTextRadius(seriesID);
    }

    public void setDataTextRadius(int newValue) {
        putToLookAndRepaint(Attr.DataTextRadius, Integer.valueOf(newValue), 3);
    }

    public void setDataTextRadius(IdentObj id, int newValue) {
        putToLookAndRepaint(id, Attr.DataTextRadius, Integer.valueOf(newValue));
    }

    public void setDataTextRadius(int seriesID, int newValue) {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        setDataTextRadius(id, newValue);
    }

    public void setDataTextRadius(int seriesID, int groupID, int newValue) {
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        setDataTextRadius(id, newValue);
    }

    public boolean getDisplay() {
        Boolean m_Obj = (Boolean) getFromLook(Attr.Display);
        return m_Obj.booleanValue();
    }

    public boolean getDisplay(IdentObj id) {
        Boolean m_Obj = (Boolean) getDisplayObj(id);
        // Unboxes without a null check, so a missing display value throws NullPointerException.
        // Only getAutofit(IdentObj) in this class falls back to a default.
        return m_Obj.booleanValue();
    }
}
