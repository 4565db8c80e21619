/*
 * Stand-in for oracle.adf.share.mt.util.MultiTenantStorage (no package registry serves it). The
 * real class keeps one value per tenant; outside a multi-tenant host every thread is its own
 * tenant, so this stand-in keeps one value per thread.
 */
package oracle.adf.share.mt.util;

/**
 * Storage of one value per tenant (here: per thread), created on first use by initialValue().
 */
public class MultiTenantStorage<T>
{
  private final ThreadLocal<T> m_local = ThreadLocal.withInitial(this::initialValue);

  /**
   * The value a tenant starts with; subclasses override it.
   */
  protected T initialValue()
  {
    return null;
  }

  public T get()
  {
    return m_local.get();
  }

  public void set(T value)
  {
    m_local.set(value);
  }
}
