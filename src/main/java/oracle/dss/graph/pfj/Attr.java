package oracle.dss.graph.pfj;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.EnumSet;

import oracle.dss.graph.GraphConstants;
import oracle.dss.graph.pfj.model3d.Matrix3d;
import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * Implements a class which keeps a list of static objects for each attribute.
 * 
 * This provides an easy way to find out information about the data type of the
 * value of an attribute.
 */
@CodeSharingSafe("StaticInitializer")
public final class Attr implements Serializable {

  /**
   * The class is Serializable, and every field that defines an attribute is set once in a
   * constructor.
   */
  private static final long serialVersionUID = 1L;
  
  /**
   * SeriesLooping's default is read from here, and 12 also matches the number of SeriesFillColor
   * entries.
   */
  public static final int DEFAULT_LOOPING = 12;
  /**
   * ThresholdCount's default is read from here, and 3 also matches the length of each threshold
   * array.
   */
  public static final int DEFAULT_THRESHOLD_LOOPING = 3;
  public static final int DEFAULT_GRAPH_TYPE = 17;
  public static final boolean DEFAULT_SERIES_ARE_ROWS = true;

  public static final Attr ConnectLineMarkers = new Attr(1,
      "ConnectLineMarkers", Boolean.TRUE);

  /**
   * Line type used in scatter group mode.
   */
  public static final Attr ScatterLineType_2 = new Attr(2, "ScatterLineType",
      GraphConstants.ScatterLineType.NONE);

  /**
   * Degree to which far end of cube is focused. Range is 0-100 with 0 being no
   * focus and 100 being focused on the far wall of the cube.
   */
  public static final Attr CubeFocusFactor = new Attr(3, "CubeFocusFactor", Double.valueOf(50), 0,
      100);

  /**
   * Size of the cube in the X direction. Percentage of the available area.
   */
  public static final Attr CubeSizeX = new Attr(4, "CubeSizeX", Double.valueOf(30), 0, 100);

  /**
   * Size of the cube in the Y direction. Percentage of the available area.
   */
  public static final Attr CubeSizeY = new Attr(5, "CubeSizeY", Double.valueOf(25), 0, 100);

  /**
   * Size of the cube in the Z direction. Percentage of the available area.
   */
  public static final Attr CubeSizeZ = new Attr(6, "CubeSizeZ", Double.valueOf(30), 0, 100);

  /**
   * Placement of the cube in the X direction. Percentage of the available area.
   */
  public static final Attr CubeTranslationX = new Attr(7, "CubeTranslationX",
      Double.valueOf(65), 0, 100);

  /**
   * Placement of the cube in the Y direction. Percentage of the available area.
   */
  public static final Attr CubeTranslationY = new Attr(8, "CubeTranslationY",
      Double.valueOf(42), 0, 100);

  /**
   * Placement of the cube in the Z direction. Percentage of the available area.
   */
  public static final Attr CubeTranslationZ = new Attr(9, "CubeTranslationZ",
      Double.valueOf(50), 0, 100);

  /**
   * Placement of the viewer in the X direction. Percentage of the available
   * area. This allows editing of the X, Y, and Z rotation angles by changing
   * the rotation center as opposed to the rotation angles directly.
   */
  public static final Attr CubeViewerX = new Attr(10, "CubeViewerX", Double.valueOf(50), 0, 100);

  /**
   * Placement of the viewer in the Y direction. Percentage of the available
   * area. This allows editing of the X, Y, and Z rotation angles by changing
   * the rotation center as opposed to the rotation angles directly.
   */
  public static final Attr CubeViewerY = new Attr(11, "CubeViewerY", Double.valueOf(49), 0, 100);

  /**
   * Placement of the viewer in the Z direction. Percentage of the available
   * area. This allows editing of the X, Y, and Z rotation angles by changing
   * the rotation center as opposed to the rotation angles directly.
   */
  public static final Attr CubeViewerZ = new Attr(12, "CubeViewerZ", Double.valueOf(36.8), 0, 100);

  public static final Attr CubeIsometricProjection = new Attr(13,
      "CubeIsometricProjection", Boolean.FALSE);

  public static final Attr SquareMarkers = new Attr(14, "SquareMarkers",
      Boolean.TRUE);

  public static final Attr CubeSquareRisers = new Attr(15, "CubeSquareRisers",
      Boolean.TRUE);

  /**
   * Integer defaults are checked through doubleValue, so a value such as 2 passes and 3 fails.
   */
  public static final Attr ColorMode = new Attr(16, "ColorMode", Integer.valueOf(1), 0, 2);

  public static final Attr Autoshading = new Attr(17, "Autoshading",
      Boolean.TRUE);

  public static final Attr ManualRedraw = new Attr(18, "ManualRedraw",
      Boolean.FALSE);

  public static final Attr CubeWallThickX = new Attr(19, "CubeWallThickX",
      Double.valueOf(20), 0, 100);

  public static final Attr CubeWallThickY = new Attr(20, "CubeWallThickY",
      Double.valueOf(20), 0, 100);

  public static final Attr CubeWallThickZ = new Attr(21, "CubeWallThickZ",
      Double.valueOf(20), 0, 100);

  /**
   * Focal distance to the far end of the cube. Percentage of the available
   * area.
   */
  public static final Attr CubeZoomFactor = new Attr(22, "CubeZoomFactor", Double.valueOf(50), 0, 100);

  public static final Attr DataItemsAlongSeries = new Attr(23,
      "DataItemsAlongSeries", Boolean.TRUE);

  /**
   * Default display format for data text.
   * 
   * @see oracle.dss.graph.GraphConstants
   */
  public static final Attr DataTextFormat = new Attr(24, "DataTextFormat",
      Integer.valueOf(0), -1, 21);

  /**
   * Angle for data text.
   */
  public static final Attr DataTextAngleDefault = new Attr(25,
      "DataTextAngleDefault", Integer.valueOf(90), 0, 360);

  /**
   * Font style of the labels in a drill graph.
   */
  public static final Attr DrillLabelFontStyle = new Attr(26,
      "DrillLabelFontStyle", Integer.valueOf(4));

  /**
   * Data text radius. 0 means 0% of pie slice or hi-lo bar. 100 means 100% of
   * pie slice or hi-lo bar.
   */
  public static final Attr DataTextRadiusDefault = new Attr(27,
      "DataTextRadiusDefault", Integer.valueOf(25), 0, 100);

  public static final Attr DepthAngle = new Attr(28, "DepthAngle",
      Integer.valueOf(45), 0, 180);

  public static final Attr DepthRadius = new Attr(29, "DepthRadius",
      Integer.valueOf(0), 0, 100);

  public static final Attr Display3DFloor = new Attr(30, "Display3DFloor",
      Boolean.TRUE);

  public static final Attr Display3DLeftWall = new Attr(31,
      "Display3DLeftWall", Boolean.TRUE);

  public static final Attr Display3DRightWall = new Attr(32,
      "Display3DRightWall", Boolean.TRUE);

  public static final Attr DualAxisSplitPosition = new Attr(33,
      "DualAxisSplitPosition", Integer.valueOf(50), 10, 90);

  public static final Attr FootnoteDisplay = new Attr(35, "FootnoteDisplay",
      Boolean.FALSE);

  public static final Attr FootnoteString = new Attr(36, "FootnoteString", "");

  public static final Attr FrameDisplay = new Attr(37, "FrameDisplay",
      Boolean.TRUE);

  public static final Attr Grid3DFloorDisplayX = new Attr(38,
      "Grid3DFloorDisplayX", Boolean.FALSE);

  public static final Attr Grid3DFloorDisplayZ = new Attr(39,
      "Grid3DFloorDisplayZ", Boolean.FALSE);

  public static final Attr Grid3DLeftWallDisplayY = new Attr(40,
      "Grid3DLeftWallDisplayY", Boolean.FALSE);

  public static final Attr Grid3DLeftWallDisplayZ = new Attr(41,
      "Grid3DLeftWallDisplayZ", Boolean.TRUE);

  public static final Attr Grid3DRightWallDisplayX = new Attr(42,
      "Grid3DRightWallDisplayX", Boolean.FALSE);

  public static final Attr Grid3DRightWallDisplayY = new Attr(43,
      "Grid3DRightWallDisplayY", Boolean.TRUE);

  public static final Attr Grid3DRiserDisplayX = new Attr(44,
      "Grid3DRiserDisplayX", Boolean.FALSE);

  public static final Attr Grid3DRiserDisplayY = new Attr(45,
      "Grid3DRiserDisplayY", Boolean.FALSE);

  public static final Attr Grid3DRiserDisplayZ = new Attr(46,
      "Grid3DRiserDisplayZ", Boolean.FALSE);

  public static final Attr LegendAutomatic = new Attr(47, "LegendAutomatic",
      Boolean.FALSE);

  public static final Attr LegendDisplay = new Attr(48, "LegendDisplay",
      Boolean.TRUE);

  public static final Attr LegendMarkerPosition = new Attr(49,
      "LegendMarkerPosition", Integer.valueOf(0), 0, 4);

  public static final Attr ParetoLegendDisplay = new Attr(50,
      "ParetoLegendDisplay", Boolean.FALSE);

  /**
   * This attribute specifies wether to display data markers.
   */
  public static final Attr MarkerDisplay = new Attr(51, "MarkerDisplay",
      Boolean.FALSE);

  /**
   * The default marker size in percent. 0 percent means markers not visible.
   * 100 percent means marker size based on data item width without a border
   * size. The marker radius is the minimum marker size.
   */
  public static final Attr MarkerSizeDefault = new Attr(52,
      "MarkerSizeDefault", Integer.valueOf(30), 0, 100);

  /**
   * This attribute controls whether an item is displayed in the legend.
   * 
   * The default is true.
   */
  public static final Attr DisplayInLegend = new Attr(53, "DisplayInLegend",
      Boolean.TRUE);

  public static final Attr O1ExcludeMaxLabel = new Attr(54,
      "O1ExcludeMaxLabel", Boolean.FALSE);

  public static final Attr O1ExcludeMinLabel = new Attr(55,
      "O1ExcludeMinLabel", Boolean.FALSE);

  public static final Attr O1LabelDisplay = new Attr(57, "O1LabelDisplay",
      Boolean.TRUE);

  public static final Attr O1LabelWrap = new Attr(59, "O1LabelWrap",
      Boolean.FALSE);

  public static final Attr O1MajorGridDisplay = new Attr(60,
      "O1MajorGridDisplay", Boolean.TRUE);

  public static final Attr O1MajorGridStyle = new Attr(61, "O1MajorGridStyle",
      Integer.valueOf(6), 0,
      6);

  public static final Attr O1MinorGridStyle = new Attr(63, "O1MinorGridStyle",
      Integer.valueOf(0), 0,
      4);

  public static final Attr O1TitleString = new Attr(66, "O1TitleString", "");

  public static final Attr O2ExcludeMaxLabel = new Attr(67,
      "O2ExcludeMaxLabel", Boolean.FALSE);

  public static final Attr O2ExcludeMinLabel = new Attr(68,
      "O2ExcludeMinLabel", Boolean.FALSE);

  public static final Attr O2LabelDisplay = new Attr(70, "O2LabelDisplay",
      Boolean.TRUE);

  public static final Attr StockCloseTicksDisplay = new Attr(71,
      "StockCloseTicksDisplay", Boolean.TRUE);

  public static final Attr StockOpenTicksDisplay = new Attr(72,
      "StockOpenTicksDisplay", Boolean.TRUE);

  public static final Attr StockCloseSplitDisplay = new Attr(73,
      "StockCloseSplitDisplay", Boolean.FALSE);


  /**
   * If TRUE, use an off-screen buffer.
   */
  public static final Attr UseOffScreen = new Attr(74, "UseOffScreen",
      Boolean.TRUE);


  public static final Attr O2LabelWrap = new Attr(75, "O2LabelWrap",
      Boolean.FALSE);

  public static final Attr O2TitleString = new Attr(78, "O2TitleString", "");

  public static final Attr CubePanX = new Attr(79, "CubePanX", Double.valueOf(
      39.3), 0, 100);

  public static final Attr CubePanY = new Attr(80, "CubePanY", Double.valueOf(
      60.7), 0, 100);

  /**
   * This attribute controls the depth of a 3D pie.
   */
  public static final Attr PieDepth = new Attr(81, "PieDepth", Integer.valueOf(0),
      0, 100);

  /**
   * Pie feeler line label display style.
   */
  public static final Attr PieFeelerTextDisplay = new Attr(82,
      "PieFeelerTextDisplay", Integer.valueOf(1), 0, 4);

  public static final Attr PieFeelerTextFormat = new Attr(83,
      "PieFeelerTextFormat", Integer.valueOf(2), -1, 21);

  /**
   * Predefined label displays for a ring and pie slices have to be remembered.
   */
  public static final Attr PieLabelDisplay = new Attr(84, "PieLabelDisplay",
      Integer.valueOf(1), 0, 4);

