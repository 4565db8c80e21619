/*
 * Exposes one graph data axis as properties: direction, side, end labels, line style, tick steps
 * and counts, log scale, visibility and number format. Each property reads or writes an attribute
 * on m_pfj through one of several IdentObj handles: m_identObj for scale and side, m_identObj2 for
 * the line, display and selection, the two grid handles for ticks, and m_labelIdentObj for end
 * labels. Style and non-style settings are written to and read from XML ObjectNodes; while
 * m_jsfHashMap is set, loading records many values in that map instead of applying them. The
 * static getDataEndPoints scans the graph's data for the largest and smallest numeric values on an
 * axis id, following column layouts chosen by graph type. Checked setters log bad arguments
 * through the graph's error handler and then change nothing.
 */
package oracle.dss.graph;

import java.awt.Color;
import java.util.HashMap;

import oracle.dss.dataView.managers.Formattable;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewFormatCallback;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

public abstract class BaseDataAxis extends BaseGraphComponent implements Visible, Line, Formattable, ViewFormatCallback
{
  /**
   * The selection is first pointed at the global object and cleared, so no earlier selection
   * lingers, then set to m_identObj2; the result is true only if m_pfj then reports m_identObj2 as
   * selected. The coordinates are not consulted.
   */
  public boolean selectObject(int selectionX, int selectionY)
  {
    m_pfj.setSelection((m_pfj.getGlobal()));
    m_pfj.setNoSelection();

    boolean result;

    m_pfj.setSelection(m_identObj2);




    if (m_identObj2.equals(m_pfj.getSelectionID()) )
    {
      result = true;
    }

    else
    {
      result = false;
    }

    return result;
  }


  @Concealed
  public void resetToDefault()
  {
    // Swaps in a fresh default format and wires it the same way the constructor does: this axis as
    // its callback and the graph as its view.
    m_viewFormat = new ViewFormat();
    m_viewFormat.setViewFormatCallback(this);
    m_viewFormat.setView(m_commonGraph);
  }





  /**
   * m_pfj stores a descending flag, so the value is inverted both here and in isAscending;
   * ascending true writes descending false.
   */
  public void setAscending(boolean ascending)
  {
    m_pfj.setAxisDescending(m_identObj, ! ascending);
  }



  public boolean isAscending()
  {

    return ( ! m_pfj.getAxisDescending(m_identObj) );
  }





  public abstract boolean isAxisAutoScaledFromZero();

  public abstract void setAxisAutoScaledFromZero(boolean axisAutoScaledFromZero);

  public abstract boolean isAxisMaxAutoScaled();

  public abstract void    setAxisMaxAutoScaled(boolean axisMaxAutoScaled);

  public abstract boolean isAxisMinAutoScaled();

  public abstract void    setAxisMinAutoScaled(boolean axisMinAutoScaled);

  public abstract double  getAxisMaxAutoValue();

  public abstract double  getAxisMaxValue();

  public abstract void    setAxisMaxValue(double axisMaxValue);

  public abstract double  getAxisMinAutoValue();

  public abstract double  getAxisMinValue();

  public abstract void    setAxisMinValue(double axisMaxValue);

  public abstract double  getAxisZoomMaxValue();

  public abstract void    setAxisZoomMaxValue(double axisZoomMaxValue);

  public abstract double  getAxisZoomMinValue();

  public abstract void    setAxisZoomMinValue(double axisZoomMinValue);


  @Concealed
  public abstract double  getAutoMajorTickStep();






  /**
   * Returns the side code kept for m_identObj; 0, 1 and 2 are the codes named by
   * convertAxisLocationToString.
   */
  public int getAxisLocation()
  {

    return m_pfj.getAxisSide(m_identObj);
  }



  public void setAxisLocation(int axisLocation)
  {
    // Only 0, 1 and 2 pass; for example 3 or -1 is logged and the side stays as it was.
    if ((axisLocation < 0) || (axisLocation > 2))
    {
       m_commonGraph.getErrorHandler().log("invalid value for AxisLocation", this.getClass().getName(), "setAxisLocation( int location )");
    }
    else
    {

      m_pfj.setAxisSide(m_identObj, axisLocation);
      // Once the side moves, the axis title's vertical alignment is derived again for this axis's
      // object id.
      m_commonGraph.autoSetAxisTitleVerticalAlignment( m_identObj.getObjectID() );
    }
  }





  /**
   * End-label visibility is kept on the label handle as an exclude flag, so this getter and the
   * three that follow negate it; excluded true means not visible.
   */
  public boolean isAxisMinLabelVisible()
  {

    boolean exclude = m_pfj.getExcludeMinLabel(m_labelIdentObj);
    return ( ! exclude );
  }



