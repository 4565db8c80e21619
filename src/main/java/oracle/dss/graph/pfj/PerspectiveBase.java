package oracle.dss.graph.pfj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.dss.graph.GraphConstants;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.SelList;
import oracle.dss.graph.pfj.event.TDGEventManager;
import oracle.dss.graph.pfj.event.TDGListener;
import oracle.javatools.mt.annotation.CodeSharingSafe;

public class PerspectiveBase
{
  /**
   * These values double as bit flags for the look get and put types. CALC_COMPLETE|CHART_COMPLETE
   * (3) selects both series and group.
   */
  protected static final int CALC_TO_BEGIN = 0;
  protected static final int CALC_COMPLETE = 1;
  protected static final int CHART_COMPLETE = 2;

  /** Maximum number of risers that may have an exceptional marker size.
    */
  public static final int MAX_EXCEPTIONAL_RISERS = 256;
 /** Estimated number of presets.
   */
  public static final int NUM_PRESET_SERIES = 64;

  protected transient BackgroundObj m_background;
  protected transient JChart_Base m_chart;

  protected transient TitleObj m_title;
  protected transient TitleObj m_subtitle;
  protected transient TitleObj m_footnote;

  private static final int DEFAULT_CAPACITY = 50;
  private static final int DEFAULT_CAPACITY_NO_XML = 25;
  private HashMap m_cssLook = null;
  private HashMap m_stylesLook = null;
  private HashMap m_userLook = null; 
  private HashMap m_userLookNoXML = null;
  private HashMap m_calcLook = null;
  private HashMap m_tempLook = null;
  /**
   * Mode 3 is the default for reads and writes: reads layer all maps and writes go to the user
   * look.
   */
  private int m_putPropsMode = 3;
  private int m_getPropsMode = 3;
  private boolean m_NoXmlMode = false;
  // in this mode keys are removed from the look map 
  // instead of being overwritten
  protected boolean m_removeKeysMode = false;
  protected TDGEventManager m_EventManager = null;
  protected TDGNestedLabel m_O1LabelCallback = null;
  protected SelList m_selList = null;
  protected int m_nChartState = CALC_TO_BEGIN;
  protected List m_groupLabels = new ArrayList(100);
  protected List m_seriesLabels = new ArrayList(100);
  protected int[] m_seriesGradientEffect = null;
  protected ThickPFJ m_thickPFJ = null;
  protected boolean m_repaints = true;

  @CodeSharingSafe("StaticField")
  protected final static IdentObj s_identObjGlobal = IdentObj.GLOBAL;
  protected final IdentObj m_identObj = new IdentObj( 2000 );
  /**
   * A reusable key scratch object for lookups, which makes lookups on one instance non-reentrant.
   */
  private LookKeyObj m_sharedLookKeyObj = new LookKeyObj();
  private Boolean m_cachedToolTipMode;
  /**
   * -1 is an initial value; its use is not shown.
   */
  private int m_cachedSeriesLooping = -1;
  private int m_markerSizeUniqueness = 0;
  private boolean m_bUseRangeSlider = true;

