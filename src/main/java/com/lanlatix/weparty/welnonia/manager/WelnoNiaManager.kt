/*
 * Manages room-enter effects and their resources. After initialize registers a network listener,
 * each enter notification is split into per-user attributes that go to registered listeners
 * through dispatch or, when none took them, into a uid-keyed map drained by takePendingEffects.
 * downloadResource turns a URL into a cached file, reusing it when present and otherwise queuing a
 * download task whose callbacks resume the suspended caller.
 */
package com.lanlatix.weparty.welnonia.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.DirUtils as FileUtils2
import com.lanlatix.frame.util.Md5Utils
import com.lanlatix.frame.download.DownloadService
import com.lanlatix.frame.getStorageService
import com.lanlatix.weparty.App
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listener.DialogClickListener
import app.common.base.DownloadError
import app.common.base.Result2
import app.room2.RoomUserEnterAttr
import app.room2.ServerRoomUserEnterNotify

/**
 * 进场特效管理器
 */
internal class WelnoNiaManager : BaseFrame<DialogClickListener>(), IWelnoNiaManager {


    /**
     * Keyed by user id, so a later enter of the same uid before a drain replaces the earlier
     * entry.
     */
    private val pendingEffects: HashMap<Long, RoomUserEnterAttr> = HashMap()

    private var initialized = false


    override suspend fun downloadResource(
        url: String,
        priority: TaskPriority
    ): Result2<WeFile> {
        // An empty URL fails at once with CommonDataNullError and never touches storage or the
        // download queue.
        if (url.isEmpty()) {
            return Result2.Failed(CommonDataNullError())
        }

        val file = withContext(Dispatcher.threadPoolDispatcher) { resolveResourceFile(url) }
        val isValid = withContext(Dispatcher.threadPoolDispatcher) { file.exists() }
        if (isValid) {
            return Result2.Success(file)
        }

        // Suspends until a download callback fires; success resolves with the file resolved above,
        // not the reported path, and a download error resolves as Failed instead of throwing.
        return suspendCancellableCoroutine<Result2<WeFile>> { cont ->
            val doResume: (String) -> Unit = { cont.resume(Result2.Success(file)) }
            val doException: (DownloadError) -> Unit = { error -> cont.resume(Result2.Failed(error)) }

            handleDownloadUrl(url, priority, doResume, doException)
        }
    }

    private fun resolveResourceFile(url: String): WeFile {
        return getStorageService().getFileStorage().createFile(getUrlCachePath(url))
    }

    private fun handleDownloadUrl(
        downloadUrl: String,
        priority: TaskPriority,
        onSuccess: (String) -> Unit,
        onError: (DownloadError) -> Unit
    ) {
        // 获取下载文件存储路径
        val filePath = getUrlCachePath(downloadUrl)
        if (FileUtils2.fileExists(filePath)) {
            // 已经下载过了，直接回调成功结果
            onSuccess(filePath)
            return
        }

        // The task id is the MD5 of the URL, so one URL always yields the same id; the queue key
        // comes from the priority.
        val task = Task(
            Md5Utils.md5(downloadUrl),
            downloadUrl,
            filePath,
            TaskPriority.buildQueueKey(priority)
        )
        task.listeners.add(
            DownloadTaskCallback(
                onPathReady = onSuccess, filePath = filePath, onError = onError
            )
        )

        DownloadService.instance.value.addTask(task)
    }

    /**
     * The initialized flag makes repeated calls register the listener only once.
     */
    override fun initialize() {
        if (initialized) return
        initialized = true
        // 监听服务器进场通知
        App.instance.networkService.addListener(enterRoomListener)
    }

    /**
     * Returns a copy and clears the original, so each pending effect is handed out at most once;
     * with entries for uids 1 and 2, the first call returns both and a second returns an empty
     * map.
     */
    override fun takePendingEffects(): HashMap<Long, RoomUserEnterAttr> {
        val map = HashMap<Long, RoomUserEnterAttr>()

        pendingEffects.also {
            map.putAll(it)
            it.clear()
        }

        return map
    }

    private fun handleRoomUserEnterNotify(data: ServerRoomUserEnterNotify) {
        launch {
            // Each map key is written into its attribute as uid, and the notification's room id is
            // copied onto it before delivery.
            data.enterUser?.forEach { (uid, enterAttr) ->
                enterAttr.uid = uid
                enterAttr.roomId = data.roomId
                // Kept for the next view model only when no view model is listening now.
                var delivered = false
                dispatch { it.toggleNotify(enterAttr); delivered = true }
                if (!delivered) pendingEffects[uid] = enterAttr
            }
        }
    }

    private val enterRoomListener = object : Sendable<ServerRoomUserEnterNotify> {
        override fun getTag(): String = "AUDIENCE_ENTER_ROOM_NOTIFY"

        override fun send(data: ServerRoomUserEnterNotify) {
            handleRoomUserEnterNotify(data)
        }

        // Only non-null notifications are accepted.
        override fun offer(data: ServerRoomUserEnterNotify?): Boolean {
            return data != null
        }

    }


}