  public void setAxisMinLabelVisible(boolean axisMinLabelVisible)
  {

    m_pfj.setExcludeMinLabel(m_labelIdentObj, ! axisMinLabelVisible);
  }





  public boolean isAxisMaxLabelVisible()
  {

    boolean exclude = m_pfj.getExcludeMaxLabel(m_labelIdentObj);
    return ( ! exclude );
  }



  public void setAxisMaxLabelVisible(boolean axisMaxLabelVisible)
  {

    m_pfj.setExcludeMaxLabel(m_labelIdentObj, ! axisMaxLabelVisible);
  }





  public Color  getLineColor()
  {

    return m_pfj.getBorderColor(m_identObj2);
  }





  /**
   * A null color is logged and dropped, so this setter can never clear the color.
   */
  public void   setLineColor(Color lineColor)
  {
    if (lineColor == null)
    {
       m_commonGraph.getErrorHandler().log("invalid Color value", this.getClass().toString(), "setLineColor( Color newColor )");
       return;
    }

    m_pfj.setBorderColor(m_identObj2, lineColor);
  }




  public int    getLineWidth()
  {

    return m_pfj.getLineWidth(m_identObj2);
  }





  /**
   * Zero and larger widths reach m_pfj; negative widths are only logged.
   */
  public void   setLineWidth(int width)
  {
    if (width < 0)
    {
       m_commonGraph.getErrorHandler().log("invalid line width", this.getClass().getName(), "setLineWidth (int width)");
    }
    else
    {

      m_pfj.setLineWidth(m_identObj2, width);
    }
  }





  public double getMajorTickStep()
  {

    return m_pfj.getGridStep(m_majorGridIdentObj);
  }





  /**
   * Negative steps are logged and ignored; zero is passed through unchanged. The minor setter
   * below follows the same rule.
   */
  public void   setMajorTickStep(double step)
  {
    if (step < 0)
    {
       m_commonGraph.getErrorHandler().log("invalid major tick step", this.getClass().getName(), "setMajorTickStep (double value)");
    }
    else
    {

      m_pfj.setGridStep(m_majorGridIdentObj, step);
    }
  }






  public double getMinorTickStep()
  {

    return m_pfj.getGridStep(m_minorGridIdentObj);
  }






  public void   setMinorTickStep(double step)
  {
    if (step < 0)
    {
       m_commonGraph.getErrorHandler().log("invalid minor tick step", this.getClass().getName(), "setMinorTickStep (double value)");
    }
    else
    {

      m_pfj.setGridStep(m_minorGridIdentObj, step);
    }
  }






  public int getMajorTickCount()
  {

    return m_pfj.getTickCount(m_majorGridIdentObj);
  }






  /**
   * Tick counts are handed to m_pfj without any range check.
   */
  public void   setMajorTickCount(int count)
  {

    m_pfj.setTickCount(m_majorGridIdentObj, count);
  }

  public int getMinorTickCount()
  {

    return m_pfj.getTickCount(m_minorGridIdentObj);
  }






  public void   setMinorTickCount(int count)
  {

    m_pfj.setTickCount(m_minorGridIdentObj, count);
  }





  public double getMinAutoMajorTickStep()
  {

    return m_pfj.getMinAutoGridStep(m_majorGridIdentObj);
  }






  /**
   * Same negative-value rule as the tick steps, applied to the smallest step m_pfj may choose
   * automatically for the major grid.
   */
  public void   setMinAutoMajorTickStep(double minAutoMajorTickStep)
  {
    if (minAutoMajorTickStep < 0)
    {
       m_commonGraph.getErrorHandler().log("invalid min auto major tick step", this.getClass().getName(), "setMinAutoMajorTickStep (double value)");
    }
    else
    {

      m_pfj.setMinAutoGridStep(m_majorGridIdentObj, minAutoMajorTickStep);
    }
  }



  public boolean isMajorTickStepAutomatic()
  {

    return m_pfj.getGridStepAuto(m_majorGridIdentObj);
  }





  /**
   * Switches whether m_pfj picks the major step itself or uses the stored one.
   */
  public void setMajorTickStepAutomatic(boolean majorTickStepAutomatic)
  {

    m_pfj.setGridStepAuto(m_majorGridIdentObj, majorTickStepAutomatic);
  }





  public ViewFormat   getViewFormat()
  {
    return m_viewFormat;
  }





