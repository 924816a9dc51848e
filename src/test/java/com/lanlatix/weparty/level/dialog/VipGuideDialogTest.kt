package com.lanlatix.weparty.level.dialog

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.level.data.VipBlockType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The VIP guide (route /vip_guide) as the gift panel opens it for a VIP gift the user's VIP level
 * is too low for: it says the gift is for VIP members, and its button opens the VIP page at the
 * level the gift needs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class VipGuideDialogTest {

    @Test
    fun aVipGiftGuideOpensTheVipPageAtTheGiftsLevel() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // the arguments SendGiftPanelFragment gives the dialog it gets from Router.getService("/vip_guide")
        val dialog = VipGuideDialog().apply {
            arguments = Bundle().apply {
                putInt("extra_block_type", VipBlockType.SendVipGift.type)
                putInt("extra_block_vip_level", 3)
            }
        }
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.requireView()
        assertEquals("Only VIP members can send this gift", view.findViewById<TextView>(R.id.tv_desc).text.toString())
        val join = view.findViewById<TextView>(R.id.btn_join_vip)
        assertEquals("Join VIP", join.text.toString())

        join.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(host).nextStartedActivity ?: shadowOf(host.application).nextStartedActivity
        val url = web.getStringExtra("extra_url").orEmpty()
        assertTrue(url, url.endsWith("?buyLevel=3"))
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }
}
