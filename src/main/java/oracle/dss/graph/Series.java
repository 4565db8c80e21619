package oracle.dss.graph;

import java.awt.Color;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;

import oracle.dss.dataView.UISeriesColor;
import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/** 
 * Series defines the look and feel of a marker, line, bar, or slice on a chart.  
 * It holds the settings of each series as well as the defaults that apply to all series.
 */

public class Series extends BaseGraphComponent implements UISeriesColor {

	// Package Level Constructors    
	/** @exclude
	 *    The graph object must exist before a Series object is created.
	 */
	@Concealed
	public Series(CommonGraph graph) {
		super( graph );
		m_startSeries   = 0;
		// The cache starts sized to the graph's series object count and grows in getSFX when
		// needed.
		m_sfx          = new SFX[ graph.getSeriesObjectCount() ];
		m_seriesCount  = m_pfj.getSeriesLooping();
	}

	private int _getNumberOfSeries() {
		int series = m_pfj.getSeriesLooping();

		try 
		{
			// The row count or column count is used, depending on whether rows are shown as
			// series, but the result is never below the looping count. For example, with looping
			// 12 and 5 rows it returns 12, and with 20 rows it returns 20.
			int seriesCount = m_commonGraph.isDataRowShownAsASeries() ? 
					m_commonGraph.getRowCount() : 
						m_commonGraph.getColumnCount();

					if( seriesCount > series )
						series = seriesCount;
		}
		catch(EdgeOutOfRangeException eor) {
			m_commonGraph.getErrorHandler().log( " edge is out of range ", 
					this.getClass().getName(), "_getNumberOfSeries()" );
		}

		// This caches the count in m_seriesCount as a side effect, so every loop bound that calls
		// this method refreshes it.
		m_seriesCount = series;
		return series;

	}

	/**
	 * Marker types 4, 5 and 6 map to line types 1, 2 and 3. Any other marker type gives line type
	 * 0.
	 */
	private int _getLineType( int markerType ) {
		int type = 0;

		switch( markerType )
		{
		case 4:
			type = 1;
			break;
		case 5:
			type = 2;
			break;
		case 6:
			type = 3;
			break;
		default:
			break;
		}

		return type;
	}

	/**
	 * This is the inverse of _getLineType: line types 1, 2 and 3 give marker types 4, 5 and 6, and
	 * anything else gives 2. For example, setMarkerType(5) stores series type 2 with line type 2,
	 * and getMarkerType reads that back as 5.
	 */
	private int _getMarkerType( int lineType ) {
		int type = 2;

		switch( lineType )
		{
		case 1:
			type = 4;
			break;
		case 2:
			type = 5;
			break;
		case 3:
			type = 6;
			break;
		default:
			break;
		}

		return type;
	}

	private IdentObj _getID( int series ) throws SeriesOutOfRangeException {
		return m_pfj.getSeries( series );
	}

	private IdentObj _getMarkerID( int series ) throws SeriesOutOfRangeException {
		// The marker identity is built directly from the series index and does not consult m_pfj,
		// so it exists for any index.
		return new IdentObj( 259, series );
	}

	private IdentObj _getFitlineID( int series ) throws SeriesOutOfRangeException {
		return m_pfj.getCurveFitLineRiser( series );
	}

	/**@exclude
	 * Discards all cached SFX objects.
	 */
	void clearSFX()
	{
		m_sfx = new SFX[ m_commonGraph.getSeriesObjectCount() ];
	}

	/**
	 * Gets a SFX object associated with the index number specified.
	 * 
	 * @param series The index number of the series to get.
	 * @return A SFX object.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public SFX getSFX( int series ) throws SeriesOutOfRangeException {
		// With series effect 1 the whole cache is dropped and null is returned, so callers must
		// check the result or avoid calling this in that mode, as getSeriesXML does.
		if( m_commonGraph.getSeriesEffect() == 1 )
		{
			m_commonGraph.getErrorHandler().log( "Can't use SFX when SeriesEffect equals SE_GRADIENT",
					this.getClass().toString(), 
					"getSFX( int series )" );

			// Leaving m_sfx null means a later getSFX in another mode reads m_sfx.length, so
			// clearSFX must run before the cache is used again.
			m_sfx = null;
			return null;
		}

		// Indices past the cache length grow it to series+1 and keep the old entries. For example,
		// a cache of length 4 asked for series 6 becomes length 7, with slots 0–3 copied over.
		if( series >= m_sfx.length )
		{
			SFX[] oldSFX = m_sfx;
			m_sfx = new SFX[ series+1 ];
			System.arraycopy( oldSFX, 0, m_sfx, 0, oldSFX.length );
		}

		SFX sfx = m_sfx[ series ];

		if( sfx == null )
		{
			// The SFX is built once per series from its series and fit line identities and then
			// reused until clearSFX replaces the array.
			m_sfx[ series ] = new SFX( m_commonGraph, 
					this._getID( series ),
					this._getFitlineID( series ) );

			sfx = m_sfx[ series ];
		}

		return sfx;
	}

	/**
	 * Gets whether or not the specified series is assigned to the Y2 axis.
	 * 
	 * @param series The index number of the series to get.
	 * @return true if the series is assigned to the Y2 axis; false otherwise.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public boolean isAssignedToY2( int series ) throws SeriesOutOfRangeException{
		if( m_pfj.getAxisAssignment( this._getID( series ) ) == 1 )
			return true;

		return false;
	}

	/**
	 * Sets the assignment to the Y2 axis for the specified series.
	 * 
	 * @param yesNo If true, then assign the specified series to the Y2 axis; 
	 * otherwise assign the specified series to the Y1 axis.
	 * @param series The series to change.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public void setAssignedToY2( boolean yesNo, int series ) throws SeriesOutOfRangeException {
		IdentObj id = this._getID( series );

		if( yesNo )
		{
			m_pfj.setAxisAssignment( id, 1 );
		}
		else
		{
			m_pfj.setAxisAssignment( id, 0 );
		}

		// Marks the series in the high-water array that getXML and resetStyle check beyond the
		// looping count.
		m_pfj.setHighWaterMark( series );
	}

	/**
	 * Gets the color for the border of the specified series.
	 * 
	 * @param series The series to get.
	 * @return An object that is an instance of the Java Color class.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public Color getBorderColor( int series ) throws SeriesOutOfRangeException {
		return m_pfj.getBorderColor( this._getID( series ) );

	}

	/**
	 * Sets the specified series to the specified border color.
	 * 
	 * @param newColor An object that is an instance of the Java Color class.
	 * @param series The series to change.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public void setBorderColor( Color newColor, int series ) throws SeriesOutOfRangeException{
		if( newColor != null )
		{
			m_pfj.setBorderColor( this._getID( series ), newColor );
			m_pfj.setHighWaterMark( series );
		}
		else
		{
			m_commonGraph.getErrorHandler().log( "invalid Color value",
					this.getClass().toString(), 
					"setBorderColor( Color newColor)" );
		}
	}

	/**
	 * Gets whether or not the border color of the specified series is transparent.
	 * 
	 * @param series The series to get.
	 * @return true if the series' border color is transparent; false otherwise.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public boolean isBorderTransparent( int series ) throws SeriesOutOfRangeException{
		return m_pfj.getTransparentBorderColor( this._getID( series ) );
	}

	/**
	 * Sets the border color of the specified series to transparent or non-transparent.
	 * 
	 * @param yesNo If true, then the series' border color will be transparent; 
	 * if false, then it will be non-transparent.
	 * @param series The series to change.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public void setBorderTransparent( boolean yesNo, int series ) throws SeriesOutOfRangeException {
		m_pfj.setTransparentBorderColor( this._getID( series ), yesNo );
		m_pfj.setHighWaterMark( series );	
	}

	/**
	 * Gets the fill color of the specified series.
	 * 
	 * @param series The series to get.
	 * @return An object that is an instance of the Java Color class, or null if the series is transparent.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	@Override
	public Color getColor( int series ) throws SeriesOutOfRangeException {
		// A transparent series reports null even if a fill color is still stored.
		if( !isTransparent(series) ) 
			return m_pfj.getFillColor( this._getID( series ) );

		return null;
	}

	/**
	 * Sets the fill color of the specified series. If newColor is null, the series is transparent.
	 * 
	 * @param newColor An object that is an instance of the Java Color class.
	 * @param series The series to change
	 * @throws SeriesOutOfRangeException There is no object associated with the graph series specified.
	 */
	@Override
	public void setColor( Color newColor, int series ) throws SeriesOutOfRangeException {
		if( newColor != null )
		{
			m_pfj.setFillColor( this._getID( series ), newColor );
			// The fit line gets the same fill so that it matches the series.
			m_pfj.setFillColor( this._getFitlineID( series ), newColor );
			m_pfj.setHighWaterMark( series );

			// The marker fill is written with no-XML mode on, and the mode is then set to false
			// rather than to its previous value.
			m_pfj.setNoXMLMode( true );
			m_pfj.setFillColor( this._getMarkerID( series ), newColor );
			m_pfj.setNoXMLMode( false );
		}
		else
		{
			// A null color does not clear the fill but makes the series, marker and fit line
			// transparent.
			setTransparent( true, series );
		}
	}

	/**
	 * Gets the color of the marker for markers associated with the specified series.
	 * 
	 * @param series The series to get.
	 * @return An object that is an instance of the Java Color class, or null if the series is transparent.
	 * @throws SeriesOutOfRangeException There is no object associated with the graph series specified.
	 */
        public Color getMarkerColor( int series ) throws SeriesOutOfRangeException {
		if( !isTransparent(series) ) 
			return m_pfj.getFillColor( this._getMarkerID( series ) );

		return null;
	}

