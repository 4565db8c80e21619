package oracle.dss.util.shapes;

import java.awt.Color;
import java.awt.Image;

/**
 * Pattern fill: one of the CommonShapeUtils fill patterns (FP_SM_DIAG_UP_LT ... FP_LG_DIAMOND_CHECK)
 * drawn in the pattern color over the background color, tiled over the shape.
 */
public class FillTexture extends Fill
{
  public FillTexture(Color patternColor, Color backgroundColor, int pattern)
  {
    m_patternColor = patternColor;
    m_backgroundColor = backgroundColor;
    m_pattern = pattern;
  }

  /** The tile of the pattern. */
  public Image getImage()
  {
    // This class keeps no tile; each call asks CommonShapeUtils again with the stored colors and
    // pattern.
    return CommonShapeUtils.getPatternTexture(m_patternColor, m_backgroundColor, m_pattern);
  }

  private Color m_patternColor;
  private Color m_backgroundColor;
  private int m_pattern;
}
