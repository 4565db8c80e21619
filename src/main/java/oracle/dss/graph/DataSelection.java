package oracle.dss.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * This class defines the data selection when the data group and series are known.
 * This selection is a description of a series key and a list of group keys.
 */
public class DataSelection extends GraphSelection
{
	private static final long serialVersionUID = 1L;
	/** 
	 * @exclude
	 */ 
	private List <KeyMap> m_groupKey;
	/** 
	 * @exclude
	 */ 
	private KeyMap m_seriesKey;
    
    /**
     * Constructs an object describing the currently selected data.
     * @param seriesKey A key describing the selected series.
     * @param groupKey A key describing the selected group.
     */
    public DataSelection(KeyMap seriesKey, KeyMap groupKey)
    {
        // A single group key is wrapped into a one-element list, so both constructors store a
        // list.
        ArrayList <KeyMap> groupKeySet = new ArrayList<KeyMap>();
        groupKeySet.add(groupKey);
        
        // Keys and lists are stored as given, without copying, so later changes to the caller's
        // list show up in this selection.
        init(seriesKey, groupKeySet);
    }
    
    /**
     * Constructs an object describing the currently selected data.
     * @param seriesKey A key describing the selected series.
     * @param groupKeySet A list of keys describing the selected group.
     * @exclude
     */
    public DataSelection(KeyMap seriesKey, List <KeyMap> groupKeySet)
    {
        init(seriesKey, groupKeySet);
    }
    
    protected void init(KeyMap seriesKey, List <KeyMap> groupKeySet)
    {
        // Null keys or lists are accepted and handled by equals and hashCode.
        m_groupKey = groupKeySet;
        m_seriesKey = seriesKey;
    }
    
    /**
     * Determines whether another object is the same as this one.
     * Two objects of this class are defined to be equivalent if their
     * series and group keys are both equivalent.
     *
     * @param obj The reference object with which to compare.
     * @return true if this object is the same as the obj
     * argument; false otherwise.
     */
    @Override
    public boolean equals(Object obj)
    {
        // A subclass instance can be equal to a DataSelection, because instanceof is used.
        if (!(obj instanceof DataSelection)) return false;
        
        DataSelection ds = (DataSelection) obj;
        
        // Group lists compare by element order, so the same keys in a different order are not
        // equal.
        return (m_groupKey == null ? ds.m_groupKey == null : m_groupKey.equals(ds.m_groupKey)) &&
            (m_seriesKey == null ? ds.m_seriesKey == null : m_seriesKey.equals(ds.m_seriesKey));
    }
    
   @Override
   public int hashCode()
   {
	// The hash is consistent with equals and treats nulls as 0. With both null, the result is
	// 37*(37*17)=23273.
	int result = 17;
	result = 37 * result + (m_groupKey == null ? 0 : m_groupKey.hashCode());
	result = 37 * result + (m_seriesKey == null ? 0 : m_seriesKey.hashCode());
	return result;
    }

    public List <KeyMap> getGroupKeys()
    {
        // The stored list is returned directly; modifying it changes this selection and its hash
        // code.
        return m_groupKey;
    }
    
    public KeyMap getSeriesKey()
    {
        return m_seriesKey;
    }
}
