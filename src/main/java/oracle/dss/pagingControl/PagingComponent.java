package oracle.dss.pagingControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.pivot.PageItem;
import oracle.bali.ewt.pivot.PagingPivotEvent;
import oracle.bali.ewt.pivot.PagingPivotListener;
import oracle.dss.dataView.ViewComponent;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.DataException;

/**
 * The bar of page items of a paging control: one item a layer of the page edge, showing the
 * layer's name and, in a list, its current member and the others. Choosing another member
 * shows that page. One item at a time is selected (property "selectedIndex"). Dragging an item
 * onto another tells the pivot listeners (a swap when Shift is held and swaps are allowed).
 */
public class PagingComponent extends JPanel
{
    private static final long serialVersionUID = 1L;
    /** The id of pivot events that move an item, and of those that swap two items. */
    public static final Integer PIVOT = Integer.valueOf(0);
    public static final Integer SWAP = Integer.valueOf(1);

    private final PagingControl m_control;
    private final List<Item> m_items = new ArrayList<Item>();
    private Item m_selected;
    private Color m_selectionColor;

    public PagingComponent(PagingControl control)
    {
        // Items flow left to right, 4 pixels apart, and wrap onto another row when the bar is too
        // narrow.
        super(new FlowLayout(FlowLayout.LEFT, 4, 2));
        m_control = control;
        Color c = UIManager.getColor("List.selectionBackground");
        // Fallback for a look and feel that defines no list selection background.
        m_selectionColor = c != null ? c : new Color(184, 207, 229);
    }

    /**
     * Rebuilds the items from the page edge of the model's data, with the look of the control's
     * view style.
     */
    public void updateItems()
    {
        // Items are recreated, so the selection is carried over by index. It is read before
        // removeAll, which discards the old items.
        int selected = getIndex(m_selected);
        removeAll();
        m_items.clear();
        // Cleared directly, so a rebuild fires no "selectedIndex" change.
        m_selected = null;
        PagingControlModel model = m_control.getPagingControlModel();
        try
        {
            // If a DataException stops the loop, the items made so far stay and the bar shows only
            // those.
            for (int i = 0, count = model.getPageItemCount(); i < count; i++)
            {
                Item item = new Item(i);
                m_items.add(item);
                add(item);
            }
        }
        catch (DataException e)
        {
            m_control.getErrorHandler().error(e, getClass().getName(), "updateItems");
        }
        // The old index is restored only while it is still in range, e.g. the selection is dropped
        // when a pivot leaves fewer layers.
        if (selected >= 0 && selected < m_items.size())
        {
            m_selected = m_items.get(selected);
            m_selected.setBackground(m_selectionColor);
        }
        revalidate();
        repaint();
    }

    public int getItemCount()
    {
        return m_items.size();
    }

    /**
     * The item at an index, or null.
     */
    public PageItem getItem(int index)
    {
        return index >= 0 && index < m_items.size() ? m_items.get(index) : null;
    }

    /**
     * The index of an item, -1 when it is none of this component's.
     */
    public int getIndex(PageItem item)
    {
        return item == null ? -1 : m_items.indexOf(item);
    }

    public PageItem getSelectedItem()
    {
        return m_selected;
    }

    /**
     * Selects an item (null for none), shows it in the selection colour and fires
     * "selectedIndex".
     */
    public void setSelectedItem(PageItem item)
    {
        Item old = m_selected;
        // An item not in this bar, such as one from before a rebuild, selects nothing. The cast
        // holds because m_items holds only Items.
        m_selected = m_items.contains(item) ? (Item)item : null;
        // A null background makes the item show its parent's background again.
        if (old != null)
            old.setBackground(null);
        if (m_selected != null)
            m_selected.setBackground(m_selectionColor);
        // Nothing is fired when the index does not change, e.g. when the selected item is chosen
        // again.
        firePropertyChange("selectedIndex", getIndex(old), getIndex(m_selected));
        repaint();
    }

