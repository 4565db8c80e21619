/*
 * Supplies the graph's user-visible strings as key and value pairs: notices for missing or too
 * little data, tooltip patterns such as "Value: {0}", threshold range texts, quarter, group and
 * series names, zoom, scroll and drill action names, accessibility texts under the ADA_ keys, and
 * one numbered error message. ListResourceBundle calls getContents the first time the bundle is
 * searched and builds a lookup table from the pairs, which getString then answers from. A key
 * missing from the table goes to a parent bundle if one is set; otherwise getString throws
 * MissingResourceException.
 */
package oracle.dss.graph.resource;

import java.util.ListResourceBundle;

/**
 * Base (English) entries of the graph message bundle: ResourceBundle uses it for any locale that
 * has no bundle of its own, and for any key a locale's bundle lacks.
 */
public class GraphBundle extends ListResourceBundle
{
  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle reads it only once per
   * bundle instance, when it builds its lookup table, so a later change to the array's entries
   * does not reach a bundle that has already been searched.
   */
  public Object[][] getContents() {
    // While the table is built, a null key or null value throws NullPointerException, and a key
    // listed twice keeps only its later value. A new key therefore needs a name not used above.
    return resources;
  }

  /**
   * Each entry is {key, value}, and every value here is a String, so getString works for every
   * key. Values with {0} or {1} are patterns. Formatted with java.text.MessageFormat,
   * LABEL_REQUIRED_DATA with 2 and the LABEL_ROWS text gives "This graph type needs at least 2
   * rows of data.", and LABEL_BETWEEN_THRESHOLD_TEXT with 10 and 20 gives "From 10 to 20". Under
   * MessageFormat a single quote starts quoted text, so an apostrophe added to such a value must
   * be doubled. Keys with equal text, such as LABEL_Q1 and LABEL_QTR_1, are still looked up
   * separately, so a locale bundle can word them differently. The "7001" key has no af_dvt_graph
   * prefix, and its text carries its own DVT-7001 code.
   */
  static final Object[][] resources = new Object[][] {
    { "af_dvt_graph.LABEL_INSUFFICIENT_COLUMNS", "The data has too few columns." },
    { "af_dvt_graph.LABEL_INSUFFICIENT_ROWS", "The data has too few rows." },
    { "af_dvt_graph.LABEL_REQUIRED_DATA", "This graph type needs at least {0} {1} of data." },
    { "af_dvt_graph.LABEL_PROVIDED_DATA", "The data provided has {0} {1}." },
    { "af_dvt_graph.LABEL_ROW", "row" },
    { "af_dvt_graph.LABEL_ROWS", "rows" },
    { "af_dvt_graph.LABEL_COLUMN", "column" },
    { "af_dvt_graph.LABEL_COLUMNS", "columns" },
    { "af_dvt_graph.LABEL_NO_DATA", "No data to display" },
    { "af_dvt_graph.LABEL_NO_POSITIVE_DATA", "The data is zero or negative and is not displayed" },
    { "af_dvt_graph.LABEL_NOT_ENOUGH_DATA", "Not enough data" },
    { "af_dvt_graph.LABEL_GROUP_A", "Group A" },
    { "af_dvt_graph.LABEL_GROUP_B", "Group B" },
    { "af_dvt_graph.LABEL_GROUP_C", "Group C" },
    { "af_dvt_graph.LABEL_GROUP_D", "Group D" },
    { "af_dvt_graph.LABEL_GROUP_E", "Group E" },
    { "af_dvt_graph.LABEL_GROUP_AA", "Group AA" },
    { "af_dvt_graph.LABEL_GROUP_BB", "Group BB" },
    { "af_dvt_graph.LABEL_GROUP_CC", "Group CC" },
    { "af_dvt_graph.LABEL_GROUP_DD", "Group DD" },
    { "af_dvt_graph.LABEL_GROUP_EE", "Group EE" },
    { "af_dvt_graph.LABEL_SERIES_1", "Series 1" },
    { "af_dvt_graph.LABEL_SERIES_2", "Series 2" },
    { "af_dvt_graph.LABEL_SERIES_3", "Series 3" },
    { "af_dvt_graph.LABEL_SERIES_4", "Series 4" },
    { "af_dvt_graph.LABEL_SERIES_5", "Series 5" },

    { "af_dvt_graph.LABEL_GROUP", "Group: {0}" },
    { "af_dvt_graph.LABEL_SERIES", "Series: {0}" },
    { "af_dvt_graph.LABEL_CUMULATIVE", "Cumulative: {0}" },
    { "af_dvt_graph.LABEL_PERCENT", "Percent: {0}" },
    { "af_dvt_graph.LABEL_VALUE", "Value: {0}" },
    { "af_dvt_graph.LABEL_X", "X: {0}" },
    { "af_dvt_graph.LABEL_Y", "Y: {0}" },
    { "af_dvt_graph.LABEL_Z", "Z: {0}" },
    { "af_dvt_graph.LABEL_OPEN", "Open: {0}" },
    { "af_dvt_graph.LABEL_HIGH", "High: {0}" },
    { "af_dvt_graph.LABEL_LOW", "Low: {0}" },
    { "af_dvt_graph.LABEL_CLOSE", "Close: {0}" },
    { "af_dvt_graph.LABEL_VOLUME", "Volume: {0}" },
    { "af_dvt_graph.LABEL_BASE_LINE_VALUE", "Baseline value: {0}" },
    { "af_dvt_graph.LABEL_START", "Start: {0}" },
    { "af_dvt_graph.LABEL_END", "End: {0}" },
    { "af_dvt_graph.LABEL_CUMULATIVE_VALUE", "Cumulative value: {0}" },
    { "af_dvt_graph.LABEL_CUMULATIVE_PERCENTAGE", "Cumulative %: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_MIN", "Minimum: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_TEN", "10%: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_Q1", "25%: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_MEDIAN", "Median: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_Q3", "75%: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_NINETY", "90%: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_MAX", "Maximum: {0}" },
    { "af_dvt_graph.LABEL_TARGET", "Target: {0}" },
    { "af_dvt_graph.LABEL_ACTUAL", "Actual: {0}" },

    { "af_dvt_graph.LABEL_MIN_THRESHOLD_TEXT", "Less than {0}" },
    { "af_dvt_graph.LABEL_BETWEEN_THRESHOLD_TEXT", "From {0} to {1}" },
    { "af_dvt_graph.LABEL_MAX_THRESHOLD_TEXT", "Greater than {0}" },

    { "af_dvt_graph.LABEL_Q1", "Q1" },
    { "af_dvt_graph.LABEL_Q2", "Q2" },
    { "af_dvt_graph.LABEL_Q3", "Q3" },
    { "af_dvt_graph.LABEL_Q4", "Q4" },

    { "af_dvt_graph.LABEL_QTR_1", "Q1" },
    { "af_dvt_graph.LABEL_QTR_2", "Q2" },
    { "af_dvt_graph.LABEL_QTR_3", "Q3" },
    { "af_dvt_graph.LABEL_QTR_4", "Q4" },

    { "af_dvt_graph.LABEL_QUARTER_1", "Quarter 1" },
    { "af_dvt_graph.LABEL_QUARTER_2", "Quarter 2" },
    { "af_dvt_graph.LABEL_QUARTER_3", "Quarter 3" },
    { "af_dvt_graph.LABEL_QUARTER_4", "Quarter 4" },

    { "af_dvt_graph.LABEL_DRILL", "Drill into {0}" },
    { "af_dvt_graph.DRILL_UP", "Drill up" },
    { "af_dvt_graph.LABEL_CTA_INAPROPRIATE_GRAPH_TYPE", "The graph type does not suit a continuous time axis" },
    { "af_dvt_graph.LABEL_CTA_INAPROPRIATE_DATA", "The data does not suit a continuous time axis" },

    //Related to explosion
    { "af_dvt_graph.LABEL_EXPLODE", "Explode" },
    { "af_dvt_graph.LABEL_UNITE", "Unite" },
    { "af_dvt_graph.LABEL_EXPLODE_ALL", "Explode all" },
    { "af_dvt_graph.LABEL_UNITE_ALL", "Unite all" },

    //Related to range slider
    { "af_dvt_graph.RANGE_SLIDER_ZOOM", "Zoom" },
    { "af_dvt_graph.RANGE_SLIDER_ZOOM_X_AXIS", "Zoom X axis" },
    { "af_dvt_graph.RANGE_SLIDER_ZOOM_Y_AXIS", "Zoom Y axis" },
    { "af_dvt_graph.RANGE_SLIDER_ZOOM_Y2_AXIS", "Zoom Y2 axis" },
    { "af_dvt_graph.X_AXIS", "X axis" },
    { "af_dvt_graph.Y_AXIS", "Y axis" },
    { "af_dvt_graph.Y2_AXIS", "Y2 axis" },
    { "af_dvt_graph.ZOOM_IN_X_AXIS", "Zoom in X axis" },
    { "af_dvt_graph.ZOOM_IN_Y_AXIS", "Zoom in Y axis" },
    { "af_dvt_graph.ZOOM_IN_Y2_AXIS", "Zoom in Y2 axis" },
    { "af_dvt_graph.ZOOM_OUT_X_AXIS", "Zoom out X axis" },
    { "af_dvt_graph.ZOOM_OUT_Y_AXIS", "Zoom out Y axis" },
    { "af_dvt_graph.ZOOM_OUT_Y2_AXIS", "Zoom out Y2 axis" },
    { "af_dvt_graph.ZOOM_IN", "Zoom in" },
    { "af_dvt_graph.ZOOM_OUT", "Zoom out" },
    { "af_dvt_graph.ACTUAL_SIZE", "Actual size" },

    { "af_dvt_graph.HORIZONTAL_AXIS", "Horizontal axis" },
    { "af_dvt_graph.HORIZONTAL_AXIS_1", "Horizontal axis 1" },
    { "af_dvt_graph.HORIZONTAL_AXIS_2", "Horizontal axis 2" },
    { "af_dvt_graph.VERTICAL_AXIS", "Vertical axis" },
    { "af_dvt_graph.VERTICAL_AXIS_1", "Vertical axis 1" },
    { "af_dvt_graph.VERTICAL_AXIS_2", "Vertical axis 2" },
    { "af_dvt_graph.SCROLL_UP", "Scroll up" },
    { "af_dvt_graph.SCROLL_DOWN", "Scroll down" },
    { "af_dvt_graph.SCROLL_BACK", "Scroll back" },
    { "af_dvt_graph.SCROLL_FORWARD", "Scroll forward" },
    { "af_dvt_graph.PAGE_UP", "Page up" },
    { "af_dvt_graph.PAGE_DOWN", "Page down" },
    { "af_dvt_graph.PAGE_BACK", "Page back" },
    { "af_dvt_graph.PAGE_FORWARD", "Page forward" },

    {"af_dvt_graph.ZOOM_IN_O_AXIS", "Zoom in O axis"},
    {"af_dvt_graph.ZOOM_OUT_O_AXIS", "Zoom out O axis"},

    { "af_dvt_graph.LINE", "Line" },
    { "af_dvt_graph.AREA", "Area" },

    { "af_dvt_graph.SERIES", "Series" },

    { "af_dvt_graph.GROUP", "Group" },
    { "af_dvt_graph.SPARK_VALUE", "Value" },
    { "af_dvt_graph.SPARK_FLOAT_VALUE", "Float value" },

    { "af_dvt_graph.PIE_EXPLODE_ALL", "Explode all" },
    { "af_dvt_graph.PIE_UNITE_ALL", "Unite all" },

    // Pie slice labels of zero and missing values
    { "af_dvt_graph.ZERO_TEXT", "0" },
    { "af_dvt_graph.NULL_TEXT", "No data" },

    { "af_dvt_graph.ADA_STAMPED_BUTTON_TEXT", "Show graph" },
    { "af_dvt_graph.ADA_REFERENCE_AREAS", "Reference areas: " },
    { "af_dvt_graph.ADA_REFERENCE_LINES", "Reference lines: " },
    { "af_dvt_graph.ADA_VALUE", "Value" },
    { "af_dvt_graph.ADA_PERCENT", "Percent" },
    { "af_dvt_graph.ADA_TOOLTIP", "Tooltip" },
    { "af_dvt_graph.ADA_MARKERTEXT", "Marker text" },
    { "af_dvt_graph.ADA_TOTAL", "Total" },
    { "af_dvt_graph.ADA_DATATYPE", "Data type" },
    { "af_dvt_graph.ADA_X", "X" },
    { "af_dvt_graph.ADA_Y", "Y" },
    { "af_dvt_graph.ADA_Z", "Z" },
    { "af_dvt_graph.ADA_CUMULATIVE_VALUE", "Cumulative value" },
    { "af_dvt_graph.ADA_CUMULATIVE_PERCENT", "Cumulative percent" },
    { "af_dvt_graph.ADA_OPEN", "Open" },
    { "af_dvt_graph.ADA_HIGH", "High" },
    { "af_dvt_graph.ADA_LOW", "Low" },
    { "af_dvt_graph.ADA_CLOSE", "Close" },
    { "af_dvt_graph.ADA_VOLUME", "Volume" },
    { "af_dvt_graph.ADA_SUMMARY", "Summary" },
    { "af_dvt_graph.ADA_ANNOTATION", "Annotation: " },
    { "af_dvt_graph.ADA_ALERT", "Alert: " },
    { "af_dvt_graph.ADA_THRESHOLD", "Threshold" },
    { "af_dvt_graph.ADA_TARGET", "Target" },
    { "af_dvt_graph.ADA_ACTUAL", "Actual" },
    { "af_dvt_graph.ADA_CALCULATED", "(Calculated)" },
    { "af_dvt_graph.ADA_SELECTION_HEADER", "Select" },
    { "af_dvt_graph.ADA_CLICK_HEADER", "Click" },
    { "af_dvt_graph.ADA_CLICK_LINK", "Click" },
    { "af_dvt_graph.ADA_TIME_SELECTOR_START", "Time selector start" },
    { "af_dvt_graph.ADA_TIME_SELECTOR_END", "Time selector end" },

    //7000 Range is basic error messages
    {"7001", "DVT-7001 cannot create the graph image"},
    };
}
