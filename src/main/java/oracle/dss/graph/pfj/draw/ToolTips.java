package oracle.dss.graph.pfj.draw;

import oracle.dss.graph.pfj.ObjClassID;

/**
 * The marker tooltip template of the graph engine: one tooltip text, with
 * value tags such as [YV], used for every data marker of the graph.
 */
public class ToolTips
{
    /** The object id of a data marker (a series' riser). */
    private static final int MARKER_OBJECT_ID = 259;

    /** The pie graph types, whose data are drawn as slices rather than markers. */
    private static final int[] PIE_GRAPH_TYPES = {55, 56, 57, 58, 93, 94};

    /**
     * Puts a template into the tooltip notation: its line breaks become
     * the [R] tag that the tooltips break lines at.
     */
    public static String convertMarkerTooltipTemplate(String template)
    {
        if (template == null)
            return null;
        // "\r\n" is replaced first, so one CRLF becomes a single [R], not two.
        return template.replace("\r\n", "[R]").replace("\n", "[R]").replace("\r", "[R]");
    }

    /**
     * Whether the marker template is used for an object of a graph type: for
     * data markers of graphs that draw markers.
     */
    public static boolean useMarkerTooltipTemplate(int objectID, int graphType)
    {
        // The id is compared after ObjClassID.stripExceptionalOffset, so ids that carry that
        // offset still match the marker id.
        if (ObjClassID.stripExceptionalOffset(objectID) != MARKER_OBJECT_ID)
            return false;
        // Pie graphs draw slices, not markers, so they never use the marker template.
        for (int pieType : PIE_GRAPH_TYPES)
            if (graphType == pieType)
                return false;
        return true;
    }
}
