/*
 * Legend marker drawn from a named built-in shape template. render maps m_markerShape to a
 * template name and gets that template from LegendUtils, scaled from an 8-pixel design to the
 * item's width and height at m_x, m_y. It then shifts the template by half that size and applies a
 * solid or patterned fill with opacity, plus the instance border. calc and calcFinal do nothing,
 * so the marker's size comes only from the width and height already set on the item. equals and
 * hashCode use the same four fields (fill color, pattern, shape and opacity), so equal markers
 * hash alike.
 */
package oracle.dss.legend.shared.marker;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import oracle.dss.legend.shared.util.LegendUtils;
import oracle.dss.util.containers.Marker;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.FillColor;
import oracle.dss.util.shapes.FillTexture;

public class BuiltInMarker extends LegendMarker
{
    @Override
    public boolean equals(Object object)
    {
        if (this == object)
            return true;
        if (!(object instanceof BuiltInMarker))
            return false;
        BuiltInMarker other = (BuiltInMarker) object;

        if (m_markerFillColor == null ? other.m_markerFillColor != null
            : !m_markerFillColor.equals(other.m_markerFillColor))
            return false;
        if (m_markerPattern != other.m_markerPattern)
            return false;
        if (m_markerShape == null ? other.m_markerShape != null
            : !m_markerShape.equals(other.m_markerShape))
            return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the doubleToLongBits hashing used in hashCode.
        if (Double.compare(m_opacity, other.m_opacity) != 0)
            return false;

        return true;
    }


    @Override
    public int hashCode()
    {
        final int PRIME = 37;
        int result = 1;
        result = PRIME * result + (m_markerFillColor == null ? 0 : m_markerFillColor.hashCode());
        result = PRIME * result + m_markerPattern;
        result = PRIME * result + (m_markerShape == null ? 0 : m_markerShape.hashCode());
        long temp = Double.doubleToLongBits(m_opacity);
        result = PRIME * result + (int) (temp ^ (temp >>> 32));
        return result;
    }


    public MarkerShape getMarkerShape()
    {
        return m_markerShape;
    }


    public int getPattern()
    {
        return m_markerPattern;
    }


    public Color getFillColor()
    {
        return m_markerFillColor;
    }


    public BuiltInMarker(MarkerShape shape, Color color, int pattern, double opacity)
    {
        m_markerShape = shape;
        m_markerFillColor = color;
        m_markerPattern = pattern;
        m_opacity = opacity;

    }


    /*
     * (non-Javadoc)
     * 
     * @see oracle.dss.legend.shared.LegendItem#calcFinal()
     */
    @Override
    public void calcFinal()
    {
        // Nothing to do
    }


    @Override
    public void calc()
    {
        // Nothing to do
    }


    @Override
    public List<DrawableObject> render()
    {
        List<DrawableObject> item = new ArrayList<DrawableObject>();

        Marker marker = null;

        int markerWidth = m_width;
        int markerHeight = m_height;

        // legend image svg is defined to 8 pixels - we need to scale based on
        // the requested size
        double scaleX = Math.min((double) markerWidth / (double) 8, (double) markerHeight
            / (double) 8);
        // Both axes use the smaller ratio so the shape keeps its proportions; for example, width
        // 16 and height 12 give min(2, 1.5) = 1.5 on both axes.
        double scaleY = scaleX;

        // A null shape falls back to the square, while a shape that matches none of these branches
        // leaves marker null, and render then returns an empty list.
        if ((m_markerShape == MarkerShape.SHAPE_SQUARE) || (m_markerShape == null))
        {
            marker = LegendUtils.getBuiltInMarker("square", m_x, m_y, scaleX, scaleY);
        }
        else if (m_markerShape == MarkerShape.SHAPE_CIRCLE)
        {

            marker = LegendUtils.getBuiltInMarker("circle", m_x, m_y, scaleX, scaleY);

        }
        else if (m_markerShape == MarkerShape.SHAPE_DIAMOND)
        {

            marker = LegendUtils.getBuiltInMarker("diamond", m_x, m_y, scaleX, scaleY);

        }
        else if (m_markerShape == MarkerShape.SHAPE_PLUS)
        {

            marker = LegendUtils.getBuiltInMarker("plus", m_x, m_y, scaleX, scaleY);

        }
        else if (m_markerShape == MarkerShape.SHAPE_TRIANGLE_DOWN)
        {

            marker = LegendUtils.getBuiltInMarker("triangleDown", m_x, m_y, scaleX, scaleY);

        }
        else if (m_markerShape == MarkerShape.SHAPE_TRIANGLE_UP)
        {

            marker = LegendUtils.getBuiltInMarker("triangleUp", m_x, m_y, scaleX, scaleY);

        }
        else if (m_markerShape == MarkerShape.SHAPE_HUMAN)
        {
            marker = LegendUtils.getBuiltInMarker("human", m_x, m_y, scaleX, scaleY);
        }

        if (marker != null)
        {
            // The shift uses integer division, so a 15 by 10 marker moves by 7 and 5.
            AffineTransform translate = AffineTransform.getTranslateInstance(markerWidth / 2,
                markerHeight / 2);
            LegendUtils.transformDrawables(marker.getDrawables(), translate);

            Color fillColor = LegendUtils.applyOpacity(m_markerFillColor, m_opacity);

            // A pattern of -1 gives a solid fill; any other value becomes a texture of the fill
            // color over white, with the same opacity applied to both colors.
            if ( m_markerPattern != -1 )
            {
                Color bc = Color.WHITE;
                bc = LegendUtils.applyOpacity(bc, m_opacity);
                marker.setFill(new FillTexture(fillColor, bc, m_markerPattern));
            }
            else
            {
                marker.setFill(new FillColor(fillColor));
            }

            marker.setStroke(getInstanceBorder());

            item.add(marker);
        }

        return item;
    }


    protected Color m_markerFillColor = null;

    /**
     * -1 is the no-pattern value that render tests to choose a solid fill.
     */
    protected int m_markerPattern = -1;

    protected MarkerShape m_markerShape = null;

}
