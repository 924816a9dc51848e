package com.lanlatix.weparty.webview

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.binding11.RoomCardBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A lucky game opened full screen as the game entrance opens it ("/web/full_screen" with the offline
 * game's info): the page's loading card takes the game's own style, picked by the game's decor value.
 */
@RunWith(RobolectricTestRunner::class)
class GameLoadingStyleTest {

    class HostActivity : FragmentActivity()

    @Test
    fun aRocketCrushGamePageShowsTheRocketCrushLoadingCard() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val request = Router.createRequest(host, "/web/full_screen")
        request.intent.putExtra("extra_offline_h5_game_info", OfflineH5GameInfo(null, DecorType.ROCKET_CRUSH.value, true, emptyMap()))
        request.route()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)

        val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = page.supportFragmentManager.findFragmentByTag("WebFragment") as WebViewFragment
        val card = RoomCardBinding.bindGameLoading(fragment.requireView().findViewById(R.id.game_loading))

        assertEquals(R.drawable.web_loading_game_bg_rocket_crush, shadowOf(card.closeIcon.drawable).createdFromResId)
        assertEquals(View.VISIBLE, card.bgSvga.visibility)
    }
}
