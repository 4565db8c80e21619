/*
 * Identifies one series of a graph by its index, which it adds to the base handle's equality, hash
 * and text, and from which it builds the series component info.
 */
package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.SeriesComponentInfo;

/**
 * A handle for a whole series of a graph (its legend marker, or the series as selected).
 */
public class SeriesComponentHandle extends ComponentHandle
{
    private static final long serialVersionUID = 1L;
    private int m_series;

    public SeriesComponentHandle(int id, String name, Object comp, int series)
    {
        super(id, name, comp);
        m_series = series;
    }

    public int getSeries()
    {
        return m_series;
    }

    @Override
    public ComponentInfo getComponentInfo()
    {
        return new SeriesComponentInfo(m_series);
    }

    @Override
    public boolean equals(Object o)
    {
        // Two handles that are equal in the base class but name different series are not equal.
        return o instanceof SeriesComponentHandle && super.equals(o) && ((SeriesComponentHandle)o).m_series == m_series;
    }

    @Override
    public int hashCode()
    {
        // Mixing the series into the base hash keeps equal handles hashing alike.
        return super.hashCode() * 31 + m_series;
    }

    @Override
    public String toString()
    {
        return getClass().getName() + " [Name=" + getName() + ",series=" + m_series + "]";
    }
}
