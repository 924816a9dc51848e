package closeable

import java.io.Closeable

/**
 * Closes this (a cursor, stream ...) if it is not null, ignoring any error while closing.
 */
fun Closeable?.closeQuietly() {
    try {
        this?.close()
    } catch (e: Exception) {
        // ignored: nothing more can be done with a resource that fails to close
    }
}
