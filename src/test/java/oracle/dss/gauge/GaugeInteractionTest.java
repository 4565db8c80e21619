package oracle.dss.gauge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.ViewEvent;
import oracle.dss.dataView.ViewKeyListener;
import oracle.dss.dataView.ViewListener;

import org.junit.Test;

/**
 * Mouse and key events on a shown Gauge's panel reach the caller's listeners through the
 * GaugeControllerAdapter, with the part under the mouse as a ComponentHandle, and select it.
 */
public class GaugeInteractionTest
{
  /**
   * The list is shared by all tests. shownGauge clears it after adding the listeners, so each test
   * starts counting from empty.
   */
  private static final List<ViewEvent> events = new ArrayList<ViewEvent>();

  private static class Listener implements ViewListener, ViewKeyListener
  {
    public void componentSelecting(ViewEvent e) { events.add(e); }
    public void componentSelected(ViewEvent e) { events.add(e); }
    public void viewMouseEvent(ViewEvent e) { events.add(e); }
    public void viewFocusEvent(ViewEvent e) { events.add(e); }
    public void viewKeyEvent(ViewEvent e) { events.add(e); }
  }

  // a 400 x 120 gauge laid out and painted as on screen
  private static Gauge shownGauge()
  {
    Gauge gauge = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{60}}));
    gauge.setSize(400, 120);
    gauge.doLayout();
    paint(gauge);
    Listener l = new Listener();
    GaugeControllerAdapter controller = (GaugeControllerAdapter)gauge.getGaugeController();
    controller.addViewListener(l);
    controller.addViewKeyListener(l);
    events.clear();
    return gauge;
  }

  private static BufferedImage paint(Gauge gauge)
  {
    // The image has the gauge's size, so the drawing covers all of it.
    BufferedImage img = new BufferedImage(400, 120, BufferedImage.TYPE_INT_ARGB);
    gauge.paint(img.createGraphics());
    return img;
  }

  private static int count(BufferedImage img, Color c)
  {
    int n = 0;
    for (int y = 0; y < img.getHeight(); y++)
      for (int x = 0; x < img.getWidth(); x++)
        n += img.getRGB(x, y) == c.getRGB() ? 1 : 0;
    return n;
  }

  @Test
  public void pressOnTheIndicatorSelectsItAndTellsTheListeners() throws Exception
  {
    Gauge gauge = shownGauge();
    // an export lays the gauge out at its image size; the press still hits what the panel shows
    gauge.setImageSize(new Dimension(200, 300));
    gauge.exportToPNG(new ByteArrayOutputStream());
    // Mouse events go to the panel the gauge draws on, not to the gauge itself.
    Component panel = gauge._gaugePanel;
    // the indicator runs from x 2 to 240 at y 33 to 48
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 40, 1, false, MouseEvent.BUTTON1));
    // Exactly one call reaches the listener for the press, although the press also selects the
    // indicator.
    assertEquals(1, events.size());
    DataComponentHandle h = (DataComponentHandle)events.get(0).getComponentHandle();
    // The indicator's handle carries ID 14, and row 0, column 0 is the gauge's only data cell.
    assertEquals(14, h.getID());
    assertEquals(0, h.getRow());
    assertEquals(0, h.getColumn());
    assertEquals(MouseEvent.MOUSE_PRESSED, events.get(0).getAWTEvent().getID());
    assertEquals(14, gauge.getSelectedObject().getID());
    // the selected indicator is outlined in the selection colour
    assertTrue(count(paint(gauge), GaugeDefaultValues.getSelectedObjectColor(14)) > 100);

    // a press where no part is drawn drops the selection and reports nothing
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 300, 100, 1, false, MouseEvent.BUTTON1));
    // The count stays at 1 because the press on empty space adds no event.
    assertEquals(1, events.size());
    assertNull(gauge.getSelectedObject());

    // keys reach the listeners of the focused panel
    KeyEvent key = new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
    // Calling the panel's key listeners directly delivers the key without depending on keyboard
    // focus.
    for (KeyListener k : panel.getKeyListeners())
      k.keyPressed(key);
    // The key event comes second, after the press, and its source is the gauge, not the panel.
    assertSame(key, events.get(1).getAWTEvent());
    assertSame(gauge, events.get(1).getSource());
  }

  @Test
  public void selectObjectNullClearsTheSelection() throws Exception
  {
    Gauge gauge = shownGauge();
    gauge.getIndicator().selectObject(0, 0);
    assertEquals(14, gauge.getSelectedObject().getID());
    assertTrue(gauge.selectObject(null));
    assertNull(gauge.getSelectedObject());
    // No pixels in the selection colour remain, so the outline goes away with the selection.
    assertEquals(0, count(paint(gauge), GaugeDefaultValues.getSelectedObjectColor(14)));
  }

  @Test
  public void thePanelShowsThePartsTooltips() throws Exception
  {
    Gauge gauge = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{65}}));
    gauge.getThreshold().setValue(0, 40);
    gauge.getThreshold().setValue(1, 80);
    gauge.setSize(400, 120);
    gauge.doLayout();
    JComponent panel = gauge._gaugePanel;
    // The shared ToolTipManager being among the mouse listeners shows the panel is registered for
    // tooltips. Swing shows none otherwise.
    assertTrue(Arrays.asList(panel.getMouseListeners()).contains(ToolTipManager.sharedInstance()));
    // the indicator's (at x 100 of 2 to 262) and a threshold section's, as in the exports
    assertEquals("<html>Value: 65<br>From 40 to 80</html>", panel.getToolTipText(
        new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 100, 40, 0, false)));
    // x 380 lies past the indicator's end, in the section above 80.
    assertEquals("Above 80", panel.getToolTipText(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 380, 40, 0, false)));
  }
}
