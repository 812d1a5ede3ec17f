/* Stand-in for RxHttp's parse.AbstractParser (not served by a registry): JSON replies to a type through Gson. */
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.ParseException;

public abstract class AbstractParser<T> implements Parser<T> {
    protected Type mType;

    /** Takes the type from the subclass's type argument. */
    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    protected AbstractParser(Type type) {
        mType = type;
    }

    protected static String bodyString(Response response) throws IOException {
        ResponseBody body = response.body();
        // A failed status throws ParseException in this stub, whereas RxHttp throws
        // HttpStatusCodeException.
        if (!response.isSuccessful() || body == null) {
            throw new ParseException(String.valueOf(response.code()), response.message(), response);
        }
        return body.string();
    }

    @SuppressWarnings("unchecked")
    protected <R> R convert(Response response, Type type) throws IOException {
        String body = bodyString(response);
        if (type == String.class) return (R) body;
        try {
            // This stub uses a default Gson here, not RxHttp's configured converter.
            return new Gson().fromJson(body, type);
        } catch (RuntimeException e) {
            throw new ParseException(String.valueOf(response.code()), e.getMessage(), response);
        }
    }
}
