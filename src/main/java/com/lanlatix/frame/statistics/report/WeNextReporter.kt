package com.lanlatix.frame.statistics.report

import androidx.room.Room
import app.common.base.Result2
import app.network.model.SocketResponse
import app.stat.dao.WeNextStatDataDao
import applog.AppLog
import applog.ConsoleLogger
import com.lanlatix.frame.statistics.ReportEnvironment
import com.lanlatix.frame.statistics.report.storage.WeNextStatDatabase
import http.PostRequest
import http.RequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The app's own statistics channel: events are queued in a local database and sent in batches
 * of up to ten every five seconds; the queue is trimmed every five minutes.
 */
class WeNextReporter(private val config: ReportEnvironment) : StatConfigProvider, CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    internal val dao: WeNextStatDataDao by lazy {
        Room.databaseBuilder(config.app, WeNextStatDatabase::class.java, DATABASE_NAME)
            .build()
            .getStatDao()
    }

    private val api: WeNextStatApi by lazy {
        config.app.networkService.getService(WeNextStatApi::class.java)
    }

    init {
        launch { scheduleReportTask() }
        launch { scheduleReduceDataTask() }
    }

    /**
     * Queues the event; null values are left out.
     */
    override fun report(eventId: String, params: HashMap<String, Any?>) {
        val events = HashMap<String, Any>()
        params.forEach { (key, value) -> if (value != null) events[key] = value }
        events[KEY_EVENT_ID] = eventId
        launch { reportLaterTask(events) }
    }

    /**
     * True when the JSON is too large to store (over MAX_DATA_LENGTH characters).
     */
    internal fun checkDataLimit(json: String): Boolean {
        if (json.length <= MAX_DATA_LENGTH) return false
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
            .e("tag_stat_wenext", "data length ${json.length} > $MAX_DATA_LENGTH", null)
        return true
    }

    internal suspend fun clearData() {
        dao.deleteAll()
    }

    /**
     * Keeps only the newest MAX_STORED_COUNT rows.
     */
    internal suspend fun reduceData() {
        val ids = dao.getAllIds()
        if (ids.size > MAX_STORED_COUNT) {
            dao.deleteByIds(ids.sorted().take(ids.size - MAX_STORED_COUNT))
        }
    }

    /**
     * Sends the oldest batch; rows are deleted only after the server took them.
     */
    internal suspend fun batchReport() {
        val batch = dao.getBatch()
        if (batch.isEmpty()) return
        val body = batch.joinToString(",", "[", "]") { it.data }
        val result = try {
            api.report(WeNextStatBatch(body))
        } catch (e: Exception) {
            Result2.Failed(app.common.base.DownloadError(exception = e))
        }
        if (result is Result2.Success) {
            dao.deleteByIds(batch.map { it.id })
        }
    }

    class WeNextStatBatch(val events: String)

    interface WeNextStatApi {
        @PostRequest("stat/report_events")
        suspend fun report(@RequestBody batch: WeNextStatBatch): Result2<SocketResponse<Any>?>
    }

    companion object {
        private const val DATABASE_NAME = "wenext_stat.db"
        private const val KEY_EVENT_ID = "event_id"
        private const val MAX_DATA_LENGTH = 64 * 1024
        private const val MAX_STORED_COUNT = 1000
    }
}
