package oracle.dss.graph;

/**
 * The kinds of style that the data of an analytic layer can give its data items: a colour or a
 * marker shape drawn under the item. The names are the keys of the marker attributes written to
 * the export XML.
 */
public enum DataStyleType
{
  /**
   * These names are written to the export XML, so renaming one changes the output.
   */
  UNDERLAY_COLOR, UNDERLAY_SHAPE;

  /** The marker shapes of UNDERLAY_SHAPE styles. */
  public enum Shape
  {
    SQUARE, CIRCLE, DIAMOND, TRIANGLE_UP, TRIANGLE_DN, PLUS, HUMAN
  }
}
