package oracle.dss.graph.pfj;

import java.util.List;

/**
 * Nested group labels of the O1 axis: one list of labels per level, level 0 the innermost (one
 * label per group), higher levels the enclosing members.
 */
public class TDGNestedLabel
{
  protected List[] m_levels;

  /** @param levels the labels of each level, innermost first */
  public TDGNestedLabel(List[] levels)
  {
    // A null list of levels becomes zero levels, so the getters never fail on it. A non-null array
    // is kept as given, not copied.
    m_levels = levels == null ? new List[0] : levels;
  }

  public int getNumLevels()
  {
    return m_levels.length;
  }

  /** The labels of a level; null for a level that does not exist. */
  public List getAllLabels(int level)
  {
    // Any level outside 0 to getNumLevels()-1 gives null instead of throwing.
    return level >= 0 && level < m_levels.length ? m_levels[level] : null;
  }
}
