/*
 * Keeps a view title's raw text, font, colours, underline and alignment, draws it line by line
 * inside its insets, and records which style settings the user changed. Each style setter passes
 * through _override, which sets a bit in m_overrides only while the view is in user override mode
 * and no reset is running. resetToDefault applies the defaults under m_resetting and then clears
 * all bits. Text is stored unparsed and resolved through the view's TokenSubstitution each time it
 * is read, so getPreferredSize and paintComponent both measure the substituted text with the same
 * underline-aware font.
 */
package oracle.dss.dataView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.TextAttribute;
import java.util.BitSet;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * A title of a view (title, subtitle, footnote) as a Swing component: its text, font, colours,
 * underline and alignment. The view prints it above or below its body (ViewPrinter), and the
 * controller selects it. While the view's user override mode is on, each style setter records a
 * user override flag (see BaseTitleAttributes), so only the overridden style is saved.
 */
public abstract class BaseTitle extends JComponent
    implements Titles, BaseTitleAttributes, ViewComponent
{
    private static final long serialVersionUID = 1L;

    protected BaseTitle(Dataview view, int id, String componentName)
    {
        m_view = view;
        m_id = id;
        m_componentName = componentName;
        // Opaque titles get their background filled in paintComponent.
        setOpaque(true);
        resetToDefault();
    }

    /** Puts every setting back to its default and clears the override flags. */
    public void resetToDefault()
    {
        // With m_resetting set, the setters below still apply their values but _override records
        // no flags, so defaults never count as user changes.
        m_resetting = true;
        try
        {
            setText(DataviewDefaultValues.getBaseTitleText());
            setVisible(DataviewDefaultValues.isBaseTitleVisible());
            setUnderline(DataviewDefaultValues.isBaseTitleUnderline());
            setBackground(DataviewDefaultValues.getBaseTitleBackground());
            setForeground(DataviewDefaultValues.getBaseTitleForeground());
            setFont(new Font(DataviewDefaultValues.getBaseTitleFontName(),
                DataviewUtils.fontStyle(DataviewDefaultValues.isBaseTitleFontBold(),
                    DataviewDefaultValues.isBaseTitleFontItalic()),
                DataviewDefaultValues.getBaseTitleFontSize()));
            setHorizontalAlignment(DataviewDefaultValues.getBaseTitleHorzAlign());
        }
        finally
        {
            m_resetting = false;
        }
        // Cleared after the finally block as well, dropping any flag set before the reset.
        m_overrides.clear();
    }

    // ViewComponent

    public int getID()
    {
        return m_id;
    }

    public String getComponentName()
    {
        return m_componentName;
    }

    // Text

    /** The text with the view's tokens replaced by their values. */
    public String getText()
    {
        TokenSubstitution ts = m_view == null ? null : m_view.getTokenSubstitution();
        // Without a view or a TokenSubstitution the raw text is returned as is; getUnParseText
        // always returns it unparsed.
        return ts == null ? m_text : ts.getParsedString(m_text);
    }

    public String getUnParseText()
    {
        return m_text;
    }

    public void setText(String text)
    {
        // Null is stored as the empty string so getText and the split in getPreferredSize never
        // see null; revalidate follows because the preferred size depends on the text.
        m_text = text == null ? "" : text;
        revalidate();
        repaint();
    }

    // Style

    public void setFont(Font font)
    {
        Font old = getFont();
        super.setFont(font);
        // Each font aspect that differs sets its own flag, e.g. going from Dialog 12 plain to
        // Dialog 14 bold sets flags 1 (size) and 2 (bold) only; when either font is null only the
        // name flag 0 is set.
        if (old != null && font != null)
        {
            _override(0, !old.getName().equals(font.getName()));
            _override(1, old.getSize() != font.getSize());
            _override(2, old.isBold() != font.isBold());
            _override(3, old.isItalic() != font.isItalic());
        }
        else
            _override(0, true);
        revalidate();
        repaint();
    }

    public void setStyleProperty(int index, String value)
    {
        // Each case builds a new font from the current one and goes through setFont, so the flags
        // follow from the comparison there. The current font must not be null, a size that is not
        // an integer throws NumberFormatException, and an index outside 0 to 3 does nothing.
        Font f = getFont();
        switch (index)
        {
            case 0:
                setFont(new Font(value, f.getStyle(), f.getSize()));
                break;
            case 1:
                setFont(f.deriveFont((float) Integer.parseInt(value.trim())));
                break;
            case 2:
                setFont(f.deriveFont(DataviewUtils.fontStyle(Boolean.parseBoolean(value.trim()), f.isItalic())));
                break;
            case 3:
                setFont(f.deriveFont(DataviewUtils.fontStyle(f.isBold(), Boolean.parseBoolean(value.trim()))));
                break;
        }
    }

    public void setForeground(Color color)
    {
        super.setForeground(color);
        // Flagged even when the colour is unchanged; the same holds for background, underline and
        // alignment.
        _override(4, true);
    }

    public void setBackground(Color color)
    {
        super.setBackground(color);
        _override(5, true);
    }

    public boolean isUnderline()
    {
        return m_underline;
    }

    public void setUnderline(boolean underline)
    {
        m_underline = underline;
        _override(6, true);
        repaint();
    }

    /** SwingConstants.LEFT, CENTER, RIGHT or LEADING. */
    public int getHorizontalAlignment()
    {
        return m_hAlign;
    }

    public void setHorizontalAlignment(int alignment)
    {
        m_hAlign = alignment;
        _override(7, true);
        repaint();
    }

    public boolean isUserOverrideFlag(int flag)
    {
        return m_overrides.get(flag);
    }

    private void _override(int flag, boolean changed)
    {
        // A flag is recorded only for a changed value, outside a reset, with a view present and
        // its user override mode on.
        if (changed && !m_resetting && m_view != null && m_view.isUserOverrideMode())
            m_overrides.set(flag);
    }

    // Selection

    public boolean isSelected()
    {
        return m_selected;
    }

    /** A selected title is drawn with a dashed frame. */
    public void setSelected(boolean selected)
    {
        if (m_selected != selected)
        {
            m_selected = selected;
            repaint();
        }
    }

    // Drawing

    /** Room for the text lines, plus the insets and a 2 pixel margin on each side. */
    public Dimension getPreferredSize()
    {
        // An explicitly set preferred size wins over the measured one.
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        FontMetrics fm = getFontMetrics(_drawFont());
        // The limit -1 keeps trailing empty lines, so "A\n" counts as two lines of height.
        String[] lines = getText().split("\n", -1);
        int w = 0;
        for (String line : lines)
            w = Math.max(w, fm.stringWidth(line));
        Insets in = getInsets();
        return new Dimension(w + in.left + in.right + 4,
            lines.length * fm.getHeight() + in.top + in.bottom + 4);
    }

    protected void paintComponent(Graphics g)
    {
        Insets in = getInsets();
        int w = getWidth() - in.left - in.right;
        if (isOpaque())
        {
            g.setColor(getBackground());
            g.fillRect(in.left, in.top, w, getHeight() - in.top - in.bottom);
        }
        Font f = _drawFont();
        g.setFont(f);
        g.setColor(getForeground());
        FontMetrics fm = g.getFontMetrics(f);
        // The first baseline sits 2 pixels below the top inset plus the font's ascent; each
        // further line moves down one font height.
        int y = in.top + 2 + fm.getAscent();
        boolean ltr = getComponentOrientation().isLeftToRight();
        for (String line : getText().split("\n", -1))
        {
            int lw = fm.stringWidth(line);
            int x = in.left + 2;
            // CENTER centres the line; RIGHT, TRAILING in left-to-right and LEADING in
            // right-to-left align it right with a 2 pixel margin; any other value aligns left.
            // E.g. with w 100 and a 40 pixel line, centre gives x = in.left + 30 and right gives
            // in.left + 58.
            if (m_hAlign == SwingConstants.CENTER)
                x = in.left + (w - lw) / 2;
            else if (m_hAlign == SwingConstants.RIGHT
                     || (m_hAlign == SwingConstants.TRAILING && ltr)
                     || (m_hAlign == SwingConstants.LEADING && !ltr))
                x = in.left + w - lw - 2;
            g.drawString(line, x, y);
            y += fm.getHeight();
        }
        if (m_selected)
        {
            // A copy of the graphics carries the dashed stroke (2 on, 2 off) so the caller's
            // stroke is untouched; it is disposed after the frame is drawn.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f,
                new float[] {2f, 2f}, 0f));
            g2.drawRect(in.left, in.top, w - 1, getHeight() - in.top - in.bottom - 1);
            g2.dispose();
        }
    }

    /**
     * Used by both getPreferredSize and paintComponent so the measured and the drawn text match;
     * the underline is a TextAttribute on a derived font rather than a separately drawn line.
     */
    private Font _drawFont()
    {
        Font f = getFont();
        if (!m_underline)
            return f;
        Map<TextAttribute, Object> attrs = new java.util.HashMap<TextAttribute, Object>();
        attrs.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        return f.deriveFont(attrs);
    }

    /**
     * May be null; getText and _override check for it.
     */
    protected Dataview m_view;
    private int m_id;
    private String m_componentName;
    private String m_text = "";
    private boolean m_underline = false;
    private int m_hAlign = SwingConstants.LEFT;
    private boolean m_selected = false;
    private boolean m_resetting = false;
    /**
     * One bit per override flag 0 to 7 as listed in BaseTitleAttributes.
     */
    private BitSet m_overrides = new BitSet(8);
}
