package oracle.dss.graph.pfj;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class simply acts as a manager for a list of data chunks.  It has
 * methods which set and get data by searching for the chunk which contains
 * the data point and then calling the appropriate method on the chunk.
 */
public class DataStorage implements Serializable{

    private static final long serialVersionUID = 1L;
    // This stores the actual data.  It is logically infinite in size but will be
    // sparse unless the entire data set has actually been set.
    private Vector m_chunks;

    // This stores the extents of the data chunk.  This can be used to ensure that
    // the charts allocate the right number of series and groups
    private DataRange m_DataExtents;

    // Pages that a chunk can belong to: the user data and the flags telling
    // whether a cell's missing data has been filled in.
    public static final int USER_PAGE         = 0;
    public static final int MISSING_DATA_PAGE = 1;

    /**
     * When set by setGridSize, the dense grid replaces the chunks for every read and write.
     */
    private Object[][] m_dataGrid = null;

    public DataStorage()
    {
        m_chunks = new Vector();
        m_DataExtents = new DataRange();
    }

    // Copies the source storage; chunks are copied one by one, a grid is
    // cloned at row level.
    public DataStorage(DataStorage dsSrc)
    {
        m_chunks = new Vector();
        // The grid clone copies the outer array and each row array, so no rows are shared.
        // Chunks are not copied in this case.
        if( dsSrc.m_dataGrid != null )
        {
            m_dataGrid = (Object[][]) dsSrc.m_dataGrid.clone();
            for( int r = 0; r < m_dataGrid.length; r++ )
                if( m_dataGrid[r] != null )
                    m_dataGrid[r] = (Object[]) m_dataGrid[r].clone();
        }
        else
        {
            Enumeration e = dsSrc.m_chunks.elements();
            while( e.hasMoreElements() )
            {
                DataChunk srcChunk = (DataChunk)e.nextElement();
                DataChunk chunk = new DataChunk( srcChunk );
                m_chunks.addElement(chunk);
            }
            
        }

        m_DataExtents = new DataRange(dsSrc.m_DataExtents);
    }
    public DataStorage(double[][] theData)
    {
        this();
        // Now set all the data
        setDataMatrix(theData);
    }

    public DataStorage(double[][] theData, int rowStart, int colStart)
    {
        this();

        // Now set all the data
        setDataMatrix(rowStart, colStart, theData);
    }

    public DataStorage(double[] theData, int rowStart)
    {
        this();

        // Now set all the data
        setDataRow(rowStart, theData);
    }
    public DataStorage(double[] theData, int rowStart, int colStart)
    {
        this();

        // Now set all the data
        setDataRow(rowStart, colStart, theData);
    }

    public void dumpPage()
    {
        dumpPage(USER_PAGE);
    }
    public void dumpPage(int page)
    {
        Enumeration e = m_chunks.elements();
        while( e.hasMoreElements() )
        {
            DataChunk chunk = (DataChunk)e.nextElement();
            if( chunk.isOnPage(page) )
                // Only dump those chunks that are in the page requested
                chunk.dumpChunk();
        }
    }

    public DataChunk findChunk(int page, int row, int col)
    {
        int chunkCount = m_chunks.size();
        for (int iChunk=0; iChunk < chunkCount; iChunk++)
        {
            DataChunk chunk = (DataChunk)m_chunks.elementAt(iChunk);
            if (chunk.contains(page, row, col) )
                return chunk;
        }

        return null;
    }

    public Object getData(int row, int col)
    {
        Object obj = null;

        // Negative indices are rejected here before either the grid or the chunks are searched.
        PfjAssert.pfjAssert((row >= 0) && (col >= 0));

        if( m_dataGrid != null )
            obj = m_dataGrid[row][col];
        else
        {
            DataChunk chunk = findChunk(USER_PAGE, row, col);
            // ASSERT: all cells requested should be within a chunk
            if (chunk == null)
            {
                // When no chunk holds the cell, the next line dereferences null unless this assert
                // throws.
                PfjAssert.pfjAssert(
                                    chunk,
                                    ("Cell Not In Chunk for row = " + row +
                                     ", col = " + col));
            }

            // The chunk found is guaranteed to contain this cell.
            obj = chunk.getData(row, col);
        }

        return obj;
    }

    public double getDataAsDouble(int row, int col)
    {
        double dVal = 0;
        Object obj  = getData(row, col);

        // Numbers and Dates become doubles, with a Date giving its epoch milliseconds; an empty
        // cell gives NaN; any other type throws.
        if( isObjectNumeric(obj) )
        {
            Number nObj = (Number)obj;
            dVal = nObj.doubleValue();
        }
        else if (isObjectDate(obj))
        {
        	Long val = ((Date) obj).getTime();
        	dVal = val.doubleValue();
        }
        else if( obj == null )
        {
            dVal = Double.NaN;
        }
        else
        {
            throw new AssertionException(
                                         ("Cell at row = " + row +
                                          ", col = " + col +
                                          " is NOT a Number."));
        }

        return dVal;
    }

