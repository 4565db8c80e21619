package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;

/**
 * The fill of an engine object: a solid colour.
 */
public class FillObj
{
    protected Color m_color;

    public FillObj(Color color)
    {
        m_color = color;
    }

    public Color getColor()
    {
        return m_color;
    }

    public void setColor(Color color)
    {
        m_color = color;
    }

    /**
     * The paint that fills the given shape.
     */
    public Paint getPaint(Shape shape)
    {
        // The shape is not used here; subclasses whose paint depends on the shape's bounds use it.
        return m_color;
    }

    /**
     * A copy that can be changed without changing this fill.
     */
    public FillObj copy()
    {
        // Colors cannot be changed, so sharing the colour still leaves the copy independent.
        return new FillObj(m_color);
    }
}
