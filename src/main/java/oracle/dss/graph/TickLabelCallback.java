package oracle.dss.graph;

/**
 * A caller's formatting of axis tick labels. Returning null leaves the label to the graph's own
 * number formatting.
 */
public interface TickLabelCallback
{
  /**
   * @param info the position and value of the tick label
   * @param tickLabel which axis the label belongs to
   * @return the label text, or null for the default text
   */
  public String getTickLabel(DataTickLabelInfo info, int tickLabel);
}