	/**
	 * Sets the marker color of the specified series. If newColor is null, the series is transparent.
	 * 
	 * @param newColor An object that is an instance of the Java Color class.
	 * @param series The series to change
	 * @throws SeriesOutOfRangeException There is no object associated with the graph series specified.
	 */
	public void setMarkerColor( Color newColor, int series ) throws SeriesOutOfRangeException {
		if( newColor != null )
		{
			m_pfj.setFillColor( this._getMarkerID( series ), newColor );
			m_pfj.setHighWaterMark( series );
		}
		else
		{
			setTransparent( true, series );
		}
	}

	/**
	 * Gets the default border color for all series in the collection.
	 * 
	 * @return An object that is an instance of the Java Color class.
	 */
	public Color getDefaultBorderColor() {
		return m_pfj.getSeriesDefaultBorderColor();
	}

	/**
	 * Sets the default border color of all series in the collection.
	 * 
	 * @param newColor An object that is an instance of the Java Color class.
	 */
	public void setDefaultBorderColor( Color newColor ) {
		if( newColor != null )
		{
			m_pfj.setSeriesDefaultBorderColor( newColor );
		}
		else
		{
			m_commonGraph.getErrorHandler().log( "invalid Color value",
					this.getClass().toString(),
					"setDefaultBorderColor( Color newColor )" );
		}
	}

	/**
	 * Gets whether or not the border is transparent for all series.
	 * 
	 * @return true if all series have transparent borders; false otherwise.
	 */
	public boolean isDefaultBorderTransparent() {
		return m_pfj.getSeriesDefaultTransparentBorderColor();
	}

	/**
	 * Sets the border color to transparent or non-transparent for all series.
	 * 
	 * @param yesNo If true, then all series have transparent borders.
	 */
	public void setDefaultBorderTransparent( boolean yesNo ) {
		m_pfj.setSeriesDefaultTransparentBorderColor( yesNo );
	}

	/**
	 * Sets the fit line type of the specified series.<br>
	 * The following are valid values:<br>
	 * <ul>
	 * <li>GraphConstants.FT_NONE</li>
	 * <li>GraphConstants.FT_LINEAR</li>
	 * <li>GraphConstants.FT_LOGARITHMIC</li>
	 * <li>GraphConstants.FT_EXPONENTIAL</li>
	 * </ul>
	 * @param type The new fit line type.
	 * @param series The series to change
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	
	public void setFitlineType( int type, int series ) throws SeriesOutOfRangeException {
		// The range is 0 to 8 because the fit line codes used here are 0, 1, 5 and 8, and values
		// in between are accepted too.
		if( type >= 0 && type <= 8 )
		{
			m_pfj.setCurveFitType( series, type );
			m_pfj.setHighWaterMark( series );	
		}
		else
		{
			m_commonGraph.getErrorHandler().log( "invalid fit line type", 
					this.getClass().getName(), "setFitlineType (int type, int series)" );
		}
	}

	/**
	 * Gets the fit line type of the specified series.
	 * 
	 * The following are valid values:<br>
	 * <ul>
	 * <li>GraphConstants.FT_NONE</li>
	 * <li>GraphConstants.FT_LINEAR</li>
	 * <li>GraphConstants.FT_LOGARITHMIC</li>
	 * <li>GraphConstants.FT_EXPONENTIAL</li>
	 * </ul>
	 * @param series The series to get.
	 * @return The fit line type.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public int getFitlineType( int series ) throws SeriesOutOfRangeException {
		return m_pfj.getCurveFitType( series );
	}

	/**
	 * Gets the specified series' line width.
	 * 
	 * @param series The series to get.
	 * @return The line width.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public int getLineWidth( int series ) throws SeriesOutOfRangeException {
		return m_pfj.getLineWidth( this._getID( series ) );
	}

	/**
	 * Sets the line width of the specified series.
	 * 
	 * @param width This value must be 0 or greater.
	 * @param series The series to change.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public void setLineWidth( int width, int series ) throws SeriesOutOfRangeException {
		if( width >= 0 )
		{
			m_pfj.setLineWidth( this._getID( series ), width );
			m_pfj.setHighWaterMark( series );
		}
		else
		{
			m_commonGraph.getErrorHandler().log( "invalid line width", 
					this.getClass().getName(), "setLineWidth (int width, int series)" );
		}
	}

	/**
	 * Sets the line style for a line, curve, or stepped line.
	 *
	 * The following are valid values:<br>
	 * <ul>
	 * <li>GraphConstants.LS_SOLID</li>
	 * <li>GraphConstants.LS_DOT</li>
	 * <li>GraphConstants.LS_DASH</li>
	 * <li>GraphConstants.LS_DASH_DOT</li>
	 * </ul>
	 * 
	 * @param style The line style.
	 * @param iSeries The series to change.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public void setLineStyle(int style, int iSeries) throws SeriesOutOfRangeException {
		if( style >= 0 && style <= 3 )
		{
			m_pfj.setLineStyle( this._getID( iSeries ), style );
			m_pfj.setHighWaterMark( iSeries );
		}
		else
		{
			m_commonGraph.getErrorHandler().log( "invalid line style", 
					this.getClass().getName(), "setLineStyle (int style, int series)" );
		}
	}

	/**
	 * Gets the line style for a particular series in a line, curve, or stepped line graph.
	 * The following are valid values:<br>
	 * <ul>
	 * <li>GraphConstants.LS_SOLID</li>
	 * <li>GraphConstants.LS_DOT</li>
	 * <li>GraphConstants.LS_DASH</li>
	 * <li>GraphConstants.LS_DASH_DOT</li>
	 * </ul>
	 *
	 * @param iSeries The series to get.
	 * @return line style value.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public int getLineStyle(int iSeries) throws SeriesOutOfRangeException {

			return m_pfj.getLineStyle(this._getID(iSeries));
			
	}

    /**
	 * Gets the shape of the markers associated with the specified series.
	 */
	public int getMarkerShape( int series ) throws SeriesOutOfRangeException {
		return m_pfj.getMarkerShape( this._getID( series ) );
	}

	/**
	 * Sets the shape of the markers associated with the specified series.<br>
	 * The following are valid values:<br>
	 * <ul>
	 * <li>GraphConstants.MS_AUTOMATIC</li>
	 * <li>GraphConstants.MS_NONE</li>
	 * <li>GraphConstants.MS_SQUARE</li>
	 * <li>GraphConstants.MS_CIRCLE</li>
	 * <li>GraphConstants.MS_DIAMOND</li>
	 * <li>GraphConstants.MS_PLUS</li>
	 * <li>GraphConstants.MS_TRIANGLE_DOWN</li>
	 * <li>GraphConstants.MS_TRIANGLE_UP</li>
	 * <li>GraphConstants.MS_HUMAN</li>
	 * </ul>
	 * @param shape The shape of the markers associated with this series.
	 * @param series The series to change.
	 * @throws SeriesOutOfRangeException There is no object associated with the graph series specified.
	 */
	public void setMarkerShape( int shape, int series ) throws SeriesOutOfRangeException {
		// Shape -1 flags the series to use the default bubble marker. Any other shape clears that
		// flag.
		m_pfj.setUseDefaultBubbleMarker( this._getID( series ), shape == -1 );
		m_pfj.setMarkerShape( this._getID( series ), shape );
		// Once any shape is set explicitly, displayMarkers(int) stops changing shapes
		// automatically.
		m_isMarkerShapeSet = true;
		m_pfj.setHighWaterMark( series );
	}

	/**
	 * Sets the shape of the markers of the specified series by name. A name with an
	 * overriding shape path uses that path as a custom shape; an unknown name selects a custom shape.
	 * @param shape The name of the shape.
	 * @param series The series to change
	 * @throws SeriesOutOfRangeException There is no object associated with the graph series specified.
	 */
	public void setShape( String shape, int series ) throws SeriesOutOfRangeException {
		// A known name whose shape has an entry in the override map is drawn as custom shape 12
		// with that override path. An unknown name also becomes shape 12, with no path set.
		if ( CONV_MAP.containsKey(shape) ) {
			int iShape = CONV_MAP.get(shape).intValue();
			boolean isOverridden = m_pfj.getOverrideMap().containsKey(iShape);
			if ( ! isOverridden ) {
				setMarkerShape( iShape, series );
			} else {
				setMarkerShape( 12, series );
				String path = (String)m_pfj.getOverrideMap().get(iShape);
				setShapePath( path, series );
			}
		} else {
			setMarkerShape( 12, series );
		}
	}

	/**
	 * Sets the shape path used to draw the custom shape of the markers associated with this series.
	 *  The path must be in SVG format.
	 *  @param path A string of comma delimited coordinates in SVG format.
	 *  @param series The series to change
	 * @throws SeriesOutOfRangeException There is no object associated with the graph series specified.
	 */
	public void setShapePath( String path, int series ) throws SeriesOutOfRangeException {
		// Setting a path forces shape 12 first, so the path takes effect whatever shape was set
		// before.
		setMarkerShape( 12, series );
		m_pfj.setShapePath( this._getID( series ), path );
	}
	
	/**
	 * Gets the marker type.
	 * 
	 * The following are valid values:<br>
	 * <ul>
	 * <li>GraphConstants.MT_AREA</li>
	 * <li>GraphConstants.MT_BAR</li>
	 * <li>GraphConstants.MT_CENTERED_STEPPED_LINE</li>
	 * <li>GraphConstants.MT_CURVE_LINE</li>
	 * <li>GraphConstants.MT_DEFAULT</li>
	 * <li>GraphConstants.MT_LINE</li>
	 * <li>GraphConstants.MT_STEPPED_LINE</li>
	 * </ul>
	 * @param series The series to get.
	 * @return The marker type.
	 * @throws SeriesOutOfRangeException There is no object associated with the graph series specified.
	 */
	public int getMarkerType( int series ) throws SeriesOutOfRangeException {
		int type = m_pfj.getSeriesType( this._getID( series ) );

		// Only a series stored as type 2 with a nonzero line type is reported as one of the line
		// variants 4 to 6.
		if( type == 2 && 
				m_pfj.getLineType( this._getID( series ) ) != 0 )
		{
			type = this._getMarkerType( m_pfj.getLineType( this._getID( series ) ) );
		}

		return type;
	}

