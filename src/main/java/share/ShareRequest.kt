/*
 * Gathers share parameters in mutable fields and turns them into the bottom share dialog that
 * Router returns for a fixed path. createDialog copies each field into the dialog's arguments
 * Bundle. It then returns the dialog only if it implements ShareDialog2, after attaching
 * shareCallback. Set the fields before calling createDialog, because later changes are not copied
 * into the Bundle.
 */
package share

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback

class ShareRequest {
    var text: String? = null
    var deeplink: String? = null
    var link: String? = null
    var source: String? = null
    var imageUrl: String? = null
    var suffixText: String? = null
    var shareCallback: ShareCallback? = null
    var inRoom = false

    fun createDialog(): ShareDialog2? {
        val path = "/share/bottom_share"
        var dialog: DialogFragment? = Router.getService(path) as DialogFragment?

        if (dialog != null) {
            val bundle = Bundle().apply {
                putString("extra_share_text", text)
                putString("extra_share_deeplink", deeplink)
                putString("extra_share_link", link)
                putString("extra_share_source", source)
                putString("extra_share_image_url", imageUrl)
                putString("extra_share_suffix_text", suffixText)
                putBoolean("extra_share_in_room", inRoom)
            }
            dialog.arguments = bundle
        }
        // A null service, or one that is not a ShareDialog2, makes this null, so the caller gets
        // no dialog and the callback is never attached.
        val shareDialog2: ShareDialog2? = if (dialog is ShareDialog2)
            dialog as? ShareDialog2
        else
            null
        shareDialog2?.setShareCallBack(shareCallback)
        return shareDialog2
    }

}
