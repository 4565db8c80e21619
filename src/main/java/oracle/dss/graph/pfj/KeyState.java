package oracle.dss.graph.pfj;

import java.awt.event.KeyEvent;

/** The key event the engine passes on to its listeners. */
public class KeyState
{
  private KeyEvent m_keyEvent;

  /**
   * The event is kept as given, including null.
   */
  public KeyState(KeyEvent e)
  {
    m_keyEvent = e;
  }

  public KeyEvent getKeyEvent()
  {
    return m_keyEvent;
  }
}
