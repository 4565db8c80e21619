package oracle.dss.legend.shared;

import java.awt.Color;
import java.awt.Font;

/**
 * The look of a legend: background and border colors, the marker size, whether text wraps, and
 * the fonts and color of the item text and the title.
 */
public class LegendStyles {
    /**
     * Values are stored as given, with no checks: null fonts and colors pass through to the items
     * that read them.
     */
    public LegendStyles(Color backgroundColor, Color borderColor, int markerSize, boolean noWrap,
                        Font textFont, Font titleFont, Color textColor) {
        m_backgroundColor = backgroundColor;
        m_borderColor = borderColor;
        m_markerSize = markerSize;
        m_noWrap = noWrap;
        m_textFont = textFont;
        m_titleFont = titleFont;
        m_textColor = textColor;
    }

    public Color getBackgroundColor() {
        return m_backgroundColor;
    }

    public Color getBorderColor() {
        return m_borderColor;
    }

    /** Width and height of a list item's marker, in pixels. */
    public int getMarkerSize() {
        // With the 8 by 8 built-in shapes of LegendUtils, a size of 16 means a scale of 2.
        return m_markerSize;
    }

    /** True when item text stays on one line instead of wrapping to the item width. */
    public boolean isNoWrap() {
        // Read by the text items when they wrap; true gives one line per paragraph of text.
        return m_noWrap;
    }

    public Font getTextFont() {
        return m_textFont;
    }

    public Font getTitleFont() {
        return m_titleFont;
    }

    public Color getTextColor() {
        return m_textColor;
    }

    private Color m_backgroundColor;
    private Color m_borderColor;
    private int m_markerSize;
    private boolean m_noWrap;
    private Font m_textFont;
    private Font m_titleFont;
    private Color m_textColor;
}
