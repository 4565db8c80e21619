/*
 * Stand-in for the IDE tooling annotation oracle.javatools.annotations.Concealed (no package
 * registry serves it): marks members hidden from the IDE's property browsers. It has no effect at
 * run time.
 */
package oracle.javatools.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type, constructor, method or field as concealed from design-time tools.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.FIELD})
public @interface Concealed
{
}