	/**
	 * Sets the marker type of the specified series.
     * The following are valid values:<br>
	 * <ul>
	 * <li>GraphConstants.MT_AREA</li>
	 * <li>GraphConstants.MT_BAR</li>
	 * <li>GraphConstants.MT_CENTERED_STEPPED_LINE</li>
	 * <li>GraphConstants.MT_CURVE_LINE</li>
	 *  <li>GraphConstants.MT_DEFAULT</li>
	 * <li>GraphConstants.MT_LINE</li>
	 * <li>GraphConstants.MT_STEPPED_LINE</li>
     * </ul>
	 * @param type The marker type.
	 * @param series The series to change
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public void setMarkerType( int type, int series ) throws SeriesOutOfRangeException {
		if( type >= 0 && type <= 6 )
		{
			// The line type must be set from the caller's type before the switch below collapses 4
			// to 6 into 2, otherwise the variant would be lost.
			m_pfj.setLineType( this._getID( series ), this._getLineType( type ) );

			// curved and stepped lines are drawn as line markers with a line type
			switch( type )
			{
			case 4:
			case 5:
			case 6:
				type = 2;
				break;
			default:
				break;
			}

			m_pfj.setSeriesType( this._getID( series ), type );
			m_pfj.setHighWaterMark( series );

			// Line-family types turn on marker shapes in the legend and clear the per-series
			// gradient when a series effect is active.
			if( type == 2 )
			{
				m_commonGraph.setMarkerShapeInLegend( 1 );

				if( m_commonGraph.getSeriesEffect() != 0 )
				{
					m_pfj.setSeriesGradientEffect( series, 0 );
				}
			}
			else
			{
				if( type == 0 )
					m_commonGraph.setMarkerShapeInLegend( 0 );

				int seriesEffect = m_commonGraph.getSeriesEffect();
				// Effects 0 and 3 leave the series gradient untouched, and any other effect is
				// copied onto the series.
				if( seriesEffect != 0 && seriesEffect != 3 )
				{
					m_pfj.setSeriesGradientEffect( series, m_commonGraph.getSeriesEffect() );
				}

			}
		}
		else
		{
			m_commonGraph.getErrorHandler().log( "invalid marker type", 
					this.getClass().getName(), "setMarkerType (int type, int series)" );
		}
	}

	/**
	 * Gets the amount a slice is exploded from the center.
	 * 
	 * @param series The series to get.
	 * @return The amount of the explosion.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public int getPieSliceExplode( int series ) throws SeriesOutOfRangeException{
		return m_pfj.getPieSliceDetach( this._getID( series ) );
	}

	/**
	 * Sets the amount that the specified slice is exploded.
	 * 
	 * @param explode Amount of the slice's explosion. The range is from 0 to 100
	 * @param series The series to change.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public void setPieSliceExplode( int explode, int series ) throws SeriesOutOfRangeException {
		if( explode >= 0 && explode <= 100 )
		{
			m_pfj.setPieSliceDetach( this._getID( series ), explode );
			m_pfj.setHighWaterMark( series );
		}
		else
		{
			m_commonGraph.getErrorHandler().log( "invalid pie slice explode", 
					this.getClass().getName(), "setPieSliceExplode (int explode, int series)" );
		}
	}

	/**
	 * Gets whether or not the fill color of a series is transparent.
	 * 
	 * @param series The specified series.
	 * @return true if the series has no color; otherwise false.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public boolean isTransparent( int series ) throws SeriesOutOfRangeException {
		return m_pfj.getTransparentFillColor( this._getID( series ) );
	}

	/**
	 * Sets whether or not the series color is transparent.
	 * 
	 * @param yesNo If true, make the series fill color transparent; otherwise the series fill 
	 * color must be opaque.
	 * @param series The series to change.
	 * @throws SeriesOutOfRangeException There is no object associated with the index number specified.
	 */
	public void setTransparent( boolean yesNo, int series ) throws SeriesOutOfRangeException {
		// Transparency is applied to the series, its marker and its fit line together, so
		// isTransparent, which reads only the series, stays consistent with what is drawn.
		m_pfj.setTransparentFillColor( this._getID( series ), yesNo );
		m_pfj.setTransparentFillColor( this._getMarkerID( series ), yesNo );
		m_pfj.setTransparentFillColor( this._getFitlineID( series ), yesNo );
		m_pfj.setHighWaterMark( series );
	}

	/**
	 * Gets whether or not the default border color should be used for all series in the collection.
	 * 
	 * @return true if all series use the default border color; false otherwise.
	 */
	public boolean isBorderUsingDefaults() {
		return m_pfj.getUseSeriesBorderDefaults();
	}

	/**
	 * Sets whether or not all series in the collection should use the default border color.
	 * 
	 * @param yesNo If true, then the series use the default border color.
	 */
	public void setBorderUsingDefaults( boolean yesNo ) {
		m_pfj.setUseSeriesBorderDefaults( yesNo );
	}

	/**
	 * Sets the default color of all series. If the default color parameter is set to null,
	 * the series colors are removed and the series are made non-transparent.
	 *
	 * @param color Sets the default color of all series.
	 */
	public void setDefaultColor(Color color) {
		// The previous no-XML mode is saved and restored so that nested callers keep their own
		// setting.
		boolean noXMLMode = m_pfj.isNoXMLMode();
		m_pfj.setNoXMLMode( true );

		if( color == null )
		{
			try
			{
				// The loop bound is recomputed on every pass, and each call refreshes
				// m_seriesCount. Exceptions from any series end the loop silently.
				for( int i = m_startSeries; i < this._getNumberOfSeries(); i++ )
				{
					if(isTransparent(i))
						setTransparent(false, i);
				}
			}
			catch( Exception e ){}

			// A null default removes all per-series colors and then re-applies the graph's series
			// effect to every looping series.
			m_pfj.removeSeriesColors( 0, _getNumberOfSeries() );

			if( m_commonGraph.getSeriesEffect() != 0 )
			{
				for( int i = 0; i < m_pfj.getSeriesLooping(); i++ )
				{
					m_pfj.setSeriesGradientEffect( m_pfj.getSeries(i).getSeriesID(), 
							m_commonGraph.getSeriesEffect() );
				}
			}
		}
		else
		{
			for( int i = 0; i < m_pfj.getSeriesLooping(); i++ )
			{
				m_pfj.setFillColor( this.m_pfj.getSeries( i ), color );
				m_pfj.setFillColor( this.m_pfj.getCurveFitLineRiser( i ), color ); 
			}
		}

		m_pfj.setNoXMLMode( noXMLMode );
		// The default is stored even when null, and getSeriesItemsXML writes a null default as an
		// empty string.
		m_pfj.setObjProp( color, Attr.DefaultColor );
	}

	/**
	 * Gets the default color for all series
	 *
	 *@return The default color for all series
	 */
	public Color getDefaultColor() {
		return (Color) m_pfj.getObjProp(Attr.DefaultColor);
	}

	/**
	 * Sets the default marker color for all series in the collection.
	 * @param color An object that is an instance of the Java Color class.
	 */
	public void setDefaultMarkerColor(Color color)
	{
		boolean noXMLMode = m_pfj.isNoXMLMode();
		m_pfj.setNoXMLMode(true);
		if(color == null)
		{
			try
			{
				// A null marker default only makes series opaque again. Existing marker colors are
				// kept.
				for( int i = m_startSeries; i < _getNumberOfSeries(); i++ )
				{
					if(isTransparent(i))
						setTransparent(false, i);
				}
			}
			catch( Exception e ) {}
		}
		else
		{
			for( int i= 0; i < m_pfj.getSeriesLooping(); i++ )
			{
				// This uses the same marker identity as _getMarkerID, for every looping series.
				m_pfj.setFillColor( new IdentObj( 259, i ), color );
			}
		}
		m_pfj.setNoXMLMode(noXMLMode);
		m_pfj.setObjProp( color, Attr.DefaultMarkerColor);
	}

	/**
	 * Gets the default marker color.
	 * @return The default marker color.
	 */
	
	public Color getDefaultMarkerColor()
	{
		return (Color) m_pfj.getObjProp(Attr.DefaultMarkerColor);
	}

	/**
	 * Sets the default marker type for all series.
	 * @param markerType The marker type.  The following are valid values:<br><br>
	 * <br>GraphConstants.MT_AREA
	 * <br>GraphConstants.MT_BAR
	 * <br>GraphConstants.MT_CENTERED_STEPPED_LINE
	 * <br>GraphConstants.MT_CURVE_LINE
	 * <br>GraphConstants.MT_DEFAULT
	 * <br>GraphConstants.MT_LINE
	 * <br>GraphConstants.MT_STEPPED_LINE
	 */
	public void setDefaultMarkerType(int markerType)
	{
		if( markerType >= 0 && markerType <= 6 )
		{
			m_pfj.setIntegerProp( markerType, Attr.DefaultMarkerType );

			m_pfj.setNoXMLMode( true );
			// Types 2 and 4 to 6 are stored as series type 2 with the matching line type,
			// mirroring setMarkerType.
			if( markerType == 2 ||
				( markerType >= 4 &&
				markerType <= 6 ) )
			{
				m_commonGraph.setMarkerShapeInLegend( 1 );

				for(int i= m_startSeries; i< _getNumberOfSeries(); i++)
				{
					m_pfj.setLineType(m_pfj.getSeries(i), _getLineType(markerType));
					m_pfj.setSeriesType(m_pfj.getSeries(i), 2);
					if( m_commonGraph.getSeriesEffect() != 0 )
					{
						m_pfj.setSeriesGradientEffect( i, 0 );
					}
				}
			}
			else
			{
				if(markerType == 0)
					m_commonGraph.setMarkerShapeInLegend( 0 );

				int seriesEffect = m_commonGraph.getSeriesEffect();
				for(int i= m_startSeries; i< _getNumberOfSeries(); i++)
				{
					m_pfj.setSeriesType(m_pfj.getSeries(i), markerType);

					if(seriesEffect != 0 && seriesEffect != 3)
					{
						m_pfj.setSeriesGradientEffect( i, m_commonGraph.getSeriesEffect() );
					}
				}
			}
			// No-XML mode is set to false at the end rather than restored to its previous value.
			m_pfj.setNoXMLMode( false );
		}
		else
		{
			m_commonGraph.getErrorHandler().log( "invalid marker type", 
					this.getClass().getName(), "setMarkerType (int type, int series)" );
		}
	}

