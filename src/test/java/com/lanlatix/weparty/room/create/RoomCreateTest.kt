package com.lanlatix.weparty.room.create

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.awaitAppSocket
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.imageselect.MediaStoreHost
import com.lanlatix.weparty.imageselect.PickerSteps.awaitGrid
import com.lanlatix.weparty.imageselect.PickerSteps.cell
import com.lanlatix.weparty.imageselect.PickerSteps.deliver
import com.lanlatix.weparty.imageselect.PickerSteps.startedBy
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.page
import com.lanlatix.weparty.room.roomlist.RoomListPages.selectList
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.Tab
import com.lanlatix.weparty.room.roomlist.adapter.RoomListAdapter
import com.lanlatix.weparty.room.roomlist.fragment.MineFollowRoomFragment
import com.lanlatix.weparty.room.roomlist.fragment.PopularRoomListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Creating a room from the app: a user who owns no room taps "create my room" on the room list's
 * first list, picks a cover and a name, and the server keeps the room, so the lists show it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomCreateTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aUserWithoutARoomCreatesOneFromTheRoomListAndTheListShowsIt() {
        val state = app.server.state
        val me = selfUid(app)
        createRoom(app, "  Moonlight Karaoke ")

        waitFor("the room kept by the server") {
            synchronized(state.rooms) { state.rooms.rooms.values.any { it.ownerUid == me } }
        }
        val room = synchronized(state.rooms) { state.rooms.rooms.values.single { it.ownerUid == me } }
        assertEquals("the name as typed, trimmed", "Moonlight Karaoke", room.name)
        assertTrue("the uploaded cover: ${room.coverUrl}", room.coverUrl.endsWith(".jpg") && room.coverUrl.contains("image/"))

        // The popular list, loaded again, lists the new room.
        val (again, _) = openRoomListTab(app)
        val popular = page<PopularRoomListFragment>(again, "the popular list")
        waitFor("the new room listed") { texts(popular.view).contains("Moonlight Karaoke") }
    }

    companion object {
        /** A user who owns no room: opens the room list's own list, taps "create my room", picks a cover, types [name] and taps create. */
        fun createRoom(app: SignedInApp, name: String) {
            MediaStoreHost.installForUpload()
            MediaStoreHost.addImage("Camera", "cover.jpg", modifiedSeconds = 1_000)
            val (main, roomList) = openRoomListTab(app)
            awaitAppSocket(app, selfUid(app))
            selectList(roomList, Tab.Mine.index)
            val mine = page<MineFollowRoomFragment>(main, "the user's own list")
            val list = mine.requireView().findViewById<RecyclerView>(R.id.rv_room_list)
            val adapter = list.adapter as RoomListAdapter
            try {
                waitFor("the create entry") { list.findViewById<View>(R.id.create_mine_room_layout)?.isShown == true }
            } catch (e: AssertionError) {
                throw AssertionError("list: ${adapter.data} children=${list.childCount} h=${list.height} shown=${list.isShown}", e)
            }
            list.findViewById<View>(R.id.create_mine_room_layout).performClick()

            val started = shadowOf(main).nextStartedActivity
            assertEquals(RoomCreateActivity::class.java.name, started.component?.className)
            val create = Robolectric.buildActivity(RoomCreateActivity::class.java, started).setup().get()

            // The cover: tapping it opens the picker, the picture goes through the square crop.
            create.findViewById<View>(R.id.room_cover).performClick()
            val (pickerIntent, pickerController) = startedBy<ImageSelectActivity>(create)
            val picker = pickerController.get()
            picker.awaitGrid()
            picker.cell(1).performClick()
            val crop = shadowOf(picker).nextStartedActivityForResult
            val output = File(crop.intent.getStringExtra("output_image_path")!!)
            output.outputStream().use { Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
            shadowOf(Looper.getMainLooper()).idle()
            deliver(picker, create, pickerIntent)

            create.findViewById<EditText>(R.id.room_name_edit).setText(name)
            create.findViewById<View>(R.id.room_create_btn).performClick()
        }
    }
}
