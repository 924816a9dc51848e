package com.lanlatix.weparty.room.chat

import android.graphics.Bitmap
import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatImageMsgContent
import app.chat.message.Message2
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.imageselect.MediaStoreHost
import com.lanlatix.weparty.imageselect.PickerSteps.pickFirstImage
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A picture in the room's chat: the chat input's picture button opens the picker, the picture picked is
 * uploaded, checked by the server and sent to the room, and shows in the room's chat list as a picture
 * row from the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomChatPictureTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aPicturePickedInTheChatInputShowsInTheRoomsChatList() {
        val me = selfUid(app)
        val state = app.server.state
        // Pictures in the chat take level 3.
        synchronized(state) { state.accounts[me]!!.profile.addProperty("level", 3) }
        MediaStoreHost.installForUpload()
        MediaStoreHost.addImage("Camera", "cake.png", modifiedSeconds = 1_000).outputStream()
            .use { Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        inRoomPage(app) { page, _ ->
            part<RoomBottomOperateFragment>(page).requireView().findViewById<View>(R.id.input_box).performClick()
            part<ChatInputDialog>(page).requireView().findViewById<View>(R.id.btn_choose_img).performClick()
            pickFirstImage(page)

            val rows = part<ChatMessageFragment>(page).requireView().findViewById<RecyclerView>(R.id.message_rv)
            val picture = awaitValue("the picture in the room's chat list") {
                (rows.adapter as MultiTypeListAdapter<*>).currentList.filterIsInstance<Message2>().firstOrNull { it.content is ChatImageMsgContent }
            }
            assertEquals(me, picture.sendUid)
            val content = picture.content as ChatImageMsgContent
            // the CDN host, "/", then the object name the upload stored (room_chat/<uid or app version>/chat/<name>.jpg)
            assertTrue("the uploaded picture: ${content.imageUrl}", content.imageUrl.matches(Regex("https://cdn\\.example/room_chat/[^/]+/chat/\\d+\\.jpg")))
            assertEquals(120 to 80, content.imageWidth to content.imageHeight)
        }
    }
}
