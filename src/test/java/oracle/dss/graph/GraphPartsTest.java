package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.StringWriter;
import java.util.Date;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The graph's parts (thresholds, reference objects, annotations, alerts, time selector, Pareto
 * line and markers, marker text, tick labels) as a caller sets them on a pie: kept by the engine,
 * saved with the settings and read back by a second graph; slice labels drawn by the pie.
 */
public class GraphPartsTest
{
  private static final Color RO_COLOR = new Color(0x33, 0x66, 0x99);
  private static final Color NOTE_COLOR = new Color(0xEE, 0xDD, 0x22);
  private static final Color BAND_COLOR = new Color(0x99, 0x11, 0x44);

  /** Each part set through the Graph lands in the engine and comes back from the saved XML. */
  @Test
  public void partsAreKeptAndTravelWithTheXML() throws Exception
  {
    Graph graph = pie();
    graph.getThreshold().setColor(BAND_COLOR, 1);
    graph.getThreshold().setMinValue(1, 20);
    graph.getThreshold().setMaxValue(1, 40);
    ReferenceObject ro = graph.createReferenceObject();
    ro.setType(0);
    ro.setLineValue(Double.valueOf(30));
    ro.setColor(RO_COLOR);
    ro.setText("Target");
    ro.setLineWidth(3);
    Annotation note = graph.createAnnotation(1, 2);
    note.setText("Peak");
    note.setFillColor(NOTE_COLOR);
    Alert alert = graph.createAlert("Q2", Double.valueOf(45));
    alert.setText("Late");
    TimeSelector time = graph.getTimeSelector();
    time.setMode(1);
    time.setExplicitStart(new Date(1000000000000L));
    time.setFillColor(BAND_COLOR);
    ((ParetoLine) graph.getParetoLine()).setColor(RO_COLOR);
    ((ParetoLine) graph.getParetoLine()).setWidth(4);
    graph.getParetoMarker().setFillColor(NOTE_COLOR);
    graph.getMarkerText().setVisible(true);
    graph.getMarkerText().setMarkerTextPlace(2);
    graph.getO1TickLabel().setTickLabelSkipCount(2);
    graph.getY1TickLabel().setTextRotation(90);

    PFJ pfj = graph.getPFJ();
    assertEquals(2, pfj.getThresholdCount());
    assertEquals(Double.valueOf(30), pfj.getReferenceLineValue(ro.m_identObj));
    assertEquals("Peak", pfj.getTextString(note.m_identObj));
    assertEquals(1, graph.getReferenceObjects(ro.getAssociation()).size());

    // the settings as set, and all of them with their defaults
    for (boolean all : new boolean[] { false, true })
    {
      Graph copy = pie();
      copy.setXML(graph.getXML(all), 0);
      assertEquals(BAND_COLOR, copy.getThreshold().getColor(1));
      assertEquals(20, copy.getThreshold().getMinValue(1), 0);
      assertEquals(40, copy.getThreshold().getMaxValue(1), 0);
      ReferenceObject ro2 = copy.getReferenceObject(ro.getID());
      assertEquals(0, ro2.getType());
      assertEquals(30, ((Number) ro2.getLineValue()).doubleValue(), 0);
      assertEquals(RO_COLOR, ro2.getColor());
      assertEquals("Target", ro2.getText());
      assertEquals(3, ro2.getLineWidth());
      Annotation note2 = copy.getCommonGraph().getAnnotation(1, 2, note.getID());
      assertEquals("Peak", note2.getText());
      assertEquals(NOTE_COLOR, note2.getFillColor());
      Alert alert2 = copy.getAlert(0);
      assertEquals("Late", alert2.getText());
      assertEquals("Q2", alert2.getXValue());
      assertEquals(45, ((Number) alert2.getYValue()).doubleValue(), 0);
      assertEquals(1, copy.getTimeSelector().getMode());
      assertEquals(new Date(1000000000000L), copy.getTimeSelector().getExplicitStart());
      assertEquals(BAND_COLOR, copy.getTimeSelector().getFillColor());
      assertEquals(RO_COLOR, ((ParetoLine) copy.getParetoLine()).getColor());
      assertEquals(4, ((ParetoLine) copy.getParetoLine()).getWidth());
      assertEquals(NOTE_COLOR, copy.getParetoMarker().getFillColor());
      assertTrue(copy.getMarkerText().isVisible());
      assertEquals(2, copy.getMarkerText().getMarkerTextPlace());
      assertEquals(2, copy.getO1TickLabel().getTickLabelSkipCount());
      assertEquals(90, copy.getY1TickLabel().getTextRotation());
    }
  }

  /** The pie draws its slice labels as the slice label settings say, also after the saved XML. */
  @Test
  public void pieDrawsItsSliceLabelsAsSet() throws Exception
  {
    Graph graph = pie();
    assertTrue(svg(graph).contains(">23.33%<"));
    graph.getSliceLabel().setTextType(3); // series label and percent
    Graph copy = pie();
    copy.setXML(graph.getXML(false), 0);
    assertTrue(svg(copy).contains(">Series 1, 23.33%<"));
    copy.getSliceLabel().setVisible(false);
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
