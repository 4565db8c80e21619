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
import oracle.javatools.annotations.Concealed;
import java.awt.Color;
import java.awt.Rectangle;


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

    private HashMap m_cssLook = null ;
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

  /**
   * One shared immutable identifier addresses global look attributes, so every instance reuses it
   * instead of allocating a new one per call.
   */
  @CodeSharingSafe("StaticField")
  protected static final IdentObj s_identObjGlobal = IdentObj.GLOBAL ;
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
      IdentObj id = m_selList.firstElement();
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
      IdentObj id = m_selList.firstElement();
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
        id = m_selList.nextElement();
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


    public void setCubeIsometricProjection(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubeIsometricProjection, Boolean.valueOf(newValue));
    }

    public boolean getSquareMarkers()
    {
        // Auto-unboxing on return throws NullPointerException if no value is stored for this
        // attribute; the same holds for every getter here that casts and returns without a null
        // check.
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.SquareMarkers);
        return m_Obj;
    }

    public void setSquareMarkers(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.SquareMarkers, Boolean.valueOf(newValue));
    }

    public boolean getCubeSquareRisers()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.CubeSquareRisers);
        return m_Obj;
    }

    public void setCubeSquareRisers(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubeSquareRisers, Boolean.valueOf(newValue));
    }

    public int getColorMode()
    {
        // Unlike most getters this one reads through getObjProp rather than getFromLookSimple,
        // while its setter still writes to the global look, so the read and write paths differ.
        Integer m_Obj = (Integer)getObjProp(Attr.ColorMode);
        return m_Obj;
    }

    public void setColorMode(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.ColorMode, Integer.valueOf(newValue));
    }

    public boolean getAutoshading()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.Autoshading);
        return m_Obj;
    }

    public void setAutoshading(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.Autoshading, Boolean.valueOf(newValue));
    }

    public double getCubeWallThickX()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.CubeWallThickX);
        return m_Obj;
    }

    public void setCubeWallThickX(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubeWallThickX,  Double.valueOf(newValue));
    }

    public double getCubeWallThickY()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.CubeWallThickY);
        return m_Obj;
    }

    public void setCubeWallThickY(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubeWallThickY,  Double.valueOf(newValue));
    }

    public double getCubeWallThickZ()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.CubeWallThickZ);
        return m_Obj;
    }

    public void setCubeWallThickZ(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubeWallThickZ,  Double.valueOf(newValue));
    }

    public double getCubeZoomFactor()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.CubeZoomFactor);
        return m_Obj;
    }

    public void setCubeZoomFactor(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubeZoomFactor,  Double.valueOf(newValue));
    }

    public boolean getDataItemsAlongSeries()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.DataItemsAlongSeries);
        return m_Obj;
    }

    public void setDataItemsAlongSeries(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.DataItemsAlongSeries, Boolean.valueOf(newValue));
    }

    public int getDataTextFormat()
    {
        // Data text format, angle and radius defaults are the values held on the global ident;
        // per-element overrides live under other idents.
        return getTextFormatPreset(s_identObjGlobal);
    }

    public void setDataTextFormat(int newValue)
    {
        setTextFormatPreset(s_identObjGlobal, newValue);
    }

    public int getDataTextAngleDefault()
    {
        return getDataTextAngle(s_identObjGlobal);
    }

    public void setDataTextAngleDefault(int newValue)
    {
        setDataTextAngle(s_identObjGlobal, newValue);
    }

    public boolean getDataTextDisplay()
    {
        // Ident 260 is shared by getDataTextDisplay and setDataTextDisplay; changing one number
        // without the other splits the read and write locations.
        return getDisplay(new IdentObj(260));
    }

    public void setDataTextDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(260), newValue);
    }

    public int getDataTextRadiusDefault()
    {
        return getDataTextRadius(s_identObjGlobal);
    }

    public void setDataTextRadiusDefault(int newValue)
    {
        setDataTextRadius(s_identObjGlobal, newValue);
    }

    public int getDepthAngle()
    {
        // Read via getObjProp while setDepthAngle writes to the global look, matching the pattern
        // used for color mode.
        Integer m_Obj = (Integer)getObjProp(Attr.DepthAngle);
        return m_Obj;
    }

    public void setDepthAngle(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.DepthAngle, Integer.valueOf(newValue));
    }

    public int getDepthRadius()
    {
        Integer m_Obj = (Integer)getObjProp(Attr.DepthRadius);
        return m_Obj;
    }

    public void setDepthRadius(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.DepthRadius, Integer.valueOf(newValue));
    }

    public boolean getDisplay3DFloor()
    {
        // The 3D floor and walls use idents 603 to 605; grid line idents sit nearby at 607 to 609
        // for risers and 614 to 619 for walls and floor.
        return getDisplay(new IdentObj(603));
    }

    public void setDisplay3DFloor(boolean newValue)
    {
        setDisplay(new IdentObj(603), newValue);
    }

    public boolean getDisplay3DLeftWall()
    {
        return getDisplay(new IdentObj(604));
    }

    public void setDisplay3DLeftWall(boolean newValue)
    {
        setDisplay(new IdentObj(604), newValue);
    }

    public boolean getDisplay3DRightWall()
    {
        return getDisplay(new IdentObj(605));
    }

    public void setDisplay3DRightWall(boolean newValue)
    {
        setDisplay(new IdentObj(605), newValue);
    }

    public int getDualAxisSplitPosition()
    {
        Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.DualAxisSplitPosition);
        return m_Obj;
    }

    public void setDualAxisSplitPosition(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.DualAxisSplitPosition, Integer.valueOf(newValue));
    }

    public boolean getFootnoteAutofit()
    {
        // Ident 3 is shared by footnote autofit, display and string, so all three describe the
        // same element.
        return getAutofit(new IdentObj(3));
    }

    public void setFootnoteAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(3), newValue);
    }

    public boolean getFootnoteDisplay()
    {
        return getDisplay(new IdentObj(3));
    }

    public void setFootnoteDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(3), newValue);
    }

    public String getFootnoteString()
    {
        return getTextString(new IdentObj(3));
    }

    public void setFootnoteString(String newValue)
    {
        setTextString(new IdentObj(3), newValue);
    }

    public boolean getFrameDisplay()
    {
        return getDisplay(new IdentObj(2));
    }

    public void setFrameDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(2), newValue);
    }

    public boolean getGrid3DFloorDisplayX()
    {
        return getDisplay(new IdentObj(614));
    }

    public void setGrid3DFloorDisplayX(boolean newValue)
    {
        setDisplay(new IdentObj(614), newValue);
    }

    public boolean getGrid3DFloorDisplayZ()
    {
        return getDisplay(new IdentObj(615));
    }

    public void setGrid3DFloorDisplayZ(boolean newValue)
    {
        setDisplay(new IdentObj(615), newValue);
    }

    public boolean getGrid3DLeftWallDisplayY()
    {
        return getDisplay(new IdentObj(616));
    }

    public void setGrid3DLeftWallDisplayY(boolean newValue)
    {
        setDisplay(new IdentObj(616), newValue);
    }

    public boolean getGrid3DLeftWallDisplayZ()
    {
        return getDisplay(new IdentObj(617));
    }

    public void setGrid3DLeftWallDisplayZ(boolean newValue)
    {
        setDisplay(new IdentObj(617), newValue);
    }

    public boolean getGrid3DRightWallDisplayX()
    {
        return getDisplay(new IdentObj(618));
    }

    public void setGrid3DRightWallDisplayX(boolean newValue)
    {
        setDisplay(new IdentObj(618), newValue);
    }

    public boolean getGrid3DRightWallDisplayY()
    {
        return getDisplay(new IdentObj(619));
    }

    public void setGrid3DRightWallDisplayY(boolean newValue)
    {
        setDisplay(new IdentObj(619), newValue);
    }

    public boolean getGrid3DRiserDisplayX()
    {
        return getDisplay(new IdentObj(607));
    }

    public void setGrid3DRiserDisplayX(boolean newValue)
    {
        setDisplay(new IdentObj(607), newValue);
    }

    public boolean getGrid3DRiserDisplayY()
    {
        return getDisplay(new IdentObj(608));
    }

    public void setGrid3DRiserDisplayY(boolean newValue)
    {
        setDisplay(new IdentObj(608), newValue);
    }

    public boolean getGrid3DRiserDisplayZ()
    {
        return getDisplay(new IdentObj(609));
    }

    public void setGrid3DRiserDisplayZ(boolean newValue)
    {
        setDisplay(new IdentObj(609), newValue);
    }

    public boolean getLegendAutomatic()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.LegendAutomatic);
        return m_Obj;
    }

    public void setLegendAutomatic(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.LegendAutomatic, Boolean.valueOf(newValue));
    }

    public boolean getLegendDisplay()
    {
        return getDisplay(new IdentObj(12));
    }

    public void setLegendDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(12), newValue);
    }

    public int getLegendMarkerPosition()
    {
        Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.LegendMarkerPosition);
        return m_Obj;
    }

    public void setLegendMarkerPosition(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.LegendMarkerPosition, Integer.valueOf(newValue));
    }

    public boolean getLegendTextAutofit()
    {
        return getAutofit(new IdentObj(14));
    }

    public void setLegendTextAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(14), newValue);
    }

    public boolean getMarkerDisplay()
    {
        // Unboxes the result of getMarkerDisplayObj; callers that must tolerate an unset value
        // should call getMarkerDisplayObj directly and test for null.
        Boolean m_Obj = (Boolean)getMarkerDisplayObj();
        return m_Obj;
    }

    /**
     * Returns the raw stored object, which may be null when the attribute was never set, instead
     * of unboxing it.
     */
    public Object getMarkerDisplayObj()
    {
        return getFromLookSimple(s_identObjGlobal, Attr.MarkerDisplay);
    }

    public void setMarkerDisplay(boolean newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.MarkerDisplay, Boolean.valueOf(newValue));
    }

    public int getMarkerSizeDefault()
    {
        Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.MarkerSize);
        return m_Obj;
    }

    /**
     * Writes the size first and then records that the default was changed, so
     * isMarkerSizeDefaultChanged reports true after any call, even when the value stays the same.
     */
    public void setMarkerSizeDefault(int newValue)
    {
        setMarkerSize(s_identObjGlobal, newValue);
        setMarkerSizeDefaultChanged(true);
    }

    @Concealed
    public boolean isMarkerSizeDefaultChanged()
    {
        // Reads straight from the hash map, which may hold no entry, so a missing flag is treated
        // as false rather than unboxed.
        Boolean m_Obj = (Boolean)getFromHashMap(Attr.MarkerSizeDefaultChanged, s_identObjGlobal, true);
        if(m_Obj == null)
            return false;
        else
            return m_Obj;
    }

    @Concealed
    public void setMarkerSizeDefaultChanged(boolean newValue)
    {
        // Also triggers a repaint, so setMarkerSizeDefault repaints for both the size and the
        // flag.
        putToLookAndRepaint(s_identObjGlobal, Attr.MarkerSizeDefaultChanged,  Boolean.valueOf(newValue));
    }

    protected int getMarkerSizeUniqueness()
    {
        return m_markerSizeUniqueness;
    }

    public int getO1AxisSide()
    {
        return getAxisSide(new IdentObj(2001));
    }

    public void setO1AxisSide(int newValue)
    {
        setAxisSide(new IdentObj(2001), newValue);
    }

    public boolean getO1ExcludeMaxLabel()
    {
        // O1 label settings all target the ident returned by getO1Label, so they stay in step if
        // that ident changes.
        return getExcludeMaxLabel(getO1Label());
    }

    public void setO1ExcludeMaxLabel(boolean newValue)
    {
        setExcludeMaxLabel(getO1Label(), newValue);
    }

    public boolean getO1ExcludeMinLabel()
    {
        return getExcludeMinLabel(getO1Label());
    }

    public void setO1ExcludeMinLabel(boolean newValue)
    {
        setExcludeMinLabel(getO1Label(), newValue);
    }

    public boolean getO1LabelAutofit()
    {
        return getAutofit(getO1Label());
    }

    public void setO1LabelAutofit(boolean newValue)
    {
        setAutofit(getO1Label(), newValue);
    }

    public boolean getO1LabelDisplay()
    {
        return getDisplay(getO1Label());
    }

    public void setO1LabelDisplay(boolean newValue)
    {
        setDisplay(getO1Label(), newValue);
    }

    public boolean getO1LabelStagger()
    {
        return getLabelStagger(getO1Label());
    }

    public void setO1LabelStagger(boolean newValue)
    {
        setLabelStagger(getO1Label(), newValue);
    }

    public boolean getO1LabelWrap()
    {
        return getTextWrap(getO1Label());
    }

    public void setO1LabelWrap(boolean newValue)
    {
        setTextWrap(getO1Label(), newValue);
    }

    public boolean getO1MajorGridDisplay()
    {
        // Major grid uses ident 271 and minor grid uses 272, for both display and style.
        return getDisplay(new IdentObj(271));
    }

    public void setO1MajorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(271), newValue);
    }

    public int getO1MajorGridStyle()
    {
        return getGridStyle(new IdentObj(271));
    }

    public void setO1MajorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(271), newValue);
    }

    public boolean getO1MinorGridDisplay()
    {
        return getDisplay(new IdentObj(272));
    }

    public void setO1MinorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(272), newValue);
    }

    public int getO1MinorGridStyle()
    {
        return getGridStyle(new IdentObj(272));
    }

    public void setO1MinorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(272), newValue);
    }

    public boolean getO1TitleAutofit()
    {
        // O1 title uses ident 8 and O2 title uses ident 9 for autofit, display and string.
        return getAutofit(new IdentObj(8));
    }

    public void setO1TitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(8), newValue);
    }

    public boolean getO1TitleDisplay()
    {
        return getDisplay(new IdentObj(8));
    }

    public void setO1TitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(8), newValue);
    }

    public String getO1TitleString()
    {
        return getTextString(new IdentObj(8));
    }

    public void setO1TitleString(String newValue)
    {
        setTextString(new IdentObj(8), newValue);
    }

    public boolean getO2ExcludeMaxLabel()
    {
        // O2 label settings resolve their ident through getO2Label, the same way the O1 settings
        // use getO1Label.
        return getExcludeMaxLabel(getO2Label());
    }

    public void setO2ExcludeMaxLabel(boolean newValue)
    {
        setExcludeMaxLabel(getO2Label(), newValue);
    }

    public boolean getO2ExcludeMinLabel()
    {
        return getExcludeMinLabel(getO2Label());
    }

    public void setO2ExcludeMinLabel(boolean newValue)
    {
        setExcludeMinLabel(getO2Label(), newValue);
    }

    public boolean getO2LabelAutofit()
    {
        return getAutofit(getO2Label());
    }

    public void setO2LabelAutofit(boolean newValue)
    {
        setAutofit(getO2Label(), newValue);
    }

    public boolean getO2LabelDisplay()
    {
        return getDisplay(getO2Label());
    }

    public void setO2LabelDisplay(boolean newValue)
    {
        setDisplay(getO2Label(), newValue);
    }

    public boolean getStockCloseTicksDisplay()
    {
        // Stock close ticks, open ticks and close split use idents 307, 308 and 306 in that order.
        return getDisplay(new IdentObj(307));
    }

    public void setStockCloseTicksDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(307), newValue);
    }

    public boolean getStockOpenTicksDisplay()
    {
        return getDisplay(new IdentObj(308));
    }

    public void setStockOpenTicksDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(308), newValue);
    }

    public boolean getStockCloseSplitDisplay()
    {
        return getDisplay(new IdentObj(306));
    }

    public void setStockCloseSplitDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(306), newValue);
    }

    public boolean getO2LabelWrap()
    {
        return getTextWrap(getO2Label());
    }

    public void setO2LabelWrap(boolean newValue)
    {
        setTextWrap(getO2Label(), newValue);
    }

    public boolean getO2TitleAutofit()
    {
        return getAutofit(new IdentObj(9));
    }

    public void setO2TitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(9), newValue);
    }

    public boolean getO2TitleDisplay()
    {
        return getDisplay(new IdentObj(9));
    }

    public void setO2TitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(9), newValue);
    }

    public String getO2TitleString()
    {
        return getTextString(new IdentObj(9));
    }

    public void setO2TitleString(String newValue)
    {
        setTextString(new IdentObj(9), newValue);
    }

    public double getCubePanX()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.CubePanX);
        return m_Obj;
    }

    public void setCubePanX(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubePanX, Double.valueOf(newValue));
    }

    public double getCubePanY()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.CubePanY);
        return m_Obj;
    }

    public void setCubePanY(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.CubePanY, Double.valueOf(newValue));
    }

    public int getPieDepth()
    {
        // Read via getObjProp, like ThresholdCount, color mode and depth, while the write still
        // goes to the global look.
        Integer m_Obj = (Integer)getObjProp(Attr.PieDepth);
        return m_Obj;
    }

    public void setPieDepth(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.PieDepth, Integer.valueOf(newValue));
    }

    public int getPieFeelerTextDisplay()
    {
        Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.PieFeelerTextDisplay);
        return m_Obj;
    }

    public void setPieFeelerTextDisplay(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.PieFeelerTextDisplay, Integer.valueOf(newValue));
    }

    public int getPieFeelerTextFormat()
    {
        // Pie feeler text format is kept on ident 295, not on the global ident used by the data
        // text format.
        return getTextFormatPreset(new IdentObj(295));
    }

    public void setPieFeelerTextFormat(int newValue)
    {
        setTextFormatPreset(new IdentObj(295), newValue);
    }

    public int getPieLabelDisplay()
    {
        Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.PieLabelDisplay);
        return m_Obj;
    }

    public void setPieLabelDisplay(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.PieLabelDisplay, Integer.valueOf(newValue));
    }

    public int getFunnelLabelDisplay()
    {
        Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.FunnelLabelDisplay);
        return m_Obj;
    }

    public void setFunnelLabelDisplay(int newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.FunnelLabelDisplay, Integer.valueOf(newValue));
    }

    public double getFunnelViewAngle()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.FunnelViewAngle);
        return m_Obj;
    }

    public void setFunnelViewAngle(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.FunnelViewAngle,  Double.valueOf(newValue));
    }

    public double getFunnelRotateAngle()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.FunnelRotateAngle);
        return m_Obj;
    }

    public void setFunnelRotateAngle(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.FunnelRotateAngle,  Double.valueOf(newValue));
    }

    public void setFlashAnimation(boolean yesNo)
    {
        // Stored as a Boolean under FlashAnimation; isFlashAnimationOn reads the same key and
        // unboxes it.
        putToLookAndRepaint(s_identObjGlobal, Attr.FlashAnimation,  Boolean.valueOf(yesNo));
    }

    public boolean isFlashAnimationOn()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.FlashAnimation);
        return m_Obj;
    }

    public double getFunnelHeightRatio()
    {
        Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.FunnelHeightRatio);
        return m_Obj;
    }

    public void setFunnelHeightRatio(double newValue)
    {
        putToLookAndRepaint(s_identObjGlobal, Attr.FunnelHeightRatio,  Double.valueOf(newValue));
    }

    /**
     * These two flags can be read here but have no setter in this class.
     */
    public boolean isStandardShapeAndWidth()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.StandardShapeAndWidth);
        return m_Obj;
    }

    public boolean isLastStageOnly()
    {
        Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.LastStageOnly);
        return m_Obj;
    }

    public int getThresholdCount()
    {
        // Only getter here that checks for null: when no value is stored it falls back to the
        // attribute's own default.
        Integer m_Obj = (Integer)getObjProp(Attr.ThresholdCount);
        if(m_Obj != null)
        {
            return m_Obj;
        } else
        {
            // Cast assumes the default of ThresholdCount is an Integer; another type would throw
            // ClassCastException.
            return (Integer)Attr.ThresholdCount.getDefault();
        }
    }
  public void setThresholdCount(int newValue)
  {
    // Global setters store into the look and repaint in the same call, so a caller needs no
    // separate redraw.
    putToLookAndRepaint(s_identObjGlobal, Attr.ThresholdCount, Integer.valueOf(newValue));
  }
  // Funnel getters and setters
  public IdentObj getFunnelLines()
  {
    // Lines and left surface share object 626 with the skeleton and differ only by misc ID, so the
    // misc ID must be set to tell them apart.
    IdentObj identObj = new IdentObj(626);
    identObj.setMiscID(624);
    return identObj;
  }
  public IdentObj getFunnelLeftSurface()
  {
    IdentObj identObj = new IdentObj(626);
    identObj.setMiscID(623);
    return identObj;
  }
  public IdentObj getFunnelFrame()
  {
    return new IdentObj(620);
  }
  /**
   * Plain 626 with no misc ID, unlike the lines and left surface.
   */
  public IdentObj getFunnelSkeleton()
  {
    return new IdentObj(626);
  }
  public int getFunnelTextDisplay()
  {
    // Each unboxing getter here assumes the look holds a value of this type; a missing value
    // throws NullPointerException and a value of another type throws ClassCastException.
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.FunnelTextDisplay);
    return m_Obj.intValue();
  }
  public void setFunnelTextDisplay(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.FunnelTextDisplay, Integer.valueOf(newValue));
  }
  public IdentObj getFunnelSlice()
  {
    return new IdentObj(621);
  }
  public int getFunnelTextFormat()
  {
    // Object 622 is the funnel slice label, so the format preset and pattern apply to the same
    // labels as getFunnelSliceLabel.
    return getTextFormatPreset(new IdentObj(622));
  }
  public void setFunnelTextFormat(int newValue)
  {
    setTextFormatPreset(new IdentObj(622), newValue);
  }
  /**
   * Label for group g; the no-argument form below addresses the funnel slice label object as a
   * whole.
   */
  public IdentObj getFunnelSliceLabel(int g)
  {
    return new IdentObj(622, g);
  }
  public IdentObj getFunnelSliceLabel()
  {
    return new IdentObj(622);
  }
  public String getFunnelTextFormatPattern()
  {
    return getTextFormatPattern(new IdentObj(622));
  }
  public void setFunnelTextFormatPattern(String newValue)
  {
    setTextFormatPattern(new IdentObj(622), newValue);
  }
  // Threshold getters and setters
  public IdentObj getThreshold(int nThreshold)
  {
    // The threshold index is used both as the series-like index and as the misc ID, so each
    // threshold gets its own identifier.
    IdentObj id = new IdentObj(517, nThreshold);
    id.setMiscID(nThreshold);
    return id;
  }
  // Pie getters and setters
  public int getPieRingSize()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.PieRingSize);
    return m_Obj.intValue();
  }
  public void setPieRingSize(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.PieRingSize, Integer.valueOf(newValue));
  }
  public boolean getPieRingTotalDisplay()
  {
    // Getters and setters for the same property must use the same object ID, or a value written is
    // not the value read back.
    return getDisplay(new IdentObj(297));
  }
  public void setPieRingTotalDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(297), newValue);
  }
  public int getPieRotate()
  {
    // Reads through getObjProp, while setPieRotate writes to the global look, so a value just set
    // here is read back through a different path.
    Integer m_Obj = (Integer)getObjProp(Attr.PieRotate);
    return m_Obj.intValue();
  }
  public void setPieRotate(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.PieRotate, Integer.valueOf(newValue));
  }
  public int getPiesPerRow()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.PiesPerRow);
    return m_Obj.intValue();
  }
  public void setPiesPerRow(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.PiesPerRow, Integer.valueOf(newValue));
  }
  public int getPieTilt()
  {
    // Reads through getObjProp, like getPieRotate, not through getFromLookSimple as most global
    // getters here do.
    Integer m_Obj = (Integer)getObjProp(Attr.PieTilt);
    return m_Obj.intValue();
  }
  public void setPieTilt(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.PieTilt, Integer.valueOf(newValue));
  }
  public boolean getReshapeEnable()
  {
    Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ReshapeEnable);
    return m_Obj.booleanValue();
  }
  public void setReshapeEnable(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ReshapeEnable, Boolean.valueOf(newValue));
  }
  public boolean getResizeBarMode()
  {
    Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ResizeBarMode);
    return m_Obj.booleanValue();
  }
  public void setResizeBarMode(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ResizeBarMode, Boolean.valueOf(newValue));
  }
  // grid count
  public int getGridCount()
  {
    Integer m_Obj = (Integer)getFromLook(Attr.GridCount);
    return m_Obj.intValue();
  }
  public int getGridCount(IdentObj id)
  {
    Integer m_Obj = (Integer)getFromLook(id, Attr.GridCount);
    return m_Obj.intValue();
  }
  /**
   * Wraps the object ID in a fresh identifier with no index or misc ID.
   */
  public int getGridCount(int objectID)
  {
    return getGridCount(new IdentObj(objectID));
  }
  /**
   * Writes GridCount with no identifier, matching getGridCount().
   */
  public void setGridCount(int newValue)
  {
    putToLookAndRepaint(Attr.GridCount, Integer.valueOf(newValue));
  }
  public void setGridCount(IdentObj id, int newValue)
  {
    putToLookAndRepaint(id, Attr.GridCount, Integer.valueOf(newValue));
  }
  /**
   * Wraps the object ID in a fresh identifier with no index or misc ID.
   */
  public void setGridCount(int objectID, int newValue)
  {
    setGridCount(new IdentObj(objectID), newValue);
  }
  public double getStock52WeekHighValue()
  {
    Double m_Obj = (Double)getFromLookSimple(s_identObjGlobal, Attr.Stock52WeekHighValue);
    return m_Obj.doubleValue();
  }
  public void setStock52WeekHighValue(double newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.Stock52WeekHighValue, Double.valueOf(newValue));
  }
  public boolean getReverseGroups()
  {
    Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ReverseGroups);
    return m_Obj.booleanValue();
  }
  public void setReverseGroups(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ReverseGroups, Boolean.valueOf(newValue));
  }
  public boolean getReverseSeries()
  {
    Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ReverseSeries);
    return m_Obj.booleanValue();
  }
  public void setReverseSeries(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ReverseSeries, Boolean.valueOf(newValue));
  }
  public int getRiser3DThicknessY()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.Riser3DThicknessY);
    return m_Obj.intValue();
  }
  public void setRiser3DThicknessY(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.Riser3DThicknessY, Integer.valueOf(newValue));
  }
  public int getRiserBarGroupSpacing()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.RiserBarGroupSpacing);
    return m_Obj.intValue();
  }
  public void setRiserBarGroupSpacing(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.RiserBarGroupSpacing, Integer.valueOf(newValue));
  }
  public int getRiserWidth()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.RiserWidth);
    return m_Obj.intValue();
  }
  public void setRiserWidth(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.RiserWidth, Integer.valueOf(newValue));
  }
  public boolean getScaleFromZero()
  {
    Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ScaleFromZero);
    return m_Obj.booleanValue();
  }
  public void setScaleFromZero(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ScaleFromZero, Boolean.valueOf(newValue));
  }
  public int getSelectionEnable()
  {
    // Reads through getObjProp, while the setter writes to the global look.
    Integer m_Obj = (Integer)getObjProp(Attr.SelectionEnable);
    return m_Obj.intValue();
  }
  public void setSelectionEnable(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.SelectionEnable, Integer.valueOf(newValue));
  }
  public boolean getSelectionEnableMove()
  {
    // Reads through getObjProp, while the setter writes to the global look.
    Boolean m_Obj = (Boolean)getObjProp(Attr.SelectionEnableMove);
    return m_Obj.booleanValue();
  }
  public void setSelectionEnableMove(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.SelectionEnableMove, Boolean.valueOf(newValue));
  }
  public int getShadowXOffsetDefault()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.ShadowXOffsetDefault);
    return m_Obj.intValue();
  }
  public void setShadowXOffsetDefault(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ShadowXOffsetDefault, Integer.valueOf(newValue));
  }
  public int getShadowYOffsetDefault()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.ShadowYOffsetDefault);
    return m_Obj.intValue();
  }
  public void setShadowYOffsetDefault(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ShadowYOffsetDefault, Integer.valueOf(newValue));
  }
  public boolean getStock52WeekHighDisplay()
  {
    return getDisplay(new IdentObj(304));
  }
  public void setStock52WeekHighDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(304), newValue);
  }
  public boolean getStock52WeekLowDisplay()
  {
    return getDisplay(new IdentObj(305));
  }
  public void setStock52WeekLowDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(305), newValue);
  }
  public boolean getStockMovingAverageDisplay()
  {
    return getDisplay(new IdentObj(309));
  }
  public void setStockMovingAverageDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(309), newValue);
  }
  public int getStockTickLength()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.StockTickLength);
    return m_Obj.intValue();
  }
  public void setStockTickLength(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.StockTickLength, Integer.valueOf(newValue));
  }
  // Subtitle getters and setters methods
  public boolean getSubtitleAutofit()
  {
    // Subtitle uses object 4 and title uses object 5 in all their accessors.
    return getAutofit(new IdentObj(4));
  }
  public void setSubtitleAutofit(boolean newValue)
  {
    setAutofit(new IdentObj(4), newValue);
  }
  public boolean getSubtitleDisplay()
  {
    return getDisplay(new IdentObj(4));
  }
  public void setSubtitleDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(4), newValue);
  }
  public String getSubtitleString()
  {
    return getTextString(new IdentObj(4));
  }
  public void setSubtitleString(String newValue)
  {
    setTextString(new IdentObj(4), newValue);
  }
  public boolean getTitleAutofit()
  {
    return getAutofit(new IdentObj(5));
  }
  public void setTitleAutofit(boolean newValue)
  {
    setAutofit(new IdentObj(5), newValue);
  }
  public boolean getTitleDisplay()
  {
    return getDisplay(new IdentObj(5));
  }
  public void setTitleDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(5), newValue);
  }
  public String getTitleString()
  {
    return getTextString(new IdentObj(5));
  }
  public void setTitleString(String newValue)
  {
    setTextString(new IdentObj(5), newValue);
  }
  public boolean getToolTipDisplay()
  {
    Boolean m_Obj = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ToolTipDisplay);
    return m_Obj.booleanValue();
  }
  public void setToolTipDisplay(boolean newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.ToolTipDisplay, Boolean.valueOf(newValue));
  }
  public boolean getToolTipMode()
  {
    // The lookup result is cached after the first read, so later look changes made without
    // setToolTipMode are not seen until setToolTipMode clears the cache.
    if (m_cachedToolTipMode == null)
      m_cachedToolTipMode = (Boolean)getFromLookSimple(s_identObjGlobal, Attr.ToolTipMode);

    return m_cachedToolTipMode.booleanValue();
  }

  public void setToolTipMode(boolean newValue)
  {
    // The cache is cleared before the write so the next getToolTipMode reads the new value back
    // from the look.
    m_cachedToolTipMode = null;
    putToLookAndRepaint(s_identObjGlobal, Attr.ToolTipMode, Boolean.valueOf(newValue));
  }

  public int getUseSeriesShapes()
  {
    // Reads through getObjProp, while the setter writes to the global look.
    Integer m_Obj = (Integer)getObjProp(Attr.UseSeriesShapes);
    return m_Obj.intValue();
  }
  public void setUseSeriesShapes(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.UseSeriesShapes, Integer.valueOf(newValue));
  }
  public int getViewing3DAnglePreset()
  {
    Integer m_Obj = (Integer)getFromLookSimple(s_identObjGlobal, Attr.Viewing3DAnglePreset);
    return m_Obj.intValue();
  }
  public void setViewing3DAnglePreset(int newValue)
  {
    putToLookAndRepaint(s_identObjGlobal, Attr.Viewing3DAnglePreset, Integer.valueOf(newValue));
  }
  // X1Axis getters and setters methods
  public boolean getX1AxisDescending()
  {
    // X1 scale properties use axis object 2003, while X1 label properties use 280 and grid
    // properties use 281 and 282.
    return getAxisDescending(new IdentObj(2003));
  }
  public void setX1AxisDescending(boolean newValue)
  {
    setAxisDescending(new IdentObj(2003), newValue);
  }
  public int getX1AxisSide()
  {
    return getAxisSide(new IdentObj(2003));
  }
  public void setX1AxisSide(int newValue)
  {
    setAxisSide(new IdentObj(2003), newValue);
  }
  public boolean getX1OffScaleDisplay()
  {
    return getDisplayOffScale(new IdentObj(2003));
  }
  public void setX1OffScaleDisplay(boolean newValue)
  {
    setDisplayOffScale(new IdentObj(2003), newValue);
  }
  public boolean getX1ExcludeMaxLabel()
  {
    // Label exclusion, autofit, display, format and stagger for X1 all address label object 280.
    return getExcludeMaxLabel(new IdentObj(280));
  }
  public void setX1ExcludeMaxLabel(boolean newValue)
  {
    setExcludeMaxLabel(new IdentObj(280), newValue);
  }
  public boolean getX1ExcludeMinLabel()
  {
    return getExcludeMinLabel(new IdentObj(280));
  }
  public void setX1ExcludeMinLabel(boolean newValue)
  {
    setExcludeMinLabel(new IdentObj(280), newValue);
  }
  public boolean getX1LabelAutofit()
  {
    return getAutofit(new IdentObj(280));
  }
  public void setX1LabelAutofit(boolean newValue)
  {
    setAutofit(new IdentObj(280), newValue);
  }
  /**
   * Y2 title display uses object 7 even though it sits among the X1 accessors.
   */
  public boolean getY2TitleDisplay()
  {
    return getDisplay(new IdentObj(7));
  }
  public void setY2TitleDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(7), newValue);
  }
  public boolean getX1LabelDisplay()
  {
    return getDisplay(new IdentObj(280));
  }
  public void setX1LabelDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(280), newValue);
  }
  public int getX1LabelFormat()
  {
    return getTextFormatPreset(new IdentObj(280));
  }
  public void setX1LabelFormat(int newValue)
  {
    setTextFormatPreset(new IdentObj(280), newValue);
  }
  public boolean getX1LabelStagger()
  {
    return getLabelStagger(new IdentObj(280));
  }
  public void setX1LabelStagger(boolean newValue)
  {
    setLabelStagger(new IdentObj(280), newValue);
  }
  public boolean getX1LogScale()
  {
    return getLogScale(new IdentObj(2003));
  }
  public void setX1LogScale(boolean newValue)
  {
    setLogScale(new IdentObj(2003), newValue);
  }
  /**
   * Major grid is 281 and minor grid is 282, and each has its own display, step, auto and style
   * settings.
   */
  public boolean getX1MajorGridDisplay()
  {
    return getDisplay(new IdentObj(281));
  }
  public void setX1MajorGridDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(281), newValue);
  }
  public double getX1MajorGridStep()
  {
    return getGridStep(new IdentObj(281));
  }
  public void setX1MajorGridStep(double newValue)
  {
    setGridStep(new IdentObj(281), newValue);
  }
  public boolean getX1MajorGridStepAuto()
  {
    return getGridStepAuto(new IdentObj(281));
  }
  public void setX1MajorGridStepAuto(boolean newValue)
  {
    setGridStepAuto(new IdentObj(281), newValue);
  }
  public int getX1MajorGridStyle()
  {
    return getGridStyle(new IdentObj(281));
  }
  public void setX1MajorGridStyle(int newValue)
  {
    setGridStyle(new IdentObj(281), newValue);
  }
  public boolean getX1MinorGridDisplay()
  {
    return getDisplay(new IdentObj(282));
  }
  public void setX1MinorGridDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(282), newValue);
  }
  public double getX1MinorGridStep()
  {
    return getGridStep(new IdentObj(282));
  }
  public void setX1MinorGridStep(double newValue)
  {
    setGridStep(new IdentObj(282), newValue);
  }
  public boolean getX1MinorGridStepAuto()
  {
    return getGridStepAuto(new IdentObj(282));
  }
  public void setX1MinorGridStepAuto(boolean newValue)
  {
    setGridStepAuto(new IdentObj(282), newValue);
  }
  public int getX1MinorGridStyle()
  {
    return getGridStyle(new IdentObj(282));
  }
  public void setX1MinorGridStyle(int newValue)
  {
    setGridStyle(new IdentObj(282), newValue);
  }
  public boolean getX1MustIncludeZero()
  {
    // A log scale never includes zero, so this returns false whenever X1 uses a log scale,
    // whatever flag is stored.
    if (getX1LogScale() == true)
      return false;
    else
      return getScaleMustIncludeZero(new IdentObj(2003));
  }
  /**
   * The stored flag is kept even while X1 uses a log scale, and it takes effect again once the log
   * scale is turned off.
   */
  public void setX1MustIncludeZero(boolean newValue)
  {
    setScaleMustIncludeZero(new IdentObj(2003), newValue);
  }
  public double getX1ScaleMax()
  {
    return getScaleMax(new IdentObj(2003));
  }
  public void setX1ScaleMax(double newValue)
  {
    setScaleMax(new IdentObj(2003), newValue);
  }
  public boolean getX1ScaleMaxAuto()
  {
    return getScaleMaxAuto(new IdentObj(2003));
  }
  public void setX1ScaleMaxAuto(boolean newValue)
  {
    setScaleMaxAuto(new IdentObj(2003), newValue);
  }
  public double getX1ScaleMin()
  {
    return getScaleMin(new IdentObj(2003));
  }
  public void setX1ScaleMin(double newValue)
  {
    setScaleMin(new IdentObj(2003), newValue);
  }
  public boolean getX1ScaleMinAuto()
  {
    return getScaleMinAuto(new IdentObj(2003));
  }
  public void setX1ScaleMinAuto(boolean newValue)
  {
    setScaleMinAuto(new IdentObj(2003), newValue);
  }
  /**
   * Zoom limits come back boxed, so callers must handle a null result before unboxing it.
   */
  public Double getX1ScaleZoomMax()
  {
    return getScaleZoomMax(new IdentObj(2003));
  }
  public void setX1ScaleZoomMax(double newValue)
  {
    setScaleZoomMax(new IdentObj(2003), newValue);
  }
  public Double getX1ScaleZoomMin()
  {
    return getScaleZoomMin(new IdentObj(2003));
  }
  public void setX1ScaleZoomMin(double newValue)
  {
    setScaleZoomMin(new IdentObj(2003), newValue);
  }
  public boolean getX1TitleAutofit()
  {
    return getAutofit(new IdentObj(10));
  }
  public void setX1TitleAutofit(boolean newValue)
  {
    setAutofit(new IdentObj(10), newValue);
  }
  public boolean getX1TitleDisplay()
  {
    return getDisplay(new IdentObj(10));
  }
  public void setX1TitleDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(10), newValue);
  }
  public String getX1TitleString()
  {
    return getTextString(new IdentObj(10));
  }
  public void setX1TitleString(String newValue)
  {
    setTextString(new IdentObj(10), newValue);
  }
  public boolean getX1ZeroLineDisplay()
  {
    return getDisplay(new IdentObj(291));
  }
  public void setX1ZeroLineDisplay(boolean newValue)
  {
    setDisplay(new IdentObj(291), newValue);
  }
  // Y1Axis getters and setters methods
  public boolean getY1AxisDescending()
  {
    // Y1 scale properties use axis object 2004, and Y1 label properties use 284.
    return getAxisDescending(new IdentObj(2004));
  }
  public void setY1AxisDescending(boolean newValue)
  {
    setAxisDescending(new IdentObj(2004), newValue);
  }
  public int getY1AxisSide()
  {
    return getAxisSide(new IdentObj(2004));
  }
  public void setY1AxisSide(int newValue)
  {
    setAxisSide(new IdentObj(2004), newValue);
  }
  public boolean getY1OffScaleDisplay()
  {
    return getDisplayOffScale(new IdentObj(2004));
  }
  public void setY1OffScaleDisplay(boolean newValue)
  {
    setDisplayOffScale(new IdentObj(2004), newValue);
  }
  public boolean getY1ExcludeMaxLabel()
  {
    return getExcludeMaxLabel(new IdentObj(284));
  }
  public void setY1ExcludeMaxLabel(boolean newValue)
  {
    setExcludeMaxLabel(new IdentObj(284), newValue);
  }
  /**
   * Each call fetches the O1 label identifier anew through getO1Label.
   */
  public int getO1LabelAutoSkip()
  {
    return getAutoSkip(getO1Label());
  }
  public void setO1LabelAutoSkip(int newValue)
  {
    setAutoSkip(getO1Label(), newValue);
  }
  public int getO1LabelSkipCount()
  {
    return getSkipCount(getO1Label());
  }
  public void setO1LabelSkipCount(int newValue)
  {
    setSkipCount(getO1Label(), newValue);
  }
  public int getO1LabelSkipBegin()
  {
    return getSkipBegin(getO1Label());
  }
  public void setO1LabelSkipBegin(int newValue)
  {
    setSkipBegin(getO1Label(), newValue);
  }

   /**
    * Reads AutoSkip with no identifier through getFromLook; the overload below reads it for a
    * given object through getAutoSkipObj.
    */
   public int getAutoSkip()
 {
   Integer m_Obj = (Integer)getFromLook(Attr.AutoSkip);
   return m_Obj.intValue();
 }
  public int getAutoSkip(IdentObj id)
 {
   Integer m_Obj = (Integer)getAutoSkipObj(id);
   return m_Obj.intValue();
 }

  public Object getAutoSkipObj(IdentObj id) {
    return getFromLook(id, Attr.AutoSkip);
  }

  public int getAutoSkip(int objectID) {
    return getAutoSkip(new IdentObj(objectID));
  }

  public void setAutoSkip(int newValue) {
    putToLookAndRepaint(Attr.AutoSkip, Integer.valueOf(newValue));
  }

  public void setAutoSkip(IdentObj id, int newValue) {
    putToLookAndRepaint(id, Attr.AutoSkip, Integer.valueOf(newValue));
  }

  public void setAutoSkip(int objectID, int newValue) {
    setAutoSkip(new IdentObj(objectID), newValue);
  }

  /**
   * Auto-unboxing the Integer throws a NullPointerException if the look holds no value for this
   * attribute. The same holds for every primitive getter here that returns the cast object
   * directly.
   */
  public int getSkipBegin() {
    Integer m_Obj = (Integer) getFromLook(Attr.SkipBegin);
    return m_Obj;
  }

  public int getSkipBegin(IdentObj id) {
    Integer m_Obj = (Integer) getSkipBeginObj(id);
    return m_Obj;
  }

  public Object getSkipBeginObj(IdentObj id) {
    return getFromLook(id, Attr.SkipBegin);
  }

  public int getSkipBegin(int objectID) {
    return getSkipBegin(new IdentObj(objectID));
  }

  public void setSkipBegin(int  newValue) {
    putToLookAndRepaint(Attr.SkipBegin, Integer.valueOf(newValue));
  }

  public void setSkipBegin(IdentObj id, int  newValue) {
    putToLookAndRepaint(id, Attr.SkipBegin, Integer.valueOf(newValue));
  }

  public void setSkipBegin(int objectID, int newValue) {
    setSkipBegin(new IdentObj(objectID), newValue);
  }

  public int getSkipCount() {
    Integer m_Obj = (Integer) getFromLook(Attr.SkipCount);
    return m_Obj;
  }

  public int getSkipCount(IdentObj id) {
    Integer m_Obj = (Integer) getSkipCountObj(id);
    return m_Obj;
  }

  public Object getSkipCountObj(IdentObj id) {
    return getFromLook(id, Attr.SkipCount);
  }

  public int getSkipCount(int objectID) {
    return getSkipCount(new IdentObj(objectID));
  }

  public void setSkipCount(int  newValue) {
    putToLookAndRepaint(Attr.SkipCount, Integer.valueOf(newValue));
  }

  public void setSkipCount(IdentObj id, int  newValue) {
    putToLookAndRepaint(id, Attr.SkipCount, Integer.valueOf(newValue));
  }

  public void setSkipCount(int objectID, int newValue) {
    setSkipCount(new IdentObj(objectID), newValue);
  }

  public boolean getExactColorByHeight() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.ExactColorByHeight);
    return m_Obj;
  }

  public void setExactColorByHeight(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ExactColorByHeight, Boolean.valueOf(newValue));
  }

  public int getViewableSeries() {
    Integer m_Obj = (Integer) getObjProp(Attr.ViewableSeries);
    return m_Obj;
  }

  public void setViewableSeries(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ViewableSeries, Integer.valueOf(newValue));
  }

  public int getViewableGroups() {
    Integer m_Obj = (Integer) getObjProp(Attr.ViewableGroups);
    return m_Obj;
  }

  public void setViewableGroups(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ViewableGroups, Integer.valueOf(newValue));
  }

  public int getViewableSeriesStock() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.ViewableSeriesStock);
    return m_Obj;
  }

  public void setViewableSeriesStock(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ViewableSeriesStock, Integer.valueOf(newValue));
  }

  public int getViewableGroupsStock() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.ViewableGroupsStock);
    return m_Obj;
  }

  public void setViewableGroupsStock(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ViewableGroupsStock, Integer.valueOf(newValue));
  }

  public int getScrollOffsetSeries() {
    Integer m_Obj = (Integer) getObjProp(Attr.ScrollOffsetSeries);
    return m_Obj;
  }

  public void setScrollOffsetSeries(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ScrollOffsetSeries, Integer.valueOf(newValue));
  }

  public int getScrollOffsetGroup() {
    Integer m_Obj = (Integer) getObjProp(Attr.ScrollOffsetGroup);
    return m_Obj;
  }

  public void setScrollOffsetGroup(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ScrollOffsetGroup, Integer.valueOf(newValue));
  }

  public int getSeriesLooping() {
    // Any value of zero or below is treated as not cached, so a stored looping value of zero or a
    // negative one is re-read on every call instead of being kept.
    if (m_cachedSeriesLooping <= 0) { // value not cached yet
      Integer m_Obj = (Integer) getObjProp(Attr.SeriesLooping);
      if (m_Obj != null) {
        m_cachedSeriesLooping = ((Integer) m_Obj).intValue();
      } else {
        // When no value is stored, the attribute default is cached instead, so later calls skip
        // the lookup until setSeriesLooping resets the cache to -1.
        m_cachedSeriesLooping = ((Integer) Attr.SeriesLooping.getDefault()).intValue(); // use the default value
      }
    }
    return m_cachedSeriesLooping;
  }

  public void setSeriesLooping(int newValue) {
    // Grows m_seriesGradientEffect before storing the new looping value, so it has at least
    // newValue slots. It never shrinks, so lowering the looping count keeps the existing entries.
    if (newValue > m_seriesGradientEffect.length) {
      // If m_seriesGradientEffect is still null here, reading its length throws a
      // NullPointerException, so the array must be assigned before the first call.
      int oldEffect[] = m_seriesGradientEffect;
      m_seriesGradientEffect = new int[newValue];
      System.arraycopy(oldEffect, 0, m_seriesGradientEffect, 0, oldEffect.length);
      // Initialize the rest of the array
      for (int i = oldEffect.length;i < m_seriesGradientEffect.length;i++)
        m_seriesGradientEffect[i] = 0;
    }
    putToLookAndRepaint(s_identObjGlobal, Attr.SeriesLooping, Integer.valueOf(newValue));
    // Invalidating after the store forces the next getSeriesLooping call to read the new value
    // rather than the old cached one.
    m_cachedSeriesLooping = -1; // invalidate the cached value
  }

  public double getZoomPercentage() {
    Double m_Obj = (Double) getFromLookSimple(s_identObjGlobal, Attr.ZoomPercentage);
    return m_Obj;
  }

  public void setZoomPercentage(double newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ZoomPercentage, Double.valueOf(newValue));
  }

  public int getRiserBorderMode() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.RiserBorderMode);
    return m_Obj;
  }

  public void setRiserBorderMode(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.RiserBorderMode, Integer.valueOf(newValue));
  }

  public boolean getOtherSeries() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.OtherSeries);
    return m_Obj;
  }

  public void setOtherSeries(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.OtherSeries, Boolean.valueOf(newValue));
  }

  public double getOtherPercentage() {
    Double m_Obj = (Double) getFromLookSimple(s_identObjGlobal, Attr.OtherPercentage);
    return m_Obj;
  }

  public void setOtherPercentage(double newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.OtherPercentage, Double.valueOf(newValue));
  }

  public int getCubeRiserInterpolation() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.CubeRiserInterpolation);
    return m_Obj;
  }

  public void setCubeRiserInterpolation(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.CubeRiserInterpolation, Integer.valueOf(newValue));
  }

  public boolean getOverdrawSkip() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.OverdrawSkip);
    return m_Obj;
  }

  public void setOverdrawSkip(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.OverdrawSkip, Boolean.valueOf(newValue));
  }

  public boolean getInterpretAsHLOC() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.InterpretAsHLOC);
    return m_Obj;
  }

  public void setInterpretAsHLOC(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.InterpretAsHLOC, Boolean.valueOf(newValue));
  }

  /**
   * Unlike most getters here, this one falls back to the attribute default when nothing is stored,
   * so it does not fail on a missing value.
   */
  public boolean getUseSeriesBorderDefaults() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.UseSeriesBorderDefaults);
    if (m_Obj != null) {
      return m_Obj.booleanValue();
    }
    m_Obj = (Boolean) Attr.UseSeriesBorderDefaults.getDefault();
    return m_Obj.booleanValue();
  }

  public void setUseSeriesBorderDefaults(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.UseSeriesBorderDefaults, Boolean.valueOf(newValue));
  }

  public Color getSeriesDefaultBorderColor() {
    Color m_Obj = (Color) getFromLookSimple(s_identObjGlobal, Attr.SeriesDefaultBorderColor);
    return m_Obj;
  }

  public void setSeriesDefaultBorderColor(Color newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.SeriesDefaultBorderColor, newValue);
  }

  /**
   * Unboxes without a null check, so a missing stored value throws a NullPointerException.
   */
  public boolean getSeriesDefaultTransparentBorderColor() {
    Boolean m_Obj = (Boolean) getSeriesDefaultTransparentBorderColorObj();
    return m_Obj.booleanValue();
  }

  public Object getSeriesDefaultTransparentBorderColorObj() {
    return getFromLookSimple(s_identObjGlobal, Attr.SeriesDefaultTransparentBorderColor);
  }

  public void setSeriesDefaultTransparentBorderColor(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.SeriesDefaultTransparentBorderColor, Boolean.valueOf(newValue));
  }

  public boolean getStackedDataValueSum() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.StackedDataValueSum);
    return m_Obj;
  }

  public void setStackedDataValueSum(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.StackedDataValueSum, Boolean.valueOf(newValue));
  }

  public int getValidGroupsMin() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.ValidGroupsMin);
    return m_Obj;
  }

  public void setValidGroupsMin(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ValidGroupsMin, Integer.valueOf(newValue));
  }

  public int getValidSeriesMin() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.ValidSeriesMin);
    return m_Obj;
  }

  public void setValidSeriesMin(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.ValidSeriesMin, Integer.valueOf(newValue));
  }

  public int getCurveFitType() {
    // The trailing 1 is passed through to getFromLook. setCurveFitType(int) passes the same 1, so
    // the two no-id forms read and write the same way.
    Integer m_Obj = (Integer) getFromLook(Attr.CurveFitType, 1);
    return m_Obj;
  }

  public int getCurveFitType(IdentObj id) {
    Integer m_Obj = (Integer) getCurveFitTypeObj(id);
    return m_Obj;
  }

  public Object getCurveFitTypeObj(IdentObj id) {
    return getFromLook(id, Attr.CurveFitType);
  }

  public int getCurveFitType(int  seriesID) {
    // Builds an id from the series number, with -3 in the first and third positions. The matching
    // setter uses the same form, so a value set by series number is read back by series number.
    IdentObj id = new IdentObj(-3, seriesID, -3);
    return getCurveFitType(id);
  }

  public void setCurveFitType(int newValue) {
    // The trailing 1 matches the one passed by getCurveFitType(), so the value written here is the
    // value that getter reads.
    putToLookAndRepaint(Attr.CurveFitType, Integer.valueOf(newValue), 1);
  }

  public void setCurveFitType(IdentObj id, int newValue) {
    putToLookAndRepaint(id, Attr.CurveFitType, Integer.valueOf(newValue));
  }

  public void setCurveFitType(int seriesID, int newValue) {
    IdentObj id = new IdentObj(-3, seriesID, -3);
    setCurveFitType(id, newValue);
  }

  public int getCurveFitPolynomialOrder() {
    // Uses the same trailing 1 as setCurveFitPolynomialOrder(int), so the no-id getter and setter
    // stay paired.
    Integer m_Obj = (Integer) getFromLook(Attr.CurveFitPolynomialOrder, 1);
    return m_Obj.intValue();
  }

  public int getCurveFitPolynomialOrder(IdentObj id) {
    Integer m_Obj = (Integer) getFromLook(id, Attr.CurveFitPolynomialOrder);
    return m_Obj.intValue();
  }

  public int getCurveFitPolynomialOrder(int  seriesID) {
    // Same id form as the curve fit type accessors, so polynomial order is also stored per series.
    IdentObj id = new IdentObj(-3, seriesID, -3);
    return getCurveFitPolynomialOrder(id);
  }

  public void setCurveFitPolynomialOrder(int newValue) {
    putToLookAndRepaint(Attr.CurveFitPolynomialOrder, Integer.valueOf(newValue), 1);
  }

  public void setCurveFitPolynomialOrder(IdentObj id, int newValue) {
    putToLookAndRepaint(id, Attr.CurveFitPolynomialOrder, Integer.valueOf(newValue));
  }

  public void setCurveFitPolynomialOrder(int seriesID, int newValue) {
    IdentObj id = new IdentObj(-3, seriesID, -3);
    setCurveFitPolynomialOrder(id, newValue);
  }

  public int getCurveFitNumSegments() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.CurveFitNumSegments);
    return m_Obj;
  }

  public void setCurveFitNumSegments(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.CurveFitNumSegments, Integer.valueOf(newValue));
  }

  public boolean getCurveFitEquationDisplay() {
    // Equation display is kept as the display flag of object 42, not as a separate attribute.
    return getDisplay(new IdentObj(42));
  }

  public void setCurveFitEquationDisplay(boolean newValue) {
    setDisplay(new IdentObj(42), newValue);
  }

  public boolean getCurveFitHighOrderFirst() {
    Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.CurveFitHighOrderFirst);
    return m_Obj;
  }

  public void setCurveFitHighOrderFirst(boolean newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.CurveFitHighOrderFirst, Boolean.valueOf(newValue));
  }

  public int getDeadZonePercent() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.DeadZonePercent);
    return m_Obj;
  }

  public void setDeadZonePercent(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.DeadZonePercent, Integer.valueOf(newValue));
  }

  public boolean getDisplaySystemConsoleMessages() {
    // This flag shares its storage with the display setting of the global id, so changing one
    // changes the other.
    return getDisplay(s_identObjGlobal);
  }

  public void setDisplaySystemConsoleMessages(boolean newValue) {
    setDisplay(s_identObjGlobal, newValue);
  }

  public int getFillMissingData() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.FillMissingData);
    return m_Obj;
  }

  public void setFillMissingData(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.FillMissingData, Integer.valueOf(newValue));
  }

  public int getNumMissingDataSegments() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.NumMissingDataSegments);
    return m_Obj;
  }

  public void setNumMissingDataSegments(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.NumMissingDataSegments, Integer.valueOf(newValue));
  }

  public boolean getFontSizeAbsolute() {
    Boolean m_Obj = (Boolean) getFromLook(Attr.FontSizeAbsolute);
    return m_Obj;
  }

  public boolean getFontSizeAbsolute(IdentObj id) {
    Boolean m_Obj = (Boolean) getFontSizeAbsoluteObj(id);
    return m_Obj;
  }

  public Object getFontSizeAbsoluteObj(IdentObj id) {
    return getFromLook(id, Attr.FontSizeAbsolute);
  }

  public boolean getFontSizeAbsolute(int objectID) {
    return getFontSizeAbsolute(new IdentObj(objectID));
  }

  public void setFontSizeAbsolute(boolean newValue) {
    putToLookAndRepaint(Attr.FontSizeAbsolute, Boolean.valueOf(newValue));
  }

  public void setFontSizeAbsolute(IdentObj id, boolean newValue) {
    putToLookAndRepaint(id, Attr.FontSizeAbsolute, Boolean.valueOf(newValue));
  }

  public void setFontSizeAbsolute(int objectID, boolean newValue) {
    setFontSizeAbsolute(new IdentObj(objectID), newValue);
  }

  public int getLegendSeriesStart() {
    Integer m_Obj = (Integer) getObjProp(Attr.LegendSeriesStart);
    return m_Obj;
  }

  public void setLegendSeriesStart(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.LegendSeriesStart, Integer.valueOf(newValue));
  }

  public int getLegendSeriesCount() {
    Integer m_Obj = (Integer) getObjProp(Attr.LegendSeriesCount);
    return m_Obj;
  }

  public void setLegendSeriesCount(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.LegendSeriesCount, Integer.valueOf(newValue));
  }

  public int getLegendMarkerSize() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.LegendMarkerSize);
    return m_Obj;
  }

  public void setLegendMarkerSize(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.LegendMarkerSize, Integer.valueOf(newValue));
  }

  /**
   * Fixed limit. The matching setter accepts a value but ignores it.
   */
  public int getLegendMarkerSizeMax() {
    return 1000;
  }

  @Concealed
  public void setLegendMarkerSizeMax(int newValue) {
  }

  public int getO1LabelAutoAngle() {
    Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.O1LabelAutoAngle);
    return m_Obj;
  }

  public void setO1LabelAutoAngle(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.O1LabelAutoAngle, Integer.valueOf(newValue));
  }

  public int getLegendScroll() {
    Integer m_Obj = (Integer) getObjProp(Attr.LegendScroll);
    return m_Obj;
  }

  public void setLegendScroll(int newValue) {
    putToLookAndRepaint(s_identObjGlobal, Attr.LegendScroll, Integer.valueOf(newValue));
  }

  /**
   * The O2 label skip accessors pass getO2Label() straight to the per-object skip accessors. They
   * store nothing of their own.
   */
  public int getO2LabelAutoSkip() {
    return getAutoSkip(getO2Label());
  }

  public void setO2LabelAutoSkip(int newValue) {
    setAutoSkip(getO2Label(), newValue);
  }

  public int getO2LabelSkipCount() {
    return getSkipCount(getO2Label());
  }

  public void setO2LabelSkipCount(int newValue) {
    setSkipCount(getO2Label(), newValue);
  }

  public int getO2LabelSkipBegin() {
    return getSkipBegin(getO2Label());
  }

  public void setO2LabelSkipBegin(int newValue) {
    setSkipBegin(getO2Label(), newValue);
  }

  /**
   * The Y1 label accessors all work on object 284. The grid accessors use 285, and log scale uses
   * 2004.
   */
  public boolean getY1ExcludeMinLabel() {
    return getExcludeMinLabel(new IdentObj(284));
  }

  public void setY1ExcludeMinLabel(boolean newValue) {
    setExcludeMinLabel(new IdentObj(284), newValue);
  }

  public boolean getY1LabelAutofit() {
    return getAutofit(new IdentObj(284));
  }

  public void setY1LabelAutofit(boolean newValue) {
    setAutofit(new IdentObj(284), newValue);
  }

  public boolean getY1LabelDisplay() {
    return getDisplay(new IdentObj(284));
  }

  public void setY1LabelDisplay(boolean newValue) {
    setDisplay(new IdentObj(284), newValue);
  }

  public int getY1LabelFormat() {
    return getTextFormatPreset(new IdentObj(284));
  }

  public void setY1LabelFormat(int newValue) {
    setTextFormatPreset(new IdentObj(284), newValue);
  }

  public boolean getY1LabelStagger() {
    return getLabelStagger(new IdentObj(284));
  }

  public void setY1LabelStagger(boolean newValue) {
    setLabelStagger(new IdentObj(284), newValue);
  }

  public boolean getY1LogScale() {
    return getLogScale(new IdentObj(2004));
  }

  public void setY1LogScale(boolean newValue) {
    setLogScale(new IdentObj(2004), newValue);
  }

  public boolean getY1MajorGridDisplay() {
    return getDisplay(new IdentObj(285));
  }

  public void setY1MajorGridDisplay(boolean newValue) {
    setDisplay(new IdentObj(285), newValue);
  }

  public double getY1MajorGridStep() {
    return getGridStep(new IdentObj(285));
  }

  public void setY1MajorGridStep(double newValue) {
    setGridStep(new IdentObj(285), newValue);
  }

