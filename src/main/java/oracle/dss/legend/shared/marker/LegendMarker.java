package oracle.dss.legend.shared.marker;

import oracle.dss.legend.shared.LegendItem;
import oracle.dss.util.shapes.Fill;
import oracle.dss.util.shapes.Stroke;

/**
 * The marker of a legend list item, sized by the item (the styles' marker size) and drawn at
 * m_opacity (0 transparent to 1 opaque). A marker fills itself from its own color in render and
 * draws no outline.
 */
public abstract class LegendMarker extends LegendItem
{
    @Override
    public Stroke getDefaultBorder()
    {
        // Markers draw no outline and fill themselves in render, so both defaults are null.
        return null;
    }

    @Override
    public Fill getDefaultFill()
    {
        return null;
    }

    /**
     * Fully opaque by default; LegendUtils.applyOpacity clamps values outside 0..1.
     */
    protected double m_opacity = 1.0;
}
