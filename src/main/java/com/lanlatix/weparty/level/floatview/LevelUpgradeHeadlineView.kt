/*
 * Inflates the level-up headline layout and fills it from a CongratulateUserLevelUpNotify: avatar,
 * formatted user name, level text and an SVGA background effect. bindNotify must run after
 * construction, and it binds nothing while the host activity is not ready, which leaves the view
 * blank.
 */
package com.lanlatix.weparty.level.floatview

import activityext.isActivityReady
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.level.databinding.LayoutHeadlineLevelUpgradeBinding
import app.effect.dynamic.AnimExtraConfig
import app.torbetia.CongratulateUserLevelUpNotify
import app.ui.visibility.findActivity

class LevelUpgradeHeadlineView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflates without attaching, adds the root as this layout's child, then binds to that root.
     */
    val binding = LayoutHeadlineLevelUpgradeBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.layout_headline_level_upgrade, this, false)
            .apply {
            this@LevelUpgradeHeadlineView.addView(this)
        }
    )

    /**
     * Builds the effect URL from a fixed asset path through ossService.
     */
    private fun getLevelHeadLineEffect(): String = com.lanlatix.weparty.App.instance.ossService.getUrl(
        "/big_img/user_level/level_upgrade_headline.svga"
    )

    fun bindNotify(notify: CongratulateUserLevelUpNotify) {
        // Skips binding when the view has no activity or the activity is not ready, so image loads
        // never start for a finishing screen.
        if (findActivity(this)?.isActivityReady() != true) {
            return
        }
        binding.apply {
            avatar.setImageUrl(notify.getUserInfo().url)
            tvName.text = UserNameTextView.NameFormatter.formatName(notify.getUserInfo().uid, notify.getUserInfo().name, false)
            tvLevel.text = context.getString(R.string.level_level_num_2, notify.getUserInfo().level.toString())
            // FIT_XY stretches the effect to fill the whole background.
            wavBg.config = AnimExtraConfig(scaleType = ImageView.ScaleType.FIT_XY)
            wavBg.setUrl(getLevelHeadLineEffect())
        }
    }
}
