package oracle.dss.rules;

import java.util.HashMap;

/**
 * The place that rules are resolved for: named values such as the cell position
 * ("POSITION"), its QDR ("QDR"), its value ("NUMBER_VALUE") or the component type
 * ("COMPONENT_TYPE"), which discriminators test.
 */
public class RuleContext
{
    /**
     * A value stored as null reads back the same as a key that was never stored.
     */
    private final HashMap<String, Object> m_values = new HashMap<String, Object>();

    public void put(String key, Object value)
    {
        m_values.put(key, value);
    }

    /**
     * The primitive overloads box their values, so discriminators see Integer, Double or Boolean
     * objects.
     */
    public void put(String key, int value)
    {
        m_values.put(key, Integer.valueOf(value));
    }

    public void put(String key, double value)
    {
        m_values.put(key, Double.valueOf(value));
    }

    public void put(String key, boolean value)
    {
        m_values.put(key, Boolean.valueOf(value));
    }

    /**
     * The value stored under the key, or null.
     */
    public Object get(String key)
    {
        return m_values.get(key);
    }
}
