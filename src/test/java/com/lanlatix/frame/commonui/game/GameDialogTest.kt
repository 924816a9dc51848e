package com.lanlatix.frame.commonui.game

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.lanlatix.frame.commonui.R
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The game dialog (GameDialog.newInstance): a custom message view given without message text shows
 * in the dialog's body.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class GameDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aCustomMessageViewShowsWithoutMessageText() {
        val main = SessionHost.launch(app)
        val custom = TextView(main).apply { text = "Close the game?" }
        val dialog = GameDialog.newInstance(
            null, 0, true, "Ludo", 0, null, null, Gravity.CENTER, null, custom,
            "OK", null, true, "Cancel", null, true, true, null, true, null, true
        )
        dialog.show(main.supportFragmentManager, "GameDialog")
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(dialog.requireView().findViewById<View>(R.id.custom_message_fl), custom.parent)
    }
}
