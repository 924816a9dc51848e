package com.lanlatix.weparty.norvovo

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.norvovo.dialog.NorvoVoRecordDialog
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapPlayEntrance
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.SuperPkApi
import java.time.Duration

/**
 * The team PK dialog's title (the room's play center, "Betting PK") opens "/myNorvoVo": the user's
 * own team PKs from the server, newest first, under a row for each day; other rooms' PK is not among them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class NorvoVoRecordTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theTitleOpensTheUsersOwnPksByDay() {
        val main = startWithSocket(app)
        val state = app.server.state
        val mine = state.rooms.create(selfUid(app), "Lion Hall")
        val tiger = state.rooms.create(selfUid(app) + 4242, "Tiger Den")
        val bear = state.rooms.create(selfUid(app) + 4343, "Bear Cave")
        val owl = state.rooms.create(selfUid(app) + 4444, "Owl Nest")
        val day = 24 * 3600 * 1000L
        val older = SuperPkApi.start(state, tiger.roomId, mine.roomId, 0).apply { startTime -= 2 * day }
        val newer = SuperPkApi.start(state, mine.roomId, bear.roomId, 0)
        SuperPkApi.start(state, tiger.roomId, owl.roomId, 0)
        val page = openRoomPage(app, main, mine.roomId)
        try {
            tapPlayEntrance(page, "Betting PK")
            part<NorvoVoDialog>(page).requireView().findViewById<View>(R.id.title_text).performClick()
            val dlg = part<NorvoVoRecordDialog>(page)
            val list = dlg.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            val refresh = dlg.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            fun shown(): List<String> {
                list.measure(0, 0)
                list.layout(0, 0, 1080, 4000)
                return texts(list)
            }
            // The dialog loads through its refresh layout's animated auto-refresh: main-thread time goes on.
            val looper = shadowOf(Looper.getMainLooper())
            val deadline = System.currentTimeMillis() + 20_000
            while (shown().count { it == "Lion Hall" } < 2) {
                if (System.currentTimeMillis() > deadline) throw AssertionError("no records within 20 s (seen: ${shown()}, refresh: ${refresh.state}, rows: ${list.adapter?.itemCount})")
                if (!looper.isIdle) looper.runOneTask() else { looper.idleFor(Duration.ofMillis(5)); Thread.sleep(5) }
            }
            fun dayOf(startTime: Long) = DateTimeUtils.formatDotDate(startTime / day * day)
            assertEquals(listOf(dayOf(newer.startTime), "Lion Hall", "Bear Cave", dayOf(older.startTime), "Tiger Den", "Lion Hall"),
                shown().filter { Regex("\\d{4}\\.\\d{2}\\.\\d{2}").matches(it) || it in setOf("Lion Hall", "Bear Cave", "Tiger Den", "Owl Nest") })
        } finally {
            leaveRoom()
        }
    }
}
