package oracle.dss.graph;

import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

import oracle.dss.dataView.AttributeFormatUtils;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.WaitData;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * Provides information about the content of the graph's {@link DataAccess},
 * such as labels, values and titles.
 */

@Concealed
public class DataCallback extends DataFilterImpl
{
  public DataCallback(CommonGraph commonGraph)
  {
    m_commonGraph = commonGraph;
    // Starts dirty so the first use recomputes the filter state.
    m_isDirtyFlag = true;
  }

  /**
   * Returns the label for the given graph column.
   */
  public Object columnLabel(int col)
  {
    if( isExcelOrDeskTop() ) // EXCEL
    {
      if( m_dataModelType == 1 )
      {
        // The one-column shift matches the col+1 mapping that getDataAccessColumn(row, col) uses
        // for odd rows in this layout.
        if( !m_seriesAreRows ) // column format
           return _getLabelForExcelOrDesktop(0, getDataAccessColumn(col+1));
        else
          return _getLabelForExcelOrDesktop(0, getDataAccessColumn(col));
      }
      else  // row format
      {
        // In the paired layout a label joins two columns. Graph column 2 gives the labels of data
        // access columns 4 and 5, as "a, b".
        if( !m_seriesAreRows ) //slices across row
          return _getLabelForExcelOrDesktop(0,  getDataAccessColumn(col*2)) + ", " +
                 _getLabelForExcelOrDesktop(0,  getDataAccessColumn(col*2 + 1));
        else  // slices down column
          return _getLabelForExcelOrDesktop(0,  getDataAccessColumn(col));
      }
    }
    else
      return _getLabel(0, col);
  }

  /**
   * Returns the label for the given graph row.
   */
  public Object rowLabel(int row)
  {
    if( isExcelOrDeskTop() ) // EXCEL
    {
      if( m_dataModelType == 1 )
      {
        // This is the row counterpart of columnLabel. With series in rows the label is read one
        // row further on, matching the row+1 mapping.
        if( !m_seriesAreRows ) // column format
          return _getLabelForExcelOrDesktop(1, getDataAccessRow(row));
        else
          return _getLabelForExcelOrDesktop(1, getDataAccessRow(row+1));
      }
      else  // row format
      {
        // Series down a column join the labels of rows row*2 and row*2+1, so row 1 gives rows 2
        // and 3.
        if( !m_seriesAreRows ) //slices across row
           return _getLabelForExcelOrDesktop(1, getDataAccessRow(row));
        else  // slices down column
          return _getLabelForExcelOrDesktop(1, getDataAccessRow(row*2)) + ", " +
                 _getLabelForExcelOrDesktop(1, getDataAccessRow(row*2 + 1));
      }
    }
    else
      return _getLabel(1, row);
  }

  public void setGroupLabelType(boolean stringType)
  {
    m_stringType = stringType;
  }

  /**
   * Returns the label of the member specified in the slice, indicated
   * by the <code>edge</code> and <code>slice</code> parameters.
   *
   * @param edge   the edge where the slice can be found
   * @param slice  the slice index into the specified edge
   * @return The label for the slice
   */
  public String getSliceLabel(int edge, int slice)
  {
    DataAccess da = getDataAccess();
    String measureLabel = null;
    String labelType = m_commonGraph.getMemberMetadataLabelType(edge);

    // An edge that is out of range leaves the count at 0, so the method returns null rather than
    // throwing.
    int layerCount =0;
    try
      {
        layerCount = da.getLayerCount(edge);
      } catch (EdgeOutOfRangeException ex)
        {
        }
    if( layerCount>1 )
    {
      try
      {
      // Reads the innermost layer only. Any failure, including a non-String label, is swallowed
      // and gives null.
      measureLabel = (String)da.getMemberMetadata(edge, layerCount-1, slice, labelType);
      }
      catch (Exception e)
      {
      }
      return measureLabel;
    }
    else
      return null;
  }

  /**
   * Returns the labels of the layers that belong to the given edge.
   *
   * @param edge the edge whose layers are to be returned.
   *
   * @return the layer labels, or null if none is available
   */
  public String[] getLayers(int edge)
  {
    DataAccess da = getDataAccess();
    int layerCount = 0;
    String labelType = m_commonGraph.getLayerMetadataLabelType(edge);
    boolean initialized = false;
    try
    {
      layerCount = da.getLayerCount(edge);
    } catch (EdgeOutOfRangeException ex)
    {
    }

    // Entries for layers without a label stay null. The array is returned when at least one layer
    // has a name, and null when none do or the edge is out of range.
    String[] layerNames = new String[layerCount];
    for(int i=0, layerMax=layerCount; i<layerMax; i++)
    {
      try
      {
        String layerName = (String)da.getLayerMetadata(edge, i, labelType);
        if (layerName!=null)
        {
          layerNames[i]=layerName.toString();
          initialized = true;
        }
      } catch (Exception e)
      {
      }
    }
    if (initialized)
      return layerNames;
    else
      return null;
  }

