package com.lanlatix.weparty.profile.me

import android.view.View
import android.view.ViewGroup
import app.weburl.WebUrls
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.host.tapHomeTab
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.profile.widget.MeListItemView
import com.lanlatix.weparty.storage.AppPref
import com.lanlatix.weparty.ui.tab.meTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home's Me tab shows a coin merchant its "Coin merchant" row, which opens the merchant web page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MeCoinMerchantRowTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun rows(view: View?): List<MeListItemView> = when (view) {
        is MeListItemView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aMerchantsRowOpensTheMerchantPage() {
        synchronized(app.server.state) { app.server.state.accounts[AppPref.uid]!!.profile.addProperty("currencySeller", true) }
        val main = SessionHost.launch(app)
        val me = tapHomeTab<MeFragment>(main, meTab)
        val row = { rows(me.view).firstOrNull { it.text?.toString() == "Coin merchant" } }
        waitFor("the merchant row") { row()?.visibility == View.VISIBLE }
        generateSequence { shadowOf(main).nextStartedActivity }.count()
        row()!!.performClick()
        assertEquals(WebUrls.merchantUrl, shadowOf(main).nextStartedActivity?.getStringExtra("extra_url"))
    }
}