    public String getDataAsString(int row, int col)
    {
        String str  = null;
        Object obj  = getData(row, col);

        if ( obj != null )
            str = obj.toString();
        return str;
    }

    public DataRange getDataExtents()
    {
        return m_DataExtents;
    }

    public boolean isCellNumeric(int row, int col)
    {
        Object obj = getData(row, col);
        return isObjectNumeric(obj);
    }
    public static boolean isObjectNumeric(Object obj)
    {
        if( obj == null )
            return false;

        boolean bNumeric = false;

        if( obj instanceof Number )
            bNumeric = true;

        return bNumeric;
    }

    public static boolean isObjectDate( Object obj )
    {
        if( obj == null )
            return false;

        boolean bDate = false;

        if( obj instanceof Date )
            bDate = true;

        return bDate;
    }

    // This is used to set from a double value, it will handle converting to
    // the right object if needed.
    public void setData(int row, int col, double fValue)
    {
        setData(row,col,Double.valueOf(fValue));
    }

    public void setData(int row, int col, Object obj)
    {
        PfjAssert.pfjAssert((row >= 0) && (col >= 0));

        // This guard still applies if the assert above does not stop execution.
        if( (row < 0) || (col < 0))
            return;

        if( m_dataGrid != null )
        {
            // This currently does NOT update the internal m_DataExtents!
            m_dataGrid[row][col] = obj;
            return;
        }

        // Chunks are searched linearly in insertion order, so the first chunk covering the cell
        // wins.
        DataChunk chunk = findChunk(USER_PAGE, row, col);
        if (chunk == null)
        {
            // Another chunk needs to be added; 1x1 chunks are added
            // as data comes in.
            chunk = new DataChunk(USER_PAGE, row, col);
            m_chunks.addElement(chunk);
        }

        // Add the data to the chunk
        if (obj instanceof Double && Double.isNaN(((Number) obj).doubleValue())) {
        	obj = null;
        }
        chunk.setData(row, col, obj);

        // If not NULL extend the range to include this row/col
        if( obj != null )
            m_DataExtents.extendTo(row, col);

        // By default any filled in data is set to NOT be flagged as
        // being filled in since it is presumed at this level
        // calling code will specifically fill the data cell if needed.
        setFillMissingData(row,col,false);
    }
    
    /** Deletes a row of data. The row given is deleted and the rows below
     * it are shifted up.
     * @param row The row of data to delete.
     */
    public void deleteRow(int row) {
    	if (m_dataGrid != null) {
    		// The rows below are shifted up by reference, and the last row is nulled, so the array
    		// keeps its length.
    		for (int r = row; r + 1 < m_dataGrid.length; r++) {
    			m_dataGrid[r] = m_dataGrid[r+1];
    		}
    		m_dataGrid[m_dataGrid.length-1] = null;
    	}
    	else {
    		// The counts come from the extents and loop from index 0, assuming the rows start at
    		// 0. A cell is copied only when both chunks exist.
    		int numRows = m_DataExtents.getNumRows();
    		int numCols = m_DataExtents.getNumCols();
    		for (int r = row; r+1 < numRows; r++) {
    			for (int c = 0; c < numCols; c++) {
    				DataChunk chunk = findChunk(USER_PAGE, r, c);
    				if (chunk != null) {
    					DataChunk nextChunk = findChunk(USER_PAGE, r+1, c);
    					if (nextChunk != null) {
    						chunk.setData(r, c, nextChunk.getData(r+1, c));
    					}
    				}
    			}
    		}
			for (int c = 0; c < numCols; c++) {
				DataChunk chunk = findChunk(USER_PAGE, numRows-1, c);
				if (chunk != null) {
					// clear the cells of the last row
					chunk.setData(numRows-1, c, null);
				}
			}
    	}
    	// Only the row stop drops by one, whatever row was deleted.
    	m_DataExtents.shrinkTo(m_DataExtents.getRowStart(), m_DataExtents.getColStart(), 
    			m_DataExtents.getRowStop() - 1, m_DataExtents.getColStop());
    }
    
