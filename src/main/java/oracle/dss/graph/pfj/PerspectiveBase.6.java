package oracle.dss.graph.pfj;
import java.util.ArrayList;
import java.util.List;

import oracle.dss.graph.GraphConstants;
import oracle.dss.graph.pfj.draw.IdentObj;

public class PerspectiveBase
{
    /**
     * Category labels.  Entries are usually Strings, but other objects are allowed.
     */
    protected List m_groupLabels = new ArrayList(100);

    /**
     * How specific marker sizes may be.  0 means MarkerSize is global for all series,
     * 1 means it may vary per series, and 2 means it may vary per series and group.
     * This is set whenever MarkerSize is set.
     */
    private int m_markerSizeUniqueness = 0;

    /**
     * Retrieves the <c>display</c> attribute.
     *
     * @return Returns a Boolean that designates whether to display the specific object.
     */
    public Object getDisplayObj(IdentObj id)
    {
        Attr attr = Attr.Display;

        // Some objects keep their visibility in a different attribute.
        switch (id.getObjectID())
        {
        case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10:
        case 40: case 42: case 44: case 45: case 46: case 47: case 48: case 49:
        case 50: case 51: case 52: case 74:
        case 230: case 231: case 232: case 233: case 235:
        case 260: case 271: case 272: case 276:
        case 291: case 292: case 293:
        case 304: case 305: case 309: case 329: case 503:
        case 607: case 608: case 609:
        case 614: case 615: case 616: case 617: case 618: case 619:
            attr = Attr.NoDisplay; break;

        case 306:
            attr = Attr.StockCloseSplitDisplay; break;

        default:
            break;
        }

        return getFromLook(id, attr);
    }

    /**
     * @see #getDisplayObj(IdentObj)
     */
    public boolean getDisplay(int objectID)
    {
        // Goes through getDisplay(IdentObj), so the attribute remapping by object ID applies.
        return getDisplay(new IdentObj(objectID));
    }

    /**
     * Set the display attribute.
     *
     * @param newValue Whether to display the object.
     */
    public void setDisplay(boolean newValue)
    {
        // Without an IdentObj this writes the plain Display attribute, with no remapping by object
        // ID.
        putToLookAndRepaint(Attr.Display, newValue);
    }

    /**
     * @see #setDisplay(boolean)
     */
    public void setDisplay(IdentObj id, boolean newValue)
    {
        Attr attr = Attr.Display;

        // Some objects keep their visibility in a different attribute.
        switch (id.getObjectID())
        {
        case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10:
        case 40: case 42: case 44: case 45: case 46: case 47: case 48: case 49:
        case 50: case 51: case 52: case 74:
        case 230: case 231: case 232: case 233: case 235:
        case 260: case 271: case 272: case 276:
        case 282: case 286: case 290:
        case 291: case 292: case 293:
        case 304: case 305: case 309: case 329: case 503:
        case 607: case 608: case 609:
        case 614: case 615: case 616: case 617: case 618: case 619:
            attr = Attr.NoDisplay; break;

        case 306:
            attr = Attr.StockCloseSplitDisplay; break;

        default:
            break;
        }
        
        putToLookAndRepaint(id, attr, newValue);
    }

