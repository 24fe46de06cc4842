/*
 * A runtime parameter annotation with a required string value and an optional encoded flag that
 * defaults to false.
 */
package app.net.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedParam {
    String value();

    boolean encoded() default false;
}
