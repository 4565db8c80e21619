package oracle.dss.util;

/**
 * Locates a view component in the data: a cell, a slice of an edge, a series or a group.
 * Two infos are equal when they locate the same place.
 */
public abstract class ComponentInfo
{
  /**
   * @param dataAccess the data the component shows
   * @param flags passed on to the data access
   * @return the QDR of the data at the component, or null when there is no data access or the
   *         place is outside the data
   */
  public abstract QDR getQDR(DataAccess dataAccess, int flags);

  /** The QDR of a slice, or null when the data access is missing or the slice is outside it. */
  protected static QDR getSliceQDR(DataAccess dataAccess, int edge, int slice, int flags)
  {
    // Both a missing data access and an out-of-range slice come back as null, so callers test for
    // null instead of catching.
    if (dataAccess == null)
      return null;
    try
    {
      return dataAccess.getSliceQDR(edge, slice, flags);
    }
    catch (DataException e)
    {
      // Only DataException and its subclasses become null; any other exception still propagates.
      return null;
    }
  }
}
