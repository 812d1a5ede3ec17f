/* Stand-in for RxHttp's parse.SimpleParser (not served by a registry): the whole reply as one bean. */
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public class SimpleParser<T> extends AbstractParser<T> {
    public SimpleParser(Class<T> type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        return convert(response, mType);
    }
}
