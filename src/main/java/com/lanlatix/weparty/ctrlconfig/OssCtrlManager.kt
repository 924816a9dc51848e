/*
 * Fetches a remote control-config file and turns it into the room H5 game hardware-acceleration
 * flag in CtrlConfigLocalService. fetchControlConfig starts a coroutine that calls
 * fetchFileConfig. That method builds an OSS URL and downloads the file as plaintext at normal
 * priority. It reads the key named by the common config and reports the result through the
 * callback.
 */
package com.lanlatix.weparty.ctrlconfig

import app.common.base.Result2
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.ext.CoroutineErrorHandler
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.weparty.App
import com.lanlatix.weparty.ctrlconfig.datasource.local.CtrlConfigLocalService
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.util.Properties

class OssCtrlManager : BaseFrame<Any>() {
    fun fetchControlConfig() {
        // The error handler ignores every exception, so a failure leaves the stored flag as it
        // was.
        launch(CoroutineErrorHandler {_,_ ->}) {
            fetchFileConfig("room_game_software.cfg") {
                CtrlConfigLocalService.roomH5GameDisableHwAccPref = it
            }
        }
    }

    private suspend fun fetchFileConfig(name: String, valueChanged: (Boolean) -> Unit) {
        // An empty or null URL returns without calling the callback.
        val url = "/ctrl_config/$name".takeIf { it.isNotEmpty() }?.let {
            getOssService().getUrl(it)
        }.takeIf { !it.isNullOrEmpty() } ?: return

        val result = getDownloadManager().addDownloadResourceTask(url, TaskPriority.NORMAL,
            taskName = null, salt = null, forcePlaintext = true)
        // A failure with any server code other than 404 leaves the value unchanged.
        if (result is Result2.Failed) {
            // A missing config file on the server switches the value off
            val isNotExists = 404 == result.error.getServerCode()
            if (isNotExists) {
                valueChanged(false)
            }
        } else if (result is Result2.Success) {
            // A null local path also returns with no change.
            val localPath = result.data.use() ?: return
            val properties = Properties()
            var file: FileInputStream? = null
            try {
                val f = File(localPath)
                file = if (f.exists()) { f.inputStream() } else { null }
                properties.load(file)
            } finally {
                file?.close()
            }
            val key = App.instance.getCommonConfig().getRoomGameKey()
            // The trimmed value " 1 " gives true. A value of "0" or "true", or a missing key,
            // gives false.
            val value = properties.getProperty(key)?.trim()?.let { it == "1" } ?: false
            valueChanged(value)
        }
    }
}
