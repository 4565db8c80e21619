package oracle.dss.dataView;

/**
 * A handle for one bubble of a bubble graph: X, Y and, in the third data slice, the Z value
 * that sizes the bubble.
 */
public class BubbleDataComponentHandle extends ScatterDataComponentHandle
{
    private static final long serialVersionUID = 1L;

    public BubbleDataComponentHandle(int id, String name, Object comp, int row, int column, int group, int series)
    {
        super(id, name, comp, row, column, group, series);
    }

    public Object getZValue(String attrName)
    {
        // Index 2 is the third data slice, which holds Z.
        return valueAt(this, 2, attrName);
    }
}
