/*
 * Uploads a local file or a byte array to a Tencent COS bucket and returns the object's CDN URL.
 * The COS client is built lazily. Its credential provider fetches a federation token synchronously
 * and turns it into session credentials, and any failure is thrown back to the SDK. An upload may
 * first compress an image or video. It then builds an object key and suspends until the SDK's
 * result listener resumes the coroutine. Running tasks stay in uploadTasks by key until they
 * finish or are cancelled. Afterwards the compressed copy, and after a successful upload the
 * source file, are deleted on a pool dispatcher.
 */
package com.lanlatix.frame.oss.tencent

import app.common.base.DownloadError
import app.common.base.Result2 as Rlt
import app.network.model.SocketResponse
import app.switchbutton.listener.SwitchListener
import applog.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.oss.BaseOssService
import com.lanlatix.frame.oss.data.OSSUploadError
import com.lanlatix.frame.oss.data.OssToken
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.DirUtils as FileUtils2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.oss.FederationToken
import com.lanlatix.weparty.oss.QCloudOssConfig
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.transfer.COSXMLTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.tencent.qcloud.core.common.QCloudClientException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume

internal class QCloudOssService(
    override val config: QCloudOssConfig
) : BaseOssService() {

    /**
     * Created on first access, so no credentials are requested until the first upload needs the
     * client.
     */
    private val cosXmlService by lazy {
        CosXmlSimpleService(
            config.appSession,
            CosXmlServiceConfig.Builder()
                .setRegion(config.region)
                .isHttps(true)
                .builder(),
            object : BasicLifecycleCredentialProvider() {
                // Blocks the calling thread with execute(). Every failure path ends in the
                // QCloudClientException below, so the SDK sees it as a credential failure, not a
                // returned value.
                override fun fetchNewCredentials(): QCloudLifecycleCredentials {
                    val execute =
                        config.ossHttpService.getFederationToken(config.bucketName).execute()
                    // An HTTP failure or a null body keeps the HTTP message and code. A body that
                    // is itself Failed keeps the server's error code and message instead.
                    val result = if (execute.isSuccessful) {
                        when (val token = execute.body()) {
                            null -> {
                                Logger.e("tag_oss", "getFederationToken, errorCode:${execute.code()}, errorMsg:${execute.message()}")
                                Rlt.Failed(DownloadError(execute.message()!!, execute.code()))
                            }

                            is Rlt.Failed -> {
                                val errorCode = token.error.serverCode
                                val errorMsg = token.error.msg

                                Logger.e("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
                                Rlt.Failed(DownloadError(errorMsg, errorCode))
                            }

                            is Rlt.Success -> {
                                // The success payload must be a SocketResponse whose data is a
                                // non-null FederationToken; otherwise the cast or !! throws here.
                                val data = (token.data as SocketResponse<*>).data!! as FederationToken
                                Rlt.Success(
                                    OssToken(
                                        data.expiredTs,
                                        data.accessKeyId,
                                        data.accessKeySecret,
                                        data.securityToken,
                                        data.expiration
                                    )
                                )
                            }
                        }
                    } else {
                        Logger.e("tag_oss", "getFederationToken, errorCode:${execute.code()}, errorMsg:${execute.message()}")
                        Rlt.Failed(DownloadError(execute.message()!!, execute.code()))
                    }
                    if (result is Rlt.Failed) {
                        throw QCloudClientException("ErrorCode: ${result.error.serverCode}| ErrorMessage: ${result.error.msg}")
                    }
                    val token = (result as Rlt.Success).data
                    // The last two arguments are the validity start and end in seconds. Start is
                    // passed as 0, so only expiredTimeSeconds bounds the credentials.
                    return SessionQCloudCredentials(
                        token.secretId,
                        token.secretKey,
                        token.token,
                        0,
                        token.expiredTimeSeconds
                    )
                }
            }
        )
    }

    /**
     * Keyed by object name and shared with DownloadCancelHandler and the cancellation hook. A
     * second upload with the same key replaces the first one's entry.
     */
    internal val uploadTasks = ConcurrentHashMap<String, COSXMLTask>()

    override suspend fun suspendUploadFile(file: UploadFile, listener: SwitchListener?): Rlt<String> {
        // Read before compression can reassign file.path, so this is the original source path,
        // which is the one deleted after success.
        val deleteAfterUploadedPath = file.run {
            if (isDeleteAfterUploaded && this is UploadFile.LocalFile) {
                path
            } else {
                null
            }
        }
        // Set only in onSuccess with a non-empty access URL, and read after the coroutine resumes.
        var deleteSourceFile = false

        var isCompressed = false
        // Applies only to local files marked for compression. The path changes only if the
        // compressor returns Success. isCompressed is true only when the returned path differs, so
        // a compressor returning the same path leads to no deletion.
        if (file.isCompress && file is UploadFile.LocalFile) {
            var filePath = file.path
            // The image check comes first, so a type that is both image- and video-compressible is
            // compressed as an image.
            if (file.fileType.isImageCompressible || file.fileType.isVideoCompressible) {
                val result: Rlt<String> = if (file.fileType.isImageCompressible) {
                    config.mediaCompressor.compressImage(file.path)
                } else {
                    config.mediaCompressor.compressVideo(file.path)
                }
                if (result is Rlt.Success) {
                    isCompressed = file.path != result.data
                    filePath = result.data
                }
            }
            file.path = filePath
        }

        // An empty file name is replaced by the current time in milliseconds.
        val fileName = if (file.fileName.isEmpty()) System.currentTimeMillis() else file.fileName
        var suffix = file.fileType.suffix
        // Local files fall back to the path's extension. A path with no dot yields an empty
        // suffix, so the key ends in "name.".
        if (file is UploadFile.LocalFile) {
            if (suffix.isEmpty()) {
                suffix = file.path.substringAfterLast(".", "")
            }
        }

        // Key layout is dir/owner[/scene]/name.suffix, where owner is the app version when the
        // user id is "0". For example dir "d", user "42", scene "s", name "n", suffix "jpg" gives
        // "d/42/s/n.jpg". The scene branch uses fileType.suffix directly, without the path
        // fallback.
        val objectName = if (file.fileType == UploadFile.FileType.IMAGE ||
            file.fileType == UploadFile.FileType.VIDEO ||
            file.fileType == UploadFile.FileType.GIF ||
            file.fileType == UploadFile.FileType.ROOM_CHAT_IMAGE ||
            file.fileType == UploadFile.FileType.ROOM_CHAT_IMAGE_GIF
        ) {
            val fileFlag = file.scene?.dirName
            if (!fileFlag.isNullOrEmpty()) {
                "${file.fileType.dir}/${if ("0" == config.getUserId()) config.getAppVersion() else config.getUserId()}/$fileFlag/$fileName.${file.fileType.suffix}"
            } else {
                "${file.fileType.dir}/${if ("0" == config.getUserId()) config.getAppVersion() else config.getUserId()}/$fileName.$suffix"
            }
        } else {
            "${file.fileType.dir}/${if ("0" == config.getUserId()) config.getAppVersion() else config.getUserId()}/$fileName.$suffix"
        }

        // Default transfer settings, with a fresh TransferManager for each upload.
        val transferConfig = TransferConfig
            .Builder()
            .build()
        val transferManager = TransferManager(cosXmlService, transferConfig)
        val putObjectRequest = when (file) {
            is UploadFile.LocalFile -> {
                PutObjectRequest(config.bucketName, objectName, file.path)
            }

            is UploadFile.ByteFile -> {
                PutObjectRequest(config.bucketName, objectName, file.bytes)
            }
        }
        App.instance.networkService.checkNetwork()
        // Suspends until the result listener resumes it or the coroutine is cancelled.
        val uploadResult = suspendCancellableCoroutine<Rlt<String>> { continuation ->
            val uploadCallback = object : SwitchListener {
                override fun onStateChanged(state: Int?, current: Long, total: Long) {
                    listener?.onStateChanged(state, current, total)
                }

                // Checks isActive so a late failure does not resume a continuation that has
                // already completed or been cancelled.
                fun onError(msg: String) {
                    if (continuation.isActive) {
                        continuation.resume(Rlt.Failed(OSSUploadError(msg, -1)))
                    }
                }
            }
            val task = transferManager.upload(putObjectRequest, null)
            var lastProgress: Long? = null
            // Forwards progress only when the integer percentage changes, with a null state. For
            // example, 512/1024 gives 50, and a later 520/1024 also gives 50 and is dropped. With
            // target 0 the percent stays 0, so only the first callback passes.
            task.setCosXmlProgressListener { complete, target ->
                // 仅在进度百分比变化时回调
                val progress = if (target > 0) complete * 100 / target else 0L
                if (progress != lastProgress) {
                    lastProgress = progress
                    uploadCallback.onStateChanged(null, complete, target)
                }
            }
            task.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                    // Success needs a non-empty accessUrl, but the returned URL is built from the
                    // CDN host and the object key, not from accessUrl.
                    val resultUrl = result?.accessUrl
                    if (!resultUrl.isNullOrEmpty()) {
                        deleteSourceFile = true
                        continuation.resume(Rlt.Success(getObjectUrl("/$objectName")))
                    } else {
                        if (continuation.isActive) {
                            continuation.resume(Rlt.Failed(OSSUploadError("tag_oss, $file, server response result null", -1)))
                        }
                    }
                    // Removed after resuming in both branches, so the map holds only unfinished
                    // tasks.
                    uploadTasks.remove(objectName)
                }

                // Only the client exception's message is used. A service-side failure reports
                // "onFail()".
                override fun onFail(request: CosXmlRequest?, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                    uploadCallback.onError(exception?.message ?: "onFail()")
                    uploadTasks.remove(objectName)
                }
            })
            // Registered so the cancellation hook and DownloadCancelHandler can find the task by
            // key.
            uploadTasks[objectName] = task

            // Cancelling the coroutine also cancels the SDK transfer and frees its map entry.
            continuation.invokeOnCancellation {
                uploadTasks.remove(objectName)?.cancel()
            }
        }

        // Runs whether the upload succeeded or failed. By this point file.path names the
        // compressed copy, not the source.
        if (isCompressed) {
            // 当对文件进行了压缩处理时，删除压缩后的文件
            withContext(Dispatcher.threadPoolDispatcher) {
                if (file is UploadFile.LocalFile) {
                    FileUtils2.deletePath(file.path)
                }
            }
        }
        // The source is deleted only after a successful upload, and only for a local file flagged
        // isDeleteAfterUploaded.
        if (deleteSourceFile) {
            // 将文件删除
            if (!deleteAfterUploadedPath.isNullOrEmpty()) {
                withContext(Dispatcher.threadPoolDispatcher) {
                    FileUtils2.deletePath(deleteAfterUploadedPath)
                }
            }
        }

        return uploadResult
    }

    override fun getObjectUrl(path: String): String {
        return "https://${config.cdnHost}${path}"
    }

    companion object
}
