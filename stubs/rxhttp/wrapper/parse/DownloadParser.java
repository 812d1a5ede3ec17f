/* Stand-in for RxHttp's parse.DownloadParser (not served by a registry): saves the reply's body to a file and
 * gives back its path. */
package rxhttp.wrapper.parse;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import rxhttp.wrapper.exception.ParseException;

public class DownloadParser implements Parser<String> {
    private final String destPath;

    public DownloadParser(String destPath) {
        this.destPath = destPath;
    }

    @Override
    public String onParse(Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            throw new ParseException(String.valueOf(response.code()), response.message(), response);
        }
        File file = new File(destPath);
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(response.body().source());
        }
        return destPath;
    }
}
