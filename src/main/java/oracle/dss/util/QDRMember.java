package oracle.dss.util;

/**
 * One member of a {@link QDR}: the value that pins down a dimension, or the target of the QDR.
 */
public class QDRMember
{
  public QDRMember(String value)
  {
    m_value = value;
  }

  public String getValue()
  {
    return m_value;
  }

  public boolean equals(Object o)
  {
    // Two null values are equal, which matches the hash of 0 they share.
    return o instanceof QDRMember
           && (m_value == null ? ((QDRMember)o).m_value == null : m_value.equals(((QDRMember)o).m_value));
  }

  public int hashCode()
  {
    return m_value == null ? 0 : m_value.hashCode();
  }

  public String toString()
  {
    // Returns null when the value is null.
    return m_value;
  }

  private String m_value;
}