    public PerspectiveBase()
    {
      m_background = null;
      m_chart = null;
      m_title = null;
      m_subtitle = null;
      m_footnote = null;
      // One gradient-effect slot per series in the default looping cycle, all starting at 0, which
      // means no gradient.
      m_seriesGradientEffect = new int[( ( Integer ) Attr.SeriesLooping.getDefault() ).intValue()];
      for( int i = 0; i < m_seriesGradientEffect.length; i++ )
      {
        m_seriesGradientEffect[i] = 0;  // initialize to specify no gradient effect
      }
      // The user look always exists, so the get and put paths use it without a null check. The
      // other maps are created lazily.
      m_userLook = new HashMap( DEFAULT_CAPACITY );
    }
    Object getFromLook( Attr AttrID )
    {
      return getFromLook( AttrID, CALC_TO_BEGIN );
    }
    /**
     * Reads only the first ident in the selection and returns the default when the selection has
     * no more elements. The lookGetType bits pick which parts of that ident form the key;
     * CALC_COMPLETE|CHART_COMPLETE (3) keeps both series and group.
     */
    Object getFromLook( Attr AttrID, int lookGetType )
    {
      IdentObj id = ( IdentObj ) m_selList.firstElement();
      if( m_selList.hasMoreElements() )
      {
        // set up id based on lookGetType
        IdentObj newId;
        switch( lookGetType )
        {
          case CALC_COMPLETE:
            newId = new IdentObj( -3, id.getSeriesID() );
            break;
          case CHART_COMPLETE:
            newId = new IdentObj( -3, -3, id.getGroupID() );
            break;
          case CHART_COMPLETE | CALC_COMPLETE:
            newId = new IdentObj( -3, id.getSeriesID(), id.getGroupID() );
            break;
          default: // CALC_TO_BEGIN
            newId = id;
            break;
        }
        return getFromLook( newId, AttrID );
      }
      return AttrID.getDefault();
    }
    public void removeKeysMode( boolean mode )
    {
      m_removeKeysMode = mode;
    }
    public void setGetPropertiesMode( int propsMode )
    {
      m_getPropsMode = propsMode;
    }
    public int getGetPropertiesMode()
    {
      return m_getPropsMode;
    }
    public void setPutPropertiesMode( int propsMode )
    {
      m_putPropsMode = propsMode;
    }
    public int getPutPropertiesMode()
    {
      return m_putPropsMode;
    }
    Object getFromLook( IdentObj id, Attr AttrID )
    {
      return getFromLook( id, AttrID, true );
    }

    /**
     * Exact-key lookup only: no broader-level fallback and no attribute default, so this can
     * return null.
     */
    public Object getFromLook2( IdentObj id, Attr AttrID )
    {
      Object val = getFromHashMap( AttrID, id, false );
      return val;
    }
    /**
     * Exact-key lookup that returns the attribute default on a miss in get mode 3. Callers that
     * unbox the result depend on that default.
     */
    Object getFromLookSimple( IdentObj id, Attr AttrID )
    {
      return getFromHashMap( AttrID, id, true );
    }
    Object getFromLookSimple( IdentObj id, Attr AttrID, boolean useDefault )
    {
      return getFromHashMap( AttrID, id, useDefault );
    }

    /**
     * Lookup order is calc look, then temp look, then the maps chosen by the get mode. Only mode 3
     * walks user, no-XML user, styles and css in turn and may fall back to the attribute default.
     * Modes 0 to 2 read a single map and never return a default.
     */
    Object getFromHashMap( Object key, boolean useDefault )
    {
      Object val = null;
      if( m_calcLook != null )
      {
        val = m_calcLook.get( key );
        if ( val != null )
        {
          return val;
        }
      }
      if( m_tempLook != null )
      {
        val = m_tempLook.get( key );
        if ( val != null )
        {
          return val;
        }
      }
      switch( getGetPropertiesMode() )
      {
        case 0:
          return m_userLook.get( key );
        case 1:
          return _getFromMap( m_stylesLook, key );
        case 2:
          return _getFromMap( m_cssLook, key );
        case 3: 
          val = m_userLook.get( key );
          if ( val != null )
          {
            return val;
          }
          val = _getFromMap( m_userLookNoXML, key );
          if ( val != null )
          {
            return val;
          }
          val = _getFromMap( m_stylesLook, key );
          if ( val != null )
          {
            return val;
          }
          val = _getFromMap( m_cssLook, key );
          if ( val != null )
          {
            return val;
          }
          if ( useDefault && key instanceof LookKeyObj )
          {
            return ( ( LookKeyObj ) key ).getAttr().getDefault();
          }
          else
          {
            return null;
          }
        default:
          return null;
      }
    }

