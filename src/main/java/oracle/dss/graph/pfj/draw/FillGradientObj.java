package oracle.dss.graph.pfj.draw;

import java.awt.Paint;
import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import oracle.dss.presutil.GradientObj;

/**
 * A gradient fill. The gradient spans its bounding box when one is set (so
 * that, for instance, all the slices of a pie share one gradient), otherwise
 * the bounds of the shape it fills.
 */
public class FillGradientObj extends FillObj
{
    private GradientObj m_gradient;
    private Rectangle2D m_boundingBox;

    public FillGradientObj(Color color, GradientObj gradient)
    {
        super(color);
        m_gradient = gradient;
    }

    public GradientObj getGradientObj()
    {
        return m_gradient;
    }

    public void setBoundingBox(Rectangle2D boundingBox)
    {
        m_boundingBox = boundingBox;
    }

    public Rectangle2D getBoundingBox()
    {
        return m_boundingBox;
    }

    public Paint getPaint(Shape shape)
    {
        // When the gradient gives no paint, the plain colour fills instead, so a fill is always
        // returned.
        Paint paint = m_gradient.getPaint(m_boundingBox != null ? m_boundingBox : shape);
        return paint != null ? paint : m_color;
    }

    public FillObj copy()
    {
        // The gradient is copied, so changing the copy's gradient leaves this one alone; the
        // bounding box rectangle is shared, not copied.
        GradientObj gradient = new GradientObj();
        gradient.copy(m_gradient);
        FillGradientObj fill = new FillGradientObj(m_color, gradient);
        fill.m_boundingBox = m_boundingBox;
        return fill;
    }
}
