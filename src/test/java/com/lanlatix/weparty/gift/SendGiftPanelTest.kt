package com.lanlatix.weparty.gift

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.anchor.data.FromScene
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.ServerGift

/**
 * The room's gift panel ("/room/send_gift_panel") puts the send panel ("/gift/send_panel") in its
 * container; the send panel shows the gift pages ("/gift/gift_pages_panel"), whose normal page
 * lists the server's coin gifts by their order, each with its price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SendGiftPanelTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theGiftPanelListsTheServersGifts() {
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) {
            gifts.add(ServerGift(id = 31, name = "Car", price = 500, sort = 2))
            gifts.add(ServerGift(id = 32, name = "Rose", price = 10, sort = 1))
        }
        val peer = synchronized(app.server.state) { app.server.state.createAccount() }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        val panel = Router.getService("/room/send_gift_panel") as BaseDialogFragment
        panel.arguments = bundleOf(
            "extra_from_scene" to FromScene.IN_ROOM.scene,
            "extra_uids" to longArrayOf(peer.uid),
        )
        panel.show(host.supportFragmentManager)

        fun list(): RecyclerView? = panel.view?.findViewById(R.id.gift_list)
        fun layOut() {
            // The dialog's window is not laid out by itself here: lay the panel out as a screen would.
            val root = panel.dialog?.window?.decorView ?: return
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        fun state(): String {
            val pager = panel.view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)
            val vm = com.lanlatix.weparty.module.gift.GiftModule.getGiftViewModel(host) as com.lanlatix.weparty.gift.viewmodel.GiftViewModel
            return "children=${panel.childFragmentManager.fragments} pager=${pager?.adapter?.itemCount} list=${list()} items=${list()?.adapter?.itemCount} page=${vm.pageGifts.value}"
        }
        fun names(): List<String> {
            layOut()
            val rv = list() ?: return emptyList()
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1200)
            return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
        }
        try {
            waitFor("the normal page's gifts") { names().size == 2 }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}: ${state()}")
        }
        assertEquals(listOf("Rose", "Car"), names())
        val first = list()!!.getChildAt(0)
        assertEquals("10", first.findViewById<TextView>(R.id.price).text.toString())
    }
}
