/*
 * Shows a full-screen, transparent dialog that plays an effect animation and counts a coin amount
 * up from zero, then shrinks its content toward a given window point and dismisses. initViews
 * reads the coin amount and target point from the arguments, and loadData asks the view model to
 * check the effect resource. The effectResult observer sizes and starts the animation view, then
 * starts the counter. The tap-to-dismiss listener is installed only from the counter's onFinished
 * callback.
 */
package com.lanlatix.weparty.roomtask.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.text.IncreaseNumTextView
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.roomtask.R
import com.lanlatix.weparty.roomtask.dialog.viewmodel.AladdinTakeCoinViewModel
import com.tencent.qgame.animplayer.util.ScaleType
import resource.ResourceUtils
import databinding.DialogAladdinTakeCoinBinding
import app.ui.visibility.visible
import java.io.File
import kotlin.math.ceil

class AladdinTakeCoinDialog : BaseDialogFragment(R.layout.dialog_aladdin_take_coin) {

    private val binding: DialogAladdinTakeCoinBinding by viewBinding(DialogAladdinTakeCoinBinding::bind)

    private val viewModel: AladdinTakeCoinViewModel by viewModels()

    private var coin: Long = 0

    private var fadeToX = 0

    private var fadeToY = 0

    private fun fadeOut() {
        // Shrinks the content to about 36dp wide. For example, a 108px target on a 1080px-wide
        // screen gives 0.1.
        val scale = ScreenUtil.dpToPx(36f).toFloat() / ScreenUtil.getScreenWidth().toFloat()
        val centerInWindow = ViewUtils.getCenterInWindow(binding.clContent)
        // xBy and yBy move the content by the offset from its current window center to the target,
        // so the scaled content ends up over the target point.
        binding.clContent.animate()
            .scaleX(scale)
            .scaleY(scale)
            .xBy((fadeToX - centerInWindow[0]).toFloat())
            .yBy((fadeToY - centerInWindow[1]).toFloat())
            .setDuration(800)
            .withEndAction {
                dismiss()
            }.start()
    }

    fun setClickAnyWhereToDismiss() {
        // Returns without effect once the view binding is no longer valid, such as after the view
        // is destroyed.
        if (!isViewBindingValid()) return
        binding.root.setOnClickListener {
            fadeOut()
        }
    }

    override fun initViews() {
        super.initViews()

        // With no arguments, coin stays 0 and the target point stays at (0, 0).
        arguments?.let {
            coin = it.getLong("extra_coin")
            fadeToX = it.getInt("extra_fade_x")
            fadeToY = it.getInt("extra_fade_y")
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.checkEffectResource()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.effectResult.observe(this) {
            // A null result skips the animation, but the counter below still runs using the 3000ms
            // default.
            it?.let { info ->
                binding.vAnimView.visible()
                binding.vAnimView.run {
                    setMute(true)

                    autoDismiss(false)

                    val screenWidth = ScreenUtil.getScreenWidth()
                    val infoWidth = info.width
                    val infoHeight = info.height
                    // Keeps the effect's aspect ratio at full screen width. For example, a
                    // 750x1334 effect on a 1080px screen gives 1334*1080/750 = 1920.96, truncated
                    // to 1920.
                    val targetHeight = if (infoWidth != null && infoHeight != null) {
                        (infoHeight * screenWidth).toFloat().div(infoWidth).toInt()
                    } else {
                        ScreenUtil.getScreenHeight()
                    }

                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = screenWidth
                        height = targetHeight
                        layoutParams = this
                    }

                    setScaleType(ScaleType.FIT_CENTER)

                    info.localPath.use()?.let { uri ->
                        startPlay(File(uri))
                    }
                    // Centers the content vertically within the band the animation occupies.
                    binding.clContent.y = (ScreenUtil.getScreenHeight() - targetHeight).toFloat() / 2
                }
            }

            binding.tvIncreaseCoin.visible()

            binding.tvIncreaseCoin.run {
                // The count runs over 80% of the effect duration, so it finishes before the
                // animation does. With the 3000ms default, that is 2400ms.
                setIncreaseNum(0, coin, ((it?.duration ?: 3000L) * 0.8f).toLong())
                setFrequency(30)

                setListener(object : IncreaseNumTextView.IncreaseNumListener {
                    override fun formatValue(value: Long): String {
                        return ResourceUtils.getString(R.string.task_aladdin_dialog_add_coin, value.toString())
                    }

                    override fun onTick() {
                        System.currentTimeMillis()
                    }

                    override fun onFinished() {
                        setClickAnyWhereToDismiss()
                    }
                })

                // 重新设置的地方
                val duration = durationMillis
                val freq = frequency
                // Recomputes the tick schedule from the values just set. For example, 2400ms at 30
                // ticks per second gives ceil(72) = 72 ticks, each adding coin/72. The interval is
                // 1000/30 = 33ms because of integer division.
                val maxTicks = ceil((duration / 1000f * freq).toDouble()).toInt()

                this.maxTicks = maxTicks
                this.tickCount = 0
                this.increment = ((endValue - startValue).toFloat() / this.maxTicks)
                this.intervalMillis = 1000L / freq
                this.tickHandler.sendEmptyMessage(1)
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The dialog window fills the screen with a transparent background, so the root view
        // covers the whole screen and a tap anywhere reaches its listener.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {

        private const val TAG = "AladdinTakeCoinDialog"
    }
}
