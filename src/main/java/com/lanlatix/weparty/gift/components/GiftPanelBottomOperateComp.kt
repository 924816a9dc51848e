/*
 * Drives the gift panel's bottom bar, which holds the send-count selector, the VIP entrance and
 * the gold balance. onCreate sets the first count, attaches click listeners and subscribes to the
 * wallet result and the selected gift. Both count controls call showCountPopup, which builds a
 * dropdown list. Its item listener writes the chosen value back into selectedCount and the label,
 * and its dismiss listener clears the send area's selected state. selectedCount is shared state,
 * changed by the popup listener and by the free-gift rule in the gift observer.
 */
package com.lanlatix.weparty.gift.components

import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.LifecycleOwner
import app.common.base.Result2 as AppResult
import app.common.base.lazyNone
import com.lanlatix.weparty.gift.databinding.LayoutGiftPanelBottomOperateBinding as BottomOperateLayoutBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import androidx.lifecycle.ViewModelLazy
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.gift.stat.GiftBoardOperaStatEvent
import com.lanlatix.weparty.gift.viewmodel.DefaultTreasureGiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.qmuiteam.qmui.widget.QMUIWrapContentListView
import kotlin.jvm.internal.Ref
import com.lanlatix.frame.util.ScreenUtil
import popupwindow.PopupBuilder
import app.ui.visibility.invisible
import app.ui.visibility.show

class GiftPanelBottomOperateComp(
    lifecycleOwner: LifecycleOwner,
    val binding: BottomOperateLayoutBinding,
) : ViewComponent(lifecycleOwner) {

    /**
     * Listed in this order in the popup, and a clicked position indexes straight into it, so
     * position 2 gives 17.
     */
    val countOptions = arrayListOf(777, 77, 17, 7, 1)
    /**
     * Starts at 1 and is reset to 1 whenever a free gift is selected.
     */
    var selectedCount = 1

    val walletViewModelLazy = lazyNone { WalletModule.createPayHandler(requireActivity()) }
    /**
     * Resolved from the activity's ViewModelStore on first use, so it needs an attached activity.
     */
    val giftViewModel by ViewModelLazy(GiftViewModel::class, { activity!!.viewModelStore }, {
        DefaultTreasureGiftViewModel()
    })

    override fun onCreate() {
        super.onCreate()
        binding.selectCount.text = selectedCount.toString()
        binding.selectCount.setOnClickListener(CountClickListener(this))
        binding.selectArrow.setOnClickListener(SelectArrowClickListener(this))
        val selfInfo = ProfileModule.getSelfInfo()
        if (selfInfo != null) {
            // Any vipLevel above zero counts as VIP and hides the entrance. Without self info the
            // entrance keeps its layout visibility.
            val isVip = selfInfo.vipLevel > 0
            binding.vipEntrance.visibility = if (isVip) View.GONE else View.VISIBLE
        }
        binding.vipEntrance.setOnClickListener(OpenWebClickListener(this))
        walletViewModelLazy.value?.lifecycle?.observe(viewLifecycleOwner) {
            // Only Success results update the gold text, so other results leave the last balance
            // shown.
            if (it !is AppResult.Success<*>) return@observe
            binding.goldCount.text = it.data.toString()
        }
        giftViewModel.selectedGiftLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // A free gift allows only a count of 1, so the count is reset, the label disabled and
            // the arrow hidden. A paid gift re-enables both but keeps the current count.
            if (it.isFreeGift) {
                selectedCount = 1
                binding.selectCount.text = selectedCount.toString()
                binding.selectCount.isEnabled = false
                binding.selectArrow.invisible()
            } else {
                binding.selectCount.isEnabled = true
                binding.selectArrow.show()
            }
        }
        walletViewModelLazy.value?.dispose()
    }

    fun showCountPopup() {
        // The click is reported even when there is no context and no popup follows.
        GiftBoardOperaStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            roomId.setValue(RoomModule.getRoomId())
            btn.setValue(GiftBoardOperaStatEvent.Btn.SELECT_COUNT)
            page.setValue(GiftBoardOperaStatEvent.Page.GIFT_BOARD)
        }.report()

        val context = context ?: return
        // Marks the send area as selected while the popup is open.
        binding.sendLayout.isSelected = true
        // The item listener is built before the popup exists, so it receives this holder, which is
        // filled once the popup is shown.
        val ref = Ref.ObjectRef<PopupBuilder?>()
        val adapter = ArrayAdapter<Int>(context, com.lanlatix.frame.commonui.R.layout.item_popup_list, countOptions)
        val popupWidth = ScreenUtil.dpToPx(78)
        // The list is capped at 180dp tall inside a fixed 78dp-wide popup.
        val popupHeight = ScreenUtil.dpToPx(180)
        val listView = QMUIWrapContentListView(context).apply {
            setMaxHeight(popupHeight)
            this.adapter = adapter
            isVerticalScrollBarEnabled = false
            onItemClickListener = CountItemClickListener(this@GiftPanelBottomOperateComp, ref)
            divider = null
        }
        val popup = PopupBuilder(context, popupWidth).apply {
            this.containerView = listView
            this.gravity = Gravity.LEFT
            this.offsetX = 1
            this.focusable = true
            this.maxHeight = binding.sendLayout.height
            this.onDismiss = PopupDismissListener(this@GiftPanelBottomOperateComp)::onDismiss
        }
        popup.showAsDropDown(binding.selectCount)
        ref.element = popup
    }

}