  /**
   * Returns the drill parent date of the first member, or null.
   */
  public Object getParentDate()
  {
    try
    {
    if (!m_commonGraph.isMetadataDrillParentDateSupported())
      return null;
    // TimeGraph axis always look at first array
    int edge = (m_seriesAreRows) ? 0 : 1;
    return getDataAccess().getMemberMetadata(edge, 0, 0, "drillParentDate");
    }
    catch (DataException e){}
    return null;
  }

  /**
   * Returns the drill parent date span of the first member, or null.
   */
  public Object getParentDateSpan()
  {
    try
    {
    if (!m_commonGraph.isMetadataDrillParentDateSpanSupported())
      return null;
    // TimeGraph axis always look at first array
    int edge = (m_seriesAreRows) ? 0 : 1;
    return getDataAccess().getMemberMetadata(edge, 0, 0, "drillParentDateSpan");

    }
    catch (DataException e){}
    return null;
  }

  /**
   * Returns the date span of the first member, or null.
   */
  public Object getDateSpan()
  {
    try
    {
    if (!m_commonGraph.isMetadataDateSpanSupported())
      return null;
    // TimeGraph axis always look at first array
    int edge = (m_seriesAreRows) ? 0 : 1;
    return getDataAccess().getMemberMetadata(edge, 0, 0, "dateSpan");

    }
    catch (DataException e){}
    return null;
  }

  /**
  * returns the data access row corresponding to the graph row passed in
  *
  * @param row graph row
  * @param col graph column
  * @return data access row
  */
  public int getDataAccessRow(int row, int col)
  {
    int r = row;

    if( isExcelOrDeskTop() ) // EXCEL
    {
        if( m_dataModelType == 1 )
        {
          if( ! m_seriesAreRows) // slices across a row
            r = row/2;
          else // slices are in across rows
          {
            // With series in rows, an even column always reads data access row 0. An odd column
            // reads the next row, so graph row 3 at column 1 reads row 4.
            if((col%2) == 0)  // even pairs are at the left
              r = 0;
            else
              r = row+1;
          }
        }
        else  // rows pairs of data
        {
          if( ! m_seriesAreRows ) // slices across row
              r = row/2;
          else // slices down a column
              r = row*2 + col%2;
        }
    }

    return getDataAccessRow(r);
  }

  /**
  * returns the data access column corresponding to the graph column passed in
  *
  * @param row graph row
  * @param col graph column
  * @return data access column
  */
  public int getDataAccessColumn(int row, int col)
  {
    int c = col;

    if( isExcelOrDeskTop() ) // EXCEL
    {
        if( m_dataModelType == 1 )
        {
          if( ! m_seriesAreRows) // slices across a row
          {
            // This mirrors getDataAccessRow. An even graph row always reads column 0, and an odd
            // row reads col+1, so row 1 at column 2 reads column 3.
            if((row%2) == 0)  // even pairs are at the left
              c = 0;
            else
              c = col + 1;
          }
          else // slices are across rows
            c = col/2;
        }
        else // rows pairs of data
        {
          // Each graph column covers two data access columns, chosen by row parity. Column 2 at
          // row 1 reads column 5 (2*2 + 1).
          if( ! m_seriesAreRows ) // slices across row
            c = col*2 + row%2;
          else // slices down column
            c = col/2;
        }
    }

    return getDataAccessColumn(c);
  }

  /**
  * returns the data adapter value found at the row, col index passed in
  * queries up the data of type dataValue.
  *
  * @param row index
  * @param col index
  * @return value
  */
  @Override
  public Object getValue(int row, int col)
  {
    return getValue(row, col, "dataValue");
  }

