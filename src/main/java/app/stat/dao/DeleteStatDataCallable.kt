/*
 * Deletes stat rows by id with a hand-built statement. It writes one "?" per id, binds each id in
 * order, and runs the delete inside a write transaction off the main thread.
 */
package app.stat.dao

import app.util.device.ManufacturerHelper
import java.util.concurrent.Callable

class DeleteStatDataCallable(
    private val dao: WeNextStatDataDaoImpl,
    private val ids: List<Long>,
) : Callable<Unit> {
    override fun call() {
        val builder = ManufacturerHelper.newStringBuilder("DELETE FROM wenext_stat_data WHERE id IN (")
        val size = ids.size
        // Three ids give "(?,?,?)" because the comma is skipped after the last index; an empty
        // list yields "()".
        ids.forEachIndexed { index, _ ->
            builder.append("?")
            if (index < size - 1) builder.append(",")
        }
        builder.append(")")
        val query = builder.toString()
        val dbToUse = dao.__db
        dbToUse.assertNotMainThread()
        dbToUse.assertNotSuspendingTransaction()
        val wrapper = dbToUse.openHelper.writableDatabase
        val compiledStatement = wrapper.compileStatement(query)
        // SQLite parameter indexes start at 1, so the first id binds to slot 1.
        var numParam = 1
        ids.forEach {
            if (it == null) {
                compiledStatement.bindNull(numParam)
            } else {
                compiledStatement.bindLong(numParam, it)
            }
            numParam ++
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        dbToUse.beginTransaction()
        try {
            compiledStatement.executeUpdateDelete()
            dbToUse.setTransactionSuccessful()
        } finally {
            dbToUse.endTransaction()
        }
    }
}
