package level

import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * Shows the medal icon of a VIP level; a level of 0 or less, or one without a medal, hides the
 * view.
 */
fun bindVipLevel(vipLevel: Int, imageView: NetworkImageView) {
    val icon = if (vipLevel <= 0) null else LevelModule.getLevelIcon(vipLevel)?.parseNewMedal()?.icon
    if (icon.isNullOrEmpty()) {
        ViewVisibilityUtils.hide(imageView)
    } else {
        ViewVisibilityUtils.show(imageView)
        imageView.setImageUrl(icon)
    }
}

/**
 * Shows the badge of an SVIP level; see UserSvipLevelView.updateSvipLevel.
 */
fun bindSvipLevel(sVipLevel: Int, view: UserSvipLevelView) {
    view.updateSvipLevel(sVipLevel)
}

/**
 * True when the cached self user has an SVIP level above 0.
 */
fun isSelfSvip(): Boolean = (ProfileModule.getSelfInfo()?.sVipLevel ?: 0) > 0