  /**
  * returns the data adapter value found at the row, col index passed in
  * queries up at the extended data type requested.
  *
  * @param row index
  * @param col index
  * @param type of data requested
  * @return value
  */
  public Object getValue(int row, int col, String type)
  {
    // Graph cells map onto data access cells in a way that depends on the data model type and on
    // series orientation. For m_dataModelType 1 with series not in rows, graph row 5 reads data
    // access row 2 (row/2). For the other model with series in rows, row 3 at column 1 reads row 7
    // (row*2 + col%2).
    int dArow = getDataAccessRow(row, col);
    int dAcol = getDataAccessColumn(row, col);
    try
    {
      Object value = null;
      // Compares by identity first and falls back to equals. A null type counts as neither
      // unformatted nor analytic, so nothing is fetched and the method returns null.
      boolean isDataUnformatted = (type != null && (type == "dataValue" || type.equals("dataValue"))) ? true : false;
      boolean isAnalyticLayer = (type != null && !isDataUnformatted) ? true : false;

      if((isDataUnformatted && m_commonGraph.isDataUnformattedSupported()) || isAnalyticLayer)
      {
        // A row that already produced a WaitData is not queried again. The pending message is
        // posted again, the graph repaints, and the cell reads as null until that row's wait entry
        // is cleared.
        if (m_commonGraph.getWaitDataForRow(dArow) != null)
        {
          WaitData wd = m_commonGraph.getWaitDataForRow(dArow);
          m_commonGraph.getPFJ().setLazyDataFetchMessage(wd.getCellMessage());
          m_commonGraph.repaint();
          return null;
        }

        value = getDataAccess().getValue(dArow, dAcol, type);
        // The WaitData is stored for the whole data access row, so the other cells in that row
        // skip the fetch through the check above.
        if (value instanceof WaitData)
        {
          WaitData wd = (WaitData)value;
          m_commonGraph.setWaitDataForRow(dArow, wd);
          m_commonGraph.getPFJ().setLazyDataFetchMessage(wd.getCellMessage());
          m_commonGraph.repaint();
          return null;
        }
      }

      // Analytic layers come back exactly as the data access gives them, including non-numeric
      // values, NaN and infinities. The numeric filtering below applies only to "dataValue".
      if (isAnalyticLayer)
        return value;

      // A Date passes through unchanged. Among numbers, only finite ones are returned. Anything
      // else, including a String value, becomes null.
      if (value instanceof Date)
        return value;
      // NaN and infinite values are returned as null
      else if (value instanceof Double && (((Double)value).isNaN() || ((Double)value).isInfinite()))
        return null;
      else if (value instanceof Float && (((Float)value).isNaN() || ((Float)value).isInfinite()))
        return null;
      else
      if (value instanceof Number)
        return value;

      else
        return null;
    }
    catch (DataException e)
    {
      getErrorHandler().error(e, getClass().getName(), "getValue");
      return null;
    }
  }

  /**
    * sets the data value at the row,col location
    * @param row index
    * @param col index
    * @param value to be set
    */
  public void setValue(int row, int col, Object value)
  {
    try
    {
      DataAccess dataAccess = getDataAccess();
      dataAccess.setValue(value, getDataAccessRow(row, col), getDataAccessColumn(row, col), "dataValue");
    }
    catch (DataException e)
    {
      getErrorHandler().error(e, getClass().getName(), "setValue");
    }

  }

  /**
    * get Y1 Axis title
    */
  public String getY1AxisTitle()
  {
    return m_commonGraph.getY1Title().getText();
  }

  /**
    * get Y2 Axis title
    */
  public String getY2AxisTitle()
  {
    return m_commonGraph.getY2Title().getText();
  }

  public String getO1AxisTitle()
  {
    return m_commonGraph.getO1Title().getText();
  }

  @Concealed
  public String getO2AxisTitle()
  {
    return m_commonGraph.getZTitle().getText();
  }

  /**
    * get X Axis title
    */
  public String getX1AxisTitle()
  {
    return m_commonGraph.getX1Title().getText();
  }

  /**
    * get the footnote text
    */
  public String getFootnote()
  {
    return m_commonGraph.getFootnote().getText();
  }

  /**
    * get the title text
    */
  public String getTitle()
  {
    return m_commonGraph.getTitle().getText();
  }

  /**
    * get the subtitle text
    */
  public String getSubtitle()
  {
    return m_commonGraph.getSubtitle().getText();
  }

  public void setMetadataLabelFlag(boolean changeDefaultKeys)
  {
    m_changeDefaultKeys = changeDefaultKeys;
  }

  public void setMetadataValueSupported(boolean valueSupported)
  {
    m_commonGraph.setMetadataValueSupported(valueSupported);
  }

  @Override
  protected void needRec()
  {
    // Recalculation is delegated to the graph's PFJ.
    m_commonGraph.getPFJ().needRecalc();
  }

  /**
   * returns the data access associated with this data filter
   * @return data access object
   */
  @Override
  protected DataAccess getDataAccess()
  {
    return m_commonGraph.getDataAccess();
  }

  /**
   * returns the error handler associated with this data filter
   * @return error handler
   */
  @Override
  protected ErrorHandler getErrorHandler()
  {
    return m_commonGraph.getErrorHandler();
  }

