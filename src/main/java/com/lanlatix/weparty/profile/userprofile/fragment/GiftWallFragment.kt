/*
 * Shows a user's gift wall as a four-column grid. initViews registers a binder for each item type
 * and sets up the grid, whose span lookup reads the adapter's current items. observeViewModel then
 * fetches the wall's per-gift counts for the uid, fetches gift details for those ids, and pairs
 * each detail with its count. The adapter gets one GiftWallItem per paired gift, or a single
 * empty-state item when nothing could be paired.
 */
package com.lanlatix.weparty.profile.userprofile.fragment

import profileitem.EmptyStateItem
import profileitem.GiftWallEntry
import profileitem.GiftWallItem
import profileitem.ProfileItem
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.gift.GiftRepository
import com.lanlatix.weparty.gift.data.GiftWallCount
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.EmptyStateViewBinder
import com.lanlatix.weparty.profile.userprofile.view.RoleListener
import diff.ProfileDiffCallback
import decoration.SpaceItemDecoration
import databinding.LayoutCommonRvBinding
import kotlinx.coroutines.launch

class GiftWallFragment : BaseFragment(R.layout.layout_common_rv) {

    companion object {
        private const val extra_uid = "extra_uid"
    }
    private val binding: LayoutCommonRvBinding by viewBinding(LayoutCommonRvBinding::bind)

    private val profileAdapter by fastLazy {
        MultiTypeListAdapter<ProfileItem>(
            diffCallback = ProfileDiffCallback()
        )
    }

    /**
     * Read from the arguments on every access; missing arguments or a missing key both give 0, and
     * that 0 is still sent to the repository.
     */
    private val uid get() = arguments?.getLong(extra_uid, 0) ?: 0L

    override fun initViews() {
        profileAdapter.register(GiftWallItem::class.java, RoleListener())
        profileAdapter.register(EmptyStateItem::class.java, EmptyStateViewBinder())
        val manager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        val itemDecoration = SpaceItemDecoration(4, 8f.dp, 8f.dp, false)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull returns null for a position outside the current list, and null is not
                // a GiftWallItem. For example, a list holding only the empty-state item gives span
                // 4, while three gifts give span 1 each.
                val t = profileAdapter.getCurrentItems().getOrNull(position)
                // A lone non-gift item (the empty state) takes the whole row.
                return if (profileAdapter.getCurrentItems().size == 1 && t !is GiftWallItem) {
                    4
                } else {
                    1
                }
            }
        }

        binding.recyclerView.apply {
            layoutManager = manager
            adapter = profileAdapter
            addItemDecoration(itemDecoration)
        }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            val res = GiftRepository.getGiftWall(uid)
            if (res is Result2.Success) {
                val list = mutableListOf<GiftWallEntry>()
                val data = res.data.data
                // Keyed by giftId, so a duplicate giftId keeps only its last count, while the
                // duplicate ids are collapsed by toSet before the detail request.
                val map = hashMapOf<Long, GiftWallCount>()
                val ids = mutableListOf<Long>()
                data?.gifts?.forEach {
                    ids += it.giftId
                    map[it.giftId] = it
                }
                // With no gifts, the detail request is skipped and the empty list below leads to
                // the empty state.
                if (ids.isNotEmpty()) {
                    val infos = GiftRepository.getGiftInfos(ids.toSet())
                    if (infos is Result2.Success) {
                        infos.data.forEach {
                            // Entries follow the order of the detail response, not the wall's
                            // order, and a detail whose id has no count entry gets 0.
                            list.add(GiftWallEntry(it, map[it.id]?.count ?: 0))
                        }
                    }
                }
                // A failed detail request also ends here with the empty state, but a failed wall
                // request sets nothing at all.
                if (list.isEmpty()) {
                    profileAdapter.setItems(listOf(EmptyStateItem(emptyType = ProfileEmptyType.GiftWall)))
                } else {
                    profileAdapter.setItems(list.map { GiftWallItem(it) })
                }
            }
        }

    }
}
