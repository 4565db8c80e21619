package oracle.dss.graph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import oracle.dss.dataView.LocalDataSource;
import oracle.dss.dataView.LocalXMLDataSource;

import org.junit.Test;

/**
 * A Graph printed through its GraphPrinter, driven as a java.awt.print.PrinterJob drives a
 * Printable: page by page into the Graphics of an image of the paper.
 */
public class GraphPrinterTest
{
  /**
   * Each logical page of the data (page 1 pie 42 : 26, page 2 23 : 44) prints on its own page
   * with the title, the graph fitted to the page width, and the header; afterwards the graph
   * shows its first page again at its screen size.
   */
  @Test
  public void logicalPagesPrintFittedWithTheirTitles() throws Exception
  {
    Graph graph = new Graph();
    LocalDataSource data = new LocalDataSource();
    graph.setDataSource(data);
    graph.setGraphType(GraphConstants.PIE);
    JPanel window = new JPanel();
    // The graph gets a parent, and its 400-pixel screen width is checked again once printing ends.
    window.add(graph);
    graph.setSize(400, 300);
    graph.doLayout();
    graph.getDataviewTitle().setText("Sales");
    graph.getDataviewTitle().setVisible(true);

    GraphPrinter printer = new GraphPrinter(graph);
    printer.setHeaderAndFooter("Header", null);
    printer.setPrintRange(1, null);
    printer.setPrintScale(4, 100);
    PageFormat pf = new PageFormat(); // Letter, 612 x 792, one inch margins
    assertTrue(printer.startPrint());
    BufferedImage page1 = newPage(pf);
    BufferedImage page2 = newPage(pf);
    // Pages are asked for by index from 0, as a PrinterJob does. Index 2 must answer NO_SUCH_PAGE
    // so that the job stops.
    assertEquals(Printable.PAGE_EXISTS, printer.print(page1.createGraphics(), pf, 0));
    assertEquals(Printable.PAGE_EXISTS, printer.print(page2.createGraphics(), pf, 1));
    assertEquals(Printable.NO_SUCH_PAGE, printer.print(newPage(pf).createGraphics(), pf, 2));
    printer.endPrint();

    Color s0 = graph.getSeries().getColor(0);
    Color s1 = graph.getSeries().getColor(1);
    assertEquals(42d / 26, (double) count(page1, s0, 0) / count(page1, s1, 0), 0.15);
    assertEquals(23d / 44, (double) count(page2, s0, 0) / count(page2, s1, 0), 0.1);
    // fitted to the imageable width (72..540): the legend lies beyond the graph's screen width
    int right = (int) pf.getImageableX() + 400;
    assertTrue("graph scaled to the page", count(page1, s0, right) > 0);
    // the header above the imageable area, the title at its top
    assertTrue(count(page1.getSubimage(0, 0, 612, (int) pf.getImageableY()), Color.black, 0) > 0);
    // The title must fall in the first 20 rows of the imageable area.
    assertTrue(count(page1.getSubimage(0, (int) pf.getImageableY(), 612, 20), Color.black, 0) > 0);

    assertEquals(400, graph.getThickPFJ().getSize().width);
    // After the second page prints, the data must be back on page 0.
    assertArrayEquals(new int[] {0}, data.getEdgeCurrentHPos(2));
  }

  /**
   * Data without pages prints as one page, in the current page's range and in the range of all
   * pages: the pie and the title on it, and no second page.
   */
  @Test
  public void dataWithoutPagesPrintsAsOnePage() throws Exception
  {
    Graph graph = pieWithTitle();
    new JPanel().add(graph);
    graph.setSize(400, 300);
    graph.doLayout();
    GraphPrinter printer = new GraphPrinter(graph);
    PageFormat pf = new PageFormat();
    // One printer is reused for both ranges, with a startPrint and endPrint around each.
    for (int range = 0; range <= 1; range++)
    {
      printer.setPrintRange(range, null);
      assertTrue(printer.startPrint());
      BufferedImage page = newPage(pf);
      assertEquals(Printable.PAGE_EXISTS, printer.print(page.createGraphics(), pf, 0));
      assertEquals(Printable.NO_SUCH_PAGE, printer.print(newPage(pf).createGraphics(), pf, 1));
      printer.endPrint();
      assertPieAndTitle(page, graph, pf);
    }
  }

  /** Printing lays the graph out for the page; an export afterwards keeps the image size. */
  @Test
  public void exportAfterPrintingKeepsTheImageSize() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    new JPanel().add(graph);
    graph.setSize(200, 150);
    graph.doLayout();
    GraphPrinter printer = new GraphPrinter(graph);
    PageFormat pf = new PageFormat();
    assertTrue(printer.startPrint());
    printer.print(newPage(pf).createGraphics(), pf, 0);
    printer.endPrint();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToPNG(out);
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    // laid out across the 400 by 300 image, not in the panel's 200 by 150
    assertTrue(count(image, graph.getSeries().getColor(0), 200) > 1000);
  }

  /**
   * Laid out at its preferred size, as the frame startPrint makes for a graph without a parent
   * packs it (headless, a FlowLayout panel does the same), the graph prints at its image size.
   */
  @Test
  public void graphAtItsPreferredSizePrintsAtItsImageSize() throws Exception
  {
    Graph graph = pieWithTitle();
    JPanel window = new JPanel();
    window.add(graph);
    // The panel's default FlowLayout gives the graph its preferred size, and the graph then lays
    // out its own contents.
    window.doLayout();
    graph.doLayout();
    GraphPrinter printer = new GraphPrinter(graph);
    PageFormat pf = new PageFormat();
    assertTrue(printer.startPrint());
    BufferedImage page = newPage(pf);
    assertEquals(Printable.PAGE_EXISTS, printer.print(page.createGraphics(), pf, 0));
    printer.endPrint();
    assertPieAndTitle(page, graph, pf);
  }

  private static Graph pieWithTitle()
  {
    Graph graph = new Graph(new LocalXMLDataSource(new String[] {"2026"}, new String[] {"N", "S"},
                                                   new Double[][] {{60.0, 40.0}}));
    graph.setGraphType(GraphConstants.PIE);
    graph.getDataviewTitle().setText("Sales");
    graph.getDataviewTitle().setVisible(true);
    return graph;
  }

  // The first series' slice and the title (black, at the top of the imageable area) are printed.
  private static void assertPieAndTitle(BufferedImage page, Graph graph, PageFormat pf)
  {
    // The first series holds 60 of the 100. 5000 pixels is a floor for a pie printed on a full
    // Letter page.
    assertTrue("pie printed", count(page, graph.getSeries().getColor(0), 0) > 5000);
    assertTrue("title printed", count(page.getSubimage(0, (int) pf.getImageableY(), 612, 20), Color.black, 0) > 0);
  }

  private static BufferedImage newPage(PageFormat pf)
  {
    // One pixel per point: a Letter PageFormat gives a 612 by 792 image.
    BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = page.createGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, page.getWidth(), page.getHeight());
    g.dispose();
    return page;
  }

  // The pixels near the colour right of x.
  private static int count(BufferedImage image, Color c, int x0)
  {
    int n = 0;
    for (int y = 0; y < image.getHeight(); y++)
      for (int x = x0; x < image.getWidth(); x++)
      {
        // The page images have no alpha, so only RGB is compared.
        Color p = new Color(image.getRGB(x, y));
        if (Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen())
            + Math.abs(p.getBlue() - c.getBlue()) < 30)
          n++;
      }
    return n;
  }
}
