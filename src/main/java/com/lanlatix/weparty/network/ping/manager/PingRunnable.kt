/*
 * Sends one keep-alive request per run and keeps the cycle going. The GET to the alive_ping path
 * runs in a coroutine on a thread pool, and non-success codes and IOExceptions are only logged.
 */
package com.lanlatix.weparty.network.ping.manager

import applog.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.App
import com.lanlatix.weparty.debug.DebugPrefs
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.launch
import okhttp3.Request
import java.io.IOException

/**
 * Description: 线上心跳包-执行体
 *
 */
class PingRunnable(val manager: PingManager) : Runnable {

    override fun run() {
        manager.launch(Dispatcher.threadPoolDispatcher) {
            val request =
                Request.Builder().url("${DebugPrefs.httpUrl}alive_ping").build()
            try {
                val response =
                    FirebasePerfOkHttpClient.execute(App.instance.config.okHttpClient.newCall(request))
                response.use {
                    if (!response.isSuccessful) {
                        Logger.e("tag_http_ping", "http active ping failed, code:${response.code}", null)
                    }
                }
            } catch (e: IOException) {
                Logger.e("tag_http_ping", "http active ping, e:$e", null)
            }
        }
        // Reposted right after launching, not after the request finishes, so runs stay one
        // interval apart however long a request takes.
        manager.postDelayed(manager.pingTask, manager.pingIntervalMillis)
    }
}
