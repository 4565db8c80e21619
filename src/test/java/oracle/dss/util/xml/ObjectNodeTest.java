/*
 * Tests build a tree of ObjectNode properties, nested nodes and ContainerNode containers, write it
 * with toXML, parse it back with parseXML from a string or a UTF-8 byte stream, and compare it
 * using equals and typed getters. Each call to tree() builds fresh nodes, so a change made in one
 * test never reaches another. The tests also read contained objects as ContainerNodes, check that
 * a changed tree is unequal, and check that missing parts read as null and that malformed input
 * reports its line.
 */
package oracle.dss.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import org.junit.Test;

/**
 * Settings trees written as XML and parsed back.
 */
public class ObjectNodeTest
{
  /** A graph-like tree: plain properties of each type, a node property, containers of objects. */
  private static ObjectNode tree()
  {
    ObjectNode graph = new ObjectNode("Graph");
    // Quotes, angle brackets, an ampersand and a newline force the writer to escape them and the
    // parser to restore them exactly.
    graph.addProperty("name", "Sales <\"2004\" & 2005>\nby region");
    graph.addProperty("visible", true);
    graph.addProperty("lineWidth", 3);
    graph.addProperty("explicitStart", 1104537600000L);
    graph.addProperty("minAutoMajorTickStep", 0.25);
    // The Object cast selects the addProperty overload taking an Object rather than the int one
    // used for lineWidth.
    graph.addProperty("maxWidth", (Object)Integer.valueOf(120));
    ObjectNode rect = new ObjectNode("Rect");
    rect.addProperty("x", 10);
    graph.addProperty(rect);
    ContainerNode series = new ContainerNode("Series");
    series.addProperty("defaultColor", "#FF0000");
    // Two contained Series with ids 0 and 1, which the round-trip test expects back in that order.
    for (int i = 0; i < 2; i++)
    {
      ObjectNode s = new ObjectNode("Series");
      s.addProperty("id", i);
      series.addContainedObject(s);
    }
    ContainerNode sfx = new ContainerNode("SFX");
    ObjectNode stop = new ObjectNode("GradientStopStyle");
    stop.addProperty("stopIndex", 1);
    sfx.addContainedObject(stop);
    // SFX sits inside the Series container and holds one GradientStopStyle with stopIndex 1.
    series.addContainer(sfx);
    graph.addContainer(series);
    return graph;
  }

  @Test
  public void treeWrittenAsXMLParsesBackEqual() throws Exception
  {
    ObjectNode graph = tree();
    ObjectNode read = ObjectNode.parseXML(graph.toXML());
    // Whole-tree equality is the main check, and the typed getters below confirm that each value
    // reads back as its own type.
    assertEquals(graph, read);

    assertEquals("Sales <\"2004\" & 2005>\nby region", read.getProperty("name").getValueAsString());
    assertTrue(read.getProperty("visible").getValueAsBoolean());
    assertEquals(3, read.getProperty("lineWidth").getValueAsInteger());
    assertEquals(1104537600000L, read.getProperty("explicitStart").getValueAsLong());
    assertEquals(0.25, read.getProperty("minAutoMajorTickStep").getValueAsDouble(), 0);
    assertEquals(10, read.getPropertyValueAsObjectNode("Rect", true).getProperty("x").getValueAsInteger());
    Enumeration e = read.getContainer("Series").getContainedObject();
    assertEquals(0, ((ObjectNode)e.nextElement()).getProperty("id").getValueAsInteger());
    assertEquals(1, ((ObjectNode)e.nextElement()).getProperty("id").getValueAsInteger());
    assertFalse(e.hasMoreElements());

    // the stream reader gives the same tree
    assertEquals(graph, ObjectNode.parseXML(new ByteArrayInputStream(graph.toXML().getBytes(StandardCharsets.UTF_8))));

    // a node held under a name other than its own comes back under the name it was held by
    ObjectNode legend = new ObjectNode("Legend");
    // Legend holds the Rect node under the name ThreeDSurfaceRect.
    legend.addProperty("ThreeDSurfaceRect", (Object)graph.getPropertyValueAsObjectNode("Rect", false));
    read = ObjectNode.parseXML(legend.toXML()).getPropertyValueAsObjectNode("ThreeDSurfaceRect", false);
    assertEquals(10, read.getProperty("x").getValueAsInteger());
  }

  @Test
  public void containedObjectsAreReadAsContainerNodesBeforeAndAfterXML() throws Exception
  {
    // The same checks run on the built tree and on its parsed copy.
    for (ObjectNode graph : new ObjectNode[] {tree(), ObjectNode.parseXML(tree().toXML())})
    {
      ContainerNode sfx = graph.getContainer("Series").getContainer("SFX");
      Enumeration stops = sfx.getContainerNodes("GradientStopStyle");
      assertEquals(1, ((ContainerNode)stops.nextElement()).getProperty("stopIndex").getValueAsInteger());
      assertFalse(stops.hasMoreElements());
      assertFalse(sfx.getContainerNodes("Other").hasMoreElements());
    }
  }

  @Test
  public void changedTreeIsNotEqualAndMissingPartsReadAsNull() throws Exception
  {
    ObjectNode changed = tree();
    // A second GradientStopStyle makes the parsed changed tree differ from a fresh one.
    changed.getContainer("Series").getContainer("SFX").addContainedObject(new ObjectNode("GradientStopStyle"));
    assertFalse(tree().equals(ObjectNode.parseXML(changed.toXML())));
    ObjectNode read = ObjectNode.parseXML(tree().toXML());
    assertNull(read.getProperty("fontName"));
    assertNull(read.getContainer("Rect"));
    // name is a string property, so reading it as a node gives null.
    assertNull(read.getPropertyValueAsObjectNode("name", true));
  }

  @Test
  public void malformedXMLRaisesBIParseException() throws Exception
  {
    try
    {
      ObjectNode.parseXML("<Graph visible=\"true\"><Rect x=\"1\"></Graph>");
      // Reached only if parsing succeeds, and AssertionError is not caught by the BIParseException
      // handler.
      throw new AssertionError("malformed XML accepted");
    }
    catch (BIParseException e)
    {
      assertEquals(1, e.getLineNumber());
    }
  }
}