  public static final Attr PieRingSize = new Attr(85, "PieRingSize",
      Integer.valueOf(30), 0, 100);

  /**
   * This attribute controls the display of the total value of a pie within the
   * ring's hub.
   */
  public static final Attr PieRingTotalDisplay = new Attr(86,
      "PieRingTotalDisplay", Boolean.TRUE);

  /**
   * The upper bound is 359, so 360 is rejected while 0 is accepted.
   */
  public static final Attr PieRotate = new Attr(87, "PieRotate", Integer.valueOf(
      0), 0, 359);

  /**
   * This attribute controls the number of pies per row. This is an integer
   * between 1 and 32. A value of zero means automatically compute.
   */
  public static final Attr PiesPerRow = new Attr(88, "PiesPerRow", Integer.valueOf(
      0), 0, 32);

  public static final Attr PieTilt = new Attr(89, "PieTilt", Integer.valueOf(
      0), 0, 100);

  /**
   * This attributes indicates if a chart can be reshaped in a box, i.e. resized
   * without maintaining the aspect ratio.
   */
  public static final Attr ReshapeEnable = new Attr(90, "ReshapeEnable",
      Boolean.TRUE);

  /**
   * Controls whether the bar symbols in a chart show up as a single bar or as
   * two bars forming a left and right side border.
   */
  public static final Attr ResizeBarMode = new Attr(91, "ResizeBarMode",
      Boolean.FALSE);

  /**
   * The grid count determines how many of the automatically generated ticks
   * will display a grid line.
   */
  public static final Attr GridCount = new Attr(92, "GridCount", Integer.valueOf(1),
      1, 500);


  public static final Attr Stock52WeekHighValue = new Attr(93,
    "Stock52WeekHighValue", Double.valueOf(40));


  /**
   * If ReverseGroups attribute is set to true, the groups must be plotted in
   * reverse lexographic order in the various drawOneX() calls.
   */
  public static final Attr ReverseGroups = new Attr(94, "ReverseGroups",
      Boolean.FALSE);

  public static final Attr ReverseSeries = new Attr(95, "ReverseSeries",
      Boolean.FALSE);

  public static final Attr Riser3DThicknessY = new Attr(96,
      "Riser3DThicknessY", Integer.valueOf(75), 0, 100);

  /**
   * This attribute controls the spacing between groups of bars.
   */
  public static final Attr RiserBarGroupSpacing = new Attr(97,
      "RiserBarGroupSpacing", Integer.valueOf(0), 0, 100);

  public static final Attr RiserWidth = new Attr(98, "RiserWidth", Integer.valueOf(
      75), 0, 100);

  public static final Attr ScaleFromZero = new Attr(99, "ScaleFromZero",
      Boolean.TRUE);


  /**
   * The default state of the SelectionEnable property.
   */
  public static final Attr SelectionEnable = new Attr(100, "SelectionEnable",
      Integer.valueOf(1), 0, 5);

  /**
   * Attribute control whether a Graph can be moved when it is selected within a
   * canvas.
   */
  public static final Attr SelectionEnableMove = new Attr(101,
      "SelectionEnableMove", Boolean.FALSE);

  /**
   * Negative offsets down to -20 pass the check here.
   */
  public static final Attr ShadowXOffsetDefault = new Attr(103,
      "ShadowXOffsetDefault", Integer.valueOf(2), -20, 20);

  public static final Attr ShadowYOffsetDefault = new Attr(104,
      "ShadowYOffsetDefault", Integer.valueOf(2), -20, 20);

  public static final Attr StockMovingAverageDisplay = new Attr(107,
      "StockMovingAverageDisplay", Boolean.TRUE);

  /**
   * Length of stock lines.
   */
  public static final Attr StockTickLength = new Attr(108, "StockTickLength",
      Integer.valueOf(50), 0, 100);

  public static final Attr SubtitleDisplay = new Attr(110, "SubtitleDisplay",
      Boolean.FALSE);

  public static final Attr SubtitleString = new Attr(111, "SubtitleString", "");

  public static final Attr TitleDisplay = new Attr(113, "TitleDisplay",
      Boolean.FALSE);

  public static final Attr TitleString = new Attr(114, "TitleString", "");

  public static final Attr ToolTipDisplay = new Attr(115, "ToolTipDisplay",
      Boolean.TRUE);

  /**
   * This attribute contains the tooltip mode.
   */
  public static final Attr ToolTipMode = new Attr(116, "ToolTipMode",
      Boolean.TRUE);

  /**
   * This attribute controls the use of series shapes instead of colors.
   */
  public static final Attr UseSeriesShapes = new Attr(117, "UseSeriesShapes",
      Integer.valueOf(0), 0, 2);

  /**
   * -1 is inside the range, so the default passes the range check.
   */
  public static final Attr Viewing3DAnglePreset = new Attr(118,
      "Viewing3DAnglePreset", Integer.valueOf(-1), -1, 15);

  public static final Attr X1AxisDescending = new Attr(119,
      "X1AxisDescending", Boolean.TRUE);

  public static final Attr X1OffScaleDisplay = new Attr(121,
      "X1OffScaleDisplay", Boolean.TRUE);

  public static final Attr X1ExcludeMaxLabel = new Attr(122,
      "X1ExcludeMaxLabel", Boolean.FALSE);

  public static final Attr X1ExcludeMinLabel = new Attr(123,
      "X1ExcludeMinLabel", Boolean.FALSE);

  public static final Attr X1LabelDisplay = new Attr(126, "X1LabelDisplay",
      Boolean.TRUE);

  public static final Attr X1LabelFormat = new Attr(127, "X1LabelFormat",
      Integer.valueOf(0), -1, 21);

  /**
   * This attribute controls the location of annotations. This is of type
   * AnnotationLocation.
   * 
   * The default is FRONT.
   */
  public static final Attr AnnotationLocation_2 = new Attr(128,
      "AnnotationLocation", GraphConstants.AnnotationLocation.FRONT);

  public static final Attr X1LogScale = new Attr(129, "X1LogScale",
      Boolean.FALSE);

  public static final Attr X1MajorGridDisplay = new Attr(130,
      "X1MajorGridDisplay", Boolean.TRUE);

  public static final Attr X1MajorGridStep = new Attr(131, "X1MajorGridStep",
      Double.valueOf(20));

  public static final Attr X1MajorGridStepAuto = new Attr(132,
      "X1MajorGridStepAuto", Boolean.TRUE);

  public static final Attr X1MajorGridStyle = new Attr(133, "X1MajorGridStyle",
      Integer.valueOf(5), 0,
      6);

  /**
   * Minor Gridlines are not displayed by default
   */
  public static final Attr MinorGridDisplay = new Attr(134,
      "MinorGridDisplay", Boolean.FALSE);

  public static final Attr MinorGridStep = new Attr(135, "MinorGridStep",
      Double.valueOf(10));

  /**
   * For axis charts, we use a default minor gridline style of 6.
   */
  public static final Attr MinorGridStyle = new Attr(136, "MinorGridStyle",
      Integer.valueOf(6), 0,
      6);

  public static final Attr MinorGridStepType_2 = new Attr(137,
      "MinorGridStepType", GraphConstants.MinorGridStepType.AUTO);

  public static final Attr X1MustIncludeZero = new Attr(138,
      "X1MustIncludeZero", Boolean.TRUE);

  public static final Attr X1ScaleMax = new Attr(139, "X1ScaleMax", Double.valueOf(
      100));

  public static final Attr X1ScaleMaxAuto = new Attr(140, "X1ScaleMaxAuto",
      Boolean.TRUE);

  public static final Attr X1ScaleMinAuto = new Attr(142, "X1ScaleMinAuto",
      Boolean.TRUE);

  public static final Attr X1TitleString = new Attr(145, "X1TitleString", "");

  public static final Attr Y1AxisDescending = new Attr(147,
      "Y1AxisDescending", Boolean.TRUE);

  public static final Attr Y1OffScaleDisplay = new Attr(149,
      "Y1OffScaleDisplay", Boolean.TRUE);

  public static final Attr Y1ExcludeMaxLabel = new Attr(150,
      "Y1ExcludeMaxLabel", Boolean.FALSE);

  
  /**
   * AutoSkip Attribute.
   */
  public static final Attr AutoSkip = new Attr(154, "AutoSkip", Integer.valueOf(
      1), 0, 2);

  public static final Attr SkipBegin = new Attr(155, "SkipBegin", Integer.valueOf(0));
  
  public static final Attr SkipCount = new Attr(156, "SkipCount", Integer.valueOf(0));
  
  public static final Attr QuadrantLineValueX = new Attr(157,
      "QuadrantLineValueX", Double.valueOf(
          1.234567E301));

  public static final Attr QuadrantLineValueY = new Attr(158,
      "QuadrantLineValueY", Double.valueOf(
          1.234567E301));

  public static final Attr ExactColorByHeight = new Attr(159,
      "ExactColorByHeight", Boolean.TRUE);

  /**
   * ViewableSeries:
   * 
   * Base attribute for boundingbox stuff where you have to scroll through many
   * series by resizing the graph in both the X/Y direction. Default is 0, which
   * means no automatic scrolling.
   */
  public static final Attr ViewableSeries = new Attr(160, "ViewableSeries",
      Integer.valueOf(0), 0, 100);

  /**
   * ViewableGroups:
   * 
   * Base attribute for boundingbox stuff where you have to scroll through many
   * groups by resizing the graph in both the X/Y direction. Default is 0, which
   * means no automatic scrolling.
   */
  public static final Attr ViewableGroups = new Attr(161, "ViewableGroups",
      Integer.valueOf(0), 0, 10000000);

  /**
   * ViewableSeriesStock:
   * 
   * Stock equivalent to ViewableSeries.
   */
  public static final Attr ViewableSeriesStock = new Attr(162,
      "ViewableSeriesStock", Integer.valueOf(0), 0, 100);

  /**
   * ViewableGroupsStock:
   * 
   * Stock equivalent to ViewableGroups.
   */
  public static final Attr ViewableGroupsStock = new Attr(163,
      "ViewableGroupsStock", Integer.valueOf(0), 0, 10000000);

  public static final Attr ScrollOffsetSeries = new Attr(164,
      "ScrollOffsetSeries", Integer.valueOf(0), 0, 10000);

  /**
   * Both offset bounds are fixed; values outside 0 to 10000 fail the range check.
   */
  public static final Attr ScrollOffsetGroup = new Attr(165,
      "ScrollOffsetGroup", Integer.valueOf(0), 0, 10000);

  /**
   * To represent SeriesLooping property. series looping defines the number of
   * styles avaliable (looping count). Used by the Graph.
   */
  public static final Attr SeriesLooping = new Attr(166, "SeriesLooping",
      Integer.valueOf(DEFAULT_LOOPING), 1, 128);

  /**
   * Percentage of visible axis specified as the visible window. 50% means that
   * half of the axis can be seen, and the rest of the axis can be seen by
   * scrolling or drag/drop.
   */
  public static final Attr ZoomPercentage = new Attr(167, "ZoomPercentage",
      Double.valueOf(50), 20, 100);

  public static final Attr RiserBorderMode = new Attr(168, "RiserBorderMode",
      Integer.valueOf(2), 0, 2);

  public static final Attr OtherSeries = new Attr(169, "OtherSeries",
      Boolean.FALSE);

  /**
   * The bounds are not integers: values from 0.01 to 50 inclusive pass, while 0 and 0.005 are
   * rejected.
   */
  public static final Attr OtherPercentage = new Attr(170, "OtherPercentage",
      Double.valueOf(.5), .01, 50);

  public static final Attr CubeRiserInterpolation = new Attr(171,
      "CubeRiserInterpolation", Integer.valueOf(0), 0, 2);

  public static final Attr OverdrawSkip = new Attr(172, "OverdrawSkip",
      Boolean.TRUE);

  public static final Attr InterpretAsHLOC = new Attr(173, "InterpretAsHLOC",
      Boolean.FALSE);

  public static final Attr UseSeriesBorderDefaults = new Attr(174,
      "UseSeriesBorderDefaults", Boolean.FALSE);

  public static final Attr SeriesDefaultBorderColor = new Attr(175,
      "SeriesDefaultBorderColor", Color.black);

  public static final Attr SeriesDefaultTransparentBorderColor = new Attr(176,
      "SeriesDefaultTransparentBorderColor", Boolean.FALSE);

  public static final Attr StackedDataValueSum = new Attr(177,
      "StackedDataValueSum", Boolean.FALSE);
  
  public static final Attr ValidGroupsMin = new Attr(178, "ValidGroupsMin",
      Integer.valueOf(1), 0, 10);
  
  public static final Attr ValidSeriesMin = new Attr(179, "ValidSeriesMin",
      Integer.valueOf(1), 0, 10);
  
