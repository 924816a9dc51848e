package com.lanlatix.weparty.webview

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo
import com.lanlatix.weparty.webview.data.WebLoadingMode

/**
 * Copies WebViewFragment arguments into its fields. The string fields keep their current value
 * when a key is missing. The Parcelable and Serializable fields become null whenever arguments
 * exist but the key is absent or of another type, because as? returns null. The
 * hardware-acceleration flag accepts either a boolean or a string such as "true".
 */
class WebViewFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        target as WebViewFragment
        target.loadingUrl = target.arguments?.getString("extra_loading_url") ?: target.loadingUrl
        target.offlineH5GameInfo = if (target.arguments != null) {
            target.arguments?.getParcelable<Parcelable>("extra_offline_h5_game_info") as? OfflineH5GameInfo
        } else {
            target.offlineH5GameInfo
        }
        target.fgTag = target.arguments?.getString("dialog_tag") ?: target.fgTag
        target.bridgeName = target.arguments?.getString("extra_bridge_name") ?: target.bridgeName
        target.gameScene = if (target.arguments != null) {
            target.arguments?.getSerializable("extra_h5_game_scene") as? IGameService.GameScene
        } else {
            target.gameScene
        }
        target.loadingMode = if (target.arguments != null) {
            target.arguments?.getSerializable("extra_loading_mode") as? WebLoadingMode
        } else {
            target.loadingMode
        }
        target.h5GameDisableHwAcc = if (target.arguments != null) {
            target.h5GameDisableHwAcc.let { defValue ->
                val value = target.arguments?.getString("extra_h5_game_disable_hw_acc")?.toBoolean()
                    ?: (defValue ?: false)
                target.arguments?.getBoolean("extra_h5_game_disable_hw_acc", value)
            }
        } else {
            target.h5GameDisableHwAcc
        }
    }
}
