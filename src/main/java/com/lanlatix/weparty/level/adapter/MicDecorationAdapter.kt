/*
 * Binds a LevelListItem into a card with a background pager, a preview pager and a row of tab
 * indicators, and shows a highlighted subtitle for the base level. On each bind, the listeners and
 * the auto-scroll task stored in adapter fields are detached from the views and replaced by new
 * ones. This keeps only one of each on the pagers and the tab layout. The two
 * DecorationPagerAdapter instances are shared by every holder, and each bind refills them with two
 * fixed drawables. AutoScrollTask is posted on vpBgImg and moves it one page forward every 2000
 * ms, wrapping back to the first page.
 */
package com.lanlatix.weparty.level.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.binding.LevelCustomProfileImgItemBinding
import com.lanlatix.weparty.level.databinding.ItemLevelMicDecorationBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.setSpan as applySpan
import com.lanlatix.weparty.level.R
import com.google.android.material.tabs.TabLayout
import app.level.CustomProfileBgItem
import app.level.LevelListItem
import tab.pager.PagerSyncListener
import pager.TabPagerAdapter
import resource.ResourceUtils
import app.ui.visibility.show
import java.lang.ref.WeakReference

class MicDecorationAdapter : ItemViewBinder<LevelListItem, BindingViewHolder<ItemLevelMicDecorationBinding>>() {

    /**
     * Each listener and the task is kept so that the next bind can detach the one added before it;
     * without this, rebinding would stack duplicate listeners on the pagers and the tab layout.
     */
    var bgSyncListener: PagerSyncListener? = null
    var previewSyncListener: PagerSyncListener? = null
    var pageListener: ViewPager.OnPageChangeListener? = null
    var autoScrollTask: AutoScrollTask? = null
    var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Single instances owned by the binder, so every bound holder uses the same adapters, and each
     * bind replaces their items.
     */
    val bgAdapter = DecorationPagerAdapter()
    val previewAdapter = DecorationPagerAdapter()

    /**
     * Defaults are used while the item's levelList has fewer than two entries; once a bind
     * overwrites them, they stay for later binds of other items.
     */
    var baseLevel = 80
    var maxLevel = 100

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelMicDecorationBinding> {
        val binding = ItemLevelMicDecorationBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLevelMicDecorationBinding>,
        item: LevelListItem
    ) {
        val bgList = listOf(
            CustomProfileBgItem(R.drawable.level_mic_decoration_bg_1),
            CustomProfileBgItem(R.drawable.level_mic_decoration_bg_2),
        )
        val fgList = listOf(
            CustomProfileBgItem(R.drawable.level_mic_decoration_fg_1),
            CustomProfileBgItem(R.drawable.level_mic_decoration_fg_2)
        )

        val binding = holder.binding
        with(binding) {
            // The range changes only when the list has at least two entries: index 0 becomes the
            // base level and index 1 the max, so [80, 100] gives base 80 and max 100. Further
            // entries are ignored.
            if (item.levelList.size > 1) {
                baseLevel = item.levelList[0]
                maxLevel = item.levelList[1]
            }
            vpBgImg.adapter = bgAdapter
            vpPreviewImg.adapter = previewAdapter

            // Called with baseLevel, so the first bind always takes the base-level branch of
            // setSubTitle.
            setSubTitle(this, baseLevel)

            // Keep the background and preview pagers scrolling together
            val oldBgSync = bgSyncListener
            if (oldBgSync != null) {
                vpBgImg.removeOnPageChangeListener(oldBgSync)
            }
            bgSyncListener = PagerSyncListener(vpBgImg, vpPreviewImg).also {
                vpBgImg.addOnPageChangeListener(it)
            }

            val oldPreviewSync = previewSyncListener
            if (oldPreviewSync != null) {
                vpPreviewImg.removeOnPageChangeListener(oldPreviewSync)
            }
            previewSyncListener = PagerSyncListener(vpPreviewImg, vpBgImg).also {
                vpPreviewImg.addOnPageChangeListener(it)
            }

            pageListener?.let {
                vpBgImg.removeOnPageChangeListener(it)
            }
            // This listener is registered on vpBgImg only, and it receives the binding and this
            // adapter.
            pageListener = TabPageChangeListener(binding, this@MicDecorationAdapter).also {
                vpBgImg.addOnPageChangeListener(it)
            }

            tabSelectedListener?.let {
                tabImg.removeOnTabSelectedListener(it)
            }
            tabSelectedListener = TabSelectedListener(this@MicDecorationAdapter).also {
                tabImg.addOnTabSelectedListener(it)
            }

            // Recreated on each bind so it always scrolls the pager of the holder being bound.
            autoScrollTask?.let { vpBgImg.removeCallbacks(it) }
            autoScrollTask = AutoScrollTask(vpBgImg)

            // Each list is cleared, refilled and notified before the pager is reset to page 0, so
            // the adapter count matches the list before the position is set.
            bgAdapter.items.clear()
            bgAdapter.items.addAll(bgList)
            bgAdapter.notifyDataSetChanged()
            vpBgImg.setCurrentItem(0)

            previewAdapter.items.clear()
            previewAdapter.items.addAll(fgList)
            previewAdapter.notifyDataSetChanged()
            vpPreviewImg.setCurrentItem(0)

            tabImg.apply {
                // One tab per background page, two here; the tab at index 0 starts with the
                // selected icon, which matches page 0 set above.
                val tabCount = bgList.size
                removeAllTabs()
                repeat(tabCount) {
                    newTab().run {
                        setCustomView(R.layout.item_level_custom_profile_tab_item)
                        view.setOnTouchListener(ConsumeTouchListener())
                        updateTabIcon(this, it == 0)
                        addTab(this)
                    }
                }
            }
            // Pending runs of the new task are removed before posting, so one delayed scroll is
            // queued on this pager after the bind, and its first move comes 2000 ms later.
            vpBgImg.run {
                autoScrollTask?.let {
                    removeCallbacks(it)
                    postDelayed(it, AUTO_SCROLL_DELAY)
                }
            }
        }
    }

