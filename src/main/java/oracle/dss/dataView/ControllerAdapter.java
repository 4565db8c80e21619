package oracle.dss.dataView;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.util.function.Consumer;

import javax.swing.event.EventListenerList;

/**
 * Base of the controllers of the views (graph, gauge, paging control). It listens to the AWT
 * events of the view's Swing parts, reports them with the part's ComponentHandle to the
 * ViewListeners, ViewKeyListeners and ViewMouseMotionListeners, fires the selection events, and
 * keeps the cursors of the cursor types 0 to 16.
 */
public class ControllerAdapter implements KeyListener, MouseListener, MouseMotionListener,
    FocusListener, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * @param view the view (Graph, Gauge or PagingControl) this controller serves; it is the
     *             source of the events fired
     */
    public ControllerAdapter(Component view)
    {
        m_view = view;
        // Each of the 17 cursor types starts as the predefined AWT cursor listed in
        // _DEFAULT_CURSOR_TYPES.
        for (int i = 0; i < m_cursors.length; i++)
            m_cursors[i] = Cursor.getPredefinedCursor(_DEFAULT_CURSOR_TYPES[i]);
        // This must follow the loop, since the named cursor fields are copied from the filled
        // array.
        _syncCursorFields();
    }

    // Listeners

    public void addViewListener(ViewListener l)
    {
        listenerList.add(ViewListener.class, l);
    }

    public void addViewKeyListener(ViewKeyListener l)
    {
        listenerList.add(ViewKeyListener.class, l);
    }

    public void removeViewKeyListener(ViewKeyListener l)
    {
        listenerList.remove(ViewKeyListener.class, l);
    }

    public void addViewMouseMotionListener(ViewMouseMotionListener l)
    {
        listenerList.add(ViewMouseMotionListener.class, l);
    }

    public void removeViewMouseMotionListener(ViewMouseMotionListener l)
    {
        listenerList.remove(ViewMouseMotionListener.class, l);
    }

    /** Drops every listener; the view calls this when the controller is replaced. */
    public void cleanUp()
    {
        // A fresh list replaces the old one. Events fired afterwards reach no one until listeners
        // are added again.
        listenerList = new EventListenerList();
    }

    // Events reported to the listeners

    /**
     * Tells the ViewListeners that a part is about to be selected.
     * @return false when a listener vetoed the selection
     */
    protected boolean fireComponentSelecting(Object source, ComponentHandle ch)
    {
        ViewEvent e = new ViewEvent(source, ch, null);
        // Any listener can veto by consuming the event. Every listener still receives it, because
        // _fire does not stop at consumption.
        _fire(ViewListener.class, l -> l.componentSelecting(e));
        return !e.isConsumed();
    }

    protected void fireComponentSelected(Object source, ComponentHandle ch)
    {
        ViewEvent e = new ViewEvent(source, ch, null);
        _fire(ViewListener.class, l -> l.componentSelected(e));
    }

    public void processViewMouseEvent(MouseEvent e, ComponentHandle ch)
    {
        // The view, not the part, is the source of the event; the part travels in the handle.
        ViewEvent ve = new ViewEvent(m_view, ch, e);
        _fire(ViewListener.class, l -> l.viewMouseEvent(ve));
    }

    public void processViewFocusEvent(FocusEvent e, ComponentHandle ch)
    {
        ViewEvent ve = new ViewEvent(m_view, ch, e);
        _fire(ViewListener.class, l -> l.viewFocusEvent(ve));
    }

    public void processViewKeyEvent(KeyEvent e, ComponentHandle ch)
    {
        ViewEvent ve = new ViewEvent(m_view, ch, e);
        _fire(ViewKeyListener.class, l -> l.viewKeyEvent(ve));
    }

    public void processViewMouseMotionEvent(MouseEvent e, ComponentHandle ch)
    {
        ViewEvent ve = new ViewEvent(m_view, ch, e);
        _fire(ViewMouseMotionListener.class, l -> l.viewMouseMotionEvent(ve));
    }

    // Hands the event to each listener of a type, the last added first.
    private <T> void _fire(Class<T> type, Consumer<T> call)
    {
        Object[] l = listenerList.getListenerList();
        // The list holds (class, listener) pairs, so the step is 2 and i + 1 is the listener. The
        // == test matches only listeners added under exactly this type.
        for (int i = l.length - 2; i >= 0; i -= 2)
        {
            if (l[i] == type)
                call.accept(type.cast(l[i + 1]));
        }
    }

    /**
     * The handle of a Swing part of the view (title, plot panel, paging control). Its component
     * is the part itself, so a title handle leads back to the BaseTitle.
     */
    public ComponentHandle getNonDataComponent(ViewComponent vc)
    {
        // A new handle is made on each call; its component is the ViewComponent itself.
        return new NonDataIndexComponentHandle(vc.getID(), vc.getComponentName(), vc, -1, -1);
    }

    /** Selects or deselects the view's titles (title, subtitle, footnote). */
    public void changeTitleSelectedState(boolean selected)
    {
        // Views that are not Dataviews have no titles, so nothing happens for them.
        if (m_view instanceof Dataview)
        {
            Dataview dv = (Dataview) m_view;
            dv.getDataviewTitle().setSelected(selected);
            dv.getDataviewSubtitle().setSelected(selected);
            dv.getDataviewFootnote().setSelected(selected);
        }
    }

    // Cursors

    /** The cursor shown for a cursor type (0 to 16); null for any other type. */
    public Cursor getCursorType(int type)
    {
        // Types outside 0 to 16 return null instead of throwing.
        if (type < 0 || type >= m_cursors.length)
            return null;
        return m_cursors[type];
    }

    /** Sets the cursor shown for a cursor type (0 to 16); other types are ignored. */
    public void setCursorType(Cursor c, int type)
    {
        if (type < 0 || type >= m_cursors.length)
            return;
        m_cursors[type] = c;
        // Keeps the protected cursor fields equal to their array slots.
        _syncCursorFields();
    }

    /** While forced, the views show the wait cursor whatever the mouse is over. */
    public void setWaitCursorForced(boolean yesNo)
    {
        // The flag is only stored here.
        m_isWaitCursor = yesNo;
    }

    private void _syncCursorFields()
    {
        // Slots 1 and 13 to 16 have no named field and are reached only through getCursorType.
        m_defaultCursor = m_cursors[0];
        m_waitCursor = m_cursors[2];
        m_drillCursor = m_cursors[3];
        m_moveCursor = m_cursors[4];
        m_nResizeCursor = m_cursors[5];
        m_sResizeCursor = m_cursors[6];
        m_eResizeCursor = m_cursors[7];
        m_wResizeCursor = m_cursors[8];
        m_neResizeCursor = m_cursors[9];
        m_nwResizeCursor = m_cursors[10];
        m_seResizeCursor = m_cursors[11];
        m_swResizeCursor = m_cursors[12];
    }

    // AWT listeners: the events of the view's parts are reported with the part's handle.

    private ComponentHandle _handleOf(AWTEvent e)
    {
        // Events whose source is not a ViewComponent are reported with a null handle.
        if (e.getSource() instanceof ViewComponent)
            return getNonDataComponent((ViewComponent) e.getSource());
        return null;
    }

    public void keyPressed(KeyEvent e)
    {
        processViewKeyEvent(e, _handleOf(e));
    }

    public void keyReleased(KeyEvent e)
    {
        processViewKeyEvent(e, _handleOf(e));
    }

    public void keyTyped(KeyEvent e)
    {
        processViewKeyEvent(e, _handleOf(e));
    }

    public void mouseClicked(MouseEvent e)
    {
        // Each mouse and motion event is kept in mouseEvent before the listeners are told of it.
        mouseEvent = e;
        processViewMouseEvent(e, _handleOf(e));
    }

    public void mousePressed(MouseEvent e)
    {
        mouseEvent = e;
        processViewMouseEvent(e, _handleOf(e));
    }

    public void mouseReleased(MouseEvent e)
    {
        mouseEvent = e;
        processViewMouseEvent(e, _handleOf(e));
    }

    public void mouseEntered(MouseEvent e)
    {
        mouseEvent = e;
        processViewMouseEvent(e, _handleOf(e));
    }

    public void mouseExited(MouseEvent e)
    {
        mouseEvent = e;
        processViewMouseEvent(e, _handleOf(e));
    }

    public void mouseDragged(MouseEvent e)
    {
        mouseEvent = e;
        processViewMouseMotionEvent(e, _handleOf(e));
    }

    public void mouseMoved(MouseEvent e)
    {
        mouseEvent = e;
        processViewMouseMotionEvent(e, _handleOf(e));
    }

    public void focusGained(FocusEvent e)
    {
        processViewFocusEvent(e, _handleOf(e));
    }

    public void focusLost(FocusEvent e)
    {
        processViewFocusEvent(e, _handleOf(e));
    }

    // Predefined cursors of the types 0 to 16: default, crosshair, wait, drill, move, the eight
    // resize directions (N, S, E, W, NE, NW, SE, SW), text, select, zoom and pan.
    private static final int[] _DEFAULT_CURSOR_TYPES = {
        Cursor.DEFAULT_CURSOR, Cursor.CROSSHAIR_CURSOR, Cursor.WAIT_CURSOR, Cursor.HAND_CURSOR,
        Cursor.MOVE_CURSOR, Cursor.N_RESIZE_CURSOR, Cursor.S_RESIZE_CURSOR, Cursor.E_RESIZE_CURSOR,
        Cursor.W_RESIZE_CURSOR, Cursor.NE_RESIZE_CURSOR, Cursor.NW_RESIZE_CURSOR,
        Cursor.SE_RESIZE_CURSOR, Cursor.SW_RESIZE_CURSOR, Cursor.TEXT_CURSOR, Cursor.HAND_CURSOR,
        Cursor.CROSSHAIR_CURSOR, Cursor.MOVE_CURSOR };

    /**
     * m_view and mouseEvent are transient, so a deserialized controller has both null.
     */
    protected transient Component m_view;
    protected EventListenerList listenerList = new EventListenerList();
    /** The last mouse event the controller handled. */
    protected transient MouseEvent mouseEvent;

    /**
     * One slot per cursor type 0 to 16. Its length bounds getCursorType and setCursorType.
     */
    private Cursor[] m_cursors = new Cursor[17];
    protected boolean m_isWaitCursor = false;
    protected Cursor m_defaultCursor;
    protected Cursor m_waitCursor;
    protected Cursor m_drillCursor;
    protected Cursor m_moveCursor;
    protected Cursor m_nResizeCursor;
    protected Cursor m_sResizeCursor;
    protected Cursor m_eResizeCursor;
    protected Cursor m_wResizeCursor;
    protected Cursor m_neResizeCursor;
    protected Cursor m_nwResizeCursor;
    protected Cursor m_seResizeCursor;
    protected Cursor m_swResizeCursor;
}
