package oracle.dss.dataView;

/**
 * A handle for one point of a stock graph. The graph type decides which data slices of the
 * point hold the open, high, low, close and volume values; an offset of -1 means the point has
 * no such value.
 */
public class StockDataComponentHandle extends DataComponentHandle
{
    private static final long serialVersionUID = 1L;
    /**
     * Offsets of data slices after the handle's cell, or -1 where the point has none.
     */
    private int m_open, m_high, m_low, m_close, m_volume;

    public StockDataComponentHandle(int id, String name, Object comp, int row, int column, int group, int series,
                                    int open, int high, int low, int close, int volume)
    {
        super(id, name, comp, row, column, group, series);
        m_open = open;
        m_high = high;
        m_low = low;
        m_close = close;
        m_volume = volume;
    }

    public Object getOpenValue(String attrName)
    {
        // A -1 offset yields null without touching the data.
        return ScatterDataComponentHandle.valueAt(this, m_open, attrName);
    }

    public Object getHighValue(String attrName)
    {
        return ScatterDataComponentHandle.valueAt(this, m_high, attrName);
    }

    public Object getLowValue(String attrName)
    {
        return ScatterDataComponentHandle.valueAt(this, m_low, attrName);
    }

    public Object getCloseValue(String attrName)
    {
        // For example, close 3 at column 4 reads column 7 when series are rows.
        return ScatterDataComponentHandle.valueAt(this, m_close, attrName);
    }

    public Object getVolumeValue(String attrName)
    {
        // Volume may be -1 for stock types without a volume slice.
        return ScatterDataComponentHandle.valueAt(this, m_volume, attrName);
    }
}
