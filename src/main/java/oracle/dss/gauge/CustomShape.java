package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Shape;
import java.util.HashMap;

/**
 * One shape of a custom-shape definition of a gauge part (plot area, indicator, tick mark ...),
 * in the definition's own coordinates, with the colours and effects it is drawn with unless the
 * gauge's attributes say otherwise.
 */
public class CustomShape
{
  /**
   * Stores the given references as they are, without copying or null checks, so later changes to
   * the passed shape or map show here.
   */
  public CustomShape(Shape shape, Color borderColor, Color fillColor, HashMap sfxMap)
  {
    _shape = shape;
    _borderColor = borderColor;
    _fillColor = fillColor;
    _sfxMap = sfxMap;
  }

  public Shape getShape()
  {
    return _shape;
  }

  public Color getBorderColor()
  {
    return _borderColor;
  }

  public Color getFillColor()
  {
    return _fillColor;
  }

  /**
   * Returns the stored map itself; caller edits change this shape's effects.
   */
  public HashMap getSFXMap()
  {
    return _sfxMap;
  }

  private Shape _shape;
  private Color _borderColor;
  private Color _fillColor;
  private HashMap _sfxMap;
}