  public static final Attr CurveFitType = new Attr(180, "CurveFitType",
      Integer.valueOf(0), 0, 11);
  public static final Attr CurveFitPolynomialOrder = new Attr(181, "CurveFitPolynomialOrder",
      Integer.valueOf(3), 0, 10);
  public static final Attr CurveFitNumSegments = new Attr(182, "CurveFitNumSegments",
      Integer.valueOf(50), 1, 200);
  public static final Attr CurveFitEquationDisplay = new Attr(183, "CurveFitEquationDisplay",
      Boolean.FALSE);
  public static final Attr CurveFitHighOrderFirst = new Attr(184, "CurveFitHighOrderFirst",
      Boolean.TRUE);
  public static final Attr DeadZonePercent =
                                new Attr(185, "DeadZonePercent", Integer.valueOf(60), 0, 100);
  public static final Attr DisplaySystemConsoleMessages = new Attr(186, "DisplaySystemConsoleMessages",
                              Boolean.FALSE);
  
  
  public static final Attr FillMissingData = new Attr(187, "FillMissingData", Integer.valueOf(0), 0, 2); 
  public static final Attr NumMissingDataSegments = new Attr(188, "NumMissingDataSegments", Integer.valueOf(3), 1, 25);

  /**
   * Set fontSizeAbsolute. When TRUE, font sizes are absolute.
   */
  public static final Attr FontSizeAbsolute = new Attr(189, "FontSizeAbsolute",
      Boolean.TRUE);

  /**
   * This Attr controls the top-most series in a chart's legend. Used
   * for legend scrolling.
   */
  public static final Attr LegendSeriesStart = new Attr(190,
      "LegendSeriesStart", Integer.valueOf(0), 0, 9999999);

  /**
   * This Attr controls how many series are displayed in a chart's
   * legend. Used for legend scrolling.
   */
  public static final Attr LegendSeriesCount = new Attr(191,
      "LegendSeriesCount", Integer.valueOf(0), 0, 999);

  /**
   * This Attr controls the size of the marker in a chart's legend.
   */
  public static final Attr LegendMarkerSize = new Attr(192,
      "LegendMarkerSize", Integer.valueOf(11), 1, 9999999);

  /**
   * This attribute controls whether the labels in the XAxis in a charts have an
   * automatic angle.
   * 
   * The values is of type AutomaticLabelAngle.
   */
  public static final Attr O1LabelAutoAngle = new Attr(193, "O1LabelAutoAngle",
      Integer.valueOf(2), 0, 2);

  /**
   * This Attr controls how the legend is being scrolled.
   * 
   * The value is of type LegendScrollMode.
   */
  public static final Attr LegendScroll = new Attr(194, "LegendScroll",
      Integer.valueOf(0), 0, 2);

  /**
   * This Attr controls whether the legend scrolling is client or server
   * driven.
   * 
   * The value is of type LegendScrollingMode.
   */
  public static final Attr LegendScrolling = new Attr(195, "LegendScrolling",
      Integer.valueOf(0), 0, 1);

  /**
   * ZoomAndScroll:
   * 
   * Attribute for canvas boundingbox. Controls whether the getBoundingBoxTable
   * will be displaying a zoom and scroll set of widgets.
   */
  public static final Attr ZoomAndScroll = new Attr(196, "ZoomAndScroll",
      Integer.valueOf(0), 0, 1);


  public static final Attr Y1ExcludeMinLabel = new Attr(198,
      "Y1ExcludeMinLabel", Boolean.FALSE);

  public static final Attr Y1LabelDisplay = new Attr(200, "Y1LabelDisplay",
      Boolean.TRUE);

  public static final Attr Y1LabelFormat = new Attr(201, "Y1LabelFormat",
      Integer.valueOf(0), -1, 21);

  public static final Attr Y1LogScale = new Attr(203, "Y1LogScale",
      Boolean.FALSE);

  public static final Attr Y1MajorGridDisplay = new Attr(204,
      "Y1MajorGridDisplay", Boolean.TRUE);

  public static final Attr Y1MajorGridStep = new Attr(205, "Y1MajorGridStep",
      Double.valueOf(20));

  public static final Attr Y1MajorGridStepAuto = new Attr(206,
      "Y1MajorGridStepAuto", Boolean.TRUE);

  public static final Attr Y1MajorGridStyle = new Attr(207, "Y1MajorGridStyle",
      Integer.valueOf(5), 0,
      6);

  public static final Attr Y1MustIncludeZero = new Attr(212,
      "Y1MustIncludeZero", Boolean.TRUE);

  public static final Attr Y1ScaleMax = new Attr(213, "Y1ScaleMax", Double.valueOf(
      70));

  public static final Attr Y1ScaleMaxAuto = new Attr(214, "Y1ScaleMaxAuto",
      Boolean.TRUE);

  public static final Attr Y1ScaleMinAuto = new Attr(216, "Y1ScaleMinAuto",
      Boolean.TRUE);

  public static final Attr Y1TitleString = new Attr(219, "Y1TitleString", "");

  public static final Attr Y2AxisDescending = new Attr(221,
      "Y2AxisDescending", Boolean.TRUE);

  /**
   * To represent the YAxis Side Property of the Bars or Stacked Bars or Lines
   * or PPT bars.
   */
  public static final Attr Y2AxisSide = new Attr(222, "Y2AxisSide", Integer.valueOf(1), 0, 2);

  public static final Attr Y2OffScaleDisplay = new Attr(223,
      "Y2OffScaleDisplay", Boolean.TRUE);

  public static final Attr Y2ExcludeMaxLabel = new Attr(224,
      "Y2ExcludeMaxLabel", Boolean.FALSE);

  public static final Attr Y2ExcludeMinLabel = new Attr(225,
      "Y2ExcludeMinLabel", Boolean.FALSE);

  public static final Attr Y2LabelDisplay = new Attr(227, "Y2LabelDisplay",
      Boolean.TRUE);

  public static final Attr Y2LabelFormat = new Attr(228, "Y2LabelFormat",
      Integer.valueOf(0), -1, 21);

  public static final Attr Y2LogScale = new Attr(230, "Y2LogScale",
      Boolean.FALSE);

  public static final Attr Y2MajorGridDisplay = new Attr(231,
      "Y2MajorGridDisplay", Boolean.TRUE);

  public static final Attr Y2MajorGridStep = new Attr(232, "Y2MajorGridStep",
      Double.valueOf(20));

  public static final Attr Y2MajorGridStepAuto = new Attr(233,
      "Y2MajorGridStepAuto", Boolean.TRUE);

  public static final Attr Y2MajorGridStyle = new Attr(234, "Y2MajorGridStyle",
      Integer.valueOf(5), 0,
      6);

  public static final Attr Y2MustIncludeZero = new Attr(239,
      "Y2MustIncludeZero", Boolean.TRUE);

  public static final Attr Y2ScaleMax = new Attr(240, "Y2ScaleMax", Double.valueOf(
      80));

  public static final Attr Y2ScaleMaxAuto = new Attr(241, "Y2ScaleMaxAuto",
      Boolean.TRUE);

  public static final Attr Y2ScaleMin = new Attr(242, "Y2ScaleMin", Double.valueOf(
      10));

  public static final Attr Y2ScaleMinAuto = new Attr(243, "Y2ScaleMinAuto",
      Boolean.TRUE);

  public static final Attr AxisAssignment = new Attr(245, "AxisAssignment",
      Integer.valueOf(0), -1, 4);

  public static final Attr Autofit = new Attr(246, "Autofit", Boolean.FALSE);

  public static final Attr O1MinorGridCount = new Attr(247, "O1MinorGridCount",
      Integer.valueOf(1), 1, 500);

  public static final Attr DataTextPosition = new Attr(248,
      "DataTextPosition", Integer.valueOf(
          1), 0, 8);

  public static final Attr PieRingTotalFormat = new Attr(249,
      "PieRingTotalFormat", Integer.valueOf(0), -1, 21);

  public static final Attr X1AxisLineDisplay = new Attr(250,
      "X1AxisLineDisplay", Boolean.FALSE);

  public static final Attr Y1AxisLineDisplay = new Attr(251,
      "Y1AxisLineDisplay", Boolean.FALSE);

  public static final Attr Y2AxisLineDisplay = new Attr(252,
      "Y2AxisLineDisplay", Boolean.FALSE);

  public static final Attr O1AxisLineDisplay = new Attr(253,
      "O1AxisLineDisplay", Boolean.FALSE);

  public static final Attr DualAxisLineDisplay = new Attr(254,
          "DualAxisLineDisplay", Boolean.FALSE);

  public static final Attr Stock52WeekLowValue = new Attr(255,
    "Stock52WeekLowValue", Double.valueOf(10));

  /**
   * Flag to use sample data.
   */
  public static final Attr UseSampleData = new Attr(256,
      "UseSampleData", Boolean.FALSE);
  
  /**
   * The range is 0.01 to 1 inclusive, so 0 is rejected.
   */
  public static final Attr NumPieArcSegmentsPerPixel = new Attr(257,
                                                                "NumPieArcSegmentsPerPixel", 
                                                                Double.valueOf(0.15), 0.01, 1);
 
  /**
   * <P>
   * This set of attributes hold the individual format attributes for a
   * non-curved text display.
   * </P>
   */
  public static final Attr AxisDescending = new Attr(258, "AxisDescending", Boolean.FALSE);
  public static final Attr AxisSide = new Attr(259, "AxisSide", Integer.valueOf(0), 0, 2);
  public static final Attr DataTextAngle = new Attr(260, "DataTextAngle", Integer.valueOf(90), 0, 360);
  public static final Attr DataTextRadius = new Attr(261, "DataTextRadius", Integer.valueOf(20), 0, 100);
  public static final Attr Display = new Attr(262, "Display", Boolean.TRUE);
  public static final Attr DisplayOffScale = new Attr(263, "DisplayOffScale", Boolean.TRUE);
  public static final Attr ExcludeMaxLabel = new Attr(264, "ExcludeMaxLabel", Boolean.FALSE);
  public static final Attr ExcludeMinLabel = new Attr(265, "ExcludeMinLabel", Boolean.FALSE);
  /**
   * The "SansSerif" logical font name is always available in Java AWT.
   */
  public static final Attr FontName = new Attr(266, "FontName", "SansSerif");
  public static final Attr FontSizeVC = new Attr(267, "FontSizeVC", Integer.valueOf(1000));
  /**
   * Font.PLAIN is 0, so the stored default is the Integer 0.
   */
  public static final Attr FontStyle = new Attr(268, "FontStyle", Integer.valueOf(Font.PLAIN));
  public static final Attr GridStep = new Attr(269, "GridStep", Double.valueOf(15));
  public static final Attr GridStepAuto = new Attr(270, "GridStepAuto", Boolean.TRUE);
  public static final Attr GridStyle = new Attr(271, "GridStyle", Integer.valueOf(5), 0, 6);
  public static final Attr LabelStagger = new Attr(273, "LabelStagger", Boolean.FALSE);
  public static final Attr LogScale = new Attr(274, "LogScale", Boolean.FALSE);
  public static final Attr MarkerSize = new Attr(275, "MarkerSize", Integer.valueOf(30), 0, 100);
  public static final Attr PieSliceDelete = new Attr(276, "PieSliceDelete", Boolean.FALSE);
  public static final Attr PieSliceDetach = new Attr(277, "PieSliceDetach", Integer.valueOf(0), 0, 100);
  /**
   * The Rectangle here is one shared, mutable default with all fields set to zero.
   */
  public static final Attr Rect = new Attr(278, "Rect", new java.awt.Rectangle());
  public static final Attr ScaleMax = new Attr(279, "ScaleMax", Double.valueOf(150));
  public static final Attr ScaleMaxAuto = new Attr(280, "ScaleMaxAuto", Boolean.TRUE);
  public static final Attr ScaleMin = new Attr(281, "ScaleMin", Double.valueOf(0));
  public static final Attr ScaleMinAuto = new Attr(282, "ScaleMinAuto", Boolean.TRUE);
  public static final Attr ScaleMustIncludeZero = new Attr(283, "ScaleMustIncludeZero", Boolean.TRUE);
  public static final Attr ShadowDisplay = new Attr(285, "ShadowDisplay", Boolean.FALSE);
  /**
   * These offsets allow 0 to 20, while ShadowXOffsetDefault and ShadowYOffsetDefault allow -20 to
   * 20.
   */
  public static final Attr ShadowXOffset = new Attr(286, "ShadowXOffset", Integer.valueOf(2), 0, 20);
  public static final Attr ShadowYOffset = new Attr(287, "ShadowYOffset", Integer.valueOf(2), 0, 20);
  public static final Attr TextFormatPreset = new Attr(288, "TextFormatPreset", Integer.valueOf(0), -1, 21);
  public static final Attr TextJustHoriz = new Attr(289, "TextJustHoriz", Integer.valueOf(0));
  public static final Attr TextJustVert = new Attr(290, "TextJustVert", Integer.valueOf(0));
  public static final Attr TextRotation = new Attr(291, "TextRotation", Integer.valueOf(0), 0, 360);
  public static final Attr TextString = new Attr(292, "TextString", "");
  public static final Attr TextWrap = new Attr(293, "TextWrap", Boolean.FALSE);
  public static final Attr URL = new Attr(294, "URL", "");
  /**
   * This attribute controls the marker shape.
   * 
   * A value of -1 means no marker shape has been set.  A value other than -1 indicates that the
   * marker shape has been set. For example, a value of 0 means that there is an explicitly
   * set marker shape of 0.
   */
  public static final Attr MarkerShape = new Attr(295, "MarkerShape", Integer.valueOf(-1), -1, 32);
  public static final Attr URLTarget = new Attr(296, "URLTarget", "");
  public static final Attr SeriesType = new Attr(297, "SeriesType", Integer.valueOf(0), 0, 3);
  
