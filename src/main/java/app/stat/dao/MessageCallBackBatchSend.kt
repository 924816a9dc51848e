package app.stat.dao

import java.util.concurrent.Callable

/**
 * Inserts one row inside a transaction.
 */
class MessageCallBackBatchSend(
    private val dao: WeNextStatDataDaoImpl,
    private val data: WeNextStatData,
) : Callable<Unit> {
    override fun call() {
        dao.__db.beginTransaction()
        try {
            dao.__insertionAdapterOfWeNextStatData.insert(data)
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
