/*
 * Builds one shared MarkerTemplate per preset shape once, when the class loads, so every use of a
 * preset gets the same instance.
 */
package oracle.dss.graph.pfj;

/** The preset marker shapes. */
public class MarkerTemplateArray
{
  /**
   * Each constant's toString returns exactly the code passed here, since MarkerTemplate keeps it
   * unchanged.
   */
  public static final MarkerTemplate PRESET_CIRCLE = new MarkerTemplate("c");
  public static final MarkerTemplate PRESET_SQUARE = new MarkerTemplate("s");
  public static final MarkerTemplate PRESET_DIAMOND = new MarkerTemplate("d");
  public static final MarkerTemplate PRESET_TRIANGLE_UP = new MarkerTemplate("t");
  public static final MarkerTemplate PRESET_TRIANGLE_DN = new MarkerTemplate("td");
  public static final MarkerTemplate PRESET_PLUS = new MarkerTemplate("p");
  public static final MarkerTemplate PRESET_HUMAN = new MarkerTemplate("h");
}
