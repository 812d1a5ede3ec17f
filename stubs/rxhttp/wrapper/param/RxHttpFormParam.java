/* Stand-in for the generated RxHttpFormParam of RxHttp (not served by a registry): a form post or multipart upload. */
package rxhttp.wrapper.param;

import java.io.File;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import rxhttp.wrapper.entity.Progress;

public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {
    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    public RxHttpFormParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttpFormParam addFile(String key, List<File> files) {
        param.addFile(key, files);
        return this;
    }

    public RxHttpFormParam upload(Scheduler observeOn, Consumer<Progress> progressConsumer) {
        return setUploadProgress(observeOn, progressConsumer);
    }
}
