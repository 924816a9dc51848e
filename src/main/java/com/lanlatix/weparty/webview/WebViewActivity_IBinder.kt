/*
 * Copies launch extras from the activity's intent into WebViewActivity's public fields when the
 * router injects it.
 */
package com.lanlatix.weparty.webview

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo

class WebViewActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as WebViewActivity
        // String extras keep the field's current value when the intent or the extra is missing.
        activity.url = activity.intent?.getStringExtra("extra_url") ?: activity.url
        activity.loadingUrl = activity.intent?.getStringExtra("extra_loading_url") ?: activity.loadingUrl
        // With an intent present, a missing or wrongly typed extra sets null rather than keeping
        // the old value.
        activity.offlineGameInfo = if (activity.intent == null) {
            activity.offlineGameInfo
        } else {
            activity.intent.getParcelableExtra<Parcelable>("extra_offline_h5_game_info") as? OfflineH5GameInfo
        }
        activity.bridgeName = activity.intent?.getStringExtra("extra_bridge_name") ?: activity.bridgeName
        activity.disableHwAcc = if (activity.intent == null) {
            activity.disableHwAcc
        } else {
            // An extra stored as the string "true" is not read as a boolean, so the fallback
            // parses it: the result is true.
            activity.intent.getBooleanExtra(
                "extra_h5_game_disable_hw_acc",
                activity.intent.getStringExtra("extra_h5_game_disable_hw_acc")?.toBoolean() ?: activity.disableHwAcc
            )
        }
        activity.gameScene = if (activity.intent == null) {
            activity.gameScene
        } else {
            // Like the offline game info, a missing or wrongly typed scene becomes null.
            activity.intent.getSerializableExtra("extra_h5_game_scene") as? IGameService.GameScene
        }
    }
}
