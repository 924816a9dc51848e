/*
 * Keeps emotion data in memory, sends emotions into the current room, fetches their animation
 * resources and uploads or edits a user's custom emotions. The id, package and kind maps are
 * filled together by registerPackage; getEmotion and updateCustomEmotion read them before going to
 * the server. A resource request first checks the unpacked cache directory, then a cached archive,
 * and only then queues a download. After that it waits for whichever callback comes first. Custom
 * uploads are compressed or size-checked, uploaded with an icon, saved through the API, and then
 * followed by a package refresh.
 */
package com.lanlatix.weparty.emotion.manager

import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import androidx.core.util.component1
import androidx.core.util.component2
import app.emotion.api.EmotionApi
import app.download.listener.TaskDownloadListener
import applog.AppLog
import app.common.base.DownloadError as BaseError
import app.common.base.Result2 as Rlt
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.storage.file.DirNameProvider
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getSubDirPath
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.ImageUtils
import com.lanlatix.frame.webview.service.UrlMd5Hook
import com.lanlatix.frame.download.DownloadService
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.imageselect.util.CompressResult
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.imageselect.util.getGifThumbnail
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.data.EmotionKind
import com.lanlatix.weparty.module.emotion.data.EmotionOp
import com.lanlatix.weparty.module.emotion.data.EmotionPackage
import com.lanlatix.weparty.module.emotion.data.EmotionType
import com.lanlatix.weparty.module.emotion.data.EmotionUnzipFailed
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomNotInRoomError
import com.lanlatix.weparty.storage.AppCacheResource
import emotion.CustomEmotionUpdateReq
import emotion.CustomEmotionUploadReq
import emotion.SendEmotionReq
import emotion.event.SendEmotionNotify
import emotion.event.ServerSendEmotionNotify
import image.GifUtils
import resource.ResourceUtils
import emotion.service.EmotionView
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Implements EmotionService on a BaseFrame of EmotionView; the launch, dispatch and dispatcher
 * used below are not declared here and come from the supertypes or their scope.
 */
class EmotionManager : BaseFrame<EmotionView>(), EmotionService {

    /**
     * The API proxy is built on the first getEmotionHttpService call, so the network service is
     * not asked for it until a request is made.
     */
    private val serviceLazy = lazy {
        App.instance.networkService.create(EmotionApi::class.java)
    }

    /**
     * Emotion lookup by id, filled by registerPackage; getEmotion answers from here before asking
     * the server, and clear empties it.
     */
    internal val emotionInfoById = HashMap<Int, EmotionInfo>()
    /**
     * Packages in registration order; copyEmotionPackages hands out a separate list so callers do
     * not share this one.
     */
    internal val emotionPackages = ArrayList<EmotionPackage>()
    /**
     * One package per kind, so a later package of the same kind replaces the earlier entry;
     * updateCustomEmotion reads the custom kind here to count existing custom emotions.
     */
    internal val packageByKind = HashMap<Int, EmotionPackage>()
    internal var emotionPackageGroups = HashMap<String, ArrayList<EmotionPackage>>()
    internal var lastSyncTime: Long = 0

    /**
     * Registering in init means emotion broadcasts are received from construction onward, with no
     * separate start call.
     */
    init {
        val subscriber = object : Sendable<ServerSendEmotionNotify> {
            override fun getTag() = "EMOTION_BROADCAST"

            override fun send(data: ServerSendEmotionNotify) {
                // 只处理当前房间的表情广播
                if (RoomModule.getRoomId() == data.roomId) {
                    // Handling moves into a coroutine so the network callback returns at once;
                    // broadcasts for any other room, or when not in a room, are dropped.
                    launch { handleSendEmotionNotify(data) }
                }
            }

            // Any non-null notify is accepted and only null is refused.
            override fun offer(data: ServerSendEmotionNotify?): Boolean {
                return data != null
            }
        }
        App.instance.networkService.addListener(subscriber)
    }

    /**
     * Answers from the in-memory map when possible; only a miss costs a server round trip, whose
     * result is logged and returned unchanged, failures included.
     */
    override suspend fun getEmotion(
        emotionId: Int
    ): Rlt<EmotionInfo> {
        val emotionInfo = emotionInfoById[emotionId]
        emotionInfo?.let {
            return Rlt.Success(it)
        }

        // The cache check above runs on the caller's context, while the server lookup is switched
        // onto the UI dispatcher.
        val result = withContext(Dispatcher.uiDispatcher) {
            getEmotionFromServer(emotionId)
        }
        AppLog.d(
            "tag_emotion",
            "getEmotion, emotionId:$emotionId",
            result
        )
        return result
    }

