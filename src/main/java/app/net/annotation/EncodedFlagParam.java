/*
 * A parameter annotation kept at runtime for reflection, with one boolean encoded flag that is
 * false unless set.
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
public @interface EncodedFlagParam {

    boolean encoded() default false;
}
