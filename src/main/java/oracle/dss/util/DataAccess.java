package oracle.dss.util;

/**
 * Read access to the data a view shows: a cube of edges (columns, rows, pages). Each edge has
 * slices (its positions), built from one or more layers (dimensions) whose members may span
 * several slices. Values sit at a row and a column of the current page.
 * <p>
 * Type arguments name what is asked for: data types such as "dataValue" for values, metadata
 * types such as "label" or "value" for members, "layerName" or "layerLabel" for layers. An
 * unsupported type answers null. Indexes outside an edge raise the matching
 * {@link DataException}.
 * <p>
 * A hierarchical position (hPos) locates a member on an edge by its index on each layer; the
 * flat sources here use one entry, the slice.
 */
public interface DataAccess
{
  /**
   * These values double as array indexes for per-edge state in DataAccessAdapter, and PAGE_EDGE is
   * compared against getEdgeCount.
   */
  public static final int COLUMN_EDGE = 0;
  public static final int ROW_EDGE = 1;
  public static final int PAGE_EDGE = 2;

  /**
   * A source with only column and row edges returns 2. DataAccessAdapter then leaves the page out
   * of value QDRs.
   */
  public int getEdgeCount();

  /** @return the number of slices on an edge */
  public int getEdgeExtent(int edge) throws EdgeOutOfRangeException;

  /** @return the number of layers on an edge */
  public int getLayerCount(int edge) throws EdgeOutOfRangeException;

  /** @return the current slice of an edge; on the page edge, the page shown */
  public int getEdgeCurrentSlice(int edge) throws EdgeOutOfRangeException;

  /**
   * The flat sources here return a one-entry position holding the current slice, or null on an
   * empty edge.
   */
  public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException;

  /** @return the position of the first member of an edge, or null when it has none */
  public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException;

  /** @return the position of the sibling after hPos, or null when there is none */
  public int[] getNextHPos(int edge, int[] hPos)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /** @return the position of the sibling before hPos, or null when there is none */
  public int[] getPrevHPos(int edge, int[] hPos)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * Counts the members sharing a parent at memberLayer. On a flat layer that is every slice of the
   * edge.
   */
  public int getMemberSiblingCount(int edge, int[] hPos, int memberLayer)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  public Object getMemberMetadata(int edge, int[] hPos, int memberLayer, int hIndex, String type)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * Row and column index the current page only, and an unsupported type answers null.
   */
  public Object getValue(int row, int column, String type)
    throws RowOutOfRangeException, ColumnOutOfRangeException;

  /** @return whether the value was stored */
  public boolean setValue(Object value, int row, int column, String type)
    throws RowOutOfRangeException, ColumnOutOfRangeException;

  public Object getSliceLabel(int edge, int slice, String type)
    throws EdgeOutOfRangeException, SliceOutOfRangeException;

  public Object getLayerMetadata(int edge, int layer, String type)
    throws EdgeOutOfRangeException, LayerOutOfRangeException;

  /** The same as {@link #getLayerMetadata(int, int, String)} for a layer given as a long. */
  default public Object getLayerMetadata(int edge, long layer, String type)
    throws EdgeOutOfRangeException, LayerOutOfRangeException
  {
    // The cast keeps only the low 32 bits, so for example 4294967297L asks for layer 1.
    return getLayerMetadata(edge, (int)layer, type);
  }

  /** @param slice a slice the member spans */
  public Object getMemberMetadata(int edge, int layer, int slice, String type)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /** @return the number of slices that the member at a layer and slice spans */
  public int getMemberExtent(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /** @return the number of layers, from the given one, that the member spans */
  public int getMemberDepth(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /** @return the QDR naming a layer's dimension */
  public QDR getLayerQDR(int edge, int layer, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException;

  /** The same as {@link #getLayerQDR(int, int, int)} for a layer given as a long. */
  default public QDR getLayerQDR(int edge, long layer, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException
  {
    // Narrowed by the same cast as getLayerMetadata(int, long, String).
    return getLayerQDR(edge, (int)layer, flags);
  }

  /** @return the QDR of a slice: each layer's dimension with the slice's member */
  public QDR getSliceQDR(int edge, int slice, int flags)
    throws EdgeOutOfRangeException, SliceOutOfRangeException;

  /** @return the QDR of a value: the members of its row, its column and the current page */
  public QDR getValueQDR(int row, int column, int flags)
    throws RowOutOfRangeException, ColumnOutOfRangeException;
}
