package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.junit.Test;

public class GraphPrinterTest
{
  @Test
  public void scratch() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    graph.setSize(400, 300);
    JPanel parent = new JPanel();
    parent.add(graph);
    graph.doLayout();
    System.out.println(graph.getThickPFJ().getSize()+" img "+graph.getImageSize());
    graph.getDataviewTitle().setText("Sales");
    graph.getDataviewTitle().setVisible(true);
    graph.getDataviewFootnote().setText("Footnote here");
    graph.getDataviewFootnote().setVisible(true);
    GraphPrinter printer = new GraphPrinter(graph);
    printer.setPrintScale(4, 100);
    printer.setHeaderAndFooter("Header", "Page &[Page]");
    PageFormat pf = new PageFormat();
    BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = page.createGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, page.getWidth(), page.getHeight());
    assertTrue(printer.startPrint());
    int r0 = printer.print(g, pf, 0);
    int r1 = printer.print(g, pf, 1);
    printer.endPrint();
    g.dispose();
    System.out.println(r0 + " " + r1);
    ImageIO.write(page, "png", new File("/tmp/h12/page.png"));
  }
}
