package oracle.dss.gauge;

/**
 * Marks the thick (Swing) gauge view.
 */
public interface ThickGauge
{
}
