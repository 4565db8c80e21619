/*
 * Holds the data a gauge is driven by, all as strings: a measure dimension name, a list of
 * metrics, a minimum, a maximum and a list of thresholds. Most setters store a value only when it
 * differs from the current one, then call updateCommonGauge. That asks the attached CommonGauge
 * for a new metric query, once setCommonGauge has linked one. setXML loads entries from a
 * ContainerNode with those per-setter requests held back, then sends one request at the end.
 * getXML writes the same entries out in a form setXML reads back. The gauge link is transient, so
 * it must be set again after deserialization.
 */
package oracle.dss.gauge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

public class DataSpecification implements Serializable
{

  public String getMeasureDimensionName()
  {
    return m_measDimName;
  }

  public void setMeasureDimensionName(String dimName)
  {
    // Compares null-safely. Only a real change stores the name and requests recalculation.
    boolean newMeasDim = true;

    if (dimName == null && m_measDimName == null)
        newMeasDim = false;
    else if (dimName != null && dimName.equals(m_measDimName) == true)
        newMeasDim = false;

    if (newMeasDim == true)
    {
        m_measDimName = dimName;
        updateCommonGauge();
    }
  }

  public String getMetric()
  {
    return getMetric(0);
  }

  public String getMetric(int i)
  {
    // An index past the end, or a slot padded with null, gives null.
    if ((m_metricValues == null) || (m_metricValues.size() <= i))
    {
      return null;
    }

    return (String) m_metricValues.get(i);
  }

  public List<String> getMetrics()
  {
    // Returns the live list, so edits made through it skip the recalculation request.
    return m_metricValues;
  }

  public void setMetric (String value)
  {
      this.setMetric(value, 0);
  }

  public void setMetric (String value, int i)
  {
    boolean newMetric = true;

    if (i < 0)
        return;

    // Pads with nulls up to index i so the set below stays in range. With size 1 and i 3, nulls
    // are added at 1, 2 and 3, making the size 4.
    if (m_metricValues.size() <= i)
    {
      for (int j = m_metricValues.size(); j <= i; j++)
        m_metricValues.add(null);
    }

    // After padding the list holds at least i+1 slots, so a null value is always treated as a
    // change and stored.
    if (value == null)
    {
      if (m_metricValues.size() == 0)
        newMetric = false;
    }
    else if (value.equals((String)m_metricValues.get(i)) == true)
      newMetric = false;

    if (newMetric == true)
    {
        m_metricValues.set(i, value);
        updateCommonGauge();
    }
  }

  public void setMetrics(List<String> value)
  {
    boolean newMetric = true;
    // A null list clears the metrics. A non-null list is copied, so later edits to the caller's
    // list do not reach this object. Equality is tested element by element through List.equals.
    if ( value == null )
    {
        if (m_metricValues.size() == 0)
            newMetric = false;
    }
    else if ( value.equals(m_metricValues))
        newMetric = false;

    if (newMetric)
    {
        if ( value == null )
            m_metricValues.clear();
        else
            m_metricValues = new ArrayList<String>( value );
        updateCommonGauge();
    }
  }

  public String getMinimum()
  {
    return m_minValue;
  }

  public void setMinimum(String value)
  {
    boolean newMin = true;

    if (value == null && m_minValue == null)
        newMin = false;
    else if (value != null && value.equals(m_minValue) == true)
        newMin = false;

    if (newMin)
    {
      m_minValue = value;
      updateCommonGauge();
    }
  }

  public String getMaximum()
  {
    return m_maxValue;
  }

  public void setMaximum(String value)
  {
    boolean newMax = true;

    if (value == null && m_maxValue == null)
        newMax = false;
    else if (value != null && value.equals(m_maxValue) == true)
        newMax = false;

    if (newMax)
      {
        m_maxValue = value;
        updateCommonGauge();
      }
  }

  public ArrayList getThresholds()
  {
    return m_thresholdValues;
  }

  public void setThresholds(ArrayList value)
  {
    boolean newTholds = true;

    // A null value is ignored when thresholds exist. A changed list is stored as the caller's own
    // reference, not as a copy.
    if (value == null && m_thresholdValues != null)
        newTholds = false;
    else if (value.equals(m_thresholdValues) == true)
        newTholds = false;

    if (newTholds)
      {
        m_thresholdValues = value;
        updateCommonGauge();
      }
  }

  public String getThreshold(int index)
  {
    String value = null;

    // Returns null for an index past the end, or for a slot left null by padding.
    if ((m_thresholdValues != null) && (m_thresholdValues.size() > index))
      value = (String) m_thresholdValues.get(index);

    return 	value;
  }