/* Within PerspectiveBase, the code is organized by getters and setters for
 * each property type
 */

    public boolean getY1MajorGridStepAuto() {
        return getGridStepAuto(new IdentObj(285));
    }

    public void setY1MajorGridStepAuto(boolean newValue) {
        setGridStepAuto(new IdentObj(285), newValue);
    }

    public int getY1MajorGridStyle() {
        return getGridStyle(new IdentObj(285));
    }

    public void setY1MajorGridStyle(int newValue) {
        setGridStyle(new IdentObj(285), newValue);
    }

    public boolean getY1MinorGridDisplay() {
        return getDisplay(new IdentObj(286));
    }

    public void setY1MinorGridDisplay(boolean newValue) {
        setDisplay(new IdentObj(286), newValue);
    }

    public double getY1MinorGridStep() {
        return getGridStep(new IdentObj(286));
    }

    public void setY1MinorGridStep(double newValue) {
        setGridStep(new IdentObj(286), newValue);
    }

    public boolean getY1MinorGridStepAuto() {
        return getGridStepAuto(new IdentObj(286));
    }

    public void setY1MinorGridStepAuto(boolean newValue) {
        setGridStepAuto(new IdentObj(286), newValue);
    }

    public int getY1MinorGridStyle() {
        return getGridStyle(new IdentObj(286));
    }

    public void setY1MinorGridStyle(int newValue) {
        setGridStyle(new IdentObj(286), newValue);
    }

    public boolean getY1MustIncludeZero() {
        // A log scale cannot include zero, so this returns false whatever is stored; the stored
        // value stays and is reported again once the log scale is turned off. The setter still
        // writes through without this check.
        if (this.getY1LogScale()) {
            return false;
        } else {
            return getScaleMustIncludeZero(new IdentObj(
                                                   2004));
        }
    }

    public void setY1MustIncludeZero(boolean newValue) {
        setScaleMustIncludeZero(new IdentObj(
                                        2004),
                                newValue);
    }

    public double getY1ScaleMax() {
        return getScaleMax(new IdentObj(2004));
    }

    public void setY1ScaleMax(double newValue) {
        setScaleMax(new IdentObj(2004),
                    newValue);
    }

    public boolean getY1ScaleMaxAuto() {
        return getScaleMaxAuto(new IdentObj(2004));
    }

    public void setY1ScaleMaxAuto(boolean newValue) {
        setScaleMaxAuto(new IdentObj(2004),
                        newValue);
    }

    public double getY1ScaleMin() {
        return getScaleMin(new IdentObj(2004));
    }

    public void setY1ScaleMin(double newValue) {
        setScaleMin(new IdentObj(2004),
                    newValue);
    }

    public boolean getY1ScaleMinAuto() {
        return getScaleMinAuto(new IdentObj(2004));
    }

    public void setY1ScaleMinAuto(boolean newValue) {
        setScaleMinAuto(new IdentObj(2004),
                        newValue);
    }

    public Double getY1ScaleZoomMax() {
        return getScaleZoomMax(new IdentObj(2004));
    }

    public void setY1ScaleZoomMax(double newValue) {
        setScaleZoomMax(new IdentObj(2004),
                        newValue);
    }

    public Double getY1ScaleZoomMin() {
        return getScaleZoomMin(new IdentObj(2004));
    }

    public void setY1ScaleZoomMin(double newValue) {
        setScaleZoomMin(new IdentObj(2004),
                        newValue);
    }

    public boolean getY1TitleAutofit() {
        return getAutofit(new IdentObj(6));
    }

    public void setY1TitleAutofit(boolean newValue) {
        setAutofit(new IdentObj(6), newValue);
    }

    public boolean getY1TitleDisplay() {
        return getDisplay(new IdentObj(6));
    }

    public void setY1TitleDisplay(boolean newValue) {
        setDisplay(new IdentObj(6), newValue);
    }

    public String getY1TitleString() {
        return getTextString(new IdentObj(6));
    }

    public void setY1TitleString(String ttl) {
        setTextString(new IdentObj(6), ttl);
    }

    public boolean getY1ZeroLineDisplay() {
        return getDisplay(new IdentObj(292));
    }

    public void setY1ZeroLineDisplay(boolean newValue) {
        setDisplay(new IdentObj(292), newValue);
    }

    public boolean getY2AxisDescending() {
        return getAxisDescending(new IdentObj(2005));
    }

    public void setY2AxisDescending(boolean newValue) {
        setAxisDescending(new IdentObj(2005),
                          newValue);
    }

    public int getY2AxisSide() {
        return getAxisSide(new IdentObj(2005));
    }

    public void setY2AxisSide(int newValue) {
        setAxisSide(new IdentObj(2005),
                    newValue);
    }

    public boolean getY2OffScaleDisplay() {
        return getDisplayOffScale(new IdentObj(2005));
    }

    public void setY2OffScaleDisplay(boolean newValue) {
        setDisplayOffScale(new IdentObj(2005),
                           newValue);
    }

    public boolean getY2ExcludeMaxLabel() {
        return getExcludeMaxLabel(new IdentObj(288));
    }

    public void setY2ExcludeMaxLabel(boolean newValue) {
        setExcludeMaxLabel(new IdentObj(288), newValue);
    }

    public boolean getY2ExcludeMinLabel() {
        return getExcludeMinLabel(new IdentObj(288));
    }

    public void setY2ExcludeMinLabel(boolean newValue) {
        setExcludeMinLabel(new IdentObj(288), newValue);
    }

    public boolean getY2LabelAutofit() {
        return getAutofit(new IdentObj(288));
    }

    public void setY2LabelAutofit(boolean newValue) {
        setAutofit(new IdentObj(288), newValue);
    }

    public boolean getY2LabelDisplay() {
        return getDisplay(new IdentObj(288));
    }

    public void setY2LabelDisplay(boolean newValue) {
        setDisplay(new IdentObj(288), newValue);
    }

    public int getY2LabelFormat() {
        return getTextFormatPreset(new IdentObj(288));
    }

    public void setY2LabelFormat(int newValue) {
        setTextFormatPreset(new IdentObj(288), newValue);
    }

    public boolean getY2LabelStagger() {
        return getLabelStagger(new IdentObj(288));
    }

    public void setY2LabelStagger(boolean newValue) {
        setLabelStagger(new IdentObj(288), newValue);
    }

    public boolean getY2LogScale() {
        return getLogScale(new IdentObj(2005));
    }

    public void setY2LogScale(boolean newValue) {
        setLogScale(new IdentObj(2005), newValue);
    }

    public boolean getY2MajorGridDisplay() {
        return getDisplay(new IdentObj(289));
    }

    public void setY2MajorGridDisplay(boolean newValue) {
        setDisplay(new IdentObj(289), newValue);
    }

    public double getY2MajorGridStep() {
        return getGridStep(new IdentObj(289));
    }

    public void setY2MajorGridStep(double newValue) {
        setGridStep(new IdentObj(289), newValue);
    }

    public boolean getY2MajorGridStepAuto() {
        return getGridStepAuto(new IdentObj(289));
    }

    public void setY2MajorGridStepAuto(boolean newValue) {
        setGridStepAuto(new IdentObj(289), newValue);
    }

    public int getY2MajorGridStyle() {
        return getGridStyle(new IdentObj(289));
    }

    public void setY2MajorGridStyle(int newValue) {
        setGridStyle(new IdentObj(289), newValue);
    }

    public boolean getY2MinorGridDisplay() {
        return getDisplay(new IdentObj(290));
    }

    public void setY2MinorGridDisplay(boolean newValue) {
        setDisplay(new IdentObj(290), newValue);
    }

    public double getY2MinorGridStep() {
        return getGridStep(new IdentObj(290));
    }

    public void setY2MinorGridStep(double newValue) {
        setGridStep(new IdentObj(290), newValue);
    }

    public boolean getY2MinorGridStepAuto() {
        return getGridStepAuto(new IdentObj(290));
    }

    public void setY2MinorGridStepAuto(boolean newValue) {
        setGridStepAuto(new IdentObj(290), newValue);
    }

    public int getY2MinorGridStyle() {
        return getGridStyle(new IdentObj(290));
    }

    public void setY2MinorGridStyle(int newValue) {
        setGridStyle(new IdentObj(290), newValue);
    }

    public boolean getY2MustIncludeZero() {
        // Same rule as the Y1 getter: with a log scale this always reports false, and the stored
        // flag is kept unchanged.
        if (this.getY2LogScale()) {
            return false;
        } else {
            return getScaleMustIncludeZero(new IdentObj(
                                                   2005));
        }
    }

    public void setY2MustIncludeZero(boolean newValue) {
        setScaleMustIncludeZero(new IdentObj(
                                        2005),
                                newValue);
    }

    public double getY2ScaleMax() {
        return getScaleMax(new IdentObj(2005));
    }

    public void setY2ScaleMax(double newValue) {
        setScaleMax(new IdentObj(2005),
                    newValue);
    }

    public boolean getY2ScaleMaxAuto() {
        return getScaleMaxAuto(new IdentObj(2005));
    }

    public void setY2ScaleMaxAuto(boolean newValue) {
        setScaleMaxAuto(new IdentObj(2005),
                        newValue);
    }

    public double getY2ScaleMin() {
        return getScaleMin(new IdentObj(2005));
    }

    public void setY2ScaleMin(double newValue) {
        setScaleMin(new IdentObj(2005),
                    newValue);
    }

    public boolean getY2ScaleMinAuto() {
        return getScaleMinAuto(new IdentObj(2005));
    }

    public void setY2ScaleMinAuto(boolean newValue) {
        setScaleMinAuto(new IdentObj(2005),
                        newValue);
    }

    public Double getY2ScaleZoomMax() {
        return getScaleZoomMax(new IdentObj(2005));
    }

    public void setY2ScaleZoomMax(double newValue) {
        setScaleZoomMax(new IdentObj(2005),
                        newValue);
    }

    public Double getY2ScaleZoomMin() {
        return getScaleZoomMin(new IdentObj(2005));
    }

    public void setY2ScaleZoomMin(double newValue) {
        setScaleZoomMin(new IdentObj(2005),
                        newValue);
    }

    public boolean getY2TitleAutofit() {
        return getAutofit(new IdentObj(7));
    }

    public void setY2TitleAutofit(boolean newValue) {
        setAutofit(new IdentObj(7), newValue);
    }

    public int getAxisAssignment() {
        // The trailing 1 must match the 1 passed by setAxisAssignment(int), or the getter and
        // setter address different entries.
        Integer m_Obj = (Integer) getFromLook(Attr.AxisAssignment,
                                              1);
        return m_Obj.intValue();
    }

    /**
     * Gets the axis assignment for the given object identifier.
     * @param id The object identifier
     * @return The axis assignment obtained from the Looks database
     */
    public int getAxisAssignment(IdentObj id) {
        // Unboxes without a null check, so this throws NullPointerException if the look has no
        // value for the chosen attribute.
        Integer m_Obj = (Integer)getAxisAssignmentObj(id);
        return m_Obj.intValue();
    }

    /**
     * Gets the axis assignment object for the given object identifier.
     * @param id The object identifier
     * @return A Object - Integer
     */
    public Object getAxisAssignmentObj(IdentObj id) {
        Object m_Obj;
        int series = getEffectiveSeriesIndex(id.getSeriesID());
        Attr a = Attr.AxisAssignment;
        // Series 1's axis assignment lives under its own attribute, AxisAssignmentY2, so it can
        // default differently from other series. The check uses the effective series index, while
        // the setter uses the raw series ID; the two agree only when they map to the same value.
        if (id.getObjectID() == -3 && series == 1) {
            a = Attr.AxisAssignmentY2;
        }
        m_Obj = getFromLook(id, a);
        return m_Obj;
    }

    /**
     * Gets the axis assignment for a Series ID.
     * @param seriesID Series ID.
     * @return Series axis assignment.
     */
    public int getAxisAssignment(int seriesID) {
        // A series-level identifier: object ID -3 with group -3 marks "whole series".
        // getAxisAssignmentObj keys on this -3 object ID.
        IdentObj id = new IdentObj(-3, seriesID, -3);
        return getAxisAssignment(id);
    }

    public void setAxisAssignment(int newValue) {
        putToLookAndRepaint(Attr.AxisAssignment, Integer.valueOf(newValue), 1);
    }

    /**
     * Sets the axis assignment.
     *
     * @param id Object identifier
     * @param newValue New axis assignment value
     */
    public void setAxisAssignment(IdentObj id, int newValue) {
        Attr a = Attr.AxisAssignment;
        // This must choose the same attribute as getAxisAssignmentObj, or a value written here
        // will not be read back. This tests the raw series ID rather than the effective index.
        if (id.getObjectID() == -3 && id.getSeriesID() == 1) {
            a = Attr.AxisAssignmentY2;
        }
        putToLookAndRepaint(id, a, Integer.valueOf(newValue));
    }

    /**
     * Sets the axis assignment for a Series ID.
     * @param seriesID Series ID.
     * @param newValue Series axis assignment.
     */
    public void setAxisAssignment(int seriesID, int newValue) {
        // Builds the same whole-series identifier as getAxisAssignment(int), so set and get
        // address one entry.
        IdentObj id = new IdentObj(-3, seriesID, -3);
        setAxisAssignment(id, newValue);
    }

    public boolean getAutofit() {
        Boolean m_Obj = (Boolean) getFromLook(Attr.Autofit);
        return m_Obj.booleanValue();
    }

    public boolean getAutofit(IdentObj id) {
        Boolean m_Obj = (Boolean) getAutofitObj(id);

        // A null here means no look value was found; fall back to the attribute's static default
        // instead of unboxing null.
        if (m_Obj != null) {
            return m_Obj.booleanValue();
        }
		Attr a = Attr.Autofit;
		// Object 297 keeps its autofit flag under a separate attribute, PieRingLabelAutofit. This
		// mapping is repeated in getAutofitObj and setAutofit and must stay the same in all three
		// places.
		if (id.getObjectID() == 297) {
			a = Attr.PieRingLabelAutofit;
		}
        return ((Boolean) a.getDefault()).booleanValue();
    }

    public Object getAutofitObj(IdentObj id) {
		// Must choose the same attribute as the fallback in getAutofit(IdentObj) and as
		// setAutofit(IdentObj, boolean).
		Attr a = Attr.Autofit;
		if (id.getObjectID() == 297) {
			a = Attr.PieRingLabelAutofit;
		}
        return getFromLook(id, a);
    }

    public boolean getAutofit(int objectID) {
        return getAutofit(new IdentObj(objectID));
    }

    public void setAutofit(boolean newValue) {
        putToLookAndRepaint(Attr.Autofit, Boolean.valueOf(newValue));
    }

    public void setAutofit(IdentObj id, boolean newValue) {
		Attr a = Attr.Autofit;
		// Writes to the same attribute the getters read for object 297; otherwise the written
		// value would never be read back.
		if (id.getObjectID() == 297) {
		    a = Attr.PieRingLabelAutofit;
		}
        putToLookAndRepaint(id, a, Boolean.valueOf(newValue));
    }

    public void setAutofit(int objectID, boolean newValue) {
        setAutofit(new IdentObj(objectID), newValue);
    }

    public int getO1MinorGridCount() {
        return getGridCount(new IdentObj(272));
    }

    public void setO1MinorGridCount(int gridCount) {
        setGridCount(new IdentObj(272), gridCount);
    }

    public int getDataTextPosition() {
        // Reads the global identifier with the simple lookup. The setter writes to the same global
        // identifier, and unboxing fails on null.
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.DataTextPosition);
        int val = m_Obj.intValue();
        return val;
    }

    public void setDataTextPosition(int newValue) {
        putToLookAndRepaint(s_identObjGlobal,
                            Attr.DataTextPosition,
                            Integer.valueOf(newValue));
    }

    public int getPieRingTotalFormat() {
        return getTextFormatPreset(new IdentObj(297));
    }

    public void setPieRingTotalFormat(int newValue) {
        setTextFormatPreset(new IdentObj(297), newValue);
    }

    public boolean getX1AxisLineDisplay() {
        return getDisplay(new IdentObj(279));
    }

    public void setX1AxisLineDisplay(boolean newValue) {
        setDisplay(new IdentObj(279), newValue);
    }

    public boolean getY1AxisLineDisplay() {
        return getDisplay(new IdentObj(283));
    }

    public void setY1AxisLineDisplay(boolean newValue) {
        setDisplay(new IdentObj(283), newValue);
    }

    public boolean getY2AxisLineDisplay() {
        return getDisplay(new IdentObj(287));
    }

    public void setY2AxisLineDisplay(boolean newValue) {
        setDisplay(new IdentObj(287), newValue);
    }

    public boolean getO1AxisLineDisplay() {
        return getDisplay(new IdentObj(269));
    }

    public void setO1AxisLineDisplay(boolean newValue) {
        setDisplay(new IdentObj(269), newValue);
    }

    public boolean getDualAxisLineDisplay() {
        return getDisplay(new IdentObj(17));
    }

    public void setDualAxisLineDisplay(boolean newValue) {
        setDisplay(new IdentObj(17), newValue);
    }

    public double getStock52WeekLowValue() {
        // Global value: the getter unboxes directly, so it throws NullPointerException if no value
        // has been stored.
        Double m_Obj = (Double) getFromLookSimple(s_identObjGlobal, Attr.Stock52WeekLowValue);
        return m_Obj.doubleValue();
    }

    public void setStock52WeekLowValue(double newValue) {
        putToLookAndRepaint(s_identObjGlobal,
                            Attr.Stock52WeekLowValue,
                            Double.valueOf(newValue));
    }

    public double getNumPieArcSegmentsPerPixel() {
        // Global setting shared by the whole graph, not per object. The result is unboxed without
        // a null check.
        Double m_Obj = (Double) getFromLookSimple(s_identObjGlobal,
                                                  Attr.NumPieArcSegmentsPerPixel);
        return m_Obj.doubleValue();
    }

    public void setNumPieArcSegmentsPerPixel(double newValue) {
        putToLookAndRepaint(s_identObjGlobal, Attr.NumPieArcSegmentsPerPixel, Double.valueOf(newValue));
    }

    public boolean getAxisDescending() {
        Boolean m_Obj = (Boolean) getFromLook(Attr.AxisDescending);
        return m_Obj.booleanValue();
    }


    /**
     * Gets the axis descending property.
     * @param id Object identifier
     * @return A boolean
     */
    public boolean getAxisDescending(IdentObj id) {
        Boolean m_Obj = (Boolean) getAxisDescendingObj(id);
        return m_Obj.booleanValue();
    }

    public Object getAxisDescendingObj(IdentObj id) {
        Object m_Obj;
        m_Obj = getFromLook(id, Attr.AxisDescending);
        return m_Obj;
    }

    public boolean getAxisDescending(int objectID) {
        return getAxisDescending(new IdentObj(objectID));
    }

    public void setAxisDescending(boolean newValue) {
        putToLookAndRepaint(Attr.AxisDescending, Boolean.valueOf(newValue));
    }

    /**
     * Sets the axis descending
     * @param id Object identifier
     * @param newValue New axis descending value
     */
    public void setAxisDescending(IdentObj id, boolean newValue) {
        putToLookAndRepaint(id, Attr.AxisDescending, Boolean.valueOf(newValue));
    }

    public void setAxisDescending(int objectID, boolean newValue) {
        setAxisDescending(new IdentObj(objectID), newValue);
    }

    public int getAxisSide() {
        Integer m_Obj = (Integer) getFromLook(Attr.AxisSide);
        return m_Obj.intValue();
    }

    /**
     * Gets the axis side.
     * @param id Object identifier
     * @return An int
     */
    public int getAxisSide(IdentObj id) {
        Integer m_Obj = (Integer) getAxisSideObj(id);
        return m_Obj.intValue();
    }

    /**
     * Gets the axis side as an object.
     * @param id Object identifier
     * @return A Object - Integer
     */
    public Object getAxisSideObj(IdentObj id) {
        Object m_Obj;
        Attr a = Attr.AxisSide;
        // Objects 2005 and 2013 keep their side under Y2AxisSide; all others use AxisSide.
        // setAxisSide(IdentObj, int) repeats this test and must stay in step with it.
        if ((id.getObjectID() == 2005) ||
            (id.getObjectID() == 2013)) {
            a = Attr.Y2AxisSide;
        }
        m_Obj = getFromLook(id, a);
        return m_Obj;
    }

    public int getAxisSide(int objectID) {
        return getAxisSide(new IdentObj(objectID));
    }


    public void setAxisSide(int newValue) {
        putToLookAndRepaint(Attr.AxisSide, Integer.valueOf(newValue));
    }


    public void setAxisSide(IdentObj id, int newValue) {
        Attr a = Attr.AxisSide;
        // Mirrors getAxisSideObj so that a side written here is read back from the same attribute.
        if ((id.getObjectID() == 2005) ||
            (id.getObjectID() == 2013)) {
            a = Attr.Y2AxisSide;
        }
        putToLookAndRepaint(id, a,
                            Integer.valueOf(newValue));
    }

    public void setAxisSide(int objectID, int newValue) {
        setAxisSide(new IdentObj(objectID), newValue);
    }

    public int getDataTextAngle() {
        // The trailing 3 is passed through unchanged to getFromLook. The matching setter passes
        // the same 3, so reads and writes address one entry.
        Integer m_Obj = (Integer) getFromLook(Attr.DataTextAngle, 3);
        return m_Obj.intValue();
    }

    public int getDataTextAngle(IdentObj id) {
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextAngle);
        return m_Obj.intValue();
    }

    // Falls back to the default angle when the series has no own value.
    public int getDataTextAngle(int seriesID) {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        // Passing false means a missing value comes back as null instead of being resolved
        // further. That null is what allows the explicit fallback below.
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextAngle, false);

        if (m_Obj != null) {
            return m_Obj.intValue();
        }
        return getDataTextAngleDefault();
    }

    // Falls back to the series value when the data point has no own value.
    public int getDataTextAngle(int seriesID, int groupID) {
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        // Lookup chain for a data point: its own value, then the series value, then the default.
        // For example, with series 2 set to 45 and point (2,5) unset, the call returns 45.
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextAngle, false);

        if (m_Obj != null) {
            return m_Obj.intValue();
        }
        return getDataTextAngle(seriesID);
    }

    public void setDataTextAngle(int newValue) {
        // Writes with the same trailing 3 as getDataTextAngle(), so the value lands where that
        // getter reads it.
        putToLookAndRepaint(Attr.DataTextAngle, Integer.valueOf(newValue), 3);
    }

    public void setDataTextAngle(IdentObj id, int newValue) {
        putToLookAndRepaint(id, Attr.DataTextAngle, Integer.valueOf(newValue));
    }

    public void setDataTextAngle(int seriesID, int newValue) {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        setDataTextAngle(id, newValue);
    }

    public void setDataTextAngle(int seriesID, int groupID, int newValue) {
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        setDataTextAngle(id, newValue);
    }

    public int getDataTextRadius() {
        // Uses the same trailing 3 as setDataTextRadius(int), so both address one entry.
        Integer m_Obj = (Integer) getFromLook(Attr.DataTextRadius, 3);
        return m_Obj.intValue();
    }

    public int getDataTextRadius(IdentObj id) {
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextRadius);
        return m_Obj.intValue();
    }

    // Falls back to the default radius when the series has no own value.
    public int getDataTextRadius(int seriesID) {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        // Passing false means a missing value comes back as null instead of being resolved
        // further. That null is what allows the explicit fallback below.
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextRadius, false);

        if (m_Obj != null) {
            return m_Obj.intValue();
        }
        return getDataTextRadiusDefault();
    }

    // Falls back to the series value when the data point has no own value.
    public int getDataTextRadius(int seriesID, int groupID) {
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        // Lookup chain for a data point: its own value, then the series value, then the default
        // radius.
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextRadius, false);

        if (m_Obj != null) {
            return m_Obj.intValue();
        }
        return getDataTextRadius(seriesID);
    }

    public void setDataTextRadius(int newValue) {
        putToLookAndRepaint(Attr.DataTextRadius, Integer.valueOf(newValue), 3);
    }

    public void setDataTextRadius(IdentObj id, int newValue) {
        putToLookAndRepaint(id, Attr.DataTextRadius, Integer.valueOf(newValue));
    }

    public void setDataTextRadius(int seriesID, int newValue) {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        setDataTextRadius(id, newValue);
    }

    public void setDataTextRadius(int seriesID, int groupID, int newValue) {
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        setDataTextRadius(id, newValue);
    }

    public boolean getDisplay() {
        Boolean m_Obj = (Boolean) getFromLook(Attr.Display);
        return m_Obj.booleanValue();
    }

    public boolean getDisplay(IdentObj id) {
        Boolean m_Obj = (Boolean) getDisplayObj(id);
        // Unboxes without a null check, so a missing display value throws NullPointerException.
        // Only getAutofit(IdentObj) in this class falls back to a default.
        return m_Obj.booleanValue();
    }

    /**
     * Retrieves the <c>display</c> attribute.
     *
     * @return Returns a Boolean that designates whether to display the specific object.
     */
    public Object getDisplayObj(IdentObj id)
    {
        Attr attr = Attr.Display;

        // Some objects keep their visibility in a different attribute.
        switch (id.getObjectID())
        {
        case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10:
        case 40: case 42: case 44: case 45: case 46: case 47: case 48: case 49:
        case 50: case 51: case 52: case 74:
        case 230: case 231: case 232: case 233: case 235:
        case 260: case 271: case 272: case 276:
        case 282: case 286: case 290:
        case 291: case 292: case 293:
        case 304: case 305: case 309: case 329: case 503:
        case 607: case 608: case 609:
        case 614: case 615: case 616: case 617: case 618: case 619:
            attr = Attr.NoDisplay; break;

        case 306:
            attr = Attr.StockCloseSplitDisplay; break;

        default:
            break;
        }

        return getFromLook(id, attr);
    }

    /**
     * @see #getDisplayObj(IdentObj)
     */
    public boolean getDisplay(int objectID)
    {
        // Goes through getDisplay(IdentObj), so the attribute remapping by object ID applies.
        return getDisplay(new IdentObj(objectID));
    }

    /**
     * Set the display attribute.
     *
     * @param newValue Whether to display the object.
     */
    public void setDisplay(boolean newValue)
    {
        // Without an IdentObj this writes the plain Display attribute, with no remapping by object
        // ID.
        putToLookAndRepaint(Attr.Display, newValue);
    }

    /**
     * @see #setDisplay(boolean)
     */
    public void setDisplay(IdentObj id, boolean newValue)
    {
        Attr attr = Attr.Display;

        // Some objects keep their visibility in a different attribute.
        switch (id.getObjectID())
        {
        case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10:
        case 40: case 42: case 44: case 45: case 46: case 47: case 48: case 49:
        case 50: case 51: case 52: case 74:
        case 230: case 231: case 232: case 233: case 235:
        case 260: case 271: case 272: case 276:
        case 282: case 286: case 290:
        case 291: case 292: case 293:
        case 304: case 305: case 309: case 329: case 503:
        case 607: case 608: case 609:
        case 614: case 615: case 616: case 617: case 618: case 619:
            attr = Attr.NoDisplay; break;

        case 306:
            attr = Attr.StockCloseSplitDisplay; break;

        default:
            break;
        }
        
        putToLookAndRepaint(id, attr, newValue);
    }

    /**
     * @see #setDisplay(boolean)
     */
    public void setDisplay(int objectID, boolean newValue)
    {
        setDisplay(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>displayOffScale</c> attribute.
     *
     * @return Returns whether to display an off-scale shape marker.
     */
    public boolean getDisplayOffScale()
    {
        // Unboxing to boolean throws NullPointerException if the look returns null. This applies
        // to every primitive getter here that does not fall back to the attribute default.
        Boolean value = (Boolean)getFromLook(Attr.DisplayOffScale);
        return value;
    }

    /**
     * @see #getDisplayOffScale()
     */
    public boolean getDisplayOffScale(IdentObj id)
    {
        Boolean value = (Boolean)getFromLook(id, Attr.DisplayOffScale);
        return value;
    }

    /**
     * @see #getDisplayOffScale()
     */
    public boolean getDisplayOffScale(int objectID)
    {
        return getDisplayOffScale(new IdentObj(objectID));
    }

    /**
     * Set the displayOffScale attribute.
     *
     * @param newValue Whether to display an off-scale marker or not.
     */
    public void setDisplayOffScale(boolean newValue)
    {
        putToLookAndRepaint(Attr.DisplayOffScale, newValue);
    }

    /**
     * @see #setDisplayOffScale(boolean)
     */
    public void setDisplayOffScale(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.DisplayOffScale, newValue);
    }

    /**
     * @see #setDisplayOffScale(boolean)
     */
    public void setDisplayOffScale(int objectID, boolean newValue)
    {
        setDisplayOffScale(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>excludeMaxLabel</c> attribute.
     *
     * @return Returns whether to not draw the axis label on the
     *   end of an axis that is at the maximum extent of the data or axis.
     */
    public boolean getExcludeMaxLabel()
    {
        Boolean value = (Boolean)getFromLook(Attr.ExcludeMaxLabel);
        return value;
    }

    /**
     * @see #getExcludeMaxLabel()
     */
    public boolean getExcludeMaxLabel(IdentObj id)
    {
        Boolean value = (Boolean)getExcludeMaxLabelObj(id);
        return value;
    }

    /**
     * @see #getExcludeMaxLabel()
     */
    public Object getExcludeMaxLabelObj(IdentObj id)
    {
        return getFromLook(id, Attr.ExcludeMaxLabel);
    }

    /**
     * @see #getExcludeMaxLabel()
     */
    public boolean getExcludeMaxLabel(int objectID)
    {
        return getExcludeMaxLabel(new IdentObj(objectID));
    }

    /**
     * Set the excludeMaxLabel attribute.
     *
     * @param newValue Whether to not draw the axis label on the end of
     *   an axis that is at the maximum extent of the data or axis range.
     */
    public void setExcludeMaxLabel(boolean newValue)
    {
        putToLookAndRepaint(Attr.ExcludeMaxLabel, newValue);
    }

    /**
     * @see #setExcludeMaxLabel(boolean)
     */
    public void setExcludeMaxLabel(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.ExcludeMaxLabel, newValue);
    }

    /**
     * @see #setExcludeMaxLabel(boolean)
     */
    public void setExcludeMaxLabel(int objectID, boolean newValue)
    {
        setExcludeMaxLabel(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>excludeMinLabel</c> attribute.
     *
     * @return Returns whether to not draw the axis label on the
     *   end of an axis that is at the minimum extent of the data or axis.
     */
    public boolean getExcludeMinLabel()
    {
        Boolean value = (Boolean)getFromLook(Attr.ExcludeMinLabel);
        return value;
    }

    /**
     * @see #getExcludeMinLabel()
     */
    public boolean getExcludeMinLabel(IdentObj id)
    {
        Boolean value = (Boolean)getExcludeMinLabelObj(id);
        return value;
    }

    /**
     * @see #getExcludeMinLabel()
     */
    public Object getExcludeMinLabelObj(IdentObj id)
    {
        return getFromLook(id, Attr.ExcludeMinLabel);
    }

    /**
     * @see #getExcludeMinLabel()
     */
    public boolean getExcludeMinLabel(int objectID)
    {
        return getExcludeMinLabel(new IdentObj(objectID));
    }

    /**
     * Set the excludeMinLabel attribute.
     *
     * @param newValue Whether to not draw the axis label on the end of
     *   an axis that is at the minimum extent of the data or axis range.
     */
    public void setExcludeMinLabel(boolean newValue)
    {
        putToLookAndRepaint(Attr.ExcludeMinLabel, newValue);
    }

    /**
     * @see #setExcludeMinLabel(boolean)
     */
    public void setExcludeMinLabel(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.ExcludeMinLabel, newValue);
    }

    /**
     * @see #setExcludeMinLabel(boolean)
     */
    public void setExcludeMinLabel(int objectID, boolean newValue)
    {
        setExcludeMinLabel(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>fontName</c> attribute.
     *
     * @return Returns the name of the font to use.
     */
    public String getFontName()
    {
        String value = (String)getFromLook(Attr.FontName);
        return value;
    }

    /**
     * @see #getFontName()
     */
    public String getFontName(IdentObj id, boolean useDefault)
    {
        Attr attr = Attr.FontName;

        // IDs 4 and 5 keep their font name in TitleFontName, and all other IDs use FontName.
        // setFontName uses the same mapping.
        switch (id.getObjectID())
        {
        case 4: case 5:
            attr = Attr.TitleFontName;
        }
        
        // useDefault selects getFromLook; otherwise getFromLook2 is used. getFontName(IdentObj)
        // always passes true.
        if (useDefault)
            return (String)getFromLook(id, attr);
        return (String)getFromLook2(id, attr);
    }

    /**
     * @see #getFontName()
     */
    public String getFontName(IdentObj id)
    {
        return getFontName(id, true);
    }

    /**
     * @see #getFontName()
     */
    public String getFontName(int objectID)
    {
        return getFontName(new IdentObj(objectID));
    }

    /**
     * Set the fontName attribute.
     *
     * @param newValue The name of the font to use.
     */
    public void setFontName(String newValue)
    {
        putToLookAndRepaint(Attr.FontName, newValue);
    }

    /**
     * @see #setFontName(java.lang.String)
     */
    public void setFontName(IdentObj id, String newValue)
    {
        Attr attr = Attr.FontName;

        switch (id.getObjectID())
        {
        case 4: case 5:
            attr = Attr.TitleFontName;
        }
        
        putToLookAndRepaint(id, attr, newValue);
    }

    /**
     * @see #setFontName(java.lang.String)
     */
    public void setFontName(int objectID, String newValue)
    {
        setFontName(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>fontSizeVC</c> attribute.
     *
     * @return Returns the virtual coordinate font size.
     */
    public int getFontSizeVC()
    {
        Integer value = (Integer)getFromLook(Attr.FontSizeVC);
        return value;
    }

    /**
     * @see #getFontSizeVC()
     */
    public int getFontSizeVC(IdentObj id)
    {
        Integer value = (Integer)getFontSizeVCObj(id);
        return value;
    }

    /**
     * @see #getFontSizeVC()
     */
    public Object getFontSizeVCObj(IdentObj id)
    {
        Attr attr = Attr.FontSizeVC;

        // The label-font IDs map to LabelFontSizeVC, and 5 and 297 map to TitleFontSizeVC. The
        // setter mirrors this list, so a value written for an ID is read back from the same
        // attribute.
        switch (id.getObjectID())
        {
        case 3: case 4: case 14: case 74: case 235:
        case 270: case 274: case 280: case 284: case 288:
        case 295: case 296: case 356:
        case 441: case 446: case 451: case 622:

            attr = Attr.LabelFontSizeVC; break;
        case 5: case 297:

            attr = Attr.TitleFontSizeVC; break;
        }
        
        return getFromLook(id, attr);
    }

    /**
     * @see #getFontSizeVC()
     */
    public int getFontSizeVC(int objectID)
    {
        return getFontSizeVC(new IdentObj(objectID));
    }

    /**
     * Set the fontSizeVC attribute.
     *
     * @param newValue The virtual coordinate font size.
     */
    public void setFontSizeVC(int newValue)
    {
        putToLookAndRepaint(Attr.FontSizeVC, newValue);
    }

    /**
     * @see #setFontSizeVC(int)
     */
    public void setFontSizeVC(IdentObj id, int newValue)
    {
        Attr attr = Attr.FontSizeVC;

        switch (id.getObjectID())
        {
        case 3: case 4: case 14: case 74: case 235:
        case 270: case 274: case 280: case 284: case 288:
        case 295: case 296: case 356:
        case 441: case 446: case 451: case 622:

            attr = Attr.LabelFontSizeVC; break;
        case 5: case 297:

            attr = Attr.TitleFontSizeVC; break;
        }
        
        putToLookAndRepaint(id, attr, newValue);
    }

    /**
     * @see #setFontSizeVC(int)
     */
    public void setFontSizeVC(int objectID, int newValue)
    {
        setFontSizeVC(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>fontStyle</c> attribute.
     *
     * @return Returns the font style to use.
     */
    public int getFontStyle()
    {
        Integer value = (Integer)getFromLook(Attr.FontStyle);
        return value;
    }

    /**
     * @see #getFontStyle()
     */
    public int getFontStyle(IdentObj id)
    {
        // First try obtaining a value from the look.
        Integer value = (Integer)getFontStyleObj(id);

        // A stored value takes precedence. If there is none, the result is the default of the
        // attribute this object maps to, so a null never reaches unboxing.
        if (value != null)
            return value;
        
        Attr attr = Attr.FontStyle;

        // If that fails, use the default for a particular object.
        switch (id.getObjectID())
        {
        case 4: case 5:
            attr = Attr.TitleFontStyle;
            break;
        case 232: case 233: case 235:
            attr = Attr.DrillLabelFontStyle;
            break;

        }

        // Uses the attribute's own default, not the look's, so the result depends on which
        // attribute the ID maps to.
        return (Integer)attr.getDefault();
    }

    /**
     * @see #getFontStyle()
     */
    public Object getFontStyleObj(IdentObj id, boolean useDefault)
    {
        Attr attr = Attr.FontStyle;

        switch (id.getObjectID())
        {
        case 4: case 5:
            attr = Attr.TitleFontStyle;
            break;
        case 232: case 233: case 235:
            attr = Attr.DrillLabelFontStyle;
            break;
        }
        
        if (useDefault)
            return getFromLook(id, attr);
        return getFromLook2(id, attr);
    }

    /**
     * @see #getFontStyle()
     */
    public Object getFontStyleObj(IdentObj id)
    {
        return getFontStyleObj(id, true);
    }

    /**
     * @see #getFontStyle()
     */
    public int getFontStyle(int objectID)
    {
        return getFontStyle(new IdentObj(objectID));
    }

    /**
     * Set the fontStyle attribute.
     *
     * @param newValue The font style to use.
     */
    public void setFontStyle(int newValue)
    {
        putToLookAndRepaint(Attr.FontStyle, newValue);
    }

    /**
     * @see #setFontStyle(int)
     */
    public void setFontStyle(IdentObj id, int newValue)
    {
        Attr attr = Attr.FontStyle;

        switch (id.getObjectID())
        {
        case 4: case 5:
            attr = Attr.TitleFontStyle;
            break;
        case 232: case 233: case 235:
            attr = Attr.DrillLabelFontStyle;
            break;
        }

        putToLookAndRepaint(id, attr, newValue);
    }

    /**
     * @see #setFontStyle(int)
     */
    public void setFontStyle(int objectID, int newValue)
    {
        setFontStyle(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>minAutoGridStep</c> attribute.
     *
     * @return Returns the minimum grid line increment the graph engine automatically determines
     *   based on the density of values.
     */
    public double getMinAutoGridStep()
    {
        Double value = (Double)getFromLook(Attr.MinAutoGridStep);
        return value;
    }

    /**
     * @see #getMinAutoGridStep()
     */
    public double getMinAutoGridStep(IdentObj id)
    {
        // First attempt to fetch from the look.
        Double value = (Double)getMinAutoGridStepObj(id);
        // A null from the look falls back to the attribute default instead of failing on unboxing.
        if (value != null)
            return value;
        
        // Otherwise return the attribute's default value.
        return (Double)Attr.MinAutoGridStep.getDefault();
    }

    /**
     * @see #getMinAutoGridStep()
     */
    public Object getMinAutoGridStepObj(IdentObj id)
    {
        return getFromLook(id, Attr.MinAutoGridStep);
    }

    /**
     * @see #getMinAutoGridStep()
     */
    public double getMinAutoGridStep(int objectID)
    {
        return getMinAutoGridStep(new IdentObj(objectID));
    }

    /**
     * Set the minAutoGridStep attribute.
     *
     * @param newValue The minimum increment of grid lines.
     */
    public void setMinAutoGridStep(double newValue)
    {
        putToLookAndRepaint(Attr.MinAutoGridStep, newValue);
    }

    /**
     * @see #setMinAutoGridStep(double)
     */
    public void setMinAutoGridStep(IdentObj id, double newValue)
    {
        putToLookAndRepaint(id, Attr.MinAutoGridStep, newValue);
    }

    /**
     * @see #setMinAutoGridStep(double)
     */
    public void setMinAutoGridStep(int objectID, double newValue)
    {
        setMinAutoGridStep(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>gridStep</c> attribute.
     *
     * @return Returns the increment for grid lines. 
     */
    public double getGridStep()
    {
        Double value = (Double)getFromLook(Attr.GridStep);
        return value;
    }

    /**
     * @see #getGridStep()
     */
    public double getGridStep(IdentObj id)
    {
        Double value = (Double)getGridStepObj(id);
        return value;
    }  

    /**
     * @see #getGridStep()
     */
    public Object getGridStepObj(IdentObj id)
    {
        return getGridStepObj(id, true);
    }

    /**
     * @see #getGridStep()
     */
    public Object getGridStepObj(IdentObj id, boolean useDefault)
    {
        Attr attr = Attr.GridStep;

        // 281 maps to the X1 major step, 285 to Y1, and 289 to Y2. 282, 286 and 290 share
        // MinorGridStep, so a value set on one of them is seen by all three.
        switch (id.getObjectID())
        {
        case 281:
            attr = Attr.X1MajorGridStep; break;
        case 282: case 286: case 290:
            attr = Attr.MinorGridStep; break;
        case 285:
            attr = Attr.Y1MajorGridStep; break;
        case 289:
            attr = Attr.Y2MajorGridStep; break;
        }
        // useDefault is passed straight to the look. getGridStepObj(IdentObj) always passes true.
        return getFromLook(id, attr, useDefault);
    }

    /**
     * @see #getGridStep()
     */
    public double getGridStep(int objectID)
    {
        return getGridStep(new IdentObj(objectID));
    }

    /**
     * Set the gridStep attribute.
     *
     * @param newValue The value to use as the increment for grid lines.
     */
    public void setGridStep(double newValue)
    {
      putToLookAndRepaint(Attr.GridStep, newValue);
    }

    /**
     * @see #setGridStep(double)
     */
    public void setGridStep(IdentObj id, double newValue)
    {
        Attr attr = Attr.GridStep;

        // Must match the mapping in getGridStepObj, or a value set for an ID would be read from a
        // different attribute.
        switch (id.getObjectID())
        {
        case 281:
            attr = Attr.X1MajorGridStep; break;
        case 282: case 286: case 290:
            attr = Attr.MinorGridStep; break;
        case 285:
            attr = Attr.Y1MajorGridStep; break;
        case 289:
            attr = Attr.Y2MajorGridStep; break;
        }

        putToLookAndRepaint(id, attr, newValue);
    }

    /**
     * @see #setGridStep(double)
     */
    public void setGridStep(int objectID, double newValue)
    {
        setGridStep(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the tickCount attribute.
     *
     * @return Returns the number of ticks on the specified axis.
     */
    public int getTickCount(IdentObj id)
    {
        // Unboxing throws NullPointerException if no tick count is found.
        Integer count = (Integer)getTickCountObj(id);
        return count;
    }

    // Retrieves the tickCount attribute as an object.
    public Object getTickCountObj(IdentObj id)
    {
        return getFromLook(id, Attr.TickCount);
    }

    /**
     * Set the tickCount attribute.
     *
     * @param newValue The number of ticks to display on a specified axis.
     */
    public void setTickCount(IdentObj id, int newValue)
    {
        putToLookAndRepaint(id, Attr.TickCount, newValue);
    }

    /**
     * Retrieves the minorGridStepType.
     *
     * @return The minorGridStepType property.
     */
    public GraphConstants.MinorGridStepType getMinorGridStepType(IdentObj id)
    {
        // Reads with default fallback. getMinorGridStepTypeObj uses getFromLook2 for the same
        // attribute.
        return (GraphConstants.MinorGridStepType)getFromLook(id, Attr.MinorGridStepType_2);
    }

    // Retrieves the minorGridStepType without falling back to a default.
    public Object getMinorGridStepTypeObj(IdentObj id)
    {
        return getFromLook2(id, Attr.MinorGridStepType_2);
    }

    /**
     * Set the minorGridStepType attribute.
     */
    public void setMinorGridStepType(IdentObj id, GraphConstants.MinorGridStepType newType)
    {
        putToLookAndRepaint(id, Attr.MinorGridStepType_2, newType);
    }
    
    /**
     * Retrieves the gridStepAuto attribute.
     *
     * @return Returns whether to automatically determine the <b>GridStep</b>
     *   value.
     */
    public boolean getGridStepAuto()
    {
        Boolean value = (Boolean)getFromLook(Attr.GridStepAuto);
        return value;
    }

    /**
     * @see #getGridStepAuto()
     */
    public boolean getGridStepAuto(IdentObj id)
    {
        Boolean value = (Boolean)getFromLook(id, Attr.GridStepAuto);
        
        // Falls back to the attribute default when the look has no value, so this never unboxes a
        // null.
        if (value != null)
            return value;
        
        return (Boolean)Attr.GridStepAuto.getDefault();
    }    

    /**
     * @see #getGridStepAuto()
     */
    public Object getGridStepAutoObj(IdentObj id)
    {
        return getFromLook(id, Attr.GridStepAuto);
    }

    /**
     * @see #getGridStepAuto()
     */
    public boolean getGridStepAuto(int objectID)
    {
        return getGridStepAuto(new IdentObj(objectID));
    }

    /**
     * Set the gridStepAuto attribute.
     *
     * @param newValue Whether to automatically determine the <b>GridStep</b>
     *   value.
     */
    public void setGridStepAuto(boolean newValue)
    {
        putToLookAndRepaint(Attr.GridStepAuto, newValue);
    }

    /**
     * @see #setGridStepAuto(boolean)
     */
    public void setGridStepAuto(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.GridStepAuto, newValue);
    }

    /**
     * @see #setGridStepAuto(boolean)
     */
    public void setGridStepAuto(int objectID, boolean newValue)
    {
        setGridStepAuto(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>gridStyle</c> attribute.
     *
     * @return Returns the style of the major grid line for the perspective.
     * @see oracle.dss.graph.GraphConstants
     */
    public int getGridStyle()
    {
        Integer value = (Integer)getFromLook(Attr.GridStyle);
        return value;
    }

    /**
     * @see #getGridStyle()
     */
    public int getGridStyle(IdentObj id)
    {
        Attr attr = Attr.GridStyle;

        // 271 maps to O1MajorGridStyle, and 282, 286 and 290 map to MinorGridStyle. The setter and
        // getGridStyleObj use the same mapping.
        switch (id.getObjectID())
        {
        case 271:
            attr = Attr.O1MajorGridStyle; break;
        case 282: case 286: case 290:
            attr = Attr.MinorGridStyle; break;

        }
        
        return (Integer)getFromLook(id, attr);
    }

    /**
     * @see #getGridStyle()
     */
    public Object getGridStyleObj(IdentObj id)
    {
        Attr attr = Attr.GridStyle;

        switch (id.getObjectID())
        {
        case 271: attr = Attr.O1MajorGridStyle; break;
        case 282: case 286: case 290: attr = Attr.MinorGridStyle; break;
        }

        // Uses getFromLook2, unlike getGridStyle(IdentObj), which uses getFromLook.
        return getFromLook2(id, attr);
    }

    /**
     * @see #getGridStyle()
     */
    public int getGridStyle(int objectID)
    {
        return getGridStyle(new IdentObj(objectID));
    }

    /**
     * Set the gridStyle attribute.
     *
     * @param newValue The style of the major grid line for the perspective.
     */
    public void setGridStyle(int newValue)
    {
        putToLookAndRepaint(Attr.GridStyle, newValue);
    }

    /**
     * @see #setGridStyle(int)
     */
    public void setGridStyle(IdentObj id, int newValue)
    {
        Attr attr = Attr.GridStyle;

        switch (id.getObjectID())
        {
        case 271:
            attr = Attr.O1MajorGridStyle; break;
        case 282: case 286: case 290:
            attr = Attr.MinorGridStyle; break;
        }

        putToLookAndRepaint(id, attr, newValue);
    }

    /**
     * @see #setGridStyle(int)
     */
    public void setGridStyle(int objectID, int newValue)
    {
        setGridStyle(new IdentObj(objectID), newValue);
    }
    
    /**
     * Retrieve the label of a specific category.
     *
     * @param groupID The index of the category. The groups are numbered
     *   from zero.
     * @return Returns a <c>String</c> that labels the category, or null if there is none.
     * @see #setGroupLabel(int, Object)
     */
    public String getGroupLabel(int groupID)
    {
        String ret = null;
        // With nested labels the text comes from the O1 label callback's list at level 0, and
        // m_groupLabels is ignored entirely.
        if (getNestedLabels()) // Nested labels come from the O1 label callback.
        {
            List labels = getO1LabelCallBack().getAllLabels(0);
            // A groupID at or past the end of the list yields null rather than an exception. A
            // negative groupID is not guarded here and would reach List.get.
            if (labels.size() > groupID)
                ret = (String)labels.get(groupID);
        }
        else // Entries that are not Strings are converted with toString().
        {
            // Same bound check as the nested branch. A null entry also leads to a null result.
            if (m_groupLabels.size() > groupID)
            {
                Object obj = m_groupLabels.get(groupID);

                // Entries that are not Strings are turned into text with toString().
                if (obj instanceof String)
                    ret = (String)obj;
                else if (obj != null)
                    ret = obj.toString();
            }
        }

        return ret;
    }

    /**
     * Appends a new category label or replaces an existing category label.
     *
     * @param groupID The index of the category. The groups are numbered
     *   from zero.  An index past the end of the list appends the label.
     * @param newValue The label for the group.  Typically this is a <c>String</c>, but other types are allowed.
     * @see #getGroupLabel(int)
     */
    public void setGroupLabel(int groupID, Object newValue)
    {
        // Any index at or past the end appends one entry at the end, not at groupID. For example,
        // with 2 labels, setGroupLabel(5, x) stores x at index 2. A negative index goes to
        // List.set.
        if (groupID >= m_groupLabels.size())
            m_groupLabels.add(newValue);
        else
            m_groupLabels.set(groupID, newValue);
    }

    /**
     * Retrieve the List of category labels.
     *
     * @return Returns the list of category labels for all categories in the perspective.
     */
    public List getGroupLabels()
    {
        // Returns the live list, not a copy, so changes made by the caller alter the labels this
        // class reads.
        return m_groupLabels;
    }

    /**
     * Retrieves the labelStagger attribute.
     *
     * @return Returns whether to stagger adjacent labels in two different heights.
     */
    public boolean getLabelStagger()
    {
        Boolean value = (Boolean)getFromLook(Attr.LabelStagger);
        return value;
    }

    /**
     * @see #getLabelStagger()  
     */
    public boolean getLabelStagger(IdentObj id)
    {
        Boolean value = (Boolean)getLabelStaggerObj(id);
        return value;
    }  

    /**
     * @see #getLabelStagger()
     */
    public Object getLabelStaggerObj(IdentObj id)
    {
        return getFromLook(id, Attr.LabelStagger);
    }  

    /**
     * @see #getLabelStagger()
     */
    public boolean getLabelStagger(int objectID)
    {
        return getLabelStagger(new IdentObj(objectID));
    }

    /**
     * Set the labelStagger attribute.
     *
     * @param newValue Whether to stagger adjacent labels at two different heights.
     */
    public void setLabelStagger(boolean newValue)
    {
        putToLookAndRepaint(Attr.LabelStagger, newValue);
    }

    /**
     * @see #setLabelStagger(boolean)  
     */
    public void setLabelStagger(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.LabelStagger, newValue);
    }

    /**
     * @see #setLabelStagger(boolean)
     */
    public void setLabelStagger(int objectID, boolean newValue)
    {
        setLabelStagger(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>logScale</c> attribute.
     *
     * @return Returns whether the axis labels are scaled logarithmically.
     */
    public boolean getLogScale()
    {
        Boolean value = (Boolean)getFromLook(Attr.LogScale);
        return value;
    }

    /**
     * @see #getLogScale()
     */
    public boolean getLogScale(IdentObj id)
    {
        Boolean value = (Boolean)getLogScaleObj(id);
        
        // A missing value falls back to the LogScale attribute default.
        if (value != null)
            return value;
        
        return (Boolean)Attr.LogScale.getDefault();
    }

    /**
     * @see #getLogScale()
     */
    public Object getLogScaleObj(IdentObj id)
    {
        return getFromLook(id, Attr.LogScale);
    }

    /**
     * @see #getLogScale()
     */
    public boolean getLogScale(int objectID)
    {
        return getLogScale(new IdentObj(objectID));
    }

    /**
     * Set the <c>LogScale</c> attribute.
     *
     * @param newValue Whether to scale the label values
     *   of the perspective logarithmically.
     */
    public void setLogScale(boolean newValue)
    {
        putToLookAndRepaint(Attr.LogScale, newValue);
    }

    /**
     * @see #setLogScale(boolean)
     */
    public void setLogScale(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.LogScale, newValue);
    }

    /**
     * @see #setLogScale(boolean)
     */
    public void setLogScale(int objectID, boolean newValue)
    {
        setLogScale(new IdentObj(objectID), newValue);
    }

    /**
     * Retrieves the <c>markerSize</c> attribute.
     *
     * @return Returns the size of all markers within a perspective, in virtual coordinates.
     *  <br>This attribute has three possible forms:<br>
     *  o  <c> markerSize </c> returns the size for all markers in the perspective. <br>
     *  o  <c> markerSize (series) </c> returns the size for all markers in the line of a series. <br>
     *  o  <c> markerSize(series,group) </c> returns the size for the individual marker in a series with the
     * specified groupID. <br>
     * Larger numbers indicate larger markers.
     */

    public int getMarkerSize()
    {
        // The trailing 3 is passed unchanged to the look. setMarkerSize(int) passes the same
        // value, so reads and writes address the same slot.
        Integer value = (Integer)getFromLook(Attr.MarkerSize, 3);
        return value;
    }

    /**
     * @see #getMarkerSize()
     */
    public int getMarkerSize(int seriesID)
    {
        // If there might be uniqueness for serid, do a search for it.
        if (m_markerSizeUniqueness >= 1)
        {
            IdentObj id = getIdentObj(-3, seriesID);
            // Look for a specific value.  Don't default to any more generic value.
            Integer value = (Integer)getFromLookSimple(id, Attr.MarkerSize, false);
            
            if (value != null)
                return value;
        }

        // Falls back to the perspective-wide marker size when the series has no value of its own.
        return getMarkerSizeDefault();
    }

    /**
     * @see #getMarkerSize()
     */
    public int getMarkerSize(int seriesID, int groupID)
    {
        // If there might be uniqueness for series and group, do a search for it.
        if (m_markerSizeUniqueness >= 2)
        {
            IdentObj id = getIdentObj(-3, seriesID, groupID);
            // No broader default is taken here, so a null means "not set for this marker" and the
            // search widens to the series level below.
            Integer value = (Integer)getFromLook(id, Attr.MarkerSize, false);

            if (value != null)
                return value;
        }

        // Widens from series-and-group to series-only, and from there to the global size, so the
        // most specific stored value wins.
        return getMarkerSize(seriesID);
    }

    /**
     * Set the <c>MarkerSize</c> attribute.
     *
     * @param newValue The marker size.
     *   Larger numbers indicate larger markers.
     */
    public void setMarkerSize(int newValue)
    {
        // Uses the same trailing 3 as getMarkerSize(), so the stored value is found again on read.
        putToLookAndRepaint(Attr.MarkerSize, newValue, 3);
        // This is set after the value is stored, and it is never lowered in the shown code. Once
        // any size has been set, later reads always try the series-and-group and series look-ups
        // before the global value.
        m_markerSizeUniqueness = 2; // MarkerSize can theoretically vary for series AND group.
    }
    
    // Sets the marker size for a specific object.
    private void setMarkerSize(IdentObj id, int newValue)
    {
        // Stores the value against the given object rather than globally. m_markerSizeUniqueness
        // is not changed here.
        putToLookAndRepaint(id, Attr.MarkerSize, newValue);
    }
  /**
   * Sets a per-series marker size through the IdentObj overload. The uniqueness level only goes up
   * here, so a per-point level of 2 set earlier is not lowered back to 1.
   */
  public void setMarkerSize(int seriesID, int newValue)
  {
    IdentObj id = new IdentObj(-3, seriesID);
    setMarkerSize(id, newValue);
    // Make a note that we already set a custom uniqueness for this setting.
    if (m_markerSizeUniqueness < 1) m_markerSizeUniqueness = 1;
  }
  /**
   * Per series and group marker size; this always raises the uniqueness level to 2.
   */
  public void setMarkerSize(int seriesID, int groupID, int newValue)
  {
    IdentObj id = new IdentObj(-3, seriesID, groupID);
    setMarkerSize(id, newValue);
    m_markerSizeUniqueness = 2; // custom

  }
  /** Whether a pie slice is deleted. IdentObj determines what part of the
   * chart we're talking about.
   */
  public boolean getPieSliceDelete()
  {
    // The trailing 3 is passed on to getFromLook together with the attribute; the plain setter
    // passes the same 3.
    return ((Boolean)getFromLook(Attr.PieSliceDelete, 3)).booleanValue();
  }
  public boolean getPieSliceDelete(IdentObj s) { return ((Boolean)getFromLook(s,  Attr.PieSliceDelete)).booleanValue(); }
  /**
   * A group ID of -3 in the IdentObj addresses the series as a whole rather than one group.
   */
  public boolean getPieSliceDelete(int seriesID) { return getPieSliceDelete( new IdentObj(-3, seriesID, -3) ); }
  public boolean getPieSliceDelete(int seriesID, int groupID) { return getPieSliceDelete( new IdentObj(-3, seriesID, groupID) ); }
  public void setPieSliceDelete(boolean b) { putToLookAndRepaint(Attr.PieSliceDelete, Boolean.valueOf(b), 3); }
  public void setPieSliceDelete(IdentObj s, boolean b) { putToLookAndRepaint(s, Attr.PieSliceDelete, Boolean.valueOf(b)); }
  public void setPieSliceDelete(int seriesID, boolean b) { setPieSliceDelete( new IdentObj(-3, seriesID, -3), b); }
  public void setPieSliceDelete(int seriesID, int groupID, boolean b) { setPieSliceDelete( new IdentObj(-3, seriesID, groupID), b); }

  /** The relative amount that a pie slice is detached from the pie.
   */
  public int getPieSliceDetach()
  {
    return ((Integer)getFromLook(Attr.PieSliceDetach, 3)).intValue();
  }
  public int getPieSliceDetach(IdentObj s) { return ((Integer)getPieSliceDetachObj( s )).intValue(); }
  public Object getPieSliceDetachObj(IdentObj s) { return getFromLook(s, Attr.PieSliceDetach); }
  public int getPieSliceDetach(int seriesID) { return getPieSliceDetach( new IdentObj(-3, seriesID, -3) ); }
  public int getPieSliceDetach(int seriesID, int groupID) { return getPieSliceDetach( new IdentObj(-3, seriesID, groupID) ); }
  public void setPieSliceDetach(int b) { putToLookAndRepaint(Attr.PieSliceDetach, Integer.valueOf(b), 3); }
  public void setPieSliceDetach(IdentObj s, int b) { putToLookAndRepaint(s, Attr.PieSliceDetach, Integer.valueOf(b)); }
  public void setPieSliceDetach(int seriesID, int b) { setPieSliceDetach( new IdentObj(-3, seriesID, -3), b); }
  public void setPieSliceDetach(int seriesID, int groupID, int b) { setPieSliceDetach( new IdentObj(-3, seriesID, groupID), b); }

  public IdentObj getRangeSliderTheme(int state)
  {
    // Builds an identifier for object 527 with the given state in the fourth position and -3 in
    // the other positions. Nothing is read from the look.
    return new IdentObj(527, -3, 
                        -3, state, -3);
  }
  public Rectangle getRect() { return (Rectangle)getFromLook(Attr.Rect); }
  public Rectangle getRect(IdentObj s) {
    Attr attrID = Attr.Rect;
    // The object ID picks which attribute holds the rectangle: 1 to the chart background, 2 to the
    // frame, 3 to the footnote, 4 to the subtitle, 5 to the title, 7 to the Y2 title, 12 to the
    // legend area, 42 to the curve-fit equation text, 302 to the pie frame and 620 to the funnel
    // frame. Any other ID falls back to the generic Rect attribute, and setRect must keep the same
    // table so that a rectangle stored by one can be read back by the other.
    switch (s.getObjectID()) {
      case 1:   attrID = Attr.ChartBackgroundRect; break;
      case 2:   attrID = Attr.FrameRect;         break;
      case 3:   attrID = Attr.FootnoteRect;      break;
      case 4:   attrID = Attr.SubtitleRect;      break;
      case 5:   attrID = Attr.TitleRect;       break;
      case 7:   attrID = Attr.Y2TitleRect;       break;
      case 12:  attrID = Attr.LegendAreaRect;    break;
      case 42:  attrID = Attr.CurveFitEquationTextRect; break;
      case 302: attrID = Attr.PieFrameRect;      break;
      case 620: attrID = Attr.FunnelFrameRect;   break;
    }
    return (Rectangle)getFromLook(s, attrID);
  }
  public Rectangle getRect(int objectID) { return getRect( new IdentObj(objectID) ); }
  public void setRect(Rectangle b) { putToLookAndRepaint(Attr.Rect, b); }
  public void setRect(IdentObj s, Rectangle b) {
    Attr attrID = Attr.Rect;
    // This table must match the one in getRect(IdentObj), or a rectangle written under one
    // attribute will be read back from another.
    switch (s.getObjectID()) {
      case 1:   attrID = Attr.ChartBackgroundRect; break;
      case 2:   attrID = Attr.FrameRect;         break;
      case 3:   attrID = Attr.FootnoteRect;      break;
      case 4:   attrID = Attr.SubtitleRect;      break;
      case 5:   attrID = Attr.TitleRect;       break;
      case 7:   attrID = Attr.Y2TitleRect;       break;
      case 12:  attrID = Attr.LegendAreaRect;    break;
      case 42:  attrID = Attr.CurveFitEquationTextRect; break;
      case 302: attrID = Attr.PieFrameRect;      break;
      case 620: attrID = Attr.FunnelFrameRect;   break;

    }
    putToLookAndRepaint(s, attrID, b);
  }
  public void setRect(int objectID, Rectangle b) { setRect( new IdentObj(objectID), b); }
  public double getScaleMax() { return ((Double)getFromLook(Attr.ScaleMax)).doubleValue(); }
  public double getScaleMax(IdentObj s) {
    Attr attrID = Attr.ScaleMax;
    // Only 2003, 2004 and 2005 have their own maximum attributes; every other object ID shares the
    // generic ScaleMax. The setter must map the same IDs.
    switch (s.getObjectID()) {
      case 2003: attrID = Attr.X1ScaleMax; break;
      case 2004: attrID = Attr.Y1ScaleMax; break;
      case 2005: attrID = Attr.Y2ScaleMax; break;
    }
    return ((Double)getFromLook(s, attrID)).doubleValue();
  }
  public double getScaleMax(int objectID) { return getScaleMax( new IdentObj(objectID) ); }
  public void setScaleMax(double b) { putToLookAndRepaint(Attr.ScaleMax, Double.valueOf(b)); }
  public void setScaleMax(IdentObj s, double b) {
    Attr attrID = Attr.ScaleMax;
    switch (s.getObjectID()) {
      case 2003: attrID = Attr.X1ScaleMax; break;
      case 2004: attrID = Attr.Y1ScaleMax; break;
      case 2005: attrID = Attr.Y2ScaleMax; break;
    }
    putToLookAndRepaint(s, attrID, Double.valueOf(b));
  }
  public void setScaleMax(int objectID, double b) { setScaleMax( new IdentObj(objectID), b); }
  /** Information about the auto scaling of the maximum number for this
   * scale.
   */
  public boolean getScaleMaxAuto() { return ((Boolean)getFromLook(Attr.ScaleMaxAuto)).booleanValue(); }
  public boolean getScaleMaxAuto(IdentObj s)
  {
    // A null from the look falls back to a stored default instead of failing to unbox. That
    // default is read from ScaleMinAuto, not ScaleMaxAuto.
    Boolean bObj = (Boolean)getScaleMaxAutoObj(s);
    if (bObj != null) return bObj.booleanValue();
    return ((Boolean)Attr.ScaleMinAuto.getDefault()).booleanValue();
  }
  public Object getScaleMaxAutoObj(IdentObj s) { return getFromLook(s, Attr.ScaleMaxAuto); }
  public boolean getScaleMaxAuto(int objectID) { return getScaleMaxAuto( new IdentObj(objectID) ); }
  public void setScaleMaxAuto(boolean b) { putToLookAndRepaint(Attr.ScaleMaxAuto, Boolean.valueOf(b)); }
  public void setScaleMaxAuto(IdentObj s, boolean b) { putToLookAndRepaint(s, Attr.ScaleMaxAuto, Boolean.valueOf(b)); }
  public void setScaleMaxAuto(int objectID, boolean b) { setScaleMaxAuto( new IdentObj(objectID), b); }

  public double getScaleMin() { return ((Double)getFromLook(Attr.ScaleMin)).doubleValue(); }
  public double getScaleMin(IdentObj s)
  {
    Attr attrID = Attr.ScaleMin;
    // Only object ID 2005 has its own minimum attribute; unlike the maximum, 2003 and 2004 stay on
    // the generic ScaleMin. The setter must map the same IDs.
    switch (s.getObjectID()) {
      case 2005: attrID = Attr.Y2ScaleMin; break;
    }
    // A missing stored value does not fail the unboxing; it falls back to the default of whichever
    // attribute was chosen above.
    Double dObj = (Double)getFromLook(s, attrID);
    if (dObj != null) return dObj.doubleValue();
    return ((Double)attrID.getDefault()).doubleValue();
  }
  public double getScaleMin(int objectID) { return getScaleMin( new IdentObj(objectID) ); }
  public void setScaleMin(double b) { putToLookAndRepaint(Attr.ScaleMin, Double.valueOf(b)); }
  public void setScaleMin(IdentObj s, double b) 
  {
    Attr attrID = Attr.ScaleMin;
    switch (s.getObjectID()) {
      case 2005: attrID = Attr.Y2ScaleMin; break;
    }
    putToLookAndRepaint(s, attrID, Double.valueOf(b));
  }

  public void setScaleMin(int objectID, double b) { setScaleMin( new IdentObj(objectID), b); }

  public Double getScaleZoomMin(IdentObj s)
  {
    Attr attrID = Attr.ScaleZoomMin;
    // The extra false argument goes to getFromLook, and the result is returned boxed, so null can
    // come back to the caller.
    return (Double)getFromLook(s, attrID, false);
  }

  public void setScaleZoomMin(IdentObj s, Double b) 
  {
    Attr attrID = Attr.ScaleZoomMin;
    putToLookAndRepaint(s, attrID, b);
  }

  public Double getScaleZoomMax(IdentObj s)
  {
    Attr attrID = Attr.ScaleZoomMax;
    return (Double)getFromLook(s, attrID, false);
  }

  public void setScaleZoomMax(IdentObj s, Double b) 
  {
    Attr attrID = Attr.ScaleZoomMax;
    putToLookAndRepaint(s, attrID, b);
  }

  /** Information about the auto scaling of the minimum number for this
   * scale.
   */
  public boolean getScaleMinAuto() { return ((Boolean)getFromLook(Attr.ScaleMinAuto)).booleanValue(); }
  public boolean getScaleMinAuto(IdentObj s)
  {
    // A null from the look falls back to the ScaleMinAuto default instead of failing to unbox.
    Boolean bObj = (Boolean)getScaleMinAutoObj(s);
    if (bObj != null) return bObj.booleanValue();
    return ((Boolean)Attr.ScaleMinAuto.getDefault()).booleanValue();
  }
  public Object getScaleMinAutoObj(IdentObj s) { return getFromLook(s, Attr.ScaleMinAuto); }
  public boolean getScaleMinAuto(int objectID) { return getScaleMinAuto( new IdentObj(objectID) ); }
  public void setScaleMinAuto(boolean b) { putToLookAndRepaint(Attr.ScaleMinAuto, Boolean.valueOf(b)); }
  public void setScaleMinAuto(IdentObj s, boolean b) { putToLookAndRepaint(s, Attr.ScaleMinAuto, Boolean.valueOf(b)); }
  public void setScaleMinAuto(int objectID, boolean b) { setScaleMinAuto( new IdentObj(objectID), b); }

  /** Whether the scale must include zero.
   */
  public boolean getScaleMustIncludeZero() { return ((Boolean)getFromLook(Attr.ScaleMustIncludeZero)).booleanValue(); }
  public boolean getScaleMustIncludeZero(IdentObj s) 
  {
    // Unlike the Obj variant, this neither applies the log-scale override nor handles null; a null
    // from the look throws on unboxing.
    return ((Boolean)getFromLook(s, Attr.ScaleMustIncludeZero)).booleanValue();
  }
  public Object getScaleMustIncludeZeroObj(IdentObj s) 
  {
    // A null stays null, so callers can tell that no value is set. When getLogScale() is true, any
    // stored true is reported as false.
    Boolean bObj = (Boolean)getFromLook(s, Attr.ScaleMustIncludeZero);
    if (bObj == null) return null;
    if (getLogScale()) return Boolean.FALSE; // a log scale cannot include zero
    return bObj;
  }
  public boolean getScaleMustIncludeZero(int objectID) { return getScaleMustIncludeZero( new IdentObj(objectID) ); }
  public void setScaleMustIncludeZero(boolean b) { putToLookAndRepaint(Attr.ScaleMustIncludeZero, Boolean.valueOf(b)); }
  public void setScaleMustIncludeZero(IdentObj s, boolean b) { putToLookAndRepaint(s, Attr.ScaleMustIncludeZero, Boolean.valueOf(b)); }
  public void setScaleMustIncludeZero(int objectID, boolean b) { setScaleMustIncludeZero( new IdentObj(objectID), b); }
  public String getSeriesLabel(int seriesID)
  {
    String ret = null;
    // IDs past the end of the list give null instead of an IndexOutOfBoundsException. A negative
    // ID still fails in get.
    if (m_seriesLabels.size() > seriesID)
    {
      Object obj = m_seriesLabels.get(seriesID);
      if (obj != null)
        ret = obj.toString();
    }

    return ret;
  }
  public void setSeriesLabel(int seriesID, Object newValue)
  {
    // grow the list so that seriesID is a valid index
    while (seriesID >= m_seriesLabels.size()) m_seriesLabels.add(null);
    m_seriesLabels.set(seriesID, newValue);
  }
  public boolean getShadowDisplay() { return ((Boolean)getFromLook(Attr.ShadowDisplay)).booleanValue(); }
  public boolean getShadowDisplay(IdentObj s) { return ((Boolean)getFromLook(s, Attr.ShadowDisplay)).booleanValue(); }
  public boolean getShadowDisplay(int objectID) { return getShadowDisplay( new IdentObj(objectID) ); }
  public void setShadowDisplay(boolean b) { putToLookAndRepaint(Attr.ShadowDisplay, Boolean.valueOf(b)); }
  public void setShadowDisplay(IdentObj s, boolean b) { putToLookAndRepaint(s, Attr.ShadowDisplay, Boolean.valueOf(b)); }
  public void setShadowDisplay(int objectID, boolean b) { setShadowDisplay( new IdentObj(objectID), b); }
  public int getShadowXOffset() { return ((Integer)getFromLook(Attr.ShadowXOffset)).intValue(); }
  public int getShadowXOffset(IdentObj s) { return ((Integer)getFromLook(s, Attr.ShadowXOffset)).intValue(); }
  public int getShadowXOffset(int objectID) { return getShadowXOffset( new IdentObj(objectID) ); }
  public void setShadowXOffset(int i) { putToLookAndRepaint(Attr.ShadowXOffset, Integer.valueOf(i)); }
  public void setShadowXOffset(IdentObj s, int i) { putToLookAndRepaint(s, Attr.ShadowXOffset, Integer.valueOf(i)); }
  public void setShadowXOffset(int objectID, int i) { setShadowXOffset( new IdentObj(objectID), i); }
  public int getShadowYOffset() { return ((Integer)getFromLook(Attr.ShadowYOffset)).intValue(); }
  public int getShadowYOffset(IdentObj s) { return ((Integer)getFromLook(s, Attr.ShadowYOffset)).intValue(); }
  public int getShadowYOffset(int objectID) { return getShadowYOffset( new IdentObj(objectID) ); }
  public void setShadowYOffset(int i) { putToLookAndRepaint(Attr.ShadowYOffset, Integer.valueOf(i)); }
  public void setShadowYOffset(IdentObj s, int i) { putToLookAndRepaint(s, Attr.ShadowYOffset, Integer.valueOf(i)); }
  public void setShadowYOffset(int objectID, int i) { setShadowYOffset( new IdentObj(objectID), i); }
  public int getTextFormatPreset()
  {
    return ((Integer)getFromLook(Attr.TextFormatPreset)).intValue();
  }
  public int getTextFormatPreset(IdentObj s)
  {
    Attr attr = Attr.TextFormatPreset;
    // Object IDs 295 and 622 keep their preset under SliceLabelTextFormatPreset; all other IDs
    // share TextFormatPreset. The setter below uses the same IDs.
    if ( s.getObjectID() == 295 ||
         s.getObjectID() == 622 )
      attr = Attr.SliceLabelTextFormatPreset;
    return ((Integer)getFromLook(s, attr)).intValue();
  }
  public int getTextFormatPreset(int objectID) { return getTextFormatPreset( new IdentObj(objectID) ); }
  public void setTextFormatPreset(int i) { putToLookAndRepaint(Attr.TextFormatPreset, Integer.valueOf(i)); }
  public void setTextFormatPreset(IdentObj s, int i) 
  {
    Attr attr = Attr.TextFormatPreset;
    if ( s.getObjectID() == 295 ||
         s.getObjectID() == 622 )
      attr = Attr.SliceLabelTextFormatPreset;
    putToLookAndRepaint(s, attr, Integer.valueOf(i));
  }
  public void setTextFormatPreset(int objectID, int i) { setTextFormatPreset( new IdentObj(objectID), i); }

  public int getTextJustHoriz() { return ((Integer)getFromLook(Attr.TextJustHoriz)).intValue(); }
  public int getTextJustHoriz(IdentObj s) { return ((Integer)getTextJustHorizObj(s)).intValue(); }
  public Object getTextJustHorizObj( IdentObj s, boolean useDefault) 
  {
    Attr attr = Attr.TextJustHoriz;
    // The object ID picks the attribute: 3, 4, 5, 14, 235, 356 and 514 read LeftTextJustHoriz,
    // while 260, 274, 284 and 288 read RightTextJustHoriz. The setter uses the same mapping.
    switch( s.getObjectID() )
    {
      case 3:
      case 4:
      case 5:
      case 14:
      case 235:
      case 356:
      case 514:
        attr = Attr.LeftTextJustHoriz;
        break;
      case 260:
      case 274:
      case 284:
      case 288:
        attr = Attr.RightTextJustHoriz;
        break;
    }
    // With useDefault true the value is read through getFromLook; with false it goes through
    // getFromLook2 for the same attribute.
    if ( useDefault ) return getFromLook(s, attr);
    return getFromLook2(s, attr);
  }
  public Object getTextJustHorizObj( IdentObj s ) { return getTextJustHorizObj(s, true); }

  public int getTextJustHoriz(int objectID) { return getTextJustHoriz( new IdentObj(objectID) ); }
  public void setTextJustHoriz(int i) { putToLookAndRepaint(Attr.TextJustHoriz, Integer.valueOf(i)); }
  public void setTextJustHoriz(IdentObj s, int i) {
    Attr attr = Attr.TextJustHoriz;
    // Uses the same mapping as the getter, so 260 is stored under RightTextJustHoriz here.
    switch( s.getObjectID() )
    {
      case 3:
      case 4:
      case 5:
      case 14:
      case 235:
      case 356:
      case 514:
        attr = Attr.LeftTextJustHoriz;
        break;
      case 260:
      case 274:
      case 284:
      case 288:
        attr = Attr.RightTextJustHoriz;
        break;
    }
    putToLookAndRepaint(s, attr, Integer.valueOf(i));
  }
  public void setTextJustHoriz(int objectID, int i) { setTextJustHoriz( new IdentObj(objectID), i); }
  public int getTextJustVert() { return ((Integer)getFromLook(Attr.TextJustVert)).intValue(); }
  public int getTextJustVert(IdentObj s) { return ((Integer)getTextJustVertObj(s)).intValue(); }
  public Object getTextJustVertObj(IdentObj s) {
    Attr attr = Attr.TextJustVert;
    // Only object ID 270 reads TopTextJustVert; every other ID reads the generic TextJustVert. The
    // setter uses the same mapping.
    switch( s.getObjectID() )
    {
      case 270:
        attr = Attr.TopTextJustVert;
        break;
    }
    return getFromLook(s, attr);
  }
  public int getTextJustVert(int objectID) { return getTextJustVert( new IdentObj(objectID) ); }
  public void setTextJustVert(int i) { putToLookAndRepaint(Attr.TextJustVert, Integer.valueOf(i)); }
  public void setTextJustVert(IdentObj s, int i) {
    Attr attr = Attr.TextJustVert;
    switch( s.getObjectID() )
    {
      case 270:
        attr = Attr.TopTextJustVert;
        break;
    }
    putToLookAndRepaint(s, attr, Integer.valueOf(i));
  }
  public void setTextJustVert(int objectID, int i) { setTextJustVert( new IdentObj(objectID), i); }

  /** Rotation angle to apply to text.
   */
  public int getTextRotation() { return ((Integer)getFromLook(Attr.TextRotation)).intValue(); }
  public int getTextRotation(IdentObj s) { return ((Integer)getTextRotationObj(s)).intValue(); }
  public Object getTextRotationObj(IdentObj s) {
    Attr attr = Attr.TextRotation;
    // The object ID picks the attribute: 6 and 7 use the Y1 and Y2 rotations, and 622 uses the
    // slice-label angle. ID 270 switches to the stage-label angle only when the owning chart is a
    // JChart_2D_Funnel; on other charts it stays on the generic TextRotation.
    switch( s.getObjectID() )
    {
      case 6: attr = Attr.Y1TextRotation; break;
      case 7: attr = Attr.Y2TextRotation; break;
      case 270:
        if ( m_chart instanceof JChart_2D_Funnel ) attr = Attr.StageLabelTextRotationAngle;
        break;
      case 622:
         attr = Attr.SliceLabelTextRotationAngle;
         break;
    }
    return getFromLook(s, attr);
  }
  public int getTextRotation(int objectID) { return getTextRotation( new IdentObj(objectID) ); }
  public void setTextRotation(int i)
  {
    putToLookAndRepaint(Attr.TextRotation, Integer.valueOf(i));
  }

   /**
    * Picks the rotation attribute by object ID: 6 and 7 get their own Y1/Y2 attributes, 622 gets
    * the slice label angle, and every other ID falls back to TextRotation.
    */
   public void setTextRotation(IdentObj id, int newValue) {
      Attr attr = Attr.TextRotation;
      switch(id.getObjectID()) {
      case 6:
         attr = Attr.Y1TextRotation;
         break;
      case 7:
         attr = Attr.Y2TextRotation;
         break;
      // ID 270 only switches to the stage label angle when the chart is a JChart_2D_Funnel; on any
      // other chart it keeps TextRotation.
      case 270:
         if (this.m_chart instanceof JChart_2D_Funnel) {
            attr = Attr.StageLabelTextRotationAngle;
         }
         break;
      // Last case, so no break is needed.
      case 622:
         attr = Attr.SliceLabelTextRotationAngle;
      }

      this.putToLookAndRepaint(id, attr, newValue);
   }

   public void setTextRotation(int objectID, int newValue) {
      this.setTextRotation(new IdentObj(objectID), newValue);
   }

   public String getTextString() {
      String value = (String)this.getFromLook(Attr.TextString);
      return value;
   }

   public String getTextString(IdentObj id) {
      Attr attr = Attr.TextString;
      String value = (String)this.getFromLook(id, attr);
      return value;
   }

   public String getTextString(int objectID) {
      return this.getTextString(new IdentObj(objectID));
   }

   public void setTextString(String newValue) {
      this.putToLookAndRepaint(Attr.TextString, newValue);
   }

   public void setTextString(IdentObj id, String newValue) {
      Attr attr = Attr.TextString;
      this.putToLookAndRepaint(id, attr, newValue);
   }

   public void setTextString(int objectID, String newValue) {
      this.setTextString(new IdentObj(objectID), newValue);
   }

   /**
    * Unboxes the looked-up value, so a null result throws NullPointerException here.
    */
   public boolean getTextWrap() {
      Boolean value = (Boolean)this.getFromLook(Attr.TextWrap);
      return value;
   }

   public boolean getTextWrap(IdentObj id) {
      Boolean value = (Boolean)this.getTextWrapObj(id);
      return value;
   }

   /**
    * The ID list here must stay identical to the one in setTextWrap(IdentObj, boolean), or a wrap
    * set on a title would be read back from the wrong attribute.
    */
   public Object getTextWrapObj(IdentObj id) {
      Attr attr = Attr.TextWrap;
      switch(id.getObjectID()) {
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 232:
      case 233:
      case 260:
      case 356:
         // Listed IDs store wrap under TitleTextWrap; all other IDs use TextWrap.
         attr = Attr.TitleTextWrap;
      }

      return this.getFromLook(id, attr);
   }

   public boolean getTextWrap(int objectID) {
      return this.getTextWrap(new IdentObj(objectID));
   }

   public void setTextWrap(boolean newValue) {
      this.putToLookAndRepaint(Attr.TextWrap, newValue);
   }

   /**
    * Mirrors the ID list in getTextWrapObj; change both together.
    */
   public void setTextWrap(IdentObj id, boolean newValue) {
      Attr attr = Attr.TextWrap;
      switch(id.getObjectID()) {
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 232:
      case 233:
      case 260:
      case 356:
         attr = Attr.TitleTextWrap;
      }

      this.putToLookAndRepaint(id, attr, newValue);
   }

   public void setTextWrap(int objectID, boolean newValue) {
      this.setTextWrap(new IdentObj(objectID), newValue);
   }

   public Object getMinLengthObj(IdentObj id) {
      Attr attr = Attr.MinLength;
      return this.getFromLook(id, attr);
   }

   public int getMinLength(IdentObj id) {
      Integer value = (Integer)this.getMinLengthObj(id);
      return value;
   }

   public void setMinLength(IdentObj id, int length) {
      Attr attr = Attr.MinLength;
      this.putToLookAndRepaint(id, attr, length);
   }

   /**
    * The extra argument 1 is passed through to getFromLook; setSeriesType() passes the same 1 to
    * putToLookAndRepaint, so the two stay paired.
    */
   public int getSeriesType() {
      Integer value = (Integer)this.getFromLook(Attr.SeriesType, 1);
      return value;
   }

   public int getSeriesType(IdentObj id) {
      Integer value = (Integer)this.getSeriesTypeObj(id);
      return value;
   }

   public Object getSeriesTypeObj(IdentObj id) {
      return this.getFromLook(id, Attr.SeriesType);
   }

   /**
    * Builds the key with getIdentObj(-3, seriesID), while setSeriesType(int, int) builds new
    * IdentObj(-3, seriesID, -3) directly, so the read and write paths construct the key
    * differently.
    */
   public int getSeriesType(int seriesID) {
      IdentObj id = this.getIdentObj(-3, seriesID);
      return this.getSeriesType(id);
   }

   public void setSeriesType(int newValue) {
      this.putToLookAndRepaint(Attr.SeriesType, newValue, 1);
   }

   public void setSeriesType(IdentObj id, int newValue) {
      this.putToLookAndRepaint(id, Attr.SeriesType, newValue);
   }

   public void setSeriesType(int seriesID, int newValue) {
      // -3 fills the object and group slots, so the series type applies to the whole series rather
      // than to one group.
      IdentObj id = new IdentObj(-3, seriesID, -3);
      this.setSeriesType(id, newValue);
   }

   /**
    * Global-only properties like this one read through getFromLookSimple with s_identObjGlobal;
    * the cast result is unboxed, so a null stored value throws.
    */
   public int getDataLineThickness() {
      Integer value = (Integer)this.getFromLookSimple(s_identObjGlobal, Attr.DataLineThickness);
      return value;
   }

   public void setDataLineThickness(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DataLineThickness, newValue);
   }

   public boolean getLegendReverse() {
      Boolean value = (Boolean)this.getFromLookSimple(s_identObjGlobal, Attr.LegendReverse);
      return value;
   }

   public void setLegendReverse(boolean newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.LegendReverse, newValue);
   }

   public String getY2TitleString() {
      return this.getTextString(new IdentObj(7));
   }

   public void setY2TitleString(String newValue) {
      this.setTextString(new IdentObj(7), newValue);
   }

   public boolean getDisplayBarAsPictograph() {
      Boolean value = (Boolean)this.getFromLookSimple(s_identObjGlobal, Attr.DisplayBarAsPictograph);
      return value;
   }

   public void setDisplayBarAsPictograph(boolean newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DisplayBarAsPictograph, newValue);
   }

   public String getDataTextTemplateHiLo() {
      String value = (String)this.getFromLookSimple(s_identObjGlobal, Attr.DataTextTemplateHiLo);
      return value;
   }

   public void setDataTextTemplateHiLo(String newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DataTextTemplateHiLo, newValue);
   }

   public String getTextFormatPattern() {
      String value = (String)this.getFromLook(Attr.TextFormatPattern);
      return value;
   }

   public String getTextFormatPattern(IdentObj id) {
      String value = (String)this.getFromLook(id, Attr.TextFormatPattern);
      return value;
   }

   public String getTextFormatPattern(int objectID) {
      return this.getTextFormatPattern(new IdentObj(objectID));
   }

   public void setTextFormatPattern(String newValue) {
      this.putToLookAndRepaint(Attr.TextFormatPattern, newValue);
   }

   public void setTextFormatPattern(IdentObj id, String newValue) {
      this.putToLookAndRepaint(id, Attr.TextFormatPattern, newValue);
   }

   public void setTextFormatPattern(int objectID, String newValue) {
      this.setTextFormatPattern(new IdentObj(objectID), newValue);
   }

   public String getDataTextFormatPattern() {
      return this.getTextFormatPattern(s_identObjGlobal);
   }

   public void setDataTextFormatPattern(String newValue) {
      this.setTextFormatPattern(s_identObjGlobal, newValue);
   }

   public int getTextureDisplayMode() {
      Integer value = (Integer)this.getFromLookSimple(s_identObjGlobal, Attr.TextureDisplayMode);
      return value;
   }

   public void setTextureDisplayMode(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.TextureDisplayMode, newValue);
   }

   public double getCubeLightSourceX() {
      Double value = (Double)this.getFromLookSimple(s_identObjGlobal, Attr.CubeLightSourceX);
      return value;
   }

   public void setCubeLightSourceX(double newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.CubeLightSourceX, newValue);
   }

   public double getCubeLightSourceY() {
      Double value = (Double)this.getFromLookSimple(s_identObjGlobal, Attr.CubeLightSourceY);
      return value;
   }

   public void setCubeLightSourceY(double newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.CubeLightSourceY, newValue);
   }

   public String getPieFeelerTextFormatPattern() {
      return this.getTextFormatPattern(new IdentObj(295));
   }

   public void setPieFeelerTextFormatPattern(String newValue) {
      this.setTextFormatPattern(new IdentObj(295), newValue);
   }

   public String getPieRingTotalFormatPattern() {
      return this.getTextFormatPattern(new IdentObj(297));
   }

   public void setPieRingTotalFormatPattern(String newValue) {
      this.setTextFormatPattern(new IdentObj(297), newValue);
   }

   public String getX1LabelFormatPattern() {
      return this.getTextFormatPattern(new IdentObj(280));
   }

   public void setX1LabelFormatPattern(String newValue) {
      this.setTextFormatPattern(new IdentObj(280), newValue);
   }

   /**
    * Unlike most global getters, falls back to the attribute's default when nothing is stored, so
    * this never unboxes a null from the look.
    */
   public int getQuadrantLineCountX() {
      Integer value = (Integer)this.getFromLookSimple(s_identObjGlobal, Attr.QuadrantLineCountX);
      return value != null ? value : (Integer)Attr.QuadrantLineCountX.getDefault();
   }

   public void setQuadrantLineCountX(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.QuadrantLineCountX, newValue);
   }

   /**
    * Rotation of whichever label getO1Label() returns, so the target object can differ per chart.
    */
   public int getO1LabelRotate() {
      return this.getTextRotation(this.getO1Label());
   }

   public void setO1LabelRotate(int newValue) {
      this.setTextRotation(this.getO1Label(), newValue);
   }

   public int getO2LabelRotate() {
      return this.getTextRotation(this.getO2Label());
   }

   public void setO2LabelRotate(int newValue) {
      this.setTextRotation(this.getO2Label(), newValue);
   }

   public int getY1LabelRotate() {
      return this.getTextRotation(new IdentObj(284));
   }

   public void setY1LabelRotate(int newValue) {
      this.setTextRotation(new IdentObj(284), newValue);
   }

   public int getY2LabelRotate() {
      return this.getTextRotation(new IdentObj(288));
   }

   public void setY2LabelRotate(int newValue) {
      this.setTextRotation(new IdentObj(288), newValue);
   }

   public int getX1LabelRotate() {
      return this.getTextRotation(new IdentObj(280));
   }

   public void setX1LabelRotate(int newValue) {
      this.setTextRotation(new IdentObj(280), newValue);
   }

   public String getToolTipCustomString() {
      // The 3 is passed to getFromLook and matches the 3 that setToolTipCustomString(String)
      // passes on write.
      String value = (String)this.getFromLook(Attr.ToolTipCustomString, 3);
      return value;
   }

   public String getToolTipCustomString(IdentObj id) {
      String value = (String)this.getFromLook(id, Attr.ToolTipCustomString);
      return value;
   }

   /**
    * Series-wide key: the -3 in the group slot covers every group of the series.
    */
   public String getToolTipCustomString(int seriesID) {
      IdentObj id = new IdentObj(-3, seriesID, -3);
      return this.getToolTipCustomString(id);
   }

   /**
    * Series and group key; targets one data item.
    */
   public String getToolTipCustomString(int seriesID, int groupID) {
      IdentObj id = new IdentObj(-3, seriesID, groupID);
      return this.getToolTipCustomString(id);
   }

   public void setToolTipCustomString(String newValue) {
      this.putToLookAndRepaint(Attr.ToolTipCustomString, newValue, 3);
   }

   public void setToolTipCustomString(IdentObj id, String newValue) {
      this.putToLookAndRepaint(id, Attr.ToolTipCustomString, newValue);
   }

   public void setToolTipCustomString(int seriesID, String newValue) {
      IdentObj id = new IdentObj(-3, seriesID, -3);
      this.setToolTipCustomString(id, newValue);
   }

   public void setToolTipCustomString(int seriesID, int groupID, String newValue) {
      IdentObj id = new IdentObj(-3, seriesID, groupID);
      this.setToolTipCustomString(id, newValue);
   }

   public double getCubeLightSourceZ() {
      Double value = (Double)this.getFromLookSimple(s_identObjGlobal, Attr.CubeLightSourceZ);
      return value;
   }

   public void setCubeLightSourceZ(double newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.CubeLightSourceZ, newValue);
   }

   public String getY1LabelFormatPattern() {
      return this.getTextFormatPattern(new IdentObj(284));
   }

   public void setY1LabelFormatPattern(String newValue) {
      this.setTextFormatPattern(new IdentObj(284), newValue);
   }

   public String getY2LabelFormatPattern() {
      return this.getTextFormatPattern(new IdentObj(288));
   }

   public void setY2LabelFormatPattern(String newValue) {
      this.setTextFormatPattern(new IdentObj(288), newValue);
   }

   public int getTextAutofitMin() {
      Integer value = (Integer)this.getFromLookSimple(s_identObjGlobal, Attr.TextAutofitMin);
      return value;
   }

   public void setTextAutofitMin(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.TextAutofitMin, newValue);
   }

   public int getTextAutofitMax() {
      Integer value = (Integer)this.getFromLookSimple(s_identObjGlobal, Attr.TextAutofitMax);
      return value;
   }

   public void setTextAutofitMax(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.TextAutofitMax, newValue);
   }

   public int getQuadrantLineCountY() {
      Integer value = (Integer)this.getFromLookSimple(s_identObjGlobal, Attr.QuadrantLineCountY);
      return value != null ? value : (Integer)Attr.QuadrantLineCountY.getDefault();
   }

   public void setQuadrantLineCountY(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.QuadrantLineCountY, newValue);
   }

   /**
    * Reads through getObjProp, i.e. the global ident, which is the same key setZoomDirection
    * writes to.
    */
   public int getZoomDirection() {
      Integer value = (Integer)this.getObjProp(Attr.ZoomDirection);
      return value;
   }

   public void setZoomDirection(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.ZoomDirection, newValue);
   }

   /**
    * Generic typed accessors: all of them read and write the global ident only.
    */
   public void setIntegerProp(int newValue, Attr attr) {
      this.putToLookAndRepaint(s_identObjGlobal, attr, newValue);
   }

   /**
    * Falls back to attr.getDefault() when no value is stored; that default must be an Integer or
    * the cast throws ClassCastException.
    */
   public int getIntegerProp(Attr attr) {
      Integer value = (Integer)this.getObjProp(attr);
      return value != null ? value : (Integer)attr.getDefault();
   }

   public void setLongProp(long newValue, Attr attr) {
      this.putToLookAndRepaint(s_identObjGlobal, attr, newValue);
   }

   /**
    * Same null fallback; the Attr default must be a Long.
    */
   public long getLongProp(Attr attr) {
      Long value = (Long)this.getObjProp(attr);
      return value != null ? value : (Long)attr.getDefault();
   }

   public void setDoubleProp(double newValue, Attr attr) {
      this.putToLookAndRepaint(s_identObjGlobal, attr, newValue);
   }

   /**
    * Same null fallback; the Attr default must be a Double.
    */
   public double getDoubleProp(Attr attr) {
      Double value = (Double)this.getObjProp(attr);
      return value != null ? value : (Double)attr.getDefault();
   }

   public void setBooleanProp(boolean newValue, Attr attr) {
      this.putToLookAndRepaint(s_identObjGlobal, attr, newValue);
   }

   /**
    * Same null fallback; the Attr default must be a Boolean.
    */
   public boolean getBooleanProp(Attr attr) {
      Boolean value = (Boolean)this.getObjProp(attr);
      return value != null ? value : (Boolean)attr.getDefault();
   }

   public void setObjProp(Object obj, Attr attr) {
      this.putToLookAndRepaint(s_identObjGlobal, attr, obj);
   }

   public Object getObjProp(Attr attr) {
      return this.getFromLookSimple(s_identObjGlobal, attr);
   }

   /**
    * Per-object variant; the argument order is (value, attr, ident), unlike putToLookAndRepaint's
    * (ident, attr, value).
    */
   public void setObjProp(Object obj, Attr attr, IdentObj ident) {
      this.putToLookAndRepaint(ident, attr, obj);
   }

   public Object getObjProp(Attr attr, IdentObj ident) {
      return this.getFromLook(ident, attr);
   }

   public boolean getIgnoreSeries() {
      Boolean value = (Boolean)this.getFromLook(Attr.IgnoreSeries, 1);
      return value;
   }

   /**
    * Reads with getFromLookSimple using the key from getIdentObj, while setIgnoreSeries(int,
    * boolean) writes with new IdentObj(-3, seriesID); the two keys are built differently.
    */
   public boolean getIgnoreSeries(int seriesID) {
      IdentObj id = this.getIdentObj(-3, seriesID);
      Boolean value = (Boolean)this.getFromLookSimple(id, Attr.IgnoreSeries);
      return value;
   }

   public void setIgnoreSeries(boolean newValue) {
      this.putToLookAndRepaint(Attr.IgnoreSeries, newValue, 1);
   }

   public void setIgnoreSeries(int seriesID, boolean newValue) {
      IdentObj id = new IdentObj(-3, seriesID);
      this.putToLookAndRepaint(id, Attr.IgnoreSeries, newValue);
   }

   /**
    * Scroller presence is reported only when the range slider is off and the chart is a
    * bar/line/area or scatter chart; otherwise 0 is returned whatever is stored.
    */
   public int getDataScrollerPresenceGroups() {
      if (!this.isUseRangeSlider() && (this.m_chart instanceof JChart_2D_BLA || this.m_chart instanceof JChart_2D_Scat)) {
         Integer value = (Integer)this.getObjProp(Attr.DataScrollerPresenceGroups);
         return value;
      } else {
         return 0;
      }
   }

   /**
    * Normalizes the value first, so storing 4 also switches the zoom button on and stores 2
    * instead.
    */
   public void setDataScrollerPresenceGroups(int newValue) {
      newValue = this.setButtonPresenceFromScrollPresence(newValue);
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DataScrollerPresenceGroups, newValue);
   }

   public int getDataScrollerPresenceX1() {
      if (!this.isUseRangeSlider() && (this.m_chart instanceof JChart_2D_BLA || this.m_chart instanceof JChart_2D_Scat)) {
         Integer value = (Integer)this.getObjProp(Attr.DataScrollerPresenceX1);
         return value;
      } else {
         return 0;
      }
   }

   public void setDataScrollerPresenceX1(int newValue) {
      newValue = this.setButtonPresenceFromScrollPresence(newValue);
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DataScrollerPresenceX1, newValue);
   }

   public int getDataScrollerPresenceY1() {
      if (!this.isUseRangeSlider() && (this.m_chart instanceof JChart_2D_BLA || this.m_chart instanceof JChart_2D_Scat)) {
         Integer value = (Integer)this.getObjProp(Attr.DataScrollerPresenceY1);
         return value;
      } else {
         return 0;
      }
   }

   public void setDataScrollerPresenceY1(int newValue) {
      newValue = this.setButtonPresenceFromScrollPresence(newValue);
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DataScrollerPresenceY1, newValue);
   }

   public int getDataScrollerPresenceY2() {
      if (!this.isUseRangeSlider() && (this.m_chart instanceof JChart_2D_BLA || this.m_chart instanceof JChart_2D_Scat)) {
         Integer value = (Integer)this.getObjProp(Attr.DataScrollerPresenceY2);
         return value;
      } else {
         return 0;
      }
   }

   public void setDataScrollerPresenceY2(int newValue) {
      newValue = this.setButtonPresenceFromScrollPresence(newValue);
      this.putToLookAndRepaint(s_identObjGlobal, Attr.DataScrollerPresenceY2, newValue);
   }

   // A scroller presence of 4 turns the zoom button on and is stored as 2.
   @Concealed
   private int setButtonPresenceFromScrollPresence(int newValue) {
      // Only the value 4 is rewritten; all other values, including out-of-range ones, pass through
      // unchanged.
      if (newValue == 4) {
         // Runs before the caller stores the scroller value, so two repaints are requested, one
         // per attribute.
         this.setZoomButtonPresence(1);
         newValue = 2;
      }

      return newValue;
   }

   public int getZoomButtonPresence() {
      Integer value = (Integer)this.getObjProp(Attr.ZoomButtonPresence);
      return value;
   }

   public void setZoomButtonPresence(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.ZoomButtonPresence, newValue);
   }

   public int getPieBarSeries() {
      Integer value = (Integer)this.getObjProp(Attr.PieBarSeries);
      return value;
   }

   public void setPieBarSeries(int newValue) {
      this.putToLookAndRepaint(s_identObjGlobal, Attr.PieBarSeries, newValue);
   }

   /**
    * Margin of whichever label getO1Label() returns for this chart.
    */
   public int getO1LabelMargin() {
      return this.getLabelMargin(this.getO1Label());
   }

   public void setO1LabelMargin(int newValue) {
      this.setLabelMargin(this.getO1Label(), newValue);
   }

   /**
    * Unboxes without a default, so an unset margin throws NullPointerException.
    */
   public int getLabelMargin() {
      Integer value = (Integer)this.getFromLook(Attr.LabelMargin);
      return value;
   }

   public int getLabelMargin(IdentObj id) {
      Integer value = (Integer)this.getFromLook(id, Attr.LabelMargin);
      return value;
   }

   public int getLabelMargin(int objectID) {
      return this.getLabelMargin(new IdentObj(objectID));
   }

   public void setLabelMargin(int newValue) {
      this.putToLookAndRepaint(Attr.LabelMargin, newValue);
   }

   public void setLabelMargin(IdentObj id, int newValue) {
      this.putToLookAndRepaint(id, Attr.LabelMargin, newValue);
   }

   public void setLabelMargin(int objectID, int newValue) {
      this.setLabelMargin(new IdentObj(objectID), newValue);
   }


    /**
     * Gets the data scroller presence series.
     * @return The current data scroller presence series.
     */
    public int getDataScrollerPresenceSeries() {
        // The lookup result is unboxed on return, so a null from getObjProp would throw
        // NullPointerException. The same applies to every getter below that returns a primitive.
        Integer m_Obj = (Integer) getObjProp(Attr.DataScrollerPresenceSeries);
        return(m_Obj);
    }

    /**
     * Sets the data scroller presence series.
     * @param value The value that will be set for the data scroller presence series.
     */
    public void setDataScrollerPresenceSeries(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.DataScrollerPresenceSeries, Integer.valueOf(value));
    }

    /**
     * Gets if this bar chart display items differently depending on an out of the base pool of values
     * @return True if the bar chart displays items differently; otherwise false.
     */
    public boolean getBiDirectional() {
        // Reads the value stored under the global identifier only. The cast must match the Boolean
        // stored by setBiDirectional.
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.BiDirectional);
        return(m_Obj);
    }

    /**
     * Sets if this bar chart display items differently depending on an out of the base pool of values
     * @param aval -  if the bar chart displays the bar differently
     */
    public void setBiDirectional(boolean aval) {
        putToLookAndRepaint(s_identObjGlobal, Attr.BiDirectional, Boolean.valueOf(aval));
    }


    /**
     * Returns the maximum text size allowed for auto fitting any axis titles.
     * @return Returns the maximum text size allowed for auto fitting any axis titles.
     */
    public int getAxisTextAutofitMax() {
        Integer m_Obj = (Integer) getObjProp(Attr.AxisTextAutofitMax);
        return(m_Obj);
    }

    /**
     * Returns the raw stored object without unboxing, so a caller can handle whatever
     * getFromLookSimple yields, including null.
     */
    public Object getAxisTextAutofitMaxObj() {
        return getFromLookSimple(s_identObjGlobal, Attr.AxisTextAutofitMax);
    }

    /**
     * Sets the maximum text size allowed for auto fitting any axis titles.
     * @param value Will set the maximum text size allowed for auto fitting any axis titles.
     */
    public void setAxisTextAutofitMax(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.AxisTextAutofitMax, Integer.valueOf(value));
    }

    /**
     * Returns the minimum text size allowed for auto fitting any axis titles.
     * @return Returns the minimum text size allowed for auto fitting any axis titles.
     */
    public int getAxisTextAutofitMin() {
        Integer m_Obj = (Integer) getObjProp(Attr.AxisTextAutofitMin);
        return(m_Obj);
    }

    /**
     * Sets the minimum text size allowed for auto fitting any axis titles.
     * @param value Will set the minimum text size allowed for auto fitting any axis titles.
     */
    public void setAxisTextAutofitMin(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.AxisTextAutofitMin, Integer.valueOf(value));
    }

    /**
     * Gets the way that the axis text should be auto fit.
     * @return Returns the way that the axis text should be auto fit.
     */
    public int getAxisTextAutofitMode() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.AxisTextAutofitMode);
        return(m_Obj);
    }

    /**
     * Sets the way that the axis text should be auto fit.
     * @param value Will set the way that the axis text should be auto fit.
     */
    public void setAxisTextAutofitMode(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.AxisTextAutofitMode, Integer.valueOf(value));
    }

    /**
     * Returns the percent size allowed for auto fitting any axis titles.
     * @return Returns the percent size allowed for auto fitting any axis titles.
     */
    public int getAxisTextAutofitPercent() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.AxisTextAutofitPercent);
        return(m_Obj);
    }

    /**
     * Sets the percent used to determine the maximum text size allowed for auto fitting  any axis titles.
     * @param value Will set the percent size allowed for auto fitting any axis titles.
     */
    public void setAxisTextAutofitPercent(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.AxisTextAutofitPercent, Integer.valueOf(value));
    }

    /**
     * Returns whether the axis labels will be displayed on two levels
     *
     * @return <code>true</code> the axis labels will be displayed on two levels;
     * otherwise <code>false</code>
     */
    public boolean getNestedLabels() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.NestedLabels);
        return(m_Obj);
    }

    /**
     * Sets whether the axis labels should be displayed on two levels
     *
     * @param value will set whether the axis labels will be displayed on two levels
     * True sets the labels to be displayed on two levels.
     */
    public void setNestedLabels(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.NestedLabels, Boolean.valueOf(value));
    }


    /**
     * Returns if the axis labels will always be displayed using one style.
     *
     * @return <code>true</code> the same font style will be used for every (level 1) label;
     * otherwise <code>false</code>
     */
    public boolean getNestedLabelsUniformStyle() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.NestedLabelsUniformStyle);
        return(m_Obj);
    }

    /**
     * Sets if the axis labels should always be displayed using one style.
     *
     * @param value will set if the axis labels will always be displayed using one style
     */
    public void setNestedLabelsUniformStyle(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.NestedLabelsUniformStyle, Boolean.valueOf(value));
    }


    /**
     * Gets string representing text template for the scatter chart
     * @return string T representing text template
     */
    public String getDataTextTemplateScatter() {
        String m_Obj = (String) getFromLookSimple(s_identObjGlobal, Attr.DataTextTemplateScatter);
        return (m_Obj);
    }

    /**
     * Sets string representing template for the scatter chart
     * @param value string representing text template
     */
    public void setDataTextTemplateScatter(String value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.DataTextTemplateScatter, value);
    }

    /**
     * Gets string representing text template for the bubble chart
     * @return string T representing text template
     */
    public String getDataTextTemplateBubble() {
        String m_Obj = (String) getFromLookSimple(s_identObjGlobal, Attr.DataTextTemplateBubble);
        return (m_Obj);
    }

    /**
     * Sets string representing template for the bubble chart
     * @param value string representing text template
     */
    public void setDataTextTemplateBubble(String value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.DataTextTemplateBubble, value);
    }

    /**
     * Gets the global font size.
     * @return The current size for the font.
     */
    public int getFontSize() {
        // Reads the general value through getFromLook without an identifier, which is distinct
        // from the per-object overloads below.
        Integer m_Obj = (Integer) getFromLook(Attr.FontSize);
        return(m_Obj);
    }

    /**
     * Gets the font size for the given object. If no value is set, the
     * default of the font size attribute that belongs to the object is returned.
     * @param i The object identifier.
     * @return The font size.
     */
    public int getFontSize(IdentObj i) {
    //check for a manually set value
        Integer m_Obj = (Integer)getFontSizeObj(i);
        // A stored value, including one that getFromLook supplies through the default path of
        // getFontSizeObj, takes precedence. The switch below runs only when that lookup yields
        // null.
        if (m_Obj != null)
            return (m_Obj);

        // return the default from Attr class based on the id.
        Attr a = Attr.FontSize;
        // The mapping from object id to font size attribute is repeated in getFontSizeObj and
        // setFontSize(IdentObj, int). All three switches must list the same ids, or a size set on
        // an object would be stored under one attribute and read back from another.
        switch (i.getObjectID()) {
        case 3: // footnote
            a = Attr.FootnoteFontSize;
            break;
        case 4: // subtitle
            a = Attr.SubtitleFontSize;
            break;
        case 5: // title
            a = Attr.TitleFontSize;
            break;
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 67:
        case 69:
        case 71:
        case 232:
        case 233:
            a = Attr.AxisTitleFontSize;
            break;
        case 22:
        case 23:
        case 24:
        case 28:
        case 29:
        case 30:
            a = Attr.ScrollerFontSize;
            break;
        case 514: // tooltip
            a = Attr.ToolTipFontSize;
            break;
        default:
            a = Attr.FontSize;
            break;
        }
        // This returns the static default of the selected attribute, not any chart-wide FontSize
        // value. For example, a null lookup for id 5 yields TitleFontSize's default.
        return ((Integer)a.getDefault()).intValue();

    }

    /**
     * Gets the font size object for the given object.
     * @param i - the object identifier.
     * @param useDefault - if true a default value is returned when nothing is set;
     * otherwise only what was set in the properties is returned.
     * @return - the font size object, or null if nothing is set and useDefault is false.
     */
    public Object getFontSizeObj(IdentObj i, boolean useDefault) {
        Attr a = Attr.FontSize;
        // Ids not listed here fall through to the global FontSize attribute. Adding a new object
        // kind with its own size attribute means adding a case here and in the other two switches.
        switch (i.getObjectID()) {
        case 3: // footnote
            a = Attr.FootnoteFontSize;
            break;
        case 4: // subtitle
            a = Attr.SubtitleFontSize;
            break;
        case 5: // title
            a = Attr.TitleFontSize;
            break;
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 67:
        case 69:
        case 71:
        case 232:
        case 233:
            a = Attr.AxisTitleFontSize;
            break;
        case 22:
        case 23:
        case 24:
        case 28:
        case 29:
        case 30:
            a = Attr.ScrollerFontSize;
            break;
        case 514: // tooltip
            a = Attr.ToolTipFontSize;
            break;
        default:
            a = Attr.FontSize;
            break;
        }

        // With useDefault false, getFromLook2 is used, so a caller can tell "nothing set" (null)
        // apart from a default value.
        return (useDefault) ? getFromLook(i, a) : getFromLook2(i, a);
    }

    public Object getFontSizeObj(IdentObj i) {
        return (getFontSizeObj(i, true));
    }

    /**
     * Gets the font size for the given object.
     * @param objectID The object identifier.
     * @return The font size.
     */
    public int getFontSize(int objectID) {
        // This allocates a fresh IdentObj rather than using the shared m_identObj, so the result
        // stays valid independently of getIdentObj calls.
        return (getFontSize(new IdentObj(objectID)));
    }

    /**
     * Sets the global font size.
     * @param value The size for the font.
     */
    public void setFontSize(int value) {
        // Unlike most setters here, this one passes no identifier. It uses the putToLookAndRepaint
        // overload for the general value, which the per-object lookups fall back on.
        putToLookAndRepaint(Attr.FontSize, Integer.valueOf(value));
    }

    public void setFontSize(IdentObj i, int size) {
        Attr a = Attr.FontSize;
        // The size is stored per object under the attribute chosen here. A later getFontSize(i)
        // finds it only because its switch picks the same attribute.
        switch (i.getObjectID()) {
        case 3: // footnote
            a = Attr.FootnoteFontSize;
            break;
        case 4: // subtitle
            a = Attr.SubtitleFontSize;
            break;
        case 5: // title
            a = Attr.TitleFontSize;
            break;
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 67:
        case 69:
        case 71:
        case 232:
        case 233:
            a = Attr.AxisTitleFontSize;
            break;
        case 22:
        case 23:
        case 24:
        case 28:
        case 29:
        case 30:
            a = Attr.ScrollerFontSize;
            break;
        case 514: // tooltip
            a = Attr.ToolTipFontSize;
            break;
        default:
            a = Attr.FontSize;
            break;
        }

        putToLookAndRepaint(i, a, Integer.valueOf(size));
    }

    /**
     * Sets the font size for the given object.
     * @param objectID The object identifier.
     * @param value The size of the font.
     */
    public void setFontSize(int objectID, int value) {
        // This uses a fresh IdentObj for the same reason as getFontSize(int): the shared instance
        // is left untouched.
        setFontSize(new IdentObj(objectID), value);
    }

    /**
     * Gets the number of markers displayed in each row in Legend.
     * @return The number of markers displayed in each row as an integer value.
     */
    public int getLegendMarkersPerRow() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.LegendMarkersPerRow);
        return(m_Obj);
    }

    /**
     * Sets the number of markers displayed in each row in Legend.
     * @param value The number of markers displayed in each row as an integer value.
     */
    public void setLegendMarkersPerRow(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.LegendMarkersPerRow, Integer.valueOf(value));
    }

    /**
     * Gets the orientation of the Legend object that displays the legend for any object.
     * @return The orientation of the Legend object
     */
    public int getLegendOrient() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.LegendOrient);
        return(m_Obj);
    }

    /**
     * Sets the orientation of the Legend object that displays the legend for any object.
     * @param value The orientation of the Legend
     */
    public void setLegendOrient(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.LegendOrient, Integer.valueOf(value));
    }


    /**
     * Gets the text direction for the layout of paragraph based objects
     * @return The text direction
     */
    public int getTextDirection() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.TextDirection);
        return(m_Obj);
    }

    /**
     * Sets the text direction for the layout of paragraph based objects
     * @param value The text direction
     */
    public void setTextDirection(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.TextDirection, Integer.valueOf(value));
    }


    /**
     * Gets the base used in the formation of log scale values
     * @return The base value
     */
    public double getLogScaleBase() {
        // Without an identifier this reads the general log scale base. The per-axis overloads read
        // the value stored for that IdentObj.
        Double m_Obj = (Double) getFromLook(Attr.LogScaleBase);
        return(m_Obj);
    }

    /**
     * Gets the base used in the formation of log scale values
     * @return The base value
     */
    public double getLogScaleBase(IdentObj i) {
        // The value is unboxed on return. A null from getLogScaleBaseObj would throw here.
        Double m_Obj = (Double)getLogScaleBaseObj(i);
        return(m_Obj);
    }

    /**
     * Gets the base used in the formation of log scale values
     * @return The base value as an object
     */
    public Object getLogScaleBaseObj(IdentObj i) {
        return getFromLook(i, Attr.LogScaleBase);
    }

    /**
     * Gets the base used in the formation of log scale values
     * @return The base value
     */
    public double getLogScaleBase(int objectID) {
        return (getLogScaleBase(new IdentObj(objectID)));
    }

    /**
     * Sets the base used in the formation of log scale values
     * @param value The base value
     */
    public void setLogScaleBase(double value) {
        putToLookAndRepaint(Attr.LogScaleBase, Double.valueOf(value));
    }


    /**
     * Sets the base used in the formation of log scale values
     * @param i IdentObj that represents the axis
     * @param dValue The base used in the log scale calculation
     */
    public void setLogScaleBase(IdentObj i, double dValue) {
        // Stores the base only for the given axis identifier. The general value set by
        // setLogScaleBase(double) is left unchanged.
        putToLookAndRepaint(i, Attr.LogScaleBase, Double.valueOf(dValue));
    }

    /**
     * Sets the base used in the formation of log scale values
     * @param objectID The axis ID
     * @param dValue The base used in the log scale calculation
     */
    public void setLogScaleBase(int objectID, double dValue) {
        setLogScaleBase(new IdentObj(objectID), dValue);
    }

    /**
     * Gets whether or not to move axis titles around to prevent overlap if necessary when nested labeling occurs.
     * @return True if axis titles are moved; otherwise false.
     */
    public boolean getMoveAxisTitles() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.MoveAxisTitles);
        return(m_Obj);
    }

    /**
     * Sets whether or not to move axis titles around to prevent overlap if necessary when nested labeling occurs.
     * @param value True to move axis titles; otherwise false.
     */
    public void setMoveAxisTitles(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.MoveAxisTitles, Boolean.valueOf(value));
    }

    /**
     * Gets the string of the pie or bar's label text object.
     * @return pie or bar's label string
     */
    public String getPieBarLabelString() {
        // Each call builds a new IdentObj for object 355. The getter, the setter and both display
        // methods must use the same id so that they address one text object.
        return (getTextString(new IdentObj(355)));
    }

    /**
     * Sets the string of the pie or bar's label text object.
     * @param value pie or bar's label string  value
     */
    public void setPieBarLabelString(String value) {
        setTextString(new IdentObj(355), value);
    }

    /**
     * Gets the display flag for the pie or bar's text dispay object.
     * @return graphic data object pie or bar text's Display flag.
     */
    public boolean getPieBarLabelDisplay() {
        return getDisplay(new IdentObj(355));
    }

    /**
     * Sets the display flag for the pie or bar's text dispay object.
     * @param value graphic data object pie or bar's text display flag.
     */
    public void setPieBarLabelDisplay(boolean value) {
        setDisplay(new IdentObj(355), value);
    }


    /*
     * Gets the texture flip mode.
     */
    public int getTextureFlipMode() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.TextureFlipMode);
        return m_Obj;
    }

    /*
     *
     * @param i - the texture flip mode.
     */
    public void setTextureFlipMode(int i) {
        putToLookAndRepaint(s_identObjGlobal, Attr.TextureFlipMode, Integer.valueOf(i));
    }

    /**
     * An attribute on the graph to indicate the desire for the bar chart to always inclde
     * and always render the first or last bar extending to the left or right frame edge
     * in a bar chart.
     *
     * @return True if the bar chart renders the first or last bar to edge of the frame.
     */
    public boolean getExtendToFrameEdge() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.ExtendToFrameEdge);
        return(m_Obj);
    }

    /**
     * An attribute on the graph to indicate the desire for the bar chart to always include
     * and always render the first or last bar extending to the left or right frame edge
     * in a bar chart.
     *
     * @param value True if the bar chart renders the first or last bar to edge of the frame.
     */
    public void setExtendToFrameEdge(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.ExtendToFrameEdge, Boolean.valueOf(value));
    }



    /*
     * Gets the pareto series manually assigned.
     * @return the index of the series to display as the pareto, or the
     * attribute's default when nothing is set.
     */
    public int getDisplayParetoSeries() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.DisplayParetoSeries);
        // A null lookup falls back to the attribute's static default instead of being unboxed.
        // This is the only global getter here that guards against null that way.
        if (m_Obj != null) {
            return (m_Obj);
        }
        return ((Integer)Attr.DisplayParetoSeries.getDefault()).intValue();
    }

    /**
     * Sets the pareto series manually assignment.
     * @param a the index of the series to display as the pareto.
     */
    public void setDisplayParetoSeries(int a) {
        putToLookAndRepaint(s_identObjGlobal, Attr.DisplayParetoSeries, Integer.valueOf(a));
    }

    /*
     * @return whether or not to connect the tops of the pareto bars with a line
     */
    public boolean getConnectParetoBars() {
        Boolean m_Obj = (Boolean) getObjProp(Attr.ConnectParetoBars);
        return m_Obj;
    }

    /**
     *
     * @param b - whether or not to connect the tops of the pareto bars with a line
     */
    public void setConnectParetoBars(boolean b) {
        putToLookAndRepaint(s_identObjGlobal, Attr.ConnectParetoBars, Boolean.valueOf(b));
    }

    public double getParetoY2MajorGridStep() {
        // Passing true asks getFromLookSimple to always return a value. The result is unboxed
        // immediately, so a null would throw.
        Double m_Obj = getParetoY2MajorGridStepObj(true);
        return m_Obj;
    }

    public Double getParetoY2MajorGridStepObj(boolean alwaysReturn) {
        // The cast to Double must match the Double stored by setParetoY2MajorGridStep.
        return (Double)getFromLookSimple(s_identObjGlobal, Attr.ParetoY2MajorGridStep, alwaysReturn);
    }

    public void setParetoY2MajorGridStep(double value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.ParetoY2MajorGridStep, Double.valueOf(value));
    }


    /**
     * gets the global axis thickness.
     * @return - the current axis thickness.
     */
    public int getAxisSize() {
        Integer m_Obj = (Integer) getFromLook(Attr.AxisSize);
        return(m_Obj);
    }

    /**
     * gets the axis thickness for an axis.
     * @param i - the axis identifier.
     * @return - the current axis thickness.
     */
    public int getAxisSize(IdentObj i) {
        // Reads the thickness for this axis through getFromLook, which may resolve to the general
        // value when no axis-specific one is stored.
        Integer m_Obj = (Integer)getFromLook(i, Attr.AxisSize);
        return(m_Obj);
    }

    /**
     * gets the axis thickness for an axis.
     * @return - the current axis thickness.
     */
    public int getAxisSize(int objectID) {
       // A fresh IdentObj is used, so callers holding the shared m_identObj are unaffected.
       return (getAxisSize(new IdentObj(objectID)));
    }

    /**
     * sets the global axis thickness.
     * @param value - the thickness value.
     */
    public void setAxisSize(int value) {
        // Sets the general axis thickness through the overload without an identifier. Per-axis
        // values set with an IdentObj are stored separately.
        putToLookAndRepaint(Attr.AxisSize, Integer.valueOf(value));
    }

    /**
     * sets the axis thickness for an axis.
     * @param i - the axis identifier.
     * @param value - the thickness value.
     */
    public void setAxisSize(IdentObj i, int value) {
        putToLookAndRepaint(i, Attr.AxisSize, Integer.valueOf(value));
    }

    /**
     * sets the axis thickness for an axis.
     * @param objectID - the axis ID.
     * @param value - the thickness value.
     */
    public void setAxisSize(int objectID, int value) {
        setAxisSize(new IdentObj(objectID), value);
    }

    /**
     * gets the distance an axis is away from the frame.
     * @return - the offset value.
     */
    public int getAxisOffset() {
        Integer m_Obj = (Integer) getFromLook(Attr.AxisOffset);
        return(m_Obj);

    }

    /**
     * gets the distance an axis is away from the frame.
     * @param i - the axis identifier.
     * @return - the offset value.
     */
    public int getAxisOffset(IdentObj i) {
        // Reads the offset for this axis through getFromLook, which may resolve to the general
        // value when no axis-specific one is stored.
        Integer m_Obj = (Integer) getFromLook(i, Attr.AxisOffset);
        return(m_Obj);
    }

    /**
     * gets the distance an axis is away from the frame.
     * @param objectID - the axis ID.
     * @return - the offset value.
     */
    public int getAxisOffset(int objectID) {
        return (getAxisOffset(new IdentObj(objectID)));
    }

    /**
     * sets the distance an axis is away from the frame.
     * @param offset - the offset value.
     */
    public void setAxisOffset(int offset) {
        // Sets the general offset. Per-axis offsets set with an IdentObj are stored separately.
        putToLookAndRepaint(Attr.AxisOffset, Integer.valueOf(offset));
    }

    /**
     * sets the distance an axis is away from the frame.
     * @param i - the axis identifier.
     * @param value - the offset value.
     */
    public void setAxisOffset(IdentObj i, int value) {
        putToLookAndRepaint(i, Attr.AxisOffset, Integer.valueOf(value));
    }

    /**
     * sets the distance an axis is away from the frame.
     * @param objectID - the axis ID.
     * @param value - the offset value.
     */
    public void setAxisOffset(int objectID, int value) {
        setAxisOffset(new IdentObj(objectID), value);
    }

    ////////////////////////////////////////////
    //  pfj methods											//
    ///////////////////////////////////////////

    // tells whether or not to antialias graphic primitives, such as lines,
    // bars, and polygons
    public boolean getPrimitiveAntialiasing() {
        // Reads through getObjProp, while the setter writes under the global identifier. Both must
        // address the same attribute for the value to round-trip.
        Boolean m_Obj = (Boolean) getObjProp(Attr.PrimitiveAntialiasing);
        return(m_Obj);
     }

    public void setPrimitiveAntialiasing(boolean aaOn) {
        putToLookAndRepaint(s_identObjGlobal, Attr.PrimitiveAntialiasing, Boolean.valueOf(aaOn));
    }


    // tells whether or not to antialias the text drawn in the chart.
    public boolean getTextAntialiasing() {
        // Reads through getObjProp, as getPrimitiveAntialiasing does. The setter stores under the
        // global identifier.
        Boolean m_Obj = (Boolean) getObjProp(Attr.TextAntialiasing);
        return(m_Obj);
     }

    public void setTextAntialiasing(boolean aaOn) {
        putToLookAndRepaint(s_identObjGlobal, Attr.TextAntialiasing, Boolean.valueOf(aaOn));
    }

    /**
     * gets the setting whether or not to truncate text that does not fit into the space passed
     * to Java graphics.
     */
    public boolean getTextTruncate() {
        // Reads the general truncation flag. The IdentObj overload reads a per-object value.
        Boolean m_Obj = (Boolean) getFromLook(Attr.TextTruncate);
        return(m_Obj);
    }

    /**
     * gets the setting whether or not to truncate text that does not fit into the space passed
     * to Java graphics.
     */
    public boolean getTextTruncate(IdentObj i) {
        Boolean m_Obj = (Boolean)getFromLook(i, Attr.TextTruncate);
        return m_Obj;
    }

    /**
     * gets the setting whether or not to truncate text that does not fit into the space passed
     * to Java graphics.
     */
    public boolean getTextTruncate(int objectID) {
        return (getTextTruncate(new IdentObj(objectID)));
    }

    /*
     * sets the setting whether or not to truncate text that does not fit into the space passed
     * to Java graphics.
     */
    public void setTextTruncate(boolean b) {
        // Sets the general flag. Per-object flags set with an IdentObj are stored separately.
        putToLookAndRepaint(Attr.TextTruncate, Boolean.valueOf(b));
    }

    /*
     * sets the setting whether or not to truncate text that does not fit into the space passed
     * to Java graphics.
     */
    public void setTextTruncate(IdentObj i, boolean b) {
        putToLookAndRepaint(i, Attr.TextTruncate, Boolean.valueOf(b));
    }

    /*
     * sets the setting whether or not to truncate text that does not fit into the space passed
     * to Java graphics.
     */
    public void setTextTruncate(int objectID, boolean b) {
        setTextTruncate(new IdentObj(objectID), b);
    }

    /**
     * gets the display threshold for series in the pareto chart
     * @return - the current threshold
     */
    public int getParetoDisplayThreshold() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.ParetoDisplayThreshold);
        return(m_Obj);
    }

    /**
     * sets the display threshold for series in the pareto chart
     * @param i - the threshold.
     */
    public void setParetoDisplayThreshold(int i) {
        putToLookAndRepaint(s_identObjGlobal, Attr.ParetoDisplayThreshold, Integer.valueOf(i));
    }

    /*
     * Gets whether a non-zero baseline is used.
     */
    public boolean getNonZeroBaseline() {
        // Reads the general baseline flag. The IdentObj overload reads a per-object value.
        Boolean m_Obj = (Boolean) getFromLook(Attr.NonZeroBaseline);
        return(m_Obj);
    }

    /*
     * Gets whether a non-zero baseline is used for the given object.
     */
    public boolean getNonZeroBaseline(IdentObj i) {
        Boolean m_Obj = (Boolean)getFromLook(i, Attr.NonZeroBaseline);
        return m_Obj;
    }

    /*
     * Gets whether a non-zero baseline is used for the given object.
     */
    public boolean getNonZeroBaseline(int objectID) {
        return (getNonZeroBaseline(new IdentObj(objectID)));
    }

    /*
     * Sets whether a non-zero baseline is used.
     */
    public void setNonZeroBaseline(boolean aval) {
        // Sets the general flag. Per-object flags set with an IdentObj are stored separately.
        putToLookAndRepaint(Attr.NonZeroBaseline, Boolean.valueOf(aval));
    }

    /*
     * Sets whether a non-zero baseline is used for the given object.
     */
    public void setNonZeroBaseline(IdentObj i, boolean value) {
        putToLookAndRepaint(i, Attr.NonZeroBaseline, Boolean.valueOf(value));
    }

    /*
     * Sets whether a non-zero baseline is used for the given object.
     */
    public void setNonZeroBaseline(int objectID, boolean value) {
        setNonZeroBaseline(new IdentObj(objectID), value);
    }

    /*
     * Gets whether or not the markers are transparent.
     */
    public boolean getTransparentMarkers() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.TransparentMarkers);
        return(m_Obj);
    }

    /*
     * Sets whether or not the markers are transparent.
     */
    public void setTransparentMarkers(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.TransparentMarkers, Boolean.valueOf(value));
    }

    /*
     * Gets the size of the transparent markers.
     */
    public int getTransparentMarkerSize() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.TransparentMarkerSize);
        return(m_Obj);
    }

    /*
     * Sets the size of the transparent markers.
     */
    public void setTransparentMarkerSize(int aval) {
        putToLookAndRepaint(s_identObjGlobal, Attr.TransparentMarkerSize, Integer.valueOf(aval));
    }

    /**
     * Gets the default width of series lines.
     */
    public int getSeriesLineWidthDefault() {
        Integer m_Obj = (Integer) getFromLookSimple(s_identObjGlobal, Attr.SeriesLineWidthDefault);
        return(m_Obj);
    }

    public void setSeriesLineWidthDefault(int value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.SeriesLineWidthDefault, Integer.valueOf(value));
    }

    /**
     * Gets if the label grid is to ignore the gridskipfactor.
     * @return True if the grid is to ignore the gridskipfactor set on the axis; otherwise false.
     */
    public boolean getIgnoreGridSkip() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.IgnoreGridSkip);
        return(m_Obj);
    }

    /**
     * Sets if the label grid is to ignore the gridskipfactor.
     * @param value True if the grid is to ignore the gridskipfactor set on the axis; otherwise false.
     */
    public void setIgnoreGridSkip(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.IgnoreGridSkip, Boolean.valueOf(value));
    }


    /**
     * Tells whether or not the tooltip dispay timeout is enabled.
     * If not enabled then the tooltip will not automatically be hidden.
     * @return  True if the tool tip timeout is enabled.
     */
    public boolean getToolTipTimeOutEnabled() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.ToolTipTimeOutEnabled);
        return(m_Obj);
    }

    /**
     * Enables or disables the display timeout for tooltips.  If not enabled then
     * the tooltip will not automatically be hidden.
     * @param value -if true then the timeout is enabled, if false then disabled.
     */
    public void setToolTipTimeOutEnabled(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.ToolTipTimeOutEnabled, Boolean.valueOf(value));
    }

    /**
     * Gets whether or not the tooltip display timeout is enabled.
     * If false then the tooltip will not automatically be hidden.
     * @return True is the display timeout is enabled.
     */
    public boolean getToolTipDisplayTimeOut() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.ToolTipDisplayTimeOut);
        return(m_Obj);
    }

    /**
     * Sets whether or not the tooltip display timeout is enabled.
     * If false then the tooltip will not automatically be hidden.
     * @param value- true enables the timeout, false disables the timeout
     */
    public void setToolTipDisplayTimeOut(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.ToolTipDisplayTimeOut, Boolean.valueOf(value));
    }

    /**
     * Tell whether or not to use the default bubble marker for a specified series
     * or to use the user bubble marker attributes.
     */
    public boolean getUseDefaultBubbleMarker(IdentObj series) {
        // A null series is answered with true (use the default marker) without consulting stored
        // properties.
        if (series != null) {
            Boolean m_Obj = (Boolean) getFromLookSimple(series, Attr.UseDefaultBubbleMarker);
            return(m_Obj);
        }

        return true;
    }

    public boolean getUseDefaultBubbleMarker() {
        // This reads the chart-wide value, which is separate from any value stored per series
        // through the IdentObj overload.
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.UseDefaultBubbleMarker);
        return (m_Obj);
    }

    /**
     * Tell whether or not to use the default bubble marker
     * or to use the user bubble marker attributes.
     */
    public void setUseDefaultBubbleMarker(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.UseDefaultBubbleMarker, Boolean.valueOf(value));
    }

    public void setUseDefaultBubbleMarker(IdentObj series, boolean value) {
        // A null series is silently ignored: nothing is stored and no repaint is requested.
        if (series != null)
            putToLookAndRepaint(series, Attr.UseDefaultBubbleMarker, Boolean.valueOf(value));
    }

    /**
     * Get whether the chart sizes to the container (component).
     */
    public boolean getSizeToContainer() {
        Boolean m_Obj = (Boolean) getFromLookSimple(s_identObjGlobal, Attr.SizeToContainer);
        return(m_Obj);
    }

    /**
     * Set whether the chart sizes to the container or not.
     */
    public void setSizeToContainer(boolean value) {
        putToLookAndRepaint(s_identObjGlobal, Attr.SizeToContainer, Boolean.valueOf(value));
    }

    /**
     * Utility method to get the chart area object id on demand. Provides
     * for easy recycling of IdentObj objects.
     *
     * @param objectId The id of the chart area object.
     * @return The corresponding identification object.
     */
    public IdentObj getIdentObj(int objectId) {
        // The returned object is the single shared m_identObj, re-initialised on every call. A
        // caller must finish using it before calling any getIdentObj overload again, or its id
        // will have changed underneath it. For example, a = getIdentObj(3) followed by
        // getIdentObj(5) leaves a identifying object 5, because both are the same instance.
        m_identObj.init(objectId);
        return m_identObj;
    }

    /**
     * Utility method to get a chart area object id on demand. Provides
     * for easy recycling of IdentObj objects.
     *
     * @param objectId The id of the chart area object.
     * @param seriesId The id for the series property.
     * @return The corresponding identification object.
     */
    public IdentObj getIdentObj(int objectId, int seriesId) {
        // This re-initialises the same shared instance as the one-argument overload, so an earlier
        // result from any overload now carries these ids.
        m_identObj.init(objectId, seriesId);
        return m_identObj;
    }

    /**
     * Utility method to get a chart area object id on demand. Provides
     * for easy recycling of IdentObj objects.
     *
     * @param objectId The id of the chart area object.
     * @param seriesId The id for the series property.
     * @param groupId The id for the group property.
     * @return The corresponding identification object.
     */
    public IdentObj getIdentObj(int objectId, int seriesId, int groupId) {
        // This overwrites the shared instance with all three ids. Hold the result only until the
        // next getIdentObj call.
        m_identObj.init(objectId, seriesId, groupId);
        return m_identObj;
    }

    /**
     * Gets the IdentObj for the chart background object.
     * @return an IdentObj for the object.
     */
    public IdentObj getChartBackground() {
        // This returns a new IdentObj on every call, unlike getIdentObj, so the result can be
        // kept.
        return new IdentObj(1);
    }

    /**
     * Gets the IdentObj for the chart frame area object.
     * @return an IdentObj for the object.
     */
    public IdentObj getFrame() {
        // A new instance is returned each call and is independent of the shared m_identObj.
        return new IdentObj(2);
    }

    /**
     * Gets the IdentObj for the error text in the chart.
     * @return an IdentObj for the object.
     */
    public IdentObj getNoDataErrorText() {
        // A new instance is returned each call and is independent of the shared m_identObj.
        return new IdentObj(346);
    }

    /**
     * Gets the IdentObj for the chart footnote object.
     * @return an IdentObj for the object.
     */
    public IdentObj getFootnote() {
        // Id 3 is the same id the font size switches map to FootnoteFontSize.
        return new IdentObj(3);
    }

    /**
     * Gets the IdentObj for the chart subtitle.
     * @return an IdentObj for the object.
     */
    public IdentObj getSubtitle() {
        // Id 4 is the same id the font size switches map to SubtitleFontSize.
        return new IdentObj(4);
    }

    /**
     * Gets the IdentObj for the chart title object.
     * @return an IdentObj for the object.
     */
    public IdentObj getTitle() {
        // Id 5 is the same id the font size switches map to TitleFontSize.
        return new IdentObj(5);
    }

    // accessor for ToolTip
    public IdentObj getToolTip()            { return new IdentObj(514) ; }
    
    // accessor for ToolTip frame
    public IdentObj getToolTipFrame()       { return new IdentObj(515) ; }

    
    /** 
     * accessor for DataTip
     * @return returns data tip identifier
     */
    public IdentObj getDataTip()            { return new IdentObj(350) ; }

    /** 
     * accessor for title 1
     * @return returns title identifier
     */
    public IdentObj getY1Title()                { return new IdentObj(6) ; }

    /** 
     * accessor for title 2
     * @return returns title identifier
     */
    public IdentObj getY2Title()                { return new IdentObj(7) ; }
    
    /** 
     * accessor for title 3
     * @return returns title identifier
     */
    public IdentObj getY3Title() { return new IdentObj(67) ; }
    
    /** 
     * accessor for title 4
     * @return returns title identifier
     */
    public IdentObj getY4Title() { return new IdentObj(69) ; }
    
    /** 
     * accessor for title 5
     * @return returns title identifier
     */
    public IdentObj getY5Title() { return new IdentObj(71) ; }
    
    /**
     * accessor for O1 title
     * @return returns row title identifier
     */
    public IdentObj getO1Title()                { return new IdentObj(8) ; }

    /**
     * accessor for O2 title
     * @return returns column title identifier
     */
    public IdentObj getO2Title()                { return new IdentObj(9) ; }

    /**
     * accessor for X1 title
     * @return returns column title identifier
     */
    public IdentObj getX1Title()                { return new IdentObj(10) ; }

    /**
     * accessorfor O1 drill label.
     * @return returns O1 drill label.
     */
    public IdentObj getO1DrillLabel()       { return new IdentObj(232) ; }

    /**
     * accessorfor O2 drill label.
     * @return returns O2 drill label.
     */
    public IdentObj getO2DrillLabel()       { return new IdentObj(233) ; }

    /**
     * accessorfor drill marker.
     * @return returns drill marker.
     */
    public IdentObj getDrillMarker() { return new IdentObj(234); }

    /**
     * accessorfor drill text.
     * @return returns drill text.
     */
    public IdentObj getDrillText() { return new IdentObj(235); }

    /**
     * Accessor for the Legend Area ID.
     * @return returns the Legend area identifier.
     */
    public IdentObj getLegendArea()         { return new IdentObj(12) ; }

    /**
     * accessor for legend marker
     * @return returns legend marker identifier
     */
    public IdentObj getLegendMarker()       { return new IdentObj(13) ; }

    /**
     * accessor for legend text
     * @return returns legend text identifier
     */
    public IdentObj getLegendText()         { return new IdentObj(14) ; }

    /**
     * accessor for Frame side
     * @return returns frame side identifier
     */
    public IdentObj getFrameSide()          { return new IdentObj(15) ; }

    /**
     * accessor for frame bottom
     * @return returns frame bottom identifier
     */
    public IdentObj getFrameBottom()        { return new IdentObj(16) ; }

    /**
     * accessor for frame separator
     * @return returns frame separator identifier
     */
    public IdentObj getFrameSeparator()     { return new IdentObj(17) ; }

    /**
     * accessor for spectral legend marker
     * @return returns spectral legend marker identifier
     */
    public IdentObj getSpectralLegendMarker(){ return new IdentObj(18); }

    /**
     * Accessor for the group/category scroller.
     * @return returns the group scroller identifier.
     */
    public IdentObj getGroupScroller()      { return new IdentObj(19) ; }
    
    /**
     * Accessor for the group/category scroller thumb.
     * @return returns the group scroller thumb identifier.
     */
    public IdentObj getGroupScrollerThumb() { return new IdentObj(20) ; }

    /**
     * Accessor for the group/category scroller EditBox.
     * @return returns the group/category scroller EditBox identifier.
     */
    public IdentObj getGroupScrollerEditBox()   { return new IdentObj(21) ; }

    /**
     * Accessor for the group/category scroller Edit Left Side Area.
     * @return returns the group/category scroller Edit Left Area identifier.
     */
    public IdentObj getGroupScrollerEditLeft()  { return new IdentObj(22) ; }

    /**
     * Accessor for the group/category scroller Edit Thumb Area
     * @return returns the group/category scroller Edit Thumb Area identifier.
     */
    public IdentObj getGroupScrollerEditThumb() { return new IdentObj(23) ; }

    /**
     * Accessor for the group/category scroller Edit Right Area.
     * @return returns the group/category scroller Edit Right Area identifier.
     */
    public IdentObj getGroupScrollerEditRight() { return new IdentObj(24) ; }

    /**
     * Accessor for the series scroller.
     * @return returns the series scroller identifier.
     */
    public IdentObj getSeriesScroller()     { return new IdentObj(25) ; }

    /**
     * Accessor for the series scroller thumb.
     * @return returns the series scroller thumb identifier.
     */
    public IdentObj getSeriesScrollerThumb(){ return new IdentObj(26) ; }

    /**
     * Accessor for the series scroller edit box
     * @return returns the series scroller edit box identifier.
     */
    public IdentObj getSeriesScrollerEditBox()  { return new IdentObj(27) ; }

    /**
     * Accessor for the series scroller Edit left side area.
     * @return returns the series scroller edit left side area identifier.
     */
    public IdentObj getSeriesScrollerEditLeft() { return new IdentObj(28) ; }

    /** 
     * Accessor for the series scroller Edit Thumb area.
     * @return returns the series scroller edit Thumb area identifier.
     */
    public IdentObj getSeriesScrollerEditThumb(){ return new IdentObj(29) ; }

    /**
     * Accessor for the series scroller Edit right side area.
     * @return returns the series scroller edit right side area identifier.
     */
    public IdentObj getSeriesScrollerEditRight(){ return new IdentObj(30) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label0()     { return new IdentObj(31) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label1()     { return new IdentObj(32) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label2()     { return new IdentObj(33) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label3()     { return new IdentObj(34) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label4()     { return new IdentObj(35) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label5()     { return new IdentObj(36) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label6()     { return new IdentObj(37) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label7()    { return new IdentObj(38) ; }

    /**
     * Acessor for some Nested axis labels.
     * @return returns the nested axis labels identifier.
     */
    public IdentObj getNestedO1Label8()     { return new IdentObj(39) ; }

    /**
     * Acessor for the line from the axis labels to the nested axis labels.
     * @return returns the Nested axis labels to the axis labels identifier.
     */
    public IdentObj getNestedO1LabelLine()  { return new IdentObj(40) ; }

    /**
     * Acessor for the Curve Fitting Line.
     * @return returns the Curve Fitting Line identifier.
     */
    public IdentObj getCurveFitLineRiser()  { return new IdentObj(41) ; }

    /**
     * Acessor for the Curve Fitting Line equation text.
     * @return returns the Curve Fitting Line equation text identifier.
     */
    public IdentObj getCurveFitEquationText()   { return new IdentObj(42) ; }

    /**
     * Acessor for the Curve Fitting Line correlation text.
     * @return returns the Curve Fitting Line correlation text identifier.
     */
    public IdentObj getCurveFitCorrelationText(){ return new IdentObj(43) ; }

    /**
     * Accesor for the Graph Footnote.
     * @return returns the Graph Footnote identifier.
     */
    public IdentObj getFootnoteBox()     { return new IdentObj(44) ; }

    /**
     * Accesor for the Graph Subtitle.
     * @return returns the Graph Subtitle identifier.
     */
    public IdentObj getSubtitleBox()     { return new IdentObj(45) ; }

    /**
     * Accesor for the Graph Title.
     * @return returns the Graph Title Area identifier.
     */
    public IdentObj getTitleBox()        { return new IdentObj(46) ; }

    /**
     * Accessor for the O1 title area.
     * @return returns the O1 Title Area identifier.
     */
    public IdentObj getO1TitleBox()      { return new IdentObj(49) ; }

    /**
     * Accessor for the O2 title area.
     * @return returns the O2 Title Area identifier.
     */
    public IdentObj getO2TitleBox()      { return new IdentObj(50) ; }

    /**
     * Accessor for the X1 title area.
     * @return returns the X1 Title Area identifier.
     */
    public IdentObj getX1TitleBox()       { return new IdentObj(51) ; }

    /**
     * Accessor for the Y1 title area.
     * @return returns the Y1 Title Area identifier.
     */
    public IdentObj getY1TitleBox()       { return new IdentObj(47) ; }

    /**
     * Accessor for the Y2 title area.
     * @return returns the Y2 Title Area identifier.
     */
    public IdentObj getY2TitleBox()       { return new IdentObj(48) ; }

    /**
     * Accessor for the Z1 title area.
     * @return returns the Z1 Title Area identifier.
     */
    public IdentObj getZ1TitleBox()       { return new IdentObj(52) ; }

    /**
     * Accessorfor O1 drill label box.
     * @return returns O1 drill label box.
     */
    public IdentObj getO1DrillLabelBox()       { return new IdentObj(230) ; }

    /**
     * Accessorfor O2 drill label box.
     * @return returns O2 drill label box.
     */
    public IdentObj getO2DrillLabelBox()       { return new IdentObj(231) ; }

    /**
     * Accessor for the Legend text area
     * @return returns the Legend text identifier.
     */
    public IdentObj getLegendTextBox()       { return new IdentObj(53) ; }

    /**
     * Accessor for 1st nested axis label area
     * @return returns an identifier for 1st nested axis label area
     */
    public IdentObj getNestedO1Label0Box()       { return new IdentObj(54) ; }

    /**
     * Accessor for 2nd nested axis label area.
     * @return returns an identifier for 2nd nested axis label area
     */
    public IdentObj getNestedO1Label1Box()       { return new IdentObj(55) ; }

    /**
     * Accessor for 3rd nested axis label area.
     * @return returns an identifier for 3rd nested axis label area
     */
    public IdentObj getNestedO1Label2Box()       { return new IdentObj(56) ; }

    /**
     * Accessor for 4th nested axis label area.
     * @return returns an identifier for 4th nested axis label area
     */
    public IdentObj getNestedO1Label3Box()       { return new IdentObj(57) ; }

    /**
     * Accessor for 5th nested axis label area.
     * @return returns an identifier for 5th nested axis label area
     */
    public IdentObj getNestedO1Label4Box()       { return new IdentObj(58) ; }

    /**
     * Accessor for 6th nested axis label area.
     * @return returns an identifier for 6th nested axis label area.
     */
    public IdentObj getNestedO1Label5Box()       { return new IdentObj(59) ; }

    /**
     * Accessor for 7th nested axis label area.
     * @return returns an identifier for 7th nested axis label area.
     */
    public IdentObj getNestedO1Label6Box()       { return new IdentObj(60) ; }

    /**
     * Accessor for 8th nested axis label area
     * @return returns an identifier for 8th nested axis label area.
     */
    public IdentObj getNestedO1Label7Box()       { return new IdentObj(61) ; }

    /**
     * Accessor for 9th nested axis label area.
     * @return returns an identifier for 9th nested axis label area
     */
    public IdentObj getNestedO1Label8Box()       { return new IdentObj(62) ; }

    /**
     * Accessor for Curve Fit Equation text area.
     * @return returns an identifier for Curve Fit Equation text area.
     */
    public IdentObj getCurveFitEquationTextBox() { return new IdentObj(63) ; }

    /**
     * Accessor for Curve Fit Correlation text area.
     * @return returns an identifier for Curve Fit Correlation text area.
     */
    public IdentObj getCurveFitCorrelationTextBox() { return new IdentObj(64) ; }

    /**
     * Accessor for area chart riser.
     * @return returns an identifier for area chart riser.
     */
    public IdentObj getAreaRiser()           { return new IdentObj(256) ; }

    /**
     * Accessor for line chart riser.
     * @return returns an identifier for line chart riser.
     */
    public IdentObj getLineRiser()           { return new IdentObj(258) ; }

    /**
     * Accessor for line chart Markersor.
     * @return returns an identifier for line chart markers.
     */
    public IdentObj getLineMarker()         { return new IdentObj(259) ; }

    /**
     * Accessor for a data point label.
     * @return returns an identifier for a data point labels.
     */
    public IdentObj getDataText()           { return new IdentObj(260) ; }

    /**
     * Acessor for the O1 Axis line.
     * @return returns an identifier for the O1 Axis line.
     */
    public IdentObj getO1AxisLine()         { return new IdentObj(269) ; }

    /**
     * Accessor for the O1 Axis labels.
     * @return returns an identifier for the O1 Axis labels.
     */
    public IdentObj getO1Label()
    {
        // The label id is followed by -3 and 0. getO2Label orders these as 0 and -3, so the two
        // are not interchangeable.
        return new IdentObj(270, 
                            -3, 
                            0) ;
    }

    /**
     * Accessor for the O1 Major Grid.
     * @return returns an identifier for the O1 Major Grid.
     */
    public IdentObj getO1MajorGrid()        { return new IdentObj(271,
                                                        true); }

    /**
     * Accessor for the O1 Minor Grid.
     * @return returns an identifier for the O1 Miminor Grid.
     */
    public IdentObj getO1MinorGrid()        { return new IdentObj(272,
                                    true); }

    /**
     * Accessor for the O2 Axis line.
     * @return returns an identifier for the O2 axis line.
     */
    public IdentObj getO2AxisLine()         { return new IdentObj(273) ; }

    /**
     * Accessor for the O2 axis labels
     * @return returns an identifier for the O2 axis labels
     */
    public IdentObj getO2Label()          { return new IdentObj(274,
                                                        0, -3) ; }

    /**
     * Accessor for the O2 Major Grid.
     * @return returns an identifier for the O2 Major Grid
     */
    public IdentObj getO2MajorGrid()        { return new IdentObj(275,
                                     true); }

    /**
     * Accessor for the O2 Minor Grid.
     * @return returns an identifier for the O2 Minor Grid
     */
    public IdentObj getO2MinorGrid()         { return new IdentObj(276,
                                     true); }
    /**
     * Accessor for the Bar Riser.
      @return returns an identifier for the Bar riser
     */
    public IdentObj getBarRiser()           { return new IdentObj(277) ; }

    /**
     * Accessor for the X1 Axis Line.
     @return returns an identifier for the X1 Axis Line
     */
    public IdentObj getX1AxisLine()         { return new IdentObj(279) ; }

    /**
     * Accessor for the X1 Axis Labels.
      @return returns an identifier for the X1 Axis Labels.
     */
    public IdentObj getX1Label()          { return new IdentObj(280) ; }

    /**
     * Accessor for the X1 Major Grid.
      @return returns an identifier for the X1 Major Grid.
     */
    public IdentObj getX1MajorGrid()        { return new IdentObj(281,
                                    true); }

    /**
     * Accessor for the X1 Minor Grid.
     @return returns an identifier for the X1 Minor Grid
     */
    public IdentObj getX1MinorGrid()        { return new IdentObj(282,
                                    true); }

    /**
     * Accessor forthe Y1 Axis Line.
     @return returns an identifier for the  Y1 Axis Line
     */
    public IdentObj getY1AxisLine()         { return new IdentObj(283) ; }

    /**
     * Accessor for the Y1 Axis Labels.
     @return returns an identifier for the Y1 Axis labels
     */
    public IdentObj getY1Label()          { return new IdentObj(284) ; }

    /**
     * Accessor forthe Y1 Major Grid.
     @return returns an identifier for the Y1 major Grid
     */
    public IdentObj getY1MajorGrid()        { return new IdentObj(285,
                                    true); }

    /**
     * Accessor for the Y1 Minor Grid.
     @return returns an identifier for the Y1 Minor Grid
     */
    public IdentObj getY1MinorGrid()        { return new IdentObj(286,
                                    true); }

    /**
     * Accessor for the Y2 Axis Line.
     @return returns an identifier for the Y2 Axis Line
     */
    public IdentObj getY2AxisLine()         { return new IdentObj(287) ; }

    /**
     * Accessor for the Y2 Axis labels.
     @return returns an identifier for the Y2 Axis labels
     */
    public IdentObj getY2Label()         { return new IdentObj(288) ; }

    /**
     * Accessor for the Y2 Major Grid.
     @return returns an identifier for the Y2 Major Grid
     */
    public IdentObj getY2MajorGrid()        { return new IdentObj(289,
                                    true); }

    /**
     * Accessor for the Y2 Minor Grid.
     @return returns an identifier for the Y2 Minor Grid
     */
    public IdentObj getY2MinorGrid()        { return new IdentObj(290,
                                    true); }

    /**
     * Accessor for the X1 Zero Line
     @return returns an identifier for the X1 Zero Line
     */
    public IdentObj getX1ZeroLine() { return new IdentObj(291); }

    /**
     * Accessor for the Y1 Zero Line
     @return returns an identifier for the Y1 Zero Line
     */
    public IdentObj getY1ZeroLine() { return new IdentObj(292); }

    /**
     * Accessor for the Y2 Zero Line
     @return returns an identifier for the Y2 Zero Line
     */
    public IdentObj getY2ZeroLine() { return new IdentObj(293); }

    /**
     * Accessor for the Pie Chart Feeler Line.
     @return returns an identifier for the Pie Feeler Line
     */
    public IdentObj getPieFeelerLine()      { return new IdentObj(294) ; }

    /**
     * Accessor for the Pie Chart Slice Label.
     @return returns an identifier for the Pie Slice Label
     */
    public IdentObj getPieSliceLabel()      { return new IdentObj(295) ; }

    /**
     * Accessor for the Pie Label.
     @return returns an identifier for the Pie Label
     */
    public IdentObj getPieLabel()      { return new IdentObj(296) ; }

    /**
     * Accessor for the Pie Ring Label.
     @return returns an identifier for the Pie Ring Label.
     */
    public IdentObj getPieRingLabel()      { return new IdentObj(297) ; }

    /**
     * Accessor for the Pie Chart Slice.
     @return returns an identifier for the Pie Chart Slice
     */
    public IdentObj getSlice()              { return new IdentObj(298) ; }

    /**
     * Accessor for the PieBar Chart Slice.
     @return returns an identifier for the PieBar Chart Slice
     */
    public IdentObj getPieBarSlice()        { return new IdentObj(332) ; }

    /**
     * Accessor for the Pie Chart Slice Crust.
     @return returns an identifier for the Pie Chart Slice Crust
     */
    public IdentObj getSliceCrust()         { return new IdentObj(299) ; }

    /**
     * Accessor for the PieBar Chart Slice Crust.
     @return returns an identifier for the PieBar Chart Slice Crust
     */
    public IdentObj getPieBarSliceCrust()         { return new IdentObj(333) ; }

    /**
     * Accessor for the Pie Ring Chart Slice.
     @return returns an identifier for the Pie  Ring Chart Slice
     */
    public IdentObj getSliceRing()          { return new IdentObj(300) ; }

    /**
     * Accessor for the PieBar Connect Lines.
     @return returns an identifier for the PieBar Connect lines
     */
    public IdentObj getPieBarConnectLines() { return new IdentObj(301) ; }

    /**
     * Accessor for the Pie Frame.
     @return returns an identifier for the Pie Chart frame
     */
    public IdentObj getPieFrame()           { return new IdentObj(302) ; }

    /**
     * Accessor for the Stock Chart High-Low Line.
     @return returns an identifier for the Stock Chart High-Low Line
     */
    public IdentObj getStockRiser()         { return new IdentObj(303) ; }

    /**
     * Accessor for the Stock 52 Week High Line.
     @return returns an identifier for the Stock 52 Week High Line
     */
    public IdentObj getStock52WeekHighLine(){ return new IdentObj(304) ; }

    /**
     * Accessor for the Stock 52Week Low Line.
     @return returns an identifier for the Stock 52 Week Low Line
     */
    public IdentObj getStock52WeekLowLine(){ return new IdentObj(305) ; }

    /**
     * method getStockLowerRiser.
     * @return
     * 
     * Returns the Stock Chart lower riser.
     */
    public IdentObj getStockLowerRiser()        { return new IdentObj(306) ; }

    /**
     * Accessor for the Stock Close Tick.
     @return returns an identifier for the Stock Close Tick
     */
    public IdentObj getStockCloseTick()     { return new IdentObj(307) ; }

    /**
     * Accessor for the Stock Open Tick.
     @return returns an identifier for the Stock Open Tick
     */
    public IdentObj getStockOpenTick()      { return new IdentObj(308) ; }

    /**
     * Accessor for the Stock Moving Average.
     @return returns an identifier for the Stock Moving Average
     */
    public IdentObj getStockMALine()        { return new IdentObj(309) ; }

    /**
     * Accessor for the Stock Volume Risers.
     @return returns an identifier for the Stock Volume Risers
     */
    public IdentObj getStockVolumeRiser()   { return new IdentObj(310) ; }
    
    /**
     * Accessor for the Stock Rising riser.
     @return returns an identifier for the Stock Rising Riser
     */
    public IdentObj getStockRisingRiser()   { return new IdentObj(319) ; }
    
    /**
     * Accessor for the Stock Falling riser.
     @return returns an identifier for the Stock Falling Riser
     */
    public IdentObj getStockFallingRiser()   { return new IdentObj(320) ; }

    /**
     * Accessor for the Stock High Line
     @return returns an identifier for the Stock High Line
     */
    public IdentObj getStockHighLine()  { return new IdentObj(321) ; }

    /**
     * Accessor for the Stock Low Line
     @return returns an identifier for the Stock Low Line
     */
    public IdentObj getStockLowLine()  { return new IdentObj(322) ; }
    
    public IdentObj getHistogramRiser()     { return new IdentObj(311); }
    /**
     * Accessor for the side of the bar riser
     @return returns an identifier for the side of the bar riser
     */
    public IdentObj getBarRiserSide()     { return new IdentObj(312); }

    /**
     * Accessor for the bottom of the bar riser
     @return returns an identifier for the bottom of the bar riser
     */
    public IdentObj getBarRiserBottom()     { return new IdentObj(313); }

    /**
     * Accessor for the top of the area riser.
     @return returns an identifier for the top of the area riser
     */
    public IdentObj getAreaRiserTop()  { return new IdentObj(314); }

    /**
     * Accessor for the bottom of the area riser.
     @return returns an identifier for the bottom of the area riser
     */
    public IdentObj getAreaRiserBottom()  { return new IdentObj(316); }

    /**
     * Accessor for the side of the line riser
     @return returns an identifier for the side of the line riser
     */
    public IdentObj getLineRiserSide()  { return new IdentObj(317); }

    /**
     * Accessor for the top of the line riser
     @return returns an identifier for the top of the line riser
     */
    public IdentObj getLineRiserTop()  { return new IdentObj(318); }

    /**
     * Accessor for the QuadrantLine
     @return returns an identifier for the bounding area of the quadrants line.
     */
    public IdentObj getQuadrantLine()       { return new IdentObj(328) ; }
    
    
    /**
     * Accessor for the ScatterQuadrantLine
     @return returns an identifier for the bounding area of the quadrants line for scatter charts.
     */
    public IdentObj getScatterQuadrantLine(){ return new IdentObj(329) ; }
    
    
    
    /**
     * Accessor for spectral marker.
     @return returns an identifier for a Spectral Map marker.
     */
    public IdentObj getSpectralMarker()     { return new IdentObj(330) ; }

    /**
     * Accessor for a PieBar Riser
     @return returns an identifier for a PieBar Riser.
     */
    public IdentObj getPieBarRiser()        { return new IdentObj(331) ; }

    /**
     * Accessor for the side of a PieBar Riser
     @return returns an identifier for the side of a PieBar Riser.
     */
    public IdentObj getPieBarRiserSide()    { return new IdentObj(334) ; }

    /**
     * Accessor for the top of a PieBar Riser
     @return returns an identifier for the top of a PieBar Riser.
     */
    public IdentObj getPieBarRiserTop()     { return new IdentObj(335) ; }

    /**
     * Accessor for a PieBar Label
     @return returns an identifier for a PieBar Label.
     */
    public IdentObj getPieBarLabel()        { return new IdentObj(355) ; }

    /**
     * Accessor for the Waterfall Line Riser.
     @return returns an identifier for a Waterfall Line Riser.
     */
    public IdentObj getWaterfallLine()      { return new IdentObj(439) ; }
    
    /**
     * Accessor for the Y3 Axis line.
     @return returns an identifier for a Y3 Axis line
     */
    public IdentObj getY3AxisLine()                 { return new IdentObj(440) ; }

    /**
     * Accessor for the Y3 Labels
     @return returns an identifier for a Y3 Labels
     */
    public IdentObj getY3Label()                    { return new IdentObj(441) ; }
    
    /**
     * Accessor for the Major gridlines .
     @return returns an identifier for a Y3 MajorGridLine
     */
    public IdentObj getY3MajorGrid()                { return new IdentObj(442); }
    
    /**
     * Accessor for the Minor gridlines.
     @return returns an identifier for a Y3 MinorGridLine
     */
    public IdentObj getY3MinorGrid()                { return new IdentObj(443); }
    
    /**
     * Accessor for the Zero Line.
     @return returns an identifier for a Y3 ZeroLine
     */
    public IdentObj getY3ZeroLine()                 { return new IdentObj(444); }
    
 
    /**
     * Accessor for the Y4 Axis line.
     @return returns an identifier for a Y4 Axis line
     */
    public IdentObj getY4AxisLine()                 { return new IdentObj(445) ; }

    /**
     * Accessor for the Y4 Labels
     @return returns an identifier for a Y4 Labels
     */
    public IdentObj getY4Label()                    { return new IdentObj(446) ; }
    
    /**
     * Accessor for the Major gridlines .
     @return returns an identifier for a Y4 MajorGridLine
     */
    public IdentObj getY4MajorGrid()                { return new IdentObj(447); }
    
    /**
     * Accessor for the Minor gridlines.
     @return returns an identifier for a Y4 MinorGridLine
     */
    public IdentObj getY4MinorGrid()                { return new IdentObj(448); }
    
    /**
     * Accessor for the Zero Line.
     @return returns an identifier for a Y4 ZeroLine
     */
    public IdentObj getY4ZeroLine()                 { return new IdentObj(449); }
    
    
    /**
     * Accessor for the Y5 Axis line.
     @return returns an identifier for a Y5 Axis line
     */
    public IdentObj getY5AxisLine()                 { return new IdentObj(450) ; }

    /**
     * Accessor for the Y5 Labels
     @return returns an identifier for a Y5 Labels
     */
    public IdentObj getY5Label()                    { return new IdentObj(451) ; }
    
    /**
     * Accessor for the Major gridlines .
     @return returns an identifier for a Y5 MajorGridLine
     */
    public IdentObj getY5MajorGrid()                { return new IdentObj(452); }
    
    /**
     * Accessor for the Minor gridlines.
     @return returns an identifier for a Y5 MinorGridLine
     */
    public IdentObj getY5MinorGrid()                { return new IdentObj(453); }
    
    /**
     * Accessor for the Zero Line.
     @return returns an identifier for a Y5 ZeroLine
     */
    public IdentObj getY5ZeroLine()                 { return new IdentObj(454); }
    
    
    // Break-even analysis
    public IdentObj getBreakevenLossArea(){ return new IdentObj(367) ; }
    public IdentObj getBreakevenProfitArea(){ return new IdentObj(368) ; }
    public IdentObj getBreakevenLossLabel(){ return new IdentObj(369) ; }
    public IdentObj getBreakevenProfitLabel(){ return new IdentObj(370) ; }
    public IdentObj getBreakevenSummaryLabel(){ return new IdentObj(371) ; }
    
    // 3D support
    public IdentObj getCubeFloor(){ return new IdentObj(603) ; } 
    public IdentObj getCubeLeftWall(){ return new IdentObj(604) ; } 
    public IdentObj getCubeRightWall(){ return new IdentObj(605) ; } 
    public IdentObj getCubeRiserFace(){ return new IdentObj(606) ; } 
    public IdentObj getCubeRiserGridX(){ return new IdentObj(607) ; } 
    public IdentObj getCubeRiserGridY(){ return new IdentObj(608) ; } 
    public IdentObj getCubeRiserGridZ(){ return new IdentObj(609) ; } 

    public IdentObj getCubeFloorGridX(){ return new IdentObj(614) ; } 
    public IdentObj getCubeFloorGridZ(){ return new IdentObj(615) ; } 
    public IdentObj getCubeLeftWallGridY(){ return new IdentObj(616) ; }
    public IdentObj getCubeLeftWallGridZ(){ return new IdentObj(617) ; } 
    public IdentObj getCubeRightWallGridX(){ return new IdentObj(618) ; } 
    public IdentObj getCubeRightWallGridY(){ return new IdentObj(619) ; } 
    
    /**
     * The axis ids from 2001 to 2005 are followed by 2012 to 2014 for Y3 to Y5. They do not run on
     * in one sequence.
     */
    public IdentObj getO1Axis(){
        return new IdentObj(2001);
    }
    public IdentObj getO2Axis(){
        return new IdentObj(2002);
    }
    public IdentObj getX1Axis(){
        return new IdentObj(2003);
    }
    public IdentObj getY1Axis(){
        return new IdentObj(2004);
    }
    public IdentObj getY2Axis(){
        return new IdentObj(2005);
    }
    
    /**
     * The Y3 to Y5 axes take 2012 to 2014, not 2006 onward.
     */
    public IdentObj getY3Axis(){
        return new IdentObj(2012);
    }
    public IdentObj getY4Axis(){
        return new IdentObj(2013);
    }
    public IdentObj getY5Axis(){
        return new IdentObj(2014);
    }
    
    /**
     * It uses 2007, which lies between the Y2 axis id (2005) and the Y3 axis id (2012).
     */
    public IdentObj getColorByHeight(){ 
        return new IdentObj(2007);
    }
    

    // following "getXXX(nums)" methods are just  shortcuts.

    public IdentObj getSeries(int nSeries)
    {
        // This is the series-only form: -3 fills the first slot and the series index goes in the
        // second. It matches the key that getAlertLabel(int) and setAlertLabel(int, String) build,
        // apart from the group slot those two add.
        return new IdentObj(-3, nSeries) ;
    }

    public IdentObj getGroup(int nGroup)
    {
        // Both leading slots hold -3, and only the group index is given.
        return new IdentObj(-3, -3, nGroup) ;
    }


    public IdentObj getSeriesGroup(int nSeries, int nGroup)
    {
        // It is the same as getSeries with a group added, so the key is (-3, s, g).
        return new IdentObj(-3, nSeries, nGroup) ;
    }

    public IdentObj getGlobal()
    {
        // The same shared static instance comes back on every call, unlike the other accessors,
        // which build a new IdentObj each time. Anything done to the returned object is seen by
        // every caller.
        return s_identObjGlobal ;
    }

    /**
     * method getAreaRiser.
     * @param s
     * @param g
     * @return
     * 
     * Accessor for the riser of bar or area (if filled) or hbar
     * chart.
     * 
     */
    public IdentObj getAreaRiser(int s, int g)
    {
        // This uses the same id, 256, as getAreaRiser(), now qualified by series s and group g.
        return new IdentObj(256, s, g) ;
    }

    /**
     * Accessor for the riser of bar or area (if filled) or hbar
     * chart.
     * 
     */
    public IdentObj getBarRiser(int s, int g)
    {
        // This uses the same id, 277, as getBarRiser(), qualified by series and group.
        return new IdentObj(277, s, g) ;
    }

    /**
     * Accessor for the curve fitting equation text for ith series.
     * @param s
     * @return
     */
    public IdentObj getCurveFitEquationText(int s)
    {
        // This uses id 42, as in getCurveFitEquationText(), qualified by series only.
        return new IdentObj(42, s) ;
    }

    /**
     * Accessor for the curve fitting line of ith series.
     * @param s
     * @return
     */
    public IdentObj getCurveFitLineRiser(int s)
    {   
        // This uses id 41, as in getCurveFitLineRiser(), qualified by series only.
        return new IdentObj(41, s) ;
    }

    /**
     * Accesor for a Data point text of ith series, jth group.
     * @param s
     * @param g
     */
    public IdentObj getDataText(int s, int g)
    {
        // This uses id 260, as in getDataText(), qualified by series and group.
        return new IdentObj(260, s, g) ;
    }

    /**
     * Accesor for Legend Marker of ith series to
     * the series is for the Legend.
     *
     * @param s The series index.
     * @return The series identification object.
     */
    public IdentObj getLegendMarker(int s)
    {
        // This uses id 13, as in getLegendMarker(), qualified by series only.
        return new IdentObj(13, s) ;
    }

    /**
     * Accesor for Legend Text of ith series to
     * the series is for the Legend.
     * 
     * @param s The series index.
     * @return The series identification object.
     */
    public IdentObj getLegendText(int s)
    {
        // This uses id 14, as in getLegendText(), qualified by series only.
        return new IdentObj(14, s) ;
    }

    /**
     * Accesor for Line Marker of ith series, jth group.
     * @param s
     * @param g
     * @return
     */
    public IdentObj getLineMarker(int s, int g)
    {
        // This uses id 259, as in getLineMarker(), with series and group.
        return new IdentObj(259, s, g) ;
    }
    
    /**
     * Accesor for Line Riser of ith series, jth group.
     * @param s
     * @param g
     * @return
     */
    public IdentObj getLineRiser(int s, int g)
    {
        // This uses id 258, as in getLineRiser(), with series and group.
        return new IdentObj(258, s, g) ;
    }

    /**
     * Accesor for O1 label of a group.
     * @param g
     * @return
     */
    public IdentObj getO1Label(int g)
    {
        // Only the group varies here, with -3 in the series slot. This is the indexed form of
        // getO1Label.
        return new IdentObj(270, -3, g) ;
    }

    public IdentObj getPieBarConnectLineBottom()
    {
        IdentObj ret = new IdentObj(301) ;
        // The bottom and top connect lines share id 301 and differ only by misc id. Here that is
        // 400 for bottom against 300 for top, so changing either value could make the two collide.
        ret.setMiscID(400) ;
        return ret ;
    }

    public IdentObj getPieBarConnectLineTop()
    {
        IdentObj ret = new IdentObj(301) ;
        // The misc id of 300 is what sets the top line apart from the bottom one (400). Both carry
        // id 301.
        ret.setMiscID(300) ;
        return ret ;
    }

    public IdentObj getPieBarSlice(int s, int g)
    {
        // This uses id 332, as in getPieBarSlice(), with series and group.
        IdentObj ret = new IdentObj(332, s, g) ;
        // This misc id of 1000 matches the one getSlice sets on id 298.
        ret.setMiscID(1000) ;
        return ret ;
    }

    public IdentObj getPieFeelerLine(int s, int g)
    {
        // This uses id 294, as in getPieFeelerLine(), with series and group.
        IdentObj ret = new IdentObj(294, s, g) ;

        // tag the feeler line with a misc id
        ret.setMiscID(200) ;

        return ret ;
    }

    public IdentObj getPieSliceLabel(int s, int g)
    {
        // This uses id 295, as in getPieSliceLabel(), with series and group.
        return new IdentObj(295, s, g) ;
    }

    public IdentObj getPieLabel(int g)
    {
        // Only the group varies, with -3 as the series.
        return new IdentObj(296, -3, g) ;
    }

    public IdentObj getPieRingLabel(int g)
    {
        // Only the group varies, with -3 as the series.
        return new IdentObj(297, -3, g) ;
    }

    public IdentObj getSlice(int s, int g)
    {
        // This uses id 298, as in getSlice(), with series and group.
        IdentObj ret = new IdentObj(298, s, g) ;
        // This misc id of 1000 matches getPieBarSlice.
        ret.setMiscID(1000) ;
        return ret ;
    }

    public IdentObj getSpectralLegendMarker(int i) {
        IdentObj ret = new IdentObj(18);
        // The index passed in goes into the misc id as it is, with no range check. That is the
        // only thing that tells one spectral legend marker from another under id 18.
        ret.setMiscID(i);
        return ret;
    }
    
    public IdentObj getStockMALine(int s, int g)
    {
        // This uses id 309, as in getStockMALine(), with series and group.
        return new IdentObj(309, s, g) ;
    }

    /**
     * Accessor for Stock Chart Volume Risers
     * @param g
     * @return
     */
    public IdentObj getStockVolumeRiser(int g)
    {
        // The series slot is fixed at 1, so only the group is chosen by the caller. It uses 1
        // where the other group-only accessors use -3.
        return new IdentObj(310, 1, g) ;
    }

    public IdentObj getStockCloseTick(int s, int g)
    {
        // This uses id 307, as in getStockCloseTick(), with series and group.
        return new IdentObj(307, s, g) ;
    }

    public IdentObj getStockOpenTick(int s, int g)
    {
        // This uses id 308, as in getStockOpenTick(), with series and group.
        return new  IdentObj(308, s, g) ;
    }

    /**
     * Accessor for Stock Chart rising risers
     * @param s
     * @param g
     * @return
     */
    public IdentObj getStockRisingRiser(int s, int g)
    {
        // This uses id 319, as in getStockRisingRiser(), with series and group.
        return new IdentObj(319, s, g) ;
    }

    /**
     * Accessor for Stock Chart falling risers
     * @param s
     * @param g
     * @return
     */
    public IdentObj getStockFallingRiser(int s, int g)
    {
        // This uses id 320, as in getStockFallingRiser(), with series and group.
        return new IdentObj(320, s, g) ;
    }    
    
    /**
     * Accessor for Legend Scroller.
     */
    public IdentObj getLegendScroller()
    {
        return new IdentObj(65);
    }

    /**
     * Accessor for Legend Scroller thumb.
     */
    public IdentObj getLegendScrollerThumb()
    {
            return new IdentObj(66);
    }

    public IdentObj getReferenceLineLegendText()
    {
        return new IdentObj(503);
    }

    //--- Alert Label
    /**
     * Accessor for the Alert Label.
     * @return the alert label
     */
    public String getAlertLabel()
    { 
        // The cast to String assumes the value stored under AlertLabel is a String or null. Any
        // other type throws ClassCastException.
        String m_Obj = (String) getFromLook(Attr.AlertLabel, 1);
        return m_Obj;
    }

    /**
     * Accessor for the Alert Label for an element.
     * @param id the identity object for the alert
     * @return the identified alert label
     */
    public String getAlertLabel(IdentObj id)
    { 
        // The cast has the same rule as above. A missing entry gives null and no exception.
        String m_Obj = (String) getFromLook(id, Attr.AlertLabel);
        return m_Obj;
    }

    /**
     * Accessor for the Alert Label for a series.
     * @param seriesID - The series ID
     * @return the alert label for the indicated series
     */
    public String getAlertLabel(int  seriesID)
    {
        // The key uses -3 for both the first and last slots, with the series in between. Reads and
        // writes have to build the same key, so this must stay in step with setAlertLabel(int,
        // String).
        IdentObj id = new IdentObj(-3, seriesID, -3);
        return getAlertLabel(id);
    }

    /**
     * Mutator for the Alert Label.
     * @param newValue  the new Alert Label
     */
    public void setAlertLabel(String newValue)
    { putToLookAndRepaint( Attr.AlertLabel, newValue, 1); }

    /**
     * Mutator for the Alert Label of an element.
     * @param id The element to modify
     * @param newValue The new alert label
     */
    public void setAlertLabel(IdentObj id, String newValue)
    { putToLookAndRepaint( id, Attr.AlertLabel, newValue); }

    /**
     * Mutator for the Alert Label of a series.
     * @param seriesID The series id
     * @param newValue The new alert label
     */
    public void setAlertLabel(int seriesID, String newValue )
    { 
        // This key must equal the one built in getAlertLabel(int), or a label stored by series
        // could not be read back by series.
        IdentObj id = new IdentObj(-3, seriesID, -3);
        setAlertLabel(id, newValue);
    }

    /**
     * Mutator for the Y3AxisLogarithmicScale
     * @param newValue   the new Y3 Axis Log Scale value
     */
    public void setY3LogScale(boolean newValue)
    {
        // It delegates to the shared per-axis setter, keyed by the Y3 axis id (2012).
        setLogScale(getY3Axis(), newValue);
    }

    /**
     * Accessor for the Y3 axis logarithmic scale.
     * @return true if Y3 Log Scale is enabled
     */
    public boolean getY3LogScale()
    {
        // It reads through the shared per-axis getter, keyed by the Y3 axis id.
        return getLogScale(getY3Axis());
    }


    /**
     * Mutator for the Y4AxisLogarithmicScale
     * @param newValue   the new Y4 Axis Log Scale value
     */
    public void setY4LogScale(boolean newValue)
    {
        // It delegates with the Y4 axis id (2013).
        setLogScale(getY4Axis(), newValue);
    }

    /**
     * Accessor for the Y4 axis logarithmic scale.
     * @return true if Y4 Log Scale is enabled
     */
    public boolean getY4LogScale()
    {
        // It reads with the Y4 axis id.
        return getLogScale(getY4Axis());
    }

    /**
     * Mutator for the Y5AxisLogarithmicScale
     * @param newValue   the new Y5 Axis Log Scale value
     */
    public void setY5LogScale(boolean newValue)
    {
        // It delegates with the Y5 axis id (2014).
        setLogScale(getY5Axis(), newValue);
    }

    /**
     * Accessor for the Y5 axis logarithmic scale.
     * @return true if Y5 Log Scale is enabled
     */
    public boolean getY5LogScale()
    {
        // It reads with the Y5 axis id.
        return getLogScale(getY5Axis());
    }

    /**
     * This is only relevant for Numeric axes.  If true, the axis
     * descends from highest to lowest number.
     * @return true is the Y3 Axis is descending
     */
    public boolean getY3AxisDescending()
    {
        // It reads the shared descending flag for the Y3 axis id.
        return getAxisDescending(getY3Axis());
    }

    /**
     * Sets the axis descending for Y3.
     * @param newValue   the new Y3 Axis Descending value
     */
    public void setY3AxisDescending(boolean newValue)
    {
        // It writes the shared descending flag for the Y3 axis id.
        setAxisDescending(getY3Axis(), newValue);
    }

    /**
     * This is only relevant for Numeric axes.  If true, the axis
     * descends from highest to lowest number.
     * @return true is the Y4 Axis is descending
     */
    public boolean getY4AxisDescending()
    {
        // It reads the descending flag for the Y4 axis id.
        return getAxisDescending(getY4Axis());
    }

    /**
     * Sets the axis descending for Y4.
     * @param newValue   the new Y4 Axis Descending value
     */
    public void setY4AxisDescending(boolean newValue)
    {
        // It writes the descending flag for the Y4 axis id.
        setAxisDescending(getY4Axis(), newValue);
    }

    /**
     * This is only relevant for Numeric axes.  If true, the axis
     * descends from highest to lowest number.
     * @return true is the Y5 Axis is descending
     */
    public boolean getY5AxisDescending()
    {
        // It reads the descending flag for the Y5 axis id.
        return getAxisDescending(getY5Axis());
    }

    /**
     * Sets the axis descending for Y5.
     * @param newValue   the new Y5 Axis Descending value
     */
    public void setY5AxisDescending(boolean newValue)
    {
        // It writes the descending flag for the Y5 axis id.
        setAxisDescending(getY5Axis(), newValue);
    }

    public int getEffectiveSeriesIndex(int index)
    {
        // The index is returned unchanged, so for example 5 gives 5.
        return index;
    }

    /**
     * Clears the cached styles look so that it is re-loaded.
     */        
    public void resetStyleCache()
    {
        // Dropping the reference makes the next lookup rebuild the styles map. The CSS, user and
        // no-XML maps stay as they are, unlike in restoreDefaults.
        m_stylesLook = null;
    }
    /**
     * This method will restore the defaults for Look, including those associated with styles and CSS as well as user values.
     * This will reset any item set by the user to defaults.
     */
    public void restoreDefaults()
    {
        // Only the user map is cleared in place; the other three are dropped to null. This line
        // assumes m_userLook was already created, since it throws if the field is still null.
        m_userLook.clear();
        this.m_cssLook = null;
        this.m_stylesLook = null;
        this.m_userLookNoXML = null;
        m_cachedSeriesLooping = -1;
        m_cachedToolTipMode = null;
    }
  
    /**
     * Reads from one of the look maps and treats a map that was never created as empty. A null map
     * and an absent key both give null, so callers can't tell them apart.
     */
    private Object _getFromMap(HashMap map, Object key)
    {
        if( map != null )
        {
            return map.get( key );
        }
        return null;
    }

    /**
     * This is the removal partner of _getFromMap. It gives null when the map is absent, so a
     * remove on a map that was never built does nothing and raises no error.
     */
    private Object _removeFromMap(HashMap map, Object key)
    {
        if( map != null )
        {
            return map.remove( key );
        }
        return null;
    }

    /**
     * Sets the use range slider flag. True means the range slider is used (when the range slider
     * is available), false means the range slider is NOT used.
     * @param useRangeSlider
     */
    public void setUseRangeSlider( boolean useRangeSlider )
    {
        m_bUseRangeSlider = useRangeSlider;
    }

    /**
     * Returns the indication of whether the use range slider flag is set or not. True means
     * the range slider is used (when available), false means the range slider is NOT used.
     * @return the indication of whether the use range slider flag is set or not
     */
    public boolean isUseRangeSlider()
    {
        return m_bUseRangeSlider;
    }
}
