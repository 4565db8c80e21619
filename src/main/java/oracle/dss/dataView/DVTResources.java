package oracle.dss.dataView;

/**
 * Strings a caller supplies in place of the view's own resource bundle entries.
 */
public interface DVTResources
{
    /** The caller's string for key, or null to use the bundle's. */
    String getResourceString(String key);
}