  /**
   * Line style attribute:  Controls the thickness of a data line.
   */
  public static final Attr DataLineThickness = new Attr(298, "DataLineThickness", Integer.valueOf(30), 1, 100);
    
  /**
   * Controls whether the legend for a chart lists the series in a reverse order.
   */
  public static final Attr LegendReverse = new Attr(299, "LegendReverse", Boolean.FALSE);
  public static final Attr Y2TitleString = new Attr(300, "Y2TitleString", "");
  
  /**
   * The fill color of the current segment (bar, slice, etc.)
   */
  public static final Attr FillColor = new Attr(301, "FillColor", Color.white);

  /**
   * An alpha of 0 makes this default background fully transparent even though the channels are
   * 255.
   */
  public static final Attr BackgroundFillColor = 
      new Attr(302, "BackgroundFillColor", new java.awt.Color(255, 255, 255, 0));
  /**
   * Whether bars are drawn as pictographs.
   */
  public static final Attr DisplayBarAsPictograph = 
      new Attr(303, "DisplayBarAsPictograph", Boolean.FALSE);
  
  /**
   * The segment border color
   */
  public static final Attr BorderColor = new Attr(304, "BorderColor", Color.black);
  
  /**
   * Color used for drop shadow effect.
   */
  public static final Attr DropShadowColor = new Attr(305,"DropShadowColor", Color.black);

  /**
   * Color used to represent the left of the gradient (first pin).
   */
  public static final Attr GradientPinLeftColor = new Attr(306,"GradientPinLeftColor", Color.white);

  /**
   * Color used to represent the right of the gradient (last pin).
   */
  public static final Attr GradientPinRightColor = new Attr(307,"GradientPinRightColor", Color.white);
    
  
  /**
   * The width of a line (i.e. the stroke of a pen around a line)
   */
  public static final Attr LineWidth = new Attr(308,"LineWidth", Integer.valueOf(1));

  /**
   * This attribute controls the fill type for optick data elements.
   */
  public static final Attr FillType = new Attr(309,"FillType", Integer.valueOf(1), 1, 4);
  
  /** 
   * This attribute controls the gradient direction (if the fill
   * type is set to FILL_GRADIENT) for optick data elements.
   */
  public static final Attr GradientDirection = new Attr(310,"GradientDirection", Integer.valueOf(1), 1, 14);

  /**
   * This attribute describes the template used to generate the
   * data text for hilo data elements.
   */
  public static final Attr DataTextTemplateHiLo = new Attr(311,"DataTextTemplateHiLo", "");

  /**
   * This attribute describes the format pattern used when displaying text
   * (if the text format preset is set to 0)
   */
  public static final Attr TextFormatPattern = new Attr(312,"TextFormatPattern", "#.#");
  
  /** 
   * This attribute controls the number of gradient pins used
   * when multiple gradient pins are active, e.g. during
   * loading of a previously saved optick.
   */
  public static final Attr GradientNumPins = new Attr(313,"GradientNumPins", Integer.valueOf(2), 1, 64);

  /**
   * This attribute describes the format pattern used when displaying data value text
   * (if the data text format preset is set to 0)
   */
  public static final Attr DataTextFormatPattern = new Attr(314,"DataTextFormatPattern", "#.#");

  /**
   * This attribute describes the position of a gradient pin
   * when multiple gradient pins are active, e.g. during
   * loading of a previously saved optick.
   */
  public static final Attr GradientPinPosition = new Attr(315,"GradientPinPosition", Double.valueOf(0.5), 0, 1);
  
  public static final Attr TextureDisplayMode = new Attr(316,"TextureDisplayMode", Integer.valueOf(0), 0, 1);
  
  public static final Attr TextureURL = new Attr(317,"TextureURL", "");
  
  public static final Attr TransparentBorderColor = new Attr(318,"TransparentBorderColor", Boolean.FALSE);  
  
  public static final Attr TransparentFillColor = new Attr(319,"TransparentFillColor", Boolean.FALSE);

  /**
   * Specifies the X value of the location from where the light comes from when shading cube risers
   */
  public static final Attr CubeLightSourceX = new Attr(320,"CubeLightSourceX", Double.valueOf(0), 0, 100);

  /**
   * Specifies the Y value of the location from where the light comes from when shading cube risers
   */
  public static final Attr CubeLightSourceY = new Attr(321,"CubeLightSourceY", Double.valueOf(40), 0, 100);

  public static final Attr PieFeelerTextFormatPattern = new Attr(322,"PieFeelerTextFormatPattern", "#.#");

  public static final Attr PieRingTotalFormatPattern = new Attr(323,"PieRingTotalFormatPattern", "#.#");

  public static final Attr X1LabelFormatPattern = new Attr(324,"X1LabelFormatPattern", "#.#");

  /**
   * This attribute controls the number of horizontal quadrants for
   * the quadrant line.
   */
  public static final Attr QuadrantLineCountX = new Attr(325,"QuadrantLineCountX", Integer.valueOf(1), 1, 10);
  
  public static final Attr ToolTipCustomString = new Attr(331,"ToolTipCustomString", "");

  /**
   * Specifies the Z value of the location from where the light comes from when shading cube risers
   *
   */
  public static final Attr CubeLightSourceZ = new Attr(332,"CubeLightSourceZ", Double.valueOf(100), 0, 100);

  public static final Attr Y1LabelFormatPattern = new Attr(333,"Y1LabelFormatPattern", "#.#");
  public static final Attr Y2LabelFormatPattern = new Attr(334,"Y2LabelFormatPattern", "#.#");
  
  /**
   * The default is 6*100 = 600, with the same scale as TextAutofitMax's 11*100 = 1100. The same
   * pair of defaults is used for AxisTextAutofitMin and AxisTextAutofitMax.
   */
  public static final Attr TextAutofitMin = new Attr(335,"TextAutofitMin",
      Integer.valueOf(6*100));
  public static final Attr TextAutofitMax = new Attr(336,"TextAutofitMax",
      Integer.valueOf(11*100));

  /**
   * This attribute controls the number of vertical quadrants for
   * the quadrant line.
   */
  public static final Attr QuadrantLineCountY = new Attr(337,"QuadrantLineCountY", Integer.valueOf(1), 1,10);
  
  public static final Attr ZoomDirection = new Attr(338,"ZoomDirection", Integer.valueOf(0), 0, 2);
  public static final Attr IgnoreSeries = new Attr(339,"IgnoreSeries",Boolean.FALSE);
  public static final Attr DataScrollerPresenceGroups = new Attr(340,"DataScrollerPresenceGroups", Integer.valueOf(0), 0, 5);
  /**
   * This attribute controls the number of series to appear in the pie that is associated
   * with the pie chart on the BarGraph. The number passed in is a bit mask with
   * the least significant bit being the first data point, i.e. number 5 means data points 1
   * and 3.
   */
  public static final Attr PieBarSeries = new Attr(341,"PieBarSeries", Integer.valueOf(0), 0, 511);
  public static final Attr O1LabelMargin = new Attr(342,"O1LabelMargin", Integer.valueOf(5), 0, 100);
  public static final Attr LabelMargin = new Attr(343,"LabelMargin", Integer.valueOf(0), 0, 100);
  public static final Attr DataScrollerPresenceSeries = new Attr(344,"DataScrollerPresenceSeries", Integer.valueOf(0), 0, 2);
  public static final Attr BiDirectional = new Attr(345,"BiDirectional",Boolean.FALSE);
  
  /**
   * This has the same defaults as TextAutofitMax and TextAutofitMin, at 1100 and 600.
   */
  public static final Attr AxisTextAutofitMax = new Attr(346,"AxisTextAutofitMax",Integer.valueOf(11*100));
  public static final Attr AxisTextAutofitMin = new Attr(347,"AxisTextAutofitMin",Integer.valueOf(6*100));
  
  public static final Attr AxisTextAutofitMode = new Attr(348,"AxisTextAutofitMode",Integer.valueOf(0), 0, 2);
  public static final Attr AxisTextAutofitPercent = new Attr(349,"AxisTextAutofitPercent",Integer.valueOf(10), 0, 100);
  public static final Attr NestedLabels = new Attr(350,"NestedLabels",Boolean.FALSE);
  /**
   * Whether nested labels use a uniform style for all axes.
   */
  public static final Attr NestedLabelsUniformStyle= new Attr(351,"NestedLabelsUniformStyle",Boolean.FALSE);
  
  /**
   * This attribute describes the template used to generate the
   * data text for scatter data elements.
   */
  public static final Attr DataTextTemplateScatter = new Attr(352,"DataTextTemplateScatter", "[X], [Y]");
  
  /**
   * This attribute describes the template used to generate the
   * data text for bubble data elements.
   */
  public static final Attr DataTextTemplateBubble = new Attr(353,"DataTextTemplateBubble", "[SIZE]");
  
  /**
   * Using Integer.MAX_VALUE as the upper bound means only values below 1 are rejected. Integers
   * widen exactly to double, so the comparison against the bound is exact.
   */
  public static final Attr FontSize = new Attr(354, "FontSize", Integer.valueOf(11), 1, Integer.MAX_VALUE);
  public static final Attr LegendMarkersPerRow = new Attr(355, "LegendMarkersPerRow", Integer.valueOf(0), 0, 9999);
  /**
   * values are of type LegendOrient
   */
  public static final Attr LegendOrient = new Attr(356, "LegendOrient", Integer.valueOf(2), 0, 2);

  /**
   * values are of type TextDirectionConstants
   */
  public static final Attr TextDirection = new Attr(357, "TextDirection", Integer.valueOf(0));
  public static final Attr LogScaleBase = new Attr(358, "LogScaleBase", Double.valueOf(10));
  public static final Attr MoveAxisTitles = new Attr(359, "MoveAxisTitles",Boolean.FALSE);
  public static final Attr PieBarLabelString = new Attr(360, "PieBarLabelString", "");
  public static final Attr PieBarLabelDisplay = new Attr(361, "PieBarLabelDisplay", Boolean.TRUE);
  public static final Attr Cascade = new Attr(362, "Cascade", Boolean.TRUE);
  public static final Attr TextureFlipMode = new Attr(363, "TextureFlipMode", Integer.valueOf(0), 0, 3);
  public static final Attr ExtendToFrameEdge = new Attr(364, "ExtendToFrameEdge",Boolean.TRUE); 
 
  /**
   * The earliest start date among all tasks
   */
  public static final Attr StartDate = new Attr(365, "StartDate", Double.valueOf(0));
  /**
   * The latest end date among all tasks
   */
  public static final Attr EndDate = new Attr(366, "EndDate", Double.valueOf(0));

  public static final Attr CurrentDate = new Attr(367, "CurrentDate", Double.valueOf(0));
  
  public static final Attr TaskHeight = new Attr(368, "TaskHeight", Integer.valueOf(0),0,5000);
  public static final Attr DateScale = new Attr(369,"DateScale",Integer.valueOf(1), 0, 4);
  
  /**
   * controls whether a Pareto Chart will display a series in the Pareto Line.
   */
  public static final Attr DisplayParetoSeries = new Attr(378, "DisplayParetoSeries", Integer.valueOf(0), 0, 9999);

   /**
   * controls whether a Pareto Chart bars that are in the line are connected.
   */
   public static final Attr ConnectParetoBars = new Attr(379, "ConnectParetoBars", Boolean.FALSE);
  
  
  public static final Attr ExtraTimeDisplay = new Attr(380, "ExtraTimeDisplay",Boolean.TRUE);
  public static final Attr ParetoY2MajorGridStep = new Attr(381, "ParetoY2MajorGridStep", Double.valueOf(10), 1, 500);  
  
  /**
   * An empty string is the default text, not null.
   */
  public static final Attr AlertLabel = new Attr(384, "AlertLabel", "");

