package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 *  @hidden
 *
 * This stores the extents of the data chunk.  This can be used to ensure that
 * the charts allocate the right number of series and groups
 *
 * NOTE: treat accessor fields as read only
 */
public class DataRange implements Serializable {

    private static final long serialVersionUID = 1L;

    /** hidden
     */
    private int m_rowStart;

    /** hidden
     */
    private int m_rowStop;
    /** hidden
     */
    private int m_colStart;
    /** hidden
     */
    private int m_colStop;

    /** hidden 
     */
    public DataRange() {
        // Starts as an empty range: stop is one before start, so getNumRows and getNumCols both
        // give 0 and isCellValid is false for every cell.
        m_rowStart = 0;
        m_rowStop = -1;
        m_colStart = 0;
        m_colStop = -1;
    }
    /** hidden 
     */
    public DataRange(DataRange src) {
        copy(src);
    }
    /** hidden 
     */
    public DataRange(int rowStop, int colStop) {
        m_rowStart = 0;
        m_rowStop = rowStop;
        m_colStart = 0;
        m_colStop = colStop;
    }
    /** hidden 
     */
    public DataRange(int rowStart,
                     int colStart,
                     int rowStop,
                     int colStop) {
        m_rowStart = rowStart;
        m_rowStop = rowStop;
        m_colStart = colStart;
        m_colStop = colStop;
    }
    /** hidden 
     */
    public void copy(DataRange src) {
        m_rowStart = src.getRowStart();
        m_colStart = src.getColStart();
        m_rowStop = src.getRowStop();
        m_colStop = src.getColStop();
    }
    /** hidden 
     */
    public boolean equals(Object x) {
        if (!(x instanceof DataRange)) {
            return false;
        }

        DataRange xDR = (DataRange)x;
        return m_rowStart == xDR.m_rowStart &&
            m_colStart == xDR.m_colStart &&
            m_rowStop == xDR.m_rowStop &&
            m_colStop == xDR.m_colStop;
    }

    // Extend the range to include a particular row and column
    /** hidden 
     */
    public void extendTo(int row, int col) {
        // Each bound only widens, so calling this with a cell already inside the range leaves it
        // unchanged.
        if (row > m_rowStop) {
            m_rowStop = row;
        }
        if (col > m_colStop) {
            m_colStop = col;
        }
        // On an empty default range, extendTo(5, 5) raises the stops to 5 but leaves the starts at
        // 0, so the range becomes 0..5 and not just the one cell.
        if (row < m_rowStart) {
            m_rowStart = row;
        }
        if (col < m_colStart) {
            m_colStart = col;
        }
    }

    /** hidden
     *  Shrink the range to a particular row and column
     */
    public void shrinkTo(int startRow, int startCol, int endRow, int endCol) {
        // Each bound only narrows; a value that would widen the range is ignored.
        if (endRow < m_rowStop) {
            m_rowStop = endRow;
        }
        if (endCol < m_colStop) {
            m_colStop = endCol;
        }
        if (startRow > m_rowStart) {
            m_rowStart = startRow;
        }
        if (startCol > m_colStart) {
            m_colStart = startCol;
        }
    }
    /** hidden 
     */
    public int getColStart() {
        return m_colStart;
    }
    /** hidden 
     */
    public int getColStop() {
        return m_colStop;
    }
    /** hidden 
     */
    public int getNumCols() {
        // This is an inclusive count, so it is negative when stop is more than one below start.
        return m_colStop - m_colStart + 1;
    }
    /** hidden 
     */
    public int getNumRows() {
        return m_rowStop - m_rowStart + 1;
    }
    /** hidden 
     */
    public int getRowStart() {
        return m_rowStart;
    }
    /** hidden 
     */
    public int getRowStop() {
        return m_rowStop;
    }

    // Returns true if the cell lies within this range.
    /** hidden 
     */
    public boolean isCellValid(int row, int col) {
        boolean bValid = false;

        bValid = (row >= m_rowStart)
            && (row <= m_rowStop)
            && (col >= m_colStart)
            && (col <= m_colStop);

        return bValid;
    }
    /** hidden 
     */
    public int hashCode() {
        // A plain sum, so ranges with the same total hash alike. It stays consistent with equals
        // because equals compares the same four fields.
        return m_rowStart + m_colStart + m_rowStop + m_colStop;
      }

    /** hidden 
     */
    public String toString() {
      return "(rStart=" + m_rowStart + ", cStart=" + m_colStart + ", rStop="+ m_rowStop + ", cStop=" + m_colStop +")";
    }
}
