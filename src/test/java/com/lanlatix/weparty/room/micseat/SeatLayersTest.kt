package com.lanlatix.weparty.room.micseat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.defaults.BaseDefaultSeatView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A mic seat builds its layers only when first needed and stacks each one by DecorLayerIds,
 * whatever order they come in: the speaking ripple that comes last still goes under the avatar,
 * and the mute icon over it. The mute icon shows a muted user before a muted seat, and goes away
 * when neither is muted, as the seat template drives it from the server's mic status.
 */
@RunWith(RobolectricTestRunner::class)
class SeatLayersTest {

    @Test
    fun layersStackByTheirOrderAndTheMuteIconFollowsTheSeat() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val seat = BaseDefaultSeatView(host, null)
        (host.window.decorView as ViewGroup).addView(seat)
        shadowOf(Looper.getMainLooper()).idle()

        // only the avatar is built up front; no mute icon or ripple until a seat state needs one
        val avatar = seat.findViewById<View>(R.id.id_mic_seat_avatar_decor)
        assertNotNull(avatar)
        assertNull(seat.findViewById<View>(R.id.id_mic_seat_mute_decor))
        assertNull(seat.findViewById<View>(R.id.id_mic_seat_speaking_ripple_decor))

        // the seat is muted (mic status MUTE), its user is not
        seat.setSeatLocked(true, false)
        shadowOf(Looper.getMainLooper()).idle()
        val mute = seat.findViewById<ImageView>(R.id.id_mic_seat_mute_decor)
        assertEquals(View.VISIBLE, mute.visibility)
        assertEquals(R.drawable.room_micseat_seat_mute_ic, shadowOf(mute.drawable).createdFromResId)

        // the user speaks: the ripple comes last but goes under the avatar
        seat.setSpeaking(true)
        shadowOf(Looper.getMainLooper()).idle()
        val ripple = seat.findViewById<View>(R.id.id_mic_seat_speaking_ripple_decor)
        assertEquals(View.VISIBLE, ripple.visibility)
        assertTrue(seat.indexOfChild(ripple) < seat.indexOfChild(avatar))
        assertTrue(seat.indexOfChild(avatar) < seat.indexOfChild(mute))

        // a muted user wins over a muted seat
        seat.setSeatLocked(true, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.room_micseat_seat_user_mute_ic, shadowOf(mute.drawable).createdFromResId)

        // nothing muted, nobody speaking: both layers hide, and stay in the seat for reuse
        seat.setSeatLocked(false, false)
        seat.setSpeaking(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, mute.visibility)
        assertEquals(View.GONE, ripple.visibility)
        assertEquals(mute, seat.findViewById<View>(R.id.id_mic_seat_mute_decor))
    }
}
