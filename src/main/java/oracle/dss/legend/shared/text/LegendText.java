/*
 * Abstract legend label that word-wraps m_text to the item's width and turns each wrapped line
 * into a Label. calc measures the text and wraps it, sets m_height to the font height times the
 * line count, and narrows m_width to the widest line. calcFinal rewraps at the current width, and
 * render then stacks one Label per line. m_lineText is the state these steps share, so render
 * draws no text until calc or calcFinal has filled it. Subclasses supply the default font and
 * color, which apply whenever no explicit one is set.
 */
package oracle.dss.legend.shared.text;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

import oracle.dss.legend.shared.LegendItem;
import oracle.dss.legend.shared.util.LegendUtils;
import oracle.dss.legend.shared.visit.LegendVisitContext;
import oracle.dss.legend.shared.visit.LegendVisitor;
import oracle.dss.presutil.FontMetricsResolver;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.Fill;
import oracle.dss.util.shapes.FillColor;
import oracle.dss.util.shapes.Label;
import oracle.dss.util.shapes.Rectangle;
import oracle.dss.util.shapes.Stroke;
import oracle.javatools.annotations.Concealed;

public abstract class LegendText extends LegendItem
{

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
            return true;
        // Any two LegendText objects, of any subclass, are equal when their text matches; font,
        // color and layout play no part.
        if (!(object instanceof LegendText))
            return false;
        LegendText other = (LegendText) object;
        if (m_text == null ? other.m_text != null : !m_text.equals(other.m_text))
            return false;
        return true;
    }


    @Override
    public int hashCode()
    {
        final int PRIME = 37;
        int result = 1;
        result = PRIME * result + (m_text == null ? 0 : m_text.hashCode());
        return result;
    }


    /**
     * Passes this LegendText object to the <code>visit()</code> method of a LegendVisitor
     * 
     * @param visitor
     *            assumed to be not-null
     * @param context
     *            assumed to be not-null
     * @see LegendVisitor
     * @see LegendVisitContext
     */
    @Override
    public void internalAccept(LegendVisitor visitor, LegendVisitContext context)
    {
        visitor.visit(this, context);
    }


    /**
     * Returns the source text of this LegendText object.
     * 
     * @return text
     * 
     * @see #setText
     */
    public String getText()
    {
        return m_text;
    }


    /**
     * Sets the text of this LegendText object
     * 
     * @param text
     * 
     * @see #getText
     */
    public void setText(String text)
    {
        m_text = text;
    }


    /**
     * Create legend text with given text.
     * 
     * @param text
     *            assumed not-null
     */
    public LegendText(String text)
    {
        this.m_text = text;
    }


    protected List<String> m_lineText = new ArrayList<String>();

    protected Color m_fontColor = null;

    protected Font m_font = null;

    protected int m_lines = 1;

    protected int m_maxLines = -1;

    private boolean m_truncated = false;


    public Font getFont()
    {
        Font font = getDefaultFont();
        if (m_font != null)
            font = m_font;
        return font;
    }


    public Color getTextColor()
    {
        Color color = getDefaultTextColor();
        if (m_fontColor != null)
            color = m_fontColor;
        return color;
    }


    public abstract Color getDefaultTextColor();


    public abstract Font getDefaultFont();

    /*
     * (non-Javadoc)
     * 
     * @see oracle.dss.legend.shared.LegendItem#render()
     */
    @Override
    public List<DrawableObject> render()
    {
        FontMetrics fm = m_settings.getFontMetrics(getFont());

        // The noWrap style overrides any earlier setMaxlines call, giving one line when it is set
        // and no limit otherwise.
        boolean noWrap = m_settings.getStyles().isNoWrap();
        if (noWrap)
        {
            setMaxlines(1);
        }
        else
        {
            setMaxlines(Integer.MAX_VALUE);
        }

        List<DrawableObject> item = new ArrayList<DrawableObject>();

        if (getInstanceBorder() != null)
        {
            Rectangle bounds = new Rectangle(m_x, m_y, m_width, m_height);
            bounds.setStroke(getInstanceBorder());
            item.add(bounds);
        }

        int currY = m_y;
        int lineHeight = fm.getHeight();

        boolean isBidi = m_settings.isBidi();
        // Moves a local copy of m_x to the right edge. Each label is then placed to end there by
        // subtracting that line's width.
        int rightX = m_x;
        if (m_settings.isBidi())
        {
            rightX += m_width;
        }

        for (String text : m_lineText)
        {
            Label label = new Label(text, m_x, currY, m_width, lineHeight);
            if (isBidi)
            {
                // This right-aligns each line; with m_x 10, width 100 and a 40-pixel line, the
                // label starts at 70.
                int textWidth = m_settings.getStringWidth(getFont(), text);
                label = new Label(text, rightX - textWidth, currY, m_width, lineHeight);
            }
            label.setFont(getFont());
            label.setFontColor(getTextColor());
            // The fill is fully transparent (alpha 0), so only the text itself is painted.
            label.setFill(new FillColor(new Color(0, 0, 0, 0)));

            if (m_truncated)
            {
                label.setAltText(m_text);
            }

            item.add(label);

            // Lines are stacked by the font's full height, which matches the m_height that calc
            // computes.
            currY += lineHeight;
        }

        return item;
    }


    public void setFont(Font font)
    {
        m_font = font;
    }


    /*
     * (non-Javadoc)
     * 
     * @see oracle.dss.legend.shared.LegendItem#calc()
     */
    @Override
    @Concealed
    public void calc()
    {
        boolean noWrap = m_settings.getStyles().isNoWrap();
        if (noWrap)
        {
            setMaxlines(1);
        }
        else
        {
            setMaxlines(Integer.MAX_VALUE);
        }

        FontMetrics fm = m_settings.getFontMetrics(getFont());
        int fontHeight = fm.getHeight();

        int actualWidth = m_settings.getStringWidth(getFont(), m_text);
        // Wrapping never uses more than the text's natural width; 120 pixels of text in an
        // 80-pixel slot wraps at 80, while 50 pixels of text stays at 50.
        m_width = Math.min(actualWidth, m_width);

        formatText(m_maxLines);

        // Each wrapped line adds one font height, so two lines at height 15 give 30.
        m_height = fontHeight * m_lines;

        // With no wrapped lines the loop never runs and m_width ends as 0.
        int stringMaxWidth = 0;

        for (String text : m_lineText)
        {
            stringMaxWidth = Math.max(m_settings.getStringWidth(getFont(), text), stringMaxWidth);
        }

        // use the widest wrapped line as the width
        m_width = stringMaxWidth;
    }


    /**
     * Called with the constructed item to do second pass of layout.
     */
    @Override
    public void calcFinal()
    {
        // This rewraps at whatever m_width now holds, so a width changed between calc and
        // calcFinal takes effect here.
        formatText(m_maxLines);
    }


    private void formatText(int maxLines)
    {
        // Clearing the list first stops repeated calls from appending duplicate lines.
        m_lineText.clear();
        LegendUtils.TextWrapper wrapper = new LegendUtils.TextWrapper(m_settings.getLocale());

        FontMetrics fm = m_settings.getFontMetrics(getFont());
        wrapper.extractLinesWordWrap(m_text, m_lineText, m_width, fm, new FontMetricsResolver(),
            maxLines);
        // m_lines follows the wrapper's output, so an empty result makes m_lines 0, and calc then
        // sets m_height to 0.
        m_lines = m_lineText.size();

        StringBuffer sb = new StringBuffer();

        int i = 0;
        for (i = 0; i < m_lineText.size(); i++)
        {
            String line = m_lineText.get(i);
            if (i > 0)
            {
                // The separator goes only between lines, so two lines produce one newline and no
                // trailing one.
                sb.append("\n");
            }
            sb.append(line);
        }
        m_displayText = sb.toString();

    }


    @Concealed
    public int getLines()
    {
        return m_lines;
    }


    /**
     * calc and render overwrite this from the noWrap style, so a value set here lasts only until
     * one of them runs.
     */
    public void setMaxlines(int m_maxlines)
    {
        this.m_maxLines = m_maxlines;
    }


    public int getMaxlines()
    {
        return m_maxLines;
    }


    public void setDisplayText(String m_displayText)
    {
        this.m_displayText = m_displayText;
    }


    public String getDisplayText()
    {
        return m_displayText;
    }


    public void setFontColor(Color fontColor)
    {
        m_fontColor = fontColor;
    }


    public Color getFontColor()
    {
        return m_fontColor;
    }

    private String m_displayText;

    /**
     * The actual text for this LegendText. Protected to allow extension classes to use this
     * internal instance variable
     */
    protected String m_text;


    @Override
    public Fill getDefaultFill()
    {
        return null;
    }


    @Override
    public Stroke getDefaultBorder()
    {
        return null;
    }
}
