package oracle.dss.graph;

/**
 * A graph part that can be shown or hidden.
 */
public interface Visible
{
    /**
     * Reports whether the part is drawn; setVisible changes the same state.
     */
    boolean isVisible();

    void setVisible(boolean visible);
}
