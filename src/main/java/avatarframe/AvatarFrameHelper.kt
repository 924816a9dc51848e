package avatarframe

import com.lanlatix.frame.image.view.NetworkImageView
import decoration.bindDecoration
import urlutil.isValidUrl as isWebUrl

/**
 * The relation-level avatar frame of friend and couple cards.
 */
object AvatarFrameHelper {

    /** Shows the frame of relation [level] on [frameView] (hidden when the level has none). */
    fun applyFrame(level: Int, frameView: NetworkImageView) = bindDecoration(level, frameView)

    fun isValidUrl(url: String?): Boolean = url.isWebUrl()
}
