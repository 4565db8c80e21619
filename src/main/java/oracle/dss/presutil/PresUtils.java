package oracle.dss.presutil;

import java.awt.Color;
import java.awt.FontMetrics;

/**
 * Helpers shared by the views: color values as hex strings, horizontal alignment names, and
 * text truncated to a width.
 */
public class PresUtils
{
  /** The ellipsis that truncateText appends. */
  public static final String ELLIPSIS = "...";

  /** "#RRGGBB" of the low 24 bits of value (alpha dropped). */
  public static String toHexString(int value)
  {
    // For example, 0x80FF0000 gives "#FF0000".
    return String.format("#%06X", value & 0xFFFFFF);
  }

  /** "#AARRGGBB" of an ARGB value. */
  public static String toHexStringWithAlpha(int value)
  {
    return String.format("#%08X", value);
  }

  /**
   * The ARGB value of "#AARRGGBB" (or of "#RRGGBB", which is opaque); the leading character is
   * dropped unchecked, as in DataviewUtils.hexStringToInt.
   */
  public static int hexStringWithAlphaToInt(String str)
  {
    String noPound = str.substring(1);
    // Parsed as a long because eight hex digits can exceed int range. The cast keeps the bits, so
    // "#80336699" gives 0x80336699.
    int value = (int)Long.parseLong(noPound, 16);
    // Six digits or fewer have no alpha and become opaque: "#336699" gives 0xFF336699.
    if (noPound.length() <= 6)
      value |= 0xFF000000;
    return value;
  }

  /** The SVG value of a color, "#RRGGBB" (the alpha goes into an opacity attribute). */
  public static String getColorValue(Color color)
  {
    return toHexString(color.getRGB());
  }

  /**
   * The SwingConstants code of an alignment name: "LEFT" 2, "CENTER" 0, "RIGHT" 4, "LEADING" 10,
   * "TRAILING" 11; any other name gives -1, which the alignment setters reject.
   */
  public static int convertHorizontalAlignmentToInt(String alignment)
  {
    for (int i = 0; i < ALIGN_NAMES.length; i++)
    {
      if (ALIGN_NAMES[i].equals(alignment))
        return ALIGN_CODES[i];
    }
    return -1;
  }

  /** The name of a SwingConstants alignment code; codes without a name give "LEFT". */
  public static String convertHorizontalAlignmentToString(int alignment)
  {
    for (int i = 0; i < ALIGN_CODES.length; i++)
    {
      if (ALIGN_CODES[i] == alignment)
        return ALIGN_NAMES[i];
    }
    // LEFT is the fallback because it stands first in ALIGN_NAMES.
    return ALIGN_NAMES[0];
  }

  /** truncateText measured by the FontMetrics itself. */
  public static String truncateText(String text, FontMetrics fm, int minChars, int width)
  {
    return truncateText(text, fm, minChars, width, new FontMetricsResolver());
  }

  /**
   * Returns text when it fits in width; else the longest start of it followed by "..." that
   * fits, keeping at least minChars characters even when those do not fit.
   */
  public static String truncateText(String text, FontMetrics fm, int minChars, int width,
                                    FontMetricsResolver resolver)
  {
    if (text == null || resolver.stringWidth(text, fm) <= width)
      return text;

    // The shortening starts one character below the full length, since the full text is already
    // known not to fit.
    int len = text.length() - 1;
    // Stops at minChars, so the result can be wider than width. For example, with minChars 3 a
    // ten-character text keeps at least three characters before "...".
    while (len > minChars &&
           resolver.stringWidth(text.substring(0, len) + ELLIPSIS, fm) > width)
      len--;
    // len is -1 only for an empty text; the clamp keeps substring from throwing.
    return text.substring(0, Math.min(Math.max(len, 0), text.length())) + ELLIPSIS;
  }

  /**
   * Parallel arrays: each name pairs with the code at the same index. Keep LEFT first, since it is
   * the fallback name.
   */
  private static final String[] ALIGN_NAMES = {"LEFT", "CENTER", "RIGHT", "LEADING", "TRAILING"};
  private static final int[] ALIGN_CODES = {2, 0, 4, 10, 11};
}
