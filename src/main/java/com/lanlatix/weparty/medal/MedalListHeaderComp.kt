/*
 * Builds the header of a medal list screen: a drag-reorderable strip of equipped medals and a row
 * of tabs with one tab per medal type. onCreate wires the views, and then reads a MedalViewModel
 * scoped to the host activity, so any component of that activity that uses the same view model
 * sees the same equipped-medal state. The view model's LiveData drives the strip. The companion's
 * updateTabStyle is shared with the tab selection listener, so tabs built here and tabs switched
 * later get the same styling.
 */
package com.lanlatix.weparty.medal

import resource.ResourceUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import app.medal.binding.MedalTypeItemBinding
import app.medal.binding.TabListBinding
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.recycleview.layoutmanager.CenterGridLayoutManger
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.medal.viewbinder.MyEquippedMedalItemViewBinder
import com.lanlatix.weparty.medal.viewbinder.NoneEquippedMedalItemViewBinder
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.medal.data.MedalType
import com.google.android.material.tabs.TabLayout
import app.medal.item.EquippedMedalItemData
import app.medal.item.NoneEquippedMedalItemData
import itemdrag.ItemDragCallback
import app.ui.visibility.invisible
import app.ui.visibility.visible

class MedalListHeaderComp(lifecycleOwner: LifecycleOwner, private val binding: TabListBinding) :
    ViewComponent(lifecycleOwner) {

    private val adapter = MultiTypeAdapter()

    /**
     * Stays null until onCreate finds an activity; the drag check reads it null-safely, so a null
     * view model counts as having no equipped medals.
     */
    internal var viewModel: MedalViewModel? = null

    companion object {

        /**
         * Tabs are created in this order, and the tab index matches the position in this array.
         */
        internal val MEDAL_TYPES by lazy { MedalType.values() }
        /**
         * Does nothing if the tab is null or has no custom view. Unselected tabs hide the check
         * icon with invisible rather than removing it, so the tab keeps its size when the
         * selection changes.
         */
        fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean, medalType: MedalType) {
            if (tab != null) {
                val customView = tab.customView
                if (customView != null) {
                    MedalTypeItemBinding.bind(customView).let {
                        val typeName = when (medalType) {
                            MedalType.OTHER -> ResourceUtils.getString(com.lanlatix.weparty.R.string.medal_type_achievement)
                            MedalType.ACTIVITY -> ResourceUtils.getString(com.lanlatix.weparty.R.string.medal_type_activity)
                            MedalType.GIFT -> ResourceUtils.getString(com.lanlatix.weparty.R.string.medal_type_gift)
                        }
                        it.tvType.text = typeName
                        val ivSelected = it.ivSelected
                        val root = it.root
                        val tvType = it.tvType
                        if (selected) {
                            root.setBackgroundResource(R.drawable.bg_medal_type_selected)
                            tvType.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFF3D0A4))
                            tvType.setMarqueeEnable(true, TextUtils.TruncateAt.END)
                            ivSelected.visible()
                        } else {
                            root.setBackgroundResource(R.drawable.bg_medal_type_unselected)
                            tvType.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_99F3D0A4))
                            tvType.setMarqueeEnable(false, TextUtils.TruncateAt.END)
                            ivSelected.invisible()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Picks the background for the rule button, mirrored for right-to-left languages.
        val isRtl = ScreenUtil.isRtlLanguage()
        if (isRtl) {
            binding.titleText.setBackgroundResource(R.drawable.bg_medal_rule_rtl)
        } else {
            binding.titleText.setBackgroundResource(R.drawable.bg_medal_rule)
        }
        binding.titleText.setOnClickListener(WebLinkClickListener(this))
        adapter.register(NoneEquippedMedalItemData::class.java, NoneEquippedMedalItemViewBinder())
        adapter.register(EquippedMedalItemData::class.java, MyEquippedMedalItemViewBinder())
        // 已挂徽章列表
        binding.recyclerView.also { rv ->
            rv.adapter = adapter
            rv.layoutManager = CenterGridLayoutManger()
            // Dragging is allowed only while the view model holds at least one equipped medal, so
            // the single placeholder shown for an empty list cannot be dragged.
            val dragCallback = ItemDragCallback(
                { !viewModel?.equippedMedals.isNullOrEmpty() },
                MedalListHeaderHolder(this),
                -1
            )
            val itemTouchHelper = ItemTouchHelper(dragCallback)
            itemTouchHelper.attachToRecyclerView(rv)
        }
        // 分类标签列表切换
        binding.tabLayout.also {
            // Clears any existing tabs first, so the bar ends up with one tab per medal type.
            it.removeAllTabs()
            getActivity()?.also { activity ->
                MEDAL_TYPES.forEachIndexed { index, medalType ->
                    val tab = it.newTab()
                    val binding = MedalTypeItemBinding.bind(
                        (LayoutInflater.from(
                            activity
                        ).inflate(R.layout.layout_medal_type_item_tab, null, false))
                    )
                    tab.customView = binding.root
                    (binding.root.layoutParams as ViewGroup.LayoutParams).also { lp ->
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                        binding.root.layoutParams = lp
                    }
                    // The first tab is styled as selected and added as selected. This matches the
                    // initial state, because the selection listener is attached only after all
                    // tabs exist.
                    updateTabStyle(tab, index == 0, medalType)
                    it.addTab(tab, index == 0)
                }
            }
            it.addOnTabSelectedListener(MedalTabSelectedListener(this))
        }
        // 观察已装备徽章列表的变化
        getActivity()?.also {
            // Taking the view model from the activity rather than from this component shares one
            // instance across the screen.
            viewModel = ViewModelProvider(it).get(MedalViewModel::class.java)
            viewModel?.equippedMedalsLiveData?.observe(it, Observer { list ->
                if (list.isEmpty()) {
                    // An empty list is replaced by a single placeholder item, and the subtitle
                    // switches to the not-equipped text. For example, an empty list gives the
                    // adapter one item.
                    adapter.items = listOf(NoneEquippedMedalItemData())
                    binding.subtitleText.setText(R.string.my_medal_not_equipped)
                } else {
                    adapter.items = list
                    binding.subtitleText.setText(R.string.my_medal_drag_tips)
                }
                // The item list is replaced as a whole, so the full refresh is needed.
                adapter.notifyDataSetChanged()
            })
            // The pair is read as from and to positions. notifyItemMoved animates the move without
            // rebinding every item.
            viewModel?.equippedPositionChange?.observe(it, Observer { pair ->
                adapter.notifyItemMoved(pair.first, pair.second)
            })
        }
    }
}
