package com.lanlatix.weparty.room.game

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.game.entrance.GameEntrance
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.game.data.GameEntranceType
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.playcenter.data.LuckyGameCenterEntrance
import com.lanlatix.weparty.room.playcenter.data.RoomGameCenterData
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.room.route.RoomRoutes.gameBanner
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.webview.WebViewDialogFragment
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The lucky games the server shows (config/show_config, asked at the start, on entering a room and by
 * the bottom bar): in a room the user opened through "/room" they give GameComp's banner its Lucky
 * Fruit and Slot pages and the bottom bar its game button, whose game centre lists them; a tap on a
 * game there opens its game page (a Cocos game: the web dialog with the game's bundle).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomLuckyGameEntranceTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    @Test
    fun theServersLuckyGamesGiveTheRoomItsGameEntrances() {
        // The Greedy Box game's bundle version (global config 82), which its entrance checks before it opens.
        val bundle = server.urls!!.http.removeSuffix("api/") + "res/game/greedy_box.zip"
        synchronized(server.state) {
            server.state.globalConfigs[GlobalConfigType.GLOBAL_GREEDY_BOX_VERSION_INFO.value] =
                listOf("""{"version":"1.0.0","versionCode":1,"minClientVersion":0,"resourceUrl":"$bundle"}""")
        }
        inRoomPage(app) { page, _ ->
            val banner = gameBanner(page)
            waitFor("the lucky games' pages", { banner.adapter!!.items }) {
                banner.adapter!!.items.map { (it as GameEntrance).type }.containsAll(listOf(GameEntranceType.LUCKY_FRUIT, GameEntranceType.SLOT))
            }

            val bar = part<RoomBottomOperateFragment>(page)
            val button = awaitValue("the game button") { bar.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_GAME) }
            button.performClick()
            val list = part<RoomGameCenterPanelFragment>(page).requireView().findViewById<RecyclerView>(R.id.rv_game_center)
            @Suppress("UNCHECKED_CAST")
            fun games() = (list.adapter as MultiTypeListAdapter<RoomGameCenterData>).currentList.filterIsInstance<LuckyGameCenterEntrance>()
            waitFor("the lucky games listed", { games() }) { games().any { it.luckyGameType == LuckyGameType.GREEDY_BOX } }
            assertTrue(games().map { it.luckyGameType }.containsAll(listOf(LuckyGameType.LUCKY_FRUIT, LuckyGameType.JACKPOT)))
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition((list.adapter as MultiTypeListAdapter<*>).currentList.indexOf(games().first { it.luckyGameType == LuckyGameType.GREEDY_BOX }))!!
                .itemView.performClick()
            val game = awaitValue("the game's page") {
                allFragments(page.supportFragmentManager).filterIsInstance<WebViewDialogFragment>().firstOrNull()
            }
            val info = game.requireArguments().getParcelable<OfflineH5GameInfo>("extra_offline_h5_game_info")!!
            assertEquals(48, info.gameType)
            assertEquals(bundle, info.downloadUrl)
        }
    }
}
