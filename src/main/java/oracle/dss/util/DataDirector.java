package oracle.dss.util;

/**
 * Controls what a data source serves to a view, and tells the view's listeners: which slice of an
 * edge is current (on the page edge, which page is served), and where to read the data.
 */
public interface DataDirector
{
  /** Registers a listener; it is told at once that data is available. */
  public void addDataDirectorListener(DataDirectorListener l);

  /**
   * Stops telling a listener added with addDataDirectorListener about available and changed data.
   */
  public void removeDataDirectorListener(DataDirectorListener l);

  /**
   * The data access a view reads values, labels and QDRs through. This method throws
   * DataDirectorException when the source cannot serve it; check before every read, since the
   * source changes pages.
   */
  public DataAccess getDataAccess() throws DataDirectorException;

  /**
   * Makes a slice of an edge current; on the page edge the source then serves that page and
   * tells its listeners with a {@link DataChangedEvent}.
   * @return whether the request was carried out
   */
  public boolean changeEdgeCurrentSlice(int edge, int slice)
    throws EdgeOutOfRangeException, SliceOutOfRangeException, DataDirectorException;

  /**
   * Makes current the member at a hierarchical position.
   * @param maxLayerSpecified the index in hPos of the deepest layer given
   */
  public boolean changeEdgeCurrentHPos(int edge, int[] hPos, int maxLayerSpecified)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException, DataDirectorException;

  /** @return whether the member at an edge, layer and slice can be drilled */
  public boolean drillOK(int edge, int layer, int slice, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException, DataDirectorException;

  /**
   * Drills the member at an edge, layer and slice.
   * @return whether the drill was carried out
   */
  public boolean drill(int edge, int layer, int slice, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException, DataDirectorException;

  /** @return whether a layer can be moved from one edge (and layer position) to another */
  public boolean pivotOK(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, DataDirectorException;

  /**
   * Moves a layer from one edge (and layer position) to another.
   * @return whether the pivot was carried out
   */
  public boolean pivot(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, DataDirectorException;
}