  /**
   * Returns the label of a slice for Excel or desktop data, or an empty
   * string if the slice is out of range or has no label.
   */
  private Object _getLabelForExcelOrDesktop(int edge, int slice)
  {
    String label = null;

    try {
      int extent = getDataAccess().getEdgeExtent(edge);
      // A slice at or past the edge extent gives "" without touching the metadata. A label type
      // that is not supported also gives "".
      if(slice >= extent)
      {
        return "";
      }

      String memberLabelType = m_commonGraph.getMemberMetadataLabelType(edge);
      if(m_commonGraph.isMemberMetadataLabelTypeSupported(memberLabelType))
      {
        Object metadata = AttributeFormatUtils.getAttributeFormattedSliceValue(m_commonGraph,
                                                                               edge,
                                                                               slice,
                                                                               memberLabelType);
        if( metadata == null )
          metadata = getDataAccess().getSliceLabel(edge, slice, memberLabelType);


        if( metadata != null )
          label = metadata.toString();
      }
    } catch (DataException e) {
        getErrorHandler().error(e, getClass().getName(), "_getLabelForExcelOrDesktop");
        label = null;
    }

    if(label == null)
      return "";
    else
      return label;
  }

  /**
   * Returns the label of a slice, or a Date if the slice is on a time axis.
   * Returns an empty string if no label is available.
   */
  private Object _getLabel(int edge, int slice)
  {
    String label = null;
    boolean bValidSlice = true;
    boolean bMultSlicesPerGroup = false;

    // bGroup is true when this edge holds the groups: edge 0 when series are rows, edge 1
    // otherwise.
    boolean bGroup = (edge==0 && m_seriesAreRows) ||
                     (edge==1 && !m_seriesAreRows);

    try {

          if(bGroup)
          {
              int slicesPerGroup = m_commonGraph.getPFJ().getNumColumnsInGroup();
              if(slicesPerGroup > 1)  // multiple slices per group
              {
                  bMultSlicesPerGroup = true;
                  // Several slices make up one group, so the group index is turned into its first
                  // slice. With 2 slices per group, group 3 starts at slice 6. A start past the
                  // last slice makes the label "".
                  slice *= slicesPerGroup;  // get the first slice for this group
                  int lastSliceIndex = 0;
                  if(edge == 0)  // groups are across
                    lastSliceIndex = getColumns()-1;
                  else // groups are down
                    lastSliceIndex = getRows()-1;

                  if(slice > lastSliceIndex)  // if we computed a slice outside of the range
                    bValidSlice = false;
              }
          }

          if(bValidSlice)  // only do if a valid slice
          {
              if(edge == 0)
                slice = getDataAccessColumn(slice);
              else
                slice = getDataAccessRow(slice);
              String memberLabelType = null;
              // get the label type
              if( m_changeDefaultKeys )
                memberLabelType = "value";
              else{ 
                memberLabelType = m_commonGraph.getMemberMetadataLabelType(edge);
              }
          
              if(m_commonGraph.isMemberMetadataLabelTypeSupported(memberLabelType))
              {
                label = ""; // start with an empty label
                int layerCount = getDataAccess().getLayerCount(edge);
                if(bGroup && layerCount > 1)  // get all layers concatenated into one label
                {
                  int memDepth =0;
                  int maxLayer = layerCount-1;
                  // When a group spans several slices, the innermost layer is left out of the
                  // joined label, because it tells apart slices within the group.
                  if(bMultSlicesPerGroup)
                    maxLayer = layerCount-2;

                  boolean bOuterLayersHaveSingleMember = true;
                  // determine if there is more than one member in the outer layers
                  for(int layer = 0; layer < maxLayer; layer++)
                  {
                      // The outer layers count as single-member only when the first member of
                      // every outer layer spans the whole edge.
                      if(getDataAccess().getMemberExtent(edge, layer, 0) !=
                         getDataAccess().getEdgeExtent(edge))
                        bOuterLayersHaveSingleMember = false;
                  }

                  // the layer advances by the depth of the current member
                  for(int layer = 0; layer <= maxLayer; )
                  {
                      String member = null;
                      Object metadata = null;
                      // String labels, one-group labels, or outer layers with several members all
                      // take the formatted-metadata path. The date lookup below runs only when
                      // every outer layer has a single member.
                      if( m_oneGrpLabel || (m_stringType || !bOuterLayersHaveSingleMember) )
                      {
                        metadata = AttributeFormatUtils.getAttributeFormattedMemberMetadataValue(m_commonGraph,
                                                                                                 edge,
                                                                                                 slice,
                                                                                                 layer);
                        if( metadata == null){ 
                          metadata = getDataAccess().getMemberMetadata(edge, layer, slice, memberLabelType);
                        }
                      }
                      else
                      {
                        // Tries "date" first, then "value". A non-Date result is replaced by the
                        // formatted value, and the configured label type is the last fallback.
                        if( m_commonGraph.isMetadataDateSupported() &&
                           !m_changeDefaultKeys )
                          metadata = getDataAccess().getMemberMetadata(edge, layer, slice, "date");

                        if( metadata == null )
                          metadata = getDataAccess().getMemberMetadata(edge, layer, slice, "value");

                        if ( metadata != null && !(metadata instanceof Date))
                        {
                          metadata = AttributeFormatUtils.getAttributeFormattedMemberMetadataValue(m_commonGraph,
                                                                                                   edge,
                                                                                                   slice,
                                                                                                   layer);
                        }

                        if( metadata == null){ 
                          metadata = getDataAccess().getMemberMetadata(edge, layer, slice, memberLabelType);
                        }
                      }

                      // The first Date found ends the lookup and is returned instead of a String.
                      // It also records which layer feeds the time axis through getTimeAxisLayer.
                      if (metadata != null && metadata instanceof Date && bOuterLayersHaveSingleMember)
                      {
                        m_timeAxisLayer=layer;
                        return metadata;
                      }
                      if(metadata != null)
                        member = metadata.toString();

                      // Empty or null members are skipped, and the rest are joined by single
                      // spaces, for example "2024 Q1 Jan".
                      if ((member != null) && (member.length() > 0))
                      {
                        if(label.length() > 0)
                          label = label + " " + member;
                        else
                          label = label + member;
                      }
                      memDepth = getDataAccess().getMemberDepth(edge, layer, slice);
                      // The next layer is found by adding the member's depth. Each depth must be
                      // at least 1 for the loop to move on.
                      layer+=memDepth;

                  }
                }
                else // at inner layers use the label type. Also no months at inner layers
                {
                  Object metadata = null;

                  if ( bGroup && (m_oneGrpLabel || m_stringType) )
                  {
                    metadata = AttributeFormatUtils.getAttributeFormattedSliceValue(m_commonGraph,
                                                                                    edge,
                                                                                    slice,
                                                                                    memberLabelType);
                    if( metadata == null)
                        metadata = getDataAccess().getSliceLabel(edge, slice, memberLabelType);
                  }
                  else
                  {
                    if( bGroup )
                    {
                      if (m_commonGraph.isMetadataDateSupported() &&
                          !m_changeDefaultKeys)
                        metadata = getDataAccess().getMemberMetadata(edge, 0, slice, "date");

                      if( metadata == null )
                        metadata = getDataAccess().getMemberMetadata(edge, 0, slice, "value");

                      if ( metadata != null && !(metadata instanceof Date))
                      {
                        metadata = AttributeFormatUtils.getAttributeFormattedSliceValue(m_commonGraph,
                                                                                        edge,
                                                                                        slice,
                                                                                        memberLabelType);
                       }

                      if( metadata == null)
                         metadata = getDataAccess().getSliceLabel(edge, slice, memberLabelType);
                    }
                    else // handles series
                    {
                       metadata = AttributeFormatUtils.getAttributeFormattedSliceValue(m_commonGraph,
                                                                                       edge,
                                                                                       slice,
                                                                                       memberLabelType);
                       if( metadata == null)
                         metadata = getDataAccess().getSliceLabel(edge, slice, memberLabelType);
                    }
                   }
                   // Here the time axis layer is always 0. Any other metadata becomes the label
                   // through toString.
                   if (metadata != null && metadata instanceof Date)
                   {
                     m_timeAxisLayer = 0;
                     return metadata;
                   }
                   if(metadata != null)
                    label = metadata.toString();
                }
              }
            }
      }
      catch (DataException e){
        getErrorHandler().error(e, getClass().getName(), "_getLabel");
        label = null;
      }

      // Errors and unsupported label types come back as "", never null.
      if(label == null)
        return "";
      else
        return label;
   }

