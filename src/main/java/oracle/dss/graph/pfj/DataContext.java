package oracle.dss.graph.pfj;

import java.util.ArrayList;
import java.util.List;

import oracle.dss.dataView.BoxPlotDataComponentHandle;
import oracle.dss.dataView.BubbleDataComponentHandle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.ScatterDataComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.dataView.StockDataComponentHandle;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.DataFilterImpl;
import oracle.dss.graph.DataType;
import oracle.dss.graph.KeyMap;

public class DataContext extends GraphContext
{
   KeyMap
      m_SeriesKeys;

   List<KeyMap>
      m_GroupKeys;

   ComponentHandle
      m_ComponentHandle;

   /**
    * This is used to identify a specific datum within a chart.
    *
    * @param graph - Chart the context belongs to
    * @param seriesIndex - specifies the series, zero-based, within the graph,
    *                      in determining which datum to identify.
    * @param groupIndex - specifies the group, zero-based, within the graph,
    *                     in determining which datum to identify.
    */
   public DataContext( CommonGraph graph, int seriesIndex, int groupIndex )
   {
      super( graph );
      /*
       * Gather the KeyMaps specifying the series and group slices, then
       * build the matching handle.
       */
      if ( isValidSeries(seriesIndex) )
         m_SeriesKeys = getKeyMap( graph.isDataRowShownAsASeries() ? 1 : 0,
                                   seriesIndex ); 
      if ( isValidGroup(groupIndex) )
      {
         m_GroupKeys = new ArrayList<KeyMap>();
         // A group spans getNumColumnsInGroup() consecutive columns, one KeyMap per column. The
         // first column is groupIndex times the group width, as in the static builder.
         int columnIndex = groupIndex * m_CommonGraph.getPFJ().getNumColumnsInGroup();
         for ( int i = 0;
               i < m_CommonGraph.getPFJ().getNumColumnsInGroup(); ++i )
         {
            KeyMap
               keyMap = getKeyMap( graph.isDataRowShownAsASeries() ? 0 : 1,
                                   columnIndex );
            m_GroupKeys.add( keyMap );
            columnIndex += 1;
         }
      }
      // A negative index on either side leaves m_ComponentHandle null, even when the matching
      // KeyMaps were gathered.
      if ( m_CommonGraph != null && seriesIndex >= 0 && groupIndex >= 0 )
         constructComponentHandle( seriesIndex, groupIndex );
   }

   /**
    * Builds a context from the KeyMaps needed to identify a particular
    * datum within a chart.
    *
    * @param graph - Chart the context belongs to
    * @param seriesKeys - the series KeyMap, since just one point in the
    *                     series, a single KeyMap
    * @param groupKeys - the group KeyMaps, a list of KeyMaps, since the group
    *                    could contain more than just the one point.  Either a
    *                    (row or) multiple sub-series exists.
    */
   public DataContext( CommonGraph graph,
                       KeyMap seriesKeys, List<KeyMap> groupKeys )
   {
      super(graph);
      m_SeriesKeys = seriesKeys;
      m_GroupKeys = groupKeys;
      // Both key sources must be present; the indices are then recovered from the KeyMaps through
      // getSeriesIndex and getGroupIndex.
      if ( m_CommonGraph != null && m_SeriesKeys != null &&
           m_GroupKeys != null )
         constructComponentHandle( getSeriesIndex(), getGroupIndex() );
   }

   /**
    * This is a helper method for construct the specific flavor of
    * ComponentHandle that the chart needs.
    */
   public static ComponentHandle constructStockDataComponentHandle(
      CommonGraph commonGraph, int id, String name, Object comp,
      int row, int column, int groupIndex, int seriesIndex )
   {
      int
         graphCat = DataFilterImpl.getGraphCategory( commonGraph.getGraphType()
                                                   );
      int
         o = -1,
         h = -1,
         l = -1,
         c = -1,
         v = -1;
      // Column positions of open, high, low, close and volume per category
      switch( graphCat )
      {
         case 10:
            h = 0;
            l = 1;
            c = 2;
            break;
         case 5:
            o = 0;
            h = 1;
            l = 2;
            c = 3;
            break;
         case 11:
            h = 0;
            l = 1;
            c = 2;
            v = 3;
            break;
         case 4:
            o = 0;
            h = 1;
            l = 2;
            c = 3;
            v = 4;
            break;
         case 9:
            h = 0;
            l = 1;
            break;
         case 8:
            o = 0;
            c = 1;
            break;
         case 6:
            h = 0;
            l = 1;
            v = 2;
            break;
         case 7:
            o = 0;
            c = 1;
            v = 2;
            break;
         default:
            break;
      }
      return new StockDataComponentHandle( id, name, comp, row, column,
                                           groupIndex, seriesIndex, o,
                                           h, l, c, v );
   }