  public static final Attr PercentCompleteDisplay = new Attr(385,"PercentCompleteDisplay",Boolean.TRUE);
  /**
   * Indicate the percentage of a pies diameter this axis should take up.
   * 
   * A pies diameter is determined by the space it has available, minus any axis space it may have reserved.
   */
  public static final Attr AxisSize = new Attr(386,"AxisSize",Integer.valueOf(0), 0, 100);
  
  /**
   * Indicates the total offset the axis should give itself from the max possible 
   * diameter this axis should take up.    
   */
  public static final Attr AxisOffset = new Attr(387,"AxisOffset",Integer.valueOf(0), 0, 100);
    
  /**
   * Controls if primitives should turn on anti-aliasing attributes or not.
   */
  public static final Attr PrimitiveAntialiasing= new Attr(388,"PrimitiveAntialiasing",Boolean.FALSE);

  /**
   * Controls if text should turn on anti-aliasing attributes or not.
   */
  public static final Attr TextAntialiasing= new Attr(389,"TextAntialiasing",Boolean.TRUE);
  
  /**
   * Controls whether text should be truncated (to fit inside thee confines given to it) or not
   */
  public static final Attr TextTruncate= new Attr(390,"TextTruncate",Boolean.FALSE);
  
  /**
   * This attribute controls the percentile where it will stop displaying series in a Pareto Chart
   */
  public static final Attr ParetoDisplayThreshold = new Attr(391, "ParetoDisplayThreshold", Integer.valueOf(-1), -1, 100);
  
  public static final Attr QOEnabled = new Attr(392, "QOEnabled", Integer.valueOf(0), 0, 2);
  
  public static final Attr NonZeroBaseline = new Attr(393,"NonZeroBaseline",Boolean.FALSE);
  
  public static final Attr TransparentMarkers = new Attr(394,"TransparentMarkers",Boolean.TRUE);
  
  public static final Attr TransparentMarkerSize = new Attr(395, "TransparentMarkerSize", Integer.valueOf(30), 0, 100);
  
  public static final Attr NonZeroBaselineValue = new Attr(396,"NonZeroBaselineValue",Double.valueOf(0));
  
  public static final Attr QONumColorRanges = new Attr(397, "QONumColorRanges", Integer.valueOf(3), 0, 63);

  public static final Attr QORangeValue = new Attr(398, "QORangeValue", Double.valueOf(0));
  
  public static final Attr QOColor = new Attr(399, "QOColor", Color.black);
  
  public static final Attr QOLabel = new Attr(400, "QOLabel", "");
  
  /**
   * Do not add elements to grid that would exceed the number of X elements.
   */
  public static final Attr IgnoreGridSkip = new Attr(401, "IgnoreGridSkip", Boolean.FALSE);
  
  public static final Attr ToolTipTimeOutEnabled = new Attr(402, "ToolTipTimeOutEnabled", Boolean.TRUE);
  
  public static final Attr ToolTipDisplayTimeOut = new Attr(403, "ToolTipDisplayTimeOut", Boolean.FALSE);
  
  public static final Attr UseDefaultBubbleMarker = new Attr(404, "UseDefaultBubbleMarker", Boolean.TRUE);
  
  /**
   * when set size graph to the size of canvas
   */
  public static final Attr SizeToContainer = new Attr(405, "SizeToContainer", Boolean.TRUE);  
  
  public static final Attr SeriesLineWidthDefault = new Attr(406, "SeriesLineWidthDefault", Integer.valueOf(5), 0, 100);
  
  /**
   * Minimum step size for auto gridlines, allowed to be fractional
   */
  public static final Attr MinAutoGridStep = new Attr (407, "MinAutoGridStep", Double.valueOf(0));
  
  /**
   * This attribute defines whether an object should be 
   * displayed or not. During internal processing, an object
   * that should not display arrives with a NoDisplay attribute
   * of "true".
   */
  public static final Attr NoDisplay = new Attr(408, "NoDisplay", Boolean.FALSE);
  
  public static final Attr TextFillColor = new Attr(409, "TextFillColor", new Color(0x3B3B3B));
  
  /**
   * Title font style.
   */
  public static final Attr TitleFontStyle = new Attr(410, "TitleFontStyle", Integer.valueOf(Font.PLAIN));
  public static final Attr TitleTextWrap = new Attr (411, "TitleTextWrap", Boolean.TRUE);
  
  /**
   * The int literal is auto-boxed to Integer and goes to the three-argument constructor, so no
   * range is checked.
   */
  public static final Attr LabelFontSizeVC = new Attr (412,"LabelFontSizeVC",1099);
  public static final Attr TitleFontSizeVC = new Attr (412,"TitleFontSizeVC",1539);
  public static final Attr ScrollerFontSize = new Attr (413, "ScrollerFontSize", Integer.valueOf(8), 1, Integer.MAX_VALUE);
  public static final Attr TitleFontSize = new Attr (414, "TitleFontSize", Integer.valueOf(13), 1, Integer.MAX_VALUE);
  public static final Attr SubtitleFontSize = new Attr (415, "SubtitleFontSize", Integer.valueOf(13), 1, Integer.MAX_VALUE);
  
  public static final Attr OtherLineWidth = new Attr (416, "OtherLineWidth", Integer.valueOf(2));
  public static final Attr LeftTextJustHoriz = new Attr(417, "LeftTextJustHoriz", Integer.valueOf(10));
  public static final Attr RightTextJustHoriz = new Attr(418, "RightTextJustHoriz", Integer.valueOf(4));
  public static final Attr TransparentColor = new Attr (419,"TransparentColor", Boolean.TRUE);  
  public static final Attr RedColor= new Attr (420, "RedColor", Color.red);
  public static final Attr ScrollerFillColor = new Attr (421, "ScrollerFillColor", Color.lightGray);
  public static final Attr ThumbFillColor = new Attr (422, "ThumbFillColor", Color.gray);
  /**
   * The bounds 0 to 270 include both defaults, 90 here and 270 for Y2TextRotation.
   */
  public static final Attr Y1TextRotation = new Attr(423, "Y1TextRotation", Integer.valueOf(90), 0, 270);
  public static final Attr Y2TextRotation = new Attr(424, "Y2TextRotation", Integer.valueOf(270), 0, 270);
  public static final Attr QuadrantLineBorderColor = new Attr(425, "QuadrantLineBorderColor", new Color (0xBAC5D6));
  public static final Attr QuadrantLineWidth = new Attr (426, "QuadrantLineWidth", Integer.valueOf(3));
  
  /**
   * The array length follows the SeriesColors table, so adding a color also adds one attribute.
   * IDs start at 427, so twelve colors take IDs 427 through 438.
   */
  @CodeSharingSafe("StaticField")
  public static final Attr [] SeriesFillColor;
  static {
	int i;  
	// java.awt.Color(int) uses only the low 24 bits, so the leading 0xFF in these entries does not
	// change the resulting opaque color.
	int SeriesColors [] = {
	  0xFF003366, 0xFFCC3300, 0xFF666699, 0xFF006666, 0xFFFF9900, 0xFF993366,
      0xFF99CC33, 0xFF624390, 0xFF669933, 0xFFFFCC33, 0xFF006699, 0xFFEBEA79 
	};
	SeriesFillColor = new Attr[SeriesColors.length];
	for (i=0; i<SeriesFillColor.length; i++)
	  SeriesFillColor[i] = new Attr(427+i, "SeriesFillColor"+i, new Color (SeriesColors[i]));
  }
  
  /**
   * This block reads SeriesFillColor, so it has to stay below the block that fills that array.
   * Static initializers run in text order, and moving this one above would fail on a null array.
   */
  @CodeSharingSafe("StaticField")
  public static final Attr [] GroupFillColor;
  static {
	int i;  
	/**
	 * Each group color is the matching series color moved part of
	 * the way towards white, so it is less saturated.
	 */
	  
    double fWhite = 0.7; // fraction of the way from the series color to white
	// There is one group color for each series color, with IDs starting at 457, so twelve colors
	// take IDs 457 through 468.
	GroupFillColor = new Attr[SeriesFillColor.length];
	for (i=0; i<GroupFillColor.length; i++) {
	  // The default read here is the Color created in the SeriesFillColor block, so the cast to
	  // Color holds.
	  Color sColor = (Color) SeriesFillColor[i].getDefault();
	  // compute series colors, r,g,b
	  int sRed = sColor.getRed();
	  int sGreen = sColor.getGreen();
	  int sBlue = sColor.getBlue();
	  // compute group colors, r,g,b
	  int gRed = sRed + (int)((255-sRed)*fWhite);
	  int gGreen = sGreen + (int)((255-sGreen)*fWhite);
	  int gBlue = sBlue + (int)((255-sBlue)*fWhite);
	  // The Color(int, int, int) constructor used here always produces an opaque color.
	  GroupFillColor[i] = new Attr (457+i, "GroupFillColor"+i, new Color (gRed, gGreen, gBlue));
	}  
  }
  
  public static final Attr GrayishPinkColor= new Attr (487, "GrayishPink", new Color (0xFFE1E1));
  public static final Attr GreenColor= new Attr (488, "GreenColor", Color.green);
  public static final Attr YellowColor= new Attr (489, "YellowColor", Color.yellow);

  public static final Attr StockFallingRiserColor = new Attr (490, "StockFallingRiserColor", new Color(0xcc0000));
  public static final Attr StockLowerRiserColor = new Attr (491, "StockLowerRiserColor", new Color(106,189,187));
  public static final Attr StockRisingRiserColor = new Attr (492, "StockRisingRiserColor", new Color(0x00cc00));
  public static final Attr StockVolumeRiserColor = new Attr (493, "StockVolumeRiserColor", new Color(0x0000cc));
  
  /**
   * These rectangles share one coordinate space. The chart background spans -16000 to 16000 on
   * both axes, and the other default rectangles fall within it.
   */
  public static final Attr ChartBackgroundRect = new Attr (494, "ChartBackgroundRect", new java.awt.Rectangle(-16000, -16000, 32000, 32000));    
  /**
   * Each of these defaults is a single Rectangle instance returned on every call to getDefault.
   * Changing its fields changes the default for every caller.
   */
  public static final Attr CurveFitEquationTextRect = new Attr (495, "CurveFitEquationTextRect", new java.awt.Rectangle(8000, 0, 8000, 4000));    
  public static final Attr FootnoteRect = new Attr (496, "FootnoteRect", new java.awt.Rectangle(-15569, -15845, 31138, 1574));    
  public static final Attr FrameRect = new Attr (497, "FrameRect", new java.awt.Rectangle(-11360, -11007, 20811, 22814));
  public static final Attr LegendAreaRect = new Attr (498, "LegendAreaRect", new java.awt.Rectangle(10141, -13239, 5535, 25051));    
  public static final Attr PieFrameRect = new Attr (499, "PieFrameRect", new java.awt.Rectangle(-11381, -10061, 20800, 22400));    
  public static final Attr SubtitleRect = new Attr (500, "SubtitleRect", new java.awt.Rectangle(-13278, 12642, 25806, 1539));
  public static final Attr TitleRect = new Attr (501, "TitleRect", new java.awt.Rectangle(-15340, 14020, 29850, 1800));    
  public static final Attr Y2TitleRect = new Attr (502, "Y2TitleRect", new java.awt.Rectangle(0, -15500, 15000, 2000));    
  
  public static final Attr AxisAssignmentY2 = new Attr (503, "AxisAssignmentY2", Integer.valueOf(1), -1, 4);
  public static final Attr SpectralMarkerShape = new Attr (504, "SpectralMarkerShape", Integer.valueOf(0), 0, 32);
  
  public static final Attr PieRingLabelAutofit= new Attr (505, "PieRingLabelAutofit", Boolean.TRUE);
 
  /**
   * Default display format for slice value text.
   *
   * @see oracle.dss.graph.GraphConstants
   */  
  public static final Attr SliceLabelTextFormatPreset = new Attr(506,
      "SliceLabelTextFormatPreset", Integer.valueOf(2), -1, 21);

 
  /** 
   * This attribute controls the fill type for CanvasBarHilo; accepted values are FILL_NONE (1) or FILL_FLAT (2)
   * use TransparentFillColor to indicate that that the fill should be transparent
   */
  public static final Attr CBHFillType = new Attr (507,"CBHFillType", Integer.valueOf(2), 1, 3);

  /**
   * Color used to represent the left of the gradient (first pin) for CanvasBarHilo.
   */
  public static final Attr CBHGradientPinLeftColor = new Attr(508,"CBHGradientPinLeftColor", Color.red);

  /**
   * Color used to represent the right of the gradient (last pin). For CanvasBarHilo.
   */
  public static final Attr CBHGradientPinRightColor = new Attr(509,"CBHGradientPinRightColor", Color.blue);

