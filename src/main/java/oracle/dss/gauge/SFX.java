package oracle.dss.gauge;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import oracle.dss.dataView.BaseComponentXML;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.presutil.GradientSupport;
import oracle.dss.presutil.PresUtils;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;
import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * SFX provides support for styling each element of a Gauge with effects and gradients.
 * <p>
 * Each Gauge may contain the following SFX objects.
 * <ul>
 * <li>Background SFX styles - SFX styles for the Gauge background.
 * <li>Frame SFX styles  - SFX styles for the border frame.
 * <li>"Plot Area SFX" styles - SFX styles for the region between the labels.
 * <li>"Upper Label Frame SFX" styles - SFX styles for the upper label frame.
 * <li>"Lower Label Frame SFX" styles - SFX styles for the lower label frame.
 * <li>"Indicator SFX" styles - SFX styles for the indicator itself.
 * <li>"Threshold SFX" styles - SFX styles for each dividing threshold line.
 * <li>"Legend Area SFX" styles - SFX styles for the legend area.
 * <li>"Element A SFX" styles - SFX styles for the first element in a target.
 * <li>"Element B SFX" styles - SFX styles for the second element in a target.
 * <li>"Intersection AB SFX" styles - SFX styles for the intersection of the two elements in a target.
 * <li>"Indicator Base SFX" styles - SFX styles for a base on the indicator needle.
 * <li>"Indicator Bar SFX" styles - SFX styles for a bar that makes up an indicator needle.
 * </ul>
 */
@CodeSharingSafe("StaticInitializer")
public class SFX extends BaseComponentXML implements GradientSupport
{

    /**
     *   Depending upon which component this SFX instance is governing,
     *   appropriate Hashmaps are selected and their private attributes
     *   are set.
     **/
    @Concealed
    protected CommonGauge m_commonGauge;
    /*
     * @param gauge The gauge whose properties are being styled.
     * @param compID Indicates which element of the Gauge is being customized.
     */
    @Concealed
    public SFX(CommonGauge gauge, int compID) {
        m_commonGauge = gauge;

        // Any compID not listed leaves m_compKey null, and the first attribute lookup then fails
        // at m_compKey.equals.
        if (compID == 23) {
            m_compKey = "GaugeSetBackgroundSFX";
        }
        else if (compID == 10)
            m_compKey = "BackgroundSFX";
        else if (compID == 24)
            m_compKey = "GaugeFrameSFX";
        else if (compID == 11)
            m_compKey = "PlotAreaSFX";
        else if (compID == 25)
            m_compKey = "UpLblFrameSFX";
        else if (compID == 26)
            m_compKey = "LowLblFrameSFX";
        else if (compID == 14)
            m_compKey = "IndicatorSFX";
        else if (compID == 15)
            m_compKey = "ThresholdSFX";
        else if (compID == 27)
            m_compKey = "LegendAreaSFX";
        else if (compID == 19)
            m_compKey = "ElementASFX";
        else if (compID == 20)
            m_compKey = "ElementBSFX";
        else if (compID == 21)
            m_compKey = "IntersectionABSFX";
        else if (compID == 30)
            m_compKey = "IndicatorBaseSFX";
        else if (compID == 31)
            m_compKey = "IndicatorBarSFX";
    }

    /**
     * @param gauge The gauge whose properties are being styled.
     * @param compID Indicates which element of the Gauge is being customized.
     * @param index Index of set of elements e.g. index of Threshold
     */
    @Concealed
    public SFX(CommonGauge gauge, int compID, int index) {
        this(gauge, compID);

        m_index = index;
    }

    // Implementation of GradientSupport
    /**
     * Returns the gradient fill type.
     * @see GradientSupport#getFillType
     */
    @Override
    public int getFillType() {
        int type = GaugeDefaultValues.getFillType();

        HashMap map = getAttributeMap();

        if (map != null)
        {
            Integer fillType = (Integer)map.get("SFX_FILL_TYPE");
            if (fillType != null)
                type = fillType.intValue();
        }

        return type;
    }

    /**
     * Sets the gradient fill type.
     * Only 1 (FT_COLOR) and 2 (FT_GRADIENT) are accepted.
     * @see GradientSupport#setFillType
     */
    @Override
    public void setFillType(int type) {
        // Texture (3) is refused here even though the converters and setXML know it, so an
        // FT_TEXTURE value read from XML is only logged.
        if (type >= 1 && type <= 2)
            _setNewValue("SFX_FILL_TYPE", new Integer(type));
        else
            m_commonGauge.getErrorHandler().log("invalid fill type",
                getClass().getName(), "setFillType(int type)");
    }

