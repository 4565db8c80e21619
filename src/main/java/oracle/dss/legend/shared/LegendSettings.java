package oracle.dss.legend.shared;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Locale;

/**
 * What a legend is laid out with: the graphics whose fonts measure the text, the styles, the
 * locale that word breaks follow, and the text direction.
 */
public class LegendSettings {
    /**
     * In this class the graphics is used only to measure text.
     */
    public LegendSettings(Graphics g, LegendStyles styles, Locale locale, boolean bidi) {
        m_graphics = g;
        m_styles = styles;
        m_locale = locale;
        m_bidi = bidi;
    }

    public FontMetrics getFontMetrics(Font font) {
        // Every measurement asks the graphics, so widths follow its font rendering; g must not be
        // null.
        return m_graphics.getFontMetrics(font);
    }

    public int getStringWidth(Font font, String text) {
        // Width in pixels of the text in that font; the empty string measures 0.
        return getFontMetrics(font).stringWidth(text);
    }

    public LegendStyles getStyles() {
        return m_styles;
    }

    public Locale getLocale() {
        return m_locale;
    }

    /** True for right-to-left layouts: items and text are placed from the right edge. */
    public boolean isBidi() {
        return m_bidi;
    }

    private Graphics m_graphics;
    private LegendStyles m_styles;
    private Locale m_locale;
    private boolean m_bidi;
}
