/*
 * Shows a tier's reward frames as a looping carousel, alongside the user's own avatar. Each row
 * holds a ViewPager2 whose FramePagerAdapter, an inner class, reads this binder's frameList, so
 * every row shares that one list. onBindViewHolder passes the tier to the pager adapter, refills
 * frameList when the rewards change and jumps to the tier's frame. createFragment then maps each
 * virtual position back to a frame and labels the tier's frame with the current level.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import com.lanlatix.weparty.level.databinding.ItemLevelAvatarFrameListBinding
import app.level.RewardSetItem
import app.pager.PageScaleTransformer
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.ItemRewardListData
import com.lanlatix.weparty.module.profile.ProfileModule
import resource.ResourceUtils

class AvatarFrameListAdapter(val fragment: Fragment) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    val frameList = ArrayList<ItemRewardListData>()

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.item_level_avatar_frame_list, parent, false)
        val binding = ItemLevelAvatarFrameListBinding.bind(root)
        val holder = BindingViewHolder(binding)

        binding.viewPager.run {
            // pad the inner RecyclerView so the neighbouring pages stay visible
            (getChildAt(0) as RecyclerView).run {
                // This leaves a 90dp window in the middle. On a 1080px screen at 3px per dp, (1080
                // - 270) / 2 gives 405px of padding on each side, and turning off clipping lets
                // neighbouring pages draw into that padding.
                val padding = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(90)) / 2
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
                clipChildren = false
            }

            adapter = FramePagerAdapter()
            setPageTransformer(CompositePageTransformer().also {
                it.addTransformer(PageScaleTransformer(0.666F))
            })
        }

        // The avatar is set once per holder, not on each bind, and a null profile passes a null
        // url.
        val profileService = ProfileModule.getSelfInfo()
        binding.ivAvatar.setImageUrl(profileService?.url)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // These casts hold only for holders made by onCreateViewHolder and for RewardSetItem
        // items.
        val h = holder as BindingViewHolder<ItemLevelAvatarFrameListBinding>
        val pagerAdapter = h.binding.viewPager.adapter as FramePagerAdapter
        val data = item as RewardSetItem
        val level = data.tier
        pagerAdapter.level = level

        val list = data.rewardList

        // frameList is refilled whenever the bound reward list differs from it. The level is
        // updated on every bind.
        if (frameList != list) {
            frameList.clear()
            frameList.addAll(list)
            pagerAdapter.notifyDataSetChanged()
        }

        // This finds the last reward whose level is at most the tier, or -1 when there is none.
        // With levels 1, 10, 20 and tier 15 it gives 1.
        val index = list.indexOfLast {
            it.level <= data.tier
        }
        // Starting far from zero leaves room to scroll backwards. With 5 frames and index 2 the
        // pager opens at 502, and 502 % 5 = 2 in createFragment.
        h.binding.viewPager.setCurrentItem((if (index == -1) 0 else index) + frameList.size * 100, false)

    }

    inner class FramePagerAdapter : FragmentStateAdapter(fragment) {

        var level: Int = 0

        /**
         * While frameList has frames, the item count is effectively endless to make the frames loop.
         * Positions map back onto frameList by modulo.
         */
        override fun getItemCount(): Int = if (frameList.isEmpty()) 0 else Int.MAX_VALUE

        override fun createFragment(position: Int): Fragment {
            val index = frameList.indexOfLast {
                it.level <= level
            }
            // currentLevel holds an index into frameList, found the same way as in
            // onBindViewHolder, and only the page at that index gets a description.
            val currentLevel = if (index == -1) 0 else index

            // getItemCount is 0 while frameList is empty, so pages are requested only when this
            // divisor is at least 1.
            val posNum = position % frameList.size
            val desc = if (posNum == currentLevel) {
                "LV$level " + ResourceUtils.getString(R.string.level_current_level)
            } else {
                null
            }

            return FrameItemFragment.newInstance(frameList[posNum], desc)
        }

    }
}