  /**
   * Returns the layer that holds the Date of the time axis labels.
   */
  public int getTimeAxisLayer()
  {
    return m_timeAxisLayer;
  }

  /**
   * Returns the ids of the slices in the given group, separated by ";".
   */
  @Concealed
  public String getGroupSliceId(int group)
  {
    int edge = 0;
    if(!m_seriesAreRows)
      edge = 1;

    int slicesPerGroup = m_commonGraph.getPFJ().getNumColumnsInGroup();
    // On a continuous time axis of type 3 or 6, each group is treated as two slices even when the
    // graph reports one.
    if((slicesPerGroup == 1) && m_commonGraph.getPFJ().isContinuousTimeAxis() &&
       ((m_commonGraph.getTimeAxisType() == 3) ||
        (m_commonGraph.getTimeAxisType() == 6))){
      slicesPerGroup = 2;
    }
    // With 2 slices per group, group 4 covers slices 8 and 9 and gives "id8;id9". A null id leaves
    // an empty field between the separators.
    int startSlice = group * slicesPerGroup;
    int endSlice = startSlice + slicesPerGroup - 1;
    StringBuilder sb = new StringBuilder("");
    for(int i = startSlice; i <= endSlice; i++)
    {
      if(sb.length() > 0)
        sb.append(";");
      String sliceId = getSliceId(edge, i);
      if(sliceId != null)
        sb.append(sliceId);
    }

    return sb.toString();
  }

