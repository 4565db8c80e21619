package oracle.dss.util.persistence;

/**
 * An object whose settings can be saved and restored, such as a view or a
 * {@link oracle.dss.util.CustomStyle}.
 */
public interface Persistable
{
}
