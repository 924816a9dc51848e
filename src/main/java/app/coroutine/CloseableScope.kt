/*
 * Wraps a coroutine context as a closable scope; close cancels the Job held in that context, if
 * any, along with its children.
 */
package app.coroutine

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableScope(
    override val coroutineContext: CoroutineContext
) : Closeable,
    CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }
}
