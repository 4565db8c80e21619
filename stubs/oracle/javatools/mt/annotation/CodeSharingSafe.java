/*
 * Stand-in for oracle.javatools.mt.annotation.CodeSharingSafe (no package registry serves it):
 * documents why a static member is safe to share between tenants. No effect at run time.
 */
package oracle.javatools.mt.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member as safe to share across tenants; the value names the reason ("StaticField" ...).
 */
@Retention(RetentionPolicy.CLASS)
public @interface CodeSharingSafe
{
  String value();
}