    /**
     * Resolves one attribute for one ident. When the series index reaches the looping limit (never
     * above 12), it first looks for a value stored for that exact series with looping off. Only if
     * that misses does it retry with looping on. For example, with looping 12 and effective index
     * 14, an explicit entry for series 14 wins over the entry it loops back to.
     */
    Object getFromHashMap( Attr attr, IdentObj id, boolean useDefault )
    {
      // if a series is specified
      if( id.getSeriesID() != -3 )
      {
        // find out if series id will be adjusted
        int effectiveIndex = getEffectiveSeriesIndex( id.getSeriesID() );
        // find out how many series loops are there
        int looping = Math.min( 12, getSeriesLooping() );
        // if series id will be adjusted
        if( effectiveIndex >= looping )
        {
          Object value;
          boolean useLooping = id.useSeriesLooping();
          // temporarily switch off series looping
          id.setUseSeriesLooping( false );
          // The key is built into the shared m_sharedLookKeyObj, so it is only valid until the
          // next getGetInstance call on this object.
          LookKeyObj key = LookKeyObj.getGetInstance( attr, id, this, m_sharedLookKeyObj );
          if ( useLooping )
          {
            // no defaults until we know for sure that looping value is not there either.
            value = getFromHashMap( key, false );
          }
          else
          {
            value = getFromHashMap( key, useDefault );
          }
          // if no looping value found
          if( value == null && useLooping )
          {
            // switch on series looping
            id.setUseSeriesLooping( true );
            key = LookKeyObj.getGetInstance( attr, id, this, m_sharedLookKeyObj );
            // get user defined looping value or default
            value = getFromHashMap( key, useDefault );
          }
          // switch series looping back
          id.setUseSeriesLooping( useLooping );
          return value;
        }
      }
      LookKeyObj key = LookKeyObj.getGetInstance( attr, id, this, m_sharedLookKeyObj );
      return getFromHashMap( key, useDefault );
    }
    
    /**
     * Searches from the most specific key to the least specific: the id itself, then series plus
     * group, series only, group only, and finally the object id. Only the object-level lookup may
     * supply the default. A final default is returned only in get mode 3.
     */
    Object getFromLook( IdentObj id, Attr AttrID, boolean useDefault )
    {
      Object obj = null;
      obj = getFromHashMap( AttrID, id, false );
      if ( obj != null )
      {
        return obj;
      }
      if( !id.isSERIES_NA() && !id.isGROUP_NA() )
      {
        if ( ( obj = getFromHashMap( AttrID, 
                                     getIdentObj( -3, id.getSeriesID(), id.getGroupID() ), 
                                     false ) ) != null )
        {
          return obj;
        }
      }
      if( !id.isSERIES_NA() )
      {
        if ( ( obj = getFromHashMap( AttrID, 
                                     getIdentObj( -3, id.getSeriesID(), -3 ), 
                                     false ) ) != null )
        {
          return obj;
        }
      }
      if( !id.isGROUP_NA() )
      {
        if ( ( obj = getFromHashMap( AttrID, 
                                     getIdentObj( -3, -3, id.getGroupID() ), 
                                     false ) ) != null )
        {
          return obj;
        }
      }
      if( !id.isOBJECT_NA() )
      {
        if ( ( obj = getFromHashMap( AttrID, 
                                     getIdentObj( id.getObjectID(), -3, -3 ), 
                                     useDefault ) ) != null )
        {
          return obj;
        }
      }
      if ( useDefault && getGetPropertiesMode() == 3 )
      {
        return AttrID.getDefault();
      }
      return null;
    }
    /**
    * destroy the current calculation look
    */
    protected void destroyCalcLook()
    {
      m_calcLook = null;
    }
    /**
    * create temporary look
    */
    public void createTempLook()
    {
      m_tempLook = new HashMap();
    }
    /**
    * destroy temporary look
    */
    public void destroyTempLook()
    {
      m_tempLook = null;
    }

    protected void putToLook( Attr AttrID, Object newValue )
           throws AssertionException
    {
      putToLook( AttrID, newValue, CALC_TO_BEGIN );
    }
    /**
     * Unlike the read path, this writes to every ident in the selection, rewriting each one
     * according to the same lookGetType bit rules.
     */
    protected void putToLook( Attr AttrID, Object newValue, int lookPutType )
           throws AssertionException
    {
      IdentObj id = ( IdentObj ) m_selList.firstElement();
      while( m_selList.hasMoreElements() )
      {
        // set up id based on lookPutType
        IdentObj newId;
        switch( lookPutType )
        {
          case CALC_COMPLETE:
            newId = new IdentObj( -3, id.getSeriesID() );
            break;
          case CHART_COMPLETE:
            newId = new IdentObj( -3, -3, id.getGroupID() );
            break;
          case CHART_COMPLETE | CALC_COMPLETE:
            newId = new IdentObj( -3, id.getSeriesID(), id.getGroupID() );
            break;
          default: // CALC_TO_BEGIN
            newId = id;
            break;
        }
        putToLook( newId, AttrID, newValue );
        id = ( IdentObj ) m_selList.nextElement();
      }
    }

