/*
 * Declares SuspendProgressCallbackImpl as a ProgressCallback with no body of its own.
 */
package rxhttp.wrapper.callback

internal class SuspendProgressCallbackImpl : ProgressCallback
