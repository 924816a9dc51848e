package UriHelper

import android.net.Uri
import com.facebook.common.util.UriUtil

/**
 * Uris of the app's own drawables (res:///<id>), as the image views and dialogs load them.
 */
object ResourceUriUtils {
    fun getResourceUri(resId: Int): Uri = UriUtil.getUriForResourceId(resId)
}
