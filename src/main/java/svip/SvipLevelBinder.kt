package svip

import android.graphics.drawable.Drawable
import app.torbetia.SvipChatBackgrounds
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView
import com.lanlatix.weparty.module.profile.ProfileModule
import java.io.File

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

    /**
     * Whether the signed-in user's SVIP level holds the visit-history privilege (the visitors
     * list): the minimum level the server's SVIP privilege config gives it (homeHistory), the
     * first level while that config is not loaded.
     */
    @JvmStatic
    fun hasPrivilege(): Boolean {
        val level = ProfileModule.getSelfInfo()?.sVipLevel ?: 0
        val minLevel = LevelModule.getLevelInfo()?.homeHistory?.takeIf { it > 0 } ?: getLevel()
        return level >= minLevel
    }

    /**
     * Shows a user's SVIP [level] in [view] (the view hides itself below the first level).
     */
    @JvmStatic
    fun bind(level: Int, view: UserSvipLevelView) {
        view.updateSvipLevel(level)
    }

    /**
     * Shows an SVIP chat theme in [view]: a built-in background ([SvipChatBackgrounds]) by its
     * drawable name, the "default" one as [placeholder] (nothing when null), any other path as the
     * picture file the user chose.
     */
    @JvmStatic
    fun bindImage(view: NetworkImageView, path: String, placeholder: Drawable?) {
        if (path == "default") {
            view.setImageUrl(null)
            view.setImageDrawable(placeholder)
            return
        }
        val resId = view.resources.getIdentifier(path, "drawable", view.context.packageName)
        if (path in SvipChatBackgrounds.svipChatBackgrounds && resId != 0) {
            view.setActualImageResource(resId)
        } else {
            view.setImageUrl(File(path).toURI().toString())
        }
    }
}

/**
 * Shows a user's SVIP [level] in [view] ([SvipLevelBinder.bind] for the rows that call it so).
 */
fun showSvipLevel(level: Int, view: UserSvipLevelView) = SvipLevelBinder.bind(level, view)
