/*
 * Shows the user's backpack items in a four-column grid inside the gift panel and keeps one item
 * selected. Loading asks the shared backpack view model for data. A success result is filtered to
 * UserPackageInfo, and the item chosen earlier is restored (matched on linkId, value and img),
 * otherwise the first item is chosen. The list is then submitted and scrolled to that item.
 * Choosing an item writes it to giftViewModel.giftCountLiveData and redraws only the rows whose
 * flag changed, and a sent gift triggers a reload.
 */
package com.lanlatix.weparty.gift.backpack

import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.viewmodel.setValue
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.gift.data.DiffableItem
import com.lanlatix.weparty.gift.data.GiftBackpackItemData
import com.lanlatix.weparty.gift.panel.BaseGiftPageFragment
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import app.common.base.Result2 as DataResult
import app.common.base.lazyNone
import com.lanlatix.weparty.gift.databinding.FragmentGiftBackpackBinding
import app.gift.listener.BackpackItemSelectListener

class GiftBackpackFragment : BaseGiftPageFragment(R.layout.fragment_gift_backpack), BackpackItemSelectListener {

    companion object {}

    /**
     * 从哪里打开的背包
     */
    override var fromScene: Int = 0

    private val binding: FragmentGiftBackpackBinding by viewBinding(FragmentGiftBackpackBinding::bind)

    /**
     * The view model may be null, so every use is a safe call, and nothing is loaded or observed
     * when it is absent.
     */
    private val backpackViewModel by lazyNone {
        BackpackModule.observePackages(requireActivity())
    }

    private val adapter by lazyNone {
        MultiTypeListAdapter<DiffableItem>(BackpackItemDiffCallback())
    }

    override fun initViews() {
        super.initViews()
        adapter.register(GiftBackpackItemData::class.java, GiftBackpackItemViewBinder(this))
        binding.backpackList.layoutManager = GridLayoutManager(context, 4)
        binding.backpackList.adapter = adapter
        // With no animator, the notifyItemChanged calls made on selection redraw rows without
        // change animations.
        binding.backpackList.itemAnimator = null
    }

    override fun loadData() {
        super.loadData()
        backpackViewModel?.getMyBackpack(1L)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        backpackViewModel?.let { viewModel ->
            viewModel.backpackLiveData.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DataResult.Success -> onGetBackpackInfo((result.data as? List<*>).orEmpty().filterIsInstance<UserPackageInfo>())
                    is DataResult.Failed -> {

                    }
                }
            }
            // Each sent gift fetches the backpack again, and onGetBackpackInfo then restores the
            // selection on the new list.
            viewModel.giftSentLiveData.observe(viewLifecycleOwner) {
                loadData()
            }
        }
    }

    private fun onGetBackpackInfo(data: List<UserPackageInfo>) {
        val tempList = mutableListOf<GiftBackpackItemData>()
        // The earlier choice is read here before onBackpackItemSelected overwrites the same
        // LiveData below.
        val lastRecordUserInfo: UserPackageInfo? = giftViewModel.giftCountLiveData.value as UserPackageInfo?
        var selectedUserPackageInfoPosition = 0
        // 恢复上次选中的背包物品，找不到时默认选中第一个
        if (lastRecordUserInfo != null) {
            val index = data.indexOfFirst {
                it.linkId == lastRecordUserInfo.linkId && it.value == lastRecordUserInfo.value && it.img == lastRecordUserInfo.img
            }
            if (index != -1) {
                selectedUserPackageInfoPosition = index
            }
        }

        // Example: with three items and the remembered one at index 2, only that item is passed to
        // onBackpackItemSelected and marked selected. An empty list selects nothing.
        data.forEachIndexed { index, userPackageInfo ->
            if (index == selectedUserPackageInfoPosition) {
                onBackpackItemSelected(userPackageInfo)
            }
            tempList.add(GiftBackpackItemData(userPackageInfo = userPackageInfo, isSelected = index == selectedUserPackageInfoPosition))
        }
        // Scrolling waits for the submit callback, so the target row exists in the adapter.
        adapter.submitList(tempList) {
            scrollToSelectedPosition(selectedUserPackageInfoPosition)
        }
    }

    private fun scrollToSelectedPosition(position: Int) {
        // The callback may run after the view is destroyed, so the binding is checked first.
        if (!isViewBindingValid()) return
        binding.backpackList.scrollToPosition(position)
    }

    override val pageType: GiftPageType = GiftPageType.BACKPACK

    override fun onBackpackItemSelected(userPackageInfo: UserPackageInfo) {
        giftViewModel.giftCountLiveData.setValue(userPackageInfo, true)
        val changedPositions = mutableListOf<Int>()
        // Rows are matched by id, not by the triple used when restoring. Flags change on the
        // existing items, so each changed row is notified. Switching from item 0 to item 3
        // notifies positions 0 and 3.
        adapter.currentList.forEachIndexed { index, item ->
            if (item is GiftBackpackItemData) {
                if (item.userPackageInfo.id == userPackageInfo.id) {
                    item.isSelected = true
                    changedPositions.add(index)
                } else if (item.isSelected) {
                    item.isSelected = false
                    changedPositions.add(index)
                }
            }
        }
        changedPositions.forEach { position ->
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * On resume, this marks the backpack as the current page type and calls selectGift with no
     * gift for it.
     */
    override fun onResumeSelectPageAndGift() {
        giftViewModel.updatePageType(pageType)
        giftViewModel.selectGift(pageType, null)
    }
}
