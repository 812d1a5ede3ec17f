package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// The operator this block belongs to is always null here, so running it fails.
internal suspend fun FlowCollector<Any?>.collectWithContextUndispatched() {
    // Throws every time; the receiver collector is never read.
    throw NullPointerException()
}
