package oracle.dss.graph;

import java.sql.Date;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.dss.dataView.DVTResources;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.CubeDataAccess;
import oracle.dss.util.CubeDataDirector;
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
import oracle.javatools.annotations.Concealed;

/**
 * Sample data source that acts as its own cube and relational director. It has three edges: 0 for
 * columns (groups), 1 for rows (series) and 2 for the two pages. The data shape and labels are
 * chosen from the graph type, form factor and time axis type.
 */
@Concealed
public class SampleDataSource extends DataAccessAdapter 
	implements 
		CubeDataDirector,
		CubeDataAccess,
		RelationalDataDirector,
		RelationalDataAccess,
		DataSource
{

	// **********************************************************
	// static data points
	// **********************************************************

	protected double[][] defaultData1 =
	{
		{ 42d,34d },
		{ 55d,30d },
		{ 36d,50d },
		{ 22d,46d },
		{ 25d,18d }
	};
	/**
	 * These values are flattened into one row. Each group takes three consecutive columns, so five
	 * groups give 15 columns, labelled by initGroups5_3.
	 */
	protected double[][] highLowCloseData =
	{

		{ 75d,45d,55d,80d,60d,68d,58d,38d,48d,65d,50d,55d,25d,10d,18d }
	};
	protected double[][] highLowCloseVolumeData =
	{

		{ 65d,45d,40d,15000d,70d,50d,53d,14000d,63d,35d,45d,13000d,75d,53d,60d,16000d,25d,10d,15d, 17000d }
	};
	/**
	 * Four consecutive values per group, in open, high, low, close order, give 20 columns for five
	 * groups. In the first group, 65 is the maximum and 43 the minimum.
	 */
	protected double[][] openHiLoCloseData =
	{

		{ 47d,65d,43d,51d,65d,80d,55d,60d,45d,45d,30d,34d,75d,77d,45d,71d,85d,85d,65d,76d }
	};
	/**
	 * Five values per group give 25 columns, labelled by initGroups5_5.
	 */
	protected double[][] openHiLoCloseVolumeData =
	{

		{ 37d,55d,33d,53d,13000d,55d,77d,45d,75d,14000d,25d,50d,23d,45d,15000d,65d,87d,55d,85d,11000d,45d,75d,43d,66d,10000d }
	};
	protected double[][] openCloseData =
	{

		{ 52d,70d,60d,80d,65d,85d,55d,70d,58d,70d }
	};
	/**
	 * Three values per group, with the volume last, give 15 columns.
	 */
	protected double[][] openCloseVolumeData =
	{

		{ 32d,60d,13000d,40d,60d,11000d,45d,65d,14000d,35d,55d,15000d,38d,58d,9000d }
	};

	protected double[][] bubbleData =
	{
		{ 15d,25d,5d,25d,30d,12d,25d,45d,12d,},
	{ 15d,15d,8d,20d,35d,14d,40d,55d,35d,},
	{ 10d,10d,8d,18d,55d,10d,40d,50d,18d,},
	{ 8d,20d,6d,11d,30d,8d,30d,40d,15d,},
	};

	protected double[][] scatterPolarData =
	{
			{ 15d,15d,25d,43d,25d,25d },
			{ 25d,15d,55d,45d,57d,47d },
			{ 17d,36d,32d,52d,26d,28d },
			{ 38d,22d,43d,43d,58d,36d }
	};

	protected double[][] paretoData =
	{

		{ 55d,43d,32d,21d,9d }
	};
	
	// surface data
	protected double[][] threedSurfaceData =
	{
		{ 42d,50d,38d,46d,55d,35d,32d,45d, },
		{ 26d,34d,22d,30d,38d,40d,25d,30d },
		{ 10d,18d,6d,14d,18d,9d,19d, 20d }
	};
	
	// area ribbon data
	protected double[][] threedAreaRibbonData =
	{
		{ 42d,50d,38d,46d,55d,40d, },
		{ 26d,34d,22d,30d,40d,28d },
		{ 10d,18d,6d,14d,20d,13d }
	};
	
	// line data
	protected double[][] lineData =
	{
		{ 74d,62d,70d,76d,66d, },
		{ 50d,38d,46d,54d,42d },
		{ 34d,22d,30d,32d,26d },
		{ 18d,6d,14d,22d,10d },
		{ 3d,2d,3d,3d,2d },
	};
	
	// area data
	protected double[][] areaData =
	{
		{ 74d,42d,70d,46d, },
		{ 50d,58d,46d,54d },
		{ 34d,22d,30d,32d },
		{ 18d,6d,14d,22d }
	};

	// funnel data
	protected double[][] funnelData =
	{
		{7100d, 2700d, 760d, 500d, 400d},
		{10000d, 5000d, 2000d, 1000d, 500d}
	};

	// this is the default
	protected double[][] defaultData2 =
	{
		{ 42d,50d,38d,46d },
		{ 26d,34d,22d,30d },
		{ 10d,18d,6d,14d },
	};

	protected double[][] defaultAreaDualYData =
	{
		{ 42d,10d,38d,46d },
		{ 26d,34d,22d,30d },
		{ 22d,30d,18d,26d },
	};    

	// sparkchart data
	protected double[][] sparkchartData =
	{
		{32d,54d,15d,10d,33d,17d,26d,16d,40d,63d,72d,56d,50d,20d,59d, },
	};

	// sparkchart data
	protected double[][] sparkchartFloatingBarData =
	{
		{3d,13d,12d,10d,4d,13d,11d,2d,9d,14d,10d,9d,11d,3d,13d,20d, },
		{32d,54d,15d,10d,33d,17d,26d,16d,40d,63d,72d,56d,50d,20d,59d, },
	};    
	//Five Value Box Plot Data
	protected double[][] FiveValueBoxPlotData =
	{
		{10d,18d,45d,55d,75d,25d,50d,55d,60d,80d,
			38d,48d,58d,65d,68d,10d,25d,50d,75d,80d,
			20d,38d,45d,55d,60d,68d}	};
	//Seven Value Box Plot Data
		protected double[][] SevenValueBoxPlotData =
	{
		{10d,18d,25d,50d,55d, 75d,80d,
		 20d,38d,45d,55d, 58d,60d,68d,
		 10d,15d,25d,40d,45d, 60d,87d,
		 20d,27d,32d,37d, 45d,50d,60d,
		 24d,38d,45d,55d, 60d,68d,84d,},	};//35 values
	

	// **********************************************************
	// static labels
	// **********************************************************

	// listeners to inform with data changed
	protected DataDirectorListener listener;

	// all the rows and columns in all cube metadata and data analysis methods
	protected int rowCount ;
	/**
	 * Set by setSampleDataSource. The bounds checks in getValue and setValue use these counts.
	 */
	protected int columnCount ;

	// the multiple pages for heterogeneity
	protected int pageCount;
	/**
	 * Only 0 or 1. Values read on page 1 are shifted by 10.
	 */
	protected int currentPage;
	protected String[] pageLabels;

	// **********************************************************
	// dynamic data points
	// **********************************************************
	private Object[][] cellData;

	// the labels
	protected String[] rowLabels;
	protected Object[] columnLabels;

	//
	// private locale variable for client to set
	//  
	private Locale loc = null;
	
	// 
	// current resource bundle
	//
	protected ResourceBundle rBundle = null;
	protected ResourceBundle rBundle1 = null;
	protected DVTResources m_dvtResources = null;
	
	// 
	// current graph
	//
	protected CommonGraph m_graph = null;	

	/**
	 * -1 matches no graph type, so the first call to setSampleDataSource always builds the data.
	 */
	protected int m_graphType = -1;	
	
	protected int m_timeAxisType = -1;
	
	// **********************************************************
	// user name strings
	// **********************************************************

	// for heterogeneity
	protected double[][] defaultDataCommon;

	// all rows and columns that have a "user name"
	protected String[] strGroupArray = new String[35];
	/**
	 * Both arrays are sized for the largest shapes: 35 columns for the seven-value box plot (5
	 * groups of 7) and 5 rows.
	 */
	protected String[] strSeriesArray = new String[5];
	
	private String baseEdgeDim = null;
	private String baseDim = null;
	private String basePageMem = null;
	private String strPage = null;

	/**
	 * This forces one rebuild and one change event even when the graph type is unchanged.
	 */
	private boolean localeChanged = false;

	public SampleDataSource( 
		// The graph.
		//
		CommonGraph graph
	)
	{
		updateResourceBundle(graph.getLocale());
		m_dvtResources = graph.getDVTResources();
		m_graph = graph;

		// Unlike getIntlString, a missing key here throws MissingResourceException out of the
		// constructor. rBundle1 must already be loaded by the call above.
		strPage = rBundle1.getString("Page");
		baseEdgeDim = rBundle1.getString("LDSEdgeDim");
		baseDim = rBundle1.getString("LDSDim");
		basePageMem = rBundle1.getString("LDSPageMem");

		pageCount = 2;
		currentPage = 0;
		pageLabels = new String[pageCount];
		for (int page = 0; page < pageCount; page++)
		{
			// Labels are 1-based: page 0 gets strPage followed by " 1".
			Integer Num = page + 1;
			pageLabels[page] = strPage+ " " + Num.toString();
		}

		// m_graph and m_dvtResources are assigned first because building reads the graph type and
		// looks up labels.
		setSampleDataSource();
	}


	public void setLocale(Locale loc)
	{
		this.loc = loc;
		updateResourceBundle(loc);
		localeChanged = true;
		// The set flag makes this rebuild even when the graph type is unchanged, and that rebuild
		// notifies the listener.
		setSampleDataSource();
	}

	
	public Locale getLocale()
	{
		return loc;
	}
	
	
	public DataDirector createDataDirector()
	{
		return this;
	}


	protected void updateResourceBundle(Locale loc)
	{
		// A null locale loads the bundles for the JVM default locale.
		if (loc != null)
		{
			rBundle  = ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle",loc);
			rBundle1 = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle",loc);
		} 
		else
		{
			rBundle = ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle");
			rBundle1 = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle");
		}		
	}
	

	protected String getIntlString(String key)
	{

		// DVT resources take precedence over the graph bundle. A missing key in either falls back
		// to the key itself, and a miss in the bundle is also logged.
		if (m_dvtResources!=null && m_dvtResources.getResourceString(key)!=null)
			return m_dvtResources.getResourceString(key);
		if (rBundle == null)
		{
			return key;
		}
		try
		{
			String strTemp = rBundle.getString(key);
			return strTemp;
		} catch (MissingResourceException e)
		{
			m_graph.getErrorHandler().log(
				"missing resource \"" + key
				+ "\" in " + rBundle.getClass().getName(),
				getClass().getName(),
				"getIntlString(String key)");
			return key;
		}
	}


	public void populateCellData(
		// Extent of first dimension.
		//
		int columnCount,
		// Extent of second dimension.
		//
		int rowCount,
		// An array of the desired size with the data.
		//
		double[][] data
		)
	{
		int tat = m_graph.getTimeAxisType();
		// This is the same condition as the post-process in setSampleDataSource, so the 4 by 6
		// override and the date interleaving always go together.
		if (    ((tat==3)||(tat==6)) && 
				m_graph.getPFJ().isMixedFreqTimeAxisGraphTypeNoLog(m_graph.getGraphType())
		)
			populateMixedFreqCellData(columnCount, rowCount, data);
		else
		{
			cellData = new Object[rowCount][columnCount];

			// create the cellData array
			for (int row = 0; row < rowCount; row++)
			{
				for (int col = 0; col < columnCount; col++)
				{
					// Only the first rowCount rows and columnCount values of each row are copied,
					// so data must be at least that large. Longer rows are cut off: the surface
					// table has 8 values per row, but only 5 are read.
					cellData[row][col] = data[row][col];
				}
			}
		}
	}

	
	public void populateMixedFreqCellData(
			// Extent of first dimension.
			//
			int columnCount,
			// Extent of second dimension.
			//
			int rowCount,
			// An array of the desired size with the data.
			//
			double[][] data 
		)
	{
		cellData = new Object[rowCount][columnCount];

		// The start day is fixed so every rebuild yields the same dates. Each column steps one
		// day, so the dates in columns 0, 2 and 4 are two days apart.
		long now = Date.valueOf("2007-08-12").getTime();
		for (int row = 0; row < rowCount; row++)
		{
			// The date sequence restarts for every row, so all rows share the same dates in the
			// same columns.
			long start = now;
			for (int col = 0; col < columnCount; col++)
			{
				// even columns hold one date per day, odd columns hold the values
				if (col%2==0)
					cellData[row][col] = new java.util.Date(start);
				else
					cellData[row][col] = data[row][col];
				start+=86400000;
			}
		}
	}
	
	
	protected void populateRowLabels(
		// Extent of this dimension
		//
		int rowCount
		)
	{
		rowLabels = new String[rowCount];

		for (int row = 0; row < rowCount; row++)
		{
			rowLabels[row] = strSeriesArray[row];
		}
	}


	protected void populateColumnLabels(
		// Extent of this dimension
		//
		int columnCount
		)
	{
		int tat = m_graph.getTimeAxisType();
		if (    ((tat==2)||(tat==5)) && 
				m_graph.getPFJ().isIrregularTimeAxisGraphTypeNoLog(m_graph.getGraphType())
		)
			populateIrregularColumnLabels(columnCount);
		else
		{
			columnLabels = new String[columnCount];
	
			for (int col = 0; col < columnCount; col++)
			{
				columnLabels[col] = strGroupArray[col];
			}
		}
	}


	protected void populateIrregularColumnLabels( 
			// Extent of this dimension
			//
			int columnCount 
	)
	{
		columnLabels = new java.util.Date[columnCount];
		long now = Date.valueOf("2007-08-12").getTime();
		for (int col = 0; col < columnCount; col++)
		{
			columnLabels[col] = (java.util.Date)new java.util.Date(now);
			now += 86400000;
		}
	}

	// ***********************************************************
	// CUBE DATA DIRECTOR INTERFACES
	// ***********************************************************
	public CubeDataDirector createCubeDataDirector()
	{
		return this;	
	}

	// ***********************************************************
	// RELATIONAL DATA DIRECTOR INTERFACES
	// ***********************************************************
	public RelationalDataDirector createRelationalDataDirector()
	{
		return this;	
	}

	// ***********************************************************
	// data director listeners management interfaces
	// ***********************************************************

	public void addDataDirectorListener(DataDirectorListener l)
	{
		// Only one listener is kept; adding another replaces it. l must not be null, because it is
		// notified at once.
		listener = l;
		// the data has changed, a new show is on the road...
		listener.viewDataAvailable(new DataAvailableEvent(this, this));
	}


	public void removeDataDirectorListener(DataDirectorListener l)
	{
		// This clears only if the same instance is passed.
		if (listener == l)
			listener = null;
	}


	// ***********************************************************
	// "view" data group MUTATORS
	// ***********************************************************

	public boolean changeEdgeCurrentSlice(
		// Edge whose slice setting is being changed.
		//
		int edge,
		// Current slice.
		//
		int slice      )
		throws EdgeOutOfRangeException,
		SliceOutOfRangeException,
			   DataDirectorException
	{
		// Slices 1 and 0 switch the page and fire change events with different flags. Any other
		// slice changes nothing but still returns true.
		if (slice==1)
		{
			currentPage = 1;
			listener.viewDataChanged(new DataChangedEvent(this, this, true, true, true, true));
			return true;
		} else if (slice==0)
		{
			currentPage = 0;
			listener.viewDataChanged(new DataChangedEvent(this, this, true, false, false, true));		  
			return true;
		}
		return true;
	}


	public boolean changeEdgeCurrentHPos(
		// Edge whose slice setting is being changed.
		//
		int edge,
		// New position of the position indicator in the view.
		//
		int[] hPos,
		// Index into hPos of the slice to make current.
		//
		int maxLayerSpecified     )
		throws EdgeOutOfRangeException,
		LayerOutOfRangeException,
		SliceOutOfRangeException,
			   DataDirectorException
	{
		try
		{
			// Any exception, such as an index past the end of hPos, is swallowed and reported as
			// false.
			return changeEdgeCurrentSlice( edge, hPos[maxLayerSpecified] );  
		} catch (Exception e)
		{
		}
		return false;
	}


	public int getEdgeExtent(
		int edge)
		throws EdgeOutOfRangeException
	{
		// Rebuilding here makes the extents follow graph type changes made after construction.
		setSampleDataSource();
		switch (edge)
		{
			case 0:
				return columnCount;
			case 1:
				return rowCount;
			case 2:
				return pageCount;
		}
		// Unknown edges report 0 rather than throwing.
		return 0;
	}


	public int getEdgeCount()
	{
		return 3;
	}

	// ***********************************************************
	// "view" data group ACCESSORS
	// ***********************************************************

	public Object getValue(
		// Row index.
		//
		int row,
		// Column index.
		//
		int column,
		//An identifier for the data to be retrieved.
		//
		String valueType     )
		throws RowOutOfRangeException,
		ColumnOutOfRangeException
	{

		// Bounds are checked before valueType, so out-of-range indexes throw even for the format
		// types. valueType must not be null.
		if (row < 0 || row >= rowCount)
			throw new RowOutOfRangeException(row, rowCount);

		if (column < 0 || column >= columnCount)
			throw new ColumnOutOfRangeException(column, columnCount);

		if (valueType.equals("dataRatio"))
		{
			// dataRatio and dataGroupSort return Integer 0 through autoboxing.
			return 0;
		} else if (valueType.equals("dataGroupSort"))
		{
			return 0;
		} else if (valueType.equals("dataViewFormat") ||
					valueType.equals("dataViewStyle") ||
					valueType.equals("dataFormattedValue") ||
					valueType.equals("dataAnnotation")) {

			return null;
		} else
		{
			Object value = null;

			// the second page shows the same data shifted by 10
			if (currentPage == 1 && cellData[row][column] instanceof Double)
			{
				// Only a Double cell is shifted; other cells are returned as stored. The sum is unboxed and then boxed again
				// as a new Double, so cellData itself is not changed.
				value = (Double) cellData[row][column] + 10;
			} else
			{
				value = cellData[row][column];
			}
			return value;
		}

	}


	public boolean setValue(
		// The new value.
		//
		Object value,
		// Row index.
		//
		int row,
		// Column index.
		//
		int column,
		// An identifier for the data to be set.
		//
		String valueType     )
		throws RowOutOfRangeException,
		ColumnOutOfRangeException
	{
		if (row < 0 || row >= rowCount)
			throw new RowOutOfRangeException(row, rowCount);

		if (column < 0 || column >= columnCount)
			throw new ColumnOutOfRangeException(column, columnCount);

		// getValue is used only for the runtime class of the current cell. On page 1 it returns
		// the shifted value, but the class is the same.
		Object oldValue = getValue(row,column,valueType);
		Object newValue = value;
		
		// before setting the new value must make a copy with the same
		// data type as currently in the cube
		try{
			// A null old value, for instance for the format types, throws here; the raw value is
			// then stored unconverted.
			Class theClass = oldValue.getClass();
			
			// use reflection to convert through the valueOf(String) factory of the current type
			java.lang.reflect.Method theMethod = theClass.getMethod("valueOf",String.class);
			
			// valueOf is static, so the receiver is null. value must be a String for the call to
			// succeed. Otherwise the exception is swallowed and the raw value is stored as given.
			// For example, an old Double with the value "12.5" stores Double 12.5.
			newValue = theMethod.invoke(null,value);
		} catch (Exception e) {    		
			// do nothing since passed back newValue already	
		}

		// AND CHANGE THE CUBE
		cellData[row][column] = newValue;

		return true;
	}


	// ***********************************************************
	// "view" group ACCESSORS
	// ***********************************************************    

	public Object getSliceLabel(
		// Edge whose slice setting is being changed.
		//
		int edge,
		// Current slice.
		//
		int slice,
		String labelType     )
		throws EdgeOutOfRangeException,
		SliceOutOfRangeException
	{

		// An unknown edge returns null rather than throwing.
		switch (edge)
		{
			case 0:
				if (slice < 0 || slice >= columnCount)
					throw new SliceOutOfRangeException(slice, columnCount);
				return columnLabels[slice];
			case 1:
				if (slice < 0 || slice >= rowCount)
					throw new SliceOutOfRangeException(slice, rowCount);
				return rowLabels[slice];
			case 2:
				if (slice < 0 || slice >= pageCount)
					throw new SliceOutOfRangeException(slice, pageCount);
				return pageLabels[slice];
		}

		return null;
	}


	public int getEdgeCurrentSlice(
		int edge,
		int slice      )
		throws EdgeOutOfRangeException,
		SliceOutOfRangeException
	{
		// Only the page edge has a nonzero current slice.
		if (edge == 2)
			return currentPage;
		else
			return 0;
	}


	public void setCurrentPage(
		long aPage
		)
	{
		// An out-of-range page is ignored silently. Unlike changeEdgeCurrentSlice, no event is
		// fired.
		if (aPage < 0 || aPage >= pageCount)
		{
			return;
		}
		currentPage = (int)aPage;
	}


	// ***********************************************************
	// "layer" group ACCESSORS
	// ***********************************************************

	public int getLayerCount(
		int edge
		)
		throws EdgeOutOfRangeException
	{
		return 1;
	}


	public int getSliceMemberCount(
		int edge,
		int slice )
		throws EdgeOutOfRangeException,
		SliceOutOfRangeException
	{
		return 1;
	}


	/**
	 * Gets metadata information for a specified layer
	 * @param edge
	 *            the edge in question
	 * @param layer
	 *            the layer in question
	 * @param metadataType
	 *            "dimCanPivot" returns 1, "viewStyle" returns null; any other
	 *            type returns the group label for the column edge and the
	 *            series label for the row edge.
	 * @return depends on the type passed in.
	 */
	public Object getLayerMetadata
	(
		int edge,
		int layer,
		String metadataType
	) throws EdgeOutOfRangeException,
		LayerOutOfRangeException 
	{
		if (metadataType.equals("dimCanPivot"))
		{
			// Integer 1 through autoboxing.
			return 1;
		} 
		else if (metadataType.equals("viewStyle"))
		{
			return null;
		}
		// Both labels are looked up for every edge. Edge 2 and other edges return null.
		String columnLayerString =
			getIntlString("af_dvt_graph.GROUP");
		String rowLayerString =
			getIntlString("af_dvt_graph.SERIES");

		if(edge == 0)
		{
			return columnLayerString;
		}
		else if(edge == 1)
		{
			return rowLayerString;
		}
		return null;
	}

	// ***********************************************************
	// "member" group ACCESSORS
	// ***********************************************************

	public Object getMemberMetadata(
		//The edge containing the table slice in question: 0 for columns,
		//1 for rows, 2 for pages.
		//
		int edge,
		int dimension,
		//The index of the slice whose member data is to be retrieved.
		//
		int dimvalue,
		//The identifier for the metadata to get. If the metadata type is
		//not supported, null is returned.
		//
		String metadataType     )
		throws EdgeOutOfRangeException,
		LayerOutOfRangeException,
		SliceOutOfRangeException
	{

		// There is no hierarchy, so every member has indent 0. The dimension argument is ignored.
		if (metadataType.equals("relIndent")
			|| metadataType.equals("indent"))
			return 0;

		if (metadataType.equals("value")
			|| metadataType.equals("label")
			|| metadataType.equals("displayName")
			|| metadataType.equals("mediumName")
			|| metadataType.equals("shortName"))
		{


			Object obj = null;

			switch (edge)
			{
				case 0: 
					// There is no range check: dimvalue must be below the extent of the edge.
					obj = columnLabels[dimvalue];
					break;

				case 1:
					obj = rowLabels[dimvalue];
					break;

				case 2:
					obj = pageLabels[dimvalue];
					break;
				default:
					break;
			}
			return obj;
		}
		return null;
	}


	public int getMemberExtent( 
		// The edge.
		//
		int edge,
		// The layer.
		//
		int layer,
		// The slice.
		//
		int slice
	)
	{   
		// note : here layer not used, since assume 1D out flat only
		return 1;
	}


	public int getMemberDepth(
		// The edge.
		//
		int edge,
		// The layer.
		//
		int layer,
		// The slice.
		//
		int slice
		)
		throws EdgeOutOfRangeException,
		LayerOutOfRangeException,
		SliceOutOfRangeException
	{
		return 1;
	}


	public int getMemberStartSlice(
		int edge,
		int layer,
		int slice  )
		throws EdgeOutOfRangeException,
		LayerOutOfRangeException,
		SliceOutOfRangeException
	{
		// each member covers exactly one slice
		return slice;

	}


	public void setOutline(boolean outline)
	  throws DataDirectorException
	{
		// the data has changed, a new show is on the road...
		listener.viewDataChanged(new DataChangedEvent(this, this, true, true, true, true));
    }
	

	public boolean isOutline()
	{
		return false;
	}

	/*
	 * CubeDataAccess API
	 */
	// ***********************************************************
	// "member" group ACCESSORS
	// ***********************************************************

	public int getMemberSiblingCount(
		int edge,
		int[] hPos,
		int memberLayer
		)
		throws EdgeOutOfRangeException,
		LayerOutOfRangeException,
		SliceOutOfRangeException
	{
		// two pages, so every member has two siblings
		return 2;
	}


	public Object getMemberMetadata(
		// The edge containing the table slice in question.
		//
		int edge,
		int[] hPos,
		int memberLayer,
		//The index of the sibling whose member data is to be retrieved.
		//
		int siblingIndex,
		//The identifier for the metadata to get.
		//
		String metadataType      )
		throws EdgeOutOfRangeException,
		LayerOutOfRangeException,
		SliceOutOfRangeException
	{
		if (memberLayer != 0 && hPos != null)
		{
			// This gives, for example, "1 # 0" for hPos {1} and sibling 0.
			return hPos[0] + " # " + siblingIndex;
		}
		// basePageMem is a MessageFormat pattern. The String array is passed as the argument array
		// itself, and the sibling number is 1-based: index 0 gives "1".
		return MessageFormat.format(basePageMem, new String[] {
			String.valueOf(siblingIndex+1) });
	}


	public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException {

		// The edge is ignored; the position is always the current page.
		return  new int[]{currentPage};
	  }

	  
	  public int[] getMemberHPos(int edge, int layer, int slice) throws EdgeOutOfRangeException,
	                                                                    LayerOutOfRangeException,
	                                                                    SliceOutOfRangeException
	  {

		return new int[]{currentPage};  
	  }
	  

	public int[] getNextHPos(
		int edge,
		int[] hPos
		)
		throws EdgeOutOfRangeException,
		LayerOutOfRangeException,
		SliceOutOfRangeException
	{

		// Only the page edge can be stepped. With two pages, page 0 has a next page and page 1
		// does not.
		if ((edge == 2) && (currentPage == 0))
		{
			return new int[] { 1 };
		}

		return null;
	}


	public int[] getPrevHPos(int edge, int[] hPos)
	            throws EdgeOutOfRangeException,
	                 LayerOutOfRangeException,
	                 SliceOutOfRangeException
	{

		if ((edge == 2) && (currentPage == 1))
		{
			return new int[] { 0 };
		}
	    return null;
	}


	public int[] getFirstHPos( int edge )
	  throws EdgeOutOfRangeException
	{
		if (edge == 2)
		{
			return new int[] { 0 };
		}
		return null;
	}
	  

	public int[] getLastHPos(int edge)
	     throws EdgeOutOfRangeException
	{
		if (edge == 2)
		{
			// This is the last of the two pages.
			return new int[] { 1 };
		}
	  return null;
	}


	public DataMap getDataMap()
	{
		return new DataMap();
	}

	// **********************************************************************************************************************
	// CubeDataAccess
	// **********************************************************************************************************************

	/**
	* Returns the {@link DataMap DataMap} that lists the data 
	* property types that this directory can provide through the CubeDataAccess interface.
	*
	* @return A {@link DataMap DataMap} object.
	*/
	public DataMap getSupportedDataMap()
	{
		String[] supported = { 
			"dataValue",
			"dataFormattedValue",
			"dataRatio",
			"dataViewFormat",
			"dataViewStyle",
			"dataGroupSort",
			"dataAnnotation",
			"value"
			};
		return new DataMap(supported);
	}

	/**
	* Returns the {@link MetadataMap MetadataMap} that lists metadata property types that 
	* this directory can provide through the CubeDataAccess interface.
	*
	* @return A {@link MetadataMap MetadataMap} object.
	*/
	public MetadataMap getSupportedMetadataMap()
	{

		String[] supported = {"label", 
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
	
	/**
	 * Returns the {@link LayerMetadataMap LayerMetadataMap} that lists metadata property types that 
	 * this directory can provide through the CubeDataAccess interface.
	 *
	 * @return A {@link LayerMetadataMap LayerMetadataMap} object.
	 */
	public LayerMetadataMap getSupportedLayerMetadataMap()
	{
		String[] supported = {
				"layerLabel", 
				"dimMediumName", 
				"dimShortName",
				"layerName", 
				"dimCanPivot", 
				"viewStyle" 
		};
		return new LayerMetadataMap(supported);
	}
	  
	/**
	* Returns the cube query document for the indicated layer. 
	*
	* @param edge ROWS or COLUMNS.
	* @param layer The index of the layer.
	* @param flags One or more flags to indicate how the QueryDocument should be retrieved.
	* @return A {@link QDR QDR} object.
	* @exception EdgeOutOfRangeException
	* @exception LayerOutOfRangeException
	*/
	public QDR getLayerQDR( int edge, int layer, int flags )
	throws
		EdgeOutOfRangeException,
		LayerOutOfRangeException
	{
		// For edges 0 and 1 this is the group or series label.
		Object layerLabel = getLayerMetadata(edge, layer, "layerLabel");
		String layerName = layerLabel == null ? "" : layerLabel.toString();
		QDR qdr = new QDR(null,layerName,(String)null);
		return qdr;
	}

	/**
	* Returns the cube query document for the indicated slice.
	*
	* @param edge ROWS or COLUMNS.
	* @param slice The index of the slice.
	* @param flags One or more flags to indicate how the QueryDocument should be retrieved.
	* @return A {@link QDR QDR} object.
	* @exception EdgeOutOfRangeException
	* @exception SliceOutOfRangeException
	*/
	public QDR getSliceQDR( int edge, int slice, int flags )
	throws
		EdgeOutOfRangeException,
		SliceOutOfRangeException
	{

		return constructSliceQDR(edge,slice);	

	}
	
	
	protected QDR constructSliceQDR(int edge, int slice)
	{
		String layerName = null;
		String memberName = null;

		String result = "";
		int layerCount = 0;
		try
		{
			// getLayerCount returns 1 here, so the loop yields one pair, such as ";" + the group
			// label + ":" + the column label.
			layerCount = getLayerCount(edge);
		} catch (DataException e){}

		// builds ";layer:member" for every layer of the edge
		for (int layer = 0; layer < layerCount; layer++)
		{
			try{Object label = getLayerMetadata(edge,layer, "layerLabel"); layerName = label == null ? "" : label.toString();} 
			catch (DataException de){layerName="";}
			// The layer index is passed as the dimension argument, which getMemberMetadata
			// ignores.
			try{memberName = getMemberMetadata(edge,layer,slice, "label").toString();} 
			catch (DataException de){memberName="";}
			result = result + ";" + layerName.toString() + ":" + memberName.toString();
		}

		QDR qdr = new QDR(null, result);
		return qdr;
	}
	
	//
	// ITSELF
	//
	public void setSampleDataSource()
	{

		//
		// DO NOT NEED TO RE-INIT IN THIS CASE
		//
		if (m_graphType == m_graph.getGraphType() && m_timeAxisType == m_graph.getTimeAxisType() )
		{
			if (!localeChanged)
				return;
		}else 
		{
			m_graphType = m_graph.getGraphType();
			m_timeAxisType = m_graph.getTimeAxisType();
		}

		if (m_graph.getFormFactor() == GraphConstants.FormFactor.SPARKCHART)
		{
			// Sparkcharts use their own shapes, whatever the regular type switch would pick.
			switch (m_graphType)
			{
				//
				// TWO SERIES BAR
				//
				case 95:
					rowCount = 2;
					columnCount = 15;
					defaultDataCommon = sparkchartFloatingBarData;
					break;


				//
				// DEFAULT ONE SERIES SPARKCHART
				//
				default:
					rowCount = 1;
					columnCount = 15;
					defaultDataCommon = sparkchartData;
					break;
			}
			// This runs after m_graphType is updated, because it picks the spark series labels
			// from it.
			initGroupAndSeriesArrays();

		} else
		{
			switch (m_graphType)
			{
	
					//
					// 5 SERIES X 2 GROUPS
					//
				case 17:
				case 18:
				case 19:
				case 20:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 30:
				case 55:
				case 56:
				case 57:
				case 58:
				case 97:
				case 98:
	
					initGroupAndSeriesArrays();
					rowCount = 5;
					columnCount = 2;
					defaultDataCommon = defaultData1;
					break;
	
					// 3D SURFACE
				case 12:
	
					initGroupAndSeriesArrays();
					rowCount = 3;
					columnCount = 5;
					defaultDataCommon = threedSurfaceData;
					break;
	
					// 3D AREA RIBBON
				case 6:
				case 7:
	
					initGroupAndSeriesArrays();
					rowCount = 3;
					columnCount = 4;
					defaultDataCommon = threedAreaRibbonData;
					break;
	
					// AREA
				case 31:
				case 32:
				case 35:
	
					initGroupAndSeriesArrays();
					rowCount = 4;
					columnCount = 4;
					defaultDataCommon = areaData;
					break;
	
					// AREA DUAL Y
				case 33:
				case 34:
				case 38:
				case 39:
	
					initGroupAndSeriesArrays();
					rowCount = 3;
					columnCount = 4;
					defaultDataCommon = defaultAreaDualYData;
					break;
	
					// LINE 5 x 5
				case 41:
				case 42:
				case 43:
				case 44:
				case 47:
				case 48:
				case 49:
				case 50:
				case 51:
				case 54:
				case 67:
	
					initGroupAndSeriesArrays();
					rowCount = 5;
					columnCount = 5;
					defaultDataCommon = lineData;
					break;
	
					//LINE AREA DUAL Y 4 x 2
					case 45:
					case 46:
					case 52:
					case 53:	
						initGroupAndSeriesArrays();
						rowCount = 2;
						columnCount = 4;
						// Only the first 2 rows and 4 columns of lineData are read.
						defaultDataCommon = lineData;
						break;		
	
						//HIGH LOW CLOSE & OPEN HLC
					case 70:
					case 79:

						initGroups5_4();
						rowCount = 1;
						columnCount = 20;
						defaultDataCommon = openHiLoCloseData;
						break;

					case 71:
					case 83:
						initGroups5_5();
						rowCount = 1;
						columnCount = 25;
						defaultDataCommon = openHiLoCloseVolumeData;
						break;
	
					case 72:

						initGroups5_2(); //NOTE REDUCED NUM OF GROUPS HERE TO 5
						rowCount = 1;
						columnCount = 10;
						defaultDataCommon = openCloseData;
						break;

					case 84:
						initGroups5_3();
						rowCount = 1;
						columnCount = 15;
						defaultDataCommon = openCloseVolumeData;
						break;	
					case 76:
						initGroups5_3();
						rowCount = 1;
						columnCount = 15;
						defaultDataCommon = highLowCloseData;
						break;	
					case 88:
						initGroups5_4();
						rowCount = 1;
						columnCount = 20;
						defaultDataCommon = highLowCloseVolumeData;
						break;	

					// BUBBLE 4 x 9
				case 89:
				case 90:
				case 91:
				case 92:
	
					initGroupAndSeriesArrays();
	
					rowCount = 4;
					columnCount = 9;
					defaultDataCommon = bubbleData;
					
					break;
					
					case 61: 
					case 62: 
					case 63:
					case 64: 
					case 65:  	
						initGroupAndSeriesArrays();
						rowCount = 4;
						columnCount = 6;
						defaultDataCommon = scatterPolarData;
						break;
							

					//Pareto
					case 96: 	
	
	
						initGroupAndSeriesArrays();
						rowCount = 1;
						columnCount = 5;
						defaultDataCommon = paretoData;
						break;
						
					//Funnel
					case 100: 	
	
	
						initGroupAndSeriesArrays();
						rowCount = 2;
						columnCount = 5;
						defaultDataCommon = funnelData;
						break;
						
					//5 value
					case 101:
					{
						initGroups5_5();
						rowCount = 1;
						columnCount = 25;
						defaultDataCommon = FiveValueBoxPlotData;
						break;
					}
					
					//7 value
					case 102:
					{
						initGroups5_7();
						rowCount = 1;
						columnCount = 35;
						defaultDataCommon = SevenValueBoxPlotData;
						break;
					}	

					// **********************************************************************************************************************
					// DEFAULT TYPE IS 4 X 3
					// **********************************************************************************************************************
					default:

						initGroupAndSeriesArrays();
						rowCount = 3;
						columnCount = 4;
						defaultDataCommon = defaultData2;
						break;

			}


		}
		
		
		// **********************************************************************************************************************
		// POST PROCESS FOR TAT
		// **********************************************************************************************************************

		int tat = m_graph.getTimeAxisType();
		// This must match the test in populateCellData: the 4 by 6 shape chosen here is the one
		// that gets dates put in its even columns. Row 0 of scatterPolarData then gives dates in
		// columns 0, 2 and 4, and the values 15, 43 and 25 from columns 1, 3 and 5.
		if (
			(
				(tat==3) || 
				(tat==6)
			) &&
			m_graph.getPFJ().isMixedFreqTimeAxisGraphTypeNoLog(m_graph.getGraphType())
		)
		{
			rowCount = 4;
			columnCount = 6;
			defaultDataCommon = scatterPolarData;
		}


		// Labels are built after the cell data, from the counts settled above.
		populateCellData(columnCount, rowCount, defaultDataCommon);
		populateRowLabels(rowCount);
		populateColumnLabels(columnCount);


		if (localeChanged)
		{
			// The flag is cleared before notifying. A listener that calls back into getEdgeExtent
			// during the event then returns early instead of rebuilding and notifying again. This
			// path expects a listener to have been added already.
			localeChanged = false;
			// the data has changed, a new show is on the road...
			//
			listener.viewDataChanged(new DataChangedEvent(this, this, true, true, true, true));
		}
		else if ( m_graph.getDataSource() == this )
		{
			// Drill state is saved only while the graph is using this source.
			m_graph.saveDrillState();
		}
		
	}

	protected void initGroups5_2()
	{
		String a = getIntlString("af_dvt_graph.LABEL_GROUP_A");
		String b = getIntlString("af_dvt_graph.LABEL_GROUP_B");
		String c = getIntlString("af_dvt_graph.LABEL_GROUP_C");
		String d = getIntlString("af_dvt_graph.LABEL_GROUP_D");
		String e = getIntlString("af_dvt_graph.LABEL_GROUP_E");
	
		// Two consecutive columns per group, for open and close: columns 0 and 1 are group A, and
		// so on up to 9.
		strGroupArray[0] = a;
		strGroupArray[1] = a;
	
		strGroupArray[2] = b;
		strGroupArray[3] = b;
	
		strGroupArray[4] = c;
		strGroupArray[5] = c;
	
		strGroupArray[6] = d;
		strGroupArray[7] = d;
	
		strGroupArray[8] = e;
		strGroupArray[9] = e;
	
		// These shapes have one row, so only the first series label is needed.
		strSeriesArray[0] = getIntlString("af_dvt_graph.LABEL_SERIES_1");
	}

	protected void initGroups5_3()
	{
		String 
			a = getIntlString("af_dvt_graph.LABEL_GROUP_A"),
			b = getIntlString("af_dvt_graph.LABEL_GROUP_B"),
			c = getIntlString("af_dvt_graph.LABEL_GROUP_C"),
			d = getIntlString("af_dvt_graph.LABEL_GROUP_D"),
			e = getIntlString("af_dvt_graph.LABEL_GROUP_E");

		strGroupArray[0] = a;
		strGroupArray[1] = a;
		strGroupArray[2] = a;

		strGroupArray[3] = b;
		strGroupArray[4] = b;
		strGroupArray[5] = b;

		strGroupArray[6] = c;
		strGroupArray[7] = c;
		strGroupArray[8] = c;

		strGroupArray[9] = d;
		strGroupArray[10] = d;
		strGroupArray[11] = d;

		strGroupArray[12] = e;
		strGroupArray[13] = e;
		strGroupArray[14] = e;

		strSeriesArray[0] = getIntlString("af_dvt_graph.LABEL_SERIES_1");
	}

	protected void initGroups5_4()
	{
		String 
			a = getIntlString("af_dvt_graph.LABEL_GROUP_A"),
			b = getIntlString("af_dvt_graph.LABEL_GROUP_B"),
			c = getIntlString("af_dvt_graph.LABEL_GROUP_C"),
			d = getIntlString("af_dvt_graph.LABEL_GROUP_D"),
			e = getIntlString("af_dvt_graph.LABEL_GROUP_E");

		// Four columns per group: 0 to 3 are A and 16 to 19 are E.
		strGroupArray[0] = a;
		strGroupArray[1] = a;
		strGroupArray[2] = a;
		strGroupArray[3] = a;

		strGroupArray[4] = b;
		strGroupArray[5] = b;
		strGroupArray[6] = b;
		strGroupArray[7] = b;

		strGroupArray[8] = c;
		strGroupArray[9] = c;
		strGroupArray[10] = c;
		strGroupArray[11] = c;

		strGroupArray[12] = d;
		strGroupArray[13] = d;
		strGroupArray[14] = d;
		strGroupArray[15] = d;

		strGroupArray[16] = e;
		strGroupArray[17] = e;
		strGroupArray[18] = e;
		strGroupArray[19] = e;

		strSeriesArray[0] = getIntlString("af_dvt_graph.LABEL_SERIES_1");
	}

	protected void initGroups5_5()
	{

		String 
			a = getIntlString("af_dvt_graph.LABEL_GROUP_A"),
			b = getIntlString("af_dvt_graph.LABEL_GROUP_B"),
			c = getIntlString("af_dvt_graph.LABEL_GROUP_C"),
			d = getIntlString("af_dvt_graph.LABEL_GROUP_D"),
			e = getIntlString("af_dvt_graph.LABEL_GROUP_E");

		strGroupArray[0] = a;
		strGroupArray[1] = a;
		strGroupArray[2] = a;
		strGroupArray[3] = a;
		strGroupArray[4] = a;

		strGroupArray[5] = b;
		strGroupArray[6] = b;
		strGroupArray[7] = b;
		strGroupArray[8] = b;
		strGroupArray[9] = b;

		strGroupArray[10] = c;
		strGroupArray[11] = c;
		strGroupArray[12] = c;
		strGroupArray[13] = c;
		strGroupArray[14] = c;

		strGroupArray[15] = d;
		strGroupArray[16] = d;
		strGroupArray[17] = d;
		strGroupArray[18] = d;
		strGroupArray[19] = d;

		strGroupArray[20] = e;
		strGroupArray[21] = e;
		strGroupArray[22] = e;
		strGroupArray[23] = e;
		strGroupArray[24] = e;

		strSeriesArray[0] = getIntlString("af_dvt_graph.LABEL_SERIES_1");

	}
	
	protected void initGroups5_7()
	{

		String 
			a = getIntlString("af_dvt_graph.LABEL_GROUP_A"),
			b = getIntlString("af_dvt_graph.LABEL_GROUP_B"),
			c = getIntlString("af_dvt_graph.LABEL_GROUP_C"),
			d = getIntlString("af_dvt_graph.LABEL_GROUP_D"),
			e = getIntlString("af_dvt_graph.LABEL_GROUP_E");

		// Seven columns per group fill all 35 slots of strGroupArray.
		strGroupArray[0] = a;
		strGroupArray[1] = a;
		strGroupArray[2] = a;
		strGroupArray[3] = a;
		strGroupArray[4] = a;
		strGroupArray[5] = a;
		strGroupArray[6] = a;

		strGroupArray[7] = b;
		strGroupArray[8] = b;
		strGroupArray[9] = b;
		strGroupArray[10] = b;
		strGroupArray[11] = b;
		strGroupArray[12] = b;
		strGroupArray[13] = b;

		strGroupArray[14] = c;
		strGroupArray[15] = c;
		strGroupArray[16] = c;
		strGroupArray[17] = c;
		strGroupArray[18] = c;
		strGroupArray[19] = c;
		strGroupArray[20] = c;


		strGroupArray[21] = d;
		strGroupArray[22] = d;
		strGroupArray[23] = d;
		strGroupArray[24] = d;
		strGroupArray[25] = d;
		strGroupArray[26] = d;
		strGroupArray[27] = d;

		strGroupArray[28] = e;
		strGroupArray[29] = e;
		strGroupArray[30] = e;
		strGroupArray[31] = e;
		strGroupArray[32] = e;
		strGroupArray[33] = e;
		strGroupArray[34] = e;

		strSeriesArray[0] = getIntlString("af_dvt_graph.LABEL_SERIES_1");

	}

	
	protected void initGroupAndSeriesArrays()
	{
		String a = getIntlString("af_dvt_graph.LABEL_GROUP_A");
		String b = getIntlString("af_dvt_graph.LABEL_GROUP_B");
		String c = getIntlString("af_dvt_graph.LABEL_GROUP_C");
		String d = getIntlString("af_dvt_graph.LABEL_GROUP_D");
		String e = getIntlString("af_dvt_graph.LABEL_GROUP_E");
		String aa = getIntlString("af_dvt_graph.LABEL_GROUP_AA");
		String bb = getIntlString("af_dvt_graph.LABEL_GROUP_BB");
		String cc = getIntlString("af_dvt_graph.LABEL_GROUP_CC");
		String dd = getIntlString("af_dvt_graph.LABEL_GROUP_DD");
		String ee = getIntlString("af_dvt_graph.LABEL_GROUP_EE");

		//first ten groups
		strGroupArray[0] = a;
		strGroupArray[1] = b;
		strGroupArray[2] = c;
		strGroupArray[3] = d;
		strGroupArray[4] = e;
		strGroupArray[5] = aa;
		strGroupArray[6] = bb;
		strGroupArray[7] = cc;
		strGroupArray[8] = dd;
		strGroupArray[9] = ee;
		//repeat
		strGroupArray[10] = a;
		strGroupArray[11] = b;
		strGroupArray[12] = c;
		strGroupArray[13] = d;
		strGroupArray[14] = e;
		strGroupArray[15] = aa;
		strGroupArray[16] = bb;
		strGroupArray[17] = cc;
		strGroupArray[18] = dd;
		strGroupArray[19] = ee;
		//partial fill
		strGroupArray[20] = a;
		strGroupArray[21] = b;
		strGroupArray[22] = c;
		strGroupArray[23] = d;
		strGroupArray[24] = e;

		//need two here only for 95
		if (m_graph.getFormFactor() == GraphConstants.FormFactor.SPARKCHART)
		{
			// Only type 95 has two series, the floating value first.
			if (m_graphType==95)
			{
				strSeriesArray[0] = getIntlString("af_dvt_graph.SPARK_FLOAT_VALUE");
				strSeriesArray[1] = getIntlString("af_dvt_graph.SPARK_VALUE");
			}
			else
			{
				strSeriesArray[0] = getIntlString("af_dvt_graph.SPARK_VALUE");
				strSeriesArray[1] = getIntlString("af_dvt_graph.LABEL_SERIES_2");
			}
				
		} else
		{
			strSeriesArray[0] = getIntlString("af_dvt_graph.LABEL_SERIES_1");
			strSeriesArray[1] = getIntlString("af_dvt_graph.LABEL_SERIES_2");
		}
		// Series 3 to 5 are set the same way for every form factor.
		strSeriesArray[2] = getIntlString("af_dvt_graph.LABEL_SERIES_3");
		strSeriesArray[3] = getIntlString("af_dvt_graph.LABEL_SERIES_4");
		strSeriesArray[4] = getIntlString("af_dvt_graph.LABEL_SERIES_5");

	}

}
