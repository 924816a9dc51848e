/*
 * Collects local log files, zips those matching a date rule and uploads the archive through the
 * container's upload service, with the file work done on Dispatcher.io. uploadLog flushes the log
 * appender, uploads the TCMediaX logs as a separate archive, then builds a regex from the
 * UploadLogType, zips matching files from the log directory and uploads them. If the main upload
 * fails, it deletes the current log file and the whole zip directory. A registered report listener
 * starts a full upload when user log data arrives, and reportLog sends a log id to the HTTP
 * service. Both archive names begin with the app version code, which is read from the package
 * manager while it is still 0.
 */
package com.lanlatix.weparty.log.manager

import android.text.SpannableStringBuilder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ReportListener
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.AppHolder
import com.lanlatix.frame.util.AppVersion
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.ZipUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.weparty.log.data.UploadLogType
import http.LogHttpService
import logging.LogAppender
import logging.LogPaths
import report.ReportLogRequest
import report.UserLogData
import result.UploadResult
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LogManager : LogManagerApi {

    /**
     * Resolved on first use, which is the first reportLog call.
     */
    private val logHttpService by lazy {
        App.container.services().getService(LogHttpService::class.java)
    }

    /** 用户主动上报的日志 */
    private val reportLogListener = object : ReportListener<UserLogData> {
        override fun getType(): String {
            return "REPORT_USERLOG"
        }

        // Only null is rejected; onNotify never reads the payload, so any non-null data starts an
        // upload.
        override fun isValid(data: UserLogData?): Boolean {
            return data != null
        }

        override fun onNotify(data: UserLogData) {
            // A fresh scope, so the upload is not cancelled with any caller, and its result is
            // discarded.
            CoroutineScope(Dispatcher.io).launch {
                uploadLog(UploadLogType.ALL)
            }
        }
    }

    override suspend fun uploadLog(type: UploadLogType): UploadResult<String> {
        return withContext(Dispatcher.io) {
            // Flushes buffered entries to disk before files are listed and zipped; skipped when no
            // appender instance exists.
            LogAppender.instance?.appenderFlush(0, true)

            // Runs before the main archive, and its outcome does not change this method's result.
            uploadTCMediaXLog()

            val dir = File(FilePath.logDir)
            val xlogFiles = if (dir.exists() && dir.isDirectory) dir.listFiles() else null
            // A missing, non-directory or empty log directory returns Failure("") before any zip
            // is made.
            if (xlogFiles.isNullOrEmpty()) {
                return@withContext UploadResult.Failure("")
            }

            val zipPath = File(FilePath.logZipDir)
            // 按上报类型生成需要打包的日志文件匹配规则
            val pattern = when (type) {
                UploadLogType.ALL -> ""
                UploadLogType.FIVE_DAY -> {
                    val result = arrayListOf<Date>()
                    val today = Date(System.currentTimeMillis())
                    result.add(today)
                    val calendar = Calendar.getInstance()
                    calendar.time = today
                    // Adds the four days before today, giving five dates in all; Calendar.add
                    // carries across month and year boundaries.
                    for (i in 1 until 5) {
                        calendar.add(Calendar.DAY_OF_MONTH, -1)
                        result.add(calendar.time)
                    }
                    val sf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                    val sb = SpannableStringBuilder()
                    result.forEachIndexed { index, date ->
                        sb.append("(.*").append(sf.format(date)).append("\\.(xlog|clog)$)")
                        if (index < result.size - 1) {
                            sb.append("|")
                        }
                    }
                    sb.toString()
                }
                else -> {
                    val today = Date(System.currentTimeMillis())
                    val sf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                    // 取当天日期的最后一位数字匹配日志文件
                    val format = sf.format(today)
                    // Keeps only the last digit of the yyyyMMdd string; a day ending in 7 gives
                    // ".*\d[7]\.(xlog|clog)$", which matches any name with a digit then 7 before
                    // the extension.
                    val last = format.substring(format.length - 1)
                    val digitPattern = Pattern.compile("[0-9]")
                    val segment = Integer.decode(last)
                    if (digitPattern.matcher(last).matches()) ".*\\d[$segment]\\.(xlog|clog)$" else ""
                }
            }

            val sf = SimpleDateFormat("yyMMddHHmm", Locale.ENGLISH)
            // The version code is cached in AppVersion; lookup errors are swallowed and leave it
            // at 0.
            if (AppVersion.versionCode == 0) {
                try {
                    AppVersion.versionCode = AppHolder.context().packageManager?.getPackageInfo(
                        AppHolder.context().packageName,
                        0
                    )?.versionCode ?: 0
                } catch (e: Exception) {
                }
            }
            // For example, version 120 gives "120_" followed by the ten-digit yyMMddHHmm stamp,
            // and this name is used for both the zip and the upload.
            val fileName = "${AppVersion.versionCode}_${sf.format(Date())}"
            val zipFile = File(
                zipPath.absolutePath,
                "${fileName}.zip"
            )
            // The zip goes into logZipDir, not into the directory being archived.
            ZipUtils.zipWithPattern(
                dir.absolutePath,
                zipFile.absolutePath,
                pattern,
            )
            val result =
                App.container.uploadService().upload(
                    UploadFile.FromFile(
                        zipFile.absolutePath,
                        UploadFile.FileType.LOG,
                        fileName,
                    ),
                    null
                )
            when (result) {
                is UploadResult.Success -> {
                }

                is UploadResult.Failure -> {
                    // Failure removes the current log file and the whole zip directory, while
                    // success leaves the zip in place.
                    LogPaths.currentLogPath?.let { FileUtils.deleteFile(it) }
                    FileUtils.deleteDir(zipPath)
                }
            }
            result
        }
    }

    /**
     * Zips and uploads the last five days of TCMediaX logs on its own and returns nothing, so its
     * failures are not reported to the caller.
     */
    private suspend fun uploadTCMediaXLog() {
        withContext(Dispatcher.io) {
            val xlogDir = File(FilePath.tcMediaXDir)
            if (!xlogDir.exists() || !xlogDir.isDirectory) {
                return@withContext
            }
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val dateList = arrayListOf<String>() // 最近5天日志
            val calendar = Calendar.getInstance()
            // Starts from today, so the five yyyy-MM-dd strings run from today back four days.
            for (i in 0 until 5) {
                val date = dateFormat.format(calendar.time)
                dateList.add(date)
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }
            // Selects files whose name contains any of the dates anywhere; this list decides the
            // early exit and which files are deleted on failure.
            val matchLogList = xlogDir.listFiles { file -> // 文件名是否包含近五天的日期
                dateList.any { file.name.contains(it) }
            }?.toList() ?: emptyList()
            if (matchLogList.isEmpty()) return@withContext
            val sb = SpannableStringBuilder()
            dateList.forEachIndexed { index, dateStr ->
                sb.append("(.*").append(dateStr).append("\\.(xlog|txt)$)")
                if (index < dateList.size - 1) {
                    sb.append("|")
                }
            }
            val fileFormat = SimpleDateFormat("yyMMddHHmm", Locale.ENGLISH)
            if (AppVersion.versionCode == 0) {
                try {
                    AppVersion.versionCode = AppHolder.context().packageManager?.getPackageInfo(
                        AppHolder.context().packageName,
                        0
                    )?.versionCode ?: 0
                } catch (e: Exception) {
                }
            }
            val fileName = "${AppVersion.versionCode}_${fileFormat.format(Date())}_TCMediaX"
            // This archive is written inside the source directory itself, and both branches below
            // delete it.
            val zipFile = File(
                xlogDir.absolutePath,
                "${fileName}.zip"
            )
            ZipUtils.zipWithPattern(
                xlogDir.absolutePath,
                zipFile.absolutePath,
                sb.toString()
            )
            val uploadResult = App.container.uploadService().upload(
                UploadFile.FromFile(
                    zipFile.absolutePath,
                    UploadFile.FileType.LOG,
                    fileName,
                ),
                null
            )
            if (uploadResult is UploadResult.Failure) {
                FileUtils.delete(zipFile)
                // On failure the matched source logs are deleted too; on success only the archive
                // is removed.
                matchLogList.forEach { FileUtils.delete(it) }
            } else {
                FileUtils.delete(zipFile)
            }
        }
    }

    override suspend fun uploadLongString(fileName: String, str: String): UploadResult<String> {
        return withContext(Dispatcher.io) {
            // Sends the string's UTF-8 bytes under the LONG_STRING file type with the given name.
            App.container.uploadService()
                .upload(
                    UploadFile.FromBytes(
                        str.toByteArray(),
                        UploadFile.FileType.LONG_STRING,
                        fileName
                    ),
                    null
                )
        }
    }

    /**
     * Until this is called, user log notifications do not trigger uploads.
     */
    override fun registerReportListener() {
        App.container.services().addListener(reportLogListener)
    }

    /**
     * Does not switch dispatcher, so the request runs in the caller's context.
     */
    override suspend fun reportLog(logId: Long): UploadResult<Any> {
        val data = logHttpService.report(
            ReportLogRequest(
                logId = logId,
            )
        )
        return when (data) {
            is UploadResult.Success -> {
                // Success is returned unchanged through an unchecked cast, while any Failure is
                // replaced by Failure(Any()), dropping its original payload.
                data as UploadResult<Any>
            }
            is UploadResult.Failure -> {
                UploadResult.Failure(Any())
            }
        }
    }
}
