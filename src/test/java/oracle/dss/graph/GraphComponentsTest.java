package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.draw.IdentObj;

import org.junit.Test;

/**
 * The graph's parts as a caller reaches them through the Graph: what they set lands in the
 * engine's look and in the drawn picture.
 */
public class GraphComponentsTest
{
  private static final Color SERIES_COLOR = new Color(0x12, 0xA4, 0x3C);
  private static final Color TITLE_COLOR = new Color(0xD0, 0x10, 0xB0);
  private static final Color LEGEND_COLOR = new Color(0x20, 0x30, 0xE0);

  /** Title text, a series colour and the legend position set through the components. */
  @Test
  public void componentsReachTheEngineAndThePicture() throws Exception
  {
    Graph graph = pie();
    GraphTitle title = (GraphTitle) graph.getTitle();
    title.setText("Quarterly Sales");
    title.setVisible(true);
    title.getGraphFont().setGraphFontColor(TITLE_COLOR);
    title.getGraphFont().setGraphFontSize(20);
    graph.getSeries().setColor(SERIES_COLOR, 0);
    graph.getLegendArea().setPosition(3); // left
    graph.getLegendText().getGraphFont().setGraphFontColor(LEGEND_COLOR);

    PFJ pfj = graph.getPFJ();
    assertEquals("Quarterly Sales", pfj.getTextString(pfj.getTitle()));
    assertEquals(SERIES_COLOR, pfj.getFillColor(pfj.getSeries(0)));
    assertEquals(3, pfj.getIntegerProp(Attr.LegendPosition));

    BufferedImage image = export(graph);
    int w = image.getWidth(), h = image.getHeight();
    assertTrue("title drawn at the top", count(image, TITLE_COLOR, 0, 0, w, h / 5) > 10);
    assertEquals("no title text elsewhere", 0, count(image, TITLE_COLOR, 0, h / 5, w, h));
    assertTrue("slice of series 0 drawn", count(image, SERIES_COLOR, w / 3, h / 5, 2 * w / 3, h) > 200);
    assertTrue("legend on the left", count(image, LEGEND_COLOR, 0, 0, w / 3, h) > 10);
    assertEquals("no legend on the right", 0, count(image, LEGEND_COLOR, w / 3, 0, w, h));

    // Back to the right: the legend moves across.
    graph.getLegendArea().setPosition(2);
    image = export(graph);
    assertEquals(0, count(image, LEGEND_COLOR, 0, 0, 2 * w / 3, h));
    assertTrue(count(image, LEGEND_COLOR, 2 * w / 3, 0, w, h) > 10);
  }

  /** A reset background, legend area or frame takes back the fill of a new graph. */
  @Test
  public void resetStyleRestoresTheFillOfANewGraph()
  {
    Graph graph = pie();
    Color background = graph.getGraphBackground().getFillColor(), fill = graph.getLegendArea().getFillColor();
    graph.getGraphBackground().setFillColor(LEGEND_COLOR);
    graph.getLegendArea().setFillColor(LEGEND_COLOR);
    graph.getPieFrame().setFillColor(LEGEND_COLOR);
    graph.getGraphBackground().resetStyle();
    graph.getLegendArea().resetStyle();
    graph.getPieFrame().resetStyle();
    assertEquals(background, graph.getGraphBackground().getFillColor());
    assertEquals(fill, graph.getLegendArea().getFillColor());
    assertEquals(fill, graph.getPieFrame().getFillColor());
  }

  /** A title and a slice are selected through the handles the graph gives for them. */
  @Test
  public void titleAndSliceAreSelectedThroughTheirHandles()
  {
    Graph graph = pie();
    PFJ pfj = graph.getPFJ();
    CommonGraph common = graph.getCommonGraph();
    ComponentHandle title = common.getGraphComponentHandle(pfj.getTitle().getObjectID(), IdentObj.NA, IdentObj.NA,
                                                           IdentObj.NA);
    assertTrue(graph.selectObject(title));
    assertEquals(pfj.getTitle(), pfj.getSelectionID());

    IdentObj slice = pfj.getSlice();
    ComponentHandle handle = common.getGraphComponentHandle(slice.getObjectID(), 1, 0, IdentObj.NA);
    assertTrue(graph.selectObject(handle));
    assertEquals(new IdentObj(slice.getObjectID(), 1, 0), pfj.getSelectionID());
  }

  /** Invalid values are refused and leave the setting as it was. */
  @Test
  public void invalidValuesAreIgnored()
  {
    Graph graph = pie();
    Y1MajorTick tick = graph.getY1MajorTick();
    tick.setTickStyle(3);
    tick.setTickStyle(9);
    assertEquals(3, tick.getTickStyle());
    GraphTitle title = (GraphTitle) graph.getTitle();
    title.setHorizontalAlignment(4);
    title.setHorizontalAlignment(7);
    assertEquals(4, title.getHorizontalAlignment());
    SFX sfx = graph.getPlotArea().getSFX();
    sfx.setFillType(2);
    sfx.setFillType(0);
    assertEquals(2, sfx.getFillType());
  }

  private static Graph pie()
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    graph.setImageSize(new Dimension(500, 400));
    return graph;
  }

  private static BufferedImage export(Graph graph) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToPNG(out);
    return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
  }

  // The pixels of exactly this colour in the rectangle [x0, x1) x [y0, y1).
  private static int count(BufferedImage image, Color c, int x0, int y0, int x1, int y1)
  {
    int n = 0;
    for (int y = y0; y < y1; y++)
    {
      for (int x = x0; x < x1; x++)
      {
        if ((image.getRGB(x, y) & 0xFFFFFF) == (c.getRGB() & 0xFFFFFF))
          n++;
      }
    }
    return n;
  }
}
