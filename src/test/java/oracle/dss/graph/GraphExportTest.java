package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;

import javax.imageio.ImageIO;

import oracle.dss.dataView.LocalXMLDataSource;
import oracle.dss.util.DataSource;

import org.junit.Test;

/**
 * The graph drawn from its sample data as an image, its settings saved and read back, and a
 * caller's own data reaching it.
 */
public class GraphExportTest
{
  /** A new Graph as a pie exports a PNG showing one slice per series in the series colours. */
  @Test
  public void pieExportsToPNGWithItsSlices() throws Exception
  {
    // The image size is set before export, so the decoded image must come back at exactly 400 by
    // 300.
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    graph.setImageSize(new Dimension(400, 300));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToPNG(out);

    // ImageIO.read returns null, not an exception, when no reader recognises the bytes, so the
    // null check below is what shows the output is a PNG.
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    assertNotNull("the PNG decodes", image);
    assertEquals(400, image.getWidth());
    assertEquals(300, image.getHeight());

    // The sample pie reads group 0: series values 42, 55, 36, 22, 25.
    int[] counts = new int[5];
    // The colours are read from the graph's series rather than written here, so a change to the
    // default palette does not break the test.
    for (int s = 0; s < counts.length; s++)
      counts[s] = countNear(image, graph.getSeries().getColor(s));
    for (int s = 0; s < counts.length; s++)
      assertTrue("slice of series " + s + " drawn: " + counts[s], counts[s] > 200);
    // Only the order is checked (55 against 22), because shading and labels make the pixel counts
    // inexact.
    assertTrue("the largest value has the largest slice", counts[1] > counts[3]);
  }

  /**
   * Settings written as XML, as set and with all their defaults, and read into a second graph give
   * the same graph: the view's and the graph's own, components, effects and parts.
   */
  @Test
  public void settingsRoundTripThroughXML() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    graph.setPieRotation(45);
    graph.setDrillingEnabled(true);
    graph.setPagingControlVisible(true);
    graph.setPagingControlPosition(1);
    graph.setMemberMetadataLabelType(1, "shortName");
    graph.setDescription("sales");
    ((GraphTitle) graph.getTitle()).setText("Sales");
    ((GraphTitle) graph.getTitle()).getGraphFont().setGraphFontColor(Color.red);
    graph.getSeries().setColor(Color.green, 1);
    graph.getLegendArea().setPosition(0);
    graph.getPlotArea().getSFX().setGradientNumStops(3);
    graph.getPlotArea().getSFX().setGradientStopColor(Color.orange, 2);
    // Checked before the setters below run. getXML(false) writes only what was set, and nothing
    // set so far may bring in this name.
    assertFalse("only what was set is written", graph.getXML(false).contains("lineWidth"));
    graph.getThreshold().setColor(Color.blue, 1);
    graph.getThreshold().setMaxValue(1, 40);
    ReferenceObject ro = graph.createReferenceObject();
    ro.setLineValue(Double.valueOf(30));
    ro.setText("Target");
    Annotation note = graph.createAnnotation(1, 2);
    note.setText("Peak");
    // The three alerts cover a group with a value, a value without a group, and a group without a
    // value. All three must survive the round trip in this order.
    graph.createAlert("Q2", Double.valueOf(45)).setText("Late");
    graph.createAlert(null, Double.valueOf(45)).setText("Low");
    graph.createAlert("Q3", null).setText("Open");
    graph.getSeries().setDisplayInLegend("off", 1);
    graph.getThreshold().setDefaultColor(Color.blue);
    ((GraphTitle) graph.getTitle()).setTextRotation(45);
    graph.getY1Axis().setMinAutoMajorTickStep(5);
    graph.getTimeSelector().setExplicitStart(new Date(1000000000000L));
    ((ParetoLine) graph.getParetoLine()).setWidth(4);
    // The engine's own state is checked before the round trip, so a failure below points at the
    // XML and not at the setters.
    PFJ pfj = graph.getPFJ();
    assertEquals(2, pfj.getThresholdCount());
    assertEquals(Double.valueOf(30), pfj.getReferenceLineValue(ro.m_identObj));
    assertEquals("Peak", pfj.getTextString(note.m_identObj));

