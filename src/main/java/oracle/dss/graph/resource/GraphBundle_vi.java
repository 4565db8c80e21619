/*
 * Supplies Vietnamese display strings for a graph component as a ListResourceBundle, keyed by
 * names that all share one prefix except the single numeric error key. The public String constants
 * are the lookup keys. Each is built by prepending the shared prefix, so it equals a literal key
 * in the resources table, and callers pass it to getString or getObject on the loaded bundle. The
 * Java resource-bundle machinery calls getContents to get the key/value rows, so that static table
 * is the only state. Many values contain {0} or {1} placeholders that callers fill in after
 * lookup.
 */
package oracle.dss.graph.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class when the base name is
 * oracle.dss.graph.resource.GraphBundle and the locale's language is vi. Keys not found here are
 * then searched for in the parent bundles of the locale chain, down to the base bundle.
 */
public class GraphBundle_vi extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this lazily, the first time a key is looked up or the keys are
   * listed, and copies the returned rows into its own map. Later lookups on the same bundle
   * instance read that map rather than calling this again.
   */
  public Object[][] getContents() {
    // Returns the static table itself rather than a new array, so every instance of this bundle is
    // backed by the same rows.
    return resources;
  }

  /**
   * Unlike the other key constants, this one carries no prefix, so its row is stored under the
   * bare key 7001. The value text it maps to begins with the same number written as DVT-7001.
   */
  public static final String EXC_NO_GRAPH_IMAGE = "7001";

  /**
   * Prefix shared by every graph key. Only the constants are built from it; the keys in the
   * resources table are written out as full literals. If it changes, each table key has to change
   * with it, or lookups through the constants find no row.
   */
  private static final String GRAPH_PREFIX = "af_dvt_graph.";
  /**
   * Each constant here resolves to a key with a matching row in resources; for example,
   * GRAPH_SERIES becomes af_dvt_graph.SERIES. Concatenating two compile-time constant strings
   * yields a constant, so classes that use these fields get the value inlined when they are
   * compiled. After a change, those classes must be recompiled to see it.
   */
  public static final String GRAPH_SERIES = GRAPH_PREFIX + "SERIES";
  /**
   * The rows for PIE_EXPLODE_ALL and PIE_UNITE_ALL hold the same text as LABEL_EXPLODE_ALL and
   * LABEL_UNITE_ALL. They are still separate keys, so changing one pair leaves the other
   * untouched.
   */
  public static final String GRAPH_PIE_EXPLODE_ALL = GRAPH_PREFIX + "PIE_EXPLODE_ALL";
  public static final String GRAPH_PIE_UNITE_ALL = GRAPH_PREFIX + "PIE_UNITE_ALL";
  /**
   * Maps to the plain GROUP row, which has no placeholder, unlike the LABEL_GROUP row whose value
   * contains {0}.
   */
  public static final String GRAPH_GROUP = GRAPH_PREFIX + "GROUP";
  /**
   * The SPARK_VALUE and SPARK_FLOAT_VALUE rows hold plain text with no placeholder. Callers that
   * need the number next to it have to join the two themselves.
   */
  public static final String GRAPH_SPARK_VALUE = GRAPH_PREFIX + "SPARK_VALUE";
  public static final String GRAPH_SPARK_FLOAT_VALUE = GRAPH_PREFIX + "SPARK_FLOAT_VALUE";

  /**
   * Each of these ADA_ constants has its own row in resources, and none of their values contain a
   * placeholder. The ANNOTATION and ALERT values end in a colon and a space, so text can be
   * appended directly after them.
   */
  public static final String GRAPH_ADA_STAMPED_BUTTON_TEXT = GRAPH_PREFIX + "ADA_STAMPED_BUTTON_TEXT";
  /**
   * Its row's text differs from the deprecated GRAPH_TOTAL key's, which points at
   * af_dvt_graph.TOTAL rather than the ADA_ variant.
   */
  public static final String GRAPH_ADA_TOTAL = GRAPH_PREFIX + "ADA_TOTAL";
  public static final String GRAPH_ADA_DATATYPE = GRAPH_PREFIX + "ADA_DATATYPE";
  public static final String GRAPH_ADA_PERCENT = GRAPH_PREFIX + "ADA_PERCENT";
  public static final String GRAPH_ADA_VALUE = GRAPH_PREFIX + "ADA_VALUE";
  public static final String GRAPH_ADA_TOOLTIP = GRAPH_PREFIX + "ADA_TOOLTIP";
  public static final String GRAPH_ADA_MARKERTEXT = GRAPH_PREFIX + "ADA_MARKERTEXT";
  /**
   * The X, Y and Z rows hold just the single letter, while the LABEL_X, LABEL_Y and LABEL_Z rows
   * add a colon and {0} for the value.
   */
  public static final String GRAPH_ADA_X = GRAPH_PREFIX + "ADA_X";
  public static final String GRAPH_ADA_Y = GRAPH_PREFIX + "ADA_Y";
  public static final String GRAPH_ADA_Z = GRAPH_PREFIX + "ADA_Z";
  public static final String GRAPH_ADA_CUMULATIVE_VALUE = GRAPH_PREFIX + "ADA_CUMULATIVE_VALUE";
  public static final String GRAPH_ADA_CUMULATIVE_PERCENT = GRAPH_PREFIX + "ADA_CUMULATIVE_PERCENT";
  public static final String GRAPH_ADA_OPEN = GRAPH_PREFIX + "ADA_OPEN";
  public static final String GRAPH_ADA_HIGH = GRAPH_PREFIX + "ADA_HIGH";
  public static final String GRAPH_ADA_LOW = GRAPH_PREFIX + "ADA_LOW";
  public static final String GRAPH_ADA_CLOSE = GRAPH_PREFIX + "ADA_CLOSE";
  public static final String GRAPH_ADA_VOLUME = GRAPH_PREFIX + "ADA_VOLUME";
  public static final String GRAPH_ADA_SUMMARY = GRAPH_PREFIX + "ADA_SUMMARY";
  public static final String GRAPH_ADA_THRESHOLD = GRAPH_PREFIX + "ADA_THRESHOLD";
  public static final String GRAPH_ADA_ACTUAL = GRAPH_PREFIX + "ADA_ACTUAL";
  public static final String GRAPH_ADA_TARGET = GRAPH_PREFIX + "ADA_TARGET";
  public static final String GRAPH_ADA_CALCULATED = GRAPH_PREFIX + "ADA_CALCULATED";
  /**
   * The CLICK_HEADER and CLICK_LINK rows hold the same text but remain distinct keys, so either
   * can be reworded alone.
   */
  public static final String GRAPH_ADA_SELECTION_HEADER = GRAPH_PREFIX + "ADA_SELECTION_HEADER";
  public static final String GRAPH_ADA_CLICK_HEADER = GRAPH_PREFIX + "ADA_CLICK_HEADER";
  public static final String GRAPH_ADA_CLICK_LINK = GRAPH_PREFIX + "ADA_CLICK_LINK";
  public static final String GRAPH_ADA_ANNOTATION = GRAPH_PREFIX + "ADA_ANNOTATION";
  public static final String GRAPH_ADA_ALERT = GRAPH_PREFIX + "ADA_ALERT";
  public static final String GRAPH_ADA_TIME_SELECTOR_START = GRAPH_PREFIX + "ADA_TIME_SELECTOR_START";
  /**
   * Of the deprecated constants that follow, only ADA_REFERENCE_AREAS and ADA_REFERENCE_LINES have
   * rows in resources. For the other six keys, getString searches the parent bundles and throws
   * MissingResourceException if none of them holds the key.
   */
  public static final String GRAPH_ADA_TIME_SELECTOR_END = GRAPH_PREFIX + "ADA_TIME_SELECTOR_END";

  /**
   * @deprecated
   */
  @Deprecated
  public static final String GRAPH_VALUE = GRAPH_PREFIX + "VALUE";
  /**
   * @deprecated
   */
  @Deprecated
  public static final String GRAPH_PERCENT = GRAPH_PREFIX + "PERCENT";
  /**
   * @deprecated
   */
  @Deprecated
  public static final String GRAPH_TOOLTIP = GRAPH_PREFIX + "TOOLTIP";
  /**
   * @deprecated
   */
  @Deprecated
  public static final String GRAPH_MARKERTEXT = GRAPH_PREFIX + "MARKERTEXT";
  /**
   * @deprecated
   */
  @Deprecated
  public static final String GRAPH_TOTAL = GRAPH_PREFIX + "TOTAL";
  /**
   * @deprecated
   */
  @Deprecated
  public static final String GRAPH_DATATYPE = GRAPH_PREFIX + "DATATYPE";
  /**
   * @deprecated
   */
  @Deprecated
  public static final String GRAPH_ADA_REFERENCE_AREAS = GRAPH_PREFIX + "ADA_REFERENCE_AREAS";
  /**
   * @deprecated
   */
  @Deprecated
  public static final String GRAPH_ADA_REFERENCE_LINES = GRAPH_PREFIX + "ADA_REFERENCE_LINES";

  /**
   * Each row is a two-element {key, value} pair. ListResourceBundle loads the rows into a hash
   * map, so row order does not matter, a repeated key keeps the later row's value, and a null key
   * or value makes loading throw NullPointerException. Values with {0} or {1} are
   * java.text.MessageFormat patterns. For example, LABEL_BETWEEN_THRESHOLD_TEXT formatted with 10
   * and 20 puts 10 at {0} and 20 at {1}. LABEL_REQUIRED_DATA expects a count and a unit noun,
   * which a caller can take from the LABEL_ROW(S) or LABEL_COLUMN(S) rows; the singular and plural
   * rows hold the same word here. LABEL_Q1 and LABEL_QTR_1 are likewise separate keys with equal
   * text.
   */
  static final Object[][] resources = new Object[][] {
    { "af_dvt_graph.LABEL_INSUFFICIENT_COLUMNS", "D\u01b0\u0303 li\u00ea\u0323u kh\u00f4ng \u0111u\u0309 s\u00f4\u0301 c\u00f4\u0323t." },
    { "af_dvt_graph.LABEL_INSUFFICIENT_ROWS", "D\u01b0\u0303 li\u00ea\u0323u kh\u00f4ng \u0111u\u0309 s\u00f4\u0301 ha\u0300ng." },
    { "af_dvt_graph.LABEL_REQUIRED_DATA", "Loa\u0323i \u0111\u00f4\u0300 thi\u0323 na\u0300y c\u00e2\u0300n i\u0301t nh\u00e2\u0301t {0} {1} d\u01b0\u0303 li\u00ea\u0323u." },
    { "af_dvt_graph.LABEL_PROVIDED_DATA", "D\u01b0\u0303 li\u00ea\u0323u \u0111a\u0303 cung c\u00e2\u0301p co\u0301 {0} {1}." },
    { "af_dvt_graph.LABEL_ROW", "ha\u0300ng" },
    { "af_dvt_graph.LABEL_ROWS", "ha\u0300ng" },
    { "af_dvt_graph.LABEL_COLUMN", "c\u00f4\u0323t" },
    { "af_dvt_graph.LABEL_COLUMNS", "c\u00f4\u0323t" },
    { "af_dvt_graph.LABEL_NO_DATA", "Kh\u00f4ng co\u0301 d\u01b0\u0303 li\u00ea\u0323u \u0111\u00ea\u0309 hi\u00ea\u0309n thi\u0323" },
    { "af_dvt_graph.LABEL_NO_POSITIVE_DATA", "D\u01b0\u0303 li\u00ea\u0323u co\u0301 gia\u0301 tri\u0323 b\u0103\u0300ng 0 ho\u0103\u0323c \u00e2m va\u0300 kh\u00f4ng \u0111\u01b0\u01a1\u0323c hi\u00ea\u0309n thi\u0323" },
    { "af_dvt_graph.LABEL_NOT_ENOUGH_DATA", "Kh\u00f4ng \u0111u\u0309 d\u01b0\u0303 li\u00ea\u0323u" },
    { "af_dvt_graph.LABEL_GROUP_A", "Nho\u0301m A" },
    { "af_dvt_graph.LABEL_GROUP_B", "Nho\u0301m B" },
    { "af_dvt_graph.LABEL_GROUP_C", "Nho\u0301m C" },
    { "af_dvt_graph.LABEL_GROUP_D", "Nho\u0301m D" },
    { "af_dvt_graph.LABEL_GROUP_E", "Nho\u0301m E" },
    { "af_dvt_graph.LABEL_GROUP_AA", "Nho\u0301m AA" },
    { "af_dvt_graph.LABEL_GROUP_BB", "Nho\u0301m BB" },
    { "af_dvt_graph.LABEL_GROUP_CC", "Nho\u0301m CC" },
    { "af_dvt_graph.LABEL_GROUP_DD", "Nho\u0301m DD" },
    { "af_dvt_graph.LABEL_GROUP_EE", "Nho\u0301m EE" },
    { "af_dvt_graph.LABEL_SERIES_1", "S\u00ea-ri 1" },
    { "af_dvt_graph.LABEL_SERIES_2", "S\u00ea-ri 2" },
    { "af_dvt_graph.LABEL_SERIES_3", "S\u00ea-ri 3" },
    { "af_dvt_graph.LABEL_SERIES_4", "S\u00ea-ri 4" },
    { "af_dvt_graph.LABEL_SERIES_5", "S\u00ea-ri 5" },

    { "af_dvt_graph.LABEL_GROUP", "Nho\u0301m: {0}" },
    { "af_dvt_graph.LABEL_SERIES", "S\u00ea-ri: {0}" },
    { "af_dvt_graph.LABEL_CUMULATIVE", "Ti\u0301ch lu\u0303y: {0}" },
    { "af_dvt_graph.LABEL_PERCENT", "Ph\u00e2\u0300n tr\u0103m: {0}" },
    { "af_dvt_graph.LABEL_VALUE", "Gia\u0301 tri\u0323: {0}" },
    { "af_dvt_graph.LABEL_X", "X: {0}" },
    { "af_dvt_graph.LABEL_Y", "Y: {0}" },
    { "af_dvt_graph.LABEL_Z", "Z: {0}" },
    { "af_dvt_graph.LABEL_OPEN", "M\u01a1\u0309: {0}" },
    { "af_dvt_graph.LABEL_HIGH", "Cao: {0}" },
    { "af_dvt_graph.LABEL_LOW", "Th\u00e2\u0301p: {0}" },
    { "af_dvt_graph.LABEL_CLOSE", "\u0110o\u0301ng: {0}" },
    { "af_dvt_graph.LABEL_VOLUME", "Kh\u00f4\u0301i l\u01b0\u01a1\u0323ng: {0}" },
    { "af_dvt_graph.LABEL_BASE_LINE_VALUE", "Gia\u0301 tri\u0323 \u0111\u01b0\u01a1\u0300ng c\u01a1 s\u01a1\u0309: {0}" },
    { "af_dvt_graph.LABEL_START", "B\u0103\u0301t \u0111\u00e2\u0300u: {0}" },
    { "af_dvt_graph.LABEL_END", "K\u00ea\u0301t thu\u0301c: {0}" },
    { "af_dvt_graph.LABEL_CUMULATIVE_VALUE", "Gia\u0301 tri\u0323 ti\u0301ch lu\u0303y: {0}" },
    { "af_dvt_graph.LABEL_CUMULATIVE_PERCENTAGE", "% ti\u0301ch lu\u0303y: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_MIN", "T\u00f4\u0301i thi\u00ea\u0309u: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_TEN", "10%: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_Q1", "25%: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_MEDIAN", "Trung bi\u0300nh: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_Q3", "75%: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_NINETY", "90%: {0}" },
    { "af_dvt_graph.LABEL_BOXPLOT_MAX", "T\u00f4\u0301i \u0111a: {0}" },
    { "af_dvt_graph.LABEL_TARGET", "Mu\u0323c ti\u00eau: {0}" },
    { "af_dvt_graph.LABEL_ACTUAL", "Th\u01b0\u0323c t\u00ea\u0301: {0}" },

    { "af_dvt_graph.LABEL_MIN_THRESHOLD_TEXT", "Nho\u0309 h\u01a1n {0}" },
    { "af_dvt_graph.LABEL_BETWEEN_THRESHOLD_TEXT", "T\u01b0\u0300 {0} \u0111\u00ea\u0301n {1}" },
    { "af_dvt_graph.LABEL_MAX_THRESHOLD_TEXT", "L\u01a1\u0301n h\u01a1n {0}" },

    { "af_dvt_graph.LABEL_Q1", "Q1" },
    { "af_dvt_graph.LABEL_Q2", "Q2" },
    { "af_dvt_graph.LABEL_Q3", "Q3" },
    { "af_dvt_graph.LABEL_Q4", "Q4" },

    { "af_dvt_graph.LABEL_QTR_1", "Q1" },
    { "af_dvt_graph.LABEL_QTR_2", "Q2" },
    { "af_dvt_graph.LABEL_QTR_3", "Q3" },
    { "af_dvt_graph.LABEL_QTR_4", "Q4" },

    { "af_dvt_graph.LABEL_QUARTER_1", "Quy\u0301 1" },
    { "af_dvt_graph.LABEL_QUARTER_2", "Quy\u0301 2" },
    { "af_dvt_graph.LABEL_QUARTER_3", "Quy\u0301 3" },
    { "af_dvt_graph.LABEL_QUARTER_4", "Quy\u0301 4" },

    { "af_dvt_graph.LABEL_DRILL", "{0} xem chi ti\u00ea\u0301t" },
    { "af_dvt_graph.LABEL_CTA_INAPROPRIATE_GRAPH_TYPE", "Loa\u0323i \u0111\u00f4\u0300 thi\u0323 kh\u00f4ng thi\u0301ch h\u01a1\u0323p cho tru\u0323c th\u01a1\u0300i gian li\u00ean tu\u0323c" },
    { "af_dvt_graph.LABEL_CTA_INAPROPRIATE_DATA", "D\u01b0\u0303 li\u00ea\u0323u kh\u00f4ng thi\u0301ch h\u01a1\u0323p cho tru\u0323c th\u01a1\u0300i gian li\u00ean tu\u0323c" },

    //Related to explosion
    { "af_dvt_graph.LABEL_EXPLODE", "M\u01a1\u0309 r\u00f4\u0323ng" },
    { "af_dvt_graph.LABEL_UNITE", "H\u01a1\u0323p nh\u00e2\u0301t" },
    { "af_dvt_graph.LABEL_EXPLODE_ALL", "M\u01a1\u0309 r\u00f4\u0323ng t\u00e2\u0301t ca\u0309" },
    { "af_dvt_graph.LABEL_UNITE_ALL", "H\u01a1\u0323p nh\u00e2\u0301t t\u00e2\u0301t ca\u0309" },

    //Related to range slider
    { "af_dvt_graph.RANGE_SLIDER_ZOOM", "Thu pho\u0301ng" },
    { "af_dvt_graph.RANGE_SLIDER_ZOOM_X_AXIS", "Thu pho\u0301ng tru\u0323c X" },
    { "af_dvt_graph.RANGE_SLIDER_ZOOM_Y_AXIS", "Thu pho\u0301ng tru\u0323c Y" },
    { "af_dvt_graph.RANGE_SLIDER_ZOOM_Y2_AXIS", "Thu pho\u0301ng tru\u0323c Y2" },
    { "af_dvt_graph.X_AXIS", "Tru\u0323c X" },
    { "af_dvt_graph.Y_AXIS", "Tru\u0323c Y" },
    { "af_dvt_graph.Y2_AXIS", "Tru\u0323c Y2" },
    { "af_dvt_graph.ZOOM_IN_X_AXIS", "Pho\u0301ng to tru\u0323c X" },
    { "af_dvt_graph.ZOOM_IN_Y_AXIS", "Pho\u0301ng to tru\u0323c Y" },
    { "af_dvt_graph.ZOOM_IN_Y2_AXIS", "Pho\u0301ng to tru\u0323c Y2" },
    { "af_dvt_graph.ZOOM_OUT_X_AXIS", "Thu nho\u0309 tru\u0323c X" },
    { "af_dvt_graph.ZOOM_OUT_Y_AXIS", "Thu nho\u0309 tru\u0323c Y" },
    { "af_dvt_graph.ZOOM_OUT_Y2_AXIS", "Thu nho\u0309 tru\u0323c Y2" },
    { "af_dvt_graph.ZOOM_IN", "Pho\u0301ng to" },
    { "af_dvt_graph.ZOOM_OUT", "Thu nho\u0309" },
    { "af_dvt_graph.ACTUAL_SIZE", "Ki\u0301ch th\u01b0\u01a1\u0301c th\u01b0\u0323c t\u00ea\u0301" },

    { "af_dvt_graph.HORIZONTAL_AXIS", "Tru\u0323c ngang" },
    { "af_dvt_graph.HORIZONTAL_AXIS_1", "Tru\u0323c ngang 1" },
    { "af_dvt_graph.HORIZONTAL_AXIS_2", "Tru\u0323c ngang 2" },
    { "af_dvt_graph.VERTICAL_AXIS", "Tru\u0323c do\u0323c" },
    { "af_dvt_graph.VERTICAL_AXIS_1", "Tru\u0323c do\u0323c 1" },
    { "af_dvt_graph.VERTICAL_AXIS_2", "Tru\u0323c do\u0323c 2" },
    { "af_dvt_graph.SCROLL_UP", "Cu\u00f4\u0323n l\u00ean" },
    { "af_dvt_graph.SCROLL_DOWN", "Cu\u00f4\u0323n xu\u00f4\u0301ng" },
    { "af_dvt_graph.SCROLL_BACK", "Cu\u00f4\u0323n la\u0323i" },
    { "af_dvt_graph.SCROLL_FORWARD", "Cu\u00f4\u0323n ti\u00ea\u0301n" },
    { "af_dvt_graph.PAGE_UP", "Cu\u00f4\u0323n l\u00ean trang" },
    { "af_dvt_graph.PAGE_DOWN", "Cu\u00f4\u0323n xu\u00f4\u0301ng trang" },
    { "af_dvt_graph.PAGE_BACK", "Cu\u00f4\u0323n lu\u0300i trang" },
    { "af_dvt_graph.PAGE_FORWARD", "Cu\u00f4\u0323n ti\u00ea\u0301n trang" },

    {"af_dvt_graph.ZOOM_IN_O_AXIS", "Pho\u0301ng to tru\u0323c O"},
    {"af_dvt_graph.ZOOM_OUT_O_AXIS", "Thu nho\u0309 tru\u0323c O"},

    { "af_dvt_graph.LINE", "\u0110\u01b0\u01a1\u0300ng" },
    { "af_dvt_graph.AREA", "Vu\u0300ng" },

    { "af_dvt_graph.SERIES", "S\u00ea-ri" },

    { "af_dvt_graph.GROUP", "Nho\u0301m" },
    { "af_dvt_graph.SPARK_VALUE", "Gia\u0301 tri\u0323" },
    { "af_dvt_graph.SPARK_FLOAT_VALUE", "Gia\u0301 tri\u0323 n\u00f4\u0309i" },

    { "af_dvt_graph.PIE_EXPLODE_ALL", "M\u01a1\u0309 r\u00f4\u0323ng t\u00e2\u0301t ca\u0309" },
    { "af_dvt_graph.PIE_UNITE_ALL", "H\u01a1\u0323p nh\u00e2\u0301t t\u00e2\u0301t ca\u0309" },

    { "af_dvt_graph.ADA_STAMPED_BUTTON_TEXT", "Hi\u00ea\u0309n thi\u0323 \u0111\u00f4\u0300 thi\u0323" },
    { "af_dvt_graph.ADA_REFERENCE_AREAS", "Vu\u0300ng tham chi\u00ea\u0301u: " },
    { "af_dvt_graph.ADA_REFERENCE_LINES", "\u0110\u01b0\u01a1\u0300ng tham chi\u00ea\u0301u: " },
    { "af_dvt_graph.ADA_VALUE", "Gia\u0301 tri\u0323" },
    { "af_dvt_graph.ADA_PERCENT", "Ph\u00e2\u0300n tr\u0103m" },
    { "af_dvt_graph.ADA_TOOLTIP", "Chu\u0301 gia\u0309i c\u00f4ng cu\u0323" },
    { "af_dvt_graph.ADA_MARKERTEXT", "V\u0103n ba\u0309n \u0111a\u0301nh d\u00e2\u0301u" },
    { "af_dvt_graph.ADA_TOTAL", "T\u00f4\u0309ng" },
    { "af_dvt_graph.ADA_DATATYPE", "Loa\u0323i d\u01b0\u0303 li\u00ea\u0323u" },
    { "af_dvt_graph.ADA_X", "X" },
    { "af_dvt_graph.ADA_Y", "Y" },
    { "af_dvt_graph.ADA_Z", "Z" },
    { "af_dvt_graph.ADA_CUMULATIVE_VALUE", "Gia\u0301 tri\u0323 ti\u0301ch lu\u0303y" },
    { "af_dvt_graph.ADA_CUMULATIVE_PERCENT", "Ph\u00e2\u0300n tr\u0103m ti\u0301ch lu\u0303y" },
    { "af_dvt_graph.ADA_OPEN", "M\u01a1\u0309" },
    { "af_dvt_graph.ADA_HIGH", "Cao" },
    { "af_dvt_graph.ADA_LOW", "Th\u00e2\u0301p" },
    { "af_dvt_graph.ADA_CLOSE", "\u0110o\u0301ng" },
    { "af_dvt_graph.ADA_VOLUME", "Kh\u00f4\u0301i l\u01b0\u01a1\u0323ng" },
    { "af_dvt_graph.ADA_SUMMARY", "T\u00f4\u0309ng h\u01a1\u0323p" },
    { "af_dvt_graph.ADA_ANNOTATION", "Chu\u0301 thi\u0301ch: " },
    { "af_dvt_graph.ADA_ALERT", "Ca\u0309nh ba\u0301o: " },
    { "af_dvt_graph.ADA_THRESHOLD", "Ng\u01b0\u01a1\u0303ng" },
    { "af_dvt_graph.ADA_TARGET", "Mu\u0323c ti\u00eau" },
    { "af_dvt_graph.ADA_ACTUAL", "Th\u01b0\u0323c t\u00ea\u0301" },
    { "af_dvt_graph.ADA_CALCULATED", "(\u0110a\u0303 ti\u0301nh toa\u0301n)" },
    { "af_dvt_graph.ADA_SELECTION_HEADER", "Cho\u0323n" },
    { "af_dvt_graph.ADA_CLICK_HEADER", "Nh\u00e2\u0301p" },
    { "af_dvt_graph.ADA_CLICK_LINK", "Nh\u00e2\u0301p" },
    { "af_dvt_graph.ADA_TIME_SELECTOR_START", "B\u00f4\u0323 cho\u0323n th\u01a1\u0300i gian b\u0103\u0301t \u0111\u00e2\u0300u" },
    { "af_dvt_graph.ADA_TIME_SELECTOR_END", "B\u00f4\u0323 cho\u0323n th\u01a1\u0300i gian k\u00ea\u0301t thu\u0301c" },

    //7000 Range is basic error messages
    {EXC_NO_GRAPH_IMAGE, "DVT-7001 kh\u00f4ng th\u00ea\u0309 ta\u0323o hi\u0300nh a\u0309nh \u0111\u00f4\u0300 thi\u0323"},
    };
}
