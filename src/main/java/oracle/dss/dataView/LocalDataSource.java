package oracle.dss.dataView;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.CubeDataAccess;
import oracle.dss.util.CubeDataDirector;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAccessAdapter;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataException;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.MetadataMap;
import oracle.dss.util.QDR;
import oracle.dss.util.RelationalDataAccess;
import oracle.dss.util.RelationalDataDirector;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * Sample minimal data source.  This is a skeleton implementation that has stubs for
 * all the necessary methods and returns some non-null bogus but reasonable data for some
 * of the methods.
 * It has two pages on the page edge, each with its own fixed set of data.
 */

public class LocalDataSource extends DataAccessAdapter implements CubeDataDirector, CubeDataAccess, 
                               RelationalDataDirector,RelationalDataAccess, DataSource
{
    /**
     * Page 0 values, indexed [row][column]: 3 rows of 4, matching rowCount and columnCount.
     */
    protected double[][] defaultData1=
    {


        {42,50,38,46},
        {26,34,22,30},
        { 10,18,6,14}


    };

    /**
     * Page 1 values, same 3x4 shape, loaded when slice 1 is selected.
     */
    protected double[][]defaultData2=
    {


        { 23,4,17,82},
        {44,3,22,15},
        {33,14,87,94}


    };

    protected int rowCount,columnCount,pageCount,currentPage;
    /**
     * Holds the current page's values as Double objects.
     */
    private Object cellData[][];

    protected String  rowLabels[],columnLabels[],pageLabels[];

	/**
	 * Stays null until setLocale is called.
	 */
	private Locale loc = null;
	protected ResourceBundle rBundle = null;
	protected String baseEdgeDim = null;
	protected String baseDim = null;
	protected String basePageMem = null;
	protected String strPage = null;

	protected DataDirectorListener listener;

  /**
   * Construct a LocalDataSource and get the pertinent data.
   */

    public LocalDataSource()
    {
        // The counts must be set before the calls below, because both populateCellData and
        // updateLabels size their arrays from them.
        pageCount=2;
        rowCount=3;
        columnCount=4;
        currentPage=0;
        populateCellData(columnCount,rowCount,defaultData1);
        // loc is still null here, so the bundle for the default locale is loaded.
        updateResourceBundle(this.getLocale());
    }

    public void setLocale(Locale loc)
    {
    	this.loc = loc;
    	updateResourceBundle(loc);
    }

    public Locale getLocale()
    {
    	return loc;
    }
	/**
	 * A null locale falls back to the default locale. A missing bundle or key throws
	 * MissingResourceException.
	 */
	protected void updateResourceBundle(Locale loc)
	{
		if (loc != null) {
			rBundle = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle", loc);
		}
		else {
			rBundle = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle");
		}
		updateLabels();
	}
	protected void updateLabels()
	{
		String rowStr = rBundle.getString("LDSRow");
		String columnStr = rBundle.getString("LDSColumn");
		String pageStr = rBundle.getString("LDSPage");
		strPage = rBundle.getString("Page");
		baseEdgeDim = rBundle.getString("LDSEdgeDim");
		baseDim = rBundle.getString("LDSDim");
		basePageMem = rBundle.getString("LDSPageMem");
        rowLabels = new String[rowCount];
        for (int row=0;row<rowCount;++row)
		{
			// The number is passed as text, so MessageFormat inserts it without locale number
			// formatting. Labels are 1-based: row index 0 becomes "1".
			Integer Num = new Integer(row+1);
	        rowLabels[row] = java.text.MessageFormat.format(rowStr, new Object[] { Num.toString()});
		}
        columnLabels= new String[columnCount];
        for (int col=0;col<columnCount;++col)
		{
			Integer Num = new Integer(col+1);
	        columnLabels[col] = java.text.MessageFormat.format(columnStr, new Object[] { Num.toString()});
		}
        pageLabels=new String[pageCount];
        for (int page=0;page<pageCount;++page)
		{
			Integer Num = new Integer(page+1);
	        pageLabels[page] = java.text.MessageFormat.format(pageStr, new Object[] { Num.toString()});
		}
	}

    /**
     * Populate the local cell array with data.
     * @param columnCount number of columns
     * @param rowCount number of rows
     * @param data a 2D array of data starting at 0,0
     */
    public void populateCellData(int columnCount,int rowCount,double data[][])
    {

        // Indexes data[row][col] even though the parameter order is column count first. data must
        // have at least rowCount rows of columnCount values; extra values are ignored. The array
        // is replaced on each call, so earlier setValue edits are lost.
        cellData= new Object[rowCount][columnCount];

        for(int row=0;row<rowCount;row++)
            for(int col=0;col<columnCount;col++)
                cellData[row][col]=Double.valueOf(data[row][col]);

    }

    /** Create a DataDirector object capable of providing relational form.
     *  Note: this class requires that both relational and OLAP forms be created
     *  from the same object.
     * @return a DataDirector object (this)
     */
    public DataDirector createDataDirector() 
	{
        return (DataDirector) this;
	}

	public CubeDataDirector createCubeDataDirector()
	{
		return(CubeDataDirector) this;
	}
	public RelationalDataDirector createRelationalDataDirector()
	{
		return (RelationalDataDirector) this;
	}
    
   	public DataAccess getDataAccess() throws DataDirectorException
   	{
   		return (DataAccess)this;
   	}

	/**
	 * The DataDirectorListener interface allows the creator of the DataDirector to
	 * listen for events.  The new listener is immediately told that data is available.
	 * @param l a DataDirectorListener
	 */
   	public void addDataDirectorListener(DataDirectorListener l) 
	{
   	   	// Only one listener is kept, so adding another replaces it. The new listener is notified
   	   	// right away; a null argument fails at the notify call.
   	   	listener = l;
		DataAvailableEvent event = new DataAvailableEvent(this, (DataAccess) this);
		listener.viewDataAvailable(event);
	}

	/**
	 * Unregister a change listener.
	 * 
	 * @param l a DataDirectorListener
	 */
   	public void removeDataDirectorListener(DataDirectorListener l) 
   	{
   		// Clears only when the exact same instance is passed, so removing a stale listener leaves
   		// the current one in place.
   		if (listener == l) listener = null;
	}

	/** Perform a drill operation; nothing is changed here.
	 * @param edge defined with EDGE_X EDGE_Y EDGE_Z
	 * @param layer the layer
	 * @param slice the slice
	 * @param flags not used
	 */
    public boolean drill(int edge,int layer,int slice,int flags)
		throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException, 
			   DataDirectorException
	{
       	return true;
	}

	/** Rotate an edge.
	 * @param edge the edge
	 * @param slice new current start slice of the edge.
	 */
    public boolean changeEdgeCurrentSlice(int edge,int slice)
		throws EdgeOutOfRangeException, SliceOutOfRangeException, DataDirectorException
	{
		// The edge argument is ignored; only slice 1 and slice 0 change anything. Any other slice
		// returns true with no change and no event.
		if(slice==1)
		{

			// currentPage and cellData are updated before the event fires, so the listener reads
			// the new page. A listener must be registered first, or viewDataChanged throws
			// NullPointerException.
			currentPage=1;
            populateCellData(columnCount,rowCount,defaultData2);
			DataChangedEvent event = new DataChangedEvent(this,(DataAccess) this,true,true,true,true);
			listener.viewDataChanged(event);

		}
		else if(slice==0)
		{
			currentPage=0;
            populateCellData(columnCount,rowCount,defaultData1);
			DataChangedEvent event = new DataChangedEvent(this,(DataAccess) this,true,false,false,true);
			listener.viewDataChanged(event);
		}
       	return true;
	}

	/**
	 * The slice is taken from hPos at index maxLayerSpecified. Any exception, including a null or
	 * short hPos or a missing listener, is swallowed and reported as false. A missing listener
	 * fails only after the page data has already been replaced.
	 */
	public boolean changeEdgeCurrentHPos(int edge, int[] hPos, int maxLayerSpecified)
		throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException, DataDirectorException
	{
		boolean result = false;
		try
		{
			result = changeEdgeCurrentSlice(edge, hPos[maxLayerSpecified]);
		}
		catch (Exception e)
		{
		}
		return result;
	}

	/** Get number of slices on an edge.
	 * @param edge the edge
	 */
    public int getEdgeExtent(int edge) throws EdgeOutOfRangeException
	{

        // Edge numbering used throughout: 0 is columns, 1 is rows, 2 is pages. An unknown edge
        // reports 0 slices instead of throwing.
        switch(edge)
		{
           case 0:return columnCount;
           case 1:return rowCount;
           case 2:return pageCount;
           default: return 0;

        }
	}

	/** Get number of edges.
	 */
	public int getEdgeCount()
	{
		return 3;
	}

	/** Get data value.
	 * @param aRow specified slice on the Y edge
	 * @param aColumn specified slice on the X edge
	 * @param type the type desired
	 * @return a data value
	 * @exception RowOutOfRangeException row out of range
	 * @exception ColumnOutOfRangeException column out of range
	 */
    public Object getValue(int aRow,int aColumn,String type)
		throws RowOutOfRangeException,ColumnOutOfRangeException
	{
 		// Bounds are checked before the type dispatch, so even the constant-valued types reject
 		// cells outside 3x4.
 		if(aRow<0||aRow>=rowCount)
		    throw new RowOutOfRangeException(aRow,rowCount);
 		if(aColumn<0||aColumn>=columnCount)
		    throw new ColumnOutOfRangeException(aColumn,columnCount);

		// A null type throws NullPointerException. Unlisted types, including "dataValue" and
		// "value", fall through to the raw cell value.
		if(type.equals("dataRatio"))
			return 0;
		if(type.equals("dataGroupSort"))
			return 0;
		if(type.equals("dataViewFormat") || type.equals("dataViewStyle") || type.equals("dataFormattedValue") ||type.equals("dataAnnotation"))
		{
			return null;
		}
        if(type.equals("dataIsTotal"))
       		return Boolean.FALSE;
		return cellData[aRow][aColumn];
	}

	/** Put data value.
	 * @param aValue the new value (a string or an Object)
	 * @param aRow specified slice on the Y edge
	 * @param aColumn specified slice on the X edge
	 * @param type the type desired
	 * @return true if the value was set
	 * @exception RowOutOfRangeException row out of range
	 * @exception ColumnOutOfRangeException column out of range
	 */
	public boolean setValue(Object aValue,int aRow,int aColumn,String type)
		throws RowOutOfRangeException, ColumnOutOfRangeException
	{
		//just handle cell data for now
        
 		if(aRow<0||aRow>=rowCount)
		    throw new RowOutOfRangeException(aRow,rowCount);
 		if(aColumn<0||aColumn>=columnCount)
		    throw new ColumnOutOfRangeException(aColumn,columnCount);

		// The old value is fetched with the same type key, so it drives the conversion below: a
		// Double cell gives Double, "dataRatio" gives Integer, and types that read as null leave
		// aValue unconverted. Whatever the type, the result is written into cellData.
		Object oldValue = this.getValue(aRow, aColumn, type);

		Object newValue = aValue;
		// convert to the old value's type through its static valueOf(String), if it has one
		try
		{
			Class oldValueClass = oldValue.getClass();
			Class[] paramTypes = new Class[1];
			paramTypes[0] = String.class;
			// Looks up a static valueOf(String) on the old value's class. For example, old Double
			// 42.0 with aValue "7.5" stores Double 7.5. A non-String aValue, an unparseable string
			// or a missing method throws, and the empty catch then keeps aValue as given.
			Method meth = oldValueClass.getMethod("valueOf", paramTypes);

			Object[] args = new Object[1];
			args[0] = aValue;
			newValue = meth.invoke(null, args);
		}
		catch (Exception e)
		{
		}
		this.cellData[aRow][aColumn] = newValue;
		return true;
	}
	
	/**
	 * Get slice label.
	 * @param edge the desired edge
	 * @param slice any slice on the specified edge
	 * @param type the type desired
	 * @return label for the specified slice
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 * @exception SliceOutOfRangeException invalid slice out of range
	 */
	public Object getSliceLabel(int edge, int slice, String type) 
		throws EdgeOutOfRangeException, SliceOutOfRangeException
	{
		// An edge outside 0 to 2 returns null rather than throwing.
		Object obj = null;
		switch(edge)
		{
			case 0:
				if (slice < 0 || slice >= columnCount)
					throw new SliceOutOfRangeException(slice,columnCount);
				obj = columnLabels[slice];
				break;

			case 1:
				if (slice < 0 || slice >= rowCount)
					throw new SliceOutOfRangeException(slice,rowCount);
				obj = rowLabels[slice];
				break;

			case 2:
				if (slice < 0 || slice >= pageCount)
					throw new SliceOutOfRangeException(slice,pageCount);
				obj = pageLabels[slice];
				break;

		}

		return obj;
	}
    
   
    /**
     * Only the page edge has a current slice; the slice argument is ignored.
     */
    public int getEdgeCurrentSlice(int edge, int slice)
    	throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
    	if (edge == 2)
    		return currentPage;
    	else
    		return 0;
    }

   
    /**
     * Only moves the page index. Unlike changeEdgeCurrentSlice, it neither reloads cellData nor
     * notifies the listener, and out-of-range pages are silently ignored.
     */
    public void setCurrentPage(long aPage)
    {
    	
	    if(aPage<0||aPage>=pageCount)
        	return;
	          
	    currentPage=(int)aPage;
       
    }

    /** Get number of layers on an edge.
     * @param edge defined with EDGE_X EDGE_Y EDGE_Z
     */
    public int getLayerCount(int edge) throws EdgeOutOfRangeException
	{
        return 1;
    }
    
    /** Return the number of members on a layer. The slice
    *  specifies an auxillary slice on the same edge as layer. 
    *  needed to resolve the correct slice. 
    * @param edge defined with EDGE_X EDGE_Y EDGE_Z
    * @param slice start slice number
    */
    public int getSliceMemberCount(int edge, int slice) throws EdgeOutOfRangeException, SliceOutOfRangeException
	{
       return 1;
    }

	/** Get layer differentiating metadata.
	 * @param edge the edge
	 * @param layer number of dimensions on an edge
	 * @param type the type desired
	 * @return a metadata value
	 * @exception LayerOutOfRangeException layer out of range
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 */
	public Object getLayerMetadata(int edge,int layer,String type)
		throws EdgeOutOfRangeException, LayerOutOfRangeException
	{
		// Type keys are tested before edge or layer, and neither is range-checked. Every other
		// type, "layerLabel" included, gets a generated dimension name.
		if(type.equals("dimCanPivot"))
			return new Integer(1);
		if(type.equals("dimIsMeasure"))
			return Boolean.FALSE;
		if(type.equals("viewStyle"))
			return null;
		if(type.equals("dimDrillState"))
			return new Integer(0);
		// The page edge always reports dimension "1", whatever layer is asked. The other edges
		// number from layer+1, so layer 0 gives "1".
		if (edge == 2)
			return java.text.MessageFormat.format(baseEdgeDim, new String[] {strPage, "1"});
		else
			return java.text.MessageFormat.format(baseDim, new String[] {String.valueOf(layer+1)});
	}

	/** Get member metadata.
	 * @param edge the edge
	 * @param dimension dimension 0 is consider first
	 * @param dimvalue position in the dimension slice array, 0 is first slice.
	 * @param type the type desired
	 * @return a metadata value
	 * @exception LayerOutOfRangeException layer out of range
	 * @exception SliceOutOfRangeException invalid slice out of range
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 */
	public Object getMemberMetadata(int edge, int dimension, int dimvalue, String type) throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
	{
		if(type.equals("drillState"))
		{
			// Drill state depends only on the member position: 0 gives 1, 1 gives 2, anything else
			// gives 0.
			switch (dimvalue)
			{
				case 0:
            		return new Integer(1);
				case 1:
					return new Integer(2);
				default:
					return new Integer(0);
			}
		}
		if(type.equals("indent") || type.equals("relIndent"))
            return new Integer(dimvalue);
		if(type.equals("value") || type.equals("displayName") || type.equals("label")
			|| type.equals("mediumName") || type.equals("shortName"))
		{
			Object obj = null;
			// dimvalue is not range-checked, so an index past the label array throws
			// ArrayIndexOutOfBoundsException. An edge outside 0 to 2 yields null.
			switch(edge)
			{
				case 0:
					obj = columnLabels[dimvalue];
					break;
				case 1:
					obj = rowLabels[dimvalue];
					break;
				case 2:
					obj = pageLabels[dimvalue];
					break;
			}
			return obj;
		}

		return null;
	}

	/**
	 * Return the number of slices on an edge needed to describe a specified layer.
	 * This information is needed to allow several subsequent slices to be clicked on and
	 * moved to different locations.
	 *
	 * @param edge the edge
	 * @param layer the layer number
	 * @param slice the slice number
	 * @return the spanning number of slices for the layer
	 **/
	public int getMemberExtent(int edge,int layer,int slice)
	{
		return 1;
	}

	/**
	 * Return the number of layers after a specified layer needed to fully define a member or layer.
	 * @param edge the edge
	 * @param layer the top layer
	 * @param slice the start slice
	 * @return the number of layers
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 * @exception LayerOutOfRangeException invalid layer out of range
	 * @exception SliceOutOfRangeException invalid slice out of range
	 * @see #getMemberExtent
	 */
	public int getMemberDepth(int edge,int layer,int slice)
		throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
	{
		return 1;
	}

	/**
	 * Return the slice needed to display a member associated with a specified cell location.
	 *
	 * @param edge the edge
	 * @param layer the top layer to be considered
	 * @param slice index of the slice on the supplied edge
	 * @return the slice associated with the given slice, however it may logically be split by a scroller
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 * @exception LayerOutOfRangeException invalid layer out of range
	 * @exception SliceOutOfRangeException invalid slice out of range
	 */

	public int getMemberStartSlice(int edge,int layer,int slice)
		throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
	{
		return slice;
	}

	public boolean drillOK(int edge,int layer,int slice,int flags)
		throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException, 
			   DataDirectorException
	{
		return false;
	}

	public void setOutline(boolean outline) throws DataDirectorException
	{
		// The argument is ignored and isOutline stays false, but a full change event is still
		// fired, which needs a registered listener.
		DataChangedEvent event = new DataChangedEvent(this,(DataAccess) this,true,true,true,true);
		listener.viewDataChanged(event);
	}
	public boolean isOutline()
	{
		return false;
	}


	/*
	 * Return the number of members that are siblings at depth of the member represented by hPos.
	 * StartSlices will be distributed pro-rata to the sibling members by a scrollbar.
	 *
	 * @param edge the edge
	 * @param hPos the contextual hierarchical position specifier
	 * @param memberLayer the layer to consider when determining the sibling
	 * @return the number of siblings
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 * @exception LayerOutOfRangeException invalid layer out of range
	 * @exception SliceOutOfRangeException invalid slice out of range
	 */
	public int getMemberSiblingCount(int edge,int[] hPos,int memberLayer)
		throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
	{
		// Always 2, whatever the edge, matching the two pages.
		return 2;
	}

	/**
	 * Return metadata about a member.
	 * Layer and slice information are provided to allow the DataSource to disambiguate which value set is being requested if there
	 * are several contiguous duplicate sibling members at 'slice' in 'layer'; this should match the 'position'
	 * specified in getMemberSiblingCount().
	 *
	 * @param edge the edge
	 * @param hPos the contextual hierarchical position specifier
	 * @param memberLayer the layer of the member
	 * @param hIndex the index of the member among its siblings
	 * @param type the type desired
	 * @return a metadata value
	 * @exception LayerOutOfRangeException invalid layer out of range
	 * @exception SliceOutOfRangeException invalid slice out or range
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 */

	public Object getMemberMetadata(int edge,int[] hPos,int memberLayer,int hIndex,String type)
		throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
	{
		// Example: memberLayer 1, hPos {1}, hIndex 0 gives "1 # 0". Otherwise hIndex goes into
		// basePageMem as is, 0-based, unlike the 1-based slice labels.
		if (memberLayer != 0 && hPos != null) return hPos[0] + " # " + hIndex;
		return java.text.MessageFormat.format(basePageMem, new String[] {String.valueOf(hIndex)});
	}


	/**
	 * Return the contextual hPos for the current slice.
	 *
	 * @param edge the edge
	 * @return the position in a hierarchy
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 */
	public int[] getEdgeCurrentHPos(int edge)
		throws EdgeOutOfRangeException
	{
		// Every edge reports the current page as its position.
		return new int[] {currentPage};
	}

	/**
	 * Return the contextual hPos of a specific slice.
	 *
	 * @param edge the edge
	 * @param layer the layer for the current slice
	 * @param slice the slice
	 * @return the position in a hierarchy
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 * @exception LayerOutOfRangeException invalid layer out of range
	 * @exception SliceOutOfRangeException invalid slice out of range
	 */

	public int[]  getMemberHPos(int edge, int layer,int slice)
		throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
	{
		return new int[] {currentPage};
	}

	/**
	 * Return the contextual hPos of the 'next' sibling of the member at the specified hPos.
	 *
	 * @param edge the edge
	 * @param hPos the contextual hierarchical position specifier
	 * @return the position in a hierarchy
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 * @exception LayerOutOfRangeException invalid layer out of range
	 * @exception SliceOutOfRangeException invalid slice out of range
	 */

	public int[] getNextHPos(int edge,int[] hPos)
	throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
	{
		// There are only two pages: next exists only from page 0 and previous only from page 1.
		// hPos is ignored, and null means no sibling.
		if(edge==2 && currentPage==0)
			return new int[] {1};
		else
			return null;
	}

	/**
	 * Return the contextual hPos of the 'previous' sibling of the member at the specified hPos.
	 *
	 * @param edge the edge
	 * @param hPos the contextual hierarchical position specifier
	 * @return the position in a hierarchy
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 * @exception LayerOutOfRangeException invalid layer out of range
	 * @exception SliceOutOfRangeException invalid slice out of range
	 */
	public int[] getPrevHPos(int edge,int[] hPos)
		throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
	{
		if(edge==2 && currentPage==1)
			return new int[] {0};
		else
			return null;
	}


	/**
	 * Return the contextual hPos of the 'first' sibling.
	 *
	 * @param edge the edge
	 * @return the position in a hierarchy
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 */
	public int[] getFirstHPos(int edge)
		throws EdgeOutOfRangeException
	{
		if(edge == 2)
			return new int[] {0};
		else
			return null;
	}

	/**
	 * Return the contextual hPos of the 'last' sibling.
	 *
	 * @param edge the edge
	 * @return the position in a hierarchy
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 */

	public int[] getLastHPos(int edge)
		throws EdgeOutOfRangeException
	{
		if(edge == 2)
			return new int[] {1};
		else
			return null;
	}
    
	/**
	 * Returns the current set of supported data names that can be registered 
	 * for.
	 */
	public DataMap getDataMap()
	{
		// Returns an empty map, unlike getSupportedDataMap.
		return new DataMap();
	}
	
	/**
	 * Returns the supported and optimized set of data names.
	 */
	public DataMap getSupportedDataMap()
	{
		// Lists the type keys getValue recognises, plus "dataValue" and "value", which read the
		// cell value.
		String[] supported =
		{
			"dataValue",
			"dataFormattedValue",
			"dataRatio",
			"dataViewFormat",
			"dataViewStyle",
			"dataGroupSort",
			"dataAnnotation",
			"value",
			"dataIsTotal"
		};
		return new DataMap(supported);
	}

	public MetadataMap getSupportedMetadataMap()
	{
		String[] supported =
		{ // Slice metadata.
			"label",
			"mediumName",
			"shortName",
			"drillState",
			"viewStyle",
			"value",
			"indent",
			"relIndent",
			"date"
		};
		return new MetadataMap(supported);
	}

	public LayerMetadataMap getSupportedLayerMetadataMap()
	{
		String[] supported =
		{ // Layer metadata.
			"layerLabel",
			"dimMediumName",
			"dimShortName",
			"layerName",
			"dimCanPivot", 
			"dimIsMeasure",
			"viewStyle",
			"dimDrillState"
		};
		return new LayerMetadataMap(supported);
	}

	/**
	 * Return the query definition record associated with a dimension layer.
	 * @param edge the edge
	 * @param layer the layer
	 * @param flags flags associated with QDR creation. Currently, none are used
	 * @return the QDR
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 * @exception LayerOutOfRangeException invalid layer out of range
	 */
	public oracle.dss.util.QDR getLayerQDR(int edge,int layer,int flags)
		throws EdgeOutOfRangeException, LayerOutOfRangeException 
	{
		// "layerLabel" reaches the generated-name branch of getLayerMetadata, so toString is never
		// called on null.
		String layerName = getLayerMetadata(edge, layer, "layerLabel").toString();
		oracle.dss.util.QDR qdr = new oracle.dss.util.QDR(null,layerName,(String)null);
		return qdr;
	}    

	/**
	 * Return the query definition record associated with a specified slice.
	 * @param edge the edge
	 * @param slice the slice
	 * @param flags flags associated with QDR creation. Currently, none are used
	 * @return the QDR
	 * @exception EdgeOutOfRangeException invalid edge out of range
	 * @exception SliceOutOfRangeException invalid slice out of range
	 */

	public oracle.dss.util.QDR getSliceQDR(int edge, int slice, int flags)
		throws EdgeOutOfRangeException, SliceOutOfRangeException  
	{
		return constructSliceQDR(edge, slice);
	}
    
	protected oracle.dss.util.QDR constructSliceQDR(int edge,int slice)
	{
		String layerName = null;
		String memberName = null;
		String result = "";
		int layerCount = 0;
		try
		{
			// getLayerCount always gives 1 here, so the loop runs once. If it threw, layerCount
			// would stay 0 and the QDR string would be empty.
			layerCount = getLayerCount(edge);
		}
		catch(DataException de) { }
    
		for (int layer=0;layer<layerCount;layer++)
		{
			try
			{
				layerName = getLayerMetadata(edge, layer, "layerLabel").toString();
			}
			catch(DataException de)
			{
				layerName = "";
			}
			try
			{
				// Only DataException is caught; a null label would fail at toString.
				memberName = getMemberMetadata(edge, layer, slice, "label").toString();
 			}
 			catch(DataException de)
 			{
 				memberName = "";
 			}
            // Each layer adds ";name:member". For example, edge 0 slice 0 gives ";" + dimension
            // name + ":" + first column label.
            result = result + ";" + layerName.toString() + ":" + memberName.toString();
        }
				
		oracle.dss.util.QDR qdr = new oracle.dss.util.QDR(null,result);
		return qdr;
	}

}
