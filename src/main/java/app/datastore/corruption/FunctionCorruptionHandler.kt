package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import java.io.IOException

/**
 * Implementation of [CorruptionHandler] that takes an instance of a function that generates a new
 * piece of data and will return this data from [handleCorruption] method.
 *
 * @param produceNewData Function which can generate a new piece of data that will be used
 * to replace the corrupted one.
 */
class FunctionCorruptionHandler<T>(
    val produceNewData: (e: CorruptionException) -> T
) : CorruptionHandler<T> {
    /**
     * The replacement value is whatever the function returns; an exception it throws propagates
     * out of the handler instead.
     */
    @Throws(IOException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T = produceNewData(ex)
}
