/*
 * Each test builds a director and its data access, then checks edge extents, slice labels, values,
 * layer metadata and QDRs, the out-of-range exceptions, and the events a listener receives when it
 * is added and when the current page changes.
 */
package oracle.dss.dataView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

import org.junit.Test;

/**
 * The data sources as views read them: through DataSource, DataDirector and DataAccess.
 */
public class LocalXMLDataSourceTest
{
  /** Records what a director tells its listener. */
  private static class Recorder implements DataDirectorListener
  {
    /**
     * Filled in call order, so the tests pick events by index; index 0 is the event sent while the
     * listener is being added.
     */
    List<Object> events = new ArrayList<Object>();

    public void viewDataAvailable(DataAvailableEvent e) { events.add(e); }

    public void viewDataChanged(DataChangedEvent e) { events.add(e); }
  }

  private static DataAccess access(DataSource ds)
  {
    // Every call makes a new director, so tests that use this helper share no page state.
    return ds.createDataDirector().getDataAccess();
  }

  private static DataSource sales()
  {
    return new LocalXMLDataSource(new String[] {"2004", "2005", "2006"}, new String[] {"Tents", "Boots"},
                                  new Double[][] {{1.0, 2.0}, {3.0, 4.0}, {5.0, 6.0}});
  }

  @Test
  public void answersLabelsValuesAndExtentsFromItsCaller()
  {
    DataAccess da = access(sales());
    // The page edge has extent 0 because this source is built from column and row labels only.
    assertEquals(3, da.getEdgeExtent(DataAccess.COLUMN_EDGE));
    assertEquals(2, da.getEdgeExtent(DataAccess.ROW_EDGE));
    assertEquals(0, da.getEdgeExtent(DataAccess.PAGE_EDGE));
    assertEquals("2005", da.getSliceLabel(DataAccess.COLUMN_EDGE, 1, "label"));
    assertEquals("Boots", da.getSliceLabel(DataAccess.ROW_EDGE, 1, "shortName"));
    // values are given [column][row]
    assertEquals(6.0, da.getValue(1, 2, "dataValue"));
    // getValue takes the row first: (1, 2) reads row 1, column 2, which is values[2][1] = 6.0, and
    // (0, 1) reads values[1][0] = 3.0.
    assertEquals(3.0, da.getValue(0, 1, "dataValue"));
  }

  @Test
  public void outOfRangeEdgeSliceAndLayerRaiseTheirExceptions()
  {
    DataAccess da = access(sales());
    try
    {
      // Each probe is followed by a thrown AssertionError, so a call that returns normally fails
      // the test; reaching the empty catch means the expected exception was raised.
      da.getEdgeExtent(3);
      throw new AssertionError("edge 3 accepted");
    }
    catch (EdgeOutOfRangeException e)
    {
    }
    try
    {
      // With three column slices the valid indices are 0 to 2, so 3 is one past the end.
      da.getSliceLabel(DataAccess.COLUMN_EDGE, 3, "label");
      throw new AssertionError("slice 3 accepted");
    }
    catch (SliceOutOfRangeException e)
    {
    }
    try
    {
      // the page edge has no layers: the fallback of the base class checks it too
      da.getLayerMetadata(DataAccess.PAGE_EDGE, 0, "layerLabel");
      throw new AssertionError("layer 0 of the page edge accepted");
    }
    catch (LayerOutOfRangeException e)
    {
    }
  }

  @Test
  public void layerLabelFallsBackToLayerNameAndCellQDRNamesRowThenColumn()
  {
    DataAccess da = access(sales());
    assertEquals("ColumnEdgeLayer", da.getLayerMetadata(DataAccess.COLUMN_EDGE, 0, "layerLabel"));
    assertNull(da.getLayerMetadata(DataAccess.COLUMN_EDGE, 0, "viewStyle"));
    // The QDR for row 1 and column 2 lists the row layer first, naming Boots and then 2006.
    assertEquals(";RowEdgeLayer:Boots;ColumnEdgeLayer:2006",
                 new DataComponentInfo(1, 2).getQDR(da, 1).toString());
    // Row 2 lies past the two rows, so getQDR answers null rather than throwing.
    assertNull(new DataComponentInfo(2, 0).getQDR(da, 1));
  }

  @Test
  public void listenerIsToldAtOnceThatDataIsAvailable()
  {
    DataSource ds = sales();
    DataDirector dd = ds.createDataDirector();
    Recorder r = new Recorder();
    dd.addDataDirectorListener(r);
    // Exactly one event arrives during addDataDirectorListener itself, before any data has
    // changed.
    assertEquals(1, r.events.size());
    DataAvailableEvent e = (DataAvailableEvent)r.events.get(0);
    assertEquals(DataAvailableEvent.DATA_AVAILABLE, e.getType());
    // The event carries the very DataAccess instance that the director hands out.
    assertSame(dd.getDataAccess(), e.getDataAccess());
  }

  @Test
  public void changingThePageThroughTheDirectorServesThatPageAndTellsListeners()
  {
    LocalDataSource ds = new LocalDataSource();
    ds.setLocale(Locale.ENGLISH);
    DataDirector dd = ds.createDataDirector();
    DataAccess da = dd.getDataAccess();
    Recorder r = new Recorder();
    dd.addDataDirectorListener(r);
    // LocalDataSource has two pages: cell (0, 0) holds 42 on the first page and 23 on the second,
    // and the English locale fixes the label text.
    assertEquals(2, da.getEdgeExtent(DataAccess.PAGE_EDGE));
    assertEquals("Page 2", da.getSliceLabel(DataAccess.PAGE_EDGE, 1, "label"));
    assertEquals(42.0, da.getValue(0, 0, "dataValue"));

    assertTrue(dd.changeEdgeCurrentSlice(DataAccess.PAGE_EDGE, 1));
    // The same DataAccess object now reports page 1 and serves that page's values, so views do not
    // need to fetch a new one.
    assertEquals(1, da.getEdgeCurrentSlice(DataAccess.PAGE_EDGE));
    assertEquals(23.0, da.getValue(0, 0, "dataValue"));
    // Index 1, because index 0 is the availability event sent when the listener was added.
    DataChangedEvent e = (DataChangedEvent)r.events.get(1);
    assertTrue(e.isDataChanged() && e.isEdgeChanged(DataAccess.PAGE_EDGE));
    // the value QDR carries the current page
    assertTrue(da.getValueQDR(0, 0, 1).toString().endsWith(":Page 2"));

    // Setting the page edge's position to {0} returns to the first page, as the value 42 shows,
    // and the event it sends reports no row-edge change.
    assertTrue(dd.changeEdgeCurrentHPos(DataAccess.PAGE_EDGE, new int[] {0}, 0));
    assertEquals(42.0, da.getValue(0, 0, "dataValue"));
    assertFalse(((DataChangedEvent)r.events.get(2)).isEdgeChanged(DataAccess.ROW_EDGE));
  }
}