  public void setViewFormat(ViewFormat viewFormat)
  {
    if (viewFormat == null)
       m_commonGraph.getErrorHandler().log("invalid ViewFormat", this.getClass().getName(), m_method_setViewFormat);
    else
    {
      // The caller's object is cloned, so later edits to it do not reach this axis. The clone gets
      // this axis as callback and the graph as view, and m_pfj is then told to recalculate.
      m_viewFormat = (ViewFormat)viewFormat.clone();
      m_viewFormat.setViewFormatCallback(this);
      m_viewFormat.setView(m_commonGraph);

      m_pfj.needRecalc();
    }
  }

  @Concealed
  public void formatChanged(int attributeID, String propertyName,
    Object oldValue, Object newValue)
  {

    // Any change reported by the attached ViewFormat marks m_pfj for recalculation; the attribute
    // and values passed in are not inspected.
    m_pfj.needRecalc();
  }





  public double getLogarithmicBase()
  {

    return m_pfj.getLogScaleBase(m_identObj);
  }





  public void setLogarithmicBase(double logarithmicBase)
  {
    // Zero and negative bases are logged and ignored; a base such as 10.0 or 2.0 is stored.
    if (logarithmicBase <= 0)
    {
      m_commonGraph.getErrorHandler().log("invalid logarithmicBase", this.getClass().getName(), "setLogarithmicBase (double value)");
    }
    else
    {
      m_pfj.setLogScaleBase(m_identObj, logarithmicBase);
    }
  }



  public boolean isScaledLogarithmic()
  {

    return m_pfj.getLogScale(m_identObj);
  }




  public void setScaledLogarithmic(boolean scaledLogarithmic)
  {

    m_pfj.setLogScale(m_identObj, scaledLogarithmic);
  }





  public boolean isVisible()
  {

    boolean isVisible;
    // Visibility is the display flag of m_identObj2, the same handle used for the line and for
    // selection.
    isVisible = m_pfj.getDisplay(m_identObj2);



    return isVisible;
  }





  public void setVisible(boolean visible)
  {

    m_pfj.setDisplay(m_identObj2, visible);




  }






  public DataEndPoints getDataEndPoints()
  {
     // Uses this axis's m_id, which decides which series and columns are counted.
     return getDataEndPoints(m_commonGraph, m_id);
  }

