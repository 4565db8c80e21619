package oracle.dss.util;

import oracle.dss.util.persistence.Persistable;

/**
 * A saved style: the XML of a view's settings, the type of object it was saved from (e.g.
 * "GraphStyle", "Graph"), and the style it was based on, if any.
 */
public class CustomStyle implements Persistable
{
  /**
   * Every field stays null until it is set.
   */
  public CustomStyle()
  {
  }

  /** @param xml the settings, as XML text or as a tree that writes itself as XML text */
  public CustomStyle(Object xml)
  {
    // Text is kept as is; any other object is stored as its toString() result at construction, so
    // later changes to the object are not seen.
    m_xml = xml == null ? null : xml.toString();
  }

  public String getXMLAsString()
  {
    return m_xml;
  }

  public void setXMLAsString(String xml)
  {
    m_xml = xml;
  }

  public String getPersistableObjectType()
  {
    return m_objectType;
  }

  public void setPersistableObjectType(String objectType)
  {
    m_objectType = objectType;
  }

  public CustomStyle getBaseStyle()
  {
    return m_baseStyle;
  }

  public void setBaseStyle(CustomStyle baseStyle)
  {
    m_baseStyle = baseStyle;
  }

  private String m_xml;
  private String m_objectType;
  private CustomStyle m_baseStyle;
}
