package com.lanlatix.weparty.room.route

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.commonui.widget.banner.Banner
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.startOf
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.module.welnonia.WelnoNiaModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.game.RoomGameView
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.playcenter.RoomPlayCenterPanelFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.GameShowApi
import stubs.server.GameShows

/**
 * What the "/room" route tests share: the route opened as a room list entry opens it, and the room page it starts;
 * and what the room's parts need: its play center's entrances, its banners' pages.
 */
internal object RoomRoutes {

    /** Opens "/room" from [from] for [roomId], as the room list does. */
    fun openRoom(from: FragmentActivity, roomId: Long) {
        Router.createRequest(from, "/room").apply {
            intent.putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.ROOM_LIST.from))
        }.route()
    }

    /** The room page's start the route made (the interceptor lets it on once the room is joined). */
    fun roomPageStart(app: SignedInApp): Intent = startOf(app, RoomActivity::class.java)

    private val pages = mutableListOf<ActivityController<RoomActivity>>()

    /** Opens "/room" for [roomId] from [from] and gives the room page it starts, once its part [tag] shows. */
    fun openRoomPage(app: SignedInApp, from: FragmentActivity, roomId: Long, tag: String = "room_fragment"): RoomActivity {
        openRoom(from, roomId)
        return roomPage(roomPageStart(app), tag)
    }

    /** The room page [start] (the route's start of it) makes, once its part [tag] shows. */
    fun roomPage(start: Intent, tag: String = "room_fragment"): RoomActivity {
        val page = Robolectric.buildActivity(RoomActivity::class.java, start).setup().also { pages += it }.get()
        waitFor("the room page's $tag") { page.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        // Half a second on, as a person sees the page: the room comps load their deferred data then (BaseRoomComp).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return page
    }

    /** Opens the room page for [roomId] and taps its setting button (shown to the owner and admins): the settings sheet. */
    fun openRoomSettings(app: SignedInApp, from: FragmentActivity, roomId: Long): RoomSettingFragment =
        tapSettings(openRoomPage(app, from, roomId))

    /** Taps the room page's setting button (shown to the owner and admins) once it shows: the settings sheet. */
    fun tapSettings(page: FragmentActivity): RoomSettingFragment {
        val button = part<ChatRoomFragment>(page).requireView().findViewById<View>(R.id.setting_btn)
        waitFor("the setting button") { button.visibility == View.VISIBLE }
        button.performClick()
        return part(page)
    }

    /** Ends the room pages opened so far, as the system ends a finished page (a test class that opens more than one). */
    fun closeRoomPages() {
        pages.onEach { it.pause().stop().destroy() }.clear()
    }

    /**
     * Starts the app, opens the room page of a new room of [owner] (the user's own by default) as the room list does,
     * runs [test] on the page with the room's id, and leaves the room.
     */
    fun inRoomPage(app: SignedInApp, owner: Long? = null, test: (page: RoomActivity, roomId: Long) -> Unit) {
        val main = startWithSocket(app)
        val room = app.server.state.rooms.create(owner ?: ProfileModule.getSelfUid(), "Room")
        try {
            test(openRoomPage(app, main, room.roomId), room.roomId)
        } finally {
            leaveRoom()
        }
    }

    /** The room page's part of type [T] (a fragment anywhere in the page), once its view exists. */
    inline fun <reified T : Fragment> part(page: FragmentActivity): T {
        waitFor("the room page's ${T::class.simpleName}") { allFragments(page.supportFragmentManager).any { it is T && it.view != null } }
        return allFragments(page.supportFragmentManager).first { it is T && it.view != null } as T
    }

    /** Taps the room page's play center (in its bottom bar) and gives the entrances of the panel it opens, laid out. */
    fun openPlayCenter(page: FragmentActivity): RecyclerView {
        part<RoomBottomOperateFragment>(page).getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_PLAY_CENTER)!!.performClick()
        return playEntrances(page)
    }

    /** The entrances of the play center open on [page], laid out. */
    fun playEntrances(page: FragmentActivity): RecyclerView {
        val list = part<RoomPlayCenterPanelFragment>(page).requireView().findViewById<RecyclerView>(R.id.rv_game_center)
        waitFor("the play entrances") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /** Opens the room page's play center and taps the entrance named [name]. */
    fun tapPlayEntrance(page: FragmentActivity, name: String) = tapEntrance(openPlayCenter(page), name)

    /** Taps the play entrance named [name] in [list]. */
    fun tapEntrance(list: RecyclerView, name: String) {
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name)?.text == name }.performClick()
    }

    /** The room's enter notifies reach its car comp through the welnonia module, installed as the store reports it (entering the room prepares it). */
    fun installWelnoNia() {
        WelnoNiaModule.setSessionId(3)
        WelnoNiaModule.onStateUpdate(
            SplitInstallSessionState.create(3, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("welnonia"), emptyList())
        )
    }

    /**
     * Has the server show neither of the game banner's lucky games (Lucky Fruit 21, Slot 22), so that the banner holds
     * only the room's own entrances (the rocket first). Before the app's start: the app keeps the show config its first
     * start read.
     */
    fun hideBannerLuckyGames(app: SignedInApp) {
        GameShowApi.of(app.server.state).let { s -> synchronized(s) { listOf(21, 22).forEach { s.configs[it] = GameShows.Show(show = false) } } }
    }

    /** The room page's game banner (GameComp's, in its lower-right layers), once it shows an entrance. */
    fun gameBanner(page: FragmentActivity): Banner {
        waitFor("the game entrance banner") { page.findViewById<RoomGameView>(R.id.id_chat_room_game_view)?.visibility == View.VISIBLE }
        return page.findViewById<RoomGameView>(R.id.id_chat_room_game_view).viewBinding.banner.also { b ->
            waitFor("the banner's pages") { b.adapter!!.items.isNotEmpty() }
        }
    }

    /** Lays [page] out on the screen and taps the first page of its [banner]. */
    fun tapFirstPage(page: FragmentActivity, banner: Banner) {
        page.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        waitFor("the banner's page view") { pages.childCount > 0 }
        pages.getChildAt(0).performClick()
    }
}
