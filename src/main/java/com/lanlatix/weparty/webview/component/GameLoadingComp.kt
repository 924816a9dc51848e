/*
 * Drives a download-and-loading card over a game web view, styled by a GameLoadingStyle that
 * GameLoadingStyleProvider picks from gameType and onCreate applies to the binding. Download
 * updates go through updateDownloadProgress, which writes a title and sizes the progress image.
 * animateProgress instead runs a 4-second ValueAnimator whose ProgressUpdateListener writes the
 * same views. Both paths share the progress field, and resetProgress and onDestroy cancel the
 * animator.
 */
package com.lanlatix.weparty.webview.component

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import app.common.base.lazyNone
import app.ui.binding11.RoomCardBinding
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import resource.getString
import com.lanlatix.weparty.R
import com.lanlatix.weparty.util.formatFileSize
import com.lanlatix.weparty.webview.WeNextWebView
import com.lanlatix.weparty.webview.WebViewFragment
import com.lanlatix.weparty.webview.component.gameloadingstyle.DragonTigerLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.GameLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.MiniSlotLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.RouletteLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.ZeusLoadingStyle

/**
 * Shows the loading card over the game web view. The style is chosen once, from the game's decor
 * value (GameLoadingStyleProvider).
 */
class GameLoadingComp(
    fragment: WebViewFragment,
    webView: WeNextWebView,
    val binding: RoomCardBinding,
    private val gameType: Int?,
    private val loadingUrl: String?,
    private val cornerRadius: Int
) : ViewComponent(fragment) {

    /**
     * Current progress animation, kept so a restart, reset or destroy can cancel it.
     */
    private var animator: ValueAnimator? = null

    /**
     * Last shown percent: clamped to 0..100 by updateDownloadProgress and set to 0..99 by the
     * animation listener. animateProgress(true) resumes from it.
     */
    var progress = 0

    /**
     * The game's decor value (the offline game's type), which picks the loading style.
     */
    val decorValue: Int? get() = gameType

    /**
     * The style is resolved on the first read of loadingStyle, and this component is handed to the
     * provider so it can read decorValue.
     */
    private val styleLazy: Lazy<GameLoadingStyle> = lazyNone(GameLoadingStyleProvider(this))
    val loadingStyle: GameLoadingStyle get() = styleLazy.value

    override fun onCreate() {
        super.onCreate()
        loadingStyle.configure(binding, loadingUrl)
    }

    /**
     * Download progress as OfflineH5Response.Progress carries it (percent, downloaded, total).
     */
    fun updateDownloadProgress(progress: Triple<Int, Long, Long>) {
        updateDownloadProgress(progress.first, progress.second, progress.third)
    }

    // 更新进度
    fun updateDownloadProgress(percent: Int?, downloadedSize: Long, totalSize: Long) {
        if (!isFinishedOrDetached) return
        binding.root.show()
        binding.rootView.setCornerRadius(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f)

        // Title choice: a percent of 0 or more wins, so 42 gives game_downloading with "42". With
        // a null or negative percent and a positive total, the downloaded and total sizes go
        // through FileUtils.join with "/". Otherwise only the downloaded size is shown.
        val title = if (percent != null && percent >= 0) {
            getString(R.string.game_downloading, percent.toString())
        } else if (totalSize > 0) {
            getString(
                R.string.game_downloading_size,
                FileUtils.join(downloadedSize.formatFileSize(), "/", totalSize.formatFileSize())
            )
        } else {
            getString(R.string.game_downloading_size, downloadedSize.formatFileSize())
        }
        binding.progressTv.setText(title)

        // A null percent counts as 0 and values are clamped, so 150 gives 100 and -5 gives 0. The
        // bar width starts as that fraction of the style's content width.
        progress = (percent ?: 0).coerceIn(0, 100)
        val progressBarWidth = (progress.coerceIn(0, 100) / 100f * loadingStyle.getContentWidth())
            .coerceAtMost(loadingStyle.getProgressMinWidth()).toInt()
        binding.progressContentIv.updateLayoutParams<ConstraintLayout.LayoutParams> { width = progressBarWidth }
    }

    fun animateProgress(needFromCurrent: Boolean) {
        if (!isFinishedOrDetached) return
        binding.root.show()
        binding.rootView.setCornerRadius(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f)
        // With needFromCurrent, a prior progress of 40 makes the animation run from 40 to 99;
        // otherwise it starts at 0. It never reaches 100 by itself.
        val progressStart = (if (needFromCurrent) progress.coerceIn(0, 100) else 0)
        animator?.cancel()
        animator = ValueAnimator.ofInt(progressStart, 99) // 进度动画到99
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.addUpdateListener(
            ProgressUpdateListener(this)
        )
        animator?.duration = 4000 // 动画时长
        animator?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the listener from writing to the binding after teardown.
        animator?.cancel() // 清理动画
    }

    fun resetProgress() { // 删除动画
        if (!isFinishedOrDetached) return

        animator?.cancel()
        binding.root.hide()
        loadingStyle.resetStyle()
    }
}
