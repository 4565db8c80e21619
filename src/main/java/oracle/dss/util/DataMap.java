package oracle.dss.util;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The set of data type names (e.g. "dataValue", "dataFormattedValue") that a data access can
 * answer in <code>getValue</code>.
 */
public class DataMap
{
  public DataMap()
  {
  }

  public DataMap(String[] types)
  {
    // A null array leaves the map empty, so contains answers false for every type.
    if (types != null)
      m_types.addAll(Arrays.asList(types));
  }

  /** @return whether the type is in this map */
  public boolean contains(String type)
  {
    return m_types.contains(type);
  }

  /**
   * Duplicate types collapse into one; the order they were given in is kept.
   */
  private final Set<String> m_types = new LinkedHashSet<String>();
}
