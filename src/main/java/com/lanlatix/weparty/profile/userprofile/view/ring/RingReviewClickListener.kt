/*
 * Opens the routed ring review dialog over the top activity, passing the tapped ring's dynamic and
 * static resource URLs as arguments.
 */
package com.lanlatix.weparty.profile.userprofile.view.ring

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import profile.adapter.ProfileRingItemData

class RingReviewClickListener(val item: ProfileRingItemData) : View.OnClickListener {
    override fun onClick(view: View) {
        // Nothing is shown unless the top activity is a FragmentActivity, whose
        // supportFragmentManager hosts the dialog.
        val activity = (AppManager.getTopActivity() as? FragmentActivity) ?: return
        (Router.getService("/ring_review") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putString("extra_dynamic_url", item.ring.dynamicResourceUrl)
                putString("extra_resource_url", item.ring.url)
            }
            show(activity.supportFragmentManager)
        }
    }
}
