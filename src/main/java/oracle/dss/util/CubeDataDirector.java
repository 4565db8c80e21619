package oracle.dss.util;

/**
 * Data director of a cube data access.
 */
public interface CubeDataDirector extends DataDirector
{
}
