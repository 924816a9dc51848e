/*
 * Shows one placeholder list item holding two image ViewPagers (background and preview) and a
 * TabLayout with one tab per image, and advances the background pager every 2000 ms.
 * onCreateViewHolder attaches the adapters and listeners to a new holder. It keeps each listener
 * in a field on the binder and removes the previous one from the new views before adding its
 * replacement. onBindViewHolder then fills both pagers with four fixed drawables, resets them to
 * page 0, rebuilds the tabs and schedules the auto-scroll runnable. Every holder this binder
 * creates shares the adapters and listener fields.
 */
package com.lanlatix.weparty.level.adapter

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.lanlatix.weparty.level.databinding.ItemLevelCustomProfileBgBinding
import app.binding.IconBinding
import app.binding.LevelCustomProfileImgItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.level.R
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference
import app.level.CustomProfileBgItem
import app.level.LevelPlaceholderItem
import pager.TabPagerAdapter
import tab.pager.PagerSyncListener
import resource.color as getColor

class LevelCustomProfileBgAdapter : ItemViewBinder<LevelPlaceholderItem, BindingViewHolder<ItemLevelCustomProfileBgBinding>>() {

    companion object {
        /**
         * Built once, this drawable is set as the background of every holder's clPreview, so all
         * of them share one drawable instance.
         */
        val backgroundGradient: GradientDrawable = run {
            val cornerTop = ScreenUtil.dpToPx(8f)
            val cornerRadius = ScreenUtil.dpToPx(24f).toFloat()
            GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two top corners are rounded by 24dp and the bottom
                // stays square.
                cornerRadii = floatArrayOf(
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0f, 0f, 0f, 0f
                )
                // setColors with offsets needs API 29. With offsets 0 and 0.9 the second color is
                // reached at 90% of the height and fills the last 10%. Older devices spread the
                // same two colors evenly over the full height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val gradientColors = intArrayOf(
                        com.lanlatix.weparty.R.color.color_FF7959FF.getColor(),
                        com.lanlatix.weparty.R.color.color_26FFFFFF.getColor()
                    )
                    val offsets = floatArrayOf(0f, 0.9f) // 渐变位置
                    setColors(gradientColors, offsets)
                } else {
                    colors = intArrayOf(
                        com.lanlatix.weparty.R.color.color_FF7959FF.getColor(),
                        com.lanlatix.weparty.R.color.color_26FFFFFF.getColor()
                    )
                }
            }
        }

        /**
         * Safe when either the tab or its customView is null, since nothing is changed then. The
         * custom view must contain ivTabIcon, because it is bound through IconBinding.
         */
        fun TabLayout.Tab?.updateTabImage(isSelected: Boolean) {
            this?.customView?.let { view ->
                val imageView = IconBinding.bind(view).ivTabIcon
                if (isSelected) {
                    imageView.setImageResource(R.drawable.level_custom_profile_bg_tab_selected)
                } else {
                    imageView.setImageResource(R.drawable.level_custom_profile_bg_tab_unselected)
                }
            }
        }
    }

    /**
     * Each new holder overwrites these fields, so only the listeners of the most recently created
     * holder are tracked for later removal.
     */
    var bgPageListener: PagerSyncListener? = null
    var previewPageListener: PagerSyncListener? = null

    var viewPagerListener: ViewPager.OnPageChangeListener? = null
    var autoScrollRunnable: AutoScrollRunnable? = null
    var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Both pagers in every holder use these single adapter instances, so each bind replaces the
     * items for all holders.
     */
    val bgAdapter: BgPagerAdapter = BgPagerAdapter()
    val previewAdapter: BgPagerAdapter = BgPagerAdapter()

    /**
     * 图片适配器
     */
    inner class BgPagerAdapter : TabPagerAdapter() {
        val items = ArrayList<CustomProfileBgItem>()

        // The content is replaced, not merged. An empty list makes getItemCount 0, and the
        // auto-scroll runnable then stops.
        fun refreshDataSet(list: List<CustomProfileBgItem>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup): TabPagerAdapter.ViewHolder {
            val binding = LevelCustomProfileImgItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            return PagerItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TabPagerAdapter.ViewHolder, position: Int) {
            // The cast holds because this adapter's onCreateViewHolder only produces
            // PagerItemViewHolder. getOrNull leaves the image unset for a position past the end of
            // items.
            val holder = holder as PagerItemViewHolder
            items.getOrNull(position)?.let {
                holder.binding.profileImage.setImageResource(it.imgResId)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class PagerItemViewHolder(val binding: LevelCustomProfileImgItemBinding) : TabPagerAdapter.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemLevelCustomProfileBgBinding> {
        val binding = ItemLevelCustomProfileBgBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(binding)
        binding.clPreview.apply {
            // 设置渐变背景
            background = backgroundGradient
        }
        // 绑定适配器
        binding.vpBgImg.adapter = bgAdapter
        binding.vpPreviewImg.adapter = previewAdapter
        // 同步两个vp，移除旧监听器
        bgPageListener?.let {
            binding.vpBgImg.removeOnPageChangeListener(it)
        }
        // 创建并设置背景图监听器
        val bgListener = PagerSyncListener(binding.vpBgImg, binding.vpPreviewImg)
        binding.vpBgImg.addOnPageChangeListener(bgListener)
        bgPageListener = bgListener
        // 移除旧监听器
        previewPageListener?.let {
            binding.vpPreviewImg.removeOnPageChangeListener(it)
        }
        // 创建并设置预览图监听器
        val previewListener = PagerSyncListener(binding.vpPreviewImg, binding.vpBgImg)
        binding.vpPreviewImg.addOnPageChangeListener(previewListener)
        previewPageListener = previewListener
        // 监听页面切换
        viewPagerListener?.let {
            binding.vpBgImg.removeOnPageChangeListener(it)
        }
        /**
         * This listener is registered only on vpBgImg, so it reacts to background pages, not
         * preview pages.
         */
        val pageChangeListener = TabOnlyPageChangeListener(binding)
        binding.vpBgImg.addOnPageChangeListener(pageChangeListener)
        viewPagerListener = pageChangeListener
        // 监听tabLayout选中事件
        tabSelectedListener?.let {
            binding.tabImg.removeOnTabSelectedListener(it)
        }
        /**
         * The listener is given the binder itself, not the holder or the binding.
         */
        val tabSelectListener = LevelTabSelectedListener(this)
        binding.tabImg.addOnTabSelectedListener(tabSelectListener)
        tabSelectedListener = tabSelectListener
        // 每隔2秒滑动一次
        autoScrollRunnable = AutoScrollRunnable(binding.vpBgImg)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLevelCustomProfileBgBinding>, item: LevelPlaceholderItem) {
        val binding = holder.binding
        // 设置PageImg
        val bgList = listOf(
            CustomProfileBgItem(
                R.drawable.level_custome_profile_bg_1),
            CustomProfileBgItem(
                R.drawable.level_custome_profile_bg_2),
            CustomProfileBgItem(
                R.drawable.level_custome_profile_bg_3),
            CustomProfileBgItem(
                R.drawable.level_custome_profile_bg_4),
        )
        // Tab count comes from bgList.size. Tab i, background page i and preview page i line up
        // only while both lists have the same length.
        bgAdapter.refreshDataSet(bgList)
        binding.vpBgImg.currentItem = 0
        // 设置PerviewImg
        val previewList = listOf(
            CustomProfileBgItem(
                R.drawable.level_custome_profile_fg_1),
            CustomProfileBgItem(
                R.drawable.level_custome_profile_fg_2),
            CustomProfileBgItem(
                R.drawable.level_custome_profile_fg_3),
            CustomProfileBgItem(
                R.drawable.level_custome_profile_fg_4),
        )
        previewAdapter.refreshDataSet(previewList)
        binding.vpPreviewImg.currentItem = 0
        // 更新Tab图片
        setupTabLayout(binding, bgList.size)

        // 自动滚动
        autoScrollRunnable?.let {
            // Removing the callback before posting keeps repeated binds from queuing several runs.
            // The first advance happens 2000 ms after binding.
            binding.vpBgImg.removeCallbacks(it)
            binding.vpBgImg.postDelayed(it, 2000)
        }
    }

    // 配置TabLayout - 使用自定义视图
    private fun setupTabLayout(binding: ItemLevelCustomProfileBgBinding, itemCount: Int) {
        // 清除所有现有tab
        binding.tabImg.removeAllTabs()
        // 为每张图片创建自定义tab
        for (i in 0 until itemCount) {
            // Each tab gets a custom layout, a touch listener on its view, and a starting image.
            // Only index 0 starts selected, which matches currentItem 0 set during binding.
            val tab = binding.tabImg.newTab()
            tab.setCustomView(R.layout.item_level_custom_profile_tab_item)
            // 设置触摸监听
            tab.view.setOnTouchListener(LevelDrawableTouchListener())
            // 设置初始状态
            tab.updateTabImage(i == 0)
            binding.tabImg.addTab(tab)
        }
    }

    /**
     * After each advance the runnable posts itself again, so it runs in a loop. Any early return
     * skips that re-post and ends the loop: the pager was collected, it is detached, it has no
     * adapter, or the adapter is empty. For example, with 4 items and current page 3, (3 + 1) % 4
     * gives 0, so the pager wraps back to the first page.
     */
    class AutoScrollRunnable(viewPager: ViewPager) : Runnable {
        val viewPagerRef = WeakReference(viewPager)
        override fun run() {
            val viewPager = viewPagerRef.get() ?: return
            if (!viewPager.isAttachedToWindow) {
                return
            }
            viewPager.let { pager ->
                val adapter = pager.adapter ?: return
                val itemCount = adapter.count
                if (itemCount == 0) return
                val nextItem = (pager.currentItem + 1) % itemCount
                pager.currentItem = nextItem
                pager.removeCallbacks(this)
                pager.postDelayed(this, 2000)
            }
        }
    }
}
