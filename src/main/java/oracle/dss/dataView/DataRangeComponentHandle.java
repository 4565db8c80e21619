/*
 * Wraps an array of DataComponentInfo entries for a range of crosstab cells in a ComponentHandle.
 * The array is stored as passed and returned by getLocationList, while getComponentInfo and
 * toString read its first entry.
 */
package oracle.dss.dataView;

import java.util.Arrays;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataComponentInfo;

/**
 A DataRangeComponentHandle is a ComponentHandle
 that points to a data range
 in a crosstab whose cells match the
 provided values.
*/
public class DataRangeComponentHandle extends ComponentHandle
{
  private DataComponentInfo[] _dataInfo;

  public DataRangeComponentHandle(int id, String name, Object comp, DataComponentInfo[] rclist)
  {
    super(id, name, comp);
    _dataInfo = rclist;
  }
  public DataComponentInfo[] getLocationList()
  {
    return(_dataInfo);
  }
  @Override
  public String toString()
  {
    return(getClass().getName()+" [Name="+getName()+", count="+_dataInfo.length+
           ",first=" + _dataInfo[0].toString()+
           "...last="+_dataInfo[_dataInfo.length-1].toString()+"]");
  }

  @Override
  public ComponentInfo getComponentInfo()
  {
    return _dataInfo[0];
  }

  public boolean equals(Object o)
  {
    if(o == null || ! (o instanceof DataRangeComponentHandle))
    {
      return(false);
    }
    DataRangeComponentHandle c = (DataRangeComponentHandle)o;
    if(!super.equals(c))
    {
      return(false);
    }
    if(this.getLocationList() != null)
    {
      // Arrays.equals compares entry by entry in order, so two handles holding the same cells in a
      // different order are not equal.
      return(Arrays.equals(getLocationList(), c.getLocationList()));
    }
    // A null location list matches only another null list.
    return(c.getLocationList() == null);
  }
  
  private static final long serialVersionUID  = 1L;

}
