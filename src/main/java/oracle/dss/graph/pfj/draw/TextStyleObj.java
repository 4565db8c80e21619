package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.io.InputStream;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.SwingConstants;

import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.VC;
import oracle.dss.presutil.FontMetricsResolver;
import oracle.dss.presutil.PresUtils;

/**
 * The style of a text of the graph engine: font (name, engine style bits,
 * size absolute in points or relative in virtual units), rotation,
 * horizontal and vertical alignment (SwingConstants codes), autofit, word
 * wrap and truncation. It measures, wraps and draws the text.
 */
public class TextStyleObj
{
    /** Engine font style bit of underlined text (the bold and italic bits are java.awt.Font's). */
    public static final int STYLE_UNDERLINE = 4;

    /** Drill icons drawn after the text when the drill icon is displayed. */
    public static Image SMALL_DRILL_IMAGE = null;
    public static Image LARGE_DRILL_IMAGE = null;

    private Object m_fontCache;
    private String m_fontName;
    private int m_fontStyle;
    private boolean m_bFontSizeAbsolute;
    private int m_fontSize;
    private int m_fontSizeVC;
    private int m_rotation;
    private int m_horizAlign;
    private int m_vertAlign;
    private boolean m_bAutofit;
    private boolean m_bWordWrap;
    private Locale m_locale;

    private boolean m_bTruncate = false;
    private int m_truncateLines = -1;
    private int m_truncateMinChars = 0;
    private boolean m_bTextTruncated = false;
    private boolean m_bDisplayDrillIcon = false;
    /** The largest text measured with this style, in device pixels. */
    private Dimension m_dimLargeText = null;

    public TextStyleObj(Object fontCache, String fontName, int fontStyle, boolean bFontSizeAbsolute,
                        int fontSize, int fontSizeVC, int rotation, int horizAlign, int vertAlign,
                        boolean bAutofit, boolean bVC, boolean bWordWrap)
    {
        this(fontCache, fontName, fontStyle, bFontSizeAbsolute, fontSize, fontSizeVC, rotation,
             horizAlign, vertAlign, bAutofit, bVC, bWordWrap, Locale.getDefault());
    }

    /**
     * @param fontCache   a Map the fonts made are shared through, or null
     * @param bVC         whether the caller lays the text out in virtual units;
     *                    drawText always gets device pixels, so it is not kept
     */
    public TextStyleObj(Object fontCache, String fontName, int fontStyle, boolean bFontSizeAbsolute,
                        int fontSize, int fontSizeVC, int rotation, int horizAlign, int vertAlign,
                        boolean bAutofit, boolean bVC, boolean bWordWrap, Locale locale)
    {
        m_fontCache = fontCache;
        // A null font name falls back to the logical sans-serif font.
        m_fontName = (fontName != null) ? fontName : Font.SANS_SERIF;
        m_fontStyle = fontStyle;
        m_bFontSizeAbsolute = bFontSizeAbsolute;
        m_fontSize = fontSize;
        m_fontSizeVC = fontSizeVC;
        m_rotation = rotation;
        m_horizAlign = horizAlign;
        m_vertAlign = vertAlign;
        m_bAutofit = bAutofit;
        m_bWordWrap = bWordWrap;
        // The locale decides where lines may break when wrapping.
        m_locale = (locale != null) ? locale : Locale.getDefault();
    }

    /**
     * The java.awt.Font style of engine style bits: bit 1 is italic and bit 2 bold.
     */
    public static int getJavaFontStyle(int style)
    {
        // Example: style 3 gives BOLD | ITALIC; the underline bit (4) is not a Font style and is
        // added in getFont.
        return ((style & 1) != 0 ? Font.ITALIC : Font.PLAIN) | ((style & 2) != 0 ? Font.BOLD : Font.PLAIN);
    }

    /**
     * The height of a line of text, measured by the resolver when there is one.
     */
    public static int getFontHeight(FontMetrics fm, FontMetricsResolver resolver)
    {
        return (resolver != null) ? resolver.getHeight(fm) : fm.getHeight();
    }

