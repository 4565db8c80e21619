package oracle.dss.graph;

/**
 * The legend text of the reference objects. Its text, font and visibility are kept by the engine.
 */
public class ReferenceObjectText extends BaseText
{
  public ReferenceObjectText(CommonGraph graph)
  {
    super(graph);
    // One engine text object holds the legend text of the reference objects.
    m_identObj = m_pfj.getReferenceLineLegendText();
  }
}
