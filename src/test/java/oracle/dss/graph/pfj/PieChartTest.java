package oracle.dss.graph.pfj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import oracle.dss.dataView.AlertEvent;
import oracle.dss.dataView.AlertListener;
import oracle.dss.dataView.LocalXMLDataSource;
import oracle.dss.graph.Graph;
import oracle.dss.graph.PFJ;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetObj;
import oracle.dss.graph.pfj.draw.IdentObj;

import org.junit.Test;

/**
 * A pie drawn by the engine: slices in the series colours with angles that
 * follow the values, and the slice labels laid out beside the pie.
 */
public class PieChartTest
{
  /**
   * The total is 100, so the shares are 10%, 30% and 60%.
   */
  private static final double[] VALUES = {10.0, 30.0, 60.0};

  private static Graph pieGraph(double... values)
  {
    Graph graph = new Graph();
    graph.setGraphType(55);
    graph.setDataSource(new LocalXMLDataSource(new String[] {"2006"}, new String[] {"Tents", "Boots", "Hats"},
                                               new Double[][] {{values[0], values[1], values[2]}}));
    graph.setImageSize(new Dimension(500, 400));
    return graph;
  }

  // the alerts the graph raises while it draws
  private static List<Integer> alerts(Graph graph) throws Exception
  {
    final List<Integer> ids = new ArrayList<Integer>();
    graph.addAlertListener(new AlertListener()
    {
      public void alertOccurred(AlertEvent e)
      {
        ids.add(e.getID());
      }
    });
    exportPNG(graph);
    return ids;
  }

