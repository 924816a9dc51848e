package com.lanlatix.weparty

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.jsonOf
import java.time.Duration

/**
 * A signed-in start flushes the purchase reports the server still waits for (MainActivity's
 * onPostInit): each pending order is reported (the phone model with the charge scene) and marked
 * reported, so the server stops listing it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class PendingOrderReportTest {

    @Test
    fun startReportsTheOrdersTheServerWaitsFor() {
        val app = ApplicationProvider.getApplicationContext<SignedInApp>()
        val state = app.server.state
        val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val account = synchronized(state) { state.accounts[uid]!! }
        // A purchase paid on an earlier run whose report never went out.
        synchronized(state) {
            account.ordersToReport += jsonOf("amount" to "0.99", "countryCode" to "US", "currency" to "USD",
                "goldCoins" to 100L, "orderId" to "order-77", "paymentTypeCode" to "card", "productId" to 3L,
                "subject" to "100 coins", "type" to 1L, "userId" to uid)
        }
        fun pending() = synchronized(state) { account.ordersToReport.size }
        fun chargeReports() = synchronized(state) {
            state.reports.filter { it.path == "user/reportPhoneModel" && it.uid == uid && it.body.get("scene").asInt == 6 }
        }

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline && (pending() > 0 || chargeReports().isEmpty())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }

        assertEquals(0, pending())
        assertTrue(chargeReports().isNotEmpty())
    }
}
