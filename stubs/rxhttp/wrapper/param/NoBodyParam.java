/* Stand-in for RxHttp's param.NoBodyParam (not served by a registry): a GET whose fields go into the query. */
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class NoBodyParam extends Param<NoBodyParam> {
    private final List<String[]> query = new ArrayList<>();

    public NoBodyParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public NoBodyParam add(String key, Object value) {
        query.add(new String[]{key, value == null ? "" : String.valueOf(value)});
        return this;
    }

    @Override
    public String getUrl() {
        HttpUrl.Builder builder = HttpUrl.get(getSimpleUrl()).newBuilder();
        for (String[] pair : query) builder.addQueryParameter(pair[0], pair[1]);
        return builder.build().toString();
    }

    @Override
    public RequestBody getRequestBody() {
        return null;
    }
}
