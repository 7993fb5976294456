package rxhttp.wrapper.annotation;

/*
 * Stand-in for RxHttp's @DefaultDomain (library not served): marks the static String field that
 * holds the base URL for relative request paths. Kept at run time so RxHttp can find it.
 */

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DefaultDomain {
}
