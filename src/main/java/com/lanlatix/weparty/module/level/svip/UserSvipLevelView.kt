/*
 * Shows a user's SVIP level badge. The level is looked up in LevelModule, and the badge URL is
 * shown with whichever view suits its media type. At most one of the two views is visible at a
 * time.
 */
package com.lanlatix.weparty.module.level.svip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.EffectSourceLoader
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.level.LevelModule
import app.ui.binding11.UserSvipLevelBinding
import app.ui.visibility.MediaCacheKeyGenerator
import app.ui.visibility.ViewVisibilityUtils

class UserSvipLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: UserSvipLevelBinding
    init {
        LayoutInflater.from(context).inflate(R.layout.level_layout_user_svip_level, this)
        binding = UserSvipLevelBinding.bind(this)
    }

    /**
     * A null or non-positive level skips the lookup and hides both views, as does a badge without
     * a label URL. Mp4, tcmp4 and SVGA URLs go to the animated view; any other URL loads as a
     * static image.
     */
    fun updateSvipLevel(level: Int?) {
        val intLevel = level ?: 0
        val config = if (intLevel <= 0) null else LevelModule.getLevelBadge(intLevel)
        val url = config?.getEffectiveLabelUrl()
        if (url.isNullOrEmpty()) {
            ViewVisibilityUtils.hide(binding.ivSvipLevel)
            ViewVisibilityUtils.hide(binding.avSvipLevel)
        } else {
            if (MediaCacheKeyGenerator.isMp4File(url) || MediaCacheKeyGenerator.isTcmp4File(url) || MediaCacheKeyGenerator.isSvgaFile(url)) {
                ViewVisibilityUtils.hide(binding.ivSvipLevel)
                ViewVisibilityUtils.show(binding.avSvipLevel)
                binding.avSvipLevel.setUrl(url)
            } else {
                ViewVisibilityUtils.hide(binding.avSvipLevel)
                ViewVisibilityUtils.show(binding.ivSvipLevel)
                binding.ivSvipLevel.setImageUrl(url)
            }
        }
    }
}
