package oracle.dss.graph;

/**
 * Reports that the graph has too little data to draw its graph type, with what the engine said
 * of it.
 */
public class NotEnoughData
{
  public NotEnoughData(Object detail)
  {
    m_detail = detail;
  }

  public String toString()
  {
    // String.valueOf gives "null" for a null detail instead of throwing.
    return String.valueOf(m_detail);
  }

  private Object m_detail;
}
