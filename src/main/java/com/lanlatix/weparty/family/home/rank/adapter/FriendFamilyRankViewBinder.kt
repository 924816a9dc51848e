/*
 * Binds a friend-family row: a header with cover, name and two formatted counts, plus a horizontal
 * list of that family's users. Each ViewHolder owns its own BaseListAdapter. The adapter is
 * registered for FriendInfo rows drawn by FamilyUserViewBinder and is attached to the row's
 * listView once, in init. Each bind then swaps in the family's userInfoList and refreshes it. The
 * holder keeps the bound item in a mutable field. Its cover click listener is created once in
 * init, with the holder and this binder, rather than on each bind.
 */
package com.lanlatix.weparty.family.home.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import family.binding.RankHeaderBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.home.rank.FriendFamilyRankFragment
import com.lanlatix.weparty.module.family.data.FriendInfo
import recycler.decoration.HorizontalSpacingDecoration
import app.common.base.lazyNone
import app.family.model.FriendFamilyInfo
import resource.getString

class FriendFamilyRankViewBinder(val fragment: FriendFamilyRankFragment) :
    ItemViewBinder<FriendFamilyInfo, FriendFamilyRankViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_friend_family_rank, parent, false)
        val binding = RankHeaderBinding.bind(view)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FriendFamilyInfo) {
        // Recycled holders are rebound to other rows, so item is overwritten here on every bind.
        holder.item = item
        with(holder.binding) {
            coverImageView.setImageUrl(item.coverUrl)
            scoreView.text = item.name
            subtitleView.text = R.string.family_friend_num.getString(item.friendNum)
            titleView.text = R.string.family_followed_users_num.getString(item.followNum)
        }
        holder.usersAdapter.value.items = item.userInfoList
        // The items list is replaced as a whole with no diff, so the entire inner list is redrawn.
        holder.usersAdapter.value.notifyDataSetChanged()
    }

    inner class ViewHolder(binding: RankHeaderBinding) : BindingViewHolder<RankHeaderBinding>(binding) {
        var item: FriendFamilyInfo? = null

        /**
         * init reads value at once, so the adapter exists from the moment the holder is created.
         */
        val usersAdapter: Lazy<BaseListAdapter> = lazyNone {
            BaseListAdapter()
        }

        init {
            // Registered here, once per holder, so binding only has to replace the items.
            usersAdapter.value.register(FriendInfo::class.java, FamilyUserViewBinder())
            with(binding.listView) {
                // A horizontal, non-reversed layout puts the users in a single row that scrolls
                // sideways.
                layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(HorizontalSpacingDecoration(8f, 0f, 0f))
                adapter = usersAdapter.value
            }
            val holderClickListener = FriendRankHolderClickListener(this, this@FriendFamilyRankViewBinder)
            binding.coverImageView.setOnClickListener(holderClickListener)
        }
    }
}
