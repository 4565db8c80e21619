package oracle.dss.graph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;

import oracle.bali.ewt.pivot.PagingPivotEvent;
import oracle.bali.ewt.pivot.PagingPivotListener;
import oracle.dss.dataView.LocalDataSource;
import oracle.dss.pagingControl.PageItemComponentHandle;
import oracle.dss.pagingControl.PagingComponent;

import org.junit.Test;

/**
 * The pages of a Graph's data, chosen and pivoted through the Graph's paging control.
 */
public class GraphPagingTest
{
  /** A caller's data of two pages whose layers can be pivoted; it keeps the pivots asked of it. */
  static class PivotingData extends LocalDataSource
  {
    /**
     * Each entry is fromEdge, toEdge, fromLayer, toLayer, flags, in call order.
     */
    final List<int[]> pivots = new ArrayList<int[]>();

    @Override
    public boolean pivotOK(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
    {
      // Every pivot is accepted, so each gesture goes on to pivot().
      return true;
    }

    @Override
    public boolean pivot(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
    {
      pivots.add(new int[] {fromEdge, toEdge, fromLayer, toLayer, flags});
      return true;
    }
  }

  /**
   * Choosing the second member of the page item draws the second page's values; a pivot gesture
   * on the control reaches the data.
   */
  @Test
  public void secondPageIsDrawnAndPivotsReachTheData() throws Exception
  {
    Graph graph = new Graph();
    PivotingData data = new PivotingData();
    graph.setDataSource(data);
    graph.setGraphType(GraphConstants.PIE);
    graph.setImageSize(new Dimension(400, 300));
    PagingComponent bar = graph.getPagingControl().getPagingComponent();
    assertEquals(1, bar.getItemCount());

    // page 1 pie: 42 : 26; page 2: 23 : 44
    assertEquals(42d / 26, sliceRatio(graph), 0.15);
    // The page is chosen through the combo box the user sees, not through the data source.
    memberList(bar).setSelectedIndex(1);
    assertEquals(23d / 44, sliceRatio(graph), 0.1);
    assertEquals(1, memberList(bar).getSelectedIndex());
    // the chosen item is the Graph's selection
    assertEquals(0, ((PageItemComponentHandle) graph.getGraphController().getSelectedObject()).getPageItem());

    PagingPivotEvent drag = new PagingPivotEvent(bar, PagingComponent.PIVOT, bar, 0, 1);
    // The listeners are called directly with a pivot event from item 0 to item 1, in place of a
    // mouse drag.
    for (PagingPivotListener l : bar.getListeners(PagingPivotListener.class))
      l.pivot(drag);
    assertEquals(1, data.pivots.size());
    assertArrayEquals(new int[] {2, 2, 0, 1, 3}, data.pivots.get(0));
  }

  // The area of the slice of series 0 over that of series 1 in the exported PNG.
  private static double sliceRatio(Graph graph) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToPNG(out);
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    // If series 1 has no near pixels, the double division gives Infinity or NaN and the assertion
    // fails.
    return (double) countNear(image, graph.getSeries().getColor(0))
      / countNear(image, graph.getSeries().getColor(1));
  }

  // The member list the page item offers the user.
  private static JComboBox<?> memberList(PagingComponent bar)
  {
    for (Component c : bar.getItem(0).getComponents())
      if (c instanceof JComboBox)
        return (JComboBox<?>) c;
    // An AssertionError makes a missing combo box fail the test with this message.
    throw new AssertionError("the page item has no member list");
  }

  private static int countNear(BufferedImage image, Color c)
  {
    int n = 0;
    for (int y = 0; y < image.getHeight(); y++)
      for (int x = 0; x < image.getWidth(); x++)
      {
        // new Color(int) drops the alpha, so unlike the export test's countNear this one also
        // counts transparent pixels.
        Color p = new Color(image.getRGB(x, y));
        if (Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen())
            + Math.abs(p.getBlue() - c.getBlue()) < 30)
          n++;
      }
    return n;
  }

  /** The sample data's second page of a mixed-frequency time axis gives its date cells as they are. */
  @Test
  public void sampleSecondPageKeepsTheDatesOfATimeAxis() throws Exception
  {
    Graph graph = new Graph();
    graph.setTimeAxisType(3);
    SampleDataSource data = new SampleDataSource(graph.getCommonGraph());
    // The page index is zero-based, so 1 is the second page.
    data.setCurrentPage(1);
    // getClass must be exactly Date, not a subclass or a formatted string.
    assertEquals(java.util.Date.class, data.getValue(0, 0, "dataValue").getClass());
  }
}
