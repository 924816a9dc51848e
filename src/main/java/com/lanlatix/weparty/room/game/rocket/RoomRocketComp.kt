/*
 * Shows the rocket launch effect in the room and, after the last queued launch ends, the user
 * reward dialog. Progress is fetched by room id on load. Each rocket update fetches that level's
 * video config, queues the video on the gift effect view and fetches progress again.
 * pendingLaunches counts queued videos that have not ended, and the reward dialog waits for it to
 * drop to zero.
 */
package com.lanlatix.weparty.room.game.rocket

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.callback2.PlayerListener
import app.common.base.Result2
import app.common.base.lazyNone
import app.effect.mp4.VideoEffectEntity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

/**
 * 发射火箭机制
 * 首次进入房间的时候，拉取最近一轮火箭的进度，显示火箭信息。
 */
class RoomRocketComp(lifecycleOwner: LifecycleOwner, private val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

    private val giftEffectView by lazyNone {
        GiftEffectDynamicView(dynamicLayers, R.id.id_chat_room_gift_effect_view)
    }

    /**
     * May be null; every use is a safe call, so without it nothing is fetched or played.
     */
    private val rocketViewModel by lazyNone {
        GameModule.getGameStatus(host)
    }

    /**
     * Read as each video is built: an active device mutes it.
     */
    private val deviceViewModel : RoomDeviceViewModel by viewModels(factoryProducer = { RoomViewModelFactory() })

    /**
     * Raised before each addEntity and lowered in onComplete or onError. Example: two updates in a
     * row give 2. The first completion drops it to 1 and only closes an open reward dialog. The
     * second drops it to 0 and shows the dialog.
     */
    private var pendingLaunches: Int = 0

    override fun onImmediateLoad() {
        val roomId = roomService.roomState.getRoomId() ?: return
        rocketViewModel?.fetchRocketProgress(roomId, false)
    }

    override fun onInitData() {
        rocketViewModel?.rocketInfoLiveData?.observe(viewLifecycleOwner) { rocketChange ->
            val roundNum = rocketChange.roundNum
            val levelEnum = RocketLevel.fromLevel(rocketChange.level)
            // Only a Success result with a non-empty path starts a launch, so loading, failed or
            // empty results are skipped.
            rocketViewModel?.fetchLevelConfig(levelEnum)?.observe(viewLifecycleOwner) { levelMp4 ->
                val filePath = (levelMp4 as? Result2.Success)?.data?.use()
                if (filePath != null && filePath.isNotEmpty()) {
                    pendingLaunches += 1
                    giftEffectView.view { view ->
                        val vapEntity = VideoEffectEntity(
                            filePath,
                            mute = deviceViewModel.isDeviceActive(),
                            timeoutMS = 15_000,
                            playListener = object : PlayerListener {
                                override fun onPlayStart() {
                                }

                                // roundNum and levelEnum come from the update that queued this
                                // video, so the dialog shows the last finished launch's round and
                                // level.
                                override fun onComplete() {
                                    pendingLaunches -= 1
                                    // All UI work is skipped once the component is unregistered or
                                    // its activity is gone or finishing.
                                    if (isRegistered) {
                                        val activity = this@RoomRocketComp.activity
                                        if (activity != null && !activity.isFinishing) {
                                            // Any reward dialog already showing is closed first,
                                            // so at most one is on screen.
                                            val dialog = fragmentManager.findFragmentByTag("RocketUserRewardDialog") as? BaseDialogFragment
                                            dialog?.dismissAllowingStateLoss()
                                            // Last one show user reward
                                            if (pendingLaunches <= 0) {
                                                // If the router has no dialog for this path, nothing
                                                // is shown.
                                                val router = Router.getService("/game/rocket/user_reward") as BaseDialogFragment?
                                                if (router != null) {
                                                    router.arguments = Bundle().apply {
                                                        putInt("extra_rocket_round", roundNum)
                                                        putInt("extra_reward_level", levelEnum.level)
                                                        putInt("extra_rocket_num", pendingLaunches)
                                                    }
                                                    router.show(fragmentManager, "RocketUserRewardDialog")
                                                }
                                            }
                                        }
                                    }
                                }

                                override fun onInfiniteLoop() {
                                }

                                // A failed video still lowers the count, so a later completion can
                                // reach zero, but it shows no dialog itself.
                                override fun onError(what: Int) {
                                    pendingLaunches -= 1
                                }
                            })
                        view.addEntity(vapEntity)
                    }
                }
            }
            // Fetches progress again after each update, with the same room id check as on load.
            onImmediateLoad()
        }
    }
}