  /**
   * Returns the max and min numeric cell values for axis id, or null in several cases: reading
   * edge counts throws, the layout does not fit the columns, a series lookup throws, or every
   * inspected cell is null. Columns are the values within a series; which data edge plays that
   * role depends on isDataRowShownAsASeries.
   */
  @Concealed
  public static DataEndPoints getDataEndPoints(CommonGraph commonGraph, int id)
  {
    int  numColumns = 0;
    int  numSeries  = 0;
    // some arbitrary initial values
    double max      = 0.0;
    double min      = 0.0;

    try
    {
      // When rows are shown as series, rows count the series and columns count the values;
      // otherwise the two edges swap roles.
      if (commonGraph.isDataRowShownAsASeries())
      {
        numColumns = commonGraph.getColumnCount();
        numSeries  = commonGraph.getRowCount();
      }
      else
      {
        numColumns = commonGraph.getRowCount();
        numSeries  = commonGraph.getColumnCount();
      }
    }
    catch (EdgeOutOfRangeException ee)
    {
      return null;
    }

    int       step   = 1; // default to step of one
    int       start = 0;
    int       skip   = 0;
    boolean   volumeGraph = false;
    int       type   = commonGraph.getGraphType();

    // step defines an increment to skip across a series of data
    // start defines a starting postion, usually 0, but != to 0 if base valus exist
    // skip defines a number of values that should be skipped
    switch (type)
    {
      // These types read columns in groups of two. Ids 46 and 51 take the second of each pair
      // (indices 1, 3, 5) and other ids take the first (0, 2, 4).
      case 61:
      case 62:
      case 65:
      case 66:
        step = 2;
        if (id == 46 || id == 51)
        start = 1;
        break;

      // Groups of three; ids 46 and 51 read indices 1, 4, 7 and other ids read 0, 3, 6.
      case 63:
      case 64:
      case 89:
      case 91:
        step = 3;
        if (id == 46 || id == 51)
          start = 1;
        break;
      // Only the first series is scanned, over every column.
      case 70:
      case 72:
        numSeries = 1;
        break;

      // Only the first series is scanned. Id 51 reads every fifth column from 4 (4, 9, 14), while
      // id 46 uses skip 5 to read all the others (0 to 3, 5 to 8, ...), so the two ids split the
      // columns between them.
      case 71:
      case 83:
        numSeries = 1;
        if (id == 51)
        {
          step    = 5;
          start   = 4;
        }
        if (id == 46)
          skip = 5;
        volumeGraph = true;
        break;

      // Same split in groups of three: id 51 reads 2, 5, 8 and id 46 reads 0, 1, 3, 4, 6, 7.
      case 82:
      case 84:
        numSeries = 1;
        if (id == 51)
        {
           step   = 3;
           start  = 2;
        }
        if (id == 46)
           skip = 3;
        volumeGraph = true;
        break;

      // Same split in groups of four: id 51 reads 3, 7, 11 and id 46 reads 0, 1, 2, 4, 5, 6.
      case 88:
        numSeries = 1;
        if (id == 51)
        {
           step   = 4;
           start  = 3;
        }
        if (id == 46)
           skip = 4;
        volumeGraph = true;
        break;

      // Groups of four; ids 51 and 46 start at 1, reading 1, 5, 9, and other ids read 0, 4, 8.
      case 90:
      case 92:
        step = 4;
        if (id == 51 || id == 46)
          start = 1;
        break;
    }

    // check wether start lies within the data series
    if ((step > numColumns) || (start > numColumns - 1))
       return null;

    //we also need to check whether the multiplier/skip goes evenly into the list of values
    numColumns = numColumns - (numColumns % step);

    // numColumns was just cut down to a multiple of step, so a trailing partial group is never
    // read; for example, 7 columns with step 2 become 6. A layout with step 3 over only 2 columns
    // has already returned null.
    boolean    dual = isDual(type);
    int        counter = 0;
    Object     value   = null;
    double     incVal = 0.0;
    // bAllNull stays true until some cell is non-null. first lets the first numeric value seed
    // both extents, so the initial 0.0 never wins; values 5 and 8 give min 5, not 0.
    boolean    bAllNull = true;
    boolean    first = true;

    for (int s = 0; s < numSeries; s++)
    {
      // In a dual graph, id 46 counts only series not assigned to Y2, id 51 only series assigned
      // to Y2, and id 41 counts all of them; any other id skips every series and ends in null.
      // Non-dual graphs count every series. The series index wraps by getSeriesObjectCount, so
      // series 4 with 3 series objects is checked as object 1.
      try
      {
        // skip if series is not assigned for needed axis
        if (!( (!commonGraph.getSeries().isAssignedToY2(s % commonGraph.getSeriesObjectCount()) &&
                id == 46 &&
                dual) ||
               (commonGraph.getSeries().isAssignedToY2(s % commonGraph.getSeriesObjectCount()) &&
                id == 51 &&
                dual) ||
               !dual ||
               (dual && id == 41) ))
         continue;

        // The skip counter restarts for each series, so skipped columns fall at the same positions
        // in every series.
        counter = 0;

        for (int i = start; i < numColumns; i = i + step)
        {

          // Trace with skip 3 from column 0: counter reaches 3 at i = 2, i jumps to 3 and counter
          // restarts at 1, so column 2 is never read; the loop step then carries on from 4.
          if(skip > 0)
          {
            ++counter;
            if(counter == skip)
            {
              ++i;
              counter = 1;
            }
          }

          // A skip jump can push i past the last column, and the scan stops here.
          if(i > numColumns - 1)  // last column already processed for HLS or histogram
             break;

          if (commonGraph.isDataRowShownAsASeries())
            value = ((DataFilterImpl)commonGraph.getDataFilter()).getValue(s, i);
          else
            value = ((DataFilterImpl)commonGraph.getDataFilter()).getValue(i, s);

          // Null cells are passed over and do not touch the extents.
          if (value != null)
          {
            bAllNull = false;
          }
          else
          {
            // try next value
            continue;
          }

          // A non-null value that is not a Number clears bAllNull but leaves the extents alone; if
          // every non-null value is like that, the initial 0.0 extents are returned.
          if (value instanceof Number)
          {
            if (value instanceof java.lang.Double)
            {
              incVal = ((Double)value).doubleValue();
            }
            else if (value instanceof java.lang.Integer)
            {
              incVal = ((Integer)value).doubleValue();
            }
            else if (value instanceof java.lang.Long)
            {
              incVal = ((Long)value).doubleValue();
            }
            else if (value instanceof java.lang.Float)
            {
              incVal = ((Float)value).doubleValue();
            }
            else if (value instanceof java.lang.Short)
            {
              incVal = ((Short)value).doubleValue();
            }

            if(first)
            {
              max = incVal;
              min = incVal;
              first = false;
            }

            // store extents
            if (incVal > max)
            {
              max = incVal;
            }
            else if (incVal < min)
            {
              min = incVal;
            }
          }
        }
      }
      catch(SeriesOutOfRangeException  see)
      {
        return null;
      }
    }
    // Reached when no inspected cell was non-null, including when the series filter skipped every
    // series.
    if(bAllNull)
      return null;

     return new DataEndPoints(max,min);
  }







