/*
 * Room component that plays a top-family effect video in the gift effect layer each time the
 * family page's live data emits a TopFamilyRoomNotify. onCreate subscribes with
 * viewLifecycleOwner, so updates stop with that owner. The layered effect view and the family page
 * are reached through their delegated properties only when first used.
 */
package com.lanlatix.weparty.room.family

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import room.notify.TopFamilyRoomNotify

class TopFamilyRoomEffectComp(
    lifecycleOwner: LifecycleOwner,
    private val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Typed handle to the EffectView with the given id inside the dynamic layers.
     */
    private class GiftEffectDynamicView(layers: DynamicLayers<*, *>, viewId: Int) :
        IDynamicView<EffectView>(layers, viewId)

    private val giftEffectView by lazyNone {
        GiftEffectDynamicView(dynamicLayers, R.id.id_chat_room_gift_effect_view)
    }

    private val familyRankViewModel by lazyNone {
        // This may yield null; onCreate then skips observing, so no effect plays.
        FamilyModule.openFamilyPage(requireActivity())
    }

    override fun onCreate() {
        super.onCreate()

        // Shows the top family effect in the gift effect view for each emitted notify.
        // The family page's live data carries the top-family notifies (FamilyRankViewModel).
        @Suppress("UNCHECKED_CAST")
        (familyRankViewModel?.getLiveData() as? LiveData<TopFamilyRoomNotify>)?.observe(viewLifecycleOwner) {
            // Each notify adds one entity that pairs the fixed background video URL from
            // ossService with that notify's data.
            giftEffectView.view { view ->
                view.addEntity(
                    TopFamilyRoomEffectItem(
                        ossService.getUrl("/big_img/family/top_family_effect_bg.mp4"), it
                    )
                )
            }
        }
    }
}
