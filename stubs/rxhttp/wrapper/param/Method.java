/* Stand-in for RxHttp's param.Method (not served by a registry). */
package rxhttp.wrapper.param;

public enum Method {
    GET, POST
}