	/**
	 * Gets the default marker type.
	 * @return The marker type. Valid values are:<br>
	 * <br>GraphConstants.MT_AREA
	 * <br>GraphConstants.MT_BAR
	 * <br>GraphConstants.MT_CENTERED_STEPPED_LINE
	 * <br>GraphConstants.MT_CURVE_LINE
	 * <br>GraphConstants.MT_DEFAULT
	 * <br>GraphConstants.MT_LINE
	 * <br>GraphConstants.MT_STEPPED_LINE
	 */
	public int getDefaultMarkerType()
	{
		return m_pfj.getIntegerProp(Attr.DefaultMarkerType);
	}

	/**
	 * Sets the default marker shape for all series in the collection. The specified series 
	 * then changes to use the default shape.
     * @param markerShape The following are valid values:<br>
	 * <br>GraphConstants.MS_AUTOMATIC
	 * <br>GraphConstants.MS_NONE
	 * <br>GraphConstants.MS_SQUARE
	 * <br>GraphConstants.MS_CIRCLE
	 * <br>GraphConstants.MS_DIAMOND
	 * <br>GraphConstants.MS_PLUS
	 * <br>GraphConstants.MS_TRIANGLE_DOWN
	 * <br>GraphConstants.MS_TRIANGLE_UP
	 * <br>GraphConstants.MS_HUMAN
	 */
	public void setDefaultMarkerShape(int markerShape)
	{
		// The allowed range is -1 (automatic) through 7, the values produced by
		// convertMarkerShapeToInt.
		if( markerShape >= -1 && markerShape <= 7 )
		{
			m_pfj.setNoXMLMode( true );
			for(int i = m_startSeries; i < _getNumberOfSeries(); i++)
			{
				m_pfj.setUseDefaultBubbleMarker( m_pfj.getSeries(i), markerShape == -1 ) ;
			}

			// Shape 0 removes per-series shapes, -1 cycles shapes across series, and any other
			// value is set on each series from m_startSeries.
			if(markerShape == 0)
				m_pfj.removeMarkerShapes( 0, _getNumberOfSeries() - 1 );
			else
			{
				if( markerShape == -1 )
					m_pfj.loopMarkerShapes( 0, _getNumberOfSeries() - 1 );
				else
				{
					for( int i = m_startSeries; i < _getNumberOfSeries(); i++ )
					{
						m_pfj.setMarkerShape(m_pfj.getSeries(i), markerShape);
					}
				}
			}

			m_pfj.setNoXMLMode( false );
			m_pfj.setIntegerProp( markerShape, Attr.DefaultMarkerShape );
			m_isMarkerShapeSet = true;
		}
		else
		{
			m_commonGraph.getErrorHandler().log( "invalid marker shape", 
					this.getClass().getName(), "setDefaultMarkerShape(int markerShape)" );
		}
	}

	/**
	 * Gets the default marker shape.
	 * @return Returns an integer specifying the marker shape. Valid values are:<br>
	 * <br>GraphConstants.MS_AUTOMATIC
	 * <br>GraphConstants.MS_NONE
	 * <br>GraphConstants.MS_SQUARE
	 * <br>GraphConstants.MS_CIRCLE
	 * <br>GraphConstants.MS_DIAMOND
	 * <br>GraphConstants.MS_PLUS
	 * <br>GraphConstants.MS_TRIANGLE_DOWN
	 * <br>GraphConstants.MS_TRIANGLE_UP
	 * <br>GraphConstants.MS_HUMAN
	 */
	public int getDefaultMarkerShape()
	{
		return m_pfj.getIntegerProp(Attr.DefaultMarkerShape);
	}

	/**
	 * Sets the default line width for all series.
	 * @param lineWidth The line width of all series.
	 */
	public void setDefaultLineWidth(int lineWidth)
	{
		// Existing per-series widths are removed before the new width is written to each series.
		m_pfj.removeLineWidths( m_startSeries, _getNumberOfSeries() );
		boolean noXMLMode = m_pfj.isNoXMLMode();
		m_pfj.setNoXMLMode(true);
		for(int i = m_startSeries; i < _getNumberOfSeries(); i++)
		{
			m_pfj.setLineWidth(m_pfj.getSeries(i), lineWidth);
		}
		m_pfj.setNoXMLMode(noXMLMode);
		m_pfj.setIntegerProp(lineWidth, Attr.DefaultLineWidth);
	}

	/**
	 * Gets the default line width for all series.
	 * @return An integer specifying the default line width for the collection of series.
	 */
	public int getDefaultLineWidth()
	{
		return m_pfj.getIntegerProp(Attr.DefaultLineWidth);
	}

	/**
	 * Gets the default line style for all series.
	 *
	 * Specifies the style of the line drawn for every series in this graph.
	 * The following are valid values:<br>
	 * <ul>
	 * <li>GraphConstants.LS_SOLID</li>
	 * <li>GraphConstants.LS_DOT</li>
	 * <li>GraphConstants.LS_DASH</li>
	 * <li>GraphConstants.LS_DASH_DOT</li>
	 * </ul>
	 *
	 * @return default line style value.
	 */
	public int getDefaultLineStyle()
	{
		return m_pfj.getIntegerProp(Attr.LineStyle);
	}

	/**
	 * Sets whether or not all series are assigned to the Y2 axis.
	 * @param assignedToY2 Specifies one of the following:
	 * <br>GraphConstants.DY2_TRUE
	 * <br>GraphConstants.DY2_FALSE
	 * <br>GraphConstants.DY2_AUTO_ASSIGN
	 */
	public void setDefaultAssignedToY2(int assignedToY2)
	{
		// The values are 0 (Y1), 1 (Y2) and 2 (automatic).
		if( assignedToY2 >= 0 && assignedToY2 <= 2 )
		{
			m_pfj.setNoXMLMode( true );
			int assignment;
			if( assignedToY2 == 2 )
			{
				// automatic assignment puts only the second series on the Y2 axis
				for( int i = m_startSeries; i < this._getNumberOfSeries(); i++ )
				{
					if( i == 1)
					{
						m_pfj.setAxisAssignment( this.m_pfj.getSeries( i ), 1 );
					}
					else
					{
						m_pfj.setAxisAssignment( this.m_pfj.getSeries( i ), 0 );
					}
				}
			}
			else
			{
				// For 0 or 1, every series from m_startSeries gets the same axis.
				assignment = assignedToY2 == 1 
						? 1 : 0;
						for( int i = m_startSeries; i < this._getNumberOfSeries(); i++ )
						{
							m_pfj.setAxisAssignment( m_pfj.getSeries( i ), assignment );
						}
			}
			m_pfj.setNoXMLMode( false );
			m_pfj.setIntegerProp(assignedToY2, Attr.DefaultAssignedToY2);
		}
		else
		{
			m_commonGraph.getErrorHandler().log( "invalid value for AssignedToY2", 
					this.getClass().getName(), "setDefaultAssignedToY2(int assignedToY2)" );
		}
	}

	/**
	 * Gets the default assigned to Y2 setting for all series.
	 * @return Returns an integer specifying whether or not a series is assigned to the Y2 axis. Valid values are:<br>
	 * <br>GraphConstants.DY2_AUTO_ASSIGN
	 * <br>GraphConstants.DY2_FALSE
	 * <br>GraphConstants.DY2_TRUE
	 */
	public int getDefaultAssignedToY2()
	{
		return m_pfj.getIntegerProp(Attr.DefaultAssignedToY2);
	}

	/**
	 * Sets the fit line type for all series.
	 * @param type The fit line type. The following are valid values:<br>
	 * <br>GraphConstants.FT_NONE
	 * <br>GraphConstants.FT_LINEAR
	 * <br>GraphConstants.FT_LOGARITHMIC
	 * <br>GraphConstants.FT_EXPONENTIAL
	 */
	public void setDefaultFitlineType(int type)
	{
		if( type >= 0 && type <= 8 )
		{
			m_pfj.setNoXMLMode( true );
			for(int i = m_startSeries; i < _getNumberOfSeries(); i++)
			{
				m_pfj.setCurveFitType(m_pfj.getSeries(i), type );
			}
			m_pfj.setNoXMLMode( false );
			m_pfj.setIntegerProp(type, Attr.DefaultFitlineType);
		}
		else
		{
			m_commonGraph.getErrorHandler().log( "invalid fit line type", 
					this.getClass().getName(), "setDefaultFitlineType(int type)" );
		}
	}

	/**
	 * Gets the default fit line type for all series.
	 * @return The fit line type. The following are valid values:<br>
	 * <br>GraphConstants.FT_NONE
	 * <br>GraphConstants.FT_LINEAR
	 * <br>GraphConstants.FT_LOGARITHMIC
	 * <br>GraphConstants.FT_EXPONENTIAL
	 */
	public int getDefaultFitlineType()
	{
		return m_pfj.getIntegerProp(Attr.DefaultFitlineType);
	}

