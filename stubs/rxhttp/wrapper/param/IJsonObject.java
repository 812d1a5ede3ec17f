/* Stand-in for RxHttp's param.IJsonObject (not served by a registry). */
package rxhttp.wrapper.param;

import okhttp3.MediaType;

public interface IJsonObject {
    MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=utf-8");
}
