/*
 * Renders the unlock-friend entry of a couple list. onCreateViewHolder inflates
 * layout_unlock_friend_item, requires the add icon and add text children, and keeps only the root
 * in a RootOnlyBinding. onBindViewHolder attaches an UnlockFriendClickListener built from this
 * adapter, which carries the owning CoupleFragment.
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
import com.lanlatix.weparty.couple.data.CoupleEmptyItem2
import com.lanlatix.weparty.couple.fragment.CoupleFragment
import binding.RootOnlyBinding
import ViewBindings.ViewFinder as ChildViewFinder

class UnlockFriendAdapter(val fragment: CoupleFragment) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.layout_unlock_friend_item, parent, false)
        // Every required child view must exist; the id of the first missing one is reported
        var id = R.id.iv_add_to
        if (ChildViewFinder.findChildViewById<AppCompatImageView>(id, v) != null) {
            id = R.id.tv_add
            if (ChildViewFinder.findChildViewById<AppCompatTextView>(id, v) != null) {
                // The root must be a ConstraintLayout or this cast throws; the checked children
                // are not kept in the binding.
                val binding = UnlockFriendViewHolder(RootOnlyBinding(v as ConstraintLayout))
                return binding
            }
        }
        // Reached only when a lookup returns null; the message gives the full resource name of
        // that id.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        // Both casts expect this binder's own holder and CoupleEmptyItem2 data, so anything else
        // throws ClassCastException.
        val binding = (viewHolder as UnlockFriendViewHolder).binding
        val item = data as CoupleEmptyItem2
        // 整条目点击事件
        binding.root.setOnClickListener(UnlockFriendClickListener(this))
    }

    inner class UnlockFriendViewHolder(binding: RootOnlyBinding) : BindingViewHolder<RootOnlyBinding>(binding)
}
