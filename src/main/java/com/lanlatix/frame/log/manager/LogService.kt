/*
 * Reports logs to the server and uploads files through the app's OSS service. uploadLog picks log
 * files from three directories by the requested types and date range, zips them into one archive
 * named after version, event key, types and dates, and uploads it. Sources and archive are deleted
 * only after a successful upload. All work runs on the thread pool dispatcher, and launched
 * coroutines go to a SupervisorJob scope that the class exposes as its own context. flush() must
 * be called before server notifications can trigger uploads through notifySocketLog.
 */
package com.lanlatix.frame.log.manager

import android.content.pm.PackageInfo
import android.util.Log
import applog.Logger
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.log.data.ReportLogType
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.storage.file.logPath
import com.lanlatix.frame.storage.file.rtcLogPath
import com.lanlatix.frame.storage.file.tcMediaXLog
import com.lanlatix.frame.storage.file.xlogZipPath
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.DirUtils as FileUtil
import com.lanlatix.frame.util.FormatPattern
import com.lanlatix.frame.util.ZipUtil
import app.common.base.Result2
import ioutil.CloseUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import room.api.UserLogApi
import log.report.ReportLogEvent
import log.report.ReportLogNotify
import log.report.ReportLogRequest
import app.provider.AppServiceProvider
import java.io.File
import java.io.FileOutputStream
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipOutputStream

class LogService(val config: AppServiceProvider) : ILogService, CoroutineScope {

    /*************************************** Lifecycle ***************************************/
    private val scope = CoroutineScope(Dispatcher.threadPoolDispatcher + SupervisorJob())

    /**
     * Delegates to scope, so launch calls in the extension functions run on the thread pool, and
     * under SupervisorJob a failure in one of them does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Registers reportLogNotify with the network service; until this runs, server log
     * notifications start no uploads. The listener field is set up at construction, so it exists
     * before any call here.
     */
    override fun flush() {
        config.networkService.addListener(reportLogNotify)
    }

    /*************************************** Listener ***************************************/
    private val reportLogNotify = object : ReportLogListener {
        // Each notification starts its own uploadLog coroutine through notifySocketLog; onNotify
        // returns without waiting for it.
        override fun onNotify(data: ReportLogNotify) {
            notifySocketLog(data)
        }
    }

    /*************************************** Http Service ***************************************/
    private val logHttpService by lazy {
        // Built lazily, so the API proxy is created on the first reportLog call rather than at
        // construction.
        config.networkService.create(UserLogApi::class.java)
    }

    /*************************************** Api ***************************************/
    override suspend fun reportLog(request: ReportLogRequest): Result2<Any> {
        return logHttpService.reportUserLog(request)
    }

