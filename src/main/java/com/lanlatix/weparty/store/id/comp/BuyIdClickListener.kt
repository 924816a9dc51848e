/*
 * Opens the ID purchase bottom dialog when the bound view is tapped, if the router supplies one
 * for "/buy_id". The dialog receives the tapped good ID and a flag that is true only when the
 * current user's own profile already holds a good ID. It is shown on the fragment manager of the
 * IdCustomizeComp passed in.
 */
package com.lanlatix.weparty.store.id.comp

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.GoodIdInfo

class BuyIdClickListener(
    private val component: IdCustomizeComp,
    private val goodIdInfo: GoodIdInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        (Router.getService("/buy_id") as BottomDialogFragment?)?.let {
            it.arguments = Bundle().also { bundle ->
                bundle.putParcelable("extra_good_id_info", goodIdInfo)
                // A null self info or a null goodIdInfo both give false here.
                bundle.putBoolean("extra_has_customized_id_info", ProfileModule.getSelfInfo()?.goodIdInfo != null)
            }
            it.show(component.fragmentManager)
        }
    }
}
