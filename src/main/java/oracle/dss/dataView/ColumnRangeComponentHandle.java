/*
 * Identifies a range of columns by keeping an array of `ColumnComponentInfo` on top of the base
 * handle's ID, name and component. The first element serves as the handle's `ComponentInfo`, and
 * `toString` reports the count and the first and last entries. Equality adds an element-by-element
 * comparison of the arrays to the superclass check.
 */
package oracle.dss.dataView;

import java.util.Arrays;

import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.ComponentInfo;

public class ColumnRangeComponentHandle extends ComponentHandle
{
    private static final long serialVersionUID = 1L;
    public ColumnRangeComponentHandle(int id, String name, Object comp, ColumnComponentInfo[] clist)
    {
        super(id, name, comp);
        // The caller's array is stored without copying, and `getLocationList` returns that same
        // array.
        _columnInfo = clist;
    }
    
    public ColumnComponentInfo[] getLocationList()
    {
        return _columnInfo;
    }

    @Override
    public String toString() 
    {
        // The array must be non-empty here: an empty array throws `ArrayIndexOutOfBoundsException`
        // on index 0, and a null array throws `NullPointerException`.
        return getClass().getName() + " [Name=" + getName() + ", count=" + _columnInfo.length +
               ",first=" + _columnInfo[0].toString() + "...last=" + _columnInfo[_columnInfo.length-1].toString() + "]";
    }

    @Override
    public ComponentInfo getComponentInfo() 
    {
        return _columnInfo[0];
    }
    
    @Override
    public boolean equals(Object o)
    {
      if ((o == null)||(!(o instanceof ColumnRangeComponentHandle)))
      {
          return false;
      }
      ColumnRangeComponentHandle c  = (ColumnRangeComponentHandle)o;
      // The superclass compares ID, name, component and `getComponentInfo`, which here is only the
      // first column, so the full list check below is still needed.
      if (!super.equals(c))
      {
         return false;
      }
      
      if (getLocationList() != null)
      {
          // The lists compare by content, element by element.
          return Arrays.equals(getLocationList(), c.getLocationList());
      }
      else
      {
          return (c.getLocationList() == null);
      }
    }    
    
    private ColumnComponentInfo[]       _columnInfo;

}
