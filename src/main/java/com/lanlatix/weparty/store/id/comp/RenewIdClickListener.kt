/*
 * Opens the "/buy_id" bottom dialog to renew the user's current good ID, if the router returns
 * one. The dialog always gets the hasCustomized flag set to true, unlike the buy flow.
 */
package com.lanlatix.weparty.store.id.comp

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.store.data.GoodIdInfo

class RenewIdClickListener(
    private val component: MyGoodIdComp,
    private val goodIdInfo: GoodIdInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        (Router.getService("/buy_id") as BottomDialogFragment?)?.let {
            it.arguments = Bundle().also { bundle ->
                bundle.putParcelable("extra_good_id_info", goodIdInfo)
                // Renewal is offered only after MyGoodIdComp found an existing ID, so no profile
                // check is needed here.
                bundle.putBoolean("extra_has_customized_id_info", true)
            }
            it.show(component.fragmentManager)
        }
    }
}
