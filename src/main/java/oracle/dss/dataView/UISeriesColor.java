package oracle.dss.dataView;

import java.awt.Color;

import oracle.dss.util.SeriesOutOfRangeException;

/**
 * The series colours of a graph, as a user interface edits them.
 */
public interface UISeriesColor
{
    Color getColor(int series) throws SeriesOutOfRangeException;

    /**
     * Throws for a series outside the graph's series, as getColor does.
     */
    void setColor(Color color, int series) throws SeriesOutOfRangeException;
}