    protected void putToLook2( IdentObj id, Attr AttrID, Object newValue )
           throws AssertionException
    {
      // Skips the null check, the range check and the chart-state reset that putToLook performs.
      putToHashMap( LookKeyObj.newSetInstance( AttrID, id ), newValue );
    }
    
    /**
     * In remove-keys mode the key is dropped from every persistent map instead of being written.
     * Otherwise put modes 0 and 3 write to the user maps, 1 to styles, 2 to css and 4 to the temp
     * look, and any other mode is ignored. The styles and css maps are created on first write.
     */
    protected void putToHashMap( Object key, Object newValue )
           throws AssertionException
    {
      if( m_removeKeysMode == true )
      {
        m_userLook.remove( key );
        _removeFromMap( m_userLookNoXML, key );
        _removeFromMap( m_stylesLook, key );
        _removeFromMap( m_cssLook, key );
        return;
      }
      switch( getPutPropertiesMode() )
      {
        case 0: // intentional no break
        case 3: 
          // A key lives in at most one of the two user maps, so writing one clears the other.
          // Otherwise a stale entry in m_userLook would win the mode-3 read order.
          if ( isNoXMLMode() )
          {
            if( m_userLookNoXML == null )
            {
              m_userLookNoXML = new HashMap( DEFAULT_CAPACITY_NO_XML );
            }
            m_userLookNoXML.put( key, newValue );
            // drop the key from the regular user look
            m_userLook.remove( key );
          }
          else
          {
            m_userLook.put( key, newValue );
            // drop the key from the no-XML user look
            _removeFromMap( m_userLookNoXML, key );
          }
          break;
        case 1:
          if( m_stylesLook == null )
          {
            m_stylesLook = new HashMap( DEFAULT_CAPACITY );
          }
          m_stylesLook.put( key, newValue );
         break;
        case 2:
          if( m_cssLook == null )
          {
            m_cssLook = new HashMap( DEFAULT_CAPACITY );
          }
          m_cssLook.put( key, newValue );
          break;
        // Mode 4 writes into m_tempLook, which exists only between createTempLook and
        // destroyTempLook.
        case 4:
          m_tempLook.put( key, newValue );
          break;
        default:
          break;
      }
    }

    /**
     * Null attributes are ignored. The range check runs before storing, so an out-of-range value
     * throws and leaves the maps untouched. Any successful write resets the chart state so the
     * chart is recalculated.
     */
    protected void putToLook( IdentObj id, Attr AttrID, Object newValue )
           throws AssertionException
    {
      if( AttrID == null )
      {
        return;
      }
      AttrID.rangeCheckIfPossible( newValue );

      putToHashMap( LookKeyObj.newSetInstance( AttrID, id ), newValue );
      m_nChartState = CALC_TO_BEGIN;
    }
    public void putToLookNoCalc( IdentObj id, Attr AttrID, Object newValue )
    {
      putToLookNoCalc( id, AttrID, newValue, false );
    }
    /**
     * Calc-look entries take priority over every other map on read and do not reset the chart
     * state. They last until destroyCalcLook clears them.
     */
    public void putToLookNoCalc( IdentObj id, Attr AttrID, Object newValue, boolean isCalcLook )
    {
      if( isCalcLook )
      {
        if( m_calcLook == null )
        {
          m_calcLook = new HashMap();
        }
        m_calcLook.put( LookKeyObj.newSetInstance( AttrID, id ), newValue );
      }
      else
      {
        putToHashMap( LookKeyObj.newSetInstance( AttrID, id ), newValue );
      }
    }
    /**
     * Repaints only when manual redraw is off, a thick view is attached and repaints have not been
     * stopped.
     */
    protected void putToLookAndRepaint( IdentObj id, Attr AttrID, Object newValue )
           throws AssertionException
    {
      putToLook( id, AttrID, newValue );
      if( getManualRedraw() == false && m_thickPFJ != null && m_repaints == true )
      {
        m_thickPFJ.repaint();
      }
    }
    protected void putToLookAndRepaint( Attr AttrID, Object newValue )
           throws AssertionException
    {
      putToLookAndRepaint( AttrID, newValue, CALC_TO_BEGIN );
    }
    protected void putToLookAndRepaint( Attr AttrID, Object newValue, int lookPutType )
           throws AssertionException
    {
      putToLook( AttrID, newValue, lookPutType );
      if( getManualRedraw() == false && m_thickPFJ != null && m_repaints == true )
      {
        m_thickPFJ.repaint();
      }
    }
    /**
     * Suppresses the automatic repaint after puts until resumeRepaints is called. The stored
     * values still change.
     */
    public void stopRepaints()
    {
      m_repaints = false;
    }
    public void resumeRepaints()
    {
      m_repaints = true;
    }

