/*
 * Builds the launch parameters for a Cocos game shown in a web view and hands them to a
 * GetGameViewCallback. ViewSizeRunnable measures the web view first. requestGameSize then measures
 * gameContainer for the safe area, and buildGameParams packs both sizes and calls onSuccess once.
 * If either view has not been measured yet, a one-off global layout listener repeats that step
 * after layout. gameContainer and webView must be set beforehand, or the chain stops without
 * calling the callback.
 */
package com.lanlatix.weparty.webview.viewmodel

import android.annotation.SuppressLint
import android.os.Vibrator
import androidx.constraintlayout.widget.ConstraintLayout
import app.cocos.data.CocosWindowSafeArea
import app.cocos.data.CocosWindowViewData
import com.lanlatix.frame.ext.ViewTreeLifecycleListener
import com.lanlatix.frame.ext.safeAddOnGlobalLayoutListener
import com.lanlatix.frame.ext.safeRemoveOnGlobalLayoutListener
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.frame.util.formatDomainUrl
import com.lanlatix.weparty.App
import com.lanlatix.weparty.cocosgame.data.CocosPosition
import com.lanlatix.weparty.cocosgame.data.CocosViewSize
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.sound.manager.soundManager
import com.lanlatix.weparty.webview.WeNextWebView
import locale.LocaleHolder
import applog.AppLog

/**
 * gameContainer and webView keep views inside a view model, which the StaticFieldLeak lint check
 * reports; the annotation silences it.
 */
@SuppressLint("StaticFieldLeak")
abstract class BaseLuckyCocosWebGameViewModel : BaseViewModel() {
    var gameContainer: ConstraintLayout? = null
    var webView: WeNextWebView? = null
    /**
     * Each stream carries its own result type; nothing in this class posts to them.
     */
    val gameSizeData = DefaultGatedLiveData<RequestGameSizeResult>()
    val gameEventData = DefaultGatedLiveData<NotifyGameEventResult>()
    val gameStateData = DefaultGatedLiveData<GetGameStateResult>()
    val gameMessageData = DefaultGatedLiveData<PushGameMessageResult>()
    val gameResultData = DefaultGatedLiveData<GetGameResultResult>()
    val gameErrorData = DefaultGatedLiveData<RequestGameErrorResult>()

    /**
     * This is a Lazy object, not a delegate, so callers read vibrator.value. The service is looked
     * up on the first read and is null when the result is not a Vibrator.
     */
    val vibrator = lazy {
        AppManager.getSystemService2("vibrator") as? Vibrator
    }

    companion object {
        /**
         * Combines the two sizes with sound, vibrate, language, token, uid, room and server
         * settings read from global singletons. roomId falls back to 0 when there is no owner id,
         * and background is 1 only while AppLog.isEnabled is true.
         */
        @JvmStatic
        fun buildGameParams(
            gameViewSize: CocosViewSize,
            gameSafeArea: CocosWindowSafeArea,
            callback: GetGameViewCallback
        ) {
            callback.onSuccess(
                CocosWindowViewData(
                    soundOpen = soundManager.isSoundOpen(),
                    vibrateOpen = soundManager.isVibrateOpen(),
                    langCode = LocaleHolder.manager.languageCode,
                    viewSize = gameViewSize,
                    safeArea = gameSafeArea,
                    token = AccountModule.token,
                    baseUrl = App.instance.serverConfig().host(),
                    uid = ProfileModule.getSelfUid(),
                    roomId = RoomModule.getOwnerId() ?: 0L,
                    wsUrl = "wss://${App.instance.serverConfig().host().formatDomainUrl()}/api/gamewebsocket",
                    background = if (AppLog.isEnabled) 1 else 0
                )
            )
        }
    }

    fun requestGameSize(
        gameViewSize: CocosViewSize,
        callback: GetGameViewCallback
    ) {
        // 获取游戏窗口安全区信息
        val container = gameContainer ?: return
        val width = container.measuredWidth
        val height = container.measuredHeight
        // Example: a container measured at 1080x1920 and placed at window location (0, 120) gives
        // a safe area at (0f, 120f) with size (1080f, 1920f). A zero in either dimension means
        // layout has not run yet.
        if (width > 0 && height > 0) {
            val position = ViewUtils.getWindowLocation(container)
            val gameSafeArea = CocosWindowSafeArea(
                position = CocosPosition(position[0].toFloat(), position[1].toFloat()),
                size = CocosViewSize(width.toFloat(), height.toFloat())
            )
            buildGameParams(gameViewSize, gameSafeArea, callback)
        } else {
            // Not measured yet: wait for the next global layout
            val observer = ViewTreeLifecycleListener(container)
            val listener = GameSizeLayoutListener(observer, container, container, this, gameViewSize, width, height, callback)
            // The add and remove lambdas are registered together, so the listener can be detached
            // again through release().
            observer.register({
                it.safeAddOnGlobalLayoutListener(listener)
            }, {
                it.safeRemoveOnGlobalLayoutListener(listener)
            })
        }
    }

}
