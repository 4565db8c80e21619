package oracle.dss.legend.shared;

import java.util.List;

import oracle.dss.legend.shared.visit.LegendVisitContext;
import oracle.dss.legend.shared.visit.LegendVisitor;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.Fill;
import oracle.dss.util.shapes.Stroke;

/**
 * A part of a legend with a position and a size in pixels. calc measures it against the width
 * (and height) it is offered and shrinks to its content; calcFinal lays it out again in the width
 * finally given; render turns it into drawables at its position.
 */
public abstract class LegendItem {
    public abstract void calc();

    public abstract void calcFinal();

    public abstract List<DrawableObject> render();

    public abstract Stroke getDefaultBorder();

    public abstract Fill getDefaultFill();

    /** Passes this item, and the items it holds, to the visitor. */
    public void accept(LegendVisitor visitor, LegendVisitContext context) {
        // Subclasses change what is visited by overriding internalAccept, not accept.
        internalAccept(visitor, context);
    }

    public void internalAccept(LegendVisitor visitor, LegendVisitContext context) {
        // Here this has the static type LegendItem, so the visit(LegendItem) overload runs for
        // every subclass that does not override internalAccept.
        visitor.visit(this, context);
    }

    /** The border this item draws with. */
    public Stroke getInstanceBorder() {
        return getDefaultBorder();
    }

    public int getX() {
        return m_x;
    }

    public int getY() {
        return m_y;
    }

    public void setPosition(int x, int y) {
        m_x = x;
        m_y = y;
    }

    public int getWidth() {
        return m_width;
    }

    public void setWidth(int width) {
        m_width = width;
    }

    public int getHeight() {
        return m_height;
    }

    /**
     * Rounded up: 12.1 gives 13, and a whole number stays as it is.
     */
    public void setHeight(float height) {
        m_height = (int)Math.ceil(height);
    }

    protected int m_x;
    protected int m_y;
    protected int m_width;
    protected int m_height;
    protected LegendSettings m_settings;
}
