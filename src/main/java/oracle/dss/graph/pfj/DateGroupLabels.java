package oracle.dss.graph.pfj;

import java.util.List;

/**
 * The O1 labels of a time axis: nested levels of date labels (days within months within
 * years, ...), level 0 the finest.
 */
public class DateGroupLabels extends TDGNestedLabel
{
  public DateGroupLabels(List[] levels)
  {
    super(levels);
  }
}