    /**
     * In remove-keys mode only the two user maps are cleared here, while putToHashMap in that mode
     * clears all four.
     */
    void removeFromHashMap( Object key )
    {
      if( m_removeKeysMode == true )
      {
        m_userLook.remove( key );
        _removeFromMap( m_userLookNoXML, key );
        return;
      }
      // The cases fall through on purpose. Mode 0 clears every map, mode 1 clears styles and css
      // before the user maps, mode 2 clears css and then everything else, and mode 3 clears all
      // four maps.
      switch( getPutPropertiesMode() )
      {
        case 0:
          m_userLook.remove( key );
          _removeFromMap( m_userLookNoXML, key );
        case 1:
          _removeFromMap( m_stylesLook, key );
        case 2:
          _removeFromMap( m_cssLook, key );
        case 3: 
          m_userLook.remove( key );
          _removeFromMap( m_userLookNoXML, key );
          _removeFromMap( m_stylesLook, key );
          _removeFromMap( m_cssLook, key );
          break;
        default:
          break;
      }
    }
    void removeFromLook2( IdentObj id, Attr attr )
    {
      // The removal key is built in the shared LookKeyObj instead of a new instance, so it must
      // not be kept after the call.
      removeFromHashMap( LookKeyObj.getSetInstance( attr, id, m_sharedLookKeyObj ) );
    }
    /**
     * Removes the attribute at every specificity level that getFromLook(IdentObj, Attr, boolean)
     * searches, so a broader entry cannot show through after the delete.
     */
    void removeFromLook( IdentObj id, Attr attr )
    {
      removeFromHashMap( LookKeyObj.getSetInstance( attr, id, m_sharedLookKeyObj ) );
      if( !id.isSERIES_NA() && !id.isGROUP_NA() )
      {
        IdentObj NewId = new IdentObj( -3, id.getSeriesID(), id.getGroupID() );
        removeFromHashMap( LookKeyObj.getSetInstance( attr, NewId, m_sharedLookKeyObj ) );
      }
      if( !id.isSERIES_NA() )
      {
        IdentObj NewId = new IdentObj( -3, id.getSeriesID() );
        removeFromHashMap( LookKeyObj.getSetInstance( attr, NewId, m_sharedLookKeyObj ) );
      }
      if( !id.isGROUP_NA() )
      {
        IdentObj NewId = new IdentObj( -3, -3, id.getGroupID() );
        removeFromHashMap( LookKeyObj.getSetInstance( attr, NewId, m_sharedLookKeyObj ) );
      }
      if( !id.isOBJECT_NA() )
      {
        IdentObj NewId = new IdentObj( id.getObjectID() );
        removeFromHashMap( LookKeyObj.getSetInstance( attr, NewId, m_sharedLookKeyObj ) );
      }
    }
    public void setNoXMLMode( boolean mode )
    {
      m_NoXmlMode = mode;
    }
    public boolean isNoXMLMode()
    {
      return m_NoXmlMode;
    }
    void DeleteAttribute( int seriesID, int groupID, Attr AttrID )
    {
      IdentObj id = new IdentObj( -3, seriesID, groupID );
      removeFromLook( id, AttrID );
    }
    void DeleteAttribute( int seriesID, Attr AttrID )
    {
      IdentObj id = new IdentObj( -3, seriesID, -3 );
      removeFromLook( id, AttrID );
    }
    /** Flag to force canvas to redraw the entire chart.
    */
    public boolean getManualRedraw()
    {
      Boolean m_Obj = ( Boolean ) getFromLook( IdentObj.GLOBAL, Attr.ManualRedraw );
      return m_Obj.booleanValue();
    }
    /**
     * Turning manual redraw on stores it without repainting. Turning it off goes through the
     * repainting path, which repaints only after the new false value is stored.
     */
    public void setManualRedraw( boolean newValue )
    {
      if( newValue )
        putToLook( IdentObj.GLOBAL, Attr.ManualRedraw, Boolean.valueOf( newValue ) );
      else
        putToLookAndRepaint( IdentObj.GLOBAL, Attr.ManualRedraw, Boolean.valueOf( newValue ) );
    }
    /**
     * These category resolvers all return null for any id.
     */
    static Attr GraphCategory_3D_Attr_Resolution( int AttrID )
    {
      return null;
    }
    static Attr GraphCategory_BLA_Attr_Resolution( int AttrID )
    {
      return null;
    }
    static Attr GraphCategory_PIE_Attr_Resolution( int AttrID )
    {
      return null;
    }
    static Attr GraphCategory_SCATTER_Attr_Resolution( int AttrID )
    {
      return null;
    }
    static Attr GraphCategory_HILO_Attr_Resolution( int AttrID )
    {
      return null;
    }
    static Attr GraphCategory_MISC_Attr_Resolution( int AttrID )
    {
      return null;
    }
    /** Use off-screen rendering to eliminate flicker.
    */
    public boolean getUseOffScreen()
    {
      Boolean m_Obj = ( Boolean ) getFromLook( IdentObj.GLOBAL, Attr.UseOffScreen );
      return m_Obj.booleanValue();
    }
    public void setUseOffScreen( boolean newValue )
    {
      putToLook( IdentObj.GLOBAL, Attr.UseOffScreen, Boolean.valueOf( newValue ) );
    }

