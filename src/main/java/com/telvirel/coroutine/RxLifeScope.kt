/*
 * Owns a coroutine scope on the main dispatcher with a SupervisorJob, so one failing launch does
 * not cancel the others. launch wraps a block with optional start, error and finally callbacks.
 * The nested LifecycleObserver closes the scope when its target lifecycle event arrives and then
 * unregisters itself. close cancels every coroutine started through this scope.
 */
package com.telvirel.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RxLifeScope : Closeable {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun close() {
        scope.cancel()
    }

    /**
     * 创建 CoroutineScope 并执行协程
     * [onStart]  block 执行前回调
     * [block] 协程执行体
     * [onFinally] 执行结束回调
     * [onError] 发生异常回调
     */
    fun launch(
        onStart: (() -> Unit)?, block: (suspend CoroutineScope.() -> Unit), onFinally: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ): Job {
        return scope.launch {
            try {
                // coroutineScope waits for all children started inside block and rethrows their
                // failures here, so they reach the catch instead of the supervisor.
                coroutineScope {
                    // onStart runs inside the coroutine on Main.immediate, so when called from the
                    // main thread it runs before launch returns.
                    onStart?.invoke()
                    block()
                }
            } catch (e: Throwable) {
                if (onError != null) {
                    onError(e)
                } else {
                    e.printStackTrace()
                }
            } finally {
                // onFinally runs after success, error or cancellation alike.
                onFinally?.invoke()
            }
        }
    }

    class LifecycleObserver(
        private val scope: RxLifeScope, private val targetEvent: Lifecycle.Event,
        private val lifecycle: Lifecycle
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Other events are ignored; the observer acts once, on the first matching event.
            if (targetEvent == event) {
                scope.close()
                lifecycle.removeObserver(this)
            }
        }
    }
}
