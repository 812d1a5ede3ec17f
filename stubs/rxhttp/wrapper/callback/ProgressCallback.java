/* Stand-in for RxHttp's callback.ProgressCallback (not served by a registry). Its one implementor here,
 * SuspendProgressCallbackImpl, declares no member, so the type declares none either. */
package rxhttp.wrapper.callback;

public interface ProgressCallback {
}
