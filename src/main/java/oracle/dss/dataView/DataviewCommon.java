package oracle.dss.dataView;

/**
 * The part of a view that the view managers (format and style managers) notify: a Dataview, or
 * the common logic of a view (CommonGraph, CommonGauge).
 */
public interface DataviewCommon
{
    /** The metadata styles changed: labels must be styled again. */
    void metadataStyleChanged();

    /** The data formats changed: values must be formatted again. */
    void dataFormatChanged();

    /**
     * Dataview satisfies this through Component.repaint.
     */
    void repaint();
}