    /**
     * @see #setDisplay(boolean)
     */
    public void setDisplay(int objectID, boolean newValue)
    {
        setDisplay(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>displayOffScale</c> attribute.
     *
     * @return Returns whether to display an off-scale shape marker.
     */
    public boolean getDisplayOffScale()
    {
        // Unboxing to boolean throws NullPointerException if the look returns null. This applies
        // to every primitive getter here that does not fall back to the attribute default.
        Boolean value = (Boolean)getFromLook(Attr.DisplayOffScale);
        return value;
    }

    /**
     * @see #getDisplayOffScale()
     */
    public boolean getDisplayOffScale(IdentObj id)
    {
        Boolean value = (Boolean)getFromLook(id, Attr.DisplayOffScale);
        return value;
    }

    /**
     * @see #getDisplayOffScale()
     */
    public boolean getDisplayOffScale(int objectID)
    {
        return getDisplayOffScale(new IdentObj(objectID));
    }

    /**
     * Set the displayOffScale attribute.
     *
     * @param newValue Whether to display an off-scale marker or not.
     */
    public void setDisplayOffScale(boolean newValue)
    {
        putToLookAndRepaint(Attr.DisplayOffScale, newValue);
    }

    /**
     * @see #setDisplayOffScale(boolean)
     */
    public void setDisplayOffScale(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.DisplayOffScale, newValue);
    }

    /**
     * @see #setDisplayOffScale(boolean)
     */
    public void setDisplayOffScale(int objectID, boolean newValue)
    {
        setDisplayOffScale(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>excludeMaxLabel</c> attribute.
     *
     * @return Returns whether to not draw the axis label on the
     *   end of an axis that is at the maximum extent of the data or axis.
     */
    public boolean getExcludeMaxLabel()
    {
        Boolean value = (Boolean)getFromLook(Attr.ExcludeMaxLabel);
        return value;
    }

    /**
     * @see #getExcludeMaxLabel()
     */
    public boolean getExcludeMaxLabel(IdentObj id)
    {
        Boolean value = (Boolean)getExcludeMaxLabelObj(id);
        return value;
    }

    /**
     * @see #getExcludeMaxLabel()
     */
    public Object getExcludeMaxLabelObj(IdentObj id)
    {
        return getFromLook(id, Attr.ExcludeMaxLabel);
    }

    /**
     * @see #getExcludeMaxLabel()
     */
    public boolean getExcludeMaxLabel(int objectID)
    {
        return getExcludeMaxLabel(new IdentObj(objectID));
    }

    /**
     * Set the excludeMaxLabel attribute.
     *
     * @param newValue Whether to not draw the axis label on the end of
     *   an axis that is at the maximum extent of the data or axis range.
     */
    public void setExcludeMaxLabel(boolean newValue)
    {
        putToLookAndRepaint(Attr.ExcludeMaxLabel, newValue);
    }

    /**
     * @see #setExcludeMaxLabel(boolean)
     */
    public void setExcludeMaxLabel(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.ExcludeMaxLabel, newValue);
    }

    /**
     * @see #setExcludeMaxLabel(boolean)
     */
    public void setExcludeMaxLabel(int objectID, boolean newValue)
    {
        setExcludeMaxLabel(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>excludeMinLabel</c> attribute.
     *
     * @return Returns whether to not draw the axis label on the
     *   end of an axis that is at the minimum extent of the data or axis.
     */
    public boolean getExcludeMinLabel()
    {
        Boolean value = (Boolean)getFromLook(Attr.ExcludeMinLabel);
        return value;
    }

    /**
     * @see #getExcludeMinLabel()
     */
    public boolean getExcludeMinLabel(IdentObj id)
    {
        Boolean value = (Boolean)getExcludeMinLabelObj(id);
        return value;
    }

    /**
     * @see #getExcludeMinLabel()
     */
    public Object getExcludeMinLabelObj(IdentObj id)
    {
        return getFromLook(id, Attr.ExcludeMinLabel);
    }

    /**
     * @see #getExcludeMinLabel()
     */
    public boolean getExcludeMinLabel(int objectID)
    {
        return getExcludeMinLabel(new IdentObj(objectID));
    }

    /**
     * Set the excludeMinLabel attribute.
     *
     * @param newValue Whether to not draw the axis label on the end of
     *   an axis that is at the minimum extent of the data or axis range.
     */
    public void setExcludeMinLabel(boolean newValue)
    {
        putToLookAndRepaint(Attr.ExcludeMinLabel, newValue);
    }

    /**
     * @see #setExcludeMinLabel(boolean)
     */
    public void setExcludeMinLabel(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.ExcludeMinLabel, newValue);
    }

    /**
     * @see #setExcludeMinLabel(boolean)
     */
    public void setExcludeMinLabel(int objectID, boolean newValue)
    {
        setExcludeMinLabel(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>fontName</c> attribute.
     *
     * @return Returns the name of the font to use.
     */
    public String getFontName()
    {
        String value = (String)getFromLook(Attr.FontName);
        return value;
    }

    /**
     * @see #getFontName()
     */
    public String getFontName(IdentObj id, boolean useDefault)
    {
        Attr attr = Attr.FontName;

        // IDs 4 and 5 keep their font name in TitleFontName, and all other IDs use FontName.
        // setFontName uses the same mapping.
        switch (id.getObjectID())
        {
        case 4: case 5:
            attr = Attr.TitleFontName;
        }
        
        // useDefault selects getFromLook; otherwise getFromLook2 is used. getFontName(IdentObj)
        // always passes true.
        if (useDefault)
            return (String)getFromLook(id, attr);
        return (String)getFromLook2(id, attr);
    }

    /**
     * @see #getFontName()
     */
    public String getFontName(IdentObj id)
    {
        return getFontName(id, true);
    }

    /**
     * @see #getFontName()
     */
    public String getFontName(int objectID)
    {
        return getFontName(new IdentObj(objectID));
    }

    /**
     * Set the fontName attribute.
     *
     * @param newValue The name of the font to use.
     */
    public void setFontName(String newValue)
    {
        putToLookAndRepaint(Attr.FontName, newValue);
    }

    /**
     * @see #setFontName(java.lang.String)
     */
    public void setFontName(IdentObj id, String newValue)
    {
        Attr attr = Attr.FontName;

        switch (id.getObjectID())
        {
        case 4: case 5:
            attr = Attr.TitleFontName;
        }
        
        putToLookAndRepaint(id, attr, newValue);
    }

    /**
     * @see #setFontName(java.lang.String)
     */
    public void setFontName(int objectID, String newValue)
    {
        setFontName(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>fontSizeVC</c> attribute.
     *
     * @return Returns the virtual coordinate font size.
     */
    public int getFontSizeVC()
    {
        Integer value = (Integer)getFromLook(Attr.FontSizeVC);
        return value;
    }

    /**
     * @see #getFontSizeVC()
     */
    public int getFontSizeVC(IdentObj id)
    {
        Integer value = (Integer)getFontSizeVCObj(id);
        return value;
    }

    /**
     * @see #getFontSizeVC()
     */
    public Object getFontSizeVCObj(IdentObj id)
    {
        Attr attr = Attr.FontSizeVC;

        // The label-font IDs map to LabelFontSizeVC, and 5 and 297 map to TitleFontSizeVC. The
        // setter mirrors this list, so a value written for an ID is read back from the same
        // attribute.
        switch (id.getObjectID())
        {
        case 3: case 4: case 14: case 74: case 235:
        case 270: case 274: case 280: case 284: case 288:
        case 295: case 296: case 356:
        case 441: case 446: case 451: case 622:

            attr = Attr.LabelFontSizeVC; break;
        case 5: case 297:

            attr = Attr.TitleFontSizeVC; break;
        }
        
        return getFromLook(id, attr);
    }

    /**
     * @see #getFontSizeVC()
     */
    public int getFontSizeVC(int objectID)
    {
        return getFontSizeVC(new IdentObj(objectID));
    }

    /**
     * Set the fontSizeVC attribute.
     *
     * @param newValue The virtual coordinate font size.
     */
    public void setFontSizeVC(int newValue)
    {
        putToLookAndRepaint(Attr.FontSizeVC, newValue);
    }

    /**
     * @see #setFontSizeVC(int)
     */
    public void setFontSizeVC(IdentObj id, int newValue)
    {
        Attr attr = Attr.FontSizeVC;

        switch (id.getObjectID())
        {
        case 3: case 4: case 14: case 74: case 235:
        case 270: case 274: case 280: case 284: case 288:
        case 295: case 296: case 356:
        case 441: case 446: case 451: case 622:

            attr = Attr.LabelFontSizeVC; break;
        case 5: case 297:

            attr = Attr.TitleFontSizeVC; break;
        }
        
        putToLookAndRepaint(id, attr, newValue);
    }

    /**
     * @see #setFontSizeVC(int)
     */
    public void setFontSizeVC(int objectID, int newValue)
    {
        setFontSizeVC(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>fontStyle</c> attribute.
     *
     * @return Returns the font style to use.
     */
    public int getFontStyle()
    {
        Integer value = (Integer)getFromLook(Attr.FontStyle);
        return value;
    }

    /**
     * @see #getFontStyle()
     */
    public int getFontStyle(IdentObj id)
    {
        // First try obtaining a value from the look.
        Integer value = (Integer)getFontStyleObj(id);

        // A stored value takes precedence. If there is none, the result is the default of the
        // attribute this object maps to, so a null never reaches unboxing.
        if (value != null)
            return value;
        
        Attr attr = Attr.FontStyle;

        // If that fails, use the default for a particular object.
        switch (id.getObjectID())
        {
        case 4: case 5:
            attr = Attr.TitleFontStyle;
            break;
        case 232: case 233: case 235:
            attr = Attr.DrillLabelFontStyle;
            break;

        }

        // Uses the attribute's own default, not the look's, so the result depends on which
        // attribute the ID maps to.
        return (Integer)attr.getDefault();
    }

    /**
     * @see #getFontStyle()
     */
    public Object getFontStyleObj(IdentObj id, boolean useDefault)
    {
        Attr attr = Attr.FontStyle;

        switch (id.getObjectID())
        {
        case 4: case 5:
            attr = Attr.TitleFontStyle;
            break;
        case 232: case 233: case 235:
            attr = Attr.DrillLabelFontStyle;
            break;
        }
        
        if (useDefault)
            return getFromLook(id, attr);
        return getFromLook2(id, attr);
    }

    /**
     * @see #getFontStyle()
     */
    public Object getFontStyleObj(IdentObj id)
    {
        return getFontStyleObj(id, true);
    }

    /**
     * @see #getFontStyle()
     */
    public int getFontStyle(int objectID)
    {
        return getFontStyle(new IdentObj(objectID));
    }

    /**
     * Set the fontStyle attribute.
     *
     * @param newValue The font style to use.
     */
    public void setFontStyle(int newValue)
    {
        putToLookAndRepaint(Attr.FontStyle, newValue);
    }

    /**
     * @see #setFontStyle(int)
     */
    public void setFontStyle(IdentObj id, int newValue)
    {
        Attr attr = Attr.FontStyle;

        switch (id.getObjectID())
        {
        case 4: case 5:
            attr = Attr.TitleFontStyle;
            break;
        case 232: case 233: case 235:
            attr = Attr.DrillLabelFontStyle;
            break;
        }

        putToLookAndRepaint(id, attr, newValue);
    }

    /**
     * @see #setFontStyle(int)
     */
    public void setFontStyle(int objectID, int newValue)
    {
        setFontStyle(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>minAutoGridStep</c> attribute.
     *
     * @return Returns the minimum grid line increment the graph engine automatically determines
     *   based on the density of values.
     */
    public double getMinAutoGridStep()
    {
        Double value = (Double)getFromLook(Attr.MinAutoGridStep);
        return value;
    }

    /**
     * @see #getMinAutoGridStep()
     */
    public double getMinAutoGridStep(IdentObj id)
    {
        // First attempt to fetch from the look.
        Double value = (Double)getMinAutoGridStepObj(id);
        // A null from the look falls back to the attribute default instead of failing on unboxing.
        if (value != null)
            return value;
        
        // Otherwise return the attribute's default value.
        return (Double)Attr.MinAutoGridStep.getDefault();
    }

    /**
     * @see #getMinAutoGridStep()
     */
    public Object getMinAutoGridStepObj(IdentObj id)
    {
        return getFromLook(id, Attr.MinAutoGridStep);
    }

    /**
     * @see #getMinAutoGridStep()
     */
    public double getMinAutoGridStep(int objectID)
    {
        return getMinAutoGridStep(new IdentObj(objectID));
    }

    /**
     * Set the minAutoGridStep attribute.
     *
     * @param newValue The minimum increment of grid lines.
     */
    public void setMinAutoGridStep(double newValue)
    {
        putToLookAndRepaint(Attr.MinAutoGridStep, newValue);
    }

    /**
     * @see #setMinAutoGridStep(double)
     */
    public void setMinAutoGridStep(IdentObj id, double newValue)
    {
        putToLookAndRepaint(id, Attr.MinAutoGridStep, newValue);
    }

    /**
     * @see #setMinAutoGridStep(double)
     */
    public void setMinAutoGridStep(int objectID, double newValue)
    {
        setMinAutoGridStep(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>gridStep</c> attribute.
     *
     * @return Returns the increment for grid lines. 
     */
    public double getGridStep()
    {
        Double value = (Double)getFromLook(Attr.GridStep);
        return value;
    }

    /**
     * @see #getGridStep()
     */
    public double getGridStep(IdentObj id)
    {
        Double value = (Double)getGridStepObj(id);
        return value;
    }  

    /**
     * @see #getGridStep()
     */
    public Object getGridStepObj(IdentObj id)
    {
        return getGridStepObj(id, true);
    }

    /**
     * @see #getGridStep()
     */
    public Object getGridStepObj(IdentObj id, boolean useDefault)
    {
        Attr attr = Attr.GridStep;

        // 281 maps to the X1 major step, 285 to Y1, and 289 to Y2. 282, 286 and 290 share
        // MinorGridStep, so a value set on one of them is seen by all three.
        switch (id.getObjectID())
        {
        case 281:
            attr = Attr.X1MajorGridStep; break;
        case 282: case 286: case 290:
            attr = Attr.MinorGridStep; break;
        case 285:
            attr = Attr.Y1MajorGridStep; break;
        case 289:
            attr = Attr.Y2MajorGridStep; break;
        }
        // useDefault is passed straight to the look. getGridStepObj(IdentObj) always passes true.
        return getFromLook(id, attr, useDefault);
    }

    /**
     * @see #getGridStep()
     */
    public double getGridStep(int objectID)
    {
        return getGridStep(new IdentObj(objectID));
    }

    /**
     * Set the gridStep attribute.
     *
     * @param newValue The value to use as the increment for grid lines.
     */
    public void setGridStep(double newValue)
    {
      putToLookAndRepaint(Attr.GridStep, newValue);
    }

    /**
     * @see #setGridStep(double)
     */
    public void setGridStep(IdentObj id, double newValue)
    {
        Attr attr = Attr.GridStep;

        // Must match the mapping in getGridStepObj, or a value set for an ID would be read from a
        // different attribute.
        switch (id.getObjectID())
        {
        case 281:
            attr = Attr.X1MajorGridStep; break;
        case 282: case 286: case 290:
            attr = Attr.MinorGridStep; break;
        case 285:
            attr = Attr.Y1MajorGridStep; break;
        case 289:
            attr = Attr.Y2MajorGridStep; break;
        }

        putToLookAndRepaint(id, attr, newValue);
    }

    /**
     * @see #setGridStep(double)
     */
    public void setGridStep(int objectID, double newValue)
    {
        setGridStep(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the tickCount attribute.
     *
     * @return Returns the number of ticks on the specified axis.
     */
    public int getTickCount(IdentObj id)
    {
        // Unboxing throws NullPointerException if no tick count is found.
        Integer count = (Integer)getTickCountObj(id);
        return count;
    }

    // Retrieves the tickCount attribute as an object.
    public Object getTickCountObj(IdentObj id)
    {
        return getFromLook(id, Attr.TickCount);
    }

    /**
     * Set the tickCount attribute.
     *
     * @param newValue The number of ticks to display on a specified axis.
     */
    public void setTickCount(IdentObj id, int newValue)
    {
        putToLookAndRepaint(id, Attr.TickCount, newValue);
    }

    /**
     * Retrieves the minorGridStepType.
     *
     * @return The minorGridStepType property.
     */
    public GraphConstants.MinorGridStepType getMinorGridStepType(IdentObj id)
    {
        // Reads with default fallback. getMinorGridStepTypeObj uses getFromLook2 for the same
        // attribute.
        return (GraphConstants.MinorGridStepType)getFromLook(id, Attr.MinorGridStepType_2);
    }

    // Retrieves the minorGridStepType without falling back to a default.
    public Object getMinorGridStepTypeObj(IdentObj id)
    {
        return getFromLook2(id, Attr.MinorGridStepType_2);
    }

    /**
     * Set the minorGridStepType attribute.
     */
    public void setMinorGridStepType(IdentObj id, GraphConstants.MinorGridStepType newType)
    {
        putToLookAndRepaint(id, Attr.MinorGridStepType_2, newType);
    }
    
    /**
     * Retrieves the gridStepAuto attribute.
     *
     * @return Returns whether to automatically determine the <b>GridStep</b>
     *   value.
     */
    public boolean getGridStepAuto()
    {
        Boolean value = (Boolean)getFromLook(Attr.GridStepAuto);
        return value;
    }

    /**
     * @see #getGridStepAuto()
     */
    public boolean getGridStepAuto(IdentObj id)
    {
        Boolean value = (Boolean)getFromLook(id, Attr.GridStepAuto);
        
        // Falls back to the attribute default when the look has no value, so this never unboxes a
        // null.
        if (value != null)
            return value;
        
        return (Boolean)Attr.GridStepAuto.getDefault();
    }    

    /**
     * @see #getGridStepAuto()
     */
    public Object getGridStepAutoObj(IdentObj id)
    {
        return getFromLook(id, Attr.GridStepAuto);
    }

    /**
     * @see #getGridStepAuto()
     */
    public boolean getGridStepAuto(int objectID)
    {
        return getGridStepAuto(new IdentObj(objectID));
    }

    /**
     * Set the gridStepAuto attribute.
     *
     * @param newValue Whether to automatically determine the <b>GridStep</b>
     *   value.
     */
    public void setGridStepAuto(boolean newValue)
    {
        putToLookAndRepaint(Attr.GridStepAuto, newValue);
    }

    /**
     * @see #setGridStepAuto(boolean)
     */
    public void setGridStepAuto(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.GridStepAuto, newValue);
    }

    /**
     * @see #setGridStepAuto(boolean)
     */
    public void setGridStepAuto(int objectID, boolean newValue)
    {
        setGridStepAuto(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>gridStyle</c> attribute.
     *
     * @return Returns the style of the major grid line for the perspective.
     * @see oracle.dss.graph.GraphConstants
     */
    public int getGridStyle()
    {
        Integer value = (Integer)getFromLook(Attr.GridStyle);
        return value;
    }

    /**
     * @see #getGridStyle()
     */
    public int getGridStyle(IdentObj id)
    {
        Attr attr = Attr.GridStyle;

        // 271 maps to O1MajorGridStyle, and 282, 286 and 290 map to MinorGridStyle. The setter and
        // getGridStyleObj use the same mapping.
        switch (id.getObjectID())
        {
        case 271:
            attr = Attr.O1MajorGridStyle; break;
        case 282: case 286: case 290:
            attr = Attr.MinorGridStyle; break;

        }
        
        return (Integer)getFromLook(id, attr);
    }

    /**
     * @see #getGridStyle()
     */
    public Object getGridStyleObj(IdentObj id)
    {
        Attr attr = Attr.GridStyle;

        switch (id.getObjectID())
        {
        case 271: attr = Attr.O1MajorGridStyle; break;
        case 282: case 286: case 290: attr = Attr.MinorGridStyle; break;
        }

        // Uses getFromLook2, unlike getGridStyle(IdentObj), which uses getFromLook.
        return getFromLook2(id, attr);
    }

    /**
     * @see #getGridStyle()
     */
    public int getGridStyle(int objectID)
    {
        return getGridStyle(new IdentObj(objectID));
    }

    /**
     * Set the gridStyle attribute.
     *
     * @param newValue The style of the major grid line for the perspective.
     */
    public void setGridStyle(int newValue)
    {
        putToLookAndRepaint(Attr.GridStyle, newValue);
    }

    /**
     * @see #setGridStyle(int)
     */
    public void setGridStyle(IdentObj id, int newValue)
    {
        Attr attr = Attr.GridStyle;

        switch (id.getObjectID())
        {
        case 271:
            attr = Attr.O1MajorGridStyle; break;
        case 282: case 286: case 290:
            attr = Attr.MinorGridStyle; break;
        }

        putToLookAndRepaint(id, attr, newValue);
    }

    /**
     * @see #setGridStyle(int)
     */
    public void setGridStyle(int objectID, int newValue)
    {
        setGridStyle(new IdentObj(objectID), newValue);
    }
    
    /**
     * Retrieve the label of a specific category.
     *
     * @param groupID The index of the category. The groups are numbered
     *   from zero.
     * @return Returns a <c>String</c> that labels the category, or null if there is none.
     * @see #setGroupLabel(int, Object)
     */
    public String getGroupLabel(int groupID)
    {
        String ret = null;
        // With nested labels the text comes from the O1 label callback's list at level 0, and
        // m_groupLabels is ignored entirely.
        if (getNestedLabels()) // Nested labels come from the O1 label callback.
        {
            List labels = getO1LabelCallBack().getAllLabels(0);
            // A groupID at or past the end of the list yields null rather than an exception. A
            // negative groupID is not guarded here and would reach List.get.
            if (labels.size() > groupID)
                ret = (String)labels.get(groupID);
        }
        else // Entries that are not Strings are converted with toString().
        {
            // Same bound check as the nested branch. A null entry also leads to a null result.
            if (m_groupLabels.size() > groupID)
            {
                Object obj = m_groupLabels.get(groupID);

                // Entries that are not Strings are turned into text with toString().
                if (obj instanceof String)
                    ret = (String)obj;
                else if (obj != null)
                    ret = obj.toString();
            }
        }

        return ret;
    }

    /**
     * Appends a new category label or replaces an existing category label.
     *
     * @param groupID The index of the category. The groups are numbered
     *   from zero.  An index past the end of the list appends the label.
     * @param newValue The label for the group.  Typically this is a <c>String</c>, but other types are allowed.
     * @see #getGroupLabel(int)
     */
    public void setGroupLabel(int groupID, Object newValue)
    {
        // Any index at or past the end appends one entry at the end, not at groupID. For example,
        // with 2 labels, setGroupLabel(5, x) stores x at index 2. A negative index goes to
        // List.set.
        if (groupID >= m_groupLabels.size())
            m_groupLabels.add(newValue);
        else
            m_groupLabels.set(groupID, newValue);
    }

    /**
     * Retrieve the List of category labels.
     *
     * @return Returns the list of category labels for all categories in the perspective.
     */
    public List getGroupLabels()
    {
        // Returns the live list, not a copy, so changes made by the caller alter the labels this
        // class reads.
        return m_groupLabels;
    }

    /**
     * Retrieves the labelStagger attribute.
     *
     * @return Returns whether to stagger adjacent labels in two different heights.
     */
    public boolean getLabelStagger()
    {
        Boolean value = (Boolean)getFromLook(Attr.LabelStagger);
        return value;
    }

    /**
     * @see #getLabelStagger()  
     */
    public boolean getLabelStagger(IdentObj id)
    {
        Boolean value = (Boolean)getLabelStaggerObj(id);
        return value;
    }  

    /**
     * @see #getLabelStagger()
     */
    public Object getLabelStaggerObj(IdentObj id)
    {
        return getFromLook(id, Attr.LabelStagger);
    }  

    /**
     * @see #getLabelStagger()
     */
    public boolean getLabelStagger(int objectID)
    {
        return getLabelStagger(new IdentObj(objectID));
    }

    /**
     * Set the labelStagger attribute.
     *
     * @param newValue Whether to stagger adjacent labels at two different heights.
     */
    public void setLabelStagger(boolean newValue)
    {
        putToLookAndRepaint(Attr.LabelStagger, newValue);
    }

    /**
     * @see #setLabelStagger(boolean)  
     */
    public void setLabelStagger(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.LabelStagger, newValue);
    }

    /**
     * @see #setLabelStagger(boolean)
     */
    public void setLabelStagger(int objectID, boolean newValue)
    {
        setLabelStagger(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>logScale</c> attribute.
     *
     * @return Returns whether the axis labels are scaled logarithmically.
     */
    public boolean getLogScale()
    {
        Boolean value = (Boolean)getFromLook(Attr.LogScale);
        return value;
    }

    /**
     * @see #getLogScale()
     */
    public boolean getLogScale(IdentObj id)
    {
        Boolean value = (Boolean)getLogScaleObj(id);
        
        // A missing value falls back to the LogScale attribute default.
        if (value != null)
            return value;
        
        return (Boolean)Attr.LogScale.getDefault();
    }

    /**
     * @see #getLogScale()
     */
    public Object getLogScaleObj(IdentObj id)
    {
        return getFromLook(id, Attr.LogScale);
    }

    /**
     * @see #getLogScale()
     */
    public boolean getLogScale(int objectID)
    {
        return getLogScale(new IdentObj(objectID));
    }

    /**
     * Set the <c>LogScale</c> attribute.
     *
     * @param newValue Whether to scale the label values
     *   of the perspective logarithmically.
     */
    public void setLogScale(boolean newValue)
    {
        putToLookAndRepaint(Attr.LogScale, newValue);
    }

    /**
     * @see #setLogScale(boolean)
     */
    public void setLogScale(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.LogScale, newValue);
    }

    /**
     * @see #setLogScale(boolean)
     */
    public void setLogScale(int objectID, boolean newValue)
    {
        setLogScale(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>markerSize</c> attribute.
     *
     * @return Returns the size of all markers within a perspective, in virtual coordinates.
     *  <br>This attribute has three possible forms:<br>
     *  o  <c> markerSize </c> returns the size for all markers in the perspective. <br>
     *  o  <c> markerSize (series) </c> returns the size for all markers in the line of a series. <br>
     *  o  <c> markerSize(series,group) </c> returns the size for the individual marker in a series with the
     * specified groupID. <br>
     * Larger numbers indicate larger markers.
     */

    public int getMarkerSize()
    {
        // The trailing 3 is passed unchanged to the look. setMarkerSize(int) passes the same
        // value, so reads and writes address the same slot.
        Integer value = (Integer)getFromLook(Attr.MarkerSize, 3);
        return value;
    }

    /**
     * @see #getMarkerSize()
     */
    public int getMarkerSize(int seriesID)
    {
        // If there might be uniqueness for serid, do a search for it.
        if (m_markerSizeUniqueness >= 1)
        {
            IdentObj id = getIdentObj(-3, seriesID);
            // Look for a specific value.  Don't default to any more generic value.
            Integer value = (Integer)getFromLookSimple(id, Attr.MarkerSize, false);
            
            if (value != null)
                return value;
        }

        // Falls back to the perspective-wide marker size when the series has no value of its own.
        return getMarkerSizeDefault();
    }

    /**
     * @see #getMarkerSize()
     */
    public int getMarkerSize(int seriesID, int groupID)
    {
        // If there might be uniqueness for series and group, do a search for it.
        if (m_markerSizeUniqueness >= 2)
        {
            IdentObj id = getIdentObj(-3, seriesID, groupID);
            // No broader default is taken here, so a null means "not set for this marker" and the
            // search widens to the series level below.
            Integer value = (Integer)getFromLook(id, Attr.MarkerSize, false);

            if (value != null)
                return value;
        }

        // Widens from series-and-group to series-only, and from there to the global size, so the
        // most specific stored value wins.
        return getMarkerSize(seriesID);
    }

    /**
     * Set the <c>MarkerSize</c> attribute.
     *
     * @param newValue The marker size.
     *   Larger numbers indicate larger markers.
     */
    public void setMarkerSize(int newValue)
    {
        // Uses the same trailing 3 as getMarkerSize(), so the stored value is found again on read.
        putToLookAndRepaint(Attr.MarkerSize, newValue, 3);
        // This is set after the value is stored, and it is never lowered in the shown code. Once
        // any size has been set, later reads always try the series-and-group and series look-ups
        // before the global value.
        m_markerSizeUniqueness = 2; // MarkerSize can theoretically vary for series AND group.
    }
    
    // Sets the marker size for a specific object.
    private void setMarkerSize(IdentObj id, int newValue)
    {
        // Stores the value against the given object rather than globally. m_markerSizeUniqueness
        // is not changed here.
        putToLookAndRepaint(id, Attr.MarkerSize, newValue);
    }
}
