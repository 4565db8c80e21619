package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.RepaintManager;

import org.junit.Test;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.LocalXMLDataSource;
import oracle.dss.dataView.ViewEvent;
import oracle.dss.dataView.ViewListener;

/**
 * The graph as a Swing component: painted as Swing paints it, its tooltips, and the mouse on it
 * (events dispatched to its panel as the AWT would).
 */
public class GraphInteractionTest
{
  /** A Graph laid out at a size paints the exported picture, and asks for a repaint on changes. */
  @Test
  public void graphOnScreenPaintsTheExportedPictureAndRepaints() throws Exception
  {
    // The values sum to 100, so each value is also its percent: South's 25 is shown as 25%.
    Graph graph = pie(40, 25, 20, 15);
    BufferedImage screen = paint(graph, 400, 300);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToPNG(out);
    BufferedImage export = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    int differ = 0; // the export's background is transparent, the screen's white here
    for (int y = 0; y < 300; y++)
      for (int x = 0; x < 400; x++)
        if ((screen.getRGB(x, y) & 0xFFFFFF) != (export.getRGB(x, y) >>> 24 == 0 ? 0xFFFFFF : export.getRGB(x, y) & 0xFFFFFF))
          differ++;
    // Up to 400 of the 120000 pixels may differ, to allow for edge smoothing between the two
    // paths.
    assertTrue("screen and export differ in " + differ + " pixels", differ < 400);
    int before = count(screen, graph.getSeries().getColor(0));
    assertTrue("slice 0 painted: " + before, before > 2000);

    RepaintRecorder recorder = new RepaintRecorder();
    // The repaint manager is global, so it is swapped only for this block and restored in the
    // finally below, whatever fails.
    RepaintManager old = RepaintManager.currentManager(graph);
    RepaintManager.setCurrentManager(recorder);
    try
    {
      // Repaint requests are checked against the panel inside the graph, not the graph itself.
      Component panel = (Component)graph.getThickPFJ();
      graph.setSize(600, 450);
      graph.doLayout();
      assertTrue("a new size repaints", recorder.asked(panel));
      // The area grows by (600/400)² = 2.25, so asking only for 1.5 times leaves room for labels
      // and the legend.
      assertTrue("the pie grows with the panel", count(paint(graph, 600, 450), graph.getSeries().getColor(0)) > before * 3 / 2);

      recorder.clear();
      // Values of 10, 10, 10 and 70 make slice 3 seven times slice 0. The check asks only for more
      // than three times.
      graph.setDataSource(new LocalXMLDataSource(new String[] {"2026"}, new String[] {"N", "S", "E", "W"},
                                                 new Double[][] {{10.0, 10.0, 10.0, 70.0}}));
      assertTrue("new data repaints", recorder.asked(panel));
      BufferedImage data = paint(graph, 600, 450);
      assertTrue("the last slice grows", count(data, graph.getSeries().getColor(3)) > 3 * count(data, graph.getSeries().getColor(0)));

      recorder.clear();
      graph.getSeries().setColor(Color.MAGENTA, 0);
      assertTrue("a setting repaints", recorder.asked(panel));
      assertTrue("the new colour painted", count(paint(graph, 600, 450), Color.MAGENTA) > 1000);
    }
    finally
    {
      RepaintManager.setCurrentManager(old);
    }
  }

  /**
   * Resting the mouse on a slice gives its tooltip: series, group, value and percent, formatted,
   * as the tooltip type in force says.
   */
  @Test
  public void sliceTooltipShowsItsFormattedValues() throws Exception
  {
    Graph graph = pie(40, 25, 20, 15);
    graph.setMarkerTooltipType(13); // label, value and percent
    graph.setMarkerTooltipType(16); // refused: 13 stays in force, and is the type kept
    assertEquals(13, graph.getMarkerTooltipType());
    JComponent panel = (JComponent)graph.getThickPFJ();
    // Painting first lays the graph out, so the tooltip lookup works on the picture as drawn. The
    // paint is repeated after the format change.
    paint(graph, 400, 300);
    Point p = pointOn(graph, 1);
    // This event is never dispatched. It only carries the position the tooltip is asked for.
    MouseEvent rest = new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, p.x, p.y, 0, false);
    assertEquals("<html>Series: South<br>Group: 2026<br>Value: 25.00<br>Percent: 25.00%</html>",
                 panel.getToolTipText(rest));