    /**
     * The gap between an axis and its tick labels for a font size.
     */
    public static int calcAxisLabelGap(int fontSize)
    {
        // Example: 12 gives 4; any size below 6 gives the floor of 2.
        return Math.max(2, fontSize / 3);
    }

    /**
     * Loads an image resource next to the given class; null when there is none.
     */
    public static Image getImageResource(Class cls, String name)
    {
        // The stream is closed either way; a read error gives null, the same as a missing
        // resource.
        try (InputStream in = cls.getResourceAsStream(name))
        {
            return (in != null) ? ImageIO.read(in) : null;
        }
        catch (java.io.IOException e)
        {
            return null;
        }
    }

    public int getFontStyle()
    {
        return m_fontStyle;
    }

    public void setFontStyle(int style)
    {
        m_fontStyle = style;
    }

    public void setHorizAlign(int align)
    {
        m_horizAlign = align;
    }

    public void setWordWrap(boolean bWordWrap)
    {
        m_bWordWrap = bWordWrap;
    }

    public void setDisplayDrillIcon(boolean bDisplay)
    {
        m_bDisplayDrillIcon = bDisplay;
    }

    /**
     * Sets how text is cut: to at most maxLines lines (-1 for any number),
     * keeping at least minChars characters of a word that does not fit.
     */
    public void setTextTruncate(boolean bTruncate, int maxLines, int minChars)
    {
        m_bTruncate = bTruncate;
        m_truncateLines = maxLines;
        m_truncateMinChars = minChars;
    }

    public boolean isTextTruncated()
    {
        return m_bTextTruncated;
    }

    public void setTextTruncated(boolean bTruncated)
    {
        m_bTextTruncated = bTruncated;
    }

    /**
     * The font at the size this style has on the device of the VC.
     */
    public Font getFont(VC vc)
    {
        // Absolute sizes are used as they are, relative ones are scaled by the VC; the size is
        // kept at 1 or more so a tiny virtual size still makes a font.
        int size = m_bFontSizeAbsolute ? m_fontSize : vc.virtToDestHeight(m_fontSizeVC);
        return getFont(Math.max(1, size));
    }

    private Font getFont(int size)
    {
        // The key holds every style bit, so underlined and plain fonts are cached apart. A
        // fontCache that is not a Map disables caching.
        String key = m_fontName + "/" + m_fontStyle + "/" + size;
        Map cache = (m_fontCache instanceof Map) ? (Map)m_fontCache : null;
        Font font = (cache != null) ? (Font)cache.get(key) : null;
        if (font == null)
        {
            font = new Font(m_fontName, getJavaFontStyle(m_fontStyle), size);
            if ((m_fontStyle & STYLE_UNDERLINE) != 0)
            {
                Map<TextAttribute, Object> attrs = new HashMap<TextAttribute, Object>();
                attrs.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
                // Underline is not a Font style, so it is added as a text attribute.
                font = font.deriveFont(attrs);
            }
            if (cache != null)
                cache.put(key, font);
        }
        return font;
    }