    // Both XML forms, only what was set and everything with defaults, must rebuild the same graph.
    for (boolean all : new boolean[] { false, true })
    {
      Graph copy = new Graph();
      copy.setXML(graph.getXML(all), 0);
      assertEquals(GraphConstants.PIE, copy.getGraphType());
      assertEquals(45, copy.getPieRotation());
      assertTrue(copy.isDrillingEnabled() && copy.isPagingControlVisible());
      assertEquals(1, copy.getPagingControlPosition());
      assertEquals("shortName", copy.getMemberMetadataLabelType(1));
      assertEquals("sales", copy.getDescription());
      assertEquals("Sales", copy.getTitle().getText());
      assertEquals(Color.red, ((GraphTitle) copy.getTitle()).getGraphFont().getGraphFontColor());
      assertEquals(Color.green, copy.getSeries().getColor(1));
      assertEquals(0, copy.getLegendArea().getPosition());
      assertEquals(Color.orange, copy.getPlotArea().getSFX().getGradientStopColor(2));
      assertEquals(Color.blue, copy.getThreshold().getColor(1));
      assertEquals(40, copy.getThreshold().getMaxValue(1), 0);
      // The reference object is found in the copy by the original's id, so ids must survive the
      // round trip.
      assertEquals("Target", copy.getReferenceObject(ro.getID()).getText());
      assertEquals(30, ((Number) copy.getReferenceObject(ro.getID()).getLineValue()).doubleValue(), 0);
      assertEquals("Peak", copy.getCommonGraph().getAnnotation(1, 2, note.getID()).getText());
      assertEquals("Late", copy.getAlert(0).getText());
      assertEquals("Low", copy.getAlert(1).getText());
      assertEquals("Open", copy.getAlert(2).getText());
      assertEquals("off", copy.getSeries().getDisplayInLegend(1));
      assertEquals(Color.blue, copy.getPFJ().getObjProp(oracle.dss.graph.pfj.Attr.ThresholdDefaultColor));
      assertEquals(45, ((GraphTitle) copy.getTitle()).getTextRotation());
      assertEquals(5, copy.getY1Axis().getMinAutoMajorTickStep(), 0);
      assertEquals(new Date(1000000000000L), copy.getTimeSelector().getExplicitStart());
      assertEquals(4, ((ParetoLine) copy.getParetoLine()).getWidth());
    }
  }

  /** A funnel's slice label position is read back as set, also from its saved settings. */
  @Test
  public void funnelLabelPositionRoundTripsThroughXML() throws Exception
  {
    Graph graph = new Graph();
    // A funnel is chosen by its numeric type, as set here.
    graph.setGraphType(100);
    graph.getSlice().setLabelPosition(3);
    assertEquals(3, graph.getSlice().getLabelPosition());
    for (boolean all : new boolean[] { false, true })
    {
      Graph copy = new Graph();
      copy.setXML(graph.getXML(all), 0);
      assertEquals(3, copy.getSlice().getLabelPosition());
    }
  }

  /** A graph read from the settings written with all their defaults draws as the original. */
  @Test
  public void graphReadFromAllSettingsDrawsAsTheOriginal() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    Graph copy = new Graph();
    // Only the all-defaults XML is compared here. The comparison below allows no tolerance: any
    // differing pixel fails.
    copy.setXML(graph.getXML(true), 0);
    BufferedImage a = image(graph), b = image(copy);
    int diff = 0;
    for (int y = 0; y < a.getHeight(); y++)
      for (int x = 0; x < a.getWidth(); x++)
        if (a.getRGB(x, y) != b.getRGB(x, y))
          diff++;
    assertEquals("pixels that differ", 0, diff);
  }

  /** A caller's grid of values replaces the sample data. */
  @Test
  public void gridDataReachesTheGraph() throws Exception
  {
    Graph graph = new Graph();
    // There are 3 column labels, 2 row labels, and 2 rows of 3 values. A true result means the
    // grid was accepted.
    assertTrue(graph.setGridData(new Object[] {"Q1", "Q2", "Q3"}, new Object[] {"East", "West"},
                                 new Object[][] {{1d, 2d, 3d}, {4d, 5d, 6d}}));
    assertEquals(2, graph.getRowCount());
    assertEquals(3, graph.getColumnCount());
    // Row 1 is {4, 5, 6}, so its column 1 holds 5.
    assertEquals(5d, ((Number) ((DataFilterImpl) graph.getDataFilter()).getValue(1, 1)).doubleValue(), 0);
  }

  /** Drilling the user turned off after an export stays off after the next export. */
  @Test
  public void exportKeepsDrillingTheUserTurnedOff()
  {
    Graph graph = new Graph();
    graph.setDrillingEnabled(true);
    // A first export cycle runs while drilling is on, so the second cycle must restore the setting
    // in force at its own start, not one remembered from earlier.
    graph.startExport();
    graph.endExport();
    graph.setDrillingEnabled(false);
    graph.startExport();
    graph.endExport();
    assertFalse(graph.isDrillingEnabled());
  }

  /**
   * This sets the size on every call, so two graphs compared pixel by pixel give images of the
   * same dimensions.
   */
  private static BufferedImage image(Graph graph) throws Exception
  {
    graph.setImageSize(new Dimension(400, 300));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToPNG(out);
    return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
  }

  /** A graph over data without rows and columns, or over no data source, shows the no-data text. */
  @Test
  public void emptyDataExportsTheNoDataText() throws Exception
  {
    // A source with zero rows and zero columns, and then no source at all, must both reach the
    // no-data text.
    DataSource empty = new LocalXMLDataSource(new String[0], new String[0], new Double[0][0]);
    for (DataSource ds : new DataSource[] {empty, null})
    {
      Graph graph = new Graph();
      graph.setGraphType(GraphConstants.PIE);
      graph.setImageSize(new Dimension(400, 300));
      graph.setDataSource(ds);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      graph.exportToPNGWithException(out);
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
      // the text "No data to display", dark on the light background, in the middle band
      assertTrue(countNear(image.getSubimage(0, 130, 400, 40), new Color(0x3B3B3B)) > 30);
    }
  }

  // The number of pixels within a small distance of the colour (slices may be shaded).
  private static int countNear(BufferedImage image, Color c)
  {
    int n = 0;
    for (int y = 0; y < image.getHeight(); y++)
    {
      for (int x = 0; x < image.getWidth(); x++)
      {
        // The alpha is kept so that transparent background pixels can be left out below, whatever
        // their RGB.
        Color p = new Color(image.getRGB(x, y), true);
        // This is the summed per-channel difference. For example, a pixel 8 off in each channel
        // scores 24 and is not counted.
        int d = Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen())
          + Math.abs(p.getBlue() - c.getBlue());
        if (p.getAlpha() > 0 && d < 24)
          n++;
      }
    }
    return n;
  }
}