  /**
   * Codes outside 0 to 2 give an empty string.
   */
  @Concealed
  protected String convertAxisLocationToString(int loc)
  {
     String name = "";
     switch(loc)
     {
         case 0:
              name = "AL_LEFT";
              break;
         case 1:
              name = "AL_RIGHT";
              break;
         case 2:
              name = "AL_BOTH";
              break;
     }
     return name;
  }



  /**
   * Only AL_RIGHT and AL_BOTH are matched; any other name, AL_LEFT included, gives 0.
   */
  @Concealed
  protected int convertAxisLocationToInt(String name)
  {
     int loc = 0;
     if(name.equals("AL_RIGHT"))
        loc = 1;
     else if(name.equals("AL_BOTH"))
        loc = 2;

     return loc;
  }




    /**
     * Lists the graph type codes for which getDataEndPoints filters series by their Y2 assignment.
     */
    private static boolean isDual(int graphType)
    {
        switch(graphType)
        {
        case 19:
        case 20:
        case 21:
        case 22:
        case 26:
        case 27:
        case 28:
        case 29:
        case 33:
        case 34:
        case 38:
        case 39:
        case 43:
        case 44:
        case 45:
        case 46:
        case 50:
        case 51:
        case 52:
        case 53:
        case 62:
        case 64:
        case 66:
        case 69:
        case 74:
        case 75:
        case 77:
        case 78:
        case 80:
        case 81:
        case 91:
        case 92:
        case 98:
            return true;
        default:
            return false;
        }
    }






  /**
   * Defaults go through the public setters, so their checks and side effects apply; for example,
   * setAxisLocation(0) also recomputes the title alignment. The axis ends up hidden.
   */
  @Concealed
  protected void resetStyle()
  {
    setLineColor(java.awt.Color.black);
    setLineWidth(1);
    setAscending(true);
    setAxisLocation(0);
    setAxisMinLabelVisible(true);
    setAxisMaxLabelVisible(true);
    setLogarithmicBase(10.0);
    setScaledLogarithmic(false);
    setVisible(false);
  }


  /**
   * Writes the scale, tick and format settings. Auto-scale flags, the tick-step type and the
   * minimum auto step appear only when m_pfj returns a stored object for them. Min and max values
   * are written when allProperties is set or that end is not auto-scaled. Returns true if anything
   * was written, including by the superclass.
   */
  @Override
  @Concealed
  public boolean getNonstyleXML(boolean allProperties, ObjectNode node)
  {
    boolean nodeExists = super.getNonstyleXML(allProperties, node);

    Object val;

    val = m_pfj.getScaleMinAutoObj(m_identObj);
    if (val != null)
    {
      node.addProperty("axisMinAutoScaled", ((Boolean)val).booleanValue());
      nodeExists = true;
    }

    // Uses the subclass's auto-scale getter; with auto off, for example, the explicit axisMinValue
    // is saved even when allProperties is false.
    if (allProperties || !isAxisMinAutoScaled())
    {
      node.addProperty("axisMinValue", getAxisMinValue());
      nodeExists = true;
    }

    val = m_pfj.getScaleMaxAutoObj(m_identObj);
    if (val != null)
    {
      node.addProperty("axisMaxAutoScaled", ((Boolean)val).booleanValue());
      nodeExists = true;
    }

    if (allProperties || !isAxisMaxAutoScaled())
    {
      node.addProperty("axisMaxValue", getAxisMaxValue());
      nodeExists = true;
    }

    val = m_pfj.getGridStepAutoObj(m_majorGridIdentObj);
    if (val != null)
    {
      node.addProperty("majorTickStepAutomatic", ((Boolean)val).booleanValue());
      nodeExists = true;
    }
    // The helper adds the major step and count; the or-assignment keeps an earlier true.
    nodeExists |= getMajorTickStepXML(allProperties, node);

    val = m_pfj.getMinorGridStepTypeObj(m_minorGridIdentObj);
    if (val != null)
    {
      node.addProperty("minorTickStepType", ((GraphConstants.MinorGridStepType)val).toString());
      nodeExists = true;
    }
    nodeExists |= getMinorTickStepXML(allProperties, node);

    val = m_pfj.getMinAutoGridStepObj(m_majorGridIdentObj);
    if (val != null)
    {
      node.addProperty(a_minAutoMajorTickStep, ((Double)val).doubleValue());
      nodeExists = true;
    }

    val = m_pfj.getScaleMustIncludeZeroObj(m_identObj);
    if (val != null)
    {
      node.addProperty("axisAutoScaledFromZero", ((Boolean)val).booleanValue());
      nodeExists = true;
    }


    // The number format is added as its own child node whenever the ViewFormat produces one.
    ObjectNode viewFormatXMl = getViewFormat().getXML(allProperties);
    if (viewFormatXMl != null)
    {
      node.addProperty(viewFormatXMl);
      nodeExists = true;
    }


    return nodeExists;
  }



