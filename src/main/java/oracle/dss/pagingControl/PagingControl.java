package oracle.dss.pagingControl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import oracle.dss.dataView.ViewComponent;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.DataSource;
import oracle.dss.util.DefaultErrorHandler;
import oracle.dss.util.ErrorHandler;

/**
 * The paging control: a bar ({@link PagingComponent}) of one page item a layer of the page edge
 * of its data, each showing the current member and offering the others. The
 * {@link PagingControlControllerAdapter} of a stand-alone control turns its mouse, key and focus
 * events into selections and view events, drags of items into pivots, and drags of the whole
 * control (when drag is enabled) into drop events.
 */
public class PagingControl extends JPanel implements ViewComponent
{
    private static final long serialVersionUID = 1L;

    private final PagingControlModel m_model;
    private final PagingComponent m_component;
    private final PagingControlControllerAdapter m_controller;
    private final ViewStyle m_viewStyle = new ViewStyle();
    private ErrorHandler m_errorHandler = new DefaultErrorHandler();
    /**
     * No drag without a screen to drag on.
     */
    private boolean m_dragEnabled = !GraphicsEnvironment.isHeadless();
    private boolean m_dragging;
    private boolean m_swapAllowed = true;

    /**
     * A stand-alone paging control: its own controller listens to its events.
     */
    public PagingControl()
    {
        this(false);
    }

    /**
     * @param embedded true when the control is part of a view whose controller listens to the
     *                 control's events (and carries out its pivots); its own controller then
     *                 attaches no listeners
     */
    protected PagingControl(boolean embedded)
    {
        super(new BorderLayout());
        m_model = new PagingControlModel();
        m_component = new PagingComponent(this);
        add(m_component, BorderLayout.CENTER);
        // Made last, so the model and the component already exist when the controller gets this
        // control.
        m_controller = new PagingControlControllerAdapter(this, embedded);
    }

    /** The component ID of a paging control as a whole. */
    public static final int ID = 5;

    public int getID()
    {
        return ID;
    }

    public String getComponentName()
    {
        return "PagingControl";
    }

    public PagingControlModel getPagingControlModel()
    {
        return m_model;
    }

    public PagingComponent getPagingComponent()
    {
        return m_component;
    }

    /**
     * The controller: add view and paging-control listeners to it. Within a view, the view's
     * controller handles the control's mouse, key and pivot events instead.
     */
    public PagingControlControllerAdapter getController()
    {
        return m_controller;
    }

    /**
     * Pages the given data source: its page edge makes the items.
     */
    public void setDataSource(DataSource dataSource)
    {
        m_model.setDataSource(dataSource);
        // Items are rebuilt at once; a null source empties the bar.
        updatePageItems();
    }

    /**
     * Rebuilds the page items from the data.
     */
    public void updatePageItems()
    {
        m_component.updateItems();
    }

    /**
     * The look of the page items (font, colours), and what printing hands to painters as
     * "Appearance".
     */
    public ViewStyle getViewStyle()
    {
        return m_viewStyle;
    }

    public ErrorHandler getErrorHandler()
    {
        return m_errorHandler;
    }

    /**
     * Whether the whole control can be dragged to another place (off where there is no screen).
     */
    public boolean isDragEnabled()
    {
        return m_dragEnabled;
    }

    /**
     * Marks the control as being dragged; it is drawn faded meanwhile.
     */
    public void setDragging(boolean dragging)
    {
        m_dragging = dragging;
        repaint();
    }

    /**
     * Whether two page items may be swapped by dragging one onto the other with Shift held.
     */
    public boolean isSwapAllowed()
    {
        return m_swapAllowed;
    }

    public void setSwapAllowed(boolean allowed)
    {
        m_swapAllowed = allowed;
    }

    /**
     * The picture shown under the pointer while the control is dragged: the control, half
     * transparent.
     */
    public BufferedImage getDragImage()
    {
        Dimension d = getSize();
        // Before the control is laid out its size is zero, so the preferred size is used.
        if (d.width <= 0 || d.height <= 0)
            d = getPreferredSize();
        // BufferedImage rejects zero sizes, hence at least 1 by 1.
        BufferedImage img = new BufferedImage(Math.max(1, d.width), Math.max(1, d.height), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        // The composite fades everything printAll draws to half opacity.
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 0.5f));
        printAll(g);
        g.dispose();
        return img;
    }

    @Override
    protected void paintChildren(java.awt.Graphics g)
    {
        if (m_dragging && g instanceof Graphics2D)
        {
            // Drawn on a copy, so the 0.4 alpha does not stay on the caller's Graphics. Only a
            // Graphics2D can take a composite.
            Graphics2D g2 = (Graphics2D)g.create();
            g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 0.4f));
            super.paintChildren(g2);
            g2.dispose();
        }
        else
            super.paintChildren(g);
    }
}
