/*
 * Binds the couple store banner row, whose only behavior is a click that opens the store screen on
 * the love category.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.couple.data.CoupleBanner
import com.lanlatix.weparty.store.data.StoreType
import databinding.CoupleStoreBannerBinding
import viewutil.getActivity

class CoupleStoreBannerViewBinder : ItemViewBinder<CoupleBanner, CoupleStoreBannerViewBinder.ViewHolder>() {
    inner class ViewHolder(binding: CoupleStoreBannerBinding) : BindingViewHolder<CoupleStoreBannerBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(CoupleStoreBannerBinding.inflate(inflater, parent, false))
    }

    /**
     * The item data is unused. Each bind replaces the root click listener, which routes to /store
     * only when the root view resolves to an activity.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CoupleBanner) {
        holder.binding.root.setOnClickListener {
            holder.binding.root.getActivity()?.let { activity ->
                Router.createRequest(activity, "/store").apply { intent.putExtra("extra_type", StoreType.Love.type) }.route()
            }
        }
    }
}
