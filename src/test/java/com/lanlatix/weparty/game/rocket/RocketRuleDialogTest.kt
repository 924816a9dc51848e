package com.lanlatix.weparty.game.rocket

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.dialog.RocketRuleDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rocket's rules ("/game/rocket/rule", as the rocket panel's help button opens it with the day's
 * total rounds): the rules give the rounds the panel passed, as a number or as the number's text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RocketRuleDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun rulesWith(vararg extras: Pair<String, Any?>): String {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val dialog = Router.getService("/game/rocket/rule") as BaseDialogFragment
        dialog.arguments = bundleOf(*extras)
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.requireView().findViewById<TextView>(R.id.tv_rule).text.toString()
    }

    @Test
    fun theRulesGiveTheRoundsThePanelPassed() {
        assertEquals(app.getString(R.string.game_rocket_help_1, 12), rulesWith("extra_total_round" to 12))
        assertEquals(app.getString(R.string.game_rocket_help_1, 7), rulesWith("extra_total_round" to "7"))
    }
}
