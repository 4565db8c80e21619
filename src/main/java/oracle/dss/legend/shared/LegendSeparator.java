/*
 * Draws a one-pixel-high horizontal line from (m_x, m_y) to (m_x + m_width, m_y), stroked in the
 * styles' border color. Both layout passes only fix the height, so the width has to be given with
 * setWidth before render.
 */
package oracle.dss.legend.shared;

import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.Fill;
import oracle.dss.util.shapes.Path;
import oracle.dss.util.shapes.Stroke;

/**
 * A horizontal line between groups of legend items, drawn across its width in the legend's
 * border color.
 */
public class LegendSeparator extends LegendItem {
    @Override
    public void calc() {
        // The height is always 1, whatever width or height was offered.
        m_height = 1;
    }

    @Override
    public void calcFinal() {
        calc();
    }

    public void setPosition(float x, int y) {
        // The x value is cut toward zero, not rounded: 3.7 becomes 3.
        setPosition((int)x, y);
    }

    @Override
    public List<DrawableObject> render() {
        List<DrawableObject> line = new ArrayList<DrawableObject>();
        Path path = new Path(new Line2D.Float(m_x, m_y, m_x + m_width, m_y));
        path.setStroke(getInstanceBorder());
        line.add(path);
        return line;
    }

    @Override
    public Stroke getDefaultBorder() {
        Stroke stroke = new Stroke();
        // Needs m_settings to be given before render. Each call makes a new Stroke.
        stroke.setColor(m_settings.getStyles().getBorderColor());
        return stroke;
    }

    /** A line is not filled. */
    @Override
    public Fill getDefaultFill() {
        return null;
    }
}