    /**
     * Fire-and-forget: the refresh runs in a launched coroutine, so callers cannot wait on it or
     * see its result here.
     */
    override fun getEmotionPackages(forceUpdate: Boolean) {
        launch {
            EmotionManagerGetEmotionPackages(forceUpdate, this@EmotionManager)()
        }
    }

    /**
     * Completion is turned into a dispatched event for the view instead of being handled in place.
     */
    override fun notifyEmotionAnimationPlayComplete(emotionNotify: SendEmotionNotify) {
        dispatch(EmotionAnimationPlayCompleteDispatch(emotionNotify))
    }

    /**
     * The resource path is resolved on the frame dispatcher, off the caller's context.
     */
    override suspend fun getEmotionAnimationResPath(notify: SendEmotionNotify): String? {
        return withContext(dispatcher) {
            EmotionManagerGetEmotionAnimationResPath(notify, this@EmotionManager)()
        }
    }

    /**
     * Fails with RoomNotInRoomError before any request when no room id is known; seatIndex is sent
     * as useScene, and success returns the emotion id, not the server's payload.
     */
    override suspend fun sendEmotion(
        emotionId: Int,
        seatIndex: Int
    ): Rlt<Int> {

        val roomId =
            RoomModule.getRoomId() ?: return Rlt.Failed(RoomNotInRoomError())

        val result = getEmotionHttpService().sendEmotion(
            SendEmotionReq(emotionId = emotionId, roomId = roomId, useScene = seatIndex)
        )
        return when (result) {
            is Rlt.Success -> Rlt.Success(emotionId)
            is Rlt.Failed -> result
        }
    }

    /**
     * Custom emotions return their packageUrl as is. Others resolve to a cache directory named
     * from id and version; for example id 12 at version 3 uses sub dir "12_3", so a new version
     * never reuses an old directory.
     */
    override suspend fun suspendDownloadEmotion(emotionInfo: EmotionInfo): Rlt<String> {
        if (emotionInfo.isCustomEmotion) {
            // 不需要下载
            return Rlt.Success(emotionInfo.packageUrl)
        }

        // 尝试本地是否缓存好了
        val emotionCacheResPath = getSubDirPath(getEmotionCacheDir(emotionInfo))
        val destWeFile = getStorageService().getFileStorage().createFile(emotionCacheResPath)
        // The existence check touches the file system and runs on the frame dispatcher.
        val emotionResExist = withContext(dispatcher) {
            emotionResExist(destWeFile)
        }
        if (emotionResExist) {
            // 存在直接返回缓存路径
            return Rlt.Success(emotionCacheResPath)
        }

        // 等待下载并解压完成
        return suspendCancellableCoroutine { continuation ->
            addDownloadEmotionResTask(
                emotionInfo,
                { path -> continuation.resume(Rlt.Success(path)) },
                { failed -> continuation.resume(failed) }
            )
        }
    }

    /**
     * Either unzips an archive already in the URL cache or queues a download of packageUrl into
     * that cache path; in both cases the outcome reaches the caller only through onSuccess or
     * onFailed.
     */
    private fun addDownloadEmotionResTask(
        emotionInfo: EmotionInfo,
        onSuccess: (String) -> Unit,
        onFailed: (Rlt.Failed) -> Unit
    ) {
        val emotionFileUrl = emotionInfo.packageUrl
        // 文件缓存路径
        val cacheFilePath = getUrlCachePath(emotionFileUrl)
        // 缓存文件
        val cacheFile = getStorageService().getFileStorage().createFile(cacheFilePath)

        // A cached archive whose use() result is non-empty skips the network and is unpacked on
        // the dispatcher.
        if (cacheFile.use()?.isNotEmpty() == true) {
            launch(dispatcher) {
                when (val unzipRlt = resolveEmotionDir(this@EmotionManager, emotionInfo, cacheFile)) {
                    is Rlt.Success -> onSuccess(unzipRlt.data)
                    is Rlt.Failed -> onFailed(unzipRlt)
                }
            }
        } else {
            // The download task is keyed by the MD5 hex of the URL, or by an empty string when the
            // hook returns null.
            val md5EmotionUrl = UrlMd5Hook.md5Hex(emotionFileUrl).orEmpty()
            val downloadTask = Task(
                md5EmotionUrl,
                emotionFileUrl,
                cacheFilePath
            )
            // The listener gets the cache file so it can unpack after the download; raw download
            // errors are wrapped in Rlt.Failed before reaching onFailed.
            downloadTask.listeners.add(
                AddDownloadEmotionListener(this, emotionInfo, cacheFile, onSuccess) { onFailed(Rlt.Failed(it)) }
            )
            DownloadService.instance.value.addTask(downloadTask)
        }
    }