  /**
   * This attribute controls the position in the gradient for the first color.
   * It is a value between 0 and 1.0 (inclusive) inidicating its position relative
   * to a gradient going from top to bottom.
   */
  public static final Attr CBHGradientPinPosition0 = new Attr(510, "CBHGradientPinPosition0", Double.valueOf(0), 0, 1.0);

  /**
   * This attribute controls the position in the gradient for the second color.
   * It is a value between 0 and 1.0 (inclusive) inidicating its position relative
   * to a gradient going from top to bottom.
   */
  public static final Attr CBHGradientPinPosition1 = new Attr(511, "CBHGradientPinPosition1", Double.valueOf(1), 0, 1.0);


  // Top value for vertical justification
  public static final Attr TopTextJustVert = new Attr(512, "TopTextJustVert", Integer.valueOf(1));
  /**
  * The format for each granularity level.
  */
  @CodeSharingSafe("StaticField")
  public static final Attr [] TimeAxisDateFormat;
  static {
    int i;
    // Five format attributes are created, with IDs 513 to 517 and names "TimeAxisDateFormat0"
    // through "TimeAxisDateFormat4". Each one defaults to the string "AUTO".
    TimeAxisDateFormat = new Attr[5];
    for (i=0; i<TimeAxisDateFormat.length; i++)
      TimeAxisDateFormat[i] = new Attr(513+i, "TimeAxisDateFormat"+i, "AUTO");
  }

  /**
   * ID 518 follows directly after the last TimeAxisDateFormat ID.
   */
  public static final Attr LineStyle = new Attr(518, "LineStyle", Integer.valueOf(0));
  
  /**
   * Interior of pies, arcs, and donuts is transparent
   */
  public static final Attr FillTransparentColor = new Attr(519, "FillTransparentColor", Boolean.TRUE);
  
  /**
   * Four-argument Color constructors take alpha last. Here alpha is 70, which gives a partly
   * transparent border.
   */
  public static final Attr BLAFBorderColor = new Attr(520,"BLAFBorderColor", new Color(138, 141, 172, 70));
  public static final Attr BLAFTitleColor = new Attr(521,"BLAFTitleColor", new Color(0x404259));
  
  /**
   * Automatic layout for charts like pie chart, bar chart and cube risers.
   * Values are of type AutoLayoutMode.
   */
  public static final Attr AutoLayout = new Attr(522,"AutoLayout", Integer.valueOf(2), 0, 2);

  /**
   * The tooltip type of the marker.
   */
  public static final Attr MarkerTooltipType = new Attr(523,"MarkerTooltipType", Integer.valueOf(9));
  
  /**
   * The tooltip label type for the group.
   */
  public static final Attr GroupTooltipLabelType = new Attr(524,"GroupTooltipLabelType", Integer.valueOf(1));
  
  /**
   * The tooltip label type for the series.
   */
  public static final Attr SeriesTooltipLabelType = new Attr(525,"SeriesTooltipLabelType", Integer.valueOf(1));

  
  /**
   * The max width of a bar in BAR and LINEBAR chart.
   */
  public static final Attr MaxBarWidth = new Attr(526,"MaxBarWidth", Integer.valueOf(6000));
  
  /**
   * The special effect set for regions.
   */
  public static final Attr SeriesEffect = new Attr(527,"SeriesEffect", Integer.valueOf(2));
  
  /**
   * The font for error messages displayed on the canvas when an error occurs.
   */
  public static final Attr DataErrorFont = new Attr(528,"DataErrorFont", new Font("Dialog", Font.PLAIN, 10));
    
  /**
   * Display group limit attribute.
   */
  public static final Attr DisplayGroupsLimit = new Attr(529,"DisplayGroupsLimit", Integer.valueOf(10000000));

  /**
   * Display series limit attribute.
   */
  public static final Attr DisplaySeriesLimit = new Attr(530,"DisplaySeriesLimit", Integer.valueOf(50));
  
  /**
   * The style path of the object.
   */
  public static final Attr StylePath = new Attr(531,"StylePath", (String)null);
  
  /**
   * Whether the frame size is automatic.
   */
  public static final Attr FrameSizeAutomatic = new Attr(532,"FrameSizeAutomatic", Boolean.TRUE);
  
  /**
   * This attribute indicates if panels in the back should be separated by 2D.
   */
  public static final Attr Group3DPanels = new Attr(533,"Group3DPanels", Boolean.TRUE);
  
  /**
   * The default value of a line style of a series.
   */
  public static final Attr SeriesLineStyleDefault = new Attr(534,"SeriesLineStyleDefault", Integer.valueOf(0));  
  
  /**
   * Denotes if a layer along the graph edge.
   */
  public static final Attr AlongGraphEdge = new Attr(535,"AlongGraphEdge", Boolean.FALSE);
  
  /**
   * Set the position of the legend to automatic, i.e. such that the
   * legend doesn't interfere with the actual graphic of the graph.
   */
  public static final Attr AutomaticPlacement = new Attr(536,"AutomaticPlacement", Integer.valueOf(1));
  
  /**
   * Set the position of the legend. Legal values are of the LegendPosition
   * class.
   */
  public static final Attr LegendPosition = new Attr(537,"LegendPosition", Integer.valueOf(2));
  public static final Attr LegendAlternatePosition = new Attr(538,"LegendPosition", Integer.valueOf(1));
  public static final Attr LegendAlternateRect = new Attr(539,"Rect", new java.awt.Rectangle(-12540,-13966,25072,2063));
  
  /**
   * The default series or group color.
   */
  public static final Attr DefaultColor = new Attr(540,"DefaultColor", (String)null);
  
  /**
   * The default marker shape for the type.
   */
  public static final Attr DefaultMarkerShape = new Attr(541,"DefaultMarkerShape", Integer.valueOf(-1));
  
  /**
   * The default marker type.
   */
  public static final Attr DefaultMarkerType = new Attr(542,"DefaultMarkerType", Integer.valueOf(0));
  
  /**
   * The default line width of the series, the width a new graph draws them with.
   */
  public static final Attr DefaultLineWidth = new Attr(543,"DefaultLineWidth", Integer.valueOf(1));
  
  /**
   * The default Y axis assignment
   */
  public static final Attr DefaultAssignedToY2 = new Attr(544,"DefaultAssignedToY2", Integer.valueOf(2));
  
  /**
   * The default fitline type.
   */
  public static final Attr DefaultFitlineType = new Attr(545,"DefaultFitlineType", Integer.valueOf(0));
  
  /**
   * The default of the gradient reverse.
   */
  public static final Attr GradientReversed = new Attr(546,"GradientReversed", Boolean.FALSE);
  
  /**
   * The Dimension default is shared and mutable, like the Rectangle defaults.
   */
  public static final Attr ImageSize = new Attr(547,"ImageSize", new java.awt.Dimension(400,300));
  
  public static final Attr ReferenceLegendText = new Attr(548,"ReferenceLineText", "Line");
  
  /**
   * This attribute contains an integer which indicates what the reference line
   * is associated to, i.e. X1, Y1, etc.
   * 
   * The default is 46.
   */
  public static final Attr ReferenceAssociation = new Attr(549,"ReferenceAssociation", Integer.valueOf(46));
  
  /**
   * The default series to work with.
   */
  public static final Attr ReferenceSeries = new Attr(550,"ReferenceSeries", Integer.valueOf(0));
    
  public static final Attr ReferenceColor = new Attr(551,"ReferenceLineColor", new Color(0xCC0000));
  
  public static final Attr ReferenceLineValue = new Attr(552,"ReferenceValue", Double.valueOf(0));
  
  public static final Attr DefaultImageSize = new Attr(553,"DefaultImageSize", new java.awt.Dimension(400,400));
  
  /**
   * Align the tick marks vertically.
   */
  public static final Attr AlignTickMarks = new Attr(554,"AlignTickMarks", Boolean.TRUE);
  
  // Dynamic time properties
  public static final Attr DataModelType = new Attr(555, "DataModelType", Integer.valueOf(0));
   
  /* Line Type Constants*/
  public static final Attr LineType = new Attr(556, "LineType", Integer.valueOf(0), 0, 3); 
  /**
   * A null default is not a Number, so these attributes are never range-checked. Callers must
   * handle null from getDefault.
   */
  public static final Attr ExplicitTimeRangeStart = new Attr(557, "ExplicitTimeRangeStart", null); 
  public static final Attr ExplicitTimeRangeEnd = new Attr(558, "ExplicitTimeRangeEnd", null); 
  /**
   * The default is a Long, so it is widened to double if a range check ever runs. This attribute
   * uses the three-argument constructor, so no check runs.
   */
  public static final Attr RelativeTimeRange = new Attr(559, "RelativeTimeRange", Long.valueOf(0L)); 
  public static final Attr TimeRangeMode = new Attr(560, "TimeRangeMode", Integer.valueOf(0));
  
  public static final Attr DataScrollerPresenceX1 = new Attr(561,"DataScrollerPresenceX1", Integer.valueOf(0), 0, 5);
  public static final Attr DataScrollerPresenceY1 = new Attr(562,"DataScrollerPresenceY1", Integer.valueOf(0), 0, 5);
  public static final Attr DataScrollerPresenceY2 = new Attr(563,"DataScrollerPresenceY2", Integer.valueOf(0), 0, 5);
  public static final Attr MarkerLocationX = new Attr(564,"MarkerLocationX", Double.valueOf(0));
  public static final Attr LineSelectedPoint = new Attr(565,"LineSelectedPoint",null);
  public static final Attr TimeAxisType = new Attr(566, "TimeAxisType", Integer.valueOf(1));
  
  /**
   * controls the interval used in a continuous time axis.
   * Values are of type DateScaleEnum, but won't show up as such 
   * in the UI.
   */
  public static final Attr ContinuousTimeAxisInterval = new Attr(567, "ContinuousTimeAxisInterval", Integer.valueOf(0));
  
  public static final Attr TimeSelectorMode = new Attr(567, "TimeSelectorMode", Integer.valueOf(0));
  public static final Attr ExplicitTimeSelectorStart = new Attr(568, "ExplicitTimeSelectorStart", null); 
  public static final Attr ExplicitTimeSelectorEnd = new Attr(569, "ExplicitTimeSelectorEnd", null);
  
  /**
   * Passing true to this constructor keeps the top byte as alpha, so this fill is partly
   * transparent with alpha 0x22, which is 34 out of 255.
   */
  public static final Attr TimeSelectorFillColor = new Attr (570, "TimeSelectorFillColor", new Color(0x22007777,true));
  /**
   * Passing false discards the 0xFF byte, so this border color is opaque.
   */
  public static final Attr TimeSelectorBorderColor = new Attr (571, "TimeSelectorBorderColor", new Color(0xFF007777,false));
  
  public static final Attr FunnelFrameRect = new Attr (572, "FunnelFrameRect",new java.awt.Rectangle( -11381, -10061, 20800, 22400));
  
  /**
   * This attribute controls the display of Funnel Text on the graph of the slices that make up
   * the Funnel graph.
   */
  public static final Attr FunnelTextDisplay = new Attr(573,"FunnelTextDisplay", Integer.valueOf(2),0,3);
  
  /**
   * Controls the display of the funnel labels on the axis to the left of the funnel chart.
   */
  public static final Attr FunnelLabelDisplay = new Attr(574,"FunnelLabelDisplay", Integer.valueOf(3),0,3);
    
  /**
   * The default comes from DEFAULT_THRESHOLD_LOOPING, which is 3, within 1 to 128. This matches
   * the three per-band threshold arrays.
   */
  public static final Attr ThresholdCount = new Attr(575, "ThresholdCount", Integer.valueOf(DEFAULT_THRESHOLD_LOOPING), 1, 128);
    
  /**
   * Unlike the per-band ThresholdMinValues, this attribute is range-checked against 0 to 9999999.
   */
  public static final Attr ThresholdMinValue= new Attr(576, "ThresholdMinValue", Double.valueOf(0), 0, 9999999);
  /**
   * The array is created in its field initializer, and the static block below fills it. The block
   * must stay after this declaration.
   */
  @CodeSharingSafe("StaticField")
  public static final Attr ThresholdMinValues[] = new Attr [3];
  static
  {
    // There is one entry for each of the three array slots. The first band has no lower limit, and
    // each later minimum equals the previous band's maximum: 40 and 70.
    double defaultThresholdMinValues[] =
    {
     Double.NEGATIVE_INFINITY, 40, 70
    };
    
    for (int i=0; i < ThresholdMinValues.length; i++)
    {
      // The IDs are 577 to 579. These per-band attributes use the three-argument constructor, so
      // the infinite default is never checked against a range.
      ThresholdMinValues[i] = new Attr(577+i, "ThresholdMinValue" + i, Double.valueOf(defaultThresholdMinValues[i]));    
    }
  }

