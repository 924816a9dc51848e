/*
 * Supplies an environment of storage, device id, file path and event tracking. It acts as its own
 * tracker, passing each parameter map to a new statistics reporter that it then reports.
 */
package app.session

import stats.StatisticsReporter
import app.device2.AppEnvironment
import app.sound.callback.ParamCallback
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.storage.file.StorageMarker
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.weparty.App
import com.lanlatix.weparty.file.FilePath

class AppSession : AppEnvironment, ParamCallback {

    /**
     * This block runs before self and storage are initialized, because Kotlin runs init blocks and
     * property initializers in declaration order; config only posts a task that holds this.
     */
    init {
        config()
    }

    private val self = this

    private val storage = StorageImpl()

    override fun getStorage(): StorageMarker {
        return storage
    }

    override fun getEventTracker(): ParamCallback {
        return self
    }

    override fun getDeviceId(): String {
        return App.instance.appComponent.deviceId()
    }

    override fun getFilePath(): String {
        return FilePath.spPath.value
    }

    override fun onParams(events: Map<String, String>) {
        val report: StatisticsEvent = StatisticsReporter()
        report.putParams(events)
        report.report()
    }

    class StorageImpl : StorageMarker

    private fun config() {
        // Runs the refresh task once, five minutes after creation
        postToUiThreadDelayed(SessionRefreshTask(this), 5 * 60 * 1000L)
    }
}
