package com.lanlatix.weparty.level.floatview

import activityext.isActivityDestroyed
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import databinding.LayoutHeadlineLevelUpgradeBinding
import app.effect.dynamic.AnimExtraConfig
import app.torbetia.CongratulateUserLevelUpNotify
import app.ui.visibility.findActivity

class LevelUpgradeHeadlineView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * The inflated layout is added to this view before binding, so the binding wraps a child that
     * is already attached.
     */
    val binding = LayoutHeadlineLevelUpgradeBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.layout_headline_level_upgrade, this, false)
            .apply {
            this@LevelUpgradeHeadlineView.addView(this)
        }
    )

    private fun getLevelHeadLineEffect(): String = com.lanlatix.weparty.App.instance.ossService.getOssBigImgUrl(
        "/big_img/user_level/level_upgrade_headline.svga"
    )

    fun bindNotify(notify: CongratulateUserLevelUpNotify) {
        // Skips binding when the host activity is destroyed, so image loads are not started for a
        // dead context.
        if (isActivityDestroyed(findActivity(this))) {
            return
        }
        binding.apply {
            avatar.setImageUrl(notify.userInfo.url)
            tvName.text = UserNameTextView.formatName(notify.userInfo.uid, notify.userInfo.name, false)
            tvLevel.text = context.getString(R.string.level_level_num_2, notify.userInfo.level.toString())
            // FIT_XY stretches the effect to fill the banner whatever its aspect ratio.
            wavBg.config = AnimExtraConfig(scaleType = ImageView.ScaleType.FIT_XY)
            wavBg.setUrl(getLevelHeadLineEffect())
        }
    }
}
