package oracle.dss.legend.shared.util;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.text.BreakIterator;
import java.util.List;
import java.util.Locale;

import oracle.dss.presutil.FontMetricsResolver;
import oracle.dss.presutil.PresUtils;
import oracle.dss.util.containers.Marker;
import oracle.dss.util.shapes.Container;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.Path;

/**
 * Helpers of the shared legend: the built-in marker shapes, fitting and moving drawables, colors
 * at an opacity, and word wrapping of text.
 */
public class LegendUtils
{
    /** The color with its alpha multiplied by opacity (0..1); null stays null. */
    public static Color applyOpacity(Color color, double opacity)
    {
        if (color == null)
            return null;
        // Opacity is clamped to 0..1 first; alpha 255 at 0.5 gives 127.5, which rounds to 128.
        int alpha = (int)Math.round(color.getAlpha() * Math.max(0.0, Math.min(1.0, opacity)));
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    /**
     * A marker holding the named built-in shape ("square", "circle", "diamond", "plus",
     * "triangleUp", "triangleDown", "human"). The shapes are defined in an 8 by 8 box centred on
     * the origin; they are scaled by scaleX, scaleY and centred on (x, y). An unknown name gives a
     * square.
     */
    public static Marker getBuiltInMarker(String name, int x, int y, double scaleX, double scaleY)
    {
        Marker marker = new Marker(name);
        // The translation comes first in code, so each point is scaled about the origin and then
        // moved to (x, y): scale 2 makes the 8 box 16 wide, centred on (x, y).
        AffineTransform at = AffineTransform.getTranslateInstance(x, y);
        at.scale(scaleX, scaleY);
        // Each shape becomes its own Path; "human" gives two.
        for (Shape shape : _builtInShapes(name))
            marker.add(new Path(at.createTransformedShape(shape)));
        return marker;
    }

    private static Shape[] _builtInShapes(String name)
    {
        if ("circle".equals(name))
            return new Shape[] { new Ellipse2D.Double(-4, -4, 8, 8) };
        if ("diamond".equals(name))
            return new Shape[] { _polygon(0, -4, 4, 0, 0, 4, -4, 0) };
        if ("plus".equals(name))
            return new Shape[] { _polygon(-1.5, -4, 1.5, -4, 1.5, -1.5, 4, -1.5, 4, 1.5, 1.5, 1.5,
                                        1.5, 4, -1.5, 4, -1.5, 1.5, -4, 1.5, -4, -1.5, -1.5, -1.5) };
        if ("triangleUp".equals(name))
            return new Shape[] { _polygon(0, -4, 4, 4, -4, 4) };
        if ("triangleDown".equals(name))
            return new Shape[] { _polygon(-4, -4, 4, -4, 0, 4) };
        if ("human".equals(name))
            return new Shape[] { new Ellipse2D.Double(-1.5, -4, 3, 3),
                                 _polygon(-3, 4, -3, -0.5, -1.5, -1.5, 1.5, -1.5, 3, -0.5, 3, 4) };
        // Unknown names and null fall through to the square; equals on the literal never throws.
        return new Shape[] { new Rectangle2D.Double(-4, -4, 8, 8) };
    }

    private static GeneralPath _polygon(double... xy)
    {
        GeneralPath path = new GeneralPath();
        // xy holds x, y pairs and needs an even length of at least 2; an odd length throws
        // ArrayIndexOutOfBoundsException.
        path.moveTo(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2)
            path.lineTo(xy[i], xy[i + 1]);
        path.closePath();
        return path;
    }

    /** The shape scaled to width by height and centred on (x, y). */
    public static Shape scaleAndTranslateToSize(Shape shape, int x, int y, int width, int height)
    {
        Rectangle2D bounds = shape.getBounds2D();
        AffineTransform at = AffineTransform.getTranslateInstance(x, y);
        // A zero width or height keeps scale 1 on that axis, avoiding a division by zero; bounds 8
        // wide fitted to 16 give scale 2.
        at.scale(bounds.getWidth() > 0 ? width / bounds.getWidth() : 1,
                          bounds.getHeight() > 0 ? height / bounds.getHeight() : 1);
        // Applied first to points: the bounds' centre moves to the origin, then the scale, then
        // the move to (x, y).
        at.translate(-bounds.getCenterX(), -bounds.getCenterY());
        return at.createTransformedShape(shape);
    }

    /** Moves the shapes of the drawables (and of the drawables in containers) by at. */
    public static void transformDrawables(List<? extends DrawableObject> drawables, AffineTransform at)
    {
        for (DrawableObject drawable : drawables)
        {
            // Shapes are replaced, not changed in place; a container without a shape still has its
            // children moved.
            if (drawable.getShape() != null)
                drawable.setShape(at.createTransformedShape(drawable.getShape()));
            if (drawable instanceof Container)
                transformDrawables(((Container)drawable).getDrawables(), at);
        }
    }

    /**
     * Breaks text into lines that fit a width, at the line breaks of the locale (between words),
     * and at the line feeds in the text.
     */
    public static class TextWrapper
    {
        public TextWrapper(Locale locale)
        {
            // A null locale falls back to the JVM default.
            m_locale = locale != null ? locale : Locale.getDefault();
        }

        /**
         * Adds to lines the lines of text no wider than width: each takes as many words as fit; a
         * word wider than width alone is broken between characters. With more lines than maxLines,
         * the last line kept ends with the rest of the text truncated to "...". Empty text gives
         * one empty line.
         */
        public void extractLinesWordWrap(String text, List<String> lines, int width, FontMetrics fm,
                                         FontMetricsResolver resolver, int maxLines)
        {
            // Lines are appended after any already in the list; first marks where the new ones
            // start, so maxLines counts only those.
            int first = lines.size();
            // The limit -1 keeps trailing empty paragraphs: "a\n" gives "a" and an empty line.
            for (String paragraph : text.split("\n", -1))
                _wrapParagraph(paragraph, lines, width, fm, resolver);

            // A maxLines of 0 or less means no limit.
            if (maxLines > 0 && lines.size() - first > maxLines)
            {
                StringBuilder rest = new StringBuilder();
                while (lines.size() > first + maxLines - 1)
                {
                    String line = lines.remove(first + maxLines - 1);
                    rest.append(rest.length() > 0 ? " " : "").append(line);
                }
                lines.add(PresUtils.truncateText(rest.toString(), fm, 1, width, resolver));
            }
        }

        private void _wrapParagraph(String text, List<String> lines, int width, FontMetrics fm,
                                    FontMetricsResolver resolver)
        {
            // Line breaks follow the locale's rules, including languages that break between
            // characters.
            BreakIterator breaks = BreakIterator.getLineInstance(m_locale);
            breaks.setText(text);
            String line = "";
            int start = breaks.first();
            for (int end = breaks.next(); end != BreakIterator.DONE; start = end, end = breaks.next())
            {
                String word = text.substring(start, end);
                // Measured trimmed, so a word's trailing space does not count against the width.
                if (resolver.stringWidth((line + word).trim(), fm) <= width)
                {
                    line += word;
                    continue;
                }
                // A line that is blank so far is not added, so a first word that is too wide gives
                // no empty line.
                if (line.trim().length() > 0)
                    lines.add(line.trim());
                line = word;
                // a word wider than the whole width is broken between characters
                while (line.trim().length() > 1 && resolver.stringWidth(line.trim(), fm) > width)
                {
                    // The split is the longest prefix that fits, at least one character, so the
                    // loop always advances and never leaves an empty rest.
                    int n = line.length() - 1;
                    while (n > 1 && resolver.stringWidth(line.substring(0, n), fm) > width)
                        n--;
                    lines.add(line.substring(0, n));
                    line = line.substring(n);
                }
            }
            // The last line is always added, so an empty paragraph gives one empty line.
            lines.add(line.trim());
        }

        private Locale m_locale;
    }
}
