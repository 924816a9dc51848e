package com.lanlatix.weparty.room.brironix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weburl.WebUrls
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.brironix.BriroNixDialog
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.GiftWishApi

/**
 * The room page's gift-wish comp: a user who has set no wishes yet is offered the activity's gifts
 * in the gift-wish dialog ("/operation/gift_wish") on entering a room; the gift picked and finished
 * becomes their wish on the server, and the activity's page opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class BriroNixCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aUserWithoutWishesPicksOneFromTheActivitysGifts() {
        val wishes = GiftWishApi.of(app.server.state)
        synchronized(wishes) { wishes.gifts[41L] = ""; wishes.gifts[42L] = "" }
        inRoomPage(app) { page, _ ->
            val dialog = part<BriroNixDialog>(page).requireView()
            val list = dialog.findViewById<RecyclerView>(R.id.rv_gift_wish)
            fun laidOut(): RecyclerView = list.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1200)
            }
            waitFor("the activity's two gifts") { laidOut().childCount == 2 }

            laidOut().getChildAt(0).performClick()
            dialog.findViewById<View>(R.id.btn_finish).performClick()
            waitFor("the wish on the server") { synchronized(wishes) { wishes.wishes[ProfileModule.getSelfUid()]?.map { it.giftId } } == listOf(41L) }
            waitFor("the dialog closed") { allFragments(page.supportFragmentManager).none { it is BriroNixDialog && it.view != null } }
            val web = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == WebViewActivity::class.java.name }
            assertEquals(WebUrls.giftWishesUrl, web.getStringExtra("extra_url"))
        }
    }
}
