package oracle.dss.dataView;

/**
 * A handle for one box of a box plot. The offsets name the data slices of the point that hold
 * the minimum, tenth percentile, first quartile, median, third quartile, ninetieth percentile
 * and maximum; -1 means the box has no such value.
 */
public class BoxPlotDataComponentHandle extends DataComponentHandle
{
    private static final long serialVersionUID = 1L;
    private int m_min, m_ten, m_q1, m_median, m_q3, m_ninety, m_max;

    /**
     * The offsets are stored as given. Nothing checks that they are in range or ordered from
     * minimum to maximum.
     */
    public BoxPlotDataComponentHandle(int id, String name, Object comp, int row, int column, int group, int series,
                                      int min, int ten, int q1, int median, int q3, int ninety, int max)
    {
        super(id, name, comp, row, column, group, series);
        m_min = min;
        m_ten = ten;
        m_q1 = q1;
        m_median = median;
        m_q3 = q3;
        m_ninety = ninety;
        m_max = max;
    }

    public Object getMinValue(String attrName)
    {
        // Reading an offset, including -1, is left to ScatterDataComponentHandle.valueAt. attrName
        // picks which attribute of the value is returned.
        return ScatterDataComponentHandle.valueAt(this, m_min, attrName);
    }

    public Object getTenValue(String attrName)
    {
        return ScatterDataComponentHandle.valueAt(this, m_ten, attrName);
    }

    public Object getQ1Value(String attrName)
    {
        return ScatterDataComponentHandle.valueAt(this, m_q1, attrName);
    }

    public Object getMedianValue(String attrName)
    {
        return ScatterDataComponentHandle.valueAt(this, m_median, attrName);
    }

    public Object getQ3Value(String attrName)
    {
        return ScatterDataComponentHandle.valueAt(this, m_q3, attrName);
    }

    public Object getNinetyValue(String attrName)
    {
        return ScatterDataComponentHandle.valueAt(this, m_ninety, attrName);
    }

    public Object getMaxValue(String attrName)
    {
        return ScatterDataComponentHandle.valueAt(this, m_max, attrName);
    }
}
