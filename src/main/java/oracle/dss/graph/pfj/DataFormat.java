/*
 * Describes how one node of chart data is laid out: how many rows and columns it spans and which
 * DataItem each position holds. The eighteen predefined constants pair a name with a column count
 * and a static item array, and every one of them spans one row and as many columns as it has
 * items. The private constructor validates its arguments, so code outside the class gets instances
 * only from these constants or by deserialization. Equality compares contents rather than
 * identity, so a deserialized copy still equals its constant.
 */
package oracle.dss.graph.pfj;

import java.io.Serializable;

import java.util.Arrays;

import oracle.javatools.mt.annotation.CodeSharingSafe;

public class DataFormat implements Serializable
{
   private static final long serialVersionUID = 1L;

   // Data Item resolutions for DataFormat objects
   @CodeSharingSafe("StaticField")
   private final static DataItem[]
       DFITEMS_GENERAL =            { DataItem.DI_GENERAL },
       DFITEMS_XY =                 { DataItem.DI_XY_X,
                                      DataItem.DI_XY_Y },
       DFITEMS_XY_LBL =             { DataItem.DI_XY_LBL_X,
                                      DataItem.DI_XY_LBL_Y,
                                      DataItem.DI_XY_LBL_LBL },
       DFITEMS_XYZ =                { DataItem.DI_XYZ_X,
                                      DataItem.DI_XYZ_Y,
                                      DataItem.DI_XYZ_Z },
       DFITEMS_XYZ_LBL =            { DataItem.DI_XYZ_LBL_X,
                                      DataItem.DI_XYZ_LBL_Y,
                                      DataItem.DI_XYZ_LBL_Z,
                                      DataItem.DI_XYZ_LBL_LBL },
       DFITEMS_GANTT =              { DataItem.DI_GANTT_STARTDATE,
                                      DataItem.DI_GANTT_STOPDATE,
                                      DataItem.DI_GANTT_PERCENT_COMPLETE,
                                      DataItem.DI_GANTT_SECOND_STARTDATE,
                                      DataItem.DI_GANTT_SECOND_STOPDATE,
                                      DataItem.DI_GANTT_CHILDLINKLINE,
                                      DataItem.DI_GANTT_PARENT_IF_ROLLEDUP
                                    },
       DFITEMS_HL =                 { DataItem.DI_HL_H,
                                      DataItem.DI_HL_L },
       DFITEMS_HLC =                { DataItem.DI_HLC_H,
                                      DataItem.DI_HLC_L,
                                      DataItem.DI_HLC_C },
       DFITEMS_OHLC =               { DataItem.DI_OHLC_O,
                                      DataItem.DI_OHLC_H,
                                      DataItem.DI_OHLC_L,
                                      DataItem.DI_OHLC_C },
       DFITEMS_HL_VOL =             { DataItem.DI_HL_VOL_H,
                                      DataItem.DI_HL_VOL_L,
                                      DataItem.DI_HL_VOL_VOL },
       DFITEMS_HLC_VOL =            { DataItem.DI_HLC_VOL_H,
                                      DataItem.DI_HLC_VOL_L,
                                      DataItem.DI_HLC_VOL_C,
                                      DataItem.DI_HLC_VOL_VOL },
       DFITEMS_OHLC_VOL =           { DataItem.DI_OHLC_VOL_O,
                                      DataItem.DI_OHLC_VOL_H,
                                      DataItem.DI_OHLC_VOL_L,
                                      DataItem.DI_OHLC_VOL_C,
                                      DataItem.DI_OHLC_VOL_VOL },
       DFITEMS_OC =                 { DataItem.DI_OC_O,
                                      DataItem.DI_OC_C },
       DFITEMS_OC_VOL =             { DataItem.DI_OC_VOL_O,
                                      DataItem.DI_OC_VOL_C,
                                      DataItem.DI_OC_VOL_VOL },
       DFITEMS_FV =                 { DataItem.DI_FV_MIN,
                                      DataItem.DI_FV_Q1,
                                      DataItem.DI_FV_MED,
                                      DataItem.DI_FV_Q3,
                                      DataItem.DI_FV_MAX },
       DFITEMS_SV =                 { DataItem.DI_SV_MIN,
                                      DataItem.DI_SV_TEN,
                                      DataItem.DI_SV_Q1,
                                      DataItem.DI_SV_MED,
                                      DataItem.DI_SV_Q3,
                                      DataItem.DI_SV_NIN,
                                      DataItem.DI_SV_MAX },
       DFITEMS_RESOURCE =           { DataItem.DI_RESOURCE_X,
                                      DataItem.DI_RESOURCE_Y },
       DFITEMS_BREAKEVEN =          { DataItem.DI_BREAKEVEN_X_MIN,
                                      DataItem.DI_BREAKEVEN_Y_MIN,
                                      DataItem.DI_BREAKEVEN_X_MAX,
                                      DataItem.DI_BREAKEVEN_Y_MAX };