    /**
     * Runs three steps: check or compress the file, upload the resource and its icon, then save
     * both URLs as a new custom emotion.
     */
    override suspend fun uploadCustomEmotion(emotionPath: String): Rlt<Boolean> {

        // 1 校验资源大小
        val compressEmotionPath = tryCompressEmotion(emotionPath)

        // A null path covers a missing file, a GIF over the limits and a failed compression; all
        // three report the CUSTOM_EMOTION_LIMIT code.
        if (compressEmotionPath == null) {
            val errorMsg = ResourceUtils.getString(R.string.emotion_upload_size_error_tips)
            val code =
                ServerCode.CUSTOM_EMOTION_LIMIT.code
            return Rlt.Failed(BaseError(errorMsg, code))
        }

        // 2 GIF先生成缩略图并上传作为图标
        val isGif = GifUtils.isGif(compressEmotionPath)
        // These stay null for non-GIF files, which selects the fallbacks used after the uploads.
        var uploadIconDef: Deferred<Rlt<String>>? = null
        var thumbnailPath: String? = null
        if (isGif) {
            val emotionUri = Uri.fromFile(File(compressEmotionPath)).toString()
            when (val gifThumbnailRlt = getGifThumbnail(emotionUri)) {
                is Rlt.Success -> {
                    // Starting the icon upload with async lets it overlap with the effect upload
                    // started below.
                    uploadIconDef = async { uploadCustomEmotionIcon(gifThumbnailRlt) }
                    thumbnailPath = gifThumbnailRlt.data
                }

                is Rlt.Failed -> {
                    AppLog.e(
                        "tag_emotion",
                        "uploadCustomEmotion, getGifThumbnail fail, path:$compressEmotionPath, thumbRlt:$gifThumbnailRlt",
                        null
                    )
                    // A thumbnail failure returns before any upload has begun.
                    return gifThumbnailRlt
                }
            }
        }

        // 上传资源，非GIF时资源本身即为图标
        val uploadEffectDef = async { uploadCustomEmotionEffect(compressEmotionPath, isGif) }
        val effectUrlRlt = uploadEffectDef.await()
        // For non-GIF files the effect result doubles as the icon result, so one uploaded URL
        // serves as both icon and effect.
        val uploadIconRlt = uploadIconDef?.await() ?: effectUrlRlt
        // The thumbnail is removed only after both uploads have been awaited, whether they
        // succeeded or not.
        if (thumbnailPath != null) {
            // 删除临时文件
            File(thumbnailPath).delete()
        }

        // The icon is checked before the effect, so when both uploads fail the icon failure is
        // returned.
        val iconUrl = when (uploadIconRlt) {
            is Rlt.Success -> uploadIconRlt.data
            is Rlt.Failed -> {
                AppLog.e(
                    "tag_emotion",
                    "uploadCustomEmotion, uploadIcon fail, path:$compressEmotionPath, rlt:$uploadIconRlt",
                    null
                )
                return uploadIconRlt
            }
        }

        val effectUrl = when (effectUrlRlt) {
            is Rlt.Success -> effectUrlRlt.data
            is Rlt.Failed -> {
                AppLog.e(
                    "tag_emotion",
                    "uploadCustomEmotion, uploadEffect fail, path:$compressEmotionPath, rlt:$effectUrlRlt",
                    null
                )
                return effectUrlRlt
            }
        }

        // 3 保存自定义表情
        val emotionHttpService = getEmotionHttpService()
        val uid = ProfileModule.getSelfUid()
        // 取文件后缀，最后一个分隔符之后没有'.'时为空
        val emotionType = if (!TextUtils.isEmpty(compressEmotionPath)) {
            val dotIndex = compressEmotionPath.lastIndexOf('.')
            val separatorIndex = compressEmotionPath.lastIndexOf(File.separator)
            if (dotIndex != -1 && separatorIndex < dotIndex) {
                compressEmotionPath.substring(dotIndex + 1)
            } else {
                ""
            }
        } else {
            ""
        }
        val result = emotionHttpService.uploadCustomEmotion(
            uid,
            CustomEmotionUploadReq(
                resourceType = emotionType,
                animType = EffectAnimType.IMAGE.type,
                url = iconUrl,
                effectUrl = effectUrl,
            )
        )
        AppLog.i(
            "tag_emotion",
            "uploadCustomEmotion, emotionPath:$compressEmotionPath",
            result
        )

        // On success the package list is refreshed without forcing, and the result is not awaited.
        return when (result) {
            is Rlt.Success -> {
                getEmotionPackages(false)
                Rlt.Success(true)
            }

            is Rlt.Failed -> result
        }
    }

