/*
 * Shows one page of gifts in a four-column grid, where the page kind comes from giftPageTypeExtra
 * and falls back to NORMAL. Gift lists come from giftViewModel.pageGifts and are filtered by page
 * type. On the NORMAL page a recharge entry is kept at index 0, and the free gift row is replaced
 * in place when it changes. Selection is written straight into the current list items, and only
 * the rows whose state flipped are redrawn. Time-limited items drop out when their countdown
 * reaches zero, and a send that fails with LimitTimeGiftInvalidError runs loadData again.
 */
package com.lanlatix.weparty.gift

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.gift.adapter.GiftItemDiffCallback
import com.lanlatix.weparty.gift.adapter.NormalGiftItemViewBinder
import com.lanlatix.weparty.gift.adapter.RechargeItemViewBinder
import com.lanlatix.weparty.gift.adapter.TimeLimitGiftItemViewBinder
import com.lanlatix.weparty.gift.data.DiffItem
import com.lanlatix.weparty.gift.data.NormalGiftListItemData
import com.lanlatix.weparty.gift.data.RechargeGiftItemData
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.data.TimeLimitGiftItemData
import com.lanlatix.weparty.gift.databinding.FragmentGiftPageBinding
import com.lanlatix.weparty.gift.manager.giftManager
import com.lanlatix.weparty.gift.panel.BaseGiftPageFragment
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.LimitTimeGiftInvalidError
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.rechargepackage.data.EntranceType
import app.common.base.Result2 as RequestResult
import app.gift.listener.GiftSelectListener
import app.recharge.isSameConfig

