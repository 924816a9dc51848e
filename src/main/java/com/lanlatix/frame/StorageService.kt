/*
 * Routes named SharedPreferences to MMKV storage, and falls back to the caller's own
 * SharedPreferences when MMKV cannot be set up. The first openPreferences call initializes MMKV
 * from the app's Android context and registers this object as MMKV's handler. After that, each
 * name opens an MMKV instance wrapped as MMKVPreferences, and the first open of each name moves
 * its old entries across. The handler callbacks send MMKV's log lines to the logger by level and
 * report errors, CRC failures and file-length errors to the event tracker.
 */
package com.lanlatix.frame

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.SystemClock
import app.device2.AppEnvironment
import app.device2.AppEnvironmentImpl
import com.lanlatix.frame.storage.PrefProvider
import com.lanlatix.frame.storage.constant.Action
import com.lanlatix.frame.storage.constant.Type
import com.lanlatix.frame.storage.file.FileStorage
import com.lanlatix.frame.storage.file.FileStorageService
import com.lanlatix.frame.util.AppManager
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import applog.Logger
import applog.AppLog
import applog.ConsoleLogger
import app.storage.prefs.MMKVPreferences

private const val TAG = "tag_storage_sp"

class StorageService : PrefProvider, MMKVHandler {

    /**
     * Null means no attempt has run yet, or it was skipped because there was no context, so a
     * later call retries. True or false records the result of the one real attempt, and false
     * keeps every later call on plain SharedPreferences.
     */
    @Volatile
    private var initialized: Boolean? = null

    /**
     * Holds the names whose old entries this instance has already moved into MMKV, so each name is
     * imported at most once for the life of this object.
     */
    private val importedNames = hashSetOf<String>()

    // Resolved on every call, as the logging setup may change at runtime
    private val log: Logger
        get() = if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger

    @SuppressLint("CommitPrefEdits")
    override fun openPreferences(name: String, mode: Int, sp: SharedPreferences): SharedPreferences {
        if (initialized == null) {
            (AppManager.androidCtx?.run {
                try {
                    val libLoader = NativeLibLoader()

                    val filePath = environment.getFilePath()
                    // A null or empty path lets MMKV use its default directory; any other value
                    // places the files under the environment's path.
                    if (filePath.isNullOrEmpty()) {
                        MMKV.initialize(this, libLoader)
                    } else {
                        MMKV.initialize(this, environment.getFilePath(), libLoader)
                    }
                    // Registered only after initialize succeeds, so the callbacks below receive
                    // MMKV's events only when MMKV is in use.
                    MMKV.registerHandler(this@StorageService)
                    initialized = true
                } catch (e: Throwable) {
                    log.e(TAG, "init, e:$e", null)
                    initialized = false
                }
                log.i(TAG, "init, isInit:$initialized")
            } ?: log.e(TAG, "init, ctx is null", null))
        }
        return if (initialized == true) {
            val mmkv = MMKV.mmkvWithID(name, mode)
            val mmkvPrefs = MMKVPreferences(mmkv)
            // The check and add happen together under the set's lock.
            if (synchronized(importedNames) { importedNames.add(name) }) {
                val startTime = SystemClock.elapsedRealtime()
                // Copy the old SharedPreferences entries into MMKV, then clear the old file
                sp.all?.forEach {
                    val key = it.key
                    val value = it.value
                    // Skips null keys and values. Values of a type that no branch below lists are
                    // not copied.
                    if (key == null || value == null) return@forEach
                    when (value) {
                        is Boolean -> mmkvPrefs.putBoolean(key, value)
                        is Int -> mmkvPrefs.putInt(key, value)
                        is Long -> mmkvPrefs.putLong(key, value)
                        is Float -> mmkvPrefs.putFloat(key, value)
                        is String -> mmkvPrefs.putString(key, value)
                        is Set<*> -> mmkvPrefs.putStringSet(key, value as MutableSet<String>)
                    }
                }
                // Apply queues the clearing of the old file in the background; later reads of this
                // name go to the MMKV copy.
                sp.edit().clear().apply()
                log.i(
                    TAG,
                    "hookSharedPreferences, name:$name, import time:${SystemClock.elapsedRealtime() - startTime}"
                )
            }
            mmkvPrefs
        } else {
            // Reached when initialization failed or no context was available, so callers keep
            // using the unmigrated preferences.
            sp
        }
    }

    override fun mmkvLog(level: MMKVLogLevel?, file: String?, line: Int, function: String?, message: String?) {
        // Debug and Info both log at debug level and Warning logs at info. Only Error logs at
        // error and also sends a tracking event; any other level, including null, is dropped.
        when (level) {
            MMKVLogLevel.LevelDebug -> {
                log.d(TAG, "mmkvLog, file:$file line:$line function:$function msg:$message")
            }
            MMKVLogLevel.LevelInfo -> {
                log.d(TAG, "mmkvLog, file:$file line:$line function:$function msg:$message")
            }
            MMKVLogLevel.LevelWarning -> {
                log.i(TAG, "mmkvLog, file:$file line:$line function:$function msg:$message")
            }
            MMKVLogLevel.LevelError -> {
                environment.getEventTracker().onParams(
                    mapOf(
                        "action" to Action.MMKV.action,
                        "type" to Type.LOG_ERROR.type,
                        "file" to (file ?: ""),
                        "line" to "${line}",
                        "function" to (function ?: ""),
                        "message" to (message ?: ""),
                        "device_id" to environment.getDeviceId()
                    )
                )
                log.e(TAG, "mmkvLog, file:$file line:$line function:$function msg:$message", null)
            }
            else -> {}
        }
    }

    override fun onMMKVCRCCheckFail(mmapId: String?): MMKVRecoverStrategic {
        environment.getEventTracker().onParams(
            mapOf(
                "action" to Action.MMKV.action,
                "type" to Type.CRC_CHECK_FAIL.type,
                "mmap_id" to (mmapId ?: ""),
                "device_id" to environment.getDeviceId()
            )
        )
        // Tells MMKV to discard the data it cannot read rather than try to recover it. The
        // file-length callback below makes the same choice.
        return MMKVRecoverStrategic.OnErrorDiscard
    }

    override fun onMMKVFileLengthError(mmapId: String?): MMKVRecoverStrategic {
        environment.getEventTracker().onParams(
            mapOf(
                "action" to Action.MMKV.action,
                "type" to Type.FILE_LENGTH_ERROR.type,
                "mmap_id" to (mmapId ?: ""),
                "device_id" to environment.getDeviceId()
            )
        )
        return MMKVRecoverStrategic.OnErrorDiscard
    }

    /**
     * Built on the first getFileStorage call, from whichever environment is set at that moment.
     */
    private val fileStorageLazy = lazy { FileStorageService(environment.getStorage()) }
    override fun getFileStorage(): FileStorage {
        return fileStorageLazy.value
    }

    /**
     * Returning true makes MMKV send its log output to mmkvLog instead of writing it itself.
     */
    override fun wantLogRedirecting(): Boolean {
        return true
    }

    companion object {
        /**
         * Shared by every instance and read on first use, so any replacement must happen before
         * the first openPreferences or getFileStorage call.
         */
        var environment: AppEnvironment = AppEnvironmentImpl()
    }
}
