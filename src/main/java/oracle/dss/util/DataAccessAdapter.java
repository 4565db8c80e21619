package oracle.dss.util;

/**
 * Base of the data sources: answers the parts of {@link DataAccess} (and the slice changes of a
 * {@link DataDirector}) that follow from the basic calls a source writes (edge extents, layer
 * counts, labels, member metadata), for flat edges where each member covers one slice.
 * Sources override what they know better.
 */
public abstract class DataAccessAdapter implements DataAccess
{
  public DataAccessAdapter()
  {
  }

  /** A source is its own data access. */
  public DataAccess getDataAccess() throws DataDirectorException
  {
    // Lets a source serve as its own DataDirector data access without any wrapper.
    return this;
  }

  public int getEdgeCurrentSlice(int edge) throws EdgeOutOfRangeException
  {
    // The slice argument is unused here, so 0 simply fills the parameter.
    return getEdgeCurrentSlice(edge, 0);
  }

  /**
   * The slice made current on an edge through {@link #changeEdgeCurrentSlice}, 0 until then.
   * @param slice not used here
   */
  public int getEdgeCurrentSlice(int edge, int slice)
    throws EdgeOutOfRangeException, SliceOutOfRangeException
  {
    checkEdge(edge);
    // Edges never changed report slice 0. The array is created lazily and may be shorter than the
    // edge count.
    return m_currentSlice == null || edge >= m_currentSlice.length ? 0 : m_currentSlice[edge];
  }

  /** Makes a slice current on an edge; the values do not depend on it here, so nobody is told. */
  public boolean changeEdgeCurrentSlice(int edge, int slice)
    throws EdgeOutOfRangeException, SliceOutOfRangeException, DataDirectorException
  {
    // Checking first means a bad edge or slice throws before any state changes.
    checkSlice(edge, slice);
    if (m_currentSlice == null || edge >= m_currentSlice.length)
    {
      // Sized to the current edge count; earlier choices are copied over so they survive the
      // growth. checkSlice has already ensured edge < getEdgeCount().
      int[] current = new int[getEdgeCount()];
      if (m_currentSlice != null)
        System.arraycopy(m_currentSlice, 0, current, 0, m_currentSlice.length);
      m_currentSlice = current;
    }
    m_currentSlice[edge] = slice;
    // Always true, since no listener is told of the change.
    return true;
  }

  public boolean changeEdgeCurrentHPos(int edge, int[] hPos, int maxLayerSpecified)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException, DataDirectorException
  {
    // Flat positions hold a single entry, so maxLayerSpecified is normally 0, and it indexes hPos
    // directly.
    return changeEdgeCurrentSlice(edge, hPos[maxLayerSpecified]);
  }

  /** Flat members have nothing to drill to: checks the place and answers false. */
  public boolean drillOK(int edge, int layer, int slice, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException, DataDirectorException
  {
    // The checks come first, so a bad place throws instead of quietly answering false.
    checkLayer(edge, layer);
    checkSlice(edge, slice);
    return false;
  }

  /** Nothing to drill to, as {@link #drillOK}: nothing changes. */
  public boolean drill(int edge, int layer, int slice, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException, DataDirectorException
  {
    return drillOK(edge, layer, slice, flags);
  }

  /**
   * The edges here hold fixed layers (the values are laid out by them), so no layer can move:
   * checks the layers and answers false.
   */
  public boolean pivotOK(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, DataDirectorException
  {
    // Only the source layer and the target edge are checked; toLayer is not.
    checkLayer(fromEdge, fromLayer);
    checkEdge(toEdge);
    return false;
  }

  /** No layer can move, as {@link #pivotOK}: nothing changes. */
  public boolean pivot(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, DataDirectorException
  {
    return pivotOK(fromEdge, toEdge, fromLayer, toLayer, flags);
  }

  /** The position of the current slice; null on an edge without members. */
  public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException
  {
    // Yields a fresh one-entry array on each call, so callers may modify it.
    return getEdgeExtent(edge) > 0 ? new int[] {getEdgeCurrentSlice(edge)} : null;
  }

  public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException
  {
    return getEdgeExtent(edge) > 0 ? new int[] {0} : null;
  }

  /** The position after hPos; null after the last one, and for no position (null). */
  public int[] getNextHPos(int edge, int[] hPos)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    // A null position answers null instead of throwing.
    if (hPos == null)
      return null;
    checkSlice(edge, hPos[0]);
    // With an extent of 3, {1} leads to {2}, and {2} leads to null.
    return hPos[0] + 1 < getEdgeExtent(edge) ? new int[] {hPos[0] + 1} : null;
  }

  public int[] getPrevHPos(int edge, int[] hPos)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    checkSlice(edge, hPos[0]);
    // {0} has no previous position, so it yields null.
    return hPos[0] > 0 ? new int[] {hPos[0] - 1} : null;
  }

  /** Every member of a flat layer is a sibling of the others. */
  public int getMemberSiblingCount(int edge, int[] hPos, int memberLayer)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    checkLayer(edge, memberLayer);
    // On a flat layer every slice is a sibling, so the count equals the edge extent.
    return getEdgeExtent(edge);
  }

  /** The metadata of the hIndex-th sibling, that is of the member at slice hIndex. */
  public Object getMemberMetadata(int edge, int[] hPos, int memberLayer, int hIndex, String type)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    // hPos is ignored here, and hIndex is taken as the slice.
    return getMemberMetadata(edge, memberLayer, hIndex, type);
  }

