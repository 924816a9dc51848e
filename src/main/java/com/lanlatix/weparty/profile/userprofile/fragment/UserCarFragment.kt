/*
 * Shows the user's cars in a four-column grid and lets the user switch which car is in use. The
 * profile view model's goods result is turned into a list of CarItem rows, or one empty-state row,
 * and submitted to the adapter. A tap on a car's use action goes through onNeedUsingCar, which
 * asks the store view model to change the car's status. On success, it edits the statuses of the
 * listed cars in place and redraws only the rows that changed. initViews must register both
 * binders before the list is submitted.
 */
package com.lanlatix.weparty.profile.userprofile.fragment

import listener.CarItemListener
import app.backpack.data.UserGoodInfo
import app.common.base.Result2 as Result
import app.common.base.lazyNone as fastLazy
import handler.handleResult
import items.CarItem
import items.CarListState
import items.EmptyStateItem
import items.ListItem
import diff.CarItemDiffCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.EmptyStateViewBinder
import com.lanlatix.weparty.profile.userprofile.view.car.CarItemBinder
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.store.StoreModule
import com.lanlatix.weparty.store.data.GoodUseStatus
import com.lanlatix.weparty.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.UserGoodOpType
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import decoration.GridSpacingDecoration
import databinding.LayoutCommonRvBinding

class UserCarFragment : BaseFragment(R.layout.layout_common_rv) {

    companion object {
        /**
         * Number of grid columns. A CarItem takes one span, so four cars fit in a row, and the
         * empty-state row takes all four.
         */
        private const val FIX_ITEM_SPAN = 4
    }

    private val binding by viewBinding(LayoutCommonRvBinding::bind)

    private val carListAdapter by fastLazy { MultiTypeListAdapter<ListItem>(CarItemDiffCallback()) }

    /**
     * Nullable. When StoreModule returns null, a tap on use sends no request and changes nothing.
     */
    private val storeViewModel: StoreViewModel? by fastLazy {
        StoreModule.getStoreViewModel(this)
    }

    /**
     * Falls back to 0 when the fragment has no arguments or the key is missing.
     */
    private val uid: Long get() = arguments?.getLong("extra_uid", 0) ?: 0

    private val profileViewModel by activityViewModels<ProfileViewModel>()

    override fun initViews() {
        carListAdapter.register(CarItem::class.java, CarItemBinder(object : CarItemListener {
            override fun onUse(userGoodInfo: UserGoodInfo) {
                onNeedUsingCar(userGoodInfo)
            }
        }))
        carListAdapter.register(EmptyStateItem::class.java, EmptyStateViewBinder())
        val mLayoutManager = GridLayoutManager(binding.root.context, FIX_ITEM_SPAN, RecyclerView.VERTICAL, false)
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull keeps a position outside currentItems from throwing. Such a position
                // falls to the else branch and gets the full width, like the empty state.
                return when (carListAdapter.currentItems.getOrNull(position)) {
                    is CarItem -> {
                        1
                    }
                    is EmptyStateItem -> {
                        FIX_ITEM_SPAN
                    }
                    else -> {
                        FIX_ITEM_SPAN
                    }
                }
            }
        }
        binding.recyclerView.run {
            // With no item animator, the rows that notifyItemChanged redraws after a status change
            // are updated without a change animation.
            itemAnimator = null
            adapter = carListAdapter
            layoutManager = mLayoutManager
            addItemDecoration(
                GridSpacingDecoration(FIX_ITEM_SPAN,
                    DisplayUtil.dpToPx(11f),
                    DisplayUtil.dpToPx(8f),
                    false)
            )
        }
    }

    override fun observeViewModel() {
        profileViewModel.goodsData.observe(this) { result ->
            if (result is Result.Success) {
                update(CarListState(result.data.goods))
            } else {
                update(CarListState(null))
            }
        }
    }

    private fun onNeedUsingCar(userGoodInfo: UserGoodInfo) {
        // Only a car whose status equals UN_UNS is asked to be used. A car with any other status,
        // including IN_USE, is asked to stop being used.
        val opType = if (userGoodInfo.status == GoodUseStatus.UN_UNS.status) {
            UserGoodOpType.USE
        } else {
            UserGoodOpType.NO_USE
        }
        // A new LiveData is observed on each tap. handleResult sees every result, but the list is
        // changed only on success.
        storeViewModel?.updateUsingStatus(userGoodInfo.goodId, opType, userGoodInfo.goodType)?.observe(this) { result ->
            handleResult(result)
            if (result is Result.Success) {
                // The in-place edit below runs only for CAR goods. Other good types leave the list
                // as it is.
                if (userGoodInfo.goodType == StoreGoodType.CAR.type) {
                    // Update the in-use state of the listed cars, then refresh the changed rows
                    val changedPositions = ArrayList<Int>()
                    carListAdapter.currentItems.forEachIndexed { index, item ->
                        if (item is CarItem) {
                            // With USE, the tapped car becomes IN_USE and every other IN_USE car
                            // becomes UN_UNS. For example, with A IN_USE at 0 and B UN_UNS at 1,
                            // tapping B sets B to IN_USE and A to UN_UNS, so positions 0 and 1
                            // change.
                            val used = if (opType == UserGoodOpType.USE) {
                                if (item.userGoodInfo.goodId == userGoodInfo.goodId) {
                                    item.userGoodInfo.status = GoodUseStatus.IN_USE.status
                                    true
                                } else {
                                    if (item.userGoodInfo.status == GoodUseStatus.IN_USE.status) {
                                        item.userGoodInfo.status = GoodUseStatus.UN_UNS.status
                                        true
                                    } else {
                                        false
                                    }
                                }
                            } else {
                                // With NO_USE, every IN_USE car is reset to UN_UNS, including the
                                // tapped one, so no listed car stays in use.
                                if (item.userGoodInfo.status == GoodUseStatus.IN_USE.status) {
                                    item.userGoodInfo.status = GoodUseStatus.UN_UNS.status
                                    true
                                } else {
                                    false
                                }
                            }
                            if (used) {
                                changedPositions.add(index)
                            }
                        }
                    }
                    // The statuses were changed on the existing objects, not through a newly
                    // submitted list, so each changed row is redrawn explicitly.
                    changedPositions.forEach { position ->
                        carListAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    private fun update(listState: CarListState) {
        val list = mutableListOf<ListItem>()
        // A null or empty goods list becomes one full-width empty-state row. The grid is never
        // left blank.
        if (listState.goods.isNullOrEmpty()) {
            list.add(EmptyStateItem(ProfileEmptyType.Car))
        } else {
            val goods = listState.goods
            if (goods != null) {
                goods.forEach { carItem ->
                    list.add(CarItem(carItem))
                }
            }
        }
        carListAdapter.submitList(list, true)
    }
}
