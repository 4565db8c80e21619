package oracle.dss.graph.pfj.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of the graph engine and hands each event to them,
 * in the order they were added.
 */
public class TDGEventManager
{
    /**
     * Copy-on-write lets a listener add or remove listeners from inside perspectiveEvent; the
     * running fireEvent loop keeps the list it started with.
     */
    private List<TDGListener> m_listeners = new CopyOnWriteArrayList<TDGListener>();

    public void addPerspectiveListener(TDGListener listener)
    {
        // Null and duplicate listeners are ignored, so a listener receives each event once.
        if (listener != null && !m_listeners.contains(listener))
            m_listeners.add(listener);
    }

    public void removePerspectiveListener(TDGListener listener)
    {
        m_listeners.remove(listener);
    }

    /**
     * Hands the event to every listener.
     */
    public void fireEvent(TDGEvent event)
    {
        for (TDGListener listener : m_listeners)
            listener.perspectiveEvent(event);
    }
}
