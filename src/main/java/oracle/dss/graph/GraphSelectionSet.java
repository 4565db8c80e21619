package oracle.dss.graph;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;

/**
 * GraphSelectionSet is a set of graph selection objects. 
 */
public class GraphSelectionSet extends AbstractSet<GraphSelection>  implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Equal only to another GraphSelectionSet holding equal selections. Order plays no part
     * because the backing store is a HashSet.
     */
    public boolean equals(Object obj)
    {
       if ( !(obj instanceof GraphSelectionSet) )
          return false;
       return m_set.equals(((GraphSelectionSet)obj).m_set);
    }
    
    public int hashCode()
    {
        return m_set.hashCode();
    }

    // Implementation of an abstract method of Collection
    
    public Iterator<GraphSelection> iterator()
    {
        return m_set.iterator();
    }
    
    // Implementation of an abstract method of Collection
    
    public int size()
    {
        return m_set.size();
    }
    
    // Overriding an impl method of AbstractCollection
    
    public boolean add(GraphSelection o)
    {
        // A duplicate is ignored and false is returned. Removal goes through the HashSet iterator.
        return m_set.add(o);
    }
    
    private HashSet<GraphSelection> m_set = new HashSet<GraphSelection>();
}
