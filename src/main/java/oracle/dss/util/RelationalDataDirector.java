package oracle.dss.util;

/**
 * Data director of a relational data access.
 */
public interface RelationalDataDirector extends DataDirector
{
}