	/**
	 * Sets whether the series appears in the legend.
	 * @param display "off" hides the series in the legend; any other value shows it.
	 * @param series The series to change.
	 */
	public void setDisplayInLegend(String display, int series) 
	{
		if ("off".equals(display)) {
			// Only the exact string "off" hides the series. Null or any other text shows it.
			m_pfj.setDisplayInLegend(false,series);
		} else {
			m_pfj.setDisplayInLegend(true,series);
		}
		m_pfj.setHighWaterMark(series);
	}
	
	/**
	 * Gets whether the series appears in the legend.
	 * @param series The series to get.
	 * @return If "on", the series appears in the legend. If "off", the series does not appear in the legend.
	 */
	public String getDisplayInLegend(int series) 
	{
		if (m_pfj.getDisplayInLegend(series)) {
			return "on";
		}
			return "off";
	}
	
	/**
	 * This method is deprecated.
	 * Sets the color of the first marker.
	 * @param color The color of the first marker.
	 */
	@Deprecated
	public void setDefaultFirstMarkerColor(Color color)
	{
		m_pfj.setDefaultMarkerColor(GraphConstants.Markers.FIRST, color);
	}
	
	/**
	 * This method is deprecated.
	 * Gets the color of the first marker.
	 * @return The color of the first marker.
	 */
	@Deprecated
	public Color getDefaultFirstMarkerColor()
	{
		return m_pfj.getDefaultMarkerColor(GraphConstants.Markers.FIRST);
	}
	
	/**
	 * This method is deprecated.
	 * Sets the color of the last marker.
	 * @param color The color of the last marker.
	 */
	@Deprecated
	public void setDefaultLastMarkerColor(Color color)
	{
		m_pfj.setDefaultMarkerColor(GraphConstants.Markers.LAST, color);
	}
	
	/**
	 * This method is deprecated.
	 * Gets the color of the last marker.
	 * @return The color of the last marker.
	 */
	@Deprecated
	public Color getDefaultLastMarkerColor()
	{
		return m_pfj.getDefaultMarkerColor(GraphConstants.Markers.LAST);
	}

	/**
	 * This method is deprecated.
	 * Sets the color of the high marker.
	 * @param color The color of the high marker.
	 */
	@Deprecated
	public void setDefaultHighMarkerColor(Color color)
	{
		m_pfj.setDefaultMarkerColor(GraphConstants.Markers.HIGH, color);
	}
	
	/**
	 * This method is deprecated.
	 * Gets the color of the high marker.
	 * @return The color of the high marker.
	 */
	@Deprecated
	public Color getDefaultHighMarkerColor()
	{
		return m_pfj.getDefaultMarkerColor(GraphConstants.Markers.HIGH);
	}
	
	/**
	 * This method is deprecated.
	 * Sets the color of the low marker.
	 * @param color The color of the low marker.
	 */
	@Deprecated
	public void setDefaultLowMarkerColor(Color color)
	{
		m_pfj.setDefaultMarkerColor(GraphConstants.Markers.LOW, color);
	}
	
	/**
	 * This method is deprecated.
	 * Gets the color of the low marker.
	 * @return The color of the low marker.
	 */
	@Deprecated
	public Color getDefaultLowMarkerColor()
	{
		return m_pfj.getDefaultMarkerColor(GraphConstants.Markers.LOW);
	}
	
	/**
	 * This method is deprecated.
	 * Sets the markers that are displayed.
     * <BR> Markers.AVERAGE
	 * <BR> Markers.FARTHEST_FROM_AVERAGE
	 * <BR> Markers.FIRST
	 * <BR> Markers.HIGH
	 * <BR> Markers.LAST
	 * <BR> Markers.LOW
	 * <BR> Markers.UNSELECTED_MARKERS_HIDDEN
	 * <BR> Markers.SELECTED_MARKERS_HIGHLIGHTED
	 * @param markers The collection of markers to display.
	 */
	@Deprecated
	public void setDefaultMarkers(EnumSet<GraphConstants.Markers> markers)
	{
		m_pfj.setDefaultMarkers(markers);
	}
	
	/**
	 * This method is deprecated.
	 * Gets the set of markers that are displayed.
	 * @return The collection of markers that are displayed.
	 */
	@Deprecated
	public EnumSet<GraphConstants.Markers> getDefaultMarkers()
	{
		return m_pfj.getDefaultMarkers();
	}
	
	/** 
	 * Sets the series visibility.
	 * 
	 * If the series is visible, it appears on the graph. If the series is hidden,
	 * it does not appear on the graph. The following are valid constants:
	 * <ul>
     * <li>GraphConstants.SV_VISIBLE</li>
	 * <li>GraphConstants.SV_HIDDEN</li>
	 * </ul>
	 * 
	 * @param visibility The series visibility.
	 * @param series The series to change.
	 * @throws SeriesOutOfRangeException If series does not exist.
	 */
	public void setVisibility(int visibility, int series) throws SeriesOutOfRangeException
	{
        if(visibility >= 0 && visibility <= 1)
        {
            m_pfj.setSeriesVisibility(series, visibility);
            m_pfj.setHighWaterMark(series);
        }
        else
        {
            m_commonGraph.getErrorHandler().log("invalid series visibility", 
                    this.getClass().getName(), "setVisibility(int visibility, int series)");
        }		
	}
	
	/** 
	 * Get the visibility state of the specified series.
	 * 
	 * If the series is visible, it appears on the graph. If the series is hidden,
	 * it does not appear on the graph. The following are valid constants:
	 * <ul>
	 * <li>GraphConstants.SV_VISIBLE</li>
	 * <li>GraphConstants.SV_HIDDEN</li>
	 * </ul>
	 * 
	 * @param series series index.
	 * @throws SeriesOutOfRangeException If series does not exist.
	 */
	public int getVisibility(int series) throws SeriesOutOfRangeException
	{
		// When hide-and-show behavior is 2, visibility is read from the no-rescale hidden flag
		// instead: 1 if it is set, otherwise 0.
		if (m_pfj.getIntegerProp(Attr.HideAndShowBehavior) != 2 )
			return m_pfj.getSeriesVisibility(series);
		else
			return m_pfj.isNoRescaleHiddenSeries(series) ? 1 : 0;
	}
	/**
     * Sets the series special effect.
     * 
     * @see GraphConstants
     * 
     * @param effect The effect. Supported effects are:
     * <ul>
     * <li>GraphConstants.SE_NONE</li>
     * <li>GraphConstants.SE_GRADIENT</li>
     * </ul>
     * 
     * @param series The series to change.
     * @throws SeriesOutOfRangeException If series does not exist.
     */
    public void setEffect( int effect, int series ) throws SeriesOutOfRangeException {
        m_pfj.setEffect( this._getID( series ), effect);  
    }
    /**
     * Gets the series special effect.
     * 
     * @see GraphConstants
     * 
     * @param series The series to get.
     * @return the effect. Supported effects are:
     * <ul>
     * <li>GraphConstants.SE_NONE</li>
     * <li>GraphConstants.SE_GRADIENT</li>
     * </ul>
     * @throws SeriesOutOfRangeException
    */
    public int getEffect( int series ) throws SeriesOutOfRangeException {
        return m_pfj.getEffect( this._getID( series ));
    }
    
    /////////////////////////////////////////////////////////////////
    //  XML-related methods
    /////////////////////////////////////////////////////////////////

    @Concealed
    public static int convertMarkerShapeToInt(String text) {
		// An unknown name returns -1, which the setters treat as automatic.
		if(text.equals("MS_NONE"))
			return 0;
		if(text.equals("MS_CIRCLE"))
			return 2;
		if(text.equals("MS_DIAMOND"))
			return 3;
		if(text.equals("MS_PLUS"))
			return 4;
		if(text.equals("MS_SQUARE"))
			return 1;
		if(text.equals("MS_TRIANGLE_DOWN"))
			return 5;
		if(text.equals("MS_TRIANGLE_UP"))
			return 6;
		if(text.equals("MS_HUMAN"))
			return 7;
		return -1;
    }
    
    @Concealed
    public static int convertMarkerTypeToInt(String text) {
		// An unknown name returns -1, which setMarkerType and setDefaultMarkerType reject and log.
		// MT_MARKER and MT_LINE both map to 2.
		if(text.equals("MT_DEFAULT"))
			return 0;
		if(text.equals("MT_BAR"))
			return 1;
		if(text.equals("MT_MARKER") || text.equals("MT_LINE"))
			return 2;
		if(text.equals("MT_AREA"))
			return 3;
		if(text.equals("MT_CURVE_LINE"))
			return 4;
		if(text.equals("MT_STEPPED_LINE"))
			return 5;
		if(text.equals("MT_CENTERED_STEPPED_LINE"))
			return 6;
		return -1;
    }

    @Concealed
    public static int convertFitlineTypeToInt( String text ) {
		// An unknown name falls back to 0 (none).
		int fitlineType = 0;
		
		if(text.equals("FT_NONE"))
			fitlineType = 0;
		else if(text.equals("FT_LINEAR"))
			fitlineType = 1;
		else if(text.equals("FT_LOGARITHMIC"))
			fitlineType = 5;
		else if(text.equals("FT_EXPONENTIAL"))
			fitlineType = 8;
						
		return fitlineType;
    }
    
    @Concealed
    public static int convertAssignedToY2ToInt(String text) {
		if(text.equals("DY2_AUTO_ASSIGN"))
			return 2;
		else if(text.equals("DY2_TRUE"))
			return 1;
		else if (text.equals("DY2_FALSE"))
			return 0;
		
		// An unknown name falls back to automatic assignment.
		return 2;
    }
    
