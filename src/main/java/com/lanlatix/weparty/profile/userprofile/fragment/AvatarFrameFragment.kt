/*
 * Shows the user's avatar frames in a four-column grid backed by the activity-scoped
 * ProfileViewModel, and shows one full-width empty-state row when there are no frames. Tapping use
 * on a frame sends a useGood request through the store view model. On success, the fragment edits
 * the use status of the adapter's existing items in place, redraws only the rows that changed, and
 * asks the hosting UserProfileActivity to refresh user info. The item-to-binder registrations in
 * initViews connect each list item class to its view binder.
 */
package com.lanlatix.weparty.profile.userprofile.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.EmptyStateViewBinder
import com.lanlatix.weparty.profile.userprofile.view.frame.AvatarFrameViewBinder
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.store.StoreViewModelProvider
import com.lanlatix.weparty.store.data.GoodUseStatus
import com.lanlatix.weparty.store.data.UserGoodOpType
import listener.AvatarFrameActionListener
import app.backpack.data.UserGoodInfo
import toast.ToastUtils
import diff.ProfileItemCallback
import items.AvatarFrameItem
import items.AvatarFrameListData
import items.EmptyStateItem
import items.ProfileListItem
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import decoration.GridSpacingItemDecoration
import databinding.LayoutCommonRvBinding

class AvatarFrameFragment : BaseFragment(R.layout.layout_common_rv) {
    private val binding: LayoutCommonRvBinding by viewBinding(LayoutCommonRvBinding::bind)

    private val avatarFrameListAdapter by fastLazy {
        MultiTypeListAdapter<ProfileListItem>(ProfileItemCallback())
    }

    private val storeViewModel by fastLazy {
        StoreViewModelProvider.getStoreViewModel(this)
    }

    private val profileViewModel: ProfileViewModel by activityViewModels()


    /**
     * The request type comes from the tapped frame's current status: UN_UNS sends USE, and any
     * other status sends NO_USE.
     */
    private fun onNeedUsingCar(userGoodInfo: UserGoodInfo) {
        val isUse = userGoodInfo.useStatus == GoodUseStatus.UN_UNS.status
        val goodsOpType = if (isUse) UserGoodOpType.USE else UserGoodOpType.NO_USE
        // If getStoreViewModel returns null, the safe calls skip both the request and the
        // observer, so nothing is sent and no feedback appears.
        storeViewModel?.useGood(userGoodInfo.goodsId, goodsOpType, userGoodInfo.goodsType)
            ?.observe(this) {
                // A failure toast is shown here, and only a Success result goes on to change the
                // list.
                ToastUtils.showIfFailed(it)
                when (it) {
                    is Result2.Success -> {
                        // Collect the positions whose use status changed, then refresh only those
                        val changedPositions = mutableListOf<Int>()
                        // Items are changed in place and the list is not resubmitted, so each
                        // changed position must be notified by hand.
                        avatarFrameListAdapter.currentItems.forEachIndexed { index, item ->
                            if (item !is AvatarFrameItem) return@forEachIndexed
                            // When using a frame, the tapped goodsId becomes IN_USE and every
                            // other IN_USE item becomes UN_UNS. For example, with A IN_USE at 0
                            // and B UN_UNS at 1, using B flips both and records positions 0 and 1.
                            val changed = if (isUse) {
                                when {
                                    item.userGoodInfo.goodsId == userGoodInfo.goodsId -> {
                                        item.userGoodInfo.useStatus = GoodUseStatus.IN_USE.status
                                        true
                                    }
                                    item.userGoodInfo.useStatus == GoodUseStatus.IN_USE.status -> {
                                        item.userGoodInfo.useStatus =
                                            GoodUseStatus.UN_UNS.status
                                        true
                                    }
                                    else -> false
                                }
                            } else {
                                // When un-using, every IN_USE item is reset to UN_UNS, whatever
                                // its goodsId.
                                if (item.userGoodInfo.useStatus == GoodUseStatus.IN_USE.status) {
                                    item.userGoodInfo.useStatus = GoodUseStatus.UN_UNS.status
                                    true
                                } else {
                                    false
                                }
                            }
                            if (changed) {
                                changedPositions.add(index)
                            }
                        }
                        // Rows are notified after the loop, and then the host activity, when it is
                        // a UserProfileActivity, reloads user info.
                        changedPositions.forEach { position ->
                            avatarFrameListAdapter.notifyItemChanged(position)
                        }
                        (activity as? UserProfileActivity)?.refreshUserInfo()
                    }
                    else -> {}
                }
            }

    }

    override fun initViews() {
        // The binder's use-click callback sends each tap to onNeedUsingCar.
        avatarFrameListAdapter.register(AvatarFrameItem::class.java,
            AvatarFrameViewBinder(object : AvatarFrameActionListener {
                override fun onUseClick(userGoodInfo: UserGoodInfo) {
                    onNeedUsingCar(userGoodInfo)
                }
            })
        )
        avatarFrameListAdapter.register(EmptyStateItem::class.java, EmptyStateViewBinder())

        // The column count of 4 matches the span sizes below and the decoration's column argument.
        val gridLayoutManager =
            GridLayoutManager(binding.root.context, 4, RecyclerView.VERTICAL, false)
        // A frame takes one of the four spans, and any other item, such as the empty state, takes
        // the whole row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (avatarFrameListAdapter.currentItems.elementAt(position)) {
                    is AvatarFrameItem -> 1
                    else -> 4
                }
            }
        }

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (avatarFrameListAdapter.currentItems.elementAt(position)) {
                    is AvatarFrameItem -> 1
                    else -> 4
                }
            }

        }

        binding.recyclerView.run {
            // With no item animator, notifyItemChanged rebinds rows without a change animation.
            itemAnimator = null
            adapter = avatarFrameListAdapter
            layoutManager = gridLayoutManager
            addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DisplayUtil.dp(11f),
                    DisplayUtil.dp(8f),
                    false
                )
            )
        }
    }

    override fun observeViewModel() {
        // Any result other than Success is shown as the empty state.
        profileViewModel.avatarFrames.observe(this) {
            when (it) {
                is Result2.Success -> update(AvatarFrameListData(it.data.frames))
                else -> update(AvatarFrameListData(null))
            }
        }
    }

    /**
     * 更新数据
     */
    private fun update(result: AvatarFrameListData) {
        val newList = mutableListOf<ProfileListItem>()
        // Null and empty frame lists both lead to a single EmptyStateItem, so the grid is never
        // blank.
        if (result.frames.isNullOrEmpty()) {
            newList.add(EmptyStateItem(ProfileEmptyType.AvatarFrame))
        } else {
            result.frames?.forEach {
                newList.add(AvatarFrameItem(it))
            }
        }

        // The whole list is replaced on each update, which also replaces any use-status edits made
        // in place.
        avatarFrameListAdapter.submitList(newList, true)
    }

    companion object {

    }
}
