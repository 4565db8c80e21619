package oracle.dss.graph.pfj;

import java.util.List;

/**
 * The O1 labels of a time axis: level 0 the label of each group at the axis' date frequency,
 * level 1 (when the level 0 labels do not show it) the enclosing period of each group. The
 * engine fills it in place each time it formats the dates.
 */
public class DateGroupLabels extends TDGNestedLabel
{
  public DateGroupLabels()
  {
    super(null);
  }

  /**
   * Replaces the level lists outright; the engine refills them each time it formats the dates.
   */
  void setLevels(List[] levels)
  {
    m_levels = levels;
  }
}
