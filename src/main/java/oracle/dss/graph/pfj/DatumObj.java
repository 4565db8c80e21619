package oracle.dss.graph.pfj;

/**
 * One data value as the chart reads it: the value and whether it is usable (false for a
 * missing or non-numeric cell).
 */
public class DatumObj
{
  /**
   * Read this only when m_bOK is true; Access stores 0 for a missing cell.
   */
  public double m_fValue;
  public boolean m_bOK;

  public DatumObj(double value, boolean ok)
  {
    m_fValue = value;
    m_bOK = ok;
  }
}
