package oracle.dss.dataView;

import java.awt.Color;

/**
 * The threshold colours of a graph, as a user interface edits them.
 */
public interface UIThresholdColor
{
    Color getColor(int threshold) throws ThresholdOutOfRangeException;

    /**
     * Throws ThresholdOutOfRangeException for an index outside the view's thresholds.
     */
    void setColor(Color color, int threshold) throws ThresholdOutOfRangeException;

    /** The threshold that colours a group, or -1 for an invalid group. */
    int getThresholdId(int group);

    /** True while the thresholds are being read from XML. */
    boolean isXMLBeingSet();
}