    /**
     * Returns the gradient direction.
     * @see GradientSupport#getGradientDirection
     */
    @Override
    public int getGradientDirection() {
        int direction = GaugeDefaultValues.getGradientDirection();

        HashMap map = getAttributeMap();

        if (map != null)
        {
            Integer gradDir = (Integer)map.get("SFX_GRADIENT_DIRECTION");
            if (gradDir != null)
                direction = gradDir.intValue();
        }

        return direction;
    }

    /**
     * Sets the gradient direction.
     * @see GradientSupport#setGradientDirection
     */
    @Override
    public void setGradientDirection(int dir) {
        // Accepts only the directions that convertGradientDirectionToString can name; any other
        // value is logged and nothing is stored.
        switch(dir) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                 break;
            default:
                m_commonGauge.getErrorHandler().log( "invalid gradient direction",
                    getClass().getName(), "setGradientDirection(int dir)" );
                return;
        }
        // radial bottom left / bottom right depend on the bounds
        switch (dir){
        case 12:
        case 13:
            m_depDirection = true;
            break;
        default:
            m_depDirection = false;
            break;
        }
        _setNewValue("SFX_GRADIENT_DIRECTION", new Integer(dir));
    }

    /**
     * Returns the visual effects.
     **/
    public int getVisualEffects() {
        // When nothing is stored the default is 1 (auto), the same value getXML treats as the
        // default.
        int visualEffects = 1;

        HashMap map = getAttributeMap();

        if (map != null)
        {
            Integer vfx = (Integer)map.get("SFX_VISUAL_EFFECTS");
            if (vfx != null)
                visualEffects = vfx.intValue();
        }

        return visualEffects;
    }

    /**
     * Sets the visual effects
     * @param vfx - should be a combination (using |) of
     * 1 (auto), 2 (shadow), 4 (bevel), 8 (glow)
     **/
    public void setVisualEffects(int vfx) {
        // Any mix of the four bit flags fits in 0 to 15; for example shadow plus glow is 2 | 8 =
        // 10.
        if (vfx > 15 || vfx < 0) {
            m_commonGauge.getErrorHandler().log(
                  "invalid visual effects",
                  getClass().getName(),
                  "setVisualEffects(int vfx)");
            return;
        }
        _setNewValue("SFX_VISUAL_EFFECTS", new Integer(vfx));
    }

    /**
     * Returns the gradient color of the gradient stop at the specified index.
     * @see GradientSupport#getGradientStopColor
     */
    @Override
    public Color getGradientStopColor(int index) {
        if (index < 0) {
            m_commonGauge.getErrorHandler().log(
                "invalid stop index",
                getClass().getName(),
                "getGradientStopColor(int index)");
            return null;
        }

        Color clr = null;

        HashMap map =getAttributeMap();
        if (map != null)
        {
            ArrayList clrList = (ArrayList)map.get("SFX_STOP_COLORS");
            if (clrList != null && index < clrList.size())
                clr = (Color)clrList.get(index);
        }

        // if we still don't have a color... read the default
        // set...
        if (clr == null)
            clr = new Color(PresUtils.hexStringWithAlphaToInt(GaugeDefaultValues.getGradientStopColor()));

        return clr;
    }

    /**
     * Sets the gradient color of the gradient stop at the specified index.
     * @see GradientSupport#setGradientStopColor
     */
    @Override
    public void setGradientStopColor(Color newColor, int index) {
        if (newColor == null) {
            m_commonGauge.getErrorHandler().log(
                "invalid Color value",
                getClass().toString(),
                "setGradientStopColor(Color newColor, int index)");
            return;
        }

        if (index < 0) {
            m_commonGauge.getErrorHandler().log(
                "invalid stop index",
                getClass().getName(),
                "setGradientStopColor(Color newColor, int index)");
            return;
        }

        HashMap map = getAttributeMap();
        Object oldValue = null;

        // Calls getAttributeMap, which creates the map when needed, so map is never null here; the
        // list always exists because every map is copied from DEFAULT_MAP.
        ArrayList clrList = (ArrayList)map.get("SFX_STOP_COLORS");
        // Writing past the end pads the gap with default colors, so writing index 4 into a 2-entry
        // list adds defaults at 2 and 3 and then the new color. oldValue stays null in that case.
        if (index >= clrList.size()) {
            int i = clrList.size();
            for (; i < index; i++) {
                clrList.add(new Color(PresUtils.hexStringWithAlphaToInt
                    (GaugeDefaultValues.getGradientStopColor())));
            }
            clrList.add(newColor);
        }
        else
        {
            // Only here does the list already hold a value to report as the old value in the
            // change event.
            oldValue = clrList.get(index);
            clrList.set(index, newColor);
        }

        // flag that the gauge needs re-calculated
        m_commonGauge.setRecalcState(1);

        // broadcast the change
        m_commonGauge.firePropertyChange(this, "SFX_STOP_COLORS", oldValue, newColor);
    }

    /**
     * Returns the gradient position of the gradient stop at the specified index.
     * @see GradientSupport#getGradientStopPosition
     */
    @Override
    public double getGradientStopPosition(int index) {
        if (index < 0) {
            m_commonGauge.getErrorHandler().log(
                "invalid stop index",
                getClass().getName(),
                "getGradientStopPosition(int index)");
            return 0.0;
        }

        double pos = GaugeDefaultValues.getGradientStopPosition();

        HashMap map = getAttributeMap();

        if (map == null)
            return pos;

        ArrayList posList = (ArrayList)map.get("SFX_STOP_POSITIONS");
        if (posList != null && index < posList.size())
            pos = ((Double)posList.get(index)).doubleValue();

        // Positions are stored as fractions from 0 to 1 and returned as percentages, so a stored
        // 0.25 reads back as 25.0.
        return 100.0 * pos;
    }

    /**
     * Sets the gradient position of the gradient stop at the specified index.
     * @see GradientSupport#setGradientStopPosition
     */
    @Override
    public void setGradientStopPosition(double newPos, int index) {
        if (index < 0) {
            m_commonGauge.getErrorHandler().log(
                "invalid stop index",
                getClass().getName(),
                "setGradientStopPosition(double newPos, int index)");
            return;
        }

        if (newPos < 0.0 || newPos > 100.0) {
            m_commonGauge.getErrorHandler().log(
                "invalid stop Position",
                getClass().getName(),
                "setGradientStopPosition(double newPos, int index)");
            return;
        }

        // for general: internal value of newPos will always be between 0
        //  and 1 and newpos will always be between 0 and 100.
        Double value = new Double(newPos / 100.0);

        HashMap map = getAttributeMap();
        Object oldValue = null;

       // set the gauge's position array to the new value...
        ArrayList posList = (ArrayList)map.get("SFX_STOP_POSITIONS");
        // Same padding rule as for colors: gaps are filled with the default stop position before
        // the new value is appended.
        if (index >= posList.size()) {
            int i = posList.size();
            for (; i < index; i++) {
                posList.add(new Double(GaugeDefaultValues.getGradientStopPosition()));
            }
            posList.add(value);
        }
        else
        {
            oldValue = posList.get(index);
            posList.set(index, value);
        }

        // flag that the gauge needs re-calculated
        m_commonGauge.setRecalcState(1);

        // broadcast the change
        m_commonGauge.firePropertyChange(this, "SFX_STOP_POSITIONS", oldValue, value);
    }

    /**
     * Returns the number of gradient stops.
     * @see GradientSupport#getGradientNumStops
     */
    @Override
    public int getGradientNumStops() {
        int numStops = GaugeDefaultValues.getGradientNumStops();

        HashMap map =getAttributeMap();

        if (map != null)
        {
            Integer numStopObj = (Integer)map.get("SFX_NUM_STOPS");
            if (numStopObj != null)
                numStops = numStopObj.intValue();
        }

        return numStops;
    }

    /**
     * Sets the number of gradient stops.
     * @see GradientSupport#setGradientNumStops
     */
    @Override
    public void setGradientNumStops(int numStops) {
        // At least two stops are needed; smaller counts are logged and ignored.
        if (numStops < 2) {
            m_commonGauge.getErrorHandler().log(
                "invalid number of stops",
                getClass().getName(),
                "setGradientNumStops(int numStops)");
            return;
        }

        HashMap map = getAttributeMap();

        // Read before the new count is written, because the count difference decides how many list
        // entries to add or remove.
        int oldNumStops = ((Integer)map.get("SFX_NUM_STOPS")).intValue();

        // go ahead and set the new number of stops in the map...
        _setNewValue("SFX_NUM_STOPS", new Integer(numStops));

        // if the values are identical then we're all done.
        if (numStops == oldNumStops) {
            return;
        }

        ArrayList clrList = (ArrayList)map.get("SFX_STOP_COLORS");
        ArrayList posList = (ArrayList)map.get("SFX_STOP_POSITIONS");
        // Keeps the color and position lists the same length as the stop count, adding defaults to
        // the end or trimming from the end.
        if (numStops > oldNumStops)
            for (int i = oldNumStops; i < numStops; i++) {
                clrList.add(new Color(PresUtils.hexStringWithAlphaToInt
                    (GaugeDefaultValues.getGradientStopColor())));
                posList.add(new Double
                    (GaugeDefaultValues.getGradientStopPosition()));
            }
        else
            for (int i = oldNumStops - 1; i >= numStops; i--)
            {
                clrList.remove(i);
                posList.remove(i);
            }
    }

    /**
     * Indicate whether the gradient should be reversed
     * @return true if the gradient should be reversed
     * @see GradientSupport#isGradientReversed
     */
    public boolean isGradientReversed()
    {
        boolean reversed = GaugeDefaultValues.getGradientReversed();

        HashMap map = getAttributeMap();

        if (map != null)
        {
            Boolean revObj = (Boolean)map.get("SFX_GRADIENT_REVERSED");
            if (revObj != null)
                reversed = revObj.booleanValue();
        }

        return reversed;
    }
    /**
     * Set whether the gradient should be reversed
     * @param reverse true if the gradient should be reversed
     * @see GradientSupport#setGradientReversed
     */
    @Override
    public void setGradientReversed( boolean reverse )
    {
        _setNewValue ("SFX_GRADIENT_REVERSED", new Boolean(reverse));
    }

    /**
     * Returns the gradient type as an int.
     */
    @Concealed
    public static int convertGradientFillTypeToInt(String type) {

        // An unknown name keeps the default fill type and is not reported as an error.
        int iType = GaugeDefaultValues.getFillType();

        if (type.equals("FT_COLOR"))
            iType = 1;
        else if (type.equals("FT_GRADIENT"))
            iType = 2;
        else if (type.equals("FT_TEXTURE"))
            iType = 3;
        return iType;
    }

    /**
     * Returns the gradient type as a string.
     */
    @Concealed
    public static String convertGradientFillTypeToString(int fillType) {
        String strFillType = null;

        switch(fillType) {
            case 1:
                strFillType = "FT_COLOR";
                break;
            case 2:
                strFillType = "FT_GRADIENT";
                break;
            case 3:
                strFillType = "FT_TEXTURE";
                break;
            default:
                break;
        }

        return strFillType;
    }

    /**
     * Returns the gradient direction as an int.
     */
    @Concealed
    public static int convertGradientDirectionToInt(String dir) {
        // An unknown name keeps the default direction.
        int iDir = GaugeDefaultValues.getGradientDirection();
        if (dir.equals("GD_DOWN"))
            iDir = 3;
        else if (dir.equals("GD_RIGHT"))
            iDir = 1;
        else if (dir.equals("GD_DIAGONAL_45"))
            iDir = 5;
        else if (dir.equals("GD_DIAGONAL_135"))
            iDir = 7;
        else if (dir.equals("GD_RADIAL"))
            iDir = 9;
        else if (dir.equals("GD_RADIAL_TOP_LEFT"))
            iDir = 10;
        else if (dir.equals("GD_RADIAL_TOP_RIGHT"))
            iDir = 11;
        else if (dir.equals("GD_RADIAL_BOTTOM_LEFT"))
            iDir = 12;
        else if (dir.equals("GD_RADIAL_BOTTOM_RIGHT"))
            iDir = 13;
        else if (dir.equals("GD_RADIAL_OFF_CENTER"))
            iDir = 14;
        return iDir;
    }

    /**
     * Returns the gradient direction as a string.
     */
    @Concealed
    public static String convertGradientDirectionToString(int direction) {
        String strDir = null;

        switch(direction) {
            case 1:
                strDir = "GD_RIGHT";
                break;
            case 3:
                strDir = "GD_DOWN";
                break;
            case 5:
                strDir = "GD_DIAGONAL_45";
                break;
            case 7:
                strDir = "GD_DIAGONAL_135";
                break;
            case 9:
                strDir = "GD_RADIAL";
                break;
            case 10:
                strDir = "GD_RADIAL_TOP_LEFT";
                break;
            case 11:
                strDir = "GD_RADIAL_TOP_RIGHT";
                break;
            case 12:
                strDir = "GD_RADIAL_BOTTOM_LEFT";
                break;
            case 13:
                strDir = "GD_RADIAL_BOTTOM_RIGHT";
                break;
            case 14:
                strDir = "GD_RADIAL_OFF_CENTER";
                break;
            default:
                break;
        }

        return strDir;
    }


    /**
     * Returns the visual effects.
     **/
    @Concealed
    public static int convertVisualEffectsToInt(String vfxString) {
        // A missing string means auto (1). A string that names none of the effects, such as
        // "NONE", gives 0.
        if (vfxString == null)
            return 1;

        int vfx = 0;

        // note:  contains is a string operation, not
        //       the regexp "contains" test...
        if (vfxString.contains("AUTO"))
            vfx += 1;

        if (vfxString.contains("SHADOW"))
            vfx += 2;

        if (vfxString.contains("BEVEL"))
            vfx += 4;

        if (vfxString.contains("GLOW"))
            vfx += 8;

        return vfx;
    }

    /**
     * Returns the visual effects as a string, where the effects are
     * separate by space characters.
     **/
    @Concealed
    public static String convertVisualEffectsToString(int vfx) {
        StringBuilder sb = new StringBuilder();

        // make sure a special case is taken care of...
        if (vfx == 0)
        {
            return "NONE";
        }
        if ((vfx & 1) > 0)
            sb.append("AUTO ");

        if ((vfx & 2) > 0)
            sb.append("SHADOW ");

        if ((vfx & 4) > 0)
            sb.append("BEVEL ");

        if ((vfx & 8) > 0)
            sb.append("GLOW ");

        return sb.toString();
    }

    // method to handle simple className/attributeName/newValue
    // convention.
    // note that this routine handles:
    // -handling the backing attribute map
    // -setting the global recalc flag
    // -property change broadcasting
    private void _setNewValue(String name, Object value)
    {
        // grab the appropriate hashmap...
        HashMap map = getAttributeMap();

        // get the old value
        Object oldValue = map.get(name);

        // set the new value directly
        map.put(name, value);

        // flag that the gauge needs re-calculated
        m_commonGauge.setRecalcState(1);

        // broadcast the change
        m_commonGauge.firePropertyChange(this, name, oldValue, value);
    }

    /*
     * Builds a ObjectNode containing the state of the GradientStopStyle object.
     * @param allProperties boolean flags that dependent objects should return all properties (e.g. default, user overridden etc.)
     * @param stopIndex index of the gradient stop being described.
     * @see oracle.dss.util.xml.ObjectNode
     */
    @Concealed
    protected ObjectNode getGradientStopStyleXML(boolean allProperties, int stopIndex)
    {
        // ObjectNode (XML subgraph) representing this component
        ObjectNode node = new ObjectNode("GradientStopStyle");
        boolean nodeExists = false;

        node.addProperty("stopIndex", stopIndex);

        // Uses the no-default lookup so that building XML never creates and stores a map.
        HashMap map = getAttributeMapNoDefault();
        if (map == null)
            return null;

        // get all the values & check that the value is different than
        // default... if it's different, then save it to the node.
        ArrayList posList = (ArrayList)map.get("SFX_STOP_POSITIONS");
        ArrayList defPosList = (ArrayList)DEFAULT_MAP.get("SFX_STOP_POSITIONS");
        // Stop values are written only when a whole list differs from the default list; in that
        // case every stop within range is written, including stops that match their default.
        if (posList != null && !defPosList.equals(posList) && stopIndex <
                posList.size())
        {
            Double val = ((Double)posList.get(stopIndex));
            if (val != null) {
                // Written as a percentage, the same form setGradientStopPosition expects when
                // setXML reads it back.
                node.addProperty( "gradientStopPosition", 100*val.doubleValue() );
                nodeExists = true;
            }
        }

        ArrayList clrList = (ArrayList)map.get("SFX_STOP_COLORS");
        ArrayList defClrList = (ArrayList)DEFAULT_MAP.get("SFX_STOP_COLORS");
        if (clrList != null && !defClrList.equals(clrList) && stopIndex <
                clrList.size())
        {
            Color col = ((Color)clrList.get(stopIndex));
            if (col != null) {
                node.addProperty( "gradientStopColor",
                    PresUtils.toHexStringWithAlpha(col.getRGB()));
                nodeExists = true;
            }
        }

        if (nodeExists == false)
        {
            node = null;
        }
        return node;
    }

    /*
     * Builds an ContainerNode containing the state of the SFX object.
     * @param allProperties boolean flags that dependent objects should return all properties (e.g. default, user overridden etc.)
     * @see oracle.dss.util.xml.ObjectNode
     */
    @Concealed
    protected ContainerNode getXML(boolean allProperties, boolean allOverriddenProperties) {
        // ObjectNode (XML subgraph) representing this component
        ContainerNode node = new ContainerNode(getComponentName());
        boolean nodeExists = false;

        // get the significant hashmap...
        HashMap map = getAttributeMapNoDefault();
        // With no stored state there is nothing to write, and null means no node.
        if (map == null)
            return null;

        Object val;

        // get all the values & check that the value is different than
        // default... if it's different, then save it to the node.
        val = map.get("SFX_FILL_TYPE");
        if (val != null &&
            ((Integer)val).intValue() != GaugeDefaultValues.getFillType()) {
            int tmp = ((Integer)val).intValue();
            String fillType = convertGradientFillTypeToString(tmp);
            if (fillType != null) {
                node.addProperty("fillType", fillType);
                nodeExists = true;
            }
        }

        val = map.get("SFX_GRADIENT_DIRECTION");
        if (val != null &&
            ((Integer)val).intValue() != GaugeDefaultValues.getGradientDirection()) {
            int tmp = ((Integer)val).intValue();
            String dir = convertGradientDirectionToString(tmp);
            if (dir != null) {
                node.addProperty("gradientDirection", dir);
                nodeExists = true;
            }
        }

        val = map.get("SFX_VISUAL_EFFECTS");
        if (val != null && ((Integer)val).intValue() != 1) {
            int tmp = ((Integer)val).intValue();
            String dir = convertVisualEffectsToString(tmp);
            if (dir != null) {
                node.addProperty("visualEffects", dir);
                nodeExists = true;
            }
        }

        val = map.get("SFX_NUM_STOPS");
        if (val != null &&
            ((Integer)val).intValue() != GaugeDefaultValues.getGradientNumStops()) {
            node.addProperty("gradientNumStops", ((Integer)val).intValue());
            nodeExists = true;
        }

        val = map.get("SFX_GRADIENT_REVERSED");
        if (val != null &&
            ((Boolean)val).booleanValue() != GaugeDefaultValues.getGradientReversed()) {
            node.addProperty("gradientReversed", ((Boolean)val).booleanValue());
            nodeExists = true;
        }

        // do the sub-components
        ObjectNode subNode;
        // getGradientNumStops calls getAttributeMap, which can create and store a default map, but
        // this point is reached only after a stored map has been found above.
        for (int i = 0; i < getGradientNumStops(); i++)
        {
            subNode = getGradientStopStyleXML(allProperties, i);
            if (subNode != null)
            {
                node.addContainedObject(subNode);
                nodeExists = true;
            }
        }

        // An SFX that holds only default values produces no XML node at all.
        if (nodeExists == false)
        {
            node = null;
        }
        return node;
    }

    /*
     * Applies the state held in a ContainerNode to the SFX object.
     * @param node the node holding the SFX properties.
     * @param allProperties boolean flags that dependent objects should return all properties (e.g. default, user overridden etc.)
     * @see oracle.dss.util.xml.ObjectNode
     */
    @Concealed
    protected void setXML(ContainerNode node, boolean allProperties) {
        PropertyNode pNode = node.getProperty("fillType");

        String tmp;
        if (pNode != null)
        {
            tmp = pNode.getValueAsString();
            // translate the property and apply it
            if (tmp.equals("FT_COLOR")) {
                setFillType(1);
            } else if (tmp.equals("FT_GRADIENT")) {
                setFillType(2);
            } else if (tmp.equals("FT_TEXTURE")) {
                setFillType(3);
            }
        }

        pNode = node.getProperty("gradientDirection");
        if (pNode != null)
        {
            tmp = pNode.getValueAsString();
            // translate the property and apply it
            if (tmp.equals("GD_RIGHT")) {
                setGradientDirection(1);
            } else if (tmp.equals("GD_DOWN")) {
                setGradientDirection(3);
            } else if (tmp.equals("GD_RADIAL_TOP_LEFT")) {
                setGradientDirection(10);
            } else if (tmp.equals("GD_RADIAL_BOTTOM_LEFT")) {
                setGradientDirection(12);
            } else if (tmp.equals("GD_RADIAL_BOTTOM_RIGHT")) {
                setGradientDirection(13);
            } else if (tmp.equals("GD_RADIAL_TOP_RIGHT")) {
                setGradientDirection(11);
            } else if (tmp.equals("GD_RADIAL")) {
                setGradientDirection(9);
            } else if (tmp.equals("GD_DIAGONAL_45")) {
                setGradientDirection(5);
            } else if (tmp.equals("GD_DIAGONAL_135")) {
                setGradientDirection(7);
            } else if (tmp.equals("GD_RADIAL_OFF_CENTER")) {
                setGradientDirection(14);
            }
        }

        pNode = node.getProperty("visualEffects");

        if (pNode != null)
        {
            tmp = pNode.getValueAsString();
            // translate the property and apply it
            int vfx = convertVisualEffectsToInt(tmp);
            setVisualEffects(vfx);
        }

        // The stop count is applied before the stop nodes, so the lists already have the right
        // length; an index beyond the count still grows the lists through padding.
        pNode = node.getProperty("gradientNumStops");
        if (pNode != null){
            setGradientNumStops(pNode.getValueAsInteger());
        }
        pNode = node.getProperty("gradientReversed");
        if (pNode != null){
            setGradientReversed(pNode.getValueAsBoolean());
        }

        // loop through the gradient stop nodes and apply changes...
        Enumeration ssNodes = node.getContainerNodes("GradientStopStyle");
        while (ssNodes.hasMoreElements())
        {
            ContainerNode ssNode = (ContainerNode)ssNodes.nextElement();
            PropertyNode sNode = ssNode.getProperty("stopIndex");
            // A stop node without a stopIndex is skipped completely.
            if (sNode != null)
            {
                int stopIndex = sNode.getValueAsInteger();

                pNode = ssNode.getProperty("gradientStopPosition");
                if (pNode != null)
                {
                    setGradientStopPosition(pNode.getValueAsDouble(), stopIndex);
                }

                pNode = ssNode.getProperty("gradientStopColor");
                if (pNode != null)
                {
                    setGradientStopColor(DataviewUtils.hexStringToColor
                        (pNode.getValueAsString()), stopIndex);
                }
            }
        }
    }
    @Override
    @Concealed
    protected String getComponentName() {
        return "SFX";
    }

    /*
     * Gets the gradient GradientCenter. null if not set
     * @return Point2D gradient center
     */
    @Concealed
    protected Point2D getGradientCenter()
    {
        Point2D center = null;
        // first see if the object exists in the map...
        HashMap map = getAttributeMap();
        if (map != null)
        {
            center = (Point2D)map.get("SFX_GRADIENT_CENTER");
        }
        return center;
    }
    /*
     * Sets GradientCenter and notifies any registered PropertyChangeListeners.
     * @param GradientCenter Point2D gradient center
     */
    @Concealed
    protected void setGradientCenter(Point2D point)
    {
        // the value handed in is kept as is.
        _setNewValue( "SFX_GRADIENT_CENTER", point );
    }

    /*
     * Gets the map containing the state of the "styleable" component,
     * or null if none has been stored yet.
     */
    protected HashMap getAttributeMapNoDefault()
    {
        HashMap map = null;

        // These two keys are kept in the gauge-set attribute store, not the per-gauge one, so both
        // lookups and creation must branch the same way.
        if (m_compKey.equals("GaugeSetBackgroundSFX") || m_compKey.equals("LegendAreaSFX")) {
            map = (HashMap) m_commonGauge.getGaugeSetAttribute(m_compKey);
        } else {
            // m_index stays -1 unless the three-argument constructor was used; otherwise the
            // attribute is a list of maps, one per element, and slots can be null or missing.
            if (m_index == -1) {
                map = (HashMap) m_commonGauge.getAttribute(m_compKey);
            } else {
                ArrayList list = (ArrayList) m_commonGauge.getAttribute
                    (m_compKey);
                if (list != null && list.size() > m_index) {
                    map = (HashMap) list.get(m_index);
                }
            }
        }

        return map;
    }

    /*
     * Gets the map containing the state of the "styleable" component,
     * storing a copy of the defaults if none exists yet.
     */
    protected HashMap getAttributeMap()
    {
        HashMap map = getAttributeMapNoDefault();

        if (map != null)
        {
            return map;
        }
        else
        {
            // No state is stored for this component yet, so a fresh copy of the defaults is
            // created and registered with the gauge; later reads return this same map, and setters
            // change it in place.
            map = cloneDefaultMap();

            if (m_compKey.equals("GaugeSetBackgroundSFX") ||
                m_compKey.equals("LegendAreaSFX"))
            {
                m_commonGauge.setGaugeSetAttribute(m_compKey, map);
            }
            else if (m_index == -1)
            {
                m_commonGauge.setAttribute(m_compKey, map);
            }
            else
            {
                ArrayList list = (ArrayList)m_commonGauge.getAttribute
                    (m_compKey);

                if (list == null)
                {
                    list = new ArrayList();
                    m_commonGauge.setAttribute(m_compKey, list);
                }

                // Pads the per-index list with nulls so that set(m_index, ...) is in range; for
                // m_index 2 on an empty list, three nulls are added and slot 2 is then replaced.
                if (list.size() <= m_index)
                {
                    int i = list.size();
                    for (; i <= m_index; i++)
                    {
                        list.add(null);
                    }
                }

                list.set(m_index, map);
            }

            return map;
        }
    }
    /**
     * Builds a new HashMap containing only cloned hashmap items from the
     * DEFAULT_MAP
     * @return HashMap - the cloned hashmap
     */
    public static HashMap cloneDefaultMap()
    {
        // Deep-copies DEFAULT_MAP by serializing and reading it back, so the stop color and
        // position lists in the result are new lists; a shallow clone would share those lists, and
        // the in-place add, set and remove calls in the stop setters would then change the
        // defaults for every SFX.
        try
        {
            ByteArrayOutputStream baos =
                new ByteArrayOutputStream(100);
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(DEFAULT_MAP);
            byte[] buf = baos.toByteArray();
            oos.close();

            ByteArrayInputStream bais = new ByteArrayInputStream(buf);
            ObjectInputStream ois = new ObjectInputStream(bais);
            HashMap newMap = (HashMap)ois.readObject();
            ois.close();
            return newMap;
        }
        catch (Exception e)
        {
        }
        // as a last resort, do the old style clone
        return (HashMap)DEFAULT_MAP.clone();
    }
    /*
     * Indicate whether the direction gradient is dependent on bounds
     * @return true if the direction of the gradient is dependent on bounds
     */
    @Concealed
    private boolean m_depDirection = false;

    // default values of the properties in the attribute map used for
    //  storing the state of the SFX objects.
    public static final HashMap DEFAULT_MAP =
        new HashMap(7);

    /**
     * Key used for accessing appropriate hashes in the overall
     * Gauge's attribute map storage; set at construction.
     **/
    @Concealed
    private String m_compKey;
    private int m_index = -1;


    // this block always runs at class-load-time, and is the definition
    // of the DEFAULT values of the hashmap used to store properties.
    static
    {
        DEFAULT_MAP.put("SFX_FILL_TYPE", GaugeDefaultValues.getFillType());
        DEFAULT_MAP.put("SFX_GRADIENT_DIRECTION",
            GaugeDefaultValues.getGradientDirection());
        DEFAULT_MAP.put("SFX_GRADIENT_REVERSED",
            GaugeDefaultValues.getGradientReversed());

        DEFAULT_MAP.put("SFX_NUM_STOPS", GaugeDefaultValues.getGradientNumStops());

        ArrayList stopArray =
            new ArrayList(GaugeDefaultValues.getGradientNumStops());
        // Two default stops, at the start (0.0) and the end (1.0), stored as fractions.
        stopArray.add(new Double(0.0));
        stopArray.add(new Double(1.0));

        DEFAULT_MAP.put("SFX_STOP_POSITIONS", stopArray);

        // A new list is needed here; reusing the position list would put colors into it.
        stopArray = new ArrayList(GaugeDefaultValues.getGradientNumStops());
        stopArray.add(new Color(PresUtils.hexStringWithAlphaToInt(
            GaugeDefaultValues.getGradientStopColor())));
        stopArray.add(new Color(PresUtils.hexStringWithAlphaToInt(
            GaugeDefaultValues.getGradientStopColor())));

        DEFAULT_MAP.put("SFX_STOP_COLORS", stopArray);
    }
}
