package oracle.dss.gauge;

/**
 * A callback that the application hands to the gauge for its LED style.
 */
public interface LEDStyleCallback
{
}
