package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Graphics;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Paints the four sides of a cell border inside the cell's bounds. Each side has a line style:
 * 0 or 7 none, 1 solid, 2 dashed, 3 dotted, 4 dash-dot, 5 thick, 6 double
 * (two lines of the width, one width apart plus a pixel).
 */
public final class BorderPainter
{
    // on/off run lengths, in multiples of the line width, of the patterned styles
    private static final int[][] s_patterns = {null, null, {4, 2}, {1, 1}, {4, 2, 1, 2}, null, null, null};

    private BorderPainter()
    {
    }

    /**
     * Paints all sides with one width and colour.
     */
    public static void paintBorder(Graphics g, int x, int y, int width, int height, int lineWidth, Color color,
                                   int top, int bottom, int left, int right)
    {
        paintBorder(g, x, y, width, height, lineWidth, color, top, bottom, left, right,
                    lineWidth, lineWidth, lineWidth, lineWidth, color, color, color, color);
    }

    /**
     * Paints each side with its own width and colour; a negative width or a null colour takes
     * the common one.
     */
    public static void paintBorder(Graphics g, int x, int y, int width, int height, int lineWidth, Color color,
                                   int top, int bottom, int left, int right,
                                   int topWidth, int bottomWidth, int leftWidth, int rightWidth,
                                   Color topColor, Color bottomColor, Color leftColor, Color rightColor)
    {
        // The caller's colour is restored after all four sides are drawn.
        Color old = g.getColor();
        _side(g, top, _sideWidth(topWidth, lineWidth), _sideColor(topColor, color), x, y, width, true, false);
        // The bottom side starts at y + height; as a far edge it is drawn upward, inside the cell.
        _side(g, bottom, _sideWidth(bottomWidth, lineWidth), _sideColor(bottomColor, color), x, y + height, width, true, true);
        _side(g, left, _sideWidth(leftWidth, lineWidth), _sideColor(leftColor, color), x, y, height, false, false);
        _side(g, right, _sideWidth(rightWidth, lineWidth), _sideColor(rightColor, color), x + width, y, height, false, true);
        g.setColor(old);
    }

    private static int _sideWidth(int w, int lineWidth)
    {
        return w < 0 ? lineWidth : w;
    }

    private static Color _sideColor(Color c, Color color)
    {
        return c == null ? color : c;
    }

    /**
     * One side starting at (x, y), <code>length</code> long, lying inside the cell: a side at
     * the far edge (bottom, right) is drawn back from it.
     */
    private static void _side(Graphics g, int style, int w, Color c, int x, int y, int length,
                              boolean horizontal, boolean farEdge)
    {
        // Styles 0 and 7, any value outside 1 to 6, a width of 0 or less and a null colour all
        // draw nothing.
        if (style <= 0 || style >= 7 || w <= 0 || c == null)
            return;
        g.setColor(c);
        _line(g, style, w, x, y, length, horizontal, farEdge, 0);
        // The second line is inset by the width plus a pixel. With width 2 the lines cover pixels
        // 0–1 and 3–4 from the edge.
        if (style == ViewStyle.BORDER_STYLE_DOUBLE)
            _line(g, style, w, x, y, length, horizontal, farEdge, w + 1);
    }

    private static void _line(Graphics g, int style, int w, int x, int y, int length,
                              boolean horizontal, boolean farEdge, int inset)
    {
        // A far-edge side is moved back by its width so it stays inside the cell. A bottom side of
        // width 2 fills rows y + height - 2 and y + height - 1.
        int off = farEdge ? -w - inset : inset;
        int[] pattern = s_patterns[style];
        int pos = 0, run = 0;
        while (pos < length)
        {
            // Without a pattern there is one run of the full length. Otherwise runs alternate and
            // only even runs are filled; dashed at width 2 is 8 on, 4 off. The last run is cut to
            // what remains, and a length of 0 or less draws nothing.
            int len = pattern == null ? length : pattern[run % pattern.length] * w;
            len = Math.min(len, length - pos);
            if (pattern == null || run % 2 == 0)
            {
                if (horizontal)
                    g.fillRect(x + pos, y + off, len, w);
                else
                    g.fillRect(x + off, y + pos, w, len);
            }
            pos += len;
            run++;
        }
    }
}