    /**
     * Requires m_EventManager to be set before listeners are added or removed.
     */
    public void addPerspectiveListener(TDGListener Listener)
    {
        this.m_EventManager.addPerspectiveListener(Listener);
    }
    public void removePerspectiveListener(TDGListener Listener)
    {
        this.m_EventManager.removePerspectiveListener(Listener);
    }
    public boolean getConnectLineMarkers()
    {
      Boolean m_Obj = ( Boolean ) getObjProp( Attr.ConnectLineMarkers );
      return m_Obj.booleanValue();
    }

    public void setConnectLineMarkers( boolean newValue )
    {
        putToLookAndRepaint( s_identObjGlobal, Attr.ConnectLineMarkers, Boolean.valueOf( newValue ) );
    }

    public GraphConstants.ScatterLineType getScatterLineType()
    {
        GraphConstants.ScatterLineType m_Obj = ( GraphConstants.ScatterLineType ) getObjProp( Attr.ScatterLineType_2 );
        return m_Obj;
    }

    public void setScatterLineType( GraphConstants.ScatterLineType type )
    {
        putToLookAndRepaint( s_identObjGlobal, Attr.ScatterLineType_2, type );
    }

    public GraphConstants.BubbleMarkerSizing getBubbleMarkerSizing()
    {
        return ( GraphConstants.BubbleMarkerSizing ) getObjProp( Attr.BubbleMarkerSizing_2 );
    }
    public void setBubbleMarkerSizing( GraphConstants.BubbleMarkerSizing type )
    {
        putToLookAndRepaint( s_identObjGlobal, Attr.BubbleMarkerSizing_2, type );
    }

    public double getCubeFocusFactor()
    {
      Double m_Obj = ( Double ) getFromLookSimple( s_identObjGlobal, Attr.CubeFocusFactor );
      return m_Obj.doubleValue();
    }
    public void setCubeFocusFactor( double newValue )
    {
      putToLookAndRepaint( s_identObjGlobal, Attr.CubeFocusFactor, Double.valueOf( newValue ) );
    }

