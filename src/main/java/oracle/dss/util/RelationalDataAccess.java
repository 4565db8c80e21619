package oracle.dss.util;

/**
 * Data access in relational form: rows of records whose columns are the column edge.
 */
public interface RelationalDataAccess extends DataAccess
{
}
