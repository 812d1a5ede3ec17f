/* Stand-in for RxHttp's RxHttpPlugins (liujingxing/RxHttp, not served by a registry): the hook every request's
 * Param passes through before it is sent. Written from this app's callers. */
package rxhttp;

import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {
    private static volatile Function<? super Param<?>, ? extends Param<?>> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static void setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> function) {
        onParamAssembly = function;
    }

    public static Param<?> onParamAssembly(Param<?> param) {
        Function<? super Param<?>, ? extends Param<?>> function = onParamAssembly;
        return function == null ? param : function.apply(param);
    }
}
