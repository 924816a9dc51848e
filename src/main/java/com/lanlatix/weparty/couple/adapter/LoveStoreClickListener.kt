/*
 * On click, finds the Activity that hosts the store row's root view and routes to /store with
 * StoreType.Love.type as extra_type. Without a host Activity, the click does nothing.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.store.data.StoreType
import app.ui.visibility.findActivity

class LoveStoreClickListener(
    private val holder: CoupleStoreAdapter.CoupleStoreViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.binding.root.findActivity()?.let {
            Router.createRequest(it, "/store").apply { intent.putExtra("extra_type", StoreType.Love.type) }.route()
        }
    }
}
