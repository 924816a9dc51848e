package com.lanlatix.weparty.message.common.giftnotice

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.message.R
import message.items.DiffItem
import message.items.GiftNoticeItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.CommonMessage

/**
 * The gift notice page (route /gift_notice_message, opened from the messages tab's gift-notice
 * entry): it lists the gift notices the server stand-in holds for the user, newest first, and marks
 * the listed ones read. (The empty state is GiftNoticeEmptyStateTest: the app's session is
 * process-wide, so each signed-in user gets a test class, and so a JVM, of its own.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class GiftNoticeMessageActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun me() = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    /**
     * Opens the page as its route /gift_notice_message does (the message route table, which also
     * names the session detail pages, is not in the build yet, so the intent is made here).
     */
    private fun openPage(): GiftNoticeMessageActivity {
        val intent = Intent(app, GiftNoticeMessageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return Robolectric.buildActivity(GiftNoticeMessageActivity::class.java, intent).setup().get()
    }

    @Test
    fun listsTheGiftNoticesTheServerHoldsNewestFirstAndMarksThemRead() {
        val me = me()
        val bob = app.server.state.createAccount()
        val notices = app.server.state.commonMessages
        val older = notices.sendGift(bob.uid, me, goodsId = 7, goodsImg = "", num = 3, deeplink = "partyjoy://weparty/gift", time = 1_000L)
        val newer = notices.sendGift(bob.uid, me, goodsId = 8, goodsImg = "", num = 1, deeplink = "partyjoy://weparty/gift", time = 2_000L)
        // A notice for someone else is not listed.
        notices.sendGift(bob.uid, app.server.state.createAccount().uid, goodsId = 9, goodsImg = "", num = 1, deeplink = "", time = 3_000L)

        val activity = openPage()
        @Suppress("UNCHECKED_CAST")
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_message_list).adapter as MultiTypeListAdapter<DiffItem>
        val rows = awaitValue("gift notices") { adapter.currentList.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(newer.id, older.id), rows.map { (it as GiftNoticeItem).message.id })
        // The older notice's row shows how many gifts were sent.
        val list = activity.findViewById<RecyclerView>(R.id.rv_message_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = awaitValue("rows on screen") { list.findViewHolderForAdapterPosition(1) as? GiftNoticeViewBinder.GiftNoticeViewHolder }
        assertEquals("x3", row.binding.tvGoodNum.text.toString())

        // The page marks what it listed as read on the server.
        awaitValue("read marks") { listOf(older, newer).takeIf { list -> list.all { it.status != CommonMessage.STATUS_UNREAD } } }
    }
}
