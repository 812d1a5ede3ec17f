/* Stand-in for the generated RxHttpFormParam of RxHttp (not served by a registry): a form post or multipart upload. */
package rxhttp.wrapper.param;

import java.io.File;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import rxhttp.wrapper.entity.Progress;

public class RxHttpFormParam extends RxHttp {
    private final FormParam form;

    public RxHttpFormParam(FormParam param) {
        super(param);
        form = param;
    }

    public RxHttpFormParam add(String key, Object value) {
        form.add(key, value);
        return this;
    }

    public RxHttpFormParam addFile(String key, List<File> files) {
        form.addFile(key, files);
        return this;
    }

    public RxHttpFormParam upload(Scheduler observeOn, Consumer<Progress> progressConsumer) {
        setUploadProgress(observeOn, progressConsumer);
        return this;
    }
}
