package com.lanlatix.weparty.room.micseat.defaults

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.module.room.data.MicSeatStatus
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import room.notify.MicSeatInfo

/**
 * An empty guest seat is labelled under its avatar: the owner's seat by name, the others by
 * number, where the seats after the super mic (index 9) count on from 8, so the room shows 1-12
 * with no gap. A seat that leaves the room (cleared) shows no label.
 */
@RunWith(RobolectricTestRunner::class)
class SeatNumberTest {

    private fun emptySeat(index: MicIndex) =
        MicSeatInfo(0L, MicSeatStatus.NORMAL.status, 0L, index.index, false)

    @Test
    fun emptySeatsAreNumberedWithoutTheSuperMic() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val labels = mutableMapOf<MicIndex, String>()
        for (index in listOf(MicIndex.OWNER, MicIndex.MIC_3, MicIndex.MIC_8, MicIndex.MIC_9, MicIndex.MIC_12)) {
            val seat = DefaultMemberSeatView(host, null)
            (host.window.decorView as ViewGroup).addView(seat)
            val info = emptySeat(index)
            seat.micSeatInfo = info
            seat.onMicSeatChanged(null, info)
            shadowOf(Looper.getMainLooper()).idle()
            labels[index] = seat.findViewById<TextView>(R.id.id_mic_seat_name_decor).text.toString()
            if (index == MicIndex.MIC_12) {
                seat.clearSeat()
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals("", seat.findViewById<TextView>(R.id.id_mic_seat_name_decor).text.toString())
            }
        }
        assertEquals("Host", labels[MicIndex.OWNER])
        assertEquals("3", labels[MicIndex.MIC_3])
        assertEquals("8", labels[MicIndex.MIC_8])
        assertEquals("9", labels[MicIndex.MIC_9])
        assertEquals("12", labels[MicIndex.MIC_12])
    }
}
