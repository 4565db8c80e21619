/*
 * Supplies the fallback value of each gauge attribute through static getters, grouped by gauge
 * set, gradients, frames, indicator, target elements, thresholds, ticks and labels. Maps, lists,
 * arrays, fonts and most colours are built anew on each call, so a caller may change a map or list
 * it receives without altering later defaults. GaugeEngine, the HorizontalAlignment enum,
 * GaugeBackground and GaugeFrame read these getters directly when an attribute is not set.
 */
package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The default values of the gauge's attributes: what the components and the gauge types use
 * when an attribute is not set in the gauge's attribute maps.
 */
public class GaugeDefaultValues
{
  /**
   * The private constructor blocks instances; every member is static.
   */
  private GaugeDefaultValues()
  {
  }

  // gauge set
  public static Integer getAngleExtent()                 { return Integer.valueOf(180); }
  /**
   * Both animation colours return the same Color constants declared at the end of the class, which
   * is harmless because Color is immutable.
   */
  public static Object getAnimationDownColor()           { return ANIMATION_DOWN; }
  public static Object getAnimationUpColor()             { return ANIMATION_UP; }
  public static int getAnimationDuration()               { return 1000; }
  public static int getAnimationIndicators()             { return 0; }
  public static int getAnimationOnDataChange()           { return 0; }
  public static int getAnimationOnDisplay()              { return 0; }
  public static int getPagingControlPosition()           { return 0; }
  public static int getVisualEffects()                   { return 1; }
  /**
   * GaugeEngine.createGaugeType builds a StatusMeterGauge for this code 1, and for any code other
   * than 2.
   */
  public static int getGaugeType()                       { return 1; }
  public static Dimension getImageSize()                 { return new Dimension(300, 100); }
  /**
   * Cyan for every component type; the argument does not change the result.
   */
  public static Color getSelectedObjectColor(int compType) { return Color.cyan; }

  // gradients and effects (SFX)
  public static int getFillType()                        { return 1; }
  public static int getGradientDirection()               { return 1; }
  public static int getGradientNumStops()                { return 2; }
  public static boolean getGradientReversed()            { return false; }
  public static String getGradientStopColor()            { return "FFFFFFFF"; }
  public static double getGradientStopPosition()         { return 0.0; }

  // frames and backgrounds
  public static Color getGaugeFrameBorderColor()         { return new Color(0x7B, 0x7B, 0x7B); }
  public static Color getGaugeFrameFillColor()           { return new Color(0xEF, 0xEF, 0xEF); }
  public static Color getBackgroundFillColor()           { return Color.white; }
  /**
   * Both plot area colours are the same for every gauge type passed in.
   */
  public static Color getPlotAreaFillColor(int gaugeType)   { return new Color(0xE7, 0xE7, 0xE7); }
  public static Color getPlotAreaBorderColor(int gaugeType) { return new Color(0x84, 0x84, 0x84); }
  public static boolean isPlotAreaUseThresholdFillColor() { return false; }
  public static boolean isLegendAreaVisible()            { return false; }
  public static Color getLegendAreaFillColor()           { return Color.white; }
  public static Color getLegendAreaBorderColor()         { return Color.gray; }
  public static int getLegendAreaPosition()              { return 2; }

  // indicator
  public static Object getIndicatorType()                { return Integer.valueOf(0); }
  public static boolean isIndicatorUseThresholdFillColor() { return false; }
  public static Object getIndicatorFillColor()           { return new Color(0x39, 0x39, 0x39); }
  public static Object getIndicatorBorderColor()         { return new Color(0x31, 0x31, 0x31); }
  public static Color getIndicatorBarFillColor()         { return new Color(0x31, 0x61, 0x9C); }
  public static Color getIndicatorBarBorderColor()       { return new Color(0x21, 0x41, 0x6B); }
  public static Object getIndicatorBaseFillColor()       { return new Color(0x39, 0x39, 0x39); }
  public static Object getIndicatorBaseBorderColor()     { return new Color(0x31, 0x31, 0x31); }
  public static Object isIndicatorBaseVisible()          { return Boolean.TRUE; }

  // target elements
  public static Object getElementAFillColor()            { return new Color(0x9C, 0xBA, 0xE7); }
  public static Object getElementBFillColor()            { return new Color(0xE7, 0xBA, 0x9C); }
  public static Object getIntersectionABFillColor()      { return new Color(0xB5, 0xB5, 0xB5); }
  public static Object getElementBorderColor()           { return Color.gray; }

  // thresholds
  /** The fill colours of the threshold sections, from the lowest section up. */
  public static Color[] getThresholdColors()
  {
    // Three colours for the sections GaugeEngine numbers from 0 below the first threshold: two
    // threshold values give sections 0, 1 and 2, one colour each.
    return new Color[] {new Color(0xD6, 0x2A, 0x29), new Color(0xFF, 0xCF, 0x21), new Color(0x84, 0xAE, 0x31)};
  }