    @Concealed
    public static String convertMarkerShapeToString(int value) {
		// Values outside -1 to 7 are written as MS_AUTOMATIC.
		String mShape = "MS_AUTOMATIC";

		switch(value)
		{
		case -1:
			mShape = "MS_AUTOMATIC";
			break;
		case 0:
			mShape = "MS_NONE";
			break;
		case 2:
			mShape = "MS_CIRCLE";
			break;
		case 3:
			mShape = "MS_DIAMOND";
			break;
		case 4:
			mShape = "MS_PLUS";
			break;
		case 1:
			mShape = "MS_SQUARE";
			break;
		case 5:
			mShape = "MS_TRIANGLE_DOWN";
			break;
		case 6:
			mShape = "MS_TRIANGLE_UP";
			break;
		case 7:
			mShape = "MS_HUMAN";
			break;
		}
		return mShape;
    }
    
    @Concealed
    protected String convertMarkerTypeToString(int value) {
		// Values outside 0 to 6 are written as MT_DEFAULT.
		String mType = "MT_DEFAULT";
	
		switch(value)
		{
		case 0:
			mType = "MT_DEFAULT";
			break;
		case 1:
			mType = "MT_BAR";
			break;
		case 2:
			mType = "MT_LINE";
			break;
		case 3:
			mType = "MT_AREA";
			break;
		case 4:
			mType = "MT_CURVE_LINE";
			break;
		case 5:
			mType = "MT_STEPPED_LINE";
			break;
		case 6:
			mType = "MT_CENTERED_STEPPED_LINE";
			break;
		}
		return mType;
    }
    
    @Concealed
    protected String convertFitlineTypeToString(int value) {
		// Only 0, 1, 5 and 8 have names, and any other value is written as FT_NONE.
		String fType = "FT_NONE";
		
		switch(value)
		{
		case 0:
			fType = "FT_NONE";
			break;
		case 1:
			fType = "FT_LINEAR";
			break;
		case 5:
			fType = "FT_LOGARITHMIC";
			break;
        case 8:
			fType = "FT_EXPONENTIAL";
			break;
		}
				
		return fType;
    }
    
    @Concealed
    protected String convertAssignedToY2ToString(int value) {
		String dy2 = "DY2_AUTO_ASSIGN";

		switch(value)
		{
		case 0:
			dy2 = "DY2_FALSE";
			break;
		case 1:
			dy2 = "DY2_TRUE";
			break;
		case 2:
			dy2 = "DY2_AUTO_ASSIGN";
			break;
		}
		
		return dy2;
    }

	/** @exclude
     * Gets the int value of the Seriesvisibility
     *
     * @return the int value of the Seriesvisibility
     */
	@Concealed
    public static int convertVisibilityToInt(String text) {
		// An unknown name returns -1, which setVisibility rejects and logs.
		if(text.equals("SV_VISIBLE"))
			return 0;
		if(text.equals("SV_HIDDEN"))
			return 1;
		return -1;
    }
    
	/** @exclude
     * Gets the String value of the Seriesvisibility.
     *
     * @return the String value of the Seriesvisibility
     */
	@Concealed
    protected String convertVisibilityToString(int value) {
        String sv = "SV_VISIBLE";
        switch(value)
        {
        case 0:
            sv = "SV_VISIBLE";
            break;
        case 1:
            sv = "SV_HIDDEN";
            break;
        }
        return sv;
    }
		
	@Concealed
	@Override
	protected String getComponentName() {
		return "SeriesItems";
	}
	
	@Concealed
	protected ContainerNode getXML(boolean allProperties, boolean allOverriddenProperties)
	{
		ContainerNode node = new ContainerNode(getComponentName());
		boolean nodeExists = getSeriesItemsXML(allProperties, allOverriddenProperties, node);
		// A series is written if it lies within the looping count or its high-water entry is 1. A
		// series node is added only if at least one property was written.
		int[] highW = m_pfj.getHighWaterMark();
		int count = m_pfj.getSeriesLooping();
		
		for (int i = 0; i < highW.length; i++)
		{
			if(i < count || highW[i] == 1)
			{
				ObjectNode seriesNode = new ObjectNode("Series");
				seriesNode.addProperty("id", i);
				if(getSeriesXML(allProperties, allOverriddenProperties, seriesNode, i))
				{
					node.addContainedObject(seriesNode);
					nodeExists = true;
				}
			}
		}
		// Null means nothing was written for the default settings or for any series.
		if(nodeExists)
    		return node;
    	else
    		return null;
	}
	
	@Concealed
	protected boolean getSeriesItemsXML(boolean allProperties, boolean allOverriddenProperties, ContainerNode node)
	{
		boolean styleOverridden = false;

		Object val = getDefaultBorderColor();
		if (val != null)
		{
			node.addProperty("defaultBorderColor", toHexString(((Color)val).getRGB()));
			styleOverridden = true;
		}
	
		val = m_pfj.getObjProp(Attr.SeriesDefaultTransparentBorderColor);
		if (val != null)
		{
			node.addProperty("defaultBorderTransparent", ((Boolean)val).booleanValue());
			styleOverridden = true;
		}
				
		val = m_pfj.getObjProp(Attr.UseSeriesBorderDefaults);
		if (val != null)
		{
			node.addProperty("borderUsingDefaults", ((Boolean)val).booleanValue());
			styleOverridden = true;
		}
			
		val = m_pfj.getObjProp(Attr.DefaultColor);
		
		// With allProperties a null default is still written, as an empty string, which
		// setSeriesItemsXML reads back as null.
		if (allProperties || val != null) 
		{
			if(getDefaultColor() == null) {
				node.addProperty("defaultColor", "");
			} else {
				node.addProperty("defaultColor", toHexString(((Color)val).getRGB()));
			}
			styleOverridden = true;
		}
		
		val = m_pfj.getObjProp(Attr.DefaultMarkerColor);
		if (val != null) 
		{
			if(getDefaultMarkerColor() == null) {
				node.addProperty("defaultMarkerColor", "");
			} else {
				node.addProperty("defaultMarkerColor", toHexString(((Color)val).getRGB()));
			}
			styleOverridden = true;
		}
		
		val = m_pfj.getDefaultMarkerColor(GraphConstants.Markers.FIRST,false);
		if (val != null) 
		{
			node.addProperty("defaultFirstMarkerColor", toHexString(((Color)val).getRGB()));
			styleOverridden = true;
		}
		
		val = m_pfj.getDefaultMarkerColor(GraphConstants.Markers.LAST,false);
		if (val != null) 
		{
			node.addProperty("defaultLastMarkerColor", toHexString(((Color)val).getRGB()));
			styleOverridden = true;
		}

		val = m_pfj.getDefaultMarkerColor(GraphConstants.Markers.HIGH,false);
		if (val != null) 
		{
			node.addProperty("defaultHighMarkerColor", toHexString(((Color)val).getRGB()));
			styleOverridden = true;
		}

		val = m_pfj.getDefaultMarkerColor(GraphConstants.Markers.LOW,false);
		if (val != null) 
		{
			node.addProperty("defaultLowMarkerColor", toHexString(((Color)val).getRGB()));
			styleOverridden = true;
		}
				
		val = m_pfj.getObjProp(Attr.Markers_2);
		if (val != null) 
		{
			EnumSet<GraphConstants.Markers> enumSet = (EnumSet<GraphConstants.Markers>)val;
			node.addProperty("defaultMarkers", GraphConstants.Markers.convertEnumSetToString(enumSet));
			styleOverridden = true;
		}

		val = m_pfj.getObjProp(Attr.DefaultMarkerShape);
		if (val != null)
		{
			node.addProperty("defaultMarkerShape", convertMarkerShapeToString(((Integer)val).intValue()));
			styleOverridden = true;
		}
				
		val = m_pfj.getObjProp(Attr.DefaultMarkerType);
		// Marker type and Y2 defaults are written only when overridden properties are requested.
		if (allOverriddenProperties && val != null)
		{
			node.addProperty("defaultMarkerType", convertMarkerTypeToString(((Integer)val).intValue()));
			styleOverridden = true;
		}	

		val = m_pfj.getObjProp(Attr.DefaultLineWidth);
		if (val != null)
		{
			node.addProperty("defaultLineWidth", ((Integer)val).intValue());
			styleOverridden = true;
		}
				
		val = m_pfj.getObjProp(Attr.DefaultAssignedToY2);
		if (allOverriddenProperties && val != null)
		{
			node.addProperty("defaultAssignedToY2", convertAssignedToY2ToString(((Integer)val).intValue()));
			styleOverridden = true;
		}
		
		val = m_pfj.getObjProp(Attr.DefaultFitlineType);
		if (val != null)
		{
			node.addProperty("defaultFitlineType", convertFitlineTypeToString(((Integer)val).intValue()));
			styleOverridden = true;
		}
		return styleOverridden;
	}

