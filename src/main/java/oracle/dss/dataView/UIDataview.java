package oracle.dss.dataView;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * What a user interface (format and style editors) asks of a view.
 */
public interface UIDataview
{
    UISeriesColor getUISeriesColor();

    UIThresholdColor getUIThresholdColor();

    /** The view's translated string for a resource key. */
    String getIntlString(String key);

    DataviewCommon getDataviewCommon();

    /** The style of a metadata label, starting from initStyle. */
    ViewStyle getMetadataStyle(Object metadata, ViewStyle initStyle, int edge, int depth, int index);

    ViewStyle getPagingControlViewStyle();

    /**
     * Paired with applyViewStyle, and both address the component by its handle.
     */
    ViewStyle getComponentViewStyle(ComponentHandle ch);

    void applyViewStyle(ComponentHandle ch, ViewStyle style);

    /**
     * Paired with applyViewFormat in the same way.
     */
    ViewFormat getComponentViewFormat(ComponentHandle ch);

    void applyViewFormat(ComponentHandle ch, ViewFormat vf);

    boolean isDrillingSupported();
}
