package com.lanlatix.weparty.room.gift

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonButton
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.room.R
import app.selection.SelectItem
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The send-gift panel ("/room/send_gift_panel") opened for a voice-match call's peer, as the call
 * page's gift button opens it: the peer is the one listed recipient and starts selected, so the
 * select-all button offers to cancel; cancelling leaves no one selected (the button offers "All"),
 * and tapping the peer's avatar selects them again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomGiftPanelTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun callPeerIsTheSelectedRecipientAndSelectAllToggles() {
        val peer = synchronized(app.server.state) { app.server.state.createAccount() }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        val panel = Router.getService("/room/send_gift_panel") as BaseDialogFragment
        panel.arguments = bundleOf(
            "extra_from_scene" to FromScene.VOICE_MATCH.scene,
            "extra_uids" to longArrayOf(peer.uid),
        )
        panel.show(host.supportFragmentManager)

        fun members() = panel.view?.findViewById<RecyclerView>(R.id.mic_on_members)
        @Suppress("UNCHECKED_CAST")
        fun items() = (members()?.adapter as? MultiTypeListAdapter<SelectItem>)?.currentList.orEmpty()
        waitFor("the peer listed") { items().size == 1 }
        val selectAll = panel.requireView().findViewById<CommonButton>(R.id.select_all_btn)
        assertEquals(peer.uid, items()[0].uid)
        assertTrue("the peer starts selected", items()[0].isSelected)
        assertEquals("Cancel", selectAll.text.toString())

        selectAll.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), items().map { it.isSelected })
        assertEquals("All", selectAll.text.toString())

        val list = members()!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 150)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), items().map { it.isSelected })
        assertEquals("Cancel", selectAll.text.toString())
    }
}
