package oracle.dss.dataView;

/**
 * A component whose contents can be aligned horizontally (SwingConstants LEFT, CENTER, RIGHT, LEADING).
 */
public interface HorizontalAlignment
{
    int getHorizontalAlignment();

    /**
     * Takes one of the SwingConstants values named for the interface.
     */
    void setHorizontalAlignment(int alignment);
}
