/*
 * Handles onGameOp calls from the web game by dispatching on the concrete type of the payload.
 * Sound, sound-switch and vibration operations go to soundManager. The exit and played-sound cases
 * post values into view model fields through setValue, and avatar clicks route to a user profile.
 * Payloads of any other type go to gameSizeData. Nothing runs when the payload or the view model
 * is null, and callback is never invoked.
 */
package com.lanlatix.weparty.cocosgame.method

import app.webview.callback.JsCallback
import app.cocos.data.GameToNativeOp
import app.telemetry.ActionHandler

import com.lanlatix.frame.mvvm.viewmodel.setValue
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.cocosgame.data.ClickAvatarOpData
import com.lanlatix.weparty.cocosgame.data.ClickExitOpData
import com.lanlatix.weparty.cocosgame.data.PlaySoundOpData
import com.lanlatix.weparty.cocosgame.data.StopSoundOpData
import com.lanlatix.weparty.cocosgame.data.SwitchSoundOpData
import com.lanlatix.weparty.cocosgame.data.VibrateOpData
import com.lanlatix.weparty.cocosgame.data.VibrateType
import com.lanlatix.weparty.sound.manager.soundManager
import com.lanlatix.weparty.webview.viewmodel.LuckyCocosWebGameViewModel

class OnGameOpJsMethod(val viewModel: LuckyCocosWebGameViewModel?) :
    ActionHandler<GameToNativeOp, Any> {
    override fun handle(data: GameToNativeOp, callback: JsCallback<Any>) {
        // 执行游戏行为的数据
        val game2NativeData = data.data ?: return
        // apply makes gameResultData, gameMessageData, vibrator and gameSizeData resolve against
        // the view model; with a null view model, no branch runs at all.
        viewModel?.apply {
            when (game2NativeData) {
                is PlaySoundOpData -> {
                    if (soundManager.isLuckySoundOpen()) {
                        // The sound type is looked up by its code among the SoundType entries, and
                        // an unknown code falls back to SoundType.SOUND.
                        soundManager.playSound(
                            game2NativeData.soundName,
                            SoundType.entries.firstOrNull { it.type == game2NativeData.soundType } ?: SoundType.SOUND,
                            SoundPriority.NORMAL,
                            game2NativeData.loop
                        )
                        // gameResultData receives the sound name only on this path, that is, only
                        // when lucky sound is open and playSound has been called.
                        gameResultData.setValue(game2NativeData.soundName, false)
                    }
                }

                is StopSoundOpData -> {
                    //停止音效
                    soundManager.playMusic(game2NativeData.soundName)
                }

                is ClickExitOpData -> {
                    //关闭游戏
                    gameMessageData.setValue(true, true)
                }

                is ClickAvatarOpData -> {
                    //跳转用户主页
                    if (game2NativeData.uid > 0) {
                        // Only uids above 0 reach this point. Routing needs a top activity, and
                        // when there is none the click is dropped without routing.
                        AppManager.getTopActivity()?.run {
                            val req = Router.createRequest(this, "/userProfile")
                            req.intent.putExtra("extra_uid", game2NativeData.uid)
                            req.route()
                        }
                    }
                }

                is SwitchSoundOpData -> {
                    //切换音效开关
                    soundManager.toggleLuckySound()
                }

                is VibrateOpData -> {
                    //发送震动
                    if (!soundManager.isVibrationOpen()) {
                        // This return leaves handle itself, not just the branch, when vibration is
                        // switched off.
                        return
                    }
                    // The check != true treats a null vibrator value the same as a device that has
                    // no vibrator.
                    if (vibrator.value?.hasVibrator() != true) {
                        return
                    }
                    try {
                        val duration = game2NativeData.duration
                        // Example: duration -1 matches LONG and vibrates for 500 ms, and 0 matches
                        // SHORT for 200 ms. A duration of 150 matches no entry, so it falls to
                        // CUSTOM and vibrates for 150 ms.
                        when (VibrateType.entries.find { it.duration == duration } ?: VibrateType.CUSTOM) {
                            VibrateType.LONG -> {
                                vibrator.value?.vibrate(500)
                            }

                            VibrateType.SHORT -> {
                                vibrator.value?.vibrate(200)
                            }

                            VibrateType.CUSTOM -> {
                                vibrator.value?.vibrate(game2NativeData.duration)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                else -> {
                    // Every payload type not matched above is passed to gameSizeData unchanged.
                    gameSizeData.setValue(game2NativeData, false)
                }
            }
        }
    }

    override fun getMethodName() = "onGameOp"
}
