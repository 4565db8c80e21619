package oracle.dss.dataView;

/**
 * A handle for one point of a scatter graph: the X value is in the first data column of its
 * group, the Y value in the second.
 */
public class ScatterDataComponentHandle extends DataComponentHandle
{
    private static final long serialVersionUID = 1L;

    public ScatterDataComponentHandle(int id, String name, Object comp, int row, int column, int group, int series)
    {
        super(id, name, comp, row, column, group, series);
    }

    public Object getXValue(String attrName)
    {
        // Offset 0 reads the handle's own cell, which holds X.
        return valueAt(this, 0, attrName);
    }

    public Object getYValue(String attrName)
    {
        // Offset 1 reads the next column, or the next row when series are columns.
        return valueAt(this, 1, attrName);
    }

    /**
     * The value of one of the data slices that make up a point: <code>offset</code> slices after
     * the handle's cell, across the columns when series are rows, else across the rows. Null
     * for a negative offset, without data access, or when the data access fails.
     */
    static Object valueAt(DataComponentHandle h, int offset, String attrName)
    {
        // A stock handle passes -1 for a value its point lacks, which comes out as null here.
        if (offset < 0 || h.m_dataAccess == null)
            return null;
        try
        {
            // For example, row 2 and column 4 with offset 1 read row 2, column 5.
            if (h.m_seriesAreRows)
                return h.m_dataAccess.getValue(h.getRow(), h.getColumn() + offset, attrName);
            return h.m_dataAccess.getValue(h.getRow() + offset, h.getColumn(), attrName);
        }
        catch (Exception e)
        {
            // A failing lookup reads as a missing value rather than an error.
            return null;
        }
    }
}
