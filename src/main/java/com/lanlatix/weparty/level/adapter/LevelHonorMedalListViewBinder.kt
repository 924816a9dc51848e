/*
 * Binds a list row that holds a looping pager of honor medals. Each ViewHolder owns a medal list
 * and a MedalPagerAdapter. onBindViewHolder copies the row's medals and level into them. The
 * adapter reports Int.MAX_VALUE pages and maps each position back onto the list with a modulo.
 * Binding then jumps to the last medal in list order whose level is at most the row's level,
 * offset by 100 full cycles. createFragment runs the same scan to put a current-level label on
 * that medal's pages.
 */
package com.lanlatix.weparty.level.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.HonorMedalListItem
import com.lanlatix.weparty.level.databinding.ItemLevelHonorMedalListBinding
import com.lanlatix.weparty.level.fragment.MedalItemFragment
import app.level.MedalListItem
import app.pager.PageScaleTransformer
import resource.ResourceUtils as StringResources
import app.common.base.lazyNone

/**
 * fragment is the host given to each FragmentStateAdapter, so medal pages are kept in its child
 * fragment manager and follow its lifecycle.
 */
class LevelHonorMedalListViewBinder(
    val fragment: Fragment
) : ItemViewBinder<MedalListItem, LevelHonorMedalListViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_level_honor_medal_list, parent, false)
        return ViewHolder(ItemLevelHonorMedalListBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MedalListItem) {
        with(holder) {
            // createFragment reads this level to choose which page carries the label, so it must
            // be set before any refill triggers page creation.
            listAdapter.value.level = item.level
            // Items are refilled whenever the bound medal list differs, so a recycled holder
            // shows the new list; level is updated every time.
            if (items != item.medalList) {
                items.clear()
                items.addAll(item.medalList)
                listAdapter.value.notifyDataSetChanged()
            }

            // Scans from the end. With medal levels [1, 5, 10] and level 7 it stops at index 1;
            // with level 0 nothing matches and -1 remains.
            var bestPosition = -1
            for (i in item.medalList.indices.reversed()) {
                val medal = item.medalList[i]
                if (medal.level <= item.level) {
                    bestPosition = i
                    break
                }
            }
            // Falls back to the first medal. The jump below then lands 100 cycles in: with 3
            // medals and index 1 that is page 301, and createFragment maps it back through 301 % 3
            // = 1.
            if (bestPosition == -1) bestPosition = 0
            // Start far from position 0 so the pager can be swiped both ways
            binding.vpMedals.setCurrentItem((bestPosition + items.count()*100), false)
        }
    }

    inner class ViewHolder(binding: ItemLevelHonorMedalListBinding) : BindingViewHolder<ItemLevelHonorMedalListBinding>(binding) {

        /**
         * Built on first access of value, which happens in init below, so each holder keeps one
         * adapter for its whole life.
         */
        val listAdapter = lazyNone { MedalPagerAdapter() }
        /**
         * Shared by the bind code and the adapter: onBindViewHolder refills it and createFragment
         * reads it by index.
         */
        val items = ArrayList<HonorMedalListItem>()

        inner class MedalPagerAdapter : FragmentStateAdapter(fragment) {

            var level = 0

            override fun getItemCount(): Int {
                // An empty list reports no pages; otherwise the count is large enough that swiping
                // never meets an end in practice.
                return if (items.isEmpty()) 0 else Int.MAX_VALUE
            }

            override fun createFragment(position: Int): Fragment {
                // Repeats the bind-time scan on the current items and level to find which medal
                // gets the label.
                var bestPosition = -1
                for (i in items.indices.reversed()) {
                    val medal = items[i]
                    if (medal.level <= level) {
                        bestPosition = i
                        break
                    }
                }
                if (bestPosition == -1) bestPosition = 0
                // With an empty list the page count is 0, so no page is created here.
                val truePosition = if (items.isEmpty()) 0 else (position % items.size)
                // Every page that maps to bestPosition gets the label, in every cycle, for example
                // "LV7" followed by the current-level string; all other pages get null.
                val currentLevel = if (bestPosition == truePosition) {
                    "LV${level} ${StringResources.getString(R.string.level_current_level)}"
                }else null
                return MedalItemFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("medal", items[truePosition])
                        putString("currentLevel", currentLevel)
                    }
                }
            }
        }

        init {
            binding.vpMedals.apply {
                // ViewPager2 keeps its pages in a RecyclerView as its first child. The 95dp side
                // padding with clipping turned off lets the neighbouring pages show beside the
                // centered one.
                val child = getChildAt(0)
                (child as RecyclerView).also { rv ->
                    val padding = 95.dpToPx()
                    rv.setPadding(padding, 0, padding, 0)
                    rv.clipToPadding = false
                    rv.clipChildren = false
                }

                adapter = listAdapter.value
                val compositePageTransformer = CompositePageTransformer()
                compositePageTransformer.addTransformer(
                    PageScaleTransformer(
                        0.8f
                    )
                )
                setPageTransformer(compositePageTransformer)
            }
        }
    }
}
