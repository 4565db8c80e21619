package oracle.dss.graph.pfj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.DataCallback;
import oracle.dss.graph.DataStyleContext;
import oracle.dss.graph.DataStyleType;
import oracle.dss.util.DataAccess;
import oracle.javatools.annotations.Concealed;

/** @hidden 
 * Base DataStyle class
 * Represents the data styles that are used in a datagrid.
 */
@Concealed
public class DataStyle {

	/** Holds the mapping of style types to maps of styleKeys to styleIds
	 */
	protected HashMap<DataStyleType, HashMap<Object, Integer>> m_styleMap; 

	
	/** Stores the mapping of all the layers to the corresponding layer in the EdgeMetaData array
	 */
	HashMap<String, Integer> m_edgeLayerIdxMap;
	
	// Some class members to prevent us from fetching these every time needed
	DataAccess m_dataAccess;
	DataCallback m_dataCallback;
	CommonGraph m_graph;
	
	ArrayList<DataStyleContext> m_contextList;
	
	/** Instantiates DataStyle instance, with the given CommonGraph<br>
	 */
	@Concealed
	public DataStyle(CommonGraph graph)
	{
		m_graph = graph;
		m_dataAccess = graph.getDataAccess();
		m_dataCallback = graph.getPFJ().getDataGridCallback();
		m_styleMap = new HashMap<DataStyleType, HashMap<Object, Integer>>();
		m_contextList = new ArrayList<DataStyleContext>();
	}

	/** Returns the style value for a specific style key and style type<br>
	 * @param styleType the DataStyleType of the style we want to fetch
	 * @param styleKey the unique identifier of the style within a style type
	 * @return the style object
	 */
	@Concealed
	public Object getStyleValue(DataStyleType styleType, Object styleKey) {
		// The context is looked up before the filter check, but it is only used when the key is
		// not filtered.
		DataStyleContext context = getContext(styleType, styleKey);
		// Check if the leaf is on the filter list
		if ( m_graph.getPFJ().m_filteredKeys.contains(String.valueOf(getStyleId(styleType,styleKey))) )
		{
			return null;
		}
		
		if ( context != null )
			return context.getStyle();
		
		return null;
	}

	/** Retrieves all the style keys used by the specified style type<br>
	 * @param styleType the DataStyleType of interest
	 * @return the Set containing all the style keys used by the specified DataStyleType
	 */
	@Concealed
	public Set getStyleKeys(DataStyleType styleType) {
		HashMap map = (HashMap)m_styleMap.get(styleType);
		if (null == map)
			return null;
		// This is the live key view of the map, so changes to the map show through it.
		return map.keySet();
	}
	
	/** Returns the corresponding style key for data in the 2D DataGrid stored in the PfJ
	 * Adds the key to the styleMap
	 * @param styleType the DataStyleType of interest
	 * @param aLayerName the analytic layer identifier
	 * @param row the row number
	 * @param col the column number
	 * @return the constructed key, used to obtain a style object from an IStyleProvider
	 */
	@Concealed
	public DataStyleContext addKeyFromAnalyticLayer(DataStyleType styleType, String aLayerName, int row, int col) {
		// Which index counts as the series depends on whether rows are drawn as series.
		int seriesNum =  ( m_graph.isDataRowShownAsASeries() ? row : col );
		
		return addToStyleMap(styleType, getKeyFromAnalyticLayer(aLayerName, row, col), aLayerName, seriesNum );		
	}
	
	/** Returns the corresponding style key from edge rows in the EdgeMetaData of the DataAccess<br>
	 * @param styleType the DataStyleType of interest
	 * @param edgeLayerName the edge layer identifier
	 * @param edge the edge number
	 * @param slice the slice number
	 * @return the constructed key, used to obtain a style object from an IStyleProvider
	 */
	@Concealed
	public DataStyleContext addKeyFromEdgeMetadata(DataStyleType styleType, String edgeLayerName, int edge, int slice) {
		return addToStyleMap(styleType, getKeyFromEdgeMetadata(edgeLayerName, edge, slice), edgeLayerName, slice );		
	}
	
