/*
 * Shows the goods a user has received as a four-column grid. initViews registers the item binders
 * and sets a span lookup that gives each goods cell one column and anything else a full row.
 * observeViewModel fetches the received goods for the uid from the arguments. A non-empty success
 * goes through update, while an empty success or a CommonDataNullError failure shows a single
 * empty-state item.
 */
package com.lanlatix.weparty.profile.userprofile.fragment

import profileitem.GoodsReceiveItem
import profileitem.GoodsReceiveList
import profileitem.EmptyStateItem
import profileitem.ProfileItem
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.EmptyStateViewBinder
import com.lanlatix.weparty.profile.userprofile.view.receive.GoodsReceiveBinder
import com.lanlatix.weparty.store.GoodsRepository
import diff.ProfileDiffCallback
import decoration.SpaceItemDecoration
import databinding.LayoutCommonRvBinding
import kotlinx.coroutines.launch

class GoodsReceiveFragment : BaseFragment(R.layout.layout_common_rv) {
    companion object {
        private const val extra_uid = "extra_uid"
    }

    private val binding: LayoutCommonRvBinding by viewBinding(LayoutCommonRvBinding::bind)

    private val listAdapter by fastLazy {
        MultiTypeListAdapter<ProfileItem>(ProfileDiffCallback())
    }

    /**
     * A missing arguments bundle or key yields 0, which is still passed to the repository.
     */
    private val uid get() = arguments?.getLong(extra_uid, 0) ?: 0L
    override fun initViews() {
        listAdapter.register(GoodsReceiveItem::class.java, GoodsReceiveBinder())
        listAdapter.register(EmptyStateItem::class.java, EmptyStateViewBinder())
        val manager = GridLayoutManager(binding.root.context, 4, RecyclerView.VERTICAL, false).apply {
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Anything that is not a GoodsReceiveItem, including the empty state or a null
                // from an out-of-range position, fills all 4 columns.
                override fun getSpanSize(p0: Int): Int = if (listAdapter.getCurrentItems().getOrNull(p0) is GoodsReceiveItem) 1 else 4
            }
        }
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = manager
        val spaceItemDecoration = SpaceItemDecoration(4, 11f.dp, 8f.dp, false)
        binding.recyclerView.addItemDecoration(spaceItemDecoration)
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            val result = GoodsRepository.getGoodsReceive(uid)
            if (result is Result2.Success) {
                if (result.data.isNotEmpty())
                update(GoodsReceiveList(result.data))
                else  listAdapter.setItems(listOf(EmptyStateItem(emptyType = ProfileEmptyType.GoodsReceive)))
            }
            else if(result is Result2.ApiResultFailure && result.error is CommonDataNullError){
                // This failure type is treated like an empty result; any other failure leaves the
                // current list unchanged.
                listAdapter.setItems(listOf(EmptyStateItem(emptyType = ProfileEmptyType.GoodsReceive)))
            }
        }
    }

    /**
     * Replaces the whole list; an empty goods list here gives an empty grid without the
     * empty-state item, unlike the path in observeViewModel.
     */
    fun update(item: GoodsReceiveList) {
        listAdapter.setItems(item.goods.map { GoodsReceiveItem(it) })
    }
}
