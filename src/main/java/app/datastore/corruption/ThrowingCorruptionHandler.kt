package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Implementation of [CorruptionHandler] that does not do anything with the exception that was
 * thrown and it will always propagate the original [CorruptionException].
 */
class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    /**
     * Rethrows the same exception, so corrupted data is never replaced and the read or write
     * fails.
     */
    @Throws(CorruptionException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