    /**
     * Breaks the text into lines no wider than width (device pixels): at
     * line breaks, then between words. A word wider than a line is broken
     * between characters, or, when truncation keeps a minimum of characters,
     * cut with "...". With a line limit, the lines past it are dropped and the
     * last kept line ends in "...". Marks the style truncated when anything
     * was cut.
     *
     * @return the number of lines the whole text wraps to
     */
    public int extractLinesWordWrap(String text, List lines, int width, FontMetrics fm,
                                    FontMetricsResolver resolver)
    {
        if (resolver == null)
            resolver = new FontMetricsResolver();
        List<String> all = new ArrayList<String>();
        boolean bCut = false;
        if (text == null)
            text = "";
        // The -1 limit keeps trailing empty strings, so a text ending in a line break gets a last
        // empty line; "\r\n" is matched first so it counts as one break. Null text gives one empty
        // line.
        for (String para : text.split("\r\n|\n|\r", -1))
        {
            StringBuilder line = new StringBuilder();
            BreakIterator breaks = BreakIterator.getLineInstance(m_locale);
            breaks.setText(para);
            for (int start = breaks.first(), end = breaks.next(); end != BreakIterator.DONE;
                 start = end, end = breaks.next())
            {
                String segment = para.substring(start, end);
                String word = segment.trim();
                // Segments made only of white space are skipped.
                if (word.length() == 0)
                    continue;
                // The trimmed width is measured, so trailing spaces never push a word onto the
                // next line.
                if (resolver.stringWidth((line + segment).trim(), fm) <= width)
                {
                    line.append(segment);
                    continue;
                }
                // The line so far is closed before the word that did not fit starts a new one.
                if (line.toString().trim().length() > 0)
                {
                    all.add(line.toString().trim());
                    line.setLength(0);
                }
                if (resolver.stringWidth(word, fm) <= width)
                    line.append(segment);
                else if (m_bTruncate && m_truncateMinChars > 0)
                {
                    // The cut word becomes a line of its own.
                    all.add(PresUtils.truncateText(word, fm, m_truncateMinChars, width, resolver));
                    bCut = true;
                }
                else
                {
                    // break the word between characters
                    int from = 0;
                    for (int i = 1; i <= word.length(); i++)
                    {
                        // The i - from > 1 test keeps at least one character in every piece, even
                        // when a single character is wider than the line. Example: with room for 3
                        // characters, "abcdefg" gives "abc" and "def", and "g" stays to start the
                        // next line.
                        if (i - from > 1 && resolver.stringWidth(word.substring(from, i), fm) > width)
                        {
                            all.add(word.substring(from, i - 1));
                            from = i - 1;
                        }
                    }
                    // The rest of the word, with the segment's trailing white space, starts the
                    // next line.
                    line.append(segment.substring(segment.indexOf(word) + from));
                }
            }
            // Every paragraph ends in a line, even an empty one, so blank lines are kept.
            all.add(line.toString().trim());
        }
        // Counted before truncation, so the return value is the full line count even when lines
        // are dropped.
        int count = all.size();
        // A limit of 0 or -1 means any number of lines.
        if (m_bTruncate && m_truncateLines > 0 && count > m_truncateLines)
        {
            List<String> kept = new ArrayList<String>(all.subList(0, m_truncateLines));
            String last = kept.get(m_truncateLines - 1);
            kept.set(m_truncateLines - 1,
                     PresUtils.truncateText(last + PresUtils.ELLIPSIS, fm, 1, width, resolver));
            all = kept;
            bCut = true;
        }
        if (bCut)
            m_bTextTruncated = true;
        // Lines are added to the caller's list, not put in place of its contents.
        lines.addAll(all);
        return count;
    }

    /**
     * The size of the text on the device at the given font size (pixels):
     * wrapped to dimMax's width when word wrap is on, turned by the rotation.
     *
     * @param lines when not null, receives the lines of the text
     */
    public Dimension getTextSizeDC(Graphics g, String text, int fontSizeDest, VC vc, Dimension dimMax,
                                   List lines, FontMetricsResolver resolver)
    {
        if (resolver == null)
            resolver = new FontMetricsResolver();
        FontMetrics fm = g.getFontMetrics(getFont(Math.max(1, fontSizeDest)));
        // dimMax must not be null even without word wrap, since its width is read here.
        List<String> textLines = splitLines(text, dimMax.width, fm, resolver);
        if (lines != null)
            lines.addAll(textLines);
        Dimension dim = measure(textLines, fm, resolver);
        // Only quarter turns swap width and height; other angles keep the unturned size.
        if (m_rotation == 90 || m_rotation == 270)
            dim = new Dimension(dim.height, dim.width);
        noteLargeText(dim);
        return dim;
    }

