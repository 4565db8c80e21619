package oracle.dss.dataView;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.CommonGraph;
import oracle.dss.util.DataAccess;

/**
 * Formats the numeric values of members with the ViewFormat that the data attaches to a member
 * (its "viewFormat" metadata). Each method returns null when the member has no such format or
 * its value is not a number, so the caller falls back to the member's label.
 */
public class AttributeFormatUtils
{
    /** The "value" of the member at (edge, layer, slice), formatted by its ViewFormat. */
    public static Object getAttributeFormattedMemberMetadataValue(CommonGraph graph, int edge,
                                                                   int slice, int layer)
    {
        // With no data access there is nothing to format, so the caller uses the label.
        DataAccess da = graph.getDataAccess();
        if (da == null)
            return null;
        // getMemberMetadata takes the layer before the slice, the opposite of this method's
        // parameter order.
        return _format(da.getMemberMetadata(edge, layer, slice, "value"),
                       da.getMemberMetadata(edge, layer, slice, "viewFormat"));
    }

    /** The label of type labelType of a slice of an edge, formatted by the slice's ViewFormat. */
    public static Object getAttributeFormattedSliceValue(CommonGraph graph, int edge, int slice,
                                                         String labelType)
    {
        DataAccess da = graph.getDataAccess();
        if (da == null)
            return null;
        return _format(da.getSliceLabel(edge, slice, labelType),
                       da.getSliceLabel(edge, slice, "viewFormat"));
    }

    private static Object _format(Object value, Object format)
    {
        // Both must hold. A numeric value with no viewFormat, or a string value with one, gives
        // null.
        if (value instanceof Number && format instanceof ViewFormat)
            return ((ViewFormat) format).DoubleToString(((Number) value).doubleValue());
        return null;
    }
}
