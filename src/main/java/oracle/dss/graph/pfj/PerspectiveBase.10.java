package oracle.dss.graph.pfj;
import java.util.HashMap;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.javatools.mt.annotation.CodeSharingSafe;

public class PerspectiveBase
{
    private HashMap m_cssLook = null ;
    private HashMap m_stylesLook = null;
    private HashMap m_userLook = null;
    private HashMap m_userLookNoXML = null;
    
    /**
     * Yet another copy of the global obj.
     */
    @CodeSharingSafe("StaticField")
    protected static final IdentObj s_identObjGlobal = IdentObj.GLOBAL;

    // accessor for ToolTip
    public IdentObj getToolTip()            { return new IdentObj(514) ; }
    
    // accessor for ToolTip frame
    public IdentObj getToolTipFrame()       { return new IdentObj(515) ; }

    
    /** 
     * accessor for DataTip
     * @return returns data tip identifier
     */
    public IdentObj getDataTip()            { return new IdentObj(350) ; }

    /** 
     * accessor for title 1
     * @return returns title identifier
     */
    public IdentObj getY1Title()                { return new IdentObj(6) ; }

    /** 
     * accessor for title 2
     * @return returns title identifier
     */
    public IdentObj getY2Title()                { return new IdentObj(7) ; }
    
    /** 
     * accessor for title 3
     * @return returns title identifier
     */
    public IdentObj getY3Title() { return new IdentObj(67) ; }
    
    /** 
     * accessor for title 4
     * @return returns title identifier
     */
    public IdentObj getY4Title() { return new IdentObj(69) ; }
    
    /** 
     * accessor for title 5
     * @return returns title identifier
     */
    public IdentObj getY5Title() { return new IdentObj(71) ; }
    
    /**
     * accessor for O1 title
     * @return returns row title identifier
     */
    public IdentObj getO1Title()                { return new IdentObj(8) ; }

    /**
     * accessor for O2 title
     * @return returns column title identifier
     */
    public IdentObj getO2Title()                { return new IdentObj(9) ; }

    /**
     * accessor for X1 title
     * @return returns column title identifier
     */
    public IdentObj getX1Title()                { return new IdentObj(10) ; }

    /**
     * accessorfor O1 drill label.
     * @return returns O1 drill label.
     */
    public IdentObj getO1DrillLabel()       { return new IdentObj(232) ; }

    /**
     * accessorfor O2 drill label.
     * @return returns O2 drill label.
     */
    public IdentObj getO2DrillLabel()       { return new IdentObj(233) ; }

    /**
     * accessorfor drill marker.
     * @return returns drill marker.
     */
    public IdentObj getDrillMarker() { return new IdentObj(234); }

    /**
     * accessorfor drill text.
     * @return returns drill text.
     */
    public IdentObj getDrillText() { return new IdentObj(235); }

    /**
     * Accessor for the Legend Area ID.
     * @return returns the Legend area identifier.
     */
    public IdentObj getLegendArea()         { return new IdentObj(12) ; }

    /**
     * accessor for legend marker
     * @return returns legend marker identifier
     */
    public IdentObj getLegendMarker()       { return new IdentObj(13) ; }

    /**
     * accessor for legend text
     * @return returns legend text identifier
     */
    public IdentObj getLegendText()         { return new IdentObj(14) ; }

    /**
     * accessor for Frame side
     * @return returns frame side identifier
     */
    public IdentObj getFrameSide()          { return new IdentObj(15) ; }

    /**
     * accessor for frame bottom
     * @return returns frame bottom identifier
     */
    public IdentObj getFrameBottom()        { return new IdentObj(16) ; }

    /**
     * accessor for frame separator
     * @return returns frame separator identifier
     */
    public IdentObj getFrameSeparator()     { return new IdentObj(17) ; }

    /**
     * accessor for spectral legend marker
     * @return returns spectral legend marker identifier
     */
    public IdentObj getSpectralLegendMarker(){ return new IdentObj(18); }

    /**
     * Accessor for the group/category scroller.
     * @return returns the group scroller identifier.
     */
    public IdentObj getGroupScroller()      { return new IdentObj(19) ; }
    
    /**
     * Accessor for the group/category scroller thumb.
     * @return returns the group scroller thumb identifier.
     */
    public IdentObj getGroupScrollerThumb() { return new IdentObj(20) ; }

    /**
     * Accessor for the group/category scroller EditBox.
     * @return returns the group/category scroller EditBox identifier.
     */
    public IdentObj getGroupScrollerEditBox()   { return new IdentObj(21) ; }

    /**
     * Accessor for the group/category scroller Edit Left Side Area.
     * @return returns the group/category scroller Edit Left Area identifier.
     */
    public IdentObj getGroupScrollerEditLeft()  { return new IdentObj(22) ; }

    /**
     * Accessor for the group/category scroller Edit Thumb Area
     * @return returns the group/category scroller Edit Thumb Area identifier.
     */
    public IdentObj getGroupScrollerEditThumb() { return new IdentObj(23) ; }

    /**
     * Accessor for the group/category scroller Edit Right Area.
     * @return returns the group/category scroller Edit Right Area identifier.
     */
    public IdentObj getGroupScrollerEditRight() { return new IdentObj(24) ; }

    /**
     * Accessor for the series scroller.
     * @return returns the series scroller identifier.
     */
    public IdentObj getSeriesScroller()     { return new IdentObj(25) ; }

    /**
     * Accessor for the series scroller thumb.
     * @return returns the series scroller thumb identifier.
     */
    public IdentObj getSeriesScrollerThumb(){ return new IdentObj(26) ; }

    /**
     * Accessor for the series scroller edit box
     * @return returns the series scroller edit box identifier.
     */
    public IdentObj getSeriesScrollerEditBox()  { return new IdentObj(27) ; }

