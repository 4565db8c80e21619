package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Told when a view raises an alert (e.g. labels that overlap or do not fit, data that a graph
 * type cannot show). Registered through Graph.addAlertListener.
 */
public interface AlertListener extends EventListener
{
    /**
     * Receives each alert a view raises; getID tells the conditions apart.
     */
    void alertOccurred(AlertEvent e);
}
