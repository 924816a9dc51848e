package svip

import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * The signed-in user's SVIP standing, as the pages that gate SVIP-only choices (GIF images) ask it.
 */
object SvipLevelBinder {

    /**
     * The SVIP level those choices need: the first one.
     */
    @JvmStatic
    fun getLevel(): Int = 1

    /**
     * Whether the signed-in user has at least that SVIP level (false when nobody is signed in).
     */
    @JvmStatic
    fun isSvip(): Boolean = (ProfileModule.getSelfInfo()?.sVipLevel ?: 0) >= getLevel()
}