internal class GiftPageFragment : BaseGiftPageFragment(R.layout.fragment_gift_page),
    GiftSelectListener {
    var giftPageTypeExtra: GiftPageType? = null

    override var fromScene: Int = 0

    /**
     * First visible position saved in onStop and restored in onResume; it starts at 0.
     */
    private var findFirstVisibleItemPosition = 0

    override val pageType: GiftPageType
        get() = giftPageTypeExtra ?: GiftPageType.NORMAL

    private val binding: FragmentGiftPageBinding by viewBinding(FragmentGiftPageBinding::bind)

    /**
     * Held by the fragment, so it outlives the view; onStop detaches it and onResume reattaches
     * it.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        MultiTypeListAdapter(GiftItemDiffCallback())
    }

    private val rechargePackageViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to the activity, so the first access needs the fragment to be attached; the
        // result is used with safe calls throughout.
        OperationModule.getBannerViewModel(requireActivity())
    }

    /**
     * The list object last submitted by onGetGifts; observeRechargePackageConfig inserts into it
     * directly before resubmitting it.
     */
    private var giftDataList = mutableListOf<DiffItem>()

    /**
     * Inserting at index 0 keeps the recharge entry first in the grid; nothing changes when no
     * recharge item is cached.
     */
    private fun addRechargeData(list: MutableList<DiffItem>) {
        rechargeItemData?.let { list.add(0, it) }
    }

    private var rechargeItemData: RechargeGiftItemData? = null

    /**
     * Reads what the adapter currently shows at position 0, which can differ from the cached
     * rechargeItemData.
     */
    private val rechargeData: RechargeGiftItemData?
        get() = adapter.getItem(0) as? RechargeGiftItemData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        adapter.register(NormalGiftListItemData::class.java, NormalGiftItemViewBinder(this, this))
        adapter.register(RechargeGiftItemData::class.java, RechargeItemViewBinder())
        // A remaining time of zero or less removes the row; any positive value is posted to
        // walletRefreshLiveData.
        adapter.register(TimeLimitGiftItemData::class.java, TimeLimitGiftItemViewBinder(this) { item, remainTime ->
            if (remainTime <= 0L) {
                removeTimeLimitGiftWhenExpired(item)
            } else {
                setLiveValue(giftViewModel.walletRefreshLiveData, remainTime, true)
            }
        })
        binding.giftList.run {
            layoutManager = GridLayoutManager(this@GiftPageFragment.context, 4)
            adapter = this@GiftPageFragment.adapter
            // With no animator, the in-place rebinds from notifyItemChanged are not animated.
            itemAnimator = null
        }
    }

    private fun removeTimeLimitGiftWhenExpired(item: TimeLimitGiftItemData) {
        adapter.removeItem(item)
    }

    override fun loadData() {
        // CUSTOMIZE does nothing here; NORMAL also resets the recharge package state.
        when (pageType) {
            GiftPageType.CUSTOMIZE -> {}
            GiftPageType.NORMAL -> {
                giftViewModel.onGiftPageVisibleChanged(false, pageType)
                rechargePackageViewModel?.reset()
            }

            else -> giftViewModel.onGiftPageVisibleChanged(false, pageType)
        }
    }

    // Keeps the recharge entry at the head of the list in step with the latest package config.
    private fun observeRechargePackageConfig() {
        rechargePackageViewModel?.stateMap?.get(EntranceType.GIFT_PANEL_FIRST)?.observe(viewLifecycleOwner) {
            // When no recharge row is shown, a null config is ignored. A new config is cached and
            // inserted only if the list head is not already a recharge item. The cached item is
            // still picked up by addRechargeData on the next pageGifts emission.
            if (rechargeData == null) {
                if (it == null) return@observe
                rechargeItemData = RechargeGiftItemData(it).also { newItem ->
                    if (giftDataList.firstOrNull() as? RechargeGiftItemData == null) {
                        giftDataList.add(0, newItem)
                        adapter.submitList(giftDataList, true)
                    }
                }
            } else {
                if (it == null) {
                    rechargeItemData = null
                    // Drops the recharge row at the head of the adapter's list.
                    adapter.removeRange(0, 1)
                } else {
                    // Replaces the row only when isSameConfig returns false. The list is copied so
                    // the adapter can diff the new list against the old one.
                    if (rechargeItemData?.rechargeConfig?.isSameConfig(it) == false) {
                        rechargeItemData = RechargeGiftItemData(it).also { newItem ->
                            adapter.submitList(adapter.currentList.toMutableList().also { list -> list[0] = newItem })
                        }
                    }
                }
            }
        }
    }

    private fun observeFreeGiftInfo() {
        giftViewModel.freeGiftUpdateLiveData.observe(viewLifecycleOwner) { giftInfo ->
            val index = adapter.currentList.indexOfFirst { it is NormalGiftListItemData && it.giftInfo.isFreeGift }
            if (index < 0) return@observe
            val data = adapter.getItem(index) as? NormalGiftListItemData
            adapter.submitList(adapter.currentList.toMutableList().also { list -> list[index] = NormalGiftListItemData(giftInfo, data?.isSelected ?: false) })
        }
    }

    override fun observeViewModel() {
        if (pageType == GiftPageType.CUSTOMIZE) {
            giftViewModel.customGiftConfigLiveData.observe(viewLifecycleOwner) {
                // listOfNotNull skips a missing own or partner gift, so zero to two gifts are
                // passed on.
                giftViewModel.onCustomGifts(listOfNotNull(it.myGiftInfo, it.cpGiftInfo))
            }
        }

        giftViewModel.pageGifts.observe(viewLifecycleOwner) { gifts ->
            if (gifts.first != pageType) return@observe
            val list = gifts.second.toMutableList()
            if (pageType == GiftPageType.NORMAL) {
                addRechargeData(list)
            }
            onGetGifts(list)
        }

        if (pageType == GiftPageType.NORMAL) {
            observeRechargePackageConfig()
            observeFreeGiftInfo()
        }

        giftViewModel.sendResultLiveData.observe(viewLifecycleOwner) { result ->
            val outcome = result.res
            // Only a Failed result whose error is LimitTimeGiftInvalidError reloads the page.
            if (outcome !is RequestResult.Success && outcome is RequestResult.Failed) {
                val res = outcome.error
                if (res is LimitTimeGiftInvalidError) {
                    loadData()
                }
            }
        }
    }

    private fun onGetGifts(giftDataList: MutableList<DiffItem>) {
        // Keeps the submitted list object so later recharge insertions modify what the adapter was
        // given; scrolling waits until the diff is applied.
        this@GiftPageFragment.giftDataList = giftDataList
        adapter.submitList(this@GiftPageFragment.giftDataList) {
            scrollToSelectedPosition()
        }
    }

    override fun onGiftSelected(giftInfo: GiftInfo) {
        // isSelected is changed on the existing item objects, so a list diff would not see the
        // change; each changed index is notified instead. For example, moving the selection from
        // index 3 to index 7 notifies exactly those two rows.
        giftViewModel.selectGift(pageType, giftInfo)
        val indexList = mutableListOf<Int>()
        adapter.currentList.forEachIndexed { index, item ->
            item?.let { diffItem ->
                var needUpdate = false
                if (diffItem is SelectableGiftItem) {
                    val needSelect = diffItem.giftInfo.id == giftInfo.id
                    if (diffItem.isSelected != needSelect) {
                        needUpdate = true
                    }
                    diffItem.isSelected = needSelect
                }
                if (needUpdate) {
                    indexList.add(index)
                }
            }
        }
        indexList.forEach {
            adapter.notifyItemChanged(it)
        }
    }

    private fun scrollToSelectedPosition() {
        // The submit callback can run after the view is destroyed, so it exits when the binding is
        // gone.
        if (!isViewBindingValid()) return
        val index = adapter.currentList.indexOfFirst { it is SelectableGiftItem && it.isSelected }
        if (index < 0) return
        binding.giftList.scrollToPosition(index)
    }

    override fun onResume() {
        super.onResume()
        // The adapter is null only after onStop. On the first resume this block is skipped and no
        // scroll is restored.
        if (binding.giftList.adapter == null) {
            binding.giftList.adapter = adapter
            binding.giftList.scrollToPosition(findFirstVisibleItemPosition)
        }

        // Refreshes the data for each page type every time the page resumes; other types do
        // nothing.
        when (pageType) {
            GiftPageType.CUSTOMIZE -> giftManager.getCustomGiftConfig()
            GiftPageType.RECENTLY -> {
                giftViewModel.onGiftPageVisibleChanged(false, pageType)
                giftManager.getCustomGiftConfig()
            }

            GiftPageType.EXCLUSIVE -> CoupleModule.resetCoupleState()
            else -> {}
        }
    }

    // Detaches the adapter and remembers the scroll position; onResume restores both.
    override fun onStop() {
        super.onStop()
        // The cast relies on the GridLayoutManager set in initViews.
        val layoutManager = binding.giftList.layoutManager as GridLayoutManager
        findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        binding.giftList.adapter = null
    }

    companion object
}
