/*
 * Shows a rocket entrance as a static level icon or, from progress 90, a level-specific effect
 * animation, with progress bar colors that follow the level. Setting progress re-runs only the
 * icon/effect choice, while setting level also recolors the bar. init applies both once for the
 * starting values of 0.
 */
package com.lanlatix.weparty.room.game.rocket

import com.lanlatix.weparty.room.databinding.LayoutRoomRocketEntranceBinding
import app.ui.visibility.hide
import app.ui.visibility.show
import rocket.RocketExt
import resource.color as res2Color

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.game.rocket.RocketLevel

class RoomRocketEntranceView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding = LayoutRoomRocketEntranceBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Asset now loaded into rocketEffect, or empty while the icon shows; it stops each progress
     * tick from reloading the same asset, and clearing it makes the next switch to the effect load
     * it again.
     */
    private var currentAsset: String = ""
    var progress: Int = 0
        set(value) {
            field = value
            updateEffect()
        }
    var level: Int = 0
        set(value) {
            field = value
            updateEffect()
            updateBarColor()
        }

    init {
        updateEffect()
        updateBarColor()
    }

    fun updateBarColor(){
        // Both colors use the same order: LEVE2, then LEVE3, then LEVE4 or any higher level, else
        // the fallback pair, which a level of 0 gets.
        binding.progressBar.setBarColor(
                if(level == RocketLevel.LEVE2.level) R.color.color_FF0228A9.res2Color() else if(level == RocketLevel.LEVE3.level) R.color.color_FF980096.res2Color() else if(level in RocketLevel.LEVE4.level..Int.MAX_VALUE) R.color.color_FF9C0000.res2Color() else R.color.color_FF126B00.res2Color(),
                if(level == RocketLevel.LEVE2.level) R.color.color_FF1FCEFF.res2Color() else if(level == RocketLevel.LEVE3.level) R.color.color_FFFE4BFF.res2Color() else if(level in RocketLevel.LEVE4.level..Int.MAX_VALUE) R.color.color_FFFF7549.res2Color() else R.color.color_FF8AE933.res2Color()
        )
    }

    fun updateEffect() {
        // Progress exactly 100 at the LEVE4 level gets the static icon. For example, progress 95
        // at LEVE3 plays the effect, and progress 89 shows the icon.
        val show = (progress == 100 && level == RocketLevel.LEVE4.level).not()
        if (show) {
            if (progress >= 90) {
                val newAsset = RocketExt.getAssetPath(level)
                if (currentAsset != newAsset) {
                    binding.ivRocket.hide()
                    binding.rocketEffect.show()
                    currentAsset = newAsset
                    binding.rocketEffect.setAsset(newAsset, null)
                }
                return
            }
        }
        binding.ivRocket.show()
        binding.rocketEffect.stopPlay()
        binding.rocketEffect.hide()
        currentAsset = ""
        binding.ivRocket.setImageResource(RocketExt.getIconRes(level))
    }
}
