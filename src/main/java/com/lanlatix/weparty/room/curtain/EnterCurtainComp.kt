/*
 * Plays a curtain video on the room's effect layer when the local user's own entry shows up in the
 * WelnoNia data. onCreate checks the current notify list for the self uid, then observes
 * stateLiveData for later entries. Both paths call playCurtainAnimation, which first requires the
 * room decoration switch and then the animationStarted flag. onStop only halts playback.
 */
package com.lanlatix.weparty.room.curtain

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.common.base.lazyNone
import app.effect.dynamic.AnimExtraConfig
import com.lanlatix.frame.effect.data.AnimFillMode
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.effect.view.EffectSourceLoader
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.welnonia.WelnoNiaModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class EnterCurtainComp(lifecycleOwner: LifecycleOwner, val dynamicLayers : DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {
    /**
     * This flag is never reset, so a matching entry after onStop does not restart the video.
     */
    private var animationStarted = false

    private val curtainEffectView by lazyNone {
        object : IDynamicView<WeAnimView>(dynamicLayers, R.id.id_chat_room_enter_effect_view) {}
    }

    private val roomEnterCurtainUrl = ossService.getUrl("/activity/user_level/room_enter_curtain.mp4")

    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    private val welnoNiaViewModel by lazyNone { WelnoNiaModule.getWelnoNiaView(host) }

    private fun playCurtainAnimation() {
        // If the switch is unset, the default false applies, so no curtain plays. The flag is not
        // set in that case, so a later event can still play the curtain once the switch is on.
        val effectsEnabled = attrViewModel.getAttrController().isSwitchOpen(GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG.value, false)
        if (!effectsEnabled) {
            return
        }

        // The curtain is played at most once per component
        if (!animationStarted) {
            animationStarted = true
            curtainEffectView.view {
                // loop = 1 requests a single pass. FIT_XY stretches the video to the view's
                // bounds.
                it.setConfig(AnimExtraConfig(loop = 1, scaleType = ImageView.ScaleType.FIT_XY, animFillMode = AnimFillMode.Clear))
                it.setUrl(roomEnterCurtainUrl)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This catches an entry recorded before the observer exists. If getWelnoNiaView returned
        // null, neither path runs.
        if (welnoNiaViewModel?.getNotifyList()?.find { it.uid == ProfileModule.getSelfUid() } != null) {
            playCurtainAnimation()
        }
        welnoNiaViewModel?.stateLiveData?.observe(viewLifecycleOwner) { enterAttr ->
            if (enterAttr.uid != ProfileModule.getSelfUid()) return@observe
            playCurtainAnimation()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping here leaves animationStarted true.
        curtainEffectView.view { it.stopPlay() }
    }
}