  public void setThreshold(int index, String value)
  {
      // Unlike the other setters, this one requests recalculation even when the value is
      // unchanged.
      if(index < m_thresholdValues.size())
      {
        m_thresholdValues.set(index, value);
      }
      else
      {
        // Pads so the value lands exactly at index. With size 2 and index 4, nulls go to 2 and 3
        // and the value goes to 4.
        for (int i=m_thresholdValues.size(); i<index; i++)
        {
          m_thresholdValues.add(null);
        }
        m_thresholdValues.add(value);
      }
      updateCommonGauge();
  }

  /**
   * Stores a value by type key and returns whether the type was recognized. METRIC always appends.
   * The metric and threshold branches do not request recalculation themselves. TOP_LABEL,
   * BOTTOM_LABEL and any other type return false.
   */
  @Concealed
  public boolean setDataSpecByName(String type, String value)
  {
    boolean applied = false;
    int loc = -1;

    if (type.equals(METRIC))
      {
        m_metricValues.add(value);
        applied = true;
      }
    else if (type.equals(MINIMUM))
      {
        setMinimum(value);
        applied = true;
      }
    else if (type.equals(MAXIMUM))
      {
        setMaximum(value);
        applied = true;
      }
    else if ((loc = type.indexOf(THRESHOLD)) >= 0)
      {
        int index = -1;
        int keyNameLen = THRESHOLD.length();
        if (keyNameLen < type.length())
          index = Integer.parseInt(type.substring((THRESHOLD.length())));
        else
          index = m_thresholdValues.size();

        if (index >= m_thresholdValues.size())
          {
            for (int i=m_thresholdValues.size(); i<index; i++)
              m_thresholdValues.add(null);
            m_thresholdValues.add(value);
          }
        else
          m_thresholdValues.set(index, value);

        applied = true;
      }

    return applied;
  }

  @Concealed
  private boolean setDataSpecFromXML(String type, String value, Integer index)
  {
    boolean applied = false;

    if (type.equals(METRIC))
    {
        // With no index the metric is appended; otherwise the stored index is 1-based and it goes
        // through setMetric at that index minus one.
        if(index == null)
        {
            m_metricValues.add(value);
        }
        else
        {
            setMetric(value, index.intValue() - 1);
        }
        applied = true;
    }
    else
    {
        // The index is not passed on for other types. Thresholds that getXML wrote with index
        // properties are therefore appended here in document order.
        applied = setDataSpecByName(type, value);
    }

    return applied;
  }

  public boolean equals(Object obj)
  {
    // Compares all five fields, with the metric and threshold lists compared element by element.
    if (obj == null || !(obj instanceof DataSpecification)) return false;

    DataSpecification dataSpec = (DataSpecification)obj;

    if (m_measDimName == null)
    {
        if (dataSpec.getMeasureDimensionName() != null)
            return false;
    }
    else if (m_measDimName.equals(dataSpec.getMeasureDimensionName()) == false)
        return false;

    if (m_metricValues == null)
    {
        // When this metric list is null, only the other object's first metric has to be null.
        if (dataSpec.getMetric() != null)
            return false;
    }
    else if (m_metricValues.equals(dataSpec.getMetrics()) == false)
        return false;

    if (m_minValue == null)
    {
        if (dataSpec.getMinimum()!= null)
            return false;
    }
    else if (m_minValue.equals(dataSpec.getMinimum()) == false)
        return false;

    if (m_maxValue == null)
    {
        if (dataSpec.getMaximum()!= null)
            return false;
    }
    else if (m_maxValue.equals(dataSpec.getMaximum()) == false)
        return false;

    if (m_thresholdValues.equals(dataSpec.getThresholds()) == false)
        return false;

    return true;
  }

  public boolean isEmpty()
  {
    // True only when nothing has been set. A list holding only null slots still counts as
    // non-empty.
    return (m_metricValues.size() == 0) &&
        m_minValue == null &&
        m_maxValue == null &&
        m_thresholdValues.size() == 0 &&
        m_measDimName == null;
  }

  public void setXML(ContainerNode node)
  {
    ObjectNode specNode;
    PropertyNode propNode, indexProp;
    Integer index;
    boolean set, dataSpecSet;
    Enumeration specEnum = node.getContainedObject();
    if (specEnum != null)
    {
      dataSpecSet = false;
      // While this flag is set, updateCommonGauge does nothing. One request is sent after the loop
      // if any Specification entry was applied.
      _processingXML = true;
      while (specEnum.hasMoreElements())
      {
        specNode = (ObjectNode) specEnum.nextElement();
        String specName = specNode.getName();
        if (specName.equals(NAME_DIMENSION))
        {
          propNode = specNode.getProperty(a_name);
          if (propNode != null)
            setMeasureDimensionName(propNode.getValueAsString());
        }
        else if (specName.equals(NAME_SPECIFICATION))
        {
          indexProp = specNode.getProperty(a_index);
          index = null;
          if (indexProp != null)
          {
            index = indexProp.getValueAsInteger();
          }
          // Each Specification node must carry a type property and a property named "value". The
          // index property is optional and is read only for metrics.
          set = setDataSpecFromXML(specNode.getProperty(a_type).getValueAsString(),
              specNode.getProperty("value").getValueAsString(), index);
          if (set)
            dataSpecSet = true;
        }
      }
      _processingXML = false;
      if (dataSpecSet)
        updateCommonGauge();
    }
  }