    private List<String> splitLines(String text, int width, FontMetrics fm, FontMetricsResolver resolver)
    {
        List<String> lines = new ArrayList<String>();
        if (m_bWordWrap)
            extractLinesWordWrap(text, lines, width, fm, resolver);
        else
            for (String line : (text != null ? text : "").split("\r\n|\n|\r", -1))
                lines.add(line);
        return lines;
    }

    private Dimension measure(List<String> lines, FontMetrics fm, FontMetricsResolver resolver)
    {
        int width = 0;
        for (String line : lines)
            width = Math.max(width, resolver.stringWidth(line, fm));
        return new Dimension(width, getFontHeight(fm, resolver) * lines.size());
    }

    private void noteLargeText(Dimension dim)
    {
        if (m_dimLargeText == null)
            m_dimLargeText = new Dimension(dim);
        else
        {
            m_dimLargeText.width = Math.max(m_dimLargeText.width, dim.width);
            m_dimLargeText.height = Math.max(m_dimLargeText.height, dim.height);
        }
    }

    /**
     * The size of the largest text measured or drawn with this style, in
     * virtual units; null when none was.
     */
    public Dimension getDimLargeTextVC(VC vc)
    {
        if (m_dimLargeText == null)
            return null;
        return new Dimension(vc.destToVirtWidth(m_dimLargeText.width), vc.destToVirtHeight(m_dimLargeText.height));
    }

    /**
     * Sizes the text to the box: with autofit, picks the largest font size
     * between min and max (virtual font sizes, like fontSizeVC) at which all
     * the strings fit in dim (virtual units), and keeps it as this style's
     * size; then sets dim to the size the strings take.
     *
     * @param fontSizeVC the font size, in virtual units, used without autofit
     */
    public void formatAndAutofit(Graphics g, Perspective perspective, boolean bAutofit, int min, int max,
                                 int fontSizeVC, Vector strings, Dimension dim, VC vc)
    {
        FontMetricsResolver resolver = perspective.getFontMetricsResolver();
        // The box is turned into device pixels so it can be compared with sizes measured with
        // device fonts.
        Dimension box = vc.virtToDest(new Dimension(dim));
        int size = Math.max(1, vc.virtToDestHeight(fontSizeVC));
        if (bAutofit)
        {
            int minDest = Math.max(1, vc.virtToDestHeight(min));
            // The search starts at max (never below min) and goes down one device pixel at a time.
            // If nothing fits, it stops at min.
            size = Math.max(minDest, vc.virtToDestHeight(max));
            while (size > minDest && !fits(g, strings, size, box, resolver))
                size--;
            // The autofit result is kept as an absolute device size, so getFont(vc) uses it
            // without scaling it again.
            m_bFontSizeAbsolute = true;
            m_fontSize = size;
        }
        else
        {
            m_bFontSizeAbsolute = false;
            m_fontSizeVC = fontSizeVC;
        }
        Dimension text = textSize(g, strings, size, resolver);
        noteLargeText(text);
        dim.width = vc.destToVirtWidth(text.width);
        dim.height = vc.destToVirtHeight(text.height);
    }

    private boolean fits(Graphics g, Vector strings, int size, Dimension box, FontMetricsResolver resolver)
    {
        Dimension text = textSize(g, strings, size, resolver);
        return text.width <= box.width && text.height <= box.height;
    }

    private Dimension textSize(Graphics g, Vector strings, int size, FontMetricsResolver resolver)
    {
        FontMetrics fm = g.getFontMetrics(getFont(size));
        List<String> lines = new ArrayList<String>();
        // The strings are not wrapped; each is one line, and a null element measures as "null".
        for (Object s : strings)
            lines.add(String.valueOf(s));
        return measure(lines, fm, resolver);
    }

