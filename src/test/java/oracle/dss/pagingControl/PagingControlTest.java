/*
 * Drives a paging control over a local data source. A mouse press on its page item selects the
 * item through the view controller. Choosing another member in that item's member list switches
 * which values the data source serves and notifies its data director listeners. Further tests save
 * the control's settings to XML and read them back into a new control, and check that rebuilding
 * the page items keeps the selected item's highlight.
 */
package oracle.dss.pagingControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.ewt.pivot.PageItem;
import oracle.dss.dataView.LocalDataSource;
import oracle.dss.dataView.ViewEvent;
import oracle.dss.dataView.ViewListener;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.xml.ObjectNode;

import org.junit.Test;

public class PagingControlTest
{
    /** Stands for the view's model: LocalDataSource tells its one listener of page changes. */
    static class ModelListener implements DataDirectorListener
    {
        /**
         * Counts viewDataChanged calls; the first test expects exactly one after a single page
         * change.
         */
        int changes;

        public void viewDataAvailable(DataAvailableEvent e)
        {
        }

        public void viewDataChanged(DataChangedEvent e)
        {
            changes++;
        }
    }

    @Test
    public void choosingTheSecondPageServesItsValuesAndTellsTheListeners()
    {
        LocalDataSource lds = new LocalDataSource();
        ModelListener model = new ModelListener();
        // Registered before the control is attached, so it hears the page change made later in the
        // test.
        lds.createDataDirector().addDataDirectorListener(model);
        PagingControl pc = new PagingControl();
        pc.setDataSource(lds);
        PagingComponent bar = pc.getPagingComponent();
        // The bar shows one page item for this data source.
        assertEquals(1, bar.getItemCount());

        final List<ViewEvent> selected = new ArrayList<ViewEvent>();
        pc.getController().addViewListener(new ViewListener()
        {
            public void componentSelecting(ViewEvent e)
            {
            }

            public void componentSelected(ViewEvent e)
            {
                selected.add(e);
            }

            public void viewMouseEvent(ViewEvent e)
            {
            }

            public void viewFocusEvent(ViewEvent e)
            {
            }
        });
        final List<PropertyChangeEvent> indexChanges = new ArrayList<PropertyChangeEvent>();
        // Records every selectedIndex change of the bar, so the count below shows the click
        // changed it exactly once.
        bar.addPropertyChangeListener("selectedIndex", indexChanges::add);

        // a click on the page item selects it through the controller
        PageItem item = bar.getItem(0);
        // A press of button 1 at (2,2) inside the item, with click count 1; selection is expected
        // on the press alone, with no release or click event sent.
        item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_PRESSED, 0L, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
        assertEquals(1, selected.size());
        // The handle names the clicked item at index 0.
        assertEquals(new PageItemComponentHandle(4, "PageItem", item, 0), selected.get(0).getComponentHandle());
        assertSame(item, bar.getSelectedItem());
        assertEquals(1, indexChanges.size());

        // Before the change, cell (0,0) under the first page member holds 42.
        assertEquals(42.0, ((Number)lds.getValue(0, 0, "dataValue")).doubleValue(), 0);
        ((PagingComponent.Item)bar.getItem(0)).getMemberList().setSelectedIndex(1);

        // After member index 1 is chosen, the same cell holds 23, the current position on edge 2
        // is 1, and the model listener has heard one change.
        assertEquals(23.0, ((Number)lds.getValue(0, 0, "dataValue")).doubleValue(), 0);
        assertEquals(1, lds.getEdgeCurrentHPos(2)[0]);
        assertEquals(1, model.changes);
    }

    @Test
    public void settingsComeBackFromXML() throws Exception
    {
        ViewPagingControl pc = new ViewPagingControl(null);
        pc.setSwapAllowed(false);
        pc.getViewStyle().setFont(new Font("Serif", Font.BOLD, 14));
        pc.getViewStyle().setForeground(new Color(10, 20, 30, 128));
        // The whole control state is then read back from this XML text alone.
        String xml = pc.getObjectNode(false).toXML();

        ViewPagingControl read = new ViewPagingControl(null);
        read.setObjectNode(ObjectNode.parseXML(xml), "1", 0);

        // A non-default flag, a bold font and a translucent colour with alpha 128 all survive the
        // round trip; a background that was never set comes back null rather than as a default
        // colour.
        assertEquals(false, read.isSwapAllowed());
        assertEquals(new Font("Serif", Font.BOLD, 14), read.getViewStyle().getFont());
        assertEquals(new Color(10, 20, 30, 128), read.getViewStyle().getForeground());
        assertEquals(null, read.getViewStyle().getBackground());
    }

    @Test
    public void selectedItemKeepsTheSelectionColourWhenTheItemsAreRebuilt()
    {
        PagingControl pc = new PagingControl();
        pc.setDataSource(new LocalDataSource());
        PagingComponent bar = pc.getPagingComponent();
        bar.setSelectedItem(bar.getItem(0));
        // updateItems rebuilds the items, and the item that stays selected must still be painted
        // in the selection colour.
        bar.updateItems();

        assertEquals(bar.getSelectionColor(), bar.getSelectedItem().getBackground());
    }
}
