package oracle.dss.graph;

/**
 * The texts of the legend entries: their font, alignment and fitting.
 */
public class LegendText extends BaseLegendText
{
  public LegendText(CommonGraph graph)
  {
    // Unlike the title and marker components, no m_identObj is set here.
    super(graph);
  }
}
