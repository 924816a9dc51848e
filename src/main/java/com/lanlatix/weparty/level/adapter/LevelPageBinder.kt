/*
 * Shows an identity item as a page that holds a three-column grid of level upgrade items. The
 * binder keeps one pageAdapter, and every holder it creates attaches that same adapter to its
 * primaryList. Holder setup runs once, when the holder is created. Each bind then submits an empty
 * list to the shared adapter.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.level.fragment.LevelPageFragment
import app.binding.DualRecyclerBinding
import recycler.decoration.GridSpacingDecoration
import app.level.IdentityDiffItem
import app.level.LevelUpgradeItem

class LevelPageBinder(
    private val listener: LevelPageFragment
) : ItemViewBinder<IdentityDiffItem, LevelPageBinder.LevelPageHolder>() {

    /**
     * This single instance is shared by every LevelPageHolder, so a list submitted here changes
     * every holder's grid at the same time.
     */
    private val pageAdapter = MultiTypeListAdapter<LevelUpgradeItem>()

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LevelPageHolder {
        val binding = DualRecyclerBinding.inflate(inflater, parent, false)
        return LevelPageHolder(binding)
    }

    override fun onBindViewHolder(holder: LevelPageHolder, item: IdentityDiffItem) {
        // The item is not read here, and any bind clears the shared grid.
        pageAdapter.submitList(emptyList())
    }

    /**
     * The holder is an inner class so it can reach the binder's pageAdapter.
     */
    inner class LevelPageHolder(binding: DualRecyclerBinding) : BindingViewHolder<DualRecyclerBinding>(binding) {
        init {
            binding.primaryList.apply {
                // Registration runs again for each new holder, on the same shared adapter.
                pageAdapter.register(LevelUpgradeItem::class.java, LevelUpgradeItemAdapter())
                // This one count sets both the grid's span count and the decoration's column
                // count, so spacing is computed for the same three columns the grid lays out.
                val count = 3
                layoutManager = GridLayoutManager(binding.root.context, count)
                adapter = pageAdapter
                addItemDecoration(
                    GridSpacingDecoration(
                        count,
                        7.5f.dpToPx(),
                        16f.dpToPx(),
                        false
                    )
                )
            }
        }
    }
}
