package oracle.dss.util;

/**
 * A source of data for a view: it makes the data directors through which the view reads
 * ({@link DataDirector#getDataAccess}) and pages the data.
 */
public interface DataSource
{
  /**
   * Makes a director on which the view registers its listeners and reads.
   */
  public DataDirector createDataDirector();
}
