/*
 * Default AppEnvironment with an empty device id and defaultSpPath as the file path. Its storage
 * and event tracker are no-op objects created once per instance, so repeated getters return the
 * same object.
 */
package app.device2

import app.sound.callback.ParamCallback
import com.lanlatix.frame.storage.file.StorageMarker
import com.lanlatix.frame.storage.file.defaultSpPath

/**
 * 默认device实现
 */
internal class AppEnvironmentImpl : AppEnvironment {
    private val storage = NoopFileStorage()
    private val eventTracker = NoopEventTracker()

    override fun getDeviceId(): String = ""

    override fun getFilePath(): String? = defaultSpPath

    override fun getStorage(): StorageMarker = storage

    override fun getEventTracker(): ParamCallback = eventTracker

    private class NoopFileStorage : StorageMarker {}

    private class NoopEventTracker : ParamCallback {
        /**
         * Events passed here are discarded.
         */
        override fun onParams(events: Map<String, String>) {
        }
    }
}