    public Color getSelectionColor()
    {
        return m_selectionColor;
    }

    public void addPivotListener(PagingPivotListener l)
    {
        listenerList.add(PagingPivotListener.class, l);
    }

    public void removePivotListener(PagingPivotListener l)
    {
        listenerList.remove(PagingPivotListener.class, l);
    }

    /**
     * Tells the pivot listeners that the item at <code>from</code> was dragged onto the one at
     * <code>to</code>.
     */
    protected void firePivot(int from, int to, boolean swap)
    {
        PagingPivotEvent e = new PagingPivotEvent(this, swap ? SWAP : PIVOT, this, from, to);
        Object[] listeners = listenerList.getListenerList();
        // The listener list holds class and listener pairs. Walking backwards tells the most
        // recently added listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == PagingPivotListener.class)
            {
                if (swap)
                    ((PagingPivotListener)listeners[i + 1]).swap(e);
                else
                    ((PagingPivotListener)listeners[i + 1]).pivot(e);
            }
        }
    }

    // ---- printing

    /**
     * The bounds the bar takes on a printed page of the given room: its preferred size, no
     * larger than the room.
     */
    public Rectangle getPageBounds(Object pageInfo, Object page, int x, int y, int width, int height)
    {
        Dimension d = getPreferredSize();
        return new Rectangle(x, y, Math.min(d.width, width), Math.min(d.height, height));
    }

    /**
     * The context for printing the bar: this component, with the control's view style as its
     * "Appearance".
     */
    public PaintContext getPrintPaintContext(Graphics g)
    {
        return new PaintContext()
        {
            public Component getComponent()
            {
                return PagingComponent.this;
            }

            public Object getPaintData(Object key)
            {
                return "Appearance".equals(key) ? m_control.getViewStyle() : null;
            }
        };
    }

    /**
     * Prints the bar into the graphics, laid out at its page bounds.
     */
    public void printPage(PaintContext context, Object page, Graphics g)
    {
        Component c = context.getComponent();
        Rectangle clip = g.getClipBounds();
        // With no clip the room is unbounded, so the bar takes its preferred size.
        Rectangle b = getPageBounds(null, page, 0, 0, clip == null ? Integer.MAX_VALUE : clip.width,
                                    clip == null ? Integer.MAX_VALUE : clip.height);
        c.setSize(b.width, b.height);
        // doLayout lays out only direct children, so each item's own BorderLayout is run as well,
        // or off-screen printing would show unplaced labels and lists.
        c.doLayout();
        for (Item item : m_items)
            item.doLayout();
        c.printAll(g);
    }

    private int _indexAt(Component from, Point p)
    {
        // Item bounds are in this bar's coordinates, so the point is converted first. Gaps between
        // items give -1.
        Point q = SwingUtilities.convertPoint(from, p, this);
        for (int i = 0; i < m_items.size(); i++)
            if (m_items.get(i).getBounds().contains(q))
                return i;
        return -1;
    }

    /**
     * One page item: the layer's name and the list of its members.
     */
    class Item extends PageItem implements ViewComponent
    {
        private static final long serialVersionUID = 1L;
        private final int m_layer;
        private final JComboBox<String> m_members = new JComboBox<String>();
        /**
         * True while the list is filled and preselected. Those calls fire action events, which
         * would otherwise call choose and change the data source's page while the item is being
         * built.
         */
        private boolean m_updating;

        Item(int layer)
        {
            m_layer = layer;
            setLayout(new BorderLayout(3, 0));
            setOpaque(true);
            PagingControlModel model = m_control.getPagingControlModel();
            String label = model.getPageItemLabel(layer);
            JLabel name = new JLabel(label);
            m_updating = true;
            for (int m = 0, n = model.getMemberCount(layer); m < n; m++)
                m_members.addItem(model.getMemberLabel(layer, m));
            int current = model.getCurrentMember(layer);
            // An out-of-range current member leaves the list's own default selection.
            if (current >= 0 && current < m_members.getItemCount())
                m_members.setSelectedIndex(current);
            m_updating = false;
            ViewStyle style = m_control.getViewStyle();
            // Null font or foreground in the view style keeps the look-and-feel defaults.
            if (style.getFont() != null)
            {
                name.setFont(style.getFont());
                m_members.setFont(style.getFont());
            }
            if (style.getForeground() != null)
                name.setForeground(style.getForeground());
            add(name, BorderLayout.WEST);
            add(m_members, BorderLayout.CENTER);
            setToolTipText(_description(label));
            m_members.addActionListener(e -> {
                if (!m_updating)
                    choose(m_members.getSelectedIndex());
            });
            // Presses, releases and clicks reach the control's mouse listeners (its controller)
            // with this item as source; a release over another item pivots.
            MouseAdapter drag = new MouseAdapter()
            {
                // Index of the item pressed; -1 when no press is pending.
                private int m_from = -1;

                public void mousePressed(MouseEvent e)
                {
                    m_from = getIndex(Item.this);
                    for (MouseListener l : m_control.getMouseListeners())
                        l.mousePressed(_retarget(e));
                }

                public void mouseReleased(MouseEvent e)
                {
                    // The release arrives on the pressed component, so the drop target comes from
                    // the pointer position, not from the event source.
                    int to = _indexAt(e.getComponent(), e.getPoint());
                    // Releasing on the same item or outside all items does nothing. Shift swaps
                    // only when the control allows it; otherwise the item is moved.
                    if (m_from >= 0 && to >= 0 && to != m_from)
                        firePivot(m_from, to, (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0
                                              && m_control.isSwapAllowed());
                    // The pivot is fired before the controller listeners hear of the release.
                    m_from = -1;
                    for (MouseListener l : m_control.getMouseListeners())
                        l.mouseReleased(_retarget(e));
                }

                public void mouseClicked(MouseEvent e)
                {
                    for (MouseListener l : m_control.getMouseListeners())
                        l.mouseClicked(_retarget(e));
                }
            };
            // The member list gets no drag listener, so a press on it never starts a pivot.
            addMouseListener(drag);
            name.addMouseListener(drag);
        }

        /**
         * Shows another member of this item's layer: the data source serves that page, and this
         * layer's item becomes the selected one (the view may have rebuilt the items meanwhile).
         */
        void choose(int member)
        {
            try
            {
                m_control.getPagingControlModel().setCurrentMember(m_layer, member);
            }
            catch (DataException e)
            {
                m_control.getErrorHandler().error(e, getClass().getName(), "choose");
            }
            // The item is looked up again by layer, since item index equals layer (updateItems
            // makes Item(i) at index i). The selection moves even when setCurrentMember failed.
            setSelectedItem(getItem(m_layer));
        }

        private MouseEvent _retarget(MouseEvent e)
        {
            // Gives the event this item's coordinates and makes the item its source, so controller
            // listeners can tell which page item was hit.
            Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this);
            return new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiersEx(), p.x, p.y, e.getClickCount(),
                                  e.isPopupTrigger(), e.getButton());
        }

        /** Page items have component ID 4. */
        public int getID()
        {
            // Distinct from PagingControl.ID (5), so a page item and the whole control tell apart.
            return 4;
        }

        public String getComponentName()
        {
            return "PageItem";
        }

        JComboBox<String> getMemberList()
        {
            return m_members;
        }

        private String _description(String label)
        {
            try
            {
                // A missing bundle or key falls back to the bare layer name. With the base bundle,
                // "Year" gives "Press the space bar to see the list of values for Year".
                ResourceBundle b = ResourceBundle.getBundle("oracle.dss.pagingControl.resource.PagingControlBundle",
                                                            m_control.getLocale());
                return MessageFormat.format(b.getString("Page Item Description"), label);
            }
            catch (MissingResourceException e)
            {
                return label;
            }
        }
    }
}
