package oracle.dss.legend.shared;

import java.util.ArrayList;
import java.util.List;

import oracle.dss.legend.shared.text.LegendText;
import oracle.dss.legend.shared.visit.LegendVisitContext;
import oracle.dss.legend.shared.visit.LegendVisitor;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.Fill;
import oracle.dss.util.shapes.Stroke;

/**
 * A legend part made of child items stacked in the order they were added (Legend is one). Its
 * position and height are kept as floats, its width in whole pixels.
 */
public abstract class CompositeLegendItem<T extends LegendItem> {
    public abstract void calc();

    public abstract List<DrawableObject> render();

    public abstract Stroke getDefaultBorder();

    public abstract Fill getDefaultFill();

    public void addItem(T item) {
        m_items.add(item);
    }

    /** Passes every child item to the visitor, in order. */
    public void internalAccept(LegendVisitor visitor, LegendVisitContext context) {
        // Only the children are visited, never this item itself.
        for (T item : m_items)
            item.accept(visitor, context);
    }

    /**
     * Gives the settings to this item and to all it holds (title, list items, their markers and
     * labels); set them before calc.
     */
    public void setSettings(final LegendSettings settings) {
        // Set directly, since internalAccept reaches only the children.
        m_settings = settings;
        internalAccept(new LegendVisitor() {
            // Every overload stores the same settings; which one runs depends on the visited
            // item's accept, so all four must be kept in step.
            public void visit(Legend legend, LegendVisitContext context) {
                legend.m_settings = settings;
            }

            public void visit(LegendListItem item, LegendVisitContext context) {
                item.m_settings = settings;
            }

            public void visit(LegendText text, LegendVisitContext context) {
                text.m_settings = settings;
            }

            public void visit(LegendItem item, LegendVisitContext context) {
                item.m_settings = settings;
            }
        }, new LegendVisitContext());
    }

    /** The border this item draws with. */
    public Stroke getInstanceBorder() {
        return getDefaultBorder();
    }

    /** The fill this item draws with. */
    public Fill getInstanceFill() {
        return getDefaultFill();
    }

    public int getWidth() {
        return m_width;
    }

    /**
     * The float height is rounded up, so 20.2 reports 21 and the last fraction of a pixel is not
     * cut off.
     */
    public int getHeight() {
        return (int)Math.ceil(m_height);
    }

    protected float m_x;
    protected float m_y;
    protected int m_width;
    protected float m_height;
    protected List<T> m_items = new ArrayList<T>();
    protected LegendSettings m_settings;
}
