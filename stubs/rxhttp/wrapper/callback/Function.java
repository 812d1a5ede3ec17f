/* Stand-in for RxHttp's callback.Function (not served by a registry). */
package rxhttp.wrapper.callback;

public interface Function<T, R> {
    R apply(T t);
}