    // the slices' view format formats the tooltip's numbers
    graph.getSliceLabel().getViewFormat().setDecimalDigit(0);
    paint(graph, 400, 300);
    assertEquals("<html>Series: South<br>Group: 2026<br>Value: 25<br>Percent: 25%</html>", panel.getToolTipText(rest));
    // Pixel (1, 1) lies in the corner, away from the pie, legend and title.
    assertNull("no tooltip off the graph's objects",
               panel.getToolTipText(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false)));
  }

  /** The drill-up label the engine asks the graph for, for its tooltip, is a text of the bundle. */
  @Test
  public void drillUpLabelIsATextOfTheBundle()
  {
    assertEquals("Drill up", pie(40, 25, 20, 15).getPFJ().getDrillCallback().getDrillUpLabel(14));
  }

  /**
   * Pressing on a slice or on the title selects it and tells the listeners, as a ComponentHandle;
   * the mouse over the selected title (movable) shows the move cursor, elsewhere the default one.
   */
  @Test
  public void pressSelectsASliceOrTheTitleAndTheCursorFollows() throws Exception
  {
    Graph graph = pie(40, 25, 20, 15);
    BaseTitle title = (BaseTitle)graph.getTitle();
    title.setText("Sales by region");
    title.setVisible(true);
    graph.setMouseMovingEnabled(true);
    // The list is final so that the anonymous listener can add to it.
    final List<ComponentHandle> selected = new ArrayList<ComponentHandle>();
    ((GraphControllerAdapter)graph.getGraphController()).addViewListener(new ViewListener()
    {
      public void componentSelecting(ViewEvent e) {}
      public void componentSelected(ViewEvent e) { selected.add(e.getComponentHandle()); }
      public void viewMouseEvent(ViewEvent e) {}
      public void viewFocusEvent(ViewEvent e) {}
    });
    Component panel = (Component)graph.getThickPFJ();
    BufferedImage image = paint(graph, 400, 300);
    Point p = pointOn(graph, 2);
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
    assertEquals(1, selected.size());
    DataComponentHandle slice = (DataComponentHandle)selected.get(0);
    assertEquals(2, slice.getSeries());
    assertEquals(slice, graph.getSelectedObject());

    Point t = null;
    // The paint fills white first, so the first non-white pixel in the top 40 rows is taken as
    // part of the title.
    for (int y = 0; y < 40 && t == null; y++)
      for (int x = 0; x < 400 && t == null; x++)
        if ((image.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF)
          t = new Point(x, y);
    assertNotNull("the title is drawn at the top", t);
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, t.x, t.y, 1, false, MouseEvent.BUTTON1));
    assertEquals(2, selected.size());
    assertEquals(title, selected.get(1).getComponent());
    assertEquals(title, graph.getSelectedObject().getComponent());

    // Only the selected, movable title shows the move cursor. A slice under the mouse gives the
    // default cursor.
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, t.x, t.y, 0, false));
    assertEquals(Cursor.MOVE_CURSOR, panel.getCursor().getType());
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, p.x, p.y, 0, false));
    assertEquals(Cursor.DEFAULT_CURSOR, panel.getCursor().getType());
  }

  /** With drilling on, a double click on a drillable slice asks the caller's data to drill it. */
  @Test
  public void doubleClickOnASliceDrills() throws Exception
  {
    final List<int[]> drills = new ArrayList<int[]>();
    // This source accepts every drill and records each call's edge, layer, slice and flags in call
    // order.
    LocalXMLDataSource data = new LocalXMLDataSource(new String[] {"2026"}, new String[] {"North", "South", "East", "West"},
                                                     new Double[][] {{40.0, 25.0, 20.0, 15.0}})
    {
      @Override
      public boolean drillOK(int edge, int layer, int slice, int flags)
      {
        return true;
      }

      @Override
      public boolean drill(int edge, int layer, int slice, int flags)
      {
        drills.add(new int[] {edge, layer, slice, flags});
        return true;
      }
    };
    Graph graph = new Graph(data);
    graph.setGraphType(GraphConstants.PIE);
    graph.setDrillingEnabled(true);
    Component panel = (Component)graph.getThickPFJ();
    paint(graph, 400, 300);
    Point p = pointOn(graph, 2);
    // A move comes first, as the AWT sends one before any click at a new spot.
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, p.x, p.y, 0, false));
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, p.x, p.y, 1, false, MouseEvent.BUTTON1));
    assertTrue("a single click does not drill a slice", drills.isEmpty());
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, p.x, p.y, 2, false, MouseEvent.BUTTON1));
    assertEquals(1, drills.size());
    assertEquals("the slice of series 2", 2, drills.get(0)[2]);
    // A plain double click gives flags 1. The Shift case below must give 2.
    assertEquals(1, drills.get(0)[3]);

    // with Shift held the drill is of the other kind (keys go to the panel's key listeners, as
    // the focus manager would hand them to the focused panel)
    KeyEvent shift = new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
    for (KeyListener l : panel.getKeyListeners())
      l.keyPressed(shift);
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.SHIFT_DOWN_MASK, p.x, p.y, 2, false, MouseEvent.BUTTON1));
    assertEquals(2, drills.size());
    assertEquals(2, drills.get(1)[3]);
  }

  /**
   * Pass four values, one for each of the four series labels.
   */
  private static Graph pie(double... values)
  {
    Double[][] data = new Double[1][values.length];
    for (int i = 0; i < values.length; i++)
      data[0][i] = values[i];
    Graph graph = new Graph(new LocalXMLDataSource(new String[] {"2026"},
        new String[] {"North", "South", "East", "West"}, data));
    graph.setGraphType(GraphConstants.PIE);
    graph.setImageSize(new Dimension(400, 300));
    return graph;
  }

  // Lays the graph out at the size and paints it as Swing would, over white (headless, the
  // layout a window's validate does is called directly).
  private static BufferedImage paint(Graph graph, int width, int height)
  {
    graph.setSize(width, height);
    // Layout is called directly because no window validates the graph.
    graph.doLayout();
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, width, height);
    // printAll draws the component tree into any Graphics, so no window is needed.
    graph.printAll(g);
    g.dispose();
    return image;
  }

  // A point inside the drawn slice of the series: the middle of its pixels in the last paint.
  private static Point pointOn(Graph graph, int series) throws Exception
  {
    // The graph is repainted at its current size, so the point matches the latest layout.
    BufferedImage image = paint(graph, graph.getWidth(), graph.getHeight());
    Color c = graph.getSeries().getColor(series);
    long sx = 0, sy = 0, n = 0;
    for (int y = 0; y < image.getHeight(); y++)
      for (int x = 0; x < image.getWidth(); x++)
        if ((image.getRGB(x, y) & 0xFFFFFF) == (c.getRGB() & 0xFFFFFF))
        {
          sx += x;
          sy += y;
          n++;
        }
    // This guards the division below: a slice with no pixel of its exact colour gives no point.
    assertTrue(n > 0);
    return new Point((int)(sx / n), (int)(sy / n));
  }

  private static int count(BufferedImage image, Color c)
  {
    int n = 0;
    for (int y = 0; y < image.getHeight(); y++)
      for (int x = 0; x < image.getWidth(); x++)
        if ((image.getRGB(x, y) & 0xFFFFFF) == (c.getRGB() & 0xFFFFFF))
          n++;
    return n;
  }

  /** Notes which components asked to be repainted. */
  private static class RepaintRecorder extends RepaintManager
  {
    private final List<Component> m_asked = new ArrayList<Component>();

    /**
     * The method records and does not call super, so nothing is actually repainted while this
     * manager is in place.
     */
    @Override
    public void addDirtyRegion(JComponent c, int x, int y, int w, int h)
    {
      // A component may be recorded more than once. Only its presence is checked.
      m_asked.add(c);
    }

    boolean asked(Component c)
    {
      return m_asked.contains(c);
    }

    void clear()
    {
      m_asked.clear();
    }
  }
}