  /**
   * Returns the id of the slice of the given series, or an empty string.
   */
  @Concealed
  public String getSeriesSliceId(int series)
  {
    int edge = 1;
    if(!m_seriesAreRows)
      edge = 0;

    // Series ids use the opposite edge from groups. A missing id becomes "".
    String sliceId = getSliceId(edge, series);
    if(sliceId == null)
      sliceId = "";

    return sliceId;
  }

  /**
   * get a String that represents a slice passed in for a given edge
   *
   * @param edge
   * @param slice
   * @return String
   */
  @Concealed
  public String getSliceId(int edge, int slice)
  {
    String label = null;
    boolean bValidSlice = true;

    try {

          {
              int lastSliceIndex = 0;
              if(edge == 0)  // groups are across
                lastSliceIndex = getColumns()-1;
              else // groups are down
                lastSliceIndex = getRows()-1;

              // Only the upper bound is checked. An index past the last row or column gives null.
              if(slice > lastSliceIndex)  // if we computed a slice outside of the range
                bValidSlice = false;
          }

          if(bValidSlice)  // only do if a valid slice
          {
              if(edge == 0)
                slice = getDataAccessColumn(slice);
              else
                slice = getDataAccessRow(slice);

              // Ids always use the "value" label type, whatever member label type is configured.
              String memberLabelType = "value";
              if(m_commonGraph.isMemberMetadataLabelTypeSupported(memberLabelType))
              {
                Object metadata = AttributeFormatUtils.getAttributeFormattedSliceValue(m_commonGraph,
                                                                                       edge,
                                                                                       slice,
                                                                                       memberLabelType);
                if( metadata == null )
                    metadata = getDataAccess().getSliceLabel(edge, slice, memberLabelType);

                if(metadata != null)
                  label = metadata.toString();
              }
          }
      }
      catch (DataException e){
        getErrorHandler().error(e, getClass().getName(), "getSliceId");
        label = null;
      }

      return label;
   }

  /**
   * Sets the data filter attributes for the specefied object node, storing
   * them in the given hashmap.
   * @param node ObjectNode containing config factors
   * @param map hashmap that receives the attributes
   */
  @Concealed
  protected void setXML(ObjectNode node, HashMap map)
  {
    // While the map is set, setXML(node) only collects the values into it and does not change this
    // filter. The finally block clears the map even after an exception, so later calls apply to
    // the fields again.
    m_jsfHashMap = map;
    try
    {
      setXML(node);
    }
    finally
    {
      m_jsfHashMap = null;
    }
  }

  /**
   * Sets the data filter attributes for the specefied object node.
   * @param node ObjectNode containing config factors
   */
  @Concealed
  protected void setXML(ObjectNode node)
  {
    // totalMeasures is read before the measure arrays, because convertStringtoArray1 checks each
    // array's size against m_totalMeasures.
    PropertyNode pNode = node.getProperty(a_totalMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_totalMeasures, new Integer(pNode.getValueAsInteger()));
      else
        m_totalMeasures = pNode.getValueAsInteger();
    }

