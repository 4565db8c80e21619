package oracle.dss.gauge;

/**
 * The spacing of a gauge's layout. When space is short the gauge type turns scaling on, which
 * halves the gaps between the parts.
 */
public class GaugeLayout
{
  /** @return the height of the status meter's indicator bar in a meter of the given size */
  public static int getStatusmeterIndicatorSize(int meterSize)
  {
    // For example, a meter of 20 gives round(12) = 12. The result is at least 1, even for 0 or
    // less.
    return Math.max(1, (int)Math.round(meterSize * INDICATOR_RATIO));
  }

  public static int getStatusmeterIndicatorSize(double meterSize)
  {
    // Truncated first: 20.9 counts as 20.
    return getStatusmeterIndicatorSize((int)meterSize);
  }

  public void setScalingUsed(boolean scaling)
  {
    _scalingUsed = scaling;
  }

  public boolean isScalingUsed()
  {
    return _scalingUsed;
  }

  /** @return the vertical gap of the given nominal size, halved while scaling is used */
  public int getGapHeight(int gap)
  {
    // Integer halving: a gap of 5 becomes 2.
    return _scalingUsed ? gap / 2 : gap;
  }

  /** @return the horizontal gap of the given nominal size, halved while scaling is used */
  public int getGapWidth(int gap)
  {
    return _scalingUsed ? gap / 2 : gap;
  }

  private boolean _scalingUsed = false;

  private static final double INDICATOR_RATIO = 0.6;
}
