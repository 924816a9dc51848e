package com.lanlatix.weparty.message.common.giftnotice

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.message.R
import message.items.CommonMessageErrorItem
import message.items.DiffItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The gift notice page of a user the server stand-in holds no gift notice for: it shows the list's
 * empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class GiftNoticeEmptyStateTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /**
     * Opens the page as its route /gift_notice_message does (the message route table, which also
     * names the session detail pages, is not in the build yet, so the intent is made here).
     */
    @Suppress("UNCHECKED_CAST")
    private fun openPage(): MultiTypeListAdapter<DiffItem> {
        val intent = Intent(app, GiftNoticeMessageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val activity = Robolectric.buildActivity(GiftNoticeMessageActivity::class.java, intent).setup().get()
        return activity.findViewById<RecyclerView>(R.id.rv_message_list).adapter as MultiTypeListAdapter<DiffItem>
    }

    @Test
    fun showsTheEmptyStateWithoutGiftNotices() {
        val adapter = openPage()
        val rows = awaitValue("empty state") { adapter.currentList.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(CommonMessageErrorItem::class), rows.map { it::class })
    }
}