   /**
    * This is a helper method for construct the specific flavor of
    * ComponentHandle that the chart needs.
    */
   public static ComponentHandle constructComponentHandle(
      CommonGraph commonGraph, int id, String name,
      Object comp, int seriesIndex, int groupIndex )
   {
	   boolean
         seriesAreRows = commonGraph.isDataRowShownAsASeries();
      ComponentHandle
         componentHandle = null;
       if ( isValidSeries( seriesIndex ) &&
            isValidGroup( groupIndex ) )
       {
          /*
           * Determine row/col values from seriesIndex and groupIndex
           * through the DataGrid callback.
           */
          int
             pfjRow = (seriesAreRows ? seriesIndex :
                       (groupIndex*commonGraph.getPFJ().getNumColumnsInGroup())),
             pfjColumn = (seriesAreRows ?
                          (groupIndex*commonGraph.getPFJ().getNumColumnsInGroup()) :
                          seriesIndex),
             row = commonGraph.getPFJ().getDataGridCallback()
                      .getDataAccessRow(pfjRow, pfjColumn),
             column = commonGraph.getPFJ().getDataGridCallback()
                         .getDataAccessColumn(pfjRow, pfjColumn);
          // Order matters: the scatter check comes before bubble, and getDataValue relies on a
          // bubble handle also being a ScatterDataComponentHandle.
          if ( commonGraph.getPFJ().isChartScatter() )
             componentHandle = new ScatterDataComponentHandle( id, name,
                                      comp, row, column, groupIndex,
                                      seriesIndex );
          else if ( commonGraph.getPFJ().isChartBubble() )
             componentHandle = new BubbleDataComponentHandle( id, name,
                                      comp, row, column, groupIndex,
                                      seriesIndex );
          else if ( commonGraph.getPFJ().isChartStockType() )
             componentHandle =
                constructStockDataComponentHandle( commonGraph, id, name,
                                                   comp, row, column,
                                                   groupIndex, seriesIndex );
          else if ( commonGraph.getPFJ().isBoxPlotType() )
          {
             // For graph type 101 the tenth and ninetieth offsets are -1, leaving five value
             // columns. Other box plots use all seven columns.
             if ( commonGraph.getGraphType() == 101 )
                componentHandle = new BoxPlotDataComponentHandle( id, name,
                      comp, row, column, groupIndex, seriesIndex, 0, -1, 1,
                      2, 3, -1, 4
                                  );
             else
                componentHandle = new BoxPlotDataComponentHandle( id, name,
                      comp, row, column, groupIndex, seriesIndex, 0, 1, 2,
                      3, 4, 5, 6
                                  );
          }
          else
             componentHandle = new DataComponentHandle( id, name, comp,
                   row, column, groupIndex, seriesIndex
                                );
       }
       else if ( !isValidSeries( seriesIndex ) && isValidGroup( groupIndex ) )
          componentHandle = new GroupComponentHandle( id, name, comp,
                                groupIndex );
       else if ( isValidSeries( seriesIndex ) && !isValidGroup( groupIndex ) )
          componentHandle = new SeriesComponentHandle( id, name, comp,
                                seriesIndex );

       if ( componentHandle != null )
       {
          componentHandle.setDataAccess(
             commonGraph.getDataAccess()
                                       );
          // Only data handles carry orientation; group and series handles do not.
          if ( componentHandle instanceof DataComponentHandle )
             ((DataComponentHandle)componentHandle)
                .setSeriesAreRows( seriesAreRows );
       }
       return componentHandle;
   }
   
   /**
    * Builds the ComponentHandle identifying the datum of this context.
    *
    * @param seriesIndex - specifies the series, zero-based, within the graph,
    *                      in determining which datum to identify.
    * @param groupIndex - specifies the group, zero-based, within the graph,
    *                     in determining which datum to identify.
    */
   private void
   constructComponentHandle( int seriesIndex, int groupIndex )
   {
      m_ComponentHandle = constructComponentHandle( m_CommonGraph, 0,
                                                    "", null,
                                                    seriesIndex, groupIndex );
   }

   /**
    * Used to get the KeyMap relating to the selected series.
    *
    * @returns KeyMap whose attributes show the nature of the selection,
    *          in this case of one point within a series.
    */
   public KeyMap getSeriesKey()
   {
      return m_SeriesKeys;
   }

   /**
    * Used to get the index of the selected series.
    *
    * @returns int series slice number, zero based; -1 if unknown.
    */
   public int getSeriesIndex()
   {
      if ( m_SeriesKeys != null && m_CommonGraph != null )
         return getSliceIndexFromAttributes( m_SeriesKeys,
                                             m_CommonGraph.isDataRowShownAsASeries() ?
                                                 1 : 0 );
      return -1;
   }

