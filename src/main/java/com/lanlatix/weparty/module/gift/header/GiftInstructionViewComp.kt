/*
 * Shows the selected gift's instruction lines in a vertically auto-rolling list. setupViews sets a
 * 24dp roll step, a vertical layout manager and the binder for GiftInstruction items. loadData
 * then observes the view model's selected gift and either hides the list or refills it and starts
 * rolling. The observer relies on the adapter that setupViews attaches.
 */
package com.lanlatix.weparty.module.gift.header

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.lazyNone
import app.view.component.BaseComponent
import app.gift.instruction.GiftInstructionBinder
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.commonui.recycleview.AutoRollRecycleView
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftInstruction

class GiftInstructionViewComp(
    lifecycleOwner: LifecycleOwner,
    private val giftInstructionRollRv: AutoRollRecycleView
) : BaseComponent(lifecycleOwner) {

    /**
     * loadData reaches this through safe calls, so if no view model is returned, nothing is
     * observed.
     */
    private val giftViewModel by lazyNone { GiftModule.getGiftViewModel(requireActivity()) }

    private val giftInstructionAdapter by lazyNone { MultiTypeAdapter() }

    override fun setupViews() {
        giftInstructionRollRv.rollDistancePx = ScreenUtil.dpToPx(24f)
        giftInstructionRollRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        giftInstructionAdapter.register(GiftInstruction::class.java,GiftInstructionBinder())
        giftInstructionRollRv.adapter = giftInstructionAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadData() {
        // A null value, or any value that is not a GiftInfo, is treated as having no instructions.
        giftViewModel?.selectedGiftLiveData?.observe(viewLifecycleOwner, Observer<Any?> { result ->
            val giftInfo = result as? GiftInfo
            val instructions = giftInfo?.instruction ?: emptyList()
            // With no instructions, rolling is stopped and the list is returned to the top before
            // being hidden, so it is not left partway through a roll.
            if (instructions.isEmpty()) {
                giftInstructionRollRv.stopRolling()
                giftInstructionRollRv.scrollToPosition(0)
                ViewVisibilityUtils.hide(giftInstructionRollRv)
            } else {
                ViewVisibilityUtils.show(giftInstructionRollRv)
                // The whole item list is swapped, so it is refreshed with notifyDataSetChanged.
                // Rolling is restarted only after the new items are in place.
                giftInstructionAdapter.items = instructions
                giftInstructionAdapter.notifyDataSetChanged()
                giftInstructionRollRv.startRolling()
            }
        })
    }

}
