package oracle.dss.util.persistence;

/**
 * A persistable object saved together with, and restored into, the object that aggregates it
 * (e.g. the style of a graph).
 */
public class AggregateInfo
{
  public AggregateInfo(Persistable persistable)
  {
    // Kept as given; a null persistable is not rejected.
    m_persistable = persistable;
  }

  public Persistable getPersistable()
  {
    return m_persistable;
  }

  private Persistable m_persistable;
}
