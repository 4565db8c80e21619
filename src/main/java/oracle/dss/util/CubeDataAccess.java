package oracle.dss.util;

/**
 * Data access in cube form: values addressed by the slices of the column, row and page edges.
 */
public interface CubeDataAccess extends DataAccess
{
}
