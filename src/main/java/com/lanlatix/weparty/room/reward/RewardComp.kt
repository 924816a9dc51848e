/*
 * Adds a reward banner for each message from the anchor view model's message LiveData. It wraps
 * each message in a factory and adds it to the effect view that RewardEffectDynamicView gives
 * access to. The observer follows this component's lifecycle.
 */
package com.lanlatix.weparty.room.reward

import androidx.lifecycle.LifecycleOwner
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.weparty.module.anchor.AnchorModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp

class RewardComp(lifecycleOwner: LifecycleOwner, private val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

    private val rewardEffectView by lazyNone { RewardEffectDynamicView(dynamicLayers, R.id.id_chat_room_reward_view) }

    private val anchorViewModel by lazyNone {
        // May be null, so observeViewModel then registers no observer.
        AnchorModule.observeAnchorState(requireActivity())
    }

    override fun observeViewModel() {
        anchorViewModel?.getMessageLiveData()?.observe(this) {
            // add entity
            rewardEffectView.view { view -> view.addEntity(HighPotentialRewardEffectFactory(it)) }
        }
    }
}
