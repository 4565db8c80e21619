package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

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
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    graph.setImageSize(new Dimension(400, 300));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToPNG(out);

    BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    assertNotNull("the PNG decodes", image);
    assertEquals(400, image.getWidth());
    assertEquals(300, image.getHeight());

    // The sample pie reads group 0: series values 42, 55, 36, 22, 25.
    int[] counts = new int[5];
    for (int s = 0; s < counts.length; s++)
      counts[s] = countNear(image, graph.getSeries().getColor(s));
    for (int s = 0; s < counts.length; s++)
      assertTrue("slice of series " + s + " drawn: " + counts[s], counts[s] > 200);
    assertTrue("the largest value has the largest slice", counts[1] > counts[3]);
  }

  /** Settings written as XML and read into a second graph give the same graph. */
  @Test
  public void settingsRoundTripThroughXML() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    graph.setPieRotation(45);
    ((BaseTitle) graph.getTitle()).setText("Sales");

    Graph copy = new Graph();
    copy.setXML(graph.getXML(false), 0);
    assertEquals(GraphConstants.PIE, copy.getGraphType());
    assertEquals(45, copy.getPieRotation());
    assertEquals("Sales", ((BaseTitle) copy.getTitle()).getText());
  }

  /** A graph read from the settings written with all their defaults draws as the original. */
  @Test
  public void graphReadFromAllSettingsDrawsAsTheOriginal() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    Graph copy = new Graph();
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
    assertTrue(graph.setGridData(new Object[] {"Q1", "Q2", "Q3"}, new Object[] {"East", "West"},
                                 new Object[][] {{1d, 2d, 3d}, {4d, 5d, 6d}}));
    assertEquals(2, graph.getRowCount());
    assertEquals(3, graph.getColumnCount());
    assertEquals(5d, ((Number) ((DataFilterImpl) graph.getDataFilter()).getValue(1, 1)).doubleValue(), 0);
  }

  private static BufferedImage image(Graph graph) throws Exception
  {
    graph.setImageSize(new Dimension(400, 300));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToPNG(out);
    return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
  }

  // The number of pixels within a small distance of the colour (slices may be shaded).
  private static int countNear(BufferedImage image, Color c)
  {
    int n = 0;
    for (int y = 0; y < image.getHeight(); y++)
    {
      for (int x = 0; x < image.getWidth(); x++)
      {
        Color p = new Color(image.getRGB(x, y), true);
        int d = Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen())
          + Math.abs(p.getBlue() - c.getBlue());
        if (p.getAlpha() > 0 && d < 24)
          n++;
      }
    }
    return n;
  }
}