  /** The values are read-only here: nothing is stored. */
  public boolean setValue(Object value, int row, int column, String type)
    throws RowOutOfRangeException, ColumnOutOfRangeException
  {
    // The range is still checked, so a bad cell throws just as getValue would.
    checkCell(row, column);
    return false;
  }

  /**
   * The layer's label types ("layerLabel", "dimMediumName", "dimShortName") fall back to its
   * "layerName"; other types are not supported and answer null.
   */
  public Object getLayerMetadata(int edge, int layer, String type)
    throws EdgeOutOfRangeException, LayerOutOfRangeException
  {
    checkLayer(edge, layer);
    // The fallback cannot recurse again, because "layerName" is not itself a fallback type. This
    // base version answers null for "layerName", so only subclasses that supply layer names get
    // labels.
    if ("layerLabel".equals(type) || "dimMediumName".equals(type) || "dimShortName".equals(type))
      return getLayerMetadata(edge, layer, "layerName");
    // "layerName" itself also lands here, since this base supplies no names.
    return null;
  }

  /** A member spans its own layer only. */
  public int getMemberDepth(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    checkLayer(edge, layer);
    checkSlice(edge, slice);
    return 1;
  }

  /** A QDR naming the layer's dimension ("layerName"), empty when the layer has no name. */
  public QDR getLayerQDR(int edge, int layer, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException
  {
    Object name = getLayerMetadata(edge, layer, "layerName");
    // A layer without a name gives an empty QDR rather than null.
    return name == null ? new QDR() : new QDR(null, name.toString(), null);
  }

  /** Pairs each layer's "layerName" with the slice's member "value"; unnamed layers are left out. */
  public QDR getSliceQDR(int edge, int slice, int flags)
    throws EdgeOutOfRangeException, SliceOutOfRangeException
  {
    // The check runs before the QDR is built, so a bad slice throws rather than producing an empty
    // QDR.
    checkSlice(edge, slice);
    QDR qdr = new QDR();
    addSlicePairs(qdr, edge, slice);
    return qdr;
  }

  /** The pairs of the cell's row, of its column and, when there are pages, of the current page. */
  public QDR getValueQDR(int row, int column, int flags)
    throws RowOutOfRangeException, ColumnOutOfRangeException
  {
    checkCell(row, column);
    QDR qdr = new QDR();
    // Pairs are added row first, then column, then page.
    addSlicePairs(qdr, ROW_EDGE, row);
    addSlicePairs(qdr, COLUMN_EDGE, column);
    // The page is included only when a third edge exists and has slices, and it is always the
    // current page.
    if (getEdgeCount() > PAGE_EDGE && getEdgeExtent(PAGE_EDGE) > 0)
      addSlicePairs(qdr, PAGE_EDGE, getEdgeCurrentSlice(PAGE_EDGE));
    return qdr;
  }

  private void addSlicePairs(QDR qdr, int edge, int slice)
  {
    // Layers lacking a "layerName" or a member "value" are left out, so a QDR can name fewer
    // dimensions than the edge has layers.
    for (int layer = 0; layer < getLayerCount(edge); layer++)
    {
      Object dim = getLayerMetadata(edge, layer, "layerName");
      Object member = getMemberMetadata(edge, layer, slice, "value");
      if (dim != null && member != null)
        qdr.addDimMemberPair(dim.toString(), member.toString());
    }
  }

  protected void checkEdge(int edge) throws EdgeOutOfRangeException
  {
    // The limit passed is the last valid edge index, which is -1 when there are no edges.
    if (edge < 0 || edge >= getEdgeCount())
      throw new EdgeOutOfRangeException(edge, getEdgeCount() - 1);
  }

  protected void checkLayer(int edge, int layer) throws EdgeOutOfRangeException, LayerOutOfRangeException
  {
    checkEdge(edge);
    // With no layers on the edge, every index fails and the limit is -1.
    if (layer < 0 || layer >= getLayerCount(edge))
      throw new LayerOutOfRangeException(layer, getLayerCount(edge) - 1);
  }

  protected void checkSlice(int edge, int slice) throws EdgeOutOfRangeException, SliceOutOfRangeException
  {
    checkEdge(edge);
    // With no slices on the edge, every slice fails and the limit is -1.
    if (slice < 0 || slice >= getEdgeExtent(edge))
      throw new SliceOutOfRangeException(slice, getEdgeExtent(edge) - 1);
  }

  protected void checkCell(int row, int column) throws RowOutOfRangeException, ColumnOutOfRangeException
  {
    // The row is checked first, so when both indexes are bad only the row is reported.
    if (row < 0 || row >= getEdgeExtent(ROW_EDGE))
      throw new RowOutOfRangeException(row, getEdgeExtent(ROW_EDGE) - 1);
    if (column < 0 || column >= getEdgeExtent(COLUMN_EDGE))
      throw new ColumnOutOfRangeException(column, getEdgeExtent(COLUMN_EDGE) - 1);
  }

  /** The current slice of each edge, made by changeEdgeCurrentSlice; null until the first change. */
  private int[] m_currentSlice;
}
