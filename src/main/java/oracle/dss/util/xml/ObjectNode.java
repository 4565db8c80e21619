package oracle.dss.util.xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A node of saved settings: a named object with properties (text, boolean, number, or an
 * ObjectNode) and named containers ({@link ContainerNode}) of further objects.
 * <p>
 * A tree is written as XML with {@link #toXML} and read back with {@link #parseXML}: a node is an
 * element named after it; its plain properties are attributes, its ObjectNode properties and
 * its containers are child elements, in the order they were added. Within an object a child
 * element is a property and within a container a contained object, unless its
 * <code>nodeType</code> attribute says otherwise ("container", "property" or "object").
 */
public class ObjectNode
{
  public ObjectNode(String name)
  {
    m_name = name;
  }

  /** @param name the name, as its text */
  public ObjectNode(Object name)
  {
    this(String.valueOf(name));
  }

  public String getName()
  {
    return m_name;
  }

  public void addProperty(String name, String value)
  {
    putProperty(name, value);
  }

  public void addProperty(String name, boolean value)
  {
    putProperty(name, Boolean.valueOf(value));
  }

  public void addProperty(String name, int value)
  {
    putProperty(name, Integer.valueOf(value));
  }

  public void addProperty(String name, long value)
  {
    putProperty(name, Long.valueOf(value));
  }

  public void addProperty(String name, double value)
  {
    putProperty(name, Double.valueOf(value));
  }

  /** Adds a property whose value is written as its text, or as a tree when it is an ObjectNode. */
  public void addProperty(String name, Object value)
  {
    putProperty(name, value);
  }

  /** Adds a node as the property named after it. */
  public void addProperty(ObjectNode node)
  {
    putProperty(node.getName(), node);
  }

  /** @return the property, or null when there is none of that name */
  public PropertyNode getProperty(String name)
  {
    return m_properties.get(name);
  }

  /**
   * @param convert whether a property holding XML text is parsed into a node
   * @return the node held by a property, or null when there is no such property, or its value is
   *         not a node (nor, when converting, XML text of one)
   */
  public ObjectNode getPropertyValueAsObjectNode(String name, boolean convert)
  {
    PropertyNode p = getProperty(name);
    if (p == null || p.m_value instanceof ObjectNode)
      return p == null ? null : (ObjectNode)p.m_value;
    if (!convert || !(p.m_value instanceof String) || !((String)p.m_value).trim().startsWith("<"))
      return null;
    try
    {
      return parseXML((String)p.m_value);
    }
    catch (BIIOException | BISAXException | BIParseException e)
    {
      return null;
    }
  }

  public void addContainer(ContainerNode container)
  {
    m_containers.add(container);
  }

  /** @return the first container of that name, or null */
  public ContainerNode getContainer(String name)
  {
    for (ContainerNode c : m_containers)
      if (c.getName().equals(name))
        return c;
    return null;
  }

  /** A property added again under the same name replaces the earlier one. */
  private void putProperty(String name, Object value)
  {
    m_properties.put(name, new PropertyNode(name, value));
  }

  /** @return the tree as an XML document */
  public String toXML()
  {
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    write(sb, m_name, this instanceof ContainerNode ? KIND_CONTAINER : null, 0);
    return sb.toString();
  }

  /** The XML of the tree, as {@link #toXML}. */
  public String toString()
  {
    return toXML();
  }

  /**
   * Writes this node as an element.
   * @param name the element's name: the node's own, or the name of the property holding it
   * @param kind the nodeType to write, or null when the parent implies it
   */
  void write(StringBuilder sb, String name, String kind, int indent)
  {
    indent(sb, indent).append('<').append(name);
    if (kind != null)
      attribute(sb, NODE_TYPE, kind);
    List<PropertyNode> nodeProperties = new ArrayList<PropertyNode>();
    for (PropertyNode p : m_properties.values())
    {
      if (p.m_value instanceof ObjectNode)
        nodeProperties.add(p);
      else if (p.m_value != null)
        attribute(sb, p.m_name, p.getValueAsString());
    }
    List<Object[]> children = new ArrayList<Object[]>();
    for (PropertyNode p : nodeProperties)
      children.add(new Object[] {p.m_value, this instanceof ContainerNode ? KIND_PROPERTY : null, p.m_name});
    for (ContainerNode c : m_containers)
      children.add(new Object[] {c, KIND_CONTAINER, c.getName()});
    addContainedChildren(children);
    if (children.isEmpty())
    {
      sb.append("/>\n");
      return;
    }
    sb.append(">\n");
    for (Object[] child : children)
      ((ObjectNode)child[0]).write(sb, (String)child[2], (String)child[1], indent + 1);
    indent(sb, indent).append("</").append(name).append(">\n");
  }

  /** Adds the child elements that only a container has. */
  void addContainedChildren(List<Object[]> children)
  {
  }

  private static StringBuilder indent(StringBuilder sb, int indent)
  {
    for (int i = 0; i < indent; i++)
      sb.append("  ");
    return sb;
  }

  private static void attribute(StringBuilder sb, String name, String value)
  {
    sb.append(' ').append(name).append("=\"");
    for (char c : value.toCharArray())
    {
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\n': sb.append("&#10;"); break;
        case '\r': sb.append("&#13;"); break;
        case '\t': sb.append("&#9;"); break;
        default: sb.append(c);
      }
    }
    sb.append('"');
  }

  /**
   * Reads a tree written by {@link #toXML}.
   * @throws BIParseException when the XML is malformed
   */
  public static ObjectNode parseXML(String xml) throws BIIOException, BISAXException, BIParseException
  {
    return parseXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
  }

  /**
   * Reads a tree written by {@link #toXML} from a stream, with the JDK's SAX parser.
   * @throws BIIOException when the stream cannot be read
   * @throws BIParseException when the XML is malformed
   * @throws BISAXException when the parser fails otherwise
   */
  public static ObjectNode parseXML(InputStream in) throws BIIOException, BISAXException, BIParseException
  {
    TreeBuilder builder = new TreeBuilder();
    try
    {
      SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(in), builder);
    }
    catch (SAXParseException e)
    {
      throw new BIParseException(e.getMessage(), e.getLineNumber(), e.getColumnNumber(), e);
    }
    catch (SAXException | ParserConfigurationException e)
    {
      throw new BISAXException(e.getMessage(), e);
    }
    catch (IOException e)
    {
      throw new BIIOException(e.getMessage(), e);
    }
    return builder.m_root;
  }

  /** Builds the tree from the parser's events, keeping the open elements on a stack. */
  private static class TreeBuilder extends DefaultHandler
  {
    public void startElement(String uri, String localName, String qName, Attributes attrs)
      throws SAXException
    {
      ObjectNode parent = m_open.peek();
      String kind = attrs.getValue(NODE_TYPE);
      if (kind == null)
        kind = parent instanceof ContainerNode ? KIND_OBJECT : KIND_PROPERTY;
      ObjectNode node = KIND_CONTAINER.equals(kind) ? new ContainerNode(qName) : new ObjectNode(qName);
      for (int i = 0; i < attrs.getLength(); i++)
        if (!NODE_TYPE.equals(attrs.getQName(i)))
          node.addProperty(attrs.getQName(i), attrs.getValue(i));
      if (parent == null)
        m_root = node;
      else if (node instanceof ContainerNode)
        parent.addContainer((ContainerNode)node);
      else if (KIND_OBJECT.equals(kind) && parent instanceof ContainerNode)
        ((ContainerNode)parent).addContainedObject(node);
      else
        parent.addProperty(node);
      m_open.push(node);
    }

    public void endElement(String uri, String localName, String qName)
    {
      m_open.pop();
    }

    private final Deque<ObjectNode> m_open = new ArrayDeque<ObjectNode>();
    private ObjectNode m_root;
  }

  /** Equal when the names, the properties (in any order) and the containers (in order) are. */
  public boolean equals(Object o)
  {
    if (o == null || o.getClass() != getClass())
      return false;
    ObjectNode n = (ObjectNode)o;
    return m_name.equals(n.m_name) && m_properties.equals(n.m_properties) && m_containers.equals(n.m_containers);
  }

  public int hashCode()
  {
    return m_name.hashCode() * 31 + m_properties.hashCode();
  }

  static final String NODE_TYPE = "nodeType";
  static final String KIND_CONTAINER = "container";
  static final String KIND_PROPERTY = "property";
  static final String KIND_OBJECT = "object";

  private String m_name;
  /** Shared with the container views that {@link ContainerNode#getContainerNodes} makes. */
  LinkedHashMap<String, PropertyNode> m_properties = new LinkedHashMap<String, PropertyNode>();
  List<ContainerNode> m_containers = new ArrayList<ContainerNode>();
}
