package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.StringWriter;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The graph's parts (thresholds, reference objects, annotations, alerts, time selector, Pareto
 * line and markers, marker text, tick labels) as a caller sets them on a pie; slice labels drawn by
 * the pie. (The settings round trip of the parts is in GraphExportTest.)
 */
public class GraphPartsTest
{
  /**
   * These colours differ from one another, so a look that leaks from one object to another shows
   * up.
   */
  private static final Color RO_COLOR = new Color(0x33, 0x66, 0x99);
  private static final Color NOTE_COLOR = new Color(0xEE, 0xDD, 0x22);
  private static final Color BAND_COLOR = new Color(0x99, 0x11, 0x44);

  /** The pie draws its slice labels as the slice label settings say, also after the saved XML. */
  @Test
  public void pieDrawsItsSliceLabelsAsSet() throws Exception
  {
    Graph graph = pie();
    // In the sample pie, series 0 holds 42 of 180, which is 23.33%.
    assertTrue(svg(graph).contains(">23.33%<"));
    graph.getSliceLabel().setTextType(3); // series label and percent
    Graph copy = pie();
    // The copy is a fresh pie. The text type reaches it only through the XML, which carries it
    // because it was set.
    copy.setXML(graph.getXML(false), 0);
    assertTrue(svg(copy).contains(">Series 1, 23.33%<"));
    copy.getSliceLabel().setVisible(false);
    // Once the labels are hidden, no percent text may end any element.
    assertFalse(svg(copy).contains("%<"));
  }

  /** A title set bold draws bold and a slice label set italic draws italic. */
  @Test
  public void textsDrawInTheirFontStyles()
  {
    Graph graph = pie();
    BaseTitle title = (BaseTitle) graph.getTitle();
    title.setText("Sales");
    title.setVisible(true);
    title.setFont(new Font("Dialog", Font.BOLD, 14));
    graph.getSliceLabel().setFont(new Font("Dialog", Font.ITALIC, 12));
    String svg = svg(graph);
    // [^<]* lets no tag come between the style attribute and the text element, so the style must
    // sit on the element just before the text.
    assertTrue(Pattern.compile("font-weight=\"bold\"[^<]*<text[^>]*>\\s*Sales<").matcher(svg).find());
    assertTrue(Pattern.compile("font-style=\"italic\"[^<]*<text[^>]*>\\s*23.33%<").matcher(svg).find());
  }

  /** A reference object made after another is destroyed gets an id and a look of its own. */
  @Test
  public void referenceObjectsKeepTheirOwnIdsAfterADestroy()
  {
    Graph graph = pie();
    ReferenceObject first = graph.createReferenceObject();
    ReferenceObject second = graph.createReferenceObject();
    second.setColor(RO_COLOR);
    // Destroying the first object leaves a gap. The third must get neither the second's id nor its
    // colour.
    graph.destroyReferenceObject(first.getID());
    ReferenceObject third = graph.createReferenceObject();
    third.setColor(NOTE_COLOR);
    assertEquals(RO_COLOR, second.getColor());
    assertEquals(third, graph.getReferenceObject(third.getID()));
    assertEquals(second, graph.getReferenceObject(second.getID()));
  }

  /** The annotation defaults: the default font colours the text of new annotations, not their box. */
  @Test
  public void annotationDefaultFontLeavesTheBoxAlone()
  {
    Graph graph = pie();
    // The box fill is read before the default font changes, as the value the new annotation must
    // keep.
    Color box = graph.createAnnotation(0, 0).getFillColor();
    graph.getCommonGraph().getAnnotationDefaultFont().setGraphFontColor(BAND_COLOR);
    Annotation note = graph.createAnnotation(1, 0);
    assertEquals(BAND_COLOR, note.getGraphFont().getGraphFontColor());
    assertEquals(box, note.getFillColor());
  }

  private static Graph pie()
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    graph.setImageSize(new Dimension(500, 400));
    return graph;
  }

  private static String svg(Graph graph)
  {
    StringWriter out = new StringWriter();
    graph.exportToSVG(out, 0, "UTF-8");
    return out.toString();
  }
}
