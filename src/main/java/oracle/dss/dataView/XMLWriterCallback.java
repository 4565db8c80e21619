package oracle.dss.dataView;

/**
 * Lets an application add its own property to the elements of a view's export XML: the
 * writer puts the text {@link #getCustomProperty} gives for the element being written into it.
 */
public abstract class XMLWriterCallback
{
    /**
     * The custom property of the element being written, or null for none.
     */
    public abstract String getCustomProperty();
}
