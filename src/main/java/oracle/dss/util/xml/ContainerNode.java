package oracle.dss.util.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * A named container of objects in saved settings (e.g. the series of a graph, the effects of a
 * fill), with properties of its own.
 */
public class ContainerNode extends ObjectNode
{
  public ContainerNode(String name)
  {
    super(name);
  }

  /** A container view of an object node: it shares the node's properties and containers. */
  private ContainerNode(ObjectNode node)
  {
    super(node.getName());
    m_properties = node.m_properties;
    m_containers = node.m_containers;
  }

  public void addContainedObject(ObjectNode node)
  {
    m_contained.add(node);
  }

  /** @return the contained objects, in the order they were added */
  public Enumeration getContainedObject()
  {
    return Collections.enumeration(m_contained);
  }

  /** @return the contained objects of that name, each as a ContainerNode */
  public Enumeration getContainerNodes(String name)
  {
    List<ContainerNode> nodes = new ArrayList<ContainerNode>();
    for (ObjectNode n : m_contained)
      if (n.getName().equals(name))
        nodes.add(n instanceof ContainerNode ? (ContainerNode)n : new ContainerNode(n));
    return Collections.enumeration(nodes);
  }

  /** Contained objects are written as plain objects, as the reader makes them. */
  void addContainedChildren(List<Object[]> children)
  {
    for (ObjectNode n : m_contained)
      children.add(new Object[] {n, null, n.getName()});
  }

  public boolean equals(Object o)
  {
    return super.equals(o) && m_contained.equals(((ContainerNode)o).m_contained);
  }

  private final List<ObjectNode> m_contained = new ArrayList<ObjectNode>();
}
