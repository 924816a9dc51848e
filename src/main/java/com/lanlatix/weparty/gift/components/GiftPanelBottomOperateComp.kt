package com.lanlatix.weparty.gift.components

import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.LifecycleOwner
import base.AppResult
import app.common.base.lazyNone
import app.ui.binding8.BottomOperateLayoutBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModelLazy
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.gift.stat.GiftBoardOperaStatEvent
import com.lanlatix.weparty.gift.viewmodel.DefaultTreasureGiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.qmuiteam.qmui.widget.popup.QMUIWrapContentListView
import kotlin.jvm.internal.Ref
import util.DimenUtils
import popups.PopupBuilder
import ui.isInvisible
import ui.isVisible

class GiftPanelBottomOperateComp(
    lifecycleOwner: LifecycleOwner,
    val binding: BottomOperateLayoutBinding,
) : ViewComponent(lifecycleOwner) {

    /**
     * Popup rows follow this list's order, and a tapped row's position indexes back into it, so
     * reordering changes both.
     */
    val countOptions = arrayListOf(777, 77, 17, 7, 1)
    /**
     * Starts at 1 and is forced back to 1 whenever a free gift is selected.
     */
    var selectedCount = 1

    val walletViewModelLazy = lazyNone { WalletModule.createPayHandler(viewModelStoreOwner) }
    /**
     * Scoped to the activity's store, so the selected gift is shared with other components of the
     * same activity.
     */
    val giftViewModel by viewModelLazy(GiftViewModel::class, { activity!!.viewModelStore }) {
        DefaultTreasureGiftViewModel()
    }

    override fun onCreate() {
        super.onCreate()
        binding.countText.text = selectedCount.toString()
        binding.countText.setOnClickListener(CountClickListener(this))
        binding.selectArrow.setOnClickListener(SelectArrowClickListener(this))
        val selfInfo = ProfileModule.getSelfInfo()
        // With no profile, the VIP entry keeps whatever visibility the layout gives it.
        if (selfInfo != null) {
            val isVip = selfInfo.vipLevel > 0
            binding.vipEntry.visibility = if (isVip) View.GONE else View.VISIBLE
        }
        binding.vipEntry.setOnClickListener(OpenWebClickListener(this))
        // Only successful results update the balance; failures leave the last shown value.
        walletViewModelLazy.value?.lifecycle?.observe(viewLifecycleOwner) {
            if (it !is AppResult.Success) return@observe
            binding.balanceText.text = it.data.toString()
        }
        giftViewModel.selectedGift.observeData(viewLifecycleOwner) {
            if (it == null) return@observeData
            // Free gifts lock the count at 1: the text is reset, disabled and the arrow hidden.
            if (it.isFreeGift) {
                selectedCount = 1
                binding.countText.text = selectedCount.toString()
                binding.countText.isEnabled = false
                // Invisible rather than gone, so the layout keeps the arrow's space.
                binding.selectArrow.isInvisible()
            } else {
                binding.countText.isEnabled = true
                binding.selectArrow.isVisible()
            }
        }
        // Runs right after the observer is attached, still inside onCreate.
        walletViewModelLazy.value?.dispose()
    }

    fun showCountPopup() {
        GiftBoardOperaStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            roomId.set(App.instance.database().getRoomId())
            btn.set(GiftBoardOperaStatEvent.Btn.SELECT_COUNT)
            page.set(GiftBoardOperaStatEvent.Page.GIFT_BOARD)
        }.report()

        // The stat event is reported even when no context is available and no popup opens.
        val context = context ?: return
        binding.selectButton.isSelected = true
        // The item listener is built before the popup exists, so it gets this holder and reads the
        // popup only on click.
        val ref = Ref.ObjectRef<PopupBuilder?>()
        val adapter = ArrayAdapter<Int>(context, com.lanlatix.frame.commonui.R.layout.item_popup_list, countOptions)
        val popupWidth = DimenUtils.dp2px(78, context)
        val popupHeight = DimenUtils.dp2px(180, context)
        val listView = QMUIWrapContentListView(context).apply {
            // At most 180dp tall; with five options at 78dp wide the list may scroll with its bar
            // hidden.
            mMaxHeight = popupHeight
            this.adapter = adapter
            isVerticalScrollBarEnabled = false
            onItemClickListener = CountItemClickListener(this@GiftPanelBottomOperateComp, ref)
            divider = null
        }
        val popup = PopupBuilder(context, popupWidth).apply {
            this.contentView = listView
            this.gravity = Gravity.LEFT
            this.margin = 1
            this.focusable = true
            this.height = binding.anchorView.height
            this.dismissListener = PopupDismissListener(this@GiftPanelBottomOperateComp)
        }
        popup.show(binding.countText)
        // Filled after show(), so the popup is already set by the time any row can be tapped.
        ref.element = popup
    }

}
