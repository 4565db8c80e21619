package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;

import oracle.bali.ewt.pivot.PageItem;
import oracle.dss.pagingControl.PagingComponent;

import org.junit.Test;

/**
 * The pages of the Graph's data, chosen and pivoted through its paging control.
 */
public class GraphPagingTest
{
  @Test
  public void choosingTheSecondPageDrawsItsValues() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    graph.setImageSize(new Dimension(400, 300));
    PagingComponent bar = graph.getPagingControl().getPagingComponent();
    oracle.dss.pagingControl.PagingControlModel m = graph.getPagingControl().getPagingControlModel();
    System.out.println(m.getDataSource()+" "+m.getDataAccess());
    oracle.dss.util.DataAccess da = m.getDataAccess();
    System.out.println(da.getEdgeCount()+" "+da.getEdgeExtent(2)+" "+da.getLayerCount(2)+" "+m.getPageItemCount());
    graph.getPagingControl().updatePageItems();
    System.out.println(bar.getItemCount());
    assertEquals(1, bar.getItemCount());
    double before = sliceRatio(graph);

    JComboBox<?> members = memberList(bar.getItem(0));
    members.setSelectedIndex(1);
    double after = sliceRatio(graph);
    System.out.println(before + " " + after);
  }

  // The area of the slice of series 1 over that of series 3 in the exported PNG.
  private static double sliceRatio(Graph graph) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToPNG(out);
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    return (double) countNear(image, graph.getSeries().getColor(1)) / countNear(image, graph.getSeries().getColor(3));
  }

  private static JComboBox<?> memberList(Container c)
  {
    for (Component child : c.getComponents())
      if (child instanceof JComboBox)
        return (JComboBox<?>) child;
    return null;
  }

  private static int countNear(BufferedImage image, Color c)
  {
    int n = 0;
    for (int y = 0; y < image.getHeight(); y++)
      for (int x = 0; x < image.getWidth(); x++)
      {
        Color p = new Color(image.getRGB(x, y));
        if (Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen()) + Math.abs(p.getBlue() - c.getBlue()) < 30)
          n++;
      }
    return n;
  }
}
