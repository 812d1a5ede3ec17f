package rxhttp.wrapper.callback

import kotlinx.coroutines.CoroutineScope
import rxhttp.wrapper.entity.Progress

// The callback this block belongs to is always null here, so running it fails.
internal suspend fun CoroutineScope.onProgress(impl: SuspendProgressCallbackImpl, progress: Progress) {
    // Throws before either impl or progress is read.
    throw NullPointerException()
}