    /**
     * 压缩并上传日志
     * @return 上传结果
     */
    override suspend fun uploadLog(reason: ReportLogEvent): Result2<String> = withContext(Dispatcher.threadPoolDispatcher) {
        // 确定要上传的日志类型和日期范围
        var reportLogTypes = listOf(ReportLogType.USER.type, ReportLogType.MEDIA.type, ReportLogType.TENCENT_EFFECT.type)
        // Both timestamps at zero means no date filter, so every file with a parsable date is
        // taken. Events other than notify events keep zero timestamps and all three types.
        var startTimestamp = 0L
        var endTimestamp = 0L

        // For a notify event, a null notify leaves both timestamps at 0 and limits the types to
        // USER. A notify with null logTypes also falls back to USER only.
        if (reason is ReportLogEvent.NotifyEvent) {
            val notify = reason.notify
            startTimestamp = notify?.startTimestamp ?: 0L
            endTimestamp = notify?.endTimestamp ?: 0L
            reportLogTypes = notify?.logTypes ?: listOf(ReportLogType.USER.type)
        }

        // This can only happen when a notify event carries an empty type list. It is reported as a
        // failure, unlike the no-files case below, which returns success.
        if (reportLogTypes.isEmpty()) {
            Logger.e("tag_log", "uploadLog, reportLogTypes is empty", null)
            return@withContext Result2.Failed(CommonDataNullError())
        }

        // These strings are compared as text with the 8-digit dates taken from file names, so the
        // pattern must give the same fixed-width year-month-day digits for the range checks to
        // hold.
        val formatDate = FormatPattern.YYYYMMDD
        val startDate = DateTimeUtils.formatWithPattern(startTimestamp, formatDate)
        val endDate = DateTimeUtils.formatWithPattern(endTimestamp, formatDate)

        // 收集要压缩的文件并记录日期范围
        val filesToZip = mutableListOf<File>()
        // Earliest and latest dates among the dated files taken; they only feed the archive name.
        // An empty value means no dated file has been taken yet.
        var minFileDate = ""
        var maxFileDate = ""

        // 添加业务日志文件
        if (reportLogTypes.contains(ReportLogType.USER.type)) {
            // Flushes the logger's appender before the directory is listed, so entries still
            // buffered reach the files before they are zipped.
            Logger.logImp?.appenderFlush(0L, true)
            val logDir = File(logPath)

            if (logDir.exists() && logDir.isDirectory) {
                logDir.listFiles()?.let { files ->
                    if (files.isNotEmpty()) {
                        for (file in files) {
                            val fileName = file.name
                            // Matches names ending in an underscore, eight digits and .xlog, such
                            // as name_YYYYMMDD.xlog, and keeps the eight digits. Any other name
                            // gives null and the file is skipped.
                            val matchResult = Regex(".*_(\\d{8})\\.xlog$").find(fileName)
                            val dateStr = if (matchResult != null && matchResult.groups.size >= 2) {
                                matchResult.groupValues[1]
                            } else {
                                null
                            }

                            // 检查是否在指定日期范围内
                            val shouldInclude = if (startTimestamp == 0L && endTimestamp == 0L) {
                                !dateStr.isNullOrEmpty()
                            } else {
                                !dateStr.isNullOrEmpty() && dateStr >= startDate && dateStr <= endDate
                            }

                            if (shouldInclude) {
                                filesToZip.add(file)

                                if (!dateStr.isNullOrEmpty()) {
                                    // 用于生成文件名时使用，使用字符串比较确保正确
                                    if (minFileDate.isEmpty() || dateStr < minFileDate) {
                                        minFileDate = dateStr
                                    }
                                    if (maxFileDate.isEmpty() || dateStr > maxFileDate) {
                                        maxFileDate = dateStr
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 添加媒体日志文件
        if (reportLogTypes.contains(ReportLogType.MEDIA.type)) {
            // Media logs are taken whole: every regular file, with no date filter. They do not
            // change minFileDate or maxFileDate.
            val rtcLogPath = rtcLogPath
            if (!rtcLogPath.isNullOrEmpty()) {
                val rtcLogDir = File(rtcLogPath)
                if (rtcLogDir.exists() && rtcLogDir.isDirectory) {
                    rtcLogDir.listFiles()?.let { files ->
                        if (files.isNotEmpty()) {
                            for (file in files) {
                                // 只添加文件
                                if (file.isFile) {
                                    filesToZip.add(file)
                                }
                            }
                        }
                    }
                }
            }
        }

        // 添加腾讯特效日志文件
        if (reportLogTypes.contains(ReportLogType.TENCENT_EFFECT.type)) {
            val tcMediaXLog = tcMediaXLog
            if (!tcMediaXLog.isNullOrEmpty()) {
                val tcMediaXLogDir = File(tcMediaXLog)
                if (tcMediaXLogDir.exists() && tcMediaXLogDir.isDirectory) {
                    tcMediaXLogDir.listFiles()?.let { files ->
                        if (files.isNotEmpty()) {
                            for (file in files) {
                                // 只添加文件
                                if (file.isFile) {
                                    val fileName = file.name
                                    // Takes a yyyy-MM-dd date just before .xlog or .txt and strips
                                    // the hyphens, so it compares with startDate and endDate in
                                    // the same 8-digit form. Files without such a date are
                                    // skipped.
                                    val matchResult = Regex(".*(\\d{4}-\\d{2}-\\d{2})\\.(xlog|txt)$").find(fileName)
                                    val dateStr = if (matchResult != null && matchResult.groups.size >= 2) {
                                        matchResult.groupValues[1].replace("-", "")
                                    } else {
                                        null
                                    }

                                    // 检查是否在指定日期范围内
                                    val shouldInclude = if (startTimestamp == 0L && endTimestamp == 0L) {
                                        !dateStr.isNullOrEmpty()
                                    } else {
                                        !dateStr.isNullOrEmpty() && dateStr >= startDate && dateStr <= endDate
                                    }

                                    if (shouldInclude) {
                                        filesToZip.add(file)

                                        if (!dateStr.isNullOrEmpty()) {
                                            // 用于生成文件名时使用，使用字符串比较确保正确
                                            if (minFileDate.isEmpty() || dateStr < minFileDate) {
                                                minFileDate = dateStr
                                            }
                                            if (maxFileDate.isEmpty() || dateStr > maxFileDate) {
                                                maxFileDate = dateStr
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 检查是否有文件需要压缩
        if (filesToZip.isEmpty()) {
            // Nothing matched, so no archive is created and the result is success with an empty
            // string rather than a failure.
            Logger.i("tag_log", "uploadLog, no files to upload", null)
            return@withContext Result2.Success("")
        }

        // 生成类型字符串
        var type = ""
        // Joins the type values with underscores in list order; types a, b and c give a_b_c.
        reportLogTypes.map { it.toString() }.forEach {
            type = if (type.isEmpty()) {
                it
            } else {
                "${type}_$it"
            }
        }

        // 生成日期后缀
        val startTimeStr = DateTimeUtils.formatNow(FormatPattern.YYYYMMDD)
        val endTimeStr: String
        // If no dated file was taken, for example when only media logs were found, both ends of
        // the name's date range fall back to today's date. The min and max dates are always set
        // together, so one cannot be empty while the other is set.
        if (minFileDate.isEmpty()) {
            minFileDate = startTimeStr
        }
        if (maxFileDate.isNotEmpty()) {
            endTimeStr = maxFileDate
        } else {
            endTimeStr = startTimeStr
        }


        val destDir = File(xlogZipPath.toString())
        val appVersionCode: Int = AppVersionHolder.versionCode
        // 版本号未初始化时从PackageManager读取
        if (appVersionCode == 0) {
            // Falls back to PackageManager while the cached version is still 0, and stores the
            // result. Any failure is swallowed and the value stays 0, so the archive name then
            // carries version 0.
            try {
                val packageManager = AppManager.appContext.packageManager
                if (packageManager != null) {
                    val name = AppManager.appContext.packageName
                    var packageInfo: PackageInfo? = null
                    try {
                        packageInfo = packageManager.getPackageInfo(name, 0)
                    } catch (e: Exception) {
                    }
                    val v1 = packageInfo?.versionCode ?: 0
                    AppVersionHolder.versionCode = v1
                }
            } catch (e: Exception) {
            }
        }

        val finalAppVersionCode = AppVersionHolder.versionCode

        val logSubType = reason.logKey
        val logTimeStamp = System.currentTimeMillis()
        // The name has the shape android_[version]_[logKey]_[types]_[minDate_maxDate]_millis. The
        // millisecond suffix keeps repeated uploads of the same range from sharing a name.
        val sb = StringBuilder().apply {
            append("android_[")
            append(finalAppVersionCode)
            append("]_[")
            append(logSubType)
            append("]_[")
            append(type)
            append("]_[")
            append(minFileDate)
            append("_")
            append(endTimeStr)
            append("]_")
            append(logTimeStamp)
        }

        val zipName = sb.toString()

        // The archive is written into the xlogZipPath directory. After a failed upload it stays
        // there.
        val destFile = File(destDir.absolutePath, "$zipName.zip")

        // 文件压缩上传
        var bos: FileOutputStream? = null
        var cos: CheckedOutputStream? = null
        var zos: ZipOutputStream? = null

        // 执行压缩操作
        try {
            // Stream chain: file stream, then CheckedOutputStream with CRC32, then
            // ZipOutputStream. Each collected file is added with an empty base dir.
            bos = FileOutputStream(destFile)
            val checksum = CRC32()
            cos = CheckedOutputStream(bos, checksum)
            zos = ZipOutputStream(cos)

            for (i in filesToZip.indices) {
                val baseDir = ""
                val file = filesToZip[i]
                ZipUtil.addToZip(file, baseDir, zos)
            }
        } catch (e: Exception) {
            // Any exception while writing the archive aborts the whole upload with a failure, and
            // the source files are left in place.
            Log.e("compress", "catch exception", e)
            return@withContext Result2.Failed(CommonDataNullError())
        } finally {
            // Closed outermost first, so the ZipOutputStream finishes the archive before the
            // underlying streams close.
            CloseUtils.close(zos)
            CloseUtils.close(cos)
            CloseUtils.close(bos)
        }

        val download = UploadFile.LocalFile(destFile.absolutePath, UploadFile.FileType.LOG, zipName)
        // 执行上传操作
        val resultUpload = config.ossService.upload(download, null)

        // 只有在上传成功后才清理文件
        if (resultUpload is Result2.Success) {
            // Source logs, including media and effect logs, are deleted together with the archive
            // only after the upload succeeds. On failure both are kept.
            for (file in filesToZip) {
                FileUtil.deleteRecursively(file)
            }
            FileUtil.deleteRecursively(destFile)
        }

        // Returns the upload result unchanged, so its success value comes from the OSS service.
        return@withContext resultUpload
    }

    override suspend fun uploadLongString(fileName: String, str: String): Result2<String> = withContext(Dispatcher.threadPoolDispatcher) {
        // The string is encoded with toByteArray, which is UTF-8, and uploaded from memory as a
        // LONG_STRING byte file under the given name. No local file is written.
        val file = UploadFile.ByteFile(str.toByteArray(), UploadFile.FileType.LONG_STRING, fileName, true)
        config.ossService.upload(file, null)
    }

}
