/*
 * Shows the room's Aladdin entry and an optional coin bonus label. When there is no effect to play
 * it shows an idle image. Otherwise it plays a muted, looping animation from a local file in its
 * place. showEffect and setCoins each work on their own part of the inflated layout and can be
 * called in any order.
 */
package com.lanlatix.weparty.room.roomtask

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectInfo
import com.lanlatix.weparty.room.R
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import com.lanlatix.weparty.room.databinding.LayoutRoomAladdinBinding
import resource.ResourceUtils
import app.ui.visibility.hide
import app.ui.visibility.show
import java.io.File

class AladdinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutRoomAladdinBinding = LayoutRoomAladdinBinding.inflate(LayoutInflater.from(context), this)

    fun showEffect(info: VapcEffectInfo?) {
        // Without a usable effect file only the idle image is shown
        val path = info?.localPath?.use()?.takeIf { it.isNotEmpty() } ?: kotlin.run {
            // A null info, a null path and an empty path all end up here, hiding the effect
            // container.
            binding.ivAladdinIdle.show()
            binding.flAladdinEffect.hide()
            return
        }
        binding.ivAladdinIdle.hide()
        binding.flAladdinEffect.show()
        // Each call builds a fresh AnimView, so earlier ones are cleared and the container never
        // holds more than one.
        binding.flAladdinEffect.removeAllViews()
        binding.flAladdinEffect.run {
            val animView = AnimView(context)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.CENTER
            addView(animView, params)

            animView.setMute(true)
            // The loop count is the largest value an Int can hold, so the effect keeps repeating
            // while it is shown.
            animView.setLoop(Int.MAX_VALUE)
            animView.autoDismiss(false)
            animView.setScaleType(ScaleType.FIT_CENTER)

            animView.startPlay(File(path))
        }
    }

    /**
     * A count of zero or less hides the label. A positive count, such as 50, is formatted into the
     * bonus string as the text 50.
     */
    fun setCoins(coin: Long) {
        if (coin > 0) {
            binding.tvAladdinCoin.show()
            val msg = ResourceUtils.getString(R.string.room_aladdin_coin_bonus, "$coin")
            binding.tvAladdinCoin.text = msg
        } else {
            binding.tvAladdinCoin.hide()
        }
    }
}