    /**
     * Only an add is checked against the per-user limit; removals or other ops go straight to the
     * server.
     */
    override suspend fun updateCustomEmotion(emotionInfo: EmotionInfo, emotionOp: Int): Rlt<Boolean> {
        // 1 获取自定义表情数量上限
        val customEmotionList = packageByKind[EmotionKind.CUSTOM_EMOTION.kind]?.emotionList
        val customEmotionCnt = customEmotionList?.size ?: 0
        // The limit is the custom emoji count of the badge for the user's sVipLevel (0 without
        // self info); when no badge is found, the current level is used instead.
        val chatEmoticonLimit = LevelModule.getLevelBadge(
            ProfileModule.getSelfInfo()?.sVipLevel ?: 0
        )?.getCustomChatEmojiNum() ?: LevelModule.getCurrentLevel()
        val customEmotionOp = EmotionOp.entries.find { it.op == emotionOp }
        // An op code with no matching EmotionOp gives null and skips the check. With 10 custom
        // emotions and a limit of 10, an add fails here without a request.
        if (customEmotionOp == EmotionOp.ADD && customEmotionCnt >= chatEmoticonLimit) {
            return Rlt.Failed(BaseError(ResourceUtils.getString(R.string.emotion_add_emotion_fail_tips)))
        }

        // 2 更新自定义表情
        val result = getEmotionHttpService().updateCustomEmotion(
            ProfileModule.getSelfUid(),
            CustomEmotionUpdateReq(
                emotionId = emotionInfo.id,
                op = emotionOp,
                url = emotionInfo.iconUrl,
                effectUrl = emotionInfo.packageUrl,
            )
        )
        AppLog.i(
            "tag_emotion",
            "updateCustomEmotion, emotionOp:$emotionOp, emotionInfo:$emotionInfo",
            result
        )
        return when (result) {
            is Rlt.Success -> {
                getEmotionPackages(false)
                Rlt.Success(true)
            }

            is Rlt.Failed -> result
        }
    }

    /**
     * The maps are emptied inside a launched coroutine, not synchronously; emotionPackageGroups
     * and lastSyncTime are left as they are.
     */
    override fun clear() {
        launch {
            emotionPackages.clear()
            packageByKind.clear()
            emotionInfoById.clear()
        }
    }

    /**
     * Returns a path that may be uploaded, or null. A GIF keeps its own path when within limits,
     * while any other image is replaced by the compressed copy's path.
     */
    suspend fun tryCompressEmotion(emotionPath: String): String? {
        // 校验资源
        val emotionFile = File(emotionPath)
        if (!emotionFile.exists()) {
            return null
        }

        val emotionFileSize = emotionFile.length()
        val (emotionWidth, emotionHeight) = ImageUtils.getImageSize(emotionPath)
        var compressEmotionPath = emotionPath
        when (GifUtils.isGif(emotionPath)) {
            true -> {
                // GIF不压缩，只校验大小和尺寸
                if (!(emotionFileSize <= 1048576L && emotionWidth.toInt() <= 527 && emotionHeight.toInt() <= 527)) {
                    return null
                }
            }

            false -> {
                // Other images are compressed to at most 527 by 527 with a 524288-byte target; the
                // last argument is passed through unchanged.
                val compressRlt = compressImage(
                    emotionPath,
                    527,
                    527,
                    524288,
                    50,
                )

                if (compressRlt is Rlt.Failed) {
                    return null
                }

                val compressResult = (compressRlt as Rlt.Success<CompressResult>).data
                val compressEmotionFile = File(compressResult.path)
                val compressEmotionFileSize = compressEmotionFile.length()
                val (compressEmotionWidth, compressEmotionHeight) = Pair(
                    compressResult.width,
                    compressResult.height
                )

                // The compressed output is a separate file from the input, and its path is what
                // gets uploaded.
                compressEmotionPath = compressResult.path
            }
        }
        return compressEmotionPath
    }

