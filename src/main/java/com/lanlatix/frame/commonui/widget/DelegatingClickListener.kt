/*
 * Dispatches a click by kind: 0 forwards it to a dialog's positive action, and any other kind
 * opens the store from a preview view.
 */
package com.lanlatix.frame.commonui.widget

import android.view.View
import com.lanlatix.weparty.effect.EffectPreviewView
import com.lanlatix.weparty.module.store.StoreModule

class DelegatingClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as CommonDialog).onPositiveClick(v)
            else -> (target as EffectPreviewView).run {
                StoreModule.openStore(previewIntent!!, fragmentManager!!)
            }
        }
    }
}
