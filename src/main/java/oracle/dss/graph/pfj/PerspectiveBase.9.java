package oracle.dss.graph.pfj;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.javatools.mt.annotation.CodeSharingSafe;

public class PerspectiveBase {

    /**
     * Gets the data scroller presence series.
     * @return The current data scroller presence series.
     */
    public int getDataScrollerPresenceSeries() {
        // The lookup result is unboxed on return, so a null from getObjProp would throw
        // NullPointerException. The same applies to every getter below that returns a primitive.
        Integer m_Obj = (Integer) getObjProp(Attr.DataScrollerPresenceSeries);
        return(m_Obj);
    }

    /**
     * Sets the data scroller presence series.
     * @param value The value that will be set for the data scroller presence series.
     */
    public void setDataScrollerPresenceSeries(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.DataScrollerPresenceSeries, Integer.valueOf(value));
    }

    /**
     * Gets if this bar chart display items differently depending on an out of the base pool of values
     * @return True if the bar chart displays items differently; otherwise false.
     */
    public boolean getBiDirectional() {
        // Reads the value stored under the global identifier only. The cast must match the Boolean
        // stored by setBiDirectional.
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.BiDirectional);
        return(m_Obj);
    }

    /**
     * Sets if this bar chart display items differently depending on an out of the base pool of values
     * @param aval -  if the bar chart displays the bar differently
     */
    public void setBiDirectional(boolean aval) {
        putToLookAndRepaint(s_identObjGlobal, Attr.BiDirectional, Boolean.valueOf(aval));
    }


    /**
     * Returns the maximum text size allowed for auto fitting any axis titles.
     * @return Returns the maximum text size allowed for auto fitting any axis titles.
     */
    public int getAxisTextAutofitMax() {
        Integer m_Obj = (Integer) getObjProp(Attr.AxisTextAutofitMax);
        return(m_Obj);
    }

    /**
     * Returns the raw stored object without unboxing, so a caller can handle whatever
     * getFromLookSimple yields, including null.
     */
    public Object getAxisTextAutofitMaxObj() {
        return getFromLookSimple(s_identObjGlobal, Attr.AxisTextAutofitMax);
    }

    /**
     * Sets the maximum text size allowed for auto fitting any axis titles.
     * @param value Will set the maximum text size allowed for auto fitting any axis titles.
     */
    public void setAxisTextAutofitMax(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.AxisTextAutofitMax, Integer.valueOf(value));
    }

    /**
     * Returns the minimum text size allowed for auto fitting any axis titles.
     * @return Returns the minimum text size allowed for auto fitting any axis titles.
     */
    public int getAxisTextAutofitMin() {
        Integer m_Obj = (Integer) getObjProp(Attr.AxisTextAutofitMin);
        return(m_Obj);
    }

    /**
     * Sets the minimum text size allowed for auto fitting any axis titles.
     * @param value Will set the minimum text size allowed for auto fitting any axis titles.
     */
    public void setAxisTextAutofitMin(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.AxisTextAutofitMin, Integer.valueOf(value));
    }

    /**
     * Gets the way that the axis text should be auto fit.
     * @return Returns the way that the axis text should be auto fit.
     */
    public int getAxisTextAutofitMode() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.AxisTextAutofitMode);
        return(m_Obj);
    }

    /**
     * Sets the way that the axis text should be auto fit.
     * @param value Will set the way that the axis text should be auto fit.
     */
    public void setAxisTextAutofitMode(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.AxisTextAutofitMode, Integer.valueOf(value));
    }

    /**
     * Returns the percent size allowed for auto fitting any axis titles.
     * @return Returns the percent size allowed for auto fitting any axis titles.
     */
    public int getAxisTextAutofitPercent() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.AxisTextAutofitPercent);
        return(m_Obj);
    }

    /**
     * Sets the percent used to determine the maximum text size allowed for auto fitting  any axis titles.
     * @param value Will set the percent size allowed for auto fitting any axis titles.
     */
    public void setAxisTextAutofitPercent(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.AxisTextAutofitPercent, Integer.valueOf(value));
    }

    /**
     * Returns whether the axis labels will be displayed on two levels
     *
     * @return <code>true</code> the axis labels will be displayed on two levels;
     * otherwise <code>false</code>
     */
    public boolean getNestedLabels() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.NestedLabels);
        return(m_Obj);
    }

    /**
     * Sets whether the axis labels should be displayed on two levels
     *
     * @param value will set whether the axis labels will be displayed on two levels
     * True sets the labels to be displayed on two levels.
     */
    public void setNestedLabels(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.NestedLabels, Boolean.valueOf(value));
    }


    /**
     * Returns if the axis labels will always be displayed using one style.
     *
     * @return <code>true</code> the same font style will be used for every (level 1) label;
     * otherwise <code>false</code>
     */
    public boolean getNestedLabelsUniformStyle() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.NestedLabelsUniformStyle);
        return(m_Obj);
    }

    /**
     * Sets if the axis labels should always be displayed using one style.
     *
     * @param value will set if the axis labels will always be displayed using one style
     */
    public void setNestedLabelsUniformStyle(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.NestedLabelsUniformStyle, Boolean.valueOf(value));
    }


    /**
     * Gets string representing text template for the scatter chart
     * @return string T representing text template
     */
    public String getDataTextTemplateScatter() {
        String m_Obj = (String) getFromLookSimple(s_identObjGlobal, Attr.DataTextTemplateScatter);
        return (m_Obj);
    }

    /**
     * Sets string representing template for the scatter chart
     * @param value string representing text template
     */
    public void setDataTextTemplateScatter(String value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.DataTextTemplateScatter, value);
    }

    /**
     * Gets string representing text template for the bubble chart
     * @return string T representing text template
     */
    public String getDataTextTemplateBubble() {
        String m_Obj = (String) getFromLookSimple(s_identObjGlobal, Attr.DataTextTemplateBubble);
        return (m_Obj);
    }

    /**
     * Sets string representing template for the bubble chart
     * @param value string representing text template
     */
    public void setDataTextTemplateBubble(String value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.DataTextTemplateBubble, value);
    }

    /**
     * Gets the global font size.
     * @return The current size for the font.
     */
    public int getFontSize() {
        // Reads the general value through getFromLook without an identifier, which is distinct
        // from the per-object overloads below.
        Integer m_Obj = (Integer) getFromLook(Attr.FontSize);
        return(m_Obj);
    }

    /**
     * Gets the font size for the given object. If no value is set, the
     * default of the font size attribute that belongs to the object is returned.
     * @param i The object identifier.
     * @return The font size.
     */
    public int getFontSize(IdentObj i) {
    //check for a manually set value
        Integer m_Obj = (Integer)getFontSizeObj(i);
        // A stored value, including one that getFromLook supplies through the default path of
        // getFontSizeObj, takes precedence. The switch below runs only when that lookup yields
        // null.
        if (m_Obj != null)
            return (m_Obj);

        // return the default from Attr class based on the id.
        Attr a = Attr.FontSize;
        // The mapping from object id to font size attribute is repeated in getFontSizeObj and
        // setFontSize(IdentObj, int). All three switches must list the same ids, or a size set on
        // an object would be stored under one attribute and read back from another.
        switch (i.getObjectID()) {
        case 3: // footnote
            a = Attr.FootnoteFontSize;
            break;
        case 4: // subtitle
            a = Attr.SubtitleFontSize;
            break;
        case 5: // title
            a = Attr.TitleFontSize;
            break;
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 67:
        case 69:
        case 71:
        case 232:
        case 233:
            a = Attr.AxisTitleFontSize;
            break;
        case 22:
        case 23:
        case 24:
        case 28:
        case 29:
        case 30:
            a = Attr.ScrollerFontSize;
            break;
        case 514: // tooltip
            a = Attr.ToolTipFontSize;
            break;
        default:
            a = Attr.FontSize;
            break;
        }
        // This returns the static default of the selected attribute, not any chart-wide FontSize
        // value. For example, a null lookup for id 5 yields TitleFontSize's default.
        return ((Integer)a.getDefault()).intValue();

    }

    /**
     * Gets the font size object for the given object.
     * @param i - the object identifier.
     * @param useDefault - if true a default value is returned when nothing is set;
     * otherwise only what was set in the properties is returned.
     * @return - the font size object, or null if nothing is set and useDefault is false.
     */
    public Object getFontSizeObj(IdentObj i, boolean useDefault) {
        Attr a = Attr.FontSize;
        // Ids not listed here fall through to the global FontSize attribute. Adding a new object
        // kind with its own size attribute means adding a case here and in the other two switches.
        switch (i.getObjectID()) {
        case 3: // footnote
            a = Attr.FootnoteFontSize;
            break;
        case 4: // subtitle
            a = Attr.SubtitleFontSize;
            break;
        case 5: // title
            a = Attr.TitleFontSize;
            break;
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 67:
        case 69:
        case 71:
        case 232:
        case 233:
            a = Attr.AxisTitleFontSize;
            break;
        case 22:
        case 23:
        case 24:
        case 28:
        case 29:
        case 30:
            a = Attr.ScrollerFontSize;
            break;
        case 514: // tooltip
            a = Attr.ToolTipFontSize;
            break;
        default:
            a = Attr.FontSize;
            break;
        }

        // With useDefault false, getFromLook2 is used, so a caller can tell "nothing set" (null)
        // apart from a default value.
        return (useDefault) ? getFromLook(i, a) : getFromLook2(i, a);
    }

    public Object getFontSizeObj(IdentObj i) {
        return (getFontSizeObj(i, true));
    }

    /**
     * Gets the font size for the given object.
     * @param objectID The object identifier.
     * @return The font size.
     */
    public int getFontSize(int objectID) {
        // This allocates a fresh IdentObj rather than using the shared m_identObj, so the result
        // stays valid independently of getIdentObj calls.
        return (getFontSize(new IdentObj(objectID)));
    }

    /**
     * Sets the global font size.
     * @param value The size for the font.
     */
    public void setFontSize(int value) {
        // Unlike most setters here, this one passes no identifier. It uses the putToLookAndRepaint
        // overload for the general value, which the per-object lookups fall back on.
        putToLookAndRepaint(Attr.FontSize, Integer.valueOf(value));
    }

    public void setFontSize(IdentObj i, int size) {
        Attr a = Attr.FontSize;
        // The size is stored per object under the attribute chosen here. A later getFontSize(i)
        // finds it only because its switch picks the same attribute.
        switch (i.getObjectID()) {
        case 3: // footnote
            a = Attr.FootnoteFontSize;
            break;
        case 4: // subtitle
            a = Attr.SubtitleFontSize;
            break;
        case 5: // title
            a = Attr.TitleFontSize;
            break;
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 67:
        case 69:
        case 71:
        case 232:
        case 233:
            a = Attr.AxisTitleFontSize;
            break;
        case 22:
        case 23:
        case 24:
        case 28:
        case 29:
        case 30:
            a = Attr.ScrollerFontSize;
            break;
        case 514: // tooltip
            a = Attr.ToolTipFontSize;
            break;
        default:
            a = Attr.FontSize;
            break;
        }

        putToLookAndRepaint(i, a, Integer.valueOf(size));
    }

    /**
     * Sets the font size for the given object.
     * @param objectID The object identifier.
     * @param value The size of the font.
     */
    public void setFontSize(int objectID, int value) {
        // This uses a fresh IdentObj for the same reason as getFontSize(int): the shared instance
        // is left untouched.
        setFontSize(new IdentObj(objectID), value);
    }

    /**
     * Gets the number of markers displayed in each row in Legend.
     * @return The number of markers displayed in each row as an integer value.
     */
    public int getLegendMarkersPerRow() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.LegendMarkersPerRow);
        return(m_Obj);
    }

    /**
     * Sets the number of markers displayed in each row in Legend.
     * @param value The number of markers displayed in each row as an integer value.
     */
    public void setLegendMarkersPerRow(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.LegendMarkersPerRow, Integer.valueOf(value));
    }

    /**
     * Gets the orientation of the Legend object that displays the legend for any object.
     * @return The orientation of the Legend object
     */
    public int getLegendOrient() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.LegendOrient);
        return(m_Obj);
    }

    /**
     * Sets the orientation of the Legend object that displays the legend for any object.
     * @param value The orientation of the Legend
     */
    public void setLegendOrient(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.LegendOrient, Integer.valueOf(value));
    }


    /**
     * Gets the text direction for the layout of paragraph based objects
     * @return The text direction
     */
    public int getTextDirection() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.TextDirection);
        return(m_Obj);
    }

    /**
     * Sets the text direction for the layout of paragraph based objects
     * @param value The text direction
     */
    public void setTextDirection(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.TextDirection, Integer.valueOf(value));
    }


    /**
     * Gets the base used in the formation of log scale values
     * @return The base value
     */
    public double getLogScaleBase() {
        // Without an identifier this reads the general log scale base. The per-axis overloads read
        // the value stored for that IdentObj.
        Double m_Obj = (Double) getFromLook(Attr.LogScaleBase);
        return(m_Obj);
    }

    /**
     * Gets the base used in the formation of log scale values
     * @return The base value
     */
    public double getLogScaleBase(IdentObj i) {
        // The value is unboxed on return. A null from getLogScaleBaseObj would throw here.
        Double m_Obj = (Double)getLogScaleBaseObj(i);
        return(m_Obj);
    }

    /**
     * Gets the base used in the formation of log scale values
     * @return The base value as an object
     */
    public Object getLogScaleBaseObj(IdentObj i) {
        return getFromLook(i, Attr.LogScaleBase);
    }

    /**
     * Gets the base used in the formation of log scale values
     * @return The base value
     */
    public double getLogScaleBase(int objectID) {
        return (getLogScaleBase(new IdentObj(objectID)));
    }

    /**
     * Sets the base used in the formation of log scale values
     * @param value The base value
     */
    public void setLogScaleBase(double value) {
        putToLookAndRepaint(Attr.LogScaleBase, Double.valueOf(value));
    }


    /**
     * Sets the base used in the formation of log scale values
     * @param i IdentObj that represents the axis
     * @param dValue The base used in the log scale calculation
     */
    public void setLogScaleBase(IdentObj i, double dValue) {
        // Stores the base only for the given axis identifier. The general value set by
        // setLogScaleBase(double) is left unchanged.
        putToLookAndRepaint(i, Attr.LogScaleBase, Double.valueOf(dValue));
    }

    /**
     * Sets the base used in the formation of log scale values
     * @param objectID The axis ID
     * @param dValue The base used in the log scale calculation
     */
    public void setLogScaleBase(int objectID, double dValue) {
        setLogScaleBase(new IdentObj(objectID), dValue);
    }

    /**
     * Gets whether or not to move axis titles around to prevent overlap if necessary when nested labeling occurs.
     * @return True if axis titles are moved; otherwise false.
     */
    public boolean getMoveAxisTitles() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.MoveAxisTitles);
        return(m_Obj);
    }

    /**
     * Sets whether or not to move axis titles around to prevent overlap if necessary when nested labeling occurs.
     * @param value True to move axis titles; otherwise false.
     */
    public void setMoveAxisTitles(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.MoveAxisTitles, Boolean.valueOf(value));
    }

    /**
     * Gets the string of the pie or bar's label text object.
     * @return pie or bar's label string
     */
    public String getPieBarLabelString() {
        // Each call builds a new IdentObj for object 355. The getter, the setter and both display
        // methods must use the same id so that they address one text object.
        return (getTextString(new IdentObj(355)));
    }

    /**
     * Sets the string of the pie or bar's label text object.
     * @param value pie or bar's label string  value
     */
    public void setPieBarLabelString(String value) {
        setTextString(new IdentObj(355), value);
    }

    /**
     * Gets the display flag for the pie or bar's text dispay object.
     * @return graphic data object pie or bar text's Display flag.
     */
    public boolean getPieBarLabelDisplay() {
        return getDisplay(new IdentObj(355));
    }

    /**
     * Sets the display flag for the pie or bar's text dispay object.
     * @param value graphic data object pie or bar's text display flag.
     */
    public void setPieBarLabelDisplay(boolean value) {
        setDisplay(new IdentObj(355), value);
    }


    /*
     * Gets the texture flip mode.
     */
    public int getTextureFlipMode() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.TextureFlipMode);
        return m_Obj;
    }

    /*
     *
     * @param i - the texture flip mode.
     */
    public void setTextureFlipMode(int i) {
        putToLookAndRepaint(s_identObjGlobal, Attr.TextureFlipMode, Integer.valueOf(i));
    }

    /**
     * An attribute on the graph to indicate the desire for the bar chart to always inclde
     * and always render the first or last bar extending to the left or right frame edge
     * in a bar chart.
     *
     * @return True if the bar chart renders the first or last bar to edge of the frame.
     */
    public boolean getExtendToFrameEdge() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.ExtendToFrameEdge);
        return(m_Obj);
    }

    /**
     * An attribute on the graph to indicate the desire for the bar chart to always include
     * and always render the first or last bar extending to the left or right frame edge
     * in a bar chart.
     *
     * @param value True if the bar chart renders the first or last bar to edge of the frame.
     */
    public void setExtendToFrameEdge(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.ExtendToFrameEdge, Boolean.valueOf(value));
    }



    /*
     * Gets the pareto series manually assigned.
     * @return the index of the series to display as the pareto, or the
     * attribute's default when nothing is set.
     */
    public int getDisplayParetoSeries() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.DisplayParetoSeries);
        // A null lookup falls back to the attribute's static default instead of being unboxed.
        // This is the only global getter here that guards against null that way.
        if (m_Obj != null) {
            return (m_Obj);
        }
        return ((Integer)Attr.DisplayParetoSeries.getDefault()).intValue();
    }

    /**
     * Sets the pareto series manually assignment.
     * @param a the index of the series to display as the pareto.
     */
    public void setDisplayParetoSeries(int a) {
        putToLookAndRepaint(s_identObjGlobal, Attr.DisplayParetoSeries, Integer.valueOf(a));
    }

    /*
     * @return whether or not to connect the tops of the pareto bars with a line
     */
    public boolean getConnectParetoBars() {
        Boolean m_Obj = (Boolean) getObjProp(Attr.ConnectParetoBars);
        return m_Obj;
    }

    /**
     *
     * @param b - whether or not to connect the tops of the pareto bars with a line
     */
    public void setConnectParetoBars(boolean b) {
        putToLookAndRepaint(s_identObjGlobal, Attr.ConnectParetoBars, Boolean.valueOf(b));
    }

    public double getParetoY2MajorGridStep() {
        // Passing true asks getFromLookSimple to always return a value. The result is unboxed
        // immediately, so a null would throw.
        Double m_Obj = getParetoY2MajorGridStepObj(true);
        return m_Obj;
    }

    public Double getParetoY2MajorGridStepObj(boolean alwaysReturn) {
        // The cast to Double must match the Double stored by setParetoY2MajorGridStep.
        return (Double)getFromLookSimple(s_identObjGlobal, Attr.ParetoY2MajorGridStep, alwaysReturn);
    }

    public void setParetoY2MajorGridStep(double value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.ParetoY2MajorGridStep, Double.valueOf(value));
    }


    /**
     * gets the global axis thickness.
     * @return - the current axis thickness.
     */
    public int getAxisSize() {
        Integer m_Obj = (Integer) getFromLook(Attr.AxisSize);
        return(m_Obj);
    }

    /**
     * gets the axis thickness for an axis.
     * @param i - the axis identifier.
     * @return - the current axis thickness.
     */
    public int getAxisSize(IdentObj i) {
        // Reads the thickness for this axis through getFromLook, which may resolve to the general
        // value when no axis-specific one is stored.
        Integer m_Obj = (Integer)getFromLook(i, Attr.AxisSize);
        return(m_Obj);
    }

    /**
     * gets the axis thickness for an axis.
     * @return - the current axis thickness.
     */
    public int getAxisSize(int objectID) {
       // A fresh IdentObj is used, so callers holding the shared m_identObj are unaffected.
       return (getAxisSize(new IdentObj(objectID)));
    }

    /**
     * sets the global axis thickness.
     * @param value - the thickness value.
     */
    public void setAxisSize(int value) {
        // Sets the general axis thickness through the overload without an identifier. Per-axis
        // values set with an IdentObj are stored separately.
        putToLookAndRepaint(Attr.AxisSize, Integer.valueOf(value));
    }

    /**
     * sets the axis thickness for an axis.
     * @param i - the axis identifier.
     * @param value - the thickness value.
     */
    public void setAxisSize(IdentObj i, int value) {
        putToLookAndRepaint(i, Attr.AxisSize, Integer.valueOf(value));
    }

    /**
     * sets the axis thickness for an axis.
     * @param objectID - the axis ID.
     * @param value - the thickness value.
     */
    public void setAxisSize(int objectID, int value) {
        setAxisSize(new IdentObj(objectID), value);
    }

    /**
     * gets the distance an axis is away from the frame.
     * @return - the offset value.
     */
    public int getAxisOffset() {
        Integer m_Obj = (Integer) getFromLook(Attr.AxisOffset);
        return(m_Obj);

    }

    /**
     * gets the distance an axis is away from the frame.
     * @param i - the axis identifier.
     * @return - the offset value.
     */
    public int getAxisOffset(IdentObj i) {
        // Reads the offset for this axis through getFromLook, which may resolve to the general
        // value when no axis-specific one is stored.
        Integer m_Obj = (Integer) getFromLook(i, Attr.AxisOffset);
        return(m_Obj);
    }

    /**
     * gets the distance an axis is away from the frame.
     * @param objectID - the axis ID.
     * @return - the offset value.
     */
    public int getAxisOffset(int objectID) {
        return (getAxisOffset(new IdentObj(objectID)));
    }

    /**
     * sets the distance an axis is away from the frame.
     * @param offset - the offset value.
     */
    public void setAxisOffset(int offset) {
        // Sets the general offset. Per-axis offsets set with an IdentObj are stored separately.
        putToLookAndRepaint(Attr.AxisOffset, Integer.valueOf(offset));
    }

    /**
     * sets the distance an axis is away from the frame.
     * @param i - the axis identifier.
     * @param value - the offset value.
     */
    public void setAxisOffset(IdentObj i, int value) {
        putToLookAndRepaint(i, Attr.AxisOffset, Integer.valueOf(value));
    }

    /**
     * sets the distance an axis is away from the frame.
     * @param objectID - the axis ID.
     * @param value - the offset value.
     */
    public void setAxisOffset(int objectID, int value) {
        setAxisOffset(new IdentObj(objectID), value);
    }

    ////////////////////////////////////////////
    //  pfj methods											//
    ///////////////////////////////////////////

    // tells whether or not to antialias graphic primitives, such as lines,
    // bars, and polygons
    public boolean getPrimitiveAntialiasing() {
        // Reads through getObjProp, while the setter writes under the global identifier. Both must
        // address the same attribute for the value to round-trip.
        Boolean m_Obj = (Boolean) getObjProp(Attr.PrimitiveAntialiasing);
        return(m_Obj);
     }

    public void setPrimitiveAntialiasing(boolean aaOn) {
        putToLookAndRepaint(s_identObjGlobal, Attr.PrimitiveAntialiasing, Boolean.valueOf(aaOn));
    }


    // tells whether or not to antialias the text drawn in the chart.
    public boolean getTextAntialiasing() {
        // Reads through getObjProp, as getPrimitiveAntialiasing does. The setter stores under the
        // global identifier.
        Boolean m_Obj = (Boolean) getObjProp(Attr.TextAntialiasing);
        return(m_Obj);
     }

    public void setTextAntialiasing(boolean aaOn) {
        putToLookAndRepaint(s_identObjGlobal, Attr.TextAntialiasing, Boolean.valueOf(aaOn));
    }

    /**
     * gets the setting whether or not to truncate text that does not fit into the space passed
     * to Java graphics.
     */
    public boolean getTextTruncate() {
        // Reads the general truncation flag. The IdentObj overload reads a per-object value.
        Boolean m_Obj = (Boolean) getFromLook(Attr.TextTruncate);
        return(m_Obj);
    }

    /**
     * gets the setting whether or not to truncate text that does not fit into the space passed
     * to Java graphics.
     */
    public boolean getTextTruncate(IdentObj i) {
        Boolean m_Obj = (Boolean)getFromLook(i, Attr.TextTruncate);
        return m_Obj;
    }

    /**
     * gets the setting whether or not to truncate text that does not fit into the space passed
     * to Java graphics.
     */
    public boolean getTextTruncate(int objectID) {
        return (getTextTruncate(new IdentObj(objectID)));
    }

    /*
     * sets the setting whether or not to truncate text that does not fit into the space passed
     * to Java graphics.
     */
    public void setTextTruncate(boolean b) {
        // Sets the general flag. Per-object flags set with an IdentObj are stored separately.
        putToLookAndRepaint(Attr.TextTruncate, Boolean.valueOf(b));
    }

    /*
     * sets the setting whether or not to truncate text that does not fit into the space passed
     * to Java graphics.
     */
    public void setTextTruncate(IdentObj i, boolean b) {
        putToLookAndRepaint(i, Attr.TextTruncate, Boolean.valueOf(b));
    }

    /*
     * sets the setting whether or not to truncate text that does not fit into the space passed
     * to Java graphics.
     */
    public void setTextTruncate(int objectID, boolean b) {
        setTextTruncate(new IdentObj(objectID), b);
    }

    /**
     * gets the display threshold for series in the pareto chart
     * @return - the current threshold
     */
    public int getParetoDisplayThreshold() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.ParetoDisplayThreshold);
        return(m_Obj);
    }

    /**
     * sets the display threshold for series in the pareto chart
     * @param i - the threshold.
     */
    public void setParetoDisplayThreshold(int i) {
        putToLookAndRepaint(s_identObjGlobal, Attr.ParetoDisplayThreshold, Integer.valueOf(i));
    }

    /*
     * Gets whether a non-zero baseline is used.
     */
    public boolean getNonZeroBaseline() {
        // Reads the general baseline flag. The IdentObj overload reads a per-object value.
        Boolean m_Obj = (Boolean) getFromLook(Attr.NonZeroBaseline);
        return(m_Obj);
    }

    /*
     * Gets whether a non-zero baseline is used for the given object.
     */
    public boolean getNonZeroBaseline(IdentObj i) {
        Boolean m_Obj = (Boolean)getFromLook(i, Attr.NonZeroBaseline);
        return m_Obj;
    }

    /*
     * Gets whether a non-zero baseline is used for the given object.
     */
    public boolean getNonZeroBaseline(int objectID) {
        return (getNonZeroBaseline(new IdentObj(objectID)));
    }

    /*
     * Sets whether a non-zero baseline is used.
     */
    public void setNonZeroBaseline(boolean aval) {
        // Sets the general flag. Per-object flags set with an IdentObj are stored separately.
        putToLookAndRepaint(Attr.NonZeroBaseline, Boolean.valueOf(aval));
    }

    /*
     * Sets whether a non-zero baseline is used for the given object.
     */
    public void setNonZeroBaseline(IdentObj i, boolean value) {
        putToLookAndRepaint(i, Attr.NonZeroBaseline, Boolean.valueOf(value));
    }

    /*
     * Sets whether a non-zero baseline is used for the given object.
     */
    public void setNonZeroBaseline(int objectID, boolean value) {
        setNonZeroBaseline(new IdentObj(objectID), value);
    }

    /*
     * Gets whether or not the markers are transparent.
     */
    public boolean getTransparentMarkers() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.TransparentMarkers);
        return(m_Obj);
    }

    /*
     * Sets whether or not the markers are transparent.
     */
    public void setTransparentMarkers(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.TransparentMarkers, Boolean.valueOf(value));
    }

    /*
     * Gets the size of the transparent markers.
     */
    public int getTransparentMarkerSize() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.TransparentMarkerSize);
        return(m_Obj);
    }

    /*
     * Sets the size of the transparent markers.
     */
    public void setTransparentMarkerSize(int aval) {
        putToLookAndRepaint(s_identObjGlobal, Attr.TransparentMarkerSize, Integer.valueOf(aval));
    }

    /**
     * Gets the default width of series lines.
     */
    public int getSeriesLineWidthDefault() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.SeriesLineWidthDefault);
        return(m_Obj);
    }

    public void setSeriesLineWidthDefault(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.SeriesLineWidthDefault, Integer.valueOf(value));
    }

    /**
     * Gets if the label grid is to ignore the gridskipfactor.
     * @return True if the grid is to ignore the gridskipfactor set on the axis; otherwise false.
     */
    public boolean getIgnoreGridSkip() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.IgnoreGridSkip);
        return(m_Obj);
    }

    /**
     * Sets if the label grid is to ignore the gridskipfactor.
     * @param value True if the grid is to ignore the gridskipfactor set on the axis; otherwise false.
     */
    public void setIgnoreGridSkip(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.IgnoreGridSkip, Boolean.valueOf(value));
    }


    /**
     * Tells whether or not the tooltip dispay timeout is enabled.
     * If not enabled then the tooltip will not automatically be hidden.
     * @return  True if the tool tip timeout is enabled.
     */
    public boolean getToolTipTimeOutEnabled() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.ToolTipTimeOutEnabled);
        return(m_Obj);
    }

    /**
     * Enables or disables the display timeout for tooltips.  If not enabled then
     * the tooltip will not automatically be hidden.
     * @param value -if true then the timeout is enabled, if false then disabled.
     */
    public void setToolTipTimeOutEnabled(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.ToolTipTimeOutEnabled, Boolean.valueOf(value));
    }

    /**
     * Gets whether or not the tooltip display timeout is enabled.
     * If false then the tooltip will not automatically be hidden.
     * @return True is the display timeout is enabled.
     */
    public boolean getToolTipDisplayTimeOut() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.ToolTipDisplayTimeOut);
        return(m_Obj);
    }

    /**
     * Sets whether or not the tooltip display timeout is enabled.
     * If false then the tooltip will not automatically be hidden.
     * @param value- true enables the timeout, false disables the timeout
     */
    public void setToolTipDisplayTimeOut(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.ToolTipDisplayTimeOut, Boolean.valueOf(value));
    }

    /**
     * Tell whether or not to use the default bubble marker for a specified series
     * or to use the user bubble marker attributes.
     */
    public boolean getUseDefaultBubbleMarker(IdentObj series) {
        // A null series is answered with true (use the default marker) without consulting stored
        // properties.
        if (series != null) {
            Boolean m_Obj = (Boolean) getFromLookSimple(series, Attr.UseDefaultBubbleMarker);
            return(m_Obj);
        }

        return true;
    }

    public boolean getUseDefaultBubbleMarker() {
        // This reads the chart-wide value, which is separate from any value stored per series
        // through the IdentObj overload.
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.UseDefaultBubbleMarker);
        return (m_Obj);
    }

    /**
     * Tell whether or not to use the default bubble marker
     * or to use the user bubble marker attributes.
     */
    public void setUseDefaultBubbleMarker(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.UseDefaultBubbleMarker, Boolean.valueOf(value));
    }

    public void setUseDefaultBubbleMarker(IdentObj series, boolean value) {
        // A null series is silently ignored: nothing is stored and no repaint is requested.
        if (series != null)
            putToLookAndRepaint(series, Attr.UseDefaultBubbleMarker, Boolean.valueOf(value));
    }

    /**
     * Get whether the chart sizes to the container (component).
     */
    public boolean getSizeToContainer() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.SizeToContainer);
        return(m_Obj);
    }

    /**
     * Set whether the chart sizes to the container or not.
     */
    public void setSizeToContainer(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.SizeToContainer, Boolean.valueOf(value));
    }

    ////////////////////////////////////////////
    //  Chart Area Object IDs													//
    ///////////////////////////////////////////
    /**
     * Static IdentObj shared among different objects of this class.
     */
    @CodeSharingSafe("StaticField")
    static protected final IdentObj s_identObjGlobal = IdentObj.GLOBAL;

    // reusable IdentObj returned by the getIdentObj methods.  Prevents
    // proliferation of IdentObj objects to be garbage collected.
    protected final IdentObj m_identObj = new IdentObj(2000);

    /**
     * Utility method to get the chart area object id on demand. Provides
     * for easy recycling of IdentObj objects.
     *
     * @param objectId The id of the chart area object.
     * @return The corresponding identification object.
     */
    public IdentObj getIdentObj(int objectId) {
        // The returned object is the single shared m_identObj, re-initialised on every call. A
        // caller must finish using it before calling any getIdentObj overload again, or its id
        // will have changed underneath it. For example, a = getIdentObj(3) followed by
        // getIdentObj(5) leaves a identifying object 5, because both are the same instance.
        m_identObj.init(objectId);
        return m_identObj;
    }

    /**
     * Utility method to get a chart area object id on demand. Provides
     * for easy recycling of IdentObj objects.
     *
     * @param objectId The id of the chart area object.
     * @param seriesId The id for the series property.
     * @return The corresponding identification object.
     */
    public IdentObj getIdentObj(int objectId, int seriesId) {
        // This re-initialises the same shared instance as the one-argument overload, so an earlier
        // result from any overload now carries these ids.
        m_identObj.init(objectId, seriesId);
        return m_identObj;
    }

    /**
     * Utility method to get a chart area object id on demand. Provides
     * for easy recycling of IdentObj objects.
     *
     * @param objectId The id of the chart area object.
     * @param seriesId The id for the series property.
     * @param groupId The id for the group property.
     * @return The corresponding identification object.
     */
    public IdentObj getIdentObj(int objectId, int seriesId, int groupId) {
        // This overwrites the shared instance with all three ids. Hold the result only until the
        // next getIdentObj call.
        m_identObj.init(objectId, seriesId, groupId);
        return m_identObj;
    }

    /**
     * Gets the IdentObj for the chart background object.
     * @return an IdentObj for the object.
     */
    public IdentObj getChartBackground() {
        // This returns a new IdentObj on every call, unlike getIdentObj, so the result can be
        // kept.
        return new IdentObj(1);
    }

    /**
     * Gets the IdentObj for the chart frame area object.
     * @return an IdentObj for the object.
     */
    public IdentObj getFrame() {
        // A new instance is returned each call and is independent of the shared m_identObj.
        return new IdentObj(2);
    }

    /**
     * Gets the IdentObj for the error text in the chart.
     * @return an IdentObj for the object.
     */
    public IdentObj getNoDataErrorText() {
        // A new instance is returned each call and is independent of the shared m_identObj.
        return new IdentObj(346);
    }

    /**
     * Gets the IdentObj for the chart footnote object.
     * @return an IdentObj for the object.
     */
    public IdentObj getFootnote() {
        // Id 3 is the same id the font size switches map to FootnoteFontSize.
        return new IdentObj(3);
    }

    /**
     * Gets the IdentObj for the chart subtitle.
     * @return an IdentObj for the object.
     */
    public IdentObj getSubtitle() {
        // Id 4 is the same id the font size switches map to SubtitleFontSize.
        return new IdentObj(4);
    }

    /**
     * Gets the IdentObj for the chart title object.
     * @return an IdentObj for the object.
     */
    public IdentObj getTitle() {
        // Id 5 is the same id the font size switches map to TitleFontSize.
        return new IdentObj(5);
    }

}