    public void setO1LabelCallback( TDGNestedLabel cb )
    {
      m_O1LabelCallback = cb;
    }

    public TDGNestedLabel getO1LabelCallBack( )
    {
      return m_O1LabelCallback;
    }

    public double getCubeSizeX()
    {
      Double m_Obj = ( Double ) getFromLookSimple( s_identObjGlobal, Attr.CubeSizeX );
      return m_Obj.doubleValue();
    }
    public void setCubeSizeX( double newValue )
    {
      putToLookAndRepaint( s_identObjGlobal, Attr.CubeSizeX, Double.valueOf( newValue ) );
    }
    public double getCubeSizeY()
    {
      Double m_Obj = ( Double ) getFromLookSimple( s_identObjGlobal, Attr.CubeSizeY );
      return m_Obj.doubleValue();
    }
    public void setCubeSizeY( double newValue )
    {
      putToLookAndRepaint( s_identObjGlobal, Attr.CubeSizeY, Double.valueOf( newValue ) );
    }
    public double getCubeSizeZ()
    {
      Double m_Obj = ( Double ) getFromLookSimple( s_identObjGlobal, Attr.CubeSizeZ );
      return m_Obj.doubleValue();
    }
    public void setCubeSizeZ( double newValue )
    {
      putToLookAndRepaint( s_identObjGlobal, Attr.CubeSizeZ, Double.valueOf( newValue ) );
    }
    public double getCubeTranslationX()
    {
      Double m_Obj = ( Double ) getFromLookSimple( s_identObjGlobal, Attr.CubeTranslationX );
      return m_Obj.doubleValue();
    }
    public void setCubeTranslationX( double newValue )
    {
      putToLookAndRepaint( s_identObjGlobal, Attr.CubeTranslationX, Double.valueOf( newValue ) );
    }
    public double getCubeTranslationY()
    {
      Double m_Obj = ( Double ) getFromLookSimple( s_identObjGlobal, Attr.CubeTranslationY );
      return m_Obj.doubleValue();
    }
    public void setCubeTranslationY( double newValue )
    {
      putToLookAndRepaint( s_identObjGlobal, Attr.CubeTranslationY, Double.valueOf( newValue ) );
    }
    public double getCubeTranslationZ()
    {
      Double m_Obj = ( Double ) getFromLookSimple( s_identObjGlobal, Attr.CubeTranslationZ );
      return m_Obj.doubleValue();
    }
    public void setCubeTranslationZ( double newValue )
    {
      putToLookAndRepaint( s_identObjGlobal, Attr.CubeTranslationZ, Double.valueOf( newValue ) );
    }
    public double getCubeViewerX()
    {
      Double m_Obj = ( Double ) getFromLookSimple( s_identObjGlobal, Attr.CubeViewerX );
      return m_Obj.doubleValue();
    }
    public void setCubeViewerX( double newValue )
    {
      putToLookAndRepaint( s_identObjGlobal, Attr.CubeViewerX, Double.valueOf( newValue ) );
    }
    public double getCubeViewerY()
    {
      Double m_Obj = ( Double ) getFromLookSimple( s_identObjGlobal, Attr.CubeViewerY );
      return m_Obj.doubleValue();
    }
    public void setCubeViewerY( double newValue )
    {
      putToLookAndRepaint( s_identObjGlobal, Attr.CubeViewerY, Double.valueOf( newValue ) );
    }
    public double getCubeViewerZ()
    {
      Double m_Obj = ( Double ) getFromLookSimple( s_identObjGlobal, Attr.CubeViewerZ );
      return m_Obj.doubleValue();
    }
    public void setCubeViewerZ( double newValue )
    {
      putToLookAndRepaint( s_identObjGlobal, Attr.CubeViewerZ, Double.valueOf( newValue ) );
    }
    public boolean getCubeIsometricProjection()
    {
      Boolean m_Obj = ( Boolean ) getFromLookSimple( s_identObjGlobal, Attr.CubeIsometricProjection );
      return m_Obj.booleanValue();
    }
}
