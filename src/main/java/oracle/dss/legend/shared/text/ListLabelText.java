package oracle.dss.legend.shared.text;

import java.awt.Color;
import java.awt.Font;

/** The label of a legend list item, in the styles' text font, wrapped beside its marker. */
public class ListLabelText extends LegendText
{
    public ListLabelText(String text)
    {
        super(text);
    }

    @Override
    public Font getDefaultFont()
    {
        // Read on every call, so settings must be set before calc.
        return m_settings.getStyles().getTextFont();
    }

    @Override
    public Color getDefaultTextColor()
    {
        return m_settings.getStyles().getTextColor();
    }
}
