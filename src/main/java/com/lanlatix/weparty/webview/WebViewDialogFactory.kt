/*
 * Gathers web dialog settings in mutable fields and packs them into a new WebViewDialogFragment's
 * arguments. Set the fields before calling createFragment, because later changes do not reach a
 * fragment that already exists.
 */
package com.lanlatix.weparty.webview

import android.os.Bundle
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo

class WebViewDialogFactory {

    var height = 0

    /**
     * Computed in pixels from 16dp when the factory is built, and passed on as the top corner
     * radius.
     */
    val topRadius = ScreenUtil.dpToPx(16f)

    var loadingUrl: String? = null

    // 加载h5游戏数据
    var offlineGameInfo: OfflineH5GameInfo? = null

    var dialogTag: String? = null

    var disableHwAcc: Boolean = false

    val dimAmount: Float = 0.2f

    var gameScene: IGameService.GameScene? = null

    fun createFragment(): WebViewDialogFragment {
        val dialogFragment = WebViewDialogFragment()
        val bundle = Bundle().apply {
            putInt("height", height)
            putInt("extra_top_radius", topRadius)
            // Transparency is always false and the dim amount is fixed at 0.2, so callers cannot
            // change either through this factory.
            putBoolean("extra_transparent", false)
            putString("extra_loading_url", loadingUrl)
            putParcelable("extra_offline_h5_game_info", offlineGameInfo)
            putString("dialog_tag", dialogTag)
            putBoolean("extra_h5_game_disable_hw_acc", disableHwAcc)
            // The scene is stored as a Serializable, and a null scene is stored as null.
            putSerializable("extra_h5_game_scene", gameScene)
            putFloat("extra_dim_amount", dimAmount)
        }
        dialogFragment.arguments = bundle
        return dialogFragment
    }
}