    /**
     * The font made smaller, down to 6 points, until the text fits the rectangle.
     */
    private Font autofitFont(Graphics g, Font font, String text, Rectangle r, FontMetricsResolver resolver)
    {
        boolean bTurned = (m_rotation == 90 || m_rotation == 270);
        // For turned text the box's sides are swapped, so it can be compared with the unturned
        // text size.
        Dimension box = bTurned ? new Dimension(r.height, r.width) : r.getSize();
        int size = font.getSize();
        // The font only shrinks, and never below 6; a font already at 6 or smaller is kept even if
        // the text does not fit.
        while (size > 6)
        {
            FontMetrics fm = g.getFontMetrics(font);
            Dimension dim = measure(splitLines(text, box.width, fm, resolver), fm, resolver);
            if (dim.width <= box.width && dim.height <= box.height)
                break;
            font = getFont(--size);
        }
        return font;
    }

    /**
     * Draws the text in the rectangle (device pixels), aligned and turned as
     * this style says, wrapped to the rectangle's width when word wrap is on,
     * made smaller to fit with autofit; with the drill icon after it when that is displayed.
     */
    public void drawText(Graphics g, String text, Rectangle r, Color color, VC vc, FontMetricsResolver resolver)
    {
        if (text == null || color == null)
            return;
        if (resolver == null)
            resolver = new FontMetricsResolver();
        // Works on a copy, so the translation, rotation, font and colour never reach the caller's
        // Graphics; it is disposed in finally.
        Graphics2D g2 = (Graphics2D)g.create();
        try
        {
            Font font = getFont(vc);
            if (m_bAutofit)
                font = autofitFont(g2, font, text, r, resolver);
            g2.setFont(font);
            g2.setColor(color);
            FontMetrics fm = g2.getFontMetrics(font);
            boolean bTurned = (m_rotation == 90 || m_rotation == 270);
            // lay the text out in a box of the turned size around the centre of r
            int boxW = bTurned ? r.height : r.width;
            int boxH = bTurned ? r.width : r.height;
            // The origin moves to the centre of r, so the rotation turns around it and all the
            // positions below are relative to that centre.
            g2.translate(r.x + r.width / 2.0, r.y + r.height / 2.0);
            if (m_rotation != 0)
                g2.transform(AffineTransform.getRotateInstance(-Math.toRadians(m_rotation)));
            List<String> lines = splitLines(text, boxW, fm, resolver);
            Dimension size = measure(lines, fm, resolver);
            noteLargeText(size);
            int lineHeight = getFontHeight(fm, resolver);
            int top;
            // Example: boxH 100 and two lines of 15 (height 30): TOP gives -50, BOTTOM gives 20,
            // centred gives -15.
            if (m_vertAlign == SwingConstants.TOP)
                top = -boxH / 2;
            else if (m_vertAlign == SwingConstants.BOTTOM)
                top = boxH / 2 - size.height;
            else
                top = -size.height / 2;
            // The icon depends on the font size; while the images are null, no icon is drawn.
            Image icon = m_bDisplayDrillIcon ? (font.getSize() < 18 ? SMALL_DRILL_IMAGE : LARGE_DRILL_IMAGE) : null;
            for (int i = 0; i < lines.size(); i++)
            {
                String line = lines.get(i);
                int w = resolver.stringWidth(line, fm);
                int x;
                if (m_horizAlign == SwingConstants.LEFT || m_horizAlign == SwingConstants.LEADING)
                    x = -boxW / 2;
                else if (m_horizAlign == SwingConstants.RIGHT || m_horizAlign == SwingConstants.TRAILING)
                    x = boxW / 2 - w;
                else
                    x = -w / 2;
                // drawString takes the baseline, so the ascent is added to put the top of the line
                // at top + i * lineHeight.
                int y = top + i * lineHeight + fm.getAscent();
                g2.drawString(line, x, y);
                if (icon != null && i == lines.size() - 1)
                    g2.drawImage(icon, x + w + 2, y - fm.getAscent(), null);
            }
        }
        finally
        {
            g2.dispose();
        }
    }
}
