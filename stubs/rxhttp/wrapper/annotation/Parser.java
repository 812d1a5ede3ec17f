/* Stand-in for RxHttp's annotation.Parser (not served by a registry): names the asXxx method generated for a parser
 * (here RxHttp.asResponse, written by hand). */
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();
}
