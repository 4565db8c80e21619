package oracle.dss.util.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of drawables drawn in list order. A fill or stroke set on the group is handed to
 * every child, as a group's paint is inherited by what it holds.
 */
public class Container extends DrawableObject
{
  public Container()
  {
    // A container has no shape of its own; it is drawn through its children.
    super(null);
  }

  public void add(DrawableObject drawable)
  {
    m_drawables.add(drawable);
  }

  public List<DrawableObject> getDrawables()
  {
    return m_drawables;
  }

  @Override
  public void setFill(Fill f)
  {
    super.setFill(f);
    // Only children present now get the fill or stroke. A drawable added later keeps its own.
    for (DrawableObject d : m_drawables)
      d.setFill(f);
  }

  @Override
  public void setStroke(Stroke s)
  {
    super.setStroke(s);
    for (DrawableObject d : m_drawables)
      d.setStroke(s);
  }

  private List<DrawableObject> m_drawables = new ArrayList<DrawableObject>();
}
