/*
 * Opens the router's send-gift panel aimed at the call peer, tagged with the voice-match scene.
 */
package com.lanlatix.weparty.call

import android.view.View
import androidx.core.os.bundleOf
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.anchor.data.FromScene

class GiftPanelClickListener(val activity: CallActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the service is missing, the click has no effect.
        val giftPanelService = Router.getService("/room/send_gift_panel") as BaseDialogFragment?
        if (giftPanelService != null) {
            // Arguments are replaced on each click with the scene value and a one-element uid
            // array that holds only peerUid.
            giftPanelService.arguments = bundleOf(
                "extra_from_scene" to FromScene.VOICE_MATCH.scene,
                "extra_uids" to longArrayOf(activity.peerUid)
            )
            giftPanelService.show(activity.supportFragmentManager)
        }
    }
}
