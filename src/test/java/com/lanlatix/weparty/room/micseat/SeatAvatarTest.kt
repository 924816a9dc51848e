package com.lanlatix.weparty.room.micseat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanlatix.frame.commonui.R as CommonR
import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.defaults.DefaultSeatsTemplate
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A seated member with no avatar of her own shows the default avatar: her seat's avatar asks the
 * image pipeline for the default avatar resource, the pipeline decodes it and delivers it to the
 * view, and the view draws it (not the empty seat's placeholder). Native graphics: only then does
 * Robolectric mark a page's window visible, as the window manager does on a device, and a drawee
 * view starts its request only in a visible window.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SeatAvatarTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aSeatedMemberWithoutAvatarShowsTheDefaultAvatar() {
        val main = startWithSocket(app)
        val server = app.server
        val member = synchronized(server.state) { server.state.createAccount().also { it.profile.addProperty("name", "Mia Lane") } }
        val room = server.state.rooms.create(selfUid(app), "Avatar Corner")
        val mic = server.state.micSeats.of(room.roomId)
        synchronized(mic) { mic.seats.getValue(MicIndex.MIC_2.index).uid = member.uid }
        try {
            val seats = part<DefaultSeatsTemplate>(openRoomPage(app, main, room.roomId)).requireView()
            val seat = seats.findViewById<View>(R.id.mic_2)
            waitFor("the member on seat 2") { seat.findViewById<TextView>(R.id.id_mic_seat_name_decor)?.text?.toString() == "Mia Lane" }
            val avatar = seat.findViewById<AvatarView>(R.id.id_mic_seat_avatar_decor)
            waitFor("an image on seat 2's avatar") { avatar.hierarchy.hasImage() }
            // Drawn once the image has faded in (Fresco fades it in over 300 ms from its first draw).
            val shown = Bitmap.createBitmap(avatar.width, avatar.height, Bitmap.Config.ARGB_8888)
            avatar.draw(Canvas(shown))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            avatar.draw(Canvas(shown))
            val art = BitmapFactory.decodeResource(app.resources, CommonR.drawable.common_default_avatar_ic)
            assertEquals(art.getPixel(art.width / 2, art.height / 2), shown.getPixel(shown.width / 2, shown.height / 2))
        } finally {
            leaveRoom()
        }
    }
}
