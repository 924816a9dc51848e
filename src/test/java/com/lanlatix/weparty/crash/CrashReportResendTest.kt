package com.lanlatix.weparty.crash

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.lanlatix.weparty.host.HostedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The crash handler the app's start puts in place (initCrash) keeps a Java crash as a report, and
 * the next start's initCrash sends that kept report as the APM crash event (marked as not the
 * first report) and lets it go.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApp::class)
class CrashReportResendTest {

    @Test
    fun crashKeptByTheHandlerIsSentOnTheNextStart() {
        val app = ApplicationProvider.getApplicationContext<HostedApp>()
        val crashPrefs = app.getSharedPreferences("pref_crash", Context.MODE_PRIVATE)

        // A worker thread dies of an exception nothing catches.
        val worker = Thread({ throw IllegalStateException("state lost at start") }, "crashing-worker")
        worker.start()
        worker.join(10_000)

        val kept = JsonParser.parseString(crashPrefs.getString("key_crash_report_json", "")).asJsonObject
        assertEquals("java", kept.get("crash_type").asString)
        assertEquals("java.lang.IllegalStateException", kept.get("crash_exception_name").asString)
        assertEquals("state lost at start", kept.get("crash_message").asString)
        assertEquals("crashing-worker", kept.get("crash_thread_name").asString)
        // The app's own key, added while the report was collected.
        assertTrue(kept.has("is_emulator"))

        // The next start.
        initCrash(app)

        fun resentCrashEvents() = synchronized(app.server.state) {
            app.server.state.reports.filter { it.path == "stat/report_events" }.map { it.body }
                .filter { it.get("event_id")?.asString == "apm" && it.get("action")?.asString == "crash" }
                .map { JsonParser.parseString(it.get("event_value").asString).asJsonObject }
                .filter { it.get("crash_report_first")?.asString == "false" }
        }
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && resentCrashEvents().isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        val resent = resentCrashEvents().single()
        assertEquals("java.lang.IllegalStateException", resent.get("crash_exception_name").asString)
        assertEquals("state lost at start", resent.get("crash_message").asString)
        // Sent once: the kept report is gone.
        assertEquals("", crashPrefs.getString("key_crash_report_json", ""))
    }
}