  /**
   * Each style property is written only when m_pfj returns a stored object for it. lineColor is
   * the exception: it comes from getLineColor and is written whenever that returns non-null.
   */
  @Override
  @Concealed
  public boolean getStyleXML(boolean allProperties, ObjectNode node)
  {
    boolean styleOverridden = super.getStyleXML(allProperties, node);

    Object val;

    val = m_pfj.getLineWidthObj(m_identObj2);
    if (val != null)
    {
      node.addProperty("lineWidth", ((Integer)val).intValue());
      styleOverridden = true;
    }

    val = getLineColor();
    if (val != null)
    {
      // Stored as hex of getRGB, which includes the alpha bits; setStyleXML reads it back with
      // alpha kept.
      node.addProperty("lineColor", toHexString(((Color)val).getRGB()));
      styleOverridden = true;
    }

    val = m_pfj.getExcludeMaxLabelObj(m_labelIdentObj);
    if (val != null)
    {
      // Exclude flags are inverted into the visibility names, and below the descending flag is
      // inverted into ascending.
      node.addProperty(a_axisMaxLabelVisible, !((Boolean)val).booleanValue());
      styleOverridden = true;
    }

    val = m_pfj.getExcludeMinLabelObj(m_labelIdentObj);
    if (val != null)
    {
      node.addProperty(a_axisMinLabelVisible, !((Boolean)val).booleanValue());
      styleOverridden = true;
    }

    val = m_pfj.getLogScaleObj(m_identObj);
    if (val != null)
    {
      node.addProperty("scaledLogarithmic", ((Boolean)val).booleanValue());
      styleOverridden = true;
    }

    val = m_pfj.getLogScaleBaseObj(m_identObj);
    if (val != null)
    {
      node.addProperty("logarithmicBase", ((Double)val).doubleValue());
      styleOverridden = true;
    }

    val = m_pfj.getAxisDescendingObj(m_identObj);
    if (val != null)
    {
      node.addProperty(a_ascending, !((Boolean)val).booleanValue());
      styleOverridden = true;
    }

    val = m_pfj.getAxisSideObj(m_identObj);
    if (val != null)
    {
      // The side code is saved as its name, which setStyleXML converts back with
      // convertAxisLocationToInt.
      node.addProperty(a_axisLocation, convertAxisLocationToString(((Integer)val).intValue()));
      styleOverridden = true;
    }

    val = m_pfj.getDisplayObj(m_identObj2);
    if (val != null)
    {
      node.addProperty("visible", ((Boolean)val).booleanValue());
      styleOverridden = true;
    }

    return styleOverridden;
  }



