package oracle.dss.dataView.managers;

/**
 * A view component whose numbers are formatted through a {@link ViewFormat}.
 */
public interface Formattable
{
    ViewFormat getViewFormat();

    /**
     * Replaces the format used for this component's numbers.
     */
    void setViewFormat(ViewFormat viewFormat);
}
