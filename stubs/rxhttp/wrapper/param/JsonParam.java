/* Stand-in for RxHttp's param.JsonParam (not served by a registry): fields sent as one JSON object. */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class JsonParam extends Param<JsonParam> implements IJsonObject {
    private Map<String, Object> params;

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public JsonParam add(String key, Object value) {
        if (params == null) params = new LinkedHashMap<>();
        params.put(key, value);
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public RequestBody getRequestBody() {
        // This stub always uses a fresh default Gson, whereas RxHttp serialises through the
        // configured converter.
        return RequestBody.create(params == null ? "{}" : new Gson().toJson(params), MEDIA_TYPE_JSON);
    }
}