	@Concealed
	protected boolean getSeriesXML(boolean allProperties, boolean allOverriddenProperties, ObjectNode seriesNode, int i)
	{
		boolean styleOverridden = false;
		try
		{
            // getSFX() returns null for a gradient series effect, so skip it then.
    		if( m_commonGraph.getSeriesEffect() != 1 )
    		{
    			ContainerNode sfxNode = getSFX( i ).getXML(allProperties, allOverriddenProperties);
    			if (sfxNode != null)
    			{
    				seriesNode.addContainer(sfxNode);
    				styleOverridden = true;
    			}
    		}
			Object val = m_pfj.getSeriesTypeObj(_getID(i));
			if (allOverriddenProperties && val != null)
			{
				int intVal = ((Integer)val).intValue();
				// Type 2 is converted back through the line type so that curved and stepped lines
				// keep their names.
				if (intVal == 2)
				{
					int lineval = m_pfj.getLineType(_getID(i));
					intVal = _getMarkerType(lineval);
				}
				
				seriesNode.addProperty("markerType", convertMarkerTypeToString(intVal));
				styleOverridden = true;
			}

			val = m_pfj.getMarkerShapeObj(_getID(i));
			if (val != null)
			{
				seriesNode.addProperty("markerShape", convertMarkerShapeToString(((Integer)val).intValue()));
				styleOverridden = true;
			}
				
			val = m_pfj.getLineWidthObj(_getID(i));
			if (val != null)
			{
				seriesNode.addProperty("lineWidth", ((Integer)val).intValue());
				styleOverridden = true;
			}

			val = m_pfj.getAxisAssignmentObj(_getID(i));
			if (allOverriddenProperties && val != null)
			{
				// The Y2 assignment is written as a boolean and does not mark the style as
				// overridden.
				seriesNode.addProperty("assignedToY2", ((Integer)val).intValue() == 1);
			}
				
			val = m_pfj.getFillColor(_getID(i));
			if (val != null)
			{
				seriesNode.addProperty("color", toHexString(((Color)val).getRGB()));
				styleOverridden = true;
			}
			
			val = m_pfj.getFillColor(_getMarkerID(i));
			if (val != null)
			{
				seriesNode.addProperty("markerColor", toHexString(((Color)val).getRGB()));
				styleOverridden = true;
			}

			val = m_pfj.getBorderColor(_getID(i));
			if (val != null)
			{
				seriesNode.addProperty("borderColor", toHexString(((Color)val).getRGB()));
				styleOverridden = true;
			}	
								
			val = m_pfj.getTransparentBorderColorObj(_getID(i));
			if (val != null)
			{
				seriesNode.addProperty("borderTransparent", ((Boolean)val).booleanValue());
				styleOverridden = true;
			}
									
			val = m_pfj.getCurveFitTypeObj(_getID(i));
			if (val != null)
			{
				seriesNode.addProperty("fitlineType", convertFitlineTypeToString(((Integer)val).intValue()));
				styleOverridden = true;
			}
				
			val = m_pfj.getPieSliceDetachObj(_getID(i));
			if (val != null)
			{
				seriesNode.addProperty("pieSliceExplode", ((Integer)val).intValue());
				styleOverridden = true;
			}	
			
			val = m_pfj.getTransparentFillColorObj(_getID(i));
			if (val != null)
			{
				seriesNode.addProperty("transparent", ((Boolean)val).booleanValue());
				styleOverridden = true;
			}
			
			val = m_pfj.getLineStyleObj(_getID(i));
			if (val != null)
			{
				seriesNode.addProperty("lineStyle", convertLineStyleToString(((Integer)val).intValue()));
				styleOverridden = true;
			}	
			
			val = m_pfj.getSeriesVisibilityObj(i);
			if ( val != null )
			{
			    seriesNode.addProperty( "visibility", convertVisibilityToString( ((Integer)val).intValue() ));
			    styleOverridden = true;
			}

			val = m_pfj.getShapePath(_getID(i));
			if ( val != null )
			{
			    seriesNode.addProperty( "shapePath", val.toString() );
			    styleOverridden = true;
			}
			
			int effect = m_pfj.getEffect(_getID(i));
			// Effect -1 means no effect is set, and 0 is written as SE_NONE. Every other value is
			// written as SE_GRADIENT.
			if ( effect != -1 )
			{
			    if( effect == 0 )
			        seriesNode.addProperty( "effect", "SE_NONE");
			    else
			        seriesNode.addProperty( "effect", "SE_GRADIENT");
			    styleOverridden = true;
			}
			
	         val = m_pfj.getDisplayInLegend(i);
	            // The legend setting is written only when the series is hidden, because showing in
	            // the legend is the default.
	            if ( val != null && Boolean.FALSE.equals(val)) {
	                    seriesNode.addProperty( "displayInLegend", "off" );
	                    styleOverridden = true;
            }
						
		}
		catch(SeriesOutOfRangeException sore) {
			m_commonGraph.getErrorHandler().log( " series is out of range ", 
					this.getClass().getName(), "getSeriesStyleXML(boolean allProperties, ObjectNode seriesNode, int i)" );
		}
		return ( styleOverridden );
	}

	@Concealed
	protected void setXML(ContainerNode node, boolean allProperties, HashMap map)
	{
		// While the map is set, the setters below record values into it instead of applying them.
		// The finally block clears it even if parsing fails.
		m_jsfHashMap = map; // transfer control of jsfhashmap to setXML() 
		try {
			setXML(node, allProperties);

		} finally {
			m_jsfHashMap = null;
		}
	}

	
	@Concealed
	protected void setXML(ContainerNode node, boolean allProperties)
	{
		setSeriesItemsXML(node);
		
		for (Enumeration e = node.getContainedObject(); e.hasMoreElements();)
		{
			ObjectNode seriesNode = (ObjectNode)e.nextElement();
			PropertyNode sNode = seriesNode.getProperty("id");
			// Series nodes without an id are skipped.
			if (sNode != null)
			{
				// Each series gets its own map, stored in the shared map under its integer index.
				int series = sNode.getValueAsInteger();
				HashMap map = new HashMap();
				if (m_jsfHashMap != null) {
					m_jsfHashMap.put(series, map);
				}
				setSeriesXML(seriesNode, series, allProperties, map);
			}
		}
	}

	@Concealed
	protected void setSeriesItemsXML(ContainerNode node)
	{
		PropertyNode pNode = node.getProperty("defaultBorderColor");
		if (pNode != null)
		{
			// Colors are parsed with the alpha bits kept, matching the getRGB values that were
			// written.
			setDefaultBorderColor( new Color( hexStringToInt(pNode.getValueAsString()), true ));
		}
					
		pNode = node.getProperty("defaultBorderTransparent");
		if (pNode != null)
		{
			setDefaultBorderTransparent(pNode.getValueAsBoolean());
		}
				
		pNode = node.getProperty("borderUsingDefaults");
		if (pNode != null)
		{
			setBorderUsingDefaults(pNode.getValueAsBoolean());
		}
	
		pNode = node.getProperty("defaultColor");
		if (pNode != null)
		{
			// initialize an empty color
			Color c=null;
			// an empty string stands for no color
			if (pNode.getValueAsString().equals("")) {
				c = null;
			} else {
				c = new Color( hexStringToInt(pNode.getValueAsString()), true );
			}
			
			if (m_jsfHashMap != null) {
				m_jsfHashMap.put("defaultColor", c);
			} else {
				setDefaultColor(c);
			}
			
		}
						
		pNode = node.getProperty("defaultMarkerColor");
		if (pNode != null)
		{
			// initialize an empty color
			Color c=null;
			// an empty string stands for no color
			if (pNode.getValueAsString().equals("")) {
				c = null;
			} else {
				c = new Color( hexStringToInt(pNode.getValueAsString()), true );
			}
			
			if (m_jsfHashMap != null) {
				m_jsfHashMap.put("defaultMarkerColor", c);
			} else {
				setDefaultMarkerColor(c);
			}
			
		}
				
		pNode = node.getProperty("defaultMarkerShape");
		if (pNode != null)
		{
			if (m_jsfHashMap != null) {
				m_jsfHashMap.put("defaultMarkerShape", convertMarkerShapeToInt(pNode.getValueAsString()));
			} else {
				setDefaultMarkerShape(convertMarkerShapeToInt(pNode.getValueAsString()));
			}
			
		}
				
		pNode = node.getProperty("defaultMarkerType");
		if (pNode != null)
		{
			if (m_jsfHashMap != null) {
				m_jsfHashMap.put("defaultMarkerType", convertMarkerTypeToInt(pNode.getValueAsString()));
			} else {
				setDefaultMarkerType(convertMarkerTypeToInt(pNode.getValueAsString()));
			}
			
		}
		
		pNode = node.getProperty("defaultLineWidth");
		if (pNode != null)
		{
			if (m_jsfHashMap != null) {
				m_jsfHashMap.put("defaultLineWidth", pNode.getValueAsInteger());
			} else {
				setDefaultLineWidth(pNode.getValueAsInteger());
			}
			
		}
					
		pNode = node.getProperty("defaultAssignedToY2");
		if (pNode != null)
		{
			if (m_jsfHashMap != null) {
				m_jsfHashMap.put("defaultAssignedToY2", convertAssignedToY2ToInt(pNode.getValueAsString()));
			} else {
				setDefaultAssignedToY2(convertAssignedToY2ToInt(pNode.getValueAsString()));
			}
			
		}

		pNode = node.getProperty("defaultFitlineType");
		if (pNode != null)
		{
			if (m_jsfHashMap != null) {
				m_jsfHashMap.put("defaultFitlineType", convertFitlineTypeToInt(pNode.getValueAsString()));
			} else {
				setDefaultFitlineType(convertFitlineTypeToInt(pNode.getValueAsString()));
			}
			
		}

		pNode = node.getProperty("defaultMarkers");
		if (pNode != null)
		{
			String markers = pNode.getValueAsString();
			if (m_jsfHashMap != null) {
				// In JSF mode the marker set is kept as a lower-cased string instead of being
				// converted.
				m_jsfHashMap.put("defaultMarkers", (String)markers.toLowerCase());
			} else {
				setDefaultMarkers(GraphConstants.Markers.convertStringToEnumSet(markers));
			}			
		}
		
	     pNode = node.getProperty("defaultFirstMarkerColor");
	        if (pNode != null)
	        {
	            // initialize an empty color
	            Color c=null;
	            // an empty string stands for no color
	            if (pNode.getValueAsString().equals("")) {
	                c = null;
	            } else {
	                c = new Color( hexStringToInt(pNode.getValueAsString()), true );
	            }
	            
	            if (m_jsfHashMap != null) {
	                m_jsfHashMap.put("defaultFirstMarkerColor", c);
	            } else {
	                setDefaultFirstMarkerColor(c);
	            }
	            
	        }
	        pNode = node.getProperty("defaultLastMarkerColor");
            if (pNode != null)
            {
                // initialize an empty color
                Color c=null;
                // an empty string stands for no color
                if (pNode.getValueAsString().equals("")) {
                    c = null;
                } else {
                    c = new Color( hexStringToInt(pNode.getValueAsString()), true );
                }
                
                if (m_jsfHashMap != null) {
                    m_jsfHashMap.put("defaultLastMarkerColor", c);
                } else {
                    setDefaultLastMarkerColor(c);
                }
                
            }
            pNode = node.getProperty("defaultHighMarkerColor");
            if (pNode != null)
            {
                // initialize an empty color
                Color c=null;
                // an empty string stands for no color
                if (pNode.getValueAsString().equals("")) {
                    c = null;
                } else {
                    c = new Color( hexStringToInt(pNode.getValueAsString()), true );
                }
                
                if (m_jsfHashMap != null) {
                    m_jsfHashMap.put("defaultHighMarkerColor", c);
                } else {
                    setDefaultHighMarkerColor(c);
                }
                
            }
            pNode = node.getProperty("defaultLowMarkerColor");
            if (pNode != null)
            {
                // initialize an empty color
                Color c=null;
                // an empty string stands for no color
                if (pNode.getValueAsString().equals("")) {
                    c = null;
                } else {
                    c = new Color( hexStringToInt(pNode.getValueAsString()), true );
                }
                
                if (m_jsfHashMap != null) {
                    m_jsfHashMap.put("defaultLowMarkerColor", c);
                } else {
                    setDefaultLowMarkerColor(c);
                }
                
            }
		

	}

