package com.lanlatix.weparty.game

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.GamePages.laidOut
import com.lanlatix.weparty.game.miccharmpk.dialog.MicBelteRexResultDialog
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.game.data.MicBelteRexResult
import com.lanlatix.weparty.module.profile.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The mic charm PK result ("/game/mic_charm_pk/result", opened as the mic seats open it when a PK
 * ends, with the ranking as its extra) lists each user with place, name and diamonds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MicCharmPkResultRouteTest {

    @Test
    fun thePkResultRanksTheResultsTheSeatsHandIt() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val results = arrayListOf(
            MicBelteRexResult(1, UserInfo(11L, 1011L, "Ann", "", 0L), 900L),
            MicBelteRexResult(2, UserInfo(12L, 1012L, "Bob", "", 0L), 400L),
        )
        (Router.getService("/game/mic_charm_pk/result") as BaseDialogFragment).apply {
            arguments = Bundle().apply { putParcelableArrayList("extra_results", results) }
            show(host.supportFragmentManager)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<MicBelteRexResultDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the ranking") { list.adapter?.itemCount == 2 }
        list.laidOut()
        assertEquals(listOf("1", "Ann", "900"), texts(list.getChildAt(0)))
        assertEquals(listOf("2", "Bob", "400"), texts(list.getChildAt(1)))
        assertFalse(dialog.requireView().findViewById<View>(R.id.empty_view).isVisible)
    }
}
