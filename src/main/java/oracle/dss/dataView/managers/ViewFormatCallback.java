package oracle.dss.dataView.managers;

/**
 * Told when a setting of the {@link ViewFormat} it is registered on changes.
 */
public interface ViewFormatCallback
{
    /**
     * @param attributeId   the ViewFormat constant of the changed setting
     * @param attributeName the name of the changed setting
     */
    void formatChanged(int attributeId, String attributeName, Object oldValue, Object newValue);
}
