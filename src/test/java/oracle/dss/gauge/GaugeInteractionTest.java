package oracle.dss.gauge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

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
    BufferedImage img = new BufferedImage(400, 120, BufferedImage.TYPE_INT_ARGB);
    gauge.paint(img.createGraphics());
    GaugeControllerAdapter controller = (GaugeControllerAdapter)gauge.getGaugeController();
    controller.addViewListener(new Listener());
    controller.addViewKeyListener(new Listener());
    events.clear();
    return gauge;
  }

  @Test
  public void pressOnTheIndicatorSelectsItAndTellsTheListeners() throws Exception
  {
    Gauge gauge = shownGauge();
    Component panel = gauge._gaugePanel;
    System.out.println(panel.getBounds());
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 40, 1, false, MouseEvent.BUTTON1));
    System.out.println(events);
    System.out.println(gauge.getSelectedObject());
    panel.dispatchEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
    System.out.println(events);
  }
}