	@Concealed
	protected void setSeriesXML(ObjectNode seriesNode, int series, boolean allProperties, HashMap map)
	{	
		try {
			PropertyNode pNode = seriesNode.getProperty("markerType");
			if (pNode != null)
			{
				if (m_jsfHashMap != null) {
					// in JSF mode the value is stored in the series' own map instead of being applied
					map.put("markerType", convertMarkerTypeToInt(pNode.getValueAsString()));
				} else {
					setMarkerType(convertMarkerTypeToInt(pNode.getValueAsString()), series);
				} 
			}
			
			pNode = seriesNode.getProperty("markerShape");
			if (pNode != null)
			{
				if (m_jsfHashMap != null) {
					map.put("markerShape", convertMarkerShapeToInt(pNode.getValueAsString()));
				} else {
					setMarkerShape(convertMarkerShapeToInt(pNode.getValueAsString()), series);
				}
			}
			
			pNode = seriesNode.getProperty("lineWidth");
			if (pNode != null)
			{
				if (m_jsfHashMap != null) {
					map.put("lineWidth", pNode.getValueAsInteger());
				} else {
					setLineWidth(pNode.getValueAsInteger(), series);
				}
			}
					       	
			pNode = seriesNode.getProperty("assignedToY2");
			if (pNode != null)
			{	
				if (m_jsfHashMap != null) {
					map.put("assignedToY2", pNode.getValueAsBoolean());
				} else {
					
					setAssignedToY2(pNode.getValueAsBoolean(), series);
				}
				
			}
						
			pNode = seriesNode.getProperty("color");
			if (pNode != null)
			{
				if (m_jsfHashMap != null) {
					map.put("color", new Color( hexStringToInt(pNode.getValueAsString()), true ));
				} else {
					setColor(new Color( hexStringToInt(pNode.getValueAsString()), true ), series);	
				}
			}

	                pNode = seriesNode.getProperty("markerColor");
	                if(pNode != null)
	                {
	                        if (m_jsfHashMap != null) {
	                                map.put("markerColor", new Color( hexStringToInt(pNode.getValueAsString()), true ));
	                        } else {
	                                setMarkerColor(new Color( hexStringToInt(pNode.getValueAsString()), true ), series);	
	                        }
	                }

			
			// SFX settings are applied after the colors, and getSFX creates the cache entry on
			// demand.
			ContainerNode sfx = seriesNode.getContainer("SFX");
			if (sfx != null && m_commonGraph.getSeriesEffect() != 1)
			{
				getSFX(series).setXML(sfx, allProperties);
			}
						
			pNode = seriesNode.getProperty("borderColor");
			if (pNode != null)
			{
				// Border, explode, transparency, line style, visibility, path, effect and legend
				// settings are always applied directly, even in JSF mode.
				setBorderColor(new Color( hexStringToInt(pNode.getValueAsString()), true ), series);	
			}
							
			pNode = seriesNode.getProperty("borderTransparent");
			if (pNode != null)
			{
				setBorderTransparent(pNode.getValueAsBoolean(), series);
			}
			
			pNode = seriesNode.getProperty("fitlineType");
			if (pNode != null)
			{
				if (m_jsfHashMap != null) {
					map.put("fitlineType", convertFitlineTypeToInt(pNode.getValueAsString()));
				} else {
					setFitlineType(convertFitlineTypeToInt(pNode.getValueAsString()), series);
				}
			}
					
			pNode = seriesNode.getProperty("pieSliceExplode");
			if (pNode != null)
			{
				setPieSliceExplode(pNode.getValueAsInteger(), series);
			}
							
			pNode = seriesNode.getProperty("transparent");
			if (pNode != null)
			{
				// Transparency is applied after the color, so a saved transparent series ends up
				// transparent even though setColor was called.
				setTransparent(pNode.getValueAsBoolean(), series);
			}
			
			pNode = seriesNode.getProperty("lineStyle");
			if (pNode != null)
			{
				setLineStyle(convertLineStyleToInt(pNode.getValueAsString()), series);
			}

			pNode = seriesNode.getProperty("visibility");
			if (pNode != null)
			{
			    setVisibility(convertVisibilityToInt(pNode.getValueAsString()), series);
			}
			pNode = seriesNode.getProperty("shapePath");
			if ( pNode != null)
			{
				setShapePath( pNode.getValueAsString(), series );
			}
			pNode = seriesNode.getProperty("effect");
			if ( pNode != null)
			{
				setEffect( CommonGraph.convertSeriesEffectToInt(pNode.getValueAsString()), series );
			}
                        pNode = seriesNode.getProperty("displayInLegend");
                        if ( pNode != null)
                        {
                                setDisplayInLegend( pNode.getValueAsString(), series );
                        }
		}
		catch(SeriesOutOfRangeException sore) {
			m_commonGraph.getErrorHandler().log( " series is out of range ", 
					this.getClass().getName(), "setSeriesStyleXML(ObjectNode seriesNode)" );
		}

	}


	
	protected void displayMarkers(int oldType)
	{
		if(m_isMarkerShapeSet)
			return;
		
		boolean oldTypeIsScatter = false;
		
		// The listed old graph types count as scatter-like for the switch below.
		if((oldType >= 61 && oldType <= 64) || (oldType >= 65 && oldType <= 66) || oldType == 99) {
			oldTypeIsScatter = true;
		}
		
		boolean isScatter = (m_pfj.isChartScatter() ||  
		                     m_pfj.getJGraphType().isPolar() ||
		                     m_pfj.getJGraphType().isLineSelectPoint());
		 
		m_pfj.setNoXMLMode( true );
		// Shapes change only when moving into or out of a scatter-like graph, not between two
		// graphs of the same kind.
		if(!oldTypeIsScatter && isScatter)
		{		
			loopMarkerShapes();
		}
		else if(oldTypeIsScatter && !isScatter)
		{
			m_pfj.removeMarkerShapes( 0, _getNumberOfSeries() );
			// The counter is reset so that the next loopMarkerShapes call cycles shapes again from
			// scratch.
			m_numSeries = 0;
		}
		m_pfj.setNoXMLMode( false );
	}

	protected void displayMarkers()
	{
		boolean isScatter = (m_pfj.isChartScatter() ||  
		                     m_pfj.getJGraphType().isPolar() ||
		                     m_pfj.getJGraphType().isLineSelectPoint());
		m_pfj.setNoXMLMode( true );
		if(isScatter)
		{		
			loopMarkerShapes();
		}

		m_pfj.setNoXMLMode( false );
	}
	
	private void loopMarkerShapes()
	{
		int numSeries = _getNumberOfSeries();
		// Shapes are cycled only when the series count has grown since the last pass, so repeated
		// calls do nothing.
		if(numSeries > m_numSeries){
			m_pfj.loopMarkerShapes( 0, numSeries );
			m_numSeries = numSeries;
		}
	}
		
	@Concealed
	protected void resetStyle()
	{
		setDefaultBorderColor(Color.black);
		setDefaultBorderTransparent( false );
		setBorderUsingDefaults( false );
		setDefaultLineWidth( 1 );
		setDefaultFitlineType( 0 );
		
	
		int[] highW = m_pfj.getHighWaterMark();
		
		for (int i = 0; i < highW.length; i++)
		{
			// The first 12 series are always reset, plus any series beyond them whose high-water
			// entry is 1.
			if(i < 12 || highW[i] == 1) 
			{
				m_pfj.setFillColor( this.m_pfj.getSeries( i ), null );
				m_pfj.setFillColor( this.m_pfj.getCurveFitLineRiser( i ), null ); 
				m_pfj.setSeriesGradientEffect(i, 2);
			}
		}
		
		try
		{
			// Series are made opaque only within the looping count, and an out-of-range series
			// ends the loop silently.
			for( int i = 0; i < m_pfj.getSeriesLooping(); i++ )
			{
				setTransparent(false, i);
			}
		}
		catch(SeriesOutOfRangeException e)
		{
		}		
	}
	protected boolean m_isMarkerShapeSet = false;
	private int m_numSeries = 0;
	@Concealed
	protected int m_startSeries;
	@Concealed
	protected int m_seriesCount;
	@Concealed
	protected SFX[] m_sfx;
}
