/*
 * A parameter annotation kept at runtime that must name a string value and may set encoded, which
 * is false otherwise.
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
public @interface ParamName {

    String value();

    boolean encoded() default false;
}
