package oracle.dss.gauge;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The thresholds of the gauges: the values that divide the scale into sections (n values make
 * n + 1 sections), and the fill colour of each section. The values are
 * kept in the "ThresholdValues" attribute (ascending), the sections' looks as one map per
 * section in "THRESHOLD_ATTRIBUTES", which the gauge types read. Thresholds named by the
 * DataSpecification are read from the data instead of the values set here.
 */
public class Threshold extends BaseGaugeComponent
{
  public Threshold(CommonGauge gauge)
  {
    super(gauge, 15);
  }

  /** @return the threshold value at index (NaN when not set) */
  public double getValue(int index)
  {
    double[] values = (double[])m_commonGauge.getAttribute("ThresholdValues");
    // NaN stands for "not set": no values stored yet, or an index outside 0 .. length - 1.
    return values != null && index >= 0 && index < values.length ? values[index] : Double.NaN;
  }

  /**
   * Sets the threshold value at index. The values must ascend: one out of order is refused.
   */
  public void setValue(int index, double value)
  {
    double[] values = (double[])m_commonGauge.getAttribute("ThresholdValues");
    // The index may be at most the current length, and then the value is appended. The value must
    // not fall below its left neighbour or rise above its right neighbour. With {10, 20},
    // setValue(2, 25) gives {10, 20, 25}, and setValue(1, 5) is refused. values[index - 1] is read
    // only after the first test has ruled out a null array.
    if (index < 0 || index > (values == null ? 0 : values.length) ||
        (index > 0 && value < values[index - 1]) ||
        (values != null && index + 1 < values.length && value > values[index + 1]))
    {
      m_commonGauge.getErrorHandler().log("invalid threshold", getClass().getName(), "setValue");
      return;
    }
    // A copy is stored rather than the old array changed in place. It grows by one only when index
    // equals the old length.
    double[] newValues = values == null ? new double[1] :
      java.util.Arrays.copyOf(values, Math.max(values.length, index + 1));
    newValues[index] = value;
    m_commonGauge.setAttribute("ThresholdValues", newValues);
  }

  /** @return the fill colour of the section at index (section 0 lies below the first value) */
  public Color getFillColor(int index)
  {
    return (Color)GaugeType.getThresholdAttribute(_section(index, false), index, "ThresholdFillColor");
  }

  public void setFillColor(int index, Color color)
  {
    _put(index, "ThresholdFillColor", color);
  }

  private void _put(int index, String key, Color color)
  {
    // A negative index or a null colour is refused. An index past the end is allowed: the section
    // list grows to reach it.
    if (index < 0 || color == null)
    {
      m_commonGauge.getErrorHandler().log("invalid threshold section", getClass().getName(), "set" + key);
      return;
    }
    _section(index, true).put(key, color);
    // The map was changed in place inside the stored list. Setting the attribute again passes that
    // change through setAttribute.
    m_commonGauge.setAttribute("THRESHOLD_ATTRIBUTES", m_commonGauge.getAttribute("THRESHOLD_ATTRIBUTES"));
  }

  // The map of a section (created, with the list, when create is true; else null when missing).
  private HashMap _section(int index, boolean create)
  {
    ArrayList list = (ArrayList)m_commonGauge.getAttribute("THRESHOLD_ATTRIBUTES");
    if (list == null)
    {
      if (!create)
        return null;
      list = new ArrayList();
      m_commonGauge.setAttribute("THRESHOLD_ATTRIBUTES", list);
    }
    // The list is padded with empty maps so every section up to index exists. Index 3 on an empty
    // list makes maps 0 to 3.
    while (create && list.size() <= index)
      list.add(new HashMap());
    // Without create, an index past the end of the list gives null instead of an exception.
    return index < list.size() ? (HashMap)list.get(index) : null;
  }
}
