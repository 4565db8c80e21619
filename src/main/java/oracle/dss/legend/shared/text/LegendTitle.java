package oracle.dss.legend.shared.text;

import java.awt.Color;
import java.awt.Font;

/** The title of a legend, in the styles' title font, wrapped to the legend width. */
public class LegendTitle extends LegendText
{
    public LegendTitle(String text)
    {
        super(text);
    }

    @Override
    public Font getDefaultFont()
    {
        // Read on every call, so settings must be set before calc.
        return m_settings.getStyles().getTitleFont();
    }

    @Override
    public Color getDefaultTextColor()
    {
        // Titles use the same text color as list labels.
        return m_settings.getStyles().getTextColor();
    }
}