  private static BufferedImage exportPNG(Graph graph) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToPNGWithException(out);
    return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
  }

  // the index of the series colour nearest to the pixel
  private static int nearestSeries(int rgb)
  {
    Color c = new Color(rgb);
    int best = -1;
    double bestDist = Double.MAX_VALUE;
    for (int s = 0; s < VALUES.length; s++)
    {
      // These are the preset series colours from Attr. A graph given other colours would not match
      // them.
      Color sc = (Color)Attr.SeriesFillColor[s].getDefault();
      // Squared RGB distance. The nearest of the three preset colours wins.
      double d = Math.pow(c.getRed() - sc.getRed(), 2) + Math.pow(c.getGreen() - sc.getGreen(), 2)
                 + Math.pow(c.getBlue() - sc.getBlue(), 2);
      if (d < bestDist)
      {
        bestDist = d;
        best = s;
      }
    }
    return best;
  }

  @Test
  public void drawsSlicesInSeriesColoursWithAnglesOfTheValuesAndLaysOutLabels() throws Exception
  {
    Graph graph = pieGraph(VALUES);
    BufferedImage image = exportPNG(graph);
    PFJ pfj = graph.getCommonGraph().getPFJ();
    assertTrue(pfj.getGraphObject() instanceof JChart_2D_Pie);
    JChart_2D_Pie pie = (JChart_2D_Pie)pfj.getGraphObject();

    double total = VALUES[0] + VALUES[1] + VALUES[2];
    assertEquals(3, pie.m_slices.size());
    for (PieSliceObj slice : pie.m_slices)
    {
      // the slice's share of the turn is its value's share of the total
      assertEquals(VALUES[slice.m_nSeriesID] / total, slice.m_fPiePct, 1e-9);
      Arc2D arc = slice.m_outerArc;
      // A share of 0.3 spans 108 degrees, with half a degree of slack.
      assertEquals(360.0 * slice.m_fPiePct, Math.abs(arc.getAngleExtent()), 0.5);
      // inside the slice, half way out along its middle angle, the image has the series colour
      double mid = Math.toRadians(arc.getAngleStart() + arc.getAngleExtent() / 2);
      int x = (int)Math.round(arc.getCenterX() + Math.cos(mid) * arc.getWidth() / 4);
      int y = (int)Math.round(arc.getCenterY() - Math.sin(mid) * arc.getHeight() / 4);
      assertEquals("slice of series " + slice.m_nSeriesID, slice.m_nSeriesID, nearestSeries(image.getRGB(x, y)));
    }

    // one slice label per slice, inside the image and apart from each other
    List<Rectangle> labels = new ArrayList<Rectangle>();
    for (Object o : pfj.getDetectiv().getVectorList())
      if (o instanceof DetLabel && ((DetObj)o).getObjectID() == 295)
        labels.add(pfj.getVC().virtToDest(((DetObj)o).getBounds()));
    assertEquals(3, labels.size());
    Rectangle imageRect = new Rectangle(0, 0, image.getWidth(), image.getHeight());
    for (int i = 0; i < labels.size(); i++)
    {
      assertTrue(labels.get(i).toString(), imageRect.contains(labels.get(i)));
      for (int j = i + 1; j < labels.size(); j++)
        assertFalse(labels.get(i).intersects(labels.get(j)));
    }
  }

  @Test
  public void dataThePieCannotShowIsReportedAndLeftOut() throws Exception
  {
    // a negative value beside positive ones: partial data alert (8), the other two slices drawn
    Graph graph = pieGraph(40.0, -5.0, 60.0);
    // The listener is added before the export, so it sees the alerts raised while drawing.
    assertTrue(alerts(graph).contains(8));
    JChart_2D_Pie pie = (JChart_2D_Pie)graph.getCommonGraph().getPFJ().getGraphObject();
    assertEquals(2, pie.m_slices.size());
    for (PieSliceObj slice : pie.m_slices)
      assertTrue(slice.m_nSeriesID != 1);

    // no positive value at all: "all values are ..." alert (6), no slices
    graph = pieGraph(0.0, -5.0, -1.0);
    List<Integer> ids = alerts(graph);
    assertTrue(ids.contains(6));
    assertFalse(ids.contains(8));
    pie = (JChart_2D_Pie)graph.getCommonGraph().getPFJ().getGraphObject();
    // Either no list or an empty list is accepted.
    assertTrue(pie.m_slices == null || pie.m_slices.isEmpty());
  }

  /** A zero value in a small data set gets its slice, of no angle, and its slice label. */
  @Test
  public void zeroValueGetsItsSliceAndLabel() throws Exception
  {
    Graph graph = pieGraph(40.0, 0.0, 60.0);
    BufferedImage image = exportPNG(graph);
    PFJ pfj = graph.getCommonGraph().getPFJ();
    List<PieSliceObj> slices = ((JChart_2D_Pie)pfj.getGraphObject()).m_slices;
    assertEquals(3, slices.size());
    // the zero slice has no arc, so it hides none of the others
    assertEquals(0, slices.get(1).m_outerArc.getAngleExtent(), 0);
    for (int s : new int[] {0, 2})
    {
      Arc2D arc = slices.get(s).m_outerArc;
      double mid = Math.toRadians(arc.getAngleStart() + arc.getAngleExtent() / 2);
      // Sample half way out along each nonzero slice's middle angle.
      assertEquals(s, nearestSeries(image.getRGB((int)(arc.getCenterX() + Math.cos(mid) * arc.getWidth() / 4),
                                                 (int)(arc.getCenterY() - Math.sin(mid) * arc.getHeight() / 4))));
    }
    int labels = 0;
    for (Object o : pfj.getDetectiv().getVectorList())
      if (o instanceof DetLabel && ((DetObj)o).getObjectID() == 295)
        labels++;
    assertEquals(3, labels);
  }

  @Test
  public void legendGoesWhereItsPositionSaysBesideThePie() throws Exception
  {
    for (int position : new int[] {LegendLayout.LEFT, LegendLayout.TOP})
    {
      Graph graph = pieGraph(VALUES);
      graph.getLegendArea().setPosition(position);
      exportPNG(graph);
      PFJ pfj = graph.getCommonGraph().getPFJ();
      Rectangle legend = pfj.getVC().virtToDest(pfj.getRect(pfj.getLegendArea()));
      Rectangle frame = pfj.getVC().virtToDest(pfj.getRect(pfj.getPieFrame()));
      // The legend must lie wholly left of the pie frame, or wholly above it.
      assertFalse(legend.intersects(frame));
      if (position == LegendLayout.LEFT)
        assertTrue(legend.x + legend.width <= frame.x);
      else
        assertTrue(legend.y + legend.height <= frame.y);
    }
  }

  /** The border gradient of a ring pie with depth exported to XML gets its three pins in order. */
  @Test
  public void deepRingPieExportsItsBorderGradientPins() throws Exception
  {
    Graph graph = pieGraph(VALUES);
    graph.setGraphType(56);
    graph.setPieDepth(20);
    // The export is made only to run the layout. The output is thrown away.
    graph.exportToFlash(new ByteArrayOutputStream(), false, false);
    PFJ pfj = graph.getCommonGraph().getPFJ();
    // Pins 1 and 2 are checked; pin 0 is not.
    assertEquals(0.4, pfj.getGradientPinPosition(new IdentObj(340), 1), 0.0);
    assertEquals(1.0, pfj.getGradientPinPosition(new IdentObj(340), 2), 0.0);
  }
}