    pNode = node.getProperty(a_scatterMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_scatterMeasures, convertStringtoArray2(pNode, 0));
      else
        convertStringtoArray1(pNode, 0);
    }

    pNode = node.getProperty(a_scatterLabelsMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_scatterLabelsMeasures, convertStringtoArray2(pNode, 1));
      else
        convertStringtoArray1(pNode, 1);
    }
    pNode = node.getProperty(a_bubbleMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_bubbleMeasures, convertStringtoArray2(pNode, 2));
      else
        convertStringtoArray1(pNode, 2);
    }

    pNode = node.getProperty(a_bubbleLabelsMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_bubbleLabelsMeasures, convertStringtoArray2(pNode, 3));
      else
        convertStringtoArray1(pNode, 3);
    }

    pNode = node.getProperty(a_OHLCVMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_OHLCVMeasures, convertStringtoArray2(pNode, 4));
      else
        convertStringtoArray1(pNode, 4);
    }

    pNode = node.getProperty(a_OHLCMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_OHLCMeasures,convertStringtoArray2(pNode, 5));
      else
        convertStringtoArray1(pNode, 5);
    }

    pNode = node.getProperty(a_HLVMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_HLVMeasures, convertStringtoArray2(pNode, 6));
      else
        convertStringtoArray1(pNode, 6);
    }

    pNode = node.getProperty(a_OCVMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_OCVMeasures, convertStringtoArray2(pNode, 7));
      else
        convertStringtoArray1(pNode, 7);
    }

    pNode = node.getProperty(a_OCMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_OCMeasures, convertStringtoArray2(pNode, 8));
      else
        convertStringtoArray1(pNode, 8);
    }

    pNode = node.getProperty(a_HLMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_HLMeasures, convertStringtoArray2(pNode, 9));
      else
        convertStringtoArray1(pNode, 9);
    }

    pNode = node.getProperty(a_HLCMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_HLCMeasures, convertStringtoArray2(pNode, 10));
      else
        convertStringtoArray1(pNode, 10);
    }

    pNode = node.getProperty(a_HLCVMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_HLCVMeasures, convertStringtoArray2(pNode, 11));
      else
        convertStringtoArray1(pNode, 11);
    }

    pNode = node.getProperty(a_funnelMeasures);
    if (pNode != null)
    {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(a_funnelMeasures, convertStringtoArray2(pNode, 12));
      else
        convertStringtoArray1(pNode, 12);
    }
  }

  /**
   * Returns an object node containing all the data filter attributes.
   * @return ObjectNode containing config factor information
   */
   @Concealed
   protected ObjectNode getXML(boolean allProperties)
   {
    // Only values that differ from the defaults are written unless allProperties is set. The
    // method returns null when nothing was written.
    ObjectNode node = new ObjectNode(name);
    boolean nodeExists = false;
      // Total Measures attribute
    if (allProperties || m_totalMeasures != d_totalMeasures)
    {
      node.addProperty(a_totalMeasures, m_totalMeasures);
      nodeExists = true;
    }

    // measuresArrays attribute
    if (allProperties || m_measuresArrays[0] != null)
    {
      // A null array is written as "", which setXML reads back as a request to clear that
      // category.
      node.addProperty(a_scatterMeasures, convertArrayToStr(m_measuresArrays[0]));
      nodeExists = true;
    }
    if (allProperties || m_measuresArrays[1] != null)
    {
      node.addProperty(a_scatterLabelsMeasures, convertArrayToStr(m_measuresArrays[1]));
      nodeExists = true;
    }
    if (allProperties || m_measuresArrays[2] != null)
    {
      node.addProperty(a_bubbleMeasures, convertArrayToStr(m_measuresArrays[2]));
      nodeExists = true;
    }
    if (allProperties || m_measuresArrays[3] != null)
    {
      node.addProperty(a_bubbleLabelsMeasures, convertArrayToStr(m_measuresArrays[3]));
      nodeExists = true;
    }
    if (allProperties || m_measuresArrays[4] != null)
    {
      node.addProperty(a_OHLCVMeasures, convertArrayToStr(m_measuresArrays[4]));
      nodeExists = true;
    }
    if (allProperties || m_measuresArrays[5] != null)
    {
      node.addProperty(a_OHLCMeasures, convertArrayToStr(m_measuresArrays[5]));
      nodeExists = true;
    }
    if (allProperties || m_measuresArrays[6] != null)
    {
      node.addProperty(a_HLVMeasures, convertArrayToStr(m_measuresArrays[6]));
      nodeExists = true;
    }
    if (allProperties || m_measuresArrays[7] != null)
    {
      node.addProperty(a_OCVMeasures, convertArrayToStr(m_measuresArrays[7]));
      nodeExists = true;
    }
    if (allProperties || m_measuresArrays[8] != null)
    {
      node.addProperty(a_OCMeasures, convertArrayToStr(m_measuresArrays[8]));
      nodeExists = true;
    }
    if (allProperties || m_measuresArrays[9] != null)
    {
      node.addProperty(a_HLMeasures, convertArrayToStr(m_measuresArrays[9]));
      nodeExists = true;
    }
    if (allProperties || m_measuresArrays[10] != null)
    {
      node.addProperty(a_HLCMeasures, convertArrayToStr(m_measuresArrays[10]));
      nodeExists = true;
    }
    if (allProperties || m_measuresArrays[11] != null)
    {
      node.addProperty(a_HLCVMeasures, convertArrayToStr(m_measuresArrays[11]));
      nodeExists = true;
    }
    if (allProperties || m_measuresArrays[12] != null)
    {
      node.addProperty(a_funnelMeasures, convertArrayToStr(m_measuresArrays[12]));
      nodeExists = true;
    }
    return nodeExists ? node : null;
   }

   /**
   * Returns a string representation of the combonMeasure int array to persist.
   * @return String containing measure information
   */
   private String convertArrayToStr(int [] measures)
   {
     // For example {1, 3, 4} becomes "1 3 4", and a null array becomes "".
     if (measures == null)
      return "";
     StringBuilder measureBuff = new StringBuilder();
      for (int i=0; i<measures.length; i++)
      {
        measureBuff.append(measures[i]);
        if (measures.length - 1 != i)
          measureBuff.append(" ");
      }
    return measureBuff.toString();
   }

 /**
  * Returns an int array representation of the combonMeasure string to persist.
  * @param pNode node containing the measures
  * @param graphCategory an int representing the graph combgroup category
  */
  private int[] convertStringtoArray2(PropertyNode pNode, int graphCategory)
  {
    String str = pNode.getValueAsString();
    // The array is sized by the token count, so the caller can compare it with the group size. An
    // empty or null string gives null, and a non-numeric token throws NumberFormatException.
    if (str == null || str.equals(""))
    {
      return null;
    }

    StringTokenizer tokens = new StringTokenizer(str, " ", false);
    int measures[] = new int[tokens.countTokens()];
    int i=0;
    while (tokens.hasMoreTokens())
    {
      String token = tokens.nextToken();
      measures[i] = Integer.parseInt(token);
      i++;
    }
    return measures;
  }

   /**
    * Stores the measures of the combonMeasure string for the given category.
    * @param pNode node containing the measures
    * @param graphCategory an int representing the graph combgroup category
    */
    private void convertStringtoArray1(PropertyNode pNode, int graphCategory)
    {
      String str = pNode.getValueAsString();
      int groupSize = getGroupSize(graphCategory);
      // A null value leaves the stored array unchanged, while "" clears it. If the category is the
      // current one, clearing "" also turns the filter off.
      if (str == null)
        return;
      else if (str.equals(""))
      {
        m_measuresArrays[graphCategory] = null;
        if (m_graphCategory == graphCategory)
        {
          m_currentArray = null;
          m_filterOn = false;
        }
        return;
      }

      // The string is non-empty here, so an array is always returned.
      int [] measures = convertStringtoArray2(pNode, graphCategory);
      int i = measures.length;

      // Arrays of the wrong size, or larger than the total number of measures, are only logged.
      // The previous array for the category stays in place.
      if (i != groupSize)
      {
        getErrorHandler().log("array size is not equal to the Group size",
        getClass().getName(), "setXML(ObjectNode node)");
      }
      else if (i > m_totalMeasures)
      {
        getErrorHandler().log("measure array size is greater than the total number of measures",
        getClass().getName(), "setXML(ObjectNode node)");
      }
      else
      {
        m_measuresArrays[graphCategory] = measures;
        // Only the active category updates the current array and turns the filter on.
        if (m_graphCategory == graphCategory)
        {
          m_currentArray = m_measuresArrays[m_graphCategory];
          m_filterOn = true;
        }

      }
    }

  private boolean m_changeDefaultKeys = false;

  // holds the Date layer for the x-axis label in Date.
  private int m_timeAxisLayer = 0;

  protected CommonGraph m_commonGraph;

  protected boolean m_stringType = false;
  /**
   * Non-null only during setXML(ObjectNode, HashMap).
   */
  protected HashMap m_jsfHashMap = null;

  public static final String name = "DataFilter";
  public static final String a_totalMeasures = "totalMeasures";
  public static final String a_scatterMeasures = "scatterMeasures";
  public static final String a_scatterLabelsMeasures = "scatterLabelsMeasures";
  public static final String a_bubbleMeasures = "bubbleMeasures";
  public static final String a_bubbleLabelsMeasures = "bubbleLabelsMeasures";
  public static final String a_OHLCVMeasures = "OHLCVMeasures";
  public static final String a_OHLCMeasures = "OHLCMeasures";
  public static final String a_HLVMeasures = "HLVMeasures";
  public static final String a_OCVMeasures = "OCVMeasures";
  public static final String a_OCMeasures = "OCMeasures";
  public static final String a_HLMeasures = "HLMeasures";
  public static final String a_HLCMeasures = "HLCMeasures";
  public static final String a_HLCVMeasures = "HLCVMeasures";
  public static final String a_funnelMeasures = "funnelMeasures";
}