    /**
     * Resolves the result path on the frame dispatcher, like getEmotionAnimationResPath.
     */
    override suspend fun getEmotionAnimationResultPath(notify: SendEmotionNotify): String? {
        return withContext(dispatcher) {
            EmotionManagerGetEmotionAnimationResultPath2(notify, this@EmotionManager)()
        }
    }

    /**
     * Every request goes through this one lazily created API instance.
     */
    fun getEmotionHttpService(): EmotionApi {
        return serviceLazy.value
    }

    // Receiver forms of the companion helpers, for the manager's extension files.
    internal fun copyEmotionPackages() = copyEmotionPackages(this)
    internal fun notifyEmotionPackages(packages: ArrayList<EmotionPackage>) = notifyEmotionPackages(this, packages)
    internal fun registerPackage(pkg: EmotionPackage) = registerPackage(this, pkg)

    private suspend fun getEmotionFromServer(emotionId: Int): Rlt<EmotionInfo> {
        return EmotionManagerGetEmotion(this, emotionId)()
    }

    /**
     * True exactly when the emotion's type value maps to an EmotionType.
     */
    internal fun isSupportedEmotion(emotion: EmotionInfo): Boolean {
        val type = EmotionType.fromValue(emotion.type) ?: return false
        return true
    }

    companion object {

        /**
         * Returns a shallow copy, so later additions or clears on the manager's list do not show
         * up in the returned list.
         */
        private fun copyEmotionPackages(instance: EmotionManager): ArrayList<EmotionPackage> {
            val copied = ArrayList<EmotionPackage>()
            copied.addAll(instance.emotionPackages)
            return copied
        }

        /**
         * Packages reach the view only through this dispatched event.
         */
        private fun notifyEmotionPackages(instance: EmotionManager, packages: ArrayList<EmotionPackage>) {
            instance.dispatch(EmotionPackagesDispatch(packages))
        }

        /**
         * The key joins id and version, so id 5 at version 2 maps to the "5_2" sub dir of the
         * emotion cache.
         */
        internal fun getEmotionCacheDir(info: EmotionInfo): DirNameProvider {
            val cacheKey = "${info.id}_${info.version}"
            return AppCacheResource.Emotion.getCacheSubDir(cacheKey)
        }

        /**
         * An existing directory at the target path is reused without unzipping again; otherwise
         * the archive is unpacked there, and a null or empty result becomes EmotionUnzipFailed.
         */
        internal fun resolveEmotionDir(instance: EmotionManager, info: EmotionInfo, pkg: WeFile): Rlt<String> {
            val targetDir = getEmotionCacheDir(info)
            val targetPath = getSubDirPath(getEmotionCacheDir(info))
            val targetFile = getStorageService().getFileStorage().createFile(targetPath)
            // 已解压过直接使用
            if (targetFile.exists() && targetFile.isDirectory()) {
                return Rlt.Success(targetPath)
            }
            val unzipPath = pkg.unzipTo(targetDir)
            if (unzipPath.isNullOrEmpty()) {
                return Rlt.Failed(EmotionUnzipFailed())
            }
            return Rlt.Success(unzipPath)
        }

        /**
         * SVGA uses the given format, defaulting to svga: a null format gives "emotion.svga" and
         * "mp4" gives "emotion.mp4". Slot machine is always svga, and types with no mapping give
         * an empty string.
         */
        fun getEmotionFileName(type: Int, format: String?): String {
            return when (EmotionType.fromValue(type)) {
                EmotionType.SVGA -> "emotion.${format ?: "svga"}"
                EmotionType.SLOT_MACHINE -> "emotion.svga"
                EmotionType.WEBP -> "emotion.webp"
                else -> ""
            }
        }

        /**
         * The list keeps every package added, while both maps let later entries overwrite earlier
         * ones with the same kind or emotion id.
         */
        private fun registerPackage(instance: EmotionManager, pkg: EmotionPackage) {
            instance.emotionPackages.add(pkg)
            instance.packageByKind[pkg.kind] = pkg
            pkg.emotionList.forEach { emotion ->
                instance.emotionInfoById[emotion.id] = emotion
            }
        }
    }
}
