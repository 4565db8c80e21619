/*
 * Checks text truncation against font metrics, and colour conversion to and from hex strings.
 * Truncation keeps text that fits and otherwise cuts it to the most characters that fit before
 * "...". It never keeps fewer characters than the given minimum.
 */
package oracle.dss.presutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PresUtilsTest
{
  @Test
  public void truncateTextFitsWidthButKeepsMinimumCharacters()
  {
    FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics()
                       .getFontMetrics(new Font("Dialog", Font.PLAIN, 12));
    String text = "Quarterly revenue";
    // A width equal to the text's own width leaves the text unchanged.
    assertEquals(text, PresUtils.truncateText(text, fm, 2, fm.stringWidth(text)));

    int width = fm.stringWidth("Quarter...");
    String cut = PresUtils.truncateText(text, fm, 2, width);
    assertEquals("Quarter...", cut);

    // A width of 1 pixel fits nothing, but the minimum of 2 still keeps "Qu" before the ellipsis.
    assertEquals("Qu...", PresUtils.truncateText(text, fm, 2, 1));
    // With a minimum of 0 no character need be kept, so the result begins with the ellipsis.
    assertTrue(PresUtils.truncateText(text, fm, 0, 1, new FontMetricsResolver()).startsWith("..."));
  }

  @Test
  public void colorsWithAlphaRoundTrip()
  {
    Color c = new Color(0x12, 0x34, 0x56, 0x80);
    String hex = PresUtils.toHexStringWithAlpha(c.getRGB());
    // Alpha is written first: 0x80, then 12, 34 and 56, gives "#80123456".
    assertEquals("#80123456", hex);
    assertEquals(c.getRGB(), PresUtils.hexStringWithAlphaToInt(hex));
    // Six hex digits with no alpha are read as opaque, with alpha 0xFF.
    assertEquals(0xFF123456, PresUtils.hexStringWithAlphaToInt("#123456"));
    // toHexString drops the alpha and writes only the six colour digits.
    assertEquals("#123456", PresUtils.toHexString(c.getRGB()));
    assertEquals(4, PresUtils.convertHorizontalAlignmentToInt(PresUtils.convertHorizontalAlignmentToString(4)));
  }
}
