/*
 * Forwards the host activity's lifecycle, input and result events to an embedded Cocos game
 * activity and the shared SDK wrapper. The game activity and surface view are shared state:
 * onCreate builds them once the native library from the manifest meta-data has loaded, and
 * onDestroy tears them down and nulls them. Until onCreate succeeds, or after onDestroy, every
 * call to the game activity is skipped, so the SDK wrapper is the only part that still receives
 * events.
 */
package com.lanlatix.frame.game

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceView
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.NativeLibraryLoader
import com.cocos.lib.CanvasRenderingContext2DImpl
import com.cocos.lib.CocosAudioFocusManager
import com.cocos.lib.CocosHelper
import com.cocos.lib.CocosLocalStorage
import com.cocos.lib.GlobalObject
import com.cocos.service.SDKWrapper
import com.google.androidgamesdk.GameActivity
import applog.Logger as LogUtil

/**
 * Forwards the host's lifecycle and input events to the embedded Cocos [GameActivity] and the SDK wrapper.
 */
internal abstract class GameViewModel : BaseViewModel(), GameLifecycleListener {

    /**
     * Returns false when there is no game activity, because the safe call yields null and null ==
     * true is false.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return gameActivity?.onTouchEvent(event) == true
    }

    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        return gameActivity?.onGenericMotionEvent(event) == true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        SDKWrapper.shared().onBackPressed()
    }

    /**
     * The SDK wrapper hears of the change before the game activity does, the same order used for
     * saving instance state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        SDKWrapper.shared().onConfigurationChanged(newConfig)
        gameActivity?.onConfigurationChanged(newConfig)
    }

    /**
     * The surface callback is removed before the game activity is destroyed, so the holder stops
     * calling into it. After the Cocos globals are cleared, the game activity is set to null, so a
     * later onCreate builds a new one.
     */
    override fun onDestroy() {
        LogUtil.d("tag_game_life_cycle", "onDestroy")
        surfaceView?.holder?.removeCallback(gameActivity)
        gameActivity?.onDestroy()
        surfaceView = null
        GlobalObject.setActivity(null)
        CocosHelper.destroy()
        CocosLocalStorage.destroy()
        CanvasRenderingContext2DImpl.destroy()
        gameActivity = null
        SDKWrapper.shared().onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        LogUtil.d("tag_game_life_cycle", "onNewIntent")
        SDKWrapper.shared().onNewIntent(intent)
    }

    /**
     * The game activity pauses before the SDK wrapper, and it also resumes, starts and stops
     * first.
     */
    override fun onPause() {
        LogUtil.d("tag_game_life_cycle", "onPause")
        gameActivity?.onPause()
        SDKWrapper.shared().onPause()
    }

    override fun onResume() {
        LogUtil.d("tag_game_life_cycle", "onResume")
        gameActivity?.onResume()
        // The audio focus listener is registered again only if focus was lost earlier. Window
        // focus gain below uses the same check.
        if (CocosAudioFocusManager.isAudioFocusLoss()) {
            gameActivity?.let {
                CocosAudioFocusManager.registerAudioFocusListener(it)
            }
        }
        SDKWrapper.shared().onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        SDKWrapper.shared().onSaveInstanceState(outState)
        gameActivity?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        LogUtil.d("tag_game_life_cycle", "onStart")
        gameActivity?.onStart()
        SDKWrapper.shared().onStart()
    }

    override fun onStop() {
        LogUtil.d("tag_game_life_cycle", "onStop")
        gameActivity?.onStop()
        SDKWrapper.shared().onStop()
    }

    /**
     * Every trim level, however mild, is reported to the SDK wrapper as low memory.
     */
    override fun onTrimMemory(level: Int) {
        SDKWrapper.shared().onLowMemory()
        gameActivity?.onTrimMemory(level)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        gameActivity?.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (CocosAudioFocusManager.isAudioFocusLoss()) {
                gameActivity?.let {
                    CocosAudioFocusManager.registerAudioFocusListener(it)
                }
            }
        }
    }

    /**
     * Set only after the native library has loaded in onCreate. It stays null if loading fails.
     */
    private var gameActivity: GameActivity? = null

    /**
     * Kept only so onDestroy can remove the surface callback.
     */
    private var surfaceView: SurfaceView? = null

    val nativeBridge: GameNativeBridge by lazy { GameNativeBridge() }

    /**
     * Reads the library name from the application meta-data key "android.app.lib_name". Returns
     * true only if the name is non-empty and the load does not throw. Any exception, such as one
     * caused by missing meta-data, is logged and gives false.
     */
    private fun loadNativeLibrary(activity: Activity): Boolean {
        var ret = false
        try {
            val ai = activity.packageManager.getApplicationInfo(
                activity.packageName,
                PackageManager.GET_META_DATA
            )

            val libName = ai.metaData.getString("android.app.lib_name")
            if (libName == null || libName.isEmpty()) {
                LogUtil.e("tag_game", "onLoadNativeLibraries, can not find library, please config android.app.lib_name at AndroidManifest.xml")
            } else {
                NativeLibraryLoader.loadLibrary(libName)

                // Add the library name to its Intent.
                activity.intent.putExtra("android.app.lib_name", libName)
                ret = true
            }
        } catch (e: Exception) {
            LogUtil.e("tag_game", "onLoadNativeLibraries, e:$e")
        }
        return ret
    }
    /**
     * Only the first call, while the game activity is null, loads the library and creates the
     * bridge. A failed load returns before anything else is set up. Later calls reuse the existing
     * game activity.
     */
    override fun onCreate(activity: Activity,application: Application, surfaceView: SurfaceView, savedInstanceState: Bundle?) {
        LogUtil.d("tag_game_life_cycle", "onCreate")
        if (gameActivity == null) {
            if (!loadNativeLibrary(activity)) {
                return
            }
            gameActivity = GameActivity(activity,application)
            this.surfaceView = surfaceView

            nativeBridge.onCreateNative(activity)
        }

        // Runs on every call, including repeats that reuse the game activity.
        gameActivity?.onCreate(savedInstanceState)

        GlobalObject.setActivity(activity)

        CocosHelper.init(activity)

        CanvasRenderingContext2DImpl.init(activity)

        // Touches on the surface go straight to the native handle, bypassing onTouchEvent.
        gameActivity?.let {
            surfaceView.setOnTouchListener { _, event ->
                it.onTouchEventNative(it.gameActivityNativeHandle, event)
            }
        }
        surfaceView.holder.addCallback(gameActivity)
        // The SDK wrapper is initialised last, after the Cocos globals point at this activity.
        SDKWrapper.shared().init(activity)
    }

}
