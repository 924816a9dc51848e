package com.lanlatix.weparty.room.gift.header

import android.view.View
import android.widget.TextView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.ServerCustomGift

/**
 * The room gift panel's custom-gift header ("/room/customize_gift_header", put on a page as the
 * gift panel's header comp does): opened without a config it asks the server for
 * one and shows the user's approved custom gift with the days it has left; with no CP custom gift
 * the CP bar's row stays hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomCustomizeGiftHeaderTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theHeaderShowsTheServersCustomGiftAndItsDaysLeft() {
        val self = ProfileModule.getSelfUid()
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) {
            gifts.renewalPrices[30L * 24 * 3600] = 300
            gifts.customGifts[902] = ServerCustomGift(
                id = 902, owner = self, name = "Star", status = 2,
                expireTime = System.currentTimeMillis() + 3 * 24 * 3600 * 1000L - 60_000,
            )
        }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val header = Router.getService("/room/customize_gift_header") as RoomCustomizeGiftHeaderFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, header, "CustomizeGiftHeader").commitNow()

        fun mine(): TextView = header.requireView().findViewById<View>(R.id.customGiftBar).findViewById(R.id.tv_content)
        waitFor("the server's custom gift config") { header.customGiftConfig != null }
        assertEquals(" custom gift expires in 3 days", mine().text.toString())
        // The CP bar hides its content (the bar's inflated row).
        val cpBar = header.requireView().findViewById<android.view.ViewGroup>(R.id.cpCustomGiftBar)
        assertEquals(View.GONE, cpBar.getChildAt(0).visibility)
    }
}
