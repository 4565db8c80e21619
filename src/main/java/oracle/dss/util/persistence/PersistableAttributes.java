package oracle.dss.util.persistence;

/**
 * The attributes that a persistable object hands to the store that saves it.
 */
public class PersistableAttributes
{
}
