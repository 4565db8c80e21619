package oracle.dss.graph;

/**
 * The values a data item can have: its value, the X, Y and Z of scatter and bubble items, the
 * open, high, low, close and volume of stock items, and the seven values of box plots.
 */
public enum DataType
{
  /**
   * Reordering these constants changes the ordinal() and values() order of each value.
   */
  DEFAULT_VALUE, X_VALUE, Y_VALUE, Z_VALUE, OPEN_VALUE, HIGH_VALUE, LOW_VALUE, CLOSE_VALUE,
  VOLUME_VALUE, MIN_VALUE, TEN_VALUE, Q1_VALUE, MEDIAN_VALUE, Q3_VALUE, NINETY_VALUE, MAX_VALUE
}