   /**
    * Used to get the slice id relating to the selected series.
    *
    * @returns String id of the series if it has one; null otherwise.
    */
   public String getSeriesId()
   {
      String id = null;
      int index = getSeriesIndex();
      if ( index >= 0 )
         id = m_CommonGraph.getPFJ().getDataGridCallback().getSeriesSliceId(
                                                              index);
      return id;
   }

   /**
    * Used to get the List of KeyMaps relating to the selected group.
    * The list holds one KeyMap per column in the group.
    *
    * @returns List containing KeyMap whose attributes show the nature
    *          of the selection, in this case of the group.
    */
   public List<KeyMap> getGroupKeys()
   {
      return m_GroupKeys;
   }

   /**
    * Used to get the index of the selected group, derived from the
    * first KeyMap of the group.
    *
    * @returns int group index, zero based.
    */
   public int getGroupIndex()
   {
      int index = -1;
      if ( m_GroupKeys != null && m_CommonGraph != null )
      {
         index = getSliceIndexFromAttributes( m_GroupKeys.get(0),
                                              m_CommonGraph.isDataRowShownAsASeries() ?
                                                  0 : 1 );
         // The KeyMap gives a column slice; dividing by the group width turns it into a group
         // number, so column 9 with a width of 4 gives group 2. An empty group list throws
         // IndexOutOfBoundsException at get(0).
         if ( index >= 0 )
            index /= m_CommonGraph.getPFJ().getNumColumnsInGroup();
      }
      return index;
   }

   /**
    * Used to get the group slice id.
    *
    * @returns String id of the group if it has one; null otherwise.
    */
   public String getGroupId()
   {
      String id = null;
      int index = getGroupIndex();
      if ( index >= 0 )
         id = m_CommonGraph.getPFJ().getDataGridCallback().getGroupSliceId(index);
      return id;
   }

   /**
    * Used to get the data value of the specified DataType, i.e. Y or X.
    */
   public Object getDataValue( DataType type )
   {
      // The bubble branch sits inside the scatter branch, so Z is reachable only for bubble
      // handles. Any type that does not match the handle's flavor returns null.
      if ( m_ComponentHandle instanceof ScatterDataComponentHandle )
      {
         ScatterDataComponentHandle scatterHandle =
            (ScatterDataComponentHandle)m_ComponentHandle;
         if ( type == DataType.X_VALUE )
            return scatterHandle.getXValue("dataValue");
         else if ( type == DataType.Y_VALUE )
            return scatterHandle.getYValue("dataValue");
         else if ( type == DataType.Z_VALUE &&
                   m_ComponentHandle instanceof BubbleDataComponentHandle )
            return ((BubbleDataComponentHandle)m_ComponentHandle)
                      .getZValue("dataValue");
      }
      else if ( m_ComponentHandle instanceof StockDataComponentHandle )
      {
         StockDataComponentHandle stockHandle =
            (StockDataComponentHandle)m_ComponentHandle;
         if ( type == DataType.CLOSE_VALUE )
            return stockHandle.getCloseValue("dataValue");
         else if ( type == DataType.OPEN_VALUE )
            return stockHandle.getOpenValue("dataValue");
         else if ( type == DataType.LOW_VALUE )
            return stockHandle.getLowValue("dataValue");
         else if ( type == DataType.HIGH_VALUE )
            return stockHandle.getHighValue("dataValue");
         else if ( type == DataType.VOLUME_VALUE )
            return stockHandle.getVolumeValue("dataValue");
      }
      else if ( m_ComponentHandle instanceof BoxPlotDataComponentHandle )
      {
         BoxPlotDataComponentHandle boxHandle =
            (BoxPlotDataComponentHandle)m_ComponentHandle;
         if ( type == DataType.MIN_VALUE )
            return boxHandle.getMinValue("dataValue");
         else if ( type == DataType.TEN_VALUE )
            return boxHandle.getTenValue("dataValue");
         else if ( type == DataType.Q1_VALUE )
            return boxHandle.getQ1Value("dataValue");
         else if ( type == DataType.MEDIAN_VALUE )
            return boxHandle.getMedianValue("dataValue");
         else if ( type == DataType.Q3_VALUE )
            return boxHandle.getQ3Value("dataValue");
         else if ( type == DataType.NINETY_VALUE )
            return boxHandle.getNinetyValue("dataValue");
         else if ( type == DataType.MAX_VALUE )
            return boxHandle.getMaxValue("dataValue");
      }
      else if ( m_ComponentHandle instanceof DataComponentHandle )
      {
         // A plain data handle answers only DEFAULT_VALUE.
         if ( type == DataType.DEFAULT_VALUE )
            return ((DataComponentHandle)m_ComponentHandle).
                        getValue( "dataValue" );
      }
      return null;
   }

   private static boolean
   isValidSeries( int index )
   {
      if ( index < 0 )
         return false;
      return true;
   }

   private static boolean
   isValidGroup( int index )
   {
      if ( index < 0 )
         return false;
      return true;
   }
}
