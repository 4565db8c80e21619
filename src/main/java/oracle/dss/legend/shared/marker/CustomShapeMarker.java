/*
 * Legend marker that copies the drawables of a caller-supplied Marker into a new Marker sized to
 * this item, then fills, strokes and returns it the same way as the built-in markers. LegendUtils
 * scales and moves each drawable's shape to the item's x, y, width and height. The result is
 * wrapped in a new Path that keeps the drawable's own fill, and the whole copy is then shifted by
 * half the size. Equality and hashing cover fill color, pattern, shape, opacity and the custom
 * marker's ID, but not its drawables.
 */
package oracle.dss.legend.shared.marker;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import oracle.dss.legend.shared.util.LegendUtils;
import oracle.dss.util.containers.Marker;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.FillColor;
import oracle.dss.util.shapes.FillTexture;
import oracle.dss.util.shapes.Path;

public class CustomShapeMarker extends LegendMarker
{
    @Override
    public boolean equals(Object object)
    {
        if (this == object)
            return true;
        if (!(object instanceof CustomShapeMarker))
            return false;
        CustomShapeMarker other = (CustomShapeMarker) object;
        if (m_markerFillColor == null ? other.m_markerFillColor != null
            : !m_markerFillColor.equals(other.m_markerFillColor))
            return false;
        if (m_markerPattern != other.m_markerPattern)
            return false;
        if (m_markerShape == null ? other.m_markerShape != null
            : !m_markerShape.equals(other.m_markerShape))
            return false;
        if (Double.compare(m_opacity, other.m_opacity) != 0)
            return false;
        // Two markers with the same ID count as equal even if their drawables differ, and a null
        // marker compares the same as a marker whose ID is null.
        Object id = m_customMarker == null ? null : m_customMarker.getID();
        Object otherId = other.m_customMarker == null ? null : other.m_customMarker.getID();
        if (id == null ? otherId != null : !id.equals(otherId))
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
        Object id = m_customMarker == null ? null : m_customMarker.getID();
        result = PRIME * result + (id == null ? 0 : id.hashCode());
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


    public Marker getCustomMarker()
    {
        return m_customMarker;
    }


    /**
     * The constructor leaves m_markerShape at null, so for markers built here the shape only ever
     * matches another null shape in equals.
     */
    public CustomShapeMarker(Marker marker, Color color, int pattern, double opacity)
    {
        m_customMarker = marker;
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

        // With no custom marker nothing is built, and render returns an empty list.
        if (m_customMarker != null)
        {
            // Building new Path objects inside a new Marker means the translate and fill below act
            // on those new Path objects rather than on m_customMarker's own drawables.
            Marker newMarker = new Marker(m_customMarker.getID());
            List<DrawableObject> list = m_customMarker.getDrawables();
            for (DrawableObject drawable : list)
            {
                Shape shape = drawable.getShape();

                shape = LegendUtils.scaleAndTranslateToSize(shape, m_x, m_y, markerWidth,
                    markerHeight);
                DrawableObject newObj = new Path(shape);

                newObj.setFill(drawable.getFill());
                newMarker.add(newObj);
            }
            marker = newMarker;
        }

        if (marker != null)
        {
            // This is the same integer half-size shift as the built-in markers; for example, 15 by
            // 10 moves by 7 and 5.
            AffineTransform translate = AffineTransform.getTranslateInstance(markerWidth / 2,
                markerHeight / 2);
            LegendUtils.transformDrawables(marker.getDrawables(), translate);
            Color fillColor = LegendUtils.applyOpacity(m_markerFillColor, m_opacity);

            // A pattern of -1 gives a solid fill; any other value makes a texture of the fill
            // color over white, with opacity applied to both.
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

    protected int m_markerPattern = -1;

    protected Marker m_customMarker = null;

    protected MarkerShape m_markerShape = null;

}
