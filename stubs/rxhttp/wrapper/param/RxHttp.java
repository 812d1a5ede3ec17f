/* Stand-in for the RxHttp entry class that RxHttp's annotation processor generates into an app (the runtime and the
 * processor are not served by a registry). Written from this app's callers: it sends the Param through OkHttp on an
 * io thread and hands the parsed reply to an Observable. Relative paths get the app's default domain (Url.BASE,
 * moved by the Url.server setting). Not generic: the app's Java callers hold it as a plain RxHttp. */
package rxhttp.wrapper.param;

import com.example.httpsender.parser.ResponseParser;
import com.ralrilin.auction.http.Url;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.DownloadParser;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

public class RxHttp {
    private static volatile OkHttpClient okClient = new OkHttpClient();

    public final Param<?> param;
    private Scheduler progressScheduler;
    private Consumer<Progress> progressConsumer;

    protected RxHttp(Param<?> param) {
        this.param = param;
    }

    public static void init(OkHttpClient okHttpClient, boolean debug) {
        okClient = okHttpClient;
    }

    public static void setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> onParamAssembly) {
        RxHttpPlugins.setOnParamAssembly(onParamAssembly);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(new FormParam(withDomain(url), Method.POST));
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(new NoBodyParam(withDomain(url), Method.GET));
    }

    private static String withDomain(String url) {
        return url.startsWith("http") ? url : Url.of(Url.BASE) + url;
    }

    /** Reports the progress of the request body's upload on scheduler. */
    protected void setUploadProgress(Scheduler scheduler, Consumer<Progress> consumer) {
        progressScheduler = scheduler;
        progressConsumer = consumer;
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            Request request = RxHttpPlugins.onParamAssembly(param).buildRequest();
            if (progressConsumer != null && request.body() != null) {
                request = request.newBuilder().method(request.method(), new ProgressBody(request.body())).build();
            }
            Call call = okClient.newCall(request);
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                T t = parser.onParse(response);
                emitter.onNext(t);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(new SimpleParser<>(type));
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<>(type));
    }

    /** Saves the reply's body to destPath and emits that path. */
    public Observable<String> asDownload(String destPath) {
        return asParser(new DownloadParser(destPath));
    }

    /** Saves the reply's body to destPath and emits that path, giving each new percent to progressConsumer on scheduler. */
    public Observable<String> asDownload(String destPath, Scheduler scheduler, Consumer<Progress> progressConsumer) {
        return asParser(new DownloadParser(destPath, progress -> scheduler.scheduleDirect(() -> {
            try {
                progressConsumer.accept(progress);
            } catch (Exception ignored) {
            }
        })));
    }

    private final class ProgressBody extends RequestBody {
        private final RequestBody body;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(okio.Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent == lastPercent) return;
                    lastPercent = percent;
                    Progress progress = new Progress(percent, written, total);
                    progressScheduler.scheduleDirect(() -> {
                        try {
                            progressConsumer.accept(progress);
                        } catch (Exception ignored) {
                        }
                    });
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
