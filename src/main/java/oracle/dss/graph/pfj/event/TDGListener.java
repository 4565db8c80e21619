package oracle.dss.graph.pfj.event;

import java.util.EventListener;

/**
 * Listens to the events of the graph engine.
 */
public interface TDGListener extends EventListener
{
    /**
     * Called by TDGEventManager.fireEvent once per event, in the order listeners were added.
     */
    public void perspectiveEvent(TDGEvent event);
}