  protected boolean getXML(ObjectNode parent)
  {
    // Writes entries in the order dimension, metrics, minimum, maximum, thresholds. The container
    // is attached to parent only when at least one entry was written, and the return value reports
    // whether that happened.
    ContainerNode cnode = new ContainerNode("DataSpecification");
    ObjectNode node = null;
    boolean cnodeExists = false;

    if (getMeasureDimensionName() != null)
    {
      node = new ObjectNode(NAME_DIMENSION);
      node.addProperty(a_name, getMeasureDimensionName());
      cnode.addContainedObject(node);
      cnodeExists = true;
    }

    for (int i=0; i<m_metricValues.size(); i++)
    {
      node = new ObjectNode(NAME_SPECIFICATION);
      node.addProperty(a_type, METRIC);
      // The first metric is written without an index, so reading it back appends it. Later metrics
      // carry the 1-based index i+1, which is converted back to the list index on reload.
      if(i>0)
        node.addProperty(a_index, Integer.toString(i+1));
      node.addProperty("value", getMetric(i));
      cnode.addContainedObject(node);
      cnodeExists = true;
    }

    if (getMinimum() != null)
    {
      node = new ObjectNode(NAME_SPECIFICATION);
      node.addProperty(a_type, MINIMUM);
      node.addProperty("value", getMinimum());
      cnode.addContainedObject(node);
      cnodeExists = true;
    }

    if (getMaximum() != null)
    {
      node = new ObjectNode(NAME_SPECIFICATION);
      node.addProperty(a_type, MAXIMUM);
      node.addProperty("value", getMaximum());
      cnode.addContainedObject(node);
      cnodeExists = true;
    }

    for (int i=0; i<m_thresholdValues.size(); i++)
    {
      node = new ObjectNode(NAME_SPECIFICATION);
      node.addProperty(a_type, THRESHOLD);
      // Threshold indexes are written 1-based.
      node.addProperty(a_index, Integer.toString(i+1));
      node.addProperty("value", getThreshold(i));
      cnode.addContainedObject(node);
      cnodeExists = true;
    }

    if (cnodeExists)
    {
      parent.addContainer(cnode);
    }

    return cnodeExists;
  }

  /**
   * Does nothing until setCommonGauge has linked a gauge, and nothing while setXML is running.
   */
  private void updateCommonGauge()
  {
      // 2 requests a new metric query
      if(_processingXML == false && m_commonGauge != null)
        m_commonGauge.setRecalcState(2);
  }

  @Concealed
  protected void setCommonGauge(CommonGauge cg)
  {
      m_commonGauge = cg;
  }

  // data members
  private String m_measDimName = null;
  private String m_minValue = null;
  private String m_maxValue = null;
  /**
   * Raw list of threshold strings, which may hold null gaps left by the index-based setters.
   */
  private ArrayList m_thresholdValues = new ArrayList(INIT_THRESHOLD_CAPACITY);

  private List<String> m_metricValues = new ArrayList<String>(INIT_METRIC_CAPACITY);

  /**
   * Both fields are transient. After deserialization the link is null and the flag is false, so
   * setCommonGauge must be called again before changes reach the gauge.
   */
  private transient CommonGauge m_commonGauge = null;
  private transient boolean _processingXML = false;

  private static final long serialVersionUID = 1L;

  /**
   * Type keys accepted by setDataSpecByName and written as the type property by getXML. TOP_LABEL
   * and BOTTOM_LABEL are not handled by setDataSpecByName.
   */
  public static final String METRIC = "DST_METRIC";
  public static final String MINIMUM = "DST_MINIMUM";
  public static final String MAXIMUM = "DST_MAXIMUM";
  public static final String THRESHOLD = "DST_THRESHOLD";
  public static final String TOP_LABEL = "DST_TOPLABEL";
  public static final String BOTTOM_LABEL = "DST_BOTTOMLABEL";

  @Concealed
  public final static String NAME_DIMENSION = "Dimension";
  @Concealed
  public final static String NAME_SPECIFICATION = "Specification";
  public final static String a_type = "type";
  public final static String a_index = "index";
  public final static String a_name = "name";

  /**
   * These are only the lists' starting capacities, and both lists grow as needed.
   */
  public final static int INIT_THRESHOLD_CAPACITY = 10;
  public final static int INIT_METRIC_CAPACITY = 5;
}
