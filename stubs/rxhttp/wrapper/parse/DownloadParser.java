/* Stand-in for RxHttp's parse.DownloadParser (not served by a registry): saves the reply's body to a file and
 * gives back its path, telling an optional listener how far it has got. */
package rxhttp.wrapper.parse;

import java.io.File;
import java.io.IOException;

import io.reactivex.functions.Consumer;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.ParseException;

public class DownloadParser implements Parser<String> {
    private final String destPath;
    private final Consumer<Progress> progress;

    public DownloadParser(String destPath) {
        this(destPath, null);
    }

    /** progress hears each new percent, on the downloading thread. */
    public DownloadParser(String destPath, Consumer<Progress> progress) {
        this.destPath = destPath;
        this.progress = progress;
    }

    @Override
    public String onParse(Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            throw new ParseException(String.valueOf(response.code()), response.message(), response);
        }
        File file = new File(destPath);
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        long total = response.body().contentLength();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file)); BufferedSource source = response.body().source()) {
            long done = 0;
            int lastPercent = -1;
            for (long read; (read = source.read(sink.getBuffer(), 8192)) != -1; ) {
                sink.emitCompleteSegments();
                done += read;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress == null || percent == lastPercent) continue;
                lastPercent = percent;
                try {
                    progress.accept(new Progress(percent, done, total));
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        }
        return destPath;
    }
}