  /**
   * While m_jsfHashMap is set, most values are put into it under their property names instead of
   * going to the setters, and the ViewFormat gets its own nested map under "ViewFormat". version
   * and reset are used only for the ViewFormat. The tick counts, minorTickStepType,
   * minAutoMajorTickStep and axisAutoScaledFromZero are always applied directly.
   */
  @Override
  @Concealed
  public void setNonstyleXML(ObjectNode node, String version, int reset)
  {
    // The superclass gets only the node, without version or reset.
    super.setNonstyleXML(node);

    ObjectNode viewFormat = node.getPropertyValueAsObjectNode("ViewFormat", true);
    if (viewFormat != null)
    {
      if (m_jsfHashMap != null)
      {
        HashMap localjsfHashMap = new HashMap();
        m_jsfHashMap.put("ViewFormat", localjsfHashMap);
        getViewFormat().setXML(viewFormat, version, reset, localjsfHashMap);
      }
      else
      {
        getViewFormat().setXML(viewFormat, version, reset);
      }
    }

    PropertyNode pNode = node.getProperty("axisMinAutoScaled");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("axisMinAutoScaled", (pNode.getValueAsBoolean()));
      }
      else
      {
        setAxisMinAutoScaled(pNode.getValueAsBoolean());
      }
    }

    pNode = node.getProperty("axisMinValue");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("axisMinValue", (pNode.getValueAsDouble()));
      }
      else
      {
        setAxisMinValue(pNode.getValueAsDouble());
      }
    }

    pNode = node.getProperty("axisMaxAutoScaled");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("axisMaxAutoScaled", (pNode.getValueAsBoolean()));
      }
      else
      {
        setAxisMaxAutoScaled(pNode.getValueAsBoolean());
      }
    }

    pNode = node.getProperty("axisMaxValue");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("axisMaxValue", (pNode.getValueAsDouble()));
      }
      else
      {
        setAxisMaxValue(pNode.getValueAsDouble());
      }
    }

    // The helper handles majorTickStep and majorTickCount before the auto flag is read.
    setMajorTickStepXML(node);
    pNode = node.getProperty("majorTickStepAutomatic");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("majorTickStepAutomatic", (pNode.getValueAsBoolean()));
      }
      else
      {
        setMajorTickStepAutomatic(pNode.getValueAsBoolean());
      }
    }

    setMinorTickStepXML(node);
    pNode = node.getProperty("minorTickStepType");
    if (pNode != null)
    {
      String pNodeString = pNode.getValueAsString();
      // The saved name is turned back into the enum through getType.
      GraphConstants.MinorGridStepType mgst = GraphConstants.MinorGridStepType.getType(pNodeString);
      setMinorTickStepType(mgst);
    }

    pNode = node.getProperty(a_minAutoMajorTickStep);
    if (pNode != null)
    {
        setMinAutoMajorTickStep(pNode.getValueAsDouble());
    }

    pNode = node.getProperty("axisAutoScaledFromZero");
    if (pNode != null)
    {
        setAxisAutoScaledFromZero(pNode.getValueAsBoolean());
    }
  }



  /**
   * Reads back what getStyleXML writes. Label visibility, ascending and axisLocation always go to
   * the setters, even while m_jsfHashMap is set.
   */
  @Override
  @Concealed
  public void setStyleXML(ObjectNode node)
  {
    super.setStyleXML(node);

    PropertyNode pNode = node.getProperty("lineWidth");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("lineWidth", pNode.getValueAsInteger());
      }
      else
      {
        setLineWidth(pNode.getValueAsInteger());
      }
    }

    pNode = node.getProperty("lineColor");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        // The hex string is parsed with alpha, matching the getRGB value written by getStyleXML.
        m_jsfHashMap.put("lineColor", new Color(hexStringToInt(pNode.getValueAsString()), true));
      }
      else
      {
        setLineColor(new Color(hexStringToInt(pNode.getValueAsString()), true));
      }
    }

    pNode = node.getProperty(a_axisMaxLabelVisible);
    if (pNode != null)
      setAxisMaxLabelVisible(pNode.getValueAsBoolean());

    pNode = node.getProperty(a_axisMinLabelVisible);
    if (pNode != null)
      setAxisMinLabelVisible(pNode.getValueAsBoolean());

    pNode = node.getProperty("scaledLogarithmic");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("scaledLogarithmic", (pNode.getValueAsBoolean()));
      }
      else
      {
        setScaledLogarithmic(pNode.getValueAsBoolean());
      }
    }

    pNode = node.getProperty("logarithmicBase");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("logarithmicBase", (pNode.getValueAsDouble()));
      }
      else
      {
        setLogarithmicBase(pNode.getValueAsDouble());
      }
    }

    pNode = node.getProperty(a_ascending);
    if (pNode != null)
      setAscending(pNode.getValueAsBoolean());

    pNode = node.getProperty(a_axisLocation);
    // Names map back to side codes; an unknown name becomes 0.
    if (pNode != null)
      setAxisLocation(convertAxisLocationToInt(pNode.getValueAsString()));

    // "visible" and "rendered" both drive visibility and are both recorded under "rendered" in the
    // map. If a node has both, "rendered" is read last and wins.
    pNode = node.getProperty("visible");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("rendered", pNode.getValueAsBoolean());
      }
      else
      {
        setVisible(pNode.getValueAsBoolean());
      }
    }
      pNode = node.getProperty("rendered");
      if (pNode != null)
      {
        if (m_jsfHashMap != null)
        {
          m_jsfHashMap.put("rendered", pNode.getValueAsBoolean());
        }
        else
        {
          setVisible(pNode.getValueAsBoolean());
        }
      }
  }


  /**
   * The major step may be deferred into m_jsfHashMap, but the count is always applied through the
   * setter.
   */
  @Concealed
  protected void setMajorTickStepXML(ObjectNode node)
  {
    PropertyNode pNode = node.getProperty("majorTickStep");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("majorTickStep", pNode.getValueAsDouble());
      }
      else
      {
        setMajorTickStep(pNode.getValueAsDouble());
      }
    }

    pNode = node.getProperty("majorTickCount");
    if (pNode != null)
      setMajorTickCount(pNode.getValueAsInteger());
  }

  @Concealed
  protected void setMinorTickStepXML(ObjectNode node)
  {
    PropertyNode pNode = node.getProperty("minorTickStep");
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
      {
        m_jsfHashMap.put("minorTickStep", pNode.getValueAsDouble());
      }
      else
      {
        setMinorTickStep(pNode.getValueAsDouble());
      }
    }

    pNode = node.getProperty("minorTickCount");
    if (pNode != null)
      setMinorTickCount(pNode.getValueAsInteger());
  }

  /**
   * Writes the major step and count only when m_pfj has a stored object for each; allProperties is
   * not consulted. getMinorTickStepXML below does the same for the minor grid.
   */
  @Concealed
  protected boolean getMajorTickStepXML(boolean allProperties, ObjectNode node)
  {
    boolean nodeExists = false;

    Object val;

    val = m_pfj.getGridStepObj(m_majorGridIdentObj);
    if (val != null)
    {
      node.addProperty("majorTickStep", ((Double)val).doubleValue());
      nodeExists = true;
    }

    val = m_pfj.getTickCountObj(m_majorGridIdentObj);
    if (val != null)
    {
      node.addProperty("majorTickCount", ((Integer)val).intValue());
      nodeExists = true;
    }

    return nodeExists;
  }

  @Concealed
  protected boolean getMinorTickStepXML(boolean allProperties, ObjectNode node)
  {
    boolean nodeExists = false;

    Object val;

    val = m_pfj.getGridStepObj(m_minorGridIdentObj);
    if (val != null)
    {
      node.addProperty("minorTickStep", ((Double)val).doubleValue());
      nodeExists = true;
    }

    val = m_pfj.getTickCountObj(m_minorGridIdentObj);
    if (val != null)
    {
      node.addProperty("minorTickCount", ((Integer)val).intValue());
      nodeExists = true;
    }

    return nodeExists;
  }

  /**
   * The minor step type lives on the minor grid handle and is saved as a string under
   * "minorTickStepType".
   */
  public GraphConstants.MinorGridStepType getMinorTickStepType()
  {
    return m_pfj.getMinorGridStepType(m_minorGridIdentObj);
  }

  public void setMinorTickStepType(GraphConstants.MinorGridStepType mgst)
  {
    m_pfj.setMinorGridStepType(m_minorGridIdentObj, mgst);
  }

  /**
   * Axis id passed to getDataEndPoints, where it is compared with 41, 46 and 51 to choose series
   * and columns.
   */
  @Concealed
  protected int                      m_id = 0;

  /**
   * XML property names shared by the style writer and reader.
   */
  @Concealed
  protected static final String      a_axisMaxLabelVisible = "axisMaxLabelVisible";
  @Concealed
  protected static final String      a_axisMinLabelVisible = "axisMinLabelVisible";
  @Concealed
  protected static final String      a_ascending           = "ascending";
  @Concealed
  protected static final String      a_axisLocation        = "axisLocation";
  @Concealed
  protected static final String      a_minAutoMajorTickStep = "minAutoMajorTickStep";

  /**
   * m_identObj2 carries the line, display and selection; the grid handles carry step, count and
   * auto settings; the label handle carries the end-label exclude flags.
   */
  @Concealed
  protected IdentObj                 m_identObj2;
  @Concealed
  protected IdentObj                 m_majorGridIdentObj;
  @Concealed
  protected IdentObj                 m_minorGridIdentObj;
  @Concealed
  protected IdentObj                 m_labelIdentObj;
  /**
   * The format owned by this axis; setViewFormat stores a clone rather than the caller's object.
   */
  @Concealed
  protected ViewFormat               m_viewFormat;

  /**
   * Creates the format wired to this axis and the graph, so format edits trigger a recalculation.
   */
  @Concealed
  public BaseDataAxis(CommonGraph commonGraph)
  {
    super(commonGraph);

    m_viewFormat = new ViewFormat();
    m_viewFormat.setViewFormatCallback(this);
    m_viewFormat.setView(m_commonGraph);
  }

 /**
  * Method signature given to the error log as the location when setViewFormat rejects null.
  */
 private static final String m_method_setViewFormat = "setViewFormat(ViewFormat viewFormat)";
}
