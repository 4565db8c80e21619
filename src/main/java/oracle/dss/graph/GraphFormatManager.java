package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.QDR;

/**
 * Formats the numbers the graph shows: axis tick labels, data values (marker text and tooltips)
 * and pie values.
 */
public interface GraphFormatManager
{
  /**
   * The value comes with the whole axis range and tick step, not alone.
   */
  public String formatAxisValue(double data, ViewFormat componentFormat, double maxValue,
                                double minValue, double tickStep, int axisID,
                                boolean isPercent, boolean bLogScale, double logBase);

  public String formatDataValue(double data, ViewFormat componentFormat, int axisID,
                                int column, int row, boolean isPercent, QDR qdr,
                                boolean isTooltip);

  /**
   * Unlike formatDataValue, no axis or row and column is given for a pie value.
   */
  public String formatPieValue(double value, ViewFormat componentFormat, boolean isPercent,
                               QDR qdr, boolean isTooltip);
}
