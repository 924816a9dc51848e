/*
 * Renders the store entry of a couple list as a single tappable row. onCreateViewHolder inflates
 * layout_couple_store_item, confirms that the button, image and name children exist, and wraps the
 * root in a RootOnlyBinding2. onBindViewHolder only attaches a LoveStoreClickListener built from
 * the holder, so everything the row shows comes from the layout itself.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleEmptyItem
import binding.RootOnlyBinding2
import ViewBindings.ViewFinder as ChildViewFinder

class CoupleStoreAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.layout_couple_store_item, parent, false)
        // Every required child view must exist; the id of the first missing one is reported
        var id = R.id.btn_go
        if (ChildViewFinder.findChildViewById<AppCompatTextView>(id, v) != null) {
            id = R.id.iv_store
            if (ChildViewFinder.findChildViewById<AppCompatImageView>(id, v) != null) {
                id = R.id.tv_name
                if (ChildViewFinder.findChildViewById<AppCompatTextView>(id, v) != null) {
                    // The cast throws ClassCastException if the layout's top view is not a
                    // ConstraintLayout; the checked children are not stored in the binding.
                    val binding = CoupleStoreViewHolder(RootOnlyBinding2(v as ConstraintLayout))
                    return binding
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns that id into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        // Both casts assume the list registered this binder for CoupleEmptyItem data, so any other
        // holder or item type throws ClassCastException.
        val binding = (viewHolder as CoupleStoreViewHolder).binding
        val item = data as CoupleEmptyItem
        // 整条目点击事件
        binding.rootView.setOnClickListener(LoveStoreClickListener(viewHolder))
    }

    inner class CoupleStoreViewHolder(binding: RootOnlyBinding2) : BindingViewHolder<RootOnlyBinding2>(binding)
}