    /**
     * Accessor for the series scroller Edit left side area.
     * @return returns the series scroller edit left side area identifier.
     */
    public IdentObj getSeriesScrollerEditLeft() { return new IdentObj(28) ; }

    /** 
     * Accessor for the series scroller Edit Thumb area.
     * @return returns the series scroller edit Thumb area identifier.
     */
    public IdentObj getSeriesScrollerEditThumb(){ return new IdentObj(29) ; }

    /**
     * Accessor for the series scroller Edit right side area.
     * @return returns the series scroller edit right side area identifier.
     */
    public IdentObj getSeriesScrollerEditRight(){ return new IdentObj(30) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label0()     { return new IdentObj(31) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label1()     { return new IdentObj(32) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label2()     { return new IdentObj(33) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label3()     { return new IdentObj(34) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label4()     { return new IdentObj(35) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label5()     { return new IdentObj(36) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label6()     { return new IdentObj(37) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label7()    { return new IdentObj(38) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label8()     { return new IdentObj(39) ; }

    /**
     * Acessor for the line from the axis labels to the nested axis labels.
     * @return returns the Nested axis labels to the axis labels identifier.
     */
    public IdentObj getNestedO1LabelLine()  { return new IdentObj(40) ; }

    /**
     * Acessor for the Curve Fitting Line.
     * @return returns the Curve Fitting Line identifier.
     */
    public IdentObj getCurveFitLineRiser()  { return new IdentObj(41) ; }

    /**
     * Acessor for the Curve Fitting Line equation text.
     * @return returns the Curve Fitting Line equation text identifier.
     */
    public IdentObj getCurveFitEquationText()   { return new IdentObj(42) ; }

    /**
     * Acessor for the Curve Fitting Line correlation text.
     * @return returns the Curve Fitting Line correlation text identifier.
     */
    public IdentObj getCurveFitCorrelationText(){ return new IdentObj(43) ; }

    /**
     * Accesor for the Graph Footnote.
     * @return returns the Graph Footnote identifier.
     */
    public IdentObj getFootnoteBox()     { return new IdentObj(44) ; }

    /**
     * Accesor for the Graph Subtitle.
     * @return returns the Graph Subtitle identifier.
     */
    public IdentObj getSubtitleBox()     { return new IdentObj(45) ; }

    /**
     * Accesor for the Graph Title.
     * @return returns the Graph Title Area identifier.
     */
    public IdentObj getTitleBox()        { return new IdentObj(46) ; }

    /**
     * Accessor for the O1 title area.
     * @return returns the O1 Title Area identifier.
     */
    public IdentObj getO1TitleBox()      { return new IdentObj(49) ; }

    /**
     * Accessor for the O2 title area.
     * @return returns the O2 Title Area identifier.
     */
    public IdentObj getO2TitleBox()      { return new IdentObj(50) ; }

    /**
     * Accessor for the X1 title area.
     * @return returns the X1 Title Area identifier.
     */
    public IdentObj getX1TitleBox()       { return new IdentObj(51) ; }

    /**
     * Accessor for the Y1 title area.
     * @return returns the Y1 Title Area identifier.
     */
    public IdentObj getY1TitleBox()       { return new IdentObj(47) ; }

    /**
     * Accessor for the Y2 title area.
     * @return returns the Y2 Title Area identifier.
     */
    public IdentObj getY2TitleBox()       { return new IdentObj(48) ; }

    /**
     * Accessor for the Z1 title area.
     * @return returns the Z1 Title Area identifier.
     */
    public IdentObj getZ1TitleBox()       { return new IdentObj(52) ; }

    /**
     * Accessorfor O1 drill label box.
     * @return returns O1 drill label box.
     */
    public IdentObj getO1DrillLabelBox()       { return new IdentObj(230) ; }

    /**
     * Accessorfor O2 drill label box.
     * @return returns O2 drill label box.
     */
    public IdentObj getO2DrillLabelBox()       { return new IdentObj(231) ; }

    /**
     * Accessor for the Legend text area
     * @return returns the Legend text identifier.
     */
    public IdentObj getLegendTextBox()       { return new IdentObj(53) ; }

    /**
     * Accessor for 1st nested axis label area
     * @return returns an identifier for 1st nested axis label area
     */
    public IdentObj getNestedO1Label0Box()       { return new IdentObj(54) ; }

    /**
     * Accessor for 2nd nested axis label area.
     * @return returns an identifier for 2nd nested axis label area
     */
    public IdentObj getNestedO1Label1Box()       { return new IdentObj(55) ; }

    /**
     * Accessor for 3rd nested axis label area.
     * @return returns an identifier for 3rd nested axis label area
     */
    public IdentObj getNestedO1Label2Box()       { return new IdentObj(56) ; }

    /**
     * Accessor for 4th nested axis label area.
     * @return returns an identifier for 4th nested axis label area
     */
    public IdentObj getNestedO1Label3Box()       { return new IdentObj(57) ; }

    /**
     * Accessor for 5th nested axis label area.
     * @return returns an identifier for 5th nested axis label area
     */
    public IdentObj getNestedO1Label4Box()       { return new IdentObj(58) ; }

    /**
     * Accessor for 6th nested axis label area.
     * @return returns an identifier for 6th nested axis label area.
     */
    public IdentObj getNestedO1Label5Box()       { return new IdentObj(59) ; }

    /**
     * Accessor for 7th nested axis label area.
     * @return returns an identifier for 7th nested axis label area.
     */
    public IdentObj getNestedO1Label6Box()       { return new IdentObj(60) ; }

    /**
     * Accessor for 8th nested axis label area
     * @return returns an identifier for 8th nested axis label area.
     */
    public IdentObj getNestedO1Label7Box()       { return new IdentObj(61) ; }

    /**
     * Accessor for 9th nested axis label area.
     * @return returns an identifier for 9th nested axis label area
     */
    public IdentObj getNestedO1Label8Box()       { return new IdentObj(62) ; }

    /**
     * Accessor for Curve Fit Equation text area.
     * @return returns an identifier for Curve Fit Equation text area.
     */
    public IdentObj getCurveFitEquationTextBox() { return new IdentObj(63) ; }

    /**
     * Accessor for Curve Fit Correlation text area.
     * @return returns an identifier for Curve Fit Correlation text area.
     */
    public IdentObj getCurveFitCorrelationTextBox() { return new IdentObj(64) ; }

    /**
     * Accessor for area chart riser.
     * @return returns an identifier for area chart riser.
     */
    public IdentObj getAreaRiser()           { return new IdentObj(256) ; }

    /**
     * Accessor for line chart riser.
     * @return returns an identifier for line chart riser.
     */
    public IdentObj getLineRiser()           { return new IdentObj(258) ; }

    /**
     * Accessor for line chart Markersor.
     * @return returns an identifier for line chart markers.
     */
    public IdentObj getLineMarker()         { return new IdentObj(259) ; }

    /**
     * Accessor for a data point label.
     * @return returns an identifier for a data point labels.
     */
    public IdentObj getDataText()           { return new IdentObj(260) ; }

    /**
     * Acessor for the O1 Axis line.
     * @return returns an identifier for the O1 Axis line.
     */
    public IdentObj getO1AxisLine()         { return new IdentObj(269) ; }

    /**
     * Accessor for the O1 Axis labels.
     * @return returns an identifier for the O1 Axis labels.
     */
    public IdentObj getO1Label()
    {
        // The label id is followed by -3 and 0. getO2Label orders these as 0 and -3, so the two
        // are not interchangeable.
        return new IdentObj(270, 
                            -3, 
                            0) ;
    }

    /**
     * Accessor for the O1 Major Grid.
     * @return returns an identifier for the O1 Major Grid.
     */
    public IdentObj getO1MajorGrid()        { return new IdentObj(271,
                                                        true); }

    /**
     * Accessor for the O1 Minor Grid.
     * @return returns an identifier for the O1 Miminor Grid.
     */
    public IdentObj getO1MinorGrid()        { return new IdentObj(272,
                                    true); }

    /**
     * Accessor for the O2 Axis line.
     * @return returns an identifier for the O2 axis line.
     */
    public IdentObj getO2AxisLine()         { return new IdentObj(273) ; }

    /**
     * Accessor for the O2 axis labels
     * @return returns an identifier for the O2 axis labels
     */
    public IdentObj getO2Label()          { return new IdentObj(274,
                                                        0, -3) ; }

    /**
     * Accessor for the O2 Major Grid.
     * @return returns an identifier for the O2 Major Grid
     */
    public IdentObj getO2MajorGrid()        { return new IdentObj(275,
                                     true); }

    /**
     * Accessor for the O2 Minor Grid.
     * @return returns an identifier for the O2 Minor Grid
     */
    public IdentObj getO2MinorGrid()         { return new IdentObj(276,
                                     true); }
    /**
     * Accessor for the Bar Riser.
      @return returns an identifier for the Bar riser
     */
    public IdentObj getBarRiser()           { return new IdentObj(277) ; }

    /**
     * Accessor for the X1 Axis Line.
     @return returns an identifier for the X1 Axis Line
     */
    public IdentObj getX1AxisLine()         { return new IdentObj(279) ; }

    /**
     * Accessor for the X1 Axis Labels.
      @return returns an identifier for the X1 Axis Labels.
     */
    public IdentObj getX1Label()          { return new IdentObj(280) ; }

    /**
     * Accessor for the X1 Major Grid.
      @return returns an identifier for the X1 Major Grid.
     */
    public IdentObj getX1MajorGrid()        { return new IdentObj(281,
                                    true); }

    /**
     * Accessor for the X1 Minor Grid.
     @return returns an identifier for the X1 Minor Grid
     */
    public IdentObj getX1MinorGrid()        { return new IdentObj(282,
                                    true); }

    /**
     * Accessor forthe Y1 Axis Line.
     @return returns an identifier for the  Y1 Axis Line
     */
    public IdentObj getY1AxisLine()         { return new IdentObj(283) ; }

    /**
     * Accessor for the Y1 Axis Labels.
     @return returns an identifier for the Y1 Axis labels
     */
    public IdentObj getY1Label()          { return new IdentObj(284) ; }

    /**
     * Accessor forthe Y1 Major Grid.
     @return returns an identifier for the Y1 major Grid
     */
    public IdentObj getY1MajorGrid()        { return new IdentObj(285,
                                    true); }

    /**
     * Accessor for the Y1 Minor Grid.
     @return returns an identifier for the Y1 Minor Grid
     */
    public IdentObj getY1MinorGrid()        { return new IdentObj(286,
                                    true); }

    /**
     * Accessor for the Y2 Axis Line.
     @return returns an identifier for the Y2 Axis Line
     */
    public IdentObj getY2AxisLine()         { return new IdentObj(287) ; }

    /**
     * Accessor for the Y2 Axis labels.
     @return returns an identifier for the Y2 Axis labels
     */
    public IdentObj getY2Label()         { return new IdentObj(288) ; }

    /**
     * Accessor for the Y2 Major Grid.
     @return returns an identifier for the Y2 Major Grid
     */
    public IdentObj getY2MajorGrid()        { return new IdentObj(289,
                                    true); }

    /**
     * Accessor for the Y2 Minor Grid.
     @return returns an identifier for the Y2 Minor Grid
     */
    public IdentObj getY2MinorGrid()        { return new IdentObj(290,
                                    true); }

    /**
     * Accessor for the X1 Zero Line
     @return returns an identifier for the X1 Zero Line
     */
    public IdentObj getX1ZeroLine() { return new IdentObj(291); }

    /**
     * Accessor for the Y1 Zero Line
     @return returns an identifier for the Y1 Zero Line
     */
    public IdentObj getY1ZeroLine() { return new IdentObj(292); }

    /**
     * Accessor for the Y2 Zero Line
     @return returns an identifier for the Y2 Zero Line
     */
    public IdentObj getY2ZeroLine() { return new IdentObj(293); }

    /**
     * Accessor for the Pie Chart Feeler Line.
     @return returns an identifier for the Pie Feeler Line
     */
    public IdentObj getPieFeelerLine()      { return new IdentObj(294) ; }

    /**
     * Accessor for the Pie Chart Slice Label.
     @return returns an identifier for the Pie Slice Label
     */
    public IdentObj getPieSliceLabel()      { return new IdentObj(295) ; }

    /**
     * Accessor for the Pie Label.
     @return returns an identifier for the Pie Label
     */
    public IdentObj getPieLabel()      { return new IdentObj(296) ; }

    /**
     * Accessor for the Pie Ring Label.
     @return returns an identifier for the Pie Ring Label.
     */
    public IdentObj getPieRingLabel()      { return new IdentObj(297) ; }

    /**
     * Accessor for the Pie Chart Slice.
     @return returns an identifier for the Pie Chart Slice
     */
    public IdentObj getSlice()              { return new IdentObj(298) ; }

    /**
     * Accessor for the PieBar Chart Slice.
     @return returns an identifier for the PieBar Chart Slice
     */
    public IdentObj getPieBarSlice()        { return new IdentObj(332) ; }

    /**
     * Accessor for the Pie Chart Slice Crust.
     @return returns an identifier for the Pie Chart Slice Crust
     */
    public IdentObj getSliceCrust()         { return new IdentObj(299) ; }

    /**
     * Accessor for the PieBar Chart Slice Crust.
     @return returns an identifier for the PieBar Chart Slice Crust
     */
    public IdentObj getPieBarSliceCrust()         { return new IdentObj(333) ; }

    /**
     * Accessor for the Pie Ring Chart Slice.
     @return returns an identifier for the Pie  Ring Chart Slice
     */
    public IdentObj getSliceRing()          { return new IdentObj(300) ; }

    /**
     * Accessor for the PieBar Connect Lines.
     @return returns an identifier for the PieBar Connect lines
     */
    public IdentObj getPieBarConnectLines() { return new IdentObj(301) ; }

    /**
     * Accessor for the Pie Frame.
     @return returns an identifier for the Pie Chart frame
     */
    public IdentObj getPieFrame()           { return new IdentObj(302) ; }

    /**
     * Accessor for the Stock Chart High-Low Line.
     @return returns an identifier for the Stock Chart High-Low Line
     */
    public IdentObj getStockRiser()         { return new IdentObj(303) ; }

    /**
     * Accessor for the Stock 52 Week High Line.
     @return returns an identifier for the Stock 52 Week High Line
     */
    public IdentObj getStock52WeekHighLine(){ return new IdentObj(304) ; }

    /**
     * Accessor for the Stock 52Week Low Line.
     @return returns an identifier for the Stock 52 Week Low Line
     */
    public IdentObj getStock52WeekLowLine(){ return new IdentObj(305) ; }

    /**
     * method getStockLowerRiser.
     * @return
     * 
     * Returns the Stock Chart lower riser.
     */
    public IdentObj getStockLowerRiser()        { return new IdentObj(306) ; }

    /**
     * Accessor for the Stock Close Tick.
     @return returns an identifier for the Stock Close Tick
     */
    public IdentObj getStockCloseTick()     { return new IdentObj(307) ; }

    /**
     * Accessor for the Stock Open Tick.
     @return returns an identifier for the Stock Open Tick
     */
    public IdentObj getStockOpenTick()      { return new IdentObj(308) ; }

    /**
     * Accessor for the Stock Moving Average.
     @return returns an identifier for the Stock Moving Average
     */
    public IdentObj getStockMALine()        { return new IdentObj(309) ; }

    /**
     * Accessor for the Stock Volume Risers.
     @return returns an identifier for the Stock Volume Risers
     */
    public IdentObj getStockVolumeRiser()   { return new IdentObj(310) ; }
    
    /**
     * Accessor for the Stock Rising riser.
     @return returns an identifier for the Stock Rising Riser
     */
    public IdentObj getStockRisingRiser()   { return new IdentObj(319) ; }
    
    /**
     * Accessor for the Stock Falling riser.
     @return returns an identifier for the Stock Falling Riser
     */
    public IdentObj getStockFallingRiser()   { return new IdentObj(320) ; }

    /**
     * Accessor for the Stock High Line
     @return returns an identifier for the Stock High Line
     */
    public IdentObj getStockHighLine()  { return new IdentObj(321) ; }

    /**
     * Accessor for the Stock Low Line
     @return returns an identifier for the Stock Low Line
     */
    public IdentObj getStockLowLine()  { return new IdentObj(322) ; }
    
    public IdentObj getHistogramRiser()     { return new IdentObj(311); }
    /**
     * Accessor for the side of the bar riser
     @return returns an identifier for the side of the bar riser
     */
    public IdentObj getBarRiserSide()     { return new IdentObj(312); }

    /**
     * Accessor for the bottom of the bar riser
     @return returns an identifier for the bottom of the bar riser
     */
    public IdentObj getBarRiserBottom()     { return new IdentObj(313); }

    /**
     * Accessor for the top of the area riser.
     @return returns an identifier for the top of the area riser
     */
    public IdentObj getAreaRiserTop()  { return new IdentObj(314); }

    /**
     * Accessor for the bottom of the area riser.
     @return returns an identifier for the bottom of the area riser
     */
    public IdentObj getAreaRiserBottom()  { return new IdentObj(316); }

    /**
     * Accessor for the side of the line riser
     @return returns an identifier for the side of the line riser
     */
    public IdentObj getLineRiserSide()  { return new IdentObj(317); }

    /**
     * Accessor for the top of the line riser
     @return returns an identifier for the top of the line riser
     */
    public IdentObj getLineRiserTop()  { return new IdentObj(318); }

    /**
     * Accessor for the QuadrantLine
     @return returns an identifier for the bounding area of the quadrants line.
     */
    public IdentObj getQuadrantLine()       { return new IdentObj(328) ; }
    
    
    /**
     * Accessor for the ScatterQuadrantLine
     @return returns an identifier for the bounding area of the quadrants line for scatter charts.
     */
    public IdentObj getScatterQuadrantLine(){ return new IdentObj(329) ; }
    
    
    
    /**
     * Accessor for spectral marker.
     @return returns an identifier for a Spectral Map marker.
     */
    public IdentObj getSpectralMarker()     { return new IdentObj(330) ; }

    /**
     * Accessor for a PieBar Riser
     @return returns an identifier for a PieBar Riser.
     */
    public IdentObj getPieBarRiser()        { return new IdentObj(331) ; }

    /**
     * Accessor for the side of a PieBar Riser
     @return returns an identifier for the side of a PieBar Riser.
     */
    public IdentObj getPieBarRiserSide()    { return new IdentObj(334) ; }

    /**
     * Accessor for the top of a PieBar Riser
     @return returns an identifier for the top of a PieBar Riser.
     */
    public IdentObj getPieBarRiserTop()     { return new IdentObj(335) ; }

    /**
     * Accessor for a PieBar Label
     @return returns an identifier for a PieBar Label.
     */
    public IdentObj getPieBarLabel()        { return new IdentObj(355) ; }

    /**
     * Accessor for the Waterfall Line Riser.
     @return returns an identifier for a Waterfall Line Riser.
     */
    public IdentObj getWaterfallLine()      { return new IdentObj(439) ; }
    
    /**
     * Accessor for the Y3 Axis line.
     @return returns an identifier for a Y3 Axis line
     */
    public IdentObj getY3AxisLine()                 { return new IdentObj(440) ; }

    /**
     * Accessor for the Y3 Labels
     @return returns an identifier for a Y3 Labels
     */
    public IdentObj getY3Label()                    { return new IdentObj(441) ; }
    
    /**
     * Accessor for the Major gridlines .
     @return returns an identifier for a Y3 MajorGridLine
     */
    public IdentObj getY3MajorGrid()                { return new IdentObj(442); }
    
    /**
     * Accessor for the Minor gridlines.
     @return returns an identifier for a Y3 MinorGridLine
     */
    public IdentObj getY3MinorGrid()                { return new IdentObj(443); }
    
    /**
     * Accessor for the Zero Line.
     @return returns an identifier for a Y3 ZeroLine
     */
    public IdentObj getY3ZeroLine()                 { return new IdentObj(444); }
    
 
    /**
     * Accessor for the Y4 Axis line.
     @return returns an identifier for a Y4 Axis line
     */
    public IdentObj getY4AxisLine()                 { return new IdentObj(445) ; }

    /**
     * Accessor for the Y4 Labels
     @return returns an identifier for a Y4 Labels
     */
    public IdentObj getY4Label()                    { return new IdentObj(446) ; }
    
    /**
     * Accessor for the Major gridlines .
     @return returns an identifier for a Y4 MajorGridLine
     */
    public IdentObj getY4MajorGrid()                { return new IdentObj(447); }
    
    /**
     * Accessor for the Minor gridlines.
     @return returns an identifier for a Y4 MinorGridLine
     */
    public IdentObj getY4MinorGrid()                { return new IdentObj(448); }
    
    /**
     * Accessor for the Zero Line.
     @return returns an identifier for a Y4 ZeroLine
     */
    public IdentObj getY4ZeroLine()                 { return new IdentObj(449); }
    
    
    /**
     * Accessor for the Y5 Axis line.
     @return returns an identifier for a Y5 Axis line
     */
    public IdentObj getY5AxisLine()                 { return new IdentObj(450) ; }

    /**
     * Accessor for the Y5 Labels
     @return returns an identifier for a Y5 Labels
     */
    public IdentObj getY5Label()                    { return new IdentObj(451) ; }
    
    /**
     * Accessor for the Major gridlines .
     @return returns an identifier for a Y5 MajorGridLine
     */
    public IdentObj getY5MajorGrid()                { return new IdentObj(452); }
    
    /**
     * Accessor for the Minor gridlines.
     @return returns an identifier for a Y5 MinorGridLine
     */
    public IdentObj getY5MinorGrid()                { return new IdentObj(453); }
    
    /**
     * Accessor for the Zero Line.
     @return returns an identifier for a Y5 ZeroLine
     */
    public IdentObj getY5ZeroLine()                 { return new IdentObj(454); }
    
    
    // Break-even analysis
    public IdentObj getBreakevenLossArea(){ return new IdentObj(367) ; }
    public IdentObj getBreakevenProfitArea(){ return new IdentObj(368) ; }
    public IdentObj getBreakevenLossLabel(){ return new IdentObj(369) ; }
    public IdentObj getBreakevenProfitLabel(){ return new IdentObj(370) ; }
    public IdentObj getBreakevenSummaryLabel(){ return new IdentObj(371) ; }
    
    // 3D support
    public IdentObj getCubeFloor(){ return new IdentObj(603) ; } 
    public IdentObj getCubeLeftWall(){ return new IdentObj(604) ; } 
    public IdentObj getCubeRightWall(){ return new IdentObj(605) ; } 
    public IdentObj getCubeRiserFace(){ return new IdentObj(606) ; } 
    public IdentObj getCubeRiserGridX(){ return new IdentObj(607) ; } 
    public IdentObj getCubeRiserGridY(){ return new IdentObj(608) ; } 
    public IdentObj getCubeRiserGridZ(){ return new IdentObj(609) ; } 

    public IdentObj getCubeFloorGridX(){ return new IdentObj(614) ; } 
    public IdentObj getCubeFloorGridZ(){ return new IdentObj(615) ; } 
    public IdentObj getCubeLeftWallGridY(){ return new IdentObj(616) ; }
    public IdentObj getCubeLeftWallGridZ(){ return new IdentObj(617) ; } 
    public IdentObj getCubeRightWallGridX(){ return new IdentObj(618) ; } 
    public IdentObj getCubeRightWallGridY(){ return new IdentObj(619) ; } 
    
    /**
     * The axis ids from 2001 to 2005 are followed by 2012 to 2014 for Y3 to Y5. They do not run on
     * in one sequence.
     */
    public IdentObj getO1Axis(){
        return new IdentObj(2001);
    }
    public IdentObj getO2Axis(){
        return new IdentObj(2002);
    }
    public IdentObj getX1Axis(){
        return new IdentObj(2003);
    }
    public IdentObj getY1Axis(){
        return new IdentObj(2004);
    }
    public IdentObj getY2Axis(){
        return new IdentObj(2005);
    }
    
    /**
     * The Y3 to Y5 axes take 2012 to 2014, not 2006 onward.
     */
    public IdentObj getY3Axis(){
        return new IdentObj(2012);
    }
    public IdentObj getY4Axis(){
        return new IdentObj(2013);
    }
    public IdentObj getY5Axis(){
        return new IdentObj(2014);
    }
    
    /**
     * It uses 2007, which lies between the Y2 axis id (2005) and the Y3 axis id (2012).
     */
    public IdentObj getColorByHeight(){ 
        return new IdentObj(2007);
    }
    

    // following "getXXX(nums)" methods are just  shortcuts.

    public IdentObj getSeries(int nSeries)
    {
        // This is the series-only form: -3 fills the first slot and the series index goes in the
        // second. It matches the key that getAlertLabel(int) and setAlertLabel(int, String) build,
        // apart from the group slot those two add.
        return new IdentObj(-3, nSeries) ;
    }

    public IdentObj getGroup(int nGroup)
    {
        // Both leading slots hold -3, and only the group index is given.
        return new IdentObj(-3, -3, nGroup) ;
    }


    public IdentObj getSeriesGroup(int nSeries, int nGroup)
    {
        // It is the same as getSeries with a group added, so the key is (-3, s, g).
        return new IdentObj(-3, nSeries, nGroup) ;
    }

    public IdentObj getGlobal()
    {
        // The same shared static instance comes back on every call, unlike the other accessors,
        // which build a new IdentObj each time. Anything done to the returned object is seen by
        // every caller.
        return s_identObjGlobal ;
    }

    /**
     * method getAreaRiser.
     * @param s
     * @param g
     * @return
     * 
     * Accessor for the riser of bar or area (if filled) or hbar
     * chart.
     * 
     */
    public IdentObj getAreaRiser(int s, int g)
    {
        // This uses the same id, 256, as getAreaRiser(), now qualified by series s and group g.
        return new IdentObj(256, s, g) ;
    }

    /**
     * Accessor for the riser of bar or area (if filled) or hbar
     * chart.
     * 
     */
    public IdentObj getBarRiser(int s, int g)
    {
        // This uses the same id, 277, as getBarRiser(), qualified by series and group.
        return new IdentObj(277, s, g) ;
    }

    /**
     * Accessor for the curve fitting equation text for ith series.
     * @param s
     * @return
     */
    public IdentObj getCurveFitEquationText(int s)
    {
        // This uses id 42, as in getCurveFitEquationText(), qualified by series only.
        return new IdentObj(42, s) ;
    }

    /**
     * Accessor for the curve fitting line of ith series.
     * @param s
     * @return
     */
    public IdentObj getCurveFitLineRiser(int s)
    {   
        // This uses id 41, as in getCurveFitLineRiser(), qualified by series only.
        return new IdentObj(41, s) ;
    }

    /**
     * Accesor for a Data point text of ith series, jth group.
     * @param s
     * @param g
     */
    public IdentObj getDataText(int s, int g)
    {
        // This uses id 260, as in getDataText(), qualified by series and group.
        return new IdentObj(260, s, g) ;
    }

    /**
     * Accesor for Legend Marker of ith series to
     * the series is for the Legend.
     *
     * @param s The series index.
     * @return The series identification object.
     */
    public IdentObj getLegendMarker(int s)
    {
        // This uses id 13, as in getLegendMarker(), qualified by series only.
        return new IdentObj(13, s) ;
    }

    /**
     * Accesor for Legend Text of ith series to
     * the series is for the Legend.
     * 
     * @param s The series index.
     * @return The series identification object.
     */
    public IdentObj getLegendText(int s)
    {
        // This uses id 14, as in getLegendText(), qualified by series only.
        return new IdentObj(14, s) ;
    }

    /**
     * Accesor for Line Marker of ith series, jth group.
     * @param s
     * @param g
     * @return
     */
    public IdentObj getLineMarker(int s, int g)
    {
        // This uses id 259, as in getLineMarker(), with series and group.
        return new IdentObj(259, s, g) ;
    }
    
    /**
     * Accesor for Line Riser of ith series, jth group.
     * @param s
     * @param g
     * @return
     */
    public IdentObj getLineRiser(int s, int g)
    {
        // This uses id 258, as in getLineRiser(), with series and group.
        return new IdentObj(258, s, g) ;
    }

    /**
     * Accesor for O1 label of a group.
     * @param g
     * @return
     */
    public IdentObj getO1Label(int g)
    {
        // Only the group varies here, with -3 in the series slot. This is the indexed form of
        // getO1Label.
        return new IdentObj(270, -3, g) ;
    }

    public IdentObj getPieBarConnectLineBottom()
    {
        IdentObj ret = new IdentObj(301) ;
        // The bottom and top connect lines share id 301 and differ only by misc id. Here that is
        // 400 for bottom against 300 for top, so changing either value could make the two collide.
        ret.setMiscID(400) ;
        return ret ;
    }

    public IdentObj getPieBarConnectLineTop()
    {
        IdentObj ret = new IdentObj(301) ;
        // The misc id of 300 is what sets the top line apart from the bottom one (400). Both carry
        // id 301.
        ret.setMiscID(300) ;
        return ret ;
    }

    public IdentObj getPieBarSlice(int s, int g)
    {
        // This uses id 332, as in getPieBarSlice(), with series and group.
        IdentObj ret = new IdentObj(332, s, g) ;
        // This misc id of 1000 matches the one getSlice sets on id 298.
        ret.setMiscID(1000) ;
        return ret ;
    }

    public IdentObj getPieFeelerLine(int s, int g)
    {
        // This uses id 294, as in getPieFeelerLine(), with series and group.
        IdentObj ret = new IdentObj(294, s, g) ;

        // tag the feeler line with a misc id
        ret.setMiscID(200) ;

        return ret ;
    }

    public IdentObj getPieSliceLabel(int s, int g)
    {
        // This uses id 295, as in getPieSliceLabel(), with series and group.
        return new IdentObj(295, s, g) ;
    }

    public IdentObj getPieLabel(int g)
    {
        // Only the group varies, with -3 as the series.
        return new IdentObj(296, -3, g) ;
    }

    public IdentObj getPieRingLabel(int g)
    {
        // Only the group varies, with -3 as the series.
        return new IdentObj(297, -3, g) ;
    }

    public IdentObj getSlice(int s, int g)
    {
        // This uses id 298, as in getSlice(), with series and group.
        IdentObj ret = new IdentObj(298, s, g) ;
        // This misc id of 1000 matches getPieBarSlice.
        ret.setMiscID(1000) ;
        return ret ;
    }

    public IdentObj getSpectralLegendMarker(int i) {
        IdentObj ret = new IdentObj(18);
        // The index passed in goes into the misc id as it is, with no range check. That is the
        // only thing that tells one spectral legend marker from another under id 18.
        ret.setMiscID(i);
        return ret;
    }
    
    public IdentObj getStockMALine(int s, int g)
    {
        // This uses id 309, as in getStockMALine(), with series and group.
        return new IdentObj(309, s, g) ;
    }

    /**
     * Accessor for Stock Chart Volume Risers
     * @param g
     * @return
     */
    public IdentObj getStockVolumeRiser(int g)
    {
        // The series slot is fixed at 1, so only the group is chosen by the caller. It uses 1
        // where the other group-only accessors use -3.
        return new IdentObj(310, 1, g) ;
    }

    public IdentObj getStockCloseTick(int s, int g)
    {
        // This uses id 307, as in getStockCloseTick(), with series and group.
        return new IdentObj(307, s, g) ;
    }

    public IdentObj getStockOpenTick(int s, int g)
    {
        // This uses id 308, as in getStockOpenTick(), with series and group.
        return new  IdentObj(308, s, g) ;
    }

    /**
     * Accessor for Stock Chart rising risers
     * @param s
     * @param g
     * @return
     */
    public IdentObj getStockRisingRiser(int s, int g)
    {
        // This uses id 319, as in getStockRisingRiser(), with series and group.
        return new IdentObj(319, s, g) ;
    }

    /**
     * Accessor for Stock Chart falling risers
     * @param s
     * @param g
     * @return
     */
    public IdentObj getStockFallingRiser(int s, int g)
    {
        // This uses id 320, as in getStockFallingRiser(), with series and group.
        return new IdentObj(320, s, g) ;
    }    
    
    /**
     * Accessor for Legend Scroller.
     */
    public IdentObj getLegendScroller()
    {
        return new IdentObj(65);
    }

    /**
     * Accessor for Legend Scroller thumb.
     */
    public IdentObj getLegendScrollerThumb()
    {
            return new IdentObj(66);
    }

    public IdentObj getReferenceLineLegendText()
    {
        return new IdentObj(503);
    }

    //--- Alert Label
    /**
     * Accessor for the Alert Label.
     * @return the alert label
     */
    public String getAlertLabel()
    { 
        // The cast to String assumes the value stored under AlertLabel is a String or null. Any
        // other type throws ClassCastException.
        String m_Obj = (String) getFromLook(Attr.AlertLabel, 1);
        return m_Obj;
    }

    /**
     * Accessor for the Alert Label for an element.
     * @param id the identity object for the alert
     * @return the identified alert label
     */
    public String getAlertLabel(IdentObj id)
    { 
        // The cast has the same rule as above. A missing entry gives null and no exception.
        String m_Obj = (String) getFromLook(id, Attr.AlertLabel);
        return m_Obj;
    }

    /**
     * Accessor for the Alert Label for a series.
     * @param seriesID - The series ID
     * @return the alert label for the indicated series
     */
    public String getAlertLabel(int  seriesID)
    {
        // The key uses -3 for both the first and last slots, with the series in between. Reads and
        // writes have to build the same key, so this must stay in step with setAlertLabel(int,
        // String).
        IdentObj id = new IdentObj(-3, seriesID, -3);
        return getAlertLabel(id);
    }

    /**
     * Mutator for the Alert Label.
     * @param newValue  the new Alert Label
     */
    public void setAlertLabel(String newValue)
    { putToLookAndRepaint( Attr.AlertLabel, newValue, 1); }

    /**
     * Mutator for the Alert Label of an element.
     * @param id The element to modify
     * @param newValue The new alert label
     */
    public void setAlertLabel(IdentObj id, String newValue)
    { putToLookAndRepaint( id, Attr.AlertLabel, newValue); }

    /**
     * Mutator for the Alert Label of a series.
     * @param seriesID The series id
     * @param newValue The new alert label
     */
    public void setAlertLabel(int seriesID, String newValue )
    { 
        // This key must equal the one built in getAlertLabel(int), or a label stored by series
        // could not be read back by series.
        IdentObj id = new IdentObj(-3, seriesID, -3);
        setAlertLabel(id, newValue);
    }

    /**
     * Mutator for the Y3AxisLogarithmicScale
     * @param newValue   the new Y3 Axis Log Scale value
     */
    public void setY3LogScale(boolean newValue)
    {
        // It delegates to the shared per-axis setter, keyed by the Y3 axis id (2012).
        setLogScale(getY3Axis(), newValue);
    }

    /**
     * Accessor for the Y3 axis logarithmic scale.
     * @return true if Y3 Log Scale is enabled
     */
    public boolean getY3LogScale()
    {
        // It reads through the shared per-axis getter, keyed by the Y3 axis id.
        return getLogScale(getY3Axis());
    }


    /**
     * Mutator for the Y4AxisLogarithmicScale
     * @param newValue   the new Y4 Axis Log Scale value
     */
    public void setY4LogScale(boolean newValue)
    {
        // It delegates with the Y4 axis id (2013).
        setLogScale(getY4Axis(), newValue);
    }

    /**
     * Accessor for the Y4 axis logarithmic scale.
     * @return true if Y4 Log Scale is enabled
     */
    public boolean getY4LogScale()
    {
        // It reads with the Y4 axis id.
        return getLogScale(getY4Axis());
    }

    /**
     * Mutator for the Y5AxisLogarithmicScale
     * @param newValue   the new Y5 Axis Log Scale value
     */
    public void setY5LogScale(boolean newValue)
    {
        // It delegates with the Y5 axis id (2014).
        setLogScale(getY5Axis(), newValue);
    }

    /**
     * Accessor for the Y5 axis logarithmic scale.
     * @return true if Y5 Log Scale is enabled
     */
    public boolean getY5LogScale()
    {
        // It reads with the Y5 axis id.
        return getLogScale(getY5Axis());
    }

    /**
     * This is only relevant for Numeric axes.  If true, the axis
     * descends from highest to lowest number.
     * @return true is the Y3 Axis is descending
     */
    public boolean getY3AxisDescending()
    {
        // It reads the shared descending flag for the Y3 axis id.
        return getAxisDescending(getY3Axis());
    }

    /**
     * Sets the axis descending for Y3.
     * @param newValue   the new Y3 Axis Descending value
     */
    public void setY3AxisDescending(boolean newValue)
    {
        // It writes the shared descending flag for the Y3 axis id.
        setAxisDescending(getY3Axis(), newValue);
    }

    /**
     * This is only relevant for Numeric axes.  If true, the axis
     * descends from highest to lowest number.
     * @return true is the Y4 Axis is descending
     */
    public boolean getY4AxisDescending()
    {
        // It reads the descending flag for the Y4 axis id.
        return getAxisDescending(getY4Axis());
    }

    /**
     * Sets the axis descending for Y4.
     * @param newValue   the new Y4 Axis Descending value
     */
    public void setY4AxisDescending(boolean newValue)
    {
        // It writes the descending flag for the Y4 axis id.
        setAxisDescending(getY4Axis(), newValue);
    }

    /**
     * This is only relevant for Numeric axes.  If true, the axis
     * descends from highest to lowest number.
     * @return true is the Y5 Axis is descending
     */
    public boolean getY5AxisDescending()
    {
        // It reads the descending flag for the Y5 axis id.
        return getAxisDescending(getY5Axis());
    }

    /**
     * Sets the axis descending for Y5.
     * @param newValue   the new Y5 Axis Descending value
     */
    public void setY5AxisDescending(boolean newValue)
    {
        // It writes the descending flag for the Y5 axis id.
        setAxisDescending(getY5Axis(), newValue);
    }

    public int getEffectiveSeriesIndex(int index)
    {
        // The index is returned unchanged, so for example 5 gives 5.
        return index;
    }

    /**
     * Clears the cached styles look so that it is re-loaded.
     */        
    public void resetStyleCache()
    {
        // Dropping the reference makes the next lookup rebuild the styles map. The CSS, user and
        // no-XML maps stay as they are, unlike in restoreDefaults.
        m_stylesLook = null;
    }
    /**
     * This method will restore the defaults for Look, including those associated with styles and CSS as well as user values.
     * This will reset any item set by the user to defaults.
     */
    public void restoreDefaults()
    {
        // Only the user map is cleared in place; the other three are dropped to null. This line
        // assumes m_userLook was already created, since it throws if the field is still null.
        m_userLook.clear();
        this.m_cssLook = null;
        this.m_stylesLook = null;
        this.m_userLookNoXML = null;
    }
  
    /**
     * Reads from one of the look maps and treats a map that was never created as empty. A null map
     * and an absent key both give null, so callers can't tell them apart.
     */
    private Object _getFromMap(HashMap map, Object key)
    {
        if( map != null )
        {
            return map.get( key );
        }
        return null;
    }

    /**
     * This is the removal partner of _getFromMap. It gives null when the map is absent, so a
     * remove on a map that was never built does nothing and raises no error.
     */
    private Object _removeFromMap(HashMap map, Object key)
    {
        if( map != null )
        {
            return map.remove( key );
        }
        return null;
    }

    /**
     * The flag starts out true, so the range slider is used by default.
     */
    private boolean m_bUseRangeSlider = true;

    /**
     * Sets the use range slider flag. True means the range slider is used (when the range slider
     * is available), false means the range slider is NOT used.
     * @param useRangeSlider
     */
    public void setUseRangeSlider( boolean useRangeSlider )
    {
        m_bUseRangeSlider = useRangeSlider;
    }

    /**
     * Returns the indication of whether the use range slider flag is set or not. True means
     * the range slider is used (when available), false means the range slider is NOT used.
     * @return the indication of whether the use range slider flag is set or not
     */
    public boolean isUseRangeSlider()
    {
        return m_bUseRangeSlider;
    }
}