    /**
     * Both branches find the formatted level_user_level text inside the tip and make that range
     * bold and coloured. A level equal to baseLevel picks the base tip and any other level picks
     * the other tip; with baseLevel 80, level 80 gets the base text and 100 the other one.
     */
    fun setSubTitle(
        binding: ItemLevelMicDecorationBinding,
        level: Int
    ) {
        val str = SpannableStringBuilder()
        val levelStr = ResourceUtils.getString(com.lanlatix.weparty.R.string.level_user_level, level)
        if (level == baseLevel) {
            val tip = SpannableString(
                ResourceUtils.getString(R.string.level_reward_base_mic_decoration_tip, level)
            )
            val start = tip.indexOf(levelStr)
            val end = levelStr.length + start
            val color = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFDC40E)
            tip.applySpan(ForegroundColorSpan(color), start, end)
            tip.applySpan(StyleSpan(Typeface.BOLD), start, end)
            str.append(tip)
        } else {
            val tip = SpannableString(
                ResourceUtils.getString(
                    R.string.level_reward_dexule_mic_decoration_tip,
                    level
                )
            )
            val start = tip.indexOf(levelStr)
            val end = levelStr.length + start
            val color = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFDC40E)
            tip.applySpan(ForegroundColorSpan(color), start, end)
            tip.applySpan(StyleSpan(Typeface.BOLD), start, end)
            str.append(tip)
        }
        binding.tvLevelSubTitleDesc.text = SpannedString(str)
        binding.tvLevelSubTitleDesc.show()
    }

    companion object {
        private const val AUTO_SCROLL_DELAY = 2000L

        /**
         * The tab's custom view must be an AppCompatImageView; a null tab or a tab without a
         * custom view is skipped, and any other view type would throw ClassCastException on the
         * cast.
         */
        fun updateTabIcon(tab: TabLayout.Tab?, isSelected: Boolean) {
            tab?.customView?.let {
                val imgView = it as AppCompatImageView
                with(imgView) {
                    if (isSelected) {
                        setImageResource(R.drawable.level_custom_profile_bg_tab_selected)
                    } else {
                        setImageResource(R.drawable.level_custom_profile_bg_tab_unselected)
                    }
                }
            }
        }
    }

    inner class DecorationViewHolder(val binding: LevelCustomProfileImgItemBinding) :
        TabPagerAdapter.ViewHolder(binding.root) {
    }

    /**
     * Pages are read from the mutable items list, so callers must call notifyDataSetChanged after
     * changing it, as onBindViewHolder does above.
     */
    inner class DecorationPagerAdapter : TabPagerAdapter() {
        val items: MutableList<CustomProfileBgItem> = mutableListOf()
        override fun onCreateViewHolder(parent: ViewGroup): TabPagerAdapter.ViewHolder {
            val binding = LevelCustomProfileImgItemBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
            return DecorationViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = (holder as DecorationViewHolder).binding
            // getOrNull leaves the page image unchanged when the position is past the end of the
            // list.
            val icon = items.getOrNull(position)
            icon?.let {
                binding.profileImage.setImageResource(it.imgResId)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    // Moves the pager to the next page and reschedules itself while the pager is attached
    class AutoScrollTask(pager: ViewPager) : Runnable {
        /**
         * The weak reference lets the pager be collected while a delayed post is pending; once the
         * pager is gone or detached, run returns without rescheduling, which ends the loop.
         */
        private val pagerRef: WeakReference<ViewPager> = WeakReference(pager)
        override fun run() {
            val pager = pagerRef.get() ?: return
            if (!pager.isAttachedToWindow) {
                return
            }
            pager.adapter?.let {
                val count = it.getCount()
                // An empty adapter stops the loop, since this return skips the repost.
                if (count == 0) {
                    return
                }
                // The index wraps around: with 2 pages, page 1 moves to (1 + 1) % 2 = 0.
                pager.currentItem = (pager.currentItem + 1) % count
                // Removing before posting keeps at most one pending run of this task on the pager.
                pager.removeCallbacks(this)
                pager.postDelayed(this, AUTO_SCROLL_DELAY)
            }
        }
    }
}
