package chatbg

import android.view.View
import com.lanlatix.frame.image.view.NetworkImageView
import java.io.File

/**
 * Shows a chat background: [path] is a picture file the user chose or the url of a theme; with
 * none, this view hides and [defaultBg] (the page's default background) shows instead.
 */
fun NetworkImageView.loadBackground(path: String?, defaultBg: View) {
    if (path.isNullOrBlank()) {
        visibility = View.GONE
        defaultBg.visibility = View.VISIBLE
        return
    }
    visibility = View.VISIBLE
    defaultBg.visibility = View.GONE
    val url = if (path.startsWith("/")) File(path).toURI().toString() else path
    setImageUrl(url)
}
