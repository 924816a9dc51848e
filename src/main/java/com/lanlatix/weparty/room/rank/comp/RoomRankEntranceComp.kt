/*
 * Connects the room's contribution figure to the rank entrance view. The entrance layer is created
 * the first time it is needed. Data setup observes contribution from the activity-scoped view
 * model, and the delayed load step requests it. Each emitted value updates the coins on the
 * entrance view.
 */
package com.lanlatix.weparty.room.rank.comp

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.rank.viewmodel.RoomRankInfoViewModel
import app.common.base.lazyNone

class RoomRankEntranceComp(
    lifecycleOwner: LifecycleOwner,
    private val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Created on first access, which happens when the first contribution value arrives.
     */
    private val entranceView by lazyNone { EntranceViewLayer(this, dynamicLayers, R.id.id_chat_room_rank_entrance_view) }
    private val rankInfoViewModel by activityViewModels<RoomRankInfoViewModel>()

    override fun onInitData() {
        // Each value reaches the view only through the layer's view callback, and only while the
        // observer's lifecycle is active.
        rankInfoViewModel.contribution.observe(viewLifecycleOwner) {
            entranceView.view { view -> view.setCoins(it) }
        }
    }

    /**
     * The request runs at delayed load, and the result comes back through the contribution
     * observer.
     */
    override fun onDelayLoad() {
        rankInfoViewModel.getRoomContribute()
    }
}