    /** Deletes a column of data. The column given is deleted and the columns to
     *  the right shift over to fill up the empty column.
     * @param col The column of data to delete.
     */
    public void deleteCol(int col) {
    	if (m_dataGrid != null) {
    		for (int r = 0; r < m_dataGrid.length; r++) {
    			if (m_dataGrid[r] != null) {
	    			// Rows can differ in length here, so each row is shifted within its own
	    			// length.
	    			for (int c = col; c + 1 < m_dataGrid[r].length; c++) {
	    				m_dataGrid[r][c] = m_dataGrid[r][c+1];
	    			}
	    			m_dataGrid[r][m_dataGrid[r].length-1] = null;
    			}
    		}
    	}
    	else {
    		int numRows = m_DataExtents.getNumRows();
    		int numCols = m_DataExtents.getNumCols();
    		// This mirrors deleteRow, with the roles of rows and columns swapped.
    		for (int c = col; c+1 < numCols; c++) {
    			for (int r = 0; r < numRows; r++) {
    				DataChunk chunk = findChunk(USER_PAGE, r, c);
    				if (chunk != null) {
    					DataChunk nextChunk = findChunk(USER_PAGE, r, c+1);
    					if (nextChunk != null) {
    						chunk.setData(r, c, nextChunk.getData(r, c+1));
    					}
    				}
    			}
    		}
			for (int r = 0; r < numRows; r++) {
				DataChunk chunk = findChunk(USER_PAGE, r, numCols-1);
				if (chunk != null) {
					// clear the cells of the last column
					chunk.setData(r, numCols-1, null);
				}
			}
    	}
    	// Only the column stop drops by one.
    	m_DataExtents.shrinkTo(m_DataExtents.getRowStart(), m_DataExtents.getColStart(), 
    			m_DataExtents.getRowStop(), m_DataExtents.getColStop() - 1);
    }

    public void setDataMatrix(double[][] theData)
    {
        setDataMatrix(0,0,theData);
    }

    public void setDataMatrix(Object[][] theData)
    {
        setDataMatrix(0,0,theData);
    }

    public void setDataMatrix(int rowStart, int colStart, double[][] theData)
    {
        int nrows = theData.length;
        // The column count is taken from row 0, so an empty outer array throws and a shorter later
        // row overflows.
        int ncols = theData[0].length; // We assume all rows are the same size

        for(int ir = 0; ir < nrows; ir++)
        {
            for(int ic = 0; ic < ncols; ic++)
            {
                setData(rowStart+ir, colStart+ic, theData[ir][ic]);
            }
        }
    }
    public void setDataMatrix(int rowStart, int colStart, Object[][] theData)
    {
        int nrows = theData.length;
        int ncols = theData[0].length; // We assume all rows are the same size

        for(int ir = 0; ir < nrows; ir++)
        {
            for(int ic = 0; ic < ncols; ic++)
            {
                setData(rowStart+ir, colStart+ic, theData[ir][ic]);
            }
        }
    }
    public void setDataRow(int rowStart, double[] theData)
    {
        setDataRow(rowStart,0,theData);
    }
    public void setDataRow(int rowStart, Object[] theData)
    {
        setDataRow(rowStart,0,theData);
    }

    public void setDataRow(int rowStart, int colStart, double[] theData)
    {
        int ncols = theData.length;

        for(int ic = 0; ic < ncols; ic++)
        {
            setData(rowStart, colStart+ic, theData[ic]);
        }
    }
    public void setDataRow(int rowStart, int colStart, Object[] theData)
    {
        int ncols = theData.length;

        for(int ic = 0; ic < ncols; ic++)
        {
            setData(rowStart, colStart+ic, theData[ic]);
        }
    }

    public void setFillMissingData(int nRow, int nCol, boolean bFillMissingData)
    {
        Boolean boolObj = bFillMissingData
            ? Boolean.TRUE
            : Boolean.FALSE;

        // The flag lives in a separate chunk on MISSING_DATA_PAGE at the same row and column as
        // the data.
        DataChunk missingDataChunk = findChunk( MISSING_DATA_PAGE, nRow, nCol );
        if( missingDataChunk == null )
        {
            missingDataChunk = new DataChunk( MISSING_DATA_PAGE, nRow, nCol );
            m_chunks.addElement( missingDataChunk );
        }

        missingDataChunk.setData( nRow, nCol, boolObj );
    }
    public boolean isMissingDataFilledIn(int nRow, int nCol)
    {
        PfjAssert.pfjAssert( (nRow >= 0) && (nCol >= 0) );

        // In grid mode no flags are kept, so this always reports false.
        if( m_dataGrid != null )
            return false;

        DataChunk missingDataChunk = findChunk( MISSING_DATA_PAGE, nRow, nCol );
        // ASSERT: all cells requested should be within a chunk
        if (missingDataChunk == null)
        {
            PfjAssert.pfjAssert(
                                missingDataChunk,
                                ("Cell Not In Chunk for row = " + nRow +
                                 ", col = " + nCol));
        }

        // A cell that exists in a chunk but was never set throws here instead of returning a
        // default.
        Boolean boolObj = (Boolean)missingDataChunk.getData(nRow,nCol);
        if( boolObj == null )
        {
            throw new AssertionException("Empty Missing Data Cell for row = " + nRow +
                                         ", col = " + nCol);
        }

        return boolObj.booleanValue();
    }

    public void setGridSize(int rows, int columns)
    {
        // This replaces any earlier grid. The extents only grow, so a smaller grid leaves the old,
        // larger stops in place.
        m_dataGrid = new Object[rows][columns];
        m_DataExtents.extendTo(rows - 1, columns - 1);
    }

}
