package oracle.dss.presutil;

import java.awt.FontMetrics;

/**
 * Measures text for layout. This one asks the FontMetrics; a caller that draws text elsewhere
 * (another renderer with other fonts) sets a subclass that measures the way that renderer does.
 */
public class FontMetricsResolver
{
  /**
   * truncateText measures only through this method.
   */
  public int stringWidth(String str, FontMetrics fm)
  {
    return fm.stringWidth(str);
  }

  public int charWidth(char ch, FontMetrics fm)
  {
    return fm.charWidth(ch);
  }

  public int getHeight(FontMetrics fm)
  {
    return fm.getHeight();
  }

  public int getDescent(FontMetrics fm)
  {
    return fm.getDescent();
  }
}
