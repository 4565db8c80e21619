/*
 * Serves a fixed grid of values, with column and row label arrays, through the cube and relational
 * data-director and data-access interfaces; every factory and accessor method returns this same
 * object. Edge extents come from the label array lengths, and the page edge stays empty. The range
 * checks in the metadata and QDR methods go through getEdgeCount, getEdgeExtent and getLayerCount.
 * getValueQDR and getSliceQDR build dimension/member pairs from getLayerMetadata and
 * getMemberMetadata, and fall back to the superclass when those give nothing. Adding a listener at
 * once fires a data-available event to every registered listener.
 */
package oracle.dss.dataView;

import javax.swing.event.EventListenerList;

import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.CubeDataAccess;
import oracle.dss.util.CubeDataDirector;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAccessAdapter;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.DataDirectorListener;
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
    In-memory data source built from column labels, row labels and a
    value grid indexed as data[column][row].
    Edge 0 holds the columns, edge 1 the rows and edge 2 the pages;
    the column and row edges each have a single layer.
*/
public class LocalXMLDataSource extends DataAccessAdapter implements CubeDataDirector, CubeDataAccess,
                                                                     RelationalDataDirector, RelationalDataAccess,
                                                                     DataSource
{

  /**
   * Arrays are stored as given, so later changes to them show through. A null label array leaves
   * its extent at 0, and null data makes getValue return null. Data is not checked against the
   * label counts: because getValue reads data[column][row], 3 column labels and 2 row labels need
   * at least 3 inner arrays of length 2 or more.
   */
  public LocalXMLDataSource(Object columnLabels[], Object rowLabels[], Object[][] data)
  {
    super();
    if(columnLabels != null)
    {
      m_columnCount = columnLabels.length;
      m_columnLabels = columnLabels;
    }
    if(rowLabels != null)
    {
      m_rowCount = rowLabels.length;
      m_rowLabels = rowLabels;
    }
    if(data != null)
    {
      m_data = data;
    }
  }

  public CubeDataDirector createCubeDataDirector()
  {
    return this;
  }

  public RelationalDataDirector createRelationalDataDirector()
  {
    return this;
  }

  /**
   * The event names this object as both source and director, and it goes to all registered
   * listeners, so listeners added earlier are notified again; a null listener is ignored and fires
   * nothing.
   */
  public void addDataDirectorListener(DataDirectorListener l) {
    if (l != null) {
      m_listenerList.add (DataDirectorListener.class, l);

      fireDataAvailableEvent (new DataAvailableEvent(this, this));
    }
  }

  public void removeDataDirectorListener (DataDirectorListener l) {
    if (l != null)
      m_listenerList.remove (DataDirectorListener.class, l);
  }

  public DataDirector createDataDirector()
  {
    return this;
  }

  public DataAccess getDataAccess() throws DataDirectorException
  {
    return this;
  }

  public DataMap getDataMap()
  {
    // Built once and cached, so every call returns the same instance, unlike getSupportedDataMap,
    // which builds a new map each time.
    if(m_dataMap == null)
    {
      m_dataMap = new DataMap(new String[]{"dataValue"});
    }

    return m_dataMap;
  }

  /**
   * The range checks in this class accept edges 0 to 2 only because of this count.
   */
  public int getEdgeCount()
  {
    return 3;
  }

  public int getEdgeExtent(int edge)     throws EdgeOutOfRangeException
  {
    if((edge < 0) || (edge >= getEdgeCount()))
    {
      throw new EdgeOutOfRangeException(edge, getEdgeCount() - 1);
    }

    switch(edge)
    {
      case 0:
        return m_columnCount;
      case 1:
        return m_rowCount;
      case 2:
        // m_pageCount is only set by its initializer here, so edge 2 reports 0 unless a subclass
        // assigns it.
        return m_pageCount;
      default:
        return 0;
    }
  }

  /**
   * The page edge has no layers, so a layer check on edge 2 rejects every layer index.
   */
  public int getLayerCount(int edge)    throws EdgeOutOfRangeException
  {
    if((edge < 0) || (edge >= getEdgeCount()))
    {
      throw new EdgeOutOfRangeException(edge, getEdgeCount() - 1);
    }

    switch(edge)
    {
      case 0:
        return 1;
      case 1:
        return 1;
      default:
        return 0;
    }

  }

  public Object getLayerMetadata(int edge, int layer, String metadataType)     throws EdgeOutOfRangeException, LayerOutOfRangeException
  {
    // Only "layerName" on edge 0 or 1 is answered here; any other edge or type goes to the
    // superclass, with no range check first.
    if(metadataType.equals("layerName"))
    {
      if(edge == 0)
      {
        return "ColumnEdgeLayer";
      }
      else if(edge == 1)
      {
        return "RowEdgeLayer";
      }
    }
    return super.getLayerMetadata(edge, layer, metadataType);
  }

  /**
   * There is no range check here: edges 0 and 1 give depth 1 for any layer or member, and other
   * edges go to the superclass.
   */
  public int getMemberDepth(int edge, int layer, int member) throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException {
    switch(edge) {
      case 0:
      case 1:
        return 1;
    }
    return super.getMemberDepth (edge, layer, member);
  }

  public int getMemberExtent(int edge, int layer, int member)    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    // Edge, layer and member are checked in that order, so the exception names the first bad
    // argument; on edge 2 the layer check always throws, because that edge has zero layers.
    if((edge < 0) || (edge >= getEdgeCount()))
    {
      throw new EdgeOutOfRangeException(edge, getEdgeCount() - 1);
    }
    if((layer < 0) || (layer >= getLayerCount(edge)))
    {
      throw new LayerOutOfRangeException(layer, getLayerCount(edge) - 1);
    }
    if((member < 0) || (member >= getEdgeExtent(edge)))
    {
      throw new SliceOutOfRangeException(member, getEdgeExtent(edge) - 1);
    }

    switch(edge)
    {
      case 0:
        return 1;
      case 1:
        return 1;
      default:
        return 0;
    }
  }

  public Object getMemberMetadata(int edge, int layer, int member, String metadataType)     throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    if((edge < 0) || (edge >= getEdgeCount()))
    {
      throw new EdgeOutOfRangeException(edge, getEdgeCount() - 1);
    }
    if((layer < 0) || (layer >= getLayerCount(edge)))
    {
      throw new LayerOutOfRangeException(layer, getLayerCount(edge) - 1);
    }
    if((member < 0) || (member >= getEdgeExtent(edge)))
    {
      throw new SliceOutOfRangeException(member, getEdgeExtent(edge) - 1);
    }

    // Since each member spans one slice, the member index is also the label index; these five type
    // names all return the label, and any other name returns null.
    if(metadataType.equals("shortName")
        || metadataType.equals("mediumName")
        || metadataType.equals("label")
        || metadataType.equals("value")
        || metadataType.equals("dataValue"))
    {
      switch(edge)
      {
        case 0:
          return m_columnLabels[member];
        case 1:
          return m_rowLabels[member];
        default:
          return null;
      }
    }
    else
    {
      return null;
    }
  }

  public int getMemberStartSlice(int edge, int layer, int member)    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    if((edge < 0) || (edge >= getEdgeCount()))
    {
      throw new EdgeOutOfRangeException(edge, getEdgeCount() - 1);
    }
    if((layer < 0) || (layer >= getLayerCount(edge)))
    {
      throw new LayerOutOfRangeException(layer, getLayerCount(edge) - 1);
    }
    if((member < 0) || (member >= getEdgeExtent(edge)))
    {
      throw new SliceOutOfRangeException(member, getEdgeExtent(edge) - 1);
    }

    // Each member covers exactly one slice, so the start slice equals the member index; for
    // example, member 4 on the row edge starts at slice 4.
    switch(edge)
    {
      case 0:
        return member;
      case 1:
        return member;
      default:
        return 0;
    }
  }

  public MetadataMap getMetadataMap(int edge, int layer)    throws EdgeOutOfRangeException, LayerOutOfRangeException
  {
    // Cached and shared by every edge and layer, since edge and layer are ignored.
    if(m_metadataMap == null)
    {
      m_metadataMap = new MetadataMap(new String[]{"shortName", "mediumName", "label"});
    }

    return m_metadataMap;
  }

  public Object getSliceLabel(int edge, int slice, String labelType) throws EdgeOutOfRangeException, SliceOutOfRangeException
  {
    if((edge < 0) || (edge >= getEdgeCount()))
    {
      throw new EdgeOutOfRangeException(edge, getEdgeCount() - 1);
    }
    if((slice < 0) || (slice >= getEdgeExtent(edge)))
    {
      throw new SliceOutOfRangeException(slice, getEdgeExtent(edge) - 1);
    }

    // Unlike getMemberMetadata, "dataValue" is not accepted here and returns null. Edge 2 has
    // extent 0, so every slice on it fails the check above.
    if(labelType.equals("shortName")
        || labelType.equals("mediumName")
        || labelType.equals("label")
        || labelType.equals("value"))
    {
      switch(edge)
      {
        case 0:
          return m_columnLabels[slice];
        case 1:
          return m_rowLabels[slice];
        default:
          return null;
      }
    }
    else
    {
      return null;
    }
  }

  public int getSliceMemberCount(int edge, int slice)    throws EdgeOutOfRangeException, SliceOutOfRangeException
  {
    if((edge < 0) || (edge >= getEdgeCount()))
    {
      throw new EdgeOutOfRangeException(edge, getEdgeCount() - 1);
    }
    if((slice < 0) || (slice >= getEdgeExtent(edge)))
    {
      throw new SliceOutOfRangeException(slice, getEdgeExtent(edge) - 1);
    }

    // Each slice on the column and row edges holds a single member.
    switch(edge)
    {
      case 0:
        return 1;
      case 1:
        return 1;
      default:
        return 0;
    }
  }

  public Object getValue(int row, int column, String dimension)    throws RowOutOfRangeException, ColumnOutOfRangeException
  {
    try
    {
      // Row is checked against edge 1 and column against edge 0, row first; the catch below turns
      // an EdgeOutOfRangeException from getEdgeExtent into a null result.
      if((row < 0) || (row >= getEdgeExtent(1)))
      {
        throw new RowOutOfRangeException(row, getEdgeExtent(1) - 1);
      }
      if((column < 0) || (column >= getEdgeExtent(0)))
      {
        throw new ColumnOutOfRangeException(column, getEdgeExtent(0) - 1);
      }
    }
    catch(EdgeOutOfRangeException exception)
    {
      return null;
    }

    // Only the "dataValue" name reaches the grid; every other name gives null.
    if(!dimension.equals("dataValue"))
    {
      return null;
    }

    // get the value
    if((m_data != null) && (m_data[column] != null))
    {
      // Index order is column, then row: getValue(1, 2, "dataValue") returns data[2][1]. A null
      // inner array yields null instead of an exception.
      return m_data[column][row];
    }
    else
    {
      return null;
    }
  }

  public QDR getValueQDR(int row, int column, int viewFlags) throws RowOutOfRangeException, ColumnOutOfRangeException
  {
    try {
      if((row < 0) || (row >= getEdgeExtent(1)))
      {
        throw new RowOutOfRangeException(row, getEdgeExtent(1) - 1);
      }
      if((column < 0) || (column >= getEdgeExtent(0)))
      {
        throw new ColumnOutOfRangeException(column, getEdgeExtent(0) - 1);
      }

      // The row pair is added before the column pair. With row 0 labelled East and column 1
      // labelled Sales, the QDR holds RowEdgeLayer=East, then ColumnEdgeLayer=Sales, using each
      // object's toString.
      Object rowDim = getLayerMetadata (1, 0, "layerName");
      Object colDim = getLayerMetadata (0, 0, "layerName");
      Object rowLabel = getMemberMetadata (1, 0, row, "value");
      Object colLabel = getMemberMetadata(0, 0, column, "value");

      // A null layer name or label skips the local QDR and falls through to the superclass result.
      if (rowDim != null && rowLabel != null && colDim != null && colLabel != null) {
        QDR qdr = new QDR ();

        qdr.addDimMemberPair (rowDim.toString(), rowLabel.toString());
        qdr.addDimMemberPair (colDim.toString(), colLabel.toString());

        return qdr;
      }

    } catch (EdgeOutOfRangeException ex) {
      // Any edge, layer or slice exception from the metadata lookups is answered by the superclass
      // instead of being thrown.
      return super.getValueQDR (row, column, viewFlags);

    } catch (LayerOutOfRangeException ex) {
      return super.getValueQDR (row, column, viewFlags);

    } catch (SliceOutOfRangeException ex) {
      return super.getValueQDR (row, column, viewFlags);
    }

    return super.getValueQDR (row, column, viewFlags);
  }

  public QDR getSliceQDR (int edge, int slice, int viewFlags) throws EdgeOutOfRangeException, SliceOutOfRangeException {
    try {
      // An edge outside 0 to 2 makes getEdgeExtent throw, and the catch below hands it to the
      // superclass; a bad slice is thrown to the caller, since SliceOutOfRangeException is not
      // caught here.
      if((slice < 0) || (slice >= getEdgeExtent(edge)))
      {
        throw new SliceOutOfRangeException(slice, getEdgeExtent(edge) - 1);
      }

      boolean pairAdded = false;
      QDR qdr = new QDR ();

      // One pair is added per layer whose name and member value are both non-null; edges 0 and 1
      // have one layer, so they give at most one pair.
      for (int i = 0; i < getLayerCount (edge); i++) {
        Object dim = getLayerMetadata (edge, i, "layerName");
        Object member = getMemberMetadata (edge, i, slice, "value");

        if (dim != null && member != null) {

          qdr.addDimMemberPair (dim.toString(), member.toString());
          pairAdded = true;
        }
      }

      // With no pair added, such as when a label is null, control falls through to the superclass.
      if (pairAdded)
        return qdr;

    } catch (EdgeOutOfRangeException ex) {
      return super.getSliceQDR (edge, slice, viewFlags);

    } catch (LayerOutOfRangeException ex) {
      return super.getSliceQDR (edge, slice, viewFlags);
    }

    return super.getSliceQDR (edge, slice, viewFlags);
  }

  public QDR getMemberQDR (int edge, int layer, int member, int viewFlags)
               throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException {

    // The layer is ignored and the member is used as the slice index, which holds because each
    // member spans exactly one slice.
    return getSliceQDR (edge, member, viewFlags);
  }

  protected void fireDataAvailableEvent(DataAvailableEvent e) {
     // The list is a flat array of class and listener pairs, which is why the loop steps by 2
     // starting at length-2: index i holds the class and i+1 the listener.
     Object[] listeners = m_listenerList.getListenerList();
     // Process the listeners last to first, notifying
     // those that are interested in this event
     for (int i = listeners.length-2; i>=0; i-=2) {
         if (listeners[i]==DataDirectorListener.class)
             ((DataDirectorListener)listeners[i+1]).viewDataAvailable(e);
     }
  }

  public DataMap getSupportedDataMap()
  {
    // A new map is built on every call, separate from the cached one in getDataMap.
    String[] supported = { "dataValue" };
    return new DataMap(supported);
  }

  public MetadataMap getSupportedMetadataMap()
  {
    // getMemberMetadata returns null for any type outside its five names, so "date" and
    // "viewStyle" come back null there.
    String[] supported = { "label", "mediumName", "shortName",
                            "date", "value", "viewStyle" };
    return new MetadataMap(supported);
  }

  public LayerMetadataMap getSupportedLayerMetadataMap()
  {
    // getLayerMetadata passes all three of these names to the superclass, since it only answers
    // "layerName" itself.
    String[] supported = {"layerLabel", "dimMediumName",
                          "dimShortName"};
    return new LayerMetadataMap(supported);
  }

  /**
   * Holds DataDirectorListener registrations read by fireDataAvailableEvent.
   */
  protected EventListenerList m_listenerList = new EventListenerList();
  protected DataMap m_dataMap = null;
  protected MetadataMap m_metadataMap = null;
  /**
   * Set from the column label array length; it is the extent of edge 0 and the column bound in
   * getValue.
   */
  protected int m_columnCount = 0;
  /**
   * Set from the row label array length; it is the extent of edge 1 and the row bound in getValue.
   */
  protected int m_rowCount = 0;
  protected int m_pageCount = 0;
  protected Object m_columnLabels[] = null;
  protected Object m_rowLabels[] = null;
  /**
   * Indexed [column][row]; it may stay null, in which case getValue returns null.
   */
  protected Object[][] m_data = null;
}
