package oracle.dss.dataView;

/**
 * What a printer keeps about the page being printed: its number within the print run.
 */
public class PaginationRecord
{
    /**
     * Starts at 0 until a printer sets it for a page.
     */
    public int pageNum = 0;
}