  /**
   * Unlike the per-band values below, this attribute is range-checked against 0 to 9999999.
   */
  public static final Attr ThresholdMaxValue= new Attr(580, "ThresholdMaxValue", Double.valueOf(100), 0, 9999999);
  @CodeSharingSafe("StaticField")
  public static final Attr ThresholdMaxValues[] = new Attr[3];  
  static {
    // The last band has no upper limit. The bands run from negative infinity to 40, 40 to 70, and
    // 70 to positive infinity, matching ThresholdMinValues.
    double defaultThresholdMaxValues[] = 
    {
      40, 70, Double.POSITIVE_INFINITY
    };
    
    for (int i=0; i < ThresholdMaxValues.length; i++)
    {
      // The IDs are 581 to 583.
      ThresholdMaxValues[i] = new Attr(581+i, "ThresholdMaxValue" + i, Double.valueOf(defaultThresholdMaxValues[i]));      
    }    
  }
  
  @CodeSharingSafe("StaticField")
  public static final Attr[] ThresholdFillColor = new Attr[3];
  static {
    // There are three colors, one for each threshold band, and the array must stay the same length
    // as ThresholdFillColor. As with Color(int), the leading 0xff byte is ignored.
    int defaultThresholdColor[] = 
    {
      0xffa52625,
      0xffe1d26d,
      0xff468758             
    };
    
    for (int i=0; i < ThresholdFillColor.length; i++)
    {
      // The IDs are 584 to 586.
      ThresholdFillColor[i] = new Attr (584 + i, "ThresholdFillColor" + i, new Color(defaultThresholdColor[i]));      
    }    
  }
  
  public static final Attr FunnelViewAngle = new Attr (587, "FunnelViewAngle", Double.valueOf(13.43), 0, 360);
  public static final Attr FunnelRotateAngle = new Attr (588, "FunnelRotateAngle", Double.valueOf(13.43), 0, 360);
  /**
   * The range 0 to 1 is inclusive, and the default of 0.2 lies within it.
   */
  public static final Attr FunnelHeightRatio = new Attr (589, "FunnelHeightRatio", Double.valueOf(0.2), 0, 1);
  
  public static final Attr ReferenceType = new Attr (590, "ReferenceType",  Integer.valueOf(0));
  /**
   * The infinite defaults leave the reference band open on both sides. These attributes use the
   * three-argument constructor, so no range is checked.
   */
  public static final Attr ReferenceHighValue = new Attr(591, "ReferenceHighValue", Double.valueOf(Double.POSITIVE_INFINITY));
  public static final Attr ReferenceLowValue = new Attr(592, "ReferenceLowValue",  Double.valueOf(Double.NEGATIVE_INFINITY));
  public static final Attr ReferenceLocation = new Attr(593, "ReferenceLocation", Integer.valueOf(1));

  public static final Attr FunnelBorderWidth = new Attr(594, "FunnelBorderWidth", Integer.valueOf(1));
  
  /**
   * This attribute determines which series are visible on the graph.
   */
  public static final Attr SeriesVisibility = new Attr (595, "SeriesVisibility", Integer.valueOf(0), 0, 1);

  public static final Attr FunnelPercentMeasure = new Attr (596, "FunnelPercentMeasure", Boolean.FALSE);
  public static final Attr StandardShapeAndWidth = new Attr (597, "StandardShapeAndWidth", Boolean.TRUE);
  public static final Attr LastStageOnly = new Attr (598, "LastStageOnly", Boolean.FALSE);
  public static final Attr TargetFactor = new Attr (599, "TargetFactor", Integer.valueOf(5));
  
  public static final Attr ThresholdDefaultTransparentBorderColor = new Attr (600, "ThresholdDefaultTransparentBorderColor", Boolean.FALSE);
  public static final Attr ThresholdUsingBorderDefaults = new Attr (601, "ThresholdUsingBorderDefaults", Boolean.FALSE); 
  /**
   * Color(int) keeps only the low 24 bits, so this is opaque white.
   */
  public static final Attr ThresholdDefaultBorderColor = new Attr (602, "ThresholdDefaultBorderColor", new Color(0xFFFFFFFF));
  public static final Attr ThresholdDefaultColor = new Attr (603, "ThresholdDefaultColor", new Color(0xCCFF00));

  public static final Attr SliceLabelTextRotationAngle = new Attr (604, "SliceLabelTextRotationAngle", Integer.valueOf(0));  
  public static final Attr StageLabelTextRotationAngle = new Attr (605, "StageLabelTextRotationAngle", Integer.valueOf(0));

  public static final Attr NoDataErrorText = new Attr (606, "NoDataErrorText", null);  
      
  /**
   * The alpha values of 175 and 195 leave the annotation fill and border partly see-through.
   */
  public static final Attr AnnotationFillColor = new Attr (607, "AnnotationFillColor", new Color (250, 246, 240, 175));
  public static final Attr AnnotationBorderColor = new Attr (608, "AnnotationBorderColor", new Color (224, 211, 189, 195));
  public static final Attr SeriesRolloverBehavior = new Attr (609, "SeriesRolloverBehavior", Integer.valueOf(0),0,3);
  public static final Attr StackedMarkerTypes = new Attr (610, "StackedMarkerTypes", Integer.valueOf(-1));
  
  /**
   * This attribute indicates if selected riser should be flashed.
   */
  public static final Attr FlashAnimation = new Attr (611, "FlashAnimation", Boolean.FALSE);
  public static final Attr AlertXValue = new Attr (612, "AlertXValue", null);
  public static final Attr AlertYValue = new Attr (613, "AlertXValue", null);
  public static final Attr AlertFillType = new Attr(614, "AlertFillType", Integer.valueOf(3),1,3);
  
  /**
   * Controls how text displays on Alerts, Custom, Min, Max or Value/Time
   */
  public static final Attr AlertTDM = new Attr(615,"AlertTDM", Integer.valueOf(1),0,1);  
  
  /**
   * The Y axis assignment of alerts.
   */
  public static final Attr AlertYAssignment = new Attr(616, "AlertYAssignment", Integer.valueOf(46));
  
  /**
   * This attribute controls the shape of the bar graph bar, such as cylinders, square, etc.
   */
  
  public static final Attr BarShape = new Attr (617, "BarShape", Integer.valueOf(0));
  public static final Attr FillPattern = new Attr (618, "FillPattern", Integer.valueOf(0), 0, 11);  
  public static final Attr BLAFAxisLineColor = new Attr(619, "BLAFAxisLineColor", new Color(0x8A8DAC));
  
  public static final Attr PAGradientDirection = new Attr (625, "PAGradientDirection", Integer.valueOf(3), 1, 14);
  public static final Attr PAGradientNumPins = new Attr (626, "PAGradientNumPins", Integer.valueOf(4));
  public static final Attr PAFillType = new Attr (627, "PAFillType", Integer.valueOf(2));
  
  public static final Attr FSGradientPinColor0 = new Attr (628, "FSGradientPinColor0", new Color(0xD1D5DA));
  public static final Attr DefaultMarkerColor = new Attr(629,"DefaultMarkerColor", (String)null);
  public static final Attr MinLength = new Attr(630,"MinLength", Integer.valueOf(3));
 
  public static final Attr FunnelFrameFillColor = new Attr(631,"FunnelFrameFillColor", new Color(0xB1B1B1));
  public static final Attr FunnelBorderColor = new Attr(632,"FunnelBorderColor", Color.white);  
    
  public static final Attr BLAFSubtitleColor = new Attr(633, "BLAFSubtitleColor", new Color(0x74779A));
  public static final Attr BLAFAxisTitleColor = new Attr(634, "BLAFAxisTitleColor", new Color(0x74779A));
  public static final Attr BLAFLabelColor = new Attr(635, "BLAFLabelColor", new Color(0x404259));
  
  /**
   * These pin colors pair by index with PAGradientStopPosition0 through PAGradientStopPosition3.
   * The numeric IDs do not follow the index order.
   */
  public static final Attr PAGradientPinColor0 = new Attr(620, "PAGradientPinColor0", new Color(0xFFE2E4E9));
  public static final Attr PAGradientPinColor1 = new Attr(621, "PAGradientPinColor1", new Color(0xFFF5F5F7));
  public static final Attr PAGradientPinColor2 = new Attr(636, "PAGradientPinColor2", new Color(0xFFFFFFFF));
  public static final Attr PAGradientPinColor3 = new Attr(637, "PAGradientPinColor3", new Color(0xFFFFFFFF));

  public static final Attr CustomLayout = new Attr(638, "CustomLayout", Integer.valueOf(-1));
  
  /**
   * The stops increase from 0 to 1.0 and pair by index with the PA pin colors. This gives four
   * pins, matching the PAGradientNumPins default.
   */
  public static final Attr PAGradientStopPosition0 = new Attr(622, "PAGradientStopPosition0", Double.valueOf(0));
  public static final Attr PAGradientStopPosition1 = new Attr(623, "PAGradientStopPosition1", Double.valueOf(0.1));
  public static final Attr PAGradientStopPosition2 = new Attr(624, "PAGradientStopPosition2", Double.valueOf(0.3));
  public static final Attr PAGradientStopPosition3 = new Attr(639, "PAGradientStopPosition3", Double.valueOf(1.0));

  /**
   * The first and last pins have alpha 0 and the middle two have alpha 100. Together with the stop
   * positions below, the glow fades in, holds, and fades out again.
   */
  public static final Attr PieGlowGradientPinColor0 = new Attr(640, "PieGlowGradientPinColor0", new Color(0,0,0,0));
  public static final Attr PieGlowGradientPinColor1 = new Attr(641, "PieGlowGradientPinColor1", new Color(0,0,0,100));
  public static final Attr PieGlowGradientPinColor2 = new Attr(642, "PieGlowGradientPinColor2", new Color(0,0,0,100));
  public static final Attr PieGlowGradientPinColor3 = new Attr(643, "PieGlowGradientPinColor3", new Color(0,0,0,0));
  
  /**
   * The stop positions rise from 0 to 1.0 and pair by index with PieGlowGradientPinColor0 through
   * PieGlowGradientPinColor3.
   */
  public static final Attr PieGlowGradientStopPosition0 = new Attr(644, "PieGlowGradientStopPosition0", Double.valueOf(0));
  public static final Attr PieGlowGradientStopPosition1 = new Attr(645, "PieGlowGradientStopPosition1", Double.valueOf(0.6));
  public static final Attr PieGlowGradientStopPosition2 = new Attr(646, "PieGlowGradientStopPosition2", Double.valueOf(0.75));
  public static final Attr PieGlowGradientStopPosition3 = new Attr(647, "PieGlowGradientStopPosition3", Double.valueOf(1.0));
  
  public static final Attr PieGlowGradientDirection = new Attr (648, "PieGlowGradientDirection", Integer.valueOf(9), 1, 14);

  public static final Attr FootnoteFontSize = new Attr (649, "FootnoteFontSize", Integer.valueOf(10), 1, Integer.MAX_VALUE);
  public static final Attr TitleFontName = new Attr(650, "TitleFontName", "SansSerif");

  public static final Attr AxisTitleFontSize = new Attr (651, "AxisTitleFontSize", Integer.valueOf(12), 1, Integer.MAX_VALUE);
  
  public static final Attr TitleSeparatorTopColor = new Attr (652, "TitleSeparatorTopColor", new java.awt.Color(116, 119, 154, 80));
  
  public static final Attr AnimationOnDataChange = new Attr (653, "AnimationOnDataChange",  Integer.valueOf(1));
  
  /**
   * Controls the display of animation indicators.
   */
  public static final Attr AnimationIndicators = new Attr (654, "AnimationIndicators", Integer.valueOf(1));
  
  /**
   * Controls to color of up arrow used in animation.
   */
  public static final Attr AnimationUpColor = new Attr (655, "AnimationUpColor", new Color(0xff0099ff));
  
  /**
   * Controls the color of the downward data animation indicator.
   */
  public static final Attr AnimationDownColor = new Attr (656, "AnimationDownColor", new Color(0xffff3300));
  public static final Attr AnimationDuration = new Attr(657, "AnimationDuration", Integer.valueOf(1000));
  
  /**
   * Affects if an animation will display when the graph
   * appears on screen.
   */
  public static final Attr AnimationOnDisplay = new Attr (658, "AnimationOnDisplay", Integer.valueOf(0));
  
  public static final Attr VisualEffects = new Attr (659, "VisualEffects", Integer.valueOf(1));
  
   /**
   * Controls the how much a zoom can zoom
   */
  public static final Attr ScaleZoomMax = new Attr (660, "ScaleZoomMax", Double.valueOf(150));
 
/**
   * Controls the how much a zoom can zoom
   */
  public static final Attr ScaleZoomMin = new Attr (661, "ScaleZoomMin", Double.valueOf(0));
  
  /**
   * Controls the font size of all labels on the tooltip
   */
  public static final Attr ToolTipFontSize = new Attr (662, "ToolTipFontSize", Integer.valueOf(10), 1, Integer.MAX_VALUE);
  
