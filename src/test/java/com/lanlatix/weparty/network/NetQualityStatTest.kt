package com.lanlatix.weparty.network

import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.lanlatix.frame.network.stat.NetQualityStatEvent
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.account.session.StoredSessionApp
import net.obmebex.event.RecordLatencyRunnable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Latency samples posted to a network quality event, as the network manager posts each ping's:
 * every six are reported with their minimum, and the next six are counted afresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredSessionApp::class)
class NetQualityStatTest {

    @Test
    fun eachBatchReportsItsOwnMinimum() {
        val app = ApplicationProvider.getApplicationContext<StoredSessionApp>()
        val state = app.server.state
        fun minimums() = synchronized(state) {
            state.reports.filter {
                it.path == "stat/report_events" && it.body.get("event_id")?.asString == "net_obmebex" &&
                    it.body.get("action")?.asString == "ping"
            }.map { JsonParser.parseString(it.body.get("event_value").asString).asJsonObject.get("min_time").asLong }
        }
        val event = NetQualityStatEvent(NetQualityStatEvent.Action.PING)

        listOf(120L, 130L, 140L, 150L, 160L, 170L).forEach { event.postDelayed(RecordLatencyRunnable(event, it), 0) }
        SessionHost.awaitTrue("the first six samples' report", 60_000) { minimums().isNotEmpty() }
        listOf(90L, 80L, 100L, 110L, 95L, 85L).forEach { event.postDelayed(RecordLatencyRunnable(event, it), 0) }
        SessionHost.awaitTrue("the next six samples' report", 60_000) { minimums().size >= 2 }

        assertEquals(listOf(120L, 80L), minimums())
    }
}
