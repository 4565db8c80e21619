package oracle.dss.graph;

/**
 * Maps the rows and columns of the graph to the rows and columns of its DataAccess. A graph that
 * shows only some measures of its data (a stock graph showing high, low and close of data that
 * also holds open and volume) reads each of its columns from another column of the data.
 */
public interface DataFilter
{
  /** @return the data access row that the graph row is read from; negative rows stay as given */
  public int getDataAccessRow(int row);

  /** @return the data access column that the graph column is read from; negative columns stay */
  public int getDataAccessColumn(int column);
}
