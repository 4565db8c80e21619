package oracle.dss.graph.pfj;

import java.awt.event.MouseEvent;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * What the mouse is on: the engine sends it with its mouse events. The ident names the drawn
 * object under the pointer (null over empty space); the text is the object's text, if any.
 */
public class TDGMouseState
{
  private MouseEvent m_mouseEvent;
  private IdentObj m_identObj;
  private String m_text;

  /** The state of an object without a mouse event (for tooltips of exported objects). */
  public TDGMouseState(IdentObj id)
  {
    // There is no event or text here, so getMouseEvent and getElementText return null.
    this(null, id, null);
  }

  public TDGMouseState(MouseEvent e, IdentObj id, String text)
  {
    m_mouseEvent = e;
    m_identObj = id;
    m_text = text;
  }

  public MouseEvent getMouseEvent()
  {
    return m_mouseEvent;
  }

  public IdentObj getIdentObj()
  {
    return m_identObj;
  }

  /** Object id under the mouse, -3 (not applicable) over empty space. */
  public int getElementObjectID()
  {
    // Object, series and group ids all give -3 when there is no ident.
    return m_identObj == null ? -3 : m_identObj.getObjectID();
  }

  public int getElementSeriesID()
  {
    return m_identObj == null ? -3 : m_identObj.getSeriesID();
  }

  public int getElementGroupID()
  {
    return m_identObj == null ? -3 : m_identObj.getGroupID();
  }

  public String getElementText()
  {
    // This is null when the state was built without text.
    return m_text;
  }
}
