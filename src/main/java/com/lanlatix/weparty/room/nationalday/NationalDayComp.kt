/*
 * Turns each event from the operation module's room view model into a gift effect. The event's
 * dynamicUrl is downloaded, and a non-empty local path is wrapped in a DalsaFenEffectConfig and
 * added to the effect view. Observation starts in onCreate and follows viewLifecycleOwner.
 */
package com.lanlatix.weparty.room.nationalday

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.common.base.lazyNone
import app.effect.callback.DalsaFenEffectConfig
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class NationalDayComp(lifecycleOwner: LifecycleOwner, private val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

    private val giftEffectView by lazyNone {
        GiftEffectView(dynamicLayers, R.id.id_chat_room_gift_effect_view)
    }

    private val downloadViewModel by viewModels<DownloadViewModel>()

    private val deviceViewModel by activityViewModels<RoomDeviceViewModel> { RoomViewModelFactory() }

    /**
     * May be null, in which case the safe calls in onCreate skip all observation.
     */
    private val nationalDayViewModel by lazyNone {
        OperationModule.getRoomViewModel(host)
    }

    override fun onCreate() {
        super.onCreate()
        // Every emitted event starts its own download observation, so repeated events register
        // further observers.
        nationalDayViewModel?.lifecycle?.observe(viewLifecycleOwner, Observer { notify ->
            downloadViewModel.downloadResource(notify.dynamicUrl).observe(viewLifecycleOwner, Observer {
                // A null result or empty path ends this update without adding an effect.
                val localPath = it?.use()?.takeIf { it.isNotEmpty() } ?: return@Observer
                // The device-active flag is read when the download result arrives, not when the
                // event was emitted.
                giftEffectView.view { view ->
                    view.addEntity(DalsaFenEffectConfig(localPath, deviceViewModel.isDeviceActive(), notify))
                }
            })
        })
    }
}
