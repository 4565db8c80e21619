/*
 * Groups several row component infos into one handle, and uses the first entry as the handle's
 * component info. toString shows the count and the first and last entries. Two handles are equal
 * when the superclass fields match and the lists match element by element, with two null lists
 * counting as equal.
 */
package oracle.dss.dataView;

import java.util.Arrays;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.RowComponentInfo;

/**
a specialized type of ComponentHandle that represents
a set of rows.
*/
public class RowRangeComponentHandle extends ComponentHandle {
    private static final long serialVersionUID = 1L;

    /**
     * The array is stored as given, not copied. toString and getComponentInfo read element 0, so
     * both need a non-null, non-empty list.
     */
    public RowRangeComponentHandle(int cid, String name, Object comp, RowComponentInfo[] rlist) {
        super(cid, name, comp);
        _rowInfo = rlist;
    }

    public RowComponentInfo[] getLocationList() {
        return _rowInfo;
    }

    public String toString() {
        // For a single-entry list, first and last print the same entry.
        return getClass().getName() + " [Name=" + getName() + ", count=" +
                _rowInfo.length + ",first=" + _rowInfo[0].toString() + "...last=" + _rowInfo[_rowInfo.length -1].toString() + "]";
     }

    public ComponentInfo getComponentInfo() {
        return _rowInfo[0];
    }

    public boolean equals(Object obj) {
        if((obj instanceof RowRangeComponentHandle) == false)
            return false;

        RowRangeComponentHandle c = (RowRangeComponentHandle) obj;

        if(!super.equals(c))
            return false;

        // The lists compare by content, element by element.
        if(getLocationList() != null)
            return Arrays.equals(getLocationList(), c.getLocationList());
        else
            return (c.getLocationList() == null);
    }

    private RowComponentInfo[] _rowInfo;
}
