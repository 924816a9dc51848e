package decoration

import android.view.View
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.couple.CoupleModule
import urlutil.isValidUrl

/**
 * Puts the couple level's avatar frame (from the level's config) on [frameView]; a level of null
 * or 0, or a level without a usable frame, hides it.
 */
fun bindDecoration(level: Int?, frameView: NetworkImageView) {
    val url = level?.takeIf { it > 0 }?.let { CoupleModule.getIntimacyConfig(it)?.couplePersonalAvatarFrame }
    if (url.isValidUrl()) {
        frameView.visibility = View.VISIBLE
        frameView.setImageUrl(url)
    } else {
        frameView.visibility = View.GONE
    }
}
