/*
 * Fills a traffic stat event from a finished download's result and reports it; it also builds a
 * list of downloaders that use the app's file HTTP client.
 */
package app.stats.traffic

import app.download.DownloadResultData
import com.lanlatix.frame.download.downloader.Downloader
import com.lanlatix.frame.download.downloader.HttpDownloader
import com.lanlatix.frame.network.stat.NetMonitorStatEvent
import com.lanlatix.weparty.App
import okhttp3.OkHttpClient

class TrafficReporter {
    /**
     * This is built when the reporter is constructed, so createClient reads the app's network
     * service at that moment.
     */
    val downloaders: List<Downloader> =
        listOf(HttpDownloader(createClient()))

    fun report(data: DownloadResultData) {
        val url = data.url
        val duration = data.duration
        val statEvent =
            NetMonitorStatEvent(NetMonitorStatEvent.Action.TRAFFIC)
        statEvent.uriParam.set(url)
        statEvent.hostParam.set(data.host)
        statEvent.amountParam.set(data.size)
        statEvent.durationParam.set(duration)
        statEvent.protocolParam.set(data.protocol)
        statEvent.newVersionParam.set(data.tlsVersion)
        statEvent.xAmzCfIdParam.set(data.awsXAmzCfId)
        // Reporting comes last, after every field of the event has been set.
        statEvent.report()
    }

    fun createClient(): OkHttpClient {
        val networkManager = App.instance.networkService
        return networkManager.fileHttpClient
    }
}