  /**
   * Controls the color of all labels on the tooltip.
   */
  public static final Attr ToolTipFontColor = new Attr (663, "ToolTipFontColor", new Color(0xFF333333));

  public static final Attr HideAndShowBehavior = new Attr (664, "HideAndShowBehavior", Integer.valueOf(0), 0, 2);
  
  /**
   * EnumSet is mutable, and this single instance is the default handed to every caller.
   */
  public static final Attr InteractiveSliceBehavior_2 = new Attr (665, "InteractiveSliceBehavior", EnumSet.of(GraphConstants.InteractiveSliceBehavior.NONE));
  
  public static final Attr ParetoSeriesTooltipLabelType = new Attr (666, "ParetoSeriesTooltipLabelType", Integer.valueOf(0));
  
  /**
   * Controls the Marker Tooltip Type for a Pareto Chart 
   */
  public static final Attr ParetoMarkerTooltipType = new Attr (667, "ParetoMarkerTooltipType", Integer.valueOf(13));

  
  public static final Attr ZoomButtonPresence = new Attr (668, "ZoomButtonPresence", Integer.valueOf(0), 0, 1);
 
  public static final Attr FormFactor_2 = new Attr (669, "FormFactor", GraphConstants.FormFactor.AUTO);
  
  /**
   * This single mutable EnumSet is shared as the default for every caller.
   */
  public static final Attr Markers_2 = new Attr (670, "Markers", EnumSet.of(GraphConstants.Markers.AUTO));
  public static final Attr FirstMarkerColor = new Attr (671, "FirstMarkerColor", new Color (0xFFFFCF21));
  public static final Attr LastMarkerColor = new Attr (672, "LastMarkerColor", new Color (0xFFFFCF21));
  public static final Attr HighMarkerColor = new Attr (673, "HighMarkerColor", new Color (0xFF84AE31));
  public static final Attr LowMarkerColor = new Attr (674, "LowMarkerColor", new Color (0xFFD62800));
  
  public static final Attr BubbleMarkerSizing_2 = new Attr (675, "BubbleMarkerSizing", GraphConstants.BubbleMarkerSizing.RELATIVE);
  
  public static final Attr AnnotationXValue = new Attr (676, "AnnotationXValue",  null);
  public static final Attr AnnotationYValue = new Attr (677, "AnnotationYValue", null);
  public static final Attr AnnotationPosition_2 = new Attr (678, "AnnotationPosition", GraphConstants.AnnotationPosition.DATA_VALUE);

  /**
   * Custom marker tooltip template strings.
   */
  public static final Attr MarkerTooltipTemplate = new Attr(679, "MarkerTooltipTemplate", null);
  
  // These Attrs store the default quadrant line values.
  public static final Attr DefaultQuadrantLineValueX = new Attr(680, "DefaultQuadrantLineValueX", Double.valueOf(
      1.234567E301));

  public static final Attr DefaultQuadrantLineValueY = new Attr(681, "DefaultQuadrantLineValueY", Double.valueOf(
      1.234567E301));
  
  /**
   * Stores dataview range slider configuration.
   */
  public static final Attr RangeSliderRect = new Attr (682, "RangeSliderRect", null);
  
  public static final Attr ToolTipBorderColor = new Attr(683, "ToolTipBorderColor", Color.black);
  public static final Attr ToolTipFillColor = new Attr(684, "ToolTipFillColor", Color.yellow);
  
  public static final Attr UnderLayRectangle = new Attr(685, "UnderLayRectangle", null);
  
  /**
   * Attribute for controlling scrollbar theme color
   */
  public static final Attr ScrollBarThemeColor = new Attr(686, "ScrollBarThemeColor", new Color(0x007FFF));
  
  public static final Attr Shape = new Attr(687, "Shape", null);
  
  public static final Attr ShortDesc = new Attr(688, "ShortDesc", null);
  
  /**
   * Controls place a fixed amount of ticks on the graph.
   */
  public static final Attr TickCount = new Attr(689, "TickCount", Integer.valueOf(-1));
  
  /**
   * This attribute indicates whether the MarkerSizeDefault has been explicitly set.
   */
  public static final Attr MarkerSizeDefaultChanged = new Attr(690, "MarkerSizeDefaultChanged", Boolean.FALSE);
  
  /**
   * This Atribute tells the Area Drawable when it should align to the edge of the graph.
   */
  public static final Attr LegendAreaPositionHint_2 = new Attr(691, "LegendAreaPositionHint", GraphConstants.LegendAreaPositionHint.ALIGN_TO_EDGE);

  /**
   * Specifies the data cursor.
   */
  public static final Attr DataCursor_2 = new Attr(692, "DataCursor", GraphConstants.DataCursor.AUTO);

  /**
   * Specifies the data cursor behavior.
   */
  public static final Attr DataCursorBehavior_2 = new Attr(693, "DataCursorBehavior", GraphConstants.DataCursorBehavior.AUTO);

  /**
   * Specifies the magnify lens.
   */
  public static final Attr MagnifyLens_2 = new Attr(694, "MagnifyLens", GraphConstants.MagnifyLens.OFF);

  /**
   * This attribute controls the color of the data cursor line.
   */
  public static final Attr DataCursorLineFillColor = new Attr(695, "DataCursorLineFillColor", Color.gray);
  
  public static final Attr MagnifyLensRimFillColor = new Attr(696, "MagnifyLensRimFillColor", Color.gray);
  
  /*
   * Defines the maximum width of the legend item within the legend area.
   *
   */
  public static final Attr LegendAreaMaxWidth = new Attr(697, "LegendAreaMaxWidth", null);
  
  public static final Attr LegendItemSpacing_2 = new Attr(698, "LegendItemSpacing", GraphConstants.LegendItemSpacing.AUTO);  

  /**
   * The matrix is built once and returned as the default for every caller. ID 999 sits apart from
   * the consecutive IDs used elsewhere.
   */
  public static final Attr CubeRotationMatrixAttr = new Attr(999, "CubeRotationMatrix",
      new Matrix3d(
          0.9595622863061368,-0.47153549934371713,1.031956469611238,
          -0.036489984977474646,1.3380131050659485,0.6453131606305537,
          -1.1339966328478055,-0.44205753827450966,0.8524531853183447));
  
  /**
   * The ID, name and default are fixed at construction. The range fields are written only by the
   * constructors and never changed afterwards.
   */
  private final int m_attrID;
  private final String m_name;

  private final Object m_defaultValue;

  private double m_min;

  private double m_max;

  /**
   * When this is false, the attribute accepts any value regardless of m_min and m_max.
   */
  private boolean m_bCanRangeCheck;


  /**
   * Create a new Attr instance.
   * 
   * @param attrId
   *          the internal ID of an attribute's name.
   * @param name
   *          the attribute name.
   * @param defaultValue
   *          the default value for this attribute.
   */
  private Attr (int attrId, String name, Object defaultValue) {
    // This constructor never enables range checking, so rangeCheckIfPossible accepts any value for
    // attributes built with it, even numeric ones such as FontSizeVC or MaxBarWidth.
    m_name = name;
    m_defaultValue = defaultValue;
    m_bCanRangeCheck = false;
    m_attrID = attrId;
    // Only range-check java numbers - not booleans, not strings
    if (defaultValue instanceof Number) {
      // These wide bounds are filled in only for numeric defaults. Range checking stays off, so
      // the bounds are never compared against a value here. For non-numeric defaults, m_min and
      // m_max keep their field default of 0.
      m_min = -Double.MAX_VALUE;
      m_max = Double.MAX_VALUE;
    }
  }


  /**
   * Create a new Attr instance.
   * 
   * @param attrId
   *          the internal ID of an attribute's name.
   * @param name
   *          the attribute name.
   * @param defaultValue
   *          the default value for this attribute.
   * @param min
   *          the minimum value for this attribute.
   * @param max
   *          the maximum value for this attribute.
   */
  private Attr (int attrId, String name, Object defaultValue, double min, double max) {
    // This constructor always turns range checking on. The check in rangeCheckIfPossible only
    // looks at Number values, so a String or Boolean passed for such an attribute still goes
    // through.
    m_name = name;
    m_defaultValue = defaultValue;
    m_min = min;
    m_max = max;
    // Both bounds are inclusive. For example, CubeSizeX accepts 0 and 100 but rejects 100.5 and
    // -0.1.
    m_bCanRangeCheck = true;
    m_attrID = attrId;
  }


  /**
   * Return the default value for this attribute.
   * 
   * @return the default value for this attribute.
   */
  public Object getDefault () {
    // The same default object is returned on every call. Mutable defaults such as the Rectangle,
    // Dimension, EnumSet and Matrix3d instances are shared by everyone who reads them, so changing
    // one changes the default for all callers.
    return m_defaultValue;
  }


  /**
   * Return the String name for this attribute.
   * 
   * @return the String name for this attribute.
   */
  @Override
  public String toString () {
    // The name shown here is the string passed to the constructor, which can differ from the Java
    // field name. For example, ScatterLineType_2 reports "ScatterLineType".
    return m_name;
  }


  /** Returns a hash code for this object */
  @Override
  public int hashCode () {
    // The hash is the numeric ID. equals is inherited from Object, so two Attr objects compare
    // equal only when they are the same instance, even when their IDs match.
    return m_attrID;
  }


  /**
   * Return the attribute internal ID. This can be used in a switch statement.
   * 
   * @return the attribute internal ID. This can be used in a switch statement.
   */
  public int getAttrID () {
    // Code that switches on this value depends on the ID number rather than the field name.
    // Renumbering an attribute changes which case it reaches.
    return m_attrID;
  }


  /**
   * Tests if a double is within the minimum and maximum.
   * 
   * @param value
   *          the double value to be tested.
   * @exception AssertionException
   *              if the double is outside the min->max range
   */
  public void rangeCheckIfPossible (Object value) throws AssertionException {
    // The check is skipped for attributes built with the three-argument constructor. A null value
    // or any value that is not a Number is also accepted without a check.
    if (m_bCanRangeCheck) {
      if (value instanceof Number) {
        // Every numeric type is widened to double before comparing, so Integer, Long and Double
        // values share the same bounds. A NaN fails both comparisons, so it is never rejected.
        double newValue = ((Number) value).doubleValue();
        if (newValue < m_min || newValue > m_max) {
          // The exception carries the attribute name, both bounds and the offending value, so the
          // caller can report which attribute was out of range.
          throw new AssertionException(m_name, m_min, m_max, newValue);
        }
      }
    }
  }
  
  /**
   * These are plain string keys, not Attr objects, so they have no ID, default or range check.
   */
  public static final String SHADOW_COLOR = "shadowColor";
  public static final String SHADOW_DISTANCE = "shadowDistance";
  public static final String SHADOW_STRENGTH = "shadowStrength";
  public static final String SHADOW_ANGLE = "shadowAngle";
  public static final String SHADOW_BLURX = "shadowBlurX";
  public static final String SHADOW_BLURY = "shadowBlurY";
  public static final String SHADOW_QUALITY = "shadowQuality";
  public static final String SHADOW_INNER = "shadowInner";
  public static final String SHADOW_KNOCKOUT = "shadowKnockout";
  public static final String SHADOW_HIDE = "shadowHide";
  
  public static final String BEVEL_HIGHLIGHT_COLOR = "bevelHighlightColor";
  public static final String BEVEL_SHADOW_COLOR = "bevelShadowColor";
  public static final String BEVEL_DISTANCE = "bevelDistance";
  public static final String BEVEL_STRENGTH = "bevelStrength";
  public static final String BEVEL_ANGLE = "bevelAngle";
  public static final String BEVEL_BLURX = "bevelBlurX";
  public static final String BEVEL_BLURY = "bevelBlurY";
  public static final String BEVEL_QUALITY = "bevelQuality";
  public static final String BEVEL_TYPE = "bevelType";
  
  public static final String GLOW_COLOR = "glowColor";
  public static final String GLOW_STRENGTH = "glowStrength";
  public static final String GLOW_BLURX = "glowBlurX";
  public static final String GLOW_BLURY = "glowBlurY";
  public static final String GLOW_QUALITY = "glowQuality";
  public static final String GLOW_INNER = "glowInner";
  public static final String GLOW_KNOCKOUT = "glowKnockout";
  
  /**
   * The default image size for the spark chart image.
   */
  @CodeSharingSafe("StaticField")
  public static final Dimension DEFAULT_SPARKCHART_IMAGESIZE = new Dimension(100, 18);
  
  /**
   * Color(int) ignores the 0xFF byte, so this color is opaque.
   */
  protected static final Color DEFAULT_SPARKCHART_COLOR = new Color(0xFF666699);
  /**
   * With hasAlpha set to true and a top byte of 0, this background is fully transparent.
   */
  protected static final Color DEFAULT_SPARKCHART_BACKGROUND_COLOR = new Color(0xFFFFFF,true);


}