   // Predefined formats.
   //
   public final static DataFormat
       DF_GENERAL =     new DataFormat( "DF_GENERAL", 1, 1, DFITEMS_GENERAL ),
       DF_XY =          new DataFormat( "DF_XY", 1, 2, DFITEMS_XY ),
       DF_XY_LBL =      new DataFormat( "DF_XY_LBL", 1, 3, DFITEMS_XY_LBL ),
       DF_XYZ =         new DataFormat( "DF_XYZ", 1, 3, DFITEMS_XYZ ),
       DF_XYZ_LBL =     new DataFormat( "DF_XYZ_LBL", 1, 4, DFITEMS_XYZ_LBL ),
       DF_GANTT =       new DataFormat( "DF_GANTT", 1, 7, DFITEMS_GANTT ),
       DF_HL =          new DataFormat( "DF_HL", 1, 2, DFITEMS_HL ),
       DF_HLC =         new DataFormat( "DF_HLC", 1, 3, DFITEMS_HLC ),
       DF_OHLC =        new DataFormat( "DF_OHLC", 1, 4, DFITEMS_OHLC ),
       DF_HL_VOL =      new DataFormat( "DF_HL_VOL", 1, 3, DFITEMS_HL_VOL ),
       DF_HLC_VOL =     new DataFormat( "DF_HLC_VOL", 1, 4, DFITEMS_HLC_VOL ),
       DF_OHLC_VOL =    new DataFormat( "DF_OHLC_VOL", 1, 5,
                                        DFITEMS_OHLC_VOL ),
       DF_OC =          new DataFormat( "DF_OC", 1, 2, DFITEMS_OC ),
       DF_OC_VOL =      new DataFormat( "DF_OC_VOL", 1, 3, DFITEMS_OC_VOL ),
       DF_FV =          new DataFormat( "DF_FV", 1, 5, DFITEMS_FV ),
       DF_SV =          new DataFormat( "DF_SV", 1, 7, DFITEMS_SV ),
       DF_RESOURCE =    new DataFormat( "DF_RESOURCE", 1, 2, DFITEMS_RESOURCE ),
       DF_BREAKEVEN =   new DataFormat( "DF_BREAKEVEN", 1, 4,
                                        DFITEMS_BREAKEVEN );

   /**
    * Set to the constant's own name for every predefined format, and used by equals and toString.
    */
   private String
       m_name;
   /**
    * Every predefined format uses one row per node; the column count matches the item array length
    * in each of them, though the constructor does not check that match.
    */
   private int
       m_rowsPerNode,
       m_colsPerNode;
   /**
    * The static DFITEMS arrays are stored by reference rather than copied; callers read them only
    * one item at a time through getDataItem.
    */
   private DataItem[]
       m_dataItems;

   /**
    * Private, so new layouts can be added only as further constants in this class.
    */
   private DataFormat( String name, int nRows, int nCols, DataItem[] dataItems )
   {
      // Row and column counts must be at least 1, and the item array must be non-null and
      // non-empty; any violation throws before a field is assigned.
      if ( nRows < 1 )
         throw new AssertionException( "DataFormat cannot be constructed with nRows < 0" );
      if ( nCols < 1 )
         throw new AssertionException( "DataFormat cannot be constructed with nCols < 0" );
      if ( dataItems == null )
         throw new AssertionException( "DataFormat cannot be constructed with null dataItems array" );
      if ( dataItems.length < 1 )
         throw new AssertionException( "DataFormat cannot be constructed with dataItems array of length < 1" );
      m_name = name;
      m_rowsPerNode = nRows;
      m_colsPerNode = nCols;
      m_dataItems = dataItems;
   }
   
   public boolean
   equals( Object x )
   {
      // A null argument fails this instanceof test, so equals(null) returns false without
      // dereferencing it.
      if ( !(x instanceof DataFormat) )
          return false;
      DataFormat xDF = (DataFormat)x;
      // The name is compared first; it is never null for the predefined constants, since each is
      // built with a literal.
      if ( !m_name.equals( xDF.m_name ) )
         return false;
      if ( m_rowsPerNode != xDF.m_rowsPerNode )
         return false;
      if ( m_colsPerNode != xDF.m_colsPerNode )
         return false;
      // Compares the item arrays element by element.
      // This class defines no hashCode override.
      if ( !Arrays.equals( m_dataItems, xDF.m_dataItems ) )
         return false;
      // All four parts matched, so a deserialized copy of a constant equals the constant itself.
      return true;
   }
   
   public int
   getColsPerNode()
   {
      return m_colsPerNode;
   }
   
   public DataItem
   getDataItem( int i )
   {
      // Valid indices run from 0 to one less than the item count. For DF_OHLC, which has four
      // items, getDataItem(3) returns the item built from DataItem.DI_OHLC_C, while getDataItem(4)
      // throws, passing the lower bound 0, the length 4 and the bad index 4.
      if ( i < 0 || i >= m_dataItems.length )
         throw new AssertionException( 0, m_dataItems.length, i );
      return m_dataItems[i];
   }
   
   public int
   getNumDataItems()
   {
      // For every predefined format this equals getColsPerNode, so it can bound a loop over
      // getDataItem.
      return m_dataItems.length;
   }
   
   public int
   getRowsPerNode()
   {
      return m_rowsPerNode;
   }
   
   public String
   getName()
   {
      return m_name;
   }
   
   public String
   toString()
   {
      // DF_OHLC renders as "DF_OHLC: 1 rows, 4 cols"; the item list is left out of this text.
      return m_name + ": " + m_rowsPerNode + " rows, " + m_colsPerNode + " cols";
   }
}
