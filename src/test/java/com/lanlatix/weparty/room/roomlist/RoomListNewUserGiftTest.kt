package com.lanlatix.weparty.room.roomlist

import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.datasource.local.OperationLocalService
import com.lanlatix.weparty.operation.newusergift.NewUserGiftDialog
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.NewUserGift
import stubs.server.OperationApi

/**
 * When home's room list opens and the server holds a new user's on-mic gift for this user, the
 * room list offers it: the new-user gift dialog (/operation/newUserGift, through the operation
 * route table) shows the gift's coins with the button to the gift's room, and the offer is marked
 * shown so it is not offered again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomListNewUserGiftTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theRoomListOffersTheNewUserGift() {
        val me = selfUid(app)
        OperationApi.operationsOf(app.server.state).apply {
            synchronized(this) { newUserGifts[me] = NewUserGift(roomId = 4242L, coins = listOf(300), rewardName = "Rose") }
        }

        val (main, _) = openRoomListTab(app)
        waitFor("the new-user gift dialog") {
            allFragments(main.supportFragmentManager).any { it is NewUserGiftDialog && it.view != null }
        }
        val dialog = allFragments(main.supportFragmentManager).first { it is NewUserGiftDialog } as NewUserGiftDialog
        assertEquals(4242L, dialog.newUserGift?.roomId)
        val root = dialog.requireView()
        val value = root.findViewById<TextView>(R.id.tv_value)
        assertEquals(View.VISIBLE, value.visibility)
        assertEquals("300", value.text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_go).visibility)
        assertTrue("the offer is marked shown", OperationLocalService.instance.hasShowNewUserGiftDialog)
    }
}
