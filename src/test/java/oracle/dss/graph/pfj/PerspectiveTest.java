/*
 * Tests the engine behind PFJ, each on a fresh instance: series fill colours read back through
 * slice identities, the VC mapping between virtual space and device pixels, mouse presses
 * hit-tested against the detective list and passed to listeners, and monthly dates analysed by
 * formatDates. The mapping and mouse tests read the VC only after doReshape has taken in the size.
 */
package oracle.dss.graph.pfj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JPanel;

import oracle.dss.graph.PFJ;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.event.TDGEvent;
import oracle.dss.graph.pfj.event.TDGListener;

import org.junit.Test;

/** The engine: look maps behind the typed accessors, the virtual-to-device mapping, the mouse. */
public class PerspectiveTest
{
  /** A panel the engine paints on, as Graph's panel is. */
  private static class Panel extends JPanel implements ThickPFJ
  {
  }

  @Test
  public void seriesColorReachesTheSeriesObjectsTheChartDraws()
  {
    // A colour set on a series identity is read through any slice of that series, whatever its
    // group; series left unset fall back to the preset in Attr.SeriesFillColor.
    PFJ pfj = new PFJ(null);
    // nothing set: the series' preset color
    assertEquals(Attr.SeriesFillColor[1].getDefault(), pfj.getFillColor(pfj.getSlice(1, 0)));
    pfj.setFillColor(pfj.getSeries(2), Color.blue);
    assertEquals(Color.blue, pfj.getFillColor(pfj.getSlice(2, 3)));
    assertEquals(Attr.SeriesFillColor[3].getDefault(), pfj.getFillColor(pfj.getSlice(3, 3)));
    // Clearing series 0 to 5 drops the blue set on series 2, so its slices return to the preset.
    pfj.removeSeriesColors(0, 5);
    assertEquals(Attr.SeriesFillColor[2].getDefault(), pfj.getFillColor(pfj.getSlice(2, 3)));
  }

  @Test
  public void vcMapsVirtualSpaceToComponentSizeAndBack()
  {
    PFJ pfj = new PFJ(null);
    Panel panel = new Panel();
    panel.setSize(400, 300);
    pfj.setThickPFJ(panel);
    pfj.doReshape();
    VC vc = pfj.getVC();
    assertEquals(new Rectangle(0, 0, 400, 300), vc.virtToDest(vc.getVirtCoords()));
    // the upper right quarter of the virtual space (y grows upward there)
    Rectangle virt = new Rectangle(0, 0, 16000, 16000);
    Rectangle dest = vc.virtToDest(virt);
    // The virtual space spans -16000 to 16000 each way, so x 0 lands at the device middle 200 and
    // a 16000 width at half of 400; y 16000 is the top edge 0, and a 16000 height is half of 300.
    assertEquals(new Rectangle(200, 0, 200, 150), dest);
    assertEquals(virt, vc.destToVirt(dest));

    // a thin graph is drawn at the image size
    pfj.setThinGraph(true);
    // For a thin graph the image size, not the panel, gives the device rectangle: 800 by 600
    // doubles every mapped value.
    pfj.setImageSize(new Dimension(800, 600));
    pfj.doReshape();
    assertEquals(new Rectangle(400, 0, 400, 300), pfj.getVC().virtToDest(virt));
  }

  @Test
  public void mousePressSelectsTheObjectUnderItAndTellsListeners()
  {
    PFJ pfj = new PFJ(null);
    pfj.doReshape(); // 400 by 300, the default image size
    // The rect below spans x -16000 to 0 over the full height, the left half of the picture, so
    // device x 100 hits it and x 300 does not.
    IdentObj id = pfj.getLegendArea();
    // the left half of the picture
    new DetRect(pfj.getDetectiv(), id, -16000, -16000, 16000, 32000, new BlackBoxObj(pfj, id));
    final List<Integer> events = new ArrayList<Integer>(), objects = new ArrayList<Integer>();
    pfj.addPerspectiveListener(new TDGListener()
      {
        public void perspectiveEvent(TDGEvent event)
        {
          events.add(Integer.valueOf(event.getID()));
          objects.add(Integer.valueOf(((TDGMouseState)event.getDataObject()).getElementObjectID()));
        }
      });
    JPanel source = new JPanel();
    pfj.mousePressed(new MouseEvent(source, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 150, 1, false));
    assertEquals(id, pfj.getSelectionID());
    // One press gives two events, the selection notice before the press itself; the pressed
    // object's id travels in the second.
    assertEquals(2, events.size());
    assertEquals(PFJ.EVENT_AFTER_SELECT, events.get(0).intValue());
    assertEquals(PFJ.EVENT_MOUSE_PRESSED, events.get(1).intValue());
    assertEquals(id.getObjectID(), objects.get(1).intValue());

    // empty space: nothing selected
    pfj.mousePressed(new MouseEvent(source, MouseEvent.MOUSE_PRESSED, 0, 0, 300, 150, 1, false));
    assertNull(pfj.getSelectionID());
  }

  @Test
  public void monthlyDatesGiveMonthFrequencyAndTheMissingMonth()
  {
    PFJ pfj = new PFJ(null);
    pfj.setLocale(Locale.US);
    // Engine and calendar share UTC, so each date built below is midnight on the first of its
    // month in the zone the engine formats in.
    pfj.setTimeZone(TimeZone.getTimeZone("UTC"));
    DateGroupLabels labels = new DateGroupLabels();
    pfj.setO1LabelCallback(labels);
    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
    int[] months = {0, 1, 3}; // January, February, April 2020
    for (int g = 0; g < months.length; g++)
    {
      cal.clear();
      cal.set(2020, months[g], 1);
      pfj.setGroupLabel(g, cal.getTime());
    }
    pfj.formatDates();
    assertEquals(1, pfj.getDateFrequency());
    assertArrayEquals(new int[] {2}, pfj.getMissingGroups()); // the March slot
    assertEquals(Arrays.asList("Jan", "Feb", "Apr"), labels.getAllLabels(0));
    assertEquals("2020", labels.getAllLabels(1).get(2));
  }
}
