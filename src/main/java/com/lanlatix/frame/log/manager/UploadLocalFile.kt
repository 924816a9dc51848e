/*
 * Uploads an existing local file at filePath under fileName, typed TYPE_OF_FILE, through the OSS
 * service on the thread pool dispatcher, returning the upload result unchanged.
 */
package com.lanlatix.frame.log.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.oss.data.UploadFile
import app.common.base.Result2
import kotlinx.coroutines.withContext

suspend fun LogService.uploadFile(filePath: String, fileName: String): Result2<String> = withContext(Dispatcher.threadPoolDispatcher) {
    val file = UploadFile.LocalFile(filePath, UploadFile.FileType.TYPE_OF_FILE, fileName, true)
    config.ossService.upload(file, null)
}
