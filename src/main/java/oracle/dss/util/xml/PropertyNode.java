package oracle.dss.util.xml;

/**
 * A named property of an {@link ObjectNode}: a text, boolean or number value, or an ObjectNode.
 * Values read back from XML are text; the typed reads convert them.
 */
public class PropertyNode
{
  PropertyNode(String name, Object value)
  {
    m_name = name;
    m_value = value;
  }

  /** @return the value as text; an ObjectNode value as its XML */
  public String getValueAsString()
  {
    return m_value == null ? null : m_value.toString();
  }

  /** @return the value, or whether its text is "true" (in any case) */
  public boolean getValueAsBoolean()
  {
    // Boolean.parseBoolean ignores case, and any text other than "true" gives false.
    return m_value instanceof Boolean ? ((Boolean)m_value).booleanValue()
                                      : Boolean.parseBoolean(getValueAsString().trim());
  }

  /** @throws NumberFormatException when the text is not an integer */
  public int getValueAsInteger()
  {
    // Numbers are narrowed by intValue: Long 4294967301 gives 5 and Double 2.9 gives 2.
    return m_value instanceof Number ? ((Number)m_value).intValue() : Integer.parseInt(getValueAsString().trim());
  }

  /** @throws NumberFormatException when the text is not an integer */
  public long getValueAsLong()
  {
    return m_value instanceof Number ? ((Number)m_value).longValue() : Long.parseLong(getValueAsString().trim());
  }

  /** @throws NumberFormatException when the text is not a number */
  public double getValueAsDouble()
  {
    return m_value instanceof Number ? ((Number)m_value).doubleValue()
                                     : Double.parseDouble(getValueAsString().trim());
  }

  /** Equal when the names are equal and the values are: ObjectNodes as trees, others as text. */
  public boolean equals(Object o)
  {
    if (!(o instanceof PropertyNode))
      return false;
    PropertyNode p = (PropertyNode)o;
    if (!m_name.equals(p.m_name))
      return false;
    if (m_value instanceof ObjectNode || p.m_value instanceof ObjectNode)
      return m_value != null && m_value.equals(p.m_value);
    // Other values compare as text, so Integer 1 equals "1" as read back from XML, while Double
    // 1.0 ("1.0") does not.
    String s = getValueAsString();
    return s == null ? p.getValueAsString() == null : s.equals(p.getValueAsString());
  }

  public int hashCode()
  {
    // Name only, which equals always checks, so equal properties hash alike.
    return m_name.hashCode();
  }

  public String toString()
  {
    return m_name + "=" + getValueAsString();
  }

  final String m_name;
  /** As it was given: a String, Boolean, Number or ObjectNode. */
  final Object m_value;
}