	/** Obtain a style key for the styleProvider when the style key is in the Data grid
	 * @param aLayerName the analytic layer identifier
	 * @param row the row number
	 * @param col the column number
	 * @return the key used to obtain a style object from an IStyleProvider
	 */
	@Concealed
	protected Object getKeyFromAnalyticLayer(String aLayerName, int row, int col) {
		try {
			// Any failure is printed and gives null; the callers then add nothing.
			Object styleKey = m_dataCallback.getValue(row, col, aLayerName);
			return styleKey;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/** Returns the corresponding style key from edge rows in the EdgeMetaData of the DataAccess<br>
	 * @param edgeLayerName the edge layer identifier
	 * @param edge the edge number
	 * @param slice the slice number
	 * @return the constructed key, used to obtain a style object from an IStyleProvider
	 */
	@Concealed
	protected Object getKeyFromEdgeMetadata(String edgeLayerName, int edge, int slice) {
		if (null == m_edgeLayerIdxMap)
			m_edgeLayerIdxMap = new HashMap<String, Integer>();
		
		// First, find the metadata layerIdx so that we can build the proper key
		Integer layerIdx = (Integer)m_edgeLayerIdxMap.get(edgeLayerName);
		try {
			if (null == layerIdx) {
				for (int i=0; i<m_dataAccess.getLayerCount(edge); i++) {
					if (edgeLayerName.equals(m_dataAccess.getLayerMetadata(edge, i, "layerName"))) {
						layerIdx = i;
						m_edgeLayerIdxMap.put(edgeLayerName, layerIdx);
						break;
					}
					
				}
				if (null == layerIdx)
					return null;
			}
			
			// The member metadata is read from the same edge on which the layer index was found.
			Object key = m_dataAccess.getMemberMetadata(edge, layerIdx.intValue(), slice, "value");		
			return key;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/** adds a style key to the style map and constructs a corresponding dataStyleContext for it<br>
	 * @param styleType the DataStyleType to add the key to
	 * @param styleKey the style key to add
	 * @param layerName the name of the layer this key belongs to
	 * @param series the series this key belongs to
	 * @return the newly created context of this key
	 */
	private DataStyleContext addToStyleMap(DataStyleType styleType, Object styleKey, String layerName, int series) {
		// A null key is never stored, so the caller gets null.
		if (styleKey == null)
			return null;
		
		HashMap<Object, Integer> map = (HashMap<Object, Integer>)m_styleMap.get(styleType);
		DataStyleContext context = null;
		
		// if this map doesn't exist, create it
		if (null == map) {
			map = new HashMap<Object, Integer>();
			m_styleMap.put(styleType, map);
		}
		// If styleKey is unique, then create a context and all its members!
		if(!map.containsKey(styleKey)) {
			// This is a per-type count, passed to assignValue. The id stored in the map is the
			// global list index, which is a different number.
			int styleKeyId = map.size();
			Object styleValue = assignValue(styleType, styleKey, styleKeyId);
			int styleId = m_contextList.size();
			context = new DataStyleContext(layerName, styleKey, styleValue, styleType, new ArrayList<Integer>(), styleId);
			m_contextList.add(context); 
			map.put(styleKey, styleId);
		}
		// Add series to the list, checking for duplicates
		ArrayList<Integer> sliceList = (context != null)? context.getSeries() : m_contextList.get((Integer)map.get(styleKey)).getSeries();
		if (!sliceList.contains(series)) 
			sliceList.add(series);
		
		return context;
	} 

	
	/** Helper method that assigns a style value to a style type
	 * @param styleType the DataStyleType associated with this style
	 * @param styleKey the associated style key
	 * @param id id of the style
	 * @return the assigned style value, or null
	 */
	@Concealed
	protected Object assignValue(DataStyleType styleType, Object styleKey, int id) {
		// This returns null here; subclasses supply the actual style value.
		return null;
	}
	

	/** Returns a unique identifier (based on insertion order) of a style
	 * @param styleType DataStyleType the key belongs to
	 * @param styleKey the style key to look up
	 * @return the style id, or -3 if the key is unknown
	 */

	public int getStyleId(DataStyleType styleType, Object styleKey) {
		HashMap<Object, Integer> map = m_styleMap.get(styleType);
		if (map == null || map.get(styleKey) == null)
			return -3;
		
		return (Integer)map.get(styleKey);
	}
	
	/** Returns the DataStyleContext corresponding to the given style key<br>
	 * @param styleType the DataStyleType the key belongs to
	 * @param styleKey the unique identifier used to fetch the context 
	 * @return the context, or null if there is none
	 */
	@Concealed
	public DataStyleContext getContext(DataStyleType styleType, Object styleKey) {
		int styleId = getStyleId(styleType, styleKey);
		return getContext(styleId);
	}

	/** Returns the DataStyleContext with the given style id
	 * @param styleId the style id
	 * @return the context, or null if the id is out of range
	 */
	 @Concealed
	public DataStyleContext getContext(int styleId) {
	   if ((styleId >= 0) && (styleId < m_contextList.size())) 
		   return (DataStyleContext)m_contextList.get(styleId);

	   return null;
	}

}
