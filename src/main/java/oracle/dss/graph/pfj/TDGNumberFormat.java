package oracle.dss.graph.pfj;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The engine's number format presets (TextFormatPreset and the like, -1 to 21): -1 general,
 * 0 the format pattern, 1 to 9 the fixed formats of PRESETS (2 to 4 are percentages); the
 * higher presets scale the value to thousands (10 to 15) or millions (16 to 21) with 0 to 2
 * decimals, with or without grouping.
 */
public class TDGNumberFormat
{
  private static final String[] PRESETS = {null, "#,##0", "0%", "0.0%", "0.00%", "#,##0.0",
      "#,##0.00", "\u00A4#,##0", "\u00A4#,##0.00", "0.##E0"};

  public static boolean isPercentFormat(int format)
  {
    return format >= 2 && format <= 4;
  }

  /**
   * Formats a value with a preset; the pattern is used for preset 0. Percent presets take the
   * value as a fraction (0.25 is 25%).
   */
  public static String toString(Perspective pfj, int format, double value, String pattern)
  {
    // The engine's locale is used, or the JVM default when there is no engine or it has no locale.
    Locale locale = pfj != null && pfj.getLocale() != null ? pfj.getLocale() : Locale.getDefault();
    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
    // Preset 0 with a null or empty pattern falls through to the general format.
    if (format == 0 && pattern != null && pattern.length() > 0)
      return new DecimalFormat(pattern, symbols).format(value);
    if (format >= 1 && format < PRESETS.length)
      return new DecimalFormat(PRESETS[format], symbols).format(value);
    if (format >= 10 && format <= 21)
    {
      boolean millions = format >= 16;
      // For example, preset 17 gives millions, n 1, pattern "#,##0.0M", so 2500000 becomes "2.5M".
      // Preset 14 gives n 4, pattern "0.0K", so 12500 becomes "12.5K".
      int n = (format - 10) % 6;
      String decimals = n % 3 == 0 ? "" : (n % 3 == 1 ? ".0" : ".00");
      String body = (n < 3 ? "#,##0" : "0") + decimals;
      return new DecimalFormat(body + (millions ? "M" : "K"), symbols).format(value / (millions ? 1e6 : 1e3));
    }
    // This covers -1, any preset above 21, and 0 without a pattern.
    return NumberFormat.getInstance(locale).format(value);
  }
}
