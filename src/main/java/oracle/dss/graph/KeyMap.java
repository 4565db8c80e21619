package oracle.dss.graph;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

/**
 * This class defines a map of pairs of key values 
 */
public class KeyMap  implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Equal only to another KeyMap with the same pairs.
     */
    public boolean equals(Object obj)
    {
       if ( !(obj instanceof KeyMap) )
          return false;
       return m_keyMap.equals(((KeyMap)obj).m_keyMap);
    }
    
    public int hashCode()
    {
        return m_keyMap.hashCode();
    }

    /**
     * A later put for the same source key replaces the earlier target.
     */
    public void put(String sourceKey, String targetKey)
    {
        m_keyMap.put(sourceKey, targetKey);
    }
    
    /**
     * Returns null for an unknown key.
     */
    public String get(String sourceKey)
    {
        return (String)m_keyMap.get(sourceKey);
    }
    
    /**
     * Live view of the keys: removing a key from it removes that pair from this map.
     */
    public Set keySet()
    {
        return m_keyMap.keySet();
    }
    
    public int size()
    {
        return m_keyMap.size();
    }

    /**
     * Map keys are String objects. Map values are String objects.
     */
    private HashMap<String,String> m_keyMap = new HashMap<String,String>();
}
