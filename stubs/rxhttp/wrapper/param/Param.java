/* Stand-in for RxHttp's param.Param (not served by a registry): url, method, headers and fields of one request,
 * turned into an OkHttp Request. Written from this app's callers. */
package rxhttp.wrapper.param;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class Param<P extends Param<P>> {
    private final String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();

    protected Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public P addHeader(String key, String value) {
        if (value != null) headers.add(key, value);
        return (P) this;
    }

    public abstract P add(String key, Object value);

    /** The url without the fields a GET puts in its query. */
    public String getSimpleUrl() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    /** Null for a request without a body. */
    public abstract RequestBody getRequestBody();

    public Request buildRequest() {
        return new Request.Builder().url(getUrl()).headers(headers.build())
                .method(method.name(), getRequestBody()).build();
    }
}
