/*
 * A runtime method annotation that must give a method string and may add a path, empty by default,
 * and a hasBody flag, false by default.
 */
package app.net.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestMethod {
     String method();

     String path() default "";

     boolean hasBody() default false;


}