  /** A linear gradient running from start through mid to end, as an SFX map. */
  public static HashMap getBlendedThresholdSFX(Color start, Color mid, Color end, int direction)
  {
    // Stop positions 0.0, 0.5 and 1.0 pair with start, mid and end by index, putting mid exactly
    // halfway, so both lists and SFX_NUM_STOPS must keep the same length.
    HashMap map = new HashMap();
    map.put("SFX_FILL_TYPE", Integer.valueOf(2));
    map.put("SFX_GRADIENT_DIRECTION", Integer.valueOf(direction));
    map.put("SFX_NUM_STOPS", Integer.valueOf(3));
    // The values are copied into ArrayLists because Arrays.asList gives a fixed-size list; the
    // doubles are autoboxed to Double.
    map.put("SFX_STOP_POSITIONS", new ArrayList(Arrays.asList(0.0, 0.5, 1.0)));
    map.put("SFX_STOP_COLORS", new ArrayList(Arrays.asList(start, mid, end)));
    return map;
  }

  /** The glossy overlay of the status meter: white fading out downwards. */
  public static HashMap getStatusMeterOverlay()
  {
    return _overlay(1);
  }

  /** The glossy overlay of the vertical status meter (fading to the right, or left when flipped). */
  public static HashMap getVerticalStatusMeterOverlay(boolean flip)
  {
    // Only the direction differs between the overlays: 2 when flipped, 0 otherwise, against 1 for
    // the horizontal meter.
    return _overlay(flip ? 2 : 0);
  }

  private static HashMap _overlay(int direction)
  {
    HashMap map = new HashMap();
    map.put("SFX_FILL_TYPE", Integer.valueOf(2));
    map.put("SFX_GRADIENT_DIRECTION", Integer.valueOf(direction));
    map.put("SFX_NUM_STOPS", Integer.valueOf(2));
    map.put("SFX_STOP_POSITIONS", new ArrayList(Arrays.asList(0.0, 1.0)));
    // White at alpha 140 of 255 (about 55% opaque) fading to alpha 20 (about 8%), so the meter's
    // colours show through the gloss.
    map.put("SFX_STOP_COLORS", new ArrayList(Arrays.asList(new Color(255, 255, 255, 140), new Color(255, 255, 255, 20))));
    return map;
  }

  // ticks
  public static int getTickMarkContent()                 { return 7; }
  /**
   * GaugeEngine.getNumberOfSteps uses this when MajorTickCount is not an Integer and no positive
   * MajorTickStep is set, then caps it by the type's room; 5 steps on a range of 0 to 100 give
   * getIncrement a result of 20.
   */
  public static int getMajorTickCount()                  { return 5; }
  /**
   * No minor ticks between majors; getMinorIncrement then returns the whole major increment, for
   * example 20 / (0 + 1) = 20.
   */
  public static int getMinorTickCount()                  { return 0; }
  public static Color getMajorTickMarkColor()            { return new Color(0x4A, 0x4A, 0x4A); }
  public static Color getMinorTickMarkColor()            { return new Color(0x84, 0x84, 0x84); }
  public static int getMinorTickMarkLength()             { return 3; }
  public static int getTickLabelContent()                { return 7; }
  public static int getTickLabelPosition()               { return 1; }
  /**
   * Dialog is a Java logical font, mapped to an available physical font, so these defaults need no
   * installed font name.
   */
  public static Font getTickLabelFont()                  { return new Font("Dialog", Font.PLAIN, 10); }
  public static Color getTickLabelFontColor()            { return Color.black; }
  public static Object getNumberType()                   { return Integer.valueOf(0); }

  // labels
  public static int getMetricLabelPosition()             { return 1; }
  public static int getTopLabelPosition()                { return 3; }
  public static int getBottomLabelPosition()             { return 1; }
  /**
   * Metric and top labels default to bold 12 point; bottom, legend, no-data and tooltip text to 11
   * point; tick labels to plain 10.
   */
  public static Font getMetricLabelFont()                { return new Font("Dialog", Font.BOLD, 12); }
  public static Color getMetricLabelFontColor()          { return Color.black; }
  public static Font getTopLabelFont()                   { return new Font("Dialog", Font.BOLD, 12); }
  public static Color getTopLabelFontColor()             { return Color.black; }
  public static Font getBottomLabelFont()                { return new Font("Dialog", Font.PLAIN, 11); }
  public static Color getBottomLabelFontColor()          { return Color.black; }
  public static Font getNoDataLabelFont()                { return new Font("Dialog", Font.PLAIN, 11); }
  public static Color getNoDataLabelFontColor()          { return Color.black; }
  public static Font getLegendTextFont()                 { return new Font("Dialog", Font.PLAIN, 11); }
  public static Color getLegendTextFontColor()           { return Color.black; }
  public static Font getLegendTitleFont()                { return new Font("Dialog", Font.BOLD, 11); }
  public static Color getLegendTitleFontColor()          { return Color.black; }
  public static Object getLegendTextMinLength()          { return Integer.valueOf(0); }
  public static Object getLegendTextNumberType()         { return Integer.valueOf(0); }
  public static Font getToolTipFont()                    { return new Font("Dialog", Font.PLAIN, 11); }
  public static Color getToolTipFontColor()              { return Color.black; }
  /**
   * HorizontalAlignment.getDefault looks this code up through getType, whose no-match path calls
   * getDefault again, so it must stay one of the enum's codes 0, 2 or 4; 2 gives LEFT.
   */
  public static int getToolTipHorizontalAlignment()      { return 2; }

  private static final Color ANIMATION_UP = new Color(0x00, 0x99, 0x00);
  private static final Color ANIMATION_DOWN = new Color(0xCC, 0x00, 0x00);
}
