/*
 * Identifies a non-data view component by the ID, name and object held in the superclass, plus an
 * index and an axis ID. Equality needs the superclass fields, the index and the axis all to match,
 * while toString shows only the name and index. No component info is attached, so getComponentInfo
 * returns null.
 */
package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;

/**
   Handle for a non-data component identified by an index on an axis.
*/
public class NonDataIndexComponentHandle extends ComponentHandle {
  private static final long serialVersionUID = 1L;

public NonDataIndexComponentHandle(int cid, String name, Object comp, int index, int axisID) {
    super(cid, name, comp);
    m_index = index;
    m_axisID = axisID;
  }

  @Override
  public String toString() {
    return getClass().getName ()+" [Name="+getName()+", index="+getIndex()+"]";
  }

  public ComponentInfo getComponentInfo() {
    return null;
  }

  public int getIndex() {
    return m_index;
  }

  public int getAxis() {
    return m_axisID;
  }

  public boolean equals(Object obj) {
    if(obj == null )
      return false;

    // The test is instanceof, so a subclass instance with equal fields also compares equal.
    if(obj instanceof NonDataIndexComponentHandle ){
      NonDataIndexComponentHandle c = (NonDataIndexComponentHandle)obj;
      if(super.equals(c) == false)
        return false;

      if(getIndex() != c.getIndex())
        return false;

      if(getAxis() != c.getAxis())
        return false;

    }
    else
      return false;

    // ok, nothing failed
    return true;
  }

  private int m_index;
  private int m_axisID;
}
