/*
 * Binds the profile's avatar frame section. Each section holder owns a nested four-column grid
 * whose adapter draws frame cells with AvatarFrameItemViewBinder and an empty placeholder with
 * ProfileEmptyBinder. On bind, the section's frames become ProfileAvatarFrameItemData rows, or a
 * single empty row when there are none, and are submitted to that inner adapter.
 * AvatarFrameSpanSizeLookup reads the same adapter's currentList to give frames one column and the
 * placeholder the full row.
 */
package com.lanlatix.weparty.profile.userprofile.view.frame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backpack.data.UserGoodInfo
import app.profile.binding.ItemRecyclerListBinding
import app.ui.visibility.setBoldTypeface
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.profile.ProfileFragment
import com.lanlatix.weparty.profile.userprofile.view.ProfileEmptyBinder
import app.common.base.lazyNone
import profile.adapter.ProfileAvatarFrameData
import profile.adapter.ProfileAvatarFrameItemData
import profile.adapter.ProfileDiffItem
import profile.adapter.ProfileSectionEmptyData
import recycler.decoration.GridSpacingDecoration
import ui.callback.UseButtonListener
import ui.diff.PackageItemDiffCallback

class ProfileAvatarFrameViewBinder(
    private val userId: Long,
    private val userGoodItemListener: ProfileFragment,
    private val fragmentManager: FragmentManager?
) : ItemViewBinder<ProfileAvatarFrameData, ProfileAvatarFrameViewBinder.ViewHolder>(), UseButtonListener {

    /**
     * This is an inner class so that each holder can build its item binder from the outer userId,
     * listener and fragmentManager.
     */
    inner class ViewHolder(binding: ItemRecyclerListBinding) : BindingViewHolder<ItemRecyclerListBinding>(binding) {

        /**
         * The adapter is created on first access, which happens in the init block below, so each
         * holder has its own adapter.
         */
        val avatarFrameListAdapter by lazyNone {
            MultiTypeListAdapter<Any>(PackageItemDiffCallback())
        }

        init {
            binding.tvTitle.setBoldTypeface()
            // Both item classes are registered here before any list is submitted; onBindViewHolder
            // only ever submits these two classes.
            avatarFrameListAdapter.register(ProfileAvatarFrameItemData::class.java, AvatarFrameItemViewBinder(userId, userGoodItemListener, fragmentManager))
            avatarFrameListAdapter.register(ProfileSectionEmptyData::class.java, ProfileEmptyBinder())
            binding.rootLayout.apply {
                // This count must match the 4 that AvatarFrameSpanSizeLookup returns for
                // full-width rows. For example, 6 frames lay out as a row of 4 and a row of 2, and
                // the empty placeholder alone fills one row.
                val spanCount = 4
                val layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
                layoutManager.spanSizeLookup = AvatarFrameSpanSizeLookup(this@ViewHolder)
                binding.recyclerView.apply {
                    // With no item animator, list changes are applied without RecyclerView's
                    // default change animations.
                    itemAnimator = null
                    isNestedScrollingEnabled = false
                    adapter = avatarFrameListAdapter
                    setLayoutManager(layoutManager)
                    addItemDecoration(GridSpacingDecoration(spanCount, 11f.dp, 8f.dp, false))
                }
                // Tapping the section opens the backpack on the frames tab
                setOnClickListener(BackpackOpenClickListener())
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemRecyclerListBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileAvatarFrameData) {
        val frameList = mutableListOf<ProfileDiffItem>()
        // A null list and an empty list both give exactly one ProfileSectionEmptyData of type
        // AvatarFrame, so the grid is never handed an empty list.
        if (item.frameList.isNullOrEmpty()) {
            val emptyItem = ProfileSectionEmptyData(ProfileEmptyType.AvatarFrame)
            frameList.add(emptyItem)
        } else {
            // Frames keep their order, with one cell row per frame.
            item.frameList?.forEach { frame ->
                frameList.add(ProfileAvatarFrameItemData(frame))
            }
        }
        // The span lookup reads this adapter's currentList, so the list submitted here decides
        // which positions span the full width.
        holder.avatarFrameListAdapter.submitList(frameList)
    }

    /**
     * Passes the chosen good straight on to the ProfileFragment.
     */
    override fun onUseBtnClick(userGoodInfo: UserGoodInfo) {
        userGoodItemListener.onUseBtnClick(userGoodInfo)
    }
}
