/* Stand-in for the generated RxHttpNoBodyParam of RxHttp (not served by a registry): a GET request. */
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp {
    public RxHttpNoBodyParam(NoBodyParam param) {
        super(param);
    }
}
