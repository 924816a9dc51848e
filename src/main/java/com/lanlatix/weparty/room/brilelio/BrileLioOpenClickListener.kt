/*
 * On click, shows a loading dialog and observes the gift request for the current data's id,
 * passing results to BrileLioOpenCallback. It is skipped if the activity is not a BaseActivity, or
 * if the data or view model is null.
 */
package com.lanlatix.weparty.room.brilelio

import android.view.View
import androidx.lifecycle.Observer
import com.lanlatix.frame.commonui.BaseActivity

class BrileLioOpenClickListener constructor(private val comp: BrileLioComp) : View.OnClickListener {
    override fun onClick(p0: View?) {
        (comp.activity as? BaseActivity)?.let { activity ->
            comp.data?.let {
                val controller = comp.brileLioViewModel ?: return@let
                activity.showLoadingDialog()
                controller?.getGiftLive(it.id)?.observe(comp.viewLifecycleOwner, Observer(BrileLioOpenCallback(activity, comp)))
            }
        }
        // This runs on every click, even when the request above was skipped.
        comp.refreshChestView()
    }
}
