package oracle.dss.dataView;

import oracle.dss.util.DataException;

/**
 * Raised for a threshold index outside the thresholds of a view.
 */
public class ThresholdOutOfRangeException extends DataException
{
    private static final long serialVersionUID = 1L;

    /**
     * @param threshold the index asked for
     * @param limit the number of thresholds
     */
    public ThresholdOutOfRangeException(int threshold, int limit)
    {
        // The message is built from "threshold", the index asked for and the count.
        super(rangeMessage("threshold", threshold, limit));
    }
}
